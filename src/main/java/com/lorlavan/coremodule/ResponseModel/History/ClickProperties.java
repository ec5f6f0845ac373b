/*
 * Describes a click entry in a history reply: Gson fills the points, user id, provider and a
 * nested Blurb, and reads the JSON object under "url" into a UrlModel.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.ResponseModel.ShareByEmail.Blurb;

public class ClickProperties {

    /**
     * Integer here, while the share, engagement and approval properties use Double, so points from
     * those replies are not interchangeable without conversion.
     */
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("blurb")
    @Expose
    private Blurb blurb;
    @SerializedName("provider")
    @Expose
    private String provider;
    /**
     * Bound by the annotation to the key "url", so renaming the field or its accessors does not
     * affect parsing, but changing the annotation does.
     */
    @SerializedName("url")
    @Expose
    private UrlModel urlModel;

    public UrlModel getUrlModel() {
        return urlModel;
    }

    public void setUrlModel(UrlModel urlModel) {
        this.urlModel = urlModel;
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
