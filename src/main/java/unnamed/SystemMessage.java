package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The event that a message records in a chat (a member joined, the subject changed ...). */
@Entity
public class SystemMessage {
    @PrimaryKey(autoGenerate = true)
    public long uid;
    public String messageId;
    public String text;
}
