/*
 * Exposes insertConversation on MessageRepository as a suspend extension returning its
 * Conversation.
 */
package unnamed

internal suspend fun MessageRepository.insertConversationCoroutine(conversation: Conversation) : Conversation{
    return insertConversation(conversation)
}
