/*
 * Shows the device apps a blurb can be shared to, and shares it once the server returns a
 * shortened link for it. The provider grid is built from the saved app intent response, minus
 * providers 1, 2 and 3, and two cards offer "other apps" and "copy link". Each choice first stores
 * the target in provider (and providerModel for grid taps) and then requests the shortened URL.
 * The Volley callback reads those fields in shareLinkToIntentApps to pick the action, so they must
 * be set before the request starts. Gmail skips the request and opens the ShareByEmail screen,
 * while the per-app and sheet paths post a share-tracking call before launching the target.
 */
package com.lorlavan.socxo.UI_Activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.ResponseModel.AppIntent.Provider;
import com.lorlavan.coremodule.ResponseModel.Others.ShortenUrlResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.AppIntentListAdapter;
import com.lorlavan.socxo.Helper.AppIntentHelper;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.AppIntentListener;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The AppIntents Activity is used to show the list of apps/Applications within
 * the device from which we can share an announcement or discussion.
 * <p/>
 * This class contain all the logic of showing the list of provider APPS,from
 * where we can share the required BLURB as well as it also handle the provider
 * such as copying the Link, and send through Email etc .
 * </>
 */

public class AppIntents extends AppCompatActivity implements NetworkManager.OnNetWorkListener,
        View.OnClickListener, AppIntentListener {

    /**
     * Created only when a saved app intent response exists; holds the filtered providers shown in
     * the three-column grid.
     */
    private AppIntentListAdapter adapter;

    /**
     * Read from the launching intent in onCreate, then sent with the shorten and share-tracking
     * requests and handed to the email screen; may be null (see getBlurbModel).
     */
    private BlurbModel blurbModel;

    private RecyclerView rvAppIntentList;

    private CoordinatorLayout clAppIntent;

    /**
     * Fetched and re-registered in onResume as well as onCreate, so that request callbacks passed
     * this manager are delivered to this screen again after returning from another screen.
     */
    private NetworkManager mNetworkManager;

    private SoCXOLoader loader;

    public static String TAG = "AppIntent";

    private CardView cvShareToOther, cvCopy;

    /**
     * Static, so it refers to the sheet of the most recently bound AppIntents screen; onDestroy
     * clears it only when it belongs to the instance being destroyed.
     */
    public static BottomSheetLayout bottomSheet;

    /**
     * Target chosen by the last tap: Constants.OTHER_APPS, Constants.COPY_LINK or a provider name.
     * shareLinkToIntentApps branches on it when the shortened URL arrives.
     */
    private String provider;

    /**
     * Set only by onIntentAppSelected; read by the per-app branch of shareLinkToIntentApps to get
     * the package and name to share with.
     */
    private Provider providerModel;

    /**
     * Key of the serialized BlurbModel inside the bundle stored under the TAG extra.
     */
    public static String BLURB_TAG = "APP_INTENT_MODEL";

    public static final String PAGE_NAME = "app_intents_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intent);
        // Post analytics
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        loader = new SoCXOLoader(this);

        // bindViews must run before initAppIntentAdapter, because the adapter is set on
        // rvAppIntentList, which bindViews looks up.
        bindToolbarAsActionBar();
        bindViews();
        blurbModel = getBlurbModel();
        initAppIntentAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
    }

    @Override
    protected void onDestroy() {
        // The context check keeps the sheet of a newer AppIntents instance from being cleared when
        // an older one is destroyed.
        if (bottomSheet != null && bottomSheet.getContext() == this) {
            bottomSheet = null;
        }
        super.onDestroy();
    }

    /**
     * Binding ToolBarAs ActionBar for the Activity.
     */
    private void bindToolbarAsActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // to set actionbar with back arrow in the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar back arrow goes through onBackPressed, so it also closes an open sheet first
        // instead of leaving the screen.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press only closes the sheet; the screen finishes on a later press once no
        // sheet is showing.
        if (bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
        } else {
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
            super.onBackPressed();
        }
    }

    /**
     * Returns an empty model when the intent carries no TAG extra. When the bundle exists but has
     * no BLURB_TAG entry, getSerializable yields null, so the result can be null; callShareMoreApi
     * and the sheet picker check for that.
     */
    public BlurbModel getBlurbModel() {
        BlurbModel model = new BlurbModel();
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get(TAG) != null) {
            model = (BlurbModel) getIntent().getExtras().getBundle(TAG).getSerializable(BLURB_TAG);
        }
        return model;
    }

    /**
     * To initialize the provider APPs adapter.
     */
    private void initAppIntentAdapter() {
        // Without a saved response no adapter is set, and the grid stays empty.
        if (AppIntentHelper.getSavedAppIntentResponseObject(this) != null) {
            /**
             * To filter the list and to exclude the provider id 1,2,3 for app
             * intent.
             */
            List<Provider> filteredList = getFilteredProviderList(AppIntentHelper
                    .getSavedAppIntentResponseObject(this).getProviders());
            adapter = new AppIntentListAdapter(this, this);
            adapter.setData(filteredList);
            rvAppIntentList.setAdapter(adapter);
        }
    }

    /**
     * To get the filtered list of provider APPs, excluding the providers with
     * id 1, 2 and 3.
     *
     * @param providers - List of provider Apps
     * @return - List of provider Apps without the excluded providers.
     */
    private List<Provider> getFilteredProviderList(List<Provider> providers) {
        // Keeps the order of the input. For example, providers with ids 1, 4, 2, 7 give a list
        // holding 4 and 7; an empty input gives an empty list.
        List<Provider> filteredList = new ArrayList<>();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getProviderId() != 1 && providers.get(i).getProviderId() != 2
                    && providers.get(i).getProviderId() != 3) {
                filteredList.add(providers.get(i));
            }
        }
        return filteredList;
    }

    /**
     * Bind all the view in the Layout.
     */
    private void bindViews() {
        clAppIntent = (CoordinatorLayout) findViewById(R.id.cl_app_intent);
        rvAppIntentList = (RecyclerView) findViewById(R.id.rv_app_intent);
        rvAppIntentList.setLayoutManager(new GridLayoutManager(this, 3));
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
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

        cvShareToOther = (CardView) findViewById(R.id.cv_share_to_other);
        cvCopy = (CardView) findViewById(R.id.cv_copy);
        cvShareToOther.setOnClickListener(this);
        cvCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_share_to_other:
                // Both cards request the link with "others"; only the provider value differs, and
                // that decides between the share sheet and the clipboard when the response
                // arrives.
                provider = Constants.OTHER_APPS;
                getShortenUrl("others");
                break;
            case R.id.cv_copy:
                provider = Constants.COPY_LINK;
                getShortenUrl("others");
                break;
        }
    }

    /**
     * To get the Shorten Url API for sharing the post to other social media.
     *
     * @param shareWith - To share the post with.Such as People, other social Media .
     */
    private void getShortenUrl(String shareWith) {
        // The loader shown here is dismissed by onResponse or onErrorResponse. With no network,
        // only a snackbar is shown and provider keeps the value just set.
        if (Utilities.isNetworkAvailable(this)) {
            loader.show();
            SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
            try {
                service.getShortenedUrl(blurbModel, shareWith, RequestId.SHORTEN_URL, mNetworkManager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", clAppIntent);
        }
    }

    /**
     * To call share more/other api to update that post for other social media
     * share tracking.
     *
     * @param provider - Other Social Media Name - Where the blurb or announcement , Discussion is shared.
     * @param response - ShortenUrl
     */
    private void callShareMoreApi(String provider, String response) {
        // Shows no loader, and its success is only logged in onResponse. When blurbModel is null
        // the call is skipped without any message.
        if (Utilities.isNetworkAvailable(this)) {
            SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
            if (blurbModel != null) {
                try {
                    service.shareToOtherSocialMedia(blurbModel, provider, response, RequestId.SHARE_TO_OTHER_SOCIAL_MEDIA, mNetworkManager, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", clAppIntent);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        // The loader may not be showing, because the share-tracking call
        // (RequestId.SHARE_TO_OTHER_SOCIAL_MEDIA) never shows it.
        if (loader.isShowing()) {
            loader.dismiss();
        }
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + volleyError);
        NetworkResponse response = volleyError.networkResponse;

        // Errors without a response body, such as timeouts or no connection, are only logged.
        if ((response != null) && (response.data != null)) {

            if (response.statusCode == 500) {

                Toast.makeText(this, "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_SHORT).show();
            } else if (response.statusCode == 401) {
                Utilities.doLogout(this);
            } else {
                try {

                    String jsonError;
                    // StandardCharsets exists only from API 19 (KitKat), so older devices look up
                    // the same UTF-8 charset by name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        jsonError = new String(response.data, StandardCharsets.UTF_8);
                    } else {
                        jsonError = new String(response.data, Charset.forName("UTF-8"));
                    }
                    LogPassingClass.LogErrorMessageTobeDisplayed("response_data", jsonError);

                    ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(jsonError);
                    // A body that parses as a ShortenUrlResponse with status 1010 is handled like
                    // a successful shorten response and goes on to sharing; any other body is just
                    // logged.
                    if ((shortenUrlResponse != null) && (shortenUrlResponse.getStatus() == 1010)) {
                        shareLinkToIntentApps(shortenUrlResponse);

                    } else {
                        LogPassingClass.LogErrorMessageTobeDisplayed("Message", "" + new String(response.data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResponse(Object response, int status, int requestCode) {
        if (loader.isShowing()) {
            loader.dismiss();
        }
        if (response != null) {
            // These request codes must match those passed in getShortenUrl (RequestId.SHORTEN_URL)
            // and callShareMoreApi (RequestId.SHARE_TO_OTHER_SOCIAL_MEDIA). Any other code is
            // ignored.
            if (requestCode == RequestId.SHORTEN_URL) {
                ShortenUrlResponse shortenUrlResponse = BlurbHelper.getShortenUrlResponse(response.toString());
                if (shortenUrlResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    shareLinkToIntentApps(shortenUrlResponse);

                } else {
                    Toast.makeText(this, "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == RequestId.SHARE_TO_OTHER_SOCIAL_MEDIA) {
                LogPassingClass.LogDebugMessageTobeDisplayed("RESPONSE", "Share to OtherSocialMedia Success");
            }
        }

    }

    /**
     * To call this method for sharing link to intent apps
     *
     * @param shortenUrlResponse - Shorten Url .
     */
    private void shareLinkToIntentApps(ShortenUrlResponse shortenUrlResponse) {
        // For example, after tapping the copy card, provider is COPY_LINK, so the snackbar is
        // shown and the link is put on the clipboard. Any name that matches neither constant takes
        // the last branch, which relies on providerModel from onIntentAppSelected.
        if (provider.equalsIgnoreCase(Constants.OTHER_APPS)) {
            openBottomSheetForOtherApps(shortenUrlResponse.getShortenUrl());
        } else if (provider.equalsIgnoreCase(Constants.COPY_LINK)) {
            // Show message.
            UiAlertUtility.showSnackBar("Link copied to clipboard", clAppIntent);
            // Copy the link to clipboard.
            copyLinkToClipboard(shortenUrlResponse.getShortenUrl());
        } else {
            openIntentedApp(providerModel, shortenUrlResponse.getShortenUrl());

        }
    }

    /**
     * Uses the same bundle nesting this screen reads (blurb under BLURB_TAG inside a bundle under
     * TAG), but with ShareByEmail's keys. No shortened URL is requested on this path.
     */
    private void showShareByEmailPreview() {
        if (Utilities.isNetworkAvailable(this)) {
            Intent emailIntent = new Intent(this, ShareByEmail.class);
            Bundle b = new Bundle();
            b.putSerializable(ShareByEmail.BLURB_TAG, blurbModel);
            emailIntent.putExtra(ShareByEmail.TAG, b);
            startActivity(emailIntent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
        } else {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", clAppIntent);
        }
    }

    private void openIntentedApp(Provider appIntent, String shortenUrl) {
        // A launch intent exists only when the package is installed and has a launcher entry; in
        // that case an ACTION_SEND with the link as plain text is aimed at that package alone.
        if (getPackageManager().getLaunchIntentForPackage(appIntent.getPackageName()) != null) {
            Intent otherAppIntent = new Intent();
            otherAppIntent.setAction(Intent.ACTION_SEND);
            otherAppIntent.setPackage(appIntent.getPackageName());
            otherAppIntent.setType("text/plain");
            otherAppIntent.putExtra(Intent.EXTRA_TEXT, shortenUrl);
            try {
                // Call the providers share api / other api
                callShareMoreApi(appIntent.getName(), shortenUrl);
                startActivity(otherAppIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "There are no shareable applications installed.", Toast.LENGTH_SHORT).show();
            }

        } else {
            /**
             * If the App is not installed, need to copy the link to clip board
             * and need to paste
             */
            copyLinkToClipboard(shortenUrl);
            Utilities.showLongMessage(this, "The app is not installed on this device.The link to share is copied, paste this link in the application once it is installed");
        }

    }

    /**
     * To copy the link to Clipboard *.
     *
     * @param shareableLink Shareable link .
     */
    private void copyLinkToClipboard(String shareableLink) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text to copy", shareableLink);
        // setPrimaryClip replaces whatever was on the clipboard; if the clipboard service can't be
        // obtained, nothing is copied and no error is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }


    /**
     * To load all Apps of this Phone to the Share Board.
     *
     * @param shortenUrl The Share New Link to be shared to various apps .
     */
    private void openBottomSheetForOtherApps(final String shortenUrl) {
        UiAlertUtility.hideKeyBoard(this, bottomSheet);
        // The picker lists the activities that answer this plain-text ACTION_SEND, and the one
        // picked gets the link.
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shortenUrl);
        final IntentPickerSheetView intentSheet = new IntentPickerSheetView(this, shareIntent, "Share with...", new IntentPickerSheetView.OnIntentPickedListener() {
            @Override
            public void onIntentPicked(IntentPickerSheetView.ActivityInfo activityInfo) {
                // The sheet is closed before acting on the pick, so the chosen app opens over this
                // screen and not over an open sheet.
                bottomSheet.dismissSheet();
                if (activityInfo == null) {
                    Toast.makeText(AppIntents.this, "No suitable application to share.", Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the picked app's label in a shared static field that outlives this
                    // screen.
                    Constants.OTHER_SOCIAL_MEDIA_NAME = activityInfo.label;
                    if (blurbModel != null) {
                        callShareMoreApi(activityInfo.label, shortenUrl);
                    }

                    // getConcreteIntent aims a copy of shareIntent, link included, at the chosen
                    // component.
                    startActivity(activityInfo.getConcreteIntent(shareIntent));
                }
            }
        });
        intentSheet.setFilter(new IntentPickerSheetView.Filter() {
            @Override
            public boolean include(IntentPickerSheetView.ActivityInfo info) {
                // Uses contains, not equals: any package whose name includes this app's package
                // name is hidden, and so is any package containing an entry of
                // R.array.shareable_apps.
                if (info.componentName.getPackageName().contains(getPackageName())) {
                    return false;
                }
                String[] packageNames = getResources().getStringArray(R.array.shareable_apps);
                for (int i = 0; i < packageNames.length; i++) {
                    if (info.componentName.getPackageName().contains(packageNames[i])) {
                        return false;
                    }
                }
                return true;
            }
        });
        intentSheet.setSortMethod(new Comparator<IntentPickerSheetView.ActivityInfo>() {
            @Override
            public int compare(IntentPickerSheetView.ActivityInfo lhs, IntentPickerSheetView.ActivityInfo rhs) {
                // Arguments are swapped, so labels sort in descending String order. For example,
                // "Mail" comes before "Chat". The comparison is case-sensitive, so lowercase
                // labels come before uppercase ones.
                return rhs.label.compareTo(lhs.label);
            }
        });
        bottomSheet.showWithSheetView(intentSheet);
    }

    @Override
    public void onIntentAppSelected(Provider provider) {
        // Both fields are set before any request, because shareLinkToIntentApps reads them when
        // the response arrives.
        this.providerModel = provider;
        this.provider = this.providerModel.getName();
        // The name is compared with Constants.GMAIL ignoring case. Any other provider name is sent
        // as the shareWith value, unlike the cards, which send "others".
        if (this.provider.equalsIgnoreCase(Constants.GMAIL)) {
            showShareByEmailPreview();
        } else {
            getShortenUrl(this.provider);
        }
    }
}
