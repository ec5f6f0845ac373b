/*
 * Gson model whose blurbDetails key is read as a plain list of integers, not as objects.
 */
package com.lorlavan.coremodule.ResponseModel.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnPublishBlurbResponse {

    @SerializedName("blurbDetails")
    @Expose
    private List<Integer> blurbDetails;

    public List<Integer> getBlurbDetails() {
        return blurbDetails;
    }
}
