/*
 * Serializable Gson model of a leaderboard user, with display name, picture URL and role name
 * strings, each null when its key is missing. It is a separate type from the Profile package's
 * User.
 */
package com.lorlavan.coremodule.ResponseModel.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("displayName")
    @Expose
    private String displayName;

    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

    @SerializedName("roleName")
    @Expose
    private String roleName;

    public String getDisplayName() {
        return displayName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getRoleName() {
        return roleName;
    }
}
