/*
 * Holds Facebook analytics figures read from JSON by Gson: activity counts such as clicks,
 * conversions, likes, shares, comments, reshares and connections, a matching set of point values,
 * and separate total and points figures. Gson fills each field by reflection from the key named in
 * its @SerializedName, and the getters and setters only read and write those fields, with no
 * arithmetic or checks linking counts, points and totals.
 */
package com.lorlavan.coremodule.ResponseModel.Analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson can use to create an instance before
 * it sets the fields.
 */
public class Facebook {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("clicks")
    @Expose
    private Integer clicks;
    @SerializedName("conversions")
    @Expose
    private Integer conversions;

    /**
     * The *Points fields are stored exactly as received; nothing here derives likePoints from
     * likes or sharePoints from shares, so callers cannot assume any fixed ratio between them.
     */
    @SerializedName("sharePoints")
    @Expose
    private Integer sharePoints;
    @SerializedName("likePoints")
    @Expose
    private Integer likePoints;
    @SerializedName("commentPoints")
    @Expose
    private Integer commentPoints;
    @SerializedName("resharePoints")
    @Expose
    private Integer resharePoints;
    @SerializedName("conversionsPoints")
    @Expose
    private Integer conversionsPoints;
    @SerializedName("clicksPoints")
    @Expose
    private Integer clicksPoints;
    /**
     * points and total are independent fields, and neither is computed from the others in this
     * class.
     */
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("likes")
    @Expose
    private Integer likes;
    @SerializedName("shares")
    @Expose
    private Integer shares;
    @SerializedName("comments")
    @Expose
    private Integer comments;
    @SerializedName("reshares")
    @Expose
    private Integer reshares;
    @SerializedName("connections")
    @Expose
    private Integer connections;

    public Integer getShares() {
        return shares;
    }

    public void setShares(Integer shares) {
        this.shares = shares;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getComments() {
        return comments;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    /**
     * @return The total
     */
    public Integer getTotal() {
        // Returns null when the response had no total; assigning it to an int, as in int t =
        // getTotal(), then throws NullPointerException.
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
     * @return The likePoints
     */
    public Integer getLikePoints() {
        return likePoints;
    }

    /**
     * @param likePoints The likePoints
     */
    public void setLikePoints(Integer likePoints) {
        this.likePoints = likePoints;
    }

    /**
     * @return The commentPoints
     */
    public Integer getCommentPoints() {
        return commentPoints;
    }

    /**
     * @param commentPoints The commentPoints
     */
    public void setCommentPoints(Integer commentPoints) {
        this.commentPoints = commentPoints;
    }

    /**
     * @return The resharePoints
     */
    public Integer getResharePoints() {
        return resharePoints;
    }

    /**
     * @param resharePoints The resharePoints
     */
    public void setResharePoints(Integer resharePoints) {
        this.resharePoints = resharePoints;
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
        this.clicksPoints = clicksPoints;
    }

    public Integer getReshares() {
        return reshares;
    }

    public void setReshares(Integer reshares) {
        this.reshares = reshares;
    }

    public Integer getConnections() {
        return connections;
    }

    /**
     * Accepts any value, including null or negative numbers, since no setter here range-checks its
     * input.
     */
    public void setConnections(Integer connections) {
        this.connections = connections;
    }
}
