/*
 * Calls getConversation with chatId and user, returning its nullable result unchanged.
 */
package unnamed

suspend fun MessageRepository.getConversationCoroutine(chatId: ChatId?, user: User?): Conversation? {
  return getConversation(chatId, user)
}
