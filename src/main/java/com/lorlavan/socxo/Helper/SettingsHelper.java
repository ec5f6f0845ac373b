/*
 * Caches the raw settings JSON in shared preferences and turns it, or a fresh reply string, into a
 * SettingsResponse through Gson. setSettingsData writes under one fixed key and
 * getSavedSetingsData reads that same key back, so the reader finds data only after a save.
 */
package com.lorlavan.socxo.Helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlavan.coremodule.ResponseModel.Settings.SettingsResponse;
import com.lorlavan.socxo.utility.Utilities;

import java.lang.reflect.Type;

/**
 * Description: SettingsHelper , Helper class for Settings action
 * 
 */
public class SettingsHelper {

    /**
     * Both the writer and the reader use this key; changing it leaves earlier saved settings
     * unreachable.
     */
    private static final String    SETTINGS_DATA = "SETTINGS_DATA";


    public static void setSettingsData(String result,Context context) {

        // The string is stored as-is, unparsed, so invalid JSON only fails later, when it is read
        // back.
        Utilities.setStringSharedPreference(context,SETTINGS_DATA,result);
    }

    public static SettingsResponse getSavedSetingsData(Context context) {

        String userData  = Utilities.getStringSharedPreference(context,SETTINGS_DATA);
        // SettingsResponse is not generic, so this TypeToken resolves to the same type as
        // SettingsResponse.class.
        Type userObjectType = new TypeToken<SettingsResponse>() {
        }.getType();
        return new Gson().fromJson(userData ,userObjectType);
    }

    public static SettingsResponse getSettingsData(String result) {

        Type outcomeObjectType = new TypeToken<SettingsResponse>() {
        }.getType();
        return new Gson().fromJson(result, outcomeObjectType);
    }


}
