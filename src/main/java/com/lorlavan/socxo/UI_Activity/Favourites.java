/*
 * Shows the user's favourite blurbs in a paged list and lets them share, schedule or unfavourite
 * each one from this screen. onCreate binds the views, builds the adapter and asks for the first
 * page with an empty since id. Later pages are requested by the scroll listener, using the update
 * id of the last row. Requests go through mNetworkManager, which this activity registers itself on
 * in onResume and again before most calls, and each reply lands in onResponse or onErrorResponse,
 * where the request id picks the branch. A Facebook share first shortens the blurb URL, then opens
 * the share dialog, then reports a success to the server, with the clicked blurb held in
 * blurbModel across those steps.
 */
package com.lorlavan.socxo.UI_Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetBlurbsReponse;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetFavouriteBlurbsResponse;
import com.lorlavan.coremodule.ResponseModel.Others.ShortenUrlResponse;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ScheduleResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ShareBlurbResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.FavouriteListAdapter;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.OnRefreshBlurbListener;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.utility.DialogFactory;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.blurb_tracker.ViewTracker;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is built with this activity as its listener, so row actions come back through the
 * NewBlurbClick and PermissionRequest methods below. Network replies arrive through the
 * OnNetWorkListener methods.
 */
public class Favourites extends AppCompatActivity implements NetworkManager.OnNetWorkListener, NewBlurbClick, PermissionRequest {

    /**
     * Page name sent to page-load analytics when the screen is created.
     */
    public static final String PAGE_NAME = "favorite_page";
    /**
     * Request code passed to requestPermission when storage access is asked for.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 100;
    /**
     * Results with this code, and with IN_APP_INTENT_CALLED, carry an edited blurb that
     * onActivityResult swaps into the list.
     */
    protected static final int EDIT_INTENT_CALLED = 110;
    protected static final int IN_APP_INTENT_CALLED = 111;
    /**
     * Results with this code are forwarded to callbackManager, which drives the callback
     * registered in callFbShareApi.
     */
    protected static final int FB_REQUEST_CODE = 64207;
    /**
     * Rationale text for the dialog shown when Android reports that a rationale should be given.
     */
    private static final String STORAGE_PERMISSION_REQUEST_MESSAGE = "Storage permission is required";
    /**
     * Static, so it points at the sheet of the most recently created instance until that one is
     * destroyed. onBackPressed relies on it already being bound.
     */
    public static BottomSheetLayout bottomSheet;
    /**
     * Static so the static showMessage can reach it. Messages go to whichever layout the latest
     * bindViews stored, until that screen is destroyed.
     */
    static CoordinatorLayout mCoordinatorLayout;
    RecyclerView fav_rycler;
    /**
     * Set to true each time the scroll listener asks for a further page.
     */
    Boolean mIsPrevious = false;
    CustomFontTextView errorTextView;
    private FavouriteListAdapter adapter;
    /**
     * Becomes false once a page comes back with fewer than 10 blurbs, or with none. It stays false
     * for the life of the screen, so the scroll listener stops asking for pages.
     */
    private Boolean isMoreBlurbsAvailable = true;
    /**
     * Keeps the scroll listener from firing a second page request while one is in flight. It is
     * cleared when an appended page arrives, or when the request fails or returns no page.
     */
    private Boolean isCurrentlyLoading = false;
    private NetworkManager mNetworkManager;
    private LinearLayoutManager mLayoutManager;
    /**
     * Null until the scroll listener asks for a second page; from then on it holds the update id
     * of the last loaded blurb. updateAdapterList uses null to tell the first page, which replaces
     * the rows, from later pages, which are appended.
     */
    private String sinceId;
    private ProgressBar progressBar;
    /**
     * The blurb from the most recent share click. The shorten-URL reply, the Facebook dialog and
     * the 409 error handling all read it, so they act on whichever blurb was clicked last.
     */
    private BlurbModel blurbModel;
    /**
     * Created in onCreate. It receives Facebook results from onActivityResult and passes them to
     * the dialog callback.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Shown while a URL is being shortened. It is dismissed on the shorten reply, on any error,
     * and after a favourites page arrives.
     */
    private SoCXOLoader loader;
    private MenuItem menuNormalBlurb, menuMiniBlurb;
    /**
     * Placeholder animation that runs from onResume until the first successful favourites reply
     * hides it.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Watches the list from initFavouriteAdapter on and is stopped when back leaves the screen.
     */
    private ViewTracker mViewTracker;

