/*
 * Describes a conversion entry in a history reply, with the same points, userId, blurb and
 * provider fields as ClickProperties but with a UtmModel read from "utmModel" in place of the URL
 * object.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.ResponseModel.ShareByEmail.Blurb;

public class ConversionProperties {

    /**
     * Null when the reply carries no utmModel key; nothing here builds or checks it.
     */
    @SerializedName("utmModel")
    @Expose
    private UtmModel utmModel;
    /**
     * Boxed Integer: an absent key leaves null, and the type differs from the Double used by the
     * share, engagement and approval properties.
     */
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * Uses the Blurb type from the ShareByEmail package, the same one ClickProperties uses.
     */
    @SerializedName("blurb")
    @Expose
    private Blurb blurb;
    @SerializedName("provider")
    @Expose
    private String provider;

    public UtmModel getUtmModel() {
        return utmModel;
    }

    public void setUtmModel(UtmModel utmModel) {
        this.utmModel = utmModel;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * @return The blurb
     */
    public Blurb getBlurb() {
        return blurb;
    }

    /**
     * @param blurb The blurb
     */
    public void setBlurb(Blurb blurb) {
        this.blurb = blurb;
    }

    /**
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return The points
     */
    public Integer getPoints() {
        return points;
    }

    /**
     * @param points The points
     */
    public void setPoints(Integer points) {
        this.points = points;
    }

}
