/*
 * Runs the app's sign-in screen: login, forgot-password and a three-step sign-up (email, OTP,
 * profile details), all submitted through one floating action button. Boolean mode flags chosen by
 * setLoginView, setForgotView and setSignupView decide which fields are shown, how the button
 * validates input and which API it calls, while onResponse moves the sign-up steps forward. Every
 * request passes this activity as callback, so results come back to onResponse, keyed by
 * RequestId, or to onErrorResponse. For some build flavors a tenant lookup runs first; it stores
 * the chosen tenant's domain as the base URL and then calls the matching single-tenant endpoint. A
 * successful login stores the profile and sync account and fetches app settings, and the progress
 * circle's final animation opens the next screen.
 */
package com.lorlavan.socxo.UI_Activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.github.jorgecastilloprz.listeners.FABProgressListener;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.ResponseModel.MultiTenant.MultiTenantResponse;
import com.lorlavan.coremodule.ResponseModel.MultiTenant.Tenant;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.ResponseModel.Register.RegisterResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.TenantSettingsModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.MultiTenantAdapter;
import com.lorlavan.socxo.BuildConfig;
import com.lorlavan.socxo.Helper.AppSettingsHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.Helper.LoginHelper;
import com.lorlavan.socxo.Helper.MultiTenantHelper;
import com.lorlavan.socxo.Helper.RegisterHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.io.IOException;
import java.util.List;

/**
 * Serves as both the progress-circle listener and the network listener. That is why each call
 * helper passes this and mNetworkManager, and why every API result arrives in onResponse or
 * onErrorResponse.
 */
public class LoginModule extends AppCompatActivity implements FABProgressListener, NetworkManager.OnNetWorkListener {

    /**
     * Intent extra read in getSigninstatusFromIntent: false opens the sign-up view, while true or
     * a missing extra opens the login view.
     */
    public static final String IS_SIGNIN_CLICKED = "is_signin_clicked";
    /**
     * Page name sent once per onCreate to the page-load analytics call.
     */
    public static final String PAGE_NAME = "login_page";
    private boolean isSigninClicked = true;
    private NetworkManager mNetworkManager;
    /**
     * Exactly one of isLogin, isForgotPassword and isSignUp is true at a time, because each
     * set*View method sets one and clears the other two. The button handler and enableViews test
     * them in that order.
     */
    private Boolean isLogin = true;
    private Boolean isForgotPassword = false;
    private Boolean isSignUp = false;
    /**
     * Sign-up sub-steps: neither flag set means the email step, isSignupOtpShown means the OTP
     * step, and isSignupDetailsShown means the details step. Only setSignupView and the
     * EMAIL_REGISTER and OTP_REGISTER responses change them.
     */
    private Boolean isSignupOtpShown = false;
    private Boolean isSignupDetailsShown = false;
    /**
     * True while the tenant list is shown, so the button submits the chosen tenant instead of the
     * form. showMultiTenantView sets it; enableViews and each set*View clear it.
     */
    private Boolean isMultiTenant = false;
    /**
     * Token read back from the stored profile in doLogin and handed to
     * ProfileModel.updateAppSettings when the settings response arrives.
     */
    private String mAccessToken;
    /**
     * Double-submit guard: it is set whenever the progress circle is shown for a request. Button
     * clicks are ignored until enableViews(true) or showMultiTenantView clears it.
     */
    private boolean isFabClicked = false;
    /**
     * Counts OTP resends; the resend branch of the link handler allows four and then resets it.
     */
    private int resendCount = 0;
    /**
     * Built only when a lookup returns more than one tenant. The button reads the selected tenant
     * from it while isMultiTenant is true.
     */
    private MultiTenantAdapter adapter;


