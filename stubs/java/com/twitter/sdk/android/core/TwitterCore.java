package com.twitter.sdk.android.core;

// Stand-in for the Twitter Kit class of this name (not served by any registry): only the members
// this app calls: the session that TwitterAuthClient signed in.

public class TwitterCore {
    private static TwitterCore instance;

    private TwitterCore() {
    }

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<TwitterSession>() {
        private TwitterSession activeSession;

        @Override
        public TwitterSession getActiveSession() {
            return activeSession;
        }

        @Override
        public void setActiveSession(TwitterSession session) {
            activeSession = session;
        }
    };

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
