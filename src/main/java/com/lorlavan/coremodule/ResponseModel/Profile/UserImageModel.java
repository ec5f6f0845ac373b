/*
 * Gson model of the profile image answer, with a status and an imageuri;
 * UserImageHelper.getBlurbResponse parses the raw JSON into it.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserImageModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("imageuri")
    @Expose
    private String imageuri;

    public Integer getStatus() {
        return status;
    }

    public String getImageuri() {
        return imageuri;
    }
}
