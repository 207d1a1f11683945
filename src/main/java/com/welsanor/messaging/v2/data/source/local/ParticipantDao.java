/*
 * Room access to Participant rows, each linking a userUid to a groupUid. Checks, lookups and
 * deletes address either a pair or a whole group. ParticipantWithUser results load the related
 * user in the same transaction, and inserts ignore conflicts, so an existing participant row is
 * kept.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import unnamed.Participant;
import unnamed.ParticipantWithUser;

@Dao
public interface ParticipantDao {
    /**
     * Runs the same query as observeExists; the observed form emits again when the table changes.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM Participant WHERE userUid = :userUid AND groupUid = :groupUid)")
    boolean exists(long userUid, long groupUid);

    @Transaction
    @Query("SELECT * FROM Participant WHERE groupUid = :groupUid")
    List<ParticipantWithUser> getByGroup(long groupUid);

    @Query("SELECT groupUid FROM Participant WHERE userUid = :userUid")
    List<Long> getGroupUids(long userUid);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<Participant> participants);

    /**
     * Returns -1 when a conflict skips the insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Participant participant);

    /**
     * Takes groupUid first and then userUid, the reverse of exists and delete.
     */
    @Query("SELECT * FROM Participant WHERE groupUid = :groupUid AND userUid = :userUid")
    Participant get(long groupUid, long userUid);

    @Update
    void update(Participant participant);

    @Query("SELECT EXISTS(SELECT 1 FROM Participant WHERE userUid = :userUid AND groupUid = :groupUid)")
    LiveData<Boolean> observeExists(long userUid, long groupUid);

    @Query("DELETE FROM Participant WHERE userUid = :userUid AND groupUid = :groupUid")
    void delete(long userUid, long groupUid);

    @Delete
    void delete(Participant participant);

    @Transaction
    @Query("SELECT * FROM Participant WHERE groupUid = :groupUid")
    LiveData<List<ParticipantWithUser>> observeByGroup(long groupUid);

    /**
     * Removes only the group's memberships; the users and the group itself stay.
     */
    @Query("DELETE FROM Participant WHERE groupUid = :groupUid")
    void deleteByGroup(long groupUid);

    @Query("DELETE FROM Participant")
    void deleteAll();
}
