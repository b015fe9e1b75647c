/*
 * Provides a Room database of WordPair rows as one shared instance, built lazily by getInstance
 * and reached through its DAO; destroyInstance closes it and clears the reference so the next
 * getInstance builds a new one.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {WordPair.class}, version = WordPairDatabase.DATABASE_VERSION)
public abstract class WordPairDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "db_word_pair";

    public static final int DATABASE_VERSION = 1;

    private static WordPairDatabase wordPairDatabase;

    public abstract WordPairDao wordPairDao();

    public static WordPairDatabase getInstance(Context context) {
        if (wordPairDatabase == null) {
            // Because of destructive fallback, raising DATABASE_VERSION without a migration
            // deletes all stored pairs; queries may also run on the main thread.
            wordPairDatabase = Room.databaseBuilder(context, WordPairDatabase.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }
        return wordPairDatabase;
    }

    public static void destroyInstance() {
        if (wordPairDatabase != null) wordPairDatabase.close();
        // Clearing the reference after closing makes getInstance build a new database instead of
        // returning the closed one.
        wordPairDatabase = null;
    }
}
