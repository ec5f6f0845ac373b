/*
 * Gson model that groups engagement figures per network under the keys facebook, twitter and
 * linkedIn; the linkedIn part reuses the Profile package's LinkedInEngagement.
 */
package com.lorlavan.coremodule.ResponseModel.Analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.ResponseModel.Profile.LinkedInEngagement;

public class TotalEngagements {

    @SerializedName("facebook")
    @Expose
    private Facebook facebook;

    @SerializedName("twitter")
    @Expose
    private Twitter twitter;

    /**
     * A key missing from the JSON leaves its field null, so callers must check each getter.
     */
    @SerializedName("linkedIn")
    @Expose
    private LinkedInEngagement linkedIn;

    public Facebook getFacebook() {
        return facebook;
    }

    public Twitter getTwitter() {
        return twitter;
    }

    public LinkedInEngagement getLinkedIn() {
        return linkedIn;
    }
}
