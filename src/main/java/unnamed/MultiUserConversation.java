package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The conversation that a user's messages go to; users of one contact can share one. */
@Entity
public class MultiUserConversation {
    @PrimaryKey
    public long userId;
    public long conversationId;

    public MultiUserConversation(long userId, long conversationId) {
        this.userId = userId;
        this.conversationId = conversationId;
    }

    @Override
    public String toString() {
        return "MultiUserConversation(" + userId + ", " + conversationId + ")";
    }
}
