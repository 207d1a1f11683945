package com.welsanor.messaging.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welsanor.messaging.application.MessagingApplication;

/**
 * The messaging service; it registers itself with the application while it runs.
 */
public class FrsipMessagingService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        ((MessagingApplication) getApplication()).setMessagingService(this);
    }

    @Override
    public void onDestroy() {
        ((MessagingApplication) getApplication()).setMessagingService(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
