/*
 * The activity serves its fragments through PollsAPIRequest: it fetches the list, posts votes and
 * opens a poll. It also receives every NetworkManager answer, sorted by RequestId. The loader is
 * shown before each request and dismissed when the matching answer or an error arrives.
 * resultsPollId links a vote to the next list reload: after a successful vote the back stack is
 * popped, the list reloads, and if a summary was asked for, the POLLS_LIST answer opens that
 * poll's results.
 */
package com.lorlavan.socxo.UI_Activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.ResponseModel.PollsList.LivePoll;
import com.lorlavan.coremodule.ResponseModel.PollsList.PollsModel;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.webservice.Url;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.Helper.PollsHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Fragment.PollsListFragment;
import com.lorlavan.socxo.UI_Fragment.UnVotedPollsFragment;
import com.lorlavan.socxo.UI_Fragment.VotedPollsFragment;
import com.lorlavan.socxo.listeners.PollsAPIRequest;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.util.List;

/**
 * Live polls: the list first, then one poll to vote on or, once voted, its results.
 */
public class Polls extends AppCompatActivity implements PollsAPIRequest, NetworkManager.OnNetWorkListener {

    /**
     * The page name reported to analytics when the screen loads.
     */
    public static final String PAGE_NAME = "polls_page";

    private CoordinatorLayout mCoordinatorLayout;
    private NetworkManager mNetworkManager;
    /**
     * One loader is shared by the list and vote requests.
     */
    private SoCXOLoader loader;
    /**
     * Poll whose results open when the list has reloaded after a vote; null when there is none.
     */
    private Integer resultsPollId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polls);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.polls_coordinator_layout);
        loader = new SoCXOLoader(this);
        // The manager is a single shared instance, so registering here takes deliveries away from
        // whichever screen held it before.
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        // The list fragment asks for the polls itself once its view exists.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.polls_container, PollsListFragment.newInstance(), PollsListFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager is shared, so answers come here again after another screen took it.
        mNetworkManager.setOnNetworkListener(this);
    }

    private void showMessage(String message) {
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    @Override
    public void getLivePolls() {
        loader.show();
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        // The answer comes back through onResponse with requestCode POLLS_LIST.
        service.getPollsList(Url.POLLS_LIST, RequestId.POLLS_LIST, mNetworkManager);
    }

    /**
     * UnVotedPollsFragment passes the chosen option first, then the poll, then whether the poll
     * shows its results.
     */
    @Override
    public void postVote(int optionId, int pollId, boolean showSummary) {
        // An optionId of 0 means no option was chosen: no request is sent and the loader is not
        // shown.
        if (optionId == 0) {
            showMessage("Please choose an option to vote");
            return;
        }
        loader.show();
        // For example, voting on poll 7 with a summary sets 7; without one it sets null, so the
        // reload opens nothing.
        resultsPollId = showSummary ? pollId : null;
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        // The implementation takes the request code second, then the option, then the poll.
        service.postVote(Url.POLL_VOTE, RequestId.POLLS_VOTE, optionId, pollId, mNetworkManager);
    }

    /**
     * A poll already voted on (optCount not 0) opens its results when it shows a summary; an
     * open one opens for voting.
     */
    @Override
    public void onPollClick(LivePoll livePoll) {
        // A null optCount counts as not voted; for example, optCount 2 counts as voted.
        boolean voted = livePoll.getOptCount() != null && livePoll.getOptCount() != 0;
        // Boolean.TRUE.equals treats a null enableSummary as false, so a voted poll with no
        // summary only shows the message.
        if (voted && !Boolean.TRUE.equals(livePoll.getEnableSummary())) {
            showMessage("You have already voted in this poll");
            return;
        }
        if (voted) {
            showPollFragment(VotedPollsFragment.newInstance(livePoll), VotedPollsFragment.TAG);
        } else {
            showPollFragment(UnVotedPollsFragment.newInstance(livePoll), UnVotedPollsFragment.TAG);
        }
    }

    private void showPollFragment(Fragment fragment, String tag) {
        // Replace plus addToBackStack lets Back return to the list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.polls_container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onResponse(Object response, int method, int requestCode) {
        // Codes other than the two handled here are ignored, and the loader stays up for them.
        if (requestCode == RequestId.POLLS_LIST) {
            loader.dismiss();
            PollsModel pollsModel = PollsHelper.getPollsModelResponse(response.toString());
            // An unreadable body gives a null model, so the list fragment gets null.
            List<LivePoll> livePolls = pollsModel != null ? pollsModel.getLivePolls() : null;
            PollsListFragment listFragment = (PollsListFragment) getSupportFragmentManager().findFragmentByTag(PollsListFragment.TAG);
            if (listFragment != null) {
                listFragment.updateList(livePolls);
            }
            // For example, with resultsPollId 7 and polls 3 and 7 in the list, only poll 7's
            // results open; if 7 is not in the list, nothing opens.
            if (resultsPollId != null && livePolls != null) {
                for (LivePoll livePoll : livePolls) {
                    if (resultsPollId.equals(livePoll.getPollId())) {
                        showPollFragment(VotedPollsFragment.newInstance(livePoll), VotedPollsFragment.TAG);
                        break;
                    }
                }
            }
            // Cleared in every case, so a later reload does not reopen the results.
            resultsPollId = null;
        } else if (requestCode == RequestId.POLLS_VOTE) {
            loader.dismiss();
            SoCXOResponse voteResponse = CommonHelper.getCommonResponse(response.toString());
            // The status must equal ApiStatus.SUCCESS; an unreadable body falls through to the
            // generic message.
            if (voteResponse != null && ApiStatus.SUCCESS.equals(voteResponse.getStatus())) {
                showMessage("Thank you for voting");
                // Back on the list, its view is made again and reloads the polls.
                getSupportFragmentManager().popBackStack();
            } else {
                // A failed vote clears the pending poll, so the next reload opens no results.
                resultsPollId = null;
                showMessage(voteResponse != null ? voteResponse.getMessage() : "Oops!! Something went wrong. Please try again later");
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        loader.dismiss();
        // Any failure also clears the pending results poll.
        resultsPollId = null;
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + volleyError);
        NetworkResponse response = volleyError.networkResponse;
        // Errors without a response body, such as timeouts or no connection, are only logged and
        // show no message.
        if ((response != null) && (response.data != null)) {
            if (response.statusCode == 500) {
                showMessage("Oops!! Something went wrong. Please try again later");
            } else if (response.statusCode == 401) {
                // A 401 logs the user out instead of showing a message.
                Utilities.doLogout(this);
            } else {
                try {
                    // If the body cannot be read into a message, the exception is printed and no
                    // message shows.
                    showMessage(CommonHelper.getCommonResponse(new String(response.data)).getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With a poll on the back stack, Back returns to the list; on the list itself, it finishes
        // the screen with a slide-out.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
        }
    }
}
