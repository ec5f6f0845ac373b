/*
 * Holds the per-network redirect settings that TenantSettingsModel carries under the
 * "redirectionConfig" key, one RedirectUriModels object each for LinkedIn, Twitter, Facebook and
 * Pinterest, with plain getters and setters.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.model.RedirectUriModels.Facebook;
import com.lorlavan.coremodule.model.RedirectUriModels.LinkedIn;
import com.lorlavan.coremodule.model.RedirectUriModels.Pinterest;
import com.lorlavan.coremodule.model.RedirectUriModels.Twitter;

public class RedirectionConfig {

    /**
     * Expose only matters to a Gson built with excludeFieldsWithoutExposeAnnotation; a plain new
     * Gson(), as used in ProfileModel, ignores it and binds every field.
     */
    @SerializedName("linkedIn")
    @Expose
    private LinkedIn linkedIn;
    @SerializedName("twitter")
    @Expose
    private Twitter twitter;
    @SerializedName("facebook")
    @Expose
    private Facebook facebook;
    @SerializedName("pinterest")
    @Expose
    private Pinterest pinterest;

    public Facebook getFacebook() {
        return facebook;
    }

    public void setFacebook(Facebook facebook) {
        this.facebook = facebook;
    }

    public LinkedIn getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(LinkedIn linkedIn) {
        this.linkedIn = linkedIn;
    }

    public Twitter getTwitter() {
        return twitter;
    }

    public void setTwitter(Twitter twitter) {
        this.twitter = twitter;
    }

    public Pinterest getPinterest() {
        return pinterest;
    }

    public void setPinterest(Pinterest pinterest) {
        this.pinterest = pinterest;
    }

}
