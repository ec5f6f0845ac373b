/*
 * Serializable Gson model holding only a total share count, which is null when the total key is
 * absent.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Shares implements Serializable {

    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getTotal() {
        return total;
    }
}
