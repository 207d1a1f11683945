/*
 * Calls getLastGroupMessage with no arguments and returns its result unchanged.
 */
package unnamed

suspend fun MessageRepository.getLastGroupMessageCoroutine(): ChatMessage? {
  return getLastGroupMessage()
}
