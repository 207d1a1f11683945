package com.google.firebase.messaging;

import java.util.UUID;

/**
 * Stand-in for the Firebase Cloud Messaging client, which cannot be reached here: it hands out
 * one random device token per process, as the push service would, and never delivers a push.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Whether the client hands out tokens by itself; this stand-in always does. */
    public boolean isAutoInitEnabled() {
        return true;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
