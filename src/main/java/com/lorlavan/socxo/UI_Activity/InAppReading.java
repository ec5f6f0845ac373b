/*
 * Shows one blurb's full content inside the app and lets the user share, schedule or favourite it.
 * onCreate reads the blurb from the launching intent, shows the loader and asks the server for
 * in-app content. onResponse and onErrorResponse, reached through the NetworkManager listener,
 * then do one of three things: render that content as HTML in the WebView, rebuild a page from the
 * blurb's own fields, or open the blurb URL in a Custom Tab. The social icons, the overflow bottom
 * sheet and the edit screen all act on the blurbModel field, and server replies replace that
 * field. returnBlurbModel hands the current model back as the activity result on back press or
 * swipe.
 */
package com.lorlavan.socxo.UI_Activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.github.bluzwong.swipeback.SwipeBackActivityHelper;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetBlurbsReponse;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetFavouriteBlurbsResponse;
import com.lorlavan.coremodule.ResponseModel.InAppReading.InAppResponse;
import com.lorlavan.coremodule.ResponseModel.Others.ShortenUrlResponse;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ScheduleResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ShareBlurbResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.CustomViews.SmallBang;
import com.lorlavan.socxo.CustomViews.SmallBangListener;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.Youtube.YoutubePlayerActivity;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.ImageFullScreen;
import com.lorlavan.socxo.utility.popups.ImageViewerPopup;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

/**
 * The activity is its own network listener and click handler, so every API reply goes through
 * onResponse or onErrorResponse and every registered view click goes through onClick.
 */
public class InAppReading extends AppCompatActivity implements NetworkManager.OnNetWorkListener, View.OnClickListener {

    /**
     * TAG is also the intent extra key of the Bundle that carries the blurb. BLURB_TAG is the key
     * of the serialized BlurbModel inside that Bundle, as read by getInAppBlurbModel.
     */
    public static String TAG = "InAppReading", BLURB_TAG = "BLURB MODEL";
    /**
     * Optional boolean intent extra. When true, missing in-app content is rendered from the
     * blurb's own fields instead of being opened in a Custom Tab.
     */
    public static String IS_COMING_FROM_PINNED = "IsComingFromPinnedBlurbs";
    /**
     * onActivityResult compares the request code against this value and forwards matching results
     * to callbackManager.
     */
    protected static final int FB_REQUEST_CODE = 64207;
    /**
     * Request code for the EditBlurb launch from the overflow menu; its OK result replaces
     * blurbModel and refreshes the share icons.
     */
    protected static final int EDIT_INTENT_CALLED = 110;
    /**
     * Page name posted to analytics once per onCreate.
     */
    public static final String PAGE_NAME = "in_app_reading_page";
    /**
     * Static, so it is shared by every instance of this activity. bindViews sets it and onDestroy
     * clears it only when it still points at this instance's own view.
     */
    public static BottomSheetLayout bottomSheet;
    /**
     * Static so the static showMessage can reach it; while it is null, showMessage drops messages
     * silently.
     */
    private static CoordinatorLayout mCoordinatorLayout;
    /**
     * Number of providers whose icon is drawn as shared, from 0 to 3; setSharedStatus resets and
     * recounts it.
     */
    public int numberOfSocialMediaShared = 0;
    /**
     * Connection and edit flags are read from preferences once in setValues; showMenuSheet uses
     * them to decide whether the share option appears.
     */
    public boolean isTwitterConnected, isLinkedinConnected, isFbConnected, isContentEditable;
    /**
     * Wraps the swipe-back gesture; onBackPressed finishes through it rather than calling finish
     * directly.
     */
    SwipeBackActivityHelper helper = new SwipeBackActivityHelper();
    /**
     * Last parsed reply of the in-app reading request.
     */
    private InAppResponse inAppResponse;
    private SoCXOLoader loader;
    private WebView wvContent;
    private Button btnOpenInWeb;
    private View view_in_app;
    private NetworkManager mNetworkManager;
    private BlurbModel blurbModel;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Clickable containers around the provider icons; handleShareViewsVisibility shows or hides
     * them from the blurb's shareability flags.
     */
    private FrameLayout flFbEnabler, flTwEnabler, flLnEnabler, flOtherMediaEnabler;
    private ImageView ivFbShare, ivTwShare, ivLnShare, ivOtherMediaShare, ivMore, ivBack;
    private LinearLayout llShareMedia;
    /**
     * CSS placed in the head of every generated page. It is assigned in bindViews, so every HTML
     * builder must run after bindViews.
     */
    private String inAppStyle;
    /**
     * Stays false unless the launching intent carries the IS_COMING_FROM_PINNED extra.
     */
    private boolean isComingFromPinnedBlurbs = false;


