/*
 * Shows one live poll the user has not yet voted on: its question, a line with the vote count and
 * days left, a list of options, and a vote button. The poll is stored as a serializable argument
 * by newInstance and read back in onCreateView, which then runs bindViews and
 * initPollOptionsAdapter in that order. onAttach, which the framework calls before onCreateView,
 * keeps the host activity as the vote listener. A vote click reads the selected option id from the
 * adapter and hands it, with the poll id and summary flag, to that listener.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorlavan.coremodule.ResponseModel.PollsList.LivePoll;
import com.lorlavan.socxo.Adapters.PollOptionsListAdapter;
import com.lorlavan.socxo.CustomViews.CustomBoldTextView;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Polls;
import com.lorlavan.socxo.listeners.PollsAPIRequest;

/**
 * UI for Unvoted Polls
 */
public class UnVotedPollsFragment extends Fragment {

    public static final String TAG = "UNVOTED_POLLS_FRAGMENT";
    /**
     * Bundle key used both by newInstance to store the poll and by onCreateView to read it back,
     * so the two must stay identical.
     */
    private static final String ARG_LIVE_POLL_MODEL = "LIVE_POLL_MODEL";

    /**
     * Stays null when a null poll was passed in, in which case the text fields, the vote listener
     * and the options list are all left unset.
     */
    private LivePoll mLivePoll;
    /*
    UI Components
     */
    private CustomBoldTextView tv_poll_name;
    private CustomFontTextView tv_poll_details;
    private RecyclerView rv_options_list;
    /**
     * Created in initPollOptionsAdapter; the vote click queries it for the selected option id.
     */
    private PollOptionsListAdapter adapter;
    private Button btn_vote;

    /*
    Listeners
     */
    private PollsAPIRequest pollsAPIRequest;

    /**
     * The framework recreates fragments through this no-argument constructor, so the poll travels
     * in the arguments Bundle rather than through a constructor parameter.
     */
    public UnVotedPollsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @return A new instance of fragment UnVotedPollsFragment.
     */
    public static UnVotedPollsFragment newInstance(LivePoll livePoll) {
        UnVotedPollsFragment fragment = new UnVotedPollsFragment();
        Bundle args = new Bundle();
        // A Serializable argument survives fragment recreation, which requires LivePoll to be
        // Serializable.
        args.putSerializable(ARG_LIVE_POLL_MODEL, livePoll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_unvoted_polls, container, false);

        // Read on every view creation, before bindViews and initPollOptionsAdapter, which both
        // rely on it.
        mLivePoll = (LivePoll) getArguments().getSerializable(ARG_LIVE_POLL_MODEL);

        bindViews(view);
        // Must follow bindViews, because it uses rv_options_list assigned there.
        initPollOptionsAdapter();

        return view;
    }

    /**
     * Assigning the API listener
     * .@param context for the API listener
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host activity is not Polls; only its PollsAPIRequest
        // side is kept.
        pollsAPIRequest = (Polls) context;
    }

    /**
     * Reference the views from view and set data to it
     *
     * @param v
     */
    private void bindViews(View v) {
        tv_poll_name = (CustomBoldTextView) v.findViewById(R.id.tv_poll_name);
        tv_poll_details = (CustomFontTextView) v.findViewById(R.id.tv_poll_details);
        rv_options_list = (RecyclerView) v.findViewById(R.id.rv_poll_options);
        btn_vote = (Button) v.findViewById(R.id.btn_vote);

        // Without a poll the button gets no listener, so tapping it does nothing.
        if (mLivePoll != null) {
            tv_poll_name.setText(mLivePoll.getQuestion());
            // For example, a total of 12 and endsIn of 3 yields "12 Vote(s) | 3 Day(s) Left".
            tv_poll_details.setText(mLivePoll.getTotalPoll() + " Vote(s) | " + mLivePoll.getEndsIn() + " Day(s) Left");

            btn_vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so it reflects the latest selection made in the options
                    // list.
                    int option_id = adapter.getOptionId();
                    pollsAPIRequest.postVote(option_id, mLivePoll.getPollId(), mLivePoll.getEnableSummary());
                }
            });
        }
    }

    /**
     * Show poll options from live polls
     */
    private void initPollOptionsAdapter() {
        rv_options_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created even when there are no options, so the vote click always has an adapter to
        // query.
        adapter = new PollOptionsListAdapter(getContext(), getActivity());

        if (mLivePoll != null) {
            // Null or empty options leave the list without an adapter, so it shows nothing.
            if (mLivePoll.getOptions() != null && mLivePoll.getOptions().size() > 0) {
                adapter.setData(mLivePoll.getOptions());
                rv_options_list.setAdapter(adapter);
            }
        }
    }
}
