/*
 * Calls getGroupsUidByUserUid for userId and returns its nullable list unchanged.
 */
package unnamed

suspend fun MessageRepository.getGroupsUidCoroutine(userId: Long): List<Long>? {
  return getGroupsUidByUserUid(userId)
}
