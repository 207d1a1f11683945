/*
 * Exposes getUserById(id) on MessageRepository as a suspend extension returning the User.
 */
package unnamed

internal suspend fun MessageRepository.getUserByIdCoroutine(id: Long) : User{
    return getUserById(id)
}
