/*
 * Converts GDPR notification status JSON into a GDPRNotificationResponse with Gson. Malformed JSON
 * throws JsonSyntaxException.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Others.GDPRNotificationResponse;

public class GDPRNotificationStatusHelper {

    public static GDPRNotificationResponse getGdprNotificationResponse(String response) {
        return new Gson().fromJson(response, GDPRNotificationResponse.class);
    }
}
