package com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder;

import android.view.View;

/**
 * Row for a blurb whose content type is INVALID; its layout shows fixed content, so bindData
 * leaves every view as inflated.
 */
public class InvalidBlurbViewHolder extends BlurbViewHolder {

    public InvalidBlurbViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData() {
    }
}
