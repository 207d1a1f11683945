/*
 * Room access to the contacts table: lookups by id, SMS number, chat user or any phone number, and
 * raw queries built by the caller. The inserts and updates work one row at a time or on a whole
 * list. replaceAll swaps the whole table for a new list inside one transaction and reads the
 * result back through the caller's query. saveFavoriteContacts sets each contact's favourite flag
 * first and then hands off to replaceAll.
 */
package com.welsanor.contacts.refactor.data.source.local;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.RoomDatabase;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Contact;

/** The "contacts" table; the same DAO serves the app's and the corporate database. */
@Dao
public abstract class ContactsDao {
    private final RoomDatabase database;

    public ContactsDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT COUNT(*) FROM contacts")
    public abstract int count();

    @RawQuery(observedEntities = Contact.class)
    public abstract List<Contact> query(SupportSQLiteQuery query);

    @Query("SELECT * FROM contacts WHERE id = :id")
    public abstract Contact getById(String id);

    /**
     * A row matches when its SMS number equals either form passed in, so a number stored with or
     * without the code is found.
     */
    @Query("SELECT * FROM contacts WHERE smsNumber = :number OR smsNumber = :numberWithCode LIMIT 1")
    public abstract Contact getBySmsNumber(String number, String numberWithCode);

    @Query("SELECT * FROM contacts WHERE imUser = :imUser LIMIT 1")
    public abstract Contact getByImUser(String imUser);

    /**
     * The number is compared with six number columns at once. When several rows match, LIMIT 1
     * returns one of them, and no ORDER BY fixes which one.
     */
    @Query("SELECT * FROM contacts WHERE :number IN (phoneNumber, mobileNumber, officeNumber, homeNumber, otherNumber, extension) LIMIT 1")
    public abstract Contact getByNumber(String number);

    @Query("SELECT * FROM contacts")
    public abstract List<Contact> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Contact contact);

    /**
     * With REPLACE, a contact whose id is already stored overwrites that row, and a later
     * duplicate in the list wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Contact> contacts);

    @Update
    public abstract void update(Contact contact);

    @Delete
    public abstract void delete(Contact contact);

    @Query("DELETE FROM contacts")
    public abstract void deleteAll();

    /** Replaces every row with the given contacts and reads them back with the query. */
    public List<Contact> replaceAll(SupportSQLiteQuery query, List<Contact> contacts) {
        // Runs as one transaction, so a failed insert restores the deleted rows. The raw query
        // then reads only what was just inserted.
        return database.runInTransaction(() -> {
            deleteAll();
            insertAll(contacts);
            return query(query);
        });
    }

    /** As replaceAll, with the contacts whose id is among the favourites marked as such. */
    public List<Contact> saveFavoriteContacts(Context context, SupportSQLiteQuery query, List<Contact> all,
                                              List<Contact> favorites) {
        // For example, with all = a, b, c and favourites = b, only b is flagged. Favourites
        // missing from all are not stored.
        Set<String> ids = new HashSet<>();
        for (Contact favorite : favorites) {
            ids.add(favorite.id);
        }
        // Each contact's flag is overwritten in place, so a contact that was a favourite but is no
        // longer listed is cleared.
        for (Contact contact : all) {
            contact.isFavorite = ids.contains(contact.id);
        }
        return replaceAll(query, all);
    }
}
