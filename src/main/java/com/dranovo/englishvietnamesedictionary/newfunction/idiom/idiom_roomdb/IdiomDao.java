/*
 * Room DAO contract for tb_idiom that reads all rows, the rows with a given status, or one row by
 * order, and inserts, updates or deletes single rows, with inserts replacing any conflicting row.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface IdiomDao
{
    @Query("SELECT * FROM tb_idiom")
    List<Idiom> getIdiomList();

    /**
     * Despite the name, this returns the rows whose status exactly equals the argument.
     */
    @Query("SELECT * FROM tb_idiom WHERE status =:status")
    List<Idiom> getUnknownIdiomList(String status);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertIdiom(Idiom idiom);

    @Delete
    void deleteIdiom(Idiom idiom);

    @Update
    void updateIdiom(Idiom idiom);

    @Query("SELECT * FROM tb_idiom WHERE `order` =:order LIMIT 1")
    Idiom getIdiom(String order);
}
