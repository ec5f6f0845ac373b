/*
 * Shows a three-page ViewPager of GetStartedFragment pages. The button checks the network,
 * disables itself and starts a background tenant validation for the host of the tenant base URL.
 * The background step catches any exception into a Response whose success flag stays false.
 * onPostExecute re-enables the button; on success it stores the tenant details and replaces this
 * screen with PreLogin, and otherwise it shows a toast.
 */
package com.lorlavan.socxo.UI_Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebService;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebServiceFactory;
import com.lorlavan.coremodule.model.Response;
import com.lorlavan.coremodule.model.TenantValidateModel;
import com.lorlavan.coremodule.webservice.Url;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Fragment.GetStartedFragment;
import com.lorlavan.socxo.utility.Utilities;

/**
 * Onboarding on a fresh install: three pages, then Get Started verifies this build's tenant and
 * stores its details before PreLogin opens.
 */
public class GetStarted extends AppCompatActivity {

    /**
     * The page name reported to analytics when the screen loads.
     */
    public static final String PAGE_NAME = "get_started_page";
    /**
     * getCount returns this, so the pager asks for positions 0 to 2.
     */
    private static final int PAGE_COUNT = 3;

    private Button btnGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);
        Utilities.postPageLoadAnalytics(PAGE_NAME);

        ViewPager viewPager = (ViewPager) findViewById(R.id.get_started_viewpager);
        // The state adapter creates each page's fragment on demand and may drop fragments that are
        // off screen.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is a new fragment set up by create with its position.
                return new GetStartedFragment().create(position);
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });

        btnGetStarted = (Button) findViewById(R.id.btn_get_started);
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, a toast shows and the button stays enabled; no task starts.
                if (!Utilities.isNetworkAvailable(GetStarted.this)) {
                    Toast.makeText(GetStarted.this, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until onPostExecute, so only one validation runs at a
                // time.
                btnGetStarted.setEnabled(false);
                // The tenant of this build is the host of its tenant base URL.
                new TenantValidationAsync().execute(Uri.parse(Url.BASE_URL_TENANT_LORLAVAN_NEW_LIVE).getHost());
            }
        });
    }

    /**
     * Keeps what Splash and LoginModule read: the base URL, the verified flag, the domain, the
     * logo and the organisation name.
     */
    private void saveTenantDetails(String domain, TenantValidateModel tenant) {
        Utilities.setStringSharedPreference(this, Constants.SHARED_PREF_ORGANISATION, tenant.getOrganization());
        // The whole validated model is stored as JSON so it can be read back later.
        Utilities.setStringSharedPreference(this, Constants.SHARED_PREF_TENANT_VERIFY_DETAILS, new Gson().toJson(tenant));
        Utilities.setStringSharedPreference(this, Constants.SHARED_PREF_DOMAIN_NAME, domain.toLowerCase());
        CoreUtilities.setBaseUrl(this, Constants.BASE_URL, "https://" + domain + "/api/2.3");
        Utilities.setStringSharedPreference(this, Constants.SHARED_PREF_COMPANY_LOGO, tenant.getCompanyLogo());
        // When the complexity is null, nothing is written: any earlier value stays, and null is
        // never unboxed.
        if (tenant.getPasswordComplexity() != null) {
            Utilities.setIntSharedPreference(this, Constants.PASSWORD_COMPLEXITY, tenant.getPasswordComplexity());
        }
        // The verified flag is written last, after all the details it stands for.
        Utilities.setBooleanSharedPreference(this, Constants.SHARED_PREF_IS_TENANT_VERIFIED, true);
    }

    private class TenantValidationAsync extends AsyncTask<String, Void, Response<TenantValidateModel>> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs the first before the
         * second.
         */
        private String domain;

        @Override
        protected Response<TenantValidateModel> doInBackground(String... params) {
            domain = params[0];
            // A new Response has success false, so if the call throws, onPostExecute takes the
            // failure branch.
            Response<TenantValidateModel> response = new Response<TenantValidateModel>();
            SoCXOWebService service = SoCXOWebServiceFactory.getService(GetStarted.this);
            try {
                // On success, the service's own Response replaces the default one.
                response = service.tenantValidations(domain);
            } catch (Exception e) {
                response.setThrowable(e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<TenantValidateModel> response) {
            btnGetStarted.setEnabled(true);
            // Both the success flag and a non-null result are needed before anything is stored.
            if (response.isSuccess() && response.getResult() != null) {
                saveTenantDetails(domain, response.getResult());
                startActivity(new Intent(GetStarted.this, PreLogin.class));
                // Finishing means Back from PreLogin does not return to onboarding.
                finish();
                // Fades PreLogin in while this screen stays still.
                overridePendingTransition(R.anim.fade_in, R.anim.no_change);
            } else {
                Toast.makeText(GetStarted.this, "Unable to verify your organisation. Please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_LONG).show();
            }
        }
    }
}
