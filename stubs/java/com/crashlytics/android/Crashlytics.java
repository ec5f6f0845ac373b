package com.crashlytics.android;

// Stand-in for the Crashlytics kit class of this name (not served by any registry): the app only
// constructs it to hand to Fabric.with, which sends nothing.

public class Crashlytics {
}
