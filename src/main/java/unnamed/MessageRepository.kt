package unnamed

import android.content.Context
import androidx.room.Room
import com.welsanor.messaging.v2.data.source.local.MessageDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The messaging data the app keeps on the device.
 */
class MessageRepository private constructor(val context: Context) {
    val localDataSource = MessageLocalDataSource(
        context, Room.databaseBuilder(context, MessageDatabase::class.java, DATABASE_NAME).build()
    )

    /** The phone contacts' names by user name, as the last name sync gave them. */
    val contactCache: MutableMap<String, User> = mutableMapOf()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var foregroundedAt = 0L
        private set

    /** Notes when the app came to the foreground. */
    fun onForeground() {
        foregroundedAt = System.currentTimeMillis()
    }

    /** Stores each profile's account settings, keyed by profile key. */
    fun saveSettings(settings: Map<String, Map<String, String>>) {
        val editor = context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE).edit()
        settings.forEach { (profile, values) -> editor.putString(profile, JSONObject(values).toString()) }
        editor.apply()
    }

    fun getSettings(profile: String): Map<String, String> {
        val json = JSONObject(context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE).getString(profile, "{}")!!)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    /** Stores the phone contacts' names (user name → firstName, lastName, contactId). */
    fun updateUserNames(phoneNames: Map<String, Map<String, String>>): Job =
        scope.launch { launchSyncNamesCoroutine(phoneNames) }

    /** Runs a call of the local store off the main thread. */
    private suspend fun <T> local(call: suspend MessageLocalDataSource.() -> T): T =
        withContext(Dispatchers.IO) { localDataSource.call() }

    suspend fun insertContacts(users: List<User>) = local { syncNames(users) }

    /** Stores a group chat from the server's JSON: its room name and its server key. */
    suspend fun insertGroupChat(group: JSONObject): ChatId? =
        local { insertGroup(ChatId(group.getString("groupId"), group.optString("metaGroupId"))) }

    suspend fun getConversationEntries(): List<ConversationEntry> = local { getAllConversations() }

    suspend fun getConversationByGroup(groupId: Long): ConversationEntry? = local { getConversationByGroup(groupId) }

    suspend fun getConversation(chatId: ChatId?, user: User?): Conversation? = local { getConversation(chatId, user) }

    suspend fun getOrInsertConversation(chatId: ChatId?, user: User?): Conversation? =
        local { getOrInsertConversation(chatId, user) }

    suspend fun insertConversation(conversation: Conversation): Conversation = local { insertConversation(conversation) }

    suspend fun getGroup(groupId: String, metaGroupId: String): ChatId? = local { getGroup(groupId, metaGroupId) }

    suspend fun getGroupsUidByUserUid(userId: Long): List<Long>? = local { getGroupsUidByUserUid(userId) }

    suspend fun getParticipantsByGroup(groupId: Long): List<ContactEntry>? = local { getParticipantsByGroup(groupId) }

    suspend fun isGroupExists(groupId: String, metaGroupId: String): Boolean = local { isGroupExists(groupId, metaGroupId) }

    suspend fun isParticipantExists(groupId: Long, userId: Long): Boolean = local { isParticipantExists(userId, groupId) }

    suspend fun getLastGroupMessageByServer(metaGroupId: String): ChatMessage? = local { getLastGroupMessageByServer(metaGroupId) }

    suspend fun getLastGroupMessage(): ChatMessage? = local { getLastGroupMessage() }

    suspend fun getLastOneToOneMessage(): ChatMessage? = local { getLastOneToOneMessage() }

    suspend fun getMessageDetailsById(messageId: String): MessageDetails? = local { getMessageDetailsById(messageId) }

    suspend fun isMessageExists(messageId: String): Boolean = local { isMessageExists(messageId) }

    suspend fun insertMessage(message: ChatMessage) = local { insertMessage(message) }

    suspend fun getTotalMessagesCount(): Int = local { getTotalMessagesCount() }

    suspend fun getUnreadCount(conversationId: Long): Int = local { getUnreadCount(conversationId) }

    /** The stored user; a user refused by the store comes back unsaved (id 0). */
    suspend fun insertUser(user: User): User = local { insertUser(user) } ?: user

    suspend fun getUserById(id: Long): User = local { getUser(id) }!!

    // the create-conversation screen's calls
    suspend fun insertUsers(users: List<User>): List<User> = local { insertUsers(users) }

    suspend fun insertChat(chatId: ChatId): ChatId? = local { insertGroup(chatId) }

    suspend fun insertParticipants(participants: List<Participant>): List<Participant> =
        local { insertParticipants(participants) }

    /** Gives the group's participants whose users are owners the owner role. */
    suspend fun updateOwnerInConversation(groupId: Long) = local {
        getParticipantsByGroup(groupId).filter { it.user.isOwner }.forEach {
            it.participant.role = Participant.ROLE_OWNER
            updateParticipant(it.participant)
        }
    }

    suspend fun getConversationEntry(groupId: Long): ConversationEntry? = local { getConversationByGroup(groupId) }

    suspend fun getConversationEntryByUser(userId: Long): ConversationEntry? = local { getConversationByUser(userId) }

    suspend fun updateUserConversation(userId: Long, conversationId: Long) =
        local { addNewUserToExistingConversation(userId, conversationId) }

    /** The stored or newly added user; a name that belongs to a group gives an unsaved user. */
    suspend fun getUser(userName: String, domain: String): User = local { getUser(userName, domain) } ?: User(userName, domain)

    suspend fun getConversationEntryById(id: Long): ConversationEntry? = getConversationEntries().firstOrNull { it.id == id }

    /**
     * The id of the stored conversation with a user or room address (local part and server key),
     * 0 when there is none. It blocks until the store answers.
     */
    fun getConversationId(bareJid: String, domainKey: String): Long = runBlocking {
        val name = bareJid.substringBefore('@')
        if (JidResolver.isConferenceJid(bareJid)) {
            getGroup(name, domainKey)?.let { getConversationByGroup(it.id)?.id }
        } else {
            local { getUserByName(name, domainKey) }?.let { getConversation(null, it)?.id }
        } ?: 0L
    }

    companion object {
        const val DATABASE_NAME = "messages.db"
        const val SETTINGS_PREFS = "unnamed.MessageRepository.settings"

        @Volatile
        private var instance: MessageRepository? = null

        @JvmStatic
        fun getInstance(context: Context): MessageRepository =
            synchronized(this) {
                instance?.takeIf { it.context == context.applicationContext }
                    ?: MessageRepository(context.applicationContext).also { instance = it }
            }
    }
}
