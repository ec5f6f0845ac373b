/*
 * Runs a search screen that opens on a category list and swaps in a blurb list fragment when a
 * category is tapped or text is entered. It then sends share, schedule, favourite and search
 * requests from that list to the network service. Typed or spoken text passes through a
 * TextWatcher into doDbSearch, and isCategorySelected records whether the list is showing. Replies
 * come back through the NetworkManager listener, which is this activity, into onResponse or
 * onErrorResponse, where the request id given to each call picks the branch. Facebook shares chain
 * a shortened-URL request, the share dialog and a server update, with the blurb held in a field
 * between the steps.
 */
package com.lorlavan.socxo.UI_Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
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
import com.lorlavan.coremodule.model.SocialMediaScheduleModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Fragment.BlurbSearchFragment;
import com.lorlavan.socxo.UI_Fragment.CategoryFragment;
import com.lorlavan.socxo.enums.BlurbViewType;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.listeners.CategoryClick;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.OnRefreshBlurbListener;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.listeners.SearchAPIListener;
import com.lorlavan.socxo.utility.DialogFactory;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.blurb_tracker.ViewTracker;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Takes the click, search and permission callbacks from the fragments it hosts and the
 * NetworkManager replies, so one activity instance owns every request started from this screen.
 */
public class SearchAndCategory extends AppCompatActivity implements View.OnClickListener, NetworkManager.OnNetWorkListener, CategoryClick,NewBlurbClick,SearchAPIListener,PermissionRequest{

    /**
     * Request code passed to ActivityCompat.requestPermissions when storage permission is asked
     * for through onPermissionRequest.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 100;
    /**
     * onActivityResult matches results arriving with this code and hands them to callbackManager,
     * which delivers them to the share dialog callback registered in callFbShareApi.
     */
    protected static final int FB_REQUEST_CODE                  = 64207;
    /**
     * Results returned with this code or SEARCH_IN_APP_INTENT_CALLED are handled the same way: the
     * Serializable extra "blurbModel" replaces its entry in the list fragment.
     */
    protected static final int SEARCH_EDIT_INTENT_CALLED        = 111;
    protected static final int SEARCH_IN_APP_INTENT_CALLED      = 112;
    /**
     * Page name posted to page-load analytics each time onCreate runs.
     */
    public static final String PAGE_NAME = "blurb_search_page";
    private static final String STORAGE_PERMISSION_REQUEST_MESSAGE = "Storage permission is required";
    private EditText etSearch;
    /**
     * Reassigned by a tag lookup on "BLURBS_LIST_FRAGMENT" before each use, because the list
     * fragment is replaced whenever a new search or category is opened.
     */
    BlurbSearchFragment blurbsSearchFragment;
    /**
     * Id of the category most recently tapped, stored by onCategoryClick.
     */
    String blurbCategoryId;
    /**
     * Request code for the speech recognizer; onActivityResult reads the spoken text only from
     * results that carry this code.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * True while the blurb list fragment is showing, from a category tap or from the first
     * non-empty search text. onBackPressed sets it back to false when the list is popped, and
     * doDbSearch reads it to decide whether to filter the list or create one.
     */
    private boolean isCategorySelected=false;
    private SoCXOLoader loader;
    private FragmentManager mManager;
    /**
     * One-based position passed to BlurbSearchFragment.newInstance. The text-search path passes 0
     * instead.
     */
    int categoryPosition;
    NetworkManager mNetworkManager;
    private ShareDialog shareDialog;
    /**
     * Static so other classes can reach the sheet. onDestroy clears it only while it still points
     * at this instance's view.
     */
    public static BottomSheetLayout bottomSheet;
    /**
     * Blurb from the latest onBlurbShareClick. The Facebook chain and the 409 error path read it
     * later, because their callbacks do not carry the blurb.
     */
    private BlurbModel blurbModel;
    private CallbackManager callbackManager;
    /**
     * Since id of the latest callSearchApi request, handed to the list fragment when the
     * RequestId.GET_BLURBS reply arrives.
     */
    private String blurbSinceId;
    /**
     * Static tracker. It is not assigned here, and it is stopped only on the back press that
     * finishes the activity.
     */
    public static ViewTracker mViewTracker;
    /**
     * Target layout for showMessage snackbars. bindViews sets it and onDestroy clears it.
     */
    private static CoordinatorLayout mCoordinatorLayout;

