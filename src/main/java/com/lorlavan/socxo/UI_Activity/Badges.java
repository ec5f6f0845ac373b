/*
 * Shows badges in tabs of a view pager whose pages come from BadgesPagerAdapter. As a
 * BadgesAPIRequest, it lets callers start the earned-badges or available-badges request. Each
 * request shows the loader and goes through the shared NetworkManager, with this screen registered
 * as listener. onResponse picks the adapter list to refresh by request code. Errors are reported
 * through the static showMessage snackbar, and a 401 logs the user out.
 */
package com.lorlavan.socxo.UI_Activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges.Userbadge;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.BadgesPagerAdapter;
import com.lorlavan.socxo.Helper.BadgesHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.BadgesAPIRequest;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.util.List;

public class Badges extends AppCompatActivity implements BadgesAPIRequest, NetworkManager.OnNetWorkListener {

    TabLayout mTabLayout;
    /**
     * Static, so it refers to the pager of the most recently created Badges screen, until that
     * screen is destroyed.
     */
    public static ViewPager mViewPager;
    /**
     * Static so that showMessage can be called without an instance. It uses the layout bound by
     * the most recent onCreate, until that screen is destroyed.
     */
    private static CoordinatorLayout mCoordinatorLayout;
    /**
     * Registered with this screen as listener in onCreate, so both badge requests report back to
     * onResponse and onErrorResponse here.
     */
    private NetworkManager mNetworkManager;
    /**
     * Created in setUpTabViewPager during onCreate; badge responses update its lists, so it must
     * exist before either request returns.
     */
    BadgesPagerAdapter adapter;
    private SoCXOLoader loader;
    public static final String PAGE_NAME = "badge_list_page";

    /**
     * Does nothing when no Badges screen has a bound layout.
     */
    public static void showMessage(String message) {
        if (mCoordinatorLayout != null) {
            UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // Each static is cleared only if it belongs to this instance, so a newer Badges screen
        // keeps its views.
        if (mViewPager != null && mViewPager.getContext() == this) {
            mViewPager = null;
        }
        if (mCoordinatorLayout != null && mCoordinatorLayout.getContext() == this) {
            mCoordinatorLayout = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badges);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        bindToolbarAsActionBar();
        loader = new SoCXOLoader(this);
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        bindViews();
        // Must follow bindViews, since it uses mViewPager and mTabLayout.
        setUpTabViewPager();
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

    /**
     * To setup the our View pager with the Available and MyBadges.
     */
    private void setUpTabViewPager() {
        adapter = new BadgesPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // paging in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * To bind all views in this class during the Activity loading.
     */
    private void bindViews() {
        mTabLayout = (TabLayout) findViewById(R.id.badges_tab);
        mViewPager = (ViewPager) findViewById(R.id.badges_viewpager);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.badges_coordinator_layout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
        super.onBackPressed();
    }

    /**
     * RequestId.EARNED_BADGES must match the earned-badges branch in onResponse.
     */
    @Override
    public void getEarnedBadges() {
        loader.show();
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        // The stored access token is sent with the request; the third argument is passed as 0.
        String token =ProfileModel.getAccessToken(this);
        try {
            service.getEarnedBadges(token, RequestId.EARNED_BADGES,0, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RequestId.AVAILABLE_BADGES must match the available-badges branch in onResponse.
     */
    @Override
    public void getAvailableBadges() {
        loader.show();
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        String token = ProfileModel.getAccessToken(this);
        try {
            service.getAvailableBadges(token, RequestId.AVAILABLE_BADGES, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Dismisses the loader for failures of either request, whether or not there is a response
        // body.
        loader.dismiss();
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + volleyError);
        NetworkResponse response = volleyError.networkResponse;

        if ((response != null) && (response.data != null)) {

            if (response.statusCode == 500) {

                showMessage("Posting failed. Please try again. If problem persists, Please contact your admin");
            } else if (response.statusCode == 401) {
                Utilities.doLogout(this);
            } else {
                try {
                    // Any other status with a body shows the message from the body parsed as a
                    // common response; parse failures are only printed.
                    showMessage(CommonHelper.getCommonResponse(new String(response.data)).getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResponse(Object response, int status, int requestCode) {
        // Only the two badge request codes are handled; for any other code the response is ignored
        // and the loader is left as it is.
        if (requestCode == RequestId.EARNED_BADGES) {
            loader.dismiss();
            List<Userbadge> userbadges = BadgesHelper.getEarnedBadgesResponse(response.toString()).getUserbadges();
            adapter.updateMyBadgesList(userbadges);
        } else if (requestCode == RequestId.AVAILABLE_BADGES) {
            loader.dismiss();
            // Fully qualified, because the earned and available responses each have their own
            // Userbadge type.
            List<com.lorlavan.coremodule.ResponseModel.Badges.AvailableBadges.Userbadge> userbadges = BadgesHelper.getAvailableBadgesResponse(response.toString())
                    .getUserbadges();
            adapter.updateAvailableBadgesList(userbadges);
        }
    }
}
