/*
 * Exposes insertMessage on MessageRepository as a suspend extension with no result.
 */
package unnamed

internal suspend fun MessageRepository.insertMessageCoroutine(message: ChatMessage){
    insertMessage(message)
}
