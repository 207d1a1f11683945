/*
 * Runs a contacts screen: it builds the tab set from feature and flavor checks, reconfigures the
 * list for the chosen tab, and turns search text, column filters and a chosen department into
 * search requests. All screen state goes out through LiveData. Selecting a tab posts an Event
 * wrapping a lambda, which the receiver runs against its ContactListViewModel to install loaders
 * and modes. Text, column and department changes all end in searchContacts, which joins searchKey,
 * selectedColumns and the department's filterId into one ContactSearchRequest. While the list is
 * shown, each search also looks up an exact match and posts a detail or not-found event.
 */
package unnamed

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsanor.contacts.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashSet

/**
 * The repository is a public property so the loader lambdas built in the setup methods can reach
 * it when the list view model invokes them.
 */
class ContactsViewModel(val contactsRepository: ContactsRepository) : BaseViewModel(contactsRepository) {
    private val searchLiveData = MutableLiveData<ContactSearchRequest>()
    private val loadingState = MutableLiveData<Boolean>()
    private val emptyState = MutableLiveData<Int>()
    private val emptyVisibility = MutableLiveData<Int>()
    private val tabsLiveData = MutableLiveData<ArrayList<TabLayout.Tab>>()
    private val listSetupLiveData = MutableLiveData<Event<(ContactListViewModel) -> Unit>>()
    private val phoneVisibility = MutableLiveData<Int>()
    private val exactMatchVisibility = MutableLiveData<Int>()
    private val columnFiltersLiveData = MutableLiveData<Event<Map<ContactColumns.Category, List<ContactColumns.Column>>>>()
    private val contactGroupsLiveData = MutableLiveData<List<ContactGroup>>()
    private val departmentsListLiveData = MutableLiveData<List<ContactGroup>>()
    /**
     * A set, so adding a column twice keeps one entry; every tab setup empties it before showing
     * that tab's filters.
     */
    private val selectedColumns = HashSet<ContactColumns.Column>()
    /**
     * Last text given to searchContacts, reused by column changes, department changes and the
     * exact-match lookup; empty means no text search.
     */
    private var searchKey = ""
    private val selectedDepartment = MutableLiveData<ContactGroup?>()
    private val noResultsLiveData = MutableLiveData<Event<Boolean>>()
    private val listVisibility = MutableLiveData<Int>()
    /**
     * Gates the exact-match lookup in searchContacts; changed only through setListShown.
     */
    private var listShown = false
    private var selectedContact: Contact? = null
    private val contactDetailLiveData = MutableLiveData<Event<Contact>>()
    private val contactNotFoundLiveData = MutableLiveData<Event<Boolean>>()
    private val contactFilterLiveData = MutableLiveData<Event<Contact>>()

    private var contactsTab: TabLayout.Tab? = null
    private var phoneTab: TabLayout.Tab? = null
    private var corporateTab: TabLayout.Tab? = null
    private var contactChooserListener: ContactChooserListener? = null
    /**
     * Set once a chooser listener is given and never reset here; while true, the contacts tab
     * hides the phone view.
     */
    private var chooserActive = false
    private var clearIconVisibility = View.GONE

    /**
     * These four flags start non-null so the toggle methods at the end can use !! on their values.
     */
    private val searchEnabled = MutableLiveData(false)
    private val filterEnabled = MutableLiveData(false)
    private val subDepartmentsShown = MutableLiveData(true)
    private val groupTreeEnabled = MutableLiveData(false)

    fun searchContacts(searchKey: String) {
        this.searchKey = searchKey
        // postValue rather than a direct set, because searchWatcher calls this from an IO
        // coroutine. With no department the filter id is -1, e.g. key "ann" gives
        // ContactSearchRequest("ann", columns, -1).
        searchLiveData.postValue(ContactSearchRequest(searchKey, selectedColumns, selectedDepartment.value?.filterId ?: -1))

        if (listShown) {
            fetchExactMatch()
        }
    }

    fun canShowCorporateTab(): Boolean {
        // Uses the non-short-circuit and, so all six checks run; the tab is allowed only when
        // every one of them is false.
        return !Flavors.isLocalOnly() and
                !Flavors.isCorporateTabDisabled() and
                !Flavors.isContactTabsRestricted(context) and
                !Flavors.isContactTabsLimited(context) and
                !Flavors.isCorporateRestricted(context) and
                !Flavors.isCorporateLimited(context)
    }

    fun canShowPhoneTab(): Boolean {
        return !Flavors.isContactTabsRestricted(context) and !Flavors.isContactTabsLimited(context)
    }

