package com.welsanor.frsiplibrary.fcm;

/**
 * Names the preferences file that push-related settings share.
 */
public final class FcmPreferences {
    private FcmPreferences() {
    }
}
