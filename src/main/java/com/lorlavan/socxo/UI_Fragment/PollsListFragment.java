/*
 * Shows live polls in a vertical list, or an error panel when none come back. The host must be a
 * Polls activity, which acts as the polls request listener. Unlike the other list screens here,
 * onCreateView itself binds the views, installs an empty adapter and requests the live polls. The
 * request is therefore sent each time the view is recreated, and its results are expected back
 * through updateList.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlavan.coremodule.ResponseModel.PollsList.LivePoll;
import com.lorlavan.socxo.Adapters.PollsListAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Polls;
import com.lorlavan.socxo.listeners.PollsAPIRequest;

import java.util.ArrayList;
import java.util.List;

public class PollsListFragment extends Fragment {

    public static final String TAG = "POLLS_LIST_FRAGMENT";

    private PollsAPIRequest pollsAPIRequest;

    private RecyclerView rvPollsList;
    private PollsListAdapter adapter;
    private ImageView imErrorImage;
    private RelativeLayout rlErrorParent;

    public PollsListFragment() {
    }

    public static PollsListFragment newInstance() {
        return new PollsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_polls_list, container, false);
        bindViews(rootView);
        initPollsAdapter();
        // onAttach runs before onCreateView, so pollsAPIRequest is already set when this request
        // is made.
        pollsAPIRequest.getLivePolls();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not Polls.
        pollsAPIRequest = (Polls) context;
    }

    private void initPollsAdapter() {
        rvPollsList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PollsListAdapter(getContext(), getActivity());
        adapter.setData(new ArrayList<LivePoll>());
        rvPollsList.setAdapter(adapter);
    }

    private void bindViews(View rootview) {

        rvPollsList = (RecyclerView) rootview.findViewById(R.id.rv_polls);
        imErrorImage = (ImageView) rootview.findViewById(R.id.error_image);
        // SRC_ATOP tints only the image's opaque pixels with divider gray.
        imErrorImage.setColorFilter(getResources().getColor(R.color.divider_gray), PorterDuff.Mode.SRC_ATOP);
        rlErrorParent = (RelativeLayout) rootview.findViewById(R.id.error_parent);
    }

    public void updateList(List<LivePoll> livePolls) {
        // Null and empty lists both count as no polls. Setting the same adapter again after
        // setData makes the list lay out its rows from the new data.
        if (livePolls != null && livePolls.size() > 0) {
            adapter.setData(livePolls);
            rvPollsList.setAdapter(adapter);
        } else {
            rvPollsList.setVisibility(View.GONE);
            rlErrorParent.setVisibility(View.VISIBLE);
        }
    }
}
