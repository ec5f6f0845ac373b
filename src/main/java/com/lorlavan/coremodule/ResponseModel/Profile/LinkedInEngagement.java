/*
 * Serializable Gson model of LinkedIn likes and comments counts. TotalEngagements uses it for its
 * linkedIn key, and both counts are null when absent.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkedInEngagement implements Serializable {

    @SerializedName("likes")
    @Expose
    private Integer likes;

    @SerializedName("comments")
    @Expose
    private Integer comments;

    public Integer getLikes() {
        return likes;
    }

    public Integer getComments() {
        return comments;
    }
}
