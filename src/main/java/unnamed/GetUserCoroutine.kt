/*
 * Exposes getUser(userName, domain) on MessageRepository as a suspend extension returning the
 * User.
 */
package unnamed

internal suspend fun MessageRepository.getUserCoroutine(userName: String, domain: String) : User{
    return getUser(userName, domain)
}
