/*
 * Shows a searchable leaderboard of top advocates inside the Profile activity, which serves both
 * as the API requester and as the UI alert listener. onActivityCreated shows progress, asks the
 * host for the full leaderboard, attaches the search watcher and installs an adapter with null
 * data. Results come back when the host calls updateAdapter, which replaces the data and reveals
 * the list. A non-empty query requests a search and shows progress, while an empty box requests
 * the full list again.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlavan.coremodule.ResponseModel.leaderboard.TopAdvocate;
import com.lorlavan.socxo.Adapters.LeaderboardAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Profile;
import com.lorlavan.socxo.listeners.FragToActivityUIAlertListener;
import com.lorlavan.socxo.listeners.ProfileAPIRequest;

import java.util.List;

/*
    Leaderboard fragment class from view pager
 */
public class LeaderboardFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private RecyclerView rvLeaderboardList;
    private ProgressBar progressBar;
    private LeaderboardAdapter adapter;
    private TextView tvErrorMessage, tvNoLeaderboardMessage;
    private LinearLayout mListParent;
    private EditText etLeaderboardSearch;
    private FragToActivityUIAlertListener mUiAlertListener;
    private ProfileAPIRequest profileAPIRequest;

    public LeaderboardFragment() {
    }

    public static LeaderboardFragment newInstance(int sectionNumber) {
        LeaderboardFragment fragment = new LeaderboardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be Profile, which implements both listener interfaces; any other context
        // throws ClassCastException here.
        Profile profile = (Profile) context;
        mUiAlertListener = profile;
        profileAPIRequest = profile;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showProgress();

        profileAPIRequest.callLeaderBoardApi();
        searchListener();
        initLeaderboardAdapter();
    }


    private void initLeaderboardAdapter() {
        adapter = new LeaderboardAdapter(getActivity());
        // Starts with null data, so the list has no results until updateAdapter supplies some.
        adapter.setData(null);
        rvLeaderboardList.setAdapter(adapter);
    }

    private void bindViews(View view) {
        rvLeaderboardList = view.findViewById(R.id.leaderboard);
        rvLeaderboardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = view.findViewById(R.id.list_progressbar);
        tvErrorMessage = view.findViewById(R.id.error_message);
        mListParent = view.findViewById(R.id.leaderboard_list_parent);
        etLeaderboardSearch = view.findViewById(R.id.leaderboard_search);
        tvNoLeaderboardMessage = view.findViewById(R.id.no_leaderboard_message);
    }


    /**
     * Called with API results, and the list must be non-null because its size is read. It shows
     * the list, shows the no-results message only when the list is empty, and replaces and redraws
     * the adapter data. Focus and cursor then go back to the end of the search box, so typing can
     * continue after the list redraws.
     */
    public void updateAdapter(List<TopAdvocate> topAdvocateList) {
        showListView();
        if (topAdvocateList.size() == 0) {
            tvNoLeaderboardMessage.setVisibility(View.VISIBLE);
        } else {
            tvNoLeaderboardMessage.setVisibility(View.GONE);
        }
        adapter.setData(topAdvocateList);
        adapter.notifyDataSetChanged();

        etLeaderboardSearch.requestFocus();
        etLeaderboardSearch.setSelection(etLeaderboardSearch.getText().length());
    }


    /*
        Listener for leaderboard search
     */
    private void searchListener() {
        etLeaderboardSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit that leaves text sends a search, so typing "ann" sends three
                // requests: "a", "an" and "ann". Clearing the box reloads the full leaderboard
                // without showing progress.
                if (!TextUtils.isEmpty(editable)) {
                    String name = editable.toString();
                    showProgress();
                    profileAPIRequest.callLeaderboardSearchApi(name);
                } else {
                    profileAPIRequest.callLeaderBoardApi();
                }
            }
        });
    }

    /*
        To set the error message in the leaderboard list & hide the list view
     */
    private void showErrorMessage(String errorMessage) {
        progressBar.setVisibility(View.GONE);
        rvLeaderboardList.setVisibility(View.GONE);
        tvErrorMessage.setText(errorMessage);
        tvErrorMessage.setVisibility(View.VISIBLE);
    }


    /**
     * Neither this nor showListView touches the no-results message; only updateAdapter sets it.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        rvLeaderboardList.setVisibility(View.GONE);
        tvErrorMessage.setVisibility(View.GONE);
    }

    private void showListView() {
        progressBar.setVisibility(View.GONE);
        rvLeaderboardList.setVisibility(View.VISIBLE);
        tvErrorMessage.setVisibility(View.GONE);
    }
}
