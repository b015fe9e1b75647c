/*
 * Room access to the sources table: bulk writes, a row count, and an observable list ordered by
 * id.
 */
package com.dranovo.news.southafrica.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dranovo.news.southafrica.models.Source;

import java.util.List;

@Dao
public interface SourcesDao {
    /**
     * A row that clashes on a key is overwritten by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void bulkInsert(List<Source> sources);

    @Query("SELECT COUNT(*) FROM sources")
    int countSources();

    @Query("SELECT * FROM sources ORDER BY id")
    LiveData<List<Source>> getSources();
}
