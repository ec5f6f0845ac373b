package com.google.firebase.messaging;

// Stand-in for the Firebase Cloud Messaging class of this name (not served by any registry): only
// the members this app calls: the sender and the data payload.

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
