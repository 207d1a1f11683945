package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A file sent with a message. */
@Entity
public class Attachment {
    @PrimaryKey(autoGenerate = true)
    public long uid;
    public String messageId;
    public String url;
    public String mimeType;
}
