package unnamed

import android.content.Context
import com.welsanor.messaging.crosssite.DomainManager
import org.jivesoftware.smack.packet.id.StanzaIdUtil

/**
 * The signed-in user's XMPP addresses, as the messaging screens use them.
 */
object XmppHelper {
    /** A room name as a room address on the local conference service. */
    @JvmStatic
    fun generateRoomJid(context: Context, roomName: String): String =
        roomName + "@" + DomainManager.companion.getConferenceLocalHost(context)

    @JvmStatic
    fun getSession(): Session = Session

    /** The signed-in user, as the message store keeps it. */
    suspend fun getCurrentUser(context: Context): User = MessageRepository.getInstance(context).let {
        it.insertUser(it.getUser(AccountSettings.getUsername(context), DomainManager.getLocalDomainKey(context)))
    }

    object Session {
        /** The user's address with this device's resource, once signed in. */
        fun getSelfFullJid(context: Context): String =
            XmppManager.get(context).connection?.user?.toString() ?: getSelfBareJid(context)

        fun getSelfBareJid(context: Context): String =
            AccountSettings.getUsername(context) + "@" + DomainManager.companion.getLocalHost(context)

        fun newStanzaId(context: Context): String = StanzaIdUtil.newStanzaId()
    }
}
