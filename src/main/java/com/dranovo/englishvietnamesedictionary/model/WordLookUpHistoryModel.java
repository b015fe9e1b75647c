/*
 * Defines constant column and table names for word lookup history storage and holds no instance
 * data.
 */
package com.dranovo.englishvietnamesedictionary.model;

import android.provider.BaseColumns;

public class WordLookUpHistoryModel {
    /**
     * Reuses Android's standard row id column name instead of defining its own.
     */
    public static final String ID = BaseColumns._ID; //_id
    public static final String LOOKUP_WORD_ID = "LOOKUP_WORD_ID";

    public final static String TABLENAME_HISTORY = "tb_word_history";
    public final static String TABLENAME_HISTORY_2 = "tb_word_history_2";
    public final static String TABLENAME_HISTORY_3 = "tb_word_history_3";
}
