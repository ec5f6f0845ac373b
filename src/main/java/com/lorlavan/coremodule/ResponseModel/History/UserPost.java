/*
 * Holds one post record read from JSON: its "_id", the actual date and time as raw strings, a
 * provider string, an archived flag, and the inbox entry nested under userBlurbInbox, which Gson
 * builds as a UserBlurbInbox. The isArchived flag here is a separate field from the isArchived
 * inside the nested entry, so the two can differ and neither setter updates the other.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPost {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("actualTime")
    @Expose
    private String actualTime;
    @SerializedName("actualDate")
    @Expose
    private String actualDate;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("userBlurbInbox")
    @Expose
    private UserBlurbInbox userBlurbInbox;
    @Expose
    @SerializedName("isArchived")
    private Boolean isArchived;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    public String getActualDate() {
        return actualDate;
    }

    public void setActualDate(String actualDate) {
        this.actualDate = actualDate;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * This is null when the JSON has no userBlurbInbox object, so check it before reading any of
     * its fields.
     */
    public UserBlurbInbox getUserBlurbInbox() {
        return userBlurbInbox;
    }

    public void setUserBlurbInbox(UserBlurbInbox userBlurbInbox) {
        this.userBlurbInbox = userBlurbInbox;
    }

    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }
}
