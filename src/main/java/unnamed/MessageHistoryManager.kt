package unnamed

import android.content.Context
import com.welsanor.messaging.crosssite.DomainManager
import kotlinx.coroutines.runBlocking
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.mam.MamManager
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.jid.Jid

/**
 * A conversation's recent history from the server's message archive (the user's archive for a
 * one-to-one chat, the room's for a group), stored through the message store.
 */
class MessageHistoryManager private constructor(private val context: Context) {
    /** Told how many archived messages were new to the store. */
    fun interface HistoryCallback {
        fun onHistoryLoaded(count: Int)
    }

    private val repository = MessageRepository.getInstance(context)

    /** The newest [max] messages of a group (older than [beforeId] when it is not empty). */
    suspend fun loadGroupHistory(chatId: ChatId?, beforeId: String, max: Int, callback: HistoryCallback?) {
        val connection = XmppManager.get(context).connection ?: return
        chatId ?: return
        val room = JidResolver.toRoomBareJid(XmppHelper.generateRoomJid(context, chatId.name))
        val muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(room)
        val conversation = repository.getOrInsertConversation(chatId, null) ?: return
        val count = store(MamManager.getInstanceFor(muc).queryArchive(args(beforeId, max, null)), conversation.id) {
            // a room message comes from room/nickname, and the nickname is the sender's address
            it.from.resourceOrEmpty.toString()
        }
        callback?.onHistoryLoaded(count)
    }

    /** The newest [max] messages exchanged with a user. */
    suspend fun loadUserHistory(userId: Long, beforeId: String, max: Int, displayName: String, callback: HistoryCallback?) {
        val connection = XmppManager.get(context).connection ?: return
        val user = repository.getUserById(userId)
        val jid = JidResolver.toJid(user.name + "@" + DomainManager.companion.getHostName(context, user.email))
        val conversation = repository.getOrInsertConversation(null, user) ?: return
        val count = store(MamManager.getInstanceFor(connection).queryArchive(args(beforeId, max, jid)), conversation.id) {
            it.from.asBareJid().toString()
        }
        Logger.log("history of %s: %d new", displayName, count)
        callback?.onHistoryLoaded(count)
    }

    private fun args(beforeId: String, max: Int, with: Jid?): MamManager.MamQueryArgs {
        val builder = MamManager.MamQueryArgs.builder().setResultPageSizeTo(max).queryLastPage()
        if (beforeId.isNotEmpty()) builder.beforeUid(beforeId)
        if (with != null) builder.limitResultsToJid(with)
        return builder.build()
    }

    private suspend fun store(query: MamManager.MamQuery, conversationId: Long, sender: (Message) -> String): Int {
        val self = XmppHelper.getSession().getSelfBareJid(context)
        var count = 0
        for (result in query.mamResultExtensions) {
            val message = result.forwarded.forwardedStanza as? Message ?: continue
            val id = message.stanzaId ?: result.id
            if (message.body == null || repository.isMessageExists(id)) continue
            val from = sender(message).substringBefore('/')
            val senderUser = repository.getUser(from.substringBefore('@'), DomainManager.getKeyForDomain(context, from.substringAfter('@')))
            repository.insertMessage(Message2().apply {
                messageId = id
                body = message.body
                inConversationUid = conversationId
                senderUserUid = repository.insertUser(senderUser).id
                isIncoming = from != self
                isRead = !isIncoming
                dateTime = (result.forwarded.delayInformation as DelayInformation?)?.stamp?.time ?: System.currentTimeMillis()
                state = Message2.STATE_DELIVERED
            })
            count++
        }
        return count
    }

    companion object {
        @Volatile
        private var instance: MessageHistoryManager? = null

        @JvmStatic
        fun getInstance(context: Context): MessageHistoryManager = synchronized(this) {
            instance?.takeIf { it.context == context.applicationContext }
                ?: MessageHistoryManager(context.applicationContext).also { instance = it }
        }

        /** Loads the recent history of every stored conversation (once signed in). */
        @JvmStatic
        fun preloadRecentHistory(context: Context) = runBlocking {
            MessageRepository.getInstance(context).RecentMessagesContinuation()
        }
    }
}
