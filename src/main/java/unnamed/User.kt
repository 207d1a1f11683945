package unnamed

/**
 * A messaging user: an account or a contact, by its user id.
 */
data class User(
    val uid: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val contactId: String = ""
)
