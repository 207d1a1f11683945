/*
 * Walks the entries from getConversationEntries and asks MessageHistoryManager for 20 history
 * items each: group history by chatId, or user history otherwise.
 */
package unnamed

internal suspend fun MessageRepository.loadRecentMessages(){
    val conversationList = getConversationEntries()
    Logger.log("conversationList size: %s" ,conversationList.size)
    for(i in 0 until conversationList.size){
        val entry = conversationList[i]
        val conversation = entry.conversation
        val chatId = entry.chatId
        val user = entry.user
        // Entries without a conversation are skipped, and so are non-group ones whose user is
        // null.
        if(conversation != null){
            if(conversation.isGroup)
                MessageHistoryManager.getInstance(context).loadGroupHistory(chatId, "", 20, null)
            else if(user != null)
                MessageHistoryManager.getInstance(context).loadUserHistory(user.getId(), "", 20, user.displayName, null)
            Logger.log("loadRecentMessageOfConversation: %s", conversation)
        }
    }
}
