/*
 * Gson model of the profile answer: a status code and the User object, each null when its key is
 * missing.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("user")
    @Expose
    private User user;

    public Integer getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }
}
