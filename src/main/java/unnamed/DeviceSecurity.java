package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

/** Whether the device is locked by a PIN, pattern or password. */
public class DeviceSecurity {
    public static boolean isSecured(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure();
    }
}
