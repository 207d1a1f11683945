/*
 * Holds the REST session: the server address and app token in one private preferences file, plus
 * one Volley queue made on first use. getInstance keeps a single instance and replaces it when a
 * different application context is passed in. The new instance starts without a queue. The address
 * and user-agent helpers are static and read straight from the context they are given.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welsanor.frsiplibrary.R;

/**
 * The REST session: the server address in use, the app token and the request queue.
 */
public class SessionStore {
    private static final String PREFS = "unnamed.SessionStore";
    private static final String KEY_HTTPS_ADDRESS = "https_address";
    private static final String KEY_APP_TOKEN = "app_token";
    private static SessionStore instance;

    private final Context context;
    private RequestQueue requestQueue;

    private SessionStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SessionStore getInstance(Context context) {
        // The comparison is by identity with the application context, not by equality.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SessionStore(context);
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The REST host[:port] that requests go to now. */
    public static String getHttpsAddress(Context context) {
        // Falls back to the account's default address when none was ever set, and also after
        // clear().
        return prefs(context).getString(KEY_HTTPS_ADDRESS, AccountSettings.getDefaultHttpsAddress(context));
    }

    public static void setHttpsAddress(Context context, String address) {
        prefs(context).edit().putString(KEY_HTTPS_ADDRESS, address).apply();
    }

    public static String getUserAgent(Context context) {
        String version = "";
        try {
            // A null versionName appears as "null" in the result, for example "Name/null (Android
            // 13; model)".
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.exception(e, "no package info");
        }
        return context.getString(R.string.app_name) + "/" + version
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public Context getContext() {
        return context;
    }

    /**
     * Made on first use and then kept. The method is synchronized so that two threads cannot each
     * create a queue.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public String getAppToken() {
        // An empty string, not null, means there is no token.
        return prefs(context).getString(KEY_APP_TOKEN, "");
    }

    public void setAppToken(String token) {
        // apply() writes to disk in the background, but reads from the same preferences see the
        // new token at once.
        prefs(context).edit().putString(KEY_APP_TOKEN, token).apply();
    }

    /** Forgets the app token, so the session is no longer signed in. */
    public void invalidateSession() {
        prefs(context).edit().remove(KEY_APP_TOKEN).apply();
    }

    public void cancelRequests() {
        if (requestQueue != null) {
            // The always-true filter cancels every request in the queue. Before the queue exists,
            // nothing happens.
            requestQueue.cancelAll(request -> true);
        }
    }

    public void clear() {
        // Removes the address and the token together, so getHttpsAddress goes back to the default.
        prefs(context).edit().clear().apply();
    }
}
