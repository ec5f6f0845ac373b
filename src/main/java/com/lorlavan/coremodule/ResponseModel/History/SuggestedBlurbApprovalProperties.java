/*
 * Describes the approval of a suggested blurb in a history reply: Gson fills the approval date as
 * a raw string, the user id, a Double points value, the approved blurb's id and the nested
 * SuggestedBlurb.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuggestedBlurbApprovalProperties {
    /**
     * Kept as the raw JSON string; nothing here parses it, so any date format handling falls to
     * the caller.
     */
    @SerializedName("approvedDate")
    @Expose
    private String approvedDate;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("points")
    @Expose
    private Double points;
    /**
     * Boxed Integer, null when absent; it is stored apart from suggestedBlurb, and nothing here
     * checks that the two agree.
     */
    @SerializedName("approvedBlurbId")
    @Expose
    private Integer approvedBlurbId;
    @SerializedName("suggestedBlurb")
    @Expose
    private SuggestedBlurb suggestedBlurb;

    public SuggestedBlurb getSuggestedBlurb() {
        return suggestedBlurb;
    }

    public void setSuggestedBlurb(SuggestedBlurb suggestedBlurb) {
        this.suggestedBlurb = suggestedBlurb;
    }

    public Integer getApprovedBlurbId() {
        return approvedBlurbId;
    }

    public void setApprovedBlurbId(Integer approvedBlurbId) {
        this.approvedBlurbId = approvedBlurbId;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

}
