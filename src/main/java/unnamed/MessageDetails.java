/*
 * Bundles one stored message with its attachments, location and system message, which Room loads
 * through @Relation by matching their messageId to the message's.
 */
package unnamed;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/** A message with what belongs to it. */
public class MessageDetails {
    @Embedded
    public ChatMessage message;
    @Relation(parentColumn = "messageId", entityColumn = "messageId")
    public List<Attachment> attachments;
    @Relation(parentColumn = "messageId", entityColumn = "messageId")
    public Location location;
    @Relation(parentColumn = "messageId", entityColumn = "messageId")
    public SystemMessage systemMessage;
}
