package com.welsanor.frsiplibrary.utilities.failover;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsanor.frsiplibrary.applications.FrsipApplication;

import unnamed.SessionStore;

/**
 * Keeps the session on a server that answers: while it runs, it checks the server in use and,
 * when that one does not answer, broadcasts that the primary is unavailable, so that the
 * application moves the session to the alternate address.
 */
public class FailoverHelper {
    private static FailoverHelper instance;
    private Thread thread;

    public static synchronized FailoverHelper getInstance() {
        if (instance == null) {
            instance = new FailoverHelper();
        }
        return instance;
    }

    public synchronized void start(Context context) {
        if (thread != null) {
            return;
        }
        Context app = context.getApplicationContext();
        thread = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    check(app);
                    Thread.sleep(CasMonitor.PERIOD_SECONDS * 1000);
                }
            } catch (InterruptedException ignored) {
            }
        }, "FailoverHelper");
        thread.start();
    }

    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /** Broadcasts that the primary is unavailable when the server in use does not answer. */
    public static void check(Context context) {
        String[] hostPort = SessionStore.getHttpsAddress(context).split(":");
        int port = hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : -1;
        if (!CasMonitor.isReachable(hostPort[0], port)) {
            Intent intent = new Intent(FrsipApplication.BROADCAST_AVAILABILITY_UPDATE);
            intent.putExtra(FrsipApplication.EXTRA_AVAILABILITY, false);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
