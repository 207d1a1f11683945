package unnamed

/**
 * Adds no dispatcher switch; the call runs where the caller runs.
 */
suspend fun MessageRepository.getLastGroupMessageCoroutine(): Message2? {
  return getLastGroupMessage()
}
