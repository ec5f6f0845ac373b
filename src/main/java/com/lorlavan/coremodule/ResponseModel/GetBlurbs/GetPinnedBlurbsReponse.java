/*
 * Wraps the reply listing pinned blurbs: Gson reads the "pinnedBlurbs" array into a list of
 * BlurbModel.
 */
package com.lorlavan.coremodule.ResponseModel.GetBlurbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.model.BlurbModel;

import java.util.ArrayList;
import java.util.List;

public class GetPinnedBlurbsReponse {
    /**
     * Starts as an empty list, so a reply without the key yields an empty list rather than null;
     * the setter can still store null.
     */
    @SerializedName("pinnedBlurbs")
    @Expose
    private List<BlurbModel> blurbs = new ArrayList<>();

    /**
     *
     * @return
     * The blurbs
     */
    public List<BlurbModel> getBlurbs() {
        return blurbs;
    }

    /**
     *
     * @param blurbs
     * The blurbs
     */
    public void setBlurbs(List<BlurbModel> blurbs) {
        this.blurbs = blurbs;
    }
}
