/*
 * Holds password policy settings and the user's password state as parsed from JSON: whether
 * complexity and expiry rules apply, their level and day count, and flags about expiry, complexity
 * changes and whether an update prompt should show. All ten fields are nullable wrappers or
 * Strings that stay null when their key is missing. Gson fills the fields directly, so the
 * accessor names have no effect on the JSON keys, which come only from @SerializedName.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordConfiguration {

    /**
     * The Java field keeps the is prefix of its JSON key, so the getter becomes
     * getIsPasswordComplexityEnabled rather than isPasswordComplexityEnabled.
     */
    @SerializedName("isPasswordComplexityEnabled")
    @Expose
    private Boolean isPasswordComplexityEnabled;
    @SerializedName("isPasswordExpiryEnabled")
    @Expose
    private Boolean isPasswordExpiryEnabled;
    /**
     * An Integer count of days held as received; no range check is made, and null means the key
     * was absent.
     */
    @SerializedName("passwordExpiryDays")
    @Expose
    private Integer passwordExpiryDays;
    /**
     * Numeric level as sent; this class attaches no meaning to particular values.
     */
    @SerializedName("passwordComplexityLevel")
    @Expose
    private Integer passwordComplexityLevel;
    @SerializedName("showPasswordUpdate")
    @Expose
    private Boolean showPasswordUpdate;
    /**
     * Both date fields are unparsed Strings; nothing in this class compares them or derives expiry
     * from passwordUpdatedDate and passwordExpiryDays.
     */
    @SerializedName("passwordUpdatedDate")
    @Expose
    private String passwordUpdatedDate;
    @SerializedName("passwordComplexityChangeDate")
    @Expose
    private String passwordComplexityChangeDate;
    /**
     * isPasswordExpired arrives as its own flag, separate from isPasswordExpiryEnabled and the day
     * count, and this class never derives one from the others.
     */
    @SerializedName("isPasswordExpired")
    @Expose
    private Boolean isPasswordExpired;
    @SerializedName("isPasswordComplexityChanged")
    @Expose
    private Boolean isPasswordComplexityChanged;
    @SerializedName("hasNoUserPasswordComplexitySet")
    @Expose
    private Boolean hasNoUserPasswordComplexitySet;

    /**
     * @return The isPasswordComplexityEnabled
     */
    public Boolean getIsPasswordComplexityEnabled() {
        // Returns the Boolean wrapper, which may be null; use Boolean.TRUE.equals rather than
        // unboxing in a condition.
        return isPasswordComplexityEnabled;
    }

    /**
     * @param isPasswordComplexityEnabled The isPasswordComplexityEnabled
     */
    public void setIsPasswordComplexityEnabled(Boolean isPasswordComplexityEnabled) {
        this.isPasswordComplexityEnabled = isPasswordComplexityEnabled;
    }

    /**
     * @return The isPasswordExpiryEnabled
     */
    public Boolean getIsPasswordExpiryEnabled() {
        return isPasswordExpiryEnabled;
    }

    /**
     * @param isPasswordExpiryEnabled The isPasswordExpiryEnabled
     */
    public void setIsPasswordExpiryEnabled(Boolean isPasswordExpiryEnabled) {
        this.isPasswordExpiryEnabled = isPasswordExpiryEnabled;
    }

    /**
     * @return The passwordExpiryDays
     */
    public Integer getPasswordExpiryDays() {
        // Unboxing a null result to int throws a NullPointerException.
        return passwordExpiryDays;
    }

    /**
     * @param passwordExpiryDays The passwordExpiryDays
     */
    public void setPasswordExpiryDays(Integer passwordExpiryDays) {
        this.passwordExpiryDays = passwordExpiryDays;
    }

    /**
     * @return The passwordComplexityLevel
     */
    public Integer getPasswordComplexityLevel() {
        return passwordComplexityLevel;
    }

    /**
     * @param passwordComplexityLevel The passwordComplexityLevel
     */
    public void setPasswordComplexityLevel(Integer passwordComplexityLevel) {
        this.passwordComplexityLevel = passwordComplexityLevel;
    }

    /**
     * @return The showPasswordUpdate
     */
    public Boolean getShowPasswordUpdate() {
        return showPasswordUpdate;
    }

    /**
     * @param showPasswordUpdate The showPasswordUpdate
     */
    public void setShowPasswordUpdate(Boolean showPasswordUpdate) {
        this.showPasswordUpdate = showPasswordUpdate;
    }

    /**
     * @return The passwordUpdatedDate
     */
    public String getPasswordUpdatedDate() {
        return passwordUpdatedDate;
    }

    /**
     * @param passwordUpdatedDate The passwordUpdatedDate
     */
    public void setPasswordUpdatedDate(String passwordUpdatedDate) {
        this.passwordUpdatedDate = passwordUpdatedDate;
    }

    /**
     * @return The passwordComplexityChangeDate
     */
    public String getPasswordComplexityChangeDate() {
        return passwordComplexityChangeDate;
    }

    /**
     * @param passwordComplexityChangeDate The passwordComplexityChangeDate
     */
    public void setPasswordComplexityChangeDate(String passwordComplexityChangeDate) {
        this.passwordComplexityChangeDate = passwordComplexityChangeDate;
    }

    /**
     * @return The isPasswordExpired
     */
    public Boolean getIsPasswordExpired() {
        return isPasswordExpired;
    }

    /**
     * @param isPasswordExpired The isPasswordExpired
     */
    public void setIsPasswordExpired(Boolean isPasswordExpired) {
        this.isPasswordExpired = isPasswordExpired;
    }

    /**
     * @return The isPasswordComplexityChanged
     */
    public Boolean getIsPasswordComplexityChanged() {
        return isPasswordComplexityChanged;
    }

    /**
     * @param isPasswordComplexityChanged The isPasswordComplexityChanged
     */
    public void setIsPasswordComplexityChanged(Boolean isPasswordComplexityChanged) {
        this.isPasswordComplexityChanged = isPasswordComplexityChanged;
    }

    /**
     * @return The hasNoUserPasswordComplexitySet
     */
    public Boolean getHasNoUserPasswordComplexitySet() {
        // Like the other getters, returns exactly what Gson or the setter stored, with no
        // defaulting.
        return hasNoUserPasswordComplexitySet;
    }

    /**
     * @param hasNoUserPasswordComplexitySet The hasNoUserPasswordComplexitySet
     */
    public void setHasNoUserPasswordComplexitySet(Boolean hasNoUserPasswordComplexitySet) {
        this.hasNoUserPasswordComplexitySet = hasNoUserPasswordComplexitySet;
    }
}
