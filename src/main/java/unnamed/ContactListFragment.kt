/*
 * Shows a contacts list as plain text rows of display names, taken from the view model that
 * ViewModelProvider returns for this fragment. The view model's contacts LiveData drives each
 * redraw, and a row click hands its position back to the view model. The first load is requested
 * only after the observer is in place.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.welsanor.contacts.R

/** Shows the list of its ContactListViewModel, which the contacts screen made and set up. */
class ContactListFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_contact_list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this).get(ContactListViewModel::class.java)
        val list = view.findViewById<ListView>(R.id.contactList)
        val empty = view.findViewById<TextView>(R.id.contactListEmpty)
        list.emptyView = empty
        // The position indexes the same list the adapter was built from, since openContact reads
        // contacts.value.
        list.setOnItemClickListener { _, _, position, _ -> viewModel.openContact(requireContext(), position) }
        viewModel.contacts.observe(viewLifecycleOwner) { contacts ->
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                contacts.map { it.getDisplayName(requireContext()) })
        }
        viewModel.refreshList()
    }
}
