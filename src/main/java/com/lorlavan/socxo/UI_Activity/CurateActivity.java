/*
 * Lets a logged-in user turn content shared into the app into a suggested post. Shared text is
 * scanned for URLs and a link preview is fetched in the background, a shared image is attached and
 * sent Base64-encoded, and a shared video is copied and handed to UploadService. onCreate checks
 * login and a feature flag from shared preferences, binds the views, then processes the incoming
 * share intent, or leaves it to the storage-permission callback. The visibility of the preview
 * card, the editor and the video view, together with isPreviewVisible and isImageAttached, decides
 * what handleCreateClick submits. The link or image submission result arrives through onResponse
 * or onErrorResponse, and a modal loader covers each request.
 */
package com.lorlavan.socxo.UI_Activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebService;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebServiceFactory;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.BlurbPreviewModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.Response;
import com.lorlavan.coremodule.model.TenantSettingsModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.Youtube.UploadService;
import com.lorlavan.socxo.utility.Base64Custom;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.ImageViewerPopup;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

/**
 * All buttons route through onClick, and this instance is registered with the NetworkManager
 * singleton so submission results arrive in onResponse and onErrorResponse.
 */
public class CurateActivity extends BaseActivity implements View.OnClickListener, NetworkManager.OnNetWorkListener {

    /**
     * A new task is created for every URL token found by previewUrl, because an AsyncTask can be
     * executed only once.
     */
    PreviewAsync mPreviewAsync;
    NetworkManager mNetworkManager;
    /**
     * Decoded from the attached file in setImageFromFilePath; handleCreateClick compresses it to
     * JPEG at quality 100 and Base64-encodes it into the blurb model.
     */
    Bitmap preview_bitmap;
    SimpleDraweeView imPreviewImage;
    TextView btnCreate;
    /**
     * Request code for the category picker; onActivityResult matches it to read the chosen
     * category id and name.
     */
    protected static final int CATEGORY_INTENT_CALLED = 109;
    TextView tvCategoryName;
    ImageView btnCurate, btnPreviewClose, btnCategoryListing, btnVideo, btnCamera;
    TextView tvPreviewTitle, tvPreviewDescription;
    RelativeLayout rlPreviewContent;
    ProgressBar previewProgress;
    private SoCXOLoader loader;
    private SimpleDraweeView ivAttachedImage;
    CardView previewParent;
    private EditText etContent;
    private BlurbPreviewModel blurbPreviewModel;
    /**
     * Gates previewUrl. setPreview sets it false once a preview is shown, so further Enter or
     * Space presses don't fetch again; closePreview, or Enter on an empty editor, sets it true
     * again.
     */
    private boolean isAutoUrlFindOpen = true;
    /**
     * Chooses the submission path in handleCreateClick: true sends the link or image model, false
     * sends plain text unless the video view is showing.
     */
    private boolean isPreviewVisible = false;
    /**
     * Set by showAttachedImage and cleared by closePreview; while it is true, handleCreateClick
     * builds a fresh model holding the encoded bitmap.
     */
    private boolean isImageAttached = false;
    /**
     * Starts true and is only ever set to false, by handleSubmitBlurb; handleCreateAPI reads it to
     * pick the snackbar text.
     */
    private boolean isSubmitSucess = true;
    private Toolbar toolbar;
    private Uri imageUri;
    private String categoryName;
    /**
     * Stays null until a category is picked, and is passed as it is to submitBlurbToSoCXO.
     */
    private String categoryId;


    // ================================  FIREBASE ======================================

    private static  final  String PAGE_NAME = "curate_page";
    /**
     * Assigned in initalizeFirebaseInstance during onCreate; the static post methods dereference
     * it, so they need an instance to have run onCreate first.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    //================ Needed Objects For Video Upload =======================================
    private CardView videoPreviewParent;
    /**
     * Its visibility serves as the video-mode flag read by isValidBlurb and handleCreateClick:
     * playvideo makes it visible, and bindViews and closePreview hide it.
     */
    private VideoView videoPreview;
    private EditText Video_title, Video_description;
    /**
     * Set by playvideo to the shared stream URI; uploadVideoCopy reads it together with exten to
     * make a local copy.
     */
    private Uri Videouri;
    /**
     * Local path of the shared video; handleCreateClick takes the part after the last dot of its
     * last path segment as exten.
     */
    private String videoFilepathwithExt;
    private Uri Videofileuri;
    String videotitle;
    String videodesc;
    String exten = null;
    private ProgressDialog mProgressDialog;
    private MediaController mediaControls;
    private ImageView Video_close_btn;

    //==========================================================================

