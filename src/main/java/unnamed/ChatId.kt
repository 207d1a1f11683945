package unnamed

/** The group chat under the name the messaging screens use. */
typealias ChatId = Group

/** A group participant with its user, under the name the repository's callers use. */
typealias ContactEntry = ParticipantWithUser
