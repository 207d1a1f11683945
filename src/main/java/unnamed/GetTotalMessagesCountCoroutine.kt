/*
 * Exposes getTotalMessagesCount on MessageRepository as a suspend extension returning its Int.
 */
package unnamed

internal suspend fun MessageRepository.getTotalMessagesCountCoroutine() : Int {
    return getTotalMessagesCount()
}