    /**
     * Static function to show the snackbar
     * from any class
     */
    public static void showMessage(String msgTobeDisplayed) {
        // The coordinator layout is static and set in bindViews, so callers from any class reach
        // the layout of the instance that was bound last, until that one is destroyed.
        if (mCoordinatorLayout == null) {
            // With no bound instance the message is dropped silently rather than raising an error.
            return;
        }
        UiAlertUtility.showSnackBar(msgTobeDisplayed,mCoordinatorLayout);
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance that is destroyed after a newer one has bound
        // from wiping the static references the newer instance set.
        if (bottomSheet == findViewById(R.id.bottom_sheet_search)) {
            bottomSheet = null;
        }
        if (mCoordinatorLayout == findViewById(R.id.search_coordinator_layout)) {
            mCoordinatorLayout = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, since every findViewById there depends on it.
        setContentView(R.layout.activity_search_and_category);
        Utilities.postPageLoadAnalytics(PAGE_NAME);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // bindViews must run before searchListener, because it assigns etSearch and the static
        // bottom sheet that later code uses.
        bindViews();
        loader = new SoCXOLoader(this);
        mNetworkManager = NetworkManager.getInstance(this);

        // Once attached, the watcher reacts to every text change, including the programmatic
        // setText calls made by the speech result and onBackPressed.
        searchListener();

        // Created before any share so that Facebook results routed through FB_REQUEST_CODE have a
        // manager to go to.
        callbackManager = CallbackManager.Factory.create();
        mManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager has already restored the category
        // fragment. Only its listener is pointed at this new instance, and the early return keeps
        // a second copy from being added.
        CategoryFragment categoryFragment = (CategoryFragment) mManager.findFragmentByTag("CATEGORY_FRAGMENT");
        if (categoryFragment != null) {
            categoryFragment.setCategoryClickListener(this);
            return;
        }
        FragmentTransaction transaction = mManager.beginTransaction();
        categoryFragment = new CategoryFragment();
        categoryFragment.setCategoryClickListener(this);
        // Added without addToBackStack, so the back stack count is 0 while only the category list
        // shows. onBackPressed uses that count to decide whether to finish.
        transaction.add(R.id.fragment_parent,categoryFragment,"CATEGORY_FRAGMENT");
        transaction.commit();

    }

    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput() {
        // Free-form recognition in the device's default locale. The recognized phrases come back
        // in onActivityResult under REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        // Devices with no app that handles speech recognition throw ActivityNotFoundException, and
        // the user gets a short toast instead.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input, Facebook results and edited blurbs
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first keeps the base class result handling working for the fragments this
        // activity hosts.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first phrase is taken. Setting the text fires the TextWatcher, so spoken
                    // input is searched exactly like typed input.
                    etSearch.setText(result.get(0));
                }
                break;
            }

            case FB_REQUEST_CODE:
                // callbackManager passes the result to the FacebookCallback registered in
                // callFbShareApi, which calls onSuccess, onCancel or onError.
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;

