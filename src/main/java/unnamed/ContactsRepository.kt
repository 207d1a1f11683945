/*
 * Serves contacts to the app by combining a remote source and a local source, covering contact
 * lists, searches, edits, favorites, avatars, calls, a name map and contact groups. Every list
 * read goes through loadContacts: when a sync is forced or the matching local store is empty, it
 * fetches remotely, stores the result locally, rebuilds the name map and returns what was stored,
 * and otherwise it reads local data only. Saves, deletes and updates with updateServer set go to
 * the remote source first and are repeated locally only on success. Blocking wrappers built on
 * runBlocking serve non-coroutine callers.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.widget.ImageView
import com.welsanor.contacts.refactor.data.source.local.ContactsCorporateDatabase
import com.welsanor.contacts.refactor.data.source.local.ContactsDatabase
import com.welsanor.frsiplibrary.applications.FrsipApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.util.LinkedList

/**
 * Both sources are typed as ContactsDataSource, but syncNames, getLocalContactGroups,
 * saveContactGroups and getContactGroups cast them to ContactsLocalDataSource and
 * ContactsRemoteDataSource, so those methods throw ClassCastException unless the sources are built
 * the way create builds them.
 */
class ContactsRepository(
    private val application: FrsipApplication,
    private val remoteDataSource: ContactsDataSource,
    private val localDataSource: ContactsDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : BaseContactsDataSource(application), ContactsDataSource {

    companion object {
        /**
         * Cached repository, replaced whenever getInstance receives a different application
         * object; the check is by identity (===), not equals.
         */
        private var instance: ContactsRepository? = null

        /** One repository for the application, made on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(application: FrsipApplication, context: Context): ContactsRepository =
            instance?.takeIf { it.application === application }
                ?: create(application, context).also { instance = it }

        /**
         * Builds a new repository on every call without touching the cached instance. The remote
         * source gets a network client for the address ServerAddresses gives for this context, and
         * the local source gets two databases opened for the same unique profile.
         */
        @JvmStatic
        fun create(application: FrsipApplication, context: Context): ContactsRepository {
            // Initializing remote data source with network client.
            val retrofit = RetrofitFactory.create(
                context,
                ServerAddresses.getAddress(context)
            )
            val remoteDataSource = ContactsRemoteDataSource(application, retrofit)
            // The contacts database and the corporate database are both keyed by
            // AccountSettings.getUniqueProfile, so switching profiles needs a new repository from
            // create.
            val localDataSource = ContactsLocalDataSource(
                application,
                ContactsDatabase.getInstance(
                    context,
                    AccountSettings.getUniqueProfile(context)
                ),
                ContactsCorporateDatabase.getInstance(
                    context,
                    AccountSettings.getUniqueProfile(context)
                ),
                ioDispatcher = Dispatchers.IO
            )
            // Initializing repository with both local and remote deta sources.
            return ContactsRepository(
                application, remoteDataSource, localDataSource, ioDispatcher = Dispatchers.IO
            )
        }
    }

    /**
     * The application object serves as the Context for every feature check
     * (AppUtils.isSupportFavorite, DeviceFeatures.isFavoritesSupported) and for markAsSynced.
     */
    override fun getContext(): Context = application

    /**
     * runBlocking waits for its child coroutines before it returns, so the async block has already
     * finished here: the calling thread blocks for the whole native search and the Deferred comes
     * back already complete.
     */
    fun deferredSearchNativeContacts(
        search: ContactSearchRequest
    ): Deferred<Result<Cursor>> = runBlocking {
        async {
            getNativeContacts(search)
        }
    }

    /**
     * Same pattern as deferredSearchNativeContacts: the caller blocks until the search is done and
     * gets back a completed Deferred; the next three deferred methods work the same way.
     */
    fun deferredSearchImAndSmsUsers(searchKey: String): Deferred<List<Contact>> =
        runBlocking { async { searchImAndSmsUsers(searchKey) } }

    fun deferredSearchImUsers(searchKey: String): Deferred<List<Contact>> =
        runBlocking { async { searchImUsers(searchKey) } }

    fun deferredFavoriteImList(searchKey: String): Deferred<List<Contact>> =
        runBlocking { async { getFavoriteImListTsgh(searchKey) } }

    fun deferredGetNumbersOfNativeContact(id: String): Deferred<Result<Map<String, String>>> =
        runBlocking { async { getNumbersOfNativeContact(id) } }

    /**
     * Blocking entry point for Java callers; await returns at once because the Deferred it waits
     * on has already completed.
     */
    fun getFavoriteImListTsghJava(searchKey: String): List<Contact> =
        runBlocking { deferredFavoriteImList(searchKey).await() }

    fun getNumbersOfNativeContactAsync(id: String): Result<Map<String, String>> =
        runBlocking { deferredGetNumbersOfNativeContact(id).await() }

    /**
     * Calls saveContact with only the contact, so updateServer takes its default value from the
     * ContactsDataSource declaration, and the thread blocks until the save and any favorite
     * handling finish.
     */
    fun saveContactsAsync(contact: Contact): Result<Contact> =
        runBlocking { async { saveContact(contact) }.await() }

    fun searchImAndSmsUsersJava(searchKey: String): List<Contact> =
        runBlocking { deferredSearchImAndSmsUsers(searchKey).await() }

    fun searchImUsersJava(searchKey: String): List<Contact> =
        runBlocking { deferredSearchImUsers(searchKey).await() }

    fun searchNativeContacts(search: ContactSearchRequest): Result<Cursor> =
        runBlocking { deferredSearchNativeContacts(search).await() }

    /**
     * Picks exactly one fetcher: when customLocalContacts is given, localContacts is never
     * invoked; otherwise localContacts runs as the default.
     */
    private suspend fun fetchLocalContacts(
        customLocalContacts: (suspend () -> Result<List<Contact>>)? = null,
        localContacts: suspend () -> Result<List<Contact>>
    ): Result<List<Contact>> {
        Logger.info("Returning local contacts.")
        // If customLocalContacts is set, we will use it. In other case we will use localContacts()
        val localContactsFetcher: suspend () -> Result<List<Contact>> = customLocalContacts ?: {
            Logger.info("Returning default local contacts.")
            localContacts()
        }
        if (customLocalContacts != null) {
            Logger.info("Returning custom query contacts.")
        }
        return localContactsFetcher()
    }

    /**
     * Shared load flow. Each default works on the general contacts store; callers override the
     * steps that differ. Example: getContacts(false) with a non-empty local store skips the remote
     * call and returns local data. getContacts(false) with an empty store fetches remotely, saves,
     * calls syncNames and returns the saved list. If the remote call fails, the local read is
     * returned even when the store is empty.
     */
    private suspend fun loadContacts(
        forceSync: Boolean = false,
        localContacts: suspend () -> Result<List<Contact>> = { localDataSource.getContacts() },
        fetchContacts: suspend () -> Result<List<Contact>>,
        customLocalContacts: (suspend () -> Result<List<Contact>>)? = null,
        saveContacts: suspend (List<Contact>) -> Result<List<Contact>> = { contacts ->
            saveContactsAndFetch(contacts)
        },
        hasLocalContacts: suspend () -> Boolean = { this@ContactsRepository.hasLocalContacts() }
    ): Result<List<Contact>> {
        Logger.info("getContacts()")
        // hasLocalContacts always runs, even when forceSync is true, because it is evaluated
        // before the when decides anything.
        val isLocalContactsEmpty = !hasLocalContacts()
        when {
            forceSync ||
                    isLocalContactsEmpty -> {
                Logger.info("force fetching. isLocalEmpty = $isLocalContactsEmpty")
                val remoteResult = fetchContacts()
                // Any status other than SUCCESS falls through to the local read at the end of the
                // method, without saving and without calling syncNames.
                if (remoteResult.status == Result.Status.SUCCESS) {
                    val saved = remoteResult.data?.let { contacts ->
                        Logger.info("Success. Contacts = ${contacts.size}")
                        saveContacts(contacts)
                    }
                    // The name map is rebuilt only after a successful remote fetch, once the
                    // fetched contacts are stored.
                    syncNames()
                    // saved is null only when the remote data is null; the local store is then
                    // read instead of returning an empty success.
                    return saved ?: fetchLocalContacts(customLocalContacts, localContacts)
                }
            }
        }

        return fetchLocalContacts(customLocalContacts, localContacts)
    }

    /**
     * Exact matches always come from the remote source; nothing is saved locally.
     */
    override suspend fun getExactMatch(id: String): Result<Contact> {
        Logger.info("getExactMatch(id = $id)")
        return remoteDataSource.getExactMatch(id)
    }

    /**
     * isAndroidId true sends the lookup to the remote source, false to the local source; the log
     * line prints the flag under the label forceFetch.
     */
    override suspend fun getContact(id: String, isAndroidId: Boolean): Result<Contact> {
        Logger.info("getContact(id = $id, forceFetch = $isAndroidId)")
        return if (isAndroidId) {
            remoteDataSource.getContact(id)
        } else {
            return localDataSource.getContact(id)
        }
    }

    /**
     * General contact list. The save step depends on favorite support. The Kotlin `or` here is not
     * short-circuiting, so both feature checks run. Without support, contacts are stored as
     * received. With support, the remote favorite list is fetched and stored with them.
     */
    override suspend fun getContacts(forceSync: Boolean): Result<List<Contact>> {
        Logger.info("getContacts(forceFetch = $forceSync))")
        return loadContacts(
            forceSync = forceSync,
            fetchContacts = { remoteDataSource.getContacts(forceSync) },
            saveContacts = { contacts ->
                if (!(AppUtils.isSupportFavorite(getContext()) or DeviceFeatures.isFavoritesSupported(
                        getContext()
                    ))
                ) {
                    // As favorite contacts are not supported, we have to just insert returned
                    // contacts as it is.
                    saveContactsAndFetch(contacts)
                } else {
                    Logger.info("Favorite contacts are supported")
                    // A failed or empty favorites fetch gives null data, so an empty list is
                    // passed on and the contacts are still saved.
                    val favorites = remoteDataSource.getFavoriteList().data ?: listOf()
                    saveFavoriteContactsAndFetch(
                        contacts,
                        favorites
                    )
                }
            }
        )
    }

    /**
     * Uses every loadContacts default except the fetch, so the general local store decides whether
     * a remote fetch happens.
     */
    override suspend fun getUchatContacts(forceSync: Boolean): Result<List<Contact>> {
        Logger.info("getUchatContacts(forceFetch = $forceSync)")
        return loadContacts(
            forceSync = forceSync,
            fetchContacts = { remoteDataSource.getUchatContacts(forceSync) }
        )
    }

    /**
     * All four steps use corporate variants, so only an empty corporate store, or forceSync,
     * triggers a fetch; the remote corporate call itself does not take forceSync.
     */
    override suspend fun getCorporateContacts(forceSync: Boolean): Result<List<Contact>> {
        Logger.info("getCorporateContacts(forceFetch = $forceSync)")
        return loadContacts(
            forceSync = forceSync,
            localContacts = { localDataSource.getCorporateContacts() },
            fetchContacts = { remoteDataSource.getCorporateContacts() },
            saveContacts = { contacts -> saveCorporateContactsAndFetch(contacts) },
            hasLocalContacts = { hasCorporateContacts() }
        )
    }

    /**
     * Always forces a remote sync: tablets refresh the uchat list, other devices the general list.
     */
    suspend fun fetchContactsInBackground(): Result<List<Contact>> {
        Logger.info("fetchContactsInBackground()")
        return when (DeviceFeatures.isTablet()) {
            true -> getUchatContacts(true)
            else -> getContacts(true)
        }
    }

    /**
     * Reads favorites from the local store through customLocalContacts, but hasLocalContacts keeps
     * its default. Whether a remote fetch happens therefore depends on the general contacts store,
     * not on the favorites held locally.
     */
    override suspend fun getFavoriteContactsTsgh(forceSync: Boolean): Result<List<Contact>> {
        Logger.info("getFavoriteContactsTsgh(forceFetch = $forceSync)")
        return loadContacts(
            forceSync = forceSync,
            fetchContacts = { remoteDataSource.getFavoriteContactsTsgh() },
            customLocalContacts = { localDataSource.getFavoriteContactsTsgh() },
            saveContacts = { contacts ->
                val favorites = remoteDataSource.getFavoriteList().data ?: listOf()
                saveFavoriteContactsAndFetch(contacts, favorites)
            }
        )
    }

    /**
     * Returns a raw Cursor from the local source; syncNames closes the one it gets, so other
     * callers must close theirs too.
     */
    override suspend fun getNativeContacts(request: ContactSearchRequest): Result<Cursor> {
        Logger.info("getNativeContacts(searchKey ${request.searchKey}, filters = ${request.filters.size})")
        return localDataSource.getNativeContacts(request)
    }

    override suspend fun getNumbersOfNativeContact(id: String): Result<Map<String, String>> {
        return localDataSource.getNumbersOfNativeContact(id)
    }

    /**
     * Without updateServer, only the local store is written. With it, the remote save comes first,
     * and on success the contact returned by the remote source (not the argument) is written
     * locally. The local write's result is ignored; the remote result is what the caller gets.
     */
    override suspend fun saveContact(
        contact: Contact,
        updateServer: Boolean
    ): Result<Contact> {
        Logger.info("saveContacts(contact = ${contact.getDisplayName(application)}, updateRemote = $updateServer)")
        // Saving in whatever source(local or remote) is specified.
        val result = if (!updateServer) {
            localDataSource.saveContact(contact).apply {
                Logger.info("saveContact() to local done. Result = ${data?.getDisplayName(application)}")
            }
        } else {
            remoteDataSource.saveContact(contact, true).apply {
                if (status == Result.Status.SUCCESS) {
                    data?.let {
                        localDataSource.saveContact(it)
                    }
                }
                Logger.info("saveContact() to remote done. Result = ${data?.getDisplayName(application)}")
            }
        }
        // Favorite handling runs only after a successful save with non-null data. The
        // updateFavoriteList result is ignored, so a favorites failure does not change the save
        // result.
        if (AppUtils.isSupportFavorite(getContext()) or DeviceFeatures.isFavoritesSupported(getContext())) {
            if (result.status == Result.Status.SUCCESS) {
                result.data?.let { contactObj ->
                    // Setting contact as synced
                    Logger.info("contact result not null.")
                    // Only the device-level feature marks the contact as synced; app-level
                    // favorite support alone skips markAsSynced but still updates the favorite
                    // list.
                    if (DeviceFeatures.isFavoritesSupported(getContext())) {
                        contactObj.markAsSynced(getContext(), true)
                    }
                    updateFavoriteList(contactObj)
                }
            }
        }
        return result
    }

    /**
     * Same routing as saveContact: local only, or remote first and then local on remote success.
     * The local delete's outcome is not checked.
     */
    override suspend fun deleteContact(contact: Contact, updateServer: Boolean): Result<Boolean> {
        Logger.info("deleteContact(contact = ${contact.getDisplayName(application)}, updateRemote = $updateServer)")
        val result = if (!updateServer) {
            localDataSource.deleteContact(contact).apply {
                Logger.info("deleteContact() local done. Result = ${data}")
            }
        } else {
            remoteDataSource.deleteContact(contact, updateServer).apply {
                if (status == Result.Status.SUCCESS) {
                    localDataSource.deleteContact(contact)
                }
                Logger.info("deleteContact() remote done. Result = ${data}")
            }
        }
        // When favorites are supported and the delete succeeded with non-null data, the caller
        // gets the result of the no-argument updateFavoriteList instead of the delete result.
        if ((AppUtils.isSupportFavorite(getContext()) or DeviceFeatures.isFavoritesSupported(getContext())) &&
            result.status == Result.Status.SUCCESS
        ) {
            result.data?.let {
                return updateFavoriteList()
            }
        }
        return result
    }

    /**
     * Mirrors deleteContact: the local copy is updated only after a successful remote update, and
     * with favorites supported the favorite-list result replaces the update result.
     */
    override suspend fun updateContact(
        contact: Contact,
        updateServer: Boolean
    ): Result<Boolean> {
        Logger.info("updateContact(contact = ${contact.getDisplayName(application)}, updateRemote = $updateServer)")
        val result = if (!updateServer) {
            localDataSource.updateContact(contact).apply {
                Logger.info("updateContact() local done. Result = ${data}")
            }
        } else {
            remoteDataSource.updateContact(contact, updateServer).apply {
                if (status == Result.Status.SUCCESS) {
                    localDataSource.updateContact(contact)
                }
                Logger.info("updateContact() remote done. Result = ${data}")
            }
        }

        if ((AppUtils.isSupportFavorite(getContext()) or DeviceFeatures.isFavoritesSupported(getContext())) &&
            result.status == Result.Status.SUCCESS
        ) {
            result.data?.let {
                return updateFavoriteList()
            }
        }
        return result
    }

    /**
     * Without favorite support, only the local favorite flag is updated. Otherwise the full
     * favorite list is rebuilt from local data and sent to the remote source. Example: local
     * favorites [A, B] and contact B with isFavorite false gives [A]. The favList argument only
     * appears in the log line.
     */
    override suspend fun updateFavoriteList(
        contact: Contact,
        favList: List<Contact>
    ): Result<Boolean> {
        Logger.info("updateFavoriteList(contact = ${contact.getDisplayName(application)}, favorites = ${favList.size})")
        if (!(AppUtils.isSupportFavorite(getContext()) or
                    DeviceFeatures.isFavoritesSupported(getContext()))
        ) {
            return localDataSource.updateFavoriteList(contact)
        }
        val currentFav = localDataSource.getFavoriteList().data?.toMutableList() ?: mutableListOf()
        val updatedFav = if (contact.isFavorite) {
            currentFav.add(contact)
            currentFav
        } else {
            currentFav.filterNot { it.id == contact.id }.toMutableList()
        }
        // The local store changes only when the remote side reports SUCCESS with data true; in
        // every case the remote result is returned.
        return remoteDataSource.updateFavoriteList(favList = updatedFav).run {
            if (status == Result.Status.SUCCESS && data == true) {
                localDataSource.updateFavoriteList(contact)
            }
            this
        }
    }

    /**
     * Searches, lookups and the has-contacts checks below all read the local source only and never
     * trigger a remote sync.
     */
    override suspend fun searchContacts(request: ContactSearchRequest): Result<List<Contact>> {
        Logger.info("searchContacts(searchKey = ${request.searchKey}, filters = ${request.filters.size})")
        return localDataSource.searchContacts(request)
    }

    override suspend fun searchCorporateContacts(request: ContactSearchRequest): Result<List<Contact>> {
        Logger.info("searchForporateContacts(searchKey = ${request.searchKey}, filters = ${request.filters.size})")
        return localDataSource.searchCorporateContacts(request)
    }

    override suspend fun searchImUsers(searchKey: String): List<Contact> {
        Logger.info("searchImUsers(searchKey = $searchKey)")
        return localDataSource.searchImUsers(searchKey)
    }

    override suspend fun searchImAndSmsUsers(searchKey: String): List<Contact> {
        Logger.info("searchImAndSmsUsers(searchKey = $searchKey)")
        return localDataSource.searchImAndSmsUsers(searchKey)
    }

    override suspend fun getFavoriteImListTsgh(searchKey: String): List<Contact> {
        Logger.info("getFavoriteImListTsgh($searchKey)")
        return localDataSource.getFavoriteImListTsgh(searchKey)
    }

    override fun getContactById(id: String): Contact? {
        Logger.info("getContactById($id)")
        return localDataSource.getContactById(id)
    }

    override suspend fun getCorporateContact(id: String): Result<Contact> {
        Logger.info("getCorporateContact(id = $id)")
        return localDataSource.getCorporateContact(id)
    }

    override fun getContactByImUser(imUser: String): Contact? {
        Logger.info("getContactByImUser($imUser)")
        // An empty imUser returns null without querying the local source.
        return if (imUser.isNotEmpty()) localDataSource.getContactByImUser(imUser) else null
    }

    override fun getContactByNumber(number: String): Contact? {
        Logger.info("getContactByImUser($number)")
        return localDataSource.getContactByNumber(number)
    }

    override fun getContactBySmsNumber(
        number: String,
        numberWithCode: String
    ): Contact? {
        Logger.info("getContactBySmsNumber($number, $numberWithCode)")
        return localDataSource.getContactBySmsNumber(
            number,
            numberWithCode
        )
    }

    override suspend fun hasLocalContacts(): Boolean {
        Logger.info("hasLocalContacts()")
        return localDataSource.hasLocalContacts()
    }

    override suspend fun hasCorporateContacts(): Boolean {
        Logger.info("hasCorporateContacts()")
        return localDataSource.hasCorporateContacts()
    }

    override suspend fun saveContactsAndFetch(contacts: List<Contact>): Result<List<Contact>> {
        Logger.info("saveContactsAndFetch(contacts = ${contacts.size})")
        return localDataSource.saveContactsAndFetch(contacts)
    }

    override suspend fun saveCorporateContactsAndFetch(contacts: List<Contact>): Result<List<Contact>> {
        // Mutates the passed contacts in place before saving them.
        Logger.info("saveCorporateContactsAndFetch(contacts = ${contacts.size})")
        for (contact in contacts) {
            // Contacts without an id get one built from their name and number.
            if (contact.id.isEmpty()) {
                // The parts are joined with no separator, e.g. firstName "Ann", lastName "Lee",
                // officeNumber "100" gives "AnnLee100". Two contacts with the same three values
                // therefore get the same id.
                contact.id = contact.firstName + contact.lastName + contact.officeNumber
            }
        }
        return localDataSource.saveCorporateContactsAndFetch(contacts)
    }

    override suspend fun saveFavoriteContactsAndFetch(
        contacts: List<Contact>,
        favorites: List<Contact>
    ): Result<List<Contact>> {
        Logger.info("saveFavoriteContactsAndFetch(contacts = ${contacts.size}, favorites = ${favorites.size})")
        return localDataSource.saveFavoriteContactsAndFetch(contacts, favorites)
    }

    override suspend fun getFavoriteList(): Result<List<Contact>> {
        Logger.info("getFavoriteList()")
        return localDataSource.getFavoriteList()
    }

    /**
     * Calls are started through the local source, which receives the activity to launch from.
     */
    override fun startVideoCall(activity: Activity, number: String, name: String) {
        Logger.info("Starting video call with $name, $number")
        localDataSource.startVideoCall(activity, number, name)
    }

    override fun startAudioCall(activity: Activity, number: String, name: String) {
        Logger.info("Starting audio call with $name, $number")
        localDataSource.startAudioCall(activity, number, name)
    }

    override fun startConversation(
        activity: Activity,
        imUser: String
    ) {
        Logger.info("Starting conversation with $imUser")
        localDataSource.startConversation(activity, imUser)
    }

    /**
     * Avatars load through the remote source straight into the given ImageView, with
     * placeholderRes shown by default and an optional callback.
     */
    override fun getBigAvatar(
        imageView: ImageView,
        user: String,
        isGroup: Boolean,
        placeholderRes: Int,
        callback: AvatarCallback?
    ) {
        Logger.info("getBigAvatar(user = $user, isGroup = $isGroup)")
        remoteDataSource.getBigAvatar(imageView, user, isGroup, placeholderRes, callback)
    }

    override fun getSmallAvatar(
        imageView: ImageView,
        user: String,
        isGroup: Boolean,
        placeholderRes: Int,
        callback: AvatarCallback?
    ) {
        Logger.info("getSmallAvatar(user = $user, isGroup = $isGroup) with default image")
        remoteDataSource.getSmallAvatar(imageView, user, isGroup, placeholderRes, callback)
    }

    /**
     * Builds a map from user ids and normalized numbers to name details of system and native
     * contacts, and hands it to the application.
     */
    suspend fun syncNames() {
        Logger.info("*** syncNames() : start ***")
        // Reads every stored contact straight from the concrete local source.
        val contacts = (localDataSource as ContactsLocalDataSource).getAllContacts()
        val usersMap = HashMap<String, Map<String, String>>()
        for (contact in contacts) {
            val contactDetails = HashMap<String, String>()
            contactDetails["firstName"] = contact.firstName
            contactDetails["lastName"] = contact.lastName
            contactDetails["contactId"] = "system-${contact.id}"
            contactDetails["id"] = contact.imUser
            // Each system contact is keyed by its imUser and by each non-empty number after
            // normalizing and adding the SMS prefix. A later entry with the same key overwrites an
            // earlier one, so the last contact wins.
            usersMap[contact.imUser] = contactDetails
            if (contact.extension.isNotEmpty()) {
                // The !! throws if addSmsPrefix returns null, which aborts the whole sync before
                // updateUserNames runs.
                usersMap[AppUtils.addSmsPrefix(PhoneUtils.normalize(contact.extension))!!] = contactDetails
            }
            if (contact.mobileNumber.isNotEmpty()) {
                usersMap[AppUtils.addSmsPrefix(PhoneUtils.normalize(contact.mobileNumber))!!] = contactDetails
            }
            if (contact.officeNumber.isNotEmpty()) {
                usersMap[AppUtils.addSmsPrefix(PhoneUtils.normalize(contact.officeNumber))!!] = contactDetails
            }
            if (contact.homeNumber.isNotEmpty()) {
                usersMap[AppUtils.addSmsPrefix(PhoneUtils.normalize(contact.homeNumber))!!] = contactDetails
            }
        }
        // A default ContactSearchRequest is used for the native query. When it yields no cursor,
        // only the system-contact map is published.
        val cursor = getNativeContacts(ContactSearchRequest()).data
        if (cursor == null) {
            application.updateUserNames(usersMap)
            return
        }
        while (cursor.moveToNext()) {
            // When the cursor has no contact_id column, every row is skipped and only system
            // contacts end up in the map.
            val contactIdIndex = cursor.getColumnIndex("contact_id")
            if (contactIdIndex >= 0) {
                val nativeContactId =
                    (if (cursor.isNull(contactIdIndex)) null else cursor.getString(contactIdIndex)) ?: ""
                // Native entries are keyed only by their numbers. Because they are added after
                // system contacts, a native contact with the same normalized number replaces the
                // system entry for that key.
                val contactDetails = HashMap<String, String>()
                val firstNameIndex = cursor.getColumnIndex("data2")
                contactDetails["firstName"] =
                    (if (cursor.isNull(firstNameIndex)) null else cursor.getString(firstNameIndex)) ?: ""
                val lastNameIndex = cursor.getColumnIndex("data3")
                contactDetails["lastName"] =
                    (if (cursor.isNull(lastNameIndex)) null else cursor.getString(lastNameIndex)) ?: ""
                contactDetails["contactId"] = "native-$nativeContactId"
                // Runs one extra local query per native row to get that contact's numbers; rows
                // with no numbers add nothing to the map.
                getNumbersOfNativeContact(nativeContactId).data?.values?.forEach { number ->
                    usersMap[AppUtils.addSmsPrefix(PhoneUtils.normalize(number))!!] = contactDetails
                }
            }
        }
        // The cursor is closed only on normal completion; an exception inside the loop skips
        // close.
        cursor.close()
        application.updateUserNames(usersMap)
    }

    override suspend fun getContactGroup(groupId: Int): ContactGroup? {
        return localDataSource.getContactGroup(groupId)
    }

    /**
     * Returns the stored child groups of parentId; top-level groups have parentId -1, as set by
     * parseContactGroups.
     */
    suspend fun getLocalContactGroups(parentId: Int): List<ContactGroup>? {
        return (localDataSource as ContactsLocalDataSource).getChildContactGroups(parentId)
    }

    /**
     * Forced: fetch from the remote source, flatten, store, and return what the local store
     * returns. Remote failure falls back to stored groups. Not forced: stored groups only.
     */
    override suspend fun getContactGroups(forceSync: Boolean): List<ContactGroup>? {
        Logger.info("getContactGroups(forceFetch = $forceSync))")
        return when (forceSync) {
            true -> {
                val fetchContactGroupsResult =
                    (remoteDataSource as ContactsRemoteDataSource).fetchContactGroups()
                when (fetchContactGroupsResult.status) {
                    Result.Status.SUCCESS -> {
                        // A SUCCESS status with null data throws here because of the !!.
                        saveContactGroups(parseContactGroups(fetchContactGroupsResult.data!!))
                    }

                    else -> {
                        Logger.error("Fetching Contact Groups from Remote Source failed")
                        localDataSource.getContactGroups()
                    }
                }
            }

            false ->
                localDataSource.getContactGroups()
        }
    }


    suspend fun saveContactGroups(contactGroups: List<ContactGroup>): List<ContactGroup> {
        Logger.info("saveContactGroups(contacts = ${contactGroups.size})")
        // Saves through the forced variant of the local group save and returns the list it
        // produces.
        return (localDataSource as ContactsLocalDataSource).saveContactGroupsForced(contactGroups)
    }

    /**
     * Flattens the group tree breadth-first, using a synthetic root with id -1 so that top-level
     * groups get parentId -1. Example: [A(id 1, children [C(id 3)]), B(id 2)] gives A(parent -1),
     * B(parent -1), C(parent 1), in that order.
     */
    fun parseContactGroups(contactsGroupsFromResponse: List<ContactGroupItem>): List<ContactGroup> {
        Logger.info("parseContactGroups(contactsGroupsFromResponse = ${contactsGroupsFromResponse.size}))")
        val rootContactGroup = ContactGroupItem(
            id = -1,
            name = "",
            code = "",
            children = contactsGroupsFromResponse
        )
        val pending = LinkedList<ContactGroupItem>()
        val contactGroups = arrayListOf<ContactGroup>()
        pending.add(rootContactGroup)
        while (pending.isNotEmpty()) {
            // poll cannot return null here because the loop only runs while the queue is
            // non-empty.
            val parent = pending.poll()!!
            for (child in parent.children) {
                contactGroups.add(
                    ContactGroup(
                        id = child.id, name = child.name, code = child.code, parentId = parent.id
                    )
                )
                // Each child is queued after being recorded, so its own children are flattened
                // with its id as their parentId.
                pending.add(child)
            }
        }
        return contactGroups
    }
}
