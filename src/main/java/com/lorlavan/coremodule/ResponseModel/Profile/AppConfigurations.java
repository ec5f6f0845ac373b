/*
 * Holds four on/off flags that Gson reads from a JSON object, each field bound to the JSON key
 * named in its @SerializedName. The getters and setters have no logic of their own. The flags are
 * boxed Booleans, so a key missing from the payload leaves its getter returning null rather than
 * false.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfigurations {

    /**
     * A caller that tests any of these flags with a bare if unboxes it and gets a
     * NullPointerException when the key was absent; Boolean.TRUE.equals(...) treats null as off.
     */
    @SerializedName("contentCoCreationEnabled")
    @Expose
    private Boolean contentCoCreationEnabled;
    @SerializedName("externalRegistrationEnabled")
    @Expose
    private Boolean externalRegistrationEnabled;
    @SerializedName("socialMediaStatusUpdateEnabled")
    @Expose
    private Boolean socialMediaStatusUpdateEnabled;
    @SerializedName("contentEditable")
    @Expose
    private Boolean contentEditable;

    public Boolean getExternalRegistrationEnabled() {
        return externalRegistrationEnabled;
    }

    public void setExternalRegistrationEnabled(Boolean externalRegistrationEnabled) {
        this.externalRegistrationEnabled = externalRegistrationEnabled;
    }

    public Boolean getContentCoCreationEnabled() {
        return contentCoCreationEnabled;
    }

    public void setContentCoCreationEnabled(Boolean contentCoCreationEnabled) {
        this.contentCoCreationEnabled = contentCoCreationEnabled;
    }

    public Boolean getSocialMediaStatusUpdateEnabled() {
        return socialMediaStatusUpdateEnabled;
    }

    public void setSocialMediaStatusUpdateEnabled(Boolean socialMediaStatusUpdateEnabled) {
        this.socialMediaStatusUpdateEnabled = socialMediaStatusUpdateEnabled;
    }

    public Boolean getContentEditable() {
        return contentEditable;
    }

    public void setContentEditable(Boolean contentEditable) {
        this.contentEditable = contentEditable;
    }

}
