/*
 * Room's concrete database for the word-pair table: it tells Room how to create, drop, validate
 * and open the single tb_word_pair table at schema version 1, which table the invalidation tracker
 * watches and how to empty the table, and it hands out one shared WordPairDao. createOpenHelper
 * wires these steps into a RoomOpenHelper callback and builds the SQLite helper from the
 * configuration's factory; Room calls the steps as the database file is created, opened or
 * migrated.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb;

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

public final class WordPairDatabase_Impl extends WordPairDatabase {
    /**
     * volatile, so a DAO stored under the lock in wordPairDao is seen fully built by threads that
     * read it without the lock.
     */
    private volatile WordPairDao _wordPairDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version this database expects; RoomOpenHelper compares it with
        // the file's version to decide whether to create, migrate or just open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // `order` is back-quoted because ORDER is an SQL keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_word_pair` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` TEXT, `word1` TEXT, `pronunc1` TEXT, `type1` TEXT, `meaning1` TEXT, `example1` TEXT, `word2` TEXT, `pronunc2` TEXT, `type2` TEXT, `meaning2` TEXT, `example2` TEXT, `status` TEXT)");
                // The unique index allows at most one row for each non-null order value.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_word_pair_order` ON `tb_word_pair` (`order`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This row stores the identity hash that RoomOpenHelper reads back on each open,
                // to check that the file was made for this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1e7a0f3c2d4e8a9b6c1d2e3f4a5b6c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive migration; the callbacks hear of it only after the table
                // is gone.
                _db.execSQL("DROP TABLE IF EXISTS `tb_word_pair`");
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
                // mDatabase is set and the invalidation tracker started before the user callbacks
                // run, so those callbacks see a ready database.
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected table: id is an INTEGER primary key at key position 1 and not null,
                // while the twelve other columns are nullable TEXT with no default.
                final HashMap<String, TableInfo.Column> _columnsTbWordPair = new HashMap<String, TableInfo.Column>(13);
                _columnsTbWordPair.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("order", new TableInfo.Column("order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("word1", new TableInfo.Column("word1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("pronunc1", new TableInfo.Column("pronunc1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("type1", new TableInfo.Column("type1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("meaning1", new TableInfo.Column("meaning1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("example1", new TableInfo.Column("example1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("word2", new TableInfo.Column("word2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("pronunc2", new TableInfo.Column("pronunc2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("type2", new TableInfo.Column("type2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("meaning2", new TableInfo.Column("meaning2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("example2", new TableInfo.Column("example2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbWordPair.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbWordPair = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbWordPair = new HashSet<TableInfo.Index>(1);
                _indicesTbWordPair.add(new TableInfo.Index("index_tb_word_pair_order", true, Arrays.asList("order")));
                final TableInfo _infoTbWordPair = new TableInfo("tb_word_pair", _columnsTbWordPair, _foreignKeysTbWordPair, _indicesTbWordPair);
                final TableInfo _existingTbWordPair = TableInfo.read(_db, "tb_word_pair");
                // Any difference in columns, foreign keys or indices between the expected table
                // and the one on disk fails validation, and the message shows both.
                if (! _infoTbWordPair.equals(_existingTbWordPair)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_word_pair(com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPair).\n"
                            + " Expected:\n" + _infoTbWordPair + "\n"
                            + " Found:\n" + _existingTbWordPair);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b1e7a0f3c2d4e8a9b6c1d2e3f4a5b6c", "9c8d7e6f5a4b3c2d1e0f9a8b7c6d5e4f");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the SQLite helper used is whichever one the
        // database builder was given.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow or view tables, only changes to tb_word_pair notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_word_pair");
    }

    @Override
    public void clearAllTables() {
        // Clearing on the main thread throws here, before any database work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_word_pair`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, even when the delete failed, a full WAL checkpoint
            // writes the log into the database file and VACUUM shrinks it; VACUUM is skipped while
            // an outer transaction is still open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public WordPairDao wordPairDao() {
        // Double-checked lazy creation: the unlocked read serves the usual case, and the second
        // check under the lock keeps two threads from building two DAOs.
        if (_wordPairDao != null) {
            return _wordPairDao;
        } else {
            synchronized(this) {
                if(_wordPairDao == null) {
                    _wordPairDao = new WordPairDao_Impl(this);
                }
                return _wordPairDao;
            }
        }
    }
}