    private final static int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Code 1 guards the video copy-and-upload, code 2 guards processing of the share intent;
     * onRequestPermissionsResult replays the matching step when permission is granted.
     */
    private final static int REQUEST_EXTERNAL_STORAGE_SUGGESTED = 2;
    /**
     * Static, and set only on the logged-in, feature-enabled path of onCreate. The static
     * showMessage draws its snackbar on whichever instance set it last, until it is destroyed.
     */
    private static CoordinatorLayout rootLayout;

    /**
     * Steps run in a fixed order: the content view, crash reporting and analytics first, then the
     * network listener, and only then the login and feature-flag gates. The views are bound only
     * when both gates pass; on either failure a toast is shown and the activity finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
        setContentView(R.layout.activity_curate_blurb);
        Fabric.with(this, new Crashlytics());
        initalizeFirebaseInstance();
        // Registers this activity as the singleton's listener, so the callbacks for requests made
        // with mNetworkManager come back here.
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        if (Utilities.isLoggedIn(CurateActivity.this)) {
            boolean isCoCreationEnabled = checkContenCocreationIsEnabled();
            if (isCoCreationEnabled) {
                loader = new SoCXOLoader(this);
                final Intent intent = getIntent();
                ScrollView scrollView = (ScrollView) this.findViewById(R.id.scroll);
                // Disables the scroll container and keeps the soft keyboard hidden when the screen
                // opens.
                scrollView.setEnabled(false);
                this.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // Set before handleSendText runs, so that messages shown while processing the
                // share intent have a layout to attach their snackbar to.
                rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
                bindViews();
                // Needs bindViews to have run first, because it uses videoPreview.
                initializeVideoControls();
                bindToolbarAsActionBar();
                setEditTextListener();
                postPageLoadAnalytics(PAGE_NAME);
                // When this returns false, the intent is processed instead from
                // onRequestPermissionsResult under the same request code, once permission is
                // granted.
                if (Utilities.verifyStoragePermissions(this, REQUEST_EXTERNAL_STORAGE_SUGGESTED)) {
                    handleSendText(intent);
                }
            } else {
                Toast.makeText(CurateActivity.this, "Content Suggestion feature is disabled for your instance . " +
                        "Contact Admin for more details.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(CurateActivity.this, "You are not logged in. Please login and try again.", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed so that the discard prompt applies
            // to it as well.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Copies the tenant domain, user id and profile name from shared preferences into analytics
     * user properties, using an empty string when a value is missing. A stored user id of 0 counts
     * as missing, and a stored id of 42 is sent as "42".
     */
    private void initalizeFirebaseInstance(){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        String domainName = "";
        if(Utilities.getStringSharedPreference(this,Constants.SHARED_PREF_DOMAIN_NAME) !=null){
            domainName = Utilities.getStringSharedPreference(this,Constants.SHARED_PREF_DOMAIN_NAME);
            mFirebaseAnalytics.setUserProperty(Constants.TENANT_ID, domainName);
        }else{
            mFirebaseAnalytics.setUserProperty(Constants.TENANT_ID, "");
        }

        if(Utilities.getINtSharedPreference(this,"USER_ID") !=0){
            int userId = Utilities.getINtSharedPreference(this,"USER_ID") ;
            String userIdString = String.valueOf(userId);
            mFirebaseAnalytics.setUserProperty(Constants.USER_ID, userIdString);
        }else{
            mFirebaseAnalytics.setUserProperty(Constants.USER_ID, "");
        }

        if(Utilities.getStringSharedPreference(this,"profile_name") !=null){
            String userName = Utilities.getStringSharedPreference(this,"profile_name") ;
            mFirebaseAnalytics.setUserProperty(Constants.USER_NAME, userName);
        }else{
            mFirebaseAnalytics.setUserProperty(Constants.USER_NAME, "");
        }

    }

    /**
     * Logs a page-load event with the page name; requires mFirebaseAnalytics to be set.
     */
    public static void postPageLoadAnalytics(String pageName){
        Bundle bundle = new Bundle();
        bundle.putString(Constants.PAGE_NAME,pageName);
        mFirebaseAnalytics.logEvent(Constants.PAGE_LOAD,bundle);
    }

    /**
     * Logs a button-click event carrying both the page name and the button name.
     */
    public static void postButtonClickAnalytics(String pageName, String buttonName){
        Bundle bundle = new Bundle();
        bundle.putString(Constants.PAGE_NAME,pageName);
        bundle.putString(Constants.BUTTON_NAME,buttonName);
        mFirebaseAnalytics.logEvent(Constants.BUTTON_CLICK,bundle);
    }

