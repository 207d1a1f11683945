/*
 * Asks the server for the current user's presence with a GetPresence request queued on the
 * session's queue, sending the user name as an extra rather than as parameters. The reply's two
 * fields go to onStatus; a failure goes to onError with the error message, which becomes the text
 * "null" when the error has none.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The user's health-care presence on the REST server. */
public class HealthCareManager {
    public interface HealthCareListener {
        void onStatus(int code, String message);

        void onError(String errorMsg);
    }

    /** Reads the presence code and its reason ("presence", "reason"). */
    public static void loadPresence(Context context, HealthCareListener listener) {
        SessionStore session = SessionStore.getInstance(context);
        Map<String, String> extra = new HashMap<>();
        extra.put("username", AccountSettings.getUsername(context));
        session.getRequestQueue().add(new ApiRequest(session, ApiRequest.RequestType.GetPresence, null, extra,
                reply -> listener.onStatus(reply.optInt("presence"), reply.optString("reason")),
                error -> listener.onError(String.valueOf(error.getMessage()))));
    }
}
