package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry).

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
