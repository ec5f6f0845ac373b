/*
 * Gson-bound reply model for a leaderboard request. Each field is mapped to its JSON key by
 * @SerializedName and exposed through a plain getter and setter, with no checks or conversion in
 * between.
 */
package com.lorlavan.coremodule.ResponseModel.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardResponse {

    /**
     * Starts as an empty list, so a reply without this key still gives an empty list rather than
     * null. Calling setTopAdvocates(null) replaces it with null.
     */
    @SerializedName("topAdvocates")
    @Expose
    private List<TopAdvocate> topAdvocates = new ArrayList<TopAdvocate>();
    /**
     * Boxed, so it stays null when the key is missing, and unboxing it into an int then throws
     * NullPointerException.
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

    /**
     * 
     * @return
     *     The topAdvocates
     */
    public List<TopAdvocate> getTopAdvocates() {
        return topAdvocates;
    }

    /**
     * 
     * @param topAdvocates
     *     The topAdvocates
     */
    public void setTopAdvocates(List<TopAdvocate> topAdvocates) {
        this.topAdvocates = topAdvocates;
    }

    /**
     * 
     * @return
     *     The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The apiEndpoint
     */
    public String getApiEndpoint() {
        return apiEndpoint;
    }

    /**
     * 
     * @param apiEndpoint
     *     The apiEndpoint
     */
    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }

}
