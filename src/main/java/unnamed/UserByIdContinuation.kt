package unnamed

/**
 * Suspending wrapper that returns the user for id with no extra handling.
 */
internal suspend fun MessageRepository.UserByIdContinuation(id: Long) : User{
    return getUserById(id)
}
