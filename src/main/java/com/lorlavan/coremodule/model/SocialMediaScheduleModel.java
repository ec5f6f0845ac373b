/*
 * Schedule entry bound by Gson from the keys scheduledTime, provider, time and posted, all kept as
 * strings; Serializable allows Java serialization.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialMediaScheduleModel implements Serializable{



    @Expose
    @SerializedName("scheduledTime")
    private String mScheduledTime;


    /**
     * These fields are public and read directly; only mTime also has a getter and setter.
     */
    @SerializedName("provider")
    public String mProvider;

    @SerializedName("time")
    public String mTime;

    @SerializedName("posted")
    public String mPosted;

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }








}
