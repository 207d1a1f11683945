/*
 * Lists the phone's native contacts in a transfer tab and, on a tap, passes that contact's numbers
 * to the contact-picker listener. start() loads contacts into two parallel lists and shows the
 * names. onRowClicked() indexes both lists by row position, so it relies on start() having filled
 * them in display order. Both run as coroutines in the view's lifecycle scope.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.welsanor.contacts.picker.ContactPicker
import com.welsanor.frsiplibrary.applications.FrsipApplication
import kotlinx.coroutines.launch

/**
 * The transfer screen's tab of the phone's contacts; a row offers the contact's phone numbers.
 */
class PhoneContactsPresenter(
    private val context: Context,
    private val view: TransferTabFragment,
    private val listener: ContactPicker.ContactPickerListener
) : TransferTabFragment.Presenter {
    /**
     * ids[i] and names[i] describe the same contact.
     */
    private val ids = ArrayList<String>()
    private val names = ArrayList<String>()

    init {
        view.setPresenter(this)
    }

    /**
     * A getter, so the repository is looked up from the application on each use.
     */
    private val repository: ContactsRepository
        get() = (context.applicationContext as FrsipApplication).let { ContactsRepository.getInstance(it, it) }

    override fun start() {
        view.lifecycleScope.launch {
            // Cleared first so that calling start() again does not append duplicates.
            ids.clear()
            names.clear()
            // A null cursor leaves the lists empty and shows no rows; use closes the cursor after
            // the loop.
            repository.getNativeContacts(ContactSearchRequest()).data?.use { cursor ->
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(cursor.getColumnIndexOrThrow(android.provider.ContactsContract.Data.CONTACT_ID)))
                    // A null display name becomes "" so that names stays aligned with ids.
                    names.add(cursor.getString(cursor.getColumnIndexOrThrow(android.provider.ContactsContract.Data.DISPLAY_NAME)) ?: "")
                }
            }
            view.showRows(names)
        }
    }

    override fun onRowClicked(position: Int) {
        view.lifecycleScope.launch {
            // getPhoneNumbers gives label → number; the choice dialog takes number → label
            val numbers = LinkedHashMap<String, String>()
            // A number listed under two labels keeps its first position in the map but takes the
            // later label.
            repository.getNumbersOfNativeContact(ids[position]).data.orEmpty().forEach { (label, number) -> numbers[number] = label }
            // A contact without numbers opens no choice dialog.
            if (numbers.isNotEmpty()) {
                listener.showTransferChoices(names[position], numbers, false)
            }
        }
    }
}
