package unnamed;

import androidx.room.Embedded;
import androidx.room.Relation;

/** A conversation as the lists show it: its user or group, unread count and last message. */
public class ConversationEntry implements java.io.Serializable {
    @Embedded
    public Conversation conversation;
    @Relation(parentColumn = "targetUserUid", entityColumn = "uid")
    public User user;
    @Relation(parentColumn = "groupUid", entityColumn = "uid")
    public Group chatId;
    public int unreadMessageCount;
    @Embedded
    public ChatMessage displayMessage;

    public long getId() {
        return conversation == null ? 0 : conversation.uid;
    }
}
