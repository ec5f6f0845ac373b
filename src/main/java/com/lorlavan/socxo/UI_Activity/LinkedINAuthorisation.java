/*
 * Runs a LinkedIn OAuth 2.0 authorization-code sign-in inside a WebView, then links the resulting
 * LinkedIn account to the app's own server. onCreate reads the redirect URI, state, app keys,
 * scope and endpoints into static fields, clears stored web sessions and loads the authorization
 * page. The WebViewClient watches for navigation to the redirect URI, checks the error, code and
 * state parameters, and passes the token request body to PostRequestAsyncTask. That task swaps the
 * code for an access token, fetches the profile and stores the token, expiry, name and id in
 * instance fields. Its onPostExecute then starts LinkedInConnectAsync, which posts these to the
 * server, sets the "linkedin" preference and the activity result, and finishes the activity.
 */
package com.lorlavan.socxo.UI_Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebService;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebServiceFactory;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.Response;
import com.lorlavan.coremodule.model.TenantValidateModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : Login with LinkedIn and connect the account to the server
 */
public class LinkedINAuthorisation extends Activity {


        /**
         * Filled in by onCreate from the app settings; they are static so the static URL builders
         * can read them. Because they are static, a later instance that fails to read settings
         * keeps the values from the previous onCreate, or null on the first run.
         */
        private static String   APP_KEY;
        private static String SECRET_KEY ;
        private static String  REDIRECT_URI;
        private static String   SCOPE ;
        private static String  STATE;
        private static String AUTHORIZATION_URL ;
        private static String ACCESSTOKEN_URL ;
        private static String PROFILE_URL ;

    /**
     * mProgressDialog covers the server connect step in LinkedInConnectAsync, while pd covers only
     * the first page load and the token exchange.
     */
    ProgressDialog mProgressDialog;
    private WebView webView;
    private ProgressDialog pd;
    static String tenantURL;

    /**
     * Query parameter names and fixed values for the authorize URL, the token body and the profile
     * URL. They are joined by plain concatenation with no URL encoding, so every value put between
     * them must already be URL-safe.
     */
    private static final String AUTH2_ACCESS_TOKEN_PARAM = "oauth2_access_token";
    private static final String QUESTION_MARK = "?";
    private static final String AMPERSAND = "&";
    private static final String EQUALS = "=";
    private static final String RESPONSE_TYPE_PARAM = "response_type";
    private static final String RESPONSE_TYPE_VALUE = "code";
    private static final String CLIENT_ID_PARAM = "client_id";
    private static final String STATE_PARAM = "state";
    private static final String REDIRECT_URI_PARAM = "redirect_uri";
    private static final String FORMAT_PARAM = "format";
    private static final String JSON_PARAM = "json";

    private static final String SCOPE_PARAM = "scope";
    private static final String GRANT_TYPE_PARAM = "grant_type";
    private static final String GRANT_TYPE = "authorization_code";
    private static final String SECRET_KEY_PARAM = "client_secret";
    private static final String ERROR_PARAM = "error";
    private static final String ACCESS_DENIED = "access_denied";

    LinkedInConnectAsync mLinkedInConnectAsync;

    private long mExpiryDate;
    private String mAccessToken;
    /**
     * Token lifetime in seconds, sent to the server as is. 5184000 / 86400 = 60 days is used until
     * a token response overwrites it; a response without expires_in sets it to 0.
     */
    int expiresIn=5184000;

    private String mUserId;
    private String mUserName;
    /** The token request's form body: the secret goes in the body, not in the URL. */
    private static String getAccessTokenBody(String authorizationToken) {
        // Values are joined without form encoding, so APP_KEY, REDIRECT_URI and SECRET_KEY must
        // already be in encoded form for the token endpoint to parse them correctly.
        return  GRANT_TYPE_PARAM + EQUALS + GRANT_TYPE + AMPERSAND
                + "code" + EQUALS + authorizationToken + AMPERSAND
                + CLIENT_ID_PARAM + EQUALS + APP_KEY + AMPERSAND
                + REDIRECT_URI_PARAM + EQUALS + REDIRECT_URI + AMPERSAND
                + SECRET_KEY_PARAM + EQUALS + SECRET_KEY;
                }


