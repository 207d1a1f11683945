/*
 * Fills a transfer screen's tab with the app's own contacts and, on a row click, hands the chosen
 * contact's numbers to the picker listener. start loads the list in the view's lifecycle scope and
 * keeps it, so the positions onRowClicked receives index the same list the rows were drawn from.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.welsanor.contacts.R
import com.welsanor.contacts.picker.ContactPicker
import com.welsanor.frsiplibrary.applications.FrsipApplication
import kotlinx.coroutines.launch

/**
 * The transfer screen's tab of the app's own contacts; a row offers the contact's numbers.
 */
class ContactsTabPresenter(
    private val context: Context,
    private val view: TransferTabFragment,
    private val listener: ContactPicker.ContactPickerListener
) : TransferTabFragment.Presenter {
    private var contacts: List<Contact> = emptyList()

    init {
        // The presenter registers itself when created, so the view can call start and onRowClicked
        // without further wiring.
        view.setPresenter(this)
    }

    override fun start() {
        val app = context.applicationContext as FrsipApplication
        view.lifecycleScope.launch {
            contacts = ContactsRepository.getInstance(app, app).getContacts().data.orEmpty()
            view.showRows(contacts.map { it.getDisplayName(context) })
        }
    }

    override fun onRowClicked(position: Int) {
        val contact = contacts[position]
        val numbers = LinkedHashMap<String, String>()
        // Empty numbers are dropped. Each number is a map key, so it appears once, and the map
        // keeps this list's order, with the extension first under an empty label.
        listOf(contact.extension to "", contact.officeNumber to context.getString(R.string.contact_view_work_number),
            contact.mobileNumber to context.getString(R.string.contact_view_mobile_number),
            contact.homeNumber to context.getString(R.string.contact_view_phone_number),
            contact.phoneNumber to context.getString(R.string.contact_view_phone_number),
            contact.otherNumber to context.getString(R.string.contact_view_other_number))
            .filter { it.first.isNotEmpty() && !numbers.containsKey(it.first) }.forEach { numbers[it.first] = it.second }
        // A contact with no numbers at all opens nothing.
        if (numbers.isNotEmpty()) {
            listener.showTransferChoices(contact.getDisplayName(context), numbers, false)
        }
    }
}
