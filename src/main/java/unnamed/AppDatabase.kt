/*
 * Keeps one SQLite helper for the accounts table, which holds the user names that have signed in
 * on the device. getInstance hands back the cached helper while it was built for the same
 * application context, and otherwise builds and caches a new one. saveAccount adds a name once,
 * and getAllAccounts reads the names back sorted.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's own database: the accounts that have signed in on this device.
 */
object AppDatabase {
    private var database: AccountDatabase? = null

    /**
     * Synchronized so two threads cannot each build and cache a helper at once.
     */
    @Synchronized
    fun getInstance(context: Context): AccountDatabase =
        database?.takeIf { it.context == context.applicationContext }
            ?: AccountDatabase(context.applicationContext).also { database = it }
}

data class AccountEntry(val username: String)

class AccountDatabase(val context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE accounts (username TEXT PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Reads the cursor row by row until moveToNext fails, ordered by username; an empty table
     * gives an empty list.
     */
    fun getAllAccounts(): List<AccountEntry> =
        readableDatabase.query("accounts", arrayOf("username"), null, null, null, null, "username").use { c ->
            generateSequence { if (c.moveToNext()) AccountEntry(c.getString(0)) else null }.toList()
        }

    fun saveAccount(username: String) {
        // Because username is the primary key, CONFLICT_IGNORE leaves a name already saved as it
        // is, so saving the same user twice keeps one row.
        writableDatabase.insertWithOnConflict(
            "accounts", null, ContentValues().apply { put("username", username) }, SQLiteDatabase.CONFLICT_IGNORE
        )
    }
}
