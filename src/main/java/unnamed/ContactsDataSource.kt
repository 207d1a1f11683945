/*
 * Sets out the contacts operations that the repository and its local and remote sources share, so
 * the repository can call any of them through one type. Most calls are suspend functions returning
 * Result, whose data is read on success. The search helpers and the by-key lookups return values
 * directly, the lookups null when nothing matches. Call and conversation starters take the
 * Activity they launch from. The avatar loaders default to doing nothing, so a source overrides
 * only those it serves.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.widget.ImageView

/** Callback of the avatar loaders. */
interface AvatarCallback

/** What the contacts repository and its local and remote sources offer. */
interface ContactsDataSource {
    fun getContext(): Context

    suspend fun getExactMatch(id: String): Result<Contact>
    suspend fun getContact(id: String, isAndroidId: Boolean = false): Result<Contact>
    /**
     * forceSync is a hint each source may ignore; the remote source always asks the server.
     */
    suspend fun getContacts(forceSync: Boolean = false): Result<List<Contact>>
    suspend fun getUchatContacts(forceSync: Boolean = false): Result<List<Contact>>
    suspend fun getCorporateContacts(forceSync: Boolean = false): Result<List<Contact>>
    suspend fun getFavoriteContactsTsgh(forceSync: Boolean = false): Result<List<Contact>>
    /**
     * Returns the cursor itself rather than contacts; ContactListViewModel keeps it and builds its
     * rows from it.
     */
    suspend fun getNativeContacts(request: ContactSearchRequest): Result<Cursor>
    /**
     * ContactListViewModel takes the map's first value as the contact's number.
     */
    suspend fun getNumbersOfNativeContact(id: String): Result<Map<String, String>>
    suspend fun saveContact(contact: Contact, updateServer: Boolean = false): Result<Contact>
    suspend fun updateContact(contact: Contact, updateServer: Boolean = false): Result<Boolean>
    suspend fun deleteContact(contact: Contact, updateServer: Boolean = false): Result<Boolean>
    suspend fun updateFavoriteList(contact: Contact = Contact(), favList: List<Contact> = emptyList()): Result<Boolean>
    suspend fun searchContacts(request: ContactSearchRequest): Result<List<Contact>>
    suspend fun searchCorporateContacts(request: ContactSearchRequest): Result<List<Contact>>
    suspend fun searchImUsers(searchKey: String): List<Contact>
    suspend fun searchImAndSmsUsers(searchKey: String): List<Contact>
    suspend fun getFavoriteImListTsgh(searchKey: String): List<Contact>
    suspend fun getCorporateContact(id: String): Result<Contact>
    suspend fun hasLocalContacts(): Boolean
    suspend fun hasCorporateContacts(): Boolean
    suspend fun saveContactsAndFetch(contacts: List<Contact>): Result<List<Contact>>
    suspend fun saveCorporateContactsAndFetch(contacts: List<Contact>): Result<List<Contact>>
    suspend fun saveFavoriteContactsAndFetch(contacts: List<Contact>, favorites: List<Contact>): Result<List<Contact>>
    suspend fun getFavoriteList(): Result<List<Contact>>
    /**
     * Defaults to getContactGroupById, so an implementation need only supply the lookup by id.
     */
    suspend fun getContactGroup(groupId: Int): ContactGroup? = getContactGroupById(groupId)
    suspend fun getContactGroupById(id: Int): ContactGroup?
    suspend fun getContactGroups(forceSync: Boolean = false): List<ContactGroup>?

    fun getContactById(id: String): Contact?
    fun getContactByImUser(imUser: String): Contact?
    fun getContactByNumber(number: String): Contact?
    fun getContactBySmsNumber(number: String, numberWithCode: String): Contact?

    fun startVideoCall(activity: Activity, number: String, name: String)
    fun startAudioCall(activity: Activity, number: String, name: String)
    fun startConversation(activity: Activity, imUser: String)

    /**
     * With these empty default bodies, an implementation that does not override them leaves the
     * ImageView as it is.
     */
    fun getBigAvatar(imageView: ImageView, user: String, isGroup: Boolean, placeholderRes: Int, callback: AvatarCallback?) {}
    fun getSmallAvatar(imageView: ImageView, user: String, isGroup: Boolean, placeholderRes: Int, callback: AvatarCallback?) {}
    fun loadSmallAvatar(imageView: ImageView, user: String, updateCache: Boolean, validityGuarantee: Int, callback: AvatarCallback?) {}
    fun loadBigAvatar(imageView: ImageView, user: String, updateCache: Boolean, validityGuarantee: Int, callback: AvatarCallback?) {}
}

/**
 * Lets Kotlin callers read context as a property; each read calls getContext().
 */
val ContactsDataSource.context: Context get() = getContext()
