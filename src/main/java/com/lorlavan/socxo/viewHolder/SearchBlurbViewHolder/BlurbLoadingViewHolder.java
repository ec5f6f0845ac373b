package com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder;

import android.view.View;
import android.widget.ProgressBar;

import com.lorlavan.socxo.R;

/**
 * The loading row at the end of a list while the next page is fetched.
 */
public class BlurbLoadingViewHolder extends BlurbViewHolder {

    public BlurbLoadingViewHolder(View itemView) {
        super(itemView);
        myBlurbProgressBar = (ProgressBar) itemView.findViewById(R.id.my_blurb_progress_bar);
    }

    /**
     * The bar spins, showing no amount, until the next page replaces the row.
     */
    public void bindData() {
        myBlurbProgressBar.setIndeterminate(true);
    }
}
