/*
 * Exposes insertUser on MessageRepository as a suspend extension returning its User.
 */
package unnamed

internal suspend fun MessageRepository.insertUserCoroutine(user: User) : User {
    return insertUser(user)
}
