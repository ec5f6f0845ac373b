/*
 * Gson model that reads only the error_description key of an error body, into errorDescription.
 */
package com.lorlavan.coremodule.ResponseModel.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("error_description")
    @Expose
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }
}
