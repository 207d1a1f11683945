package unnamed;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** A user's membership in a group, with its role there. */
@Entity(indices = {@Index(value = {"groupUid", "userUid"}, unique = true)})
public class Participant {
    @PrimaryKey(autoGenerate = true)
    public long uid;
    public long userUid;
    public long groupUid;
    public int role;
    public static final int ROLE_OWNER = 1;

    public Participant() {
    }

    @Ignore
    public Participant(long userUid, long groupUid) {
        this.userUid = userUid;
        this.groupUid = groupUid;
    }

    /** A participant that owns the group, or not. */
    @Ignore
    public Participant(long userUid, long groupUid, boolean owner) {
        this(userUid, groupUid);
        role = owner ? ROLE_OWNER : 0;
    }
}
