/*
 * Sends a message-status query to the server through ServerRequest.get and passes the parsed
 * answer to a callback. Both methods send the same two query fields, "to" and "messageId", and
 * differ only in how they read a successful response. A group query yields the "statuses" array. A
 * one-to-one query also yields the single "status" object. A response whose "success" is false or
 * missing ends in onFailure, as does a failed request.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the REST server for the delivery and read status of a sent message: each member's for a
 * group message; for a one-to-one message, its own and that of the chat's other messages.
 */
public class MessageStatusRequest {
    public interface GroupCallback {
        void onSuccess(List<MessageStatusResponse.Result.Status> result);

        void onFailure(String error);
    }

    public interface SingleChatCallback {
        void onSuccess(MessageStatusResponse.Result.Status result, List<MessageStatusResponse.Result.Status> chatStatuses);

        void onFailure(String error);
    }

    public static void getStatusForGroupMessage(Context context, String roomJid, String messageId, GroupCallback callback) {
        Map<String, String> query = new HashMap<>();
        query.put("to", roomJid);
        query.put("messageId", messageId);
        ServerRequest.get(context, ServerRequest.MESSAGE_STATUS, query, response -> {
            // optBoolean gives false when "success" is absent, so such a response counts as a
            // failure; optString gives "" when there is no "error".
            if (!response.optBoolean("success")) {
                callback.onFailure(response.optString("error"));
                return;
            }
            // A missing "statuses" array makes optJSONArray return null, which statuses() turns
            // into an empty list rather than a failure.
            callback.onSuccess(MessageStatusResponse.Result.statuses(response.optJSONArray("statuses")));
        }, error -> callback.onFailure(String.valueOf(error.getMessage())));
    }

    public static void getStatusForSingleChatMessage(Context context, String jid, String messageId, SingleChatCallback callback) {
        Map<String, String> query = new HashMap<>();
        query.put("to", jid);
        query.put("messageId", messageId);
        // On request failure, String.valueOf turns a null error message into the text "null"
        // rather than passing null on.
        ServerRequest.get(context, ServerRequest.MESSAGE_STATUS, query, response -> {
            if (!response.optBoolean("success")) {
                callback.onFailure(response.optString("error"));
                return;
            }
            JSONObject own = response.optJSONObject("status");
            // With no "status" object the first argument is null while the list is still parsed,
            // so callers must check it.
            callback.onSuccess(own == null ? null : new MessageStatusResponse.Result.Status(own),
                    MessageStatusResponse.Result.statuses(response.optJSONArray("statuses")));
        }, error -> callback.onFailure(String.valueOf(error.getMessage())));
    }
}
