/*
 * Gson model wrapping the appPlatform object of the answer; it is null if that key is absent.
 */
package com.lorlavan.coremodule.ResponseModel.AppVersion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {

    @SerializedName("appPlatform")
    @Expose
    private AppPlatform appPlatform;

    public AppPlatform getAppPlatform() {
        return appPlatform;
    }
}
