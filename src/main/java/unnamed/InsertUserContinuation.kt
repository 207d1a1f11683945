package unnamed

/**
 * Callers get insertUser's result back, not the user passed in.
 */
internal suspend fun MessageRepository.InsertUserContinuation(user: User) : User {
    return insertUser(user)
}
