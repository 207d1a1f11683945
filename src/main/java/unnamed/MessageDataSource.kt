/*
 * Declares the operations the messaging store offers: lookups, inserts, updates and deletes over
 * users, groups, participants, conversations, and messages with their attachments, locations and
 * system messages. Every method returning LiveData is a plain function whose observers receive
 * changes over time; every other method is a suspend function and must be called from a coroutine.
 * Groups are named two ways: by a pair of strings (groupId, metaGroupId) in getGroup and
 * isGroupExists, and by a stored Long id elsewhere, so callers must pick the matching form.
 */
package unnamed

import androidx.lifecycle.LiveData

/**
 * The messaging data the app keeps: users, groups, participants, conversations and messages.
 */
interface MessageDataSource {
    /**
     * Results come both through the callback and as the nullable return value.
     */
    suspend fun search(flag: Boolean, query: String, page: Int, callback: (List<SearchResponse.Data.Entry>) -> Unit): List<SearchResponse.Data.Entry>?
    suspend fun addNewUserToExistingConversation(userId: Long, conversationId: Long)
    /**
     * A null result means no conversation with that user is stored.
     */
    suspend fun getConversationByUser(userId: Long): ConversationEntry?
    suspend fun isParticipantExists(userId: Long, groupId: Long): Boolean
    suspend fun getParticipantsByGroup(groupId: Long): List<ParticipantWithUser>
    /**
     * The two strings are a room name and a server key; MessageRepository fills them from the
     * server JSON's groupId and metaGroupId.
     */
    suspend fun isGroupExists(groupId: String, metaGroupId: String): Boolean
    suspend fun getGroupsByUserUid(userId: Long): List<Group>
    suspend fun getGroupsUidByUserUid(userId: Long): List<Long>
    suspend fun insertParticipants(participantList: List<Participant>): List<Participant>
    suspend fun insertMessage(message: ChatMessage): Unit
    suspend fun isMessageExists(messageId: String): Boolean
    suspend fun insertLocation(location: Location): Unit
    suspend fun updateMessage(message: ChatMessage): Unit
    suspend fun updateMessageList(messageList: List<ChatMessage>): Unit
    suspend fun insertBatchGroup(groupList: List<Group>)
    suspend fun insertBatchConversations(conversationList: List<Conversation>)
    suspend fun getGroup(groupId: String, metaGroupId: String): Group?
    suspend fun getAllGroups(): List<Group>
    suspend fun updateGroup(group: Group): Unit
    fun observeGroupById(groupId: Long, serverName: String): LiveData<Group>
    /**
     * MessageRepository.getUserById asserts this result is non-null, so asking it for an unknown
     * uid throws there.
     */
    suspend fun getUser(uid: Long): User?
    fun observeLastMessages(partnerUid: Long): LiveData<List<MessageDetails>>
    suspend fun getMessageDetailsById(messageUid: String): MessageDetails?
    suspend fun getMessage(messageUid: String): ChatMessage?
    fun observeSearchMessages(keyword: String): LiveData<List<ConversationEntry>>
    fun observeSearchMessagesByUser(keyword: String, uid: Long): LiveData<List<ConversationEntry>>
    suspend fun insertAttachment(attachment: Attachment): Unit
    suspend fun updateAttachment(attachment: Attachment): Unit
    suspend fun insertUserList(users: List<User>)
    suspend fun updateUserDetails(user: User): User
    suspend fun updateUser(user: User): Unit
    suspend fun getUsersWithoutNames(): List<User>
    suspend fun getConversationByGroup(groupId: Long): ConversationEntry?
    suspend fun updateParticipant(participant: Participant): Unit
    fun searchConversations(keyword: String): LiveData<List<ConversationEntry>>
    fun searchGroups(keyword: String): LiveData<List<ConversationEntry>>
    fun observeAllConversations(): LiveData<List<ConversationEntry>>
    /**
     * Emits only a Boolean, not the participant rows.
     */
    fun observeParticipantsByIds(uid: Long, groupId: Long): LiveData<Boolean>
    suspend fun insertSystemMessage(systemMessage: SystemMessage): Unit
    /**
     * Takes the user id before the group id, the same order as isParticipantExists and
     * observeParticipantsByIds.
     */
    suspend fun deleteParticipant(uid: Long, groupId: Long): Unit
    /**
     * Both message queries take a whole Conversation rather than its id; getMessages also needs a
     * server name.
     */
    suspend fun getSentAndDeliveredMessages(conversation: Conversation, currentUserUid: Long): List<ChatMessage>
    suspend fun getMessages(conversation: Conversation, serverName: String): List<ChatMessage>
    suspend fun insertParticipant(participant: Participant): Participant
    suspend fun insertConversationParticipant(newGroup: Group, newUser: User): Conversation
    suspend fun insertBatchUsers(usersList: List<User>)
    suspend fun insertParticipantWithConversation(newGroup: Group, newUser: User): Conversation
    /**
     * Filters by the group's server key string, while getLastGroupMessage takes no argument.
     */
    suspend fun getLastGroupMessageByServer(metaGroupId: String): ChatMessage?
    fun observeConversationById(uid: Long): LiveData<ConversationEntry>
    suspend fun getAllConversations(): List<ConversationEntry>
    suspend fun syncNativeContactsWithSystemContacts()
    suspend fun getAllAttachments(): List<MessageDetails>?
    fun observeUnreadCount(): LiveData<Int>
    /**
     * observeUnreadCount takes no conversation, while this asks for one conversation's uid and
     * answers once.
     */
    suspend fun getUnreadCount(conversationUid: Long): Int
    suspend fun deleteConversation(conversation: Conversation)
    fun observeParticipantsByGroup(groupId: Long): LiveData<List<ParticipantWithUser>>
    suspend fun updateConversation(conversation: Conversation, value: String): Unit
    suspend fun getTotalMessagesCount(): Int
    suspend fun getLastOneToOneMessage(): ChatMessage?
    suspend fun getLastGroupMessage(): ChatMessage?
    suspend fun deleteMessageById(messageUid: String): Unit
    suspend fun deleteParticipantByGroup(groupId: Long): Unit
    suspend fun deleteParticipant(participant: Participant): Unit
    suspend fun nuke(): Unit
    suspend fun doNothing()
    suspend fun markAsExternalPartyGroupChat(groupId: Long): Unit
    /**
     * MessageRepository passes a server key as serverKey and treats null as no stored user, which
     * gives conversation id 0.
     */
    suspend fun getUserByName(name: String, serverKey: String): User?
    suspend fun insertConversation(conversation: Conversation): Conversation
    /**
     * Takes and returns a ChatId, unlike insertBatchGroup, which works on Group objects; the
     * result may be null.
     */
    suspend fun insertGroup(chatId: ChatId): ChatId?
}
