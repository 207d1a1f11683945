package com.welsanor.call.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welsanor.call.LinphoneManager;

/**
 * The call service: it keeps the SIP engine running while a call screen is open.
 */
public class FrsipCallService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        LinphoneManager.createAndStart(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
