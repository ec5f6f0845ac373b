/*
 * Holds a settings payload that Gson fills from JSON, with each @SerializedName value naming the
 * JSON key a field is read from and written to. The class adds no logic beyond getters and
 * setters. Nested objects come from other response-model packages. The timezone appears twice, as
 * a full Timezone object and as a separate id string, and the two are stored and set
 * independently. Boxed types mean any key missing from the JSON leaves its field null.
 */
package com.lorlavan.coremodule.ResponseModel.Settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.ResponseModel.InstantShare.FeatureToggles;
import com.lorlavan.coremodule.ResponseModel.InstantShare.ScheduleSettings;
import com.lorlavan.coremodule.ResponseModel.Profile.AppConfigurations;
import com.lorlavan.coremodule.ResponseModel.Profile.ConnectedAccount;

import java.util.ArrayList;
import java.util.List;

public class Settings {


    @SerializedName("appConfigurations")
    @Expose
    private AppConfigurations appConfigurations;
    @SerializedName("featureToggles")
    @Expose
    private FeatureToggles featureToggles;
    @SerializedName("scheduleSettings")
    @Expose
    private ScheduleSettings scheduleSettings;
    /**
     * Kept as a boxed Integer with no unit or range check; it is null when the key is absent, so
     * unboxing it to int throws NullPointerException.
     */
    @SerializedName("scheduleInterval")
    @Expose
    private Integer scheduleInterval;
    /**
     * The three provider flags come from their own keys and are not derived from
     * connectedAccounts, so they can disagree with that list.
     */
    @SerializedName("isTwitterConnected")
    @Expose
    private Boolean isTwitterConnected;
    @SerializedName("isFacebookConnected")
    @Expose
    private Boolean isFacebookConnected;
    @SerializedName("isLinkedInConnected")
    @Expose
    private Boolean isLinkedInConnected;
    /**
     * The initializer runs because Gson builds this class through its no-argument constructor, so
     * a missing key leaves an empty list; an explicit JSON null or setConnectedAccounts(null)
     * replaces it with null.
     */
    @SerializedName("connectedAccounts")
    @Expose
    private List<ConnectedAccount> connectedAccounts = new ArrayList<>();

    @SerializedName("digestMailEnabled")
    @Expose
    private Boolean digestMailEnabled;
    @SerializedName("timezone")
    @Expose
    private Timezone timezone;
    @SerializedName("timezoneId")
    @Expose
    private String timezoneId;

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public Timezone getTimezone() {
        return timezone;
    }

    public void setTimezone(Timezone timezone) {
        this.timezone = timezone;
    }

    public Boolean getDigestMailEnabled() {
        return digestMailEnabled;
    }

    public void setDigestMailEnabled(Boolean digestMailEnabled) {
        this.digestMailEnabled = digestMailEnabled;
    }

    /**
     * Returns the stored list itself, so callers that add or remove accounts change this object.
     */
    public List<ConnectedAccount> getConnectedAccounts() {
        return connectedAccounts;
    }

    public void setConnectedAccounts(List<ConnectedAccount> connectedAccounts) {
        this.connectedAccounts = connectedAccounts;
    }

    public Boolean getIsTwitterConnected() {
        return isTwitterConnected;
    }

    public void setIsTwitterConnected(Boolean isTwitterConnected) {
        this.isTwitterConnected = isTwitterConnected;
    }

    public Boolean getIsFacebookConnected() {
        return isFacebookConnected;
    }

    public void setIsFacebookConnected(Boolean isFacebookConnected) {
        this.isFacebookConnected = isFacebookConnected;
    }

    public Boolean getIsLinkedInConnected() {
        return isLinkedInConnected;
    }

    public void setIsLinkedInConnected(Boolean isLinkedInConnected) {
        this.isLinkedInConnected = isLinkedInConnected;
    }

    public Integer getScheduleInterval() {
        return scheduleInterval;
    }

    public void setScheduleInterval(Integer scheduleInterval) {
        this.scheduleInterval = scheduleInterval;
    }

    public AppConfigurations getAppConfigurations() {
        return appConfigurations;
    }

    public void setAppConfigurations(AppConfigurations appConfigurations) {
        this.appConfigurations = appConfigurations;
    }

    public FeatureToggles getFeatureToggles() {
        return featureToggles;
    }

    public void setFeatureToggles(FeatureToggles featureToggles) {
        this.featureToggles = featureToggles;
    }

    public ScheduleSettings getScheduleSettings() {
        return scheduleSettings;
    }

    public void setScheduleSettings(ScheduleSettings scheduleSettings) {
        this.scheduleSettings = scheduleSettings;
    }

}
