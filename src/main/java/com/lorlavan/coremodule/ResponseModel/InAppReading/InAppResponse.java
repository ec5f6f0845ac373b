/*
 * Holds one reply body read by Gson: a blurb content object, a list of social media schedule
 * entries, and the status, message and apiEndpoint fields, each tied to its JSON key by
 * @SerializedName. The getters and setters only read and write the fields, with no checks.
 */
package com.lorlavan.coremodule.ResponseModel.InAppReading;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.model.SocialMediaScheduleModel;

import java.util.List;

public class InAppResponse {

    @SerializedName("blurbContent")
    @Expose
    private BlurbContent blurbContent;
    @SerializedName("socialmediapost")
    @Expose
    private List<SocialMediaScheduleModel> socialmediapost = null;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;

    public BlurbContent getBlurbContent() {
        return blurbContent;
    }

    public void setBlurbContent(BlurbContent blurbContent) {
        this.blurbContent = blurbContent;
    }

    public List<SocialMediaScheduleModel> getSocialmediapost() {
        return socialmediapost;
    }

    public void setSocialmediapost(List<SocialMediaScheduleModel> socialmediapost) {
        this.socialmediapost = socialmediapost;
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
