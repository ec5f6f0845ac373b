/*
 * Groups two nested analytics objects from one JSON response under the keys totalEngagements and
 * totalShares; Gson builds each nested object recursively, and either stays null when its key is
 * absent.
 */
package com.lorlavan.coremodule.ResponseModel.Analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefinedAnalytics {

    @SerializedName("totalEngagements")
    @Expose
    private TotalEngagements totalEngagements;
    @SerializedName("totalShares")
    @Expose
    private TotalShares totalShares;

    /**
     * @return The totalShares
     */
    public TotalShares getTotalShares() {
        return totalShares;
    }

    /**
     * @param totalShares The totalShares
     */
    public void setTotalShares(TotalShares totalShares) {
        this.totalShares = totalShares;
    }

    /**
     * Callers must null-check before reading nested counts.
     */
    public TotalEngagements getTotalEngagements() {
        return totalEngagements;
    }

    public void setTotalEngagements(TotalEngagements totalEngagements) {
        this.totalEngagements = totalEngagements;
    }
}
