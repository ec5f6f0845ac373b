/*
 * Shows an article (blurb) passed in the launching intent, lets the user gather recipient email
 * addresses as chips, and sends a share-by-email request. onCreate sets up the loader, the network
 * listener, the toolbar, the views and the chip editor listener. It then starts the contacts
 * request, reads the blurb from the intent and fills the views. Both network requests report to
 * the same onResponse and onErrorResponse, told apart by request id. The contacts reply becomes
 * the chip suggestion list, and the send menu item builds a comma-separated address list and
 * issues the share request, closing the screen on success. The static layout reference lets
 * showMessage post snackbars from anywhere.
 */
package com.lorlavan.socxo.UI_Activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.Contacts.Contact;
import com.lorlavan.coremodule.ResponseModel.Profile.ProfileModel;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.Helper.ProfileHelper;
import com.lorlavan.socxo.Helper.ShareByEmailHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.materialChip.ChipsInput;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.util.List;

public class ShareByEmail extends AppCompatActivity implements NetworkManager.OnNetWorkListener {


    /**
     * Besides naming the class, this is the key of the bundle extra that getBlurbModel reads the
     * blurb from.
     */
    public static String TAG = ShareByEmail.class.getSimpleName();
    /**
     * Key inside that bundle under which the serialized BlurbModel is stored.
     */
    public static String BLURB_TAG = "BLURB MODEL";

    private TextView tvTitle;
    private TextView tvDescription;
    private SimpleDraweeView ivBlurbImage;
    private TextView tvCategory;
    private EditText etComment;
    private ChipsInput chipsInput;


    private BlurbModel blurbModel;
    private TextView tvCreatorName;
    private SimpleDraweeView ivCreatorImage;
    private NetworkManager mNetworkManager;
    private SoCXOLoader loader;
    /**
     * Page name reported by the page-load analytics call in onCreate.
     */
    public static final String PAGE_NAME = "share_by_email_page";
    /**
     * This is static so the static showMessage can reach it. It holds whichever layout bindViews
     * last assigned, until that activity is destroyed.
     */
    private static CoordinatorLayout mCoordinatorLayout;

    /**
     * Item at index 0 of the inflated options menu, assigned in onCreateOptionsMenu; the send
     * flow, the no-network path and both response handlers enable or disable it.
     */
    private MenuItem menuItem;
    /**
     * Contacts from the latest GET_CONTACTS reply, handed to chipsInput as its suggestion list.
     */
    private List<Contact> mContactList;

