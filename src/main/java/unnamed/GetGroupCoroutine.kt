package unnamed

/**
 * Adds no dispatcher switch; the call runs where the caller runs.
 */
suspend fun MessageRepository.getGroupCoroutine(groupUid: String, userUid: String): ChatId? {
  return getGroup(groupUid, userUid)
}
