/*
 * Gson model holding the Redemption list under the key redemptions; the list is null when that key
 * is absent.
 */
package com.lorlavan.coremodule.ResponseModel.Redemption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedemptionsResponse {

    @SerializedName("redemptions")
    @Expose
    private List<Redemption> redemptions;

    public List<Redemption> getRedemptions() {
        return redemptions;
    }
}
