package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry): the two methods
// this app implements.

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
