/*
 * A Gson model that reads an author's name and picture URL from the JSON keys "name" and
 * "pictureUrl". It has getters only, and because it is Serializable it can be written out whole.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlurbAuthor implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