    /**
     * The order matters. bindViews must come before initFavouriteAdapter, which needs fav_rycler.
     * The scroll listener needs the layout manager and adapter that initFavouriteAdapter creates.
     * mNetworkManager must be set before the first request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        bindToolbarAsActionBar();
        loader = new SoCXOLoader(this);
        mNetworkManager = NetworkManager.getInstance(this);
        callbackManager = CallbackManager.Factory.create();
        bindViews();
        // blurbModelList is an empty list here, because field initializers run at construction, so
        // the adapter starts with no rows.
        initFavouriteAdapter(blurbModelList);
        // An empty since id asks for the first page; the sinceId field itself stays null.
        callFavouritesList("");
        setListScrollListener();
    }


    /**
     * Uses the layout's toolbar as the action bar and shows the up arrow, which
     * onOptionsItemSelected treats as back.
     */
    private void bindToolbarAsActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, so an open sheet is closed before the screen is left.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the favourites page request. The argument is empty for the first page, or the update
     * id of the last row for later ones. An exception while building the request is only printed
     * and no message is shown.
     */
    private void callFavouritesList(String sinceId) {
        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        String accessToken = ProfileModel.getAccessToken(this);

        try {
            // RequestId.FAVOURITES_LIST routes the reply to the page-loading branch of onResponse.
            mSoCXOVolleyService.getFavouritesList(accessToken, sinceId, true, RequestId.FAVOURITES_LIST, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites both static view fields, so they point at this instance's views from here on.
     * Both sheet listeners are empty.
     */
    private void bindViews() {
        fav_rycler = (RecyclerView) findViewById(R.id.recycler_for_fav);
        errorTextView = (CustomFontTextView) findViewById(R.id.blurbs_error_message);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_favourites);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet_search);
        bottomSheet.setPeekOnDismiss(true);
        bottomSheet.addOnSheetDismissedListener(new OnSheetDismissedListener() {

            @Override
            public void onDismissed(BottomSheetLayout bottomSheetLayout) {
            }


        });

        bottomSheet.addOnSheetStateChangeListener(new BottomSheetLayout.OnSheetStateChangeListener() {
            @Override
            public void onSheetStateChanged(BottomSheetLayout.State state) {
            }
        });
    }

    /**
     * Registers this activity as mNetworkManager's listener each time the screen comes back, so
     * replies reach it. The shimmer is restarted here even after a reply has hidden it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();
        mNetworkManager.setOnNetworkListener(this);
    }

    /**
     * Stops the placeholder animation while the screen is not in front.
     */
    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    /**
     * Maps an API endpoint to a display name by case-sensitive substring, tested in the order
     * Facebook, Twitter, Linked. For example, an endpoint containing "Linked" gives "LinkedIn".
     * When none match it returns an empty string, and the messages then end with "to ". A null url
     * throws.
     */
    private String getSocialMedia(String url) {
        String socialMedia = "";
        if (url.contains("Facebook")) {
            socialMedia = "Facebook";
        } else if (url.contains("Twitter")) {
            socialMedia = "Twitter";
        } else if (url.contains("Linked")) {
            socialMedia = "LinkedIn";
        }

        return socialMedia;
    }

    /**
     * The first press only closes an open sheet; leaving takes a second press. This relies on the
     * static bottomSheet still being bound.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
        } else {
            mViewTracker.stopTracking();
            finish();
            // Called right after finish so that this screen slides out to the right while the one
            // below stays still.
            overridePendingTransition(R.anim.no_change , R.anim.pull_out_right);
            super.onBackPressed();
        }
    }

    /**
     * Picks the reaction by status code. 500 shows a generic message and 401 logs the user out.
     * Any other code with a body is parsed as a SoCXOResponse, and its endpoint decides whether
     * the failure belongs to a shorten request or to any other call.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        // Errors without a response body are only logged here, apart from dismissing the loader
        // and allowing page requests again.
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + error);
        // Cleared for every failed request, not only page loads, so a later scroll can ask again.
        isCurrentlyLoading = false;

        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse.statusCode == 500) {
                showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            } else if (networkResponse.statusCode == 401) {
                Utilities.doLogout(this);
            } else {
                try {
                    // The body is decoded with the platform's default charset before it is parsed.
                    String data = new String(networkResponse.data);
                    SoCXOResponse soCXOResponse = CommonHelper.getCommonResponse(data);
                    // If the body has no endpoint, this throws and is caught by the outer handler,
                    // so nothing is shown.
                    if (!soCXOResponse.getApiEndpoint().contains("shorten")) {
                        // 409 means the blurb was already posted. Its schedule status is then
                        // fetched again with RequestId.SCHEDULED_BLURB_STATUS, so the stored copy
                        // reflects it.
                        if (networkResponse.statusCode == 409) {
                            if (blurbModel != null) {
                                onBlurbAlreadyShared(blurbModel);
                            }
                            showMessage("This blurb is already posted");
                        } else {
                            showMessage(soCXOResponse.getMessage());
                        }
                    } else {
                        try {
                            ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(data);
                            // A shorten reply that arrives as an error can still carry a URL. When
                            // its status is 1010, the Facebook share goes ahead with it, as in the
                            // success branch. Any other status only logs the raw body.
                            if (shortenUrlResponse != null && shortenUrlResponse.getStatus() == 1010) {
                                String shortenedUrl = shortenUrlResponse.getShortenUrl();
                                callFbShareApi(blurbModel, shortenedUrl, BlurbHelper.STR_FACEBOOK);
                            } else {
                                LogPassingClass.LogErrorMessageTobeDisplayed("Message", "" + new String(networkResponse.data));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static so it can be called without an instance. It returns silently when no layout is bound,
     * for example after onDestroy has cleared it.
     */
    public static void showMessage(String message) {
        if (mCoordinatorLayout == null) {
            return;
        }
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    /**
     * Clears each static reference only while it still points at this instance's view. A newer
     * instance that has already rebound the statics keeps its own views.
     */
    @Override
    protected void onDestroy() {
        if (bottomSheet == findViewById(R.id.bottom_sheet_search)) {
            bottomSheet = null;
        }
        if (mCoordinatorLayout == findViewById(R.id.activity_favourites)) {
            mCoordinatorLayout = null;
        }
        super.onDestroy();
    }

    /**
     * Asks the server for the schedule status of the given blurb, identified by its update id. The
     * reply goes to the SCHEDULED_BLURB_STATUS branch, which writes each returned blurb through
     * BlurbModel.updateBlurbForSchedules without touching the adapter.
     */
    public void onBlurbAlreadyShared(BlurbModel blurbModel) {
        mNetworkManager.setOnNetworkListener(this);

        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        String accessToken = "";
        String updateID = "";
        try {
            accessToken = ProfileModel.getAccessToken(this);
            updateID = blurbModel.getmUpdateId();
            mSoCXOVolleyService.getScheduledBlurbStatus(accessToken, RequestId.SCHEDULED_BLURB_STATUS, mNetworkManager, updateID);

        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }

    }

    /**
     * The next three methods hand the server's copy of a blurb to the adapter; they are called
     * from the branches of onResponse.
     */
    public void updatePostedModel(BlurbModel blurbModel, String socialName) {
        adapter.updatePostedModel(blurbModel, socialName);
    }

    public void updateScheduledModel(BlurbModel blurbModel, String socialName, String schedule) {
        adapter.updateScheduledModel(blurbModel, socialName, schedule);
    }

    public void updateFavourites(BlurbModel blurbModel) {
        adapter.updateFavourites(blurbModel);
    }

    /**
     * Every result other than RESULT_OK stops here, including ones with FB_REQUEST_CODE, so
     * callbackManager only ever sees OK results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        if (requestCode == EDIT_INTENT_CALLED) {
            // Expects non-null data holding a Serializable "blurbModel" extra; replaceBlurb swaps
            // that copy in for the matching row.
            BlurbModel blurb = (BlurbModel) data.getExtras().getSerializable("blurbModel");
            adapter.replaceBlurb(blurb);
        } else if (requestCode == IN_APP_INTENT_CALLED) {
            BlurbModel blurb = (BlurbModel) data.getExtras().getSerializable("blurbModel");
            adapter.replaceBlurb(blurb);
        } else if (requestCode == FB_REQUEST_CODE) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null response is dropped. Each branch parses response.toString() with BlurbHelper and
     * compares the status with ApiStatus.SUCCESS before acting.
     */
    @Override
    public void onResponse(Object response, int callType, int requestCode) {
        // Each request code below matches the one passed by the call that issued the request:
        // RequestId.SHARE_SOCIAL_MEDIA share, RequestId.SCHEDULE_SOCIAL_MEDIA schedule,
        // RequestId.FB_SHARE_UPDATE_API Facebook share report, RequestId.SHORTEN_URL shorten URL,
        // RequestId.TOGGLE_FAVOURITE favourite toggle, RequestId.SCHEDULED_BLURB_STATUS schedule
        // status, RequestId.FAVOURITES_LIST favourites page.
        if (response == null)
            return;

        if (requestCode == RequestId.SHARE_SOCIAL_MEDIA) {
            ShareBlurbResponse shareBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());

            // The network name comes from the endpoint in the reply, so the message names the
            // network that was actually used.
            String social_name = getSocialMedia(shareBlurbResponse.getApiEndpoint());

            if (shareBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                // The blurb is stored locally first, and then its row is refreshed from the same
                // object.
                BlurbModel.updateBlurb(this, shareBlurbResponse.getBlurb());

                updatePostedModel(shareBlurbResponse.getBlurb(), social_name);
                showMessage("Successfully posted to " + social_name);
            } else {
                showMessage("Oops! Posting this blurb to " + social_name + " was unsuccessfull. Please try again or contact admin");
            }
        } else if (requestCode == RequestId.SCHEDULE_SOCIAL_MEDIA) {

            ScheduleResponse scheduleResponse = BlurbHelper.getScheduleResponseFromResponse(response.toString());
            String social_name = getSocialMedia(scheduleResponse.getApiEndpoint());

            if (scheduleResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                BlurbModel.updateBlurb(this, scheduleResponse.getBlurb());

                updateScheduledModel(scheduleResponse.getBlurb(), social_name, scheduleResponse.getSchedule().getExpectedTime());

                // Bumps a stored count of schedules; for example, a stored value of 4 is saved
                // back as 5.
                int scheduleCount = (Utilities.getINtSharedPreference(this,
                        "BLURB_SCHEDULE_COUNTS"));
                scheduleCount = scheduleCount + 1;
                Utilities.setIntSharedPreference(this,
                        "BLURB_SCHEDULE_COUNTS", scheduleCount);
                showMessage("Your blurb has been scheduled to " + social_name + ". Check \"Schedules\" to view all");
            } else {
                showMessage("Oops! Scheduling this blurb to " + social_name + " was unsuccessfull");
            }
        } else if (requestCode == RequestId.FB_SHARE_UPDATE_API) {
            ShareBlurbResponse shareBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());
            String social_name = getSocialMedia(shareBlurbResponse.getApiEndpoint());

            if (shareBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                BlurbModel.updateBlurb(this, shareBlurbResponse.getBlurb());
                updatePostedModel(shareBlurbResponse.getBlurb(), social_name);
                showMessage("Successfully posted to " + social_name);
            } else {
                showMessage("Oops! Posting this blurb to " + social_name + " was unsuccessfull. Please try again or contact admin");
            }
        } else if (requestCode == RequestId.SHORTEN_URL) {
            // The loader is dismissed for any shorten reply. A non-success status shows no message
            // and does not open the dialog.
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(response.toString());
            if (shortenUrlResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                String shortenedUrl = shortenUrlResponse.getShortenUrl();
                callFbShareApi(blurbModel, shortenedUrl, BlurbHelper.STR_FACEBOOK);
            }
        } else if (requestCode == RequestId.TOGGLE_FAVOURITE) {
            GetFavouriteBlurbsResponse favouriteResponse = BlurbHelper.getFavBlurbResponseModel(response.toString());
            if (favouriteResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                BlurbModel.updateBlurb(this, favouriteResponse.getBlurbs());
                updateFavourites(favouriteResponse.getBlurbs());

                // The wording follows the bookmark flag on the returned blurb, not the flag that
                // was sent.
                if (favouriteResponse.getBlurbs().getBookMarked()) {
                    showMessage("This Blurb has been successfully added to your favourite list");
                } else {
                    showMessage("This Blurb has been successfully removed from your favourite list");
                }

                // When the adapter has no rows left after the update, the empty-state text
                // replaces the list.
                if (adapter.getItemCount() == 0) {
                    fav_rycler.setVisibility(View.GONE);
                    errorTextView.setVisibility(View.VISIBLE);
                }
            } else {
                showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            }
        } else if (requestCode == RequestId.SCHEDULED_BLURB_STATUS) {
            GetBlurbsReponse getBlurbsReponse = BlurbHelper.getBlurbResponseModel(response.toString());
            if (getBlurbsReponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                List<BlurbModel> list = getBlurbsReponse.getBlurbs();
                if (list != null && list.size() > 0) {
                    // Each returned blurb is written to local storage; the visible rows are not
                    // changed.
                    for (int i = 0; i < list.size(); i++) {
                        BlurbModel model = list.get(i);
                        BlurbModel.updateBlurbForSchedules(this, model);
                    }
                }
            }
        } else if (requestCode == RequestId.FAVOURITES_LIST) {
            GetBlurbsReponse getBlurbsReponse = BlurbHelper.getBlurbResponseModel(response.toString());
            if (getBlurbsReponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                List<BlurbModel> blurbModelList = new ArrayList<>();
                blurbModelList = getBlurbsReponse.getBlurbs();
                // With a non-null list, updateAdapterList decides between replacing and appending,
                // and clears the loading flag when appending.
                if (blurbModelList != null) {
                    // A page smaller than 10 means there is nothing left to load
                    if (blurbModelList.size() < 10) {
                        isMoreBlurbsAvailable = false;
                    }
                    updateAdapterList(blurbModelList);
                } else {
                    // A null list ends paging. On the first page (sinceId null) it shows the
                    // empty-state text; on later pages the rows stay as they are. The flag is
                    // cleared here because updateAdapterList is not reached on later pages.
                    isMoreBlurbsAvailable = false;
                    isCurrentlyLoading = false;
                    if (sinceId == null) {
                        updateAdapterList(blurbModelList);
                    }
                }
                // Hides the placeholder after the first successful page; later pages repeat these
                // calls.
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                loader.dismiss();
            } else {
                // A failed status clears the flag so the next scroll can retry, and it shows the
                // server's message.
                isCurrentlyLoading = false;
                showMessage(getBlurbsReponse.getMessage());
            }
        }
    }


