/*
 * Parses polls JSON into a PollsModel with Gson, creating a new Gson instance on each call.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.PollsList.PollsModel;

public class PollsHelper {

    public static PollsModel getPollsModelResponse(String response) {
        return new Gson().fromJson(response, PollsModel.class);
    }
}
