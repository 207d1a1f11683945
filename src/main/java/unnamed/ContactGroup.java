package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A department of the phonebook's group tree, stored flat: top-level groups have parentId -1. */
@Entity(tableName = "contact_groups")
public class ContactGroup {
    @PrimaryKey
    public int id;
    public String name = "";
    public String code = "";
    public int parentId = -1;

    /** The id that the contacts' groupId refers to. */
    public int getFilterId() {
        return id;
    }
}
