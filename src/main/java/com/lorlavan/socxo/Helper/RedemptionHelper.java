/*
 * Parses a JSON string into a RedemptionsResponse with Gson; malformed text makes Gson throw a
 * JsonSyntaxException.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Redemption.RedemptionsResponse;

public class RedemptionHelper {
    public static RedemptionsResponse getRewardsResponseObject(String result) {
        return new Gson().fromJson(result, RedemptionsResponse.class);
    }
}
