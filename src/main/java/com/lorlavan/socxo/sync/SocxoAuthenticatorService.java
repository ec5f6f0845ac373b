package com.lorlavan.socxo.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 */
public class SocxoAuthenticatorService extends Service {
    public SocxoAuthenticatorService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new authenticator is built on every bind, and its binder is what the account framework
        // calls into.
        SocxoAuthenticator authenticator = new SocxoAuthenticator(this);
        return authenticator.getIBinder();
    }
}
