package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The presences known to the app, per user name: {"state": int, "status": string}. The user's
 * own presence enters it when published.
 */
public class PresenceRegistry {
    public static final Holder holder = new Holder();
    private static PresenceRegistry instance;

    private final MutableLiveData<Map<String, JSONObject>> presenceMap = new MutableLiveData<>(new HashMap<>());

    public static class Holder {
        public synchronized PresenceRegistry getInstance(Context context) {
            if (instance == null) {
                instance = new PresenceRegistry();
            }
            return instance;
        }
    }

    public MutableLiveData<Map<String, JSONObject>> getPresenceMap() {
        return presenceMap;
    }

    public void update(String username, int state, String status) {
        Map<String, JSONObject> map = new HashMap<>(presenceMap.getValue());
        try {
            map.put(username, new JSONObject().put("state", state).put("status", status));
        } catch (JSONException e) {
            Logger.exception(e, "cannot store presence of %s", username);
        }
        presenceMap.setValue(map);
    }

    /** Publishes the user's own presence: stored for the user and shown in the registry. */
    public static class PresenceNotifier {
        private final Context context;

        private PresenceNotifier(Context context) {
            this.context = context.getApplicationContext();
        }

        public static PresenceNotifier getInstance(Context context) {
            return new PresenceNotifier(context);
        }

        /** The presences known to the app, per user name. */
        public MutableLiveData<Map<String, JSONObject>> getPresenceMap() {
            return holder.getInstance(context).getPresenceMap();
        }

        public void publish(Presence presence) {
            AppUtils.savePresence(context, presence.getState(), presence.getStatus());
            holder.getInstance(context).update(AccountSettings.getUsername(context), presence.getState(), presence.getStatus());
        }
    }
}
