package unnamed

import android.content.Context
import com.welsanor.messaging.crosssite.DomainManager

class MessageLocalDataSource(
        private val context: Context,
        private val database: Database
) {
    /**
     * Each DAO is fetched from the database on every access, not cached.
     */
    private val messageDao get() = database.messageDao()
    private val conversationDao get() = database.conversationDao()
    private val attachmentDao get() = database.attachmentDao()
    private val locationDao get() = database.locationDao()
    private val userDao get() = database.userDao()
    private val groupDao get() = database.groupDao()
    private val systemMessageDao get() = database.systemMessageDao()

    suspend fun getUnreadMessages(
            lastReadKeyword: String,
            conversation: Conversation
    ): List<Message2> {
        // An empty keyword skips the lookup, so it always ends in an empty list.
        val lastReadItem = if (lastReadKeyword.isNotEmpty()) {
            messageDao.getLastMessageByKeyword(lastReadKeyword)
        } else {
            null
        }
        val lastReadTime =
                lastReadItem?.date
        // Also empty when no message matches the keyword, since there is then no time to count
        // from.
        return if (lastReadKeyword.isEmpty() || lastReadTime == null) {
            emptyList()
        } else
            messageDao.getMessagesAfter(conversation.id, lastReadTime)
    }

    suspend fun insertBatchMessages(messages: MutableList<Message2>, attachments: MutableList<Attachment>, locations: MutableList<Location>, systemMessages: MutableList<SystemMessage>): Boolean {
        messages.forEach { one ->
            Logger.d("Message to be inserted: $one")
        }
        // Messages go in before the rows that belong to them. Empty lists are skipped.
        val insertResult = messageDao.insertAll(messages)
        if (attachments.isNotEmpty()) {
            attachmentDao.insertAll(attachments)
        }
        if (locations.isNotEmpty()) {
            locationDao.insertAll(locations)
        }
        if (systemMessages.isNotEmpty()) {
            systemMessageDao.insertAll(systemMessages)
        }
        Logger.d("Batch insert message done. total = ${insertResult.size}")
        // The result is always true; a failure shows up only as an exception.
        return true
    }

    suspend fun getConversation(chatId: ChatId?, user: User?): Conversation? {
        Logger.d("getConversationNoCreate(${chatId.toString()}, ${user.toString()})")
        // Exactly one of chatId or user must be given; both or neither gives null.
        return if (chatId != null && user == null) {
            //Group.
            val conversation = conversationDao.getConversationById(chatId.groupId, 0)
            conversation
        } else if (user != null && chatId == null) {
            val conversation = getConversationByUserId(user.id)
            conversation
        } else {
            null
        }
    }

    suspend fun insertConversation(conversation: Conversation): Conversation {
        // A userId of zero or less is looked up as a group, by groupId and userId.
        val existingConversation = if (conversation.userId <= 0) {
            //if userId is set, it is one-to-one.
            Logger.d("Group Conversation")
            conversationDao.getConversationById(conversation.groupId, conversation.userId)
        } else {
            Logger.d("One-to-One Conversation")
            getConversationByUserId(conversation.userId)
        }
        if (existingConversation != null) {
            Logger.d("Existing Conversation")
            Logger.d("Already existing = $existingConversation")
            // A match is returned as is and the passed conversation is left unchanged.
            return existingConversation // Conversation exists, return it.
        }
        Logger.d("New Conversation")
        val conversationId = conversationDao.insert(conversation)
        // The passed object is changed and returned with its generated id.
        conversation.id = conversationId

        // This branches on isGroup, not on userId, so only non-group conversations get a
        // MultiUserConversation row.
        if (conversation.isGroup) {
            Logger.d("New Group Conversation")
        } else {
            Logger.d("New One-to-One Conversation")
            //insert in multiUserConversation
            val multiUserConversation = MultiUserConversation(conversation.userId, conversation.id)
            val insertResultForMultiUserConversation = insertMultiUserConversationFor(multiUserConversation)
            Logger.d("Insert Result for MultiUserConversation $insertResultForMultiUserConversation")
        }
        syncNativeContactsFor(conversation)

        Logger.d("Insert result = $conversation")
        return conversation
    }

    suspend fun insertGroup(chatId: ChatId): ChatId? {
        // A groupName equal to the local domain key is stored and looked up as empty.
        if (chatId.groupName.isNotEmpty() and (DomainManager.getLocalDomainKey(context) == chatId.groupName)) {
            chatId.groupName = ""
        }
        val existingChatId = getGroup(chatId.name, chatId.groupName)
        if (existingChatId != null) {
            return existingChatId // Group exists, return the group.
        }
        val generatedId = groupDao.insert(chatId)
        chatId.id = generatedId
        return chatId
    }

    suspend fun insertUser(user: User): User? {
        // An email equal to the local domain key is stored and looked up as empty.
        if (user.email.isNotEmpty() and (DomainManager.getLocalDomainKey(context) == user.email)) {
            user.email = ""
        }
        val chatId = groupDao.getGroupByServerName(user.name, user.email)
        // A name and email that match a group give null, and no user is inserted.
        if (chatId != null) {
            Logger.e("Error. group id is passed instead of user id. Aborting insertUser($user)")
            return null
        }
        val existingUser = userDao.getUserByExternalId(user.name, user.email)
        if (existingUser != null) {
            return existingUser // User exists, return the user.
        }
        Logger.d("New User")
        val id = userDao.insert(user)
        user.id = id
        return user
    }

    suspend fun insertUsers(users: List<User>): List<User> {
        val resultUsers = arrayListOf<User>()
        users
                .forEach { one ->
                    val user = updateUserDetails(one)
                    if (user != null) {
                        resultUsers.add(user)
                    }
                }
        return users
    }

    private suspend fun getUser(id: String, email: String): User? {
        Logger.d("getUser($id, $email)")
        val chatId = groupDao.getGroupByServerName(id, email)
        if (chatId != null) {
            Logger.e("Error. group id is passed instead of user id. Aborting getUser($id, $email)")
            return null
        }
        val existingUser = userDao.getUserByExternalId(id, email)
        if (existingUser != null) {
            return existingUser // User exists, return the user.
        }
        //User doesn't exist, return new user.
        val user = User(id, email)
        val updatedUser = updateUserDetails(user)
        return updatedUser
    }
}
