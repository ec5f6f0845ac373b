/*
 * Wraps one Timezone under the key timezone; without @Expose, a Gson requiring that annotation
 * leaves it null.
 */
package com.lorlavan.coremodule.ResponseModel.Settings;

import com.google.gson.annotations.SerializedName;

public class TimezoneResponse {

    @SerializedName("timezone")
    private Timezone timezone;

    public Timezone getTimezone() {
        return timezone;
    }

    public void setTimezone(Timezone timezone) {
        this.timezone = timezone;
    }
}
