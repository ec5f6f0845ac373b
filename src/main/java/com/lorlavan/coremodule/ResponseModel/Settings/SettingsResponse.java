/*
 * Gson model wrapping one Settings object under the key settings; it is null if that key is
 * absent.
 */
package com.lorlavan.coremodule.ResponseModel.Settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsResponse {

    @SerializedName("settings")
    @Expose
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }
}
