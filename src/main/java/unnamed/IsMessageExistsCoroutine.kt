/*
 * Calls isMessageExists for messageId and returns its Boolean result unchanged.
 */
package unnamed

suspend fun MessageRepository.isMessageExistsCoroutine(messageId: String): Boolean {
  return isMessageExists(messageId)
}
