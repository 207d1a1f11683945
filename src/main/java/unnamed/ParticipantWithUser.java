package unnamed;

import androidx.room.Embedded;
import androidx.room.Relation;

/** A participant row with its user. */
public class ParticipantWithUser {
    @Embedded
    public Participant participant;
    @Relation(parentColumn = "userUid", entityColumn = "uid")
    public User user;
}
