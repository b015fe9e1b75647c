/*
 * Holds one lazily built Room database named db_idiom for the Idiom entity and hands out its DAO.
 * destroyInstance clears the cached reference, so the next getInstance builds a new one.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = Idiom.class, version = IdiomDatabase.DATABASE_VERSION)
public abstract class IdiomDatabase extends RoomDatabase
{
    public static final String DATABASE_NAME = "db_idiom";
    public static final int DATABASE_VERSION = 1;

    //Singleton
    private static IdiomDatabase idiomDatabase;

    public abstract IdiomDao idiomDao();

    public static IdiomDatabase getInstance(Context context)
    {
        if(idiomDatabase == null)
        {
            // When the schema version changes without a migration, the destructive fallback drops
            // and recreates the table, losing stored rows. Main-thread queries are allowed, so DAO
            // calls may run on the UI thread.
            idiomDatabase = Room.databaseBuilder(context, IdiomDatabase.class, IdiomDatabase.DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }

        return idiomDatabase;
    }

    public static void destroyInstance()
    {
        idiomDatabase = null;
    }
}
