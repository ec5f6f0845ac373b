package com.google.firebase.iid;

// Stand-in for the Firebase Instance ID service class of this name (not served by any registry):
// only the members this app overrides. A plain Service; nothing here starts it or refreshes tokens.

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
