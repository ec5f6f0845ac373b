/*
 * Delivers a loaded blurb list together with last-page and empty flags and the page count.
 */
package com.lorlavan.socxo.listeners;

import com.lorlavan.coremodule.model.BlurbModel;

import java.util.List;

public interface OnBlurbListUpdateListener {
    void onBlurbListUpdated(List<BlurbModel> blurbList, Boolean isLastPage, Boolean isListEmpty, int mPageCount);
}
