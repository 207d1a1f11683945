/*
 * Room access to SystemMessage rows: plain inserts, which abort on key conflicts, and clearing the
 * table.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import unnamed.SystemMessage;

@Dao
public interface SystemMessageDao {
    @Insert
    void insertAll(List<SystemMessage> items);

    @Insert
    void insert(SystemMessage item);

    @Query("DELETE FROM SystemMessage")
    void deleteAll();
}
