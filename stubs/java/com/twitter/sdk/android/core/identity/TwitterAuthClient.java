package com.twitter.sdk.android.core.identity;

// Stand-in for the Twitter Kit class of this name (not served by any registry): only the members
// this app calls. Sign-in services are not rebuilt here: authorize always reports failure.

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    /** No sign-in activity is ever started, so no result belongs to this client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
