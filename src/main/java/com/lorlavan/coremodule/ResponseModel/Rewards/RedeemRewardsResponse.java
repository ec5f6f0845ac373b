/*
 * Holds the result of a reward redemption call as Gson parses it: the redemption record, the
 * remaining point balance, and a status code with a message, each exposed through plain accessors.
 */
package com.lorlavan.coremodule.ResponseModel.Rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.ResponseModel.Redemption.Redemption;

public class RedeemRewardsResponse {

    /**
     * Bound to the key redemptions but typed as one Redemption, so the payload must carry a single
     * object there; a JSON array would fail to parse.
     */
    @SerializedName("redemptions")
    @Expose
    private Redemption redemption;
    @SerializedName("remainingRewardPoint")
    @Expose
    private Integer remainingRewardPoint;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;


    public Redemption getRedemption() {
        return redemption;
    }

    public void setRedemption(Redemption redemption) {
        this.redemption = redemption;
    }

    public Integer getRemainingRewardPoint() {
        return remainingRewardPoint;
    }

    public void setRemainingRewardPoint(Integer remainingRewardPoint) {
        this.remainingRewardPoint = remainingRewardPoint;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
