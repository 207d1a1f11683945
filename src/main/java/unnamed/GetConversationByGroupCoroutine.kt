/*
 * Calls getConversationByGroup with groupId and returns its nullable result unchanged.
 */
package unnamed

suspend fun MessageRepository.getConversationByGroupCoroutine(groupId: Long): ConversationEntry? {
  return getConversationByGroup(groupId)
}
