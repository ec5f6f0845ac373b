/*
 * Converts an analytics JSON string into an AnalyticsResponse with Gson, and returns null for null
 * input.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Analytics.AnalyticsResponse;

public class AnalyticsHelper {

    public static AnalyticsResponse getAnalyticsResponseObject(String response) {
        return new Gson().fromJson(response, AnalyticsResponse.class);
    }
}
