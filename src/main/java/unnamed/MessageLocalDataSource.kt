/*
 * Reads and writes the messaging app's local store (groups, users, participants, conversations,
 * messages, attachments, locations and system messages) through the Room DAOs taken from
 * MessageDatabase. Most suspend methods wrap one DAO call in withContext(ioDispatcher), while the
 * observe and search methods hand back the DAO's LiveData unchanged. One-to-one conversations are
 * found through the MultiUserConversation table, which maps a user to a conversation.
 * insertConversation and addNewUserToExistingConversation write that mapping,
 * getConversationByUserId backfills it, and syncNames followed by mergeConversations folds
 * together the conversations of users who share an external identifier. Users reached through
 * several paths are also handed to MessagingApplication.saveAccounts, and nuke empties every
 * table.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.welsanor.messaging.crosssite.DomainManager
import com.welsanor.messaging.application.MessagingApplication
import com.welsanor.messaging.v2.data.source.local.MessageDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local implementation of the MessageDataSource
 * Using Room DB
 *
 * Hides the threading implementation
 *
 * Conversation lookups use 0L to mean "no group" or "no user", so each conversation row carries
 * exactly one of the two ids.
 */
class MessageLocalDataSource(
    private val context: Context,
    private val database: MessageDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    MessageDataSource {
    /**
     * Each DAO is fetched once at construction and shared by every method below, so all of them
     * work on the same database instance.
     */
    private val attachmentDao = database.attachmentDao()
    private val conversationDao = database.conversationDao()
    private val groupDao = database.groupDao()
    private val locationDao = database.locationDao()
    private val messageDao = database.messageDao()
    private val participantDao = database.participantDao()
    private val systemMessageDao = database.systemMessageDao()
    private val userDao = database.userDao()
    private val multiUserConversationDao = database.multiUserConversationDao()

    override suspend fun search(
        flag: Boolean,
        query: String,
        page: Int,
        callback: (List<SearchResponse.Data.Entry>) -> Unit
    ): List<SearchResponse.Data.Entry>? {
        return null
    }

    /**
     * Records the user in the MultiUserConversation mapping first, then updates the conversation
     * row itself, so later lookups by user id resolve to this conversation.
     */
    override suspend fun addNewUserToExistingConversation(userId: Long, conversationId: Long) {
        Logger.d("addNewUserToExistingConversation($userId, $conversationId)")
        insertMultiUserConversation(MultiUserConversation(userId, conversationId))
        conversationDao.addUserToConversation(userId, conversationId)
    }

    private suspend fun insertMultiUserConversation(multiUserConversation: MultiUserConversation): Long {
        Logger.d("insertMultiUserConversation($multiUserConversation)")
        return multiUserConversationDao.insert(multiUserConversation)
    }

    /**
     * Resolves a user's conversation in two steps. It first reads the mapping table. A null or -1
     * id there falls back to the Conversation table with group 0, and a hit is written back as a
     * new mapping row, so the next call takes the fast path. Returns null when neither table has
     * the user.
     */
    private suspend fun getConversationByUserId(userId: Long): Conversation? {
        Logger.d("getConversationByUserId ($userId)")
        var conversationId = multiUserConversationDao.getConversationUid(userId)

        if (conversationId == null || conversationId == -1L) {
            Logger.w("Conversation not found in MultiUserConversation Table")
            Logger.d("Looking up Conversation Table")

            val conversation = conversationDao.getConversationByGroupAndUser(0, userId)
            conversation?.let {
                Logger.d("Found Conversation in Conversation Table!")
                Logger.d("Creating new MultiUserConversation table entry")

                val multiUserConversation = MultiUserConversation(userId, it.uid)
                val multiUserResult = insertMultiUserConversation(multiUserConversation)
                Logger.d("Insert MultiUserConversation Result: $multiUserResult")
            }

            return conversation
        } else {
            // On the mapped path the result comes from getById, which yields a wrapper, and its
            // conversation field is returned. If the mapped row is gone, this returns null without
            // trying the fallback.
            return conversationDao.getById(conversationId)?.conversation
        }
    }

    override suspend fun getConversationByUser(userId: Long): ConversationEntry? =
        withContext(ioDispatcher) {
            conversationDao.getByUser(userId)
        }

    override suspend fun isParticipantExists(userId: Long, groupId: Long): Boolean =
        withContext(ioDispatcher) {
            participantDao.exists(userId, groupId)
        }

    override suspend fun getParticipantsByGroup(groupId: Long): List<ParticipantWithUser> =
        withContext(ioDispatcher) {
            participantDao.getByGroup(groupId)
        }

    override suspend fun isGroupExists(groupId: String, metaGroupId: String): Boolean =
        withContext(ioDispatcher) {
            groupDao.exists(groupId, metaGroupId)
        }

    /**
     * Unlike most methods here, this one calls the DAO on the caller's dispatcher without
     * switching to ioDispatcher.
     */
    override suspend fun getGroupsByUserUid(userId: Long): List<Group> {
        Logger.d("getGroupsByUserUid($userId)")
        return groupDao.getGroupsByUserUid(userId)
    }

    override suspend fun getGroupsUidByUserUid(userId: Long): List<Long> =
        withContext(ioDispatcher) {
            var result = participantDao.getGroupUids(userId)
            Logger.d("getGroupsByUserUid Result = $result")
            result
        }

    /**
     * Returns the same list it was given. Ids produced by the insert are not copied back onto the
     * participants.
     */
    override suspend fun insertParticipants(participantList: List<Participant>): List<Participant> {
        participantDao.insertAll(participantList)
        return participantList
    }

    override suspend fun insertMessage(message: ChatMessage): Unit = withContext(ioDispatcher) {
        messageDao.insert(message)
    }

    override suspend fun isMessageExists(messageId: String): Boolean = withContext(ioDispatcher) {
        messageDao.exists(messageId)
    }

    override suspend fun insertLocation(location: Location): Unit = withContext(ioDispatcher) {
        locationDao.insert(location)
    }

    override suspend fun updateMessage(message: ChatMessage): Unit = withContext(ioDispatcher) {
        messageDao.update(message)
    }

    override suspend fun updateMessageList(messageList: List<ChatMessage>): Unit = withContext(ioDispatcher) {
        messageDao.updateAll(messageList)
    }

    override suspend fun insertBatchGroup(groupList: List<Group>) = withContext(ioDispatcher) {
        groupDao.insertAll(groupList)
        Logger.d("Batch insert of groups done. Total = ${groupList.size}")
    }

    override suspend fun insertBatchConversations(conversationList: List<Conversation>) =
        withContext(ioDispatcher) {
            conversationDao.insertAll(conversationList)
            Logger.d("Batch insert of conversation done. Total = ${conversationList.size}")
        }

    override suspend fun getGroup(groupId: String, metaGroupId: String): Group? =
        withContext(ioDispatcher) {
            groupDao.getGroupByServerName(groupId, metaGroupId)
        }

    override suspend fun getAllGroups(): List<Group> = withContext(ioDispatcher) {
        groupDao.getAll()
    }

    override suspend fun updateGroup(group: Group): Unit = withContext(ioDispatcher) {
        groupDao.update(group)
    }

    override fun observeGroupById(groupId: Long, serverName: String): LiveData<Group> {
        return groupDao.observe(groupId, serverName)
    }

    override suspend fun getUser(uid: Long): User? = withContext(ioDispatcher) {
        userDao.getUser(uid)
    }

    override fun observeLastMessages(partnerUid: Long): LiveData<List<MessageDetails>> {
        return messageDao.observeLastMessages(partnerUid)
    }

    override suspend fun getMessageDetailsById(messageUid: String): MessageDetails? =
        withContext(ioDispatcher) {
            messageDao.getMessageDetails(messageUid)
        }

    override suspend fun getMessage(messageUid: String): ChatMessage? = withContext(ioDispatcher) {
        messageDao.getMessage(messageUid)
    }

    override fun observeSearchMessages(keyword: String): LiveData<List<ConversationEntry>> {
        return messageDao.searchMessages(keyword)
    }

    override fun observeSearchMessagesByUser(keyword: String, uid: Long): LiveData<List<ConversationEntry>> {
        return messageDao.searchMessagesByUser(keyword, uid)
    }

    override suspend fun insertAttachment(attachment: Attachment): Unit = withContext(ioDispatcher) {
        attachmentDao.insert(attachment)
    }

    override suspend fun updateAttachment(attachment: Attachment): Unit = withContext(ioDispatcher) {
        attachmentDao.update(attachment)
    }

    override suspend fun insertUserList(users: List<User>) = withContext(ioDispatcher) {
        pushUsersToApplication(users)
    }

    override suspend fun updateUserDetails(user: User): User = withContext(ioDispatcher) {
        // insertAll returns the new row ids in input order, so index 0 is the id of the only user
        // passed, and it is written onto the same object that is returned.
        user.id = userDao.insertAll(listOf(user))[0]
        return@withContext user
    }

    override suspend fun updateUser(user: User): Unit = withContext(ioDispatcher) {
        userDao.update(user)
    }

    override suspend fun getUsersWithoutNames(): List<User> = withContext(ioDispatcher) {
        userDao.getUsersWithoutNames()
    }

    override suspend fun getConversationByGroup(groupId: Long): ConversationEntry? =
        withContext(ioDispatcher) {
            conversationDao.getByGroup(groupId)
        }

    suspend fun getParticipant(groupUid: Long, userUid: Long): Participant? =
        withContext(ioDispatcher) {
            participantDao.get(groupUid, userUid)
        }

    override suspend fun updateParticipant(participant: Participant): Unit = withContext(ioDispatcher) {
        participantDao.update(participant)
    }

    /**
     * Builds a raw query that finds one-to-one conversations whose target user's first or last
     * name matches every word of the keyword. For example, "ann lee" becomes (firstName LIKE
     * '%ann%' OR lastName LIKE '%ann%') AND (firstName LIKE '%lee%' OR lastName LIKE '%lee%'). A
     * keyword without a space becomes a single parenthesised group.
     */
    override fun searchConversations(keyword: String): LiveData<List<ConversationEntry>> {
        var robustArgs: ArrayList<String> = arrayListOf()

        if (keyword.contains(" ")) {
            // Splitting on single spaces means two spaces in a row yield an empty word. That word
            // becomes '%%', which matches any non-null name and so narrows nothing.
            robustArgs = ArrayList(keyword.split(" "))
        } else {
            robustArgs.add(keyword)
        }

        for (i in robustArgs.indices) {
            // Quotes are doubled so the keyword stays inside the SQL string literal
            robustArgs[i] = "'%" + robustArgs[i].replace("'", "''") + "%'"
        }

        val columnNames: List<String> = listOf("firstName", "lastName")

        var queryString = ""

        for (i in robustArgs.indices) {
            val robustArg = robustArgs[i]
            queryString += "("

            for (j in columnNames.indices) {
                queryString += columnNames[j] + " LIKE " + robustArg

                if (j != columnNames.size - 1) {
                    queryString += " OR "
                }
            }
            queryString += ")"

            if (i != robustArgs.size - 1) {
                queryString += " AND "
            }
        }

        // The inner query selects matching user uids, joins conversations whose targetUserUid is
        // one of them, and adds an unreadMessageCount of messages not yet read. The LEFT JOIN
        // attaches one message row per conversation, grouped by inConversationUid. Under SQLite's
        // rule for a lone MAX aggregate, that row's bare columns come from the newest message.
        // Conversations without messages are still returned, with null message columns.
        val simpleQuery = SimpleSQLiteQuery(
            "SELECT * FROM (" +
                    "SELECT Conversation.*, " +
                    "(Select count(*) from Message where NOT isRead AND inConversationUid = Conversation.uid)" +
                    " As unreadMessageCount FROM Conversation, (SELECT uid FROM `User` WHERE " + queryString + ") AS U" +
                    " WHERE Conversation.targetUserUid = U.uid) AS C LEFT JOIN " +
                    "(SELECT M.messageId, MAX(M.dateTime) AS dateTime, " +
                    "M.inConversationUid, M.body, M.isRead, M.senderUserUid, " +
                    "M.isIncoming, M.replyMessageId, M.state " +
                    "FROM Message As M Group BY M.inConversationUid " +
                    "ORDER BY dateTime) AS displayMessage ON displayMessage.inConversationUid = C.uid"
        )

        // The query is run through userDao even though it reads conversations. The DAO maps the
        // result rows to ConversationEntry and returns them as LiveData.
        return userDao.searchConversations(simpleQuery)
    }

    override fun searchGroups(keyword: String): LiveData<List<ConversationEntry>> {
        return groupDao.search(keyword)
    }

    override fun observeAllConversations(): LiveData<List<ConversationEntry>> {
        return conversationDao.observeAll()
    }

    override fun observeParticipantsByIds(uid: Long, groupId: Long): LiveData<Boolean> {
        return participantDao.observeExists(uid, groupId)
    }

    override suspend fun insertSystemMessage(systemMessage: SystemMessage): Unit = withContext(ioDispatcher) {
        systemMessageDao.insert(systemMessage)
    }

    override suspend fun deleteParticipant(
        uid: Long,
        groupId: Long
    ): Unit = withContext(ioDispatcher) {
        participantDao.delete(uid, groupId)
    }

    override suspend fun getSentAndDeliveredMessages(
        conversation: Conversation,
        currentUserUid: Long
    ): List<ChatMessage> = withContext(ioDispatcher) {
        messageDao.getSentAndDeliveredMessages(conversation.uid, currentUserUid)
    }

    override suspend fun getMessages(
        conversation: Conversation,
        serverName: String
    ): List<ChatMessage> = withContext(ioDispatcher) {
        messageDao.getMessages(conversation.uid, serverName)
    }

    override suspend fun insertParticipant(participant: Participant): Participant = withContext(ioDispatcher) {
        // Upserts by the (groupUid, userUid) pair. An existing row is updated only when its role
        // differs, so re-inserting an unchanged participant writes nothing.
        var participantFound = getParticipant(participant.groupUid, participant.userUid)

        if (participantFound != null) {
            if (participant.role != participantFound.role) {
                participantFound.role = participant.role
                updateParticipant(participantFound)
            }
        } else {
            participantFound = participant
            // A new participant takes the row id returned by the insert. When a matching row
            // already existed, the returned object is the stored one, with its own uid.
            participantFound.uid = participantDao.insert(participant)
        }

        // A uid of -1 ends the method here, and the user is not pushed to the application.
        if (participantFound.uid == -1L)
            return@withContext participantFound

        // Add user to account manager
        val newUser = getUser(participant.userUid)
        // This step requires the participant's user row to already exist, because the !! throws if
        // getUser returns null.
        pushUsersToApplication(listOf(newUser!!))

        return@withContext participantFound
    }

    /**
     * Performs the same DAO call as insertParticipantWithConversation below, so either name gives
     * the same result.
     */
    override suspend fun insertConversationParticipant(
        newGroup: Group,
        newUser: User
    ): Conversation = withContext(ioDispatcher) {
        conversationDao.insertParticipantWithConversation(newGroup, newUser)
    }

    override suspend fun insertBatchUsers(usersList: List<User>) = withContext(ioDispatcher) {
        userDao.insertAll(usersList)
        Logger.d("Batch insert of users done. Total = ${usersList.size}")
    }

    override suspend fun insertParticipantWithConversation(
        newGroup: Group,
        newUser: User
    ): Conversation = withContext(ioDispatcher) {
        conversationDao.insertParticipantWithConversation(newGroup, newUser)
    }

    override suspend fun getLastGroupMessageByServer(metaGroupId: String): ChatMessage? =
        withContext(ioDispatcher) {
            messageDao.getLastGroupMessageByServer(metaGroupId)
        }

    override fun observeConversationById(uid: Long): LiveData<ConversationEntry> {
        return conversationDao.observeById(uid)
    }

    override suspend fun getAllConversations(): List<ConversationEntry> {
        return conversationDao.getAllEntries()
    }

    /**
     * Walks every stored conversation and pushes its users to the application, one conversation at
     * a time.
     */
    override suspend fun syncNativeContactsWithSystemContacts() {
        val conversationList = conversationDao.getAll()

        for (conversation in conversationList) {
            syncNativeContactsWithSystemContacts(conversation)
        }
    }

    /**
     * For a one-to-one conversation, pushes its target user, or an empty list if that user is
     * missing. For a group, pushes the user of each participant row.
     */
    private suspend fun syncNativeContactsWithSystemContacts(conversation: Conversation) {
        val usersList = mutableListOf<User>()
        if (!conversation.isGroup) {
            val user = getUser(conversation.targetUserUid)

            user?.let {
                usersList.add(it)
            }
        } else {
            for (participant in getParticipantsByGroup(conversation.groupUid)) {
                usersList.add(participant.user)
            }
        }

        pushUsersToApplication(usersList)
    }

    override suspend fun getAllAttachments(): List<MessageDetails>? = withContext(ioDispatcher) {
        messageDao.getAllAttachments()
    }

    override fun observeUnreadCount(): LiveData<Int> = messageDao.observeUnreadCount()

    override suspend fun getUnreadCount(conversationUid: Long): Int = withContext(ioDispatcher) {
        messageDao.getUnreadCount(conversationUid)
    }

    /**
     * Deletion order: the conversation row first, then its MultiUserConversation mappings, then
     * its messages. Without the mapping delete, getConversationByUserId would keep resolving users
     * to a conversation that no longer exists.
     */
    override suspend fun deleteConversation(conversation: Conversation) = withContext(ioDispatcher) {
        val rowsAffected = conversationDao.delete(conversation)
        Logger.d("deleteByConversationUID: $rowsAffected")

        val multiUserConversationRowsAffected = multiUserConversationDao.deleteByConversationUid(conversation.uid)
        Logger.d("multiUserConversation deleted by deleteByConversationUid: $multiUserConversationRowsAffected")

        deleteMessagesByConversation(conversation.uid)
    }

    override fun observeParticipantsByGroup(groupId: Long): LiveData<List<ParticipantWithUser>> {
        return participantDao.observeByGroup(groupId)
    }

    override suspend fun updateConversation(conversation: Conversation, value: String): Unit =
        withContext(ioDispatcher) {
        }

    override suspend fun getTotalMessagesCount(): Int = withContext(ioDispatcher) {
        messageDao.getTotalCount()
    }

    override suspend fun getLastOneToOneMessage(): ChatMessage? = withContext(ioDispatcher) {
        messageDao.getLastOneToOneMessage()
    }

    override suspend fun getLastGroupMessage(): ChatMessage? = withContext(ioDispatcher) {
        messageDao.getLastGroupMessage()
    }

    suspend fun deleteMessagesByConversation(conversationUid: Long) =
        withContext(ioDispatcher) {
            val rowsAffected = messageDao.deleteByConversation(conversationUid)
            Logger.d("rows affected: $rowsAffected")
        }

    override suspend fun deleteMessageById(messageUid: String): Unit =
        withContext(ioDispatcher) {
            messageDao.deleteById(messageUid)
        }

    override suspend fun deleteParticipantByGroup(groupId: Long): Unit =
        withContext(ioDispatcher) {
            participantDao.deleteByGroup(groupId)
        }

    override suspend fun deleteParticipant(participant: Participant): Unit =
        withContext(ioDispatcher) {
            participantDao.delete(participant)
        }

    /**
     * Empties all nine tables, one DAO at a time.
     */
    override suspend fun nuke(): Unit = withContext(ioDispatcher) {
        attachmentDao.deleteAll()
        conversationDao.deleteAll()
        groupDao.deleteAll()
        locationDao.deleteAll()
        messageDao.deleteAll()
        participantDao.deleteAll()
        systemMessageDao.deleteAll()
        userDao.deleteAll()
        multiUserConversationDao.deleteAll()
    }

    override suspend fun doNothing() {

    }

    override suspend fun markAsExternalPartyGroupChat(groupId: Long): Unit =
        withContext(ioDispatcher) {
            groupDao.setExternalParty(groupId, true)
        }

    /**
     * Merges the conversations of users sharing an external identifier
     * into the conversation of the user with the most recent one:
     * re-points the MultiUserConversation entry, moves the messages
     * and deletes the merged conversation.
     * **/
    private suspend fun mergeConversations() {
        // Users sharing a non-empty external identifier end up with one conversation, the most
        // recent one among theirs (the first user returned for that identifier has it).
        val externalIdentifiers = userDao.getExternalIdentifiers()

        for (eId in externalIdentifiers) {
            if (eId.isNotEmpty()) {
                val multiUserGroups = userDao.getUsersByExternalIdentifier(eId)

                if (multiUserGroups.size > 1) {
                    Logger.d("Multiple Users found with the external identifier: $eId")
                    Logger.d("The Users are: $multiUserGroups")

                    // Index 0 is the user whose conversation is kept. It has none (-1) only when
                    // no user of the group has one, and then every other user is skipped.
                    val mostRecentUserId = multiUserGroups[0].uid
                    val mostRecentConversationId: Long =
                        getConversationByUserId(mostRecentUserId)?.uid ?: -1

                    for (i in 1 until multiUserGroups.size) {
                        val currentUserId = multiUserGroups[i].uid
                        val currentConversation = getConversationByUserId(currentUserId)

                        // Skips users already in the kept conversation, so a conversation is
                        // never merged into itself.
                        if (mostRecentConversationId == -1L ||
                            currentConversation?.uid == mostRecentConversationId
                        )
                            continue
                        // A user with no conversation gets the kept one.
                        if (currentConversation == null) {
                            multiUserConversationDao.insert(MultiUserConversation(currentUserId, mostRecentConversationId))
                            continue
                        }

                        // The remaining steps for a user who has their own conversation: re-point
                        // the user's mapping to the kept conversation, move that conversation's
                        // messages across, and only then delete the merged conversation. Deleting
                        // first would leave the messages and the mapping pointing at a removed
                        // row.
                        multiUserConversationDao.updateConversationUid(
                            currentUserId,
                            mostRecentConversationId
                        )
                        messageDao.moveMessages(
                            currentConversation.uid,
                            mostRecentConversationId
                        )

                        conversationDao.delete(currentConversation)
                    }

                }
            }
        }
    }

    /**
     * The cast requires the application context to be MessagingApplication, and it throws
     * ClassCastException otherwise.
     */
    private fun pushUsersToApplication(userList: List<User>) {
        val app = context.applicationContext as MessagingApplication
        app.saveAccounts(userList)
    }

    override suspend fun getUserByName(name: String, serverKey: String): User? =
        withContext(ioDispatcher) {
            userDao.getUserByName(name, serverKey)
        }

    /**
     * Finds the message matched by lastReadKeyword and returns the messages of this conversation
     * after its date. An empty keyword, or a match without a date, gives an empty list rather than
     * every message.
     */
    suspend fun getUnreadMessages(
            lastReadKeyword: String,
            conversation: Conversation
    ): List<ChatMessage> {
        val lastReadItem = if (lastReadKeyword.isNotEmpty()) {
            messageDao.getLastMessageByKeyword(lastReadKeyword)
        } else {
            null
        }
        val lastReadTime =
                lastReadItem?.date
        return if (lastReadKeyword.isEmpty() || lastReadTime == null) {
            emptyList()
        } else
            messageDao.getMessagesAfter(conversation.id, lastReadTime)
    }

    /**
     * Inserts the messages first, then each of the three related lists only when it is non-empty.
     * The method returns true once all inserts finish, and an exception from any DAO propagates
     * instead.
     */
    suspend fun insertBatchMessages(messages: MutableList<ChatMessage>, attachments: MutableList<Attachment>, locations: MutableList<Location>, systemMessages: MutableList<SystemMessage>): Boolean {
        messages.forEach { one ->
            Logger.d("Message to be inserted: $one")
        }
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
        return true
    }

    /**
     * Exactly one of chatId or user must be given. A group is looked up with user 0 and a user
     * through getConversationByUserId. Giving both or neither returns null. Unlike
     * getOrInsertConversation, this never creates a row.
     */
    suspend fun getConversation(chatId: ChatId?, user: User?): Conversation? {
        Logger.d("getConversationNoCreate(${chatId.toString()}, ${user.toString()})")
        return if (chatId != null && user == null) {
            //Group.
            conversationDao.getConversationByGroupAndUser(chatId.groupId, 0)
        } else if (user != null && chatId == null) {
            getConversationByUserId(user.id)
        } else {
            null
        }
    }

    /**
     * Returns the stored conversation when one already matches, so calling this twice does not
     * create duplicates. A userId of 0 or less takes the group lookup, and a positive userId takes
     * the per-user lookup.
     */
    override suspend fun insertConversation(conversation: Conversation): Conversation {
        val existingConversation = if (conversation.userId <= 0) {
            //if userId is set, it is one-to-one.
            Logger.d("Group Conversation")
            conversationDao.getConversationByGroupAndUser(conversation.groupId, conversation.userId)
        } else {
            Logger.d("One-to-One Conversation")
            getConversationByUserId(conversation.userId)
        }
        if (existingConversation != null) {
            Logger.d("Existing Conversation")
            Logger.d("Already existing = $existingConversation")
            return existingConversation // Conversation exists, return it.
        }
        Logger.d("New Conversation")
        // The new row id is written onto the passed object, which is then returned. That id is
        // needed below to build the mapping row.
        conversation.id = conversationDao.insert(conversation)

        if (conversation.isGroup) {
            Logger.d("New Group Conversation")
        } else {
            Logger.d("New One-to-One Conversation")
            //insert in multiUserConversation
            val multiUserConversation = MultiUserConversation(conversation.userId, conversation.id)
            val insertResultForMultiUserConversation = insertMultiUserConversation(multiUserConversation)
            Logger.d("Insert Result for MultiUserConversation $insertResultForMultiUserConversation")
        }
        // Pushes the conversation's users to the application only when a new row was inserted. The
        // early return above skips this for existing conversations.
        syncNativeContactsWithSystemContacts(conversation)

        Logger.d("Insert result = $conversation")
        return conversation
    }

    override suspend fun insertGroup(chatId: ChatId): ChatId? {
        // A group name equal to the local domain key is cleared before the lookup and the insert,
        // so groups on the local domain are stored and matched with an empty groupName.
        if (chatId.groupName.isNotEmpty() and (DomainManager.getLocalDomainKey(context) == chatId.groupName)) {
            chatId.groupName = ""
        }
        val existingChatId = getGroup(chatId.name, chatId.groupName)
        if (existingChatId != null) {
            return existingChatId // Group exists, return the group.
        }
        // Unlike insertConversation, the new id goes on the ChatId itself, which groupDao.insert
        // accepts directly.
        chatId.id = groupDao.insert(chatId)
        return chatId
    }

    /**
     * Clears an email equal to the local domain key, as insertGroup does with group names. It
     * refuses with null when a group with the same name and email pair exists, and otherwise
     * returns the existing user or inserts a new one.
     */
    suspend fun insertUser(user: User): User? {
        if (user.email.isNotEmpty() and (DomainManager.getLocalDomainKey(context) == user.email)) {
            user.email = ""
        }
        val chatId = groupDao.getGroupByServerName(user.name, user.email)
        if (chatId != null) {
            Logger.e("Error. group id is passed instead of user id. Aborting insertUser($user)")
            return null
        }
        val existingUser = userDao.getUserByName(user.name, user.email)
        if (existingUser != null) {
            return existingUser // User exists, return the user.
        }
        Logger.d("New User")
        user.id = userDao.insert(user)
        return user
    }

    /**
     * Users that insertUser rejects are dropped, so the result can be shorter than the input.
     * Existing users come back as their stored rows.
     */
    suspend fun insertUsers(users: List<User>): List<User> {
        val resultUsers = arrayListOf<User>()
        users
                .forEach { one ->
                    val user = insertUser(one)
                    if (user != null) {
                        resultUsers.add(user)
                    }
                }
        return resultUsers
    }

    /**
     * Finds or creates a user by id and email. It returns null when the pair names a group,
     * returns the stored user when one exists, and otherwise stores a new User through
     * updateUserDetails so that the returned object carries its row id.
     */
    suspend fun getUser(id: String, email: String): User? {
        Logger.d("getUser($id, $email)")
        val chatId = groupDao.getGroupByServerName(id, email)
        if (chatId != null) {
            Logger.e("Error. group id is passed instead of user id. Aborting getUser($id, $email)")
            return null
        }
        val existingUser = userDao.getUserByName(id, email)
        if (existingUser != null) {
            return existingUser // User exists, return the user.
        }
        //User doesn't exist, return new user.
        val user = User(id, email)
        return updateUserDetails(user)
    }

    suspend fun readMessages() {
    }

    /**
     * Upserts each user's name, phone and email keyed by externalId. Only after every upsert does
     * it merge conversations, so the merge groups users by their updated identifiers.
     */
    suspend fun syncNames(list: List<User>) {
        list.forEach { user ->
            userDao.upsertUser(user.externalId, user.name, user.phone, user.email)
        }
        mergeConversations()
    }

    /**
     * Needs exactly one of chatId or user. Both or neither yield an unsaved Conversation() rather
     * than null. Otherwise it returns the stored one-to-one or group conversation, or inserts a
     * new one through insertConversation, which repeats the lookup before inserting.
     */
    suspend fun getOrInsertConversation(chatId: ChatId?, user: User?) =
        if (chatId == null && user == null || (chatId != null && user != null)) {
            Logger.w("Warning. Both group and user should not be null OR both should not be provided together. Will return empty conversation instead")
            Conversation()
        } else if (user != null && chatId == null) {
            // This one-to-one path checks only the Conversation table. A user known only through
            // the MultiUserConversation mapping is then found by insertConversation's
            // getConversationByUserId call, which returns that conversation instead of creating a
            // new one.
            conversationDao.getConversationByGroupAndUser(0L, user.id)
                ?: insertConversation(Conversation(user.id))
        } else {
            conversationDao.getConversationByGroupAndUser(chatId!!.groupId, 0L)
                ?: insertConversation(Conversation(chatId.groupId, true))
        }
}
