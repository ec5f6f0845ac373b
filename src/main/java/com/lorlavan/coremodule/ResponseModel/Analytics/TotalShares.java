package com.lorlavan.coremodule.ResponseModel.Analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Per-channel share counts plus a total. Nothing here derives total from the channel fields or
 * checks that they add up. Each field holds only what the JSON carried, and a missing key gives
 * null, not zero.
 */
public class TotalShares {

    /**
     * Summing these counts needs null handling for each one, since unboxing a null Integer throws
     * NullPointerException.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("facebook")
    @Expose
    private Integer facebook;
    @SerializedName("twitter")
    @Expose
    private Integer twitter;
    @SerializedName("linkedIn")
    @Expose
    private Integer linkedIn;
    /**
     * Gson matches the key character for character against the payload. It must stay exactly as
     * written, even if the Java field or its accessors are renamed.
     */
    @SerializedName("instgram")
    @Expose
    private Integer instgram;
    @SerializedName("whatsapp")
    @Expose
    private Integer whatsapp;

    @SerializedName("skype")
    @Expose
    private Integer skype;
    @SerializedName("pinterest")
    @Expose
    private Integer pinterest;
    @SerializedName("googleplus")
    @Expose
    private Integer googleplus;
    @SerializedName("tumblr")
    @Expose
    private Integer tumblr;
    @SerializedName("slack")
    @Expose
    private Integer slack;
    @SerializedName("yammer")
    @Expose
    private Integer yammer;
    @SerializedName("fbMessenger")
    @Expose
    private Integer fbMessenger;
    @SerializedName("email")
    @Expose
    private Integer email;
    @SerializedName("otherApps")
    @Expose
    private Integer otherApps;

    /**
     * @return The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * @return The facebook
     */
    public Integer getFacebook() {
        return facebook;
    }

    /**
     * @param facebook The facebook
     */
    public void setFacebook(Integer facebook) {
        this.facebook = facebook;
    }

    /**
     * @return The twitter
     */
    public Integer getTwitter() {
        return twitter;
    }

    /**
     * @param twitter The twitter
     */
    public void setTwitter(Integer twitter) {
        this.twitter = twitter;
    }

    /**
     * @return The linkedIn
     */
    public Integer getLinkedIn() {
        return linkedIn;
    }

    /**
     * @param linkedIn The linkedIn
     */
    public void setLinkedIn(Integer linkedIn) {
        this.linkedIn = linkedIn;
    }

    /**
     * @return The instgram
     */
    public Integer getInstgram() {
        return instgram;
    }

    /**
     * @param instgram The instgram
     */
    public void setInstgram(Integer instgram) {
        this.instgram = instgram;
    }

    /**
     * @return The whatsapp
     */
    public Integer getWhatsapp() {
        return whatsapp;
    }

    /**
     * @param whatsapp The whatsapp
     */
    public void setWhatsapp(Integer whatsapp) {
        this.whatsapp = whatsapp;
    }

    /**
     * @return The skype
     */
    public Integer getSkype() {
        return skype;
    }

    /**
     * @param skype The skype
     */
    public void setSkype(Integer skype) {
        this.skype = skype;
    }

    /**
     * @return The pinterest
     */
    public Integer getPinterest() {
        return pinterest;
    }

    /**
     * @param pinterest The pinterest
     */
    public void setPinterest(Integer pinterest) {
        this.pinterest = pinterest;
    }

    /**
     * @return The googleplus
     */
    public Integer getGoogleplus() {
        return googleplus;
    }

    /**
     * @param googleplus The googleplus
     */
    public void setGoogleplus(Integer googleplus) {
        this.googleplus = googleplus;
    }

    /**
     * @return The tumblr
     */
    public Integer getTumblr() {
        return tumblr;
    }

    /**
     * @param tumblr The tumblr
     */
    public void setTumblr(Integer tumblr) {
        this.tumblr = tumblr;
    }

    /**
     * @return The slack
     */
    public Integer getSlack() {
        return slack;
    }

    /**
     * @param slack The slack
     */
    public void setSlack(Integer slack) {
        this.slack = slack;
    }

    /**
     * @return The yammer
     */
    public Integer getYammer() {
        return yammer;
    }

    /**
     * @param yammer The yammer
     */
    public void setYammer(Integer yammer) {
        this.yammer = yammer;
    }

    /**
     * @return The fbMessenger
     */
    public Integer getFbMessenger() {
        return fbMessenger;
    }

    /**
     * @param fbMessenger The fbMessenger
     */
    public void setFbMessenger(Integer fbMessenger) {
        this.fbMessenger = fbMessenger;
    }

    /**
     * @return The email
     */
    public Integer getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(Integer email) {
        this.email = email;
    }

    public Integer getOtherApps() {
        return otherApps;
    }

    public void setOtherApps(Integer otherApps) {
        this.otherApps = otherApps;
    }
}
