/*
 * Receives a reply holding two URL strings, under shortenUrl and utmReplacedUrl, plus the status,
 * message and apiEndpoint fields. Gson fills each of them from its named JSON key.
 */
package com.lorlavan.coremodule.ResponseModel.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShortenUrlResponse {

@SerializedName("shortenUrl")
@Expose
private String shortenUrl;
@SerializedName("utmReplacedUrl")
@Expose
private String utmReplacedUrl;
@SerializedName("status")
@Expose
private Integer status;
@SerializedName("message")
@Expose
private String message;
@SerializedName("apiEndpoint")
@Expose
private String apiEndpoint;

    public String getShortenUrl() {
        return shortenUrl;
    }

    public void setShortenUrl(String shortenUrl) {
        this.shortenUrl = shortenUrl;
    }

    public String getUtmReplacedUrl() {
        return utmReplacedUrl;
    }

    public void setUtmReplacedUrl(String utmReplacedUrl) {
        this.utmReplacedUrl = utmReplacedUrl;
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
