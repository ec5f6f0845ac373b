/*
 * Holds the image view of a full-size image-only blurb row and binds it by passing the blurb's
 * image url to the Fresco helper, with no text.
 */
package com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

public class Re_NormalImageViewHolder extends Re_BlurbViewHolder {
    private SimpleDraweeView blurbImage;
    private LinearLayout llContentParent;

    public Re_NormalImageViewHolder(View itemView) {
        super(itemView);
        blurbImage = itemView.findViewById(R.id.blurb_image);
        llContentParent = itemView.findViewById(R.id.ll_content_parent);

    }

    /**
     * Loads into the passed holder's image rather than this object's field, so callers pass this
     * same holder.
     */
    public void bindData(BlurbModel blurbModel, final Re_NormalImageViewHolder normalImageViewHolder) {
        UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(),normalImageViewHolder.blurbImage);
    }

}
