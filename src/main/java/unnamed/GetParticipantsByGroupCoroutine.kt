/*
 * Calls getParticipantsByGroup for groupId and returns its nullable participant list.
 */
package unnamed

suspend fun MessageRepository.getParticipantsByGroupCoroutine(groupId: Long): List<ContactEntry>? {
  return getParticipantsByGroup(groupId)
}
