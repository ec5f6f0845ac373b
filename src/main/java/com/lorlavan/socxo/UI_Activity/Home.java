/*
 * Runs the main feed screen. It binds the toolbar, navigation drawer, category tabs and
 * pinned-blurb carousel, fetches the category list and the first page of blurbs, and writes the
 * results to the local blurb database that the tab fragments read. Network replies come back
 * through onResponse and onErrorResponse, which switch on the RequestId given when each call*Api
 * method sent its request. State is shared through shared preferences (since ids, schedule count,
 * share modes, view type) and through static fields that other classes read, such as the snackbar
 * host used by showMessage. The first GET_BLURBS reply, flagged by isAppOpenForFirstTime, replaces
 * the blurb table and finishes any view binding deferred behind the loading shimmer; only then are
 * the secondary requests sent.
 */
package com.lorlavan.socxo.UI_Activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebService;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebServiceFactory;
import com.lorlavan.coremodule.ResponseModel.AppVersion.AppVersionResponse;
import com.lorlavan.coremodule.ResponseModel.CategoryList.CategoryListResponse;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetBlurbsReponse;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetFavouriteBlurbsResponse;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetPinnedBlurbsReponse;
import com.lorlavan.coremodule.ResponseModel.InstantShare.InstantShareGetResponse;
import com.lorlavan.coremodule.ResponseModel.Others.GDPRNotificationResponse;
import com.lorlavan.coremodule.ResponseModel.Others.ShortenUrlResponse;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.ResponseModel.Others.UnPublishBlurbResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ScheduleResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ShareBlurbResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.data.SocxoDbContract;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.CategoryModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.Response;
import com.lorlavan.coremodule.model.SocialMediaScheduleModel;
import com.lorlavan.coremodule.model.TenantSettingsModel;
import com.lorlavan.coremodule.webservice.Url;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.HomePagerAdapter;
import com.lorlavan.socxo.Adapters.PinnedBlurbsAdapter;
import com.lorlavan.socxo.Helper.AppIntentHelper;
import com.lorlavan.socxo.Helper.AppSettingsHelper;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.Helper.CategoryListHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.Helper.GDPRNotificationStatusHelper;
import com.lorlavan.socxo.Helper.InstantShareHelper;
import com.lorlavan.socxo.Helper.LoginHelper;
import com.lorlavan.socxo.Helper.ProfileHelper;
import com.lorlavan.socxo.Helper.UnPublishBlurbHelper;
import com.lorlavan.socxo.Helper.UpdateCheckHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Fragment.BlurbsListFragment;
import com.lorlavan.socxo.enums.BlurbViewType;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.listeners.ChangePasswordListener;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.OnRefreshBlurbListener;
import com.lorlavan.socxo.listeners.PermissionRequest;
import com.lorlavan.socxo.sync.SocxoSyncAdapter;
import com.lorlavan.socxo.utility.DialogFactory;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.SharedPreferenceParams;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.Widgets.CirclePagerIndicatorDecoration;
import com.lorlavan.socxo.utility.blurb_tracker.ViewTracker;
import com.lorlavan.socxo.utility.blurb_tracker.VisibilityTracker;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;

/*This activity class is the home screen of the app .
* Blurbs analytics have been integrated into this screen
* */

