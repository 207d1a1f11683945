/*
 * Calls isGroupExists with both group ids and returns its Boolean unchanged.
 */
package unnamed

suspend fun MessageRepository.isGroupExistsCoroutine(groupId: String, metaGroupId: String): Boolean {
  return isGroupExists(groupId, metaGroupId)
}
