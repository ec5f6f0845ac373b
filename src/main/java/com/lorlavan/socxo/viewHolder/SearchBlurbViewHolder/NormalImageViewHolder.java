package com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.popups.ImageViewerPopup;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

/**
 * Search result that shows an image above the comment; tapping the image opens it full screen.
 */
public class NormalImageViewHolder extends NormalTextViewHolder {

    public NormalImageViewHolder(View itemView) {
        super(itemView);
        blurbImage = (SimpleDraweeView) itemView.findViewById(R.id.blurb_image);
    }

    @Override
    public void bindData(BlurbModel model, Context context) {
        super.bindData(model, context);
        UIDataBindHelper.setFrescoImage(model.getmBlurbImageUrl(), blurbImage);
    }

    /**
     * The context must be an Activity: the viewer is shown through its FragmentManager.
     */
    public void onContentClick(final String imageUrl, final Context context) {
        blurbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(ImageViewerPopup.IMAGE_URL_KEY, imageUrl);
                ImageViewerPopup.newInstance(bundle).show(((Activity) context).getFragmentManager(), ImageViewerPopup.TAG);
            }
        });
    }
}
