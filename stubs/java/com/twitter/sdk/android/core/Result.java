package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry): the app only names
// the type and reads nothing from it.

public class Result<T> {
}
