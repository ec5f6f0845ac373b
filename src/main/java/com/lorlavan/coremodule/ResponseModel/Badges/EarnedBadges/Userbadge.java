/*
 * Gson model of one earned badge with only its name and image URL; unlike the AvailableBadges
 * Userbadge, it has no criteria or point lists.
 */
package com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Userbadge {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