    fun setupTabs(tabs: TabLayout) {
        contactsTab = tabs.newTab().setText(R.string.frsip_contacts)
        phoneTab = tabs.newTab().setText(R.string.phone_contacts)
        corporateTab = tabs.newTab().setText(R.string.corporate)

        val tabsToShow = ArrayList<TabLayout.Tab>()
        // Tabs are added in the order contacts, phone, corporate, each only if its check passes,
        // so the list can be empty.
        contactsTab?.takeIf { ContactsFeatures.isContactsTabEnabled(context) }?.let { tabsToShow.add(it) }
        phoneTab?.takeIf { canShowPhoneTab() }?.let { tabsToShow.add(it) }
        corporateTab?.takeIf { CorporateDirectory.isEnabled(context) && canShowCorporateTab() }?.let { tabsToShow.add(it) }

        tabsLiveData.value = tabsToShow
    }

    fun onTabSelected(activity: Activity, tab: TabLayout.Tab?) {
        tab?.let {
            // Matches by equality against the tabs made in the latest setupTabs call; any other
            // tab, such as one from an earlier call, only logs an error.
            when (it) {
                contactsTab -> setupContactList(activity)
                phoneTab -> setupPhoneContacts(activity)
                corporateTab -> setupCorporateList(activity)
                else -> Logger.e("Invalid state of tab")
            }
        }
    }

    fun removeColumn(column: ContactColumns.Column) {
        selectedColumns.remove(column)

        // Re-runs the search only when there is search text, so toggling a column with an empty
        // field posts no request.
        if (searchKey.isNotEmpty())
            searchContacts(searchKey)
    }

    fun clearSearchText(searchField: EditText) {
        // Detaching the watcher first keeps setText("") from starting a debounced search; it is
        // attached again right after.
        searchField.removeTextChangedListener(searchWatcher)
        searchField.setText("")
        addSearchWatcher(searchField)
        emptyState.value = View.GONE
    }

    fun setSelectedDepartment(item: ContactGroup?) {
        val state = emptyState.value
        // Hidden only when no department is chosen and the empty state is already gone; a chosen
        // department always makes it visible.
        if (item == null && state == View.GONE) {
            emptyVisibility.value = View.GONE
        } else {
            emptyVisibility.value = View.VISIBLE
        }

        selectedDepartment.value = item

        // Re-runs the current text with the new department's filterId, or -1 when cleared.
        searchContacts(searchKey)
    }

    fun setContactChooserListener(listener: ContactChooserListener) {
        contactChooserListener = listener
        chooserActive = true
    }

    private fun applyContactChooser(viewModel: ContactListViewModel) {
        contactChooserListener?.let { viewModel.setContactChooserListener(it) }
    }

    fun setupContactList(activity: Activity): Boolean {
        val phoneContactsEnabled = ContactsFeatures.isPhoneContactsEnabled(context)
        // E.g. phone contacts enabled, not local-only and no chooser gives VISIBLE; any one
        // failing gives GONE.
        phoneVisibility.value = if (phoneContactsEnabled && !Flavors.isLocalOnly() && !chooserActive) View.VISIBLE else View.GONE
        exactMatchVisibility.value = if (Flavors.isLocalOnly()) View.VISIBLE else View.GONE
        groupTreeEnabled.value = AppUtils.isPhonebookGroupHierarchySupported(context) && !Flavors.isGroupHierarchyDisabled()

        // The lambda does not run here; the observer runs it with its list view model, and it
        // first clears columns left from the previous tab.
        listSetupLiveData.value = Event<(ContactListViewModel) -> Unit> { listViewModel ->
            clearAllColumns()
            // Local-only is tested before group-only, so a flavor matching both takes the local
            // branch.
            when {
                Flavors.isLocalOnly() -> {
                    // Hides the list when the lambda runs, so searches in this mode skip the
                    // exact-match lookup until setListShown(true).
                    setListShown(false)
                    showColumnFilters(activity, ContactColumns.localColumns())
                    // The loader returns a function; the repository call happens only when the
                    // list view model invokes that inner function.
                    listViewModel.setContactsLoader { refresh -> { contactsRepository.getContacts(refresh) } }
                    listViewModel.setSearchLoader { search -> { contactsRepository.searchContacts(search) } }
                }
                // This branch sets a contacts loader but no search loader.
                Flavors.isGroupContactsOnly(contactsRepository.context) -> {
                    showColumnFilters(activity, ContactColumns.groupColumns())
                    listViewModel.setContactsLoader { refresh -> { contactsRepository.getUchatContacts(refresh) } }
                }
                else -> {
                    showColumnFilters(activity, ContactColumns.defaultColumns())
                    // The default branch installs no loaders here; it only loads the department
                    // groups.
                    showDepartmentsFilters()
                }
            }

            applyContactChooser(listViewModel)
        }
        return true
    }

