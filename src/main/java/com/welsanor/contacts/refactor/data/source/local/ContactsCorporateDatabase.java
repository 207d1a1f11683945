/*
 * Opens and caches the corporate directory's Room database, one instance per profile, under the
 * file name "corporate-" plus the profile. The cache belongs to one application context and is
 * emptied when a different one asks.
 */
package com.welsanor.contacts.refactor.data.source.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.Map;

import unnamed.Contact;

/** The corporate directory's contacts, one database per account profile. */
@Database(entities = {Contact.class}, version = 1, exportSchema = false)
public abstract class ContactsCorporateDatabase extends RoomDatabase {
    private static final Map<String, ContactsCorporateDatabase> INSTANCES = new HashMap<>();
    private static Context owner;

    public abstract ContactsDao corporateDao();

    public static synchronized ContactsCorporateDatabase getInstance(Context context, String profile) {
        // Instances built for another application context are forgotten here, so the first call
        // for each profile after a change builds a new one.
        if (owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            INSTANCES.clear();
        }
        ContactsCorporateDatabase db = INSTANCES.get(profile);
        if (db == null) {
            // Allowing main-thread queries lets callers read this database from the UI thread.
            db = Room.databaseBuilder(context.getApplicationContext(), ContactsCorporateDatabase.class,
                    "corporate-" + profile).allowMainThreadQueries().build();
            INSTANCES.put(profile, db);
        }
        return db;
    }
}
