package com.twitter.sdk.android.core.identity;

// Stand-in for the Twitter Kit class of this name (not served by any registry): only the members
// this app calls. As in Twitter Kit, authorize starts Twitter's sign-in for a result and
// onActivityResult turns that result into the active session, or a failure. Twitter's sign-in page
// is not rebuilt (see OAuthActivity): only a result handed in, as the tests do, signs someone in.

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public static final int REQUEST_CODE = 140;
    public static final String EXTRA_TOKEN = "tk";
    public static final String EXTRA_TOKEN_SECRET = "ts";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SCREEN_NAME = "screen_name";

    private Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(activity, OAuthActivity.class), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) return;
        Callback<TwitterSession> pending = callback;
        callback = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_TOKEN)) {
            TwitterSession session = new TwitterSession(new TwitterAuthToken(data.getStringExtra(EXTRA_TOKEN),
                    data.getStringExtra(EXTRA_TOKEN_SECRET)), data.getLongExtra(EXTRA_USER_ID, 0), data.getStringExtra(EXTRA_SCREEN_NAME));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            pending.success(new Result<>());
        } else {
            pending.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }
}