    fun setupCorporateList(activity: Activity): Boolean {
        phoneVisibility.value = View.GONE
        exactMatchVisibility.value = View.GONE
        groupTreeEnabled.value = false

        listSetupLiveData.value = Event<(ContactListViewModel) -> Unit> { listViewModel ->
            clearAllColumns()
            showColumnFilters(activity, ContactColumns.corporateColumns())

            listViewModel.setContactsLoader { refresh -> { contactsRepository.getCorporateContacts(refresh) } }
            listViewModel.setSearchLoader { search -> { contactsRepository.searchCorporateContacts(search) } }

            listViewModel.setCorporateMode(true)
            applyContactChooser(listViewModel)
        }
        return true
    }

    fun setupPhoneContacts(activity: Activity): Boolean {
        phoneVisibility.value = View.VISIBLE
        exactMatchVisibility.value = View.GONE
        groupTreeEnabled.value = false

        listSetupLiveData.value = Event<(ContactListViewModel) -> Unit> { listViewModel ->
            clearAllColumns()
            showColumnFilters(activity, ContactColumns.phoneColumns())
            listViewModel.setPhoneContactsMode(true)

            applyContactChooser(listViewModel)
        }
        return true
    }

    // Runs the search only once the user has stopped typing for a moment
    private val searchWatcher = object : TextWatcher {
        // Parented to the viewModelScope job, so clearing the view model cancels pending searches;
        // the supervisor keeps one failed search from cancelling the scope.
        private val job = SupervisorJob(viewModelScope.coroutineContext[Job])
        private val scope = CoroutineScope(Dispatchers.IO + job)

        // Waits 200 ms before searching. Typing "a" then "an" within that time cancels the first
        // job during its delay, so only "an" is searched.
        private fun searchAfterTyping(searchKey: String) = scope.launch {
            Logger.d("Waiting for user to stop typing")
            delay(200)
            // Skips the search if cancellation arrived after the delay finished.
            if (isActive) {
                Logger.d("Searching '$searchKey' in contacts now")
                searchContacts(searchKey)
                emptyState.postValue(if (searchKey.isEmpty()) View.GONE else View.VISIBLE)
            }
        }

        override fun afterTextChanged(editable: Editable?) {
            searchAfterTyping(editable.toString())
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // onTextChanged fires before afterTextChanged, so the pending search for the old text
            // is cancelled before the new one is launched.
            scope.coroutineContext.cancelChildren()
        }
    }

    private fun showColumnFilters(activity: Activity, columns: Map<ContactColumns.Category, List<ContactColumns.Column>>?) {
        Logger.d("xhdpi = ${context.resources.getBoolean(R.bool.isXhdpi)}, xxhdpi = ${context.resources.getBoolean(R.bool.isXxhdpi)}")

        // A non-empty map is posted as column filters; the check below posts a no-results event
        // for a null map (null != false) or an empty one.
        columns?.let {
            if (it.isNotEmpty()) {
                columnFiltersLiveData.value = Event(columns)
            }
        }

        if (columns?.isEmpty() != false) {
            noResultsLiveData.value = Event(true)
        }
    }

