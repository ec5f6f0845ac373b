package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry): only the members
// this app calls. Sign-in services are not rebuilt here, so initializing only logs that.

import android.util.Log;

public final class Twitter {

    private Twitter() {
    }

    public static void initialize(TwitterConfig config) {
        Log.d("Twitter", "Twitter sign-in is not available here");
    }
}
