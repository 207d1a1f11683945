/*
 * Decides which contact-list tabs a TabLayout should show, and when a tab is selected, publishes a
 * function that configures a ContactListViewModel for that list. setupTabs must run before
 * onTabSelected, because selection is matched against the tabs setupTabs stores. application must
 * be assigned before setupTabs, since every feature check reads it. The corporate setup reads
 * repository, and every setup attaches listFilter when it is set.
 */
package unnamed

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsanor.contacts.R
import com.google.android.material.tabs.TabLayout

class ContactTabsController : BaseViewModel() {

    lateinit var application: Application

    lateinit var repository: ContactsRepository

    /**
     * Replaced on each setupTabs call, so a tab made earlier or elsewhere no longer matches and
     * onTabSelected logs a warning for it.
     */
    var frsipTab: TabLayout.Tab? = null
    var phoneTab: TabLayout.Tab? = null
    var corporateTab: TabLayout.Tab? = null

    private val searchText = MutableLiveData<String>()
    /**
     * Each value wraps a setup function that an observer applies to the ContactListViewModel it
     * holds.
     */
    val listSetups = MutableLiveData<Event<(ContactListViewModel) -> Unit>>()
    val visibleTabs = MutableLiveData<ArrayList<TabLayout.Tab>>()
    var listFilter: ListFilter? = null

    fun clearSearchText() {
        searchText.value = ""
    }

    fun getSearchText(): MutableLiveData<String> {
        return searchText
    }

    /**
     * Every listed condition must pass. For example, kiosk mode alone hides the corporate tab even
     * when CorporateFeatures is enabled. The infix and does not short-circuit, so all six checks
     * always run.
     */
    private fun isCorporateEnabled(): Boolean {
        return !DeviceFeatures.isKiosk() and
                !DeviceFeatures.isGuest() and
                !DeviceFeatures.isFrsipDisabled(application) and
                !DeviceFeatures.isPhoneDisabled(application) and
                !DeviceFeatures.isCorporateDisabled(application) and
                !DeviceFeatures.isUchatDisabled(application)
    }

    private fun isPhoneListEnabled(): Boolean {
        return !DeviceFeatures.isFrsipDisabled(application) and !DeviceFeatures.isPhoneDisabled(application)
    }

    /**
     * All three tabs are created on every call, but only the enabled ones go into visibleTabs,
     * always in the order frsip, phone, corporate.
     */
    fun setupTabs(tabLayout: TabLayout) {
        frsipTab = tabLayout.newTab().setText(R.string.frsip_contacts)
        phoneTab = tabLayout.newTab().setText(R.string.phone_contacts)
        corporateTab = tabLayout.newTab().setText(R.string.corporate)

        val tabs = ArrayList<TabLayout.Tab>()
        // A local copy of the mutable property is needed so the null check can smart-cast it.
        val frsipTab = frsipTab
        if (frsipTab != null && FrsipFeatures.isEnabled(application)) {
            tabs.add(frsipTab)
        }
        val phoneTab = phoneTab
        if (phoneTab != null && isPhoneListEnabled()) {
            tabs.add(phoneTab)
        }
        val corporateTab = corporateTab
        if (corporateTab != null &&
            CorporateFeatures.isEnabled(application) &&
            isCorporateEnabled()) {
            tabs.add(corporateTab)
        }
        visibleTabs.value = tabs
    }

    fun onTabSelected(activity: Activity, tab: TabLayout.Tab?) {
        when (tab) {
            // A null selection is ignored, with no setup and no warning.
            null -> {}
            frsipTab -> showFrsipList(activity)
            phoneTab -> showPhoneList(activity)
            corporateTab -> showCorporateList(activity)
            else -> Logger.warn("Invalid state of tab")
        }
    }

    private fun showFrsipList(activity: Activity): Boolean {
        listSetups.value = Event(FrsipListSetup())
        return true
    }

    private fun showCorporateList(activity: Activity): Boolean {
        listSetups.value = Event(CorporateListSetup())
        return true
    }

    private fun showPhoneList(activity: Activity): Boolean {
        listSetups.value = Event(PhoneListSetup())
        return true
    }

    /**
     * Does nothing while listFilter is null.
     */
    private fun attachListFilter(listViewModel: ContactListViewModel) {
        listFilter?.let { listViewModel.attachFilter(it) }
    }

    inner class FrsipListSetup: (ContactListViewModel) -> Unit {
        fun configure(listViewModel: ContactListViewModel) {
            attachListFilter(listViewModel)
        }

        override fun invoke(listViewModel: ContactListViewModel) {
            configure(listViewModel)
        }
    }

    inner class CorporateListSetup: (ContactListViewModel) -> Unit {
        fun configure(listViewModel: ContactListViewModel) {
            // The loaders only wrap repository calls in suspend lambdas, and the list view model
            // decides when to run them. The clearCached flag is passed through unchanged.
            listViewModel.setFilterLoader { clearCached ->
                suspend {
                    repository.getCorporateContacts(clearCached)
                }
            }
            listViewModel.setSearchLoader { contactSearch ->
                suspend {
                    repository.searchCorporateContacts(contactSearch)
                }
            }
            listViewModel.setCorporateEnabled(true)
            attachListFilter(listViewModel)
        }

        override fun invoke(listViewModel: ContactListViewModel) {
            configure(listViewModel)
        }
    }

    inner class PhoneListSetup: (ContactListViewModel) -> Unit {
        fun configure(listViewModel: ContactListViewModel) {
            // The phone list only sets this flag and the shared filter, with no loaders of its
            // own.
            listViewModel.setPhoneListOnly(true)
            attachListFilter(listViewModel)
        }

        override fun invoke(listViewModel: ContactListViewModel) {
            configure(listViewModel)
        }
    }

}
