/*
 * Gson model of the earned-badges answer: a list of this package's Userbadge under the key
 * userbadges, null when that key is absent.
 */
package com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarnedBadgesResponse {

    @SerializedName("userbadges")
    @Expose
    private List<Userbadge> userbadges;

    public List<Userbadge> getUserbadges() {
        return userbadges;
    }
}
