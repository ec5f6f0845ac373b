/*
 * Binds a full-size video blurb row. It shows a thumbnail from the image url plus the title and
 * description. It wires the play button so that a click opens YoutubePlayerActivity with the
 * blurb's YouTube id when the network is up, or asks the NewBlurbClick listener to show a toast
 * when it is not.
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

public class Re_NormalVideoViewHolder extends Re_BlurbViewHolder {
    private FrameLayout btnYoutubePlay;
    private SimpleDraweeView blurbImage;
    private TextView title;
    private TextView description;
    private LinearLayout llContentParent;

    public Re_NormalVideoViewHolder(View itemView) {
        super(itemView);

        btnYoutubePlay = itemView.findViewById(R.id.youtube_play_button);
        blurbImage = itemView.findViewById(R.id.blurb_image);
        title = itemView.findViewById(R.id.blurb_title);
        description = itemView.findViewById(R.id.blurb_description);
        llContentParent = itemView.findViewById(R.id.ll_content_parent);

    }

    /**
     * Each bind installs a new click listener that captures this blurbModel and context, replacing
     * the old one, so a recycled row plays the blurb it currently shows.
     */
    public void bindData(final BlurbModel blurbModel,
                         final Context context,
                         final Re_NormalVideoViewHolder normalVideoViewHolder,
                         final NewBlurbClick newblurbClick) {
        // All views here belong to the passed holder, so callers pass this same holder.
        UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), normalVideoViewHolder.blurbImage);
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(),normalVideoViewHolder.title);
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbDescription(),normalVideoViewHolder.description);
        normalVideoViewHolder.btnYoutubePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked when the button is tapped, not when the row is bound.
                if (!Utilities.isNetworkAvailable(context)) {
                    // The message is only handed to the listener; the return keeps the player from
                    // opening while offline.
                    newblurbClick.onRequestToast("Please check your internet connection and try again.");
                    return;
                }
                // The id is read at click time from the captured model; it is passed on even if
                // null.
                String videoId = blurbModel.getYouTubeVideoId();
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                // The extra is keyed by YoutubePlayerActivity.TAG.
                intent.putExtra(YoutubePlayerActivity.TAG, videoId);
                // No FLAG_ACTIVITY_NEW_TASK is set, so the context is expected to be an Activity.
                context.startActivity(intent);
            }
        });

    }


}
