/*
 * A Gson model of a linked YouTube account: the JSON keys "token", "refreshToken" and
 * "providerUserId" fill three private fields. The class has getters and no setters, so the values
 * come from Gson filling the fields.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YouTubeAccount {

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("refreshToken")
    @Expose
    private String refreshToken;

    @SerializedName("providerUserId")
    @Expose
    private String providerUserId;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getProviderUserId() {
        return providerUserId;
    }
}
