/*
 * Shows an about screen with the organisation logo and name read from shared preferences, the app
 * version and two rows that open legal pages in a Chrome Custom Tab. onCreate sets the layout,
 * posts a page-load analytics event, installs the toolbar and then binds views. bindViews must run
 * before the logo and name are set, because those steps use the fields it fills. Clicking either
 * row posts a button analytics event before opening its page. Leaving through the up arrow or the
 * back key plays a slide-out animation.
 */
package com.lorlavan.socxo.UI_Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.Utilities;

public class AboutUs extends AppCompatActivity implements View.OnClickListener{

    /**
     * These view fields are filled by bindViews and stay null until onCreate has called it.
     */
    ImageView Imagelogo;
    CustomFontTextView Indname,Versionno;
    LinearLayout Privacypolicy,TermsandConditions;
    /**
     * Page identifier sent with each analytics call made from this screen.
     */
    public static final String PAGE_NAME = "about_page";
    /**
     * Override default onCreate method
     * @param savedInstanceState bundle contains previous state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        bindToolbarAsActionBar();
        bindViews();

        // The organisation name key is a literal rather than a Constants entry; a null or empty
        // value hides the name view further down.
        String indName = Utilities.getStringSharedPreference(this, "organization");
        String logo_url = Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_COMPANY_LOGO);
        // A stored logo URL is loaded from the network; with none stored, a bundled resource image
        // is shown instead.
        if (!TextUtils.isEmpty(logo_url)) {
            //clear cashed logo image and update it with updated image
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            Uri uri = Uri.parse(logo_url);
            // Evicting this URI from Fresco's memory and disk caches forces a fresh download. A
            // logo replaced on the server under the same URL then appears instead of the cached
            // copy.
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
            Imagelogo.setImageURI(Uri.parse(logo_url));
        } else {
            if ("partnerbrand".equals("brandapp")) {
                ImageRequest imageRequest =
                        ImageRequestBuilder.newBuilderWithResourceId(R.drawable.ic_login_image)
                                .build();
                Imagelogo.setImageURI(imageRequest.getSourceUri());
            } else {
                // newBuilderWithResourceId wraps the resource id in a res URI that the drawee view
                // loads like any other URI.
                ImageRequest imageRequest =
                        ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.ic_launcher)
                                .build();
                Imagelogo.setImageURI(imageRequest.getSourceUri());
            }
            }
        if (!TextUtils.isEmpty(indName)) {
            Indname.setText(indName);
        } else {
            // GONE rather than INVISIBLE, so the layout also gives up the space the name would
            // take.
            Indname.setVisibility(View.GONE);
        }
       // The version text is a literal in code, not read from package info, so it changes only
       // when this line is edited.
       Versionno.setText(new StringBuilder().append("Version ").append("19.4.09").toString());
    }

    /**
     * Sets the toolbar as the action bar
     */
    private void bindToolbarAsActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The null check avoids a crash if no action bar is available. The up arrow enabled here
        // arrives in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    /**
     * Binds views within layout
     */
    private void bindViews() {
        Imagelogo = findViewById(R.id.login_image);
        Indname = findViewById(R.id.indst_name);
        Versionno = findViewById(R.id.version);
        Privacypolicy=findViewById(R.id.privacy_policy);
        // Both rows share this activity as listener, and onClick tells them apart by view id.
        Privacypolicy.setOnClickListener( this);
        TermsandConditions=findViewById(R.id.terms_and_conditions);
        TermsandConditions.setOnClickListener( this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The up arrow is routed through onBackPressed, so it plays the same exit animation as the
        // back key.
        if(id==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after super finishes the activity, so the slide-out-to-right animation
        // replaces the default closing transition.
        overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.privacy_policy:
                // Analytics go out before the tab opens, tagged with the page name and a constant
                // naming the button.
                Utilities.postButtonClickAnalytics(PAGE_NAME, Constants.PRIVACY_POLICY);
                RedirectToView("https://www.brandapp.example/privacy-policy");
                break;
            case R.id.terms_and_conditions:
                Utilities.postButtonClickAnalytics(PAGE_NAME, Constants.TERMS_AND_CONDITIONS);
                RedirectToView("https://www.brandapp.example/terms-condition");
                break;
        }
    }
    private void showMessages(String message) {

        Toast.makeText(AboutUs.this, message, Toast.LENGTH_SHORT).show();
    }
    private void RedirectToView(String url){
        // The page opens in a Custom Tab whose toolbar takes the app's primary colour, keeping the
        // app's look instead of switching to a plain browser.
        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        customTabsIntent.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        CustomTabsIntent customTabsIntent1 = customTabsIntent.build();
        customTabsIntent1.launchUrl(AboutUs.this, Uri.parse(url));
        // The slide-in animation for entering the tab mirrors the slide-out that onBackPressed
        // uses.
        overridePendingTransition(R.anim.pull_in_right, R.anim.no_change);
    }

}
