/*
 * Calls getMessageDetailsById for messageId and returns the details or null.
 */
package unnamed

suspend fun MessageRepository.getMessageDetailsByIdCoroutine(messageId: String): MessageDetails? {
  return getMessageDetailsById(messageId)
}
