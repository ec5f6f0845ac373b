/*
 * Gson model of the points detail for an account connection: the provider name and the points,
 * stored as a Double so fractional values are kept.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountConnectionProperties {

    @SerializedName("provider")
    @Expose
    private String provider;

    @SerializedName("points")
    @Expose
    private Double points;

    public String getProvider() {
        return provider;
    }

    public Double getPoints() {
        return points;
    }
}
