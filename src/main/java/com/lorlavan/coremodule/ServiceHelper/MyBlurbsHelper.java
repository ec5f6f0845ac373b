/*
 * Parses raw JSON text into a MyBlurbResponse with a new default Gson; malformed text throws
 * JsonSyntaxException.
 */
package com.lorlavan.coremodule.ServiceHelper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurbResponse;

public class MyBlurbsHelper {

    public static MyBlurbResponse getBlurbResponse(String response) {
        return new Gson().fromJson(response, MyBlurbResponse.class);
    }
}
