/*
 * Wraps the reply to a schedule request: the content as a BlurbModel, the Schedule entry, and a
 * status code, message and endpoint string. Gson reads each of these from the matching JSON key.
 */
package com.lorlavan.coremodule.ResponseModel.ShareBlurb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.model.BlurbModel;

public class ScheduleResponse {

    @SerializedName("blurb")
    @Expose
    private BlurbModel blurb;
    @SerializedName("schedule")
    @Expose
    private Schedule schedule;
    /**
     * The status is a boxed Integer that is not interpreted here; it is null when the key is
     * absent, so compare it with equals or check for null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;

    public BlurbModel getBlurb() {
        return blurb;
    }

    public void setBlurb(BlurbModel blurb) {
        this.blurb = blurb;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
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
