package com.welsanor.messaging.v2.create.conversation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import com.welsanor.frsiplibrary.applications.FrsipApplication
import org.jivesoftware.smack.XMPPConnection
import unnamed.ChatId
import unnamed.Contact
import unnamed.ContactLookup
import unnamed.ContactTabsController
import unnamed.SelectedContact
import unnamed.ServerRequest
import unnamed.User
import unnamed.XmppManager

/**
 * The contacts chosen for a new conversation or for a group's new participants, the contact tabs
 * to choose them from, and the state the screen shows.
 */
open class ContactSelectionViewModel(application: Application) : AndroidViewModel(application), ServerRequest.Callback {
    val xmppConnection: XMPPConnection?
        get() = XmppManager.get(getApplication()).connection

    /** The chosen contacts (for a group, the user joins them when it is created). */
    val participants = MutableLiveData<List<Contact>>(emptyList())
    val loading = MutableLiveData(false)
    /** The contacts of the selected tab. */
    val contacts = MutableLiveData<List<Contact>>(emptyList())
    var type = 0
    var groupName = ""
        private set
    var group: ChatId? = null
        private set
    var currentParticipants: List<User> = emptyList()
        private set
    /** The chips' contacts; the screen reads them as an ArrayList. */
    private val selectedContacts = MutableLiveData<List<SelectedContact>>(ArrayList())
    private val errorMessage = MutableLiveData<String?>()
    private val tabs = ContactTabsController().also { it.application = application }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun getSelectedContacts(): LiveData<List<SelectedContact>> = selectedContacts

    fun getErrorMessage(): LiveData<String?> = errorMessage

    fun setGroupName(name: String) {
        groupName = name
    }

    fun setGroup(group: ChatId) {
        this.group = group
    }

    fun setParticipants(users: ArrayList<User>) {
        currentParticipants = users
    }

    /** Chooses these users, as contacts of theirs. */
    fun setSelectedUsers(users: ArrayList<User>) {
        for (user in users) {
            addContact(Contact().apply { imUser = user.name; extension = user.name; firstName = user.displayName })
        }
    }

    fun setupContactTabs(tabLayout: TabLayout) {
        tabs.setupTabs(tabLayout)
    }

    fun getContactTabs(): LiveData<ArrayList<TabLayout.Tab>> = tabs.visibleTabs

    /** The app's contacts tab lists the contacts from the server (or their local copy). */
    fun onContactTabSelected(tab: TabLayout.Tab?) {
        if (tab != null && tab == tabs.frsipTab) {
            ContactLookup.fetchContacts(getApplication<FrsipApplication>(), object : ContactLookup.ContactsCallback {
                override fun onSuccess(contacts: List<Contact>) {
                    this@ContactSelectionViewModel.contacts.postValue(contacts)
                }

                override fun onFailure(errorMessage: String) {
                    this@ContactSelectionViewModel.errorMessage.postValue(errorMessage)
                }
            })
        } else {
            contacts.value = emptyList()
        }
    }

    /** Chooses a contact; choosing one already chosen changes nothing. */
    fun addContact(contact: Contact) {
        val chosen = participants.value.orEmpty()
        if (chosen.any { it.getJid(getApplication()) == contact.getJid(getApplication()) }) return
        participants.value = chosen + contact
        selectedContacts.value = ArrayList(selectedContacts.value.orEmpty() + SelectedContact(getApplication(), contact, false))
    }

    fun removeContact(contact: SelectedContact) {
        participants.value = participants.value.orEmpty() - contact.contact
        selectedContacts.value = ArrayList(selectedContacts.value.orEmpty() - contact)
    }
}
