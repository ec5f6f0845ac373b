/*
 * Receives Firebase instance ID token refreshes and keeps the newest token in shared preferences.
 */
package com.lorlavan.socxo.FCM;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LogPassingClass.LogDebugMessageTobeDisplayed(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Writes only local state. A non-empty token resets is_fcm_registered to false and saves the
     * token under com.socxo.fcm_token. A null or empty token leaves both preferences as they were.
     */
    private void sendRegistrationToServer(String token) {
        if (!TextUtils.isEmpty(token)) {
            Utilities.setBooleanSharedPreference(getApplicationContext(), "is_fcm_registered", false);
            Utilities.setStringSharedPreference(getApplicationContext(), "com.socxo.fcm_token", token);
        }
    }
}
