package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit interface of this name (not served by any registry): only the
// members this app calls.

public interface SessionManager<T> {
    T getActiveSession();
}
