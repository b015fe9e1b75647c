/*
 * Room database with two tables, articles and sources, at schema version 1. createOpenHelper wraps
 * a RoomOpenHelper delegate that creates, drops and validates the tables, and hands it to the open
 * helper factory from the configuration. When the database opens, the delegate stores it and
 * starts the invalidation tracker on both tables, so LiveData queries from the DAOs re-run after
 * writes. clearAllTables empties both tables in one transaction. Each DAO getter builds its DAO on
 * first use and returns that one instance after that, across threads.
 */
package com.dranovo.news.southafrica.data;

import com.dranovo.news.southafrica.data.dao.SourcesDao;
import com.dranovo.news.southafrica.data.dao.SourcesDao_Impl;
import com.dranovo.news.southafrica.data.dao.VietnamDao;
import com.dranovo.news.southafrica.data.dao.VietnamDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class NewsDatabase_Impl extends NewsDatabase {
    /**
     * Set once by vietnamDao(). It is volatile so a thread that reads it outside the lock sees a
     * fully built DAO, not a half-published reference.
     */
    private volatile VietnamDao _vietnamDao;

    private volatile SourcesDao _sourcesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the stored identity hash with the first hash string passed at
        // the end. On a fresh file it calls createAllTables and onCreate. On a version change it
        // runs migrations, or dropAllTables followed by createAllTables when destructive migration
        // is allowed.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns follow the Article fields. The embedded source's name lands in
                // source_name because of the "source_" prefix. saved is NOT NULL because it is a
                // primitive boolean stored as 0 or 1, and publishedAt is stored as INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `url` TEXT, `urlToImage` TEXT, `publishedAt` INTEGER, `category` TEXT, `region` TEXT, `saved` INTEGER NOT NULL, `source_name` TEXT)");
                // Only one row may hold a given url. SQLite treats NULLs in a unique index as
                // distinct, so several rows with a null url can still exist.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_articles_url` ON `articles` (`url`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sources` (`id` TEXT NOT NULL, `country` TEXT, `url` TEXT, `category` TEXT, `description` TEXT, `language` TEXT, `urlToImage` TEXT, PRIMARY KEY(`id`))");
                // The master table stores the schema identity hash at row 42, and open-time
                // validation reads it back from there. The value must stay in step with the hash
                // passed to RoomOpenHelper, or opening treats the file as a different schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f1c2b7a9e4d5c6b8a7f6e5d4c3b2a19')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Reached only on a destructive migration. The data is lost, and createAllTables
                // rebuilds the empty tables afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `articles`");
                _db.execSQL("DROP TABLE IF EXISTS `sources`");
                // mCallbacks stays null when the builder was given no callbacks, hence the guard.
                // The same guard appears in onCreate and onOpen.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The base class must hold the open database before the invalidation tracker sets
                // up its tracking on it, so this assignment comes first.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes the triggers Room keeps for FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of articles. Each column gives its name, type,
                // not-null flag and primary-key position, which is 1 for id and 0 for the rest.
                // This is then compared with what the file actually holds.
                final HashMap<String, TableInfo.Column> _columnsArticles = new HashMap<String, TableInfo.Column>(10);
                _columnsArticles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("urlToImage", new TableInfo.Column("urlToImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticles.put("source_name", new TableInfo.Column("source_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArticles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArticles = new HashSet<TableInfo.Index>(1);
                // Must match the index created in createAllTables: same name, unique, on url
                // alone.
                _indicesArticles.add(new TableInfo.Index("index_articles_url", true, Arrays.asList("url")));
                final TableInfo _infoArticles = new TableInfo("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles);
                final TableInfo _existingArticles = TableInfo.read(_db, "articles");
                // TableInfo equality covers columns, foreign keys and indices. Any drift, such as
                // a column added by hand, makes the open fail with both the expected and the found
                // shapes in the message.
                if (! _infoArticles.equals(_existingArticles)) {
                    return new RoomOpenHelper.ValidationResult(false, "articles(com.dranovo.news.southafrica.models.Article).\n"
                            + " Expected:\n" + _infoArticles + "\n"
                            + " Found:\n" + _existingArticles);
                }
                // The sources table has a TEXT primary key id and no index. Its empty index set
                // must also match what the file holds.
                final HashMap<String, TableInfo.Column> _columnsSources = new HashMap<String, TableInfo.Column>(7);
                _columnsSources.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSources.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSources.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSources.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSources.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSources.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSources.put("urlToImage", new TableInfo.Column("urlToImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSources = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSources = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSources = new TableInfo("sources", _columnsSources, _foreignKeysSources, _indicesSources);
                final TableInfo _existingSources = TableInfo.read(_db, "sources");
                if (! _infoSources.equals(_existingSources)) {
                    return new RoomOpenHelper.ValidationResult(false, "sources(com.dranovo.news.southafrica.models.Source).\n"
                            + " Expected:\n" + _infoSources + "\n"
                            + " Found:\n" + _existingSources);
                }
                // Both tables match, so the open goes on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3f1c2b7a9e4d5c6b8a7f6e5d4c3b2a19", "a1b2c3d4e5f60718293a4b5c6d7e8f90");
        // configuration.name is the database file name. Room leaves it null for an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Neither table has FTS shadow tables or views, so both maps are empty. The tracker
        // watches only articles and sources.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "articles","sources");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and the VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs run in one transaction, so either both tables are emptied or neither
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `articles`");
            _db.execSQL("DELETE FROM `sources`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint moves the WAL contents into the main file before VACUUM shrinks
            // it. VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking. The first check avoids the lock once the DAO exists, and the second
     * check, inside the lock, stops two threads that both saw null from building two DAOs.
     */
    @Override
    public VietnamDao vietnamDao() {
        if (_vietnamDao != null) {
            return _vietnamDao;
        } else {
            synchronized(this) {
                if(_vietnamDao == null) {
                    _vietnamDao = new VietnamDao_Impl(this);
                }
                return _vietnamDao;
            }
        }
    }

    /**
     * Same lazy, locked construction as vietnamDao(), guarding the separate _sourcesDao field.
     */
    @Override
    public SourcesDao sourcesDao() {
        if (_sourcesDao != null) {
            return _sourcesDao;
        } else {
            synchronized(this) {
                if(_sourcesDao == null) {
                    _sourcesDao = new SourcesDao_Impl(this);
                }
                return _sourcesDao;
            }
        }
    }
}
