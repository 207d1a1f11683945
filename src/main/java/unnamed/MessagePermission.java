/*
 * Holds permission flags as a boolean array and converts them to and from JSON shaped as
 * {"permissions":[true,false,...]}. fromJson keeps as many flags as the array holds, in order, and
 * isGranted is true only when all of them are.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nine messaging permissions the server grants the user, kept in their given order.
 */
public class MessagePermission {
    private final boolean[] granted;

    public MessagePermission(boolean... granted) {
        this.granted = granted;
    }

    /** True when the server grants every permission. */
    public boolean isGranted() {
        // An empty array has no false entry, so it counts as granted.
        for (boolean g : granted) {
            if (!g) {
                return false;
            }
        }
        return true;
    }

    public JSONObject toJson() {
        JSONArray list = new JSONArray();
        for (boolean g : granted) {
            list.put(g);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("permissions", list);
        } catch (JSONException e) {
            Logger.exception(e, "cannot write permissions");
        }
        return json;
    }

    public static MessagePermission fromJson(JSONObject json) throws JSONException {
        // getJSONArray and getBoolean throw JSONException for a missing key or an entry that is
        // not a boolean.
        JSONArray list = json.getJSONArray("permissions");
        boolean[] granted = new boolean[list.length()];
        for (int i = 0; i < granted.length; i++) {
            granted[i] = list.getBoolean(i);
        }
        return new MessagePermission(granted);
    }
}
