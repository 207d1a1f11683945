package unnamed;

import android.content.Context;

import com.welsanor.frsiplibrary.R;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/** The REST server's addresses for the requests that are not ApiRequests, and which of them were asked for. */
public final class ServerUrls {
    private static final Set<Endpoint> requested = EnumSet.noneOf(Endpoint.class);

    private ServerUrls() {
    }

    /** Each path; %s stands for the app's name on the server. */
    public enum Endpoint {
        SendDiagnose("post/%s/diagnose");

        final String path;

        Endpoint(String path) {
            this.path = path;
        }
    }

    public static synchronized void markRequested(Endpoint endpoint, boolean requested) {
        if (requested) {
            ServerUrls.requested.add(endpoint);
        } else {
            ServerUrls.requested.remove(endpoint);
        }
    }

    /** The full URL, with the id as a last path segment and the query, when given. */
    public static String buildUrl(Context context, Endpoint endpoint, String id, Map<String, String> query) {
        StringBuilder url = new StringBuilder(ApiRequest.getBaseUrl(context))
                .append(String.format(endpoint.path, context.getString(R.string.appUrl)));
        if (id != null) {
            url.append('/').append(id);
        }
        if (query != null) {
            char separator = '?';
            for (Map.Entry<String, String> e : query.entrySet()) {
                url.append(separator).append(e.getKey()).append('=').append(e.getValue());
                separator = '&';
            }
        }
        return url.toString();
    }
}
