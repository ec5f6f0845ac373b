/*
 * Rewards screen that loads the reward catalogue and the user's redemptions through the shared
 * NetworkManager and routes each reply by its request code. The tab pages call back through
 * RewardsAPIRequest to fetch lists, redeem or cancel. Every such call shows the loader, and each
 * reply to these four requests, and each error, dismisses it. A successful redeem or cancel saves
 * the new point balance under the "rewards_points" preference, pushes it to the adapter and
 * refetches both lists, while HTTP failures become a snackbar message or a logout.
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
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.Redemption.RedemptionsResponse;
import com.lorlavan.coremodule.ResponseModel.Rewards.RedeemRewardsResponse;
import com.lorlavan.coremodule.ResponseModel.Rewards.RewardsResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.RewardsPagerAdapter;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.Helper.RedeemHelper;
import com.lorlavan.socxo.Helper.RedemptionHelper;
import com.lorlavan.socxo.Helper.RewardsHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.RewardsAPIRequest;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

/**
 * Two tabs, rewards to redeem and the user's redemptions. Redeeming or cancelling updates the
 * stored point balance and reloads both lists.
 */
public class Rewards extends AppCompatActivity implements RewardsAPIRequest, NetworkManager.OnNetWorkListener {

    public static final String PAGE_NAME = "rewards_page";

    private CoordinatorLayout mCoordinatorLayout;
    private NetworkManager mNetworkManager;
    private SoCXOLoader loader;
    /**
     * Owns the two tab pages; replies are pushed into it as lists and as the point balance.
     */
    private RewardsPagerAdapter adapter;
    /**
     * Points of the reward being redeemed, taken off the balance when the reply gives none.
     */
    private Integer redeemPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loader = new SoCXOLoader(this);
        mNetworkManager = NetworkManager.getInstance(this);
        // Volley replies and errors for every request below arrive in onResponse and
        // onErrorResponse through this listener.
        mNetworkManager.setOnNetworkListener(this);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.rewards_coordinator_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.rewards_viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.rewards_tab);
        // Each page asks for its own list once it is created.
        adapter = new RewardsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager is shared, so answers come here again after another screen took it.
        mNetworkManager.setOnNetworkListener(this);
    }

    private void showMessage(String message) {
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    @Override
    public void getRewards() {
        loader.show();
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        // The request id passed here is the requestCode that onResponse switches on.
        service.getRewards(ProfileModel.getAccessToken(this), RequestId.REWARDS, mNetworkManager);
    }

    @Override
    public void getRedemptions() {
        loader.show();
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        service.getRedemptions(ProfileModel.getAccessToken(this), RequestId.REDEMPTIONS, mNetworkManager);
    }

    /**
     * RewardsListAdapter passes the reward id and the reward's points.
     */
    @Override
    public void redeemReward(Integer rewardId, Integer points) {
        loader.show();
        // Kept until the reply arrives; a second redeem before then overwrites it.
        redeemPoints = points;
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        service.redeemReward(ProfileModel.getAccessToken(this), rewardId, RequestId.REDEEM_REWARD, mNetworkManager);
    }

    /**
     * RedemptionListAdapter passes the id of the pending redemption.
     */
    @Override
    public void cancelReward(Integer redemptionId) {
        loader.show();
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        service.cancelReward(ProfileModel.getAccessToken(this), redemptionId, RequestId.CANCEL_REWARD, mNetworkManager);
    }

    @Override
    public void onResponse(Object response, int method, int requestCode) {
        if (requestCode == RequestId.REWARDS) {
            loader.dismiss();
            RewardsResponse rewardsResponse = RewardsHelper.getRewardsResponseObject(response.toString());
            // A reply that does not parse hands null to the rewards page.
            adapter.updateRewardsList(rewardsResponse != null ? rewardsResponse.getRewards() : null);
        } else if (requestCode == RequestId.REDEMPTIONS) {
            loader.dismiss();
            RedemptionsResponse redemptionsResponse = RedemptionHelper.getRewardsResponseObject(response.toString());
            adapter.updateRedemptionList(redemptionsResponse != null ? redemptionsResponse.getRedemptions() : null);
        } else if (requestCode == RequestId.REDEEM_REWARD || requestCode == RequestId.CANCEL_REWARD) {
            loader.dismiss();
            RedeemRewardsResponse redeemResponse = RedeemHelper.getRedeemRewardsResponseObject(response.toString());
            // Redeem and cancel share one reply model, and only a SUCCESS status changes the
            // balance and reloads the lists.
            if (redeemResponse != null && ApiStatus.SUCCESS.equals(redeemResponse.getStatus())) {
                Integer points = redeemResponse.getRemainingRewardPoint();
                // Fallback only for redeem: a stored balance of 500 and a 120-point reward, with
                // no remaining points in the reply, gives 380. A cancel without remaining points
                // leaves the stored balance as it is.
                if (points == null && requestCode == RequestId.REDEEM_REWARD && redeemPoints != null) {
                    points = Utilities.getINtSharedPreference(this, "rewards_points") - redeemPoints;
                }
                if (points != null) {
                    // Same preference key read above, so the next fallback starts from this value.
                    Utilities.setIntSharedPreference(this, "rewards_points", points);
                    adapter.updateUserRewardPoint(points);
                }
                showMessage(requestCode == RequestId.REDEEM_REWARD ? "Reward redeemed successfully" : "Redemption cancelled");
                // Both lists change after a redeem or cancel, so both are refetched; each call
                // shows the loader again and its own reply dismisses it.
                getRewards();
                getRedemptions();
            } else {
                // A parsed failure shows the server's own message, and a reply that does not parse
                // shows the generic text.
                showMessage(redeemResponse != null ? redeemResponse.getMessage() : "Oops!! Something went wrong. Please try again later");
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        loader.dismiss();
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + volleyError);
        NetworkResponse response = volleyError.networkResponse;
        // Without a response body, as with a timeout or no connection, the error is only logged
        // and no message is shown.
        if ((response != null) && (response.data != null)) {
            if (response.statusCode == 500) {
                showMessage("Oops!! Something went wrong. Please try again later");
            } else if (response.statusCode == 401) {
                // A 401 means the access token is no longer accepted, so the user is logged out
                // instead of being shown a message.
                Utilities.doLogout(this);
            } else {
                try {
                    // Other codes show the message from the error body; if the body does not
                    // parse, the generic text is shown instead.
                    showMessage(CommonHelper.getCommonResponse(new String(response.data)).getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("Oops!! Something went wrong. Please try again later");
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes without opening a new screen, sliding out to the right; the Up button goes
        // through here too.
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
    }
}
