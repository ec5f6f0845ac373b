package com.twitter.sdk.android.core.identity;

// Stand-in for Twitter Kit's sign-in screen (not served by any registry): Twitter's sign-in page
// is not rebuilt, so the screen closes at once, cancelled, and TwitterAuthClient reports a failure.

import android.app.Activity;
import android.os.Bundle;

public class OAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
