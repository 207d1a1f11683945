package stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;

/**
 * Stand-in for Android's contacts provider (authority com.android.contacts), which Robolectric
 * lacks: an in-memory SQLite store with the raw_contacts table and the view_data rows (one per
 * name or number, with the contact's display name on each) that the app queries through
 * /data and /data/phones and writes through /raw_contacts and /data. The start command and the
 * tests register it; the app does not.
 */
public class ContactsProviderStub extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE view_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, contact_id INTEGER,"
                + " mimetype TEXT, display_name TEXT, display_name_alt TEXT, display_name_source INTEGER, phonetic_name TEXT,"
                + " sort_key TEXT, phonebook_bucket INTEGER DEFAULT 0, lookup TEXT, data1 TEXT, data2 TEXT, data3 TEXT,"
                + " data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("view_data");
        if (uri.getPath().equals("/data/phones")) {
            qb.appendWhere("mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
        } else if (!uri.getPath().equals("/data")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPath().equals("/raw_contacts")) {
            return ContentUris.withAppendedId(RawContacts.CONTENT_URI, db.insert("raw_contacts", "account_type", values));
        }
        ContentValues row = new ContentValues(values);
        // contact_id is copied from raw_contact_id, so each raw contact is its own contact here,
        // whereas Android's provider assigns contact ids by aggregating raw contacts.
        long contactId = row.getAsLong("raw_contact_id");
        row.put("contact_id", contactId);
        row.put("lookup", "lookup-" + contactId);
        long id = db.insert("view_data", null, row);
        if (StructuredName.CONTENT_ITEM_TYPE.equals(row.getAsString("mimetype"))) {
            String name = row.getAsString(StructuredName.DISPLAY_NAME);
            ContentValues names = new ContentValues();
            names.put("display_name", name);
            names.put("display_name_alt", name);
            names.put("sort_key", name);
            db.update("view_data", names, "contact_id = ?", new String[] {String.valueOf(contactId)});
        } else {
            db.execSQL("UPDATE view_data SET display_name = (SELECT display_name FROM view_data WHERE contact_id = ?"
                    + " AND display_name IS NOT NULL LIMIT 1), sort_key = (SELECT sort_key FROM view_data WHERE contact_id = ?"
                    + " AND sort_key IS NOT NULL LIMIT 1) WHERE _id = ?", new Object[] {contactId, contactId, id});
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Ignores the URI and updates view_data rows directly, unlike Android's provider, which
        // routes by URI.
        return db.update("view_data", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Ignores the URI too and deletes view_data rows only, leaving raw_contacts rows in place.
        return db.delete("view_data", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, where Android's provider returns the MIME type of a known
        // contacts URI.
        return null;
    }
}