    private static String getAuthorizationUrl() {
        // Produces, for example,
        // AUTHORIZATION_URL?response_type=code&client_id=KEY&state=STATE&redirect_uri=URI&scope=r_liteprofile%20r_emailaddress.
        // SCOPE already carries %20 separators from onCreate.
        return AUTHORIZATION_URL +QUESTION_MARK + RESPONSE_TYPE_PARAM + EQUALS + RESPONSE_TYPE_VALUE+ AMPERSAND
                + CLIENT_ID_PARAM + EQUALS + APP_KEY + AMPERSAND
                + STATE_PARAM + EQUALS + STATE + AMPERSAND
                + REDIRECT_URI_PARAM + EQUALS + REDIRECT_URI + AMPERSAND
                +SCOPE_PARAM + EQUALS + SCOPE ;
    }

    /**
     * These fields are written by PostRequestAsyncTask on a background thread and read in its
     * onPostExecute and in LinkedInConnectAsync. AsyncTask makes values set in doInBackground
     * visible in onPostExecute.
     */
    public String getLinkedInAccessToken() {
        return mAccessToken;
    }


    public void setLinkedInAccessToken(String linkedInAccessToken) {
        this.mAccessToken = linkedInAccessToken;
    }


    public long getLinkedInAccessTokenExpiryDate() {
        return mExpiryDate;
    }

    public void setLinkedInAccessTokenExpiryDate(long linkedInAccessTokenExpiryDate) {
        this.mExpiryDate = linkedInAccessTokenExpiryDate;
    }


    public void setLinkedinUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getLinkedInUserId() {
        return mUserId;
    }

