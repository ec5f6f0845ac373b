/*
 * Shows one blurb passed in through the launching intent, lets the user add a comment and pick
 * Facebook, Twitter and LinkedIn targets, then posts or schedules the blurb to each chosen channel
 * in turn. onCreate builds the screen state in a fixed order: selection flags from preferences,
 * visibility from the blurb's shareable flags, tinting, then the already-posted and
 * already-scheduled checks that hide and deselect channels. Pressing share runs the validation
 * checks, fills a queue of chosen channels and sends the first one. Each successful post, schedule
 * or Facebook-update reply in onResponse sends the next; when the queue is empty it stores the
 * updated blurb as the activity result and finishes. Facebook goes through a shortened link, the
 * Facebook share dialog and then a server update, and a static coordinator layout carries snackbar
 * messages.
 */
package com.lorlavan.socxo.UI_Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetBlurbsReponse;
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
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.SharedPreferenceParams;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Acts as the click listener for the three channel toggles and as the NetworkManager listener, so
 * every request's reply or error comes back to onResponse or onErrorResponse, told apart by
 * request code.
 */
public class EditBlurb extends BaseActivity implements View.OnClickListener, NetworkManager.OnNetWorkListener {

    /**
     * Sent to page-load analytics once per onCreate.
     */
    public static final String PAGE_NAME = "blurb_edit_page";
    /**
     * Besides naming the class, TAG is the key of the nested Bundle extra that carries the blurb
     * and its position.
     */
    public static String TAG = EditBlurb.class.getSimpleName();
    /**
     * Key of the serialized BlurbModel inside the nested Bundle stored under TAG.
     */
    public static String BLURB_TAG = "EDIT MODEL";
    SoCXOLoader loader;
    private LinearLayout parent;
    LayoutInflater mLayoutInflater;
    private TextView tvTitle, tvDescription, tvCreatedName, tvCreatedDate, btnShare;
    private EditText etComment;
    private SimpleDraweeView blurbImage;
    private FrameLayout flYoutube, fbPost, twPost, lnPost;
    private RelativeLayout rlContentParent, rlImageParent;
    /**
     * Key of the int position inside the same nested Bundle read by getModelPostion.
     */
    private String BLURB_POSITION = "BLURB_POSITION";
    private NetworkManager mNetworkManager;
    private BlurbModel model;
    private SimpleDraweeView ivCreatorImage, ivCreateImageSecond, ivBlurbImageSecond;
    private TextView tvCreatorNameSecond, tvCreatorDateSecond;
    private ImageView imgFbShare, imgTwShare, imgLnShare;
    /**
     * True means the channel is selected for sharing. The flags are seeded from preferences,
     * switched off by the posted and scheduled checks, flipped by onClick, and read when the share
     * queue is built.
     */
    private Boolean isFbShareEnabled = false, isTwShareEnabled = false, isLnShareEnabled = false;
    /**
     * Receives the results forwarded from onActivityResult, which is how the Facebook share
     * dialog's callback gets triggered.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Holds the channel name of the latest share, schedule or Facebook update request. The shorten
     * request does not set it.
     */
    private String socialMedia = "";
    /**
     * Filled on each share press. The head is polled before each request, and onResponse keeps
     * polling after each success until it is empty.
     */
    private Queue<String> mShareMediaList;

    /**
     * Static so the static `showMessage` can reach it. It holds the layout bound by the most
     * recently created instance until that instance is destroyed.
     */
    private static CoordinatorLayout mCoordinatorLayout;

    /**
     * The order matters: views must be bound before anything touches them, the model must be
     * loaded before populateBlurbData, and the flags must be read before the tinting in
     * initializeShareView uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_blurb);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        bindToolbarAsActionBar();
        bindViews();
        // Each request method sets this listener again just before sending.
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        loader = new SoCXOLoader(this);
        // Gives an empty BlurbModel when the intent carries no blurb bundle.
        model = getEditBlurbModel();
        callbackManager = CallbackManager.Factory.create();

        populateBlurbData(model);

        // Any channel whose "connected" preference is true starts out selected.
        setSocialMediaEnable();
        handleShareToView(model);
        handleShareClick();
        initializeShareView();
        handleSocialMediaEnabler();
        // These run after the tinting, so a channel they switch off is hidden and deselected
        // rather than re-tinted.
        checkSocialMediaShared(model);
        checkSocialMediaScheduled(model);
        tvDescription.setOnClickListener(this);
        tvTitle.setOnClickListener(this);


    }


    /**
     * For each channel the blurb is already posted to, hides the toggle and its icon and clears
     * the flag. Because the toggle is GONE, it can no longer be clicked back on.
     */
    private void checkSocialMediaShared(BlurbModel model) {
        if (model.isFbPosted()) {
            imgFbShare.setVisibility(View.GONE);
            fbPost.setVisibility(View.GONE);
            isFbShareEnabled = false;
        }

        if (model.isLinkedPosted()) {
            imgLnShare.setVisibility(View.GONE);
            lnPost.setVisibility(View.GONE);
            isLnShareEnabled = false;
        }

        if (model.isTwitterPosted()) {
            imgTwShare.setVisibility(View.GONE);
            twPost.setVisibility(View.GONE);
            isTwShareEnabled = false;
        }
    }

