/*
 * Describes a share entry in a history reply: it adds a social media status and two flags,
 * isDirectShare and scheduledPost, to the engagement shape. The flags are primitive booleans, so
 * an absent key reads as false, while every other field is a reference and stays null.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialMediaShareProperties {

    /**
     * Primitive boolean: Gson leaves it false when the key is absent, so false cannot be told
     * apart from missing.
     */
    @SerializedName("isDirectShare")
    @Expose
    private boolean isDirectShare;
    /**
     * Null when absent; this class only stores the SocialMediaStatus and reads nothing from it.
     */
    @SerializedName("socialMediaStatus")
    @Expose
    private SocialMediaStatus socialMediaStatus;
    @SerializedName("userPost")
    @Expose
    private UserPost userPost;
    @SerializedName("granularAnalytics")
    @Expose
    private GranularAnalytics granularAnalytics;
    /**
     * Also primitive and false by default; it is read through isScheduledPost, unlike
     * isDirectShare, which uses getIsDirectShare.
     */
    @SerializedName("scheduledPost")
    @Expose
    private boolean scheduledPost;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * Double, matching the engagement properties, so fractional points are kept.
     */
    @SerializedName("points")
    @Expose
    private Double points;
    @SerializedName("provider")
    @Expose
    private String provider;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public boolean isScheduledPost() {
        return scheduledPost;
    }

    public void setScheduledPost(boolean scheduledPost) {
        this.scheduledPost = scheduledPost;
    }

    public UserPost getUserPost() {
        return userPost;
    }

    public void setUserPost(UserPost userPost) {
        this.userPost = userPost;
    }

    public GranularAnalytics getGranularAnalytics() {
        return granularAnalytics;
    }

    public void setGranularAnalytics(GranularAnalytics granularAnalytics) {
        this.granularAnalytics = granularAnalytics;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public SocialMediaStatus getSocialMediaStatus() {
        return socialMediaStatus;
    }

    public void setSocialMediaStatus(SocialMediaStatus socialMediaStatus) {
        this.socialMediaStatus = socialMediaStatus;
    }

    public boolean getIsDirectShare() {
        return isDirectShare;
    }

    public void setIsDirectShare(boolean isDirectShare) {
        this.isDirectShare = isDirectShare;
    }
}
