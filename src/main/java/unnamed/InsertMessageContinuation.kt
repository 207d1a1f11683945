package unnamed

/**
 * Suspending wrapper around insertMessage; nothing is returned to the caller.
 */
internal suspend fun MessageRepository.InsertMessageContinuation(message: Message2){
    insertMessage(message)
}
