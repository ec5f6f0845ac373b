/*
 * Holds a reply that carries a provider string and two identifiers, userBlurbId and
 * userScheduleId, together with status, message and apiEndpoint. Gson reads all of them from the
 * JSON keys of the same name.
 */
package com.lorlavan.coremodule.ResponseModel.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnScheduleResponse {

    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("userBlurbId")
    @Expose
    private String userBlurbId;
    /**
     * Both identifiers are typed as String. Gson accepts a JSON number for a String field and
     * stores its text form, so comparing either one with an integer id needs an explicit parse
     * first.
     */
    @SerializedName("userScheduleId")
    @Expose
    private String userScheduleId;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUserBlurbId() {
        return userBlurbId;
    }

    public void setUserBlurbId(String userBlurbId) {
        this.userBlurbId = userBlurbId;
    }

    public String getUserScheduleId() {
        return userScheduleId;
    }

    public void setUserScheduleId(String userScheduleId) {
        this.userScheduleId = userScheduleId;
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
