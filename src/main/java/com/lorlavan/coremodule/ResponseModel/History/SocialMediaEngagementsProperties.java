/*
 * Describes an engagement entry in a history reply: Gson reads the user's post, its granular
 * analytics, the user id, the provider string and a points value.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialMediaEngagementsProperties {
    /**
     * Nested objects stay null when their keys are absent, so callers check each before reading
     * into it.
     */
    @SerializedName("userPost")
    @Expose
    private UserPost userPost;
    @SerializedName("granularAnalytics")
    @Expose
    private GranularAnalytics granularAnalytics;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * Points are a Double here, so fractional values survive parsing; an absent key leaves null.
     */
    @SerializedName("points")
    @Expose
    private Double points;
    @SerializedName("provider")
    @Expose
    private String provider;

    /**
     * Provider is a free string; no set of allowed values is enforced here.
     */
    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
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

}
