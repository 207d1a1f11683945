/*
 * Loads one contacts list and publishes it through contacts, choosing its source again on every
 * refreshList. The owning screen configures it first through the setters (loaders, modes, chooser,
 * filter), then sets a request or refreshes; setSearchRequest both stores the request and reloads.
 * The attached ListFilter thins each loaded list before it is published. openContact and
 * addContact then route by the same modes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsanor.contacts.refactor.edit.ContactEditorActivity
import com.welsanor.contacts.refactor.view.ContactViewActivity
import kotlinx.coroutines.launch

typealias ListViewModel = ContactListViewModel

/** Told which contact was picked, when the list is used to choose one. */
interface ContactChooserListener {
    fun onContactChosen(contact: Contact)
}

/** Keeps only the contacts it accepts in a list. */
interface ListFilter {
    fun accept(contact: Contact): Boolean
}

/**
 * One contacts list: the app's contacts unless the tab sets other loaders, or the phone's
 * contacts in phone mode. A search with a key goes to the search loader.
 */
class ContactListViewModel(private val repository: ContactsRepository) : BaseViewModel(repository) {
    /**
     * A loader maps the refresh flag to a suspend call, so a tab can swap in its own source;
     * refreshList always passes false.
     */
    private var contactsLoader: (Boolean) -> suspend () -> Result<List<Contact>> = { refresh -> { repository.getContacts(refresh) } }
    private var searchLoader: (ContactSearchRequest) -> suspend () -> Result<List<Contact>> = { search -> { repository.searchContacts(search) } }
    private var corporateMode = false
    private var phoneMode = false
    private var chooser: ContactChooserListener? = null
    private var filter: ListFilter? = null
    /**
     * The default request has an empty key and department -1, so the first refresh outside phone
     * mode goes to contactsLoader.
     */
    private var request = ContactSearchRequest()
    /**
     * Kept so openContact can move to the clicked row; the phone list is built from this cursor in
     * the same row order.
     */
    private var phoneCursor: Cursor? = null

    val contacts = MutableLiveData<List<Contact>>()
    val searchQueryLiveData = MutableLiveData<String>()

    fun setContactsLoader(loader: (Boolean) -> suspend () -> Result<List<Contact>>) {
        contactsLoader = loader
    }

    fun setFilterLoader(loader: (Boolean) -> suspend () -> Result<List<Contact>>) = setContactsLoader(loader)

    fun setSearchLoader(loader: (ContactSearchRequest) -> suspend () -> Result<List<Contact>>) {
        searchLoader = loader
    }

    fun setCorporateMode(corporate: Boolean) {
        corporateMode = corporate
    }

    fun setCorporateEnabled(corporate: Boolean) = setCorporateMode(corporate)

    fun setPhoneContactsMode(phone: Boolean) {
        phoneMode = phone
    }

    fun setPhoneListOnly(phone: Boolean) = setPhoneContactsMode(phone)

    fun setContactChooserListener(listener: ContactChooserListener) {
        chooser = listener
    }

    fun attachFilter(listFilter: ListFilter) {
        filter = listFilter
    }

    fun setSearchRequest(search: ContactSearchRequest) {
        request = search
        refreshList()
    }

    fun refreshList() {
        viewModelScope.launch {
            val result = when {
                // The cursor is stored before its rows are read, and a failed or null cursor
                // yields an empty list that is still reported as success.
                phoneMode -> repository.getNativeContacts(request).let { native ->
                    phoneCursor = native.data
                    Result.success(native.data?.let { phoneRows(it) } ?: emptyList())
                }
                // Either condition alone picks the search loader: an empty key with department 7
                // still searches.
                request.searchKey.isNotEmpty() || request.selectedDepartment != -1 -> searchLoader(request)()
                else -> contactsLoader(false)()
            }
            handleResult(result) { loaded ->
                contacts.value = loaded.data.orEmpty().filter { filter?.accept(it) ?: true }
            }
        }
    }

    private fun phoneRows(cursor: Cursor): List<Contact> {
        val rows = ArrayList<Contact>()
        // Rewinding to -1 makes the loop start at the first row even if the cursor was read
        // before.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            rows.add(Contact().apply {
                id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID))
                // Only the contact id and display name are read; the whole display name goes into
                // firstName, and a null name becomes empty.
                firstName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME)) ?: ""
            })
        }
        return rows
    }

    /** A picked contact goes to the chooser, else the phone's contact screen or the contact's own. */
    fun openContact(context: Context, position: Int) {
        // Returns with nothing done when no list has been published yet.
        val contact = contacts.value?.get(position) ?: return
        val cursor = phoneCursor
        when {
            // a phone contact's row holds no number: the chooser gets the contact's first one
            chooser != null && phoneMode -> viewModelScope.launch {
                // The first value in the map's own iteration order is taken; no numbers, or a
                // failed lookup, gives an empty string.
                contact.phoneNumber = repository.getNumbersOfNativeContact(contact.id).data?.values?.firstOrNull().orEmpty()
                chooser?.onContactChosen(contact)
            }
            chooser != null -> chooser?.onContactChosen(contact)
            // If moveToPosition returns false, this case falls through to the app's contact
            // screen.
            phoneMode && cursor != null && cursor.moveToPosition(position) -> ContactUtils.openContactDetails(context, cursor)
            else -> ContactViewActivity.start(context, contact, isAddressBook = corporateMode)
        }
    }

    fun addContact(context: Context) {
        if (phoneMode) {
            ContactUtils.openInsertContactActivity(context)
        } else {
            context.startActivity(Intent(context, ContactEditorActivity::class.java))
        }
    }
}
