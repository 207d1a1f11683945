/*
 * Serves contacts from two local stores: a personal contacts database (contacts plus contact
 * groups) and a separate corporate database. Calls, chats and conversations are handed to the
 * application object. Query text comes from the inherited SearchQueryBuilder and runs through the
 * DAOs; most suspend methods switch to ioDispatcher and wrap their answer in Result. A few lookups
 * block the caller with runBlocking and fall back to an empty Contact. Before an insert or update,
 * each contact has prepare(context) called on it. Avatar loading and exact matching only log.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.widget.ImageView
import com.welsanor.contacts.refactor.data.source.local.ContactsCorporateDatabase
import com.welsanor.contacts.refactor.data.source.local.ContactsDao
import com.welsanor.contacts.refactor.data.source.local.ContactsDatabase
import com.welsanor.frsiplibrary.applications.FrsipApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.LinkedList

class ContactsLocalDataSource(
    private val application: FrsipApplication,
    private val contactsDatabase: ContactsDatabase,
    private val corporateDatabase: ContactsCorporateDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SearchQueryBuilder(application), ContactsDataSource {
    /**
     * The three DAOs are fetched once at construction: contacts and groups come from
     * contactsDatabase, and corporate rows come from corporateDatabase.
     */
    private val contactsDao = contactsDatabase.contactsDao()
    private val contactGroupDao = contactsDatabase.contactGroupDao()
    private val corporateDao = corporateDatabase.corporateDao()

    /**
     * There is no dispatcher switch here, so count() runs on the caller's coroutine context. The
     * result is true only when at least one row exists.
     */
    override suspend fun hasLocalContacts(): Boolean {
        Logger.log("hasLocalContacts()")
        val count = contactsDao.count()
        Logger.log("Count = $count")
        return count > 0
    }

    /**
     * Same as hasLocalContacts, but counts the corporate store. Zero rows gives false.
     */
    override suspend fun hasCorporateContacts(): Boolean {
        Logger.log("hasCorporateContacts()")
        val count = corporateDao.count()
        Logger.log("Count = $count")
        return count > 0
    }

    /**
     * Whatever the id, this returns success holding a new empty Contact.
     */
    override suspend fun getExactMatch(id: String): Result<Contact> {
        Logger.log("getExactMatch(id = $id) Ignore.")
        return Result.success(Contact())
    }

    /**
     * The application doubles as the Context for queries and for prepare.
     */
    override fun getContext(): Context = application

    /**
     * Only logs: the imageView is left untouched and the callback is never invoked, so callers
     * must not wait on it.
     */
    override fun loadSmallAvatar(
        imageView: ImageView,
        user: String,
        updateCache: Boolean,
        validityGuarantee: Int,
        callback: AvatarCallback?
    ) {
        Logger.log("Get small avatar ignoring")
    }

    override fun loadBigAvatar(
        imageView: ImageView,
        user: String,
        updateCache: Boolean,
        validityGuarantee: Int,
        callback: AvatarCallback?
    ) {
        Logger.log("Get big avatar ignoring")
    }

    override fun startConversation(activity: Activity, imUser: String) {
        // The conversation is opened with null as the third argument.
        application.openConversation(activity, imUser, null)

        Logger.log("Start conversation activity to $imUser started")
    }

    override fun startAudioCall(activity: Activity, number: String, name: String) {
        application.openCallScreen(activity, number)

        Logger.log("Start audio call to $name, $number started")
    }

    override fun startVideoCall(activity: Activity, number: String, name: String) {
        // Uses the same openCallScreen as audio calls; name appears only in the log.
        application.openCallScreen(activity, number)

        Logger.log("Start video call to $name, $number started")
    }

    override suspend fun saveFavoriteContactsAndFetch(
        all: List<Contact>, favorites: List<Contact>
    ): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("saveFavoriteContactsAndFetch(contacts = ${all.size}, favorites = ${favorites.size})")
            // Only the entries of all are prepared; favorites is passed on as given.
            all.forEach {
                it.prepare(context)
            }

            //Fetch only favorite contacts when it is a tablet
            val query = if (DeviceFeatures.isTablet(context)) {
                buildFavoritesQuery()
            } else {
                buildAllContactsQuery()
            }

            // The DAO receives both lists together with the chosen query, and the list it returns
            // is wrapped unchanged.
            val result = contactsDao.saveFavoriteContacts(context, query, all, favorites)

            Logger.log("Result = ${result.size}")

            Result.success(result)
        }

    /**
     * Reads every personal contact using the builder's all-contacts query; getUchatContacts runs
     * the identical query on the same DAO.
     */
    override suspend fun getContacts(ignoreCache: Boolean): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("getContacts()")
            val contacts = contactsDao.query(buildAllContactsQuery())

            Logger.log("Result = ${contacts.size}")

            Result.success(contacts)
        }

    override suspend fun getFavoriteContactsTsgh(ignoreCache: Boolean): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("getFavoriteContactsTsgh()")
            Result.success(contactsDao.query(buildFavoritesQuery()).also {
                Logger.log("Result = ${it.size}")
            })
        }

    /**
     * Returns a bare list, not a Result, so DAO exceptions reach the caller directly.
     */
    override suspend fun getFavoriteImListTsgh(searchKey: String): List<Contact> =
        withContext(ioDispatcher) {
            Logger.log("getFavoriteImListTsgh($searchKey)")
            val result = contactsDao.query(buildFavoritesSearch(searchKey))

            Logger.log("Result = ${result.size}")

            result
        }

    override suspend fun getNumbersOfNativeContact(contactId: String): Result<Map<String, String>> =
        withContext(ioDispatcher) {
            // Phone numbers come from ContactUtils rather than the Room DAOs, keyed by the native
            // contact id.
            Result.success(ContactUtils.getPhoneNumbers(context, contactId))
        }

    override suspend fun getNativeContacts(searchRequest: ContactSearchRequest): Result<Cursor> =
        withContext(ioDispatcher) {
            Logger.log("getNativeContacts(searchKey = ${searchRequest.searchKey}, " + "filters = ${searchRequest.filters.size})")
            val contacts = ContactUtils.queryContacts(context, searchRequest)

            // The cursor is not closed here, so the caller that receives it holds it. A null
            // cursor turns into a failure carrying ErrorInfo instead of an exception.
            if (contacts != null) {
                Result.success(contacts)
            } else {
                Logger.logError(
                    "getNativeContacts($searchRequest) failed. " +
                            "Cursor is null. Contacts permission maybe missing."
                )
                return@withContext Result.failure<Cursor>(ErrorInfo("Failed to fetch native contacts."))
            }
        }

    override suspend fun searchContacts(searchRequest: ContactSearchRequest): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("searchContacts(searchKey = ${searchRequest.searchKey}, " +
                    "filters = ${searchRequest.filters.size}, " +
                    "selectedDepartment = ${searchRequest.selectedDepartment})")
            // If selectedDepartment is -1, this list stays empty and getSearchQuery gets no
            // department ids.
            val departmentIds = ArrayList<Int>()

            //Check department first
            if (searchRequest.selectedDepartment != -1) {
                //Traverse all child departments
                val pending = LinkedList<Int?>()
                pending.add(searchRequest.selectedDepartment)

                // Breadth-first walk over the group tree. For example, department 5 with children
                // 7 and 8, where 7 has child 9, gives departmentIds = [5, 7, 8, 9].
                while (!pending.isEmpty()) {
                    val id = pending.poll()
                    // pending holds nullable ids, so a child group whose id is null makes this !!
                    // throw.
                    departmentIds.add(id!!)
                    contactGroupDao.getChildGroups(id).forEach { pending.add(it.id) }
                }
            }

            // The two-argument getSearchQuery adds the department ids; searchCorporateContacts
            // uses the one-argument form with no departments.
            val contacts = contactsDao.query(getSearchQuery(searchRequest, departmentIds))

            Logger.log("Result = ${contacts.size}")

            Result.success(contacts)
        }

    override suspend fun searchImUsers(query: String): List<Contact> =
        withContext(ioDispatcher) {
            Logger.log("searchImUsers(searchKey = $query)")
            val result = contactsDao.query(buildImUserSearch(query))

            Logger.log("Result = ${result.size}")

            result
        }

    override suspend fun searchImAndSmsUsers(searchKey: String): List<Contact> =
        withContext(ioDispatcher) {
            Logger.log("searchImAndSmsUsers(searchKey = $searchKey)")
            // buildAnyContactSearch is the query for matching both IM and SMS users, as opposed to
            // buildImUserSearch above.
            val result = contactsDao.query(buildAnyContactSearch(searchKey))

            Logger.log("Result = ${result.size}")

            result
        }

    /**
     * runBlocking holds the calling thread until the DAO answers and does not switch to
     * ioDispatcher. A missing row gives a new empty Contact, never null.
     */
    override fun getContactById(id: String): Contact =
        runBlocking {
            Logger.log("getContactById($id)")
            contactsDao.getById(id) ?: Contact()
        }

    /**
     * Both the plain number and the number with code are passed to the DAO. On no match, an empty
     * Contact is returned.
     */
    override fun getContactBySmsNumber(number: String, numberWithCode: String): Contact =
        runBlocking {
            Logger.log("getContactBySmsNumber($number, $numberWithCode)")
            contactsDao.getBySmsNumber(number, numberWithCode) ?: Contact()
        }

    override fun getContactByImUser(imUser: String): Contact =
        runBlocking {
            Logger.log("getContactByImUser($imUser)")
            contactsDao.getByImUser(imUser) ?: Contact()
        }

    override fun getContactByNumber(number: String): Contact =
        runBlocking {
            Logger.log("getContactByNumber($number)")
            contactsDao.getByNumber(number) ?: Contact()
        }

    /**
     * If getById finds no row, the success result carries null rather than becoming a failure. The
     * display name is logged only when a contact was found.
     */
    override suspend fun getContact(id: String, ignoreCache: Boolean): Result<Contact> =
        withContext(ioDispatcher) {
            Logger.log("getContact(id = $id)")
            val contact = contactsDao.getById(id)

            Logger.log("Result = ${contact?.getDisplayName(application)}")

            Result.success(contact)
        }

    /**
     * Same as getContact, but reads from the corporate store.
     */
    override suspend fun getCorporateContact(id: String): Result<Contact> =
        withContext(ioDispatcher) {
            Logger.log("getCorporateContact(id = $id)")
            val contact = corporateDao.getById(id)

            Logger.log("Result = ${contact?.getDisplayName(application)}")

            Result.success(contact)
        }

    override suspend fun getUchatContacts(ignoreCache: Boolean): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("getUchatContacts()")
            val contacts = contactsDao.query(buildAllContactsQuery())

            Logger.log("Result = ${contacts.size}")

            Result.success(contacts)
        }

    override suspend fun getCorporateContacts(ignoreCache: Boolean): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("getCorporateContacts()")
            // The same all-contacts query text runs against the corporate DAO.
            val contacts = corporateDao.query(buildAllContactsQuery())

            Logger.log("Result = ${contacts.size}")

            Result.success(contacts)
        }

    override suspend fun searchCorporateContacts(searchRequest: ContactSearchRequest): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("searchCorporateContacts(searchKey = ${searchRequest.searchKey}, " + "filters = ${searchRequest.filters.size})")
            val result = corporateDao.query(getSearchQuery(searchRequest))

            Logger.log("Result = ${result.size}")

            Result.success(result)
        }

    override suspend fun getFavoriteList(): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("getFavoriteList()")
            val result = contactsDao.query(buildFavoritesQuery())

            Logger.log("Result = ${result.size}")

            Result.success(result)
        }

    /**
     * Prepares and updates the single contact; once update returns, the result is always
     * success(true), and favorites is used only in the log.
     */
    override suspend fun updateFavoriteList(
        contact: Contact, favorites: List<Contact>
    ): Result<Boolean> =
        withContext(ioDispatcher) {
            Logger.log("updateFavoriteList(contact = ${contact.getDisplayName(application)}, " + "favorites = ${favorites.size})")
            contact.prepare(context)
            contactsDao.update(contact)
            Logger.log("${contact.getDisplayName(application)} successfully updated")
            Result.success(true)
        }

    /**
     * Public helper outside the interface; it returns the direct children of one group, the same
     * lookup searchContacts repeats per level.
     */
    suspend fun getChildContactGroups(id: Int): List<ContactGroup> =
        withContext(ioDispatcher) {
            Logger.log("getChildContactGroups($id)")
            contactGroupDao.getChildGroups(id)
        }

    /**
     * There is no withContext here, so saveGroups runs on whatever context the caller uses.
     */
    suspend fun saveContactGroupsForced(contactGroups: List<ContactGroup>): List<ContactGroup> {
        Logger.log("saveContactGroupsForced(contacts = ${contactGroups.size})")
        return contactGroupDao.saveGroups(contactGroups)
    }

    override suspend fun getContactGroups(ignoreCache: Boolean): List<ContactGroup> =
        withContext(ioDispatcher) {
            Logger.log("getContactGroups()")
            // all is read as a DAO property and returns every stored group.
            contactGroupDao.all
        }

    override suspend fun getContactGroupById(localContactGroupId: Int): ContactGroup? =
        withContext(ioDispatcher) {
            contactGroupDao.getById(localContactGroupId)
        }

    suspend fun getAllContacts(): List<Contact> =
        withContext(ioDispatcher) {
            Logger.log("getAllContacts()")
            contactsDao.getAll()
        }

    /**
     * Prepares, then inserts; the same instance that was passed in is returned.
     */
    override suspend fun saveContact(contact: Contact, remoteToo: Boolean): Result<Contact> =
        withContext(ioDispatcher) {
            Logger.log("saveContact(contact = ${contact.getDisplayName(application)})")
            contact.prepare(context)
            contactsDao.insert(contact)
            Logger.log("${contact.getDisplayName(application)} successfully added")
            Result.success(contact)
        }

    override suspend fun saveContactsAndFetch(contacts: List<Contact>): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("saveContactsAndFetch(contacts = ${contacts.size})")
            // The personal and corporate saves share saveAndFetch and differ only in which DAO is
            // passed.
            saveAndFetch(contactsDao, contacts)
        }

    override suspend fun saveCorporateContactsAndFetch(contacts: List<Contact>): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("saveCorporateContactsAndFetch(contacts = ${contacts.size})")
            saveAndFetch(corporateDao, contacts)
        }

    /**
     * Every contact is prepared before replaceAll, so the stored rows hold prepared data. The
     * nested withContext uses the same dispatcher the public callers already switched to. The list
     * returned by replaceAll with the all-contacts query becomes the result.
     */
    private suspend fun saveAndFetch(
        dao: ContactsDao, contacts: List<Contact>
    ): Result<List<Contact>> =
        withContext(ioDispatcher) {
            Logger.log("saveAndFetch(contacts = ${contacts.size})")
            contacts.forEach {
                it.prepare(context)
            }

            val result = dao.replaceAll(buildAllContactsQuery(), contacts)

            Logger.log("Result = ${result.size}")

            Result.success(result)
        }

    /**
     * Same steps as updateFavoriteList: prepare, update, then success(true).
     */
    override suspend fun updateContact(contact: Contact, updateRemote: Boolean): Result<Boolean> =
        withContext(ioDispatcher) {
            Logger.log("updateContact(contact = ${contact.getDisplayName(application)})")
            contact.prepare(context)
            contactsDao.update(contact)
            Logger.log("${contact.getDisplayName(application)} successfully updated")
            Result.success(true)
        }

    override suspend fun deleteContact(contact: Contact, updateRemote: Boolean): Result<Boolean> =
        withContext(ioDispatcher) {
            Logger.log("deleteContact(contact = ${contact.getDisplayName(application)})")
            // Unlike insert and update, deletion does not call prepare first.
            contactsDao.delete(contact)
            Logger.log("${contact.getDisplayName(application)} successfully deleted")
            Result.success(true)
        }
}
