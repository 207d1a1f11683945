/*
 * Starts a conversation from the contacts picked in the shared selection state. A single contact
 * becomes a one-to-one conversation once the server accepts it. Several contacts become a new
 * group room on the local conference service, and adding people to an existing group goes down the
 * same group path. The nested listeners handle the server's replies: they send the room and invite
 * stanzas, write users, participants and the conversation to the repository on the IO dispatcher,
 * then call the registered callback and clear the loading flag. setCallback must run before any
 * reply arrives, because the callback property is lateinit.
 */
package com.welsanor.messaging.v2.create.conversation

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.welsanor.messaging.R
import com.welsanor.messaging.crosssite.DomainManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jivesoftware.smackx.xdata.Form
import org.jivesoftware.smackx.xdata.packet.DataForm
import org.json.JSONException
import org.json.JSONObject
import unnamed.ChatId
import unnamed.ConversationEntry
import unnamed.Contact
import unnamed.Conversation
import unnamed.InviteExtension
import unnamed.JidResolver
import unnamed.JoinExtension
import unnamed.Logger
import unnamed.MessageRepository
import unnamed.Participant
import unnamed.ServerRequest
import unnamed.SubjectExtension
import unnamed.User
import unnamed.XmppHelper

class CreateConversationViewModel(application: Application): ContactSelectionViewModel(application) {
    private val repository = MessageRepository.getInstance(application)

    /**
     * Every success path reads this, so a reply that arrives before setCallback throws
     * UninitializedPropertyAccessException (caught only on the group path).
     */
    lateinit var onCreateConversationCallback: CreateConversationCallback

    interface CreateConversationCallback {
        fun onConversationCreated(conversationDetails: ConversationEntry)

        /** A one-to-one conversation opens as a group's does. */
        fun onConversationCreated(conversationDetails: ConversationEntry, jid: String, conversationId: Long) =
            onConversationCreated(conversationDetails)

        /**
         * Called only when a group's room is newly created, after the user has joined it, with the
         * room JID built from the room name.
         */
        fun uploadImage(generatedRoomJid: String)
    }

    fun setCallback(callback: CreateConversationCallback) {
        onCreateConversationCallback = callback
    }

    /**
     * Asks the server for the conversation: one contact gives a one-to-one conversation, more give
     * a group with the user in it, on a new room of the local conference service. Adding
     * participants (type 2) invites them to the group's room and stores them, as a new group's are.
     */
    fun createConversation() {
        val application = getApplication<Application>()
        val chosen = participants.value.orEmpty()
        val self = XmppHelper.getSession().getSelfBareJid(application)
        // The local copy lets the compiler smart-cast the group to non-null in the branch below.
        val group = group
        if (type == 2 && group != null) {
            setLoading(true)
            // No server call is made here. A hand-built success reply runs the group listener
            // directly, and newRoom false skips creating the room and sending the self join
            // message.
            GroupConversationResponseListener(this, this, group.name, group.subject, group.groupName, chosen, false)
                .onResponse(JSONObject().put("success", true))
        } else if (chosen.size == 1) {
            // For one contact the request names the user's bare JID as from and the contact's JID
            // as to, and that JID is passed on to the callback.
            val jid = chosen[0].getJid(application)
            ServerRequest.post(application, ServerRequest.CREATE_CONVERSATION, mapOf("from" to self, "to" to jid),
                OneToOneConversationListener(this, chosen[0], this, jid), OneToOneConversationErrorListener(this, application))
        } else if (chosen.size > 1) {
            // The current time in milliseconds makes the name, so a clock value of 123 gives
            // "group123". That name is later turned into the room JID and stored as the chat's
            // name.
            val roomName = "group" + System.currentTimeMillis()
            // The user is added to the member list as a Contact whose extension is the local part
            // of their bare JID, so "u100@host" gives "u100". The participants parameter below
            // still holds only the chosen contacts.
            val members = chosen + Contact().apply { imUser = self; extension = self.substringBefore('@') }
            setLoading(true)
            val params = mapOf("room" to XmppHelper.generateRoomJid(application, roomName), "name" to groupName,
                "owner" to self, "participants" to chosen.joinToString(",") { it.getJid(application) })
            ServerRequest.post(application, ServerRequest.CREATE_GROUP, params,
                GroupConversationResponseListener(this, this, roomName, groupName, DomainManager.getLocalDomainKey(application), members),
                GroupConversationErrorListener(this, this, application))
        }
    }

