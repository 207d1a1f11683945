/*
 * Maps the app's permission codes to Android permission names and checks whether an activity holds
 * all of them.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** The app's permission codes: 1 pictures, 3 the microphone, 5 the contacts. */
public class PermissionChecker {
    public static String[] permissionsFor(int code) {
        // Any other code, such as 2, gets an empty array.
        switch (code) {
            case 1:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            case 3:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case 5:
                return new String[]{Manifest.permission.READ_CONTACTS};
            default:
                return new String[0];
        }
    }

    public static boolean hasPermission(Activity activity, int code) {
        // An empty array means the loop never runs, so an unknown code counts as granted even with
        // a null activity. A known code with a null activity counts as not granted.
        for (String permission : permissionsFor(code)) {
            if (activity == null || ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
