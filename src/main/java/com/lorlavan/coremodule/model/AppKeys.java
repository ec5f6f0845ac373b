/*
 * Carries per-provider application keys and secrets plus LinkedIn endpoint and scope strings, all
 * deserialized from JSON by Gson into private String fields. Values are stored exactly as
 * received: nothing here trims, validates or combines them, and any field whose key is missing
 * stays null. Gson writes the fields directly, so the accessors matter only to callers.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppKeys {

    /**
     * JSON key matching is case-sensitive: this key spells Appkey with a lower-case k, while the
     * LinkedIn and Google keys use AppKey, so each annotation must match the incoming spelling
     * exactly.
     */
    @SerializedName("fbAppkey")
    @Expose
    private String fbAppkey;
    @SerializedName("fbAppSecret")
    @Expose
    private String fbAppSecret;
    @SerializedName("twitterAppkey")
    @Expose
    private String twitterAppkey;
    @SerializedName("twitterAppSecret")
    @Expose
    private String twitterAppSecret;
    @SerializedName("linkedInAppKey")
    @Expose
    private String linkedInAppKey;
    @SerializedName("linkedInAppSecret")
    @Expose
    private String linkedInAppSecret;
    @SerializedName("googleAppKey")
    @Expose
    private String googleAppKey;
    @SerializedName("googleAppSecret")
    @Expose
    private String googleAppSecret;
    @Expose
    private String tumblrAppKey;
    @SerializedName("tumblrAppSecret")
    @Expose
    private String tumblrAppSecret;
    /**
     * The three LinkedIn endpoint fields hold their strings as given; no parsing or joining with
     * the key or scope happens in this class.
     */
    @SerializedName("linkedInCodeEndPoint")
    @Expose
    private String linkedInCodeEndPoint;
    @SerializedName("linkedInAccessTokenEndPoint")
    @Expose
    private String linkedInAccessTokenEndPoint;
    @SerializedName("linkedInProfileEndPoint")
    @Expose
    private String linkedInProfileEndPoint;
    /**
     * Kept as a single String exactly as received, with no splitting into separate scope values.
     */
    @SerializedName("linkedInScope")
    @Expose
    private String linkedInScope;

    /**
     * @return The fbAppkey
     */
    public String getFbAppkey() {
        // Returns null when fbAppkey was missing from the JSON; callers need a null check before
        // use.
        return fbAppkey;
    }

    /**
     * @param fbAppkey The fbAppkey
     */
    public void setFbAppkey(String fbAppkey) {
        // Setters only assign the field; serializing this object afterwards writes the new value
        // under the annotated key.
        this.fbAppkey = fbAppkey;
    }

    /**
     * @return The fbAppSecret
     */
    public String getFbAppSecret() {
        return fbAppSecret;
    }

    /**
     * @param fbAppSecret The fbAppSecret
     */
    public void setFbAppSecret(String fbAppSecret) {
        this.fbAppSecret = fbAppSecret;
    }

    /**
     * @return The twitterAppkey
     */
    public String getTwitterAppkey() {
        return twitterAppkey;
    }

    /**
     * @param twitterAppkey The twitterAppkey
     */
    public void setTwitterAppkey(String twitterAppkey) {
        this.twitterAppkey = twitterAppkey;
    }

    /**
     * @return The twitterAppSecret
     */
    public String getTwitterAppSecret() {
        return twitterAppSecret;
    }

    /**
     * @param twitterAppSecret The twitterAppSecret
     */
    public void setTwitterAppSecret(String twitterAppSecret) {
        this.twitterAppSecret = twitterAppSecret;
    }

    /**
     * @return The linkedInAppKey
     */
    public String getLinkedInAppKey() {
        return linkedInAppKey;
    }

    /**
     * @param linkedInAppKey The linkedInAppKey
     */
    public void setLinkedInAppKey(String linkedInAppKey) {
        this.linkedInAppKey = linkedInAppKey;
    }

    /**
     * @return The linkedInAppSecret
     */
    public String getLinkedInAppSecret() {
        return linkedInAppSecret;
    }

    /**
     * @param linkedInAppSecret The linkedInAppSecret
     */
    public void setLinkedInAppSecret(String linkedInAppSecret) {
        this.linkedInAppSecret = linkedInAppSecret;
    }

    /**
     * @return The googleAppKey
     */
    public String getGoogleAppKey() {
        return googleAppKey;
    }

    /**
     * @param googleAppKey The googleAppKey
     */
    public void setGoogleAppKey(String googleAppKey) {
        this.googleAppKey = googleAppKey;
    }

    /**
     * @return The googleAppSecret
     */
    public String getGoogleAppSecret() {
        return googleAppSecret;
    }

    /**
     * @param googleAppSecret The googleAppSecret
     */
    public void setGoogleAppSecret(String googleAppSecret) {
        this.googleAppSecret = googleAppSecret;
    }

    /**
     * @return The tumblrAppKey
     */
    public String getTumblrAppKey() {
        return tumblrAppKey;
    }

    /**
     * @param tumblrAppKey The tumblrAppKey
     */
    public void setTumblrAppKey(String tumblrAppKey) {
        this.tumblrAppKey = tumblrAppKey;
    }

    /**
     * @return The tumblrAppSecret
     */
    public String getTumblrAppSecret() {
        return tumblrAppSecret;
    }

    /**
     * @param tumblrAppSecret The tumblrAppSecret
     */
    public void setTumblrAppSecret(String tumblrAppSecret) {
        this.tumblrAppSecret = tumblrAppSecret;
    }


    /**
     * @return The linkedInScope
     */
    public String getLinkedInScope() {
        return linkedInScope;
    }

    /**
     * @param ln_scope The ln_scope
     */
    public void setLinkedInScope(String ln_scope) {
        // The parameter name differs from the field, so the value set here is what
        // getLinkedInScope returns and what is serialized under linkedInScope.
        this.linkedInScope = ln_scope;
    }


    /**
     * @return The linkedInCodeEndPoint
     */
    public String getLinkedInCodeEndPoint() {
        return linkedInCodeEndPoint;
    }

    /**
     * @param ln_code_end_point The ln_code_end_point
     */
    public void setLinkedInCodeEndPoint(String ln_code_end_point) {
        this.linkedInCodeEndPoint = ln_code_end_point;
    }

    /**
     * @return The linkedInAccessTokenEndPoint
     */
    public String getLinkedInAccessTokenEndPoint() {
        return linkedInAccessTokenEndPoint;
    }

    /**
     * @param ln_access_token_end_point The ln_access_token_end_point
     */
    public void setLinkedInAccessTokenEndPoint(String ln_access_token_end_point) {
        this.linkedInAccessTokenEndPoint = ln_access_token_end_point;
    }


    /**
     * @return The linkedInProfileEndPoint
     */
    public String getLinkedInProfileEndPoint() {
        // Like the other endpoint getters, returns null until either Gson fills the field or
        // setLinkedInProfileEndPoint is called.
        return linkedInProfileEndPoint;
    }

    /**
     * @param ln_profile_end_point The ln_profile_end_point
     */
    public void setLinkedInProfileEndPoint(String ln_profile_end_point) {
        this.linkedInProfileEndPoint = ln_profile_end_point;
    }


}
