package com.welsanor.frsiplibrary.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import unnamed.AccountSettings;
import unnamed.DeviceRegistration;

/**
 * The device's push token, kept in the preferences once the push service has handed it out.
 */
public class PushTokens {
    private static final String PREFS = "com.welsanor.frsiplibrary.fcm.PushTokens";
    private static final String KEY_TOKEN = "token";
    private static Context appContext;

    /** The stored token, "" when there is none. */
    public static String getToken(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    /** Asks the push service for a token, stores it, and registers the device with it, as a new token does. */
    public static void fetchToken() {
        if (appContext != null && FcmUtils.isAvailable(appContext)) {
            String token = FirebaseMessaging.getInstance().getToken();
            storeToken(appContext, token);
            DeviceRegistration.register(appContext, AccountSettings.getUsername(appContext), "", token, true, null);
        }
    }

    /** Stores a token the push service handed out. */
    public static void storeToken(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }

    public static void clearToken(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_TOKEN).apply();
    }
}
