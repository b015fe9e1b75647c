package com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Because order is unique, a second row with an equal order conflicts, and the DAO's REPLACE
 * insert then deletes the older row.
 */
@Entity(tableName = "tb_word_pair", indices = {@Index(value = "order", unique = true)})
public class WordPair {

    public static final String NEED_TO_LEARN = "NEED TO LEARN";
    public static final String KNOWN = "ALREADY KNOWN";

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo
    public String order;

    @ColumnInfo
    public String word1;

    @ColumnInfo
    public String pronunc1;

    @ColumnInfo
    public String type1;

    @ColumnInfo
    public String meaning1;

    @ColumnInfo
    public String example1;

    @ColumnInfo
    public String word2;

    @ColumnInfo
    public String pronunc2;

    @ColumnInfo
    public String type2;

    @ColumnInfo
    public String meaning2;

    @ColumnInfo
    public String example2;

    @ColumnInfo
    public String status;
}
