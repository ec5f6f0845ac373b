/*
 * Runs the user's profile screen. It fills a header of counts and images, first from the saved
 * profile and then from a fresh server response, and hosts a tab pager whose fragments ask this
 * activity, through ProfileAPIRequest, to send their API calls. Every call passes a RequestId and
 * the shared NetworkManager, so all results come back to onResponse or onErrorResponse, which
 * route them to the header, the badge row or the pager adapter. Changing the picture runs as a
 * chain: source dialog, permission checks, gallery or camera, a square crop, then upload and a
 * Fresco redraw. The header views are static fields shared with static helpers, and they are
 * cleared when the activity that set them is destroyed.
 */
package com.lorlavan.socxo.UI_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges.Userbadge;
import com.lorlavan.coremodule.ResponseModel.History.HistoryResponse;
import com.lorlavan.coremodule.ResponseModel.History.UserPointHistory;
import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurbResponse;
import com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel;
import com.lorlavan.coremodule.ResponseModel.Profile.UserImageModel;
import com.lorlavan.coremodule.ResponseModel.leaderboard.TopAdvocate;
import com.lorlavan.coremodule.ServiceHelper.HistoryHelper;
import com.lorlavan.coremodule.ServiceHelper.LeaderboardHelper;
import com.lorlavan.coremodule.ServiceHelper.MyBlurbsHelper;
import com.lorlavan.coremodule.ServiceHelper.UserImageHelper;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.ProfileViewPagerAdapter;
import com.lorlavan.socxo.CustomViews.CustomBoldTextView;
import com.lorlavan.socxo.Helper.BadgesHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.Helper.ProfileHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.FragToActivityUIAlertListener;
import com.lorlavan.socxo.listeners.ProfileAPIRequest;
import com.lorlavan.socxo.utility.DialogFactory;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * This class holds a viewpager with the fragments of the profile tabs
 */
