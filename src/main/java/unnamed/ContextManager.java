package unnamed;

import android.content.Context;

/**
 * Holds the application's context for code that is handed none (LoginNotifier).
 */
public final class ContextManager {
    private static ContextManager instance;
    private static Context context;
    private Context latest;

    public static synchronized ContextManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContextManager();
        }
        instance.latest = context;
        return instance;
    }

    /** Takes the application context of the context last handed to getInstance. */
    public void refresh() {
        context = latest.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
