/*
 * Lets a user send an invite for an email address together with a comment, and reports the outcome
 * with toasts. onCreate gets the NetworkManager from getInstance, registers this activity as its
 * listener and creates the loader. A tap on the send button checks connectivity and then the
 * email, and only if both pass does callInviteFriendApi show the loader and issue the request
 * through the Volley service. The result comes back through onResponse, which closes the screen
 * for the invite request id, or through onErrorResponse, which turns the HTTP status or the parsed
 * error body into a message or a logout.
 */
package com.lorlavan.socxo.UI_Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.CustomViews.CustomFontEditText;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.io.IOException;

import org.json.JSONException;

public class InviteUser extends AppCompatActivity implements NetworkManager.OnNetWorkListener, View.OnClickListener{
    public static final String PAGE_NAME = "invite_user_page";
    //Networking classes
    private NetworkManager mNetworkManager;
    private SoCXOLoader loader;
    private CustomFontEditText inviteEmail,inviteComment;
    private Button inviteSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_user);
        Utilities.postPageLoadAnalytics(PAGE_NAME);

        //Class initialization
        mNetworkManager = NetworkManager.getInstance(this);
        // This activity is the registered network listener and is also passed to inviteUsers
        // below, which is how results reach onResponse and onErrorResponse.
        mNetworkManager.setOnNetworkListener(this);
        loader = new SoCXOLoader(this);

        bindToolbarAsActionBar();
        bindViews();
    }

    /**
     * Bind toolbar as Action bar
     */
    private void bindToolbarAsActionBar() {
        /*Toolbar as actionbar*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void bindViews() {
        inviteEmail=(CustomFontEditText)findViewById(R.id.et_invite_email);
        inviteComment=(CustomFontEditText)findViewById(R.id.et_invite_text);

        inviteSend=(Button)findViewById(R.id.btn_invite);
        inviteSend.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed so that it applies to this activity
        // closing; the toolbar up arrow also ends up here.
        overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_invite){
            // Connectivity is checked first, so an offline user sees only the connection message,
            // and no request is made and no loader is shown.
            if(!Utilities.isNetworkAvailable(this)){
                showMessage("Please check your internet connection and try again.");
            }
            else{
                // The empty check trims, so input made only of spaces counts as empty, but the
                // validity check below and the request both use the untrimmed text.
                if(inviteEmail.getText().toString().trim().length()<=0){
                    showMessage("Email ID cannot be empty");
                }
                else if(!Utilities.isEmailValid(inviteEmail.getText().toString())){
                    showMessage("Please enter a valid email id");
                }
                else{
                    // Analytics is posted only once both checks pass, just before the request.
                    Utilities.postButtonClickAnalytics(PAGE_NAME, Constants.INVITE_BUTTON);
                    callInviteFriendApi();
                }
            }
        }
    }

    /**
     * Invite friends
     */
    private void callInviteFriendApi() {
        // The loader is dismissed in onErrorResponse or in onResponse for RequestId.INVITE_USER.
        loader.show();
        // Both fields are read at send time; the comment is not checked and is sent as typed, even
        // when empty.
        String email= inviteEmail.getText().toString();
        String comment= inviteComment.getText().toString();
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);
        try {
            // RequestId.INVITE_USER identifies the invite request in onResponse
            service.inviteUsers(email,comment, RequestId.INVITE_USER, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            // The loader was shown before the call, so it is dismissed here to keep it from
            // staying on screen after the call throws.
            loader.dismiss();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Show any message using this method
     *
     * @param _message text to show
     */
    private void showMessage(String _message) {
        Toast.makeText(this, _message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + volleyError);
        loader.dismiss();
        // Volley leaves networkResponse null when no HTTP response arrived. In that case, or when
        // the body is null, only the loader is dismissed and no message is shown.
        NetworkResponse error = volleyError.networkResponse;
        if (error != null && error.data != null) {
            // Status 500 shows the generic message and 401 logs the user out. Any other status has
            // its body parsed as a SoCXOResponse.
            if (error.statusCode == 500) {
                Toast.makeText(InviteUser.this, "Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin", Toast.LENGTH_SHORT).show();
            } else if (error.statusCode == 401) {
                Utilities.doLogout(InviteUser.this);
            } else {
                try {
                    SoCXOResponse response = CommonHelper.getCommonResponse(new String(error.data));
                    // A parsed status of 1004 gets a fixed message; any other status shows the
                    // server's own message text.
                    if(response.getStatus()==1004){
                        showMessage("This user is already invited");
                    }
                    else{
                        showMessage(response.getMessage());
                    }
                } catch (Exception ex) {
                    // A body that cannot be parsed, or any other exception while reading it, falls
                    // back to the generic message.
                    ex.printStackTrace();
                    showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                }
            }
        }
    }

    @Override
    public void onResponse(Object object, int id, int volleyId) throws IOException, JSONException {
        // RequestId.INVITE_USER is the id passed in callInviteFriendApi. Responses with any other id
        // are ignored here and do not dismiss the loader or close the screen.
        if(volleyId==RequestId.INVITE_USER){
            loader.dismiss();
            showMessage("Successfully suggested to admin.");
            finish();
        }

    }

}
