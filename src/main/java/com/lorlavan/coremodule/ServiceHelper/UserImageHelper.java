/*
 * Parses raw JSON text into a UserImageModel with a new default Gson; malformed text throws
 * JsonSyntaxException.
 */
package com.lorlavan.coremodule.ServiceHelper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Profile.UserImageModel;

public class UserImageHelper {

    public static UserImageModel getBlurbResponse(String response) {
        return new Gson().fromJson(response, UserImageModel.class);
    }
}
