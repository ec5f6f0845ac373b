/*
 * Turns a JSON string into a TimezoneResponse with Gson and returns only its Timezone.
 */
package com.lorlavan.coremodule.ServiceHelper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Settings.Timezone;
import com.lorlavan.coremodule.ResponseModel.Settings.TimezoneResponse;

public class TimezoneHelper {

    public static Timezone getTimezoneResponse(String response) {
        //JSON to POJO
        Gson gson = new Gson();
        // Malformed JSON throws JsonSyntaxException. A null string makes fromJson return null, so
        // the next line throws NullPointerException.
        TimezoneResponse timezone = gson.fromJson(response, TimezoneResponse.class);
        return timezone.getTimezone();
    }

}
