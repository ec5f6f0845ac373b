package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit interface of this name (not served by any registry): only the
// members this app and the TwitterAuthClient stand-in call.
public interface SessionManager<T> {

    T getActiveSession();

    void setActiveSession(T session);
}
