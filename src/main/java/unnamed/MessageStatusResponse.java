/*
 * Turns the JSON of a message-status answer into Status objects. statuses() walks an array and
 * builds one Status per element. Each Status reads messageId, jid and status with optString, so
 * missing fields become empty strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The server's answer about messages' delivery and read status. */
public class MessageStatusResponse {
    public static class Result {
        /** One recipient's status of one message: "delivered" or "read". */
        public static class Status {
            public final String messageId;
            public final String jid;
            public final String status;

            public Status(JSONObject json) {
                messageId = json.optString("messageId");
                jid = json.optString("jid");
                status = json.optString("status");
            }

            @Override
            public String toString() {
                return messageId + " " + jid + " " + status;
            }
        }

        public static List<Status> statuses(JSONArray array) {
            List<Status> list = new ArrayList<>();
            // The null check is part of the loop condition, so a null array yields an empty list;
            // an array of two objects yields two Statuses in array order.
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new Status(array.optJSONObject(i)));
            }
            return list;
        }
    }
}
