/*
 * Row holder for an image-only blurb. The constructor looks up the image view and a content
 * layout, and binding passes the blurb's image URL to the image helper.
 */
package com.lorlavan.socxo.viewHolder.FavBlurbViewHolder;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

public class Fav_NormalImageView_Holder extends Fav_BlurbView_Holder {
    private SimpleDraweeView blurbImage;
    private LinearLayout llContentParent;
    public Fav_NormalImageView_Holder(View itemView) {
        super(itemView);
        blurbImage = (SimpleDraweeView) itemView.findViewById(R.id.blurb_image);
        llContentParent = (LinearLayout)itemView.findViewById(R.id.ll_content_parent);

    }

    /**
     * There is no null check on the URL here, unlike the '#' and null branches in the blurb
     * holder.
     */
    public void bindData(BlurbModel blurbModel,Fav_NormalImageView_Holder holder){
        UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(),holder.blurbImage);
    }
}
