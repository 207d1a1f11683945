/*
 * Gives a contacts source a default for each ContactsDataSource member, so a subclass overrides
 * only what it holds. Calls that return a Result fail with an ErrorInfo naming the concrete class.
 * List searches give empty lists, lookups give null, and the has-contacts checks give false. The
 * call and conversation starters do nothing, and the context handed out is the application passed
 * in.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.Cursor

/**
 * Base of the sources: what a source does not keep answers as missing here (a failed result, an
 * empty list or null).
 */
abstract class BaseContactsDataSource(private val app: Application) : ContactsDataSource {
    /**
     * javaClass is the runtime subclass, so the message names the subclass in use rather than this
     * base class.
     */
    private fun <T> unsupported(): Result<T> = Result.failure(ErrorInfo("Not kept by ${javaClass.simpleName}"))

    override fun getContext(): Context = app
    /**
     * None of these defaults carries data, so callers must check the Result's status before
     * reading it.
     */
    override suspend fun getNativeContacts(request: ContactSearchRequest): Result<Cursor> = unsupported()
    override suspend fun getNumbersOfNativeContact(id: String): Result<Map<String, String>> = unsupported()
    override suspend fun searchContacts(request: ContactSearchRequest): Result<List<Contact>> = unsupported()
    override suspend fun searchCorporateContacts(request: ContactSearchRequest): Result<List<Contact>> = unsupported()
    override suspend fun searchImUsers(searchKey: String): List<Contact> = emptyList()
    override suspend fun searchImAndSmsUsers(searchKey: String): List<Contact> = emptyList()
    override suspend fun getFavoriteImListTsgh(searchKey: String): List<Contact> = emptyList()
    override suspend fun getCorporateContact(id: String): Result<Contact> = unsupported()
    /**
     * False tells a caller there is nothing to read here, without raising an error.
     */
    override suspend fun hasLocalContacts(): Boolean = false
    override suspend fun hasCorporateContacts(): Boolean = false
    override suspend fun saveContactsAndFetch(contacts: List<Contact>): Result<List<Contact>> = unsupported()
    override suspend fun saveCorporateContactsAndFetch(contacts: List<Contact>): Result<List<Contact>> = unsupported()
    override suspend fun saveFavoriteContactsAndFetch(contacts: List<Contact>, favorites: List<Contact>): Result<List<Contact>> = unsupported()
    /**
     * Group lookups give null while the searches above give empty lists, so callers must handle
     * both forms of nothing.
     */
    override suspend fun getContactGroupById(id: Int): ContactGroup? = null
    override suspend fun getContactGroups(forceSync: Boolean): List<ContactGroup>? = null
    override fun getContactById(id: String): Contact? = null
    override fun getContactByImUser(imUser: String): Contact? = null
    override fun getContactByNumber(number: String): Contact? = null
    override fun getContactBySmsNumber(number: String, numberWithCode: String): Contact? = null
    /**
     * A source that cannot place calls or open conversations ignores these requests without any
     * sign to the caller.
     */
    override fun startVideoCall(activity: Activity, number: String, name: String) {}
    override fun startAudioCall(activity: Activity, number: String, name: String) {}
    override fun startConversation(activity: Activity, imUser: String) {}
}
