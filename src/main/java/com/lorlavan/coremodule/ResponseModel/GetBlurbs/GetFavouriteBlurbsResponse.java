/*
 * Gson model of the favourite blurbs answer, holding a status code.
 */
package com.lorlavan.coremodule.ResponseModel.GetBlurbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.model.BlurbModel;

public class GetFavouriteBlurbsResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Holds a single BlurbModel, so a JSON array under blurbs makes Gson throw instead of filling
     * it.
     */
    @SerializedName("blurbs")
    @Expose
    private BlurbModel blurbs;

    public Integer getStatus() {
        return status;
    }

    public BlurbModel getBlurbs() {
        return blurbs;
    }
}