    class OneToOneConversationListener(
        callback: ServerRequest.Callback,
        private val contact: Contact,
        private val viewModel: CreateConversationViewModel,
        private val jid: String
    ): ServerRequest.ResponseListener(callback) {
        override fun onResponse(response: JSONObject) {
            super.onResponse(response)

            Logger.log("Response: $response")

            try {
                // A reply without a "success" key throws JSONException and is only logged, so
                // nothing is created and the callback is not called.
                if (response.getBoolean("success")) {
                    val extension = contact.extension
                    val application = viewModel.getApplication<Application>()
                    val domain = contact.getDomain(application)
                    val key = DomainManager.getKeyForDomain(application, domain)

                    // The user is keyed by the contact's extension together with the key of the
                    // contact's domain, which is what the repository stores for the peer.
                    val user = User(extension, key)
                    viewModel.createAndLaunchOneToOneConversation(jid, user)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: SmackException.NotConnectedException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    class OneToOneConversationErrorListener(callback: ServerRequest.Callback, application: Application): ServerRequest.ErrorListener(application, callback) {
        override fun onErrorResponse(error: VolleyError) {
            super.onErrorResponse(error)
            if (error.networkResponse != null) {

            }
        }
    }

    class GroupConversationResponseListener(
        callback: ServerRequest.Callback,
        private val viewModel: CreateConversationViewModel,
        private val roomName: String,
        private val subject: String,
        private val serverKey: String,
        private val members: List<Contact>,
        private val newRoom: Boolean = true
    ): ServerRequest.ResponseListener(callback) {
        override fun onResponse(response: JSONObject) {
            super.onResponse(response)

            try {
                if (response.getBoolean("success")) {
                    val application = viewModel.getApplication<Application>()
                    val roomJid = XmppHelper.generateRoomJid(application, roomName)
                    if (newRoom) {
                        // Everything from room creation to sending stanzas runs on the thread that
                        // delivered the server reply, before any coroutine starts.
                        val muc = MultiUserChatManager.getInstanceFor(viewModel.xmppConnection).getMultiUserChat(JidResolver.toRoomBareJid(roomJid))
                        muc.create(JidResolver.toResourcepart(XmppHelper.getSession().getSelfFullJid(application)))

                        // An empty submit form accepts the room's default configuration, which is
                        // how an XEP-0045 owner unlocks a newly created instant room before
                        // joining it.
                        val form = Form(DataForm(DataForm.Type.submit))
                        muc.sendConfigurationForm(form)
                        muc.join(JidResolver.toResourcepart(XmppHelper.getSession().getSelfFullJid(application)))
                        viewModel.onCreateConversationCallback.uploadImage(roomJid)
                    }

                    // One groupchat message to the room carries the invite map. Its stanza id is
                    // reused in every direct invite and in the self join message.
                    val message = Message(JidResolver.toRoomBareJid(roomJid), Message.Type.groupchat)
                    val messageId = XmppHelper.getSession().newStanzaId(application)
                    message.stanzaId = messageId

                    // Participant JID -> domain key, self excluded
                    val participantDomains = HashMap<String, String>()
                    // When no domains are configured, each participant's entry is left as an empty
                    // value rather than a looked-up key.
                    val hasDomains = DomainManager.hasDomains(application)
                    for (contact in members) {
                        if (contact.getJid(application) != XmppHelper.getSession().getSelfBareJid(application)) {
                            var value = ""
                            if (hasDomains) {
                                value = DomainManager.getKeyForDomain(application, contact.getDomain(application))
                            }
                            participantDomains[contact.getJid(application)] = value
                        }
                    }

                    if (subject.isNotEmpty()) {
                        message.addExtension(SubjectExtension(subject))
                    }
                    message.addExtension(InviteExtension(InviteExtension.Type.INVITE, participantDomains, hasDomains))

                    // This is a var because it is replaced after insert by the list the repository
                    // returns.
                    var usersList = arrayListOf<User>()
                    // With no connection the safe call sends nothing, yet local storage still goes
                    // ahead.
                    viewModel.xmppConnection?.sendStanza(message)
                    val selfJid = XmppHelper.getSession().getSelfBareJid(application)

                    // Unlike the participantDomains map, this list keeps self, so self is also stored as a
                    // user below.
                    for (contact in members) {
                        val ext = contact.extension
                        val key = DomainManager.getKeyForDomain(application, contact.getDomain(application))
                        val user = User(ext, key)
                        user.name = contact.name
                        user.remoteId = contact.id

                        usersList.add(user)

                        val userJid = user.getBareJid(application)
                        // The user gets no direct invite. Every other member gets a normal message
                        // naming the room, the shared message id and their domain key.
                        if (userJid != selfJid) {
                            val inviteMessage = Message(JidResolver.toJid(userJid), Message.Type.normal)

                            inviteMessage.stanzaId = XmppHelper.getSession().newStanzaId(application)
                            if (subject.isNotEmpty()) {
                                inviteMessage.addExtension(SubjectExtension(subject))
                            }
                            inviteMessage
                                .addExtension(
                                    InviteExtension(
                                        InviteExtension.Type.INVITE,
                                        roomJid,
                                        messageId,
                                        if (hasDomains) key else ""
                                    )
                                )
                            viewModel.xmppConnection?.sendStanza(inviteMessage)
                        }

                    }

                    // The join message goes to the user's own JID only for a newly created room,
                    // so other sessions of the same account can join it too.
                    if (newRoom) {
                        val selfMessage = Message(JidResolver.toJid(selfJid), Message.Type.normal)
                        selfMessage.stanzaId = XmppHelper.getSession().newStanzaId(application)
                        selfMessage.addExtension(JoinExtension(JoinExtension.Type.JOIN, roomJid, messageId))
                        viewModel.xmppConnection?.sendStanza(selfMessage)
                    }

                    // viewModelScope runs on the main thread. The repository work moves to IO, and
                    // the callback and loading reset run back on main.
                    viewModel.viewModelScope.launch {
                        val conversation = withContext(Dispatchers.IO) {
                            usersList = viewModel.repository.insertUsers(usersList) as ArrayList<User>
                            var isOwnerIn = false

                            // an existing group (its participants added) is the stored one
                            val chatId = viewModel.repository.insertChat(ChatId(roomName, serverKey, subject))!!

                            val participants = mutableListOf<Participant>()
                            for (user in usersList) {
                                // If any stored user is flagged as owner, the conversation's owner
                                // state is updated after insertion.
                                if (user.isOwner) {
                                    isOwnerIn = true
                                }

                                val participant = Participant(
                                    user.id,
                                    chatId.conversationId
                                )
                                participants.add(participant)
                            }

                            val currentUser = XmppHelper.getCurrentUser(application)
                            // The current user is always added as a participant with the flag set,
                            // whether or not they were in the selected list (in place of their row
                            // without the flag there).
                            val participant = Participant(
                                currentUser.id,
                                chatId.conversationId,
                                true
                            )
                            // Removing first leaves exactly one row for the current user, the one
                            // carrying the flag, even if they were among the members.
                            participants.removeAll { it.userUid == currentUser.id }
                            participants.add(participant)
                            Logger.log("Participant")

                            viewModel.repository.insertParticipants(participants)

                            // The group conversation is stored under the chat's conversation id
                            // with the group flag set to true.
                            viewModel.repository
                                .insertConversation(Conversation(chatId.conversationId, true))

                            if (isOwnerIn) {
                                viewModel.repository.updateOwnerInConversation(chatId.conversationId)
                            }
                            // The entry read back here is the value the coroutine returns, and it
                            // is passed to the callback.
                            viewModel.repository.getConversationEntry(chatId.conversationId)
                        }

                        viewModel.onCreateConversationCallback.onConversationCreated(conversation!!)
                        viewModel.setLoading(false)
                    }


                } else {
                    // A reply with success false only clears loading, so no stanza is sent and
                    // nothing is stored.
                    viewModel.setLoading(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.setLoading(false)
            }
        }
    }

    class GroupConversationErrorListener(
        callback: ServerRequest.Callback,
        private val viewModel: CreateConversationViewModel,
        application: Application
    ): ServerRequest.ErrorListener(application, callback) {
        override fun onErrorResponse(error: VolleyError) {
            super.onErrorResponse(error)
            // Loading is cleared first, and a failure message is then shown as a long toast
            // whatever the error was.
            viewModel.setLoading(false)
            if (error.networkResponse != null) {

            }
            Toast.makeText(viewModel.getApplication<Application>(), viewModel.getApplication<Application>().getString(R.string.create_group_failed), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This runs only after the server has accepted a one-to-one request, and it returns the
     * launched Job.
     */
    private fun createAndLaunchOneToOneConversation(jid: String, user: User) = viewModelScope.launch {
        val entry = withContext(Dispatchers.IO) {
            // When the insert returns null, no conversation is created and no callback is made.
            val messageUser = repository.insertUser(user)
            if (messageUser != null) {
                val conversation = repository
                    .insertConversation(Conversation(messageUser.id))
                // The user row is linked back to the new conversation, so the lookup by user on
                // the next line can find the entry.
                repository.updateUserConversation(messageUser.id, conversation.id)
                repository.getConversationEntryByUser(messageUser.id)
            } else {
                null
            }
        }
        if (entry != null) {
            // The entry's own id is passed as the conversation id, along with the contact's JID.
            onCreateConversationCallback.onConversationCreated(entry, jid, entry.id)
        }
    }
}
