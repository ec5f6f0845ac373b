/*
 * Gson model of an analytics answer, holding a numeric status and a RefinedAnalytics body, each
 * read from the JSON key of the same name.
 */
package com.lorlavan.coremodule.ResponseModel.Analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("refinedAnalytics")
    @Expose
    private RefinedAnalytics refinedAnalytics;

    public Integer getStatus() {
        return status;
    }

    public RefinedAnalytics getRefinedAnalytics() {
        return refinedAnalytics;
    }
}
