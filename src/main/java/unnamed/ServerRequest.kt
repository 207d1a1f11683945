/*
 * Sends messaging requests to the REST server as ApiRequests on the session's Volley queue. post()
 * passes its params as form fields. get() appends them URL-encoded as a query string.
 * ResponseListener only logs the reply, and ErrorListener passes errors to the app's token-error
 * handling. Both are open, so callers can subclass them to use the callback they keep.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import org.json.JSONObject

/**
 * The messaging calls to the app's REST server: form posts and queries on the session's server,
 * with the app token, through the session's Volley queue.
 */
class ServerRequest {
    /** Whoever sent the request. */
    interface Callback

    /**
     * Only logs the reply. Subclasses override onResponse to act on it through the kept callback.
     */
    open class ResponseListener(val callback: Callback) : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject) {
            Logger.log("ServerRequest response: %s", response)
        }
    }

    /** A 401 signs the user out, as for the app's other requests. */
    open class ErrorListener(private val application: Application, val callback: Callback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // The application must implement InvalidTokenListener, or this cast throws
            // ClassCastException before the error is handled.
            ApiRequest.TokenErrorListener(SessionStore.getInstance(application), "messaging",
                application as ApiRequest.TokenErrorListener.InvalidTokenListener).onErrorResponse(error)
        }
    }

    companion object {
        const val CREATE_CONVERSATION = "post/messaging/conversation"
        const val CREATE_GROUP = "post/messaging/group"
        /**
         * Ends with a slash so that an id can be appended directly.
         */
        const val GROUP_AVATAR = "post/messaging/group/avatar/"
        const val MESSAGE_STATUS = "get/messaging/message/status"

        @JvmStatic
        fun post(context: Context, path: String, params: Map<String, String>,
                 listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
            val session = SessionStore.getInstance(context)
            val request = ApiRequest(session, Request.Method.POST, ApiRequest.getBaseUrl(context) + path, null,
                listener, errorListener)
            request.extraParams = params
            session.requestQueue.add(request)
        }

        @JvmStatic
        fun get(context: Context, path: String, query: Map<String, String>,
                listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
            val session = SessionStore.getInstance(context)
            // Only the values are URL-encoded, not the keys: {q="a b"} gives path?q=a+b. An empty
            // map still leaves a trailing "?".
            val url = ApiRequest.getBaseUrl(context) + path + "?" + query.entries.joinToString("&") {
                it.key + "=" + java.net.URLEncoder.encode(it.value, "UTF-8")
            }
            session.requestQueue.add(ApiRequest(session, Request.Method.GET, url, null, listener, errorListener))
        }
    }
}
