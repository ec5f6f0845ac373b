/*
 * Runs the settings screen as a preference fragment: it loads the user's settings from the server,
 * shows them in switches and lists, and sends each change back. The fragment registers itself as
 * the listener of the NetworkManager it obtains. Each successful reply lands in onResponse, chosen
 * by request id. Each failure lands in onErrorResponse, chosen by the endpoint path the server
 * echoes in the error body. Connecting a social account runs through the provider's SDK login, or
 * a separate activity for LinkedIn, before a connect request; disconnecting runs through a
 * confirmation dialog, and expired authorizations are disconnected on their own after the settings
 * load. Local state lives in shared preferences under keys matching the preference keys, and the
 * socialMedia field records which provider the current connect or disconnect request concerns.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.GetBlurbs.GetBlurbsReponse;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.ResponseModel.Profile.ConnectedAccount;
import com.lorlavan.coremodule.ResponseModel.Settings.SettingsResponse;
import com.lorlavan.coremodule.ResponseModel.Settings.Timezone;
import com.lorlavan.coremodule.ServiceHelper.TimezoneHelper;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.AutoScheduleTimeModel;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.TenantSettingsModel;
import com.lorlavan.coremodule.model.TimezoneModel;
import com.lorlavan.coremodule.webservice.Url;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.AppSettingsHelper;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.Helper.LoginHelper;
import com.lorlavan.socxo.Helper.ProfileHelper;
import com.lorlavan.socxo.Helper.SettingsHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.LinkedINAuthorisation;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.SharedPreferenceParams;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnNetWorkListener so that replies to every request queued with mNetworkManager come
 * back into this fragment. The listener is set in onCreate.
 */
public class PrefsFragment extends PreferenceFragment implements NetworkManager.OnNetWorkListener {
    /**
     * Passed to every service call as the reply target. It is set up in onCreate before
     * callUserSettingsApi queues the first request in the same method.
     */
    private NetworkManager mNetworkManager;
    /**
     * Connection switches whose keys match the stored flags that updateUI reads. Each summary
     * holds one of three things: an expiry warning, a 'Connected as' name, or nothing.
     */
    SwitchPreference mSwitchFacebookConnect,mSwitchTwitterConnect,mSwitchLinkedInConnect,mSwitchDialyDigest;
    /**
     * Share-mode switches: checked means instant share and unchecked means schedule mode, mirrored
     * in the SHARE_MODE_TW and SHARE_MODE_LN flags.
     */
    SwitchPreference mSwitchTwitterScheduleMode,mSwitchLinkedInScheduleMode;
    Preference mRateIt, mResetPassword;
    ListPreference mTimezoneList,mAutoScheduleList;
    /**
     * Time zones in the order of the list entries. Each entry value is its position here, so an
     * index string stored in preferences only has meaning against this order.
     */
    List<TimezoneModel> timeZoneList;
    private SoCXOLoader mLoader;
    private AlertDialog passwordResetDialog;
    private String newChangedPassword;
    TimezoneModel selectedTimeZone;
    /**
     * Interval chosen in the list or matched from the server reply. callAutoScheduleApi and the
     * interval branch of onErrorResponse both read it.
     */
    AutoScheduleTimeModel selectedAutoTime;
    /**
     * Index of the time zone shown by updateUI. mPreviousIndex keeps that value so a failed time
     * zone request can put the list back.
     */
    int mCurrentIndex, mPreviousIndex;
    /**
     * The same pair for the schedule interval list, restored by onErrorResponse when the interval
     * request fails.
     */
    private int mAutoTimeCurrentIndex, mAutoTimePreviousIndex;
    ProgressDialog mProgressDialog;
    private String apiEndPoint;
    /**
     * Provider ids, tokens and names filled in by the SDK callbacks and read by callConnectApi
     * when it builds the connect body. Each is set just before its own connect call.
     */
    private String fb_id, tw_id, ln_id, fb_access_token, tw_access_token, ln_access_token, tw_secret, fb_user_name, tw_user_name, ln_user_name;
    /**
     * Static so that the Facebook login result forwarded in onActivityResult reaches the callback
     * manager made by the latest facebookConnectionHandler call. It stays null until the first
     * attempt, which is why onActivityResult checks it.
     */
    public static CallbackManager callbackmanager;
    /**
     * Sent as the ExpiresOn field of the Facebook and LinkedIn connect requests; Twitter sends an
     * empty string there instead.
     */
    private static long fb_Expires_On = 5184000, ln_Expires_On = 5184000, tw_Expires_On = 5184000;
    int fbRemainingDays = 60, liRemainingDays = 60, twRemainingDays=60;
    /**
     * Set when validateConnectedAccountsExpiry finds an authorization past its date. They choose
     * the wording of the disconnect alert and let a Facebook disconnect chain into the LinkedIn
     * one.
     */
    Boolean isFbJustExpired = false, isLiJustExpired = false;
    ArrayList<AutoScheduleTimeModel> mAutoTimeList;
    List<String> autoTimeDisplayList;
    List<Integer> autoTimeStandartList;
    /**
     * The value the digest switch was changed to. The request sends it, a success stores it, and a
     * failure stores its opposite.
     */
    Boolean isDailyDigestEnabled = false;
     /**
      * Kept as a field because the Twitter result returns through onActivityResult, which must
      * reach this same client.
      */
     TwitterAuthClient mTwitterAuthClient = new TwitterAuthClient();
    /**
     * Provider of the connect or disconnect request in flight, set before that request is sent.
     * onResponse and onErrorResponse use it to pick which switch and flags to update.
     */
    String socialMedia;
    /**
     * Non-cancelable alert shown while disconnecting. postConnectionMessageSuccess dismisses it on
     * success, and onErrorResponse dismisses it before handling any error.
     */
    AlertDialog disconnectAlert;


    /**
     * Lower-case names of the providers whose connected flag checkConnectedAccounts may set; other
     * providers in the server list get no flag.
     */
    ArrayList<String> providerList = new ArrayList<String>() {{
        add("facebook");
        add("twitter");
        add("linkedin");
    }};


    private String TAG = PreferenceFragment.class.getSimpleName(),
            TAG_CANCEL = "Cancel",
            TAG_ERROR = "Error";

