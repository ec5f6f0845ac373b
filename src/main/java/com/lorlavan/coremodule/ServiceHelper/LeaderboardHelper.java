/*
 * Turns raw JSON text into a LeaderboardResponse with a new default Gson; malformed input throws
 * JsonSyntaxException.
 */
package com.lorlavan.coremodule.ServiceHelper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.leaderboard.LeaderboardResponse;

public class LeaderboardHelper {

    public static LeaderboardResponse getResponseObject(String response) {
        return new Gson().fromJson(response, LeaderboardResponse.class);
    }
}
