/*
 * Shows a spinner of linked server domains and an extension field. Pressing add builds a contact
 * from the two and hands it to the shared conversation view model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.welsanor.messaging.R
import com.welsanor.messaging.crosssite.DomainManager
import com.welsanor.messaging.v2.create.conversation.CreateConversationViewModel

/** A contact on a linked server: its server and extension, chosen for the conversation. */
class LinkedServerContactsFragment(private val viewModel: CreateConversationViewModel) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_linked_server_contacts, container, false)
        val servers = DomainManager.companion.getDomainValues(requireContext())
        val server = view.findViewById<Spinner>(R.id.linkedServer)
        server.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, servers)
        val extension = view.findViewById<EditText>(R.id.linkedExtension)
        view.findViewById<View>(R.id.linkedAdd).setOnClickListener {
            val ext = extension.text.toString().trim()
            // A blank or whitespace-only extension, or an empty server list, adds nothing.
            if (ext.isNotEmpty() && server.selectedItem != null) {
                // The IM address joins extension and server: "201" on "site-b" gives "201@site-b",
                // and the extension is also kept on its own.
                viewModel.addContact(Contact().apply { imUser = ext + "@" + server.selectedItem; this.extension = ext })
                // Cleared after adding, so the next contact starts from an empty field.
                extension.setText("")
            }
        }
        return view
    }
}
