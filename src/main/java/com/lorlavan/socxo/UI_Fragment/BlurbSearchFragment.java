/*
 * Shows paged search results for a keyword, optionally limited to one category, inside a
 * SearchAndCategory activity that performs the API call. Requests go out through the host's
 * SearchAPIListener, and results come back in updateAdapterList, where an empty sinceId marks a
 * first page and anything else a following page. Scrolling to the end appends a null placeholder
 * to mBlurbList and fetches from the last item's update id. The reply removes the placeholder
 * before appending. A shimmer view covers the list while a first page loads, and a text view
 * replaces it when nothing is found.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.Adapters.BlurbSearchAdapter;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.SearchAndCategory;
import com.lorlavan.socxo.enums.BlurbViewType;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.listeners.SearchAPIListener;
import com.lorlavan.socxo.utility.blurb_tracker.ViewTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing the search results for a keyword.
 */
public class BlurbSearchFragment extends Fragment {

    public static final String TAG = "BLURBS_SEARCH_FRAGMENT";
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * The fragment argument representing the search keyword for this
     * fragment.
     */
    private static final String ARG_SEARCH_KEY_WORD = "search_key_word";
    private static final String ARG_CONTENT_VIEW_TYPE = "content_view_type";
    public BlurbSearchAdapter blurbSearchAdapter;
    public RecyclerView rvBlurbsList;
    Boolean mIsPrevious = false;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar progressBar;
    private TextView mNoBlurbParent;
    private String blurbSearchKeyword;
    private Boolean isMoreBlurbsAvailable = true;
    private String categoryId = "";
    /**
     * Set when a next page is requested and cleared when that page arrives, so further scrolling
     * cannot send duplicate requests.
     */
    private Boolean isCurrentlyLoading = false;
    /**
     * Update id of the last loaded item, sent as the paging cursor.
     */
    private String sinceId;
    private NewBlurbClick newBlurbClick;
    private SearchAPIListener searchAPIListener;
    private PermissionRequest permissionRequest;
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Backing list edited directly by the scroll listener and updateAdapterList, which then notify
     * the adapter.
     */
    private List<BlurbModel> mBlurbList = new ArrayList<>();

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static BlurbSearchFragment newInstance(int sectionNumber, BlurbViewType blurbViewType, String blurbCategoryKeyword) {
        BlurbSearchFragment fragment = new BlurbSearchFragment();
        Bundle args = new Bundle();
        // A section number of 0 means no category; higher numbers select a category in
        // onCreateView.
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_SEARCH_KEY_WORD, blurbCategoryKeyword);
        args.putSerializable(ARG_CONTENT_VIEW_TYPE, blurbViewType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * URL-encodes the keyword as UTF-8, so "red shoes" becomes "red+shoes"; the result is null
     * only if the encoding is unsupported.
     */
    private static String addEscapeCharacterForSpace(String word) {
        String result = null;

        try {
            result = URLEncoder.encode(word, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            result = null;

        }
        return result;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search_blurbs, container, false);

        mLayoutManager = new LinearLayoutManager(getActivity());
        bindViews(rootView);

        // The adapter is created before the first request so results can be shown when they
        // arrive.
        if (getArguments() != null) {
            blurbSearchKeyword = getArguments().getString(ARG_SEARCH_KEY_WORD);
            setSearchAdapter();
        }
        if (getArguments().getInt(ARG_SECTION_NUMBER) != 0) {
            // Sections count from 1 here: section 3 looks up the category at index 2, while
            // section 0 searches with an empty category id.
            categoryId = BlurbHelper.getCurrentCategoryId((getArguments().getInt(ARG_SECTION_NUMBER) - 1), getContext());
            initialiseBlurbAdapter(blurbSearchKeyword);
        } else {
            categoryId = "";
            initialiseBlurbAdapter(blurbSearchKeyword);
        }
        setListScrollListener();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be SearchAndCategory, which serves as click, search and permission
        // listener at once; another host throws ClassCastException.
        SearchAndCategory searchAndCategory = (SearchAndCategory) context;
        newBlurbClick = searchAndCategory;
        searchAPIListener = searchAndCategory;
        permissionRequest = searchAndCategory;
    }

    /**
     * Starts a fresh first-page search for a new keyword, covering the list with the shimmer until
     * results come back.
     */
    public void updateAdapter(String newBlurbKeyword) {

        showProgress();
        blurbSearchKeyword = newBlurbKeyword;
        sendSearchRequest(newBlurbKeyword, "");

    }

    private void initialiseBlurbAdapter(String newBlurbKeyword) {
        showProgress();
        sendSearchRequest(newBlurbKeyword, "");

    }

    public void updateAdapterList(List<BlurbModel> blurbsList, Boolean isMoreBlurbsAvailable, String sinceId) {

        hideMessageTextView();

        this.isMoreBlurbsAvailable = isMoreBlurbsAvailable;

        // A non-empty sinceId means a next page, and the null placeholder from the scroll listener
        // is the last element. With 10 items plus the placeholder, it removes index 10 and
        // notifies that position before appending the new items.
        if (!sinceId.equals("")) {
            isCurrentlyLoading = false; //stopping the loading for calling next set of contents
            mBlurbList.remove(mBlurbList.size() - 1);
            blurbSearchAdapter.notifyItemRemoved(mBlurbList.size());
            blurbSearchAdapter.update(blurbsList);
        } else {
            // For a first page, a null or empty result shows the no-results message; otherwise the
            // adapter's items are replaced.
            if (blurbsList == null || blurbsList.size() == 0) {
                setMessageTextView("No results found !! Please try again with different keywords");
            } else {
                blurbSearchAdapter.updateNewBlurbs(blurbsList);
            }
        }

    }

    private void setSearchAdapter() {

        hideMessageTextView();

        rvBlurbsList.setLayoutManager(mLayoutManager);

        blurbSearchAdapter = new BlurbSearchAdapter(getActivity(), mBlurbList, newBlurbClick, getActivity());
        blurbSearchAdapter.setPermissionRequest(permissionRequest);
        blurbSearchAdapter.setCURRENT_TYPE(BlurbViewType.TYPE_NORMAL);
        rvBlurbsList.setAdapter(blurbSearchAdapter);
        // The view tracker is stored statically on SearchAndCategory and starts tracking this list
        // as soon as it has an adapter.
        SearchAndCategory.mViewTracker = new ViewTracker(rvBlurbsList);
        SearchAndCategory.mViewTracker.startTracking();
    }

    private void showProgress() {
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();
        rvBlurbsList.setVisibility(View.GONE);
        mNoBlurbParent.setVisibility(View.GONE);
    }

    private void setListScrollListener() {

        rvBlurbsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                // The end is reached when the first visible position plus the visible count
                // reaches the item count: 5 children shown from position 15 of 20 items gives 5 +
                // 15 >= 20 and triggers a load.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                    if (isMoreBlurbsAvailable && !isCurrentlyLoading) {

                        isCurrentlyLoading = true;

                        mIsPrevious = true;
                        // The cursor is read before the placeholder is added, so it comes from the
                        // last real item.
                        sinceId = blurbSearchAdapter.getItem(blurbSearchAdapter.getItemCount() - 1).getmUpdateId();

                        mBlurbList.add(null);
                        blurbSearchAdapter.notifyItemInserted(blurbSearchAdapter.getItemCount() - 1);
                        sendSearchRequest(blurbSearchKeyword, sinceId);
                        isCurrentlyLoading = true;
                    }
                }
            }

        });
    }

    private void setMessageTextView(String message) {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        rvBlurbsList.setVisibility(View.GONE);
        mNoBlurbParent.setVisibility(View.VISIBLE);
        mNoBlurbParent.setText(message);
    }

    private void sendSearchRequest(String newBlurbKeyword, String lastBlurbId) {
        // The keyword is trimmed and encoded, so it must not be null; an empty lastBlurbId asks
        // for the first page.
        searchAPIListener.
                callSearchApi(lastBlurbId, mIsPrevious, categoryId, addEscapeCharacterForSpace(newBlurbKeyword.trim()));
    }


    private void hideMessageTextView() {

        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        rvBlurbsList.setVisibility(View.VISIBLE);
        mNoBlurbParent.setVisibility(View.GONE);

    }

    private void bindViews(View view) {

        rvBlurbsList = (RecyclerView) view.findViewById(R.id.blurb_recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.list_progressbar);
        mNoBlurbParent = (TextView) view.findViewById(R.id.tv_blurbs_error_message);
        mShimmerViewContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
    }

    /**
     * These pass updates to the adapter and need setSearchAdapter to have run, which happens only
     * when the fragment has arguments.
     */
    public void updatePostedModel(BlurbModel blurbModel, String socialMedia) {
        blurbSearchAdapter.updatePostedModel(blurbModel, socialMedia);
    }

    public void updateScheduledModel(BlurbModel blurbModel, String socialMedia, String scheduledTime) {
        blurbSearchAdapter.updateScheduledModel(blurbModel, socialMedia, scheduledTime);
    }

    public void updateFavourites(BlurbModel blurbModel) {
        blurbSearchAdapter.updateFavourites(blurbModel);
    }

    public void replaceBlurb(BlurbModel blurbModel) {
        blurbSearchAdapter.replaceBlurbs(blurbModel);
    }
}
