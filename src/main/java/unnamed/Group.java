package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A group chat: {@code name} is its room name, {@code groupName} the key of its server ("" for
 * the local one).
 */
@Entity
public class Group implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long uid;
    @NonNull public String name = "";
    @NonNull public String groupName = "";
    public boolean isExternalParty;
    /** The group's name as its members see it. */
    @NonNull public String subject = "";

    public Group() {
    }

    @Ignore
    public Group(@NonNull String name, @NonNull String groupName) {
        this.name = name;
        this.groupName = groupName;
    }

    /** A new group: its room name, its server key and its name. */
    @Ignore
    public Group(@NonNull String name, @NonNull String groupName, @NonNull String subject) {
        this(name, groupName);
        this.subject = subject;
    }

    /** The group's row id, which its conversation and participants refer to. */
    public long getConversationId() {
        return uid;
    }

    public long getId() {
        return uid;
    }

    public void setId(long id) {
        uid = id;
    }

    public long getGroupId() {
        return uid;
    }

    @NonNull
    @Override
    public String toString() {
        return "Group(" + uid + ", " + name + ", " + groupName + ")";
    }
}
