package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API enum of this name (not served by any registry): only
// the members this app calls. The stand-in player never fails to initialize, so no value is made.

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    ;

    public boolean isUserRecoverableError() {
        return false;
    }

    /** As for any error that is not user-recoverable, there is no dialog. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return null;
    }
}
