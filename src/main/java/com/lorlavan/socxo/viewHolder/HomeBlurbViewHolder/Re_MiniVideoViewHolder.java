/*
 * Binds a compact video blurb row. It shows a thumbnail from the image url and the title. It wires
 * the play button so that a click either opens YoutubePlayerActivity with the blurb's YouTube id
 * or, when offline, asks the NewBlurbClick listener to show a toast.
 */
package com.lorlavan.socxo.viewHolder.HomeBlurbViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.Youtube.YoutubePlayerActivity;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

public class Re_MiniVideoViewHolder extends Re_BlurbViewHolder {
    FrameLayout btnYoutubePlay;
    SimpleDraweeView blurbImage;
    TextView title;
    LinearLayout llContentParent;

    public Re_MiniVideoViewHolder(View itemView) {
        super(itemView);

        btnYoutubePlay = itemView.findViewById(R.id.youtube_play_button);
        blurbImage = itemView.findViewById(R.id.blurb_image);
        title = itemView.findViewById(R.id.blurb_title);
        llContentParent = itemView.findViewById(R.id.content_parent);

    }

    /**
     * A new click listener replaces the old one on each bind and captures this blurbModel and
     * context, so a recycled row plays the blurb it currently shows.
     */
    public void bindData(final BlurbModel blurbModel,
                         final Re_MiniVideoViewHolder minimalVideoViewHolder,
                         final NewBlurbClick newblurbClick,
                         final Context context) {
        UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(),minimalVideoViewHolder.blurbImage);
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(),minimalVideoViewHolder.title);
        minimalVideoViewHolder.btnYoutubePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at click time, not at bind time, so the result reflects
                // the network when the user taps.
                if (!Utilities.isNetworkAvailable(context)) {
                    // The message is only handed to the listener, and return stops the method
                    // before any activity is started.
                    newblurbClick.onRequestToast("Please check your internet connection and try again.");
                    return;
                }
                String videoId = blurbModel.getYouTubeVideoId();
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                // The id travels as an extra keyed by YoutubePlayerActivity.TAG; a null id is
                // still put in and the activity is still started.
                intent.putExtra(YoutubePlayerActivity.TAG, videoId);
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an
                // Activity.
                context.startActivity(intent);
            }
        });

    }
}
