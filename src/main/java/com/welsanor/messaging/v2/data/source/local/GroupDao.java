/*
 * Room access to the `Group` table, quoted because GROUP is an SQL keyword. Groups are matched by
 * name together with the groupName column, passed as serverName. Membership goes through
 * Participant, and search returns group conversations in ConversationDao.ENTRY form.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import unnamed.ConversationEntry;
import unnamed.Group;

@Dao
public interface GroupDao {
    @Insert
    long insert(Group group);

    /**
     * Both columns must match. Returns the first match, or null when there is none.
     */
    @Query("SELECT * FROM `Group` WHERE name = :name AND groupName = :serverName LIMIT 1")
    Group getGroupByServerName(String name, String serverName);

    @Query("SELECT EXISTS(SELECT 1 FROM `Group` WHERE name = :name AND groupName = :serverName)")
    boolean exists(String name, String serverName);

    /**
     * An inner join, so only groups with a Participant row for this user are returned.
     */
    @Query("SELECT `Group`.* FROM `Group` JOIN Participant ON Participant.groupUid = `Group`.uid WHERE Participant.userUid = :userUid")
    List<Group> getGroupsByUserUid(long userUid);

    /**
     * REPLACE overwrites any group whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Group> groups);

    @Query("SELECT * FROM `Group`")
    List<Group> getAll();

    @Update
    void update(Group group);

    /**
     * The LiveData emits null while no row matches and emits again when the table changes.
     */
    @Query("SELECT * FROM `Group` WHERE uid = :uid AND groupName = :serverName")
    LiveData<Group> observe(long uid, String serverName);

    /**
     * A substring match on the group name. A % or _ in the keyword acts as a wildcard, and
     * SQLite's LIKE ignores ASCII case.
     */
    @Transaction
    @Query(ConversationDao.ENTRY + " WHERE Conversation.isGroup AND Conversation.groupUid IN (SELECT uid FROM `Group` WHERE name LIKE '%' || :keyword || '%')")
    LiveData<List<ConversationEntry>> search(String keyword);

    @Query("UPDATE `Group` SET isExternalParty = :externalParty WHERE uid = :uid")
    void setExternalParty(long uid, boolean externalParty);

    @Query("DELETE FROM `Group`")
    void deleteAll();
}