public class Home extends AppCompatActivity implements
        NetworkManager.OnNetWorkListener, NewBlurbClick,
        PermissionRequest,
        ChangePasswordListener {

    /**
     * Serves as the log tag and also as an intent extra key. initialize reads it as a boolean that
     * turns on the loading shimmer. setLastSyncTime reads it as a string and compares it with
     * "Syncing".
     */
    public static final String TAG = "Home";
    /**
     * Page name reported by Utilities.postPageLoadAnalytics each time onCreate runs.
     */
    public static final String PAGE_NAME = "blurb_page";
    /**
     * Request code handed to the Play Services error dialog in checkPlayServices. onActivityResult
     * sends each result it receives only to the Facebook callback manager.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private Toolbar toolbar;
    /**
     * Created in onCreate, and again in callFbShareApi if it is still null. onActivityResult
     * forwards results to it so the ShareDialog callbacks registered in callFbShareApi fire.
     */
    private CallbackManager callbackManager;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    /**
     * Static so that other classes can show sheets on the current Home. onResume re-points it at
     * this instance's view. onDestroy clears it only when it still holds this instance's view.
     * onBackPressed dismisses an open sheet before doing anything else.
     */
    public static BottomSheetLayout bottomSheet;
    /**
     * Set true in onStart and onResume and false in onPause and onStop, so it reflects whether a
     * Home screen is in the foreground.
     */
    public static Boolean isVisible = false;
    NavigationView mNavigationView;
    private DrawerLayout drawerLayout;
    private FloatingActionButton fabCreateBlurb;
    /**
     * Snackbar host for the static showMessage and for redirectToActivity. While it is null,
     * showMessage drops the message without showing anything.
     */
    private static CoordinatorLayout mCoordinatorLayout;
    private TextView tvName, tvEmail, tvCompany;
    SimpleDraweeView mProfilePic, mCoverPic;
    private HomePagerAdapter mHomePagerAdapter;
    /**
     * Updated in onPageSelected. updateChangedViewType reads it to return to the same tab after
     * replacing the pager adapter.
     */
    int mCurrentPagerPosition = 0;
    /**
     * The NetworkManager singleton. Most call methods re-register this activity as its listener
     * right before sending, so the reply reaches onResponse or onErrorResponse here.
     */
    NetworkManager mNetworkManager;
    SoCXOLoader mLoader;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * The listener from the fragment that last asked for blurbs. It is told to stop its refresh
     * indicator when a GET_BLURBS reply or any error arrives.
     */
    private OnRefreshBlurbListener onRefreshBlurbListener;
    private ShareDialog shareDialog;
    /**
     * The blurb from the most recent onBlurbShareClick. The SHORTEN_URL reply uses it to open the
     * Facebook share dialog, and a 409 error uses it to refresh that blurb's schedule status.
     */
    private BlurbModel blurbModel;
    /**
     * Category rows loaded from the database by setUpTabViewPager. Pager position 0 is the
     * all-categories tab, so position p maps to index p - 1 in this list.
     */
    private ArrayList<CategoryModel> mCategoryList;
    /**
     * Starts from the IS_MINI_BLURB preference. It is passed to every new HomePagerAdapter, so
     * changing it takes effect only after the adapter is rebuilt.
     */
    private BlurbViewType currentViewType = BlurbViewType.TYPE_NORMAL;
    private MenuItem menuMiniBlurb;
    private MenuItem menuNormalBlurb;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AlertDialog passwordResetDialog;
    /**
     * While this is false, choosing a navigation item closes the drawer before the item's action
     * runs.
     */
    private boolean isShowcaseShown = false;
    ViewPager.PageTransformer parallaxTransformer;

    private RecyclerView rv_pinned_blurbs;
    private PinnedBlurbsAdapter pinnedBlurbsAdapter;
    /**
     * Set by doLogoutSteps. From then on callGetBlurbAPI returns without sending anything.
     */
    private boolean isLogoutCalled = false;
    /**
     * Static view tracker. onDestroy and the final back press stop it, if one exists.
     */
    public static ViewTracker mViewTracker = null;

    /**
     * Request code for the write-storage permission that onPermissionRequest asks for.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 100;

    private static final String STORAGE_PERMISSION_REQUEST_MESSAGE = "Storage permission is required";
    /**
     * Set true by callInitialNetworkCalls and cleared when the first GET_BLURBS reply is handled.
     * While it is true, onResume skips the sync, and requestBlurbList refetches the full first
     * page instead of paging.
     */
    private boolean isAppOpenForFirstTime = false;
    /**
     * New password remembered by changePassword. callLoginApi uses it to log in again, and the
     * LOGIN reply stores it in the sync account.
     */
    private String newChangedPassword;

    /**
     * Set when a fragment refreshes from the top of the list. The next updateBlurbs call then asks
     * for unpublished blurbs, and the UN_PUBLISH_BLURB reply clears the flag.
     */
    private boolean isUnPublishApiNeedsToBeCalled = false;
    /**
     * True while the loading shimmer covers the screen. In that state the tabs, FAB and other
     * secondary views stay unbound until the first blurbs arrive.
     */
    private boolean isShimmerShown = false;
    String categoryId;

    /**
     * Reads the Twitter key from the stored app settings. It returns an empty string when the
     * settings, the key block or the key is null. Each getAppSettings call here can throw the
     * IOException or ClassNotFoundException declared on this method.
     */
    public String twitterConsumerKey() throws IOException, ClassNotFoundException {
        String consumerKey = "";
        if (ProfileModel.getAppSettings(this) != null && ProfileModel.getAppSettings(this).getAppKeys() != null && ProfileModel.getAppSettings(this).getAppKeys().getTwitterAppkey() != null) {
            consumerKey = ProfileModel.getAppSettings(this).getAppKeys().getTwitterAppkey();
        }
        return consumerKey;
    }

    /**
     * Same null-guarded lookup as twitterConsumerKey, but for the Twitter secret. It also returns
     * an empty string when any step is null.
     */
    public String twitterConsumerSecret() throws IOException, ClassNotFoundException {
        String consumerSecret = "";
        if (ProfileModel.getAppSettings(this) != null && ProfileModel.getAppSettings(this).getAppKeys() != null && ProfileModel.getAppSettings(this).getAppKeys().getTwitterAppSecret() != null) {
            consumerSecret = ProfileModel.getAppSettings(this).getAppKeys().getTwitterAppSecret();
        }
        return consumerSecret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Twitter is configured before the layout is inflated, using keys from the app settings
        // saved earlier.
        configureTwitter();
        setContentView(R.layout.activity_home);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        // Removes the window background so that only the inflated layout draws behind the content.
        getWindow().setBackgroundDrawable(null);

        mLoader = new SoCXOLoader(this);

        bindToolbarAsActionBar(); // Binding toolbar as our actionbar
        initialize(); // Method to initialize the objects and widgets
        handleFCMRegistered(); // Method to handle FCM Registration
        /* Required to get data back from Facebook */
        callbackManager = CallbackManager.Factory.create();
        // Binds the coordinator, navigation view and drawer header views. initializeNavigationView
        // and hearViewValueSetting rely on these.
        bindPriorityViews();
        initializeNavigationView(); //Method to set up navigation view with children elements

        callInitialNetworkCalls();//Method to call the initial network calls

        // When the shimmer is showing, these four steps are postponed. updateBlurbsForTheFirstTime
        // repeats the same sequence once the first page of blurbs has been stored.
        if (!isShimmerShown) {
            bindSecondaryViews();
            checkContenCocreationIsEnabled();
            setUpTabViewPager();
            profileViewClickEvent();
        }
    }

    /**
     * Sets the first-open flag before sending, so that the GET_BLURBS reply is routed to
     * updateBlurbsForTheFirstTime rather than updateBlurbs.
     */
    private void callInitialNetworkCalls() {
        isAppOpenForFirstTime = true;
        callGetCategoryListApi();// Method to call CategoryList API
        // Empty update id, the my-feed flag true, an empty category id for all categories, and a
        // page size of 20. This is the same request requestBlurbList repeats while the app is
        // still in its first-open state.
        callGetBlurbAPI("", true, "", 20); // Get all blurbs

    }

    /**
     * Called once, from updateBlurbsForTheFirstTime. These requests run only after the first blurb
     * page has been stored, and each reply is handled by its own case in onResponse.
     */
    private void callSecondaryNetworkCalls() {
        callGetAppIntentAPI();// Method to call AppIntent API
        callGetInstantShareStatusAPI();// Method to call InstantShareAPI
        callPinnedBlurbsApi();
        getScheduleBlurbCounts(); //This method is used to fetch the updated schedule counts for the schedule menu
        callGDPRNotificationAPI();
        callUpdateCheckAPI();
        checkForPasswordExpiry(); //This method is used to check the password expiry for user.

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another Home destroyed meanwhile clears the shared views, so they point here again.
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        isVisible = true;
        mNavigationView.getMenu().getItem(0).setChecked(true);//Always defaulting the first item to be selected.
        hearViewValueSetting();// Method to load all user related data
        if (!isAppOpenForFirstTime) {
            // Fetches the singleton again and re-registers this activity as its listener before
            // handing it to the sync adapter.
            mNetworkManager = NetworkManager.getInstance(this); //Initializing the NetworkManger instance
            mNetworkManager.setOnNetworkListener(this);
            SocxoSyncAdapter.syncImmediately(this, true, mNetworkManager); // Initiating sync to sync any pending social updates.
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
        SocxoSyncAdapter.stopSyncAdapter(this); //Stopping the sync calls on app screen changes
        if (isShimmerShown) {
            isShimmerShown = false;
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        if (mViewTracker != null) {
            mViewTracker.stopTracking();
        }
        VisibilityTracker.mBlurbIdList.clear();
        if (bottomSheet == findViewById(R.id.bottom_sheet)) {
            bottomSheet = null;
        }
        if (mCoordinatorLayout == findViewById(R.id.root_coordinator)) {
            mCoordinatorLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (bottomSheet != null && bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
        } else {
            if (drawerLayout.isDrawerOpen(mNavigationView)) {
                drawerLayout.closeDrawer(mNavigationView);
            } else {
                if (mViewTracker != null) {
                    mViewTracker.stopTracking();
                }
                VisibilityTracker.mBlurbIdList.clear();
                super.onBackPressed();
            }
        }
    }

    /*
    * This Method is used to configure the Twitter SDK
    * */
    private void configureTwitter() {
        try {
            TwitterConfig config = new TwitterConfig.Builder(this)
                    .logger(new DefaultLogger(Log.DEBUG))
                    .twitterAuthConfig(new TwitterAuthConfig(twitterConsumerKey(),
                            twitterConsumerSecret()))
                    .debug(true)
                    .build();
            Twitter.initialize(config);
        } catch (IOException | ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads the TAG extra as a string. When it equals "Syncing", the current time in milliseconds
     * is saved under the sync-time preference. Any exception, including a failed cast, is caught
     * and printed.
     */
    private void setLastSyncTime() {
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().get(Home.TAG) != null) {
                String status = (String) getIntent().getExtras().get(Home.TAG);
                if (status != null && status.equals("Syncing")) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    Utilities.setLongSharedPreference(this, Constants.SHARED_PREF_SYNC_TIME, currentTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for push messages only while the is_fcm_registered flag is false. It prefers the
     * token saved in preferences and falls back to Firebase's current token; if both are empty,
     * nothing is sent. Without Play Services the user sees a toast and the activity finishes.
     */
    private void handleFCMRegistered() {
        if (checkPlayServices()) {
            LogPassingClass.LogDebugMessageTobeDisplayed("FCM Token", FirebaseInstanceId.getInstance().getToken());
            if (!Utilities.getBooleanSharedPreference(getApplicationContext(), "is_fcm_registered")) {
                String fcmToken = Utilities.getStringSharedPreference(getApplicationContext(), "com.socxo.fcm_token");
                if (!TextUtils.isEmpty(fcmToken)) {
                    // The AsyncTask sets is_fcm_registered only on success. A failed attempt is
                    // therefore retried the next time onCreate runs.
                    new registerFCMToServer().execute(fcmToken);
                } else if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
                    new registerFCMToServer().execute(FirebaseInstanceId.getInstance().getToken());
                }
            }
        } else {
            ToastNotify();
            finish();
        }
    }

    /*
    * Method used to enable the floating action button transit(FAB) based on settings
    * */
    private void checkContenCocreationIsEnabled() {
        Boolean isContentCocreationEnabled = Utilities.getBooleanSharedPreference(this, "is_content_cocreation_enabled");
        Boolean isAdvocate = Utilities.getBooleanSharedPreference(this, "ADVOCATE_CREATE_AND_SHARE");
        if (isContentCocreationEnabled || isAdvocate) {
            fabCreateBlurb.setVisibility(View.VISIBLE);
        } else {
            fabCreateBlurb.setVisibility(View.GONE);
        }
    }

    /*
             * Method to set the values in required widgets
             */
    private void hearViewValueSetting() {
        com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel profileModel = ProfileHelper.getSavedProfileData(this);
        try {
            populateProfileScreenUI(profileModel);
        } catch (NullPointerException | URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable error shows Google's
     * resolution dialog but still returns false. Any other error logs a message, shows a toast and
     * finishes the activity.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                LogPassingClass.LogInformationMessageTobeDisplayed(TAG, "This device is not supported by Google Play Services.");
                ToastNotify();
                finish();
            }
            return false;
        }
        return true;
    }

    /*
    * Method to initialize the network manager, the blurb view type and the loading shimmer
    * */
    private void initialize() {
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        if (Utilities.getBooleanSharedPreference(this, "IS_MINI_BLURB")) {
            currentViewType = BlurbViewType.TYPE_MINI;
        } else {
            currentViewType = BlurbViewType.TYPE_NORMAL;
        }
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null && intent.getExtras().getBoolean(TAG, false)) {
            isShimmerShown = true;
            showShimmer();
        }
    }

    /**
     * This is the only place that assigns mShimmerViewContainer, so the code that stops the
     * shimmer runs only while isShimmerShown is true.
     */
    private void showShimmer() {
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();
    }

    /*
    * Method to set up the viewPager and its elements.
    * */
    private void setUpTabViewPager() {
        mCategoryList = BlurbHelper.getCategoryList(this);
        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), mCategoryList, currentViewType);
        //Setting up the View Pager
        if (mViewPager != null) {
            mViewPager.setAdapter(mHomePagerAdapter);
            // Attaches a new page listener each time setUpTabViewPager runs with a pager present.
            setViewPagerPageListener(); // to monitor the view pager events.
        }
    }

    /*
    * Method to recognize the viewPager Page transitions.
    * */
    private void setViewPagerPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BlurbsListFragment.isMoreBlurbsAvailable = true;
                if (position == 0) {
                    Utilities.setBooleanSharedPreference(Home.this, "IS_ALL_CATEGORY", true);
                } else {
                    Utilities.setBooleanSharedPreference(Home.this, "IS_ALL_CATEGORY", false);
                }
                mCurrentPagerPosition = position; // Setting the currentPage position
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the horizontal pinned-blurb carousel. PagerSnapHelper snaps one card per swipe, and
     * the decoration draws the page dots. This runs only for the first pinned reply; later replies
     * go through updateAdapterList.
     */
    private void initPinnedBlurbsAdapter(List<BlurbModel> pinnedBlurbsList) {
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        if (rv_pinned_blurbs != null) {
            rv_pinned_blurbs.setLayoutManager(linearLayoutManager);
            rv_pinned_blurbs.addItemDecoration(new CirclePagerIndicatorDecoration());
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rv_pinned_blurbs);
            pinnedBlurbsAdapter = new PinnedBlurbsAdapter(this, this, pinnedBlurbsList, this, this);
            rv_pinned_blurbs.setAdapter(pinnedBlurbsAdapter);
            // An empty pinned list hides the carousel entirely.
            rv_pinned_blurbs.setVisibility(pinnedBlurbsList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        menuMiniBlurb = menu.findItem(R.id.mini_blurb);
        menuNormalBlurb = menu.findItem(R.id.normal_blurb);
        if (Utilities.getBooleanSharedPreference(this, "IS_MINI_BLURB")) {
            menuMiniBlurb.setVisible(false);
            menuNormalBlurb.setVisible(true);
        } else {
            menuMiniBlurb.setVisible(true);
            menuNormalBlurb.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        switch (id) {
            case R.id.search:
                redirectToActivity(SearchAndCategory.class);
                break;
            case R.id.normal_blurb:
                setViewTypeAsNormalBlurb(item);
                updateChangedViewType();
                break;
            case R.id.mini_blurb:
                setViewTypeAsMiniBlurb(item);
                updateChangedViewType();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
    * Method use to initialize the navigation view child views and their associated events
    * */
    private void initializeNavigationView() {
        MenuItem menuItem = mNavigationView.getMenu().findItem(R.id.schedule);
        TextView textViewCounts = (TextView) menuItem.getActionView().findViewById(R.id.schedule_counts);
        int scheduleCount = Utilities.getINtSharedPreference(this, "BLURB_SCHEDULE_COUNTS");
        if (scheduleCount > 0) {
            textViewCounts.setVisibility(View.VISIBLE);
            textViewCounts.setText(String.valueOf(scheduleCount));
        } else {
            textViewCounts.setVisibility(View.GONE);
        }
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // The first item is re-checked whatever was tapped, because the other
                        // items open separate screens and this screen stays the active entry.
                        mNavigationView.getMenu().getItem(0).setChecked(true);//Just to set the active state to first item
                        if (!isShowcaseShown) {
                            drawerLayout.closeDrawers();
                        }
                        switch (item.getItemId()) {
                            case R.id.profile: {
                                redirectToActivity(Profile.class);
                            }
                            return true;
                            // The blurbs entry is this screen, so selecting it does nothing beyond
                            // closing the drawer.
                            case R.id.blurbs: {
                            }
                            return true;
                            case R.id.favourites: {
                                redirectToActivity(Favourites.class);
                            }
                            return true;
                            case R.id.polls: {
                                redirectToActivity(Polls.class);
                            }
                            return true;
                            case R.id.analytics: {
                                redirectToActivity(Analytics.class);
                            }
                            return true;
                            case R.id.rewards: {
                                redirectToActivity(Rewards.class);
                            }
                            return true;
                            case R.id.badges:
                                redirectToActivity(Badges.class);
                                return true;
                            case R.id.invite: {
                                redirectToActivity(InviteUser.class);
                            }
                            return true;
                            case R.id.schedule: {
                                redirectToActivity(ScheduleList.class);
                            }
                            return true;
                            case R.id.settings:
                                redirectToActivity(SettingsPreferenceActivity.class);
                                return true;
                            case R.id.contact_us:
                                contactUs();
                                return true;
                            case R.id.about:
                                redirectToActivity(AboutUs.class);
                                return true;
                            // Logout asks for confirmation in a dialog. The actual steps run only
                            // if the user chooses yes.
                            case R.id.logout:
                                logout();
                                return true;

                        }
                        return true;
                    }
                });

        // Assigned here rather than in bindPriorityViews. onBackPressed and the profile picture
        // click both use it.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                MenuItem menuItem = mNavigationView.getMenu().findItem(R.id.schedule);
                TextView textViewCounts = (TextView) menuItem.getActionView().findViewById(R.id.schedule_counts);
                int scheduleCount = Utilities.getINtSharedPreference(Home.this, "BLURB_SCHEDULE_COUNTS");
                if (scheduleCount > 0) {
                    textViewCounts.setVisibility(View.VISIBLE);
                    textViewCounts.setText(String.valueOf(scheduleCount));
                } else {
                    textViewCounts.setVisibility(View.GONE);
                }
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the hamburger icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

    }

    /**
     * Binds the views needed before any network reply: the snackbar host used by showMessage, and
     * the navigation view with its header.
     */
    private void bindPriorityViews() {

        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        mNavigationView = (NavigationView) findViewById(R.id.navigation_view);
        bindNavigationChildViews();

    }

    /**
     * Binds the feed views. It runs either in onCreate or, when the shimmer is shown, after the
     * first blurbs arrive.
     */
    private void bindSecondaryViews() {

        fabCreateBlurb = (FloatingActionButton) findViewById(R.id.fab_create_blurb);

        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.container);

        // The tab strip is linked to the pager before any adapter is set. The tabs fill in once
        // setUpTabViewPager sets an adapter.
        mTabLayout.setupWithViewPager(mViewPager);

        rv_pinned_blurbs = (RecyclerView) findViewById(R.id.pinned_blurb_recycler_view);

        //Setting up the floating action button for the popup
        fabCreateBlurb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToActivity(CurateActivity.class);
            }
        });

        // Assigns the static sheet reference. onResume re-assigns it on every resume as well.
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        bottomSheet.setPeekOnDismiss(true);
        //Setting up a listener to manage the dismiss events of popup
        bottomSheet.addOnSheetDismissedListener(new OnSheetDismissedListener() {
            @Override
            public void onDismissed(BottomSheetLayout bottomSheetLayout) {

            }
        });

        //Setting up a listener to manage the expand or collapse states of popup
        bottomSheet.addOnSheetStateChangeListener(new BottomSheetLayout.OnSheetStateChangeListener() {
            @Override
            public void onSheetStateChanged(BottomSheetLayout.State state) {

            }
        });

        // Clears the notification count shown on the launcher icon once the feed is set up.
        ShortcutBadger.removeCount(this); //Used to remove the notification counts from app launcher icon.

    }

    /**
     * Looks up the drawer header's views and gives both image views a progress-bar drawable that
     * shows while their images load.
     */
    private void bindNavigationChildViews() {

        View headerView = mNavigationView.getHeaderView(0);
        mCoverPic = (SimpleDraweeView) headerView.findViewById(R.id.background);
        GenericDraweeHierarchy hierarchyCover = mCoverPic.getHierarchy();
        hierarchyCover.setProgressBarImage(new ProgressBarDrawable());
        mCoverPic.setHierarchy(hierarchyCover);

        mProfilePic = (SimpleDraweeView) headerView.findViewById(R.id.profile_image);
        GenericDraweeHierarchy hierarchyProfile = mProfilePic.getHierarchy();
        hierarchyProfile.setProgressBarImage(new ProgressBarDrawable());
        mProfilePic.setHierarchy(hierarchyProfile);

        //Setting username
        tvName = (TextView) headerView.findViewById(R.id.username);
        //Setting email
        tvEmail = (TextView) headerView.findViewById(R.id.email);
        tvCompany = (TextView) headerView.findViewById(R.id.company);
    }

    /*
            * This method will handle the UI components related to user  on Navigation bar
            * like profile image,Username etc.
            * */
    private void populateProfileScreenUI(com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel mProfileModel) throws NullPointerException, URISyntaxException {
        LogPassingClass.LogErrorMessageTobeDisplayed("populateProfileScreenUI", "populateProfileScreenUI");
        //Setting username
        tvName.setText(mProfileModel.getUser().getDisplayName());
        //Setting email
        tvEmail.setText(mProfileModel.getUser().getEmail());
        tvCompany.setText(mProfileModel.getUser().getCompany());
        mCoverPic.setImageURI(Uri.parse(Utilities.getStringSharedPreference(this, "profile_url")));
        mProfilePic.setImageURI(Uri.parse(Utilities.getStringSharedPreference(this, "profile_url")));

    }

    /*
           * Method is used to bind Toolbar as app action bar
           * */
    private void bindToolbarAsActionBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + volleyError);
        NetworkResponse response = volleyError.networkResponse;
        if (onRefreshBlurbListener != null) {
            onRefreshBlurbListener.stopRefreshing();
        }
        if (mLoader != null && mLoader.isShowing()) {
            mLoader.dismiss();
        }
        if (response != null && response.data != null) {
            if (response.statusCode == 500) {
                showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            } else if (response.statusCode == 401) {
                Utilities.doLogout(this);
            } else {
                try {
                    String json = new String(response.data);
                    SoCXOResponse commonResponse = CommonHelper.getCommonResponse(json);
                    // The endpoint checks come before the 409 check, so a shorten or
                    // reset-password error never reaches the already-posted branch, whatever its
                    // status code.
                    if (commonResponse.getApiEndpoint().contains("shorten") || commonResponse.getApiEndpoint().contains(Url.RESET_PASSWORD)) {
                        if (commonResponse.getApiEndpoint().contains("shorten")) {
                            try {
                                ShortenUrlResponse shortRresponse = BlurbHelper.getShortenUrlResponse(json);
                                // A shorten error body with status 1010 still carries a usable
                                // short URL, so the Facebook share continues with it. Any other
                                // body shows its message, or logs the raw body if parsing returned
                                // null.
                                if (shortRresponse != null && shortRresponse.getStatus() == 1010) {
                                    String mShortenedUrl = shortRresponse.getShortenUrl();
                                    callFbShareApi(blurbModel, mShortenedUrl, BlurbHelper.STR_FACEBOOK);
                                } else {
                                    if (shortRresponse != null) {
                                        showMessage(shortRresponse.getMessage());
                                    } else
                                        LogPassingClass.LogErrorMessageTobeDisplayed("Message", "" + new String(response.data));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (commonResponse.getApiEndpoint().contains(Url.RESET_PASSWORD)) {
                            Toast.makeText(this, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    } else if (response.statusCode == 409) {
                        if (blurbModel != null) {
                            onBlurbAlreadyShared(blurbModel);
                        }
                        showMessage("This blurb is already posted");
                    } else {
                        // Status 1002 in the body gets a fixed removed-content message. Any other
                        // error shows the server's own message.
                        if (commonResponse.getStatus() != null && commonResponse.getStatus() == 1002) {
                            showMessage("Posting Failed. The content has been removed from Socxo.");

                        } else {
                            showMessage(commonResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onResponse(Object o, int flag, int id) {
        if (o != null) {
            switch (id) {
                case RequestId.GET_BLURBS: // blurb list
                    LogPassingClass.LogErrorMessageTobeDisplayed("BlurbListResponse", "" + o.toString());
                    GetBlurbsReponse getBlurbsReponse = BlurbHelper.getBlurbResponseModel(o.toString());

                    // The first blurbs reply replaces the whole blurb table and starts the
                    // secondary requests. Later replies are merged into the table as pages.
                    if (isAppOpenForFirstTime) {
                        updateBlurbsForTheFirstTime(getBlurbsReponse);
                    } else {
                        updateBlurbs(getBlurbsReponse);
                    }

                    if (onRefreshBlurbListener != null)
                        onRefreshBlurbListener.stopRefreshing();

                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    break;
                case RequestId.CATEGORY_LIST: { // category list
                    CategoryListResponse categoryReponse = CategoryListHelper.getCategoryListResponseObject(o.toString());
                    // The category table is emptied before the new rows are inserted. An empty or
                    // null reply therefore leaves no categories and does not rebuild the pager.
                    CategoryModel.delete(Home.this);
                    LogPassingClass.LogErrorMessageTobeDisplayed("CategoryListResponse", "" + o.toString());
                    if (categoryReponse != null && categoryReponse.getCategories().size() > 0) {
                        for (int i = 0; i < categoryReponse.getCategories().size(); i++) {
                            CategoryModel.insertData(Home.this, categoryReponse.getCategories().get(i));
                        }
                        // While the shimmer is shown, the pager is built later by
                        // updateBlurbsForTheFirstTime, which then reads the categories stored
                        // here.
                        if (!isShimmerShown) {
                            setUpTabViewPager();
                        }
                    }
                    break;
                }
                case RequestId.SHARE_SOCIAL_MEDIA: { // share to social media
                    ShareBlurbResponse blurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(o.toString());
                    // The network name for the snackbar comes from the reply's endpoint, through
                    // getSocialMedia.
                    String mSocialMediaName = getSocialMedia(blurbResponse.getApiEndpoint());
                    if (blurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        BlurbModel.updateBlurb(this, blurbResponse.getBlurb());
                        showMessage("Successfully posted to " + mSocialMediaName);
                    } else {
                        showMessage("Oops! Posting this blurb to " + mSocialMediaName + " was unsuccessfull. Please try again or contact admin");
                    }

                    break;
                }

                case RequestId.SCHEDULE_SOCIAL_MEDIA: // schedule to social media
                    ScheduleResponse blurbResponse = BlurbHelper.getScheduleResponseFromResponse(o.toString());
                    String mSocialMediaName = getSocialMedia(blurbResponse.getApiEndpoint());
                    if (blurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        BlurbModel.updateBlurb(this, blurbResponse.getBlurb());
                        showMessage("Your blurb has been scheduled to " + mSocialMediaName + ". Check \"Schedules\" to view all");
                        // Adds one to the stored schedule count locally, so the drawer badge
                        // includes the new schedule without another count request.
                        Utilities.setIntSharedPreference(this, "BLURB_SCHEDULE_COUNTS", Utilities.getINtSharedPreference(this, "BLURB_SCHEDULE_COUNTS") + 1);
                    } else {
                        showMessage("Oops! Scheduling this blurb to " + mSocialMediaName + " was unsuccessfull");
                    }
                    break;

                case RequestId.FB_SHARE_UPDATE_API: { // shared to facebook update
                    ShareBlurbResponse sharedToFb = BlurbHelper.getShareBlurbResponseFromResponse(o.toString());
                    mSocialMediaName = getSocialMedia(sharedToFb.getApiEndpoint());
                    if (sharedToFb.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        BlurbModel.updateBlurb(this, sharedToFb.getBlurb());
                        showMessage("Successfully posted to " + mSocialMediaName);
                    } else {
                        showMessage("Oops! Posting this blurb to " + mSocialMediaName + " was unsuccessfull. Please try again or contact admin");
                    }
                    break;
                }

                case RequestId.SHORTEN_URL: { // shorten url
                    if (mLoader != null && mLoader.isShowing()) {
                        this.mLoader.dismiss();
                    }
                    ShortenUrlResponse shorternUrlResponse = BlurbHelper.getShortenUrlResponse(o.toString());
                    // Only a successful shorten reply opens the Facebook dialog. Any other status
                    // ends here, with the loader already dismissed above.
                    if (shorternUrlResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        String mShortenedUrl = shorternUrlResponse.getShortenUrl();
                        callFbShareApi(blurbModel, mShortenedUrl, BlurbHelper.STR_FACEBOOK);
                    }

                    break;
                }

                case RequestId.SCHEDULED_BLURB_COUNT: { // schedule counts
                    GetBlurbsReponse mBlurbResponse = BlurbHelper.getBlurbResponseModel(o.toString());
                    if (mBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        // Stores the server's schedule count. The drawer badge reads it when the
                        // drawer next opens.
                        Utilities.setIntSharedPreference(this, "BLURB_SCHEDULE_COUNTS", mBlurbResponse.getCount());
                    } else {
                        showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                    }
                }
                break;
                case RequestId.GET_PINNED_BLURBS: { // pinned blurbs
                    GetPinnedBlurbsReponse getPinnedBlurbsReponse = BlurbHelper.getPinnedBlurbsReponseModel(o.toString());
                    LogPassingClass.LogErrorMessageTobeDisplayed("Response", o.toString());

                    if (getPinnedBlurbsReponse != null && getPinnedBlurbsReponse.getBlurbs() != null) {
                        List<BlurbModel> pinnedBlurbList = getPinnedBlurbsReponse.getBlurbs();

                        // The carousel adapter is created on the first pinned reply and updated in
                        // place afterwards.
                        if (pinnedBlurbsAdapter != null) {
                            updateAdapterList(pinnedBlurbList);
                        } else {
                            initPinnedBlurbsAdapter(pinnedBlurbList);
                        }
                    }
                }
                break;
                case RequestId.SCHEDULE_SHARE_STATUS_GET: { // instant share status
                    InstantShareGetResponse instantShareGetResponse = InstantShareHelper.getInstantShareGetResponseObject(o.toString());
                    // Stores the Twitter and LinkedIn instant-share flags that onBlurbShareClick
                    // reads. A null flag leaves the previously stored value unchanged.
                    if (instantShareGetResponse != null && instantShareGetResponse.getinstantShareSettings() != null) {
                        if (instantShareGetResponse.getinstantShareSettings().getIsTwitterInstantShareOn() != null)
                            Utilities.setBooleanSharedPreference(this, "SHARE_MODE_TW", instantShareGetResponse.getinstantShareSettings().getIsTwitterInstantShareOn());
                        if (instantShareGetResponse.getinstantShareSettings().getIsLinkedInInstantShareOn() != null)
                            Utilities.setBooleanSharedPreference(this, "SHARE_MODE_LN", instantShareGetResponse.getinstantShareSettings().getIsLinkedInInstantShareOn());
                    }
                }
                break;
                case RequestId.TOGGLE_FAVOURITE: { // add or remove from favourites
                    GetFavouriteBlurbsResponse getFavouriteBlurbsResponse = BlurbHelper.getFavBlurbResponseModel(o.toString());
                    if (getFavouriteBlurbsResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        BlurbModel.updateBlurb(this, getFavouriteBlurbsResponse.getBlurbs());
                        // The message follows the bookmark state returned by the server, not the
                        // state that was requested.
                        if (getFavouriteBlurbsResponse.getBlurbs().getBookMarked()) {
                            showMessage("This Blurb has been successfully added to your favourite list");
                        } else {
                            showMessage("This Blurb has been successfully removed from your favourite list");
                        }
                    } else {
                        showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                    }
                }
                break;
                case RequestId.SCHEDULED_BLURB_STATUS: { // scheduled blurb status
                    GetBlurbsReponse mBlurbResponse = BlurbHelper.getBlurbResponseModel(o.toString());
                    if (mBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        List<BlurbModel> blurbModels = mBlurbResponse.getBlurbs();
                        if (blurbModels != null && blurbModels.size() > 0) {
                            for (int i = 0; i < blurbModels.size(); i++) {
                                // Each returned blurb has its schedule fields updated. The count
                                // is then refetched so the drawer badge matches.
                                BlurbModel.updateBlurbForSchedules(this, blurbModels.get(i));
                            }
                            getScheduleBlurbCounts();//To get the latest count after updating blurbs
                        }
                    }
                    break;
                }

                case RequestId.GET_GDPR_NOTIFICATION_STATUS: // GDPR notification status
                    GDPRNotificationResponse gdprResponse = GDPRNotificationStatusHelper.getGdprNotificationResponse(o.toString());
                    // The sync runs on every GDPR reply, whatever its status. On the first open
                    // this is where syncing starts, since onResume skipped it.
                    SocxoSyncAdapter.syncImmediately(this, true, mNetworkManager);
                    if (gdprResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        // The consent dialog is shown only when the reply's id is 0, and only if
                        // the activity is not finishing.
                        if (gdprResponse.getId() == 0) {
                            if (!isFinishing()) {
                                showGDPRNotification();
                            }
                        }
                    }
                    break;

                case RequestId.UPDATE_GDPR_NOTIFICATION_STATUS: // GDPR notification status updated
                    Utilities.setBooleanSharedPreference(this, "SHRD_PREF_IS_GDPR_UPDATE_SHOWN", true);//We override the value from our end
                    break;

                case RequestId.APP_INTENT_API: { // app intents
                    AppIntentHelper.setAppIntentData(o.toString(), Home.this);
                }
                break;

                case RequestId.RESET_PASSWORD: { // password changed
                    // After a successful password change, the app logs in again with the new
                    // password. The LOGIN reply then refreshes the stored profile and the sync
                    // account.
                    callLoginApi();
                }
                break;
                case RequestId.FORGOT: { // forgot password
                    SoCXOResponse response = CommonHelper.getCommonResponse(o.toString());
                    // A successful forgot-password request closes the dialog and logs the user
                    // out. Status 1002 means the email did not match, and any other status shows
                    // the server's message.
                    if (response.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        Toast.makeText(this, "Password reset instructions has been sent to your registered email ID", Toast.LENGTH_LONG).show();
                        if (passwordResetDialog != null) {
                            passwordResetDialog.dismiss();
                        }
                        doLogOut();
                    } else if (response.getStatus() == 1002) {
                        Toast.makeText(this, "Oops!! The Email id you entered did not match with our records", Toast.LENGTH_LONG).show();
                    } else {
                        showMessage(response.getMessage());
                    }
                }
                break;

                case RequestId.LOGIN: // login

                    // Replaces the stored profile with the fresh login reply, then stores the new
                    // password in the sync account. If the account has no password, it is added
                    // directly. Otherwise the password is cleared, the token invalidated and the
                    // account removed, and addSyncAccount re-adds it inside the removal callback.
                    // Before Android M the callback receives a Boolean; from M on it receives a
                    // Bundle.
                    ProfileModel profileResponseObject = LoginHelper.getLoginResponseObject(o.toString());

                    try {
                        if (ProfileModel.getCount(this) > 0) {
                            ProfileModel.delete(this);
                        }
                        ProfileModel.insertData(this, profileResponseObject);
                        final AccountManager am = (AccountManager) this.getSystemService(ACCOUNT_SERVICE);

                        final Account account = new Account(this.getString(R.string.app_name), this.getString(R.string.sync_account_type));

                        // Trimmed so that surrounding whitespace from the dialog is not stored as
                        // part of the account password.
                        final String newPwd = newChangedPassword.trim();
                        final ProfileModel loginProfile = profileResponseObject;
                        if (am.getPassword(account) == null) {
                            if (am.addAccountExplicitly(account, newPwd, null)) {
                                am.setAuthToken(account, profileResponseObject.TokenType, profileResponseObject.AccessToken);
                            }
                        } else {
                            am.clearPassword(account);
                            am.invalidateAuthToken(this.getString(R.string.sync_account_type), profileResponseObject.AccessToken);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                am.removeAccount(account, new AccountManagerCallback<Boolean>() {
                                    @Override
                                    public void run(AccountManagerFuture<Boolean> future) {
                                        addSyncAccount(am, account, newPwd, loginProfile);
                                    }
                                }, null);
                            } else {
                                am.removeAccount(account, Home.this, new AccountManagerCallback<Bundle>() {
                                    @Override
                                    public void run(AccountManagerFuture<Bundle> future) {
                                        addSyncAccount(am, account, newPwd, loginProfile);
                                    }
                                }, null);
                            }
                        }

                        // Records the login time, then fetches the app settings. The APP_SETTINGS
                        // reply closes the password dialog and the loader.
                        Utilities.setLongSharedPreference(this, "last_logged_in_time", System.currentTimeMillis());
                        Toast.makeText(this, "Password has been successfully changed.", Toast.LENGTH_SHORT).show();
                        callAppSettingsApi();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case RequestId.APP_SETTINGS: // app settings
                    // Closes the password dialog and the loader whatever the status. Only a
                    // success updates the stored settings; statuses 1002 and 1007 show specific
                    // toasts and any other status shows a generic one.
                    if (passwordResetDialog != null) {
                        passwordResetDialog.dismiss();
                    }
                    if (mLoader != null) {
                        mLoader.dismiss();
                    }
                    TenantSettingsModel appSettingsResponseObject = AppSettingsHelper.getTenantSettingsModelObject(o.toString());
                    LogPassingClass.LogErrorMessageTobeDisplayed("TenantSettingsModel", "" + o.toString());

                    if (appSettingsResponseObject.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        try {
                            ProfileModel.updateAppSettings(this, ProfileModel.getAccessToken(this), appSettingsResponseObject);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (appSettingsResponseObject.getStatus() == 1002) {
                        Toast.makeText(this, "The domain name you entered is Invalid. Please contact your admin", Toast.LENGTH_LONG).show();
                    } else if (appSettingsResponseObject.getStatus() == 1007) {
                        Toast.makeText(this, "Sorry, your account is deleted or suspended. Please contact your admin", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_LONG).show();
                    }
                    break;

                case RequestId.UN_PUBLISH_BLURB: { // unpublished blurbs
                    LogPassingClass.LogErrorMessageTobeDisplayed("UnPublishBlurbResponse", "" + o.toString());
                    // Clears the flag and stamps the current UTC time, so that the next unpublish
                    // request asks only about changes after this reply.
                    isUnPublishApiNeedsToBeCalled = false;
                    setlastUnpublishedDate();
                    UnPublishBlurbResponse unPublishBlurbResponse = UnPublishBlurbHelper.getUnPublishBlurbResponseObject(o.toString());
                    if (unPublishBlurbResponse.getBlurbDetails() != null &&
                            unPublishBlurbResponse.getBlurbDetails().size()
                                    > 0) {
                        // Deletes the listed blurbs and recomputes the since ids from the rows
                        // that remain.
                        unPublishBlurbs(unPublishBlurbResponse.getBlurbDetails());
                    }
                    break;
                }
                case RequestId.VERSION_CHECK: { // app version
                    AppVersionResponse appVersionResponse = UpdateCheckHelper.getUpdateCheckResponseObject(o.toString());
                    LogPassingClass.LogErrorMessageTobeDisplayed("AppVersionResponse", "" + o.toString());

                    // The latest version defaults to "0" when the reply has no Android entry, and
                    // isUpdate defaults to false. A literal "null" version string skips the
                    // comparison entirely.
                    String currentVersion = "";
                    String currentVersionLatestApp = "0";
                    boolean isUpdate = false;
                    if (appVersionResponse.getAppPlatform() != null &&
                            appVersionResponse.getAppPlatform().getAndroidResponse() != null &&
                            appVersionResponse.getAppPlatform().getAndroidResponse().getAppVersion() != null) {
                        currentVersionLatestApp = appVersionResponse.getAppPlatform().getAndroidResponse().getAppVersion();
                    }

                    if (appVersionResponse.getAppPlatform() != null &&
                            appVersionResponse.getAppPlatform().getAndroidResponse() != null &&
                            appVersionResponse.getAppPlatform().getAndroidResponse().getIsUpdate() != null) {
                        isUpdate = appVersionResponse.getAppPlatform().getAndroidResponse().getIsUpdate();
                    }

                    PackageInfo pInfo = null;
                    try {
                        // If the app's own package info cannot be read, the installed version is
                        // treated as "0".
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        currentVersion = pInfo.versionName;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        currentVersion = "0";

                    }
                    boolean updateAvailable = false;
                    if (!currentVersionLatestApp.equalsIgnoreCase("null")) {
                        updateAvailable = Utilities.versionCompare(currentVersionLatestApp, currentVersion);
                    }
                    // isUpdate decides whether the dialog gets a cancel button. When it is true,
                    // the only choice is to update.
                    if (updateAvailable && !isFinishing()) {
                        showUpdateAppDialog(isUpdate);
                    }
                }
                break;

                default:
                    break;
            }

        }
    }

    /**
     * Handles the first blurbs reply. It first finishes any view binding deferred behind the
     * shimmer, then starts the secondary requests, resets the end-of-scroll flag and clears
     * isAppOpenForFirstTime. Only after that does it replace the blurb table with this page.
     */
    private void updateBlurbsForTheFirstTime(GetBlurbsReponse getBlurbsReponse) {

        if (isShimmerShown) {
            bindSecondaryViews();
            checkContenCocreationIsEnabled();
            setUpTabViewPager();
            profileViewClickEvent();
            isShimmerShown = false;
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
        }

        callSecondaryNetworkCalls();

        Utilities.setBooleanSharedPreference(this, SharedPreferenceParams.IS_END_OF_SCROLL, false);
        isAppOpenForFirstTime = false;

        List<BlurbModel> blurbList = getBlurbsReponse.getBlurbs();
        BlurbModel.delete(this);
        LogPassingClass.LogErrorMessageTobeDisplayed("Response", getBlurbsReponse.toString());
        if (blurbList != null) {
            if (blurbList.size() > 0) {
                // The first element's update id becomes latest_since_id and the last element's
                // becomes prev_since_id. For a page with update ids [u20 … u1], these are u20 and
                // u1.
                Utilities.setStringSharedPreference(this, "latest_since_id", blurbList.get(0).mUpdateId);
                Utilities.setStringSharedPreference(this, "prev_since_id", blurbList.get(blurbList.size() - 1).mUpdateId);

                // New rows are gathered into this vector and written in a single bulkInsert after
                // the loop. Existing rows are updated one at a time.
                Vector<ContentValues> cVVector = new Vector<ContentValues>(blurbList.size());
                for (int i = 0; i < blurbList.size(); i++) {

                    BlurbModel currentBlurb = blurbList.get(i);

                    // Copies each provider's posted flag, provider and time into the matching
                    // per-network field. Providers are matched case-insensitively; other providers
                    // are ignored, and a later entry for the same provider replaces an earlier
                    // one.
                    List<SocialMediaScheduleModel> mSocialMediaPost = currentBlurb.mSocialMediaPost;

                    if (mSocialMediaPost != null) {
                        for (int j = 0; j < mSocialMediaPost.size(); j++) {
                            if (mSocialMediaPost.get(j).mProvider.equalsIgnoreCase(
                                    "facebook")) {
                                SocialMediaScheduleModel mFaceBookPost = new SocialMediaScheduleModel();

                                mFaceBookPost.mPosted = mSocialMediaPost.get(j).mPosted;
                                mFaceBookPost.mProvider = mSocialMediaPost.get(j).mProvider;
                                mFaceBookPost.mTime = mSocialMediaPost.get(j).mTime;
                                currentBlurb.mFaceBookPost = mFaceBookPost;

                            } else if (mSocialMediaPost.get(j).mProvider.equalsIgnoreCase(
                                    "twitter")) {
                                SocialMediaScheduleModel mTwitterPost = new SocialMediaScheduleModel();

                                mTwitterPost.mPosted = mSocialMediaPost.get(j).mPosted;
                                mTwitterPost.mProvider = mSocialMediaPost.get(j).mProvider;
                                mTwitterPost.mTime = mSocialMediaPost.get(j).mTime;
                                currentBlurb.mTwitterPost = mTwitterPost;
                            } else if (mSocialMediaPost.get(j).mProvider.equalsIgnoreCase(
                                    "linkedin")) {
                                SocialMediaScheduleModel mLinkedInPost = new SocialMediaScheduleModel();

                                mLinkedInPost.mPosted = mSocialMediaPost.get(j).mPosted;
                                mLinkedInPost.mProvider = mSocialMediaPost.get(j).mProvider;
                                mLinkedInPost.mTime = mSocialMediaPost.get(j).mTime;
                                currentBlurb.mLinkedInPost = mLinkedInPost;
                            }
                        }
                    }

                    // Checking whether the blurb already exists.
                    if (BlurbModel.checkBlurbAlreadyNotContain(this, currentBlurb.mBlurbId)) {
                        // if condition used to prevent the inserting the invalid
                        // content type blurbs to Database since we are not handling those bubble types.
                        if (!currentBlurb.getContentType().equalsIgnoreCase(
                                "INVALID")) {
                            ContentValues blurbValues = BlurbModel.convertToContentValues(currentBlurb);
                            cVVector.add(blurbValues);
                        }
                    } else {
                        // Updating the value if already exists.
                        BlurbModel.updateBlurb(this, currentBlurb);
                    }

                }
                // The bulk insert is skipped when the page produced no new rows.
                if (cVVector.size() > 0) {
                    ContentValues[] cvArray = new ContentValues[cVVector.size()];
                    cVVector.toArray(cvArray);
                    this.getContentResolver().bulkInsert(
                            SocxoDbContract.BlurbMasterEntry.CONTENT_URI, cvArray);
                }

            }
        }
    }

    /**
     * Merges a later blurb page into the table. The global since ids are moved only for
     * all-categories replies, detected by an empty category id in the endpoint. At the end of a
     * scroll the oldest id moves; on a refresh the newest id moves. IS_CURRENTLY_UPDATING is
     * cleared at the end whatever the status.
     */
    private void updateBlurbs(GetBlurbsReponse getBlurbsReponse) {

        if (isUnPublishApiNeedsToBeCalled) {
            // A pending unpublish check is sent before this page is processed.
            callUnPublishedBlurbsAPI();
        }
        String categoryId = Utilities.getCategoryIdFromApiEndPoint(getBlurbsReponse.getApiEndpoint());
        if (getBlurbsReponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
            List<BlurbModel> blurbList = getBlurbsReponse.getBlurbs();
            LogPassingClass.LogErrorMessageTobeDisplayed("Response", getBlurbsReponse.toString());
            if (blurbList != null) {
                if (blurbList.size() > 0) {
                    if (categoryId != null && categoryId.equals("")) {
                        if (Utilities.getBooleanSharedPreference(this, SharedPreferenceParams.IS_END_OF_SCROLL)) {
                            Utilities.setStringSharedPreference(this, "prev_since_id", blurbList.get(blurbList.size() - 1).mUpdateId);
                        } else {
                            Utilities.setStringSharedPreference(this, "latest_since_id", blurbList.get(0).mUpdateId);
                        }
                    }

                    // At the end of a scroll, a non-empty page marks more blurbs as available and
                    // an empty page marks the list as exhausted.
                    if (Utilities.getBooleanSharedPreference(this, SharedPreferenceParams.IS_END_OF_SCROLL)) {
                        Utilities.setBooleanSharedPreference(getApplicationContext(), "IS_MORE_BLURBS_AVAILABLE", true);
                    }

                    for (int i = 0; i < blurbList.size(); i++) {
                        // Each blurb is handed to BlurbModel by list and index.
                        BlurbModel.insertBlurbIntoDb(blurbList, i, this);
                    }
                } else {
                    if (Utilities.getBooleanSharedPreference(this, SharedPreferenceParams.IS_END_OF_SCROLL)) {
                        Utilities.setBooleanSharedPreference(getApplicationContext(), "IS_MORE_BLURBS_AVAILABLE", false);
                    }
                }
            }
        } else {
            showMessage(getBlurbsReponse.getMessage());
        }
        Utilities.setBooleanSharedPreference(Home.this, "IS_CURRENTLY_UPDATING", false);
    }

    /**
     * Shows a dialog that cannot be cancelled by back or by touching outside. Update opens the
     * store listing and finishes this screen. A cancel button is added only when the update is not
     * forced.
     */
    private void showUpdateAppDialog(boolean isUpdate) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();
        // Setting Dialog Box
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setMessage(getString(R.string.updatemsg));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                redirectToStore();
                finish();
            }
        });
        if (!isUpdate) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Opens the store's market: link. If no app handles that link, the same listing is opened as
     * an https page.
     */
    private void redirectToStore() {

        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Shows a consent dialog that can only be closed with OK. OK reports the acceptance through
     * callGDPRUpdateStatusAPI.
     */
    private void showGDPRNotification() {
        String alertMessage = "This service is offered to you by invitation from your company. Your consent(OK) to use this service acknowledges your acceptance to our Privacy Policy adhering to global standards. We wish to highlight that your consent allows us to send you emails and notifications through this service. Your data is protected and provided to you through this application for your reference. We hereby acknowledge that your data will not be offered to any third party not connected with this service. For more queries, reach out to your company Administrator for this service.";

        Spannable mSpannable = getGDPRSpannabaleText(alertMessage);

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Setting Dialog Box
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setTitle("GDPR Alert");
        alertDialog.setMessage(mSpannable);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callGDPRUpdateStatusAPI();
                dialog.dismiss();
            }
        });
        // Showing Alert Message
        alertDialog.show();
        ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Colours, underlines and makes clickable the first occurrence of "Privacy Policy". For a
     * phrase found at index i, all three spans cover [i, i + 14). The message must contain the
     * phrase, because indexOf would otherwise return -1 for the span start.
     */
    private Spannable getGDPRSpannabaleText(String alertMessage) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showCustomTabs("https://www.company.example/en-in/privacy-policy/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
            }
        };

        Spannable mSpannable = new SpannableString(alertMessage);
        mSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), alertMessage.indexOf("Privacy Policy"), alertMessage.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(new UnderlineSpan(), alertMessage.indexOf("Privacy Policy"), alertMessage.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannable.setSpan(clickableSpan, alertMessage.indexOf("Privacy Policy"), alertMessage.indexOf("Privacy Policy") + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannable;

    }

    /**
     * Opens the URL in a Custom Tab with the primary colour on its toolbar, using the same
     * slide-in transition as other screens.
     */
    private void showCustomTabs(String url) {
        CustomTabsIntent.Builder mCustomTabsIntent = new CustomTabsIntent.Builder();
        mCustomTabsIntent.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = mCustomTabsIntent.build();
        customTabsIntent.launchUrl(this, Uri.parse(url));
        this.overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
    }

    /*
    * Method is used to display snackbar
    * */
    public static void showMessage(String message) {
        if (mCoordinatorLayout == null) {
            return;
        }
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    /**
     * Posts the unsupported-device toast to the UI thread, so it can be called from any thread.
     */
    public void ToastNotify() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Home.this, "This device is not supported by Google Play Services.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Persists mini mode, swaps which menu item is visible and removes the pager's page
     * transformer. The new mode applies once updateChangedViewType rebuilds the adapter.
     */
    private void setViewTypeAsMiniBlurb(MenuItem item) {
        Utilities.setBooleanSharedPreference(this, "IS_MINI_BLURB", true);
        menuNormalBlurb.setVisible(true);
        item.setVisible(false);
        currentViewType = BlurbViewType.TYPE_MINI;
        if (mViewPager != null) {
            mViewPager.setPageTransformer(false, null);
        }
    }

    /**
     * Persists normal mode, swaps the menu items back and sets parallaxTransformer as the page
     * transformer.
     */
    private void setViewTypeAsNormalBlurb(MenuItem item) {
        Utilities.setBooleanSharedPreference(this, "IS_MINI_BLURB", false);
        menuMiniBlurb.setVisible(true);
        item.setVisible(false);
        currentViewType = BlurbViewType.TYPE_NORMAL;
        if (mViewPager != null) {
            mViewPager.setPageTransformer(false, parallaxTransformer);
        }
    }

    /**
     * The view type is fixed when the adapter is built, so a fresh adapter is needed. The saved
     * position is restored after setAdapter, and the tab strip scrolls to match. The type is also
     * stored under BLURB_LIST_TYPE.
     */
    public void updateChangedViewType() {
        int currentItem = mCurrentPagerPosition;
        mHomePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), mCategoryList, currentViewType);
        Utilities.setStringSharedPreference(this, "BLURB_LIST_TYPE", currentViewType.toString());
        if (mViewPager != null) {
            mViewPager.setAdapter(mHomePagerAdapter);
            mViewPager.setCurrentItem(currentItem); // Setting adapter again on view change does not retains the current page
        }
        //For smooth transition of tab to current tab
        mTabLayout.setScrollPosition(currentItem, 0, true);
    }

    //Update the pinned blurbs list
    public void updateAdapterList(List<BlurbModel> pinnedBlurbList) {
        if (rv_pinned_blurbs != null) {
            if (pinnedBlurbList == null || pinnedBlurbList.size() == 0) {
                rv_pinned_blurbs.setVisibility(View.GONE);
            } else {
                rv_pinned_blurbs.setVisibility(View.VISIBLE);
                pinnedBlurbsAdapter.updateNewBlurbs(pinnedBlurbList);
            }
        }
    }

    /**
     * Saves the current time as UTC in yyyy-MM-dd'T'HH:mm:ss form, without a zone suffix.
     * callUnPublishedBlurbsAPI sends this value on its next request.
     */
    private void setlastUnpublishedDate() {
        //set the last unpublished updatetime
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentDateStr = dateFormat.format(new Date(currentTime));
        Utilities.setStringSharedPreference(this, Constants.SHARED_PREF_UNPUBLISH_DATE, currentDateStr);
        LogPassingClass.LogDebugMessageTobeDisplayed("LastUnpublishDate", currentDateStr);
    }

    /**
     * Used when no unpublish date has been stored yet. It looks back one week: 1000 × 60 × 60 × 24
     * × 7 = 604,800,000 ms, which still fits in an int. The result uses the same UTC format.
     */
    private String getLastUnpublishDateForFirstTime() {
        long currentTime = System.currentTimeMillis();
        long week = 1000 * 60 * 60 * 24 * 7;
        currentTime -= week;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentDateStr = dateFormat.format(new Date(currentTime));
        LogPassingClass.LogDebugMessageTobeDisplayed("LastUnpublishDateForFirstTime", currentDateStr);
        return currentDateStr;
    }

    /**
     * Deletes each id, then reads the remaining rows ordered by UpdateId DESC. The first row's id
     * becomes latest_since_id and the last row's becomes prev_since_id. If the table is now empty,
     * both preferences keep their old values.
     */
    private void unPublishBlurbs(List<Integer> blurbIds) {
        for (int i = 0; i < blurbIds.size(); i++) {
            BlurbModel.deleteBlurb(this, blurbIds.get(i).toString());
        }
        Cursor cursor = getContentResolver().query(SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null, null, null, "UpdateId DESC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            //Latest sinceId
            Utilities.setStringSharedPreference(this, "latest_since_id", BlurbModel.getValueFromCursor(cursor).mUpdateId);
            cursor.moveToPosition(cursor.getCount() - 1);
            //Previos oldest Update Id
            Utilities.setStringSharedPreference(this, "prev_since_id", BlurbModel.getValueFromCursor(cursor).mUpdateId);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Opens the change-password prompt only when the stored settings ask for a password update.
     * The expired and no-complexity flags are passed through. Errors while reading the settings
     * are printed and no prompt is shown.
     */
    private void checkForPasswordExpiry() {
        try {
            if (ProfileModel.getAppSettings(this) != null &&
                    ProfileModel.getAppSettings(this).getPasswordConfiguration() != null &&
                    ProfileModel.getAppSettings(this).getPasswordConfiguration().getShowPasswordUpdate()) {
                Utilities.changePassword(this, true, ProfileModel.getAppSettings(this).getPasswordConfiguration().getIsPasswordExpired(), ProfileModel.getAppSettings(this).getPasswordConfiguration().getHasNoUserPasswordComplexitySet());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionRequest() {
        requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST_MESSAGE, STORAGE_PERMISSION_REQUEST_CODE);
    }

    /**
     * When the system says a rationale should be shown, a dialog explains the need first and
     * requests the permission only on OK; cancel does nothing. Otherwise the permission is
     * requested directly.
     */
    public void requestPermission(final String permission, String permissionRequestMessage, final int permissionRequestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            DialogFactory.showDialog(Home.this, R.string.permission_required, permissionRequestMessage, R.string.okay, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(Home.this, new String[]{permission}, permissionRequestCode);
                }
            }, R.string.cancel, null /*
                 * no
                 * action
                 */, true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, permissionRequestCode);
        }
    }

    /*
   * A common method to redirect to another activity
   * */
    private void redirectToActivity(Class activityClass) {
        if (!Utilities.isNetworkAvailable(this)) {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", mCoordinatorLayout);
        } else {
            startActivity(new Intent(this, activityClass));
            this.overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
        }
    }

    /*
    * Method to contact us
    * */
    private void contactUs() {
        if (!(Utilities.isNetworkAvailable(this))) {
            showMessage("Please check your internet connection and try again.");
        } else {
            try {
                String uriText = "mailto:?subject=Support For " + getString(R.string.app_name) + "&body=";

                Uri uri = Uri.parse(uriText);

                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(uri);
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{(Utilities.getStringSharedPreference(Home.this, "SUPPORT_EMAIL") != null && !Utilities.getStringSharedPreference(Home.this, "SUPPORT_EMAIL").isEmpty()) ? Utilities.getStringSharedPreference(Home.this, "SUPPORT_EMAIL") : getString(R.string.socxo_support_mail)});//recipients
                startActivity(sendIntent);
                this.overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
            } catch (ActivityNotFoundException ex) {
                showMessage("There are no email clients installed.");
            }

        }
    }

    /*
    * Method to handle profile view click events
    * */
    private void profileViewClickEvent() {
        mProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
                redirectToActivity(Profile.class);
            }
        });
    }

    /**
     * Returns an empty string for the all-categories tab. Otherwise it returns the id at index
     * position - 1; for example, tab 3 reads mCategoryList.get(2).
     */
    private String getCurrentCategoryId() {
        String categoryId = "";
        if (mViewPager.getCurrentItem() != 0)
            categoryId = mCategoryList.get(mViewPager.getCurrentItem() - 1).mCategoryId;
        return categoryId;
    }

    /**
     * Picks the update id to page from for the current tab. The all-categories tab uses the stored
     * prev_since_id or latest_since_id. A category tab reads its own rows ordered by UpdateId
     * DESC, taking the last (oldest) row at the end of a scroll and the first (newest) row
     * otherwise. It returns null when the tab has no rows and an empty string when there is no
     * pager.
     */
    private String getSinceIdForBlurbUpdate(Boolean isEndOfScroll) {

        String prevSinceUpdateId = "";
        if (mViewPager != null) {
            LogPassingClass.LogDebugMessageTobeDisplayed("Current Page", "" + mViewPager.getCurrentItem());
            String categoryId = "";
            if (mViewPager.getCurrentItem() != 0) { // All Category having 0 positions
                categoryId = mCategoryList.get(mViewPager.getCurrentItem() - 1).mCategoryId;
            }
            Cursor cursor = null;
            try {
                if (!categoryId.equalsIgnoreCase("")) {
                    cursor = this.getContentResolver().query(
                            SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null,
                            "CategoryId = ?", new String[]{categoryId},
                            "UpdateId DESC");
                } else {
                    cursor = this.getContentResolver().query(
                            SocxoDbContract.BlurbMasterEntry.CONTENT_URI, null, null, null,
                            "UpdateId DESC");
                }

                if (cursor != null && cursor.getCount() > 0) {

                    if (isEndOfScroll) {
                        if (categoryId.equalsIgnoreCase("")) {
                            prevSinceUpdateId = Utilities.getStringSharedPreference(this, "prev_since_id");
                        } else {
                            cursor.moveToPosition(cursor.getCount() - 1);
                            prevSinceUpdateId = BlurbModel
                                    .getValueFromCursor(cursor).mUpdateId;
                        }
                    } else {
                        if (categoryId.equalsIgnoreCase("")) {
                            prevSinceUpdateId = Utilities.getStringSharedPreference(this, "latest_since_id");
                        } else {
                            cursor.moveToPosition(0);
                            prevSinceUpdateId = BlurbModel
                                    .getValueFromCursor(cursor).mUpdateId;
                        }
                    }
                } else {
                    prevSinceUpdateId = null;
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {

                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return prevSinceUpdateId;
    }

    /**
     * A case-sensitive substring match on the endpoint. "Linked" covers LinkedIn. An endpoint
     * matching none of the three yields an empty name, so the messages read "posted to " with no
     * network named.
     */
    private String getSocialMedia(String apiEndPoint) {
        String mSocialMediaName = "";
        if (apiEndPoint.contains("Facebook")) {
            mSocialMediaName = "Facebook";
        } else if (apiEndPoint.contains("Twitter")) {
            mSocialMediaName = "Twitter";
        } else if (apiEndPoint.contains("Linked")) {
            mSocialMediaName = "LinkedIn";
        }
        return mSocialMediaName;
    }

    /**
     * Offline, only a snackbar is shown. Otherwise a confirmation dialog appears: yes runs
     * doLogOut, and no re-checks the first drawer item and closes.
     */
    private void logout() {
        if (!(Utilities.isNetworkAvailable(this))) {
            showMessage("Please check your internet connection and try again.");
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(Home.this).create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setMessage(getString(R.string.logoutmsg));
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Home.this.doLogOut(); //Complete the logout steps
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mNavigationView.getMenu().getItem(0).setChecked(true);
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Shows the loader and starts the FCM unregistration task, which is given the loader.
     */
    private void doLogOut() {
        if (mLoader != null) {
            mLoader.show();
        }
        new Utilities.unRegisterFCMToServer(this, mLoader).execute(); //making un-registration call to FCM
    }

    /**
     * Dismisses the loader, sets isLogoutCalled so that callGetBlurbAPI stops sending requests,
     * then runs the shared logout.
     */
    private void doLogoutSteps() {
        if (mLoader != null) {
            mLoader.dismiss();
        }
        isLogoutCalled = true; //So that we avoid some Core-calls from getting triggered after clearing the Account.
        Utilities.doLogout(this);
    }

    /**
     * This Call is To get Category List
     */
    private void callGetCategoryListApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.getCategoryList(RequestId.CATEGORY_LIST, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Call is To get Blurb List
     */
    private void callGetBlurbAPI(String updateId, Boolean isForMyFeed, String categeoryId, int countNumber) {
        if (!isLogoutCalled) {
            mNetworkManager.setOnNetworkListener(this);
            SoCXOVolleyService service;
            service = SoCXOVolleyFactory.getService(this);
            try {
                String accessToken = ProfileModel.getAccessToken(this);
                if (isForMyFeed) {
                    service.getBlurbs(accessToken, updateId, true, categeoryId, countNumber, "", RequestId.GET_BLURBS, mNetworkManager);
                } else {
                    service.getBlurbsWithoutCount(accessToken, updateId, isForMyFeed, categeoryId, "", RequestId.GET_BLURBS, mNetworkManager);
                }
            } catch (Exception e) {
                showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            }
        }
    }

    /**
     * Requests the pinned blurbs for the carousel. The reply creates or updates its adapter.
     */
    private void callPinnedBlurbsApi() {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        try {
            String accessToken = ProfileModel.getAccessToken(this);
            service.getPinnedBlurbs(accessToken, RequestId.GET_PINNED_BLURBS, mNetworkManager);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    // Method to call InstantShareAPI
    private void callGetInstantShareStatusAPI() {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.getInstantShareStatus(RequestId.SCHEDULE_SHARE_STATUS_GET, mNetworkManager);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Sends the stored last-unpublish date. When none is stored, it sends the time one week ago
     * from getLastUnpublishDateForFirstTime.
     */
    private void callUnPublishedBlurbsAPI() {
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        String lastUnPublishedDate = "";
        if (Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_UNPUBLISH_DATE) != null && !Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_UNPUBLISH_DATE).equalsIgnoreCase("")) {
            lastUnPublishedDate = Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_UNPUBLISH_DATE);
        } else {
            lastUnPublishedDate = getLastUnpublishDateForFirstTime();
        }
        try {
            service.unPublishBlurb(lastUnPublishedDate, RequestId.UN_PUBLISH_BLURB, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the latest app version. The VERSION_CHECK reply compares it with the installed
     * version.
     */
    private void callUpdateCheckAPI() {
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        try {
            service.getVersion(RequestId.VERSION_CHECK, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the app-intent data. The reply is handed to AppIntentHelper.
     */
    private void callGetAppIntentAPI() {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        try {
            service.getAppIntentProviders(RequestId.APP_INTENT_API, mNetworkManager);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Requests the scheduled-blurb count. It is called from the secondary requests and again after
     * schedule statuses are refreshed.
     */
    public void getScheduleBlurbCounts() {
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        String accessToken = ProfileModel.getAccessToken(this);
        try {
            service.getScheduleBlurbCount(accessToken, RequestId.SCHEDULED_BLURB_COUNT, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after a 409 on sharing. It asks for the blurb's current schedule status by its update
     * id, and the reply updates the stored row and the count.
     */
    public void onBlurbAlreadyShared(BlurbModel blurbModel) {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            String accessToken = ProfileModel.getAccessToken(this);
            String blurbId = blurbModel.getmUpdateId();
            service.getScheduledBlurbStatus(accessToken, RequestId.SCHEDULED_BLURB_STATUS, mNetworkManager, blurbId);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    //Method to call GDPR API
    private void callGDPRNotificationAPI() {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.getGDPRNotificationStatus(RequestId.GET_GDPR_NOTIFICATION_STATUS, mNetworkManager);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Reports the user's consent. The reply sets a preference recording that the notice was shown.
     */
    private void callGDPRUpdateStatusAPI() {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.updateGDPRNotificationStatus(RequestId.UPDATE_GDPR_NOTIFICATION_STATUS, mNetworkManager);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    @Override
    public void requestBlurbList(boolean isEndOfScroll, SwipeRefreshLayout mSwipeRefreshLayout, OnRefreshBlurbListener listener) {
        if (!(Utilities.isNetworkAvailable(this))) {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", mCoordinatorLayout);
            if (listener != null) {
                listener.stopRefreshing();
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            this.mSwipeRefreshLayout = mSwipeRefreshLayout;
            onRefreshBlurbListener = listener;
            if (isAppOpenForFirstTime) {
                callGetBlurbAPI("", true, "", 20); // Get all blurbs
            } else {
                String prevSinceId = getSinceIdForBlurbUpdate(isEndOfScroll);
                categoryId = getCurrentCategoryId();
                if (!isEndOfScroll) {
                    isUnPublishApiNeedsToBeCalled = true;
                }
                callGetBlurbAPI(prevSinceId, isEndOfScroll, categoryId, 20);
            }
        }
    }

    @Override
    public void requestBlurbListWhenEmpty(String categoryId, String sinceId, OnRefreshBlurbListener listener) {

        if (!(Utilities.isNetworkAvailable(this))) {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", mCoordinatorLayout);
            listener.stopRefreshing();
        } else {
            this.categoryId = categoryId;
            onRefreshBlurbListener = listener;
            callGetBlurbAPI(sinceId, true, this.categoryId, 10);
        }
    }

    @Override
    public void onBlurbShareClick(BlurbModel blurbModel, ShareMedia shareMedia) {
        this.blurbModel = blurbModel;
        if (BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_FACEBOOK)) {
            callGetShortenedUrlAPI(blurbModel, shareMedia);
        } else if (BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_TWITTER)) {
            if (!Utilities.getBooleanSharedPreference(this, "SHARE_MODE_TW")) {
                callScheduleApi(blurbModel, shareMedia);
            } else {
                callShareApi(blurbModel, shareMedia);
            }

        } else if (BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_LINKEDIN)) {
            if (!Utilities.getBooleanSharedPreference(this, "SHARE_MODE_LN")) {
                callScheduleApi(blurbModel, shareMedia);
            } else {
                callShareApi(blurbModel, shareMedia);
            }
        }
    }

    @Override
    public void onBlurbRescheduleClick(com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList scheduleList,
                                       ShareMedia shareMedia, int isInSchedule) {
        // nothing to do here
    }


    @Override
    public void onBlurbShareNowClick(com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList scheduleList, ShareMedia shareMedia, int
            isInSchedule) {
        // nothing to do here
    }


    @Override
    public void onBlurbUnscheduleClick(com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList scheduleList, ShareMedia
            shareMedia, int isInUnSchedule) {
        // nothing to do here

    }


    /**
     * Posts the blurb right away to the named network. The SHARE_SOCIAL_MEDIA reply updates the
     * stored blurb.
     */
    private void callShareApi(BlurbModel blurbModel, ShareMedia shareMedia) {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        try {
            String socialMediaName = BlurbHelper.getSocialMedia(shareMedia);
            service.shareToSocialMedia(blurbModel, socialMediaName, RequestId.SHARE_SOCIAL_MEDIA, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Tells the server that a Facebook dialog share succeeded. The FB_SHARE_UPDATE_API reply
     * updates the stored blurb.
     */
    private void callSharedToFbUpdateApi(BlurbModel blurbModel, String provider) {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        try {

            service.sharedToFbUpdate(blurbModel,
                    provider,
                    RequestId.FB_SHARE_UPDATE_API, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Schedules the blurb on the named network with an empty action time. The reply updates the
     * blurb and adds one to the schedule count.
     */
    private void callScheduleApi(BlurbModel blurbModel, ShareMedia shareMedia) {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        try {
            String socialMediaName = BlurbHelper.getSocialMedia(shareMedia);
            String actionDateTime = "";
            service.scheduleToSocialMedia(blurbModel, socialMediaName, actionDateTime, RequestId.SCHEDULE_SOCIAL_MEDIA, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Shows the loader before the shorten request. The SHORTEN_URL reply or onErrorResponse
     * dismisses it.
     */
    private void callGetShortenedUrlAPI(BlurbModel blurbModel, ShareMedia shareMedia) {
        if (mLoader != null) {
            mLoader.show();
        }
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        try {
            String socialMediaName = BlurbHelper.getSocialMedia(shareMedia);
            service.getShortenedUrl(blurbModel, socialMediaName, RequestId.SHORTEN_URL, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    @Override
    public void onBlurbAddedToFavourite(String updateId, boolean isFavourite) {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service;
        service = SoCXOVolleyFactory.getService(this);
        try {
            String accessToken = ProfileModel.getAccessToken(this);
            service.addOrRemoveFavouriteBlurb(accessToken, updateId, isFavourite, RequestId.TOGGLE_FAVOURITE, mNetworkManager
                    , this);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    @Override
    public void onRequestToast(String msg) {
        Home.showMessage(msg);
    }

    /**
     * Creates a new ShareDialog for each share and posts only the shortened URL as link content.
     * Success reports the share to the server; cancel only logs; an error shows a snackbar. The
     * callbacks depend on onActivityResult forwarding results to callbackManager.
     */
    private void callFbShareApi(final BlurbModel blurbModel, String mShortenedUrl, final String socialMediaName) {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                callSharedToFbUpdateApi(blurbModel, socialMediaName);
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
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(mShortenedUrl))
                .build();
        shareDialog.show(linkContent);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        callbackManager.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword,
                               AlertDialog dialog) {
        passwordResetDialog = dialog;
        newChangedPassword = newPassword;
        callPasswordResetApi(oldPassword, newPassword);
    }

    /**
     * Offline, only a snackbar is shown. Otherwise the loader is shown and the new password is
     * sent twice along with the old one and the current access token.
     */
    private void callPasswordResetApi(String oldPassword, String newPassword) {
        if (!(Utilities.isNetworkAvailable(this))) {
            showMessage("Please check your internet connection and try again.");
        } else {
            if (mLoader != null) {
                mLoader.show();
            }
            SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
            String accessToken = ProfileModel.getAccessToken(this);
            try {
                service.resetPassword(accessToken, oldPassword, newPassword, newPassword, RequestId.RESET_PASSWORD, mNetworkManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void forgotPassword(AlertDialog dialog) {
        passwordResetDialog = dialog;
        callForgotPasswordApi();
    }

    /**
     * Sends a reset request to the saved profile's email. If no email is saved, the user is logged
     * out instead.
     */
    private void callForgotPasswordApi() {
        if (!(Utilities.isNetworkAvailable(this))) {
            showMessage("Please check your internet connection and try again.");
        } else {
            SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
            com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel profileResponseObject = ProfileHelper.getSavedProfileData(this);
            if (profileResponseObject != null && profileResponseObject.getUser() != null && profileResponseObject.getUser().getEmail() != null) {
                String email = profileResponseObject.getUser().getEmail();
                try {
                    service.forgot(email, RequestId.FORGOT, mNetworkManager, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                doLogOut();
            }

        }
    }

    /**
     * Logs in again with the saved email and the new password. If either is missing, no request is
     * sent.
     */
    private void callLoginApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel profileResponseObject = ProfileHelper.getSavedProfileData(this);
        if (profileResponseObject != null && profileResponseObject.getUser() != null && profileResponseObject.getUser().getEmail() != null) {
            String email = profileResponseObject.getUser().getEmail();
            if (newChangedPassword != null && !newChangedPassword.isEmpty()) {
                try {
                    service.login(email, newChangedPassword, RequestId.LOGIN, mNetworkManager, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the app settings. The reply stores them on success and closes the password dialog
     * and the loader.
     */
    private void callAppSettingsApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.getAppSettings(RequestId.APP_SETTINGS, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-adds the account with the new password after it was removed, and sets its auth token from
     * the login reply. The token is set only if the add succeeds.
     */
    private void addSyncAccount(AccountManager am, Account account, String newPwd, ProfileModel profileResponseObject) {
        if (am.addAccountExplicitly(account, newPwd, null)) {
            am.setAuthToken(account, profileResponseObject.TokenType, profileResponseObject.AccessToken);
        }
    }

    /* AsyncTask to register the FCM token with the app server */
    private class registerFCMToServer extends AsyncTask<String, Void, Response<HashMap<String, String>>> {
        /**
         * Holds the token between doInBackground and onPostExecute, so that the stored handle is
         * the one that was sent.
         */
        String mHandler = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Response<HashMap<String, String>> doInBackground(String... params) {
            Response<HashMap<String, String>> hashMapResponse = new Response<>();
            SoCXOWebService webService = SoCXOWebServiceFactory
                    .getService(Home.this);

            try {
                String deviceId = Utilities.getDeviceId(Home.this);
                String model = Utilities.getDeviceModel();
                String accessToken = ProfileModel.getAccessToken(Home.this);
                mHandler = params[0];
                LogPassingClass.LogErrorMessageTobeDisplayed("mHandler", ""+mHandler);
                hashMapResponse = webService.pushNotificationRegister(mHandler, deviceId, model, accessToken);

            } catch (IOException | JSONException e) {
                // Failures are returned inside the response instead of being thrown, so
                // onPostExecute decides whether to record the registration.
                hashMapResponse.setThrowable(e);
            } catch (Exception e) {
                hashMapResponse.setThrowable(e);
            }
            return hashMapResponse;

        }

        @Override
        protected void onPostExecute(Response<HashMap<String, String>> response) {

            // Leaves is_fcm_registered false on failure, so handleFCMRegistered tries again on the
            // next onCreate.
            if (response.isSuccess()) {
                LogPassingClass.LogErrorMessageTobeDisplayed("FCM", "Successfully registrd");

                Utilities.setBooleanSharedPreference(getApplicationContext(), "is_fcm_registered", true);
                Utilities.setStringSharedPreference(getApplicationContext(), Constants.API_GCM_HANDLE_ID, mHandler);
            }

        }
    }
}
