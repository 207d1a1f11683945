/*
 * Shows the activity-scoped view model's contact list as plain display names and passes a tapped
 * contact to its addContact. Every change to the contacts builds a new adapter and a new click
 * listener.
 */
package com.welsanor.messaging.v2.create.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welsanor.messaging.R

/** The contacts of the local server, from the selected contact tab: a tap chooses one. */
class CreateConversationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the activity, so this fragment shares the instance that the activity holds.
        val viewModel = ViewModelProvider(requireActivity())[CreateConversationViewModel::class.java]
        val list = inflater.inflate(R.layout.fragment_contact_selection, container, false) as ListView
        viewModel.contacts.observe(viewLifecycleOwner) { contacts ->
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                contacts.map { it.getDisplayName(requireContext()) })
            // The position indexes the same list the adapter was built from, so a tap maps to the
            // contact shown in that row.
            list.setOnItemClickListener { _, _, position, _ -> viewModel.addContact(contacts[position]) }
        }
        return list
    }
}
