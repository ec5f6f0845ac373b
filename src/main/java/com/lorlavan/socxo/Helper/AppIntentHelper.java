/*
 * Parses app-intent JSON with Gson and keeps the raw text in shared preferences under one key. A
 * response saved by setAppIntentData can later be parsed again by getSavedAppIntentResponseObject.
 */
package com.lorlavan.socxo.Helper;

import android.content.Context;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.AppIntent.AppIntentResponse;
import com.lorlavan.socxo.utility.Utilities;

public class AppIntentHelper {

    private static final String APP_INTENT_DATA = "APP_INTENT_DATA";

    public static AppIntentResponse getAppIntentResponseObject(String response) {
        return new Gson().fromJson(response, AppIntentResponse.class);
    }

    public static AppIntentResponse getSavedAppIntentResponseObject(Context context) {
        String savedAppIntentData = Utilities.getStringSharedPreference(context, APP_INTENT_DATA);
        // If the stored string is null or empty, Gson returns null instead of a response object.
        return new Gson().fromJson(savedAppIntentData, AppIntentResponse.class);
    }

    public static void setAppIntentData(String appIntentJson, Context context) {
        Utilities.setStringSharedPreference(context, APP_INTENT_DATA, appIntentJson);
    }
}
