package com.lorlavan.socxo.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorlavan.socxo.utility.LogPassingClass;

/**
 * Define a Service that returns an IBinder for the sync adapter class, allowing
 * the sync adapter framework to call onPerformSync().
 */
public class SocxoSyncService extends Service {

    // Storage for an instance of the sync adapter
    private static SocxoSyncAdapter sSocxoSyncAdapter = null;
    // Object to use as a thread-safe lock
    private static final Object sSyncAdapterLock = new Object();

    /*
     * Instantiate the sync adapter object.
     */
    @Override
    public void onCreate() {
        /*
         * Create the sync adapter as a singleton.
         */
        synchronized (sSyncAdapterLock) {
            // There is one adapter per process, shared by every bind. The lock stops two
            // concurrent onCreate calls from each building one.
            if (sSocxoSyncAdapter == null) {
                sSocxoSyncAdapter = new SocxoSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    /**
     * Return an object that allows the system to invoke
     * the sync adapter.
     */
    @Override
    public IBinder onBind(Intent intent) {
        /*
         * Get the object that allows external processes
         * to call onPerformSync(). The object is created
         * in the base class code when the SyncAdapter
         * constructors call super()
         */
        return sSocxoSyncAdapter.getSyncAdapterBinder();
    }

    /**
     * When the user swipes the app away, syncing is marked unsyncable and this service stops.
     * syncImmediately with isConnectionSynced true turns syncing back on.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogPassingClass.LogErrorMessageTobeDisplayed("App Status", "App killed by swiping");
        super.onTaskRemoved(rootIntent);
        SocxoSyncAdapter.stopSyncAdapter(this);
        this.stopSelf();
    }
}
