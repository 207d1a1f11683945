/*
 * Room access to the MultiUserConversation table, which pairs a userId with a conversationId.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import unnamed.MultiUserConversation;

@Dao
public interface MultiUserConversationDao {
    /**
     * REPLACE overwrites a row whose key conflicts and returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MultiUserConversation multiUserConversation);

    /**
     * Returns a boxed Long, so a user with no row gives null; with several rows, Room returns the
     * first.
     */
    @Query("SELECT conversationId FROM MultiUserConversation WHERE userId = :userId")
    Long getConversationUid(long userId);

    @Query("DELETE FROM MultiUserConversation WHERE conversationId = :conversationUid")
    int deleteByConversationUid(long conversationUid);

    /**
     * Updates every row of this user; a user with no row gets no new one.
     */
    @Query("UPDATE MultiUserConversation SET conversationId = :conversationUid WHERE userId = :userId")
    void updateConversationUid(long userId, long conversationUid);

    @Query("DELETE FROM MultiUserConversation")
    void deleteAll();
}
