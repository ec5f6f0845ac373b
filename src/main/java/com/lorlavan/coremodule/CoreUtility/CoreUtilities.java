/*
 * Parses numeric strings, stores and reads the API base URL in a private preference file, and
 * builds bearer auth header values.
 */
package com.lorlavan.coremodule.CoreUtility;

import android.content.Context;
import android.content.SharedPreferences;

public  class CoreUtilities {
    static String SHARED_PREF_BASE_URL = "SoCXO Base Url";


    /**
     * Returns 0 for null or unparsable input, e.g. "42" gives 42 but "4.2" or "" gives 0.
     */
    public  static long getLongValue(String value) {
        long longVal = 0;
        if (value != null) {
            try {
                longVal = Long.parseLong(value);
            } catch (NumberFormatException e) {
            }


        }
        return longVal;
    }

    //Save BaseURL
   static public final void setBaseUrl(Context context,String key,String baseUrl){
        SharedPreferences.Editor edit;
        edit = context.getSharedPreferences(SHARED_PREF_BASE_URL, Context.MODE_PRIVATE).edit();
        edit.putString(key,baseUrl);
        edit.commit();
    }

    //get BaseURL
    static public final String getBaseUrl(Context c){
        if(c!=null){
            return c.getSharedPreferences(SHARED_PREF_BASE_URL, Context.MODE_PRIVATE).getString(Constants.BASE_URL, "qa.examplebrand.example/api/2.3");
        }
        return "qa.examplebrand.example/api/2.3";
    }

    public static String getAuthHeaderValue(String accessToken) {
        return "Bearer " + accessToken;
    }
}
