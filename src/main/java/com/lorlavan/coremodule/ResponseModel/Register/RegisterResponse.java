/*
 * Gson model of a registration check answer. It holds three flags, for whether the user exists,
 * whether they are registered and whether an OTP is valid, plus email and password strings.
 */
package com.lorlavan.coremodule.ResponseModel.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    /**
     * The flags are Boolean objects, so an absent key gives null, and unboxing that null in a
     * condition throws NullPointerException.
     */
    @SerializedName("userExists")
    @Expose
    private Boolean userExists;

    @SerializedName("isregistered")
    @Expose
    private Boolean isregistered;

    @SerializedName("otpValidity")
    @Expose
    private Boolean otpValidity;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    public Boolean getUserExists() {
        return userExists;
    }

    public Boolean getIsregistered() {
        return isregistered;
    }

    public Boolean getOtpValidity() {
        return otpValidity;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
