/*
 * Shows the stored blurbs in a pull-to-refresh RecyclerView, reading them from the content
 * provider through a CursorLoader and asking the host activity for more over the network. The
 * host, cast to Home in onAttach, gets requestBlurbList calls: a pull-down asks for newer blurbs,
 * and reaching the end of the list asks for older ones. The host answers through the
 * OnRefreshBlurbListener callbacks. Paging state lives partly in boolean shared preferences
 * (IS_CURRENTLY_UPDATING, IS_MORE_BLURBS_AVAILABLE, IS_END_OF_SCROLL), which this class both reads
 * and writes. Each loaded cursor goes to BlurbCursorAdapter, and updateEmptyView then switches
 * between the list and the empty-state view.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.lorlavan.coremodule.data.SocxoDbContract;
import com.lorlavan.socxo.Adapters.BlurbCursorAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Home;
import com.lorlavan.socxo.enums.BlurbViewType;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.OnRefreshBlurbListener;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.SharedPreferenceParams;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.blurb_tracker.ViewTracker;

/**
 * <b><p>BlurbsListFragment</p></b>
 * Fragment for list of all blurbs.
 * List is in the form of RecyclerView.
 * Uses CursorAdapter for data binding to RecyclerView(Adapter).
 * Cursor loader for data handling.
 */


