/*
 * Calls getLastGroupMessageByServer for serverId and returns its message or null.
 */
package unnamed

suspend fun MessageRepository.getLastGroupMessageByServerCoroutine(serverId: String): ChatMessage? {
  return getLastGroupMessageByServer(serverId)
}
