/*
 * Refreshed data arrives as a Cursor, and stopRefreshing ends the loading state.
 */
package com.lorlavan.socxo.listeners;

import android.database.Cursor;

public interface OnRefreshBlurbListener {
    void onRefreshBlurbListener(Cursor cursor);
    void stopRefreshing();
}
