package unnamed

import android.widget.ImageView
import com.android.volley.VolleyError
import com.welsanor.frsiplibrary.applications.FrsipApplication
import org.json.JSONArray
import org.json.JSONObject

/**
 * The account user's speed dials on the REST server: GetSpeedDial reads them ({"data": [...]}),
 * UpdateSpeedDial adds one ("action" = "add" with its fields) or deletes some ("action" =
 * "delete", "numbers" = a JSON array of their numbers). A new speed dial's contact is saved
 * through the contacts repository. Replies arrive on the main thread.
 */
class SpeedDialRepository(private val application: FrsipApplication) {
    interface ResponseCallback {
        fun onError(message: String?)
        fun onSuccess(data: JSONObject)
    }

    interface LoadCallback {
        fun onError(errorMsg: String?)
        fun onLoaded(response: JSONArray)
    }

    /** The contacts store syncs only while empty, so a first sync runs before the new contact is stored. */
    suspend fun createContact(contact: Contact, updateServer: Boolean): Result<Contact> =
        ContactsRepository.getInstance(application, application).run {
            if (!hasLocalContacts()) getContacts(true)
            saveContact(contact, updateServer)
        }

    fun createSpeedDial(request: SpeedDialRequest, callback: ResponseCallback) =
        update(request.toParams() + ("action" to "add"), callback)

    fun createSpeedDial(speedDial: SpeedDial, callback: ResponseCallback) =
        update(speedDial.toParams() + ("action" to "add"), callback)

    fun deleteSpeedDials(speedDials: MutableList<SpeedDial>, callback: ResponseCallback) =
        update(mapOf("action" to "delete", "numbers" to JSONArray(speedDials.map { it.number }).toString()), callback)

    fun fetchSpeedDials(callback: LoadCallback) =
        send(ApiRequest.RequestType.GetSpeedDial, null, { callback.onLoaded(it.optJSONArray("data") ?: JSONArray()) }, callback::onError)

    fun loadAvatar(imageView: ImageView, imUser: String, isRound: Boolean, placeholderRes: Int, callback: AvatarCallback?) =
        ContactsRepository.getInstance(application, application).getSmallAvatar(imageView, imUser, false, placeholderRes, callback)

    private fun update(params: Map<String, String>, callback: ResponseCallback) =
        send(ApiRequest.RequestType.UpdateSpeedDial, params, callback::onSuccess, callback::onError)

    private fun send(type: ApiRequest.RequestType, params: Map<String, String>?, onReply: (JSONObject) -> Unit, onError: (String?) -> Unit) {
        val session = SessionStore.getInstance(application)
        val extra = mapOf("username" to AccountSettings.getUsername(application))
        session.requestQueue.add(ApiRequest(session, type, params, extra, { onReply(it) },
            { error: VolleyError -> onError(error.networkResponse?.data?.let { String(it) } ?: error.message) }))
    }

    companion object {
        fun getInstance(application: FrsipApplication) = SpeedDialRepository(application)
    }
}
