/*
 * Gson model of a blurb list answer: status, message and apiEndpoint, the same three keys as
 * SoCXOResponse, plus a count and the BlurbModel list.
 */
package com.lorlavan.coremodule.ResponseModel.GetBlurbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.model.BlurbModel;

import java.util.List;

public class GetBlurbsReponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;

    /**
     * Read as sent and never checked against the size of blurbs, so the two can differ.
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("blurbs")
    @Expose
    private List<BlurbModel> blurbs;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public Integer getCount() {
        return count;
    }

    public List<BlurbModel> getBlurbs() {
        return blurbs;
    }
}