            case SEARCH_EDIT_INTENT_CALLED:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        // The edited blurb is read from the extra "blurbModel" and swapped into
                        // the list fragment that is currently shown.
                        BlurbModel editedBlurb = (BlurbModel) extras.getSerializable("blurbModel");
                        blurbsSearchFragment = (BlurbSearchFragment) mManager.findFragmentByTag("BLURBS_LIST_FRAGMENT");
                        blurbsSearchFragment.replaceBlurb(editedBlurb);
                    }
                }

                break;
            case SEARCH_IN_APP_INTENT_CALLED:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        BlurbModel editedBlurb = (BlurbModel) extras.getSerializable("blurbModel");
                        blurbsSearchFragment = (BlurbSearchFragment) mManager.findFragmentByTag("BLURBS_LIST_FRAGMENT");
                        blurbsSearchFragment.replaceBlurb(editedBlurb);
                    }
                }
                break;


        }

    }

    /**
     * Method to bind views
     * and initialize listeners
     */
    private void bindViews() {
        // The coordinator layout is kept in the static field so showMessage can reach it from
        // other classes.
        mCoordinatorLayout = (CoordinatorLayout)findViewById(R.id.search_coordinator_layout) ;
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.speak_icon).setOnClickListener(this);
        // The sheet found here is the one onBackPressed checks and dismisses before any fragment
        // navigation.
        bottomSheet = (BottomSheetLayout)findViewById(R.id.bottom_sheet_search);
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

        // Any editor action, such as the keyboard search key, hides the keyboard. Returning false
        // leaves the event unconsumed, so default handling still runs.
        etSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                UiAlertUtility.hideKeyBoard(SearchAndCategory.this,etSearch);
                return false;
            }
        });

    }

    /**
     * Listen text changes
     * and do the search
     */
    private void searchListener() {

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the whole current text to doDbSearch, not just the changed
                // part.
                if (s != null) {
                    String searchText = s.toString();
                    doDbSearch(searchText);
                }
            }
        });
    }

    /**
     * Filters the shown blurb list, or opens the search list
     * for the given text when no list is shown yet
     */
    private void doDbSearch(String s) {
        // Trace: on the category list, typing "a" builds a list fragment for position 0 with text
        // "a", commits it and sets the flag. Typing "ab" then only calls updateAdapter("ab") on
        // that fragment. Clearing the field calls updateAdapter("").
        if(isCategorySelected) {
            // The lookup can return null, for example when the text changes before the replace
            // transaction has run, so each call is guarded.
            BlurbSearchFragment fm = (BlurbSearchFragment)  mManager.findFragmentByTag("BLURBS_LIST_FRAGMENT");
            if (s.length() > 0) {
                if(fm!=null) {
                    fm.updateAdapter(s);
                }
            }
            else {
                if(fm!=null) {
                    fm.updateAdapter("");
                }
            }
        }
        else{
            // The fragment is always built but committed only for non-empty text. When
            // onBackPressed clears the field, doDbSearch("") therefore does not reopen a list over
            // the category screen.
            BlurbSearchFragment hf = BlurbSearchFragment.newInstance(0,BlurbViewType.TYPE_NORMAL,s);
            if(s.length()>0) {
                FragmentTransaction transaction = mManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                // Putting the list on the back stack lets back return to the category list.
                transaction.replace(R.id.fragment_parent, hf, "BLURBS_LIST_FRAGMENT").addToBackStack("");
                transaction.commit();
                isCategorySelected=true;
            }
        }
    }

    /**
     * To handle back button of the bottom sheet
     */
    public void onBackPressed() {
        // The back stack count is read first. It is 0 only while the category fragment alone is
        // showing.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // An open bottom sheet takes the back press first, and no navigation happens.
        if(bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();

        }
        else {
            // With nothing on the back stack the category list is showing, so the tracker is
            // stopped and the default back handling runs.
            if (count == 0) {

                if(mViewTracker != null){
                    mViewTracker.stopTracking();
                }
                super.onBackPressed();
            } else {
                // The flag is reset before setText(""), so the TextWatcher's doDbSearch("") takes
                // the branch that commits nothing for empty text.
                isCategorySelected=false;
                getSupportFragmentManager().popBackStack();
                etSearch.setText("");
                // Applies the same fade animation as the forward transaction to this change.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.speak_icon:
                promptSpeechInput();
                break;
        }
    }

    @Override
    public void onCategoryClick(String categoryId,String categoryName, int position) {
        // Without a connection the tap is refused, and the list fragment is neither created nor
        // added to the back stack.
        if (!Utilities.isNetworkAvailable(SearchAndCategory.this)){
            Utilities.showShortMessage(SearchAndCategory.this, "Please check your internet connection and try again.");
            return;
        }
        // The adapter position is zero-based, so it is shifted by one. For example, position 2
        // gives categoryPosition 3, while 0 is left for the text-search path.
        categoryPosition = position+1;
        this.blurbCategoryId=categoryId;
        isCategorySelected=true;
        FragmentTransaction transaction = mManager.beginTransaction();
        // Opens the category's list with empty search text. The flag is already true, so later
        // typing filters this list.
        BlurbSearchFragment hf = BlurbSearchFragment.newInstance(categoryPosition,BlurbViewType.TYPE_NORMAL,"");
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.fragment_parent,hf,"BLURBS_LIST_FRAGMENT").addToBackStack("");
        transaction.commit();
    }
    /**
     * Posts the blurb at once. The reply comes back in onResponse under
     * RequestId.SHARE_SOCIAL_MEDIA, and an exception while sending shows the generic snackbar.
     */
    private void callShareApi(BlurbModel blurbModel, ShareMedia shareMedia){
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.shareToSocialMedia(blurbModel, BlurbHelper.getSocialMedia(shareMedia),
                    RequestId.SHARE_SOCIAL_MEDIA, mNetworkManager,this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }
    /**
     * Schedules the blurb instead of posting it. The reply comes back under
     * RequestId.SCHEDULE_SOCIAL_MEDIA, where the stored schedule count is raised.
     */
    private void callScheduleApi(BlurbModel blurbModel, ShareMedia shareMedia){
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.scheduleToSocialMedia(blurbModel, BlurbHelper.getSocialMedia(shareMedia),
                    "", RequestId.SCHEDULE_SOCIAL_MEDIA, mNetworkManager,this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Called only from the Facebook dialog's onSuccess, so the server learns of a post the dialog
     * made itself. The reply comes under RequestId.FB_SHARE_UPDATE_API.
     */
    private void callSharedToFbUpdateApi(BlurbModel blurbModel, String socialMediaName){
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.sharedToFbUpdate(blurbModel, socialMediaName, RequestId.FB_SHARE_UPDATE_API, mNetworkManager,this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }
    /**
     * The loader shown here is closed in the RequestId.SHORTEN_URL branch of onResponse or in
     * onErrorResponse.
     */
    private void callGetShortenedUrlAPI(BlurbModel blurbModel, ShareMedia shareMedia) {
        // The loader covers the wait for the shortened URL, since the Facebook dialog cannot open
        // until the URL arrives.
        if(loader != null)
            loader.show();
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.getShortenedUrl(blurbModel, BlurbHelper.getSocialMedia(shareMedia),
                    RequestId.SHORTEN_URL, mNetworkManager, this);
        } catch(Exception e){
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }

    }
    /**
     * Ends the Facebook chain. It receives the blurb held in the field and the URL from the
     * shortened-URL reply, and socialMedia is passed on to the server update.
     */
    private void callFbShareApi(final BlurbModel blurbModel, String shortenedUrl, final String socialMedia) {
        // Recreates the manager if it is null so that registerCallback below always has a manager.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        // A new dialog is created for each share, so only the callback for the current blurb is
        // registered on it.
        shareDialog = new ShareDialog(this);
        // The callback is registered before show so that the result routed through FB_REQUEST_CODE
        // in onActivityResult reaches it. Only success notifies the server
        // (RequestId.FB_SHARE_UPDATE_API). A cancel is only logged.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                callSharedToFbUpdateApi(blurbModel, socialMedia);
                LogPassingClass.LogDebugMessageTobeDisplayed("Facebook Share Status", "Sharing to facebook has been successful.");
            }

            @Override
            public void onCancel() {
                LogPassingClass.LogDebugMessageTobeDisplayed("Facebook Share Status", "Sharing to facebook has been cancelled.");
            }

            @Override
            public void onError(FacebookException exception) {
                showMessage("Sharing to Facebook Failed. Please try again later.");
                LogPassingClass.LogDebugMessageTobeDisplayed("Facebook Share Status", "Sharing to Facebook Failed. Please try again later.");
            }

        });

        // Only the shortened URL is put into the share content, and Facebook builds the post from
        // that link.
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shortenedUrl))
                .build();

        // The result of show returns through onActivityResult with FB_REQUEST_CODE before any
        // callback method runs.
        shareDialog.show(shareLinkContent);
    }

    @Override
    public void requestBlurbList(boolean isClear,SwipeRefreshLayout layout, OnRefreshBlurbListener listener) {

    }

    @Override
    public void requestBlurbListWhenEmpty(String sinceId, String searchStr, OnRefreshBlurbListener listener) {

    }

    @Override
    public void onRequestToast(String showToast) {
        // The fragment's toast request is shown as a snackbar on the coordinator layout.
        showMessage(showToast);
    }

    @Override
    public void onBlurbShareClick(BlurbModel blurbModel, ShareMedia shareMedia) {
        // The blurb is kept because the Facebook share finishes in a later callback
        // (RequestId.SHORTEN_URL, or the error path), and those callbacks have no blurb of their
        // own.
        this.blurbModel = blurbModel;
        // Routing: Facebook needs a non-empty blurb URL and goes through URL shortening. Twitter
        // and LinkedIn schedule unless their "SHARE_MODE_TW" or "SHARE_MODE_LN" preference is
        // true, in which case they post at once. Any other media does nothing.
        if (BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_FACEBOOK)) {
            if(blurbModel.getmBlurbUrl() != null && !blurbModel.getmBlurbUrl().isEmpty()){
                callGetShortenedUrlAPI(blurbModel, shareMedia);
            }else{
                showMessage("This blurb cannot be shared to Facebook");
            }
        } else if (BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_TWITTER)) {
            if (!Utilities.getBooleanSharedPreference(SearchAndCategory.this, "SHARE_MODE_TW")) {
                callScheduleApi(blurbModel, shareMedia);
            } else {
                callShareApi(blurbModel, shareMedia);
            }
        } else if (BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_LINKEDIN)) {
            if (!Utilities.getBooleanSharedPreference(SearchAndCategory.this, "SHARE_MODE_LN")) {
                callScheduleApi(blurbModel, shareMedia);
            } else {
                callShareApi(blurbModel, shareMedia);
            }
        }

    }

    @Override
    public void onBlurbAddedToFavourite(String blurbID, boolean isFavourite) {
        // The reply comes back under RequestId.TOGGLE_FAVOURITE, where the message is worded from
        // the blurb's returned bookmarked state.
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.addOrRemoveFavouriteBlurb(ProfileModel.getAccessToken(this),
                    blurbID, isFavourite, RequestId.TOGGLE_FAVOURITE,
                    mNetworkManager, this);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    @Override
    public void onBlurbRescheduleClick(ScheduleList blurbModel, ShareMedia shareMedia, int position) {

    }

    @Override
    public void onBlurbUnscheduleClick(ScheduleList blurbModel, ShareMedia shareMedia, int position) {

    }

    @Override
    public void onBlurbShareNowClick(ScheduleList blurbModel, ShareMedia shareMedia, int position) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every failure is logged, including ones without a network response. Those end after the
        // loader is dismissed, with nothing shown to the user.
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + error);
        // The loader is dismissed first because the shortened-URL request shows it, and a failed
        // request never reaches the RequestId.SHORTEN_URL branch.
        if (null != loader && loader.isShowing()) {
            loader.dismiss();
        }
        NetworkResponse errorRes = error.networkResponse;
        if (errorRes != null && errorRes.data != null) {
            switch (errorRes.statusCode) {
                // The status code is checked before the body is parsed: 500 shows the generic
                // message and 401 logs the user out. Other codes go on to parse the body.
                case 500:
                    showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                    break;
                case 401:
                    Utilities.doLogout(this);
                    break;

                default:
                    try {
                        // The raw body is parsed as a common response. An endpoint containing
                        // "shorten" marks the failure as coming from the shortened-URL request.
                        String apiResponse = new String(errorRes.data);
                        SoCXOResponse response = CommonHelper.getCommonResponse(apiResponse);
                        if (response.getApiEndpoint().contains("shorten")) {
                            try {
                                ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(apiResponse);
                                // When the body's status is 1010, the shortened URL it carries
                                // opens the Facebook dialog just as a successful reply would. Any
                                // other status is only logged.
                                if (shortenUrlResponse != null && shortenUrlResponse.getStatus() == 1010) {
                                    String shortenedUrl = shortenUrlResponse.getShortenUrl();
                                    callFbShareApi(blurbModel, shortenedUrl, BlurbHelper.STR_FACEBOOK);
                                } else {
                                    LogPassingClass.LogErrorMessageTobeDisplayed("Message", "" + new String(errorRes.data));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            // 409 means the blurb was already posted. The stored schedule status
                            // is refreshed through RequestId.SCHEDULED_BLURB_STATUS before the
                            // message is shown.
                            if (errorRes.statusCode == 409) {
                                if (blurbModel != null)
                                    onBlurbAlreadyShared(blurbModel);
                                showMessage("This blurb is already posted");
                            } else {
                                // For other error codes the server's own message is shown.
                                showMessage(response.getMessage());
                            }

                        }
                    } catch (Exception e) {
                        // A body that cannot be parsed is only printed, and the user sees nothing.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Asks for the server's status of this blurb's update id so that stored schedules can be
     * brought up to date after a 409.
     */
    public void onBlurbAlreadyShared(BlurbModel blurbModel){
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            String accessToken = ProfileModel.getAccessToken(this);
            String updateId = blurbModel.getmUpdateId();
            // RequestId.SCHEDULED_BLURB_STATUS routes the reply to the branch that updates stored
            // schedules for each returned blurb.
            service.getScheduledBlurbStatus(accessToken, RequestId.SCHEDULED_BLURB_STATUS, mNetworkManager, updateId);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }


    @Override
    public void onResponse(Object response, int flag, int responseCode) {
        ShareBlurbResponse shareBlurbResponse;
        ScheduleResponse scheduleResponse;
        // responseCode is the code passed to each service call: RequestId.SHARE_SOCIAL_MEDIA
        // share now, RequestId.SCHEDULE_SOCIAL_MEDIA schedule, RequestId.FB_SHARE_UPDATE_API
        // Facebook update, RequestId.SHORTEN_URL shortened URL, RequestId.GET_BLURBS search page,
        // RequestId.TOGGLE_FAVOURITE favourite, RequestId.SCHEDULED_BLURB_STATUS schedule status.
        if (response != null) {
            // Share-now reply. The media name comes from the endpoint text, and on success the
            // returned blurb goes to BlurbModel.updateBlurb and to the list fragment's posted
            // state.
            if(responseCode == RequestId.SHARE_SOCIAL_MEDIA) {
                shareBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());
                String socialMediaName = getSocialMedia(shareBlurbResponse.getApiEndpoint());
                    if(shareBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        BlurbModel.updateBlurb(SearchAndCategory.this, shareBlurbResponse.getBlurb());
                        blurbsSearchFragment = (BlurbSearchFragment) mManager.findFragmentByTag("BLURBS_LIST_FRAGMENT");
                        blurbsSearchFragment.updatePostedModel(shareBlurbResponse.getBlurb(), socialMediaName);
                        showMessage("Successfully posted to " + socialMediaName);
                    }else{
                        showMessage("Oops! Posting this blurb to " + socialMediaName + " was unsuccessfull. Please try again or contact admin");
                    }

            }else if(responseCode == RequestId.SCHEDULE_SOCIAL_MEDIA) {
                // Schedule reply. On success the list shows the expected time from the returned
                // schedule.
                scheduleResponse = BlurbHelper.getScheduleResponseFromResponse(response.toString());
                String socialMediaName = getSocialMedia(scheduleResponse.getApiEndpoint());
                    if(scheduleResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        BlurbModel.updateBlurb(SearchAndCategory.this, scheduleResponse.getBlurb());
                        blurbsSearchFragment = (BlurbSearchFragment) mManager.findFragmentByTag("BLURBS_LIST_FRAGMENT");
                        blurbsSearchFragment.updateScheduledModel(scheduleResponse.getBlurb(), socialMediaName, scheduleResponse.getSchedule().getExpectedTime());
                        // Adds one to the stored "BLURB_SCHEDULE_COUNTS" value for each successful
                        // schedule. For example, 4 becomes 5.
                        Utilities.setIntSharedPreference(this, "BLURB_SCHEDULE_COUNTS",
                                Utilities.getINtSharedPreference(this, "BLURB_SCHEDULE_COUNTS") + 1);
                        showMessage("Your blurb has been scheduled to " + socialMediaName + ". Check \"Schedules\" to view all");
                    }else{
                        showMessage("Oops! Scheduling this blurb to " + socialMediaName + " was unsuccessfull");
                    }

            }else if(responseCode == RequestId.FB_SHARE_UPDATE_API) {
                    // Server confirmation of a share made through the Facebook dialog. It updates
                    // the blurb and the list the same way a share-now reply does.
                    shareBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());
                    String socialMediaName = getSocialMedia(shareBlurbResponse.getApiEndpoint());
                        if (shareBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                            BlurbModel.updateBlurb(SearchAndCategory.this, shareBlurbResponse.getBlurb());
                            blurbsSearchFragment = (BlurbSearchFragment) mManager.findFragmentByTag("BLURBS_LIST_FRAGMENT");
                            blurbsSearchFragment.updatePostedModel(shareBlurbResponse.getBlurb(), socialMediaName);
                            showMessage("Successfully posted to " + socialMediaName);
                        } else {
                            showMessage("Oops! Posting this blurb to " + socialMediaName + " was unsuccessfull. Please try again or contact admin");
                        }


            }else if (responseCode == RequestId.SHORTEN_URL){
                // The loader shown by callGetShortenedUrlAPI is dismissed first, whatever the
                // status. A non-success status ends the chain with no message.
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(response.toString());
                if(shortenUrlResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    String shortenedUrl = shortenUrlResponse.getShortenUrl();
                    callFbShareApi(blurbModel, shortenedUrl, BlurbHelper.STR_FACEBOOK);
                }
            }else if (responseCode == RequestId.GET_BLURBS) {
                // Reply to callSearchApi, for a page of search results.
                GetBlurbsReponse getBlurbsReponse = BlurbHelper.getBlurbResponseModel(response.toString());
                Boolean hasToContinue = true;
                if (getBlurbsReponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    try {
                        List<BlurbModel> blurbList = new ArrayList<>();
                        blurbList = getBlurbsReponse.getBlurbs();
                        if (blurbList != null) {
                            // Sets the per-provider fields on each blurb before the list receives
                            // them.
                            blurbList= socialMediaObjUpdate(blurbList);
                            // Fewer than 10 blurbs marks the last page. For example, 7 gives
                            // hasToContinue false, while 10 or more lets the list ask for another
                            // page.
                            if (blurbList.size() < 10) {
                                hasToContinue = false;
                            } else {
                                hasToContinue = true;
                            }

                            blurbsSearchFragment = (BlurbSearchFragment) mManager.findFragmentByTag("BLURBS_LIST_FRAGMENT");
                            if(blurbsSearchFragment != null) {
                                // Passes on the since id stored when the request was made, not a
                                // value taken from the reply.
                                blurbsSearchFragment.updateAdapterList(blurbList, hasToContinue, blurbSinceId);
                            }
                        } else {
                            hasToContinue = false;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } else if (responseCode == RequestId.TOGGLE_FAVOURITE) {
                // The favourite reply carries a single blurb, which updates both the stored blurb
                // and the list.
                GetFavouriteBlurbsResponse resp = BlurbHelper.getFavBlurbResponseModel(response.toString());
                if (resp.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    BlurbModel.updateBlurb(SearchAndCategory.this, resp.getBlurbs());
                    blurbsSearchFragment = (BlurbSearchFragment) mManager.findFragmentByTag("BLURBS_LIST_FRAGMENT");
                    if(blurbsSearchFragment != null) {
                        blurbsSearchFragment.updateFavourites(resp.getBlurbs());
                    }

                    // The message follows the bookmarked state the server returned, not the flag
                    // that was sent.
                    if (resp.getBlurbs().getBookMarked())
                        showMessage("This Blurb has been successfully added to your favourite list");
                    else
                        showMessage("This Blurb has been successfully removed from your favourite list");
                } else {
                    showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                }

            } else if (responseCode == RequestId.SCHEDULED_BLURB_STATUS) {
                // Reply to onBlurbAlreadyShared. Each returned blurb goes to
                // updateBlurbForSchedules, and an empty list or a failed status changes nothing.
                GetBlurbsReponse getBlurbsReponse2 = BlurbHelper.getBlurbResponseModel(response.toString());
                if (getBlurbsReponse2.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    List<BlurbModel> blurbList2 = getBlurbsReponse2.getBlurbs();
                    if (blurbList2 != null && blurbList2.size() > 0) {
                        for (int i = 0; i < blurbList2.size(); i++) {
                            BlurbModel.updateBlurbForSchedules(SearchAndCategory.this, blurbList2.get(i));
                        }
                    }

                }
            }
        }
    }
    /**
     * Copies each entry of a blurb's mSocialMediaPost list into mFaceBookPost, mTwitterPost or
     * mLinkedInPost by provider, ignoring case. Each copy is a new object holding posted, provider
     * and time. Unknown providers are skipped, a repeated provider keeps its last entry, and
     * blurbs without a list are left as they are. The list passed in is changed in place and
     * returned. For example, entries [Twitter, facebook] set mTwitterPost and mFaceBookPost and
     * leave mLinkedInPost untouched.
     */
    private List<BlurbModel> socialMediaObjUpdate(List<BlurbModel> blurbsList){
        for (int i = 0; i < blurbsList.size(); i++) {
            List<SocialMediaScheduleModel> socialMediaPostModelList= blurbsList.get(i).mSocialMediaPost;
            if(socialMediaPostModelList!=null) {
                for (int j = 0; j < socialMediaPostModelList.size(); j++) {
                    if (socialMediaPostModelList.get(j).mProvider.equalsIgnoreCase("facebook")) {
                        SocialMediaScheduleModel socialMediaScheduleModel = new SocialMediaScheduleModel();
                        socialMediaScheduleModel.mPosted = socialMediaPostModelList.get(j).mPosted;
                        socialMediaScheduleModel.mProvider = socialMediaPostModelList.get(j).mProvider;
                        socialMediaScheduleModel.mTime = socialMediaPostModelList.get(j).mTime;
                        blurbsList.get(i).mFaceBookPost = socialMediaScheduleModel;
                    } else if (socialMediaPostModelList.get(j).mProvider.equalsIgnoreCase("twitter")) {
                        SocialMediaScheduleModel socialMediaScheduleModel = new SocialMediaScheduleModel();
                        socialMediaScheduleModel.mPosted = socialMediaPostModelList.get(j).mPosted;
                        socialMediaScheduleModel.mProvider = socialMediaPostModelList.get(j).mProvider;
                        socialMediaScheduleModel.mTime = socialMediaPostModelList.get(j).mTime;
                        blurbsList.get(i).mTwitterPost = socialMediaScheduleModel;
                    } else if (socialMediaPostModelList.get(j).mProvider.equalsIgnoreCase("linkedin")) {
                        SocialMediaScheduleModel socialMediaScheduleModel = new SocialMediaScheduleModel();
                        socialMediaScheduleModel.mPosted = socialMediaPostModelList.get(j).mPosted;
                        socialMediaScheduleModel.mProvider = socialMediaPostModelList.get(j).mProvider;
                        socialMediaScheduleModel.mTime = socialMediaPostModelList.get(j).mTime;
                        blurbsList.get(i).mLinkedInPost = socialMediaScheduleModel;
                    }
                }
            }
        }
        return blurbsList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity again on resume, so replies arrive here even for calls such as
        // callSearchApi that do not set the listener themselves.
        mNetworkManager.setOnNetworkListener(this);
    }

    /**
     * Matching is case-sensitive and checked in this order, and "Linked" matches any endpoint that
     * contains it. An endpoint containing none of the three gives "", so messages then read
     * "posted to " with no name.
     */
    private String getSocialMedia(String apiEndpoint){
        if (apiEndpoint.contains("Facebook")) {
            return "Facebook";

        } else if (apiEndpoint.contains("Twitter")) {
            return "Twitter";
        } else if (apiEndpoint.contains("Linked")) {
            return "LinkedIn";
        } else{
            return "";
        }
    }


    /**
     * Stores the since id, then requests a page of blurbs. The reply is handled under
     * RequestId.GET_BLURBS, and a failure while sending is only printed.
     */
    @Override
    public void callSearchApi(String sinceId,boolean isMaxId,String orderBy,String searchStr){
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String accessToken= ProfileModel.getAccessToken(this);
        // The since id is stored for the RequestId.GET_BLURBS reply, which passes it on to the
        // list. A failed request is only printed.
        this.blurbSinceId=sinceId;
        try {
            service.getBlurbs(accessToken, sinceId, isMaxId, orderBy, 50, searchStr, RequestId.GET_BLURBS, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When we want to get storage permissions
     * We are doing it through this code,which a listener method is made
     * to act on to this call
     */
    @Override
    public void onPermissionRequest() {
        // Storage permission is requested with the fixed message and request code defined above.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST_MESSAGE, STORAGE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Requesting the given permission, showing the rationale dialog first when needed
     */
    public void requestPermission(final String permission, final String message, final int code) {
        // Android shows a rationale after an earlier denial. In that case the dialog explains the
        // need first, and the request runs only when the positive button is tapped. Cancel has no
        // listener, so it just closes the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            DialogFactory.showDialog(this, R.string.permission_required,
                    message, R.string.okay, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(SearchAndCategory.this, new String[]{permission}, code);
                        }
                    }, R.string.cancel, null, true);

        } else {
            // When no rationale is needed, the system permission prompt is requested straight
            // away.
            ActivityCompat.requestPermissions(this, new String[]{permission}, code);
        }
    }
}
