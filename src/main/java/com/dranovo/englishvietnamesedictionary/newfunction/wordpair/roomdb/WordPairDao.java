/*
 * Room DAO for tb_word_pair: a replace-on-conflict insert, delete and update matched by primary
 * key, a full listing, a listing filtered by exact status text, and a single lookup by order.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WordPairDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWordPair(WordPair wordPair);

    @Delete
    void deleteWordPair(WordPair wordPair);

    @Update
    void updateWordPair(WordPair wordPair);

    @Query("SELECT * FROM tb_word_pair")
    List<WordPair> getWordPairList();

    @Query("SELECT * FROM tb_word_pair WHERE status =:status")
    List<WordPair> getUnknownWordPairList(String status);

    /**
     * order is backquoted because it is an SQL keyword; the implementation returns null when no
     * row matches.
     */
    @Query("SELECT * FROM tb_word_pair WHERE `order` =:order LIMIT 1")
    WordPair getWordPair(String order);

}
