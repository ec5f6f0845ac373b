/*
 * Parses raw JSON text into a HistoryResponse with a new default Gson; malformed text makes Gson
 * throw JsonSyntaxException.
 */
package com.lorlavan.coremodule.ServiceHelper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.History.HistoryResponse;

public class HistoryHelper {

    public static HistoryResponse getResponseObject(String response) {
        return new Gson().fromJson(response, HistoryResponse.class);
    }
}
