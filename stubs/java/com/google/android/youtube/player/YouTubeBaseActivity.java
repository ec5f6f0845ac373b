package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API class of this name (not served by any registry): the
// activity the app's player screen extends; a plain Activity.

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
