/*
 * Registers the device with the server and keeps the last outcome in private shared preferences
 * under one integer key. register builds the request parameters, queues a DeviceRegister request
 * on the session's queue and, when it answers, stores STATE_REGISTERED or STATE_FAILED before
 * telling the optional callback. getRegistrationState reads that value back and gives STATE_NONE
 * until a result has been stored, or again after clear has emptied the preferences.
 */
package unnamed;

import android.content.Context;

import com.welsanor.frsiplibrary.applications.FrsipApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers this device and its push token with the REST server, and remembers the outcome.
 */
public class DeviceRegistration {
    public static final int STATE_NONE = 0;
    public static final int STATE_REGISTERED = 1;
    public static final int STATE_FAILED = 2;
    private static final String PREFS = "unnamed.DeviceRegistration";
    private static final String KEY_STATE = "state";

    public interface Callback {
        void onResult(boolean registered);
    }

    public static int getRegistrationState(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_STATE, STATE_NONE);
    }

    /**
     * Removes every key in this preferences file, so the next getRegistrationState returns
     * STATE_NONE.
     */
    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    private static void setState(Context context, int state) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // right after this already sees the new state.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_STATE, state).apply();
    }

    /**
     * Sends DeviceRegister with the user, extension and push token; pushEnabled says whether the
     * server may wake the app by push.
     */
    public static void register(Context context, String username, String extension, String pushToken,
                                boolean pushEnabled, Callback callback) {
        SessionStore session = SessionStore.getInstance(context);
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("extension", extension);
        params.put("pushToken", pushToken);
        // The flag travels as text: true sends "1", false sends "0".
        params.put("push", pushEnabled ? "1" : "0");
        params.put("uuid", AppUtils.getDeviceIdentifier(context));
        ApiRequest.TokenErrorListener tokenErrors = new ApiRequest.TokenErrorListener(session,
                ApiRequest.RequestType.DeviceRegister, (FrsipApplication) context.getApplicationContext());
        session.getRequestQueue().add(new ApiRequest(session, ApiRequest.RequestType.DeviceRegister, params, null,
                response -> {
                    setState(context, STATE_REGISTERED);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                },
                error -> {
                    // Errors reach the token error listener before the state is stored and before
                    // the callback hears false.
                    tokenErrors.onErrorResponse(error);
                    setState(context, STATE_FAILED);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }));
    }
}