    public void setLinkedinProfileName(String mUserName) {
        this.mUserName=mUserName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        // Lets the UI thread do disk and network work without StrictMode penalties for the rest of
        // this thread's life.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        mProgressDialog = new ProgressDialog(LinkedINAuthorisation.this);
        // If settings cannot be read, REDIRECT_URI and STATE keep their earlier static values; the
        // ""+ concatenation in the logs below prints "null" instead of throwing.
        try {
            REDIRECT_URI=getLinkedInRedirectUri();
            STATE=getLinkedInState();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        LogPassingClass.LogErrorMessageTobeDisplayed("REDIRECT_URI",""+REDIRECT_URI);
        LogPassingClass.LogErrorMessageTobeDisplayed("STATE",""+STATE);
        TenantValidateModel mTenantValidateModel=new TenantValidateModel();
        tenantURL=mTenantValidateModel.getCompanyURL();

        try
        {
            APP_KEY = ProfileModel.getAppSettings(this).getAppKeys().getLinkedInAppKey();
            SECRET_KEY = ProfileModel.getAppSettings(this).getAppKeys().getLinkedInAppSecret();

            // A configured scope is comma separated and commas become %20, for example
            // "r_liteprofile,w_member_social" becomes "r_liteprofile%20w_member_social". A null or
            // empty scope falls back to the three default scopes.
            if (ProfileModel.getAppSettings(this).getAppKeys().getLinkedInScope()!=null&&!ProfileModel.getAppSettings(this).getAppKeys().getLinkedInScope().isEmpty())
            {
                SCOPE=  ProfileModel.getAppSettings(this).getAppKeys().getLinkedInScope();
                SCOPE = SCOPE.replace(",", "%20");
            }else {
                SCOPE = "r_liteprofile%20r_emailaddress%20w_member_social";
            }

            // Each endpoint uses the configured value when it is non-null and non-empty, otherwise
            // the public LinkedIn v2 endpoint.
            if (ProfileModel.getAppSettings(this).getAppKeys().getLinkedInCodeEndPoint()==null||ProfileModel.getAppSettings(this).getAppKeys().getLinkedInCodeEndPoint().isEmpty())
            {
                AUTHORIZATION_URL = "https://www.linkedin.com/oauth/v2/authorization";
            }else {
                AUTHORIZATION_URL = ProfileModel.getAppSettings(this).getAppKeys().getLinkedInCodeEndPoint();
            }

            if (ProfileModel.getAppSettings(this).getAppKeys().getLinkedInAccessTokenEndPoint()==null||ProfileModel.getAppSettings(this).getAppKeys().getLinkedInAccessTokenEndPoint().isEmpty())
            {
                ACCESSTOKEN_URL ="https://www.linkedin.com/oauth/v2/accessToken";
            }else {
                ACCESSTOKEN_URL = ProfileModel.getAppSettings(this).getAppKeys().getLinkedInAccessTokenEndPoint();
            }

            if (ProfileModel.getAppSettings(this).getAppKeys().getLinkedInProfileEndPoint()==null||ProfileModel.getAppSettings(this).getAppKeys().getLinkedInProfileEndPoint().isEmpty())
            {
                PROFILE_URL ="https://api.linkedin.com/v2/me";
            }else {
                PROFILE_URL = ProfileModel.getAppSettings(this).getAppKeys().getLinkedInProfileEndPoint();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        webView = (WebView) findViewById(R.id.main_activity_web_view);
        webView.requestFocus(View.FOCUS_DOWN);

        // Removes all cookies and clears the WebView's history, cache and form data, so the
        // sign-in page starts without a previous session and the user can pick an account.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearMatches();

        webView.getSettings().setJavaScriptEnabled(true);
        // Indeterminate dialog that stays up until the first onPageFinished or until the token
        // task finishes.
        pd = ProgressDialog.show(this, "", "Loading", true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                // Runs on every finished page; only the first call dismisses anything, since later
                // calls find the dialog already hidden.
                if(pd!=null&&pd.isShowing()){
                    pd.dismiss();
                    }
            }


            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String authorizationUrl) {

               LogPassingClass.LogErrorMessageTobeDisplayed("LinkedinAut",authorizationUrl);
                // A prefix match, so a redirect carrying a query string, such as
                // REDIRECT_URI?code=X&state=Y, still matches.
                if (authorizationUrl.startsWith(REDIRECT_URI)) {
                    LogPassingClass.LogInformationMessageTobeDisplayed("Authorize", authorizationUrl);


                    Uri uri = Uri.parse(authorizationUrl);

                    String stateToken = uri.getQueryParameter(STATE_PARAM);

                    // The test looks at the whole URL text, so "error" anywhere in it, not only as
                    // a parameter, takes the failure path: the flag is set to false, a toast is
                    // shown and the activity closes.
                    if (uri.toString().contains(ERROR_PARAM)) {
                        String errorMessage = uri.getQueryParameter(ERROR_PARAM);
                        Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this,
                                "linkedin", false);
                        if (mProgressDialog!=null&&mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(LinkedINAuthorisation.this, "Connecting to LinkedIn was unsucessfull, please try again after some time. ",
                                Toast.LENGTH_SHORT).show();
                        LinkedINAuthorisation.this.finish();
                        return true;

                         }

                    String authorizationToken = uri.getQueryParameter("code");
                    // With no code and no error, only a log is written. The activity stays open on
                    // the current page and the task is not started.
                    if (authorizationToken == null) {
                        LogPassingClass.LogDebugMessageTobeDisplayed("Authorize",
                                "The user doesn't allow authorization.");
                        return true;
                    }

                    // String.valueOf turns a null STATE into "null", so the echoed state must
                    // equal the configured value exactly, and a missing state is rejected.
                    if (stateToken == null || !String.valueOf(STATE).equals(stateToken)) {
                        LogPassingClass.LogErrorMessageTobeDisplayed("Authorize",
                                "State parameter does not match the authorization request.");
                        Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this,
                                "linkedin", false);
                        if (mProgressDialog!=null&&mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(LinkedINAuthorisation.this, "Connecting to LinkedIn was unsucessfull, please try again after some time. ",
                                Toast.LENGTH_SHORT).show();
                        LinkedINAuthorisation.this.finish();
                        return true;
                    }

                    LogPassingClass.LogDebugMessageTobeDisplayed("Authorize", "Auth token received: "
                            + authorizationToken);
                    // The token request runs off the UI thread; pd stays up until that task's
                    // onPostExecute.
                    String	accessTokenBody = getAccessTokenBody(authorizationToken);
                    LogPassingClass.LogDebugMessageTobeDisplayed("AccessTokenUrl",ACCESSTOKEN_URL);
                    //call async task to get accesstoken
                    new PostRequestAsyncTask().execute(accessTokenBody);

                }
                else {

                    LogPassingClass.LogDebugMessageTobeDisplayed("Authorize", "Redirecting to: "
                                + authorizationUrl);
                        webView.loadUrl(authorizationUrl);
                }
                return true;
            }
        });

        String authorizationUrl = getAuthorizationUrl();
        LogPassingClass.LogDebugMessageTobeDisplayed("Authorize", "Loading Auth Url: "
                + authorizationUrl);
        webView.loadUrl(authorizationUrl);
    }


