/*
 * Gson model of a generic answer carrying status, message and apiEndpoint. GetBlurbsReponse
 * repeats these three keys but does not extend this class.
 */
package com.lorlavan.coremodule.ResponseModel.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoCXOResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }
}
