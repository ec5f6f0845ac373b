/*
 * Gson model wrapping the postData object, mapped onto the ShareByEmail package's Blurb type; it
 * is null when postData is absent.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.ResponseModel.ShareByEmail.Blurb;

public class SocialMediaStatus {

    @SerializedName("postData")
    @Expose
    private Blurb postData;

    public Blurb getPostData() {
        return postData;
    }
}