    private TextInputLayout tilPassword, tilOtp, tilFullName, tilPhoneNumber;
    private EditText etEmail, etPassword, etOtp, etFullName, etPhoneNumber;
    private FloatingActionButton fab;
    private TextView forgotPasswordHelp, tvForgotPassword, tvSignup, tvTermsLink, tvPasswordRequirement;
    private SimpleDraweeView ivLogo;
    private SoCXOLoader mLoader;
    private RelativeLayout rlLogin, rlMultiTenant;
    private FABProgressCircle mFabCircle;
    private RecyclerView rvMultiTenant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_module);

        // Analytics page load
        Utilities.postPageLoadAnalytics(PAGE_NAME);

        ///preparing the network mNetworkManager singleton object///
        mNetworkManager = NetworkManager.getInstance(this);
        // Registers this activity as the listener on the shared manager, which each request below
        // receives as a parameter.
        mNetworkManager.setOnNetworkListener(this);

        mLoader = new SoCXOLoader(this);

        //set the view references and required data
        setViewReferences();
        // Must run after setViewReferences because the set*View methods write to the views found
        // there.
        getSigninstatusFromIntent();
        setViewCLickListeners(this);

        // A logo stored by an earlier tenant selection takes priority over the bundled image.
        String tempLogo = Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_COMPANY_LOGO);
        if (!TextUtils.isEmpty(tempLogo)) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            Uri uri = Uri.parse(tempLogo);
            // Evicts every cached copy of the URI before showing it, so a new logo stored under an
            // unchanged URL is fetched again rather than served from cache.
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
            ivLogo.setImageURI(uri);
        } else {
            // With no stored logo, one flavor shows its own bundled login image and every other
            // flavor falls back to the launcher icon.
            if (BuildConfig.FLAVOR.equals("socxo")) {
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithResourceId(R.drawable.ic_login_image)
                        .build();
                ivLogo.setImageURI(imageRequest.getSourceUri());
            } else {
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithResourceId(R.mipmap.ic_launcher)
                        .build();
                ivLogo.setImageURI(imageRequest.getSourceUri());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ///preparing the network mNetworkManager singleton object///
        mNetworkManager = NetworkManager.getInstance(this);
        // Fetches the manager again and re-registers this activity on every resume, not only in
        // onCreate.
        mNetworkManager.setOnNetworkListener(this);

    }

    private void setViewReferences() {
        rlLogin = (RelativeLayout) findViewById(R.id.rl_login);
        rlMultiTenant = (RelativeLayout) findViewById(R.id.rl_multi_tenant);
        rvMultiTenant = (RecyclerView) findViewById(R.id.rv_multi_tenant);
        // The list needs a layout manager before setMultiTenantAdapter attaches an adapter, or no
        // rows are laid out.
        rvMultiTenant.setLayoutManager(new LinearLayoutManager(this));
        etEmail = (EditText) findViewById(R.id.et_email_address);
        etEmail.requestFocus();
        fab = (FloatingActionButton) findViewById(R.id.fab);
        mFabCircle = (FABProgressCircle) findViewById(R.id.fabProgressCircle);
        // Without this listener, beginFinalAnimation in the APP_SETTINGS response would not lead
        // to onFABProgressAnimationEnd, and the next screen would never open.
        mFabCircle.attachListener(this);
        ivLogo = (SimpleDraweeView) findViewById(R.id.login_image);
        tilPassword = (TextInputLayout) findViewById(R.id.til_password);
        tilOtp = (TextInputLayout) findViewById(R.id.til_otp);
        tilFullName = (TextInputLayout) findViewById(R.id.til_full_name);
        tilPhoneNumber = (TextInputLayout) findViewById(R.id.til_phone_number);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        // Masks the password, which is also reused as the new password on the sign-up details
        // step.
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        etOtp = (EditText) findViewById(R.id.et_otp);
        etFullName = (EditText) findViewById(R.id.et_full_name);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        tvTermsLink = (TextView) findViewById(R.id.terms_link);
        forgotPasswordHelp = (TextView) findViewById(R.id.tv_login_help);
        tvForgotPassword = (TextView) findViewById(R.id.tv_forgot);
        tvSignup = (TextView) findViewById(R.id.tv_signup);
        tvPasswordRequirement = (TextView) findViewById(R.id.tv_password_requirement);
    }

    private void getSigninstatusFromIntent() {
        if (getIntent() != null) {
            // Defaults to true, so callers that pass no extra land on the login view.
            isSigninClicked = getIntent().getBooleanExtra(IS_SIGNIN_CLICKED, true);
            if (isSigninClicked)
                setLoginView();
            else
                setSignupView();
        }
    }

    private void setViewCLickListeners(final Activity mActivity) {

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same link serves as "forgot password" and "resend OTP". The action is chosen
                // by comparing its current text with the string resources. Empty text, as set in
                // the forgot and sign-up views, makes a click do nothing.
                if (tvForgotPassword.getText().toString().equals(getString(R.string.tv_forgot_password)))
                    setForgotView();
                else if (tvForgotPassword.getText().toString().equals(getString(R.string.tv_resend))){
                    // Counts 0 through 3 each send a new request and then increment, so four
                    // resends are allowed. The fifth click clears the link text, which disables
                    // further clicks, shows a limit toast and resets the count to 0.
                    if (resendCount < 4) {
                        callEmailRegistrationApi();
                        resendCount++;
                    } else {
                        tvForgotPassword.setText("");
                        Toast.makeText(LoginModule.this, "Maximum OTP attempts reached. Please try after some time", Toast.LENGTH_LONG).show();
                        resendCount = 0;
                    }
                }
            }
        });

        tvSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link also switches by its current text, between the login and sign-up
                // views. The OTP step blanks it, so during OTP entry it does nothing.
                if (tvSignup.getText().toString().equals(getString(R.string.txt_login)))
                    setLoginView();
                else if (tvSignup.getText().toString().equals(getString(R.string.txt_signup)))
                    setSignupView();
            }
        });

        tvTermsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginModule.this, AboutUs.class);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check comes before the double-submit guard, so an offline click
                // only shows a toast and changes no state.
                if (!Utilities.isNetworkAvailable(LoginModule.this)) {
                    showMessage("Please check your internet connection and try again.");
                } else {
                    if (isFabClicked)
                        return;

                    // On the tenant list a null selection means nothing was picked yet. A picked
                    // tenant goes to onMultipleTenantsClick, which stores it and sends the real
                    // request.
                    if (isMultiTenant) {
                        Tenant tenant = adapter.getTenantModel();
                        if (tenant == null)
                            Toast.makeText(LoginModule.this, "Please Choose a Domain", Toast.LENGTH_LONG).show();
                        else
                            onMultipleTenantsClick(tenant);
                    } else {
                        if (isLogin) {
                            // Both fields must be non-blank after trimming. The email format is
                            // then checked on the untrimmed text.
                            if ((etEmail.getText().toString().trim().length() > 0) && (etPassword.getText().toString().trim().length() > 0)) {
                                if (Utilities.isEmailValid(etEmail.getText().toString())) {

                                    // Starts the progress circle and sets isFabClicked before the
                                    // request is sent. Every success or error path later either
                                    // calls enableViews(true) or leaves the circle running for a
                                    // follow-up request.
                                    enableViews(false);

                                    // The flavors listed here first look up which tenants own the
                                    // email. The others call the login endpoint directly.
                                    if (BuildConfig.FLAVOR.equals("socxo") || BuildConfig.FLAVOR.equals("greengorillas")||BuildConfig.FLAVOR.equals("effection"))
                                        callMultiTenantLoginApi();
                                    else
                                        callLoginApi();
                                    // Hides the keyboard so the progress circle and any toast are
                                    // visible.
                                    hideKeyboard(etPassword);
                                } else {
                                    Toast.makeText(LoginModule.this, "Please enter a valid email id", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(LoginModule.this, "All fields are required!", Toast.LENGTH_LONG).show();
                            }
                        } else if (isForgotPassword) {
                            if (etEmail.getText().toString().trim().length() > 0) {
                                if (Utilities.isEmailValid(etEmail.getText().toString())) {

                                    enableViews(false);
                                    if (BuildConfig.FLAVOR.equals("socxo") || BuildConfig.FLAVOR.equals("greengorillas")||BuildConfig.FLAVOR.equals("effection"))
                                        callMultiTenantForgotPasswordApi();
                                    else
                                        callForgotPasswordApi();
                                } else {
                                    Toast.makeText(LoginModule.this, "Please enter a valid email id", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(LoginModule.this, "Email ID cannot be empty", Toast.LENGTH_LONG).show();
                            }
                        } else if (isSignUp) {
                            // The two sub-step flags pick what this click submits: the email, the
                            // OTP, or the profile details.
                            if (!isSignupOtpShown && !isSignupDetailsShown) {
                                if (etEmail.getText().toString().trim().length() > 0) {
                                    if (Utilities.isEmailValid(etEmail.getText().toString())) {

                                        enableViews(false);
                                        if (BuildConfig.FLAVOR.equals("socxo") || BuildConfig.FLAVOR.equals("greengorillas")||BuildConfig.FLAVOR.equals("effection"))
                                            callMultiTenantRegistrationApi();
                                        else
                                            callEmailRegistrationApi();
                                    } else {
                                        Toast.makeText(LoginModule.this, "Please enter a valid email id", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(LoginModule.this, "Email ID cannot be empty", Toast.LENGTH_LONG).show();
                                }
                            } else if (isSignupOtpShown && !isSignupDetailsShown) {
                                if (etOtp.getText().toString().trim().length() > 0) {
                                    enableViews(false);
                                    callRegistrationOtpApi();
                                } else {
                                    Toast.makeText(LoginModule.this, "All fields are required!", Toast.LENGTH_LONG).show();
                                }
                            } else if (isSignupDetailsShown) {
                                // A stored complexity of 0 is treated as level 5. The OTP_REGISTER
                                // response uses the same rule, so the requirement text shown and
                                // the check applied here match.
                                int passwordComplexityLevel = Utilities.getINtSharedPreference(LoginModule.this, Constants.PASSWORD_COMPLEXITY);

                                if (passwordComplexityLevel == 0) {
                                    passwordComplexityLevel = 5;
                                }
                                if ((etFullName.getText().toString().trim().length() > 0) && (etPassword.getText().toString().trim().length() > 0)) {
                                    // The trimmed name must be 1 to 90 characters long, since
                                    // emptiness was already rejected above, and it must pass
                                    // isNameValid on the untrimmed text. The password is then
                                    // checked against the complexity level.
                                    if ((etFullName.getText().toString().trim().length() <= 90) && (Utilities.isNameValid(etFullName.getText().toString()))) {
                                        if (Utilities.isPasswordValid(etPassword.getText().toString(), passwordComplexityLevel)) {
                                            enableViews(false);
                                            callRegistrationDetailsApi();
                                        } else {
                                            Toast.makeText(LoginModule.this, "Password does not meet the below requirements", Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        Toast.makeText(LoginModule.this, "Name can be 1 to 90 characters long. Permits alphabets and special characters (such as _ .')", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(LoginModule.this, "All fields are required!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void showMessage(String message) {
        Toast.makeText(LoginModule.this, message, Toast.LENGTH_SHORT).show();
    }

    private void hideKeyboard(EditText editText) {
        // Hides the soft keyboard through the window token of the given field.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back on the tenant list returns to the form, because enableViews(true) hides the list,
        // shows rlLogin and clears isMultiTenant. Otherwise finishAffinity also closes the
        // activities below this one in the task.
        if (rlMultiTenant.getVisibility() == View.VISIBLE) {
            enableViews(true);
        } else {
            finish();
            finishAffinity();
            super.onBackPressed();
        }
    }

    /**
     * Shows or hides the progress circle and re-enables only the inputs of the current step. If
     * isEnable is true but the circle is already hidden, isFabClicked is left unchanged.
     */
    private void enableViews(boolean isEnable) {
        if (isEnable) {
            if (mFabCircle != null && mFabCircle.isShown()) {
                mFabCircle.hide();
                isFabClicked = false;
            }
        } else {
            if (mFabCircle != null) {
                mFabCircle.show();
                isFabClicked = true;
            }
        }

        // Every call leaves tenant-list mode and restores the form at the end. Any response, error
        // or back press therefore returns the user from the tenant list.
        isMultiTenant = false;

        // The terms link and password requirements are visible only on the sign-up details step;
        // every other step hides them.
        if (isLogin) {
            etEmail.setEnabled(isEnable);
            etPassword.setEnabled(isEnable);
            tvForgotPassword.setEnabled(isEnable);
            tvSignup.setEnabled(isEnable);
            tvTermsLink.setVisibility(View.GONE);
            tvPasswordRequirement.setVisibility(View.GONE);
        } else if (isForgotPassword) {
            etEmail.setEnabled(isEnable);
            tvTermsLink.setVisibility(View.GONE);
            tvPasswordRequirement.setVisibility(View.GONE);
        } else if (isSignUp) {
            if (!isSignupOtpShown && !isSignupDetailsShown) {
                etEmail.setEnabled(isEnable);
                tvTermsLink.setVisibility(View.GONE);
                tvPasswordRequirement.setVisibility(View.GONE);
            } else if (isSignupOtpShown && !isSignupDetailsShown) {
                etOtp.setEnabled(isEnable);
                tvTermsLink.setVisibility(View.GONE);
                tvPasswordRequirement.setVisibility(View.GONE);
            } else if (isSignupDetailsShown) {
                etPassword.setEnabled(isEnable);
                etFullName.setEnabled(isEnable);
                etPhoneNumber.setEnabled(isEnable);
                tvPasswordRequirement.setVisibility(View.VISIBLE);
                tvTermsLink.setVisibility(View.VISIBLE);
            }
        }

        rlLogin.setVisibility(View.VISIBLE);
        rvMultiTenant.setVisibility(View.GONE);
        rlMultiTenant.setVisibility(View.GONE);
    }

    /**
     * Returns to login mode. It keeps the typed email but clears the password, OTP, name and phone
     * fields, so no sign-up input carries over into a login request.
     */
    private void setLoginView() {
        isLogin = true;
        isForgotPassword = false;
        isSignUp = false;
        isMultiTenant = false;

        tvForgotPassword.setText(R.string.tv_forgot_password);
        tvSignup.setText(R.string.txt_signup);

        forgotPasswordHelp.setVisibility(View.GONE);
        etEmail.setEnabled(true);
        etPassword.setText("");
        tilPassword.setVisibility(View.VISIBLE);

        etOtp.setText("");
        tilOtp.setVisibility(View.GONE);
        etFullName.setText("");
        tilFullName.setVisibility(View.GONE);
        etPhoneNumber.setText("");
        tilPhoneNumber.setVisibility(View.GONE);
        tvPasswordRequirement.setVisibility(View.GONE);
    }

    /**
     * Forgot mode needs only the email, so the password and sign-up fields are hidden. The forgot
     * link is blanked so it cannot be clicked again, and the second link switches back to login.
     */
    private void setForgotView() {
        isLogin = false;
        isSignUp = false;
        isForgotPassword = true;
        isMultiTenant = false;

        tvForgotPassword.setText("");
        tvSignup.setText(R.string.txt_login);

        forgotPasswordHelp.setVisibility(View.VISIBLE);
        tilPassword.setVisibility(View.GONE);
        tilOtp.setVisibility(View.GONE);
        tilFullName.setVisibility(View.GONE);
        tilPhoneNumber.setVisibility(View.GONE);
        tvPasswordRequirement.setVisibility(View.GONE);
    }

    /**
     * Always restarts sign-up at the email step by clearing both sub-step flags.
     */
    private void setSignupView() {
        isLogin = false;
        isSignUp = true;
        isSignupOtpShown = false;
        isSignupDetailsShown = false;
        isForgotPassword = false;
        isMultiTenant = false;

        tvForgotPassword.setText("");
        tvSignup.setText(R.string.txt_login);

        forgotPasswordHelp.setVisibility(View.GONE);
        tilPassword.setVisibility(View.GONE);
        tilOtp.setVisibility(View.GONE);
        tilFullName.setVisibility(View.GONE);
        tilPhoneNumber.setVisibility(View.GONE);
        tvPasswordRequirement.setVisibility(View.GONE);
    }

    /**
     * Replaces the form with the tenant list. It stops the progress circle and clears isFabClicked
     * so the button can submit the user's choice.
     */
    private void showMultiTenantView() {
        isMultiTenant = true;

        rlLogin.setVisibility(View.GONE);
        rvMultiTenant.setVisibility(View.VISIBLE);
        rlMultiTenant.setVisibility(View.VISIBLE);

        mFabCircle.hide();
        isFabClicked = false;
    }

    /**
     * The email is sent untrimmed and the password trimmed. The result returns as
     * MULTI_TENANT_LOGIN and goes to saveMultiTenantDetails.
     */
    private void callMultiTenantLoginApi() {

        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String emailId = etEmail.getText().toString();
        String password = etPassword.getText().toString().trim();
        try {
            service.multiTenantLogin(emailId, password, RequestId.MULTI_TENANT_LOGIN, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the credentials from the form. In the multi-tenant flavors it runs only after a
     * tenant's domain has been stored as the base URL.
     */
    private void callLoginApi() {

        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String emailId = etEmail.getText().toString();
        String password = etPassword.getText().toString().trim();
        try {
            service.login(emailId, password, RequestId.LOGIN, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used after sign-up completes, with the email and password taken from the REGISTER_DETAILS
     * response rather than from the form fields.
     */
    private void callLoginApiWithCredentials(String emailId, String password) {

        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);

        try {
            service.login(emailId, password, RequestId.LOGIN, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forgot-password tenant lookup. Its MULTI_TENANT_FORGOT response resolves the tenant and then
     * calls callForgotPasswordApi.
     */
    private void callMultiTenantForgotPasswordApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String emailID = etEmail.getText().toString();
        try {
            service.multiTenantForgot(emailID, RequestId.MULTI_TENANT_FORGOT, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its FORGOT response returns to the login view on success.
     */
    private void callForgotPasswordApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);

        String emailID = etEmail.getText().toString();
        try {
            service.forgot(emailID, RequestId.FORGOT, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sign-up tenant lookup. Its response stores the tenant's password complexity before the email
     * registration request.
     */
    private void callMultiTenantRegistrationApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String emailID = etEmail.getText().toString();
        try {
            service.multiTenantRegister(emailID, RequestId.MULTI_TENANT_REGISTER, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callEmailRegistrationApi() {
        // The loader appears only for resends, which are recognised by the link text. The first
        // send relies on the progress circle started by the button. The EMAIL_REGISTER response
        // and onErrorResponse both dismiss the loader.
        if (tvForgotPassword.getText().toString().equals(getString(R.string.tv_resend))) {
            if (mLoader != null)
                mLoader.show();
        }

        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String emailID = etEmail.getText().toString();
        try {
            service.emailRegister(emailID, RequestId.EMAIL_REGISTER, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the OTP together with the email it was mailed to.
     */
    private void callRegistrationOtpApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String otp = etOtp.getText().toString();
        String emailID = etEmail.getText().toString();
        try {
            service.otpRegister(otp, emailID, RequestId.OTP_REGISTER, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callRegistrationDetailsApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String emailID = etEmail.getText().toString();
        String password = etPassword.getText().toString().trim();
        String fullName = etFullName.getText().toString().trim();
        // A blank phone number is sent as an empty string; otherwise the untrimmed text is sent.
        String phNumber = ((etPhoneNumber.getText().toString().trim().length() > 0) ? etPhoneNumber.getText().toString() : "");
        try {
            service.registerDetails(emailID, password, fullName, phNumber, RequestId.REGISTER_DETAILS, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last request of the login flow, sent from doLogin once the profile and account are stored.
     */
    private void callAppSettingsApi() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            service.getAppSettings(RequestId.APP_SETTINGS, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onFABProgressAnimationEnd() {
        Intent in = new Intent(LoginModule.this, BlurbInitialize.class);
        in.putExtra("TAG", "Initializing...");
        startActivity(in);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }

    private void onMultipleTenantsClick(Tenant tenant) {

        // Blocks further picks in the list while this tenant's request runs.
        adapter.isClickable = false;
        String domain = tenant.getDomainName();
        String logo = tenant.getLogo();

        Utilities.setStringSharedPreference(this, "organization", tenant.getTenantName());
        Utilities.setStringSharedPreference(LoginModule.this, Constants.SHARED_PREF_TENANT_VERIFY_DETAILS, tenant.toString());
        Utilities.setStringSharedPreference(LoginModule.this, Constants.SHARED_PREF_DOMAIN_NAME, domain.toLowerCase());
        Utilities.setBooleanSharedPreference(LoginModule.this, Constants.IS_TENANT_VERIFIED, true);
        String baseUrl = "https://" + domain + "/api/2.3";

        CoreUtilities.setBaseUrl(this, Constants.BASE_URL, baseUrl);
        Utilities.setStringSharedPreference(LoginModule.this, Constants.SHARED_PREF_COMPANY_LOGO, logo);
        Utilities.setBooleanSharedPreference(LoginModule.this, Constants.SHARED_PREF_IS_TENANT_VERIFIED, true);

        // Hiding first and then showing restarts the circle even if it was already running.
        if (mFabCircle.isShown())
            mFabCircle.hide();
        mFabCircle.show();
        isFabClicked = true;

        // The request that follows matches the current mode. Only sign-up first stores the
        // tenant's password complexity, falling back to 5 when the tenant has none.
        if (isForgotPassword) {
            callForgotPasswordApi();
        } else if (isSignUp) {
            if (tenant.getPasswordComplexityLevel() != null)
                Utilities.setIntSharedPreference(this, Constants.PASSWORD_COMPLEXITY, tenant.getPasswordComplexityLevel());
            else
                Utilities.setIntSharedPreference(this, Constants.PASSWORD_COMPLEXITY, 5);
            callEmailRegistrationApi();
        } else {
            callLoginApi();
        }

    }

    /**
     * Builds a new adapter for each multi-tenant response and makes it clickable again, since
     * onMultipleTenantsClick turned that off.
     */
    private void setMultiTenantAdapter(List<Tenant> tenantList) {

        adapter = new MultiTenantAdapter(this);
        adapter.setData(tenantList);
        adapter.isClickable = true;
        rvMultiTenant.setAdapter(adapter);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clears both progress indicators and restores the form before any message, so every error
        // leaves the screen usable.
        if (mLoader != null)
            if (mLoader.isShowing())
                mLoader.dismiss();

        enableViews(true);

        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", error + "");
        NetworkResponse response = error.networkResponse;
        // With no response or no body, for example when there is no connection, nothing beyond the
        // log line is shown.
        if ((response != null) && (response.data != null)) {

            // A status of 500 always gets the generic message; the body is not read.
            if (response.statusCode == 500)
                showMessage("Oops!! Something went wrong. Please try again later");
            else {
                try {
                    // Decodes the body with the platform's default charset before looking for
                    // known keys.
                    String errorString = new String(response.data);

                    // A body containing "message" is parsed as the common response and shown only
                    // if the message is non-empty. A body containing "error_description" shows
                    // that field. Any other body gets the generic message, and parse failures are
                    // only logged.
                    if (errorString.contains("message")) {
                        SoCXOResponse mSoCXOResponse = CommonHelper.getCommonResponse(errorString);

                        if (mSoCXOResponse.getMessage() != null && !mSoCXOResponse.getMessage().isEmpty())
                            showMessage(mSoCXOResponse.getMessage());
                    } else {
                        if (errorString.contains("error_description")) {
                            showMessage(CommonHelper.getErrorResponse(errorString).getErrorDescription());
                        } else
                            showMessage("Oops!! Something went wrong. Please try again later");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResponse(Object response, int responceCode, int requestCode) {
        // requestCode identifies which api call the response belongs to
        if (requestCode == RequestId.MULTI_TENANT_REGISTER) { // multi-tenant registration

            // A successful lookup goes to saveMultiTenantDetails, which may start registration.
            // Any other status shows the server message and restores the form.
            MultiTenantResponse mMultiTenantResponse = MultiTenantHelper.getMultiTenantResponseObject(response.toString());
            if (mMultiTenantResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                saveMultiTenantDetails(mMultiTenantResponse, requestCode);
            } else {
                showMessage(mMultiTenantResponse.getMessage());
                enableViews(true);
            }
        } else if (requestCode == RequestId.EMAIL_REGISTER) { // email registration
            // The loader only exists for resends, while enableViews below stops the progress
            // circle from the first send.
            if (mLoader != null)
                if (mLoader.isShowing())
                    mLoader.dismiss();

            // enableViews runs while still on the email step, so it re-enables the email field.
            // The OTP branch below then disables it again to fix the address the code was sent to.
            enableViews(true);
            RegisterResponse mRegisterResponse = RegisterHelper.getRegisterResponseObject(response.toString());

            // Three outcomes: an invited but unregistered user moves to the OTP step, a registered
            // user is told so, and an unknown email is reported as not invited.
            if (mRegisterResponse.getUserExists()) {
                if (!mRegisterResponse.getIsregistered()) {
                    isSignupOtpShown = true;
                    // Blanking this link hides "login" during OTP entry, and the other link
                    // becomes the resend link.
                    tvSignup.setText("");
                    tvForgotPassword.setText(R.string.tv_resend);
                    tilOtp.setVisibility(View.VISIBLE);
                    etEmail.setEnabled(false);
                    showMessage("Please enter the OTP you received in your mail");
                } else {
                    showMessage("This email is already registered");
                }
            } else {
                showMessage("This email is not in the invited list. Contact admin to get invited.");
            }
        } else if (requestCode == RequestId.OTP_REGISTER) { // registration otp
            // Restores the OTP field first. A valid OTP then moves to the details step; an invalid
            // one stays on the OTP step with a toast.
            enableViews(true);
            RegisterResponse mRegisterResponse = RegisterHelper.getRegisterResponseObject(response.toString());
            if (mRegisterResponse.getOtpValidity()) {
                isSignupOtpShown = false;
                isSignupDetailsShown = true;
                tilOtp.setVisibility(View.GONE);
                etEmail.setEnabled(false);
                tvForgotPassword.setText("");
                tilFullName.setVisibility(View.VISIBLE);
                tilPhoneNumber.setVisibility(View.VISIBLE);
                tilPassword.setVisibility(View.VISIBLE);
                // Takes focus off the password so entry starts with the name field, which becomes
                // required together with the password.
                etPassword.clearFocus();
                etFullName.setSelected(true);
                tvTermsLink.setVisibility(View.VISIBLE);
                tvPasswordRequirement.setVisibility(View.VISIBLE);
                // Same fallback as the button's details check: a stored 0 means level 5, so the
                // requirement text matches the rule that is enforced.
                int passwordComplexityLevel = Utilities.getINtSharedPreference(this, Constants.PASSWORD_COMPLEXITY);

                if (passwordComplexityLevel == 0) {
                    passwordComplexityLevel = 5;
                }
                tvPasswordRequirement.setText(Utilities.getPasswordComplexityLevelRequirements(this, passwordComplexityLevel));

                showMessage("OTP verified.Please enter your profile details to complete registration.");
            } else {
                showMessage("Invalid OTP, Please try again");
            }
        } else if (requestCode == RequestId.REGISTER_DETAILS) { // registration details
            // On success the progress circle keeps running because a login request follows at
            // once. On failure the form is restored.
            RegisterResponse mRegisterResponse = RegisterHelper.getRegisterResponseObject(response.toString());

            if (mRegisterResponse.getIsregistered())
                callLoginApiWithCredentials(mRegisterResponse.getEmail(), mRegisterResponse.getPassword());
            else {
                showMessage("Oops!! Something went wrong. Please try again later");
                enableViews(true);
            }

        } else if (requestCode == RequestId.MULTI_TENANT_LOGIN) { // multi-tenant login
            // Same handling as the registration lookup, but a single tenant leads to callLoginApi.
            MultiTenantResponse mMultiTenantResponse = MultiTenantHelper.getMultiTenantResponseObject(response.toString());
            if (mMultiTenantResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                saveMultiTenantDetails(mMultiTenantResponse, requestCode);
            } else {
                showMessage(mMultiTenantResponse.getMessage());
                enableViews(true);
            }
        } else if (requestCode == RequestId.LOGIN) { // login
            // The login response starts the local profile and account setup, which ends with the
            // app-settings request.
            doLogin(response);

        } else if (requestCode == RequestId.MULTI_TENANT_FORGOT) { // multi-tenant forgot password
            MultiTenantResponse mMultiTenantResponse = MultiTenantHelper.getMultiTenantResponseObject(response.toString());
            if (mMultiTenantResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                saveMultiTenantDetails(mMultiTenantResponse, requestCode);
            } else {
                showMessage(mMultiTenantResponse.getMessage());
                enableViews(true);
            }
        } else if (requestCode == RequestId.FORGOT) { // forgot password
            // Success shows a toast and returns to the login view with the email kept. A 1002
            // status gets its own no-match toast, and any other status shows the server's message.
            SoCXOResponse mSoCXOResponse = CommonHelper.getCommonResponse(response.toString());
            enableViews(true);
            if (mSoCXOResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                Toast.makeText(this, "Password reset instructions has been sent to your registered email ID", Toast.LENGTH_LONG).show();
                setLoginView();
            } else if (mSoCXOResponse.getStatus() == 1002)
                Toast.makeText(this, "Oops!! The Email id you entered did not match with our records", Toast.LENGTH_LONG).show();
            else
                showMessage(mSoCXOResponse.getMessage());
        } else if (requestCode == RequestId.APP_SETTINGS) { // app settings
            // On success the final animation is started first. The writes below run in the same
            // call, after the animation has begun.
            TenantSettingsModel mModel = AppSettingsHelper.getTenantSettingsModelObject(response.toString());
            LogPassingClass.LogErrorMessageTobeDisplayed("TenantSettingsModel", response.toString() + "");
            if (mModel.getStatus() == ApiStatus.SUCCESS.intValue()) {
                mFabCircle.beginFinalAnimation();
                try {
                    ProfileModel.updateAppSettings(this, mAccessToken, mModel);
                    Utilities.setBooleanSharedPreference(this, Constants.SHARED_PREF_IS_APP_SETTING_GET, true);

                    // The post mode is always stored as instant_post; the three feature switches
                    // come from the app configuration.
                    Utilities.setStringSharedPreference(this, "post_mode", "instant_post");
                    Utilities.setBooleanSharedPreference(this, "is_content_cocreation_enabled",
                            mModel.getAppConfigurations().getContentCoCreationEnabled());
                    Utilities.setBooleanSharedPreference(this, "is_content_ediatble", mModel.getAppConfigurations().getContentEditable());
                    Utilities.setBooleanSharedPreference(this, "ADVOCATE_CREATE_AND_SHARE",
                            mModel.getAppConfigurations().getSocialMediaStatusUpdateEnabled());

                    // The support email is stored only when the response has a non-empty one, so
                    // an earlier value stays otherwise.
                    if (mModel.getSupportEmail() != null && !mModel.getSupportEmail().isEmpty())
                        Utilities.setStringSharedPreference(this, "SUPPORT_EMAIL", mModel.getSupportEmail());

                    // The Facebook SDK is re-initialised only when the server's app key differs
                    // from the bundled app id.
                    if (!mModel.getAppKeys().getFbAppkey().equalsIgnoreCase(getString(R.string.facebook_app_id))) {
                        FacebookSdk.setApplicationId(mModel.getAppKeys().getFbAppkey());
                        FacebookSdk.sdkInitialize(this);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (mModel.getStatus() == 1002) {
                enableViews(true);
                Toast.makeText(this, "The domain name you entered is Invalid. Please contact your admin", Toast.LENGTH_LONG).show();
            } else if (mModel.getStatus() == 1007) {
                enableViews(true);
                Toast.makeText(this, "Sorry, your account is deleted or suspended. Please contact your admin", Toast.LENGTH_LONG).show();
            } else {
                enableViews(true);
                Toast.makeText(this, "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void doLogin(Object response) {
        LogPassingClass.LogErrorMessageTobeDisplayed("LoginResponse", "login response received");
        // Parses the login response into the profile row stored below.
        ProfileModel mProfileModel = LoginHelper.getLoginResponseObject(response.toString());
        try {

            // Removes any stored profile first, so exactly one profile row exists after the
            // insert.
            if (ProfileModel.getCount(this) > 0)
                ProfileModel.delete(this);
            //inseting the profile details of user in to table
            ProfileModel.insertData(this, mProfileModel);
            //setting blurb sync
            AccountManager mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);
            // The sync account is identified by app name and account type only, so every login
            // reuses the same account.
            Account account = new Account(getString(R.string.app_name), getString(R.string.sync_account_type));
            // The password comes from the form, which still holds it on the login and sign-up
            // details steps.
            String sUserPassword = etPassword.getText().toString().trim();
            // A null password is taken to mean no account exists yet. In that case the account is
            // added and the new token is attached under the profile's token type.
            if (mAccountManager.getPassword(account) == null) {
                if (mAccountManager.addAccountExplicitly(account, sUserPassword, null)) {
                    mAccountManager.setAuthToken(account, mProfileModel.TokenType, mProfileModel.AccessToken);
                }
            } else {
                //invalidate the existing password and token, then re-add the account
                mAccountManager.clearPassword(account);
                // For an existing account, the old password is cleared and the account is removed
                // and added again with the new credentials and token.
                mAccountManager.invalidateAuthToken(getString(R.string.sync_account_type), mProfileModel.AccessToken);
                // removeAccountExplicitly is only available from API 22 (LOLLIPOP_MR1); older
                // releases use the asynchronous removeAccount with no callback.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    mAccountManager.removeAccount(account, null, null);
                } else {
                    mAccountManager.removeAccountExplicitly(account);
                }

                if (mAccountManager.addAccountExplicitly(account, sUserPassword, null)) {
                    mAccountManager.setAuthToken(account, mProfileModel.TokenType, mProfileModel.AccessToken);
                }
            }

            // The logged-in flag is set before app settings are fetched, so a failed settings call
            // still leaves it set.
            Utilities.setBooleanSharedPreference(this, Constants.SHARED_PREF_IS_LOGGED_IN, true);

            //get the access token of user
            mAccessToken = ProfileModel.getAccessToken(this);
            // Stores the login time in epoch milliseconds.
            Utilities.setLongSharedPreference(this, "last_logged_in_time", System.currentTimeMillis());
            //now calling the app settings Api
            callAppSettingsApi();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveMultiTenantDetails(MultiTenantResponse mMultiTenantResponse, int requestCode) {
        // Zero tenants restores the form with a message chosen by request type. One tenant is
        // stored and its single-tenant request sent directly. More than one shows the list for the
        // user to pick.
        if (mMultiTenantResponse.getTenants().size() <= 0) {
            enableViews(true);
            if (requestCode == RequestId.MULTI_TENANT_LOGIN)
                Toast.makeText(this, "The username or password is incorrect.", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, "This email is not registered with us. Please check and try again.", Toast.LENGTH_SHORT).show();
        } else if (mMultiTenantResponse.getTenants().size() == 1) {
            // Stores the same preferences as onMultipleTenantsClick, including the lower-cased
            // domain and a base URL built from the domain as given.
            String domain = mMultiTenantResponse.getTenants().get(0).getDomainName();
            String logo = mMultiTenantResponse.getTenants().get(0).getLogo();

            Utilities.setStringSharedPreference(this, "organization", mMultiTenantResponse.getTenants().get(0).getTenantName());
            Utilities.setStringSharedPreference(LoginModule.this, Constants.SHARED_PREF_TENANT_VERIFY_DETAILS, mMultiTenantResponse.getTenants().get(0).toString());
            Utilities.setStringSharedPreference(LoginModule.this, Constants.SHARED_PREF_DOMAIN_NAME, domain.toLowerCase());
            Utilities.setBooleanSharedPreference(LoginModule.this, Constants.IS_TENANT_VERIFIED, true);
            String baseUrl = "https://" + domain + "/api/2.3";

            CoreUtilities.setBaseUrl(this, Constants.BASE_URL, baseUrl);
            Utilities.setStringSharedPreference(LoginModule.this, Constants.SHARED_PREF_COMPANY_LOGO, logo);
            Utilities.setBooleanSharedPreference(LoginModule.this, Constants.SHARED_PREF_IS_TENANT_VERIFIED, true);

            // Only sign-up stores a password complexity, falling back to 5 when the tenant has
            // none. The follow-up request then matches the lookup that was made.
            if (requestCode == RequestId.MULTI_TENANT_REGISTER) {
                if (mMultiTenantResponse.getTenants().get(0).getPasswordComplexityLevel() != null)
                    Utilities.setIntSharedPreference(this, Constants.PASSWORD_COMPLEXITY, mMultiTenantResponse.getTenants().get(0).getPasswordComplexityLevel());
                else
                    Utilities.setIntSharedPreference(this, Constants.PASSWORD_COMPLEXITY, 5);
                callEmailRegistrationApi();
            } else if (requestCode == RequestId.MULTI_TENANT_LOGIN)
                callLoginApi();
            else if (requestCode == RequestId.MULTI_TENANT_FORGOT)
                callForgotPasswordApi();
        } else {
            // The list path hands control to the user. The button then submits the selected tenant
            // through onMultipleTenantsClick.
            List<Tenant> tenantList = mMultiTenantResponse.getTenants();
            showMultiTenantView();
            setMultiTenantAdapter(tenantList);
        }
    }
}