    /**
     * Same as postButtonClickAnalytics, plus one caller-chosen key/value pair, logged under a
     * separate event name.
     */
    public static void postButtonClickAnalyticsWithExtraParam(String pageName, String buttonName, String paramKey, String paramValue){
        Bundle bundle = new Bundle();
        bundle.putString(Constants.PAGE_NAME,pageName);
        bundle.putString(Constants.BUTTON_NAME,buttonName);
        bundle.putString(paramKey,paramValue);
        mFirebaseAnalytics.logEvent(Constants.BUTTON_CLICK_WITH_PARAMS,bundle);
    }

    private boolean checkContenCocreationIsEnabled() {
        return Utilities.getBooleanSharedPreference(this,"is_content_cocreation_enabled");
    }

    /**
     * Reuses an existing controller if one is present; playvideo always creates a new one and
     * attaches it.
     */
    public void initializeVideoControls() {
        if (mediaControls == null) {
            mediaControls = new MediaController(CurateActivity.this);

        }
        videoPreview.setMediaController(mediaControls);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks the write-storage permission by name, for either the calling process or this one.
     */
    private boolean checkWriteExternalPermission() {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        return (checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * When the editor is visible it prompts if there is typed text or a visible preview card. In
     * video mode the editor is hidden, so only the preview card's visibility matters. In every
     * other case the normal back navigation runs.
     */
    @Override
    public void onBackPressed() {

        if (etContent.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(etContent.getText().toString())) {
                UiAlertUtility.showAlert(CurateActivity.this, "Discard ?", "Are you sure, you want to discard this blurb");
            } else if (previewParent.getVisibility() == View.VISIBLE) {
                UiAlertUtility.showAlert(CurateActivity.this, "Discard ?", "Are you sure, you want to discard this blurb");
            } else {
                super.onBackPressed();
            }
        } else {
            if (previewParent.getVisibility() == View.VISIBLE) {
                UiAlertUtility.showAlert(CurateActivity.this, "Discard ?", "Are you sure, you want to discard this blurb");
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * EXTRA_TEXT goes to previewUrl, and EXTRA_STREAM is resolved to a local path and routed by
     * MIME type or extension. For example, type "video/mp4" takes the video branch, a path ending
     * ".MKV" is rejected, and "image/jpeg" with ".jpg" is attached as an image.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        String imagePath = null;
        if (sharedText != null) {
            previewUrl(sharedText);
        }
        // This local variable hides the imageUri field, which only setImageFromFilePath assigns.
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        String mimeType = "";
        if (intent.getType() != null)
            mimeType = intent.getType();
        if (imageUri != null) {

            if (imageUri.toString().startsWith("file:///")) {
                imagePath = imageUri.getPath();
            } else if (imageUri.toString().startsWith("content"))
                imagePath = Utilities.getStringPathFromURIForCurate(imageUri, CurateActivity.this);

            if (imagePath == null) {

                showMessage("File not available locally");
            } else {
                // The MIME type and the path are both lowercased and matched by substring, so any
                // one hit is enough. A path such as "/x/a.mp4.jpg" would match ".mp4" and be
                // treated as a video.
                if(mimeType.toLowerCase().contains("mp4") || imagePath.toLowerCase().contains(".mp4")  || mimeType.toLowerCase().contains("3gp") || imagePath.toLowerCase().contains(".3gp")
                        || mimeType.toLowerCase().contains("flv") || imagePath.toLowerCase().contains(".flv")
                        || mimeType.toLowerCase().contains("wmv") || imagePath.toLowerCase().contains(".wmv")) {
                    // Reads the tenant settings JSON; video is accepted only when at least one
                    // account is listed there.
                    String appSettings = ProfileModel.getAppSettingsString(CurateActivity.this);
                    TenantSettingsModel appSettingsModel = new Gson().fromJson(appSettings, TenantSettingsModel.class);
                    int size = appSettingsModel.getYouTubeAccounts().size();
                    if (size > 0) {
                        videoFilepathwithExt = imagePath;
                        playvideo(imageUri);
                    } else {
                        showMessage("Oops!! Video upload is currently disabled for you, please contact your Admin to turn this feature on.");
                    }
                }
                else if(mimeType.toLowerCase().contains("mkv") || imagePath.toLowerCase().contains(".mkv")) {
                    showMessage("SOCXO does not support this video format.");
                }
                else {
                    setImageFromFilePath(imagePath);
                }
            }

        }
    }

    /**
     * Ignores anything that is not RESULT_OK. For a category result it keeps whatever id was
     * returned, and shows the name label only when the name is non-empty.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CATEGORY_INTENT_CALLED) {
            Bundle categoryBundle = data.getExtras();
            categoryId = categoryBundle.getString("categoryId");
            categoryName = categoryBundle.getString("categoryName");
            if (categoryName != null && !categoryName.isEmpty()) {
                if (tvCategoryName.getVisibility() == View.GONE)
                    tvCategoryName.setVisibility(View.VISIBLE);
                tvCategoryName.setText(categoryName);
            } else {
                if (tvCategoryName.getVisibility() == View.VISIBLE)
                    tvCategoryName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. Code 1 resumes the video copy-and-upload, code 2
        // re-reads the launching intent, and other codes go to the superclass.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    uploadVideoCopy();

                } else {
                    Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_EXTERNAL_STORAGE_SUGGESTED:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSendText(getIntent());
                } else {
                    Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * A hardware Enter or Space key sends the editor's whole text to previewUrl, while an empty
     * editor just re-enables URL detection. Returning false lets the editor still handle the key.
     */
    private void setEditTextListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // IME actions arrive without a key event
                if (event == null) {
                    return false;
                }
                LogPassingClass.LogErrorMessageTobeDisplayed("Key Code before", event.getKeyCode() + "");
                if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || (event.getKeyCode() == KeyEvent.KEYCODE_SPACE)) {

                    LogPassingClass.LogErrorMessageTobeDisplayed("Key Code", event.getKeyCode() + "");

                    if (v.getText().toString().length() != 0)
                        previewUrl(v.getText().toString());
                    else isAutoUrlFindOpen = true;


                }

                return false;
            }
        });
    }

    private void previewUrl(String url) {

        if (isAutoUrlFindOpen) {
            String delims = "\\s+";
            String[] tokens = url.split(delims);

            for (int i = 0; i < tokens.length; i++) {
                if (URLUtil.isValidUrl(tokens[i])) {
                    if (!Utilities.isNetworkAvailable(CurateActivity.this)) {
                        Utilities.showShortMessage(CurateActivity.this, "Please check your internet connection and try again.");
                        return;
                    } else {
                        String encodedUrl = null;
                        mPreviewAsync = new PreviewAsync();
                        try {
                            encodedUrl = URLEncoder.encode(tokens[i], "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The loader is shown only if it isn't already up, so several URL tokens
                        // share one loader, which onPostExecute dismisses.
                        if (loader != null && !loader.isShowing()) {
                            loader.show();
                        }
                        mPreviewAsync.execute(encodedUrl);
                    }
                } else {
                    etContent.setText(url + "");
                    etContent.setSelection(url.length());
                }
            }
        }


    }

    /**
     * This local toolbar hides the field of the same name, which stays unassigned; the up arrow is
     * enabled only when an action bar exists.
     */
    private void bindToolbarAsActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Static so it can be called without an instance reference; when no layout is bound it returns
     * without showing anything.
     */
    public static void showMessage(String message) {
        if (rootLayout == null) {
            return;
        }
        UiAlertUtility.showSnackBar(message, rootLayout);
    }

    /**
     * Clears the static layout only if it still belongs to this instance, so a newer instance that
     * has replaced it keeps its own.
     */
    @Override
    protected void onDestroy() {
        if (rootLayout == findViewById(R.id.root_layout)) {
            rootLayout = null;
        }
        super.onDestroy();
    }

    // ============================Progress Dialog=========================================================================================
    @Override
    protected void showProgressDialog(String title) {
        // mProgressDialog exists only after bindViews, so both show variants do nothing before
        // then.
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(title);
            mProgressDialog.show();
        }
    }

    @Override
    protected void dismissProgressDialog() {
        // Dismisses only a dialog that is actually showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.show();
        }
    }
    //====================================================================================================================================================


    //===============================VIEW BINDINGS=============================================================================================================
    private void bindViews() {

        // Also creates the progress dialog and registers click handlers for the preview close,
        // create, curate, category and video close buttons.
        etContent = (EditText) findViewById(R.id.et_created_content);
        tvCategoryName = (TextView) findViewById(R.id.tv_category);
        mProgressDialog = new ProgressDialog(this);
        previewParent = (CardView) findViewById(R.id.cell_layout);
        btnPreviewClose = (ImageView) findViewById(R.id.close_preview);
        btnPreviewClose.setOnClickListener(this);
        tvPreviewTitle = (TextView) findViewById(R.id.blurb_title);
        tvPreviewDescription = (TextView) findViewById(R.id.blurb_description);
        imPreviewImage = (SimpleDraweeView) findViewById(R.id.preview_image);
        rlPreviewContent = (RelativeLayout) findViewById(R.id.rl_preview_content);
        previewProgress = (ProgressBar) findViewById(R.id.preview_progress);
        ivAttachedImage = (SimpleDraweeView) findViewById(R.id.attached_image);
        btnCreate = (TextView) findViewById(R.id.create);
        btnCreate.setOnClickListener(this);
        btnCurate = (ImageView) findViewById(R.id.curate);
        btnCurate.setOnClickListener(this);
        btnCamera = (ImageView) findViewById(R.id.choose_from_gallery);
        // The gallery and video buttons are hidden, so images and videos reach this screen only
        // through the share intent.
        btnCamera.setVisibility(View.GONE);
        btnVideo = (ImageView) findViewById(R.id.video);
        btnVideo.setVisibility(View.GONE);
        btnCategoryListing = (ImageView) findViewById(R.id.category);
        btnCategoryListing.setOnClickListener(this);
        Video_title = (EditText) findViewById(R.id.video_title);
        Video_description = (EditText) findViewById(R.id.video_description);
        videoPreviewParent = (CardView) findViewById(R.id.video_layout);
        videoPreview = (VideoView) findViewById(R.id.videoview);
        // Hidden at start, which leaves the screen out of video mode until playvideo runs.
        videoPreview.setVisibility(View.GONE);
        Video_close_btn = (ImageView) findViewById(R.id.video_close_preview);
        Video_close_btn.setOnClickListener(this);
    }

    /**
     * The create and curate buttons behave the same way, and the two close buttons both reset the
     * screen through closePreview.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.close_preview:
                closePreview();
                isPreviewVisible = false;
                break;

            case R.id.video_close_preview:
                closePreview();
                isPreviewVisible = false;
                break;

            case R.id.category:
                showCategoryListing();
                break;

            case R.id.create:
                if (!Utilities.isNetworkAvailable(CurateActivity.this)) {
                    v.setEnabled(true);
                    showMessage("Please check your internet connection and try again.");
                }
                else if (isValidBlurb()) {

                    // The button is disabled before submitting, so a second tap can't start
                    // another request while this one runs.
                    v.setEnabled(false);
                    handleCreateClick();
                }
                break;

            // This click listener is registered only by setImageFromFilePath, once an image is
            // attached.
            case R.id.attached_image:
                showFullSizeImage();
                break;
            case R.id.curate:
                if (!Utilities.isNetworkAvailable(CurateActivity.this)) {
                    v.setEnabled(true);
                    showMessage("Please check your internet connection and try again.");
                }
                else if (isValidBlurb()) {
                    v.setEnabled(false);
                    handleCreateClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The result returns through onActivityResult under CATEGORY_INTENT_CALLED.
     */
    private void showCategoryListing() {
        Intent categoryIntent = new Intent(CurateActivity.this, CategoryListing.class);
        startActivityForResult(categoryIntent, CATEGORY_INTENT_CALLED);
    }

    private void showFullSizeImage() {

        Bundle outState = new Bundle();
        outState.putString("IMAGE_URL_KEY", "");
        outState.putString("IMAGE_URL_KEY", imageUri.toString());

        FragmentManager fm = getFragmentManager();
        ImageViewerPopup imageViewerPopup = ImageViewerPopup.newInstance(outState);
        imageViewerPopup.show(fm, "ImageViewerPopup");
    }

    /**
     * The attached flag is set first, so a later handleCreateClick knows to encode the bitmap; the
     * preview's link content and spinner are then hidden.
     */
    private void showAttachedImage() {
        isImageAttached = true;
        showPreview();
        showImageParent();
    }

    private void showImageParent() {
        ivAttachedImage.setVisibility(View.VISIBLE);
        rlPreviewContent.setVisibility(View.GONE);
        previewProgress.setVisibility(View.GONE);
    }

    /**
     * The feature flag, network and blurb validity are checked again here. A link or image blurb
     * is submitted while a preview is visible, and plain text otherwise. A video is uploaded
     * separately when the video view is showing.
     */
    private void handleCreateClick() {
        boolean isCoCreationEnabled = checkContenCocreationIsEnabled();
        if (isCoCreationEnabled) {
            if (!Utilities.isNetworkAvailable(CurateActivity.this)) {
                Utilities.showShortMessage(CurateActivity.this, "Please check your internet connection and try again.");
            } else if (isValidBlurb()) {
                String name = "";
                if(Utilities.isStringNotNullOrEmpty(categoryName)) {
                    name = categoryName;
                    // Analytics carries the category name only when one has been chosen.
                    postButtonClickAnalyticsWithExtraParam(PAGE_NAME, Constants.CURATE_BLURB_BUTTON,Constants.CATEGORY_NAME,name);
                }
                else
                    postButtonClickAnalytics(PAGE_NAME, Constants.CURATE_BLURB_BUTTON);
                if (isPreviewVisible) {
                    // For an image, a fresh model replaces any link preview; if the bitmap failed
                    // to decode, the model is sent without image data.
                    if (isImageAttached) {
                        blurbPreviewModel = new BlurbPreviewModel();

                        if (preview_bitmap != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            preview_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] imageData = stream.toByteArray();
                            String encodedImage = Base64Custom.encode(imageData);
                            LogPassingClass.LogErrorMessageTobeDisplayed("BASE64", encodedImage);
                            blurbPreviewModel.setB64ImageString(encodedImage);
                        }

                    }

                    // Adds the typed comment to whichever model is present: the image model or the
                    // fetched link preview.
                    if (etContent != null)
                        if (blurbPreviewModel != null)
                            blurbPreviewModel.setmBlurbUserComment(etContent.getText().toString());

                    callCreateAPI();
                } else if (videoPreview.getVisibility() != View.VISIBLE) {
                    blurbPreviewModel = new BlurbPreviewModel();
                    blurbPreviewModel.setmBlurbUserComment(etContent.getText().toString());
                    callCreateAPI();
                }

                if (videoPreview.getVisibility() == View.VISIBLE) {
                    videotitle = Video_title.getText().toString();
                    videodesc = Video_description.getText().toString();
                    // With a path such as "/sdcard/DCIM/clip.final.mp4", the last segment
                    // "clip.final.mp4" gives "mp4"; a name without a dot gives the whole name.
                    String readimage[] = videoFilepathwithExt.split("/");
                    String extension[] = readimage[readimage.length - 1].split("\\.");
                    exten = extension[extension.length - 1];


                    // When permission isn't granted yet, the REQUEST_EXTERNAL_STORAGE branch of
                    // onRequestPermissionsResult calls uploadVideoCopy once it is granted.
                    if (Utilities.verifyStoragePermissions(this)) {
                        uploadVideoCopy();
                    }
                }
            }
        }
        else
        {
            Toast.makeText(CurateActivity.this, "Content Suggestion feature is disabled for your instance . " +
                    "Contact Admin for more details", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Copies the shared video (Videouri, exten) once and uploads the copy, or, when it can't be
     * copied, says so and closes the screen.
     */
    private void uploadVideoCopy() {
        // The helper is given the stream URI and the extension, and a null or empty result is
        // treated as a failed copy.
        String realPath = Utilities.getRealPathFromURI(CurateActivity.this, Videouri, exten);
        if (realPath == null || realPath.isEmpty()) {
            Toast.makeText(CurateActivity.this, "Unable to share this video. Please try again later.", Toast.LENGTH_LONG).show();
            finish();
        } else {
            Videofileuri = Uri.parse(realPath);
            UploadVideotoYouTube(Videofileuri);
        }
    }

    /**
     * Starts UploadService with the file URI as data, the app settings JSON under "accountName",
     * the title and the description, and grants it read access to the URI. The activity then
     * finishes while the service carries on.
     */
    private void UploadVideotoYouTube(Uri videouri) {
        Intent uploadService = new Intent(CurateActivity.this, UploadService.class);
        uploadService.setData(videouri);
        uploadService.putExtra("accountName", ProfileModel.getAppSettingsString(CurateActivity.this));
        uploadService.putExtra(Constants.VIDEO_TITLE, videotitle);
        uploadService.putExtra(Constants.VIDEO_DESC, videodesc);
        uploadService.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startService(uploadService);
        finish();


    }

    /**
     * Runs just before finish in onResponse; it dismisses the loader and picks the message
     * according to isSubmitSucess.
     */
    private void handleCreateAPI() {
        loader.dismiss();
        if (isSubmitSucess)
            showMessage("Blurb has been successfully created!!");
        else
            showMessage("Please try again!!!");
    }

    /**
     * The loader cannot be cancelled until onResponse or onErrorResponse dismisses it. The request
     * code RequestId.CREATE_BLURB_SOCXO passed below is the one onResponse matches.
     */
    private void callCreateAPI() {
        loader.setMessage("Creating..");
        loader.setCancelable(false);
        loader.show();
        SoCXOVolleyService volleyService = SoCXOVolleyFactory.getService(CurateActivity.this);
        // The stored access token goes with the model and the selected categoryId.
        String accessToken = ProfileModel.getAccessToken(CurateActivity.this);
        try {
            volleyService.submitBlurbToSoCXO(accessToken, blurbPreviewModel, categoryId, false, false, RequestId.CREATE_BLURB_SOCXO, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text mode needs text unless an image is attached, and video mode (where the editor is
     * hidden) needs a title. For example, an empty editor with a visible attached image passes.
     */
    private boolean isValidBlurb() {
        if (etContent.getVisibility() == View.VISIBLE && ivAttachedImage.getVisibility() != View.VISIBLE && TextUtils.isEmpty(etContent.getText())) {
            showMessage("Content cannot be empty!!");
            return false;
        } else if (videoPreview.getVisibility() == View.VISIBLE && TextUtils.isEmpty(Video_title.getText())) {
            showMessage("Video title cannot be empty");
            return false;
        }
        return true;
    }

    /**
     * Runs from PreviewAsync.onPreExecute: it marks the preview visible, hides the keyboard and
     * shows only the spinner inside the card.
     */
    private void showPreviewLoading() {
        isPreviewVisible = true;
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        previewParent.setVisibility(View.VISIBLE);
        previewProgress.setVisibility(View.VISIBLE);
        rlPreviewContent.setVisibility(View.GONE);
        ivAttachedImage.setVisibility(View.GONE);
    }

    /**
     * Clears the preview flag while the card stays visible; setPreview sets it true again when a
     * result arrives.
     */
    private void closePreviewLoading() {
        isPreviewVisible = false;
        previewProgress.setVisibility(View.GONE);
        rlPreviewContent.setVisibility(View.VISIBLE);
        ivAttachedImage.setVisibility(View.GONE);
    }

    /**
     * Shows the card and hides the keyboard, leaving the choice of what is inside the card to the
     * caller.
     */
    private void showPreview() {
        previewParent.setVisibility(View.VISIBLE);
        isPreviewVisible = true;
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }


    /**
     * Resets everything back to text mode: it drops the model, re-enables URL detection, clears
     * both the image and the preview flags, hides the card and the video, detaches the media
     * controller and shows the editor again.
     */
    public void closePreview() {
        blurbPreviewModel = null;
        isPreviewVisible = false;
        isAutoUrlFindOpen = true;

        if (isImageAttached) {
            isImageAttached = false;

        }
        previewParent.setVisibility(View.GONE);
        rlPreviewContent.setVisibility(View.GONE);
        ivAttachedImage.setVisibility(View.GONE);
        videoPreviewParent.setVisibility(View.GONE);
        videoPreview.setMediaController(null);
        videoPreview.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the title, the description and the remote image of the fetched preview, and turns off
     * URL detection until the preview is closed.
     */
    private void setPreview(BlurbPreviewModel model) {
        isAutoUrlFindOpen = false;
        isPreviewVisible = true;
        rlPreviewContent.setVisibility(View.VISIBLE);
        ivAttachedImage.setVisibility(View.GONE);
        UIDataBindHelper.setTextViewText(model.getBlurbTitle(), tvPreviewTitle);
        UIDataBindHelper.setTextViewText(model.getBlurbDescription(), tvPreviewDescription);
        UIDataBindHelper.setFrescoImage(model.getmBlurbImageUrl(), imPreviewImage);
    }

    //================Preview Api Calling==============================================================================================================================
    private class PreviewAsync extends AsyncTask<String, Void, Response<BlurbPreviewModel>> {
        /**
         * Runs on the UI thread before doInBackground, so the card's spinner appears before the
         * request starts.
         */
        @Override
        protected void onPreExecute() {
            showPreviewLoading();
            super.onPreExecute();
        }

        /**
         * The loader and the spinner are removed first. A success status with a result shows the
         * preview, any other status closes it with a "no preview" message, and a null response
         * closes it with a server-error message.
         */
        @Override
        protected void onPostExecute(Response<BlurbPreviewModel> blurbPrevirModel) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            closePreviewLoading();
            if (blurbPrevirModel != null) {
                if (blurbPrevirModel.getServerCode() == ApiStatus.SUCCESS.intValue()) {
                    blurbPreviewModel = new BlurbPreviewModel();
                    blurbPreviewModel = blurbPrevirModel.getResult();
                    if (blurbPreviewModel != null) {
                        // Makes the second preview content container visible before the text and
                        // the image are filled in.
                        findViewById(R.id.rl_preview_content_new).setVisibility(View.VISIBLE);
                        setPreview(blurbPreviewModel);
                    }
                } else {
                    closePreview();
                    showMessage("Oops,No preview found! Please try again.");
                }
            } else {
                closePreview();
                showMessage("Yikes,Something went wrong with server, please try again after some time.");
            }
            super.onPostExecute(blurbPrevirModel);
        }

        /**
         * Runs off the UI thread. On any exception, the empty Response created here carries the
         * throwable and is returned, so onPostExecute gets a non-null response and reads its
         * server code.
         */
        @Override
        protected Response<BlurbPreviewModel> doInBackground(String... url) {
            String strUrl = url[0];
            Response<BlurbPreviewModel> blurbPreviewModelResponse = new Response<>();
            SoCXOWebService soCXOWebService = SoCXOWebServiceFactory.getService(CurateActivity.this);
            try {
                blurbPreviewModelResponse = soCXOWebService.getBlurbsPreview(strUrl, ProfileModel.getAccessToken(CurateActivity.this));

            } catch (IOException e) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                showMessage("Oops,No preview found! Please try again.");
                blurbPreviewModelResponse.setThrowable(e);
            } catch (JSONException e) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                showMessage("Oops,No preview found! Please try again.");
                blurbPreviewModelResponse.setThrowable(e);
            } catch (Exception e) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                showMessage("Oops,No preview found! Please try again.");
                blurbPreviewModelResponse.setThrowable(e);
            }
            return blurbPreviewModelResponse;
        }
    }

    /**
     * Dismisses the loader and logs the error, then acts on the HTTP status: 409 reports a
     * duplicate URL, 500 a server problem, and 401 logs the user out. Other statuses, or no
     * response body, are only logged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        loader.dismiss();
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + error);
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            LogPassingClass.LogErrorMessageTobeDisplayed("Create Error Code", "" + networkResponse.statusCode);
            if (networkResponse.statusCode == 409) {
                showMessage("The blurb with same url already exists");
            } else if (networkResponse.statusCode == 500) {
                showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            } else if (networkResponse.statusCode == 401) {
                Utilities.doLogout(CurateActivity.this);
            }
        }
    }

    /**
     * For the create request it records the status, shows the outcome and finishes the activity,
     * whatever the status. Parsing errors only dismiss the loader, and responses to other requests
     * do the same.
     */
    @Override
    public void onResponse(Object response, int requestType, int accessCode) throws IOException, JSONException {
        // RequestId.CREATE_BLURB_SOCXO is the request code passed to submitBlurbToSoCXO
        if (accessCode == RequestId.CREATE_BLURB_SOCXO) {
            try {
                handleSubmitBlurb(CommonHelper.getCommonResponse(response.toString()).getStatus());
                handleCreateAPI();
                finish();
            } catch (Exception e) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
            }
        } else {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
        }
    }

    /**
     * A success status leaves isSubmitSucess untouched; status 1012 gets its own message, and both
     * failure branches set the flag to false.
     */
    private void handleSubmitBlurb(Integer status) {
        if (status.intValue() != ApiStatus.SUCCESS.intValue()) {
            if (status.intValue() == 1012) {
                isSubmitSucess = false;
                showMessage("Oops!! Suggest to SoCXO not available for your account. Contact SoCXO admin.");
            } else {
                showMessage("Oops, Submiting for approval was failed!! Please try again.");
                isSubmitSucess = false;
            }
        }
    }
    //====================================================================================================================


    public void setImageFromFilePath(String mImagePath) {
        if (!mImagePath.equalsIgnoreCase("") && mImagePath != null) {
            File imageFile = new File(mImagePath);
            if (imageFile.exists()) {
                Uri uri = Uri.parse("file://" + imageFile.getAbsolutePath());
                preview_bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
                showAttachedImage();
                imageUri = uri;
                videoPreviewParent.setVisibility(View.GONE);
                previewParent.setVisibility(View.VISIBLE);
                ivAttachedImage.setVisibility(View.VISIBLE);
                ivAttachedImage.setImageURI(imageRequest.getSourceUri());
                ivAttachedImage.setOnClickListener(this);

            }
        }
    }

    /**
     * Switches the screen to video mode by hiding the preview card and the editor and showing the
     * video view with a new controller. It stores the URI for uploadVideoCopy and starts playback
     * once the player is prepared; exceptions are only printed.
     */
    public void playvideo(final Uri imageUri) {
        try {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            previewParent.setVisibility(View.GONE);
            mediaControls = new MediaController(CurateActivity.this);
            etContent.setVisibility(View.GONE);
            videoPreview.setMediaController(mediaControls);
            videoPreview.setVideoURI(imageUri);
            videoPreviewParent.setVisibility(View.VISIBLE);
            videoPreview.setVisibility(View.VISIBLE);
            rlPreviewContent.setVisibility(View.VISIBLE);
            Videouri = imageUri;
            videoPreview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    videoPreview.start();
                }
            });

        } catch (Exception e) {
            System.out.println("Video Play Error :" + e.getMessage());
        }

    }
}
