package com.welsanor.frsiplibrary.utilities.failover;

import android.content.Context;

import unnamed.AccountSettings;
import unnamed.SessionStore;

/**
 * Keeps the session on a server that answers: while it runs, it checks the server in use and,
 * when that one does not answer and an alternate is set, moves the session to the alternate.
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

    /** Moves the session to the alternate server when the one in use does not answer. */
    public static void check(Context context) {
        String current = SessionStore.getHttpsAddress(context);
        String alternate = AccountSettings.getAlternateHttpsAddress(context);
        if (alternate.isEmpty() || current.startsWith(alternate)) {
            return;
        }
        String[] hostPort = current.split(":");
        int port = hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : -1;
        if (!CasMonitor.isReachable(hostPort[0], port)) {
            SessionStore.setHttpsAddress(context, alternate);
        }
    }
}
