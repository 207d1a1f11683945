package unnamed

import android.content.Context
import com.welsanor.messaging.crosssite.DomainManager
import kotlinx.coroutines.runBlocking
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smackx.mam.element.MamElements
import org.jivesoftware.smackx.mam.provider.MamResultProvider
import org.jxmpp.jid.Jid

/**
 * A conversation's recent history from the server's message archive (the user's archive for a
 * one-to-one chat, the room's for a group), stored through the message store. The archive is
 * asked in the current protocol version (urn:xmpp:mam:2), which this Smack's own manager predates;
 * its result elements are read with Smack's parser.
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
        val conversation = repository.getOrInsertConversation(chatId, null) ?: return
        val count = store(query(connection, room, null, beforeId, max), conversation.id) {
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
        val count = store(query(connection, null, jid, beforeId, max), conversation.id) {
            it.from.asBareJid().toString()
        }
        Logger.log("history of %s: %d new", displayName, count)
        callback?.onHistoryLoaded(count)
    }

    /** The archive's last [max] messages (before [beforeId]), with [with] when given. */
    private class ArchiveQuery(private val with: Jid?, private val beforeId: String, private val max: Int) :
        IQ("query", NAMESPACE) {
        init {
            type = Type.set
        }

        override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
            xml.rightAngleBracket()
            xml.append("<x xmlns='jabber:x:data' type='submit'><field var='FORM_TYPE' type='hidden'><value>")
                .append(NAMESPACE).append("</value></field>")
            if (with != null) xml.append("<field var='with'><value>").escape(with.toString()).append("</value></field>")
            xml.append("</x><set xmlns='http://jabber.org/protocol/rsm'><max>").append(max.toString()).append("</max>")
            if (beforeId.isEmpty()) xml.append("<before/>") else xml.append("<before>").escape(beforeId).append("</before>")
            xml.append("</set>")
            return xml
        }
    }

    private fun query(connection: XMPPConnection, archive: Jid?, with: Jid?, beforeId: String, max: Int): List<MamElements.MamResultExtension> {
        val results = connection.createStanzaCollector(StanzaFilter { it is Message && MamElements.MamResultExtension.from(it) != null })
        try {
            connection.createStanzaCollectorAndSend(ArchiveQuery(with, beforeId, max).apply { to = archive })
                .nextResultOrThrow<IQ>()
            return generateSequence { results.pollResult<Message>() }.map { MamElements.MamResultExtension.from(it) }.toList()
        } finally {
            results.cancel()
        }
    }

    private suspend fun store(results: List<MamElements.MamResultExtension>, conversationId: Long, sender: (Message) -> String): Int {
        val self = XmppHelper.getSession().getSelfBareJid(context)
        var count = 0
        for (result in results) {
            val message = result.forwarded.forwardedStanza as? Message ?: continue
            val id = message.stanzaId ?: result.id
            if (message.body == null || repository.isMessageExists(id)) continue
            val from = sender(message).substringBefore('/')
            val senderUser = repository.getUser(from.substringBefore('@'), DomainManager.getKeyForDomain(context, from.substringAfter('@')))
            repository.insertMessage(ChatMessage().apply {
                messageId = id
                body = message.body
                inConversationUid = conversationId
                senderUserUid = repository.insertUser(senderUser).id
                isIncoming = from != self
                isRead = !isIncoming
                dateTime = result.forwarded.delayInformation?.stamp?.time ?: System.currentTimeMillis()
                state = ChatMessage.STATE_DELIVERED
            })
            count++
        }
        return count
    }

    companion object {
        const val NAMESPACE = "urn:xmpp:mam:2"

        init {
            ProviderManager.addExtensionProvider(MamElements.MamResultExtension.ELEMENT, NAMESPACE, MamResultProvider())
        }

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
            MessageRepository.getInstance(context).loadRecentMessages()
        }
    }
}
