/*
 * Groups the per-platform version replies: Gson reads the JSON objects under "ios" and "android"
 * into IOSVersionResponse and AndroidVersionResponse, which share the same two-field shape.
 */
package com.lorlavan.coremodule.ResponseModel.AppVersion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppPlatform {
    @SerializedName("ios")
    @Expose
    private IOSVersionResponse iosResponse;

    /**
     * Either child stays null if its key is absent, so callers check before reading it.
     */
    @SerializedName("android")
    @Expose
    private AndroidVersionResponse androidResponse;

    public IOSVersionResponse getIosResponse() {
        return iosResponse;
    }

    public void setIosResponse(IOSVersionResponse iosResponse) {
        this.iosResponse = iosResponse;
    }

    public AndroidVersionResponse getAndroidResponse() {
        return androidResponse;
    }

    public void setAndroidResponse(AndroidVersionResponse androidResponse) {
        this.androidResponse = androidResponse;
    }
}
