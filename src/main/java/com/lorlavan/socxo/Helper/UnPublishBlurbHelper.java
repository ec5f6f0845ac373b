package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.Others.UnPublishBlurbResponse;

/**
 * Description: UnPublishBlurbHelper , Helper class for UnPublish Blurb request from the user
 * 
 */
public class UnPublishBlurbHelper {



    /**
     * Parses the unpublish reply; malformed JSON throws JsonSyntaxException instead of returning
     * null.
     */
    public static UnPublishBlurbResponse getUnPublishBlurbResponseObject(String result) {

        return new Gson().fromJson(result, UnPublishBlurbResponse.class);
    }
}
