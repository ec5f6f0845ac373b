/*
 * Gson model holding the Reward list under the key rewards; the list is null if that key is
 * missing.
 */
package com.lorlavan.coremodule.ResponseModel.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsResponse {

    @SerializedName("rewards")
    @Expose
    private List<Reward> rewards;

    public List<Reward> getRewards() {
        return rewards;
    }
}
