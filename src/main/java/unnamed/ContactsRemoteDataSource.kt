/*
 * Talks to the REST server for contacts through a Retrofit interface and turns each HTTP reply
 * into the app's Result. call runs one request: a 2xx reply becomes success with its body, a
 * refused reply becomes failure with the server's error text or the status code, and a thrown
 * exception becomes failure with its message. accepted builds on call for endpoints that answer
 * with a success flag. The overrides ignore the sync and updateServer flags, so every call goes to
 * the server.
 */
package unnamed

import android.widget.ImageView
import com.welsanor.frsiplibrary.applications.FrsipApplication
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The contact paths of the app's REST server. */
interface ContactsApi {
    /**
     * The paths are relative, so they resolve against the base URL of the Retrofit instance the
     * constructor receives.
     */
    @GET("contacts/list") suspend fun getContacts(): Response<List<Contact>>
    @GET("contacts/uchat/list") suspend fun getUchatContacts(): Response<List<Contact>>
    @GET("get/phonebook/corporatephonebook/view/list") suspend fun getCorporateContacts(): Response<List<Contact>>
    @GET("contacts/favorites/contacts") suspend fun getFavoriteContacts(): Response<List<Contact>>
    @GET("contacts/favorites") suspend fun getFavoriteList(): Response<List<Contact>>
    /**
     * JvmSuppressWildcards keeps the parameter type List<Contact> for Retrofit's reflection
     * instead of List<? extends Contact>.
     */
    @PUT("contacts/favorites") suspend fun updateFavoriteList(@Body favorites: List<@JvmSuppressWildcards Contact>): Response<Map<String, Any>>
    @GET("contacts/exactmatch") suspend fun getExactMatch(@Query("key") key: String): Response<Contact>
    @GET("contacts/contact/{id}") suspend fun getContact(@Path("id") id: String): Response<Contact>
    @POST("contacts/contact") suspend fun saveContact(@Body contact: Contact): Response<Contact>
    @PUT("contacts/contact/{id}") suspend fun updateContact(@Path("id") id: String, @Body contact: Contact): Response<Map<String, Any>>
    @DELETE("contacts/contact/{id}") suspend fun deleteContact(@Path("id") id: String): Response<Map<String, Any>>
    @GET("contacts/groups") suspend fun getContactGroups(): Response<List<ContactGroupItem>>
}

/** The server's side of the contacts: each call is one request to the REST server. */
class ContactsRemoteDataSource(private val application: FrsipApplication, retrofit: Retrofit) :
    BaseContactsDataSource(application) {
    /**
     * Retrofit builds the ContactsApi implementation once, when this source is created.
     */
    private val api = retrofit.create(ContactsApi::class.java)

    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> = try {
        val response = request()
        // A successful reply may have a null body, such as an empty 204, so callers must treat
        // data as nullable.
        if (response.isSuccessful) Result.success(response.body())
        // A refused request's reason ({"errors": {"data": "Phone: ..."}}) is kept for the screens that show it.
        else Result.failure(ErrorInfo(response.errorBody()?.string()?.let { runCatching { org.json.JSONObject(it).getJSONObject("errors").getString("data") }.getOrNull() }
            ?: "Server answered ${response.code()}"))
    } catch (e: Exception) {
        // The failure's error is the exception's message, or its toString when the message is
        // null.
        Logger.error("Contacts request failed: ${e.message}")
        Result.failure(ErrorInfo(e.message ?: e.toString()))
    }

    /** Requests whose reply is {"success": true|false}. */
    private suspend fun accepted(request: suspend () -> Response<Map<String, Any>>): Result<Boolean> =
        call(request).let { if (it.status == Result.Status.SUCCESS) Result.success(it.data?.get("success") == true) else Result.failure(it.error!!) }

    override suspend fun getExactMatch(id: String): Result<Contact> = call { api.getExactMatch(id) }
    /**
     * isAndroidId does not change the request; the id always goes into the path.
     */
    override suspend fun getContact(id: String, isAndroidId: Boolean): Result<Contact> = call { api.getContact(id) }
    override suspend fun getContacts(forceSync: Boolean): Result<List<Contact>> = call { api.getContacts() }
    override suspend fun getUchatContacts(forceSync: Boolean): Result<List<Contact>> = call { api.getUchatContacts() }
    override suspend fun getCorporateContacts(forceSync: Boolean): Result<List<Contact>> = call { api.getCorporateContacts() }
    override suspend fun getFavoriteContactsTsgh(forceSync: Boolean): Result<List<Contact>> = call { api.getFavoriteContacts() }
    override suspend fun getFavoriteList(): Result<List<Contact>> = call { api.getFavoriteList() }
    override suspend fun saveContact(contact: Contact, updateServer: Boolean): Result<Contact> = call { api.saveContact(contact) }
    /**
     * The result is success(true) only when the reply's success value is the Boolean true. A
     * missing key or {"success": "true"} gives success(false), while a refused request stays a
     * failure.
     */
    override suspend fun updateContact(contact: Contact, updateServer: Boolean): Result<Boolean> =
        accepted { api.updateContact(contact.id, contact) }
    override suspend fun deleteContact(contact: Contact, updateServer: Boolean): Result<Boolean> =
        accepted { api.deleteContact(contact.id) }
    /**
     * The whole favList is sent in one PUT; the contact argument is not sent.
     */
    override suspend fun updateFavoriteList(contact: Contact, favList: List<Contact>): Result<Boolean> =
        accepted { api.updateFavoriteList(favList) }

    /**
     * Not part of ContactsDataSource: it returns the department tree as sent, with children
     * nested, not flat ContactGroup rows.
     */
    suspend fun fetchContactGroups(): Result<List<ContactGroupItem>> = call { api.getContactGroups() }

    override fun getBigAvatar(imageView: ImageView, user: String, isGroup: Boolean, placeholderRes: Int, callback: AvatarCallback?) {
        // The user is appended as the last path segment after the server address, which therefore
        // has to end in a slash. The true flag and the placeholder go on to the application's
        // loader.
        application.loadAvatar(imageView, ServerAddresses.getAddress(application) + "contacts/avatar/big/" + user, true, placeholderRes)
    }

    override fun getSmallAvatar(imageView: ImageView, user: String, isGroup: Boolean, placeholderRes: Int, callback: AvatarCallback?) {
        application.loadAvatar(imageView, ServerAddresses.getAddress(application) + "contacts/avatar/small/" + user, true, placeholderRes)
    }
}
