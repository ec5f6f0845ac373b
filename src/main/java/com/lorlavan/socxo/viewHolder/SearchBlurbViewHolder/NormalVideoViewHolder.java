/*
 * Binds a video search result: the parent binds the comment and source type, and this class then
 * adds the thumbnail, title and description from the same model. The play button opens the player
 * activity with the model's video id. setClickListeners is a separate call from bindData. A holder
 * reused for another row keeps the listener it was given earlier until setClickListeners is called
 * again for the new model.
 */
package com.lorlavan.socxo.viewHolder.SearchBlurbViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.Youtube.YoutubePlayerActivity;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

/**
 * Search result for a YouTube video: thumbnail, title and description above the comment, and a
 * play button that opens the player.
 */
public class NormalVideoViewHolder extends NormalTextViewHolder {

    public NormalVideoViewHolder(View itemView) {
        super(itemView);
        // These lookups run after the parent constructor, so the inherited fields are set before
        // any bindData call reads them.
        btnYoutubePlay = (FrameLayout) itemView.findViewById(R.id.youtube_play_button);
        blurbImage = (SimpleDraweeView) itemView.findViewById(R.id.blurb_image);
        title = itemView.findViewById(R.id.blurb_title);
        description = itemView.findViewById(R.id.blurb_description);
    }

    @Override
    public void bindData(BlurbModel model, Context context) {
        // Calling super first keeps the comment and source-type handling of NormalTextViewHolder.
        // The media fields below are then filled whether or not a comment was present.
        super.bindData(model, context);
        UIDataBindHelper.setFrescoImage(model.getmBlurbImageUrl(), blurbImage);
        UIDataBindHelper.setTextViewText(model.getBlurbTitle(), title);
        UIDataBindHelper.setTextViewText(model.getBlurbDescription(), description);
    }

    /**
     * Offline, the play button asks the listener for a toast instead of starting the player.
     */
    public void setClickListeners(final BlurbModel model, final NewBlurbClick newblurbClick, final Context context) {
        btnYoutubePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time, not bind time, so a row bound while online
                // still refuses to start the player once the network is gone.
                if (!Utilities.isNetworkAvailable(context)) {
                    newblurbClick.onRequestToast("Please check your internet connection and try again.");
                    return;
                }
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                // The video id is put under the player class's TAG constant as the key, so the
                // sender and the player share one key.
                intent.putExtra(YoutubePlayerActivity.TAG, model.getYouTubeVideoId());
                context.startActivity(intent);
            }
        });
    }
}
