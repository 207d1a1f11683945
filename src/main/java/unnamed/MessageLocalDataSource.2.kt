package unnamed

/**
 * Conversation lookups use 0L to mean "no group" or "no user", so each conversation row carries
 * exactly one of the two ids.
 */
class MessageLocalDataSource {

    suspend fun readMessages() {
    }

    suspend fun syncNames(list: List<User>) {
        list.forEach { user ->
            userDao.upsertUser(user.externalId, user.name, user.phone, user.email)
        }
        // Merging runs only after every user in the list has been upserted.
        mergeConversationsFor()
    }

    /**
     * Exactly one of chatId and user must be given. Otherwise an unsaved empty Conversation comes
     * back and nothing is inserted.
     */
    suspend fun getOrInsertConversation(chatId: ChatId?, user: User?) =
        if (chatId == null && user == null || (chatId != null && user != null)) {
            Logger.w("Warning. Both group and user should not be null OR both should not be provided together. Will return empty conversation instead")
            Conversation()
        } else if (user != null && chatId == null) {
            conversationDao.getConversationByGroupAndUser(0L, user.id)
                ?: insertConversation(Conversation(user.id))
        } else {
            conversationDao.getConversationByGroupAndUser(chatId!!.groupId, 0L)
                ?: insertConversation(Conversation(chatId.groupId, true))
        }

}
