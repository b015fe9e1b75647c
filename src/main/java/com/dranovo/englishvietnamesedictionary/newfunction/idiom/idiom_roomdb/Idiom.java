/*
 * Room entity for one idiom row in tb_idiom, keyed by an int id the caller sets and with order
 * kept unique by an index; status holds one of the two string constants below.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "tb_idiom", indices = {@Index(value = "order", unique = true)})
public class Idiom
{
    @PrimaryKey
    public int id;

    @ColumnInfo
    public String order;

    @ColumnInfo
    public String idiom;

    @ColumnInfo
    public String en_meaning;

    @ColumnInfo
    public String vi_meaning;

    @ColumnInfo
    public String example;

    @ColumnInfo
    public String context_use;

    @ColumnInfo
    public String status; //NEED TO LEARN, ALREADY KNOWN
    // These are the values stored in status, and the DAO filters on exact string equality, so case
    // and spacing must match.
    public static final String NEED_TO_LEARN = "NEED TO LEARN";
    public static final String KNOWN = "ALREADY KNOWN";
}
