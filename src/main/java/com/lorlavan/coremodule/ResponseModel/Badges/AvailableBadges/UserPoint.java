/*
 * Holds a user's engagement totals and point balance as read from JSON: six counters for likes,
 * retweets, shares on three networks and favorites, plus userPoints. Every field is a boxed
 * Integer set only through Gson or the setters, and nothing here sums or derives one value from
 * another.
 */
package com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPoint {
    /**
     * Each counter is null, not zero, when its key is absent, so arithmetic on an unboxed getter
     * result needs a null check first.
     */
    @SerializedName("totalFacebookLikes")
    @Expose
    private Integer totalFacebookLikes;
    @SerializedName("totalRetweets")
    @Expose
    private Integer totalRetweets;
    @SerializedName("totalFacebookShares")
    @Expose
    private Integer totalFacebookShares;
    @SerializedName("totalTwitterShares")
    @Expose
    private Integer totalTwitterShares;
    @SerializedName("totalLinkedInShares")
    @Expose
    private Integer totalLinkedInShares;
    @SerializedName("totalFavorites")
    @Expose
    private Integer totalFavorites;

    /**
     * Kept separate from the counters; userPoints is whatever the reply sent, not a total computed
     * from the fields above.
     */
    @SerializedName("userPoints")
    @Expose
    private Integer userPoints;

    /**
     * Unboxing this for display or comparison throws if the reply lacked the key.
     */
    public Integer getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(Integer userPoints) {
        this.userPoints = userPoints;
    }

    public Integer getTotalFacebookLikes() {
        return totalFacebookLikes;
    }

    public void setTotalFacebookLikes(Integer totalFacebookLikes) {
        this.totalFacebookLikes = totalFacebookLikes;
    }

    public Integer getTotalRetweets() {
        return totalRetweets;
    }

    public void setTotalRetweets(Integer totalRetweets) {
        this.totalRetweets = totalRetweets;
    }

    public Integer getTotalFacebookShares() {
        return totalFacebookShares;
    }

    public void setTotalFacebookShares(Integer totalFacebookShares) {
        this.totalFacebookShares = totalFacebookShares;
    }

    public Integer getTotalTwitterShares() {
        return totalTwitterShares;
    }

    public void setTotalTwitterShares(Integer totalTwitterShares) {
        this.totalTwitterShares = totalTwitterShares;
    }

    public Integer getTotalLinkedInShares() {
        return totalLinkedInShares;
    }

    public void setTotalLinkedInShares(Integer totalLinkedInShares) {
        this.totalLinkedInShares = totalLinkedInShares;
    }

    public Integer getTotalFavorites() {
        return totalFavorites;
    }

    public void setTotalFavorites(Integer totalFavorites) {
        this.totalFavorites = totalFavorites;
    }

}
