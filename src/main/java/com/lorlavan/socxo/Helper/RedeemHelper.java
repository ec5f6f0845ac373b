/*
 * Converts a JSON reply string into a RedeemRewardsResponse object, building a fresh Gson instance
 * on each call.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Rewards.RedeemRewardsResponse;

public class RedeemHelper {

    public static RedeemRewardsResponse getRedeemRewardsResponseObject(String result) {
        return new Gson().fromJson(result, RedeemRewardsResponse.class);
    }
}
