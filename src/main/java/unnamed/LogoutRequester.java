/*
 * Asks the REST server to sign this device out: the username and this device's identifier go in a
 * LogoutDevice ApiRequest on the session's Volley queue, and the callback hears the result.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs this device out on the REST server.
 */
public class LogoutRequester {

    public interface LogoutCallback {
        void onSuccess();

        void onError(String error);
    }

    public static void requestLogout(Context context, String username,
                                     ApiRequest.TokenErrorListener.InvalidTokenListener invalidTokenListener,
                                     LogoutCallback callback) {
        SessionStore session = SessionStore.getInstance(context);
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("uuid", AppUtils.getDeviceIdentifier(context));
        ApiRequest.TokenErrorListener tokenErrors = new ApiRequest.TokenErrorListener(session,
                ApiRequest.RequestType.LogoutDevice, invalidTokenListener);
        session.getRequestQueue().add(new ApiRequest(session, ApiRequest.RequestType.LogoutDevice, params, null,
                response -> callback.onSuccess(),
                error -> {
                    // The token error listener sees the failure first, so an invalid token can
                    // reach invalidTokenListener; then the caller gets the message, which
                    // String.valueOf turns into the text null when absent.
                    tokenErrors.onErrorResponse(error);
                    callback.onError(String.valueOf(error.getMessage()));
                }));
    }
}
