/*
 * Parses login JSON with Gson into the core ProfileModel, not the response-package ProfileModel
 * that ProfileHelper uses.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.model.ProfileModel;

public class LoginHelper {
    public static ProfileModel getLoginResponseObject(String response) {
        return new Gson().fromJson(response, ProfileModel.class);
    }


}