public class Profile extends AppCompatActivity implements NetworkManager.OnNetWorkListener,
        FragToActivityUIAlertListener, ProfileAPIRequest {


    /**
     * Page key sent to page-load analytics in onCreate; it is public so other code can post or
     * match the same page name.
     */
    public final static String PAGE_NAME = "profile_page";
    private ViewPager profilePager;
    private ProfileViewPagerAdapter adapter;

    private CustomBoldTextView tvBadgeMore;
    private SimpleDraweeView ivBadgeOne, ivBadgeTwo, ivBadgeThree;
    private FrameLayout flBadgeOne, flBadgeTwo, flBadgeThree, flBadgeMore;
    private LinearLayout llTopBadges;
    /**
     * Static so that the static showMessage can reach it without an instance. bindViews sets it
     * and onDestroy clears it, so a null value means no live profile screen, and messages sent
     * then are dropped.
     */
    private static CoordinatorLayout mCoordinatorLayout;
    /**
     * Static so that the static populateProfileScreenUI can fill them. They always point at the
     * views of the Profile whose bindViews ran last, and only that same instance clears them in
     * onDestroy.
     */
    public static TextView tvName, tvBadges, tvRank, tvPoints, tvShares, tvEngagement;
    public static SimpleDraweeView imgProfile;
    public static SimpleDraweeView imgCover;
    private SoCXOLoader loader;
    public ImageView editName;
    /**
     * sinceID holds the since-id of the last callMyBlurbsApi and is handed on with the next
     * MY_BLURBS response; blurbId and blurbPosition hold the last delete request from
     * callDeleteApi.
     */
    private Integer sinceID, blurbId;
    private int blurbPosition;
    /**
     * Every service call in this class passes this manager, and this activity is registered as its
     * listener. That is how results reach onResponse and onErrorResponse.
     */
    private NetworkManager mNetworkManager;
    /**
     * Request codes for startActivityForResult. They differ from each other so that
     * onActivityResult can tell the gallery, document-picker and camera results apart from the
     * crop result.
     */
    protected static final int CAMERA_REQUEST = 0;
    protected static final int GALLERY_INTENT_CALLED = 1;
    protected static final int GALLERY_KITKAT_INTENT_CALLED = 2;
    /**
     * File the camera app writes the photo into. It is saved in onSaveInstanceState and restored
     * in onCreate, because the capture result can arrive after the activity has been recreated.
     */
    File cameraFile = null;
    /**
     * Codes passed to requestPermission and matched in onRequestPermissionsResult; the two message
     * strings are the rationale text shown before a repeated request.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 101;
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 100;
    private static final String CAMERA_PERMISSION_REQUEST_MESSAGE = "Camera permission is required";
    private static final String STORAGE_PERMISSION_REQUEST_MESSAGE = "Storage permission is required";
    /**
     * Shown over the profile image while an upload and its redraw are in progress, and hidden on
     * success, failure or any error response.
     */
    private ProgressBar imageProgressBar;
    private String newDisplayName;
    /**
     * Last Fresco request built in setImageFromFilePath; it is used only to turn the cropped
     * image's URI into a file path.
     */
    private ImageRequest request;


    /**
     * Copies the user's name, rank and counts into the static header views, turning the numbers
     * into text with String.valueOf. Both images load the URL stored under "profile_url", not a
     * URL from the model, so a caller with new data must store that URL first. bindViews must have
     * run, and a null model or user shows up as a NullPointerException that callers catch.
     */
    public static void populateProfileScreenUI(ProfileModel profileData, Context mContext) throws NullPointerException, URISyntaxException {

        LogPassingClass.LogErrorMessageTobeDisplayed("populateProfileScreenUI", "populateProfileScreenUI");

        tvName.setText(profileData.getUser().getDisplayName());
        tvBadges.setText(String.valueOf(profileData.getUser().getEarnedBadgeCount()));
        tvRank.setText(profileData.getUser().getRank());
        tvShares.setText(String.valueOf(profileData.getUser().getTotalShares()));
        tvPoints.setText(String.valueOf(profileData.getUser().getUserPointsInteger()));
        tvEngagement.setText(String.valueOf(profileData.getUser().getTotalEngagement()));
        imgProfile.setImageURI(Uri.parse(Utilities.getStringSharedPreference(mContext, "profile_url")));
        imgCover.setImageURI(Uri.parse(Utilities.getStringSharedPreference(mContext, "profile_url")));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that a CAMERA_REQUEST result, delivered after
        // recreation, still knows which file the camera wrote.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        setContentView(R.layout.activity_profile);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        // The listener is registered before any request is sent, so the profile call below already
        // reports back here.
        mNetworkManager = NetworkManager.getInstance(Profile.this);
        mNetworkManager.setOnNetworkListener(this);
        loader = new SoCXOLoader(this);

        // Order matters: bindViews must come before setProfileTabs, which uses profilePager, and
        // before populateProfileScreenUI, which writes to the static views.
        setBackButton();
        bindViews();
        setProfileTabs();

        // The cached profile is shown at once. If it is missing or incomplete the exception is
        // only logged, and callProfileApi then refreshes the screen from the server.
        ProfileModel profileData = ProfileHelper.getSavedProfileData(this);
        try {
            populateProfileScreenUI(profileData, this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        callProfileApi();

    }

    /**
     * Fragments and helpers call this statically to show a snackbar on the profile screen; when no
     * screen is alive it does nothing.
     */
    public static void showMessage(String message) {
        if (mCoordinatorLayout == null) {
            return;
        }
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    @Override
    protected void onDestroy() {
        // Static references are cleared only if they still belong to this instance. If a newer
        // Profile has run bindViews since, the layout found here differs from the stored one, and
        // clearing the fields would blank the newer screen's views.
        if (mCoordinatorLayout == findViewById(R.id.profile_coordinator_layout)) {
            mCoordinatorLayout = null;
            tvName = tvBadges = tvRank = tvPoints = tvShares = tvEngagement = null;
            imgProfile = imgCover = null;
        }
        super.onDestroy();
    }

    private void callProfileApi() {
        // The loader opened here is closed by onResponse or onErrorResponse for this call, or by
        // onPause.
        loader.show();
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        String accessToken = com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        try {
            mService.userProfile(accessToken, RequestId.USER_PROFILE, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * filePath is the absolute path of the cropped image produced by setImageFromFilePath; the
     * result comes back as RequestId.PROFILE_IMAGE_UPLOAD.
     */
    private void profileImageUpload(String filePath) {
        // The progress bar stays visible until the new image is drawn by the controller set up for
        // RequestId.PROFILE_IMAGE_UPLOAD, or until the upload or the image load fails.
        imageProgressBar.setVisibility(View.VISIBLE);
        LogPassingClass.LogErrorMessageTobeDisplayed("File Path", "" + filePath);
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        try {
            mService.profileImageUpload(filePath, RequestId.PROFILE_IMAGE_UPLOAD, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setProfileTabs() {
        // The adapter owns the tab fragments; onResponse later pushes blurbs, activities and
        // leaderboard data into them through this same adapter.
        adapter = new ProfileViewPagerAdapter(getSupportFragmentManager());
        profilePager.setAdapter(adapter);
        // Keeps up to three pages on each side in memory, so tab fragments, and any data already
        // pushed to them, survive switching tabs.
        profilePager.setOffscreenPageLimit(3);
        TabLayout tabLayout = ((TabLayout) findViewById(R.id.profile_tab));
        // The TabLayout builds its tabs from the pager's adapter and keeps the selected tab in
        // step with swipes.
        tabLayout.setupWithViewPager(profilePager);
    }

    private void bindViews() {
        // Each lookup needs activity_profile to be inflated first, which onCreate does before
        // calling this method.
        profilePager = (ViewPager) findViewById(R.id.container);
        tvName = (TextView) findViewById(R.id.tv_profile_name);
        tvBadges = (TextView) findViewById(R.id.tv_profile_badge_count);
        tvRank = (TextView) findViewById(R.id.tv_profile_rank_value);
        tvPoints = (TextView) findViewById(R.id.tv_profile_points);
        tvShares = (TextView) findViewById(R.id.tv_profile_shares);
        tvEngagement = (TextView) findViewById(R.id.tv_profile_engagements);

        imgProfile = (SimpleDraweeView) findViewById(R.id.profile_image);
        /** progress bar added on image */
        GenericDraweeHierarchy hierarchy = imgProfile.getHierarchy();
        hierarchy.setProgressBarImage(new ProgressBarDrawable());
        imgProfile.setHierarchy(hierarchy);

        imgCover = (SimpleDraweeView) findViewById(R.id.cover_image);
        /** progress bar added on image */
        GenericDraweeHierarchy hierarchy1 = imgCover.getHierarchy();
        hierarchy1.setProgressBarImage(new ProgressBarDrawable());
        imgCover.setHierarchy(hierarchy1);


        // The coordinator layout hosts showMessage's snackbars and is also the marker that
        // onDestroy compares against.
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.profile_coordinator_layout);
        imageProgressBar = (ProgressBar) findViewById(R.id.image_progressbar);

        editName = (ImageView) findViewById(R.id.edit_name);
        // Tapping the pencil opens the rename dialog, and tapping the profile picture opens the
        // gallery-or-camera dialog.
        editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeProfileName();
            }
        });
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog();
            }
        });


        // Badge row views that bindTopBadgeList shows, hides and fills once the earned badges
        // arrive.
        llTopBadges = (LinearLayout) findViewById(R.id.ll_top_badges);
        flBadgeOne = (FrameLayout) findViewById(R.id.fl_badge_one);
        flBadgeTwo = (FrameLayout) findViewById(R.id.fl_badge_two);
        flBadgeThree = (FrameLayout) findViewById(R.id.fl_badge_three);
        flBadgeMore = (FrameLayout) findViewById(R.id.fl_badge_more);
        ivBadgeOne = (SimpleDraweeView) findViewById(R.id.iv_badge_one);
        ivBadgeTwo = (SimpleDraweeView) findViewById(R.id.iv_badge_two);
        ivBadgeThree = (SimpleDraweeView) findViewById(R.id.iv_badge_three);
        tvBadgeMore = (CustomBoldTextView) findViewById(R.id.tv_badge_more);


    }

    /**
     * Builds the rename dialog. The text field starts with the current header name, and the cursor
     * is placed after its last character so the user can edit or extend it straight away.
     */
    private void changeProfileName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        builder.setView(dialogView);
        final EditText et_username = (EditText) dialogView.findViewById(R.id.edit_username);
        et_username.setText(tvName.getText().toString());
        et_username.setSelection(tvName.getText().length());
        builder.setTitle(getString(R.string.change_user_name));
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The blank check uses trimmed text but the untrimmed text is sent: "   " shows
                // the toast, while " Ann " is sent as " Ann ".
                if (et_username.getText().toString().trim().isEmpty()) {
                    UiAlertUtility.showToast("Advocate name cannot be blank");
                } else {
                    callEditNameApi(et_username.getText().toString());
                }

            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void setBackButton() {

        // The custom back view uses the same path as the system back button, so both close with
        // the same animation.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        // Leaves with a slide-out-to-the-right animation, while the screen underneath uses
        // no_change.
        overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
        super.onBackPressed();
    }

    @Override
    public void updateApi() {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.dismiss();
        imageProgressBar.setVisibility(View.GONE);
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            // Status codes are shared by every request this screen sends, so these messages apply
            // whatever call failed. A 401 ends the session. Errors with no response body only
            // dismiss the loader and hide the upload bar.
            if (response.statusCode == 409) {
                UiAlertUtility.showToast("This blurb has already been approved");
            } else if (response.statusCode == 404) {
                UiAlertUtility.showToast("This reward has been removed/rejected");
            } else if (response.statusCode == 500) {
                UiAlertUtility.showToast("Oops!! Something went wrong. Please try again later");
            } else if (response.statusCode == 401) {
                Utilities.doLogout(this);
            } else {
                try {
                    // For any other status, the body is parsed as a common response and its
                    // message is shown. A body that cannot be parsed shows a general message.
                    showMessage(CommonHelper.getCommonResponse(new String(response.data)).getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("Oops!! Something went wrong. Please try again later");
                }
            }
        }


    }

    /**
     * Default method saving response to local and posting to other fragments if needed
     */
    @Override
    public void onResponse(Object response, int method, int apiId) throws IOException, JSONException {
        // The loader is dismissed for every response, whichever call it belongs to.
        loader.dismiss();
        LogPassingClass.LogErrorMessageTobeDisplayed("onResponse", "Profile");

        // apiId is the RequestId passed into each service call and handed back with its response:
        // USER_PROFILE profile, MY_BLURBS my blurbs, DELETE_MY_BLURBS delete blurb, LEADERBOARD
        // leaderboard, USER_ACTIVITY activity, LEADERBOARDSEARCH leaderboard search,
        // PROFILE_IMAGE_UPLOAD image upload, EDIT_NAME name change, EARNED_BADGES earned badges. A
        // new call needs its own RequestId here and at the call site.
        if (apiId == RequestId.USER_PROFILE) {
            ProfileModel profileData = null;
            try {
                // The raw response is parsed first and its status checked. A non-success status
                // leaves the cache, preferences and screen as they were.
                profileData = ProfileHelper.getProfileData(response.toString());
                if (profileData.getStatus().intValue() == ApiStatus.SUCCESS.intValue()) {
                    // The full response is cached for the next onCreate. The preferences below are
                    // written before populateProfileScreenUI, which reads "profile_url" back from
                    // them.
                    ProfileHelper.setProfileData(response.toString(), this);
                    Utilities.setStringSharedPreference(this, "profile_name", profileData.getUser().getDisplayName());
                    Utilities.setStringSharedPreference(this, "profile_url", profileData.getUser().getPictureUrl());
                    /**
                     * For adding Reward Points locally
                     */
                    Utilities.setIntSharedPreference(this, "rewards_points", profileData.getUser().getRewardPoints().intValue());
                    Utilities.setIntSharedPreference(this, "USER_POINTS", profileData.getUser().getUserPointsInteger());
                    Utilities.setStringSharedPreference(this, "USER_CREATED_DATE", profileData.getUser().getCreatedDate());
                    Utilities.setIntSharedPreference(this, "USER_ID", profileData.getUser().getUserId());
                    try {
                        populateProfileScreenUI(profileData, this);
                        // Also decides whether the badge row is shown and fetched, based on the
                        // earned badge count.
                        showTopBadges(profileData);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                onUIAlertEvent("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            }

        } else if (apiId == RequestId.MY_BLURBS) {
            MyBlurbResponse myBlurbResponse = null;
            try {
                myBlurbResponse = MyBlurbsHelper.getBlurbResponse(response.toString());
                if (myBlurbResponse.getStatus().intValue() == ApiStatus.SUCCESS.intValue()) {
                    List<MyBlurb> myBlurbs = myBlurbResponse.getMyBlurbs();
                    Boolean hasMore;
                    try {
                        // A full page is taken to mean there may be more. A non-empty list of 10
                        // or more sets hasMore to true, 7 items set it to false, and a null or
                        // empty list shows the no-blurbs view instead.
                        hasMore = myBlurbs != null;
                        if (myBlurbs != null && myBlurbs.size() != 0) {
                            hasMore = myBlurbs.size() < 10 ? false : hasMore;
                            // sinceID is the value stored by the callMyBlurbsApi call that this
                            // response answers, so the fragment can place the page.
                            passMyBlurbsResponseDataToFragment(myBlurbs, hasMore, sinceID);
                        } else {
                            adapter.setNoMyBlurbsView();
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                onUIAlertEvent("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            }

        } else if (apiId == RequestId.LEADERBOARD) {
            LogPassingClass.LogDebugMessageTobeDisplayed("leader Board ", "" + response.toString());
            // The parsed top advocates replace the leaderboard list in the adapter.
            List<TopAdvocate> topAdvocate = LeaderboardHelper.getResponseObject(response.toString()).getTopAdvocates();
            adapter.updateLeaderboardAdapter(topAdvocate);
        } else if (apiId == RequestId.EDIT_NAME) {
            // After a rename the profile is fetched again, so the header, cache and "profile_name"
            // preference all pick up the new name.
            callProfileApi();
            showMessage("Your advocate name has been updated");

        } else if (apiId == RequestId.LEADERBOARDSEARCH) {
            List<TopAdvocate> topAdvocate = LeaderboardHelper.getResponseObject(response.toString()).getTopAdvocates();
            adapter.updateLeaderboardAdapter(topAdvocate);
            adapter.updateLeaderboardAdapter(topAdvocate);
        } else if (apiId == RequestId.DELETE_MY_BLURBS) {
            showMessage("Blurb deleted");
            // Uses the position stored by callDeleteApi, so the fragment removes the row the user
            // deleted.
            passMyBlurbsDeleteResponseToFragment(blurbPosition);
        } else if (apiId == RequestId.EARNED_BADGES) {
            // Earned badges feed the header badge row, not a tab.
            bindTopBadgeList(BadgesHelper.getEarnedBadgesResponse(response.toString()).getUserbadges());
        } else if (apiId == RequestId.PROFILE_IMAGE_UPLOAD) {
            try {
                // Shows the upload bar again in case something hid it between the request and its
                // response.
                if (!imageProgressBar.isShown()) {
                    imageProgressBar.setVisibility(View.VISIBLE);
                }
                UserImageModel imageModel = UserImageHelper.getBlurbResponse(response.toString());
                if (imageModel.getStatus().intValue() == ApiStatus.SUCCESS.intValue() && imageModel.getImageuri() != null) {
                    // The low-resolution request reads the old "profile_url" before it is
                    // overwritten below, so the old picture stays on screen while the new one
                    // loads. The listener hides the upload bar once the final image is set or
                    // loading fails.
                    DraweeController profileController = Fresco.newDraweeControllerBuilder()
                            .setTapToRetryEnabled(true)
                            .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(Utilities.getStringSharedPreference(this, "profile_url"))))
                            .setUri(Uri.parse(imageModel.getImageuri()))
                            .setImageRequest(ImageRequest.fromUri(Uri.parse(imageModel.getImageuri())))
                            .setOldController(imgProfile.getController())
                            .setControllerListener(new ControllerListener<ImageInfo>() {
                                @Override
                                public void onSubmit(String id, Object callerContext) {

                                }

                                @Override
                                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                    imageProgressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                                }

                                @Override
                                public void onIntermediateImageFailed(String id, Throwable throwable) {

                                }

                                @Override
                                public void onFailure(String id, Throwable throwable) {
                                    imageProgressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onRelease(String id) {

                                }
                            })
                            .build();
                    imgProfile.setController(profileController);
                    // The cover gets the same new image but has no listener, so the upload bar
                    // follows only the profile image.
                    DraweeController mPipelineDraweeController =
                            Fresco.newDraweeControllerBuilder()
                                    .setTapToRetryEnabled(true)
                                    .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(Utilities.getStringSharedPreference(this, "profile_url"))))
                                    .setUri(Uri.parse(imageModel.getImageuri()))
                                    .setImageRequest(ImageRequest.fromUri(Uri.parse(imageModel.getImageuri())))
                                    .setOldController(imgCover.getController())
                                    .build();
                    imgCover.setController(mPipelineDraweeController);

                    // Stored last, so that later screens and populateProfileScreenUI load the new
                    // picture.
                    Utilities.setStringSharedPreference(this, "profile_url", imageModel.getImageuri());
                    showMessage("Your profile image has been updated");
                } else {
                    // A non-success status or a missing image URI ends the upload with nothing
                    // redrawn.
                    imageProgressBar.setVisibility(View.GONE);
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
                imageProgressBar.setVisibility(View.GONE);
            }
        } else if (apiId == RequestId.USER_ACTIVITY) {
            try {
                // Handled like the blurbs: 10 or more activities mean hasMore is true, fewer mean
                // false, and a null or empty list shows the no-activity view.
                HistoryResponse historyResponse = HistoryHelper.getResponseObject(response.toString());
                if (historyResponse.getStatus().intValue() == ApiStatus.SUCCESS.intValue()) {
                    List<UserPointHistory> activities = historyResponse.getUserPointHistory();
                    Boolean hasMore;
                    try {
                        hasMore = activities != null;
                        if (activities != null && activities.size() != 0) {
                            hasMore = activities.size() < 10 ? false : hasMore;
                            passActivitiesResponseDataToFragment(activities, hasMore);
                        } else {
                            adapter.setNoActivityView();
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                onUIAlertEvent("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            }
        }
    }


    /**
     * Shows up to three badge images, plus a "more" link when there are four or more. For example,
     * 2 badges show slots one and two and hide three and more, while 5 badges show the first three
     * and the more link. A badge with a null image URL leaves its slot's previous image, and a
     * null or empty list hides the row.
     */
    private void bindTopBadgeList(List<Userbadge> userbadges) {

        if (userbadges != null && userbadges.size() > 0) {
            llTopBadges.setVisibility(View.VISIBLE);
            if (userbadges.size() == 1) {
                flBadgeOne.setVisibility(View.VISIBLE);
                flBadgeTwo.setVisibility(View.GONE);
                flBadgeThree.setVisibility(View.GONE);
                flBadgeMore.setVisibility(View.GONE);
                if (userbadges.get(0).getImageUrl() != null)
                    ivBadgeOne.setImageURI(Uri.parse(userbadges.get(0).getImageUrl()));
            } else if (userbadges.size() == 2) {
                flBadgeOne.setVisibility(View.VISIBLE);
                flBadgeTwo.setVisibility(View.VISIBLE);
                flBadgeThree.setVisibility(View.GONE);
                flBadgeMore.setVisibility(View.GONE);
                if (userbadges.get(0).getImageUrl() != null)
                    ivBadgeOne.setImageURI(Uri.parse(userbadges.get(0).getImageUrl()));
                if (userbadges.get(1).getImageUrl() != null)
                    ivBadgeTwo.setImageURI(Uri.parse(userbadges.get(1).getImageUrl()));

            } else if (userbadges.size() == 3) {
                flBadgeOne.setVisibility(View.VISIBLE);
                flBadgeTwo.setVisibility(View.VISIBLE);
                flBadgeThree.setVisibility(View.VISIBLE);
                flBadgeMore.setVisibility(View.GONE);
                if (userbadges.get(0).getImageUrl() != null)
                    ivBadgeOne.setImageURI(Uri.parse(userbadges.get(0).getImageUrl()));
                if (userbadges.get(1).getImageUrl() != null)
                    ivBadgeTwo.setImageURI(Uri.parse(userbadges.get(1).getImageUrl()));
                if (userbadges.get(2).getImageUrl() != null)
                    ivBadgeThree.setImageURI(Uri.parse(userbadges.get(2).getImageUrl()));

            } else {
                flBadgeOne.setVisibility(View.VISIBLE);
                flBadgeTwo.setVisibility(View.VISIBLE);
                flBadgeThree.setVisibility(View.VISIBLE);
                flBadgeMore.setVisibility(View.VISIBLE);
                if (userbadges.get(0).getImageUrl() != null)
                    ivBadgeOne.setImageURI(Uri.parse(userbadges.get(0).getImageUrl()));
                if (userbadges.get(1).getImageUrl() != null)
                    ivBadgeTwo.setImageURI(Uri.parse(userbadges.get(1).getImageUrl()));
                if (userbadges.get(2).getImageUrl() != null)
                    ivBadgeThree.setImageURI(Uri.parse(userbadges.get(2).getImageUrl()));
                // The more link is made visible and clickable only in this branch, for four or
                // more badges.
                tvBadgeMore.setVisibility(View.VISIBLE);
                tvBadgeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the network before opening the full badges screen; when offline
                        // it shows a snackbar and stays here.
                        if (!Utilities.isNetworkAvailable(Profile.this)) {
                            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", mCoordinatorLayout);
                            return;
                        }
                        startActivity(new Intent(Profile.this, Badges.class));
                        Profile.this.overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
                    }
                });


            }
        } else {
            llTopBadges.setVisibility(View.GONE);
        }


    }

    private void showTopBadges(ProfileModel profileData) {

        // The badge list is requested only when the profile reports earned badges, and it arrives
        // as RequestId.EARNED_BADGES in bindTopBadgeList.
        if (profileData.getUser().getEarnedBadgeCount() > 0) {
            llTopBadges.setVisibility(View.VISIBLE);
            // The row is shown at once so the slots are visible while the list is loading.
            callEarnedBadgeApi();
        } else {
            llTopBadges.setVisibility(View.GONE);
        }

    }

    private void callEarnedBadgeApi() {
        // Sends the earned-badges request with the literal 0 argument; the answer is routed to
        // bindTopBadgeList.
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        String accessToken = com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        try {
            mService.getEarnedBadges(accessToken, RequestId.EARNED_BADGES,
                    0, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin pass-through to the adapter, which forwards the page to the blurbs tab fragment; the
     * two methods below do the same for activities and deletions.
     */
    private void passMyBlurbsResponseDataToFragment(List<MyBlurb> myBlurbs, Boolean hasMore, int sinceID) {
        adapter.passMyBlurbsResponseDataToFragment(myBlurbs, hasMore, sinceID);
    }

    private void passActivitiesResponseDataToFragment(List<UserPointHistory> activities, Boolean hasMore) {
        adapter.passActivitiesResponseDataToFragment(activities, hasMore);
    }

    private void passMyBlurbsDeleteResponseToFragment(int position) {
        adapter.passMyBlurbsDeleteResponseToFragment(position);
    }

    @Override
    public void onUIAlertEvent(String message) {
        showMessage(message);
    }

    /**
     * Method to call MyBlurbs API
     *
     * @param blurbsSinceID Blurb Count in pagination
     * @param hasMore       boolean to check further Blurbs are left/pagination needed
     */
    @Override
    public void callMyBlurbsApi(int blurbsSinceID, Boolean hasMore) {
        // Stored before the request so that the MY_BLURBS response can hand the same since-id to
        // the fragment.
        sinceID = blurbsSinceID;
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        String accessToken = com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        // Registers this activity as the listener again, so the MY_BLURBS response is delivered to
        // this activity's onResponse.
        mNetworkManager.setOnNetworkListener(this);
        try {
            mService.getMyBlurbs(hasMore, blurbsSinceID, accessToken, RequestId.MY_BLURBS, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Method to call LeaderBoard API
     */
    @Override
    public void callLeaderBoardApi() {
        // The loader covers the screen until the leaderboard response or error arrives.
        loader.show();
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        String accessToken = com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        try {
            mService.getLeaderboard(accessToken, RequestId.LEADERBOARD, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to call Profile Name Edit API
     */
    @Override
    public void callEditNameApi(String name) {
        // The new name is sent as given. On success the EDIT_NAME branch reloads the profile and
        // confirms with a snackbar.
        loader.show();
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        String accessToken = com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        try {
            mService.setUserName(accessToken, name, RequestId.EDIT_NAME, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to search LeaderbBoard
     */
    @Override
    public void callLeaderboardSearchApi(String query) {
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        String accessToken = com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        try {
            // No loader is shown for searches, so the user can keep typing while results load.
            mService.getLeaderboardBySearch(accessToken, query, RequestId.LEADERBOARDSEARCH, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void callUserActivityApi(String searchQuery, Boolean hasMore) {
        // The full-screen loader appears only for an unfiltered load; a null or empty query counts
        // as unfiltered, while a search query does not block the screen.
        if (TextUtils.isEmpty(searchQuery)) {
            loader.show();
        }
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        String accessToken = com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        try {
            mService.getUserActivity(hasMore, searchQuery, accessToken, RequestId.USER_ACTIVITY, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to delete Blurbs
     */
    @Override
    public void callDeleteApi(Integer blurbId, int adapterPosition) {
        // The loader blocks further taps until the delete response or error arrives.
        loader.show();
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(this);
        this.blurbId = blurbId;
        // The adapter position is kept so that, when the delete succeeds
        // (RequestId.DELETE_MY_BLURBS), the fragment can remove the same row.
        this.blurbPosition = adapterPosition;
        String accessToken = com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        try {
            mService.deleteMyBlurbs(accessToken, blurbId, RequestId.DELETE_MY_BLURBS, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * using this method we are generating dialog box for selection to get image from gallery
     * and camera.
     */
    private void startDialog() {
        // The gallery is the positive button and the camera the negative one. Each checks its
        // permission first, and if it is missing the flow continues in onRequestPermissionsResult.
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle(getString(R.string.imageUpload));
        myAlertDialog.setMessage(getString(R.string.msg));
        myAlertDialog.setPositiveButton(getString(R.string.gallery),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (!Utilities.havePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Profile.this)) {
                            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST_MESSAGE, STORAGE_PERMISSION_REQUEST_CODE);
                        } else {
                            callStorage();
                        }
                    }
                });

        myAlertDialog.setNegativeButton(getString(R.string.camera),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (!Utilities.havePermission(Manifest.permission.CAMERA, Profile.this)) {
                            requestPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST_MESSAGE, CAMERA_PERMISSION_REQUEST_CODE);
                        } else {
                            dispatchTakePictureIntent();
                        }
                    }
                });
        myAlertDialog.show();

    }

    private void callStorage() {
        // Before KitKat a chooser for ACTION_GET_CONTENT is used; from KitKat on, the document
        // picker is used, whose URIs can take the persistable permission requested in
        // onActivityResult. Both ask only for JPEG images and use different request codes so their
        // results are handled apart.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setType("image/jpeg");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_INTENT_CALLED);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/jpeg");
            startActivityForResult(intent, GALLERY_KITKAT_INTENT_CALLED);
        }
    }

    public void requestPermission(final String permission, String rationale, final int requestCode){
        // When the user has already declined once, a dialog with the rationale is shown first, and
        // the request is sent only after OK. Otherwise the system prompt is shown directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission)) {
            DialogFactory.showDialog(this , R.string.permission_required,rationale,
                    R.string.okay, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(Profile.this,
                                    new String[]{permission},
                                    requestCode);
                        }
                    }, R.string.cancel, null, true);
        }else {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
        }
    }

    /**
     * Launches the camera to capture a profile image into an external storage file
     */
    private void dispatchTakePictureIntent() {
        // The millisecond timestamp gives each capture its own file name, so a new photo does not
        // overwrite an earlier one.
        String photoName = "ProfileImage" + Calendar.getInstance().getTimeInMillis() + ".jpg";
        Uri photoURI = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // The photo goes to the root of external storage, which is why the camera path
                // also needs the storage permission.
                cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + photoName);
            } catch (Exception ex) {
            }
            if (cameraFile != null) {
                // The file is shared with the camera app as a content URI from FileProvider. The
                // authority string must match the provider declared for the app, or getUriForFile
                // throws.
                photoURI = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), cameraFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE : {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Storage is requested under the camera code, so its grant comes back into
                    // this same case. With both permissions granted, that second pass launches the
                    // camera: first camera granted, then storage requested, storage granted, then
                    // the camera opens.
                    if (!Utilities.havePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Profile.this)) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST_MESSAGE, CAMERA_PERMISSION_REQUEST_CODE);
                    }else {
                        try{
                            dispatchTakePictureIntent();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                } else {
                   Toast.makeText(this,"Permission not granted",Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case STORAGE_PERMISSION_REQUEST_CODE : {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With storage granted, the gallery flow continues where startDialog left off.
                    callStorage();

                } else {
                    Toast.makeText(this,"Permission not granted",Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled or failed result from any flow, including the crop, ends here without an
        // upload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GALLERY_INTENT_CALLED) {

            if (data == null)
                return;
            // Each source feeds the same cropper, fixed to a 1:1 square with guidelines shown.
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1 , 1)
                    .start(this);

        } else if (requestCode == GALLERY_KITKAT_INTENT_CALLED) {
            if (data == null)
                return;
            Uri uri = data.getData();

            // Only the read and write grant bits actually present on the returned intent are kept,
            // so the persistable permission asks for no more than was granted.
            final int takeFlags = data.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (uri != null) {
                getContentResolver()
                        .takePersistableUriPermission(uri, takeFlags);

                CropImage.activity(uri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1 , 1)
                        .start(this);
            }

        } else if (requestCode == CAMERA_REQUEST) {
            // The camera has no data intent to read; the photo is taken from cameraFile, which
            // onCreate restores if the activity was recreated.
            CropImage.activity(Uri.fromFile(cameraFile))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .start(this);

        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop library's result holds the URI of the cropped image it saved.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A crop result always ends in the upload below, which reports back with
            // RequestId.PROFILE_IMAGE_UPLOAD.
            setImageFromFilePath(result.getUri());
        }
    }

    /**
     * Fresco's ImageRequest turns the cropped image's URI into a File through getSourceFile, and
     * the absolute path of that file is what gets uploaded.
     */
    public void setImageFromFilePath(Uri imageUri) {

        request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .build();
        profileImageUpload(request.getSourceFile().getAbsolutePath());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a real capture path is saved; onCreate reads it back under the same "camera_file"
        // key.
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loader is dismissed when the screen loses the foreground, so it does not stay up
        // over other screens or after a request whose answer never returns here.
        if (loader != null)
            loader.dismiss();
    }

}
