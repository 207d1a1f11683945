/*
 * Started service that signs in to the XMPP server on a background thread and then preloads recent
 * message history. It registers itself with the MessagingApplication from onCreate until
 * onDestroy, which also disconnects. start() asks the application which service class to start and
 * passes the two flag values as intent extras.
 */
package com.welsanor.messaging.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.welsanor.messaging.application.MessagingApplication;

import unnamed.Logger;
import unnamed.MessageHistoryManager;
import unnamed.XmppManager;

/**
 * The messaging service; it registers itself with the application while it runs.
 */
public class FrsipMessagingService extends Service {
    public static final String EXTRA_FLAGS = "com.welsanor.messaging.services.FrsipMessagingService.FLAGS";
    public static final String EXTRA_PUSH_FLAGS = "com.welsanor.messaging.services.FrsipMessagingService.PUSH_FLAGS";

    /** Starts the application's messaging service, which signs in to the XMPP server. */
    public static void start(Context context, int flags, int pushFlags) {
        // The cast throws ClassCastException unless the application object is a
        // MessagingApplication.
        MessagingApplication app = (MessagingApplication) context.getApplicationContext();
        context.startService(new Intent(context, app.getMessagingServiceClass())
                .putExtra(EXTRA_FLAGS, flags).putExtra(EXTRA_PUSH_FLAGS, pushFlags));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MessagingApplication) getApplication()).setMessagingService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command spawns a new thread, so repeated starts run connect() and the preload
        // again. If connect() throws, the preload is skipped, and any failure is logged rather
        // than thrown.
        new Thread(() -> {
            try {
                XmppManager.get(this).connect();
                MessageHistoryManager.preloadRecentHistory(this);
            } catch (Exception e) {
                Logger.error(e, "XMPP sign-in failed");
            }
        }).start();
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Disconnects before the application's reference to this service is cleared.
        XmppManager.get(this).disconnect();
        ((MessagingApplication) getApplication()).setMessagingService(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; null refuses every client.
        return null;
    }
}
