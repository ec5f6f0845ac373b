package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry): only the members
// this app reads.

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
