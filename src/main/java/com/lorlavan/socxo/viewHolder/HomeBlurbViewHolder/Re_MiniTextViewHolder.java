/*
 * Binds a compact text-only row by writing the blurb's user comment, not its title, into the one
 * TextView found in the constructor.
 */
package com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder;

import android.view.View;
import android.widget.TextView;

import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

public class Re_MiniTextViewHolder extends Re_BlurbViewHolder {
    private TextView comment;
    public Re_MiniTextViewHolder(View itemView) {
        super(itemView);
        comment=itemView.findViewById(R.id.pinned_blurb_comment);
    }
    /**
     * The text goes to the passed holder's field, so callers pass this same holder.
     */
    public void bindData(BlurbModel blurbModel, final Re_MiniTextViewHolder minimalTextViewHolder){
        UIDataBindHelper.setTextViewText(blurbModel.getmBlurbUserComment(),minimalTextViewHolder.comment);
    }
}
