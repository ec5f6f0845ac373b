/*
 * Shows the results of a poll the user has already voted on: its question, a line with the vote
 * count and days left, and a results list. The poll is passed through newInstance as a
 * serializable argument and read back in onCreateView, which then runs bindViews and
 * initPollOptionsAdapter in that order. The poll's total vote count is handed to the results
 * adapter together with the option list. No listener is taken from the host activity, so nothing
 * here sends requests.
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

import com.lorlavan.coremodule.ResponseModel.PollsList.LivePoll;
import com.lorlavan.socxo.Adapters.PollOptionsResultsListAdapter;
import com.lorlavan.socxo.CustomViews.CustomBoldTextView;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.R;

/**
 * UI for voted polls
 */
public class VotedPollsFragment extends Fragment {

    public static final String TAG = "VOTED_POLLS_FRAGMENT";
    /**
     * Same key string as in the unvoted fragment; each class reads only its own arguments.
     */
    private static final String ARG_LIVE_POLL_MODEL = "LIVE_POLL_MODEL";

    private LivePoll mLivePoll;
    /*
    UI Components
     */
    private CustomBoldTextView tv_poll_name;
    private CustomFontTextView tv_poll_details;
    private RecyclerView rv_options_list;
    private PollOptionsResultsListAdapter adapter;

    /**
     * The framework recreates fragments through this no-argument constructor, so the poll must
     * arrive in the arguments Bundle.
     */
    public VotedPollsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @return A new instance of fragment VotedPollsFragment.
     */
    public static VotedPollsFragment newInstance(LivePoll livePoll) {
        VotedPollsFragment fragment = new VotedPollsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIVE_POLL_MODEL, livePoll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_voted_polls, container, false);

        // Read before bindViews and initPollOptionsAdapter, which both depend on it.
        mLivePoll = (LivePoll) getArguments().getSerializable(ARG_LIVE_POLL_MODEL);

        bindViews(view);
        // Must follow bindViews, which assigns rv_options_list.
        initPollOptionsAdapter();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // Only calls super; unlike the unvoted fragment, no listener is taken from the host.
        super.onAttach(context);
    }

    /**
     * Reference views and set data to it
     *
     * @param v
     */
    private void bindViews(View v) {
        tv_poll_name = (CustomBoldTextView) v.findViewById(R.id.tv_poll_name);
        tv_poll_details = (CustomFontTextView) v.findViewById(R.id.tv_poll_details);
        rv_options_list = (RecyclerView) v.findViewById(R.id.rv_poll_results);

        if (mLivePoll != null) {
            tv_poll_name.setText(mLivePoll.getQuestion());
            // For example, a total of 40 and endsIn of 2 yields "40 Vote(s) | 2 Day(s) Left".
            tv_poll_details.setText(mLivePoll.getTotalPoll() + " Vote(s) | " + mLivePoll.getEndsIn() + " Day(s) Left");
        }
    }

    /*
    Initialize voted poll results adapter
     */
    private void initPollOptionsAdapter() {
        rv_options_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The total vote count is fixed when the adapter is built, so a changed total needs a new
        // adapter.
        adapter = new PollOptionsResultsListAdapter(getContext(), getActivity(), mLivePoll.getTotalPoll());

        if (mLivePoll != null) {
            // Null or empty options leave the list without an adapter, so no results are shown.
            if (mLivePoll.getOptions() != null && mLivePoll.getOptions().size() > 0) {
                adapter.setData(mLivePoll.getOptions());
                rv_options_list.setAdapter(adapter);
            }
        }
    }
}
