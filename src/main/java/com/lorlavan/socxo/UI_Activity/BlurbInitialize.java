/*
 * Runs the startup sequence: it loads a bundled timezone table into shared storage, then fetches
 * the user profile and, only when that succeeds, the user settings, saving fields from each in
 * shared preferences. Requests go through the NetworkManager whose listener is this activity, so
 * results arrive in onResponse, told apart by request id, and failures arrive in onErrorResponse.
 * Each failure opens a dialog whose Retry reissues the request for its tag and whose Exit closes
 * the activity. Once settings are stored it marks initialization done, sets analytics user
 * properties, opens Home and finishes.
 */
package com.lorlavan.socxo.UI_Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.ResponseModel.Profile.ConnectedAccount;
import com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel;
import com.lorlavan.coremodule.ResponseModel.Settings.SettingsResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.TimezoneModel;
import com.lorlavan.coremodule.webservice.Url;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.Helper.ProfileHelper;
import com.lorlavan.socxo.Helper.SettingsHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlurbInitialize extends Activity implements NetworkManager.OnNetWorkListener {
    private TextView tvText;
    private String textMessage;
    private String apiEndPoint;
    private NetworkManager mNetworkManager;
    private String errorMessage;
    /**
     * Tag retried when an error has no response body; callProfileApi sets PROFILE and
     * callUserSettingsApi sets SETTINGS, so it names whichever of the two was started last.
     */
    private APITAG lastApiTag = APITAG.PROFILE;
    /**
     * Selects which request a Retry press reissues; BLURBS and CATEGORY requests are only started
     * from the retry dialog, never during startup.
     */
    enum APITAG {
        BLURBS, CATEGORY, PROFILE, SETTINGS
    }
    public static final String TAG="TAG";
    public static final String PAGE_NAME = "blurb_initialize_page";

    int categorycount=0;
    /**
     * Lower-case provider names used as preference keys for connected flags; an account whose
     * lower-cased provider is not in this list gets no flag.
     */
    ArrayList<String> providerList =new ArrayList<String>(){{
        add("facebook");add("twitter");add("linkedin");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initialize);
        mNetworkManager = NetworkManager.getInstance(this);
        // The listener is registered before any request is issued, so every result and error
        // reaches this activity.
        mNetworkManager.setOnNetworkListener(this);
        setViewReferences();
        // The timezone list is stored before the profile request so that saveTimezone can match
        // against it later; a JSONException here is only printed and startup goes on.
        try {
            setTimeZones();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callProfileApi();

    }

    private void setViewReferences() {
        tvText= (TextView) findViewById(R.id.text);
        textMessage="Initializing";
        tvText.setText(textMessage);
    }

    /**
     Saves the schedule time current in local preferences
     **/
    private void saveScheduleInterval(Integer intervalTime){
        // Saves the position, not the value: if the standard list held 15, 30 and 60 and
        // intervalTime were 30, the string "1" is stored under mAutoTimeCurrent. The first match
        // wins; a value not in the list saves nothing.
        if(Constants.SCHEDULE_INTERVAL_STANDARD_TIME!=null){
            for(int i=0;i<Constants.SCHEDULE_INTERVAL_STANDARD_TIME.size();i++) {
                if (Constants.SCHEDULE_INTERVAL_STANDARD_TIME.get(i).equals(intervalTime)) {
                    Utilities.setDefaultSharedListPreference(this, "mAutoTimeCurrent", "" + i);
                    break;
                }
            }
        }
    }

    /**
     Saves the timezone current in local preferences
     **/
    private void saveTimezone(String mStandardName){
        // Saves the position of the first entry whose standard name equals mStandardName as a
        // string under "timezone"; i counts the entries passed, so a match on the third entry
        // saves "2". No match saves nothing.
        if( Utilities.getTimezoneList(this)!=null) {
            int i=0;
            for (TimezoneModel timezoneModel : Utilities.getTimezoneList(this)) {
                if (timezoneModel.getmStandardName().equals(mStandardName)) {
                    Utilities.setDefaultSharedListPreference(this, "timezone", "" + i);
                    break;
                }
                i++;
            }
        }

    }
    /**
     * Picks the request that Retry reissues: with a body, the endpoint named in the parsed body
     * decides (profile, settings, otherwise CATEGORY); without a body, lastApiTag decides.
     */
    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        LogPassingClass.LogDebugMessageTobeDisplayed("ERROR",""+volleyError);

        NetworkResponse response = volleyError.networkResponse;
        if (response != null && response.data != null) {

            try {

                // The body bytes are decoded with the platform default charset.
                String responseData = new String(response.data);
                SoCXOResponse commonResponseModal = CommonHelper.getCommonResponse(responseData);
                // Profile and settings endpoints get fixed messages; any other endpoint is shown
                // joined to the message, e.g. endpoint "/list" with message "Denied" shows
                // "/list/Denied".
                if(commonResponseModal.getApiEndpoint()!=null) {
                    apiEndPoint = commonResponseModal.getApiEndpoint();
                    LogPassingClass.LogDebugMessageTobeDisplayed("Message", "" + apiEndPoint);
                    if (apiEndPoint.equalsIgnoreCase(Url.USER_PROFILE)) {
                        retryDialog(APITAG.PROFILE, "Oops, Something went wrong while fetching profile details!!!");
                    } else if (apiEndPoint.equalsIgnoreCase("/user/settings")) {
                        retryDialog(APITAG.SETTINGS, "Oops, Something went wrong while fetching settings details!!!");
                    } else {
                        // A null or empty parsed message falls back to the raw body text.
                        if (commonResponseModal.getMessage() != null && !commonResponseModal.getMessage().isEmpty()) {
                            errorMessage = commonResponseModal.getMessage();
                        } else {
                            errorMessage = new String(response.data);
                        }
                        retryDialog(APITAG.CATEGORY, apiEndPoint + "/" + errorMessage);
                        LogPassingClass.LogDebugMessageTobeDisplayed("Message", apiEndPoint + "/" + errorMessage);

                    }
                }else{
                    if (commonResponseModal.getMessage() != null && !commonResponseModal.getMessage().isEmpty()) {
                        errorMessage = commonResponseModal.getMessage();
                    } else {
                        errorMessage = new String(response.data);
                    }
                    retryDialog(APITAG.CATEGORY, errorMessage);
                    LogPassingClass.LogDebugMessageTobeDisplayed("Message", "" + errorMessage);
                }

            } catch (JsonSyntaxException jsonSyntaxException) {
                // A JsonSyntaxException while parsing the body ends here and its parser message is
                // shown with the CATEGORY tag.
                LogPassingClass.LogDebugMessageTobeDisplayed("Message", jsonSyntaxException.getMessage());
                retryDialog(APITAG.CATEGORY, jsonSyntaxException.getMessage());

            } catch (Exception exc) {
                // Any other exception, such as a null parse result being dereferenced, is shown
                // the same way.
                LogPassingClass.LogDebugMessageTobeDisplayed("Message", exc.getMessage());
                retryDialog(APITAG.CATEGORY, exc.getMessage());
            }
        } else { if (response != null) {

            // A response with null data and no response at all give the same generic message and
            // retry lastApiTag.
            retryDialog(lastApiTag, "Oops!! Something went wrong. Please try again later");
            LogPassingClass.LogDebugMessageTobeDisplayed("Message", "Response data is empty");
        } else {
            retryDialog(lastApiTag, "Oops!! Something went wrong. Please try again later");
            LogPassingClass.LogDebugMessageTobeDisplayed("Message", "Response data is empty");
        }

        }
    }

    /**
     * Codes other than the two shown are ignored. Profile data leads to the settings request only
     * on status SUCCESS; the settings branch is the last step and leaves the activity.
     */
    @Override
    public void onResponse(Object response, int id,int serviceCode) throws IOException, JSONException {
        LogPassingClass.LogDebugMessageTobeDisplayed("onResponse","Profile");
        // The service codes match the ids passed in callProfileApi (RequestId.USER_PROFILE) and
        // callUserSettingsApi (RequestId.USER_SETTINGS).
        if(serviceCode==RequestId.USER_PROFILE){
            try {
                ProfileModel profileModel = ProfileHelper
                        .getProfileData(response.toString());

                /* To check the api status is success or not */
                if (profileModel.getStatus().intValue() == ApiStatus.SUCCESS
                        .intValue()) {
                    // The raw profile JSON is stored whole, then single fields under fixed keys;
                    // USER_ID is read back by setFirebaseUserProperties, where 0 counts as absent.
                    ProfileHelper.setProfileData(response.toString(), this);
                    Utilities.setStringSharedPreference(this, "profile_name", profileModel.getUser().getDisplayName());
                    Utilities.setStringSharedPreference(this, "profile_url", profileModel.getUser().getPictureUrl());
                    // A null reward points value throws NullPointerException here, which the catch
                    // below turns into the profile failure dialog.
                    Utilities.setIntSharedPreference(this, "rewards_points", profileModel.getUser().getRewardPoints().intValue());
                    Utilities.setIntSharedPreference(this, "USER_POINTS", profileModel.getUser().getUserPointsInteger());
                    Utilities.setStringSharedPreference(this,"USER_CREATED_DATE", profileModel.getUser().getCreatedDate());
                    Utilities.setIntSharedPreference(this,"USER_ID", profileModel.getUser().getUserId());

                    // Settings are requested only after profile data is saved, so the two requests
                    // never run side by side from this path.
                    callUserSettingsApi();
                } else {
                    retryDialog(APITAG.PROFILE,"Oops, Something went wrong while fetching profile details!!!" );
                }
            } catch ( NullPointerException nEx) {
                // Any NullPointerException above, for example a null status or user, shows the
                // same profile failure as a non-success status.
                retryDialog(APITAG.PROFILE,"Oops, Something went wrong while fetching profile details!!!" );
            }

        }else if(serviceCode==RequestId.USER_SETTINGS){
            try {
                SettingsResponse settingsResponse = SettingsHelper.getSettingsData(response.toString());
                SettingsHelper.setSettingsData(response.toString(), this);
                List<ConnectedAccount> mConnectedAcountsList;
                // Each field is read from the parsed object, while setSettingsData keeps the raw
                // JSON.
                Utilities.setDefaultSharedPreference(this, "newsletter", settingsResponse.getSettings().getDigestMailEnabled());
                Utilities.setStringSharedPreference(this, "timezone_time", settingsResponse.getSettings().getTimezone().getBaseUtcOffset());
                saveScheduleInterval(settingsResponse.getSettings().getScheduleInterval());
                saveTimezone(settingsResponse.getSettings().getTimezoneId());
                mConnectedAcountsList=settingsResponse.getSettings().getConnectedAccounts();
                // All three flags are cleared, and then those of the providers in the list are set.
                for (String provider : providerList) Utilities.setDefaultSharedPreference(this, provider, false);
                // Providers are matched by lower-casing, and the flag key is the lower-cased name;
                // a null account list or provider throws and falls into the settings failure
                // below.
                for(ConnectedAccount connectedAccount:mConnectedAcountsList){
                    String provider=connectedAccount.getProvider();
                    if(providerList.contains(provider.toLowerCase()))
                        Utilities.setDefaultSharedPreference(this,provider.toLowerCase(),true);
                }
                Utilities.saveConnectedAccountsExpiry(this,mConnectedAcountsList);

            } catch (NullPointerException nEx) {
                retryDialog(APITAG.SETTINGS, "Oops, Something went wrong while fetching settings details!!!");
                // Returning keeps the activity on screen under the dialog without marking
                // initialization done.
                return;
            }
            // Reached only when every settings step above completed; the flag records that startup
            // finished.
            Utilities.setBooleanSharedPreference(this,Constants.SHARED_PREF_IS_INITIALIZE_SUCCESSFULL,true);
            setFirebaseUserProperties();
            Intent intent = new Intent(this, Home.class);
            // finish removes this screen, so pressing back from Home does not return to it.
            intent.putExtra("Home",true);
            startActivity(intent);
            finish();
        }



    }

    /**
     * Uses the static analytics instance held on Splash; each property gets the stored value, or
     * an empty string when the domain or name is null or the stored user id is 0.
     */
    private void setFirebaseUserProperties() {
        if(Utilities.getStringSharedPreference(this,Constants.SHARED_PREF_DOMAIN_NAME) !=null){
            String domain=Utilities.getStringSharedPreference(this,Constants.SHARED_PREF_DOMAIN_NAME);
            Splash.mFirebaseAnalytics.setUserProperty(Constants.TENANT_ID,domain);
        }else {
            Splash.mFirebaseAnalytics.setUserProperty(Constants.TENANT_ID,"");
        }
        if(Utilities.getINtSharedPreference(this,"USER_ID")!=0){
            String USER_ID=String.valueOf(Utilities.getINtSharedPreference(this,"USER_ID"));
            Splash.mFirebaseAnalytics.setUserProperty(Constants.USER_ID,USER_ID);
        }else {
            Splash.mFirebaseAnalytics.setUserProperty(Constants.USER_ID,"");
        }
        if(Utilities.getStringSharedPreference(this,"profile_name") !=null){
            String name=Utilities.getStringSharedPreference(this,"profile_name");
            Splash.mFirebaseAnalytics.setUserProperty(Constants.USER_NAME,name);
        }else {
            Splash.mFirebaseAnalytics.setUserProperty(Constants.USER_NAME,"");
        }
        // Logs a page-load event under PAGE_NAME.
        Utilities.postPageLoadAnalytics(PAGE_NAME);
    }

    /**
     * Each call builds a new dialog; setCancelable(false) stops back or outside taps from
     * dismissing it, so the user must choose Retry or Exit. A retry that fails again opens another
     * dialog.
     */
    private void retryDialog(final APITAG apiTag, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Initializing Failed");
        builder.setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        switch (apiTag) {
                            case BLURBS:
                                callGetBlurbAPI();
                                break;
                            case CATEGORY:
                                callGetCategoryListApi();
                                break;
                            case PROFILE:
                                callProfileApi();
                                break;
                            case SETTINGS:
                                callUserSettingsApi();
                                break;
                        }
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Exit closes the activity without setting the initialization flag.
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Each entry in the asset's "TimeZones" array must hold DisplayName, Id and StandardName
     * strings, or getString throws and no list is stored. mIndex is the array position, the same
     * index saveTimezone stores.
     */
    public void setTimeZones() throws JSONException {

        JSONObject obj = new JSONObject(Utilities.loadJSONFromAsset(this, "socxo_timezones.json"));
        JSONArray m_jArry = obj.getJSONArray("TimeZones");
        List<TimezoneModel> timezoneModelList=new ArrayList<>();
        for (int i = 0; i < m_jArry.length(); i++) {
            JSONObject jo_inside = m_jArry.getJSONObject(i);
            String mDisplayName = jo_inside.getString("DisplayName");
            String mId = jo_inside.getString("Id");
            String mStandardName = jo_inside.getString("StandardName");
            TimezoneModel timezoneModel=new TimezoneModel();
            timezoneModel.setmDisplayName(mDisplayName);
            timezoneModel.setmId(mId);
            timezoneModel.setmStandardName(mStandardName);
            timezoneModel.setmIndex(i);
            timezoneModelList.add(timezoneModel);
        }
        Utilities.setTimezoneList(timezoneModelList,this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The network check comes first, so no request is built while offline; an exception while
     * building the request reopens the dialog with the CATEGORY tag.
     */
    private void callGetCategoryListApi() {
        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        if (!Utilities.isNetworkAvailable(this)) {
            retryDialog(APITAG.CATEGORY, "Oops, Please check your Internet connection!!!");
        } else {
            try {
                mSoCXOVolleyService.getCategoryList(RequestId.CATEGORY_LIST, mNetworkManager,this);
            } catch (Exception exc) {
                retryDialog(APITAG.CATEGORY, "Oops, Something went wrong while fetching category list!!!");
            }
        }
    }

    private void callGetBlurbAPI() {
        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        if (!Utilities.isNetworkAvailable(this)) {
            retryDialog(APITAG.BLURBS, "Oops, Please check your Internet connection!!!");
        } else {
            try {
                // The access token comes from the stored profile model; the result is tagged with
                // RequestId.GET_BLURBS.
                mSoCXOVolleyService.getBlurbs(com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this), "", true, "", 50, "", RequestId.GET_BLURBS, mNetworkManager);
            } catch (Exception exc) {
                retryDialog(APITAG.BLURBS, "Oops, Something went wrong while fetching blurbs!!!");
            }
        }
    }

    private void callProfileApi() {
        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        // Set before the network check, so a later body-less error retries the profile request.
        lastApiTag = APITAG.PROFILE;
        String accessToken=com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        if (!Utilities.isNetworkAvailable(this)) {
            retryDialog(APITAG.PROFILE, "Oops, Please check your Internet connection!!!");
        } else {
            try {
                // RequestId.USER_PROFILE routes the response to the profile branch of onResponse.
                mSoCXOVolleyService.userProfile(accessToken, RequestId.USER_PROFILE, mNetworkManager);
            } catch (Exception exc) {
                retryDialog(APITAG.PROFILE, "Oops, Something went wrong while fetching profile details!!!");
            }
        }
    }
    private void callUserSettingsApi() {
        // Set first, so a body-less error after this point retries settings rather than profile.
        lastApiTag = APITAG.SETTINGS;
        SoCXOVolleyService mSoCXOVolleyService = SoCXOVolleyFactory.getService(this);
        String accessToken=com.lorlavan.coremodule.model.ProfileModel.getAccessToken(this);
        if (!Utilities.isNetworkAvailable(this)) {
            retryDialog(APITAG.SETTINGS, "Oops, Please check your Internet connection!!!");
        } else {
            try {
                // RequestId.USER_SETTINGS routes the response to the settings branch of onResponse.
                mSoCXOVolleyService.userSettings(accessToken, RequestId.USER_SETTINGS, mNetworkManager);
            } catch (Exception exc) {
                retryDialog(APITAG.SETTINGS, "Oops, Something went wrong while fetching settings details!!!");
            }
        }
    }
}
