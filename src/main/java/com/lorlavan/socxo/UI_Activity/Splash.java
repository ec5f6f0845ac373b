/*
 * Decides where the app goes at launch and hands off to that screen. onCreate sets up crash
 * reporting, analytics user properties and the network listener. checkForNetwork then either shows
 * a retry dialog or runs showNextScreen, which picks a destination from the stored base URL,
 * tenant, login and initialization state. Only the Home route waits: it fetches app settings,
 * saves them in onResponse, and checkForPasswprdExpiry then opens Home or logs out, while
 * onErrorResponse handles failed fetches. The chosen Intent lives in the intent field, and a
 * delayed Runnable on handler opens Home if nothing navigates within six seconds.
 */
package com.lorlavan.socxo.UI_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.TenantSettingsModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.AppSettingsHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.text.ParseException;

/**
 * Splash Screen implementation. The first screen which comes up when app starts
 */
public class Splash extends Activity implements NetworkManager.OnNetWorkListener {
    public static final String PAGE_NAME = "splash_page";

    public static FirebaseAnalytics mFirebaseAnalytics;
    Handler handler;
    private ImageView ivSplashscreen;
    private NetworkManager mNetworkManager;
    private Runnable runnable;
    private TextView tvDesc;
    long mLastSyncTime,mCurrentTime;
    String mAccessToken;
    /**
     * Destination chosen by showNextScreen and possibly replaced in onErrorResponse;
     * redirectToHome falls back to Home only while it is still null.
     */
    private Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Fabric.with(this, new Crashlytics());
        initalizeFirebaseInstance();
        // The manager comes from getInstance, and this activity registers itself to receive the
        // app-settings response and its errors.
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        handler = new Handler();
        // This is the fallback for a slow app-settings call: after the delay it warns the user and
        // opens Home anyway. Only callAppSettingsApi posts it, and it is cancelled in
        // redirectToActivity, on a 401 or 500, and on a logout after a password change.
        runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Splash.this, "It seems your network connection is slow. Please switch to a faster network for better app experience.", Toast.LENGTH_LONG).show();
                redirectToHome();
            }
        };
        ivSplashscreen = (ImageView) findViewById(R.id.iv_splashscreen);
        Drawable drawable = ivSplashscreen.getDrawable();
        // AnimatedVectorDrawable exists from API 21, so older devices, or a drawable of another
        // type, just show the static image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && drawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) drawable).start();
        }
        if (!"customer_alpha".equals("socxo") && !"customer_alpha".equals("customer_beta")) {
            tvDesc = (TextView) findViewById(R.id.tv_socxo_description);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(getString(R.string.socxo_splash_description));
        }
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        checkForNetwork();
    }

    /**
     * App-open analytics is posted only when a network is available; otherwise nothing proceeds
     * until the user retries or exits from the dialog.
     */
    private void checkForNetwork() {
        if (Utilities.isNetworkAvailable(this)) {
            callAppOpenAnalytics();
            showNextScreen();
        } else {
            showNoConnectionAlert();
        }
    }

    private void showNoConnectionAlert() {
        // Touching outside cannot dismiss the dialog, so the user must pick Retry, which re-runs
        // the whole check and may show a new dialog, or Exit, which finishes this activity.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setMessage(getString(R.string.noConnectionMessage));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkForNetwork();
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.exit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialog.show();
    }

    /**
     * Sets tenant id, user id and profile name as analytics user properties, using an empty string
     * for each missing value; a stored USER_ID of 0 counts as missing, while 42 is sent as "42".
     */
    private void initalizeFirebaseInstance() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_DOMAIN_NAME) != null) {
            String tenantId = Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_DOMAIN_NAME);
            mFirebaseAnalytics.setUserProperty(Constants.TENANT_ID, tenantId);
        } else {
            mFirebaseAnalytics.setUserProperty(Constants.TENANT_ID, "");
        }

        if (Utilities.getINtSharedPreference(this, "USER_ID") != 0) {
            String userId = String.valueOf(Utilities.getINtSharedPreference(this, "USER_ID"));
            mFirebaseAnalytics.setUserProperty(Constants.USER_ID, userId);
        } else {
            mFirebaseAnalytics.setUserProperty(Constants.USER_ID, "");
        }

        if (Utilities.getStringSharedPreference(this, "profile_name") != null) {
            String username = Utilities.getStringSharedPreference(this, "profile_name");
            mFirebaseAnalytics.setUserProperty(Constants.USER_NAME, username);
        } else {
            mFirebaseAnalytics.setUserProperty(Constants.USER_NAME, "");
        }
    }

    private void callAppOpenAnalytics() {
        long currentTimeInMs = System.currentTimeMillis();
        String pageViewTime = DateUtility.getDateFromMilliseconds(currentTimeInMs);
        Utilities.postAppOpenAnalytics(pageViewTime);
    }

    private void launchHandler(int timeOut) {
        handler.postDelayed(runnable, timeOut);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on each resume makes callbacks from the network manager reach this
        // activity after it returns to the foreground.
        mNetworkManager.setOnNetworkListener(this);
    }

    /**
     * Checks run in order: an empty base URL or an unverified tenant leads to GetStarted, a
     * verified tenant without login to PreLogin, and a logged-in user whose initialization did not
     * succeed to BlurbInitialize. Only the fully set-up case targets Home, and it first loads app
     * settings, so its redirect comes later from a callback or the timeout.
     */
    private void showNextScreen() {
        if (!TextUtils.isEmpty(CoreUtilities.getBaseUrl(this))) {
            if (Utilities.isTenantVerified(this)) {
                if (Utilities.isLoggedIn(this)) {
                    if (Utilities.isInitializeSuccessfull(this)) {
                        intent = new Intent(this, Home.class);
                        callAppSettingsApi();
                    } else {
                        intent = new Intent(this, BlurbInitialize.class);
                        redirectToActivity();
                    }
                } else {
                    intent = new Intent(this, PreLogin.class);
                    redirectToActivity();
                }
            } else {
                intent = new Intent(this, GetStarted.class);
                redirectToActivity();
            }
        } else {
            intent = new Intent(this, GetStarted.class);
            redirectToActivity();
        }
    }

    /**
     * Handles a failed app-settings request. Without a response body it returns at once and leaves
     * the six-second fallback to open Home. A 500 shows a toast and finishes without opening
     * another screen, a 401 logs out, and any other status parses the body, shows its message
     * unless the status is 1002, then opens Home either way; parse errors are only printed.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + volleyError);

        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse == null || networkResponse.data == null) {
            return;
        }
        int statusCode = networkResponse.statusCode;
        if (statusCode == 500) {
            handler.removeCallbacks(runnable);
            Toast.makeText(this, "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_SHORT).show();
            finish();
        } else if (networkResponse.statusCode == 401) {
            // Removing the fallback first keeps it from opening Home after the logout has started.
            handler.removeCallbacks(runnable);
            Utilities.doLogout(this);

        } else {
            try {
                SoCXOResponse commonResponse = CommonHelper.getCommonResponse(new String(networkResponse.data));

                if (commonResponse.getStatus() != null && commonResponse.getStatus() == 1002) {
                    intent = new Intent(this, Home.class);
                } else {
                    Toast.makeText(this, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            redirectToHome();
        }
    }

    /**
     * Only the APP_SETTINGS request is handled. The parsed settings are saved into the profile
     * with the stored access token, and the co-creation, editable-content and status-update flags
     * are copied into shared preferences, with post_mode set to instant_post.
     */
    @Override
    public void onResponse(Object responseJson, int method, int requestCode) {
        if (requestCode == RequestId.APP_SETTINGS) {
            TenantSettingsModel mTenantSettingsModel = AppSettingsHelper.getTenantSettingsModelObject(responseJson.toString());
            LogPassingClass.LogErrorMessageTobeDisplayed("TenantSettingsModel", "" + responseJson.toString());
            try {
                mAccessToken = ProfileModel.getAccessToken(this);
                ProfileModel.updateAppSettings(Splash.this, mAccessToken, mTenantSettingsModel);
                Utilities.setBooleanSharedPreference(this, Constants.SHARED_PREF_IS_APP_SETTING_GET, true);
                Utilities.setStringSharedPreference(Splash.this, "post_mode", "instant_post");
                Utilities.setBooleanSharedPreference(Splash.this, "is_content_cocreation_enabled", mTenantSettingsModel.getAppConfigurations().getContentCoCreationEnabled());
                Utilities.setBooleanSharedPreference(Splash.this, "is_content_ediatble", mTenantSettingsModel.getAppConfigurations().getContentEditable());
                Utilities.setBooleanSharedPreference(this, "ADVOCATE_CREATE_AND_SHARE", mTenantSettingsModel.getAppConfigurations().getSocialMediaStatusUpdateEnabled());

                // The support email is stored only when non-empty, so an earlier saved value stays
                // otherwise.
                if (mTenantSettingsModel.getSupportEmail() != null && !mTenantSettingsModel.getSupportEmail().isEmpty()) {
                    Utilities.setStringSharedPreference(this, "SUPPORT_EMAIL", mTenantSettingsModel.getSupportEmail());
                }
                // The Facebook SDK is re-initialized only when the tenant's key differs, ignoring
                // case, from the app id in the resources.
                if (!mTenantSettingsModel.getAppKeys().getFbAppkey().equalsIgnoreCase(getString(R.string.facebook_app_id))) {
                    FacebookSdk.setApplicationId(mTenantSettingsModel.getAppKeys().getFbAppkey());
                    FacebookSdk.sdkInitialize(this);

                }
            } catch (IOException e) {
                // An IOException while saving is only printed, and the password check below still
                // runs on whatever settings ProfileModel then holds.
                e.printStackTrace();
            }
            // This check redirects only when a password-updated date exists; otherwise nothing
            // navigates here and the timeout runnable opens Home.
            checkForPasswprdExpiry();
        }
    }

    /**
     * Logs out a user whose password changed after their last recorded login. On the first run,
     * when last_logged_in_time is 0, it records the current time and goes Home. Otherwise the UTC
     * update date is converted to local milliseconds: with a stored login at 1,000 and an update
     * at 2,000 the user is logged out, while an update at 500 goes Home.
     */
    private void checkForPasswprdExpiry() {
        try {
            if (ProfileModel.getAppSettings(this) != null && ProfileModel.getAppSettings(this).getPasswordConfiguration() != null &&
                    ProfileModel.getAppSettings(this).getPasswordConfiguration().getPasswordUpdatedDate() != null) {
                long last_login_time = Utilities.getLongSharedPreference(this, "last_logged_in_time");
                if (last_login_time == 0) {
                    Utilities.setLongSharedPreference(this, "last_logged_in_time", System.currentTimeMillis());
                    redirectToHome();
                    LogPassingClass.LogDebugMessageTobeDisplayed("Last Login Time", "Set last logged in time initially");
                } else {
                    long updatedTime;
                    try {
                        updatedTime = DateUtility.getMilliseconds(DateUtility.convertUTCToCurrentTimeZone(ProfileModel.getAppSettings(this).getPasswordConfiguration().getPasswordUpdatedDate(),this));
                        if (updatedTime > last_login_time) {
                            handler.removeCallbacks(runnable);
                            Utilities.doLogout(this);
                            LogPassingClass.LogDebugMessageTobeDisplayed("Last Login Time", "Loging out user due to token expiration");
                        } else {
                            redirectToHome();
                        }
                    } catch (ParseException e) {
                        // A date that cannot be parsed is only printed, leaving the fallback
                        // runnable to redirect.
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the stored destination, or Home when none was chosen, with the extra "Home" set to
     * false.
     */
    private void redirectToHome() {
        if (intent == null) {
            intent = new Intent(this, Home.class);
        }
        intent.putExtra("Home", false);
        redirectToActivity();
    }

    /**
     * Every navigation passes through here, so the slow-network runnable is removed first; left in
     * place, it could start a second Home after this activity finishes. The transition override
     * follows startActivity and finish so the fade-in is used for this switch.
     */
    private void redirectToActivity() {
        handler.removeCallbacks(runnable);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }

    /**
     * The six-second timer starts before the request so it covers the whole network call; if
     * getAppSettings throws, only the timer moves the user on.
     */
    private void callAppSettingsApi() {
        launchHandler(6000);
        SoCXOVolleyService mVolleyService = SoCXOVolleyFactory.getService(this);
        try {
            mVolleyService.getAppSettings(RequestId.APP_SETTINGS, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
