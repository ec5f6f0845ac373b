/*
 * Holds tracking values that Gson maps to and from JSON. They are the campaign, medium, source and
 * term strings, the current URL, a tenant id, an isFromGtm flag, and the user and blurb ids. The
 * accessors pass values through unchanged, with no trimming, validation or defaults, so null or
 * empty strings are stored as given.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UtmModel {

    @SerializedName("campaign")
    @Expose
    private String campaign;
    @SerializedName("medium")
    @Expose
    private String medium;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("term")
    @Expose
    private String term;
    @SerializedName("currentUrl")
    @Expose
    private String currentUrl;
    /**
     * tenantId is a String, while userId and blurbId are Integers, so each keeps the JSON type of
     * its own key.
     */
    @SerializedName("tenantId")
    @Expose
    private String tenantId;
    /**
     * isFromGtm is a Boolean, so it is null when absent. Use Boolean.TRUE.equals(getIsFromGtm())
     * rather than unboxing it in a condition.
     */
    @SerializedName("isFromGtm")
    @Expose
    private Boolean isFromGtm;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("blurbId")
    @Expose
    private Integer blurbId;

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Boolean getIsFromGtm() {
        return isFromGtm;
    }

    public void setIsFromGtm(Boolean isFromGtm) {
        this.isFromGtm = isFromGtm;
    }

    /**
     * userId is null when the JSON has no userId key. Unboxing it into an int without a check
     * throws a NullPointerException.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getBlurbId() {
        return blurbId;
    }

    public void setBlurbId(Integer blurbId) {
        this.blurbId = blurbId;
    }
}
