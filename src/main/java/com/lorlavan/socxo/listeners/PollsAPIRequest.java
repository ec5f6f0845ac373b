/*
 * Poll operations: load live polls, vote with poll and option ids plus an already-polled flag, and
 * open a LivePoll.
 */
package com.lorlavan.socxo.listeners;

import com.lorlavan.coremodule.ResponseModel.PollsList.LivePoll;

public interface PollsAPIRequest {

    public void getLivePolls();
    public void postVote(int pollId, int optionId, boolean isPolled);
    public void onPollClick(LivePoll livePoll);


}
