/*
 * Lets the user edit the comment on one of their blurbs and save it to the server. onCreate reads
 * the MyBlurb from the launching intent, fills the preview views according to its content type and
 * wires the share button. A tap on that button copies the edited comment into the model and sends
 * it through the Volley service with RequestId.UPDATE_MY_BLURBS. The reply arrives in onResponse,
 * which closes the screen on success, or in onErrorResponse, which treats 500 and 401 specially.
 * The snackbar container is static so the static showMessage can reach it, and onDestroy clears it
 * only when it belongs to this instance.
 */
package com.lorlavan.socxo.UI_Activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.coremodule.ServiceHelper.MyBlurbsHelper;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;

import java.io.IOException;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;

public class MyBlurbEdit extends BaseActivity implements View.OnClickListener, NetworkManager.OnNetWorkListener {

	/**
	 * Blurb being edited, read from the intent in onCreate; its comment is overwritten with the
	 * edit text just before the update request is sent, and the whole object is passed to
	 * updateMyBlurbs.
	 */
	private MyBlurb myModel;
	private TextView tvTitle,
					 tvDescription,
					 tvCreatedName,
					 tvCreatedDate,
			        tvCreatorNameSecond,
			        tvCreatorDateSecond,
					 btnShare;
	private EditText etComment;
	private SimpleDraweeView blurbImage, ivCreatorImage,ivCreateImageSecond, ivBlurbImageSecond;
	private ImageView mTitleEdit, mDescEdit;
	/**
	 * Static, so it outlives the activity; onDestroy nulls it only if it still holds this
	 * instance's view.
	 */
	public static BottomSheetLayout bottomSheet;
	/**
	 * Target for Volley replies; this activity registers itself as its listener in onCreate and
	 * again right before each update request.
	 */
	private NetworkManager mNetworkManager;
	private int position;
	public static String TAG = "EditBlurb";
	public static String BLURB_TAG = "EDIT MODEL";
	private List<BlurbModel> mBlurbList;

