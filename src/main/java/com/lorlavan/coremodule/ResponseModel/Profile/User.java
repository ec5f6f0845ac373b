/*
 * Models a user profile as Gson fills it from JSON, with each field bound to the key in its
 * @SerializedName. Nested objects such as app configurations, engagements, shares, connected
 * accounts and the timezone are parsed into their own classes. Apart from getUserPointsInteger,
 * every method reads or writes one field with no checks or conversion. Boxed field types mean a
 * key absent from the payload leaves null, and callers must handle that before unboxing.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.ResponseModel.Settings.Timezone;

import java.util.ArrayList;
import java.util.List;

public class User {

    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a string, a map for an
     * object, a list for an array, or a Double for any number.
     */
    @SerializedName("department")
    @Expose
    private Object department;
    @SerializedName("digestMailEnabled")
    @Expose
    private Boolean digestMailEnabled;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("rank")
    @Expose
    private String rank;
    /**
     * Numbers are read into Float, so values beyond about seven significant digits lose precision.
     */
    @SerializedName("mediaValue")
    @Expose
    private Float mediaValue;
    @SerializedName("scheduleInterval")
    @Expose
    private Integer scheduleInterval;
    /**
     * Held apart from the timezone object below; setting one does not update the other.
     */
    @SerializedName("timezoneId")
    @Expose
    private String timezoneId;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    @SerializedName("userPoints")
    @Expose
    private Float userPoints;
    @SerializedName("rewardPoints")
    @Expose
    private Float rewardPoints;
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;
    @SerializedName("company")
    @Expose
    private String company;
    /**
     * Stored as sent and kept separate from the shares object; no count is derived from it here.
     */
    @SerializedName("totalShares")
    @Expose
    private Integer totalShares;
    /**
     * Starts as an empty list, so when Gson builds the object through its no-argument constructor
     * and the key is absent, the getter returns an empty list instead of null; a JSON null or
     * setConnectedAccounts(null) still leaves null.
     */
    @SerializedName("connectedAccounts")
    @Expose
    private List<ConnectedAccount> connectedAccounts = new ArrayList<ConnectedAccount>();
    /**
     * A separate key from the total inside engagements; the two are neither compared nor kept in
     * step here.
     */
    @SerializedName("totalEngagement")
    @Expose
    private Integer totalEngagement;
    @SerializedName("appConfigurations")
    @Expose
    private AppConfigurations appConfigurations;
    @SerializedName("engagements")
    @Expose
    private Engagements engagements;
    @SerializedName("shares")
    @Expose
    private Shares shares;
    /**
     * These three flags are separate from connectedAccounts; nothing here derives one from the
     * other.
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
     * Stored beside roleName with no lookup between the two; both come straight from the payload.
     */
    @SerializedName("roleId")
    @Expose
    private Integer roleId;
    @SerializedName("isAdvocateInvite")
    @Expose
    private Boolean isAdvocateInvite;
    @SerializedName("earnedBadgeCount")
    @Expose
    private Integer earnedBadgeCount;
    /**
     * Kept as the raw string from the payload; no date parsing happens in this class.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("timezone")
    @Expose
    private Timezone timezone;

    /**
     * Returns the field itself rather than a copy, so adding to the returned list changes this
     * user's state.
     */
    public List<ConnectedAccount> getConnectedAccounts() {
        return connectedAccounts;
    }

    /**
     * Replaces the reference outright; a null argument makes getConnectedAccounts return null.
     */
    public void setConnectedAccounts(List<ConnectedAccount> connectedAccounts) {
        this.connectedAccounts = connectedAccounts;
    }

    public Engagements getEngagements() {
        return engagements;
    }

    public void setEngagements(Engagements engagements) {
        this.engagements = engagements;
    }

    public Shares getShares() {
        return shares;
    }

    public void setShares(Shares shares) {
        this.shares = shares;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Object getDepartment() {
        return department;
    }

    public void setDepartment(Object department) {
        this.department = department;
    }

    public Boolean getDigestMailEnabled() {
        return digestMailEnabled;
    }

    public void setDigestMailEnabled(Boolean digestMailEnabled) {
        this.digestMailEnabled = digestMailEnabled;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public Integer getScheduleInterval() {
        return scheduleInterval;
    }

    public void setScheduleInterval(Integer scheduleInterval) {
        this.scheduleInterval = scheduleInterval;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public Float getMediaValue() {
        return mediaValue;
    }

    public void setMediaValue(Float mediaValue) {
        this.mediaValue = mediaValue;
    }

    public Float getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(Float userPoints) {
        this.userPoints = userPoints;
    }

    /**
     * Rounds the Float points to the nearest whole number with Math.round, which adds 0.5 and
     * floors: 12.4 gives 12, 12.5 gives 13 and -2.5 gives -2. NaN gives 0, and values past the int
     * range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public Integer getUserPointsInteger() {
        Integer userPointsInt = 0;
        try {
            // Unboxing a null userPoints throws NullPointerException here, and the catch below
            // swallows it so the preset 0 is returned; any other exception would also fall back to
            // 0.
            userPointsInt = Math.round(userPoints);
        } catch (Exception ex) {
            // missing userPoints yields 0
        }
        return userPointsInt;
    }

    public Float getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(Float rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public Integer getTotalShares() {
        return totalShares;
    }

    public void setTotalShares(Integer totalShares) {
        this.totalShares = totalShares;
    }

    public Integer getTotalEngagement() {
        return totalEngagement;
    }

    public void setTotalEngagement(Integer totalEngagement) {
        this.totalEngagement = totalEngagement;
    }

    public AppConfigurations getAppConfigurations() {
        return appConfigurations;
    }

    public void setAppConfigurations(AppConfigurations appConfigurations) {
        this.appConfigurations = appConfigurations;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Timezone getTimezone() {
        return timezone;
    }

    public void setTimezone(Timezone timezone) {
        this.timezone = timezone;
    }

    /**
     * Returns the boxed value, so null means the key was missing from the payload rather than a
     * false flag.
     */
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

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Boolean getIsAdvocateInvite() {
        return isAdvocateInvite;
    }

    public void setIsAdvocateInvite(Boolean isAdvocateInvite) {
        this.isAdvocateInvite = isAdvocateInvite;
    }

    public Integer getEarnedBadgeCount() {
        return earnedBadgeCount;
    }

    public void setEarnedBadgeCount(Integer earnedBadgeCount) {
        this.earnedBadgeCount = earnedBadgeCount;
    }
}
