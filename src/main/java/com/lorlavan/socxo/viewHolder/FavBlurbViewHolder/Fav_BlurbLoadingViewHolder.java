/*
 * Row holder that looks up one progress bar in the item view and keeps it in a public field, so
 * callers can show or hide it.
 */
package com.lorlavan.socxo.viewHolder.FavBlurbViewHolder;

import android.view.View;
import android.widget.ProgressBar;

import com.lorlavan.socxo.R;

public class Fav_BlurbLoadingViewHolder extends Fav_BlurbView_Holder {
    public ProgressBar myBlurbProgressBar;

    public Fav_BlurbLoadingViewHolder(View itemView) {
        super(itemView);
        myBlurbProgressBar = (ProgressBar) itemView.findViewById(R.id.my_blurb_progress_bar);

    }
}
