package unnamed

/**
 * Adds no dispatcher switch; the call runs where the caller runs.
 */
suspend fun MessageRepository.isGroupExistsCoroutine(groupUid: String, userUid: String): Boolean {
  return isGroupExists(groupUid, userUid)
}
