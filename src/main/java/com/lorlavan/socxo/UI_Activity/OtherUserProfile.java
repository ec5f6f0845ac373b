/*
 * Shows another user's profile: header stats and pictures from a TopAdvocate passed in the intent,
 * plus tabs supplied by OtherProfileViewPagerAdapter. The header views are static fields so the
 * static populateProfileScreenUI can fill them, and onDestroy clears them only when they belong to
 * this instance. As a BadgesAPIRequest it fetches earned badges on demand: getEarnedBadges shows
 * the loader and sends RequestId.EARNED_BADGES for userId, and onResponse hands the parsed list to
 * the adapter.
 */
package com.lorlavan.socxo.UI_Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.ResponseModel.Badges.EarnedBadges.Userbadge;
import com.lorlavan.coremodule.ResponseModel.leaderboard.TopAdvocate;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.OtherProfileViewPagerAdapter;
import com.lorlavan.socxo.Helper.BadgesHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.BadgesAPIRequest;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.net.URISyntaxException;
import java.util.List;

public class OtherUserProfile extends AppCompatActivity implements NetworkManager.OnNetWorkListener,BadgesAPIRequest{

	private ViewPager otherProfilePager;
	private OtherProfileViewPagerAdapter adapter;

	/**
	 * Static and shared by every instance; the most recently bound screen owns them, which
	 * onDestroy checks before clearing.
	 */
	public static TextView tvName, tvRank, tvPoints, tvEngagement, tvShares, tvBadges;
	public static SimpleDraweeView imgProfile, imgCover;
	private static CoordinatorLayout mCoordinatorLayout;
	public ImageView editName;
	/**
	 * Set by getModel from the passed TopAdvocate; stays 0 when the model or its id is null, and
	 * is the user id sent with the badges request.
	 */
	private int userId;
	private SoCXOLoader loader;
	private NetworkManager mNetworkManager;

