/*
 * Row holder for a text blurb; the constructor only hands the item view to the parent holder and
 * looks up no views of its own.
 */
package com.lorlavan.socxo.viewHolder.FavBlurbViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlavan.coremodule.model.BlurbModel;

public class Fav_NormalTextView_Holder extends Fav_BlurbView_Holder {
    private TextView tvCategory;
    public Fav_NormalTextView_Holder(View itemView) {
        super(itemView);

    }
    public void bindData(BlurbModel blurbModel, Context context, Fav_NormalTextView_Holder holder){

    }
}