    /**
     * Same treatment as checkSocialMediaShared, but driven by the model's scheduled flags, so a
     * scheduled channel also cannot be selected again.
     */
    private void checkSocialMediaScheduled(BlurbModel model) {
        if (model.isFbScheduled()) {
            imgFbShare.setVisibility(View.GONE);
            fbPost.setVisibility(View.GONE);
            isFbShareEnabled = false;
        }

        if (model.isLinkedScheduled()) {
            imgLnShare.setVisibility(View.GONE);
            lnPost.setVisibility(View.GONE);
            isLnShareEnabled = false;
        }

        if (model.isTwitterScheduled()) {
            imgTwShare.setVisibility(View.GONE);
            twPost.setVisibility(View.GONE);
            isTwShareEnabled = false;
        }
    }

    /**
     * A selected channel gets full opacity and its brand tint; an unselected one gets alpha 0.3
     * and black. onClick repeats these exact values, so the two must be kept in step.
     */
    private void initializeShareView() {
        if (isFbShareEnabled) {
            fbPost.setAlpha(1.0F);
            imgFbShare.setColorFilter(getResources().getColor(R.color.facebook), PorterDuff.Mode.SRC_ATOP);

        } else {
            fbPost.setAlpha(0.3F);
            imgFbShare.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }

        if (isTwShareEnabled) {
            twPost.setAlpha(1.0F);
            imgTwShare.setColorFilter(getResources().getColor(R.color.twitter), PorterDuff.Mode.SRC_ATOP);
        } else {
            twPost.setAlpha(0.3F);
            imgTwShare.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        if (isLnShareEnabled) {
            lnPost.setAlpha(1.0F);
            imgLnShare.setColorFilter(getResources().getColor(R.color.linkedIn), PorterDuff.Mode.SRC_ATOP);
        } else {
            lnPost.setAlpha(0.3F);
            imgLnShare.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Only visibility follows the blurb's per-channel shareable flags; the selection flags are not
     * touched here.
     */
    private void handleShareToView(BlurbModel blurbModel) {
        if (blurbModel.getIsShareableToFacebook()) {
            fbPost.setVisibility(View.VISIBLE);
        } else {
            fbPost.setVisibility(View.GONE);
        }
        if (blurbModel.getIsShareabletoTwitter()) {
            twPost.setVisibility(View.VISIBLE);
        } else {
            twPost.setVisibility(View.GONE);
        }
        if (blurbModel.getIsShareableToLinkedIn()) {
            lnPost.setVisibility(View.VISIBLE);
        } else {
            lnPost.setVisibility(View.GONE);
        }
    }

    /**
     * The same "linkedin", "facebook" and "twitter" keys are read again in
     * isNotConnectedToSocialMedia and onClick as the account-connected test.
     */
    private void setSocialMediaEnable() {
        isLnShareEnabled = Utilities.getDefaultSharedPreference(this, "linkedin");
        isFbShareEnabled = Utilities.getDefaultSharedPreference(this, "facebook");
        isTwShareEnabled = Utilities.getDefaultSharedPreference(this, "twitter");
    }

    /**
     * The fallback of 0 applies only when there is no intent at all; the extras and the nested
     * bundle are read without checks.
     */
    private int getModelPostion() {
        if (getIntent() != null)
            return getIntent().getExtras().getBundle(TAG).getInt(BLURB_POSITION);
        else
            return 0;
    }

    /**
     * All three channel frames go to the shared onClick switch, which tells them apart by view id.
     */
    private void handleSocialMediaEnabler() {
        fbPost.setOnClickListener(this);
        twPost.setOnClickListener(this);
        lnPost.setOnClickListener(this);
    }

    /**
     * Checks run in this order: network, at least one channel selected, every selected account
     * connected, nothing already posted or scheduled. The first failing check shows a message and
     * stops; only when all pass is the comment captured and the queue started.
     */
    private void handleShareClick() {
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utilities.isNetworkAvailable(EditBlurb.this)) {

                    EditBlurb.showMessage("Please check your internet connection and try again.");
                    return;
                }
                if (!isFbShareEnabled && !isTwShareEnabled && !isLnShareEnabled) {
                    UiAlertUtility.showSnackBar("Please select the social media on which you want to share this blurb", mCoordinatorLayout);
                    return;

                }
                if (isNotConnectedToSocialMedia()) return;

                if (isAlreadyShared()) return;

                shareEditedContent();
            }
        });
    }

    /**
     * Checks only the selected channels, in the order Facebook, Twitter, LinkedIn, testing posted
     * before scheduled for each. For example, with Twitter selected and mTwitterPost.mPosted equal
     * to "TRUE", the case-insensitive match shows the Twitter snackbar and returns true without
     * looking at LinkedIn. A non-null mTime counts as scheduled.
     */
    private boolean isAlreadyShared() {
        if (isFbShareEnabled && model.mFaceBookPost != null && model.mFaceBookPost.mPosted.equalsIgnoreCase("true")) {

            UiAlertUtility.showSnackBar("This blurb is already posted in Facebook", mCoordinatorLayout);
            return true;
        }
        if (isFbShareEnabled && model.mFaceBookPost != null && model.mFaceBookPost.mTime != null) {
            UiAlertUtility.showSnackBar("The blurb has already been scheduled for Facebook", mCoordinatorLayout);
            return true;
        }
        if (isTwShareEnabled && model.mTwitterPost != null && model.mTwitterPost.mPosted.equalsIgnoreCase("true")) {

            UiAlertUtility.showSnackBar("This blurb is already posted in Twitter", mCoordinatorLayout);
            return true;
        }
        if (isTwShareEnabled && model.mTwitterPost != null && model.mTwitterPost.mTime != null) {
            UiAlertUtility.showSnackBar("The blurb has already been scheduled for Twitter", mCoordinatorLayout);
            return true;
        }
        if (isLnShareEnabled && model.mLinkedInPost != null && model.mLinkedInPost.mPosted.equalsIgnoreCase("true")) {

            UiAlertUtility.showSnackBar("This blurb is already posted in LinkedIn", mCoordinatorLayout);
            return true;
        }
        if (isLnShareEnabled && model.mLinkedInPost != null && model.mLinkedInPost.mTime != null) {
            UiAlertUtility.showSnackBar("The blurb has already been scheduled for LinkedIn", mCoordinatorLayout);
            return true;
        }

        return false;
    }

    /**
     * Reports the first selected channel, in Facebook, Twitter, LinkedIn order, whose connected
     * preference is false.
     */
    private boolean isNotConnectedToSocialMedia() {
        if (isFbShareEnabled && !Utilities.getDefaultSharedPreference(this, "facebook")) {
            UiAlertUtility.showSnackBar("Facebook account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs", mCoordinatorLayout);

            return true;
        }
        if (isTwShareEnabled && !Utilities.getDefaultSharedPreference(this, "twitter")) {
            UiAlertUtility.showSnackBar("Twitter account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs", mCoordinatorLayout);
            return true;
        }
        if (isLnShareEnabled && !Utilities.getDefaultSharedPreference(this, "linkedin")) {
            UiAlertUtility.showSnackBar("Linkedin account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs", mCoordinatorLayout);
            return true;
        }
        return false;
    }

    /**
     * The comment is written into the model before any request, so every channel in the chain
     * sends the same text. Only the first channel is sent here; onResponse sends the rest. An
     * empty queue makes poll return null, so nothing is sent.
     */
    private void shareEditedContent() {
        model.setmBlurbUserComment(etComment.getText().toString());
        mShareMediaList = getShareMediaList();
        if (mShareMediaList != null) {
            String mMediaName = mShareMediaList.poll();
            if (mMediaName != null)
                shareTo(mMediaName);

        }

    }

    /**
     * Facebook always goes shorten (RequestId.SHORTEN_URL), then dialog, then update
     * (RequestId.FB_SHARE_UPDATE_API). Twitter and LinkedIn are scheduled
     * (RequestId.SCHEDULE_SOCIAL_MEDIA) when their SHARE_MODE preference is false and posted at
     * once (RequestId.SHARE_SOCIAL_MEDIA) when it is true. A name matching none of these sends
     * nothing, so the chain stops there.
     */
    private void shareTo(String mMediaName) {
        // The names come from getShareMediaList, so they are exactly the BlurbHelper constants
        // being compared.
        if (mMediaName.equalsIgnoreCase(BlurbHelper.STR_FACEBOOK)) {

            // Facebook is shared through the dialog once the shortened url is available
            callGetShortenedUrlAPI(model, mMediaName);

        } else if (mMediaName.equalsIgnoreCase(BlurbHelper.STR_TWITTER)) {
            // The per-channel preferences "SHARE_MODE_TW" and "SHARE_MODE_LN" choose the path:
            // false schedules the blurb and true posts it at once.
            if (!Utilities.getBooleanSharedPreference(this, "SHARE_MODE_TW")) {
                callScheduleApi(model, mMediaName);
            } else {
                callShareApi(model, mMediaName);
            }

        } else if (mMediaName.equalsIgnoreCase(BlurbHelper.STR_LINKEDIN)) {
            if (!Utilities.getBooleanSharedPreference(this, "SHARE_MODE_LN")) {
                callScheduleApi(model, mMediaName);
            } else {
                callShareApi(model, mMediaName);
            }
        }
    }

    /**
     * Shows the loader and sends a post request tagged RequestId.SHARE_SOCIAL_MEDIA. A success
     * reply updates the stored blurb and moves the queue on. An exception thrown while building
     * the request only shows the generic message.
     */
    private void callShareApi(BlurbModel blurbModel, String mMediaName) {
        if (loader != null) loader.show();
        socialMedia = mMediaName;
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.shareToSocialMedia(blurbModel, mMediaName, RequestId.SHARE_SOCIAL_MEDIA, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }

    }

    /**
     * Same pattern as callShareApi, but it sends the field model with a time string built here and
     * tags the request RequestId.SCHEDULE_SOCIAL_MEDIA. A success reply also raises the stored
     * schedule count.
     */
    private void callScheduleApi(BlurbModel blurbModel, String mMediaName) {
        if (loader != null) loader.show();
        socialMedia = mMediaName;
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            String mTime = "";
            service.scheduleToSocialMedia(model, mMediaName, mTime, RequestId.SCHEDULE_SOCIAL_MEDIA, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Called only from the Facebook dialog's onSuccess, to tell the server the post happened. Its
     * reply, RequestId.FB_SHARE_UPDATE_API, advances the queue the same way a direct post does.
     */
    private void callSharedToFbUpdateApi(BlurbModel blurbModel, String mMediaName) {
        if (loader != null) loader.show();
        socialMedia = mMediaName;
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.sharedToFbUpdate(blurbModel, mMediaName, RequestId.FB_SHARE_UPDATE_API, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * The first step of the Facebook path. A success reply (RequestId.SHORTEN_URL), or an error
     * from the shorten endpoint whose body has status 1010, opens the share dialog with the
     * returned URL.
     */
    private void callGetShortenedUrlAPI(BlurbModel blurbModel, String mMediaName) {
        if (loader != null) loader.show();
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);

        try {
            service.getShortenedUrl(blurbModel, mMediaName, RequestId.SHORTEN_URL, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * `shortenedUrl` holds the short URL from request RequestId.SHORTEN_URL or from a 1010 error
     * body. It becomes the shared link. The server is told about the post only from `onSuccess`.
     */
    private void callFbShareApi(final BlurbModel blurbModel, String shortenedUrl, final String mMediaName) {
        // Normally already created in onCreate; it is created again here only if it is null.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // A new dialog is created on each call, and its callback is registered on the activity's
        // single callbackManager.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                callSharedToFbUpdateApi(blurbModel, mMediaName);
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

        // The shared content carries only the link; the user's comment is not part of what the
        // dialog posts.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shortenedUrl))
                .build();

        shareDialog.show(content);

    }

    /**
     * Builds the queue in the fixed order Facebook, Twitter, LinkedIn. For example, with Facebook
     * off and the other two on it holds [Twitter, LinkedIn], and Twitter is sent first. It always
     * returns a new list, possibly empty.
     */
    private Queue<String> getShareMediaList() {
        Queue<String> mShareMediaList = new LinkedList<>();
        if (isFbShareEnabled)
            mShareMediaList.add(BlurbHelper.STR_FACEBOOK);
        if (isTwShareEnabled)
            mShareMediaList.add(BlurbHelper.STR_TWITTER);
        if (isLnShareEnabled)
            mShareMediaList.add(BlurbHelper.STR_LINKEDIN);
        return mShareMediaList;
    }

    /**
     * Does not call super, so leaving the screen depends on the alert shown by UiAlertUtility. The
     * toolbar up arrow goes through here too.
     */
    @Override
    public void onBackPressed() {

        UiAlertUtility.showAlert(EditBlurb.this, "Discard ?", "Are you sure, you want to discard this blurb");
    }


    /**
     * Must run after setContentView.
     */
    private void bindViews() {
        parent = (LinearLayout) findViewById(R.id.parent);
        mLayoutInflater = LayoutInflater.from(this);
        tvTitle = (TextView) findViewById(R.id.blurb_title);
        tvDescription = (TextView) findViewById(R.id.blurb_description);
        blurbImage = (SimpleDraweeView) findViewById(R.id.blurb_image);
        etComment = (EditText) findViewById(R.id.blurb_comment);
        ivCreatorImage = (SimpleDraweeView) findViewById(R.id.img_content_creator);
        tvCreatedName = (TextView) findViewById(R.id.tv_content_creator_name);
        flYoutube = (FrameLayout) findViewById(R.id.youtube_play_button);
        tvCreatedDate = (TextView) findViewById(R.id.tv_created_date);

        // Overwrites the static coordinator, so messages from the static showMessage go to this
        // screen from now on.
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.edit_blurb_cordinator);

        imgFbShare = (ImageView) findViewById(R.id.img_facebook_image);
        imgTwShare = (ImageView) findViewById(R.id.img_twitter_image);
        imgLnShare = (ImageView) findViewById(R.id.img_linkedin_image);

        btnShare = (TextView) findViewById(R.id.share_edited_blurb);
        fbPost = (FrameLayout) findViewById(R.id.fb_post_enabler);
        twPost = (FrameLayout) findViewById(R.id.tw_post_enabler);
        lnPost = (FrameLayout) findViewById(R.id.ln_post_enabler);
        ivCreateImageSecond = (SimpleDraweeView) findViewById(R.id.img_content_creator_second);
        tvCreatorNameSecond = (TextView) findViewById(R.id.tv_content_creator_name_second);
        ivBlurbImageSecond = (SimpleDraweeView) findViewById(R.id.blurb_image_second);
        tvCreatorDateSecond = (TextView) findViewById(R.id.tv_created_date_second);
        rlContentParent = (RelativeLayout) findViewById(R.id.rl_content_parent);
        rlImageParent = (RelativeLayout) findViewById(R.id.rl_image_parent);
    }

    /**
     * The up arrow arrives as android.R.id.home in onOptionsItemSelected, which leads to the
     * discard alert.
     */
    private void bindToolbarAsActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * A blank BlurbModel is returned unless the intent, its extras and a TAG entry all exist. The
     * serializable is then read from that nested bundle under BLURB_TAG.
     */
    public BlurbModel getEditBlurbModel() {
        BlurbModel blurbModel = new BlurbModel();
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get(TAG) != null)
            blurbModel = (BlurbModel) getIntent().getExtras().getBundle(TAG).getSerializable(BLURB_TAG);
        return blurbModel;
    }

    /**
     * The content type, compared case-insensitively, picks the layout. IMAGE shows the image block
     * with its second set of creator views. TEXT hides both blocks, leaving the comment. Any other
     * type shows the content block with title, description and image. The comment field is made
     * visible only when a comment exists; otherwise its layout default stays.
     */
    private void populateBlurbData(final BlurbModel blurbModel) {
        if (Utilities.isStringNotNullOrEmpty(blurbModel.getmBlurbUserComment())) {
            etComment.setText(blurbModel.getmBlurbUserComment());
            // Puts the cursor after the existing comment so typing continues from its end.
            etComment.setSelection(etComment.getText().length());
            etComment.setVisibility(View.VISIBLE);
        }
        if (blurbModel.getContentType().equalsIgnoreCase("IMAGE")) {
            rlImageParent.setVisibility(View.VISIBLE);
            rlContentParent.setVisibility(View.GONE);
            if (Utilities.isStringNotNullOrEmpty(blurbModel.getAuthorName())) {
                tvCreatorNameSecond.setText(blurbModel.getAuthorName());
                tvCreatorNameSecond.setVisibility(View.VISIBLE);
            } else
                tvCreatorNameSecond.setVisibility(View.GONE);

            if (Utilities.isStringNotNullOrEmpty(blurbModel.getPublishedDate())) {
                tvCreatorDateSecond.setText(DateUtility.relativeTime(blurbModel.getPublishedDate(), this));
                tvCreatorDateSecond.setVisibility(View.VISIBLE);
            } else
                tvCreatorDateSecond.setVisibility(View.GONE);

            if (Utilities.isStringNotNullOrEmpty(blurbModel.getAuthorPictureUrl())) {
                Uri uri = Uri.parse(blurbModel.getAuthorPictureUrl());
                ivCreateImageSecond.setImageURI(uri);
                ivCreateImageSecond.setVisibility(View.VISIBLE);
            } else
                ivCreateImageSecond.setVisibility(View.GONE);

            if (Utilities.isStringNotNullOrEmpty(blurbModel.getmBlurbImageUrl())) {
                Uri uri = Uri.parse(blurbModel.getmBlurbImageUrl());
                ivBlurbImageSecond.setImageURI(uri);
                ivBlurbImageSecond.setVisibility(View.VISIBLE);
            } else
                ivBlurbImageSecond.setVisibility(View.GONE);
        } else if (blurbModel.getContentType().equalsIgnoreCase("TEXT")) {
            rlContentParent.setVisibility(View.GONE);
            rlImageParent.setVisibility(View.GONE);
        } else {
            rlImageParent.setVisibility(View.GONE);
            rlContentParent.setVisibility(View.VISIBLE);
            if (Utilities.isStringNotNullOrEmpty(blurbModel.getAuthorName())) {
                tvCreatedName.setText(blurbModel.getAuthorName());
                tvCreatedName.setVisibility(View.VISIBLE);
            } else
                tvCreatedName.setVisibility(View.GONE);

            if (Utilities.isStringNotNullOrEmpty(blurbModel.getPublishedDate())) {
                tvCreatedDate.setText(DateUtility.relativeTime(blurbModel.getPublishedDate(), this));
                tvCreatedDate.setVisibility(View.VISIBLE);
            } else
                tvCreatedDate.setVisibility(View.GONE);

            if (Utilities.isStringNotNullOrEmpty(blurbModel.getAuthorPictureUrl())) {
                Uri uri = Uri.parse(blurbModel.getAuthorPictureUrl());
                ivCreatorImage.setImageURI(uri);
                ivCreatorImage.setVisibility(View.VISIBLE);
            } else
                ivCreatorImage.setVisibility(View.GONE);


            if (Utilities.isStringNotNullOrEmpty(blurbModel.getBlurbTitle())) {
                tvTitle.setText(blurbModel.getBlurbTitle());
                tvTitle.setVisibility(View.VISIBLE);
            } else
                tvTitle.setVisibility(View.GONE);

            if (Utilities.isStringNotNullOrEmpty(blurbModel.getBlurbDescription())) {
                tvDescription.setText(blurbModel.getBlurbDescription());
                tvDescription.setVisibility(View.VISIBLE);
            } else
                tvDescription.setVisibility(View.GONE);

            // The play overlay appears for YOUTUBE_VIDEO, but the image branch below hides it
            // again when there is no image URL. So a video with no image shows no overlay.
            if (blurbModel.getContentType().equalsIgnoreCase("YOUTUBE_VIDEO")) {
                flYoutube.setVisibility(View.VISIBLE);
            } else
                flYoutube.setVisibility(View.GONE);

            if (Utilities.isStringNotNullOrEmpty(blurbModel.getmBlurbImageUrl())) {
                Uri uri = Uri.parse(blurbModel.getmBlurbImageUrl());
                blurbImage.setImageURI(uri);
                blurbImage.setVisibility(View.VISIBLE);
            } else {
                blurbImage.setVisibility(View.GONE);
                flYoutube.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The home case routes the up arrow to the same discard alert as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A channel toggle is refused with a message while its account preference is false. Otherwise
     * the flag flips and the tint follows the initializeShareView values. The title and
     * description listeners set in onCreate produce no change here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fb_post_enabler:
                if (!Utilities.getDefaultSharedPreference(this, "facebook")) {
                    showMessage("Facebook account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                    return;
                }
                // For example, with Facebook connected and selected, a tap sets the flag to false
                // and the frame to alpha 0.3 with a black icon; a second tap restores it.
                isFbShareEnabled = !isFbShareEnabled;
                if (isFbShareEnabled) {
                    fbPost.setAlpha(1.0F);
                    imgFbShare.setColorFilter(getResources().getColor(R.color.facebook), PorterDuff.Mode.SRC_ATOP);
                } else {
                    fbPost.setAlpha(0.3F);
                    imgFbShare.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.tw_post_enabler:
                if (!Utilities.getDefaultSharedPreference(this, "twitter")) {
                    showMessage("Twitter account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                    return;
                }
                isTwShareEnabled = !isTwShareEnabled;
                if (isTwShareEnabled) {
                    twPost.setAlpha(1.0F);
                    imgTwShare.setColorFilter(getResources().getColor(R.color.twitter), PorterDuff.Mode.SRC_ATOP);
                } else {
                    twPost.setAlpha(0.3F);
                    imgTwShare.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.ln_post_enabler:
                if (!Utilities.getDefaultSharedPreference(this, "linkedin")) {
                    showMessage("Linkedin account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                    return;
                }
                isLnShareEnabled = !isLnShareEnabled;
                if (isLnShareEnabled) {
                    lnPost.setAlpha(1.0F);
                    imgLnShare.setColorFilter(getResources().getColor(R.color.linkedIn), PorterDuff.Mode.SRC_ATOP);
                } else {
                    lnPost.setAlpha(0.3F);
                    imgLnShare.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.blurb_title:
                break;
        }
    }

    /**
     * The snackbar goes to the coordinator stored by the last `bindViews`, if it is still set.
     */
    public static void showMessage(String message) {
        if (EditBlurb.mCoordinatorLayout != null)
            UiAlertUtility.showSnackBar(message, EditBlurb.mCoordinatorLayout);
    }

    /**
     * Success messages use a toast, which stays visible after the finish() that often follows,
     * while the snackbar is tied to this screen's layout.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The loader is dismissed before anything else. An error without a response body is only
     * logged. With a body, 500 shows the generic message and 401 logs the user out; every other
     * code is parsed as a common server response.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", error + "");
        dismissSoCXOLoader();
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            switch (response.statusCode) {
                case 500:
                    showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                    break;
                case 401:
                    Utilities.doLogout(this);
                    break;
                default:
                    try {
                        // The body bytes are decoded with the platform default charset.
                        String data = new String(response.data);
                        SoCXOResponse errorResponse = CommonHelper.getCommonResponse(data);
                        // Errors from the shorten endpoint are not shown to the user. They go to
                        // the branch below instead.
                        if (!errorResponse.getApiEndpoint().contains("shorten")) {
                            // 409 means the server already has this blurb posted. The local
                            // schedule data is refreshed through request
                            // RequestId.SCHEDULED_BLURB_STATUS before the message is shown.
                            if (response.statusCode == 409) {
                                if (this.model != null)
                                    onBlurbAlreadyShared(this.model);
                                showMessage("This blurb is already posted");

                            } else {
                                showMessage(errorResponse.getMessage());

                            }


                        }
                        else {
                            try {
                                // The same error body is read again as a shorten response. Status
                                // 1010 still opens the Facebook dialog with the returned URL, just
                                // like a success reply would.
                                ShortenUrlResponse shortenUrlModel = BlurbHelper.getShortenUrlResponse(data);
                                if (shortenUrlModel != null) {
                                    int status = shortenUrlModel.getStatus();
                                    if (status == 1010) {
                                        String mContent = shortenUrlModel.getShortenUrl();
                                        //Share to Facebook
                                        callFbShareApi(this.model, mContent, BlurbHelper.STR_FACEBOOK);
                                        return;
                                    }
                                }
                                // Any other shorten error is only logged, so the chain stops with
                                // no message shown.
                                LogPassingClass.LogErrorMessageTobeDisplayed("Message", "" + new String(response.data));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Asks the server for this blurb's schedule status by its update id. The reply arrives as
     * request RequestId.SCHEDULED_BLURB_STATUS.
     */
    public void onBlurbAlreadyShared(final BlurbModel model) {
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            // Uses the stored access token and the blurb's update id. No loader is shown for this
            // request.
            String mAuthToken = ProfileModel.getAccessToken(this);
            String mUpdateId = model.getmUpdateId();
            // The reply only refreshes the stored blurbs in onResponse; it does not touch the
            // queue or this screen's views.
            service.getScheduledBlurbStatus(mAuthToken, RequestId.SCHEDULED_BLURB_STATUS, mNetworkManager, mUpdateId);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Case-sensitive substring match on the endpoint, checked in Facebook, Twitter, Linked order.
     * An endpoint containing "Linked" gives "LinkedIn". With no match the result is "", so a
     * message would read "posted to " with no channel name.
     */
    private String getSocialMedia(String url) {
        String mSocialMedia = "";
        if (url.contains("Facebook"))
            mSocialMedia = "Facebook";
        else if (url.contains("Twitter"))
            mSocialMedia = "Twitter";
        else if (url.contains("Linked"))
            mSocialMedia = "LinkedIn";
        return mSocialMedia;
    }

    /**
     * The static coordinator is cleared only if it still points at this screen's layout. If a
     * newer instance has already bound its own, that one is left in place.
     */
    @Override
    protected void onDestroy() {
        dismissSoCXOLoader();
        if (mCoordinatorLayout == findViewById(R.id.edit_blurb_cordinator))
            mCoordinatorLayout = null;
        super.onDestroy();
    }

    @Override
    public void onResponse(Object response, int flag, int requestCode) {
        // The loader is dismissed only for a non-null response. Request codes are
        // RequestId.SHARE_SOCIAL_MEDIA share, RequestId.SCHEDULE_SOCIAL_MEDIA schedule,
        // RequestId.FB_SHARE_UPDATE_API Facebook update, RequestId.SHORTEN_URL shorten and
        // RequestId.SCHEDULED_BLURB_STATUS schedule status.
        if (response != null) {
            dismissSoCXOLoader();
            // On success: store the updated blurb, show a toast, then send the next queued
            // channel. When the queue is empty, set IS_POSTED_FROM_EDIT, hand back the blurb and
            // finish. On failure, a message is shown and the chain stops, leaving the screen open.
            if (requestCode == RequestId.SHARE_SOCIAL_MEDIA) {
                ShareBlurbResponse mBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());
                String mEndPoint = mBlurbResponse.getApiEndpoint();
                String mSocialMedia = getSocialMedia(mEndPoint);
                if (mBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    BlurbModel updatedModel = mBlurbResponse.getBlurb();
                    BlurbModel.updateBlurb(this, updatedModel);
                    showToast("Successfully posted to " + mSocialMedia);
                    if (mShareMediaList != null && mShareMediaList.size() > 0)
                        shareTo(mShareMediaList.poll());
                    else {
                        Utilities.setBooleanSharedPreference(this, SharedPreferenceParams.IS_POSTED_FROM_EDIT, true);
                        // The result is set before finish(), so the caller receives RESULT_OK
                        // carrying the blurb from the last channel's reply.
                        returnBlurbModel(updatedModel);
                        finish();
                    }
                } else {
                    showMessage("Oops! Posting this blurb to " + mSocialMedia + " was unsuccessfull. Please try again or contact admin");

                }

            } else if (requestCode == RequestId.SCHEDULE_SOCIAL_MEDIA) {
                ScheduleResponse mBlurbResponse = BlurbHelper.getScheduleResponseFromResponse(response.toString());
                String mEndPoint = mBlurbResponse.getApiEndpoint();
                String mSocialMedia = getSocialMedia(mEndPoint);
                if (mBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    BlurbModel updatedModel = mBlurbResponse.getBlurb();
                    BlurbModel.updateBlurb(this, updatedModel);
                    // Adds one per successful schedule; for example, a stored 2 becomes 3.
                    int mScheduleCount = Utilities.getINtSharedPreference(this, "BLURB_SCHEDULE_COUNTS");
                    mScheduleCount = mScheduleCount + 1;
                    Utilities.setIntSharedPreference(this, "BLURB_SCHEDULE_COUNTS", mScheduleCount);
                    showToast("Your blurb has been scheduled to " + mSocialMedia + ". Check \"Schedules\" to view all");
                    if (mShareMediaList != null && mShareMediaList.size() > 0)
                        shareTo(mShareMediaList.poll());
                    else {
                        Utilities.setBooleanSharedPreference(this, SharedPreferenceParams.IS_POSTED_FROM_EDIT, true);
                        returnBlurbModel(updatedModel);
                        finish();
                    }
                }else{
                    showMessage("Oops! Scheduling this blurb to " + mSocialMedia + " was unsuccessfull");
                }
            } else if (requestCode == RequestId.FB_SHARE_UPDATE_API) {//Facebook
                // This is the reply after the Facebook dialog succeeded. It is handled like
                // request RequestId.SHARE_SOCIAL_MEDIA so the queue continues.
                ShareBlurbResponse mBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());
                String mEndPoint = mBlurbResponse.getApiEndpoint();
                String mSocialMedia = getSocialMedia(mEndPoint);
                if (mBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    BlurbModel updatedModel = mBlurbResponse.getBlurb();
                    BlurbModel.updateBlurb(this, updatedModel);
                    showToast("Successfully posted to " + mSocialMedia);
                    if (mShareMediaList != null && mShareMediaList.size() > 0)
                        shareTo(mShareMediaList.poll());
                    else {
                        Utilities.setBooleanSharedPreference(this, SharedPreferenceParams.IS_POSTED_FROM_EDIT, true);
                        returnBlurbModel(updatedModel);
                        finish();
                    }
                } else {
                    showMessage("Oops! Posting this blurb to " + mSocialMedia + " was unsuccessfull. Please try again or contact admin");

                }

            } else if (requestCode == RequestId.SHORTEN_URL) {
                // A reply without success status does nothing further; the loader has already been
                // dismissed above.
                ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(response.toString());
                if (shortenUrlResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    String mContent = shortenUrlResponse.getShortenUrl();
                    //Share to Facebook
                    callFbShareApi(this.model, mContent, BlurbHelper.STR_FACEBOOK);

                }
            } else if (requestCode == RequestId.SCHEDULED_BLURB_STATUS) {
                GetBlurbsReponse mModel = BlurbHelper.getBlurbResponseModel(response.toString());
                // Each returned blurb is written back through updateBlurbForSchedules. An empty or
                // null list changes nothing.
                if (mModel.getStatus() == ApiStatus.SUCCESS.intValue()) {//update
                    List<BlurbModel> blurbModel = mModel.getBlurbs();
                    if (blurbModel != null && blurbModel.size() > 0) {
                        for (int i = 0; i < blurbModel.size(); i++) {
                            BlurbModel.updateBlurbForSchedules(this, blurbModel.get(i));

                        }
                    }
                }
            }


        }
    }

    /**
     * Puts the blurb under the key "blurbModel" in the result intent for the calling activity.
     */
    private void returnBlurbModel(BlurbModel blurbModel) {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putSerializable("blurbModel", blurbModel);
        intent.putExtras(args);
        setResult(RESULT_OK, intent);
    }

    /**
     * Checking isShowing means a call when no loader is visible does nothing.
     */
    private void dismissSoCXOLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Forwarding to callbackManager is what triggers the Facebook dialog's onSuccess, onCancel or
     * onError. It relies on callbackManager having been created in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
