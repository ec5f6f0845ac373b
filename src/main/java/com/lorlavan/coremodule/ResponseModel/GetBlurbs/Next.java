/*
 * Holds a single sinceId string read from JSON; Previous has the identical shape, so the two
 * differ only by type.
 */
package com.lorlavan.coremodule.ResponseModel.GetBlurbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Next {

    /**
     * Stays null when the key is missing.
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
