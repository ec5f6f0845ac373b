package com.lorlavan.socxo;

import android.content.ContentResolver;
import android.content.SyncRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Robolectric's ContentResolver plus the SyncRequest form of requestSync, which it lacks (the
 * framework's would need the system's content service): a periodic request is kept as
 * addPeriodicSync keeps one, any other as requestSync(account, authority, extras).
 */
@Implements(ContentResolver.class)
public class ShadowSyncContentResolver extends ShadowContentResolver {

    @Implementation
    protected static void requestSync(SyncRequest request) {
        if (request.isPeriodic())
            addPeriodicSync(request.getAccount(), request.getProvider(), request.getBundle(), request.getSyncRunTime());
        else
            requestSync(request.getAccount(), request.getProvider(), request.getBundle());
    }
}
