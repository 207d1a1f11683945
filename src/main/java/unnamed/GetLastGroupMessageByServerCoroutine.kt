package unnamed

/**
 * Adds no dispatcher switch; the call runs where the caller runs.
 */
suspend fun MessageRepository.getLastGroupMessageByServerCoroutine(serverId: String): Message2? {
  return getLastGroupMessageByServer(serverId)
}
