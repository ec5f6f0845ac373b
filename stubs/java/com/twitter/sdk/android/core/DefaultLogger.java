package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry): only the members
// this app calls. Nothing here logs through it.

public class DefaultLogger {

    public DefaultLogger(int logLevel) {
    }
}
