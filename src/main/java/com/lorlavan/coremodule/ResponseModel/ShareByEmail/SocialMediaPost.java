/*
 * Records one provider's post within a Blurb's list: the provider name, the time and scheduled
 * time as raw strings, and whether it was posted.
 */
package com.lorlavan.coremodule.ResponseModel.ShareByEmail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialMediaPost {

    @SerializedName("provider")
    @Expose
    private String provider;
    /**
     * time and scheduledTime are separate keys kept as unparsed strings; nothing here compares or
     * orders them.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("scheduledTime")
    @Expose
    private String scheduledTime;
    /**
     * A boxed Boolean that is null when the key is absent, so test it with Boolean.TRUE.equals
     * rather than by unboxing.
     */
    @SerializedName("posted")
    @Expose
    private Boolean posted;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public Boolean getPosted() {
        return posted;
    }

    public void setPosted(Boolean posted) {
        this.posted = posted;
    }
}
