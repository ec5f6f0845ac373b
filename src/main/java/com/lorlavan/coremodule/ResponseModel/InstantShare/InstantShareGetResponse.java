/*
 * Wraps one reply that carries a ScheduleSettings object plus the status, message and apiEndpoint
 * fields, which Gson fills from the matching JSON keys.
 */
package com.lorlavan.coremodule.ResponseModel.InstantShare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstantShareGetResponse {

@SerializedName("scheduleSettings")
@Expose
private ScheduleSettings scheduleSettings;
@SerializedName("status")
@Expose
private Integer status;
@SerializedName("message")
@Expose
private String message;
@SerializedName("apiEndpoint")
@Expose
private String apiEndpoint;

    /**
     * Returns the object read from the "scheduleSettings" key. The accessor name differs from both
     * the field and the key, but Gson binds by field, so renaming this method does not affect
     * parsing.
     */
    public ScheduleSettings getinstantShareSettings() {
        return scheduleSettings;
    }

    public void setinstantShareSettings(ScheduleSettings scheduleSettings) {
        this.scheduleSettings = scheduleSettings;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }

}
