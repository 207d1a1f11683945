/*
 * Stores one conversation as a Room row, keyed by a generated uid, that points at one user or one
 * group. Room builds rows through the no-argument constructor. The @Ignore constructors set only
 * one of the two ids and leave the other 0.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A conversation: with one user ({@code targetUserUid}) or a group ({@code groupUid}); the other
 * id is 0.
 */
@Entity
public class Conversation implements java.io.Serializable {
    /**
     * With autoGenerate, a uid of 0 lets Room assign a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;
    public long targetUserUid;
    public long groupUid;
    public boolean isGroup;

    public Conversation() {
    }

    @Ignore
    public Conversation(long userId) {
        this.targetUserUid = userId;
    }

    @Ignore
    public Conversation(long groupId, boolean isGroup) {
        this.groupUid = groupId;
        this.isGroup = isGroup;
    }

    public long getId() {
        return uid;
    }

    public void setId(long id) {
        uid = id;
    }

    public long getUserId() {
        return targetUserUid;
    }

    public long getGroupId() {
        return groupUid;
    }

    @Override
    public String toString() {
        return "Conversation(" + uid + ", user " + targetUserUid + ", group " + groupUid + ")";
    }
}
