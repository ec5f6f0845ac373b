/*
 * Gson model of the tenant settings response: API endpoint, app keys, YouTube accounts and
 * connection flag, roles, app, notification hub, redirection and password configuration, support
 * email, and a status and message. ProfileModel stores it as JSON in the profile table and parses
 * it back in getValueFromCursor and getAppSettings.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TenantSettingsModel {

    @SerializedName("apiEndpoint")
    @Expose
    private String apiEndpoint;
    @SerializedName("appKeys")
    @Expose
    private AppKeys appKeys;
    /**
     * The empty-list initializer survives when the key is absent from parsed JSON, since Gson
     * builds the object through the no-arg constructor; an explicit JSON null sets the field to
     * null.
     */
    @SerializedName("youTubeAccounts")
    @Expose
    private List<YouTubeAccount> youTubeAccounts = new ArrayList<YouTubeAccount>();
    /**
     * Boxed Boolean, so it is null, not false, when the key is missing.
     */
    @SerializedName("isYouTubeAccountConnected")
    @Expose
    private Boolean isYouTubeAccountConnected;
    @SerializedName("roles")
    @Expose
    private List<String> roles = new ArrayList<String>();
    @SerializedName("appConfigurations")
    @Expose
    private AppConfiguration appConfigurations;
    @SerializedName("azureNotificationHubConfig")
    @Expose
    private AzureNotificationHubConfig azureNotificationHubConfig;
    @SerializedName("redirectionConfig")
    @Expose
    private RedirectionConfig redirectionConfig;
    @SerializedName("supportEmail")
    @Expose
    private String supportEmail;
    @SerializedName("passwordConfiguration")
    @Expose
    private PasswordConfiguration passwordConfiguration;
    /**
     * The status and message fields go with the settings payload and are stored in the same JSON
     * column.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;


    public AppKeys getAppKeys() {
        return appKeys;
    }

    public void setAppKeys(AppKeys appKeys) {
        this.appKeys = appKeys;
    }

    /**
     * Returns the internal list itself, so changes the caller makes show up in this object and in
     * any JSON written from it later.
     */
    public List<String> getRoles() {
        return roles;
    }

    /**
     * Stores the given reference without copying it; passing null leaves the field null.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public AppConfiguration getAppConfigurations() {
        return appConfigurations;
    }

    public void setAppConfigurations(AppConfiguration appConfigurations) {
        this.appConfigurations = appConfigurations;
    }

    public List<YouTubeAccount> getYouTubeAccounts() {
        return youTubeAccounts;
    }

    public void setYouTubeAccounts(List<YouTubeAccount> youTubeAccounts) {
        this.youTubeAccounts = youTubeAccounts;
    }

    public Boolean getIsYouTubeAccountConnected() {
        return isYouTubeAccountConnected;
    }

    public void setIsYouTubeAccountConnected(Boolean isYouTubeAccountConnected) {
        this.isYouTubeAccountConnected = isYouTubeAccountConnected;
    }

    public AzureNotificationHubConfig getAzureNotificationHubConfig() {
        return azureNotificationHubConfig;
    }

    public void setAzureNotificationHubConfig(AzureNotificationHubConfig azureNotificationHubConfig) {
        this.azureNotificationHubConfig = azureNotificationHubConfig;
    }

    public RedirectionConfig getRedirectionConfig() {
        return redirectionConfig;
    }

    public void setRedirectionConfig(RedirectionConfig redirectionConfig) {
        this.redirectionConfig = redirectionConfig;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }
    public PasswordConfiguration getPasswordConfiguration() {
        return passwordConfiguration;
    }

    public void setPasswordConfiguration(PasswordConfiguration passwordConfiguration) {
        this.passwordConfiguration = passwordConfiguration;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }


}
