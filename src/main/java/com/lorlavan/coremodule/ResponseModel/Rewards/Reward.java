/*
 * Gson model of one reward on offer: id, name, points, expiry date, image URL and remaining count,
 * each read from its own key.
 */
package com.lorlavan.coremodule.ResponseModel.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reward {

    @SerializedName("rewardId")
    @Expose
    private Integer rewardId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("points")
    @Expose
    private Integer points;

    /**
     * Stays the raw string from the server and is not parsed here.
     */
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * An Integer, so a missing key gives null, which must not be treated as zero remaining.
     */
    @SerializedName("remainingRewards")
    @Expose
    private Integer remainingRewards;

    public Integer getRewardId() {
        return rewardId;
    }

    public String getName() {
        return name;
    }

    public Integer getPoints() {
        return points;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getRemainingRewards() {
        return remainingRewards;
    }
}
