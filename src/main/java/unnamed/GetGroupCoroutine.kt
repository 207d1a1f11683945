/*
 * Calls getGroup with both group ids and returns the ChatId or null.
 */
package unnamed

suspend fun MessageRepository.getGroupCoroutine(groupId: String, metaGroupId: String): ChatId? {
  return getGroup(groupId, metaGroupId)
}
