package com.google.firebase.perf.network;

/** Stand-in for Firebase Performance's connection wrapper: it hands the connection back and measures nothing. */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
