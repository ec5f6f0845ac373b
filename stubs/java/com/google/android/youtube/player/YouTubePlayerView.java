package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API class of this name (not served by any registry): only
// the members this app calls. A FrameLayout whose initialize() reports success at once with a
// player that plays nothing: it shows the id of the video it was told to load.

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView videoIdView;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoIdView = new TextView(context);
        videoIdView.setTextColor(Color.WHITE);
        addView(videoIdView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                videoIdView.setText(videoId);
            }

            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }
        }, false);
    }
}
