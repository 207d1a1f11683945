package com.welsanor.frsiplibrary.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Whether Firebase push can be used on this device.
 */
public class FcmUtils {
    public static boolean isAvailable(Context context) {
        return FirebaseMessaging.getInstance().isAutoInitEnabled();
    }
}
