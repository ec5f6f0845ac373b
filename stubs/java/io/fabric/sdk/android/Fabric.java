package io.fabric.sdk.android;

// Stand-in for the Fabric class of this name (not served by any registry): only the members this
// app calls. Starts nothing; it logs that crash reports are not sent.

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Crashlytics crashlytics) {
        Log.d("Fabric", "crash reporting is not available here; nothing is sent");
    }
}
