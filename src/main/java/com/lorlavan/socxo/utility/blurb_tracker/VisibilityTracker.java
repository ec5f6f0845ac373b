package com.lorlavan.socxo.utility.blurb_tracker;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.utility.Utilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds an adapter's row views with the share of each that must be on screen for it to count as
 * seen. When a ViewTracker checks its list, the tracker of the rows tells its listener which of
 * its views are visible and which are not.
 */
public class VisibilityTracker {
    /**
     * Ids of the blurbs already reported as viewed, so each is reported once until this is
     * cleared.
     */
    public static final List<String> mBlurbIdList = new ArrayList<>();
    /**
     * The tracker that each row view was last added to.
     */
    private static final WeakHashMap<View, WeakReference<VisibilityTracker>> sTrackerOfView = new WeakHashMap<>();

    private final Activity mActivity;
    private final WeakHashMap<View, Integer> mMinPercentageOfView = new WeakHashMap<>();
    private final Rect mVisibleRect = new Rect();
    private VisibilityTrackerListener mVisibilityTrackerListener;

    public interface VisibilityTrackerListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    public VisibilityTracker(Activity activity) {
        mActivity = activity;
    }

    public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
        mVisibilityTrackerListener = listener;
    }

    /**
     * Tracks the view; it counts as visible while at least minPercentageViewed percent of its
     * area is on screen.
     */
    public void addView(View view, int minPercentageViewed) {
        mMinPercentageOfView.put(view, minPercentageViewed);
        sTrackerOfView.put(view, new WeakReference<>(this));
    }

    /**
     * Lets the tracker of each child of the list report its views.
     */
    static void checkChildrenOf(ViewGroup list) {
        Set<VisibilityTracker> trackers = new LinkedHashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            WeakReference<VisibilityTracker> trackerRef = sTrackerOfView.get(list.getChildAt(i));
            VisibilityTracker tracker = trackerRef != null ? trackerRef.get() : null;
            if (tracker != null) {
                trackers.add(tracker);
            }
        }
        for (VisibilityTracker tracker : trackers) {
            tracker.reportViews();
        }
    }

    private void reportViews() {
        if (mActivity.isFinishing()) {
            return;
        }
        List<View> visibleViews = new ArrayList<>();
        List<View> invisibleViews = new ArrayList<>();
        for (Map.Entry<View, Integer> entry : mMinPercentageOfView.entrySet()) {
            if (isVisible(entry.getKey(), entry.getValue())) {
                visibleViews.add(entry.getKey());
            } else {
                invisibleViews.add(entry.getKey());
            }
        }
        mVisibilityTrackerListener.onVisibilityChanged(visibleViews, invisibleViews);
    }

    private boolean isVisible(View view, int minPercentageViewed) {
        if (view.getParent() == null || !view.isShown() || !view.getGlobalVisibleRect(mVisibleRect)) {
            return false;
        }
        long visibleArea = (long) mVisibleRect.width() * mVisibleRect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        return totalArea > 0 && visibleArea * 100 >= totalArea * minPercentageViewed;
    }

    /**
     * Reports each visible blurb as viewed, once per blurb id. A view's item is read from the
     * list when one is given, otherwise from the cursor, at the position the map gives it.
     */
    public static void handleVisibleViews(List<View> visibleViews, Map<View, Integer> viewPositionMap, List<BlurbModel> blurbList, Cursor cursor) {
        for (View view : visibleViews) {
            Integer position = viewPositionMap.get(view);
            if (position == null) {
                continue;
            }
            BlurbModel blurbModel = null;
            if (blurbList != null) {
                if (position < blurbList.size()) {
                    blurbModel = blurbList.get(position);
                }
            } else if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
                blurbModel = BlurbModel.getValueFromCursorWithoutPinnedBlurbs(cursor);
            }
            // Loading rows have no model.
            if (blurbModel != null && blurbModel.getmBlurbId() != null && !mBlurbIdList.contains(blurbModel.getmBlurbId())) {
                mBlurbIdList.add(blurbModel.getmBlurbId());
                Utilities.postBlurbViewAnalytics(blurbModel.getmBlurbId(), blurbModel.getmCategoryId());
            }
        }
    }
}
