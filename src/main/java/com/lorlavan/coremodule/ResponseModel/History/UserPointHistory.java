/*
 * Holds one point-history record that Gson fills from JSON. The record has the action's numeric
 * type and its string form, the date and time as raw strings, the user id and the record's "_id".
 * It also has a set of nested property objects, each read from the JSON object under its own key.
 * A nested field whose key is absent or null stays null, and nothing here checks which nested
 * object belongs with which actionType, so callers must null-check each one. The getters and
 * setters only pass values through.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPointHistory {


    /**
     * actionType and actionTypeString are both copied straight from the JSON. Setting one through
     * its setter does not update the other, so the two can disagree after a manual change.
     */
    @SerializedName("actionType")
    @Expose
    private Integer actionType;
    @SerializedName("actionTypeString")
    @Expose
    private String actionTypeString;
    /**
     * time and date are kept as separate raw strings, and this class never combines or parses
     * them.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * userId is an Integer, so it is null when the JSON omits it.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * The "_id" key maps to the id field, the same convention as in UserBlurbInbox and UserPost.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @Expose
    @SerializedName("dailyDigestMailProperties")
    private DailyDigestMailProperties dailyDigestMailProperties;

    @Expose
    @SerializedName("accountConnectionProperties")
    private AccountConnectionProperties accountConnectionProperties;
    @Expose
    @SerializedName("suggestedBlurbApprovalProperties")
    private SuggestedBlurbApprovalProperties suggestedBlurbApprovalProperties;

    @Expose
    @SerializedName("conversionProperties")
    private ConversionProperties conversionProperties;

    @Expose
    @SerializedName("socialMediaShareProperties")
    private SocialMediaShareProperties socialMediaShareProperties;


    /**
     * Like the other nested fields, clickProperties is left null by Gson when the JSON has no
     * clickProperties key or the value is null.
     */
    @Expose
    @SerializedName("clickProperties")
    private ClickProperties clickProperties;


    @Expose
    @SerializedName("continuousPostingProperties")
    private ContinuousPostingProperties continuousPostingProperties;

    @Expose
    @SerializedName("socialMediaEngagementsProperties")
    private SocialMediaEngagementsProperties socialMediaEngagementsProperties;

    @Expose
    @SerializedName("suggestedUserRegistrationProperties")
    private SuggestedUserRegistrationProperties suggestedUserRegistrationProperties;
    @Expose
    @SerializedName("suggestedUserApprovalProperties")
    private SuggestedUserApprovalProperties suggestedUserApprovalProperties;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This returns an Integer. Compare it with equals or unbox it after a null check, because ==
     * on two Integer objects compares identity: it is only reliable inside the cached range -128
     * to 127, so two Integers both holding 200 may not be ==.
     */
    public Integer getActionType() {
        return actionType;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public String getActionTypeString() {
        return actionTypeString;
    }

    public void setActionTypeString(String actionTypeString) {
        this.actionTypeString = actionTypeString;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * The stored reference itself is returned, not a copy, so changes made through it are seen by
     * this record.
     */
    public DailyDigestMailProperties getDailyDigestMailProperties() {
        return dailyDigestMailProperties;
    }

    public void setDailyDigestMailProperties(DailyDigestMailProperties dailyDigestMailProperties) {
        this.dailyDigestMailProperties = dailyDigestMailProperties;
    }

    public AccountConnectionProperties getAccountConnectionProperties() {
        return accountConnectionProperties;
    }

    public void setAccountConnectionProperties(AccountConnectionProperties accountConnectionProperties) {
        this.accountConnectionProperties = accountConnectionProperties;
    }

    public SuggestedBlurbApprovalProperties getSuggestedBlurbApprovalProperties() {
        return suggestedBlurbApprovalProperties;
    }

    public void setSuggestedBlurbApprovalProperties(SuggestedBlurbApprovalProperties suggestedBlurbApprovalProperties) {
        this.suggestedBlurbApprovalProperties = suggestedBlurbApprovalProperties;
    }

    public SocialMediaShareProperties getSocialMediaShareProperties() {
        return socialMediaShareProperties;
    }

    public void setSocialMediaShareProperties(SocialMediaShareProperties socialMediaShareProperties) {
        this.socialMediaShareProperties = socialMediaShareProperties;
    }

    public ContinuousPostingProperties getContinuousPostingProperties() {
        return continuousPostingProperties;
    }

    public void setContinuousPostingProperties(ContinuousPostingProperties continuousPostingProperties) {
        this.continuousPostingProperties = continuousPostingProperties;
    }

    public SocialMediaEngagementsProperties getSocialMediaEngagementsProperties() {
        return socialMediaEngagementsProperties;
    }

    public void setSocialMediaEngagementsProperties(SocialMediaEngagementsProperties socialMediaEngagementsProperties) {
        this.socialMediaEngagementsProperties = socialMediaEngagementsProperties;
    }

    public SuggestedUserRegistrationProperties getSuggestedUserRegistrationProperties() {
        return suggestedUserRegistrationProperties;
    }

    public void setSuggestedUserRegistrationProperties(SuggestedUserRegistrationProperties suggestedUserRegistrationProperties) {
        this.suggestedUserRegistrationProperties = suggestedUserRegistrationProperties;
    }

    public SuggestedUserApprovalProperties getSuggestedUserApprovalProperties() {
        return suggestedUserApprovalProperties;
    }

    public void setSuggestedUserApprovalProperties(SuggestedUserApprovalProperties suggestedUserApprovalProperties) {
        this.suggestedUserApprovalProperties = suggestedUserApprovalProperties;
    }

    /**
     * clickProperties and conversionProperties have their accessors at the end, after the other
     * nested types. Their behaviour matches the rest.
     */
    public ClickProperties getClickProperties() {
        return clickProperties;
    }

    public void setClickProperties(ClickProperties clickProperties) {
        this.clickProperties = clickProperties;
    }

    public ConversionProperties getConversionProperties() {
        return conversionProperties;
    }

    public void setConversionProperties(ConversionProperties conversionProperties) {
        this.conversionProperties = conversionProperties;
    }
}
