/*
 * Binds a video blurb to a row with a thumbnail, a title and a description, and wires a play
 * button that opens a player activity. bindData sets the image and text from the model at once,
 * then attaches a click listener that captures the model, the context and the click callback. On a
 * click the network check runs first: with no connection the callback gets a toast message and
 * nothing starts. Otherwise the video id goes into an intent extra keyed by the player's TAG, and
 * the activity is started from the given context.
 */
package com.lorlavan.socxo.viewHolder.FavBlurbViewHolder;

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

public class Fav_NormalVideoView_Holder extends Fav_BlurbView_Holder {
    private FrameLayout btnYoutubePlay;
    private SimpleDraweeView blurbImage;
    private TextView title;
    private TextView description;
    private LinearLayout llContentParent;
    public Fav_NormalVideoView_Holder(View itemView) {
        super(itemView);
        btnYoutubePlay = (FrameLayout) itemView.findViewById(R.id.youtube_play_button);
        blurbImage = (SimpleDraweeView) itemView.findViewById(R.id.blurb_image);
        title = (TextView) itemView.findViewById(R.id.blurb_title);
        description = (TextView) itemView.findViewById(R.id.blurb_description);
        llContentParent = (LinearLayout)itemView.findViewById(R.id.ll_content_parent);
    }
    /**
     * The parameters are final because the anonymous listener captures them; a later bind of the
     * same row sets a new listener, which replaces this one.
     */
    public void bindData(final BlurbModel blurbModel, final Context context, Fav_NormalVideoView_Holder holder, final NewBlurbClick newblurbClick){
        UIDataBindHelper.setFrescoImage(blurbModel.getmBlurbImageUrl(), holder.blurbImage);
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbTitle(), holder.title);
        UIDataBindHelper.setTextViewText(blurbModel.getBlurbDescription(), holder.description);

        holder.btnYoutubePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time, not bind time, so the connection state when the user
                // taps decides the outcome.
                if (!Utilities.isNetworkAvailable(context)) {
                    newblurbClick.onRequestToast("Please check your internet connection and try again.");
                    return;
                }
                // The id is read from the captured model only when the button is tapped.
                String videoId = blurbModel.getYouTubeVideoId();
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                intent.putExtra(YoutubePlayerActivity.TAG, videoId);
                context.startActivity(intent);
            }
        });
    }
}
