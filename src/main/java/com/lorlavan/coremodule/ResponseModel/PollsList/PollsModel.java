/*
 * Gson target for a poll list answer: its "livePolls" array fills the list.
 */
package com.lorlavan.coremodule.ResponseModel.PollsList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollsModel {

    @SerializedName("livePolls")
    @Expose
    private List<LivePoll> livePolls;

    public List<LivePoll> getLivePolls() {
        // Null when the JSON has no "livePolls" key.
        return livePolls;
    }
}
