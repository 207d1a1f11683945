/*
 * Room access to the `User` table, where a user is identified by its name together with the email
 * column, used here as a server key. upsertUser reads by that pair and then inserts or updates.
 * Other queries find users without names, list external ids, and order the users of one external
 * id by their latest one-to-one conversation. searchConversations runs a query the caller builds
 * and emits again when conversations, users or messages change.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Transaction;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import unnamed.ChatMessage;
import unnamed.Conversation;
import unnamed.ConversationEntry;
import unnamed.User;

@Dao
public abstract class UserDao {
    /** The user by its user name and server key. */
    @Query("SELECT * FROM `User` WHERE name = :name AND email = :serverKey LIMIT 1")
    public abstract User getUserByName(String name, String serverKey);

    @Insert
    public abstract long insert(User user);

    /** Sets the external id and phone of the user with this name and server key, or adds it. */
    public void upsertUser(String externalId, String name, String phone, String email) {
        User user = getUserByName(name, email);
        if (user == null) {
            user = new User(name, email);
            user.externalId = externalId;
            user.phone = phone;
            // A plain insert, which aborts on a key conflict; the returned row id is discarded.
            insert(user);
        } else {
            // The stored user keeps all its other fields; only externalId and phone are
            // overwritten.
            user.externalId = externalId;
            user.phone = phone;
            update(user);
        }
    }

    @Query("SELECT * FROM `User` WHERE uid = :uid")
    public abstract User getUser(long uid);

    /**
     * REPLACE deletes a conflicting row before inserting and returns the row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract List<Long> insertAll(List<User> users);

    @Update
    public abstract void update(User user);

    /**
     * Matches empty strings only, so a user whose names are null is not returned.
     */
    @Query("SELECT * FROM `User` WHERE firstName = '' AND lastName = ''")
    public abstract List<User> getUsersWithoutNames();

    /**
     * The caller's SQL must select ConversationEntry columns. observedEntities names the tables
     * whose changes make the query run again.
     */
    @Transaction
    @RawQuery(observedEntities = {Conversation.class, User.class, ChatMessage.class})
    public abstract LiveData<List<ConversationEntry>> searchConversations(SupportSQLiteQuery query);

    /**
     * DISTINCT leaves one row per id, and users without an id add a single null.
     */
    @Query("SELECT DISTINCT externalId FROM `User`")
    public abstract List<String> getExternalIdentifiers();

    /** The user with the most recent conversation first (by its last message, then the newest one); users without one last. */
    @Query("SELECT `User`.* FROM `User` LEFT JOIN Conversation ON Conversation.targetUserUid = `User`.uid AND NOT Conversation.isGroup"
            + " LEFT JOIN Message ON Message.inConversationUid = Conversation.uid WHERE externalId = :externalId"
            + " GROUP BY `User`.uid ORDER BY MAX(Message.dateTime) DESC, Conversation.uid DESC, `User`.uid DESC")
    public abstract List<User> getUsersByExternalIdentifier(String externalId);

    @Query("DELETE FROM `User`")
    public abstract void deleteAll();
}
