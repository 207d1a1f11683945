package org.linphone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.welsanor.call.LinphoneManager;

import unnamed.AccountSettings;

/**
 * The app's service: started at sign-in or by a SIP push (ACTION_PUSH_START), it logs the account in
 * to the SIP engine, as the push's SIP account (EXTRA_SIP_ACCOUNT) when one is given.
 */
public class RootService extends Service {
    public static final String ACTION_PUSH_START = "org.linphone.RootService.PUSH_START";
    public static final String EXTRA_SIP_ACCOUNT = "org.linphone.RootService.SIP_ACCOUNT";

    /** Starts the service with the intent's action and extras; as a foreground service when foreground is true. */
    public static void startService(Context context, Intent intent, int flags, boolean foreground) {
        intent.setClass(context, RootService.class).addFlags(flags);
        if (foreground) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    /** Starts the service while the app is in the foreground, where a plain start is allowed. */
    public static void startServiceFromForeground(Context context, Intent intent, int flags, boolean foreground) {
        context.startService(intent.setClass(context, RootService.class).addFlags(flags));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String account = intent.getStringExtra(EXTRA_SIP_ACCOUNT);
            LinphoneManager.createAndStart(this).login(account == null ? AccountSettings.getUsername(this) : account,
                    AccountSettings.getPassword(this), AccountSettings.getSipDomain(this), true);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
