/*
 * Wraps a badge reply: Gson reads the "userbadges" array into Userbadge items and the "data" array
 * into Datum items.
 */
package com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableBadgesResponse {

    /**
     * Both lists start as null and stay null when their keys are absent; the getters hand back the
     * stored list itself, not a copy.
     */
    @SerializedName("userbadges")
    @Expose
    private List<Userbadge> userbadges = null;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Userbadge> getUserbadges() {
        return userbadges;
    }

    public void setUserbadges(List<Userbadge> userbadges) {
        this.userbadges = userbadges;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