@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class BlurbsListFragment extends Fragment implements OnRefreshBlurbListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    // The fragment argument representing the section number for a fragment.
    private static final String ARG_SECTION_NUMBER = "section_number";
    // Argument key for the category filter; a null or empty value makes onCreateLoader load blurbs
    // from all categories.
    private static final String ARG_CATEGORY_ID = "Category_id";

    // Loader id for the blurb CursorLoader; onResume looks it up so that initLoader runs only when
    // no loader with this id exists yet.
    private static final int BLURB_LOADER = 380;

    /**
     * FRAGMENT TAG
     */
    public static final String TAG = "BLURBS_LIST_FRAGMENT";

    // Both listeners are the host activity, cast in onAttach, and are handed to the adapter in
    // onCreateView, which the fragment lifecycle always runs after onAttach.
    private NewBlurbClick newBlurbClick;
    private PermissionRequest permissionRequest;


    /**
     * REFERENCE VARIABLES
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * LAYOUT REFERENCE
     */
    public RecyclerView rvBlurbsList;
    // Empty-state container, shown in place of the list when the adapter has no items.
    private ScrollView mNoBlurbParent;

    /**
     * DATA OUTPUT
     **/
    public BlurbCursorAdapter blurbCursorAdapter;

    /***
     * CLASS VARIABLES
     */
    boolean mIsPrevious = true;
    // Static, so its value is shared by every instance of this fragment; the scroll listener
    // overwrites it from IS_MORE_BLURBS_AVAILABLE each time the end of the list is reached.
    public static Boolean isMoreBlurbsAvailable = true;
    boolean isCurrentlyLoading = false;
    // Static and set by newInstance, so every instance applies the view type of the most recently
    // created one; when it is null, onResume restores it from the BLURB_LIST_TYPE preference.
    private static BlurbViewType currentViewType;
    public BottomSheetLayout bottomSheet;
    // Ensures updateEmptyView sends the fetch for a near-empty list at most once per fragment
    // instance.
    private boolean updateCheckOnce = false;

    private LinearLayoutManager mLayoutManager;

    /***
     * Data Fetch Callback
     ***/
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Without a network connection the spinner is stopped and a toast is shown, and no
            // request is sent.
            if (!Utilities.isNetworkAvailable(getActivity())) {
                mSwipeRefreshLayout.setRefreshing(false);
                showMessage("Please check your internet connection and try again.");
                return;
            }

            // Before the request, the end-of-scroll flag is cleared and the list is shown again.
            // mIsPrevious set to false marks the request as one for newer blurbs, unlike the
            // false-to-true paging in the scroll listener.
            Utilities.setBooleanSharedPreference(getActivity(), SharedPreferenceParams.IS_END_OF_SCROLL, false);
            hideMessageTextView();
            mIsPrevious = false;
            newBlurbClick.requestBlurbList(mIsPrevious, mSwipeRefreshLayout, BlurbsListFragment.this);
        }
    };

    private String CategoryId = "";

    //region Fragment Lifecycle

    public BlurbsListFragment() {

    }

    /**
     * Static method to fetch, during view pager.
     */

    public static BlurbsListFragment newInstance(int sectionNumber, BlurbViewType viewType,
                                                 String CategoryId) {
        // Section number and category go into the fragment arguments, but the view type goes into
        // the static field shared by all instances.
        BlurbsListFragment fragment = new BlurbsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_CATEGORY_ID, CategoryId);
        currentViewType = viewType;
        fragment.setArguments(args);
        return fragment;
    }


    private void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blurbs_holder, container, false);
        bindViews(rootView);
        // Read here, before onResume creates the loader, because onCreateLoader filters on
        // CategoryId.
        CategoryId = getArguments().getString(ARG_CATEGORY_ID);
        blurbCursorAdapter = new BlurbCursorAdapter(getActivity(), getActivity());
        blurbCursorAdapter.setCURRENT_TYPE(currentViewType);

        blurbCursorAdapter.setNewBlurbClick(newBlurbClick);
        blurbCursorAdapter.setPermissionRequest(permissionRequest);
        rvBlurbsList.setAdapter(blurbCursorAdapter);
        // Replaces the tracker held statically by Home, so only the list created most recently is
        // tracked.
        Home.mViewTracker = new ViewTracker(rvBlurbsList);
        Home.mViewTracker.startTracking();
        // The scroll listener reads item counts from mLayoutManager, which bindViews has already
        // set.
        setListScrollListener();
        hasOptionsMenu();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStop() {
        super.onStop();

        //Flag checked in onResume when the list comes back from the background
        Utilities.setBooleanSharedPreference(getActivity(), "IS_BLURB_LIST_PAUSE_CALLED", true);

    }

    @Override
    public void onResume() {
        super.onResume();

        //This is done when he again comes to dashboard after moving to background and
        //then coming back using the recent list or by opening from launcer icon.
        if (Utilities.getBooleanSharedPreference(getActivity(), "IS_BLURB_LIST_PAUSE_CALLED")) {

            //Check if curent type is null
            if (currentViewType == null) {
                // Only the exact strings TYPE_NORMAL and TYPE_MINI map to a view type; any other
                // value leaves currentViewType null, and the adapter then keeps its current type.
                String TYPE = Utilities.getStringSharedPreference(getActivity(), "BLURB_LIST_TYPE");
                if (TYPE.equals("TYPE_NORMAL")) {
                    currentViewType = BlurbViewType.TYPE_NORMAL;
                } else if (TYPE.equals("TYPE_MINI")) {
                    currentViewType = BlurbViewType.TYPE_MINI;
                }
            }

            //Make it false so it wont be called again.
            Utilities.setBooleanSharedPreference(getActivity(), "IS_BLURB_LIST_PAUSE_CALLED", false);
        }

        //This is done for TYPE CHANGE
        if (currentViewType != null) {
            // Applied on every resume, so a type stored in the static field while this fragment
            // was away reaches its adapter.
            blurbCursorAdapter.setCURRENT_TYPE(currentViewType);
        }
        //Call the loader
        Loader<Object> loader = getLoaderManager().getLoader(BLURB_LOADER);
        // An existing loader is reused and keeps delivering its cursor to onLoadFinished; a new
        // one is created only on the first resume.
        if (loader == null) {
            getLoaderManager().initLoader(BLURB_LOADER, null, this);
        }

        //Reset the more blurbs available flag
        if (getActivity() != null) {
            // Every resume turns paging back on by setting IS_MORE_BLURBS_AVAILABLE to true.
            Utilities.setBooleanSharedPreference(getActivity(),
                    "IS_MORE_BLURBS_AVAILABLE", true);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be Home, which implements both interfaces; any other context throws
        // ClassCastException here.
        newBlurbClick = (Home) context;
        permissionRequest = (Home) context;

    }

    /**
     * Scroll listener to list for pagination.
     * Based on updating boolean and more blurb present boolean.
     */
    private void setListScrollListener() {
        Boolean isContentCocreationEnabled = Utilities.getBooleanSharedPreference(getActivity(), "is_content_cocreation_enabled");

        rvBlurbsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastvisibleView = 0;
            int scrollChangedState = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only vertical movement is checked. The end is reached when the visible children
                // plus the first visible position cover all items: with 5 children from position
                // 15 and 20 items, 5 + 15 >= 20.
                if (dy != 0) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        // IS_END_OF_SCROLL is set whenever the end is reached, even when no
                        // request follows.
                        Utilities.setBooleanSharedPreference(getActivity(), SharedPreferenceParams.IS_END_OF_SCROLL, true);

                        isMoreBlurbsAvailable = Utilities.getBooleanSharedPreference(getActivity(),
                                "IS_MORE_BLURBS_AVAILABLE");

                        isCurrentlyLoading = Utilities.getBooleanSharedPreference(getActivity(),
                                "IS_CURRENTLY_UPDATING");

                        // Older blurbs are requested only when more are available and no request
                        // is in flight. IS_CURRENTLY_UPDATING is set first, so further scroll
                        // events at the end send no duplicates. Nothing in this class sets it back
                        // to false.
                        if (isMoreBlurbsAvailable && !isCurrentlyLoading) {
                            //Set true to avoid multiple requests
                            Utilities.setBooleanSharedPreference(getActivity(),"IS_CURRENTLY_UPDATING", true);
                            mIsPrevious = true;
                            mSwipeRefreshLayout.setRefreshing(true);
                            newBlurbClick.requestBlurbList(mIsPrevious, mSwipeRefreshLayout,
                                    BlurbsListFragment.this);
                        }
                    }
                }

            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                scrollChangedState = newState;

            }

        });

    }

    /**
     * Show empty list message.
     */
    private void setMessageTextView() {
        mNoBlurbParent.setVisibility(View.VISIBLE);
        rvBlurbsList.setVisibility(View.GONE);
    }

    /**
     * Updating list when not empty.
     */
    private void hideMessageTextView() {
        mNoBlurbParent.setVisibility(View.GONE);
        rvBlurbsList.setVisibility(View.VISIBLE);
    }

    /**
     * Bind XML Layout
     */
    private void bindViews(View rootView) {
        rvBlurbsList = rootView.findViewById(R.id.blurb_recycler_view);
        // Kept in a field because the scroll listener queries it for counts and positions.
        mLayoutManager = new LinearLayoutManager(getContext());
        rvBlurbsList.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe);
        mNoBlurbParent = rootView.findViewById(R.id.no_blurb_parent);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary);
    }

    @Override
    public void onRefreshBlurbListener(Cursor cursor) {
        // Called by the host when a request completes; the spinner is stopped first, whatever the
        // result.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        //A null cursor while paging back means the last blurb is reached
        if (cursor == null) {
            if (mIsPrevious) {
                isMoreBlurbsAvailable = false;
            }
            return;
        }

        // Apart from this case, the list or empty view is chosen by updateEmptyView when
        // onLoadFinished next runs.
        if (blurbCursorAdapter == null || blurbCursorAdapter.getItemViewType(0) == 8) {
            hideMessageTextView();
        }
    }

    @Override
    public void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Creating the loader also stops any spinner left running by an earlier request.
        stopRefreshing();

        //Call the Cursor Loader based on CategoryId

        if (CategoryId != null && !(CategoryId.equals(""))) {
            // With a category, rows are filtered by CategoryId, which is bound as a selection
            // argument. Both queries sort by descending UpdateId.
            return new CursorLoader(getActivity(),
                    SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null,
                    "CategoryId = ? ",
                    new String[]{CategoryId},
                    "UpdateId DESC");
        } else {
            return new CursorLoader(getActivity(),
                    SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null,
                    null,
                    null,
                    "UpdateId DESC");
        }

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Each delivered cursor replaces the adapter's data before the empty-state check, which
        // counts the adapter's items.
        blurbCursorAdapter.swapCursor(data);

        //Based on the count, set the message to view or refresh the list.
        updateEmptyView();
    }


    // With fewer than two items and no network, only a toast is shown: visibility and
    // updateCheckOnce stay unchanged, so the fetch can still happen on a later load. With network,
    // 0 items show the empty view and 1 item shows the list. On the first such load,
    // IS_END_OF_SCROLL is cleared and the host is asked for blurbs of CategoryId. Two or more
    // items always show the list.
    private void updateEmptyView() {
        //If the list is nearly empty, set the message view and request blurbs once
        if (blurbCursorAdapter.getItemCount() < 2) {
            if (!Utilities.isNetworkAvailable(getActivity())) {
                mSwipeRefreshLayout.setRefreshing(false);
                showMessage("Please check your internet connection and try again.");
                return;
            }

            if (blurbCursorAdapter.getItemCount() == 0) {
                //Set the message textview
                setMessageTextView();
            } else {
                hideMessageTextView();
            }

            if (!updateCheckOnce) {
                Utilities.setBooleanSharedPreference(getActivity(), SharedPreferenceParams.IS_END_OF_SCROLL, false);
                newBlurbClick.requestBlurbListWhenEmpty(CategoryId, "", this);
                updateCheckOnce = true;
            }
        } else {
            hideMessageTextView();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader's data is no longer available, so the adapter drops its cursor.
        blurbCursorAdapter.swapCursor(null);
    }


}
