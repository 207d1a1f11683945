package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A group chat: {@code name} is its room name, {@code groupName} the key of its server ("" for
 * the local one).
 */
@Entity
public class Group {
    @PrimaryKey(autoGenerate = true)
    public long uid;
    @NonNull public String name = "";
    @NonNull public String groupName = "";
    public boolean isExternalParty;

    public Group() {
    }

    @Ignore
    public Group(@NonNull String name, @NonNull String groupName) {
        this.name = name;
        this.groupName = groupName;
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
