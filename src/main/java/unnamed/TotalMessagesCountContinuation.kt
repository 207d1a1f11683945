package unnamed

/**
 * Suspending wrapper that returns the repository's total message count unchanged.
 */
internal suspend fun MessageRepository.TotalMessagesCountContinuation() : Int {
    return getTotalMessagesCount()
}
