/*
 * Gson model carrying only a Double points value, which is null when the points key is absent.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyDigestMailProperties {

    @SerializedName("points")
    @Expose
    private Double points;

    public Double getPoints() {
        return points;
    }
}
