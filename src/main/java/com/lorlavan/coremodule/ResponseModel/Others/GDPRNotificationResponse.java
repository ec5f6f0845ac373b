/*
 * Gson model of a GDPR notification answer, holding a status code and an id; both are Integer and
 * null when absent.
 */
package com.lorlavan.coremodule.ResponseModel.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GDPRNotificationResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getStatus() {
        return status;
    }

    public Integer getId() {
        return id;
    }
}
