/*
 * Gson model of the my-blurbs answer, holding a status and the MyBlurb list; MyBlurbsHelper parses
 * the raw JSON into it.
 */
package com.lorlavan.coremodule.ResponseModel.MyBlurbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBlurbResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("myBlurbs")
    @Expose
    private List<MyBlurb> myBlurbs;

    public Integer getStatus() {
        return status;
    }

    public List<MyBlurb> getMyBlurbs() {
        return myBlurbs;
    }
}
