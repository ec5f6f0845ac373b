/*
 * Reuses the parent card holder's view lookups, and its bindData leaves the views unchanged.
 */
package com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder;

import android.view.View;

public class Re_InvalidBlurb_Holder extends Re_BlurbViewHolder {


    public void bindData() {

    }

    public Re_InvalidBlurb_Holder(View v) {
        super(v);
    }
}
