/*
 * Carries nine on/off flags from a JSON reply, each mapped by @SerializedName to a key of the same
 * name and exposed through a getter and setter with no other behaviour. Gson fills the fields by
 * reflection, so the accessors being in a different order from the fields has no effect on
 * parsing.
 */
package com.lorlavan.coremodule.ResponseModel.InstantShare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureToggles {

@SerializedName("pageViews")
@Expose
private Boolean pageViews;
@SerializedName("schedulerPriority")
@Expose
private Boolean schedulerPriority;
@SerializedName("conversion")
@Expose
private Boolean conversion;
@SerializedName("leaderboard")
@Expose
private Boolean leaderboard;
@SerializedName("broadcast")
@Expose
private Boolean broadcast;
@SerializedName("upContent")
@Expose
private Boolean upContent;
@SerializedName("poll")
@Expose
private Boolean poll;
@SerializedName("app")
@Expose
private Boolean app;
@SerializedName("reward")
@Expose
private Boolean reward;

    public Boolean getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(Boolean broadcast) {
        this.broadcast = broadcast;
    }

    public Boolean getUpContent() {
        return upContent;
    }

    public void setUpContent(Boolean upContent) {
        this.upContent = upContent;
    }

    public Boolean getPoll() {
        return poll;
    }

    public void setPoll(Boolean poll) {
        this.poll = poll;
    }

    public Boolean getApp() {
        return app;
    }

    public void setApp(Boolean app) {
        this.app = app;
    }

    public Boolean getReward() {
        return reward;
    }

    public void setReward(Boolean reward) {
        this.reward = reward;
    }

    public Boolean getPageViews() {
        return pageViews;
    }

    public void setPageViews(Boolean pageViews) {
        this.pageViews = pageViews;
    }

    public Boolean getConversion() {
        return conversion;
    }

    public void setConversion(Boolean conversion) {
        this.conversion = conversion;
    }

    public Boolean getLeaderboard() {
        return leaderboard;
    }

    public void setLeaderboard(Boolean leaderboard) {
        this.leaderboard = leaderboard;
    }

    public Boolean getSchedulerPriority() {
        return schedulerPriority;
    }

    public void setSchedulerPriority(Boolean schedulerPriority) {
        this.schedulerPriority = schedulerPriority;
    }

}
