/*
 * Holds the id, name and image URL string of a pre-qualifying badge entry, filled by Gson from the
 * JSON keys of the same names.
 */
package com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreBadge {

    @SerializedName("preQualifyingBadgeId")
    @Expose
    private Integer preQualifyingBadgeId;
    @SerializedName("preBadgeName")
    @Expose
    private String preBadgeName;
    /**
     * Kept as a plain string that is neither parsed nor checked here, and null when the key is
     * absent.
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public Integer getPreQualifyingBadgeId() {
        return preQualifyingBadgeId;
    }

    public void setPreQualifyingBadgeId(Integer preQualifyingBadgeId) {
        this.preQualifyingBadgeId = preQualifyingBadgeId;
    }

    public String getPreBadgeName() {
        return preBadgeName;
    }

    public void setPreBadgeName(String preBadgeName) {
        this.preBadgeName = preBadgeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
