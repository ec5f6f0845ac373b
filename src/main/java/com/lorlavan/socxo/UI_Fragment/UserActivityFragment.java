package com.lorlavan.socxo.UI_Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavan.coremodule.ResponseModel.History.UserPointHistory;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.UserActivityAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Profile;
import com.lorlavan.socxo.listeners.FragToActivityUIAlertListener;
import com.lorlavan.socxo.listeners.ProfileAPIRequest;

import java.util.List;

public class UserActivityFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private FragToActivityUIAlertListener mListener;
    private ProfileAPIRequest profileAPIRequestListener;

    /*
    Recycler View
     */
    private RecyclerView rvActivityList;
    private LinearLayoutManager mLayoutManager;
    private UserActivityAdapter adapter;

    /*
    Views
     */
    private TextView tvErrorMessage;
    private ProgressBar progressBar;
    RelativeLayout parent;

    /*
    UI Components
     */
    private List<UserPointHistory> mActivitiesList;
    private Boolean isLoading = false;
    private Boolean isMoreActivitiesAvailable = true;
    private Boolean isPrevious = true;
    private NetworkManager mNetworkManager;

    public UserActivityFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     *
     * @param sectionNumber
     * @return
     */
    public static UserActivityFragment newInstance(int sectionNumber) {
        UserActivityFragment fragment = new UserActivityFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigning fragment interaction listener and API request listener
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be Profile and also implement ProfileAPIRequest, or these casts throw
        // ClassCastException on attach.
        mListener = (Profile) context;
        profileAPIRequestListener = (ProfileAPIRequest) context;
    }

    /**
     * Inflate the fragment view and bind views
     * .@param inflater layout inflater
     *
     * @param container layout container
     * @return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_activity, container, false);
        // This one layout manager is read by the scroll listener and set on the list when the
        // first page arrives, so it must exist before either.
        mLayoutManager = new LinearLayoutManager(getActivity());
        bindViews(view);
        return view;
    }

    /**
     * Once the view ready, calling for the initial API call for user activity
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showProgress();
        setOnScrollListener();
        // "0" asks for the first page; the progress bar stays visible until updateAdapter delivers
        // it.
        profileAPIRequestListener.callUserActivityApi("0", true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This method updates the adapter for the received activity data
     *
     * @param list          List of user activity
     * @param hasMoreValues have more values for scroll
     */
    public void updateAdapter(List<UserPointHistory> list, Boolean hasMoreValues) {
        // Any exception while applying a page is only printed, so a bad page leaves the list as it
        // was.
        try {
            // This is stored before the list is updated so the scroll listener stops asking for
            // pages once the server reports none remain.
            isMoreActivitiesAvailable = hasMoreValues;
            setActivitiesAdapter(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Helper method to add user activity data to the activity adapter
     *
     * @param list List of user activity
     */
    private void setActivitiesAdapter(List<UserPointHistory> list) {
        showListView();
        // A non-empty list means this response is a later page, so the last entry is the null
        // placeholder added by the scroll listener.
        if (mActivitiesList != null && mActivitiesList.size() != 0) {
            // isPrevious starts true and is never changed here, so this branch always clears the
            // loading flag.
            if (isPrevious) {
                isLoading = false;
            }
            // Remove the loading placeholder before appending the next page
            mActivitiesList.remove(mActivitiesList.size() - 1);
            adapter.notifyItemRemoved(mActivitiesList.size());
            mActivitiesList.addAll(list);
            adapter.update();
        } else {
            // A null first page shows the message and leaves mActivitiesList null, so the next
            // response is again treated as a first page.
            if (list != null) {
                showListView();
                // Later pages and the loading placeholder are added to this same list.
                this.mActivitiesList = list;
                rvActivityList.setLayoutManager(mLayoutManager);
                adapter = new UserActivityAdapter(getActivity(), list);
                adapter.setData(list);
                rvActivityList.setAdapter(adapter);

            } else {

                showErrorMessage("Looks like you have not suggested any blurbs yet! You can share links, photos or videos from blurb page");
                return;
            }
        }
    }

    /**
     * Reference views from the inflated view object
     * .@param view inflated view
     */
    private void bindViews(View view) {
        rvActivityList = (RecyclerView) view.findViewById(R.id.rv_user_activity);
        parent = (RelativeLayout) view.findViewById(R.id.recycler_view_parent);
        progressBar = (ProgressBar) view.findViewById(R.id.list_progressbar);
        tvErrorMessage = (TextView) view.findViewById(R.id.error_message);
        progressBar = (ProgressBar) view.findViewById(R.id.list_progressbar);

        mNetworkManager = NetworkManager.getInstance(getActivity());

        tvErrorMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the message requests the first page again, starting from "0".
                profileAPIRequestListener.callUserActivityApi("0", true);
            }
        });
    }

    /**
     * SHow error while processing the request or no data found in response
     *
     * @param message error message
     */
    private void showErrorMessage(String message) {
        progressBar.setVisibility(View.GONE);
        rvActivityList.setVisibility(View.GONE);
        parent.setVisibility(View.GONE);
        tvErrorMessage.setText(message);
        tvErrorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Making UI ready for progress display
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        rvActivityList.setVisibility(View.GONE);
        parent.setVisibility(View.GONE);
        tvErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Show UI ready for list view
     */
    private void showListView() {
        progressBar.setVisibility(View.GONE);
        rvActivityList.setVisibility(View.VISIBLE);
        parent.setVisibility(View.VISIBLE);
        tvErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Scroll listener to trigger the API for fetching further values
     */
    private void setOnScrollListener() {

        rvActivityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                // Reaching the bottom triggers the next page. For example, 5 visible rows starting
                // at position 15 gives 5 + 15 >= 20 of 20 items.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && isMoreActivitiesAvailable) {

                    // This guard keeps scroll events from sending repeat requests while a page is
                    // loading; setActivitiesAdapter clears it when the page arrives.
                    if (!isLoading) {

                        // The id of the last real item is the cursor for the next page, so it is
                        // read before the null placeholder is appended.
                        String last_id = mActivitiesList.get(mActivitiesList.size() - 1).getId();

                        // Placeholder item shown while the next page loads
                        mActivitiesList.add(null);
                        adapter.notifyItemInserted(adapter.getItemCount() - 1);

                        profileAPIRequestListener.callUserActivityApi(last_id, true);

                        isLoading = true;
                    }
                }
            }
        });
    }

    /*
    Display a message if no user activities are found
     */
    public void setNoUserActivityView() {
        // The message appears when there is no adapter yet or its data is null or empty; a
        // non-empty list is left on screen.
        if (adapter != null) {
            List<UserPointHistory> list = adapter.getData();
            if (list == null) {
                showErrorMessage("You have no activities to show.");

            } else if (list.size() == 0) {
                showErrorMessage("You have no activities to show.");
            }
        } else {
            showErrorMessage("You have no activities to show.");
        }
    }
}
