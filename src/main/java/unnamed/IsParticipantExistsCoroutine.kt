/*
 * Calls isParticipantExists for groupId and userId, returning its Boolean unchanged.
 */
package unnamed

suspend fun MessageRepository.isParticipantExistsCoroutine(groupId: Long, userId: Long): Boolean {
  return isParticipantExists(groupId, userId)
}
