/*
 * Delete requests carry the blurb id and list position, and toast text is relayed separately.
 */
package com.lorlavan.socxo.listeners;

public interface MyBlurbsClickListener {
    void onDeleteClick(Integer blurbId, int position);
    void onRequestToast(String message);
}