    /**
     * Order matters here: setReferences fills the preference fields and the time zone list that
     * every later step reads. The listener is registered before the settings request so the reply
     * is delivered to this fragment. The settings request is asynchronous, so the list and switch
     * setup below run with values already stored, and they are refreshed when the USER_SETTINGS
     * reply arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_settings);
        mNetworkManager = NetworkManager.getInstance(getActivity());
        mNetworkManager.setOnNetworkListener(this);
        mLoader = new SoCXOLoader(getActivity());
        setReferences();
        callUserSettingsApi();
        // Both lists get their entries here, before updateUI in onResume selects a stored index in
        // them.
        setTimeZoneList();
        setAutoScheduleTime();
        setScheduleModeSwitchSummaries();
        setPreferenceOptionsClickListener();
        setDailyDigestUpdateListener();
    }

    /**
     * Sets the Facebook and LinkedIn switch summaries from their stored expiry dates. One to seven
     * days left shows a smaller red warning with the count, zero or fewer shows an expired notice
     * and starts a disconnect, and anything else clears the summary. Example: an expiry five days
     * ahead yields 5 and the warning; an expiry of today yields 0 and the disconnect. Throws
     * ParseException when a stored date is not in yyyy-MM-dd form.
     */
    private void validateConnectedAccountsExpiry() throws ParseException {
        // Only a provider flagged as connected is checked. A disconnected one, or one with no
        // stored date, gets an empty summary.
        if (Utilities.getDefaultSharedPreference(getActivity(), "facebook")) {
            LogPassingClass.LogErrorMessageTobeDisplayed(Utilities.getStringSharedPreference(getActivity(), "fb_expiry"), "FACEBOOK");

            if (Utilities.isStringNotNullOrEmpty(Utilities.getStringSharedPreference(getActivity(), "fb_expiry"))) {
                fbRemainingDays = getRemainingDays(Utilities.getStringSharedPreference(getActivity(), "fb_expiry"));
                if (fbRemainingDays < 8 && fbRemainingDays > 0) {
                    Spannable span = new SpannableString("Authorization expires in " + fbRemainingDays + " days, please reconnect.");
                    span.setSpan(new RelativeSizeSpan(0.8f), 0, span.length(), 0);
                    span.setSpan(new ForegroundColorSpan(Color.RED), 0, span.length(), 0);
                    mSwitchFacebookConnect.setSummary(span);
                } else if (fbRemainingDays <= 0) {
                    socialMedia="Facebook";

                    isFbJustExpired = true;
                    Spannable span = new SpannableString("Authorization has expired. Please reconnect.");
                    span.setSpan(new RelativeSizeSpan(0.8f), 0, span.length(), 0);
                    span.setSpan(new ForegroundColorSpan(Color.RED), 0, span.length(), 0);
                    mSwitchFacebookConnect.setSummary(span);
                    callDisconnectApi("facebook");
                    // Marks this disconnect as caused by expiry; a later successful connect clears
                    // the flag again.
                    Utilities.setDefaultSharedPreference(getActivity(), "fb_expired", true);
                } else {
                    mSwitchFacebookConnect.setSummary("");
                }
            } else {
                mSwitchFacebookConnect.setSummary("");
            }
        } else {
            mSwitchFacebookConnect.setSummary("");
        }

        // LinkedIn follows the Facebook rules, with one difference in the expired case below.
        if (Utilities.getDefaultSharedPreference(getActivity(), "linkedin")) {
            if (Utilities.isStringNotNullOrEmpty(Utilities.getStringSharedPreference(getActivity(), "li_expiry"))) {
                liRemainingDays = getRemainingDays(Utilities.getStringSharedPreference(getActivity(), "li_expiry"));
                if (liRemainingDays < 8 && liRemainingDays > 0) {
                    Spannable span = new SpannableString("Authorization expires in " + liRemainingDays + " days, please reconnect.");
                    span.setSpan(new RelativeSizeSpan(0.8f), 0, span.length(), 0);
                    span.setSpan(new ForegroundColorSpan(Color.RED), 0, span.length(), 0);
                    mSwitchLinkedInConnect.setSummary(span);
                } else if (liRemainingDays <= 0) {
                    isLiJustExpired = true;
                    // If Facebook also expired, its disconnect is already running, so none is sent
                    // here. postConnectionMessageSuccess starts the LinkedIn disconnect after the
                    // Facebook one succeeds, using isLiJustExpired.
                    if (!isFbJustExpired) {
                        socialMedia="LinkedIn";
                        callDisconnectApi("linkedin");
                    }
                    Spannable span = new SpannableString("Authorization has expired. Please reconnect.");
                    span.setSpan(new RelativeSizeSpan(0.8f), 0, span.length(), 0);
                    span.setSpan(new ForegroundColorSpan(Color.RED), 0, span.length(), 0);
                    mSwitchLinkedInConnect.setSummary(span);
                    Utilities.setDefaultSharedPreference(getActivity(), "li_expired", true);
                } else {
                    mSwitchLinkedInConnect.setSummary("");

                }

            } else {
                mSwitchLinkedInConnect.setSummary("");
            }
        } else {

            mSwitchLinkedInConnect.setSummary("");
        }

        // Twitter gets no expiry check; its summary is cleared either way and may be set again by
        // checkConnectedAccounts.
        if (Utilities.getDefaultSharedPreference(getActivity(), "twitter")) {
          mSwitchTwitterConnect.setSummary("");
        }else{
            mSwitchTwitterConnect.setSummary("");
        }


    }


    /**
     * Asks the server for the user's settings. The reply is handled under RequestId.USER_SETTINGS
     * in onResponse, which stores the settings and refreshes the screen. An exception while
     * queuing is printed, and the screen keeps its stored values.
     */
    private void callUserSettingsApi() {
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        String accessToken = ProfileModel.getAccessToken(getActivity());
        try {
            mService.userSettings(accessToken, RequestId.USER_SETTINGS, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Counts whole days from today to expDate. Today is formatted and parsed again with the same
     * pattern, so both dates fall at midnight and the time of day drops out. The millisecond gap
     * is then divided by 86,400,000. Example: an expiry three days after today gives 3 ×
     * 86,400,000 / 86,400,000 = 3. A date in the past gives a negative count.
     */
    private int getRemainingDays(String expDate) throws ParseException {

        java.util.Date dateNow = new java.util.Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d2 = sdf.parse(dateFormat.format(dateNow));
        Date d1 = sdf.parse(expDate);

        long diff = d1.getTime() - d2.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000);

        return (int) diffDays;
    }


    /**
     * Builds the schedule interval list from two parallel lists: the label at position i pairs
     * with the minute count at the same position, and the entry value is i as a string. Example:
     * choosing '1 hour' gives index 2 and minutes 60, so 60 is sent to the server.
     */
    private void setAutoScheduleTime() {

        autoTimeDisplayList = new ArrayList<String>();
        mAutoTimeList = new ArrayList<>();
        // Both lists must keep the same length and order; a label added without a matching minute
        // value would make the loop below throw.
        autoTimeDisplayList = Arrays.asList("15 minutes", "30 minutes", "1 hour", "2 hours", "3 hours", "4 hours", "5 hours", "6 hours");
        autoTimeStandartList = Arrays.asList(15, 30, 60, 120, 180, 240, 300, 360);

        String[] indexArr1 = new String[autoTimeDisplayList.size()];
        String[] timeListArrAutoschedule = new String[autoTimeDisplayList.size()];

        // Each model keeps the label, the index and the minutes, so saveScheduleInterval can map a
        // minute value from the server back to a list position.
        for (int i = 0; i < autoTimeDisplayList.size(); i++) {
            AutoScheduleTimeModel timeZone = new AutoScheduleTimeModel();
            timeZone.setmDisplayTime(autoTimeDisplayList.get(i));
            timeZone.setmEntryValues(i);
            timeZone.setmStandardTime(autoTimeStandartList.get(i));
            indexArr1[i] = Integer.toString(i);
            timeListArrAutoschedule[i] = autoTimeDisplayList.get(i);
            mAutoTimeList.add(timeZone);
        }

        mAutoScheduleList.setEntries(timeListArrAutoschedule);
        mAutoScheduleList.setEntryValues(indexArr1);
        // Always returns false, so the list does not store the value itself. Online, the index is
        // applied with setValueIndex and the request is sent; offline, nothing changes. If the
        // server later fails the request, onErrorResponse restores the previous index.
        mAutoScheduleList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                if (Utilities.isNetworkAvailable(getActivity())) {
                    // newValue is the entry value string, which is the position in mAutoTimeList.
                    int index = Integer.parseInt(newValue.toString());
                    selectedAutoTime = mAutoTimeList.get(index);
                    mAutoScheduleList.setValueIndex(index);

                    callAutoScheduleApi();
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Refreshes every switch and list from stored preferences each time the screen returns, for
     * example after the LinkedIn activity or an SDK login screen closes.
     */
    @Override
    public void onResume() {
        LogPassingClass.LogErrorMessageTobeDisplayed("DEBUG", "onResume of PrefsFragment");
        updateUI();
        super.onResume();
    }

    /**
     * Fills the time zone dropdown and sends a newly selected time zone to the server
     */

    private void setTimeZoneList() {

        // Each time zone's entry value is its list position as a string, so the preference holds
        // an index that saveTimezone and updateUI resolve against timeZoneList.
        String[] indexArr = new String[timeZoneList.size()];
        String[] timeZoneArr = new String[timeZoneList.size()];
        int i = 0;
        for (TimezoneModel model : timeZoneList) {
            timeZoneArr[i] = model.getmDisplayName();
            indexArr[i] = Integer.toString(i);
            i++;
        }

        mTimezoneList.setEntries(timeZoneArr);
        mTimezoneList.setEntryValues(indexArr);

        // Like the interval list, this returns false and applies the index itself, and only when
        // online. callTimeZoneApi reads selectedTimeZone, so that field is set first.
        mTimezoneList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                if (Utilities.isNetworkAvailable(getActivity())) {
                    int index = Integer.parseInt(newValue.toString());
                    selectedTimeZone = timeZoneList.get(index);
                    mTimezoneList.setValueIndex(index);
                    callTimeZoneApi();
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Returning true lets the digest switch toggle at once. The stored flag follows the server
     * reply in onResponse, or is set back in onErrorResponse.
     */
    private void setDailyDigestUpdateListener() {
        mSwitchDialyDigest.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // Saved in the field before the request so both reply handlers know which value
                // was asked for.
                isDailyDigestEnabled = (Boolean) newValue;
                if (Utilities.isNetworkAvailable(getActivity())) {
                    dailyDigestConnectionHandler(isDailyDigestEnabled);
                } else {
                    // Offline: stores the old value and returns false so the switch keeps its
                    // state.
                    Utilities.setDefaultSharedPreference(getActivity(), "newsletter", !isDailyDigestEnabled);
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return false;
                }

                return true;
            }
        });
    }

    /**
     * Sends the digest request. The value sent comes from isDailyDigestEnabled, not from status,
     * so the field must be set first, as the listener does.
     */
    private void dailyDigestConnectionHandler(Boolean status) {
        callDailyDigestApi();
    }

    /**
     * Wires every switch and button: the three connection switches, store rating, password change
     * and the two share-mode switches. Each handler checks the network first; offline it shows a
     * toast and returns false, so the preference stays as it was.
     */
    private void setPreferenceOptionsClickListener() {
        mSwitchFacebookConnect.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // Turning the switch off asks for confirmation first, and showDisconnectDialog
                // turns it back on if the user declines. Turning it on starts the Facebook SDK
                // login.
                boolean status = (boolean) newValue;
                if (Utilities.isNetworkAvailable(getActivity())) {
                    if (!status)
                        showDisconnectDialog("Are you sure, you want to disconnect Facebook account?", status, "facebook");
                    else
                        facebookConnectionHandler(status);
                } else {
                    // Writes the old value back under the same key so the stored flag matches the
                    // unchanged switch.
                    Utilities.setDefaultSharedPreference(getActivity(), "facebook", !status);
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Returning true lets the switch show its new state while the login or disconnect
                // runs. The reply handlers correct the stored flag if the request fails.
                return true;
            }
        });

        mSwitchTwitterConnect.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean status = (boolean) newValue;
                if (Utilities.isNetworkAvailable(getActivity())) {
                    if (!status)
                        showDisconnectDialog("Are you sure, you want to disconnect Twitter account?", status, "twitter");
                    else
                        twitterConnectionHandler(status);
                } else {
                    Utilities.setDefaultSharedPreference(getActivity(), "twitter", !status);
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });

        mSwitchLinkedInConnect.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean status = (boolean) newValue;
                if (Utilities.isNetworkAvailable(getActivity())) {
                    if (!status)
                        showDisconnectDialog("Are you sure, you want to disconnect Linkedin account?", status, "linkedin");
                    else
                        linkedinConnectionHandler(status);
                } else {
                    Utilities.setDefaultSharedPreference(getActivity(), "linkedin", !status);
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });

