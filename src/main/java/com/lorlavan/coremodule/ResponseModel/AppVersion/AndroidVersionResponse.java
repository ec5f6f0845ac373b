/*
 * Carries the Android part of a version-check reply; Gson fills appVersion and isUpdate from the
 * matching JSON keys.
 */
package com.lorlavan.coremodule.ResponseModel.AppVersion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AndroidVersionResponse {

    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("isUpdate")
    @Expose
    private Boolean isUpdate;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Returns null when the key was missing, so guard before unboxing it.
     */
    public Boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

}