    private class PostRequestAsyncTask extends AsyncTask<String, Void, Boolean> {

        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... bodies) {
            // An empty argument list skips all network work and returns false.
            if (bodies.length > 0) {
                HttpClient httpclient = new DefaultHttpClient();
                // The same client serves both the token POST and the profile GET. Its connection
                // manager is shut down in the finally block only after both have run.
                HttpPost httpost = new HttpPost(ACCESSTOKEN_URL);

                try {
                    StringEntity form = new StringEntity(bodies[0]);
                    form.setContentType("application/x-www-form-urlencoded");
                    httpost.setEntity(form);


                    HttpResponse response = httpclient.execute(httpost);

                    if (response != null) {
                        //If status is OK 200
                        if (response.getStatusLine().getStatusCode() == 200) {
                            String result = EntityUtils.toString(response.getEntity());
                            //all other fields are encoded as JSON
                            JSONObject jsonObject = new JSONObject(result);
                            LogPassingClass.LogDebugMessageTobeDisplayed("LINKEDIN2.0", "Access token response received");

                            if (jsonObject.has("expires_in")) {
                                expiresIn = jsonObject.getInt("expires_in");
                            } else {
                                expiresIn = 0;
                            }

                            String accessToken = null;
                            if (jsonObject.has("access_token")) {
                                accessToken = jsonObject.getString("access_token");
                            }
                            // A zero expiry (missing expires_in) or a missing access_token counts
                            // as failure, and the token is not stored.
                            if (expiresIn > 0 && accessToken != null) {
                                Calendar calendar = Calendar.getInstance();
                                // The expiry is absolute: for example now plus 5184000 seconds
                                // gives a time in milliseconds 60 days ahead. Only the relative
                                // expiresIn is sent to the server later.
                                calendar.add(Calendar.SECOND, expiresIn);
                                long expireDate = calendar.getTimeInMillis();
                                LinkedINAuthorisation.this.setLinkedInAccessToken(accessToken);
                                LinkedINAuthorisation.this.setLinkedInAccessTokenExpiryDate(expireDate);
                                // Profile failures are caught here and only printed, and the task
                                // still returns true. Name and id then stay null, which
                                // onPostExecute treats as failure.
                                try {
                                    // make GET request to the given URL
                                    HttpGet httpGet = new HttpGet(getProfileUrl());
                                    //execute get request
                                    HttpResponse profileResponse = httpclient.execute(httpGet);

                                    if (profileResponse!=null){
                                        if (profileResponse.getStatusLine().getStatusCode()==200){
                                            String result2 = EntityUtils.toString(profileResponse.getEntity());
                                            JSONObject profileJson = new JSONObject(result2);

                                            // The localized-name key is built from
                                            // preferredLocale: language "en" and country "US" give
                                            // "en_US". A missing object or key throws a
                                            // JSONException, which the catch below absorbs.
                                            String keyFN=profileJson.getJSONObject("firstName").getJSONObject("preferredLocale").getString("language")+
                                                    "_"+profileJson.getJSONObject("firstName").getJSONObject("preferredLocale").getString("country");
                                            String keyLN=profileJson.getJSONObject("lastName").getJSONObject("preferredLocale").getString("language")+
                                                    "_"+profileJson.getJSONObject("lastName").getJSONObject("preferredLocale").getString("country");

                                            String firstName=profileJson.getJSONObject("firstName").getJSONObject("localized").getString(keyFN);
                                            String lastName=profileJson.getJSONObject("lastName").getJSONObject("localized").getString(keyLN);

                                            setLinkedinProfileName(firstName+" "+lastName);
                                            setLinkedinUserId(profileJson.getString("id"));
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        }
                    }
                } catch (IOException e) {
                    LogPassingClass.LogErrorMessageTobeDisplayed("Authorize", "Error Http response " + e.getLocalizedMessage());
                } catch (JSONException e) {
                    LogPassingClass.LogErrorMessageTobeDisplayed("Authorize", "Error Parsing Http response " + e.getLocalizedMessage());
                } catch (Exception e) {
                    LogPassingClass.LogErrorMessageTobeDisplayed("Authorize", "Error Parsing Http response " + e.getLocalizedMessage());
                } finally {
                    // Runs on every path, including the return true inside the try.
                    httpclient.getConnectionManager().shutdown();
                }
            }

            return false;
        }

        protected void onPostExecute(Boolean result) {
            // Dismisses the loading dialog again in case no page finished loading before the
            // exchange completed.
            if(pd!=null&&pd.isShowing()){
                pd.dismiss();
                 }
            // All four conditions must hold, a true result plus a token, name and id, before the
            // account is sent to the server. Otherwise the flag is set to false and the activity
            // closes.
            if (result && getLinkedInAccessToken() != null && getUserName() != null && getLinkedInUserId() != null) {
                 String mLoggedInUserId = getLinkedInUserId();
                 String  mLoginUserName = getUserName();
                 mLinkedInConnectAsync = new LinkedInConnectAsync();
                 mLinkedInConnectAsync.execute();
            } else {
                 Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this,
                         "linkedin", false);
                 Toast.makeText(LinkedINAuthorisation.this, "Connecting to LinkedIn was unsucessfull, please try again after some time. ",
                         Toast.LENGTH_SHORT).show();
                 LinkedINAuthorisation.this.finish();
            }
        }

    }

    public String getLinkedInRedirectUri() throws IOException, ClassNotFoundException {
        String uri = null;

        if (ProfileModel.getAppSettings(this).getRedirectionConfig() == null) {
            String domainName = Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_DOMAIN_NAME);
            String https = "https://";
            uri = https + domainName + "/Account/ExternalLoginCallback";
        } else {
            uri = ProfileModel.getAppSettings(this).getRedirectionConfig().getLinkedIn().getRedirectUrl();
        }


        return uri;
    }

    /**
     * The result goes into the authorize URL and must equal the state echoed back to the redirect.
     * A fixed fallback is used when there is no redirection config.
     */
    public String getLinkedInState() throws IOException, ClassNotFoundException {
        String state=null;
        if (ProfileModel.getAppSettings(this).getRedirectionConfig() == null) {
            state="E3ZYKC1T6H2yP4z";
        }else{
            state = ProfileModel.getAppSettings(this).getRedirectionConfig().getLinkedIn().getState();
        }
        return state;
    }


    private String getProfileUrl() {
        // Reads mAccessToken, so it must run after setLinkedInAccessToken; the token travels as
        // the oauth2_access_token query parameter.
        return 	PROFILE_URL+QUESTION_MARK + AUTH2_ACCESS_TOKEN_PARAM + EQUALS + getLinkedInAccessToken();
    }



    //back button press
    @Override
    public void onBackPressed() {
        // Leaving by back press marks LinkedIn as not connected before the activity closes.
        Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this, "linkedin", false);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // Both dialogs are dismissed before the window goes away, so a dialog still attached to
        // the destroyed activity is not leaked.
        if (mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
        if (pd!=null&&pd.isShowing()){
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * @Description Connect linkedIn account to the server
     */
    private class LinkedInConnectAsync extends AsyncTask<String, Void, Response<HashMap<String, String>>> {

        @Override
        protected void onPreExecute() {
            // The dialog is not shown if the activity is already finishing, since a dialog cannot
            // be attached to a closing window.
            if(mProgressDialog!=null&&!LinkedINAuthorisation.this.isFinishing()){
                mProgressDialog.setMessage("Connecting to LinkedIn please wait..");
                mProgressDialog.show();
                    }
        }

        @Override
        protected Response<HashMap<String, String>> doInBackground(String... params) {
            SoCXOWebService service = null;
            service = SoCXOWebServiceFactory.getService(LinkedINAuthorisation.this);
            Response<HashMap<String, String>> value = new Response<HashMap<String, String>>();


            try {
                String authToken=ProfileModel.getAccessToken(LinkedINAuthorisation.this);
                // Sends the LinkedIn token, name, id and the relative expiresIn in seconds, with
                // the app's own access token for authorization. Any exception is stored on the
                // Response instead of being thrown, so onPostExecute handles it as a failure.
                value = service.connectLinkedIn(mAccessToken,mUserName, mUserId, expiresIn,authToken);
                LogPassingClass.LogErrorMessageTobeDisplayed("Server", value.toString());
            } catch (IOException e) {
                value.setThrowable(e);
            } catch (JSONException e) {
                value.setThrowable(e);
            }catch (Exception e) {
                value.setThrowable(e);
            }
            return value;
        }


        @Override
        protected void onPostExecute(Response<HashMap<String, String>> response) {

            if (mProgressDialog != null ) {
                mProgressDialog.dismiss();
            }

            Intent intent = new Intent();

            // On success the "linkedin" flag is set to true, and the expiry-alert flag, the
            // expired flag and the stored expiry string are reset. The caller gets RESULT_OK with
            // the LinkedIn name in "ln_usrname".
            if (response.isSuccess()) {

                Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this, "linkedin", true);
                //remove linkedin expiry alert flag
                Utilities.setBooleanSharedPreference(LinkedINAuthorisation.this, "li_expiry_alert_shown", false);
                //remove linkedin expired alert flag
                Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this, "li_expired", false);
                //remove linkedin expiry date
                Utilities.setStringSharedPreference(LinkedINAuthorisation.this, "li_expiry", "");
                Toast.makeText(LinkedINAuthorisation.this, "Successfully connected to LinkedIn", Toast.LENGTH_SHORT).show();
                intent.putExtra("ln_usrname", mUserName);
                LinkedINAuthorisation.this.setResult(RESULT_OK, intent);

            } else {
                // Server code 1010 means the LinkedIn account belongs to another user, so the flag
                // is set to false. Code 1005 means it is already connected, so the flag is set to
                // true. In neither case is a result set, so the caller receives the default
                // RESULT_CANCELED.
                if (response.getServerCode() == 1010) {
                    Toast.makeText(LinkedINAuthorisation.this, "This LinkedIn account is already connected to another account... please connect with another account", Toast.LENGTH_LONG).show();
                    Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this, "linkedin", false);
                } else if (response.getServerCode() == 1005) {
                    Toast.makeText(LinkedINAuthorisation.this, "Your account is already connected", Toast.LENGTH_SHORT).show();
                    Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this, "linkedin", true);
                } else {
                    Toast.makeText(LinkedINAuthorisation.this, "Connecting to LinkedIn was unsuccessfull, please try again after some time. ", Toast.LENGTH_SHORT).show();
                    Utilities.setDefaultSharedPreference(LinkedINAuthorisation.this, "linkedin", false);
                }

            }

            // The activity closes after every outcome of the connect step.
            LinkedINAuthorisation.this.finish();
            super.onPostExecute(response);
        }
    }


    }
