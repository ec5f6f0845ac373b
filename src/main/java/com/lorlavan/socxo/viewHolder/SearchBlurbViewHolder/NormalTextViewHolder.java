package com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder;

import android.content.Context;
import android.view.View;

import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

/**
 * Search result whose content is the sharer's comment. The image and video results extend it and
 * add their media; the adapter tests them before this class.
 */
public class NormalTextViewHolder extends BlurbViewHolder {

    public NormalTextViewHolder(View itemView) {
        super(itemView);
        // bindCommonViews writes the date into this field.
        date = mCreatedDate;
    }

    public void bindData(BlurbModel model, Context context) {
        if (model.getmBlurbUserComment() != null) {
            UIDataBindHelper.setTextViewTextShowMore(model.getmBlurbUserComment(), comment);
        } else {
            UIDataBindHelper.setViewVisibility(comment, false);
        }
        if (mContentSourceType != null) {
            boolean hasSourceType = model.getContentSourceType() != null && !model.getContentSourceType().isEmpty();
            UIDataBindHelper.setTextViewText(hasSourceType ? " \u25CF  " + model.getContentSourceType() : "", mContentSourceType);
        }
    }
}
