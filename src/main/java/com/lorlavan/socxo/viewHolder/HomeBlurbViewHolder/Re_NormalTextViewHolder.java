/*
 * Wraps a full-size text blurb row view and passes the item view to the Re_BlurbViewHolder
 * constructor.
 */
package com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlavan.coremodule.model.BlurbModel;

public class Re_NormalTextViewHolder extends Re_BlurbViewHolder {
    private TextView tvCategory;
    public Re_NormalTextViewHolder(View itemView) {
        super(itemView);


    }

    public void bindData(BlurbModel blurbModel, final Context context, final Re_NormalTextViewHolder normalTextViewHolder){
    }
}
