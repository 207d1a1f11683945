/*
 * Room maps this class to table Message, one row per message keyed by messageId. Being
 * Serializable lets Java serialization write the whole object.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A chat message, in table Message. */
@Entity(tableName = "Message")
public class ChatMessage implements java.io.Serializable {
    public static final int STATE_SENT = 1;
    public static final int STATE_DELIVERED = 2;

    @PrimaryKey
    @NonNull
    public String messageId = "";
    public long dateTime;
    public long inConversationUid;
    public String body;
    public boolean isRead;
    public long senderUserUid;
    public boolean isIncoming;
    public String replyMessageId;
    public int state;

    public ChatMessage() {
    }

    /**
     * Returns the message's time, which is kept in dateTime.
     */
    public long getDate() {
        return dateTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "Message(" + messageId + ", conversation " + inConversationUid + ", " + body + ")";
    }
}
