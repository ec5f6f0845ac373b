/*
 * Models settings received in JSON: two on/off switches and two integer intervals, one pair each
 * for Twitter and LinkedIn, plus an archive flag, a user id and the record's own id. Gson binds
 * each field by its @SerializedName key. The getters and setters only read and write the fields
 * and enforce no ranges or consistency between them.
 */
package com.lorlavan.coremodule.ResponseModel.InstantShare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleSettings {

@SerializedName("isTwitterInstantShareOn")
@Expose
private Boolean isTwitterInstantShareOn;
@SerializedName("isLinkedInInstantShareOn")
@Expose
private Boolean isLinkedInInstantShareOn;
@SerializedName("twitterScheduleInterval")
@Expose
private Integer twitterScheduleInterval;
/**
 * No unit is stated or converted here; the integer is stored exactly as received, and it is null
 * when the key is absent.
 */
@SerializedName("linkedInScheduleInterval")
@Expose
private Integer linkedInScheduleInterval;

    @SerializedName("isArchived")
    @Expose
    private Boolean isArchived;
    /**
     * Boxed like the ids around it, so an absent userId reads as null rather than zero.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;

    @SerializedName("scheduleSettingId")
    @Expose
    private Integer scheduleSettingId;

    public Integer getScheduleSettingId() {
        return scheduleSettingId;
    }

    public void setScheduleSettingId(Integer scheduleSettingId) {
        this.scheduleSettingId = scheduleSettingId;
    }

    public Boolean getIsTwitterInstantShareOn() {
        return isTwitterInstantShareOn;
    }

    public void setIsTwitterInstantShareOn(Boolean isTwitterInstantShareOn) {
        this.isTwitterInstantShareOn = isTwitterInstantShareOn;
    }

    public Boolean getIsLinkedInInstantShareOn() {
        return isLinkedInInstantShareOn;
    }

    public void setIsLinkedInInstantShareOn(Boolean isLinkedInInstantShareOn) {
        this.isLinkedInInstantShareOn = isLinkedInInstantShareOn;
    }

    public Integer getTwitterScheduleInterval() {
        return twitterScheduleInterval;
    }

    public void setTwitterScheduleInterval(Integer twitterScheduleInterval) {
        this.twitterScheduleInterval = twitterScheduleInterval;
    }

    public Integer getLinkedInScheduleInterval() {
        return linkedInScheduleInterval;
    }

    public void setLinkedInScheduleInterval(Integer linkedInScheduleInterval) {
        this.linkedInScheduleInterval = linkedInScheduleInterval;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }

}
