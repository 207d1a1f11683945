package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Firebase Cloud Messaging client, which cannot be reached here: it hands out
 * one random device token per process, as the push service would. Once the app has started
 * (FirebaseInitProvider), a newly made token and each message given to deliver() go to the app's
 * push service (the service with the MESSAGING_EVENT intent filter), started as Android would.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;
    private Context context;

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
            if (context != null) {
                context.startService(event().putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
            }
        }
        return token;
    }

    /** The app has started: its push service receives from now on. */
    public synchronized void attach(Context context) {
        this.context = context;
        token = null;
    }

    /** Hands a push message to the app's push service. */
    public static void deliver(RemoteMessage message) {
        Intent intent = INSTANCE.event();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        INSTANCE.context.startService(intent);
    }

    private Intent event() {
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
    }
}
