package com.welsanor.messaging.v2.message.list

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welsanor.messaging.R
import com.welsanor.messaging.crosssite.DomainManager
import com.welsanor.messaging.v2.activity.IMBaseActivity
import kotlinx.coroutines.launch
import unnamed.ConversationEntry
import unnamed.MessageRepository

/**
 * A conversation: its name and participants, from the local store. It is opened with the entry
 * ("conversation_detail"), with a user's number ("number"), whose conversation it finds or adds, or
 * with the conversation's id ("conversation_id").
 */
class MessageListActivity : IMBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        val repository = MessageRepository.getInstance(this)
        lifecycleScope.launch {
            val entry = intent.getSerializableExtra(EXTRA_CONVERSATION) as ConversationEntry?
                ?: intent.getStringExtra(EXTRA_NUMBER)?.let { number ->
                    val user = repository.insertUser(repository.getUser(number, DomainManager.getLocalDomainKey(this@MessageListActivity)))
                    repository.getOrInsertConversation(null, user)
                    repository.getConversationEntryByUser(user.id)
                }
                ?: repository.getConversationEntryById(intent.getLongExtra(EXTRA_CONVERSATION_ID, 0))
                ?: return@launch
            val group = entry.chatId
            val names = if (entry.conversation?.isGroup == true && group != null) {
                repository.getParticipantsByGroup(group.id).orEmpty().map { it.user.name }
            } else {
                listOfNotNull(entry.user?.name)
            }
            title = if (group != null) group.subject.ifEmpty { group.name } else entry.user?.name
            findViewById<TextView>(R.id.conversationName).text = title
            findViewById<TextView>(R.id.conversationParticipants).text =
                getString(R.string.participants, names.joinToString(", "))
        }
    }

    companion object {
        const val EXTRA_CONVERSATION = "conversation_detail"
        const val EXTRA_NUMBER = "number"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
    }
}
