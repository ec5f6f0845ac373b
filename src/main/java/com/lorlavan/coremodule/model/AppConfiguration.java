/*
 * Holds four feature flags read from a JSON configuration payload, each a nullable Boolean mapped
 * by @SerializedName to a key of the same spelling. Gson fills the private fields directly by
 * reflection, so the getters and setters serve the rest of the code and play no part in parsing.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfiguration {

    @SerializedName("externalRegistrationEnabled")
    @Expose
    private Boolean externalRegistrationEnabled;
    @SerializedName("contentCoCreationEnabled")
    @Expose
    private Boolean contentCoCreationEnabled;
    @SerializedName("socialMediaStatusUpdateEnabled")
    @Expose
    private Boolean socialMediaStatusUpdateEnabled;
    @SerializedName("contentEditable")
    @Expose
    private Boolean contentEditable;

    /**
     * 
     * @return
     *     The externalRegistrationEnabled
     */
    public Boolean getExternalRegistrationEnabled() {
        // Returns null, not false, when the key was absent from the JSON, so unboxing the result
        // directly in a condition throws a NullPointerException; compare with Boolean.TRUE
        // instead.
        return externalRegistrationEnabled;
    }

    /**
     * 
     * @param externalRegistrationEnabled
     *     The externalRegistrationEnabled
     */
    public void setExternalRegistrationEnabled(Boolean externalRegistrationEnabled) {
        this.externalRegistrationEnabled = externalRegistrationEnabled;
    }

    /**
     * 
     * @return
     *     The contentCoCreationEnabled
     */
    public Boolean getContentCoCreationEnabled() {
        return contentCoCreationEnabled;
    }

    /**
     * 
     * @param contentCoCreationEnabled
     *     The contentCoCreationEnabled
     */
    public void setContentCoCreationEnabled(Boolean contentCoCreationEnabled) {
        this.contentCoCreationEnabled = contentCoCreationEnabled;
    }

    /**
     * 
     * @return
     *     The socialMediaStatusUpdateEnabled
     */
    public Boolean getSocialMediaStatusUpdateEnabled() {
        return socialMediaStatusUpdateEnabled;
    }

    /**
     * 
     * @param socialMediaStatusUpdateEnabled
     *     The socialMediaStatusUpdateEnabled
     */
    public void setSocialMediaStatusUpdateEnabled(Boolean socialMediaStatusUpdateEnabled) {
        this.socialMediaStatusUpdateEnabled = socialMediaStatusUpdateEnabled;
    }

    /**
     * 
     * @return
     *     The contentEditable
     */
    public Boolean getContentEditable() {
        return contentEditable;
    }

    /**
     * 
     * @param contentEditable
     *     The contentEditable
     */
    public void setContentEditable(Boolean contentEditable) {
        this.contentEditable = contentEditable;
    }

}
