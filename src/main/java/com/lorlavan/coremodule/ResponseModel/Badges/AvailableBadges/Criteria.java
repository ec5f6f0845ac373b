/*
 * Describes one rule attached to a badge as read from JSON: it points to its badge through badgeId
 * and carries its own id, a type string, a qualificationRequirement number, a timeframe number and
 * an archived flag.
 */
package com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Criteria {

    /**
     * All fields are boxed, so any key absent from the JSON leaves its field null rather than zero
     * or false.
     */
    @SerializedName("badgeCriteriaId")
    @Expose
    private Integer badgeCriteriaId;
    @SerializedName("badgeId")
    @Expose
    private Integer badgeId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("qualificationRequirement")
    @Expose
    private Integer qualificationRequirement;
    /**
     * Stored exactly as received; no conversion, unit or range check is applied here.
     */
    @SerializedName("timeframe")
    @Expose
    private Integer timeframe;
    @SerializedName("isArchived")
    @Expose
    private Boolean isArchived;

    public Integer getBadgeCriteriaId() {
        return badgeCriteriaId;
    }

    public void setBadgeCriteriaId(Integer badgeCriteriaId) {
        this.badgeCriteriaId = badgeCriteriaId;
    }

    public Integer getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(Integer badgeId) {
        this.badgeId = badgeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getQualificationRequirement() {
        return qualificationRequirement;
    }

    public void setQualificationRequirement(Integer qualificationRequirement) {
        this.qualificationRequirement = qualificationRequirement;
    }

    public Integer getTimeframe() {
        return timeframe;
    }

    public void setTimeframe(Integer timeframe) {
        this.timeframe = timeframe;
    }

    /**
     * Returns null, not false, when the key was absent, so compare with Boolean.TRUE or check for
     * null before unboxing.
     */
    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }

}
