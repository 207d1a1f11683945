package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.welsanor.messaging.crosssite.DomainManager;

import java.io.Serializable;

/**
 * A messaging user: an account or a contact. {@code name} and {@code email} are its user name and
 * the key of its server ("" for the local one); {@code externalId} links the users of one contact.
 */
@Entity
public class User implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long uid;
    @NonNull public String name = "";
    @NonNull public String email = "";
    @NonNull public String phone = "";
    @NonNull public String externalId = "";
    @NonNull public String firstName = "";
    @NonNull public String lastName = "";
    @NonNull public String displayName = "";
    /** The contact the user was chosen from, and whether it owns the group it is stored for. */
    public String remoteId = "";
    public boolean isOwner;

    public User() {
    }

    @Ignore
    public User(@NonNull String name, @NonNull String email) {
        this.name = name;
        this.email = email;
    }

    /** A user from the phone's contacts: its number as user name, the contact as external id. */
    @Ignore
    public User(@NonNull String uid, @NonNull String firstName, @NonNull String lastName, @NonNull String contactId) {
        this.name = uid;
        this.phone = uid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.externalId = contactId;
    }

    /** The user's address on its server ({@code email} holds the server's key). */
    public String getBareJid(Context context) {
        return name + "@" + DomainManager.companion.getHostName(context, email);
    }

    public long getId() {
        return uid;
    }

    public void setId(long id) {
        uid = id;
    }

    @NonNull
    @Override
    public String toString() {
        return "User(" + uid + ", " + name + ", " + email + ", " + externalId + ")";
    }
}
