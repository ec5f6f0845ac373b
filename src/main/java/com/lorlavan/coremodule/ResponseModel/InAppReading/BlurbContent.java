/*
 * Gson model of a blurb's readable text: a title and a content string, both taken as sent and null
 * if absent.
 */
package com.lorlavan.coremodule.ResponseModel.InAppReading;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlurbContent {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content")
    @Expose
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
