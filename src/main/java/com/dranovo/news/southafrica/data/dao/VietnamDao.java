/*
 * Room queries on the articles table: inserts, pruning, LiveData lists filtered by category and
 * region or by the saved flag, the newest row, and toggling saved. Pruning keeps the top n rows by
 * publishedAt plus every saved row. For example, with n = 2, articles A to E newest first, and B
 * and E saved, it keeps A, B and E. Saved rows inside the top n still use up slots.
 */
package com.dranovo.news.southafrica.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dranovo.news.southafrica.models.Article;

import java.util.List;

@Dao
public interface VietnamDao {
    // An article already stored (same url) keeps its saved state
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void bulkInsert(List<Article> articles);

    @Query("SELECT COUNT(*) FROM articles")
    int countArticles();

    // Keeps the n newest articles and the saved ones
    @Query("DELETE FROM articles WHERE saved = 0 AND id NOT IN (SELECT id FROM articles ORDER BY publishedAt DESC LIMIT :n)")
    void onlyKeep_N_LastestRows(int n);

    @Query("SELECT * FROM articles WHERE category = :category AND region = :region ORDER BY publishedAt DESC")
    LiveData<List<Article>> getArticles(String category, String region);

    @Query("SELECT * FROM articles WHERE saved = 1 ORDER BY id DESC")
    LiveData<List<Article>> getSaved();

    @Query("SELECT * FROM articles ORDER BY publishedAt DESC LIMIT 1")
    Article getNewest();

    /**
     * saved is stored as 1 or 0, the values that getSaved and the pruning query test for.
     */
    @Query("UPDATE articles SET saved = :saved WHERE id = :id")
    void setSaved(int id, boolean saved);
}
