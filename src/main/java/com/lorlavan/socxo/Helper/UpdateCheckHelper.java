package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.AppVersion.AppVersionResponse;

/**
 * Description: UpdateCheckHelper , Helper class for checking app update action
 * 
 */
public class UpdateCheckHelper {



    /**
     * Parses the app version reply; null or empty input yields null, not an object.
     */
    public static AppVersionResponse getUpdateCheckResponseObject(String result) {

        return new Gson().fromJson(result, AppVersionResponse.class);
    }
}