    fun updateEmptyState(size: Int) {
        // Zero results always show the empty view; otherwise it shows only while a department is
        // chosen.
        emptyVisibility.value = when {
            size == 0 -> View.VISIBLE
            selectedDepartment.value == null -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setListShown(shown: Boolean) {
        listShown = shown
        listVisibility.value = if (shown) View.VISIBLE else View.GONE

        // Showing the list immediately looks up an exact match for the current searchKey.
        if (listShown) {
            fetchExactMatch()
        }
    }

    fun addColumn(column: ContactColumns.Column) {
        selectedColumns.add(column)
        if (searchKey.isNotEmpty())
            searchContacts(searchKey)
    }

    fun resetSearchField(searchField: EditText) {
        // Clearing the department searches once with the old text, then clearSearch searches again
        // with empty text.
        setSelectedDepartment(null)
        clearSearch(searchField)
    }

    fun clearSearch(searchField: EditText) {
        clearSearchText(searchField)
        // Clearing the field fires no watcher search, so the empty-key request is posted here.
        searchContacts("")
    }

    fun setClearIconVisibility(visibility: Int) {
        clearIconVisibility = visibility
    }

    fun resetSearchFlags() {
        searchEnabled.value = false
        filterEnabled.value = false
    }

    fun addSearchWatcher(searchField: EditText) {
        searchField.addTextChangedListener(searchWatcher)
    }

    /**
     * Success with null data leaves selectedContact as it was and posts nothing; any other status
     * clears it and posts not-found.
     */
    fun fetchExactMatch() {
        viewModelScope.launch {
            val result = contactsRepository.getExactMatch(searchKey)
            handleResult(result) {
                if (it.status == Result.Status.SUCCESS) {
                    it.data?.let { contact ->
                        selectedContact = contact
                        contactDetailLiveData.value = Event(contact)
                    }
                } else {
                    selectedContact = null
                    contactNotFoundLiveData.value = Event(true)
                }
            }
        }
    }

    fun selectDepartmentById(id: Int) {
        viewModelScope.launch {
            // -1 means no department, matching the -1 used as the missing filter id.
            if (id == -1) {
                setSelectedDepartment(null)
            } else {
                setSelectedDepartment(contactsRepository.getContactGroup(id))
            }
        }
    }

    fun refreshSelectedDepartment() {
        // Reloads the chosen department by id so its object reflects the repository again; with
        // none chosen it clears the selection.
        selectDepartmentById(selectedDepartment.value?.id ?: -1)
    }

    fun clearDepartmentSelection() {
        selectDepartmentById(-1)
    }

    private fun clearAllColumns() {
        selectedColumns.clear()
    }

    fun showDepartmentsFilters(type: Int = -1) {
        viewModelScope.launch {
            // A given type fills departmentsList from local groups; the default -1 first waits for
            // a forced sync, then fills contactGroups.
            if (type != -1) {
                departmentsListLiveData.value = contactsRepository.getLocalContactGroups(type)
            } else {
                // The top level is shown after the group tree is synced from the server.
                contactsRepository.getContactGroups(forceSync = true)
                contactGroupsLiveData.value = contactsRepository.getLocalContactGroups(type)
            }
        }
    }

    /**
     * Some getters return MutableLiveData, so callers can also write those streams; the rest are
     * read-only LiveData.
     */
    val contactNotFound: MutableLiveData<Event<Boolean>> get() = contactNotFoundLiveData
    val listVisibilityLiveData: MutableLiveData<Int> get() = listVisibility
    val exactMatchVisibilityLiveData: MutableLiveData<Int> get() = exactMatchVisibility
    val columnFilters: MutableLiveData<Event<Map<ContactColumns.Category, List<ContactColumns.Column>>>> get() = columnFiltersLiveData
    val noResults: MutableLiveData<Event<Boolean>> get() = noResultsLiveData
    val emptyStateLiveData: LiveData<Int> get() = emptyState
    val loading: MutableLiveData<Boolean> get() = loadingState
    val searchRequest: MutableLiveData<ContactSearchRequest> get() = searchLiveData
    val selectedDepartmentLiveData: LiveData<ContactGroup?> get() = selectedDepartment
    val departmentsList: LiveData<List<ContactGroup>> get() = departmentsListLiveData
    val tabs: MutableLiveData<ArrayList<TabLayout.Tab>> get() = tabsLiveData
    val listSetup: MutableLiveData<Event<(ContactListViewModel) -> Unit>> get() = listSetupLiveData
    val searchState: LiveData<Boolean> get() = searchEnabled
    val filterState: LiveData<Boolean> get() = filterEnabled
    val contactFilter: MutableLiveData<Event<Contact>> get() = contactFilterLiveData
    val subDepartmentsState: LiveData<Boolean> get() = subDepartmentsShown
    val groupTreeState: LiveData<Boolean> get() = groupTreeEnabled
    val phoneVisibilityLiveData: MutableLiveData<Int> get() = phoneVisibility
    val emptyVisibilityLiveData: LiveData<Int> get() = emptyVisibility
    val contactGroups: LiveData<List<ContactGroup>> get() = contactGroupsLiveData
    val contactDetail: MutableLiveData<Event<Contact>> get() = contactDetailLiveData

    fun toggleSearchEnabled() {
        // The !! relies on the non-null initial value given at declaration.
        searchEnabled.value = searchEnabled.value!!.not()
    }

    fun toggleSubDepartmentsShown() {
        subDepartmentsShown.value = subDepartmentsShown.value!!.not()
    }

    fun toggleFilterEnabled() {
        filterEnabled.value = filterEnabled.value!!.not()
    }
}