    /**
     * Shows a snack bar on this screen's coordinator layout; it does nothing once onDestroy has
     * cleared the layout.
     */
    public static void showMessage(String message) {
        if (mCoordinatorLayout == null) {
            return;
        }
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    @Override
    protected void onDestroy() {
        // Identity comparison: the static is cleared only if it still refers to this activity's
        // view. If a newer instance has already replaced it, the newer reference is left alone.
        if (bottomSheet == findViewById(R.id.bottom_sheet)) {
            bottomSheet = null;
        }
        if (mCoordinatorLayout == findViewById(R.id.inapp_coordinator_layout)) {
            mCoordinatorLayout = null;
        }
        super.onDestroy();
    }

    /**
     * Static wrapper around a toast, used where the activity may be finishing right after.
     */
    public static void showToastMessage(String message) {
        UiAlertUtility.showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_reading);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        // The listener is registered before any request goes out, so no reply is missed; onResume
        // registers it again.
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        changeStatusBarColor();
        // bindViews has to run before loader.show because it creates the loader and the CSS used
        // later.
        bindViews();
        loader.show();
        // Edge mode is off. On every slide event the result intent is refreshed with the current
        // blurbModel, so a screen dismissed by swiping still returns the model.
        helper.setEdgeMode(false).setPanelSlideListener(new SwipeBackActivityHelper.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                returnBlurbModel(blurbModel);
            }
        }).init(this);
        // The cast expects the extra to be a boolean; any other type would fail here.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get(IS_COMING_FROM_PINNED) != null) {
            isComingFromPinnedBlurbs = (boolean) getIntent().getExtras().get(IS_COMING_FROM_PINNED);
        }
        callbackManager = CallbackManager.Factory.create();
        // blurbModel must be assigned before callInappApi, which reads the blurb id from it.
        blurbModel = getInAppBlurbModel();

        // The request is asynchronous, so setValues and setClickListeners run before any reply
        // arrives.
        callInappApi();
        setValues();
        setClickListeners();
    }

    /**
     * Picks a local renderer from the content type string. For example, "IMAGE" goes to
     * showImageContent. A type not listed here renders nothing and leaves the WebView empty.
     */
    private void checkBlurbContentType() {
        switch (blurbModel.getContentType()) {
            case "BLURB":
                showNoInAppContent();
                break;
            case "TEXT":
                showTextContent();
                break;
            case "IMAGE":
                showImageContent();
                break;
            case "YOUTUBE_VIDEO":
                showYoutubeContent();
                break;
        }
    }

    /**
     * Looks up all views, creates the loader, stores the two static references and sets the page
     * CSS.
     */
    private void bindViews() {
        loader = new SoCXOLoader(this);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.inapp_coordinator_layout);
        wvContent = (WebView) findViewById(R.id.wv_content);
        btnOpenInWeb = (Button) findViewById(R.id.btn_open_in_web);
        view_in_app = findViewById(R.id.view_in_app);
        flFbEnabler = (FrameLayout) findViewById(R.id.fb_post_enabler);
        flTwEnabler = (FrameLayout) findViewById(R.id.tw_post_enabler);
        flLnEnabler = (FrameLayout) findViewById(R.id.ln_post_enabler);
        flOtherMediaEnabler = (FrameLayout) findViewById(R.id.share_more_enabler);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivMore = (ImageView) findViewById(R.id.img_more_image);
        ivFbShare = (ImageView) findViewById(R.id.img_facebook_image);
        ivTwShare = (ImageView) findViewById(R.id.img_twitter_image);
        ivLnShare = (ImageView) findViewById(R.id.img_linkedin_image);
        ivOtherMediaShare = (ImageView) findViewById(R.id.img_other_media_image);
        llShareMedia = (LinearLayout) findViewById(R.id.ll_share_media);
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        bottomSheet.setPeekOnDismiss(true);
        // Images and iframes are stretched to the WebView width. The line class draws a 1px grey
        // divider and the heading class gives a 30px bold title; both are used by the in-app page
        // built in onResponse.
        inAppStyle = "<style type=\"text/css\"> img { width: 100%; } iframe { width: 100%; } .line {width: 100%; height: 1px; background-color: #ccc} .heading { font-weight: bold; font-size: 30px;} </style>";
    }

    /**
     * Hides the open-in-web button and its divider, then renders the image followed by the user
     * comment; null fields become empty strings.
     */
    private void showImageContent() {
        btnOpenInWeb.setVisibility(View.GONE);
        view_in_app.setVisibility(View.GONE);
        String blurbUserComment = blurbModel.getmBlurbUserComment() != null ? blurbModel.getmBlurbUserComment() : "";
        String imageSrc = blurbModel.getmBlurbImageUrl() != null ? blurbModel.getmBlurbImageUrl() : "";

        String htmlSring = "<html> <head>" + inAppStyle + "</head> <body> <img src = '" +imageSrc+
                "' vspace=\"15\" />  <div>" + blurbUserComment + " </div>";

        setContents(htmlSring);
        // Tapping the WebView opens the blurb image in a full-screen viewer.
        wvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContentClick(blurbModel.getmBlurbImageUrl(), InAppReading.this);
            }
        });
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity. The URL is passed to
     * ImageViewerPopup under IMAGE_URL_KEY, and the popup is shown through the platform
     * FragmentManager.
     */
    public void onContentClick(String imageUrl, Context context) {
        Activity activity = (Activity) context;
        new ImageFullScreen(activity);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL_KEY", imageUrl);
        FragmentManager fragmentManager = activity.getFragmentManager();

        ImageViewerPopup.newInstance(bundle).show(fragmentManager, "ImageViewerPopup");
    }

    /**
     * Builds the same image-then-comment page as showImageContent but sets no tap handler.
     */
    private void showTextContent() {
        btnOpenInWeb.setVisibility(View.GONE);
        view_in_app.setVisibility(View.GONE);
        String blurbUserComment = blurbModel.getmBlurbUserComment() != null ? blurbModel.getmBlurbUserComment() : "";
        String imageSrc = blurbModel.getmBlurbImageUrl() != null ? blurbModel.getmBlurbImageUrl() : "";
        String htmlSring = "<html> <head>" + inAppStyle + "</head> <body> <img src = '" +imageSrc+
                "' vspace=\"15\" />  <div>" + blurbUserComment + " </div>";
        setContents(htmlSring);
    }

    /**
     * Page order is user comment, a video element pointing at the blurb URL, the title in the
     * heading style, then the description. Tapping the WebView opens the native player instead.
     */
    private void showYoutubeContent() {
        btnOpenInWeb.setVisibility(View.GONE);
        view_in_app.setVisibility(View.GONE);
        String blurbUserComment = blurbModel.getmBlurbUserComment() != null ? blurbModel.getmBlurbUserComment() : "";
        String blurbTitle = blurbModel.getBlurbTitle() != null ? blurbModel.getBlurbTitle() : "";
        String blurbDescription = blurbModel.getBlurbDescription() != null ? blurbModel.getBlurbDescription() : "";
        String videoSrc = blurbModel.getmBlurbUrl() != null ? blurbModel.getmBlurbUrl() : "";

        String htmlSring = "<html> <head>" + inAppStyle + "</head> <body> <div>"
                + blurbUserComment +" </div> <video src = '"
                + videoSrc + "'> </video> <div class = 'heading'>" + blurbTitle +" </div> <div> "
                + blurbDescription + " </div>  </body> </html>";

        setContents(htmlSring);

        wvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClickListeners(blurbModel,InAppReading.this);
            }
        });

    }

    /**
     * Starts YoutubePlayerActivity with the blurb's video id under YoutubePlayerActivity.TAG.
     */
    public void setClickListeners(BlurbModel blurbModel, Context context) {
        final String videoId = blurbModel.getYouTubeVideoId();
        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra(YoutubePlayerActivity.TAG, videoId);
        context.startActivity(intent);

    }

    /**
     * Unlike the other three renderers, this one leaves the open-in-web button and divider
     * visible. Page order is comment, image, title, description.
     */
    private void showNoInAppContent() {
        String blurbUserComment = blurbModel.getmBlurbUserComment() != null ? blurbModel.getmBlurbUserComment() : "";
        String blurbTitle = blurbModel.getBlurbTitle() != null ? blurbModel.getBlurbTitle() : "";
        String blurbDescription = blurbModel.getBlurbDescription() != null ? blurbModel.getBlurbDescription() : "";
        String imageSrc = blurbModel.getmBlurbImageUrl() != null ? blurbModel.getmBlurbImageUrl() : "";
        String htmlSring = "<html> <head>" + inAppStyle + "</head> <body> <div>"
                + blurbUserComment + " </div> <img src = '" + imageSrc +
                "' vspace=\"15\" /> <div>" + blurbTitle +" </div> <div> "
                + blurbDescription + " </div>  </body> </html>";
        setContents(htmlSring);
    }

    /**
     * Every link navigation inside the WebView is sent to a Custom Tab instead. Returning true
     * stops the WebView from loading the link itself, so the article page stays where it is.
     */
    private void setBrowserWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                builder.build().launchUrl(InAppReading.this, Uri.parse(url));
                // Slides the tab in from the right while this screen stays still.
                overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
                return true;
            }
        });
    }

    /**
     * From API 21 on, the window must be allowed to draw system bar backgrounds before
     * setStatusBarColor has any effect; older versions keep the default status bar.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * Returns a blank BlurbModel when the extras lack TAG, so later code sees empty fields instead
     * of null. When TAG is present, its Bundle must hold BLURB_TAG; otherwise the result is null.
     */
    public BlurbModel getInAppBlurbModel() {
        BlurbModel blurbModel = new BlurbModel();
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get(TAG) != null) {
            Bundle bundle = getIntent().getExtras().getBundle(TAG);
            blurbModel = (BlurbModel) bundle.getSerializable(BLURB_TAG);
        }
        return blurbModel;
    }

    /**
     * First copies the generic post list into the per-provider slots by case-insensitive provider
     * name; a later entry for the same provider overwrites an earlier one. Then each icon is drawn
     * grey when the blurb is neither flagged as posted nor holds a post for that provider, and in
     * the brand colour otherwise. Example: a list with only a Twitter entry and no posted flags
     * gives a grey Facebook icon, a coloured Twitter icon, a grey LinkedIn icon and a count of 1.
     */
    public void setSharedStatus() {
        if (blurbModel.getmSocialMediaPost() != null && blurbModel.getmSocialMediaPost().size() != 0) {
            for (int i = 0; i < blurbModel.getmSocialMediaPost().size(); i++) {
                if (blurbModel.mSocialMediaPost.get(i).mProvider.equalsIgnoreCase("Facebook")) {
                    blurbModel.setmFaceBookPost(blurbModel.mSocialMediaPost.get(i));
                }
                if (blurbModel.mSocialMediaPost.get(i).mProvider.equalsIgnoreCase("Twitter")) {
                    blurbModel.setmTwitterPost(blurbModel.mSocialMediaPost.get(i));
                }
                if (blurbModel.mSocialMediaPost.get(i).mProvider.equalsIgnoreCase("LinkedIn")) {
                    blurbModel.setmLinkedInPost(blurbModel.mSocialMediaPost.get(i));
                }
            }
        }
        // Reset before counting, because this method runs again after the in-app reply and after
        // an edit.
        numberOfSocialMediaShared = 0;
        if (!blurbModel.isFbPosted() && blurbModel.getmFaceBookPost() == null) {
            ivFbShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_facebook_grey600_18dp));
            ivFbShare.setColorFilter(getResources().getColor(R.color.dark_grey), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            ivFbShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_facebook_grey600_18dp));
            ivFbShare.setColorFilter(getResources().getColor(R.color.facebook), android.graphics.PorterDuff.Mode.SRC_ATOP);
            numberOfSocialMediaShared++;
        }
        if (!blurbModel.isTwitterPosted() && blurbModel.getmTwitterPost() == null) {
            ivTwShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_twitter_grey600_18dp));
            ivTwShare.setColorFilter(getResources().getColor(R.color.dark_grey), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            ivTwShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_twitter_grey600_18dp));
            ivTwShare.setColorFilter(getResources().getColor(R.color.twitter), android.graphics.PorterDuff.Mode.SRC_ATOP);
            numberOfSocialMediaShared++;
        }
        if (!blurbModel.isLinkedPosted() && blurbModel.getmLinkedInPost() == null) {
            ivLnShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_linkedin_grey600_18dp));
            ivLnShare.setColorFilter(getResources().getColor(R.color.dark_grey), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            ivLnShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_linkedin_grey600_18dp));
            ivLnShare.setColorFilter(getResources().getColor(R.color.linkedIn), android.graphics.PorterDuff.Mode.SRC_ATOP);
            numberOfSocialMediaShared++;
        }
        // The icon for other media is always grey; it has no shared state.
        ivOtherMediaShare.setColorFilter(getResources().getColor(R.color.dark_grey), android.graphics.PorterDuff.Mode.SRC_ATOP);
        handleShareViewsVisibility();
    }

    /**
     * Each provider container follows its own shareability flag, and the whole share row follows
     * the blurb's general shareable flag.
     */
    private void handleShareViewsVisibility() {
        UIDataBindHelper.setViewVisibility(flFbEnabler, blurbModel.getIsShareableToFacebook());
        UIDataBindHelper.setViewVisibility(flTwEnabler, blurbModel.getIsShareabletoTwitter());
        UIDataBindHelper.setViewVisibility(flLnEnabler, blurbModel.getIsShareableToLinkedIn());
        UIDataBindHelper.setViewVisibility(llShareMedia, blurbModel.getIsShareable());
    }

    /**
     * Turns on JavaScript and the link redirect before loading. The base URL is null, so relative
     * links in the markup have nothing to resolve against. Fields are joined into the markup as
     * they are, so any tags they contain are rendered as HTML.
     */
    private void setContents(String htmlString) {
        wvContent.getSettings().setJavaScriptEnabled(true);
        setBrowserWebView(wvContent);
        wvContent.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
    }

    /**
     * These values are a snapshot taken at onCreate and are not re-read while the screen stays
     * open.
     */
    private void setValues() {
        isContentEditable = Utilities.getBooleanSharedPreference(InAppReading.this, "is_content_ediatble");
        isLinkedinConnected = Utilities.getDefaultSharedPreference(InAppReading.this, "linkedin");
        isFbConnected = Utilities.getDefaultSharedPreference(InAppReading.this, "facebook");
        isTwitterConnected = Utilities.getDefaultSharedPreference(InAppReading.this, "twitter");
    }

    /**
     * Every registered view sends its click to onClick below.
     */
    private void setClickListeners() {
        btnOpenInWeb.setOnClickListener(this);
        flFbEnabler.setOnClickListener(this);
        flTwEnabler.setOnClickListener(this);
        flLnEnabler.setOnClickListener(this);
        flOtherMediaEnabler.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }

    /**
     * Back works even offline. Every other action needs a network connection and otherwise only
     * shows a toast. ParseException from the date formatting in the share handlers is caught and
     * printed here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            InAppReading.this.onBackPressed();
            return;
        }
        if (Utilities.isNetworkAvailable(this)) {
            switch (v.getId()) {
                //FACEBOOK
                case R.id.fb_post_enabler:
                    try {
                        fbShareClick();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                //TWITTER
                case R.id.tw_post_enabler:
                    try {
                        twShareClick();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                //LINKEDIN
                case R.id.ln_post_enabler:
                    try {
                        lnShareClick();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                //MORE
                case R.id.share_more_enabler:
                    shareMoreClick();
                    break;
                //OPEN IN WEB
                case R.id.btn_open_in_web:
                    // false keeps this activity open behind the tab, unlike the fallback paths,
                    // which pass true.
                    showCustomTabs(false);
                    break;
                //MORE OPTIONS
                case R.id.img_more_image:
                    moreOptionsClick();
                    break;

            }
        } else {
            Toast.makeText(InAppReading.this, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The EditBlurb intent, with the blurb in a Bundle under EditBlurb.TAG, is built up front but
     * only started if the user picks the edit item.
     */
    private void moreOptionsClick() {
        // Show Menu Sheet
        Intent intent = new Intent(this, EditBlurb.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EditBlurb.BLURB_TAG, blurbModel);
        intent.putExtra(EditBlurb.TAG, bundle);
        showMenuSheet(MenuSheetView.MenuType.LIST, intent);
    }

    /**
     * A menu tap first dismisses the sheet. Edit starts EditBlurb for a result with
     * EDIT_INTENT_CALLED. Toggle favourite calls the favourites API with the opposite of the
     * current bookmark state.
     */
    private void showMenuSheet(MenuSheetView.MenuType menuType, final Intent intent) {
        final MenuSheetView menuSheetView =
                new MenuSheetView(InAppReading.this, menuType, "Create...", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (bottomSheet.isSheetShowing()) {
                            bottomSheet.dismissSheet();
                        }
                        if (item.getItemId() == R.id.edit) {
                            startActivityForResult(intent, EDIT_INTENT_CALLED);
                        }
                        if (item.getItemId() == R.id.toggle_fav) {
                            callFavouritesApi(blurbModel.mUpdateId, !blurbModel.getBookMarked());
                        }
                        return true;
                    }
                });
        // The share option appears only when content is editable, the blurb is shareable, at least
        // one account is connected, and some shareable provider is neither posted nor scheduled.
        // Connection is checked as a whole, not per provider.
        boolean showShareOption = false;
        if (isContentEditable) {
            if (!blurbModel.getIsShareable()) {
                showShareOption = false;
            } else if (!isFbConnected && !isTwitterConnected && !isLinkedinConnected) {
                showShareOption = false;
            } else if ((blurbModel.isShareableToFacebook
                    || blurbModel.IsShareableToLinkedIn
                    || blurbModel.IsShareabletoTwitter)) {
                // A provider counts as done when it is posted or scheduled, and only if the blurb
                // is shareable to it; an unshareable provider stays false.
                boolean isTwPosted = false;
                boolean isFbPosted = false;
                boolean isLnPosted = false;

                if (blurbModel.isTwitterPosted() && blurbModel.IsShareabletoTwitter) {
                    isTwPosted = true;
                } else if (blurbModel.isTwitterScheduled() && blurbModel.IsShareabletoTwitter) {
                    isTwPosted = true;
                }

                if (blurbModel.isFbPosted() && blurbModel.isShareableToFacebook) {
                    isFbPosted = true;
                } else if (blurbModel.isFbScheduled() && blurbModel.isShareableToFacebook) {
                    isFbPosted = true;
                }

                if (blurbModel.isLinkedPosted() && blurbModel.IsShareableToLinkedIn) {
                    isLnPosted = true;
                } else if (blurbModel.isLinkedScheduled() && blurbModel.IsShareableToLinkedIn) {
                    isLnPosted = true;
                }

                LogPassingClass.LogDebugMessageTobeDisplayed("SocialMedia ", "Twitter " + isTwPosted + " Fb " + isFbPosted + " Ln " + isLnPosted);

                // Example: only Twitter is shareable and it is posted. That gives Tw true, Fb
                // false and Ln false, so not all three are done. Each later branch then fails on
                // its own shareable flag, and the else hides the option.
                if (isTwPosted && isFbPosted && isLnPosted) {
                    showShareOption = false;
                } else if (!isTwPosted && blurbModel.IsShareabletoTwitter) {
                    showShareOption = true;
                } else if (!isFbPosted && blurbModel.isShareableToFacebook) {
                    showShareOption = true;
                } else if (!isLnPosted && blurbModel.IsShareableToLinkedIn) {
                    showShareOption = true;
                } else {
                    showShareOption = false;
                }
            }
        }

        // The code assumes the menu resource has the share option at index 0 and the favourite
        // toggle at index 1; reordering the menu file would change which items these lines touch.
        menuSheetView.inflateMenu(R.menu.blurb_overflow_options);
        menuSheetView.getMenu().getItem(0).setVisible(showShareOption);
        // Icon and title show the current bookmark state; choosing the item sends the opposite
        // state.
        if (blurbModel.getBookMarked()) {
            menuSheetView.getMenu().getItem(1).setIcon(R.drawable.ic_star_filled);
            menuSheetView.getMenu().getItem(1).setTitle(R.string.remove_fav);
        } else {
            menuSheetView.getMenu().getItem(1).setIcon(R.drawable.ic_star_unfilled);
            menuSheetView.getMenu().getItem(1).setTitle(R.string.mark_as_fav);
        }
        // Pushes the visibility, icon and title changes above into the sheet before it is shown.
        menuSheetView.updateMenu();
        menuSheetView.setTitle("Select Options");


        bottomSheet.showWithSheetView(menuSheetView);

    }

    /**
     * Network is checked again here, then AppIntents opens with the blurb in a Bundle under
     * AppIntents.TAG.
     */
    private void shareMoreClick() {
        if (Utilities.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, AppIntents.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(AppIntents.BLURB_TAG, blurbModel);
            intent.putExtra(AppIntents.TAG, bundle);
            startActivity(intent);
        } else {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", mCoordinatorLayout);
        }
    }

    /**
     * Three cases. With no Facebook post, the account must be connected before the icon is
     * coloured and the share flow starts. A post whose mPosted is "true" means already posted. Any
     * other post is treated as scheduled and its mTime is shown; DateUtility may throw
     * ParseException up to onClick.
     */
    private void fbShareClick() throws ParseException {
        if (blurbModel.getmFaceBookPost() == null) {
            if (!Utilities.getDefaultSharedPreference(InAppReading.this, "facebook")) {
                showMessage("Facebook account is not connected yet. Please connect your social media channels in \"Settings\"" +
                        "to share /schedule blurbs");
            } else {
                // The icon is coloured at once, before any server reply. It only returns to grey
                // when setSharedStatus runs again.
                handleButtonChangeToShared(ivFbShare, R.color.facebook);
                handleShareRequest(ShareMedia.FACEBOOK);
            }
        } else if (blurbModel.getmFaceBookPost().mPosted.equalsIgnoreCase("true")) {
            showMessage("This blurb is already posted in Facebook");
        } else {
            showMessage("The blurb has already been scheduled for  Facebook at " +
                    DateUtility.getTime(blurbModel.getmFaceBookPost().mTime, InAppReading.this) + ", " +
                    DateUtility.getDate(blurbModel.getmFaceBookPost().mTime, InAppReading.this));
        }
    }

    /**
     * Same three-way check as fbShareClick, using the Twitter post slot and the twitter connection
     * preference.
     */
    private void twShareClick() throws ParseException {
        if (blurbModel.getmTwitterPost() == null) {
            if (!Utilities.getDefaultSharedPreference(InAppReading.this, "twitter")) {
                showMessage("Twitter account is not connected yet. Please connect your social media channels in \"Settings\"" +
                        "to share /schedule blurbs");
            } else {
                handleButtonChangeToShared(ivTwShare, R.color.twitter);
                handleShareRequest(ShareMedia.TWITTER);
            }
        } else if (blurbModel.getmTwitterPost().mPosted.equalsIgnoreCase("true")) {
            showMessage("This blurb is already posted in Twitter");
        } else {
            showMessage("The blurb has already been scheduled for  Twitter at " +
                    DateUtility.getTime(blurbModel.getmTwitterPost().mTime, InAppReading.this) + ", " +
                    DateUtility.getDate(blurbModel.getmTwitterPost().mTime, InAppReading.this));
        }
    }

    /**
     * Same three-way check as fbShareClick, using the LinkedIn post slot and the linkedin
     * connection preference.
     */
    private void lnShareClick() throws ParseException {
        if (blurbModel.getmLinkedInPost() == null) {
            if (!Utilities.getDefaultSharedPreference(InAppReading.this, "linkedin")) {
                showMessage("Linkedin account is not connected yet. Please connect your social media channels in \"Settings\"" +
                        "to share /schedule blurbs");
            } else {
                handleButtonChangeToShared(ivLnShare, R.color.linkedIn);
                handleShareRequest(ShareMedia.LINKEDIN);
            }
        } else if (blurbModel.getmLinkedInPost().mPosted.equalsIgnoreCase("true")) {
            showMessage("This blurb is already posted in LinkedIn");
        } else {
            showMessage("The blurb has already been scheduled for  LinkedIn at " +
                    DateUtility.getTime(blurbModel.getmLinkedInPost().mTime, InAppReading.this) + ", " +
                    DateUtility.getDate(blurbModel.getmLinkedInPost().mTime, InAppReading.this));
        }
    }

    /**
     * Plays the burst animation and tints the icon in the given brand colour.
     */
    private void handleButtonChangeToShared(ImageView image, int color) {
        animateShareButton(image);
        image.setColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Both listener callbacks are empty, so nothing waits for the animation to finish.
     */
    private void animateShareButton(ImageView image) {
        SmallBangListener smallBangListener = new SmallBangListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }
        };
        // The animation view is attached to this activity's window; 30 is passed to bang together
        // with the icon.
        SmallBang mSmallBang = SmallBang.attach2Window(InAppReading.this);
        mSmallBang.bang(image, 30, smallBangListener);

    }

    /**
     * A first back press closes an open sheet. Otherwise the current model is set as the result
     * before finishing through the swipe helper.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
        } else {
            returnBlurbModel(blurbModel);
            helper.finish();
        }
    }

    /**
     * The loader is dismissed first. Errors without a response body are only logged, so a failed
     * in-app request with no body leaves the page empty. Status 500 shows a toast and closes the
     * screen, and 401 logs the user out. Any other status is parsed from the body and routed by
     * endpoint and status below.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", error + "");
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            if (networkResponse.statusCode == 500) {
                showToastMessage("Oops!! Something went wrong. Please try again later");
                finish();
            } else if (networkResponse.statusCode == 401) {
                Utilities.doLogout(this);
            } else {
                try {
                    String errorResponse = new String(networkResponse.data);
                    SoCXOResponse resposeObj = CommonHelper.getCommonResponse(errorResponse);
                    if (resposeObj != null) {
                        // The endpoint is checked before the status. So any in-app reading failure
                        // other than 500 or 401 falls back to local rendering or the browser,
                        // whatever its code.
                        if (resposeObj.getApiEndpoint() != null && !resposeObj.getApiEndpoint().contains("shorten")) {
                            if (resposeObj.getApiEndpoint().equalsIgnoreCase("/Blurb/InAppReading")) {
                                if (isComingFromPinnedBlurbs) {
                                    checkBlurbContentType();
                                } else {
                                    showCustomTabs(true);
                                }
                            } else if (networkResponse.statusCode == 409) {
                                if (blurbModel != null) {
                                    onBlurbAlreadyShared();
                                }
                                showMessage("This blurb is already posted");
                            } else if (networkResponse.statusCode == 404) {
                                if (isComingFromPinnedBlurbs) {
                                    checkBlurbContentType();
                                } else {
                                    showCustomTabs(true);
                                }
                            } else if (resposeObj.getMessage() != null) {
                                showToastMessage(resposeObj.getMessage());
                                finish();
                            }
                        } else {
                            // Reached when the endpoint is null or mentions "shorten". A shortener
                            // error body with status 1010 still has its URL read and passed to the
                            // Facebook dialog; any other body is only logged.
                            try {
                                ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(errorResponse);
                                if (shortenUrlResponse != null && shortenUrlResponse.getStatus() == 1010) {
                                    String shortenUrl = shortenUrlResponse.getShortenUrl();
                                    callFbShareApi(blurbModel, shortenUrl, BlurbHelper.STR_FACEBOOK);
                                } else {
                                    LogPassingClass.LogErrorMessageTobeDisplayed("Message", "" + new String(networkResponse.data));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        showToastMessage("Oops!! Something went wrong. Please try again later");
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResponse(Object response, int what, int apiCode) throws IOException, JSONException {

        // Replies are dispatched by the request id given when the call was made; a null response
        // is ignored.
        if (response != null) {
            if (apiCode == RequestId.SHARE_SOCIAL_MEDIA) {
                // On success the updated blurb is stored through BlurbModel.updateBlurb and also
                // replaces this screen's field. The provider name for the message comes from the
                // reply's endpoint.
                ShareBlurbResponse shareBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());
                String socialmedia = getSocialMedia(shareBlurbResponse.getApiEndpoint());
                if (shareBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    BlurbModel.updateBlurb(this, shareBlurbResponse.getBlurb());
                    blurbModel = shareBlurbResponse.getBlurb();
                    showMessage("Successfully posted to " + socialmedia);
                } else {
                    showMessage("Oops! Posting this blurb to " + socialmedia + " was unsuccessfull. Please try again or contact admin");
                }
            } else if (apiCode == RequestId.SCHEDULE_SOCIAL_MEDIA) {
                ScheduleResponse scheduleResponse = BlurbHelper.getScheduleResponseFromResponse(response.toString());
                String socialmedia = getSocialMedia(scheduleResponse.getApiEndpoint());
                if (scheduleResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    BlurbModel.updateBlurb(this, scheduleResponse.getBlurb());
                    blurbModel = scheduleResponse.getBlurb();
                    showMessage("Your blurb has been scheduled to " + socialmedia + ". Check \"Schedules\" to view all");
                    // Adds one to the stored schedule count on each successful scheduling.
                    Utilities.setIntSharedPreference(InAppReading.this, "BLURB_SCHEDULE_COUNTS",
                            Utilities.getINtSharedPreference(InAppReading.this, "BLURB_SCHEDULE_COUNTS") + 1);
                } else {
                    showMessage("Oops! Scheduling this blurb to " + socialmedia + " was unsuccessfull");
                }
            } else if (apiCode == RequestId.FB_SHARE_UPDATE_API) {
                ShareBlurbResponse shareBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());
                String socialmedia = getSocialMedia(shareBlurbResponse.getApiEndpoint());
                if (shareBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    BlurbModel.updateBlurb(this, shareBlurbResponse.getBlurb());
                    blurbModel = shareBlurbResponse.getBlurb();
                    showMessage("Successfully posted to " + socialmedia);
                } else {
                    showMessage("Oops! Posting this blurb to " + socialmedia + " was unsuccessfull. Please try again or contact admin");
                }
            } else if (apiCode == RequestId.SHORTEN_URL) {
                // Dismisses the loader shown by callGetShortenedUrlAPI. On success the short link
                // opens the Facebook share dialog; on any other status nothing further happens.
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(response.toString());
                if (shortenUrlResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    String shortenUrl = shortenUrlResponse.getShortenUrl();
                    callFbShareApi(blurbModel, shortenUrl, BlurbHelper.STR_FACEBOOK);
                }
            } else if (apiCode == RequestId.TOGGLE_FAVOURITE) {
                GetFavouriteBlurbsResponse favouriteBlurbResponse = BlurbHelper.getFavBlurbResponseModel(response.toString());
                if (favouriteBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    // The returned blurb replaces the field, and its new bookmark state picks the
                    // message.
                    BlurbModel.updateBlurb(this, favouriteBlurbResponse.getBlurbs());
                    blurbModel = favouriteBlurbResponse.getBlurbs();
                    if (favouriteBlurbResponse.getBlurbs().getBookMarked()) {
                        showMessage("This Blurb has been successfully added to your favourite list");
                    } else {
                        showMessage("This Blurb has been successfully removed from your favourite list");
                    }
                } else {
                    showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                }
            } else if (apiCode == RequestId.SCHEDULED_BLURB_STATUS) {
                // Sent after a 409 share error. Each returned blurb goes through
                // updateBlurbForSchedules; this screen's field is not changed.
                GetBlurbsReponse getBlurbsReponse = BlurbHelper.getBlurbResponseModel(response.toString());
                if (getBlurbsReponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    List<BlurbModel> blurbModelList = getBlurbsReponse.getBlurbs();
                    if (blurbModelList != null && blurbModelList.size() > 0) {
                        for (int i = 0; i < blurbModelList.size(); i++) {
                            BlurbModel.updateBlurbForSchedules(this, blurbModelList.get(i));
                        }
                    }
                }

            } else if (apiCode == RequestId.IN_APP) {
                loader.dismiss();
                inAppResponse = BlurbHelper.getInAppResponse(response.toString());
                if (inAppResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    // Content that is exactly "<div></div>" counts as empty and takes the same
                    // fallback as missing content.
                    if (inAppResponse.getBlurbContent() != null && inAppResponse.getBlurbContent().getContent() != null && !inAppResponse.getBlurbContent().getContent().equals("<div></div>")) {
                        String blurbContent = inAppResponse.getBlurbContent().getContent();
                        String blurbTitle = "";
                        if (inAppResponse.getBlurbContent().getTitle() != null) {
                            blurbTitle = inAppResponse.getBlurbContent().getTitle();
                        }

                        // Page layout: the title in the heading style, a divider line, then the
                        // server content in a 16px Tahoma font stack.
                        String inAppSring =
                                "<html> <head>" + inAppStyle + "</head> <body> <div class = 'heading'>" + blurbTitle
                                        + "</div> <div class = \"line\"></div> <div style=\"font-size:16px;font-family:Tahoma, Geneva, sans-serif\">"
                                        + blurbContent + "</div></body></html>";
                        setContents(inAppSring);
                    } else if (isComingFromPinnedBlurbs) {
                        checkBlurbContentType();
                    } else {
                        showCustomTabs(true);
                    }
                    // Posts in the reply replace the blurb's list only when non-empty; otherwise
                    // the posts the blurb arrived with are kept before the icons are refreshed.
                    if (inAppResponse.getSocialmediapost() != null && inAppResponse.getSocialmediapost().size() != 0) {
                        blurbModel.setmSocialMediaPost(inAppResponse.getSocialmediapost());
                    }
                    setSharedStatus();
                } else {
                    // A non-success status takes the same fallback as empty content, without
                    // refreshing the share icons.
                    if (isComingFromPinnedBlurbs) {
                        checkBlurbContentType();
                    } else {
                        showCustomTabs(true);
                    }
                }
            }
        }
    }

    /**
     * Opens the blurb URL in a Custom Tab coloured with the primary colour. With true, this
     * activity finishes, so leaving the tab returns to the previous screen instead of an empty
     * page.
     */
    private void showCustomTabs(boolean isFinishAfterToast) {
        if (loader.isShowing()) {
            loader.dismiss();
        }
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(InAppReading.this, Uri.parse(
                blurbModel.getmBlurbUrl()));
        overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
        if (isFinishAfterToast) {
            finish();
        }
    }


    /**
     * Maps an endpoint to a display name by substring, testing Facebook, Twitter, then Linked; the
     * first match wins. An endpoint containing none of them gives "", so messages then read
     * "posted to " with no provider.
     */
    private String getSocialMedia(String shareEndpoint) {
        String socialMedia = "";
        if (shareEndpoint.contains("Facebook")) {
            socialMedia = "Facebook";
        } else if (shareEndpoint.contains("Twitter")) {
            socialMedia = "Twitter";

        } else if (shareEndpoint.contains("Linked")) {
            socialMedia = "LinkedIn";

        }
        return socialMedia;
    }

    /**
     * Asks for the schedule status of this blurb by its update id; the reply is handled in the
     * SCHEDULED_BLURB_STATUS branch of onResponse.
     */
    public void onBlurbAlreadyShared() {
        SoCXOVolleyService volleyService = SoCXOVolleyFactory.getService(this);
        try {
            String accessToken = ProfileModel.getAccessToken(this);
            String updateId = blurbModel.getmUpdateId();
            volleyService.getScheduledBlurbStatus(accessToken, RequestId.SCHEDULED_BLURB_STATUS, mNetworkManager, updateId);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");

        }
    }

    /**
     * isFav is the desired new state, not the current one.
     */
    private void callFavouritesApi(String updateId, boolean isFav) {
        SoCXOVolleyService volleyService = SoCXOVolleyFactory.getService(this);
        try {
            volleyService.addOrRemoveFavouriteBlurb(ProfileModel.getAccessToken(this), updateId, isFav, RequestId.TOGGLE_FAVOURITE, mNetworkManager, InAppReading.this);
        } catch (Exception e) {
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Facebook needs a non-empty blurb URL and goes through the shortener, then the share dialog.
     * For Twitter and LinkedIn, a share-mode preference that reads false schedules the post, and
     * true posts it at once.
     */
    public void handleShareRequest(ShareMedia shareMedia) {
        if ((BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_FACEBOOK))) {
            if (blurbModel.getmBlurbUrl() != null && !blurbModel.getmBlurbUrl().isEmpty()) {
                callGetShortenedUrlAPI(blurbModel, shareMedia);
            } else {
                showMessage("This blurb cannot be shared to Facebook");
            }
        } else if ((BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_TWITTER))) {
            if (!Utilities.getBooleanSharedPreference(InAppReading.this, "SHARE_MODE_TW")) {
                callScheduleApi(blurbModel, shareMedia);
            } else {
                callShareApi(blurbModel, shareMedia);
            }
        } else if ((BlurbHelper.getSocialMedia(shareMedia).equalsIgnoreCase(BlurbHelper.STR_LINKEDIN))) {
            if (!Utilities.getBooleanSharedPreference(InAppReading.this, "SHARE_MODE_LN")) {
                callScheduleApi(blurbModel, shareMedia);
            } else {
                callShareApi(blurbModel, shareMedia);
            }
        }
    }

    /**
     * Immediate post; the reply is handled under SHARE_SOCIAL_MEDIA.
     */
    private void callShareApi(BlurbModel blurbModel, ShareMedia shareMedia) {
        SoCXOVolleyService volleyService = SoCXOVolleyFactory.getService(this);
        try {
            volleyService.shareToSocialMedia(blurbModel, BlurbHelper.getSocialMedia(shareMedia), RequestId.SHARE_SOCIAL_MEDIA, mNetworkManager, InAppReading.this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Scheduled post; the reply is handled under SCHEDULE_SOCIAL_MEDIA, which also bumps the
     * stored schedule count.
     */
    private void callScheduleApi(BlurbModel blurbModel, ShareMedia shareMedia) {
        SoCXOVolleyService volleyService = SoCXOVolleyFactory.getService(this);
        try {
            volleyService.scheduleToSocialMedia(blurbModel, BlurbHelper.getSocialMedia(shareMedia), "", RequestId.SCHEDULE_SOCIAL_MEDIA, mNetworkManager, InAppReading.this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Tells the server a Facebook share went through, after the dialog reports success; the reply
     * is handled under FB_SHARE_UPDATE_API.
     */
    private void callSharedToFbUpdateApi(BlurbModel blurbModel, String shareType) {
        SoCXOVolleyService volleyService = SoCXOVolleyFactory.getService(this);
        try {
            volleyService.sharedToFbUpdate(blurbModel, shareType, RequestId.FB_SHARE_UPDATE_API, mNetworkManager, InAppReading.this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }

    }


    /**
     * The loader shown here is dismissed by the SHORTEN_URL reply or by onErrorResponse.
     */
    private void callGetShortenedUrlAPI(final BlurbModel blurbModel, ShareMedia shareMedia) {
        if (loader != null) {
            loader.show();
        }
        SoCXOVolleyService volleyService = SoCXOVolleyFactory.getService(this);
        try {
            volleyService.getShortenedUrl(blurbModel, BlurbHelper.getSocialMedia(shareMedia), RequestId.SHORTEN_URL, mNetworkManager, InAppReading.this);

        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * callbackManager is created on demand if it is missing. A new ShareDialog is made on each
     * call and bound to it. Success reports the share to the server, cancel only logs, and error
     * shows a message.
     */
    private void callFbShareApi(final BlurbModel blurbModel, String shortenedUrl, final String shareType) {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                callSharedToFbUpdateApi(blurbModel, shareType);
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
        // Only the shortened URL is shared; no text is attached.
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shortenedUrl))
                .build();


        shareDialog.show(shareLinkContent);
    }


    /**
     * Requests in-app content by blurb id; the reply arrives under IN_APP. If the call throws,
     * only a message is shown.
     */
    private void callInappApi() {
        SoCXOVolleyService volleyService = SoCXOVolleyFactory.getService(this);
        try {
            volleyService.inAppReading(blurbModel.getmBlurbId(), RequestId.IN_APP, mNetworkManager, InAppReading.this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Only RESULT_OK results are handled, for both request codes. The edit result is read from the
     * "blurbModel" key, the same key returnBlurbModel writes, and the icons are then redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == EDIT_INTENT_CALLED) {
            Bundle resultBundle = data.getExtras();
            if (resultBundle != null) {
                blurbModel = (BlurbModel) resultBundle.getSerializable("blurbModel");
            }
            setSharedStatus();
        } else if (requestCode == FB_REQUEST_CODE) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets the result to OK with the current model under "blurbModel" but does not finish; it runs
     * on every swipe slide and on the final back press.
     */
    private void returnBlurbModel(BlurbModel blurbModel) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("blurbModel", blurbModel);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * Re-registers this activity as the network listener each time it returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mNetworkManager.setOnNetworkListener(this);
    }
}
