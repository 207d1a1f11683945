/*
 * Opens and caches the app's own Room database per profile, under "contacts-" plus the profile.
 * That database holds both contacts and contact groups. The same context check as the corporate
 * database empties the cache when the application context changes.
 */
package com.welsanor.contacts.refactor.data.source.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.Map;

import unnamed.Contact;
import unnamed.ContactGroup;

/** The app's contacts and the department tree, one database per account profile. */
@Database(entities = {Contact.class, ContactGroup.class}, version = 1, exportSchema = false)
public abstract class ContactsDatabase extends RoomDatabase {
    private static final Map<String, ContactsDatabase> INSTANCES = new HashMap<>();
    private static Context owner;

    // Both DAOs come from the same database instance, so each DAO's runInTransaction covers its
    // own table on that database.
    public abstract ContactsDao contactsDao();

    public abstract ContactGroupDao contactGroupDao();

    public static synchronized ContactsDatabase getInstance(Context context, String profile) {
        if (owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            INSTANCES.clear();
        }
        ContactsDatabase db = INSTANCES.get(profile);
        if (db == null) {
            // Queries may run on the main thread. A profile seen before gets its cached instance
            // back instead of a second builder.
            db = Room.databaseBuilder(context.getApplicationContext(), ContactsDatabase.class, "contacts-" + profile)
                    .allowMainThreadQueries().build();
            INSTANCES.put(profile, db);
        }
        return db;
    }
}