	private FrameLayout flYoutube;
	private LinearLayout parent;
	/**
	 * Static so the static showMessage can reach it; null means no screen is bound and messages
	 * are dropped.
	 */
	private static CoordinatorLayout mCoordinatorLayout;
	/**
	 * Key of the position entry inside the TAG bundle.
	 */
	private String BLURB_POSITION = "BLURB_POSITION";
	private String socialMedia = "";
	LayoutInflater mLayoutInflater;
	private Queue<String> mShareMediaList;
	private Boolean isFbShareEnabled = false;
	private Boolean isTwShareEnabled = false;
	private Boolean isLnShareEnabled = false;
	private RelativeLayout rlContentParent;
	private RelativeLayout rlImageParent;
	private Context context;
	public static final String PAGE_NAME = "myblurb_edit_page";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_my_blurb);
		Utilities.postPageLoadAnalytics(PAGE_NAME);
		bindToolbarAsActionBar();
		// Views must be bound before populateMyBlurbData writes into them and before
		// handleShareClick sets a listener on btnShare.
		bindViews();

		mNetworkManager = NetworkManager.getInstance(this);
		// Registered before any request is made, so the update reply reaches onResponse or
		// onErrorResponse.
		mNetworkManager.setOnNetworkListener(this);
		myModel = getMyEditBlurbModel();

		populateMyBlurbData(myModel);
		// Runs after bindViews, so its listener replaces the one bindViews set on btnShare.
		handleShareClick();
		bottomSheet = (BottomSheetLayout) findViewById(R.id.edit_bottom_sheet);
		bottomSheet.setPeekOnDismiss(true);
	}

	private int getModelPostion() {
		if(getIntent()!=null){
			// Requires the intent to carry a Bundle extra under TAG; getInt gives 0 when
			// BLURB_POSITION is absent from it.
			Bundle bundle = getIntent().getExtras().getBundle(TAG);
			return bundle.getInt(BLURB_POSITION);
		}
		    return 0 ;

	}

	private void handleShareClick() {
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked first, so a tap while offline only shows a snackbar and
				// no request is built.
				if (!Utilities.isNetworkAvailable(MyBlurbEdit.this)) {
					showMessage("Please check your internet connection and try again.");
				} else {
					handlebtnMyBlurbUpdateClick();
				}
			}
		});
	}
	private void handlebtnMyBlurbUpdateClick() {
		// Re-registering just before the call makes the reply come to this screen's callbacks even
		// if the listener was changed after onCreate.
		mNetworkManager.setOnNetworkListener(this);
		SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
		// The suggested blurb id, not a separate field, identifies the blurb on the server.
		Integer blurbId = myModel.getSuggestedBlurbId();
		String comment = etComment.getText().toString();
		String myBlurbUpdateAccessToken = ProfileModel.getAccessToken(this);
		myModel.setComment(etComment.getText().toString());

		try {
			// RequestId.UPDATE_MY_BLURBS must match the check in onResponse, or the reply is ignored.
			service.updateMyBlurbs(myBlurbUpdateAccessToken, blurbId, myModel, RequestId.UPDATE_MY_BLURBS,mNetworkManager);
		} catch (Exception e) {
			// Any exception thrown while issuing the request is caught and shown as a generic
			// snackbar, leaving the screen open for another try.
			e.printStackTrace();
			showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
		}
}
	private void bindViews() {
		parent = (LinearLayout) findViewById(R.id.parent);
		mLayoutInflater = LayoutInflater.from(this);

		tvTitle = (TextView) findViewById(R.id.blurb_title);
		blurbImage = (SimpleDraweeView) findViewById(R.id.blurb_image);
		etComment = (EditText) findViewById(R.id.blurb_comment);
		ivCreatorImage = (SimpleDraweeView) findViewById(R.id.img_content_creator);
		tvCreatedName = (TextView) findViewById(R.id.tv_content_creator_name);
		flYoutube = (FrameLayout) findViewById(R.id.youtube_play_button);
		tvCreatedDate = (TextView) findViewById(R.id.tv_created_date);
		mTitleEdit = (ImageView) findViewById(R.id.title_edit);
		mDescEdit = (ImageView) findViewById(R.id.desc_edit);
		// Stored in the static field used by showMessage; snackbars have nowhere to appear until
		// this runs.
		mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.edit_blurb_cordinator);
		tvDescription = (TextView) findViewById(R.id.blurb_description);
		btnShare = (TextView) findViewById(R.id.share_edited_blurb);
		// Overridden later by handleShareClick, which sets its own listener on the same view.
		btnShare.setOnClickListener(this);
		ivCreateImageSecond = (SimpleDraweeView) findViewById(R.id.img_content_creator_second);
		tvCreatorNameSecond = (TextView) findViewById(R.id.tv_content_creator_name_second);
		ivBlurbImageSecond = (SimpleDraweeView) findViewById(R.id.blurb_image_second);
		tvCreatorDateSecond = (TextView) findViewById(R.id.tv_created_date_second);
		rlContentParent = (RelativeLayout) findViewById(R.id.rl_content_parent);
		rlImageParent = (RelativeLayout) findViewById(R.id.rl_image_parent);
	}

	private void bindToolbarAsActionBar() {
		Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolBar);
		if (getSupportActionBar() != null) {
			// The up arrow's tap arrives as android.R.id.home in onOptionsItemSelected, which
			// finishes the activity.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	/**
	 * Reads a BlurbModel from the same TAG bundle and BLURB_TAG key as getMyEditBlurbModel; the
	 * new instance is returned only when getIntent() is null, and an absent entry yields null.
	 */
	public BlurbModel getEditBlurbModel() {
		BlurbModel blurbModel = new BlurbModel();
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras().getBundle(TAG);
			blurbModel = (BlurbModel) bundle.getSerializable(BLURB_TAG);
		}
		return blurbModel;
	}

	/**
	 * Returns the MyBlurb sent by the caller under TAG, then BLURB_TAG. The freshly created
	 * MyBlurb survives only when getIntent() is null; a missing entry makes getSerializable return
	 * null, while populateMyBlurbData needs a non-null model.
	 */
	public MyBlurb getMyEditBlurbModel() {
		MyBlurb myBlurbModel = new MyBlurb();
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras().getBundle(TAG);
			myBlurbModel = (MyBlurb) bundle.getSerializable(BLURB_TAG);
		}
		return myBlurbModel;
	}

	/**
	 * Chooses the preview by content type, ignoring case: "IMAGE" or "image" shows the image
	 * layout, "TEXT" hides both layouts so only the comment box remains, and any other value, such
	 * as "YOUTUBE_VIDEO", shows the content layout with creator, title, description and thumbnail.
	 * The content type string must not be null. Each optional field is shown only when its string
	 * passes isStringNotNullOrEmpty; otherwise its view is hidden.
	 */
	private void populateMyBlurbData(MyBlurb myblurb){
		// Prefills the editor with the saved comment; with none, the field keeps what the layout
		// provides.
		if (Utilities.isStringNotNullOrEmpty(myblurb.getComment())) {
			etComment.setText(myblurb.getComment());
		}
		if(myblurb.getContentTypeString().equalsIgnoreCase("IMAGE")){
			rlImageParent.setVisibility(View.VISIBLE);
			rlContentParent.setVisibility(View.GONE);
			if (Utilities.isStringNotNullOrEmpty(myblurb.getUserScreenName())) {
				tvCreatorNameSecond.setText(myblurb.getUserScreenName());
				tvCreatorNameSecond.setVisibility(View.VISIBLE);
			}else {
				tvCreatorNameSecond.setVisibility(View.GONE);
			}

			if (Utilities.isStringNotNullOrEmpty(myblurb.getPublishedDate())) {
				tvCreatorDateSecond.setText(DateUtility.relativeTime(myblurb.getPublishedDate(),this));
				tvCreatorDateSecond.setVisibility(View.VISIBLE);
			}else {
				tvCreatorDateSecond.setVisibility(View.GONE);
			}

			if (Utilities.isStringNotNullOrEmpty(myblurb.getUserPictureUrl())){
				Uri creatorUri = Uri.parse(myblurb.getUserPictureUrl());
				ivCreateImageSecond.setImageURI(creatorUri);
				ivCreateImageSecond.setVisibility(View.VISIBLE);
			}else {

				ivCreateImageSecond.setVisibility(View.GONE);
			}
			if (Utilities.isStringNotNullOrEmpty(myblurb.getImageUrl())) {
				Uri uri = Uri.parse(myblurb.getImageUrl());
				ivBlurbImageSecond.setImageURI(uri);
				ivBlurbImageSecond.setVisibility(View.VISIBLE);

			}else {
				ivBlurbImageSecond.setVisibility(View.GONE);
			}

		}else if (myblurb.getContentTypeString().equalsIgnoreCase("TEXT")){
			rlContentParent.setVisibility(View.GONE);
			rlImageParent.setVisibility(View.GONE);
		}else {
			rlImageParent.setVisibility(View.GONE);
			rlContentParent.setVisibility(View.VISIBLE);

			if (Utilities.isStringNotNullOrEmpty(myblurb.getUserScreenName())) {
				tvCreatedName.setText(myblurb.getUserScreenName());
				tvCreatedName.setVisibility(View.VISIBLE);
			}else {
				tvCreatedName.setVisibility(View.GONE);
			}

			if (Utilities.isStringNotNullOrEmpty(myblurb.getPublishedDate())) {
				tvCreatedDate.setText(DateUtility.relativeTime(myblurb.getPublishedDate(),this));
				tvCreatedDate.setVisibility(View.VISIBLE);
			}else {
				tvCreatedDate.setVisibility(View.GONE);
			}

			if (Utilities.isStringNotNullOrEmpty(myblurb.getUserPictureUrl())){
				Uri creatorUri = Uri.parse(myblurb.getUserPictureUrl());
				ivCreatorImage.setImageURI(creatorUri);
				ivCreatorImage.setVisibility(View.VISIBLE);
			}else {

				ivCreatorImage.setVisibility(View.GONE);
			}

			if (Utilities.isStringNotNullOrEmpty(myblurb.getTitle())) {
				tvTitle.setText(myblurb.getTitle());
				tvTitle.setVisibility(View.VISIBLE);
				// The edit icons are hidden whether or not a title or description exists, so only
				// the comment can be changed here.
				mTitleEdit.setVisibility(View.GONE);
			}else {
				tvTitle.setVisibility(View.GONE);
				mTitleEdit.setVisibility(View.GONE);
			}

			if (Utilities.isStringNotNullOrEmpty(myblurb.getDescription())) {
				tvDescription.setText(myblurb.getDescription());
				tvDescription.setVisibility(View.VISIBLE);
				mDescEdit.setVisibility(View.GONE);
			}else {
				tvDescription.setVisibility(View.GONE);
				mDescEdit.setVisibility(View.GONE);
			}

			// For "YOUTUBE_VIDEO" the play overlay is shown here, but the empty-image branch below
			// hides it again, so a video without an image URL shows neither thumbnail nor overlay.
			if(myblurb.getContentTypeString().equalsIgnoreCase("YOUTUBE_VIDEO")){
				flYoutube.setVisibility(View.VISIBLE);
			}else {
				flYoutube.setVisibility(View.GONE);
			}

			if (Utilities.isStringNotNullOrEmpty(myblurb.getImageUrl())) {
				Uri uri = Uri.parse(myblurb.getImageUrl());
				blurbImage.setImageURI(uri);
				blurbImage.setVisibility(View.VISIBLE);

			}else {
				blurbImage.setVisibility(View.GONE);
				flYoutube.setVisibility(View.GONE);
			}
		}


	}




	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A newer MyBlurbEdit may have stored its own views in these static fields since;
		// comparing contexts stops this instance from clearing them.
		if (bottomSheet != null && bottomSheet.getContext() == this) {
			bottomSheet = null;
		}
		if (mCoordinatorLayout != null && mCoordinatorLayout.getContext() == this) {
			mCoordinatorLayout = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				// Returning true marks the up action as handled.
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}


	/**
	 * Callable without an activity reference; shows the message as a snackbar on the currently
	 * bound coordinator layout and silently drops it when none is bound.
	 */
	public static void showMessage(String message) {
		if (mCoordinatorLayout == null) {
			return;
		}
		UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + error);
		NetworkResponse networkResponse = error.networkResponse;
		// Only errors that carry an HTTP body are handled; failures without one, such as timeouts,
		// are only logged.
		if (networkResponse != null && networkResponse.data != null) {
			try {
				// A 500 shows a toast and closes the screen, and a 401 logs the user out. Any
				// other status, for example 400, shows the message parsed from the JSON body in a
				// snackbar. Parsing failures are caught and printed.
				if (networkResponse.statusCode == 500) {
					Toast.makeText(MyBlurbEdit.this, "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_SHORT).show();
					finish();
				} else if (networkResponse.statusCode == 401) {
					Utilities.doLogout(MyBlurbEdit.this);
				} else {
					showMessage(CommonHelper.getCommonResponse(new String(networkResponse.data)).getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onResponse(Object response, int reponseType, int requestType) throws IOException, JSONException {
		// The dialog is dismissed before the reply is checked, so a null response still clears it.
		dismissProgressDialog();
		if (response != null) {
			// Only update replies are handled; the parsed status is compared with
			// ApiStatus.SUCCESS, and on a match the snackbar is shown and the screen closes.
			if (requestType == RequestId.UPDATE_MY_BLURBS) {
				if (MyBlurbsHelper.getBlurbResponse(response.toString()).getStatus().intValue() == ApiStatus.SUCCESS.intValue()) {
					showMessage("Blurb updated");
					finish();
				}
				else {
					showMessage("Oops! Updating blurb failed. Please try again later");
				}
			}
		}
	}
}
