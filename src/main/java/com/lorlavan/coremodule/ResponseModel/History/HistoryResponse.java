/*
 * Gson model of the points history answer: a status and the UserPointHistory list. HistoryHelper
 * builds it from the raw JSON text.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("userPointHistory")
    @Expose
    private List<UserPointHistory> userPointHistory;

    public Integer getStatus() {
        return status;
    }

    public List<UserPointHistory> getUserPointHistory() {
        return userPointHistory;
    }
}
