/*
 * Gson model of one reward redemption: id, reward name, reward points, status, notes and picture
 * URL, each read from the key of the same name.
 */
package com.lorlavan.coremodule.ResponseModel.Redemption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Redemption {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("rewardName")
    @Expose
    private String rewardName;

    @SerializedName("rewardPoints")
    @Expose
    private Integer rewardPoints;

    /**
     * A String here, unlike the Integer status of the answer models, so it must be compared as
     * text.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("notes")
    @Expose
    private String notes;

    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

    public Integer getId() {
        return id;
    }

    public String getRewardName() {
        return rewardName;
    }

    public Integer getRewardPoints() {
        return rewardPoints;
    }

    public String getStatus() {
        return status;
    }

    public String getNotes() {
        return notes;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
