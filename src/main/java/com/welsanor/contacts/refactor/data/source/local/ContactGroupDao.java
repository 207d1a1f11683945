/*
 * Room access to the department tree in contact_groups: lookups by parent, by id or over all rows,
 * plus a replace of the whole table. The owning database is passed in so that saveGroups can run
 * its steps as one transaction.
 */
package com.welsanor.contacts.refactor.data.source.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import java.util.List;

import unnamed.ContactGroup;

@Dao
public abstract class ContactGroupDao {
    private final RoomDatabase database;

    public ContactGroupDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Children come back sorted by name; a parent with no children gives an empty list.
     */
    @Query("SELECT * FROM contact_groups WHERE parentId = :parentId ORDER BY name")
    public abstract List<ContactGroup> getChildGroups(int parentId);

    @Query("SELECT * FROM contact_groups")
    public abstract List<ContactGroup> getAll();

    @Query("SELECT * FROM contact_groups WHERE id = :id")
    public abstract ContactGroup getById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertAll(List<ContactGroup> groups);

    @Query("DELETE FROM contact_groups")
    abstract void deleteAll();

    /** Replaces the stored tree with the given groups and reads it back. */
    public List<ContactGroup> saveGroups(List<ContactGroup> groups) {
        // Runs as one transaction, so an exception in the insert rolls back the delete. The
        // read-back therefore sees only the newly inserted rows.
        return database.runInTransaction(() -> {
            deleteAll();
            insertAll(groups);
            return getAll();
        });
    }
}
