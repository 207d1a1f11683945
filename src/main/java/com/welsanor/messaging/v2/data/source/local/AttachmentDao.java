/*
 * Room access to the Attachment table: plain inserts, a whole-row update by primary key, and
 * clearing the table.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import unnamed.Attachment;

@Dao
public interface AttachmentDao {
    @Insert
    void insertAll(List<Attachment> items);

    @Insert
    void insert(Attachment item);

    @Update
    void update(Attachment item);

    @Query("DELETE FROM Attachment")
    void deleteAll();
}
