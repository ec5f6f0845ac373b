/*
 * A Gson model of a LinkedIn redirect reply: the JSON keys "redirectUrl" and "state" fill two
 * private fields, which are read through getters only.
 */
package com.lorlavan.coremodule.model.RedirectUriModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkedIn {

    @SerializedName("redirectUrl")
    @Expose
    private String redirectUrl;

    @SerializedName("state")
    @Expose
    private String state;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getState() {
        return state;
    }
}
