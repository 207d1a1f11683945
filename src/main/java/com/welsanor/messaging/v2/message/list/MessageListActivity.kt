/*
 * Opens one conversation and shows its title, participant names and message bodies, with delivery
 * statuses added after the user's own sent messages. onCreate finds the conversation entry in a
 * coroutine tied to the activity's lifecycle, fills the header and hands the entry to
 * showMessages. showMessages watches the latest messages and sends one status request per sent
 * message. The message observer and the status callbacks both redraw the same text view from one
 * shared statuses map, so whichever arrives last still shows everything known so far.
 */
package com.welsanor.messaging.v2.message.list

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welsanor.messaging.R
import com.welsanor.messaging.crosssite.DomainManager
import com.welsanor.messaging.v2.activity.IMBaseActivity
import kotlinx.coroutines.launch
import unnamed.ConversationEntry
import unnamed.GroupStatusCallback
import unnamed.MessageRepository
import unnamed.MessageStatusRequest
import unnamed.MessageStatusResponse
import unnamed.SingleChatStatusCallback
import unnamed.XmppHelper

/**
 * A conversation: its name, participants and messages, from the local store. It is opened with the entry
 * ("conversation_detail"), with a user's number ("number"), whose conversation it finds or adds, or
 * with the conversation's id ("conversation_id").
 */
class MessageListActivity : IMBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        val repository = MessageRepository.getInstance(this)
        lifecycleScope.launch {
            // The extras are tried in order: the entry itself, then the number (its user in the
            // local domain, stored first, then its conversation found or created), then the id,
            // which reads 0 when absent; if all three give null, the coroutine returns and the
            // screen keeps its empty layout.
            val entry = intent.getSerializableExtra(EXTRA_CONVERSATION) as ConversationEntry?
                ?: intent.getStringExtra(EXTRA_NUMBER)?.let { number ->
                    val user = repository.insertUser(repository.getUser(number, DomainManager.getLocalDomainKey(this@MessageListActivity)))
                    // a user whose conversation was merged into another one's has that one
                    repository.getOrInsertConversation(null, user)?.let { repository.getConversationEntryById(it.id) }
                }
                ?: repository.getConversationEntryById(intent.getLongExtra(EXTRA_CONVERSATION_ID, 0))
                ?: return@launch
            // A non-null chatId marks a group: its id gives the participants and its subject or
            // name gives the title.
            val group = entry.chatId
            // Participants are listed only when the conversation is flagged as a group and a group
            // is present; a null participant list shows as an empty one, and a one-to-one chat
            // shows only the user's name, or nothing when that is null.
            val names = if (entry.conversation?.isGroup == true && group != null) {
                repository.getParticipantsByGroup(group.id).orEmpty().map { it.user.name }
            } else {
                listOfNotNull(entry.user?.name)
            }
            // For a group whose subject is "" and whose name is "team", the title is "team"; a
            // one-to-one chat takes the user's name, which may be null.
            title = if (group != null) group.subject.ifEmpty { group.name } else entry.user?.name
            findViewById<TextView>(R.id.conversationName).text = title
            findViewById<TextView>(R.id.conversationParticipants).text =
                getString(R.string.participants, names.joinToString(", "))
            showMessages(repository, entry)
        }
    }

    /** The messages, the statuses of the user's sent ones (asked of the server) beside them. */
    private suspend fun showMessages(repository: MessageRepository, entry: ConversationEntry) {
        // The current value is read on every redraw; while it is still null, no messages are
        // shown.
        val messages = repository.localDataSource.observeLastMessages(entry.id)
        // Read once: only these messages get status requests, and only their statuses are kept
        // from the replies.
        val sent = repository.localDataSource.getSentAndDeliveredMessages(entry.conversation, XmppHelper.getCurrentUser(this).id)
        // Maps a message id to the text shown after its body; a later reply for the same id
        // replaces it.
        val statuses = mutableMapOf<String, String>()
        // Each message becomes one line. A body "hi" with the entry "  (bob read)" shows as "hi
        // (bob read)".
        val show = {
            findViewById<TextView>(R.id.conversationMessages).text = messages.value.orEmpty()
                .joinToString("\n") { it.message.body + statuses[it.message.messageId].orEmpty() }
        }
        // Statuses are grouped by message, and each recipient is shown by the part of its JID
        // before '@'. Statuses "bob@host" read and "ann@host" delivered give "  (bob read, ann
        // delivered)". A null result changes nothing but still redraws.
        val onStatuses = { result: List<MessageStatusResponse.Result.Status>? ->
            result.orEmpty().filter { status -> sent.any { it.messageId == status.messageId } }.groupBy { it.messageId }
                .forEach { (id, list) -> statuses[id] = list.joinToString(", ", "  (", ")") { it.jid.substringBefore('@') + " " + it.status } }
            show()
        }
        messages.observe(this) { show() }
        val group = entry.chatId
        // Group messages are asked about at the room JID built from the group's name, and
        // one-to-one messages at the user's bare JID; each reply comes back through onStatuses.
        for (message in sent) {
            if (group != null) {
                MessageStatusRequest.getStatusForGroupMessage(this, XmppHelper.generateRoomJid(this, group.name), message.messageId, GroupStatusCallback(onStatuses))
            } else {
                MessageStatusRequest.getStatusForSingleChatMessage(this, entry.user.getBareJid(this), message.messageId, SingleChatStatusCallback(onStatuses))
            }
        }
    }

    companion object {
        const val EXTRA_CONVERSATION = "conversation_detail"
        const val EXTRA_NUMBER = "number"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
    }
}
