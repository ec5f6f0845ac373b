/*
 * Carries one engagement object per network plus a total, filled by Gson from the keys facebook,
 * twitter, linkedIn and total. The accessors are named after the JSON keys, while the fields carry
 * an Engagement suffix.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the three network objects, so it fails with
 * NotSerializableException if any of their classes is not Serializable.
 */
public class Engagements implements Serializable  {

    @SerializedName("facebook")
    @Expose
    private FacebookEngagement facebookEngagement;
    @SerializedName("twitter")
    @Expose
    private TwitterEngagement twitterEngagement;
    @SerializedName("linkedIn")
    @Expose
    private LinkedInEngagement linkedInEngagement;
    /**
     * Taken as sent; nothing here adds up the three networks to produce it.
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    public FacebookEngagement getFacebook() {
        return facebookEngagement;
    }

    public void setFacebook(FacebookEngagement facebookEngagement) {
        this.facebookEngagement = facebookEngagement;
    }

    public TwitterEngagement getTwitter() {
        return twitterEngagement;
    }

    public void setTwitter(TwitterEngagement twitterEngagement) {
        this.twitterEngagement = twitterEngagement;
    }

    public LinkedInEngagement getLinkedIn() {
        return linkedInEngagement;
    }

    public void setLinkedIn(LinkedInEngagement linkedInEngagement) {
        this.linkedInEngagement = linkedInEngagement;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
