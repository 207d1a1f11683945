/*
 * Holds one contact as a Room row in table contacts and derives its chat identity, display text
 * and sort keys from its fields. getName and getDomain split the IM user at '@', with the
 * extension standing in for the name when there is no IM user, and getJid joins them back.
 * getDisplayName falls back from the full name to the nickname to the IM user, and initials builds
 * on it. prepare must run after the names change, because the index columns are refreshed only
 * there.
 */
package unnamed;

import android.content.Context;

import com.welsanor.messaging.crosssite.DomainManager;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Arrays;
import java.util.List;

/**
 * A contact of the app's own store (table "contacts"); the server sends and receives the same
 * fields. The index* columns are the sort keys that prepare() fills.
 */
@Entity(tableName = "contacts")
public class Contact {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String firstName = "";
    public String lastName = "";
    public String firstNamePronunciation = "";
    public String lastNamePronunciation = "";
    public String nickname = "";
    public String email = "";
    public String department = "";
    public String imUser = "";
    public String extension = "";
    public String officeNumber = "";
    public String mobileNumber = "";
    public String homeNumber = "";
    public String phoneNumber = "";
    public String otherNumber = "";
    public String smsNumber = "";
    public String photoUrl = "";
    public boolean isFavorite;
    public boolean synced;
    public int groupId = -1;
    public String indexFirst = "";
    public String indexFirstPronunciation = "";
    public String indexLast = "";
    public String indexLastPronunciation = "";
    @Ignore
    public long viewedAt;

    /** The columns a search looks in when no column filter is chosen. */
    public static class Columns {
        public static List<SearchColumns.SearchColumn> defaultColumns() {
            return Arrays.asList(ContactColumns.Column.firstName, ContactColumns.Column.lastName,
                    ContactColumns.Column.nickname, ContactColumns.Column.imUser, ContactColumns.Column.extension,
                    ContactColumns.Column.officeNumber, ContactColumns.Column.mobileNumber,
                    ContactColumns.Column.homeNumber);
        }
    }

    /** The contact's chat user name: its IM user without the server. */
    public String getName() {
        // With imUser "anna@srv" the name is "anna"; with no IM user and extension "204" it is
        // "204".
        String user = imUser.isEmpty() ? extension : imUser;
        return user.contains("@") ? user.substring(0, user.indexOf('@')) : user;
    }

    /** The contact's chat server: the IM user's, else the local one. */
    public String getDomain(Context context) {
        // Only the IM user is checked here, not the extension, so a contact with just an extension
        // gets the local host.
        return imUser.contains("@") ? imUser.substring(imUser.indexOf('@') + 1)
                : DomainManager.companion.getLocalHost(context);
    }

    public String getJid(Context context) {
        return getName() + "@" + getDomain(context);
    }

    public String getDisplayName(Context context) {
        String name = (firstName + " " + lastName).trim();
        // First name "Ann" with an empty last name gives "Ann". With both names empty and no
        // nickname it gives imUser, which may itself be empty.
        return !name.isEmpty() ? name : !nickname.isEmpty() ? nickname : imUser;
    }

    public String displayName(Context context) {
        return getDisplayName(context);
    }

    public CharSequence subtitle(Context context) {
        return nickname;
    }

    public boolean hasPhoto() {
        // Checks for null as well, since the public field can be set to null.
        return photoUrl != null && !photoUrl.isEmpty();
    }

    public String photoUri() {
        return photoUrl;
    }

    public String avatarKey() {
        return id.isEmpty() ? imUser : id;
    }

    public String initials(Context context) {
        // Takes the first letters of the first and last names, so "ann" and "lee" give "AL". With
        // neither name, the display name's first letter is used, so nickname "bo" gives "B". When
        // everything is empty the result is "".
        String initials = (firstName.isEmpty() ? "" : firstName.substring(0, 1))
                + (lastName.isEmpty() ? "" : lastName.substring(0, 1));
        String name = getDisplayName(context);
        return (initials.isEmpty() && !name.isEmpty() ? name.substring(0, 1) : initials).toUpperCase();
    }

    public void markViewed(Context context) {
        viewedAt = System.currentTimeMillis();
    }

    public void markAsSynced(Context context, boolean synced) {
        this.synced = synced;
    }

    /** Fills the sort keys from the names, as the contacts order setting sorts them. */
    public void prepare(Context context) {
        // The trim drops the joining space when a name is missing: with only the last name "Lee",
        // both keys are "Lee".
        indexFirst = (firstName + " " + lastName).trim();
        indexLast = (lastName + " " + firstName).trim();
        indexFirstPronunciation = (firstNamePronunciation + " " + lastNamePronunciation).trim();
        indexLastPronunciation = (lastNamePronunciation + " " + firstNamePronunciation).trim();
    }
}
