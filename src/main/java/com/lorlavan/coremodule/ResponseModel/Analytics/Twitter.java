/*
 * Holds Twitter analytics figures read from JSON by Gson: counts such as clicks, conversions,
 * favorites, tweets, retweets and connections, point values for several of them, and separate
 * total and points figures. Gson sets each field from the key in its @SerializedName, and the
 * accessors only read and write those fields, performing no calculation or validation.
 */
package com.lorlavan.coremodule.ResponseModel.Analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Twitter {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("clicks")
    @Expose
    private Integer clicks;
    @SerializedName("conversions")
    @Expose
    private Integer conversions;
    @SerializedName("favorites")
    @Expose
    private Integer favorites;
    /**
     * The point fields are taken from the JSON as given; no code here computes favoritesPoints or
     * reTweetPoints from favorites or retweets.
     */
    @SerializedName("sharePoints")
    @Expose
    private Integer sharePoints;
    @SerializedName("favoritesPoints")
    @Expose
    private Integer favoritesPoints;
    @SerializedName("reTweetPoints")
    @Expose
    private Integer reTweetPoints;
    @SerializedName("conversionsPoints")
    @Expose
    private Integer conversionsPoints;
    @SerializedName("clicksPoints")
    @Expose
    private Integer clicksPoints;
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("tweets")
    @Expose
    private Integer tweets;
    @SerializedName("retweets")
    @Expose
    private Integer retweets;
    @SerializedName("connections")
    @Expose
    private Integer connections;

    /**
     * Gson works on fields rather than accessors, so getter and setter names do not affect which
     * JSON keys are read or written.
     */
    public Integer getConnections() {
        return connections;
    }

    public void setConnections(Integer connections) {
        this.connections = connections;
    }

    public Integer getRetweets() {
        return retweets;
    }

    public void setRetweets(Integer retweets) {
        this.retweets = retweets;
    }

    public Integer getFavorites() {
        return favorites;
    }

    public void setFavorites(Integer favorites) {
        this.favorites = favorites;
    }

    /**
     * @return The total
     */
    public Integer getTotal() {
        // Returns null when the response lacked total, and unboxing that into an int throws
        // NullPointerException.
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * @return The points
     */
    public Integer getPoints() {
        return points;
    }

    /**
     * @param points The points
     */
    public void setPoints(Integer points) {
        // Stores the value unchecked, so null or negative points are kept as given.
        this.points = points;
    }

    /**
     * @return The clicks
     */
    public Integer getClicks() {
        return clicks;
    }

    /**
     * @param clicks The clicks
     */
    public void setClicks(Integer clicks) {
        this.clicks = clicks;
    }

    /**
     * @return The conversions
     */
    public Integer getConversions() {
        return conversions;
    }

    /**
     * @param conversions The conversions
     */
    public void setConversions(Integer conversions) {
        this.conversions = conversions;
    }

    /**
     * @return The sharePoints
     */
    public Integer getSharePoints() {
        return sharePoints;
    }

    /**
     * @param sharePoints The sharePoints
     */
    public void setSharePoints(Integer sharePoints) {
        this.sharePoints = sharePoints;
    }

    /**
     * @return The favoritesPoints
     */
    public Integer getFavoritesPoints() {
        return favoritesPoints;
    }

    /**
     * @param favoritesPoints The favoritesPoints
     */
    public void setFavoritesPoints(Integer favoritesPoints) {
        this.favoritesPoints = favoritesPoints;
    }

    /**
     * @return The reTweetPoints
     */
    public Integer getReTweetPoints() {
        return reTweetPoints;
    }

    /**
     * @param reTweetPoints The reTweetPoints
     */
    public void setReTweetPoints(Integer reTweetPoints) {
        this.reTweetPoints = reTweetPoints;
    }

    /**
     * @return The tweets
     */
    public Integer getTweets() {
        return tweets;
    }

    /**
     * @param tweets The tweets
     */
    public void setTweets(Integer tweets) {
        this.tweets = tweets;
    }

    /**
     * @return The conversionsPoints
     */
    public Integer getConversionsPoints() {
        return conversionsPoints;
    }

    /**
     * @param conversionsPoints The conversionsPoints
     */
    public void setConversionsPoints(Integer conversionsPoints) {
        this.conversionsPoints = conversionsPoints;
    }

    /**
     * @return The clicksPoints
     */
    public Integer getClicksPoints() {
        return clicksPoints;
    }

    /**
     * @param clicksPoints The clicksPoints
     */
    public void setClicksPoints(Integer clicksPoints) {
        // Like every setter here, this only replaces the field; no other field is updated to stay
        // consistent with it.
        this.clicksPoints = clicksPoints;
    }
}
