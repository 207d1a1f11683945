package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account's settings, kept in their own preferences file.
 */
public class AccountSettings {
    public static final String PREFS = "unnamed.AccountSettings";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_HTTPS_ADDRESS = "https_address";
    public static final String KEY_HTTPS_PORT = "https_port";
    public static final String KEY_ALTERNATE_HTTPS_ADDRESS = "alternate_https_address";
    public static final String KEY_REGISTRATION_DISABLED = "registration_disabled";
    public static final String KEY_SERVER_ADDRESS = "server_address";
    public static final String KEY_DISPLAY_NAME = "display_name";
    public static final String KEY_CONSULTATIVE_TRANSFER_DISABLED = "consultative_transfer_disabled";
    public static final String KEY_FIXED_EXTENSION = "fixed_extension";
    public static final String KEY_NUMBER_ID = "number_id";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUsername(Context context) {
        return prefs(context).getString(KEY_USERNAME, "");
    }

    public static String getPassword(Context context) {
        return prefs(context).getString(KEY_PASSWORD, "");
    }

    /** The primary REST server's host. */
    public static String getHttpsAddress(Context context) {
        return prefs(context).getString(KEY_HTTPS_ADDRESS, "");
    }

    /** The REST server's port, or -1 when none is set. */
    public static int getHttpsPort(Context context) {
        String port = prefs(context).getString(KEY_HTTPS_PORT, "");
        return port.isEmpty() ? -1 : Integer.parseInt(port);
    }

    /** The alternate REST server's host, "" when the account has none. */
    public static String getAlternateHttpsAddress(Context context) {
        return prefs(context).getString(KEY_ALTERNATE_HTTPS_ADDRESS, "");
    }

    /** The primary address with its port, as the session uses it. */
    public static String getDefaultHttpsAddress(Context context) {
        int port = getHttpsPort(context);
        return port == -1 ? getHttpsAddress(context) : getHttpsAddress(context) + ":" + port;
    }

    public static boolean isRegistrationDisabled(Context context) {
        return Boolean.parseBoolean(prefs(context).getString(KEY_REGISTRATION_DISABLED, "false"));
    }

    /** The status server's host (the statuses, steps and timeslots are kept there): the server signed in at, unless one is stored. */
    public static String getServerAddress(Context context) {
        return prefs(context).getString(KEY_SERVER_ADDRESS, getHttpsAddress(context));
    }

    /** The name the user is shown by; the user name when the account has none. */
    public static String getDisplayName(Context context) {
        return prefs(context).getString(KEY_DISPLAY_NAME, getUsername(context));
    }

    /** Tells this account apart from others kept on the device: user@server. */
    public static String getAccountKey(Context context) {
        return getUsername(context) + "@" + getHttpsAddress(context);
    }

    /** Names the signed-in account on its server, so each account keeps its own stores. */
    public static String getUniqueProfile(Context context) {
        return getAccountKey(context);
    }

    /** The extension the device always registers with, "" when it gets one per session. */
    public static String getFixedExtension(Context context) {
        return prefs(context).getString(KEY_FIXED_EXTENSION, "");
    }

    /** The user's numbering-plan number, as the server last gave it. */
    public static String getNumberId(Context context) {
        return prefs(context).getString(KEY_NUMBER_ID, "");
    }

    public static void setNumberId(Context context, String numberId) {
        prefs(context).edit().putString(KEY_NUMBER_ID, numberId).apply();
    }

    /** The SIP domain the account registers in: the server's host. */
    public static String getSipDomain(Context context) {
        return getHttpsAddress(context);
    }

    /** The settings are read from the preferences at each call: there is nothing to load ahead. */
    public static void loadSettings(Context context) {
    }
}
