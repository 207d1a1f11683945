/*
 * Calls getOrInsertConversation with chatId and user, returning its result unchanged.
 */
package unnamed

suspend fun MessageRepository.getOrInsertConversationCoroutine(chatId: ChatId?, user: User?): Conversation? {
  return getOrInsertConversation(chatId, user)
}
