/*
 * Parses server JSON with Gson into either the generic SoCXOResponse or an ErrorResponse. The
 * caller picks which, because nothing here inspects the text.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Others.ErrorResponse;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;

public class CommonHelper {
    public static SoCXOResponse getCommonResponse(String response) {
        return new Gson().fromJson(response, SoCXOResponse.class);
    }

    public static ErrorResponse getErrorResponse(String response) {
        return new Gson().fromJson(response, ErrorResponse.class);
    }
}
