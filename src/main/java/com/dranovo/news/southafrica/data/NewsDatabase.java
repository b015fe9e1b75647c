/*
 * Single shared Room database that holds articles and sources. It is built lazily on the first
 * request and hands out the two DAOs.
 */
package com.dranovo.news.southafrica.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dranovo.news.southafrica.data.dao.SourcesDao;
import com.dranovo.news.southafrica.data.dao.VietnamDao;
import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.models.Source;

@Database(entities = {Article.class, Source.class}, version = NewsDatabase.DATABASE_VERSION)
public abstract class NewsDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "db_news";
    public static final int DATABASE_VERSION = 1;
    private static NewsDatabase newsDatabase;

    public abstract VietnamDao vietnamDao();

    public abstract SourcesDao sourcesDao();

    // synchronized stops two threads from building two instances; using the application context
    // keeps an Activity from being held alive.
    public static synchronized NewsDatabase getInstance(Context context) {
        if (newsDatabase == null) {
            // A schema version change without a migration drops and recreates the tables, losing
            // stored and saved rows; queries are also allowed on the main thread.
            newsDatabase = Room.databaseBuilder(context.getApplicationContext(), NewsDatabase.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }
        return newsDatabase;
    }

    public static void destroyInstance() {
        newsDatabase = null;
    }
}
