package unnamed;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;

import welsanor.com.root.R;

/** The notification tone the user chose, or the system's. */
public class RingtoneProvider {
    private static final RingtoneProvider instance = new RingtoneProvider();

    public static RingtoneProvider getInstance() {
        return instance;
    }

    public Uri getRingtoneUri(Context context) {
        String tone = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_notification_tone), null);
        return tone == null ? Settings.System.DEFAULT_NOTIFICATION_URI : Uri.parse(tone);
    }
}
