/*
 * Gson-bound entry for one person on the leaderboard, held in LeaderboardResponse's topAdvocates
 * list. It carries the user, id, rank, score and counts as read from JSON, plus Engagements and
 * Shares objects from the profile model. Each field sits behind a plain getter and setter.
 */
package com.lorlavan.coremodule.ResponseModel.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.ResponseModel.Profile.Engagements;
import com.lorlavan.coremodule.ResponseModel.Profile.Shares;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if User, Engagements and Shares are also
 * Serializable whenever those fields are non-null. No serialVersionUID is declared, so the default
 * one is computed from the class shape, and adding or removing a field stops older serialized
 * copies from reading back.
 */
public class TopAdvocate implements Serializable {

    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * rank is text while score is a number, so sorting by rank compares characters: "10" sorts
     * before "2".
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    /**
     * The Integer fields here stay null when their key is absent from the JSON, so unbox them only
     * after a null check.
     */
    @SerializedName("score")
    @Expose
    private Integer score;
    @SerializedName("totalSuggestedBlurbsApproved")
    @Expose
    private Integer totalSuggestedBlurbsApproved;
    @SerializedName("earnedBadgeCount")
    @Expose
    private Integer earnedBadgeCount;
    @SerializedName("engagements")
    @Expose
    private Engagements engagements;
    @SerializedName("shares")
    @Expose
    private Shares shares;

    /**
     * 
     * @return
     *     The user
     */
    public User getUser() {
        return user;
    }

    /**
     * 
     * @param user
     *     The user
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The rank
     */
    public String getRank() {
        return rank;
    }

    /**
     * 
     * @param rank
     *     The rank
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * 
     * @return
     *     The score
     */
    public Integer getScore() {
        return score;
    }

    /**
     * 
     * @param score
     *     The score
     */
    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * 
     * @return
     *     The totalSuggestedBlurbsApproved
     */
    public Integer getTotalSuggestedBlurbsApproved() {
        return totalSuggestedBlurbsApproved;
    }

    /**
     * 
     * @param totalSuggestedBlurbsApproved
     *     The totalSuggestedBlurbsApproved
     */
    public void setTotalSuggestedBlurbsApproved(Integer totalSuggestedBlurbsApproved) {
        this.totalSuggestedBlurbsApproved = totalSuggestedBlurbsApproved;
    }

    /**
     * 
     * @return
     *     The earnedBadgeCount
     */
    public Integer getEarnedBadgeCount() {
        return earnedBadgeCount;
    }

    /**
     * 
     * @param earnedBadgeCount
     *     The earnedBadgeCount
     */
    public void setEarnedBadgeCount(Integer earnedBadgeCount) {
        this.earnedBadgeCount = earnedBadgeCount;
    }

    /**
     * 
     * @return
     *     The engagements
     */
    public Engagements getEngagements() {
        return engagements;
    }

    /**
     * 
     * @param engagements
     *     The engagements
     */
    public void setEngagements(Engagements engagements) {
        this.engagements = engagements;
    }

    /**
     * 
     * @return
     *     The shares
     */
    public Shares getShares() {
        return shares;
    }

    /**
     * 
     * @param shares
     *     The shares
     */
    public void setShares(Shares shares) {
        this.shares = shares;
    }

}
