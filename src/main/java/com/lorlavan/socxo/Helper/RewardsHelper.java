/*
 * Maps a JSON reply string onto a RewardsResponse object using a new Gson instance.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Rewards.RewardsResponse;

public class RewardsHelper {

    public static RewardsResponse getRewardsResponseObject(String result) {
        return new Gson().fromJson(result, RewardsResponse.class);
    }
}
