/*
 * Returns the system's default-ringtone setting URI as a string, whatever context is given.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/** The system's ringing tone. */
public class DefaultRingtone {
    public static String getDefaultUri(Context context) {
        return Settings.System.DEFAULT_RINGTONE_URI.toString();
    }
}
