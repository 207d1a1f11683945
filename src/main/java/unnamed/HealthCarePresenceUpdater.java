/*
 * Sends a SetPresence request on the session's queue with the user name, the presence code as text
 * and a reason, and reports the outcome through ResultCallback. resetPresence is updatePresence
 * with an empty reason.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Sets the user's health-care presence on the REST server: 0 available, other codes with a reason. */
public class HealthCarePresenceUpdater {
    public interface ResultCallback {
        void onError(String errorMsg);

        void onSuccess();
    }

    /**
     * For example, resetPresence(context, 0, callback) sends presence "0" with an empty reason.
     */
    public static void resetPresence(Context context, int presence, ResultCallback callback) {
        updatePresence(context, presence, "", callback);
    }

    public static void updatePresence(Context context, int presence, String reason, ResultCallback callback) {
        SessionStore session = SessionStore.getInstance(context);
        Map<String, String> params = new HashMap<>();
        params.put("username", AccountSettings.getUsername(context));
        params.put("presence", String.valueOf(presence));
        params.put("reason", reason);
        // An error without a message reaches onError as the text "null".
        session.getRequestQueue().add(new ApiRequest(session, ApiRequest.RequestType.SetPresence, params, null,
                reply -> callback.onSuccess(),
                error -> callback.onError(String.valueOf(error.getMessage()))));
    }
}
