/*
 * One shared instance answers which sound URI to play and whether to sound or vibrate. The tone
 * comes from the default shared preferences, and the ringtone is that same URI. Sound and
 * vibration follow the phone's ringer mode, which is read fresh on each call.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import welsanor.com.root.R;

/**
 * The sounds the app plays, from the user's settings and the phone's ringer mode.
 */
public class RingtoneProvider {
    private static final RingtoneProvider instance = new RingtoneProvider();

    public static RingtoneProvider getInstance() {
        return instance;
    }

    /** The chosen notification tone, else the phone's default one. */
    public Uri getNotificationSoundUri(Context context) {
        String tone = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_notification_tone), null);
        // A missing preference and an empty one both fall back to the system default. Any other
        // string is parsed as a URI without checking that it exists.
        return tone == null || tone.isEmpty() ? Settings.System.DEFAULT_NOTIFICATION_URI : Uri.parse(tone);
    }

    public Uri getRingtoneUri(Context context) {
        return getNotificationSoundUri(context);
    }

    public boolean isSoundEnabled(Context context) {
        return ringerMode(context) == AudioManager.RINGER_MODE_NORMAL;
    }

    public boolean isVibrationEnabled(Context context) {
        // Vibrate mode still allows vibration, and only silent mode stops it. Sound needs normal
        // mode.
        return ringerMode(context) != AudioManager.RINGER_MODE_SILENT;
    }

    private static int ringerMode(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
    }
}
