package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A place sent with a message. */
@Entity
public class Location {
    @PrimaryKey(autoGenerate = true)
    public long uid;
    public String messageId;
    public double latitude;
    public double longitude;
}
