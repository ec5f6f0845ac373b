/*
 * Callbacks from the blurb lists to their host: plain shares, scheduled-post actions, favourites,
 * toasts and list loading. Plain shares take a BlurbModel, while share-now, reschedule and
 * unschedule take a ScheduleList entry together with its list position.
 */
package com.lorlavan.socxo.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.enums.ShareMedia;

public interface NewBlurbClick {
    void onBlurbShareClick(BlurbModel blurb, ShareMedia shareMedia);
    /**
     * isLoadingMore separates paging from a fresh load, and results return through
     * onRefreshBlurbListener.
     */
    void requestBlurbList(boolean isLoadingMore, final SwipeRefreshLayout swipeRefreshLayout,
                          final OnRefreshBlurbListener onRefreshBlurbListener);

    void onRequestToast(String message);

    /**
     * Load for an empty list, with the sort id and paging value given explicitly as strings.
     */
    void requestBlurbListWhenEmpty(String sortId, String more, final OnRefreshBlurbListener onRefreshBlurbListener);

    void onBlurbShareNowClick(ScheduleList scheduleList, ShareMedia shareMedia, int position);

    void onBlurbRescheduleClick(ScheduleList scheduleList, ShareMedia shareMedia, int position);

    void onBlurbUnscheduleClick(ScheduleList scheduleList, ShareMedia shareMedia, int position);

    void onBlurbAddedToFavourite(String blurbId, boolean isFavourite);
}
