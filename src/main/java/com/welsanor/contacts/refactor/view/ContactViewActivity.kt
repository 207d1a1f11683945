/*
 * Shows one contact's name and numbers and starts a call, video call or chat through
 * ContactsRepository. The contact comes from JSON written by start(), or else is looked up from an
 * id string. When that lookup finds nothing, a placeholder contact is built from the extras.
 */
package com.welsanor.contacts.refactor.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.welsanor.contacts.R
import com.welsanor.frsiplibrary.applications.FrsipApplication
import unnamed.Contact
import unnamed.ContactLookup
import unnamed.ContactsRepository
import unnamed.onClick

/** One contact: its name and numbers, with call, video and chat. */
class ContactViewActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_NAME = "name"
        private const val EXTRA_CONTACT = "contact"
        private const val EXTRA_ADDRESS_BOOK = "isAddressBook"

        /**
         * The contact is sent as Gson JSON under a private key, so only start() can open the
         * screen with a full contact.
         */
        fun start(context: Context, contact: Contact, isAddressBook: Boolean) {
            context.startActivity(Intent(context, ContactViewActivity::class.java)
                .putExtra(EXTRA_CONTACT, Gson().toJson(contact))
                .putExtra(EXTRA_ADDRESS_BOOK, isAddressBook))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_view)
        val app = application as FrsipApplication
        // Opened with a contact, or with an id (or a number) to look up in the app's contacts
        val contact = intent.getStringExtra(EXTRA_CONTACT)?.let { Gson().fromJson(it, Contact::class.java) }
            ?: intent.getStringExtra(EXTRA_ID).orEmpty().let { id ->
                ContactLookup.getContactById(app, id).takeIf { it.id.isNotEmpty() }
                    ?: ContactLookup.getContactByNumber(app, id).takeIf { it.id.isNotEmpty() }
                    ?: Contact().apply { firstName = intent.getStringExtra(EXTRA_NAME).orEmpty(); phoneNumber = id }
            }
        // The order sets which number is called: with extension "", office "201" and mobile
        // "0611", calls go to "201". Empty entries and repeated numbers are dropped.
        val numbers = listOf(contact.extension, contact.officeNumber, contact.mobileNumber, contact.homeNumber,
            contact.phoneNumber, contact.otherNumber, contact.smsNumber).filter { it.isNotEmpty() }.distinct()
        val name = contact.getDisplayName(this)
        findViewById<TextView>(R.id.contactName).text = name
        findViewById<TextView>(R.id.contactNumbers).text = numbers.joinToString("\n")
        val repository = ContactsRepository.getInstance(app, app)
        // A contact with no numbers passes "" to the audio and video call.
        val number = numbers.firstOrNull().orEmpty()
        findViewById<TextView>(R.id.contactCall).onClick { repository.startAudioCall(this, number, name) }
        findViewById<TextView>(R.id.contactVideo).onClick { repository.startVideoCall(this, number, name) }
        findViewById<TextView>(R.id.contactChat).onClick { repository.startConversation(this, contact.imUser) }
        // Chat only for a contact with a chat user
        findViewById<TextView>(R.id.contactChat).visibility = if (contact.imUser.isEmpty()) View.GONE else View.VISIBLE
    }
}
