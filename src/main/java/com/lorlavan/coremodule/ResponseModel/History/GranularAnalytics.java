/*
 * Gson model of per-post engagement counts: total reach plus share, like, comment, retweet and
 * favorite counts, each an Integer read from its own key.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GranularAnalytics {

    /**
     * Read as sent, not added up from the other counts in this class.
     */
    @SerializedName("totalReach")
    @Expose
    private Integer totalReach;

    @SerializedName("shareCount")
    @Expose
    private Integer shareCount;

    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;

    @SerializedName("commentCount")
    @Expose
    private Integer commentCount;

    /**
     * A network that does not send a key leaves that count null rather than 0, so any sum must
     * guard against unboxing a null.
     */
    @SerializedName("retweetCount")
    @Expose
    private Integer retweetCount;

    @SerializedName("favoriteCount")
    @Expose
    private Integer favoriteCount;

    public Integer getTotalReach() {
        return totalReach;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getRetweetCount() {
        return retweetCount;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }
}