    /**
     * Returns silently when no layout is bound, so calls made before bindViews or after onDestroy
     * show nothing.
     */
    public static void showMessage(String message) {
        if (mCoordinatorLayout == null) {
            return;
        }
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_by_email);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        loader = new SoCXOLoader(this);
        // Shared NetworkManager instance; registering this activity routes both requests' replies
        // to onResponse and onErrorResponse.
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);
        bindToolbarAsActionBar();
        // bindViews must run before setChiptTextWatcher and bindData, which both use the views it
        // looks up.
        bindViews();
        setChiptTextWatcher();
        // The contacts request needs only the views, so it can start before the blurb is read;
        // bindData needs blurbModel, so it comes last.
        callGetContactsApi();
        blurbModel = getBlurbModel();
        bindData();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this activity's layout, so a
        // newer instance that already rebound it keeps its own.
        if (mCoordinatorLayout == findViewById(R.id.cl_share_by_email)) {
            mCoordinatorLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share_by_email, menu);
        menuItem = menu.getItem(0);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.send:
                filterSelectedEmails();
                return true;
            // The up arrow goes through onBackPressed, so an open suggestion list closes before
            // the screen does.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void bindToolbarAsActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Share");
        }

    }

    /**
     * Returns an empty BlurbModel when the intent has no extras or no bundle under TAG. Otherwise
     * it returns the value stored under BLURB_TAG, which is null when that key is absent.
     */
    public BlurbModel getBlurbModel() {
        BlurbModel blurbModel = new BlurbModel();
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().get(TAG) != null) {
                Bundle bundle = getIntent().getExtras().getBundle(TAG);
                blurbModel = (BlurbModel) bundle.getSerializable(BLURB_TAG);
            }
        }
        return blurbModel;
    }

    @Override
    public void onBackPressed() {
        // A back press first hides a visible contact suggestion list; only a press with the list
        // hidden leaves the screen.
        if (chipsInput.mFilterableListView != null && chipsInput.mFilterableListView.isShown()) {
            chipsInput.mFilterableListView.fadeOut();
        } else {
            super.onBackPressed();
        }
    }

    private void bindViews() {
        // Assigns the static layout that showMessage and the snackbar calls use.
        mCoordinatorLayout = findViewById(R.id.cl_share_by_email);
        tvTitle = findViewById(R.id.blurb_title);
        tvDescription = findViewById(R.id.blurb_description);
        ivBlurbImage = findViewById(R.id.blurb_image);
        tvCategory = findViewById(R.id.blurb_category);
        etComment = findViewById(R.id.et_comment);
        tvCreatorName = findViewById(R.id.tv_content_creator_name);
        ivCreatorImage = findViewById(R.id.img_content_creator);
        chipsInput = findViewById(R.id.et_email);
    }

    public void bindData() {
        if (blurbModel.getmBlurbImageUrl() != null && blurbModel.getmBlurbImageUrl().contains("#")) {
            UIDataBindHelper.setViewVisibility(ivBlurbImage, true);
            UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl().split("#")[1], ivBlurbImage);
        } else if (blurbModel.getmBlurbImageUrl() != null) {
            UIDataBindHelper.setViewVisibility(ivBlurbImage, true);
            UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), ivBlurbImage);
        } else {
            UIDataBindHelper.setViewVisibility(ivBlurbImage, false);
        }

        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(), tvTitle);
        // The description falls back to the user comment when it is null or empty; if both are
        // missing, tvDescription keeps its layout text.
        if (blurbModel.getBlurbDescription() != null && !blurbModel.getBlurbDescription().isEmpty()) {
            UIDataBindHelper.setTextViewText(blurbModel.getBlurbDescription(), tvDescription);
        } else if (blurbModel.getmBlurbUserComment() != null) {
            UIDataBindHelper.setTextViewText(blurbModel.getmBlurbUserComment(), tvDescription);

        }

        UIDataBindHelper.setTextViewText(blurbModel.getmCategoryName(), tvCategory);

        // The creator name prefers the nested author object, then the flat author name field; the
        // picture follows the same order with user_default_image as placeholder, and nothing is
        // set when neither is present.
        if (blurbModel.getBlurbAuthor() != null) {
            UIDataBindHelper.setTextViewText(blurbModel.getBlurbAuthor().getName(), tvCreatorName);
        } else if (blurbModel.authorName != null) {
            UIDataBindHelper.setTextViewText(blurbModel.getAuthorName(), tvCreatorName);
        }

        if (blurbModel.getBlurbAuthor() != null && blurbModel.getBlurbAuthor().getPictureUrl() != null) {
            UIDataBindHelper.setFrescoImage(blurbModel.getBlurbAuthor().getPictureUrl(), ivCreatorImage, R.drawable.user_default_image);
        } else if (blurbModel.getAuthorPictureUrl() != null) {
            UIDataBindHelper.setFrescoImage(blurbModel.getAuthorPictureUrl(), ivCreatorImage, R.drawable.user_default_image);
        }

    }


    private void filterSelectedEmails() {
        List<Contact> contactList = chipsInput.getSelectedChipList();
        if (contactList != null && (contactList.size() > 0)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Contact contact : contactList) {
                // Each address is trimmed so stray spaces around it do not reach the list.
                stringBuilder.append(contact.getEmail().trim());
                stringBuilder.append(", ");
            }
            String emailList = getFinalEmailListString(stringBuilder.toString());
            // The send item is disabled while the share request is in flight. It is enabled again
            // when the request cannot be sent or does not succeed.
            menuItem.setEnabled(false);
            callShareByEmailApi(emailList);
        } else if (chipsInput != null && chipsInput.getEditText() != null && !chipsInput.getEditText().getText().toString().isEmpty()) {
            showMessage("Invalid Email address");
        } else {
            showMessage("Email is required");
        }
    }

    private String getFinalEmailListString(String emailList) {
        String finalEmailListString = emailList;
        if ((finalEmailListString != null) && (finalEmailListString.length() > 1) && (finalEmailListString.charAt(finalEmailListString.length() - 1) == ' ') && finalEmailListString.charAt(finalEmailListString.length() - 2) == ',') {
            finalEmailListString = finalEmailListString.substring(0, finalEmailListString.length() - 2);
        } else if ((finalEmailListString != null) && (finalEmailListString.length() > 0) && (finalEmailListString.charAt(finalEmailListString.length() - 1) == ',')) {
            finalEmailListString = finalEmailListString.substring(0, finalEmailListString.length() - 1);
        }
        return finalEmailListString;
    }


    private void callShareByEmailApi(String emailList) {
        // Offline, nothing is sent and the loader is not shown; the send item is enabled again so
        // the user can retry.
        if (!Utilities.isNetworkAvailable(this)) {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", mCoordinatorLayout);
            menuItem.setEnabled(true);
            return;
        }
        loader.show();
        // Registers this activity again on the shared NetworkManager right before sending, so the
        // share reply is delivered here.
        mNetworkManager.setOnNetworkListener(this);
        SoCXOVolleyService socxoVolleyService = SoCXOVolleyFactory.getService(this);
        // The request is only built and sent when a blurb was loaded.
        if (blurbModel != null) {
            // Subject rules, with display name "Ann" and title "Tips": a saved name gives "Ann
            // shared an article : Tips" (or without " : Tips" when there is no title). No name but
            // a title gives " : Tips", and neither keeps this default.
            String emailSubject = "This article was shared to you";
            if (ProfileHelper.getSavedProfileData(this) != null) {
                ProfileModel profileModel = ProfileHelper.getSavedProfileData(this);
                if (profileModel != null && profileModel.getUser() != null && profileModel.getUser().getDisplayName() != null) {
                    emailSubject = profileModel.getUser().getDisplayName() + " shared an article";
                    if (blurbModel.getBlurbTitle() != null) {
                        emailSubject += " : " + blurbModel.getBlurbTitle();
                    }
                } else if (blurbModel.getBlurbTitle() != null) {
                    emailSubject = " : " + blurbModel.getBlurbTitle();
                }
            } else if (blurbModel.getBlurbTitle() != null) {
                emailSubject = " : " + blurbModel.getBlurbTitle();
            }

            // The message body prefers the blurb description, then the user comment, and is empty
            // when both are blank.
            String message = "";
            if (blurbModel.getBlurbDescription() != null && !blurbModel.getBlurbDescription().isEmpty()) {
                message = blurbModel.getBlurbDescription();
            } else if (blurbModel.getmBlurbUserComment() != null && !blurbModel.getmBlurbUserComment().isEmpty()) {
                message = blurbModel.getmBlurbUserComment();
            }
            // The sender's optional note from etComment, sent as an empty string when nothing was
            // typed.
            String userComment = "";
            if (etComment.getText() != null && !etComment.getText().toString().isEmpty()) {
                userComment = etComment.getText().toString();
            }

            try {
                // "gmail" is passed as a fixed argument; RequestId.SHARE_BY_EMAIL lets onResponse
                // recognise the reply.
                socxoVolleyService.shareByEmail(blurbModel, "gmail", emailSubject, userComment, message, emailList, RequestId.SHARE_BY_EMAIL, mNetworkManager, this);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while building or queueing the request is logged and reported to the
                // user by snackbar.
                showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            }
        }


    }

    private void callGetContactsApi() {
        // Offline, the contacts request is skipped; the suggestion list stays empty, but typed
        // addresses can still be added as chips.
        if (!Utilities.isNetworkAvailable(this)) {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", mCoordinatorLayout);
            return;
        }
        loader.show();
        SoCXOVolleyService socxoVolleyService = SoCXOVolleyFactory.getService(this);
        try {
            socxoVolleyService.getContacts(RequestId.GET_CONTACTS, mNetworkManager, this);
        } catch (Exception e) {
            // A failure to queue the contacts request is only logged.
            e.printStackTrace();
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs for errors from either request, so it dismisses the loader and re-enables the send
        // item in both cases.
        loader.dismiss();
        menuItem.setEnabled(true);
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", error + "");
        // Errors that carry no response body, such as a connection failure, show no message beyond
        // the log entry.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            NetworkResponse networkResponse = error.networkResponse;
            // Status 500 shows a generic posting message and 401 logs the user out. Any other
            // status shows the message parsed from the server body by CommonHelper, or a generic
            // one when parsing fails.
            if (networkResponse.statusCode == 500) {
                showMessage("Posting failed. Please try again. If problem persists, Please contact your admin");
            } else if (networkResponse.statusCode == 401) {
                Utilities.doLogout(this);
            } else {
                try {
                    showMessage(CommonHelper.getCommonResponse(new String(error.networkResponse.data)).getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("Oops!! Something went wrong. Please try again later");
                }
            }
        }

    }

    @Override
    public void onResponse(Object response, int cacheSource, final int requestid) {
        // Both requests report to this listener, so the id tells them apart:
        // RequestId.SHARE_BY_EMAIL is the id passed with the share call and RequestId.GET_CONTACTS
        // the id passed with the contacts call. Responses with any other id are ignored.
        if (requestid == RequestId.SHARE_BY_EMAIL) {
            loader.dismiss();
            // Only status 1000 shows the success toast and closes the screen. Any other status
            // shows an error, enables the send item again and leaves the screen open.
            if (ShareByEmailHelper.getShareByEmailResponse(response.toString()).getStatus() == ApiStatus.SUCCESS.intValue()) {
                Utilities.showShortMessage(this, "Blurb shared successfully");
                finish();
            } else {
                menuItem.setEnabled(true);
                showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
            }
        } else if (requestid == RequestId.GET_CONTACTS) {
            loader.dismiss();
            // Each contacts reply replaces the previous list and becomes the chip editor's
            // suggestion source.
            mContactList = ShareByEmailHelper.getContactListResponse(response.toString()).getContact();
            chipsInput.setFilterableList(mContactList);
        }

    }

    /**
     * Handles the keyboard's Done, Send and Next actions in the chip field: it validates the typed
     * address, rejects duplicates, caps the chips at 10 and adds a chip. It returns true to
     * consume those actions and false for all others, so their default handling still runs.
     */
    private void setChiptTextWatcher() {
        if (chipsInput.getEditText() != null) {
            chipsInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT) {
                        boolean isDup = false;
                        final String emailString = chipsInput.getEditText().getText().toString().trim();
                        if (Utilities.isEmailValid(emailString)) {
                            List<Contact> contactList = chipsInput.getSelectedChipList();
                            if (contactList != null && contactList.size() > 0) {
                                for (Contact selectedContact : contactList) {
                                    if (emailString.equalsIgnoreCase(selectedContact.getEmail())) {
                                        isDup = true;
                                        showMessage("Email already entered");
                                        break;
                                    }
                                }

                                if (!isDup) {
                                    // The cap counts chips already selected: with 9 chips a tenth
                                    // is added, and with 10 the limit message is shown instead.
                                    if (contactList.size() < 10) {
                                        chipsInput.addChip(new Contact(emailString));
                                    } else {
                                        showMessage("Maximum of 10 emails permitted.");
                                    }
                                }
                            } else {
                                // When no chip is selected yet, there is nothing to compare
                                // against and no limit to reach, so a valid address is added
                                // directly.
                                chipsInput.addChip(new Contact(emailString));
                            }
                        } else {
                            showMessage("Invalid Email address");
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }


}
