package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The device's active network: whether there is one, its kind and its speed. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return isNetworkAvailable(context) && activeNetwork(context).getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        return isNetworkAvailable(context) && activeNetwork(context).getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Wi-Fi, and mobile networks from 3G (UMTS, HSPA, EVDO) on; GPRS, EDGE, CDMA, 1xRTT and iDEN are slow. */
    public static boolean isFastConnection(Context context) {
        if (!isNetworkAvailable(context)) {
            return false;
        }
        NetworkInfo info = activeNetwork(context);
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }

    /** The mobile network's kind, e.g. "LTE", or "" when there is none. */
    public static String getMobileNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || info.getSubtypeName() == null ? "" : info.getSubtypeName();
    }
}
