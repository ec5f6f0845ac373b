package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry): only the members
// this app calls. Nothing reads the settings, since sign-in is not rebuilt here.

import android.content.Context;

public class TwitterConfig {

    private TwitterConfig() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder logger(DefaultLogger logger) {
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig();
        }
    }
}
