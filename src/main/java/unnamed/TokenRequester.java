/*
 * Posts URL-encoded form fields with the app token header and turns the JSON reply into a SIP
 * domain, user name and password. request returns at once, because the HTTP exchange runs on a new
 * thread. The Callback is called on that thread, so UI work in it has to be moved to the main
 * thread.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for a SIP account for this session: a POST with the app token (and the given
 * form fields) to the token URL, answered with the account's domain, user name and password. The
 * answer comes on a worker thread.
 */
public final class TokenRequester {
    public interface Callback {
        void onSuccess(String authDomain, String authUsername, String authPassword);

        void onFailure();
    }

    private TokenRequester() {
    }

    public static void request(Context context, String url, Map<String, String> params, Callback callback) {
        // Read on the calling thread, before the worker starts.
        String token = SessionStore.getInstance(context).getAppToken();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("X-frSIP-App-Token", token);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Each pair is encoded as UTF-8 and followed by '&', so {a: "x y"} gives "a=x+y&".
                // Null params send an empty body.
                StringBuilder form = new StringBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
                    }
                }
                // Closing the stream ends the body before the status is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                // Any status but 200 goes to onFailure, other 2xx codes included.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Logger.warn("Account request: HTTP %d", connection.getResponseCode());
                    callback.onFailure();
                    return;
                }
                JSONObject reply;
                try (InputStream in = connection.getInputStream()) {
                    reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                // A missing domain, username or password key throws JSONException, which ends in
                // onFailure.
                callback.onSuccess(reply.getString("domain"), reply.getString("username"), reply.getString("password"));
            } catch (IOException | JSONException e) {
                Logger.exception(e, "Account request failed");
                callback.onFailure();
            }
        }).start();
    }
}
