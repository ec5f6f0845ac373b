/*
 * Gson model mapping the schedules array onto ScheduleList items; the list is null when the key is
 * absent.
 */
package com.lorlavan.coremodule.ResponseModel.ScheduleList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleListResponse {

    @SerializedName("schedules")
    @Expose
    private List<ScheduleList> schedules;

    public List<ScheduleList> getSchedules() {
        return schedules;
    }
}
