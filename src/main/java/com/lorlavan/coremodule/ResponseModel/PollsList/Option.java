/*
 * Gson model of one poll option: its id, its text and a count. It is Serializable, and every field
 * is itself serializable.
 */
package com.lorlavan.coremodule.ResponseModel.PollsList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Option implements Serializable {

    @SerializedName("pollOptionId")
    @Expose
    private Integer pollOptionId;

    @SerializedName("option")
    @Expose
    private String option;

    /**
     * Taken straight from the server as an Integer and never recomputed here; it is null when the
     * key is missing.
     */
    @SerializedName("optCount")
    @Expose
    private Integer optCount;

    public Integer getPollOptionId() {
        return pollOptionId;
    }

    public String getOption() {
        return option;
    }

    public Integer getOptCount() {
        return optCount;
    }
}
