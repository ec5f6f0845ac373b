/*
 * Parses instant-share JSON with Gson into one of two response types, one per method. Neither
 * method inspects the text, so the caller must pick the type that matches the request it made.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.InstantShare.InstantShareGetResponse;
import com.lorlavan.coremodule.ResponseModel.InstantShare.InstantSharePostResponse;

public class InstantShareHelper {

    public static InstantShareGetResponse getInstantShareGetResponseObject(String response) {
        return new Gson().fromJson(response, InstantShareGetResponse.class);
    }

    public static InstantSharePostResponse getInstantSharePostResponseObject(String response) {
        return new Gson().fromJson(response, InstantSharePostResponse.class);
    }
}
