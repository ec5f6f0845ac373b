/*
 * Gson model holding the Provider list; the field is null when the JSON has no providers key.
 */
package com.lorlavan.coremodule.ResponseModel.AppIntent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppIntentResponse {

    @SerializedName("providers")
    @Expose
    private List<Provider> providers;

    public List<Provider> getProviders() {
        return providers;
    }
}
