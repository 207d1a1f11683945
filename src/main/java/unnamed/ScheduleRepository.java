/*
 * Reads and writes the signed-in user's numbering plan on the REST server through the session's
 * Volley queue. Every public call goes through send(). send() refuses at once when the factory
 * says the plan is not served over HTTP. Otherwise it queues an ApiRequest on the session's base
 * URL and turns failures into a permission flag plus a message. fetchSchedules keeps the last list
 * it got, which isEmpty and getSelectedSchedule read. The other calls only pass reply fields to
 * their callbacks.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The user's numbering plan on the REST server: schedules with their call forward, the user's
 * number, and the presence statuses. Errors with status 403 are permission errors.
 */
public class ScheduleRepository {
    private final Context context;
    private final ScheduleRepositoryFactory source;
    /**
     * Replaced as a whole, never appended to, on each successful fetch, and empty until the first
     * one.
     */
    private List<Schedule> schedules = new ArrayList<>();

    private ScheduleRepository(Context context, ScheduleRepositoryFactory source) {
        // Keeps the application context, so holding the repository does not hold an activity.
        this.context = context.getApplicationContext();
        this.source = source;
    }

    public static ScheduleRepository getInstance(Context context, ScheduleRepositoryFactory source) {
        // Each call makes a new repository with an empty schedule list, so fetched schedules are
        // not shared between callers.
        return new ScheduleRepository(context, source);
    }

    public boolean isEmpty() {
        return schedules.isEmpty();
    }

    /** The schedule in force: the first one, or an unnamed one when there is none. */
    public Schedule getSelectedSchedule() {
        // Before any fetch, the placeholder has an empty name, forward and number id instead of
        // nulls, so callers can read its fields directly.
        return schedules.isEmpty() ? new Schedule("", "", new Schedule.NumberInfo("")) : schedules.get(0);
    }

    private String user() {
        return AccountSettings.getUsername(context);
    }

    private void send(int method, String path, Map<String, String> form, ErrorCallback onError, Consumer<JSONObject> onReply) {
        // The error reaches the callback synchronously, and no request is queued.
        if (!source.httpNumberingPlan) {
            onError.onError(false, "The numbering plan is not served over HTTP");
            return;
        }
        SessionStore session = SessionStore.getInstance(context);
        ApiRequest request = new ApiRequest(session, method, ApiRequest.getBaseUrl(context) + path, null,
                onReply::accept,
                (VolleyError error) -> {
                    // The server says what went wrong in the "error" field of its answer.
                    String message = String.valueOf(error.getMessage());
                    // Without a network response, such as a timeout or no connection, the message
                    // stays the Volley message. String.valueOf turns a missing message into
                    // "null".
                    if (error.networkResponse != null) {
                        try {
                            // A body that is not JSON is only logged and keeps the fallback
                            // message. A JSON body without an "error" field also keeps it.
                            message = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8)).optString("error", message);
                        } catch (JSONException e) {
                            Logger.exception(e, "unreadable error from %s", path);
                        }
                    }
                    // Only HTTP 403 counts as a permission error. Any other status, or no response
                    // at all, is reported with false.
                    onError.onError(error.networkResponse != null && error.networkResponse.statusCode == 403, message);
                });
        // The GET calls here pass null, so only the POST calls carry form fields.
        request.extraParams = form;
        session.getRequestQueue().add(request);
    }

    private interface ErrorCallback {
        void onError(boolean permissionError, String errorMsg);
    }

    /**
     * Takes alternating keys and values: form("a", "1", "b", "2") gives {a=1, b=2}. With an odd
     * count, reading the last key's value throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public void fetchSchedules(ScheduleCallback callback) {
        // The factory's server time zone offset is sent as the tz query parameter.
        send(Request.Method.GET, "get/numberingplan/schedule/" + user() + "?tz=" + source.serverTzOffset, null, callback::onError, reply -> {
            List<Schedule> list = new ArrayList<>();
            JSONArray array = reply.optJSONArray("schedules");
            // A missing "schedules" array gives an empty list. That empty list still replaces the
            // stored one and still marks schedules as loaded.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject s = array.optJSONObject(i);
                list.add(new Schedule(s.optString("name"), s.optString("callforward"),
                        new Schedule.NumberInfo(s.optString("numberid"))));
            }
            schedules = list;
            Preferences.setScheduleLoaded(true);
            // The type defaults to 0 when the reply has none.
            callback.onSchedules(list, reply.optInt("type", 0));
        });
    }

    public void getPresenceStatuses(PresenceCallback callback) {
        send(Request.Method.GET, "get/numberingplan/presencestatus", null, callback::onError, reply -> {
            // The map's iteration order is the order that names() returns the ids in.
            Map<String, PresenceStatus> statuses = new LinkedHashMap<>();
            JSONObject map = reply.optJSONObject("statuses");
            JSONArray ids = map == null ? null : map.names();
            // A missing "statuses" object gives the callback an empty map.
            for (int i = 0; ids != null && i < ids.length(); i++) {
                String id = ids.optString(i);
                statuses.put(id, new PresenceStatus(map.optString(id)));
            }
            callback.onStatuses(statuses);
        });
    }

    public void loadNumber(NumberCallback callback) {
        send(Request.Method.GET, "get/numberingplan/number/" + user(), null, callback::onError,
                reply -> {
                    // The number id is saved to the account settings before the callback runs, so
                    // the callback can read it back from there.
                    AccountSettings.setNumberId(context, reply.optString("numberid"));
                    callback.onNumberReady(reply.optString("numberid"));
                });
    }

    public void setForwardNumber(String numberId, CallForwardCallback callback) {
        // This only reads. It GETs the forward target of the given number and passes back
        // "forwardto", which is empty when absent.
        send(Request.Method.GET, "get/numberingplan/forward/" + numberId, null, callback::onError,
                reply -> callback.onForwardNumber(reply.optString("forwardto")));
    }

    public void saveCallForwardNumber(String number, RequestCallback callback) {
        // Sends the number as the forwardto form field, and the reply body is ignored.
        send(Request.Method.POST, "put/numberingplan/forward/" + user(), form("forwardto", number),
                callback::onError, reply -> callback.onSuccess());
    }

    public void updatePresenceStatus(boolean present, String status, RequestCallback callback) {
        // The present flag is sent as the text "true" or "false".
        send(Request.Method.POST, "put/numberingplan/presencestatus/" + user(),
                form("present", String.valueOf(present), "status", status), callback::onError, reply -> callback.onSuccess());
    }

    /** A new schedule that follows the plan: no forward. */
    public void createCallForward(RequestCallback callback) {
        send(Request.Method.POST, "post/numberingplan/schedule/" + user(), form("forwardto", ""),
                callback::onError, reply -> callback.onSuccess());
    }

    /** The schedule back to following the plan: its forward cleared. */
    public void updateCallForward(Schedule schedule, RequestCallback callback) {
        // The server identifies the schedule only by its name.
        send(Request.Method.POST, "put/numberingplan/schedule/" + user(), form("name", schedule.getName(), "forwardto", ""),
                callback::onError, reply -> callback.onSuccess());
    }
}
