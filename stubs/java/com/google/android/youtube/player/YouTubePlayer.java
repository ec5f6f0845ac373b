package com.google.android.youtube.player;

// Stand-in for the YouTube Android Player API interface of this name (not served by any registry):
// only the members this app calls, implements or names.

public interface YouTubePlayer {

    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);
}
