package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry): only the members
// this app calls. Sign-in is not rebuilt here, so nothing reads the key and secret.

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