        // Opens the app's store page through the market scheme. If no app handles that scheme, the
        // same page opens as a web address with a slide-in animation.
        mRateIt.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                if (Utilities.isNetworkAvailable(getActivity())) {
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });

        mResetPassword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                if (Utilities.isNetworkAvailable(getActivity())) {
                    Utilities.changePassword(getActivity(),false,false,false);
                } else {
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });
        // Twitter share-mode switch. The request, the stored SHARE_MODE_TW flag and the summary
        // all change at once without waiting for the server; a successful reply only shows a
        // toast.
        mSwitchTwitterScheduleMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean status = (boolean) newValue;
                String socialMedia = BlurbHelper.STR_TWITTER;
                if (Utilities.isNetworkAvailable(getActivity())) {

                    callSetInstantShareModeAPI(status,socialMedia);
                    Utilities.setBooleanSharedPreference(getActivity(), "SHARE_MODE_TW",status);
                    // The summary is flipped from its current text, so it stays correct only while
                    // that text matches the old switch state, as setScheduleModeSwitchSummaries
                    // arranges.
                    handleShcheduleModeSwitchSummaries(mSwitchTwitterScheduleMode);

                } else {
                    Utilities.setBooleanSharedPreference(getActivity(), "SHARE_MODE_TW",!status);
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });
        // The same flow for LinkedIn, stored under SHARE_MODE_LN.
        mSwitchLinkedInScheduleMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                boolean status = (boolean) newValue;
                String socialMedia = BlurbHelper.STR_LINKEDIN;
                if (Utilities.isNetworkAvailable(getActivity())) {

                    callSetInstantShareModeAPI(status,socialMedia);
                    Utilities.setBooleanSharedPreference(getActivity(), "SHARE_MODE_LN",status);
                    handleShcheduleModeSwitchSummaries(mSwitchLinkedInScheduleMode);

                } else {
                    Utilities.setBooleanSharedPreference(getActivity(), "SHARE_MODE_LN",!status);
                    Toast.makeText(getActivity(), "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Sets both share-mode switches and their texts from the stored flags: true shows 'Instant
     * Share Mode' and false shows 'Schedule Mode'. Runs in onCreate and again after the settings
     * reply has stored the server's values.
     */
    private void setScheduleModeSwitchSummaries(){
        if(Utilities.getBooleanSharedPreference(getActivity(),"SHARE_MODE_TW")){
            mSwitchTwitterScheduleMode.setChecked(true);
            mSwitchTwitterScheduleMode.setSummary("Instant Share Mode");
        }else{
            mSwitchTwitterScheduleMode.setChecked(false);
            mSwitchTwitterScheduleMode.setSummary("Schedule Mode");
        }
        if(Utilities.getBooleanSharedPreference(getActivity(),"SHARE_MODE_LN")){
            mSwitchLinkedInScheduleMode.setChecked(true);
            mSwitchLinkedInScheduleMode.setSummary("Instant Share Mode");
        }else{
            mSwitchLinkedInScheduleMode.setChecked(false);
            mSwitchLinkedInScheduleMode.setSummary("Schedule Mode");
        }
    }

    /**
     * Toggles between the two texts by comparing the current summary, ignoring case, so a summary
     * must already be set. Called right after a switch changes, it turns 'Schedule Mode' into
     * 'Instant Share Mode' and back.
     */
    private void handleShcheduleModeSwitchSummaries(SwitchPreference prefObject){

        if(prefObject.getSummary().toString().equalsIgnoreCase("Instant Share Mode")){
            prefObject.setSummary("Schedule Mode");
        }else{
            prefObject.setSummary("Instant Share Mode");
        }

    }

    /**
     * Sends the new share mode for one provider, named by the BlurbHelper constant; the reply
     * comes back as RequestId.SET_SHARE_MODE_API.
     */
    private void callSetInstantShareModeAPI(boolean instantShareMode,String socialmedia){

        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        try {
            mService.setInstantShareMode(instantShareMode,socialmedia, RequestId.SET_SHARE_MODE_API, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a standalone change-password dialog. Save sends the request only when both trimmed
     * passwords are 6 to 25 characters long and contain neither '<' nor '>'; otherwise the dialog
     * closes and nothing is sent. Example: a five-character current password fails the length
     * check.
     */
    private void resetPassword() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_reset_password, null);
        alertDialog.setView(dialogView);

        final EditText et_current_password = (EditText) dialogView.findViewById(R.id.et_current_password);
        final EditText et_new_password = (EditText) dialogView.findViewById(R.id.et_new_password);
        TextView tvPasswordRequirement = (TextView) dialogView.findViewById(R.id.tv_password_requirement);
        SpannableStringBuilder str = new SpannableStringBuilder("Password Requirements :\n");
        // The bold span runs from 0 to 24, which is the full heading including its newline.
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPasswordRequirement.setText(str);

        alertDialog.setTitle(getString(R.string.change_password));

        alertDialog.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String currentPassword = et_current_password.getText().toString().trim();
                String newPassword = et_new_password.getText().toString().trim();
                if (!TextUtils.isEmpty(currentPassword) && !TextUtils.isEmpty(newPassword) &&
                        currentPassword.length() >= 6 && newPassword.length() >= 6 && currentPassword.length() <= 25 && newPassword.length() <= 25 &&
                        !currentPassword.contains("<") && !currentPassword.contains(">") && !newPassword.contains("<") && !newPassword.contains(">")) {
                    callPasswordResetApi(currentPassword, newPassword);

                }
            }
        });

        alertDialog.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    /**
     * Sends the reset request with the new password twice, as the new value and as its
     * confirmation. On success onResponse calls callLoginApi, which needs newChangedPassword as
     * set by changePassword.
     */
    private void callPasswordResetApi(String currentPassword, String newPassword) {

        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        String accessToken = ProfileModel.getAccessToken(getActivity());
        try {
            mService.resetPassword(accessToken, currentPassword, newPassword, newPassword, RequestId.RESET_PASSWORD, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the forgot-password request for the email in the saved profile. With no saved profile,
     * user or email, no request is made.
     */
    private void callForgotPasswordApi() {
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel profileData = ProfileHelper.getSavedProfileData(getActivity());
        if (profileData != null && profileData.getUser() != null) {
            if (profileData.getUser().getEmail() != null) {
                String userName = profileData.getUser().getEmail();
                try {
                    mService.forgot(userName, RequestId.FORGOT, mNetworkManager, getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Looks up the preference references and loads the time zone list
     */
    private void setReferences() {
        // These keys must match pref_settings, and each cast throws if its key names a different
        // preference type.
        mSwitchFacebookConnect = (SwitchPreference) findPreference("facebook");
        mSwitchTwitterConnect = (SwitchPreference) findPreference("twitter");
        mSwitchLinkedInConnect = (SwitchPreference) findPreference("linkedin");
        mSwitchTwitterScheduleMode= (SwitchPreference) findPreference("twitter_schedule_mode");
        mSwitchLinkedInScheduleMode= (SwitchPreference) findPreference("linkedin_schedule_mode");
        mSwitchDialyDigest = (SwitchPreference) findPreference("newsletter");
        mRateIt = findPreference("rateIt");
        mResetPassword = findPreference("resetPassword");
        mTimezoneList = (ListPreference) findPreference("timezone");
        mAutoScheduleList = (ListPreference) findPreference("mAutoTimeCurrent");
        // Loaded here because setTimeZoneList, called next in onCreate, sizes its arrays from this
        // list.
        timeZoneList = Utilities.getTimezoneList(getActivity());
    }

    /**
     * Sets the checked state of one of four known switches without storing anything, and ignores
     * any other name. Used to turn a switch back after a failed request. The match is exact for
     * 'newsletter' and ignores case for the providers.
     */
    private void updatePreference(String preferenceName, boolean isChecked) {
        Preference connectionPref = null;
        if (preferenceName.equals("newsletter")) {
            connectionPref = findPreference(preferenceName);
            if (connectionPref instanceof SwitchPreference) {
                ((SwitchPreference) connectionPref).setChecked(isChecked);
            }
        } else if (preferenceName.equalsIgnoreCase("facebook")) {
            connectionPref = findPreference(preferenceName);
            if (connectionPref instanceof SwitchPreference) {
                ((SwitchPreference) connectionPref).setChecked(isChecked);
            }
        } else if (preferenceName.equalsIgnoreCase("twitter")) {
            connectionPref = findPreference(preferenceName);
            if (connectionPref instanceof SwitchPreference) {
                ((SwitchPreference) connectionPref).setChecked(isChecked);
            }
        } else if (preferenceName.equalsIgnoreCase("linkedin")) {
            connectionPref = findPreference(preferenceName);
            if (connectionPref instanceof SwitchPreference) {
                ((SwitchPreference) connectionPref).setChecked(isChecked);
            }
        }
    }

    /**
     * Copies stored state into the screen: the four switches from their flags, then both lists
     * from their stored index strings. It also records each index as the previous one, the
     * baseline onErrorResponse restores after a failed change.
     */
    private void updateUI() {
        Preference connectionPref = null;
        connectionPref = findPreference("newsletter");
        if (connectionPref instanceof SwitchPreference) {
            ((SwitchPreference) connectionPref).setChecked(Utilities.getDefaultSharedPreference(getActivity(), "newsletter"));
        }
        connectionPref = findPreference("facebook");
        if (connectionPref instanceof SwitchPreference) {
            ((SwitchPreference) connectionPref).setChecked(Utilities.getDefaultSharedPreference(getActivity(), "facebook"));
        }
        connectionPref = findPreference("twitter");
        if (connectionPref instanceof SwitchPreference) {
            ((SwitchPreference) connectionPref).setChecked(Utilities.getDefaultSharedPreference(getActivity(), "twitter"));
        }
        connectionPref = findPreference("linkedin");
        if (connectionPref instanceof SwitchPreference) {
            ((SwitchPreference) connectionPref).setChecked(Utilities.getDefaultSharedPreference(getActivity(), "linkedin"));
        }
        //time zone
        Preference timeZoneSharedPref = null;
        timeZoneSharedPref = findPreference("timezone");
        if (timeZoneSharedPref instanceof ListPreference) {
            LogPassingClass.LogErrorMessageTobeDisplayed("preferenceTimeZone", Utilities.getDefaultListSharedPreference(getActivity(), "timezone") + "");
            // The stored value is an index string such as '3', parsed and applied by position. It
            // therefore relies on timeZoneList keeping the order it had when the index was saved.
            mCurrentIndex = Integer.parseInt(Utilities.getDefaultListSharedPreference(getActivity(), "timezone"));
            mPreviousIndex = mCurrentIndex;
            ((ListPreference) timeZoneSharedPref).setValueIndex(mCurrentIndex);
        }


        //auto timing
        Preference mTimeZoneSharedPref_AutoTime = null;
        // The interval list is restored the same way from the 'mAutoTimeCurrent' index.
        mTimeZoneSharedPref_AutoTime = findPreference("mAutoTimeCurrent");
        if (timeZoneSharedPref instanceof ListPreference) {
            LogPassingClass.LogErrorMessageTobeDisplayed("preferenceTimeZone", Utilities.getDefaultListSharedPreference(getActivity(), "mAutoTimeCurrent") + "");
            mAutoTimeCurrentIndex = Integer.parseInt(Utilities.getDefaultListSharedPreference(getActivity(), "mAutoTimeCurrent"));
            mAutoTimePreviousIndex = mAutoTimeCurrentIndex;
            ((ListPreference) mTimeZoneSharedPref_AutoTime).setValueIndex(mAutoTimeCurrentIndex);
        }

    }

    /**
     * Maps the server's interval in minutes to its list position, then stores and selects that
     * position. Example: 120 matches the entry at index 3, so '3' is stored and '2 hours'
     * selected. A value that is not in the list changes nothing.
     */
    private void saveScheduleInterval(Integer scheduleInterval) {
        for (int i = 0; i < mAutoTimeList.size(); i++) {
            AutoScheduleTimeModel timezoneModel = mAutoTimeList.get(i);

            // Integer.equals compares values, so a null interval from the server matches no entry.
            if (timezoneModel.getmStandardTime().equals(scheduleInterval)) {
                selectedAutoTime = timezoneModel;
                Utilities.setDefaultSharedListPreference(getActivity(), "mAutoTimeCurrent", i + "");
                mAutoScheduleList.setValueIndex(i);
                break;
            }

        }

    }


    /**
     * Finds the time zone whose standard name equals the server's id and stores its position. The
     * list itself is updated later by updateUI.
     */
    private void saveTimezone(String timeZone) {
        for (int i = 0; i < timeZoneList.size(); i++) {
            TimezoneModel timezoneModel = timeZoneList.get(i);

            if (timezoneModel.getmStandardName().equals(timeZone)) {
                selectedTimeZone = timezoneModel;
                Utilities.setDefaultSharedListPreference(getActivity(), "timezone", i + "");
                break;
            }
        }
    }


    /**
     * Sends the id of selectedTimeZone; on success onResponse stores the zone's UTC offset.
     */
    private void callTimeZoneApi() {

        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        String timezoneString = selectedTimeZone.getmId();
        String accessToken = ProfileModel.getAccessToken(getActivity());
        try {
            mService.timeZone(accessToken, timezoneString, RequestId.TIME_ZONE, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Api call to change auto scheduling time
     */
    private void callAutoScheduleApi() {
        // Sends the chosen minute count as a string, for example '60' for '1 hour'.
        // onErrorResponse recognises a failure of this request by an endpoint path built from the
        // same value.
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        String timezoneString = selectedAutoTime.getmStandardTime().toString();
        String accessToken = ProfileModel.getAccessToken(getActivity());
        try {
            mService.autoScheduleTime(accessToken, timezoneString, RequestId.AUTO_SCHEDULE_TIME, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Api call to enable or disable the daily digest mail feature
     */
    private void callDailyDigestApi() {
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        String accessToken = ProfileModel.getAccessToken(getActivity());
        try {
            mService.dailyDigest(accessToken, isDailyDigestEnabled, RequestId.DAILY_DIGEST, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures carry no request id. This method first closes any disconnect alert, then sorts the
     * error by HTTP status and, for other statuses, by the endpoint path the server echoes in the
     * error body. Each known path undoes the local change its request made. An error without a
     * network response, such as a timeout, only reaches the log line and the alert dismissal.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", error + "");
        if (disconnectAlert != null && disconnectAlert.isShowing()) {
            disconnectAlert.dismiss();
        }
        if (error.networkResponse != null) {

            if (error.networkResponse.data != null) {

                NetworkResponse networkResponse = error.networkResponse;

                // A server error only shows a toast and closes the connect progress dialog; no
                // local change is rolled back here.
                if (networkResponse.statusCode == 500) {
                    Toast.makeText(getActivity(), "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_SHORT).show();
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }else if(networkResponse.statusCode == 401){
                    // HTTP 401 signs the user out through Utilities.doLogout.
                    Utilities.doLogout(getActivity());
                } else {
                    try {
                        String errorMsg = "";
                        // StandardCharsets needs API 19, so older devices look the charset up by
                        // name; both paths decode UTF-8.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            errorMsg = new String(networkResponse.data, StandardCharsets.UTF_8);
                        } else {
                            errorMsg = new String(networkResponse.data, Charset.forName("UTF-8"));
                        }

                        LogPassingClass.LogErrorMessageTobeDisplayed("response_data", errorMsg);

                        // Parses the body as the common response. Everything from here on is
                        // inside the try, so a body that fails to parse, or a missing field, is
                        // printed and ignored.
                        SoCXOResponse mCommonResponse = CommonHelper.getCommonResponse(errorMsg);

                        // A status of 1002 shows the server's message and stops here, before any
                        // rollback for a specific endpoint.
                        if (mCommonResponse.getStatus() != null && (mCommonResponse.getStatus().intValue() == 1002)) {
                            Toast.makeText(getActivity(), mCommonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        } else {
                            if (mCommonResponse.getApiEndpoint() != null) {
                                apiEndPoint = mCommonResponse.getApiEndpoint();
                                LogPassingClass.LogDebugMessageTobeDisplayed("Message", apiEndPoint + "");
                                if (apiEndPoint.equalsIgnoreCase("/user/settings/timezone")) {
                                    // Puts back the index that updateUI recorded, both in
                                    // preferences and on the list.
                                    Utilities.setDefaultSharedListPreference(getActivity(), "timezone", mPreviousIndex + "");
                                    Preference timeZoneSharedPref = null;
                                    timeZoneSharedPref = findPreference("timezone");
                                    if (timeZoneSharedPref instanceof ListPreference) {
                                        LogPassingClass.LogErrorMessageTobeDisplayed("preferenceTimeZone", Utilities.getDefaultListSharedPreference(getActivity(), "timezone") + "");
                                        mCurrentIndex = Integer.parseInt(Utilities.getDefaultListSharedPreference(getActivity(), "timezone"));
                                        ((ListPreference) timeZoneSharedPref).setValueIndex(mCurrentIndex);
                                    }
                                } else if (apiEndPoint.equalsIgnoreCase("/user/settings/" + selectedAutoTime.getmStandardTime().toString() + String.valueOf("/scheduleinterval"))) {
                                    // This path is matched by rebuilding the interval path from
                                    // selectedAutoTime, so it only recognises a failure of the
                                    // last interval sent. The previous index is then restored.
                                    Utilities.setDefaultSharedListPreference(getActivity(), "mAutoTimeCurrent", mAutoTimePreviousIndex + "");
                                    Preference timeZoneSharedPref = null;
                                    timeZoneSharedPref = findPreference("mAutoTimeCurrent");
                                    if (timeZoneSharedPref instanceof ListPreference) {
                                        mAutoTimeCurrentIndex = Integer.parseInt(Utilities.getDefaultListSharedPreference(getActivity(), "mAutoTimeCurrent"));
                                        ((ListPreference) timeZoneSharedPref).setValueIndex(mAutoTimeCurrentIndex);
                                    }
                                } else if (apiEndPoint.equalsIgnoreCase("/user/settings/digestmail")) {
                                    // The switch was already toggled, so the opposite of the
                                    // requested value is stored and shown again.
                                    Utilities.setDefaultSharedPreference(getActivity(), "newsletter", !isDailyDigestEnabled);
                                    updatePreference("newsletter", !isDailyDigestEnabled);
                                    Toast.makeText(getActivity(), "Updating daily digest was unsuccessfull, please try again after some time", Toast.LENGTH_SHORT).show();
                                } else if (apiEndPoint.equalsIgnoreCase(Url.RESET_PASSWORD)) {
                                    // Password-related failures close the loader and show the
                                    // server's message; passwordResetDialog is not closed here.
                                    if (mLoader != null && mLoader.isShowing())
                                        mLoader.dismiss();
                                    Toast.makeText(getActivity(), mCommonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (apiEndPoint.equalsIgnoreCase(Url.LOGIN)) {
                                    if (mLoader != null && mLoader.isShowing())
                                        mLoader.dismiss();
                                    Toast.makeText(getActivity(), mCommonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (apiEndPoint.equalsIgnoreCase(Url.FORGOT_PASSWORD)) {
                                    if (mLoader != null && mLoader.isShowing()) {
                                        mLoader.dismiss();
                                    }
                                    Toast.makeText(getActivity(), mCommonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (apiEndPoint.equalsIgnoreCase(Url.socialMediaDisconnect(socialMedia))) {
                                    // A failed disconnect marks the provider as still connected,
                                    // turns its switch back on, and then refreshes the screen.
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }

                                    switch (socialMedia.toLowerCase()) {
                                        case "facebook":
                                            postConnectionMessageFailure(socialMedia, "facebook");
                                            break;

                                        case "linkedin":
                                            postConnectionMessageFailure(socialMedia, "linkedin");
                                            break;

                                        case "twitter":
                                            postConnectionMessageFailure(socialMedia, "twitter");
                                            break;
                                    }

                                    updateUI();

                                } else if (apiEndPoint.equalsIgnoreCase(Url.socialMediaConnect(socialMedia))) {
                                    // A failed connect clears the provider's connected flag and
                                    // shows the server's message; updateUI then turns the switch
                                    // off.
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }

                                    switch (socialMedia.toLowerCase()) {
                                        case "facebook":
                                            Utilities.setDefaultSharedPreference(getActivity(), "facebook", false);
                                            break;

                                        case "twitter":
                                            Utilities.setDefaultSharedPreference(getActivity(), "twitter", false);
                                            break;

                                        case "linkedin":
                                            Utilities.setDefaultSharedPreference(getActivity(), "linkedin", false);
                                            break;
                                    }
                                    Toast.makeText(getActivity(), mCommonResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                    updateUI();
                                }
                            } else {
                                // Without an endpoint in the body, the raw body is only logged.
                                LogPassingClass.LogDebugMessageTobeDisplayed("Message", new String(networkResponse.data) + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Successful replies arrive with the RequestId passed when the request was queued, and each
     * branch stores what its reply carries and updates the screen; endPoint is not used. Two
     * chains run through here: a password reset leads to a login and then to app settings, and a
     * disconnect leads either to a second disconnect or to a blurb count request.
     */
    @Override
    public void onResponse(Object response, int endPoint, int reqCode) {

        LogPassingClass.LogDebugMessageTobeDisplayed("onResponse", "Timezone");

        if (reqCode == RequestId.TIME_ZONE) {

            // Only the UTC offset is stored; the list index was already saved when the user picked
            // the zone.
            Timezone mTimezone = TimezoneHelper.getTimezoneResponse(response.toString());
            Utilities.setStringSharedPreference(getActivity(), "timezone_time", mTimezone.getBaseUtcOffset());
            Toast.makeText(getActivity(), "Time zone updated", Toast.LENGTH_SHORT).show();
        } else if (reqCode == RequestId.AUTO_SCHEDULE_TIME) {

            Toast.makeText(getActivity(), "Schedule interval updated", Toast.LENGTH_SHORT).show();
        } else if (reqCode == RequestId.DAILY_DIGEST) {
            // Stores the value the switch was changed to; the switch already shows it.
            Utilities.setDefaultSharedPreference(getActivity(), "newsletter", isDailyDigestEnabled);
            if (isDailyDigestEnabled) {
                Toast.makeText(getActivity(), "Daily newsletter settings enabled", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Daily newsletter settings disabled", Toast.LENGTH_SHORT).show();
            }
        } else if (reqCode == RequestId.USER_SETTINGS) {

            // Stores the full settings, then derives the individual preferences from them. A
            // NullPointerException anywhere in this block, for example when the reply has no
            // settings object, skips the rest of it. updateUI still runs afterwards with whatever
            // was stored before.
            try {
                SettingsResponse settingsResponse = SettingsHelper.getSettingsData(response.toString());
                SettingsHelper.setSettingsData(response.toString(), getActivity());

                Utilities.setDefaultSharedPreference(getActivity(), "newsletter", settingsResponse.getSettings().getDigestMailEnabled());
                if (settingsResponse.getSettings().getTimezone() != null) {
                    Utilities.setStringSharedPreference(getActivity(), "timezone_time", settingsResponse.getSettings().getTimezone().getBaseUtcOffset());
                }
                if (settingsResponse.getSettings().getScheduleSettings() != null) {
                    Utilities.setBooleanSharedPreference(getActivity(), "SHARE_MODE_TW", settingsResponse.getSettings().getScheduleSettings().getIsTwitterInstantShareOn());
                    Utilities.setBooleanSharedPreference(getActivity(), "SHARE_MODE_LN", settingsResponse.getSettings().getScheduleSettings().getIsLinkedInInstantShareOn());
                }

                // Both lookups turn server values into list positions before updateUI applies
                // them.
                saveScheduleInterval(settingsResponse.getSettings().getScheduleInterval());
                saveTimezone(settingsResponse.getSettings().getTimezoneId());

                setScheduleModeSwitchSummaries();

                // The expiry check reads the connected flags and expiry dates already in
                // preferences, before checkConnectedAccounts below rewrites the flags from this
                // reply. Its warnings must be set first so that checkConnectedAccounts keeps them.
                try {
                    validateConnectedAccountsExpiry();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                checkConnectedAccounts(settingsResponse.getSettings().getConnectedAccounts());
            } catch (NullPointerException e) {
            }
            // setting the prefereces finished here
            updateUI();

        } else if (reqCode == RequestId.DISCONNECT) {

            // socialMedia still names the provider of this disconnect, so that provider's flag is
            // cleared. postConnectionMessageSuccess then updates the screen and may start the next
            // request.
            Utilities.setDefaultSharedPreference(getActivity(), socialMedia, false);
            postConnectionMessageSuccess(socialMedia);
            updateUI();

        } else if (reqCode == RequestId.CONNECT) {

            // The progress dialog was opened by the provider handler or by callConnectApi.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            switch (socialMedia.toLowerCase()) {
                case "facebook":
                    Utilities.setDefaultSharedPreference(getActivity(), "facebook", true);
                    Utilities.setBooleanSharedPreference(getActivity(), "fb_expiry_alert_shown", false);
                    Utilities.setDefaultSharedPreference(getActivity(), "fb_expired", false);
                    Utilities.setStringSharedPreference(getActivity(), "fb_expiry", "");
                    // The expiry fields are reset, so the next expiry check shows no warning. The
                    // 'Connected as' text is written only when the current summary is not a
                    // warning, that is, when it starts with neither 'Your' nor 'Authorization'.
                    if (mSwitchFacebookConnect != null && mSwitchFacebookConnect.getSummary() != null) {
                        if (!mSwitchFacebookConnect.getSummary().toString().startsWith("Your") && !(mSwitchFacebookConnect.getSummary().toString().startsWith("Authorization")))
                            mSwitchFacebookConnect.setSummary("Connected as " + fb_user_name);
                    }
                    break;

                case "twitter":
                    Utilities.setDefaultSharedPreference(getActivity(), "twitter", true);
                    Utilities.setBooleanSharedPreference(getActivity(), "tw_expiry_alert_shown", false);
                    Utilities.setDefaultSharedPreference(getActivity(), "tw_expired", false);
                    Utilities.setStringSharedPreference(getActivity(), "tw_expiry", "");
                    if (mSwitchTwitterConnect != null && mSwitchTwitterConnect.getSummary() != null) {
                        if (!mSwitchTwitterConnect.getSummary().toString().startsWith("Your") && !(mSwitchTwitterConnect.getSummary().toString().startsWith("Authorization")))
                            mSwitchTwitterConnect.setSummary("Connected as " + tw_user_name);
                    }
                    break;

                case "linkedin":
                    Utilities.setDefaultSharedPreference(getActivity(), "linkedin", true);
                    Utilities.setBooleanSharedPreference(getActivity(), "li_expiry_alert_shown", false);
                    Utilities.setDefaultSharedPreference(getActivity(), "li_expired", false);
                    Utilities.setStringSharedPreference(getActivity(), "li_expiry", "");
                    if (mSwitchLinkedInConnect != null && mSwitchLinkedInConnect.getSummary() != null) {
                        if (!mSwitchLinkedInConnect.getSummary().toString().startsWith("Your") && !(mSwitchLinkedInConnect.getSummary().toString().startsWith("Authorization")))
                            mSwitchLinkedInConnect.setSummary("Connected as " + ln_user_name);
                    }
                    break;
            }

            Toast.makeText(getActivity(), "You have succesfully connected your " + socialMedia.toLowerCase() + " account to SOCXO", Toast.LENGTH_SHORT).show();

            updateUI();

        }

        else if (reqCode == RequestId.SCHEDULED_BLURB_COUNT) {
            // After a disconnect, a success status stores the count of scheduled blurbs and raises
            // the IS_UNSCHEDULED flag; any other status only shows a toast.
            GetBlurbsReponse response1 = BlurbHelper.getBlurbResponseModel(response.toString());

            if (response1.getStatus().intValue() == ApiStatus.SUCCESS.intValue()) {
                int blurbsCount = response1.getCount();
                Utilities.setIntSharedPreference(getActivity(), "BLURB_SCHEDULE_COUNTS", blurbsCount);
                Utilities.setBooleanSharedPreference(getActivity(), SharedPreferenceParams.IS_UNSCHEDULED, true);
            } else {
                Toast.makeText(getActivity(), "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_SHORT).show();
            }
        }

        else if (reqCode == RequestId.RESET_PASSWORD) {
            // A successful reset logs in again with the new password, so the stored token and the
            // device account match it.
            callLoginApi();
        } else if (reqCode == RequestId.SET_SHARE_MODE_API) {
            Toast.makeText(getActivity(), "Share mode has been successfully changed.", Toast.LENGTH_SHORT).show();
        }
        else if (reqCode == RequestId.LOGIN) {
            // Replaces the stored profile with the new login and registers the device account
            // again with the new password and token. Then it records the login time and fetches
            // the app settings last.
            ProfileModel profileModelObject = LoginHelper.getLoginResponseObject(response.toString());
            try {
                // Any stored profile is deleted first, so only the new login remains.
                if (ProfileModel.getCount(getActivity()) > 0) {
                    ProfileModel.delete(getActivity());
                }
                ProfileModel.insertData(getActivity(), profileModelObject);

                AccountManager mAccountManager = (AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE);
                final Account account = new Account(getActivity().getString(R.string.app_name), getActivity().getString(R.string.sync_account_type));

                // newChangedPassword was set by changePassword; callLoginApi sends no login
                // without it, so it is set on this path.
                String password = newChangedPassword.trim();

                // addAccountExplicitly does not replace an existing account. Hence the other
                // branch clears the password and token, removes the account and adds it again.
                if (mAccountManager.getPassword(account) == null) {
                    if (mAccountManager.addAccountExplicitly(account, password, null)) {
                        mAccountManager.setAuthToken(account, profileModelObject.TokenType, profileModelObject.AccessToken);
                    }
                } else {
                    mAccountManager.clearPassword(account);
                    mAccountManager.invalidateAuthToken(getActivity().getString(R.string.sync_account_type), profileModelObject.AccessToken);
                    // removeAccountExplicitly exists from API 22 on; older versions use the
                    // asynchronous removeAccount with no callback.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                        mAccountManager.removeAccount(account, null, null);
                    } else {
                        mAccountManager.removeAccountExplicitly(account);
                    }
                    if (mAccountManager.addAccountExplicitly(account, password, null)) {
                        mAccountManager.setAuthToken(account, profileModelObject.TokenType, profileModelObject.AccessToken);

                    }
                }
                Utilities.setLongSharedPreference(getActivity(), "last_logged_in_time", System.currentTimeMillis());
                callAppSettingsApi();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }else if (reqCode == RequestId.FORGOT) {

            // A success closes the loader and the password dialog. Status 1002 shows a mismatch
            // message and any other status shows the server's message; both leave the loader and
            // dialog open.
            SoCXOResponse forgotPasswordResponse = CommonHelper.getCommonResponse(response.toString());
            if (forgotPasswordResponse.getStatus().intValue() == ApiStatus.SUCCESS.intValue()) {
                Toast.makeText(getActivity(), "Password reset instructions has been sent to your registered email ID", Toast.LENGTH_LONG).show();
                if (mLoader != null)
                    mLoader.dismiss();
                if (passwordResetDialog != null) {
                    passwordResetDialog.dismiss();
                }
            } else if (forgotPasswordResponse.getStatus().intValue() == 1002) {
                Toast.makeText(getActivity(), "Oops!! The Email id you entered did not match with our records", Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(getActivity(), forgotPasswordResponse.getMessage(), Toast.LENGTH_LONG).show();
        } else if (reqCode == RequestId.APP_SETTINGS) {
            // Last step of the password change chain: the dialog and the loader close whatever the
            // status is.
            if (passwordResetDialog != null) {
                passwordResetDialog.dismiss();
            }
            if (mLoader != null)
                mLoader.dismiss();

            TenantSettingsModel model = AppSettingsHelper.getTenantSettingsModelObject(response.toString());
            LogPassingClass.LogErrorMessageTobeDisplayed("TenantSettingsModel", response.toString() + "");
            // On success the new settings are stored with the current access token and the change
            // is reported; statuses 1002, 1007 and all others each get their own message.
            if (model.getStatus().intValue() == ApiStatus.SUCCESS.intValue()) {

                try {
                    ProfileModel.updateAppSettings(getActivity(), ProfileModel.getAccessToken(getActivity()), model);
                    Toast.makeText(getActivity(), "Password has been successfully changed.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (model.getStatus().intValue() == 1002) {
                Toast.makeText(getActivity(), "The domain name you entered is Invalid. Please contact your admin", Toast.LENGTH_LONG).show();
            } else if (model.getStatus().intValue() == 1007) {
                Toast.makeText(getActivity(), "Sorry, your account is deleted or suspended. Please contact your admin", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_LONG).show();
            }


        }
    }

    /**
     * Rebuilds the three connected flags from the server's list. All three are cleared first, so a
     * provider missing from the list reads as disconnected, and a null list leaves all three
     * cleared. For each listed account, the matching switch shows 'Connected as' plus the provider
     * user name unless its summary already carries a warning.
     */
    private void checkConnectedAccounts(List<ConnectedAccount> connectedAccounts) {

        Utilities.setDefaultSharedPreference(getActivity(), "facebook", false);
        Utilities.setDefaultSharedPreference(getActivity(), "twitter", false);
        Utilities.setDefaultSharedPreference(getActivity(), "linkedin", false);


        int count = 0;
        if (connectedAccounts != null) {
            count = connectedAccounts.size();
        }

        for (int i = 0; i < count; i++) {

            ConnectedAccount connectedAccount = connectedAccounts.get(i);

            String providerName = connectedAccount.getProvider();
            if (providerName.toLowerCase().equals("facebook")) {
                // Skips summaries that start with 'Your' or 'Authorization', so the expiry
                // warnings set earlier stay visible.
                if (!mSwitchFacebookConnect.getSummary().toString().startsWith("Your") && !(mSwitchFacebookConnect.getSummary().toString().startsWith("Authorization")))
                    mSwitchFacebookConnect.setSummary("Connected as " + connectedAccount.getProviderUserName());
            } else if (providerName.toLowerCase().equals("linkedin")) {
                if (!mSwitchLinkedInConnect.getSummary().toString().startsWith("Your") && !(mSwitchLinkedInConnect.getSummary().toString().startsWith("Authorization")))
                    mSwitchLinkedInConnect.setSummary("Connected as " + connectedAccount.getProviderUserName());
            } else if (providerName.toLowerCase().equals("twitter")) {
                if (!mSwitchTwitterConnect.getSummary().toString().startsWith("Your") && !(mSwitchTwitterConnect.getSummary().toString().startsWith("Authorization")))
                    mSwitchTwitterConnect.setSummary("Connected as " + connectedAccount.getProviderUserName());
            }
            // The provider name is compared in lower case against providerList; names outside it
            // get no flag.
            if (providerList.contains(providerName.toLowerCase())) {
                LogPassingClass.LogDebugMessageTobeDisplayed("Provider", providerName + "");
                Utilities.setDefaultSharedPreference(getActivity(), providerName, true);
            }


            Utilities.saveConnectedAccountsExpiry(getActivity(), connectedAccounts);

        }

    }

    /**
     * Shows a non-cancelable alert and sends a disconnect for provider[0]; only the first argument
     * is used. The alert reads 'Disconnecting...' unless a just-expired flag is set, in which case
     * it names socialMedia as expired, so the caller sets socialMedia to a display name first. The
     * reply comes back as RequestId.DISCONNECT.
     */
    private void callDisconnectApi(String... provider) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        if (!isFbJustExpired && !isLiJustExpired){
            alert.setMessage("Disconnecting...");
        }
        else
            alert.setMessage("Your " + socialMedia
                    +" authorization has expired. Disconnecting...");
        alert.setCancelable(false);
        disconnectAlert = alert.create();
        disconnectAlert.show();

        // Overwritten after the alert is built, so the alert keeps the caller's wording while the
        // reply handlers see the lower-case provider key.
        socialMedia = provider[0];
        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        String accessToken = ProfileModel.getAccessToken(getActivity());
        try {
            mService.disconnect(socialMedia, accessToken, RequestId.DISCONNECT, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before disconnecting. The switch has already turned off, because its listener returned
     * true before this dialog was answered. YES clears the summary and calls the provider handler,
     * which sends the disconnect when status is false. NO turns the switch back on.
     */
    private void showDisconnectDialog(String message, final boolean status, final String provider) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (provider) {
                    case "facebook":
                        if (!status) {
                            mSwitchFacebookConnect.setSummary("");
                        }
                        facebookConnectionHandler(status);
                        break;
                    case "twitter":
                        if (!status) {
                            mSwitchTwitterConnect.setSummary("");
                        }
                        twitterConnectionHandler(status);
                        break;
                    case "linkedin":
                        if (!status) {
                            mSwitchLinkedInConnect.setSummary("");
                        }
                        linkedinConnectionHandler(status);
                        break;
                }
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (provider) {
                    case "facebook":
                        if (!status) {
                            mSwitchFacebookConnect.setChecked(true);
                        }
                        break;
                    case "twitter":
                        if (!status) {
                            mSwitchTwitterConnect.setChecked(true);
                        }
                        break;
                    case "linkedin":
                        if (!status) {
                            mSwitchLinkedInConnect.setChecked(true);
                        }
                        break;
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Sends the connect request for provider[0] with the id, token and name an SDK callback has
     * just filled in. It reuses a progress dialog that is already showing and creates one
     * otherwise. Facebook and LinkedIn send their ExpiresOn constants, while Twitter also sends
     * its token secret and an empty ExpiresOn. Nothing happens while the fragment has no activity.
     */
    private void callConnectApi(String... provider) throws JSONException {

        if (getActivity() != null) {

            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(getActivity());
            }

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage("Connecting...");
                mProgressDialog.show();
            }

            // socialMedia must name this provider when the reply arrives, because the CONNECT
            // branch and the connect error branch both read it.
            socialMedia = provider[0];
            SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
            String accessToken = ProfileModel.getAccessToken(getActivity());
            JSONObject connectObject = new JSONObject();

            if (socialMedia.equalsIgnoreCase("facebook")) {
                connectObject.put("ProviderUserId", fb_id);
                connectObject.put("AccessToken", fb_access_token);
                connectObject.put("ProviderUserName", fb_user_name);
                connectObject.put("ExpiresOn", String.valueOf(fb_Expires_On));
            } else if (socialMedia.equalsIgnoreCase("linkedin")) {

                connectObject.put("ProviderUserId", ln_id);
                connectObject.put("AccessToken", ln_access_token);
                connectObject.put("ProviderUserName", ln_user_name);
                connectObject.put("ExpiresOn", String.valueOf(ln_Expires_On));
            } else if (socialMedia.equalsIgnoreCase("twitter")) {

                connectObject.put("ProviderUserId", tw_id);
                connectObject.put("AccessToken", tw_access_token);
                connectObject.put("TokenSecret", tw_secret);
                connectObject.put("ProviderUserName", tw_user_name);
                connectObject.put("ExpiresOn", "");
            }
            try {
                mService.connect(socialMedia, accessToken, connectObject, RequestId.CONNECT, mNetworkManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turning on shows a progress dialog and starts the Facebook login from this fragment. On
     * success it requests the user's id and name and then sends the connect. Turning off sends the
     * disconnect. The login result returns through onActivityResult, which passes it to
     * callbackmanager.
     */
    private void facebookConnectionHandler(boolean status) {

        if (status) {

            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Connecting...");
            mProgressDialog.show();

            // A new callback manager is made for each attempt; the static field lets
            // onActivityResult reach it.
            callbackmanager = CallbackManager.Factory.create();

            // The login starts before the callback is registered; the result only arrives later
            // through onActivityResult, by which time the callback is in place.
            LoginManager.getInstance().logInWithReadPermissions(this,
                    Arrays.asList("email", "user_friends", "public_profile"));
            LoginManager.getInstance().registerCallback(callbackmanager,
                    new FacebookCallback<LoginResult>() {

                        @Override
                        public void onSuccess(LoginResult loginResult) {

                            fb_access_token = loginResult.getAccessToken().getToken();
                            // A second, asynchronous request fetches the profile; callConnectApi
                            // runs only after it returns both id and name.
                            GraphRequest.newMeRequest(
                                    loginResult.getAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(
                                                JSONObject object,
                                                GraphResponse response) {

                                            if (response.getError() != null) {
                                                System.out.println("ERROR");
                                            } else {
                                                System.out.println("Success");
                                                JSONObject jsonresult = null;
                                                try {
                                                    String jsonresultString = String.valueOf(object);
                                                    jsonresult = object;
                                                    System.out.println("JSON Result" + jsonresultString);

                                                    fb_id = jsonresult.getString("id");
                                                    fb_user_name = jsonresult.getString("name");
                                                    try {
                                                        callConnectApi("facebook");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }
                                    }).executeAsync();

                        }


                        @Override
                        public void onCancel() {
                            LogPassingClass.LogErrorMessageTobeDisplayed(
                                    TAG_CANCEL, "On cancel");
                            // Cancelling stores the provider as disconnected and closes the
                            // dialog; updateUI shows the stored flag the next time it runs.
                            Utilities.setDefaultSharedPreference(getActivity(), "facebook", false);
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }


                        }

                        @Override
                        public void onError(FacebookException error) {
                            LogPassingClass.LogErrorMessageTobeDisplayed(
                                    TAG_ERROR, error.toString());

                            Toast.makeText(getActivity(), "Failed to connect to Facebook. Please try again after some time", Toast.LENGTH_SHORT).show();

                            // On an SDK error the flag is stored as disconnected, the same as on
                            // cancel, after a failure toast.
                            Utilities.setDefaultSharedPreference(getActivity(), "facebook", false);

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    });

        } else {
            callDisconnectApi("facebook");
        }
    }

    @Override
    public void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Turning on starts the Twitter authorization in the activity. Success reads the token,
     * secret, id and name from the active session and sends the connect; failure stores the
     * provider as disconnected. Turning off sends the disconnect. No progress dialog appears until
     * callConnectApi opens one.
     */
    private void twitterConnectionHandler(boolean status) {

        if (status) {
            mTwitterAuthClient.authorize(getActivity(), new Callback<TwitterSession>() {

                @Override
                public void success(Result<TwitterSession> twitterSessionResult) {
                    // Success
                    TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                    // The session is read from TwitterCore rather than from the result argument.
                    TwitterAuthToken authToken = session.getAuthToken();
                    tw_access_token = authToken.token;
                    tw_secret = authToken.secret;
                    tw_id = Long.toString(session.getUserId());
                    tw_user_name = session.getUserName();


                    try {
                        callConnectApi("twitter");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(TwitterException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Failed to connect to Twitter. Please try again after some time", Toast.LENGTH_SHORT).show();
                    Utilities.setDefaultSharedPreference(getActivity(), "twitter", false);


                }


            });
        } else {
            callDisconnectApi("twitter");
        }
    }

    /**
     * LinkedIn is authorized in a separate activity; turning the switch off sends the disconnect.
     */
    private void linkedinConnectionHandler(boolean status) {

        if (status) {
            callLinkedinApi();
        } else {
            callDisconnectApi("linkedin");
        }
    }

    private void callLinkedinApi() {
        // Request code 100 is the value onActivityResult checks to handle the LinkedIn result.
        startActivityForResult(new Intent(getActivity(), LinkedINAuthorisation.class),100);

    }

    /**
     * Finishes a successful disconnect. It logs out of the Facebook SDK when the provider is
     * Facebook, unschedules that provider's blurbs, clears the summary, closes the alert and
     * reports the result. If Facebook and LinkedIn had both just expired, the LinkedIn disconnect
     * starts next; otherwise the scheduled blurb count is requested. Example: both expired and the
     * Facebook disconnect succeeds, so isFbJustExpired is cleared while isLiJustExpired is still
     * true. callDisconnectApi('linkedin') follows, and its own success then requests the count.
     */
    private void postConnectionMessageSuccess(String provider) {

        String platform = provider;
        Boolean isLinkdeinCallReq = false;

        if (provider.equalsIgnoreCase("facebook")) {

            if (isFbJustExpired) {
                isFbJustExpired = false;

                if (isLiJustExpired)
                    isLinkdeinCallReq = true;
            }

            LoginManager.getInstance().logOut();
            BlurbModel.unScheduleBlurbforProvider(getActivity(), "facebook");
            platform = "Facebook";
            mSwitchFacebookConnect.setSummary("");
        } else if (provider.equalsIgnoreCase("linkedin")) {
            platform = "LinkedIn";

            BlurbModel.unScheduleBlurbforProvider(getActivity(), "linkedin");
            if (isLiJustExpired) {
                isLiJustExpired = false;
            }
            mSwitchLinkedInConnect.setSummary("");
        } else if (provider.equalsIgnoreCase("twitter")) {
            platform = "Twitter";
            BlurbModel.unScheduleBlurbforProvider(getActivity(), "twitter");
            mSwitchTwitterConnect.setSummary("");
        }

        if (disconnectAlert != null && disconnectAlert.isShowing()) {
            disconnectAlert.dismiss();
        }

        Toast.makeText(getActivity(),
                "Successfully disconnected from " + platform + " . ", Toast.LENGTH_SHORT).show();

        // socialMedia gets the display name first, so the next alert reads 'Your LinkedIn
        // authorization has expired'.
        if (isLinkdeinCallReq) {
            socialMedia = "LinkedIn";
            callDisconnectApi("linkedin");
        } else {
            SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
            String accessToken = ProfileModel.getAccessToken(getActivity());
            try {
                mService.getScheduleBlurbCount(accessToken, RequestId.SCHEDULED_BLURB_COUNT, mNetworkManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a failed disconnect back: it stores key as connected, checks its switch again and
     * names the platform in a toast. provider only picks the label; key is the preference key.
     */
    private void postConnectionMessageFailure(String provider, String key) {

        String platform = provider;

        if (provider.equalsIgnoreCase("facebook")) {
            platform = "Facebook";
        } else if (provider.equalsIgnoreCase("linkedin")) {
            platform = "LinkedIn";
        } else if (provider.equalsIgnoreCase("twitter")) {
            platform = "Twitter";
        }

        Utilities.setDefaultSharedPreference(getActivity(), key, true);
        updatePreference(key, true);
        Toast.makeText(getActivity(),
                "Disconnecting from " + platform + " was unsuccessfull, please try again after some time. ", Toast.LENGTH_SHORT).show();
    }




    /**
     * Every result is passed to both SDK clients, each of which checks the request code itself,
     * while code 100 with RESULT_OK is the LinkedIn result. That path stores LinkedIn as
     * connected, clears its expiry state and shows the name from the 'ln_usrname' extra; no
     * connect request is sent from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackmanager != null)
            callbackmanager.onActivityResult(requestCode, resultCode,
                    data);

        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            Utilities.setDefaultSharedPreference(getActivity(), "linkedin", true);
            Utilities.setBooleanSharedPreference(getActivity(), "li_expiry_alert_shown", false);
            Utilities.setDefaultSharedPreference(getActivity(), "li_expired", false);
            Utilities.setStringSharedPreference(getActivity(), "li_expiry", "");
            Toast.makeText(getActivity(), "Successfully connected to linkedin", Toast.LENGTH_SHORT).show();
            mSwitchLinkedInConnect.setSummary("Connected as " + data.getStringExtra("ln_usrname"));
        }
    }

    /**
     * Logs in with the saved email and newChangedPassword. Nothing is sent when the profile, the
     * email or the password is missing. The reply runs the LOGIN branch of onResponse.
     */
    private void callLoginApi() {

        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());
        com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel profileData = ProfileHelper.getSavedProfileData(getActivity());

        if (profileData != null && profileData.getUser() != null) {
            if (profileData.getUser().getEmail() != null) {
                String userName = profileData.getUser().getEmail();
                if (newChangedPassword != null && !newChangedPassword.isEmpty()) {
                    try {
                        mService.login(userName, newChangedPassword, RequestId.LOGIN, mNetworkManager, getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fetches the app settings; the reply closes the password change chain in onResponse.
     */
    private void callAppSettingsApi() {

        SoCXOVolleyService mService = SoCXOVolleyFactory.getService(getActivity());

        try {
            mService.getAppSettings(RequestId.APP_SETTINGS, mNetworkManager, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the outside password dialog and the start of the reset, login and app
     * settings chain. It keeps the dialog so the final app settings reply can close it and keeps
     * the new password for the login. Then it shows the loader and sends the reset.
     */
    public void changePassword(String oldPwd, String newPwd, AlertDialog alertDialog) {
        passwordResetDialog = alertDialog;
        newChangedPassword = newPwd;
        if (mLoader != null) {
            mLoader.show();
        }
        callPasswordResetApi(oldPwd, newPwd);
    }

    /**
     * Keeps the dialog for the FORGOT reply to close, shows the loader and requests a reset mail
     * for the saved email.
     */
    public void forgotPassword(AlertDialog alertDialog) {
        passwordResetDialog = alertDialog;
        if (mLoader != null) {
            mLoader.show();
        }
        callForgotPasswordApi();
    }
}
