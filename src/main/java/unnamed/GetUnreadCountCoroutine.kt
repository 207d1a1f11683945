/*
 * Exposes getUnreadCount(id) on MessageRepository as a suspend extension returning its Int.
 */
package unnamed

internal suspend fun MessageRepository.getUnreadCountCoroutine(id: Long) : Int {
    return getUnreadCount(id)
}
