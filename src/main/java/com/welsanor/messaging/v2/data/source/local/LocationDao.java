/*
 * Room access to Location rows: plain inserts, which abort on key conflicts, and clearing the
 * table.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import unnamed.Location;

@Dao
public interface LocationDao {
    @Insert
    void insertAll(List<Location> items);

    @Insert
    void insert(Location item);

    @Query("DELETE FROM Location")
    void deleteAll();
}