	public static String USER_TAG = "Leader Board MODEL";
	public static String TAG = "LeaderBoard";
	private ProgressBar imageProgressBar;
	public static final String PAGE_NAME = "people_page";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others_profile);

		Utilities.postPageLoadAnalytics(PAGE_NAME);
		mNetworkManager = NetworkManager.getInstance(this);
		mNetworkManager.setOnNetworkListener(this);
		// getModel runs first so userId is set before any badge request.
		TopAdvocate userModel = getModel();

		setBackButton();
		bindViews();
		setOtherProfileTabs();
		// Needs bindViews to have run. A NullPointerException from a missing nested object (user,
		// shares or engagements) is caught, so views filled before that point keep their values
		// and the rest keep their layout defaults.
		try {
			populateProfileScreenUI(userModel);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// Created last; getEarnedBadges shows it and both callbacks dismiss it.
		loader = new SoCXOLoader(this);
	}

	public TopAdvocate getModel() {
		TopAdvocate user = new TopAdvocate();
		if (getIntent() != null) {
			// Requires a Bundle extra under TAG; the profile is read from it under USER_TAG.
			Bundle bundle = getIntent().getExtras().getBundle(TAG);
			user = (TopAdvocate) bundle.getSerializable(USER_TAG);
			if (user!=null && user.getUserId()!=null){
                userId=user.getUserId();
			}

		}
		return user;
	}

	private void setOtherProfileTabs() {
		adapter = new OtherProfileViewPagerAdapter(getSupportFragmentManager());
		otherProfilePager.setAdapter(adapter);
		// Keeps up to three pages on each side of the current one alive, so tab contents are not
		// rebuilt when switching between them.
		otherProfilePager.setOffscreenPageLimit(3);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.other_profile_tab);
		tabLayout.setupWithViewPager(otherProfilePager);
	}

	private void bindViews() {
		otherProfilePager = (ViewPager) findViewById(R.id.container);
		tvName = (TextView) findViewById(R.id.tv_profile_name);
		tvBadges = (TextView) findViewById(R.id.tv_profile_badge_count);
		tvRank = (TextView) findViewById(R.id.tv_profile_rank_value);
		tvPoints = (TextView) findViewById(R.id.tv_profile_points);
		tvShares = (TextView) findViewById(R.id.tv_profile_shares);
		tvEngagement = (TextView) findViewById(R.id.tv_profile_engagements);
		imgProfile = (SimpleDraweeView) findViewById(R.id.profile_image);
		GenericDraweeHierarchy profileImageHierarchy = imgProfile.getHierarchy();
		ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
		// Each drawee gets its own progress drawable, shown while its image loads.
		profileImageHierarchy.setProgressBarImage(progressBarDrawable);
		imgProfile.setHierarchy(profileImageHierarchy);
		imgCover = (SimpleDraweeView) findViewById(R.id.cover_image);
		GenericDraweeHierarchy imgCoverHierachy = imgCover.getHierarchy();
		ProgressBarDrawable progressBarCoverDrawable = new ProgressBarDrawable();
		imgCoverHierachy.setProgressBarImage(progressBarCoverDrawable);
		imgCover.setHierarchy(imgCoverHierachy);
		mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.other_profile_coordinator_layout);
		imageProgressBar = (ProgressBar)findViewById(R.id.image_progressbar);
		imageProgressBar.setVisibility(View.GONE);
		editName = (ImageView) findViewById(R.id.edit_name);
		// The name edit icon stays hidden on this screen.
		editName.setVisibility(View.GONE);

	}

	private void setBackButton() {
		View backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
		// Replaces the default exit animation with the no_change and fade_out pair.
		overridePendingTransition(R.anim.no_change, R.anim.fade_out);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Clear the static views only if this instance bound them last.
		if (tvName != null && tvName == findViewById(R.id.tv_profile_name)) {
			// Drops the static references to this destroyed activity's views.
			tvName = tvRank = tvPoints = tvEngagement = tvShares = tvBadges = null;
			imgProfile = imgCover = null;
			mCoordinatorLayout = null;
		}
		super.onDestroy();
	}

	/**
	 * Must run after bindViews, with user, its nested user object, shares and engagements all
	 * non-null. Numbers are concatenated with "" so setText gets a String, because
	 * TextView.setText(int) would treat the value as a string resource id.
	 */
	public static void populateProfileScreenUI(TopAdvocate user) throws NullPointerException, URISyntaxException {
		LogPassingClass.LogErrorMessageTobeDisplayed("populateProfileScreenUI", "populateProfileScreenUI");
		tvName.setText(user.getUser().getDisplayName());
		tvRank.setText(user.getRank());
		tvBadges.setText("" + user.getEarnedBadgeCount());
		tvShares.setText("" + user.getShares().getTotal());
		tvPoints.setText("" + user.getScore());
		tvEngagement.setText("" + user.getEngagements().getTotal());
		imgProfile.setImageURI(Uri.parse(user.getUser().getPictureUrl()));
		imgCover.setImageURI(Uri.parse(user.getUser().getPictureUrl()));
	}

	@Override
	public void getEarnedBadges() {
		// Shown before the request and dismissed in onResponse or onErrorResponse.
		loader.show();
		SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
		String earnedBadgesAccessToken = ProfileModel.getAccessToken(this);
		try {
			// RequestId.EARNED_BADGES must match the check in onResponse.
			service.getEarnedBadges(earnedBadgesAccessToken, RequestId.EARNED_BADGES, userId, mNetworkManager);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void getAvailableBadges() {

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismissed for every error, including those without a response body.
		loader.dismiss();
		NetworkResponse networkResponse = error.networkResponse;
		// A 500 shows a toast and closes the screen, and a 401 logs the user out. Other statuses
		// show the error's message, or a generic fallback when it is null. Errors without a body
		// get no message.
		if (networkResponse != null && networkResponse.data != null) {
			if (networkResponse.statusCode == 500) {
				Toast.makeText(this, "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_SHORT).show();
				finish();
			} else if (networkResponse.statusCode == 401) {
				Utilities.doLogout(this);
			}  else if(error != null) {
				if (error.getMessage() != null) {
					Utilities.showLongMessage(this, error.getMessage());
				}
				else {
					Utilities.showLongMessage(this, "Oops!! Something went wrong. Please try again later");
				}
			} 
		}
	}

	@Override
	public void onResponse(Object response, int reponseType, int requestType) {

		// Only earned-badge replies are handled; the parsed list goes to the adapter through
		// updateMyBadgesList.
		if (requestType == RequestId.EARNED_BADGES) {
			loader.dismiss();
			List<Userbadge> myBadgesList = BadgesHelper.getEarnedBadgesResponse(response.toString()).getUserbadges();
			adapter.updateMyBadgesList(myBadgesList);
		}
	}
}
