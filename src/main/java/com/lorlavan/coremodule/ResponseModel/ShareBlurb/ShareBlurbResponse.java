/*
 * Gson model of a share answer, holding a status, an apiEndpoint and a BlurbModel under the key
 * blurb.
 */
package com.lorlavan.coremodule.ResponseModel.ShareBlurb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.model.BlurbModel;

public class ShareBlurbResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;

    /**
     * A single object, not a list like the blurbs field of GetBlurbsReponse, so an array here
     * makes Gson throw.
     */
    @SerializedName("blurb")
    @Expose
    private BlurbModel blurb;

    public Integer getStatus() {
        return status;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public BlurbModel getBlurb() {
        return blurb;
    }
}