    List<BlurbModel> blurbModelList = new ArrayList<>();

    /**
     * Keeps the layout manager in a field for the scroll listener. It passes this activity to the
     * adapter as context and listener, and starts view tracking on the list.
     */
    private void initFavouriteAdapter(List<BlurbModel> blurbModels) {
        mLayoutManager = new LinearLayoutManager(this);

        fav_rycler.setLayoutManager(mLayoutManager);

        adapter = new FavouriteListAdapter(this, this, blurbModels, this, this);
        fav_rycler.setAdapter(adapter);

        mViewTracker = new ViewTracker(fav_rycler);
        mViewTracker.startTracking();

    }

    /**
     * When sinceId is set, the page is appended and the loading flag cleared. Otherwise it is the
     * first page: null or empty shows the empty-state text, and anything else replaces the rows
     * and shows the list.
     */
    public void updateAdapterList(List<BlurbModel> blurbModelList) {
        if (sinceId != null) {
            isCurrentlyLoading = false;
            adapter.update(blurbModelList);
        } else {
            if (blurbModelList == null || blurbModelList.size() == 0) {
                fav_rycler.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
            } else {
                fav_rycler.setVisibility(View.VISIBLE);
                adapter.updateNewBlurbs(blurbModelList);
                errorTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for the next page once the last row is on screen. For example, with 20 rows, the first
     * visible at index 14 and 6 visible, 14 + 6 = 20 ≥ 20 triggers a request. When the list is
     * empty, the first visible position is -1 and the sum is -1, so no request is made.
     */
    private void setListScrollListener() {
        fav_rycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    if (isMoreBlurbsAvailable && !isCurrentlyLoading) {
                        // The flag is set before the request so further scroll callbacks skip
                        // until a reply or an error clears it.
                        isCurrentlyLoading = true;
                        mIsPrevious = true;

                        // The cursor is the update id of the last row, and it is also kept in
                        // sinceId so the reply is appended.
                        sinceId = adapter.getItem(adapter.getItemCount() - 1).getmUpdateId();
                        callFavouritesList(sinceId);
                        isCurrentlyLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Requests from the adapter are shown as a snackbar through showMessage.
     */
    @Override
    public void onRequestToast(String message) {

        showMessage(message);
    }

    @Override
    public void onBlurbUnscheduleClick(ScheduleList scheduleList, ShareMedia shareMedia, int position) {

    }

    @Override
    public void onBlurbRescheduleClick(ScheduleList scheduleList, ShareMedia shareMedia, int position) {

    }

    @Override
    public void onBlurbShareNowClick(ScheduleList scheduleList, ShareMedia shareMedia, int position) {

    }

    @Override
    public void requestBlurbList(boolean isOnFail, SwipeRefreshLayout mRefreshLayout, OnRefreshBlurbListener listener) {

    }

    @Override
    public void requestBlurbListWhenEmpty(String viewName, String blurbType, OnRefreshBlurbListener listener) {

    }

    /**
     * Facebook needs a non-empty blurb URL, which is shortened before the dialog opens. For
     * Twitter and LinkedIn, the stored flags SHARE_MODE_TW and SHARE_MODE_LN choose the path:
     * false schedules the blurb and true shares it now. Any other media does nothing.
     */
    @Override
    public void onBlurbShareClick(BlurbModel blurbModel, ShareMedia socialName) {
        // Stored before any branch so the replies that follow act on this blurb.
        this.blurbModel = blurbModel;
        if (BlurbHelper.getSocialMedia(socialName).equalsIgnoreCase(BlurbHelper.STR_FACEBOOK)) {
            if (blurbModel.getmBlurbUrl() != null && !blurbModel.getmBlurbUrl().isEmpty()) {
                callGetShortenedUrlAPI(blurbModel, socialName);
            } else {
                showMessage("This blurb cannot be shared to Facebook");
            }
        } else if (BlurbHelper.getSocialMedia(socialName).equalsIgnoreCase(BlurbHelper.STR_TWITTER)) {
            if (!Utilities.getBooleanSharedPreference(this, "SHARE_MODE_TW")) {
                callScheduleApi(blurbModel, socialName);
            } else {
                callShareApi(blurbModel, socialName);
            }
        } else if (BlurbHelper.getSocialMedia(socialName).equalsIgnoreCase(BlurbHelper.STR_LINKEDIN)) {
            if (!Utilities.getBooleanSharedPreference(this, "SHARE_MODE_LN")) {
                callScheduleApi(blurbModel, socialName);
            } else {
                callShareApi(blurbModel, socialName);
            }
        }

    }

    /**
     * Posts the blurb at once; the reply is handled in the SHARE_SOCIAL_MEDIA branch. An exception
     * while building the request shows a generic message.
     */
    private void callShareApi(BlurbModel blurbModel, ShareMedia socialName) {
        mNetworkManager.setOnNetworkListener(this);

        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);

        try {
            mSoCXOVolleyService.shareToSocialMedia(blurbModel, BlurbHelper.getSocialMedia(socialName), RequestId.SHARE_SOCIAL_MEDIA, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }

    }

    /**
     * Schedules the blurb; the reply is handled in the SCHEDULE_SOCIAL_MEDIA branch, which also
     * raises the stored schedule count.
     */
    private void callScheduleApi(BlurbModel blurbModel, ShareMedia socialName) {
        mNetworkManager.setOnNetworkListener(this);

        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        try {
            mSoCXOVolleyService.scheduleToSocialMedia(blurbModel, BlurbHelper.getSocialMedia(socialName), "", RequestId.SCHEDULE_SOCIAL_MEDIA, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Tells the server that a dialog share succeeded; socialName here is always
     * BlurbHelper.STR_FACEBOOK from callFbShareApi.
     */
    private void callSharedToFbUpdateApi(BlurbModel blurbModel, String shareMedia) {
        mNetworkManager.setOnNetworkListener(this);

        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        try {
            mSoCXOVolleyService.sharedToFbUpdate(blurbModel, shareMedia, RequestId.FB_SHARE_UPDATE_API, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * First Facebook step: the shortened URL from the reply is what the share dialog posts.
     */
    private void callGetShortenedUrlAPI(BlurbModel blurbModel, ShareMedia socialName) {
        // The loader stays up until the RequestId.SHORTEN_URL reply or an error arrives.
        if (loader != null)
            loader.show();

        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        try {
            mSoCXOVolleyService.getShortenedUrl(blurbModel, BlurbHelper.getSocialMedia(socialName), RequestId.SHORTEN_URL, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Builds a new dialog for each share and registers its callback on the shared callbackManager.
     * The dialog's result returns through onActivityResult. Only the shortened URL is put into the
     * link content.
     */
    private void callFbShareApi(final BlurbModel blurbModel, String shortenedUrl, final String socialName) {
        // Recreated if missing, so the callback always has a manager to register on.
        if (callbackManager == null)
            callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // A successful dialog share is reported to the server (RequestId.FB_SHARE_UPDATE_API) so the
                // blurb is marked as posted.
                callSharedToFbUpdateApi(blurbModel, socialName);
                LogPassingClass.LogDebugMessageTobeDisplayed("Facebook Share Status", "Sharing to facebook has been successful.");
            }

            @Override
            public void onCancel() {
                LogPassingClass.LogDebugMessageTobeDisplayed("Facebook Share Status", "Sharing to facebook has been cancelled.");
            }

            @Override
            public void onError(FacebookException error) {
                showMessage("Sharing to Facebook Failed. Please try again later.");
                LogPassingClass.LogDebugMessageTobeDisplayed("Facebook Share Status", "Sharing to Facebook Failed. Please try again later.");
            }

        });

        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shortenedUrl)).build();

        shareDialog.show(shareLinkContent);
    }

    /**
     * Passes isAddedToFav through to the server. The reply is handled in the TOGGLE_FAVOURITE
     * branch, which updates the row and may show the empty-state text.
     */
    @Override
    public void onBlurbAddedToFavourite(String blurbId, boolean isAddedToFav) {
        mNetworkManager.setOnNetworkListener(this);

        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);

        try {
            // RequestId.TOGGLE_FAVOURITE routes the reply to the favourite-toggle branch. Unlike the other
            // calls, the exception is not printed.
            mSoCXOVolleyService.addOrRemoveFavouriteBlurb(ProfileModel.getAccessToken(this), blurbId, isAddedToFav, RequestId.TOGGLE_FAVOURITE, mNetworkManager, this);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    @Override
    public void onPermissionRequest() {
        // Storage permission is requested through the shared helper, with this screen's message
        // and request code.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST_MESSAGE, STORAGE_PERMISSION_REQUEST_CODE);
    }

    /**
     * When Android reports that a rationale should be shown, a dialog explains why and asks for
     * the permission only after OK is pressed; cancel asks for nothing. Otherwise the permission
     * is requested straight away.
     */
    public void requestPermission(final String permission, String rationale, final int requestCode) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            DialogFactory.showDialog(this, R.string.permission_required, rationale,
                    R.string.okay, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ActivityCompat.requestPermissions(Favourites.this, new String[]{permission}, requestCode);
                        }
                    }, R.string.cancel, null, true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

}
