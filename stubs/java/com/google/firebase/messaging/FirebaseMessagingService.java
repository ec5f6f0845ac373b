package com.google.firebase.messaging;

// Stand-in for the Firebase Cloud Messaging service class of this name (not served by any
// registry): only the members this app overrides. A plain Service; no messages arrive from outside.

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
