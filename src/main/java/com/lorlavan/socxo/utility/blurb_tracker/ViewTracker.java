/*
 * startTracking and stopTracking bracket the watch. Between them, a burst of draws such as a
 * scroll collapses into one check per delay.
 */
package com.lorlavan.socxo.utility.blurb_tracker;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

/**
 * Watches a blurb list while tracking: at most every CHECK_DELAY_MS after the list draws, the
 * VisibilityTrackers of its rows report which rows are on screen.
 */
public class ViewTracker implements ViewTreeObserver.OnPreDrawListener {
    private static final long CHECK_DELAY_MS = 100;
    private final RecyclerView mRecyclerView;
    private boolean mTracking;
    /**
     * True from the moment a check is scheduled until it runs or tracking stops, so draws in
     * between post nothing.
     */
    private boolean mCheckPending;
    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            mCheckPending = false;
            if (mTracking) {
                VisibilityTracker.checkChildrenOf(mRecyclerView);
            }
        }
    };

    public ViewTracker(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void startTracking() {
        mTracking = true;
        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void stopTracking() {
        mTracking = false;
        mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Removing the posted check and clearing the flag lets a later startTracking schedule
        // checks again.
        mRecyclerView.removeCallbacks(mCheck);
        mCheckPending = false;
    }

    @Override
    public boolean onPreDraw() {
        if (mTracking && !mCheckPending) {
            mCheckPending = true;
            mRecyclerView.postDelayed(mCheck, CHECK_DELAY_MS);
        }
        // Returning true lets the draw go ahead; the listener only observes.
        return true;
    }
}
