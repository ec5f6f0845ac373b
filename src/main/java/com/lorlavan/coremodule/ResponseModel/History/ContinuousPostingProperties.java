/*
 * Gson model of a continuous-posting points entry, with an Integer day count and Double points;
 * both are null when their keys are missing.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContinuousPostingProperties {

    @SerializedName("dayCount")
    @Expose
    private Integer dayCount;

    @SerializedName("points")
    @Expose
    private Double points;

    public Integer getDayCount() {
        return dayCount;
    }

    public Double getPoints() {
        return points;
    }
}
