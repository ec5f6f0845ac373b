/*
 * Gson model of one badge entry: a name, an image URL, a preQualifyingBadgeId and three nested
 * lists (criterias, preBadges, userPoint), each read from the key of the same name.
 */
package com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Userbadge {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * A boxed Integer, so an absent or null key gives null rather than 0.
     */
    @SerializedName("preQualifyingBadgeId")
    @Expose
    private Integer preQualifyingBadgeId;

    /**
     * The getters return the lists exactly as Gson built them, so a caller that edits a list also
     * changes this object.
     */
    @SerializedName("criterias")
    @Expose
    private List<Criteria> criterias;

    @SerializedName("preBadges")
    @Expose
    private List<PreBadge> preBadges;

    @SerializedName("userPoint")
    @Expose
    private List<UserPoint> userPoint;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPreQualifyingBadgeId() {
        return preQualifyingBadgeId;
    }

    public List<Criteria> getCriterias() {
        return criterias;
    }

    public List<PreBadge> getPreBadges() {
        return preBadges;
    }

    public List<UserPoint> getUserPoint() {
        return userPoint;
    }
}
