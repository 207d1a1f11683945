package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the rest of the app, by a local broadcast, that a user has just signed in.
 */
public final class LoginNotifier {
    public static final String ACTION_LOGGED_IN = "unnamed.LoginNotifier.LOGGED_IN";

    public static void notifyLoggedIn() {
        if (ContextManager.getContext() != null) {
            LocalBroadcastManager.getInstance(ContextManager.getContext()).sendBroadcast(new Intent(ACTION_LOGGED_IN));
        }
    }
}
