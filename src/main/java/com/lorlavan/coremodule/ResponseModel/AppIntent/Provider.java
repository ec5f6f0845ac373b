/*
 * Describes one share provider as returned in JSON: a numeric id and names, launch data for apps
 * (an iOS app scheme, a package name and a bundlleId), icon and share URL strings, per-platform
 * enable flags and priorities, and an archived flag. Gson fills the fields from the keys in
 * @SerializedName, and the accessors only read and write them, applying no defaults or checks.
 */
package com.lorlavan.coremodule.ResponseModel.AppIntent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Provider {

    @SerializedName("providerId")
    @Expose
    private Integer providerId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("appSchemeIOS")
    @Expose
    private String appSchemeIOS;
    @SerializedName("packageName")
    @Expose
    private String packageName;
    /**
     * The JSON key is spelled bundlleId, exactly as the field is; changing that string would stop
     * the value from being read from existing responses.
     */
    @SerializedName("bundlleId")
    @Expose
    private String bundlleId;
    @SerializedName("iconFontWeb")
    @Expose
    private String iconFontWeb;
    @SerializedName("iconUrlMobile")
    @Expose
    private String iconUrlMobile;
    @SerializedName("shareUrl")
    @Expose
    private String shareUrl;
    /**
     * The Boolean flags are boxed, so a missing key gives null, and writing if
     * (p.getIsEnabledMobile()) then throws NullPointerException; Boolean.TRUE.equals(...) treats
     * null as false.
     */
    @SerializedName("isEnabledMobile")
    @Expose
    private Boolean isEnabledMobile;
    @SerializedName("isEnabledWeb")
    @Expose
    private Boolean isEnabledWeb;
    /**
     * Priorities are boxed Integers that may be null, so a comparator ordering providers by
     * priorityWeb or priorityMobile has to place nulls explicitly, for example with
     * Comparator.nullsLast.
     */
    @SerializedName("priorityWeb")
    @Expose
    private Integer priorityWeb;
    @SerializedName("priorityMobile")
    @Expose
    private Integer priorityMobile;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("isArchived")
    @Expose
    private Boolean isArchived;


    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppSchemeIOS() {
        return appSchemeIOS;
    }

    public void setAppSchemeIOS(String appSchemeIOS) {
        this.appSchemeIOS = appSchemeIOS;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBundlleId() {
        return bundlleId;
    }

    public void setBundlleId(String bundlleId) {
        this.bundlleId = bundlleId;
    }

    public String getIconFontWeb() {
        return iconFontWeb;
    }

    public void setIconFontWeb(String iconFontWeb) {
        this.iconFontWeb = iconFontWeb;
    }

    public String getIconUrlMobile() {
        return iconUrlMobile;
    }

    public void setIconUrlMobile(String iconUrlMobile) {
        this.iconUrlMobile = iconUrlMobile;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Getter names keep the field's is prefix, giving getIsEnabledMobile rather than
     * isEnabledMobile; Gson does not use them, since it reads fields.
     */
    public Boolean getIsEnabledMobile() {
        return isEnabledMobile;
    }

    public void setIsEnabledMobile(Boolean isEnabledMobile) {
        this.isEnabledMobile = isEnabledMobile;
    }

    public Boolean getIsEnabledWeb() {
        return isEnabledWeb;
    }

    public void setIsEnabledWeb(Boolean isEnabledWeb) {
        this.isEnabledWeb = isEnabledWeb;
    }

    public Integer getPriorityWeb() {
        return priorityWeb;
    }

    public void setPriorityWeb(Integer priorityWeb) {
        this.priorityWeb = priorityWeb;
    }

    public Integer getPriorityMobile() {
        return priorityMobile;
    }

    public void setPriorityMobile(Integer priorityMobile) {
        this.priorityMobile = priorityMobile;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        // Stores the flag unchanged, including null.
        this.isArchived = isArchived;
    }
}
