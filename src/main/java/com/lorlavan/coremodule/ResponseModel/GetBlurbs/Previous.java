/*
 * Holds a single sinceId string read from JSON, shaped exactly like Next, so callers tell them
 * apart only by type.
 */
package com.lorlavan.coremodule.ResponseModel.GetBlurbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Previous {

    /**
     * Kept as a string; null when the key is missing.
     */
    @SerializedName("sinceId")
    @Expose
    private String sinceId;

    /**
     * 
     * @return
     *     The sinceId
     */
    public String getSinceId() {
        return sinceId;
    }

    /**
     * 
     * @param sinceId
     *     The sinceId
     */
    public void setSinceId(String sinceId) {
        this.sinceId = sinceId;
    }

}
