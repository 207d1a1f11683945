package com.welsanor.frsiplibrary.utilities.failover;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsanor.frsiplibrary.applications.FrsipApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AccountSettings;
import unnamed.Logger;

/**
 * Watches the primary REST server while the app is in the foreground, and broadcasts
 * BROADCAST_AVAILABILITY_UPDATE whenever it goes down or comes back.
 */
public class CasMonitor {
    public static final long PERIOD_SECONDS = 30;
    private static final int TIMEOUT_MS = 5000;
    private static CasMonitor instance;
    private ScheduledExecutorService executor;
    private Boolean available;

    public static synchronized CasMonitor getInstance() {
        if (instance == null) {
            instance = new CasMonitor();
        }
        return instance;
    }

    public synchronized void start(Context context) {
        if (executor != null) {
            return;
        }
        Context app = context.getApplicationContext();
        available = null;
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleWithFixedDelay(() -> check(app), 0, PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Probes the primary server once and broadcasts when its availability has changed. */
    public synchronized void check(Context context) {
        // Probes run one at a time, so an older probe's result cannot overwrite a newer one.
        boolean up = isReachable(AccountSettings.getHttpsAddress(context), AccountSettings.getHttpsPort(context));
        if (available != null && available == up) {
            return;
        }
        available = up;
        Logger.debug("HTTP-CasServiceMonitor: primary server available = %s", up);
        Intent intent = new Intent(FrsipApplication.BROADCAST_AVAILABILITY_UPDATE);
        intent.putExtra(FrsipApplication.EXTRA_AVAILABILITY, up);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean isReachable(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port == -1 ? 443 : port), TIMEOUT_MS);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
