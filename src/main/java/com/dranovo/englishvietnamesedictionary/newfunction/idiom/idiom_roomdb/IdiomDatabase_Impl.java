/*
 * Backs the idiom store with one SQLite table, tb_idiom, through Room. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates the table and its unique index on order, and records a
 * schema identity hash. On open, the delegate checks that the live table matches the expected
 * columns and index, and it forwards create, open and destructive-migration events to any
 * registered callbacks. onOpen keeps the opened database and starts the invalidation tracker,
 * which createInvalidationTracker sets to watch tb_idiom. clearAllTables empties the table, and
 * idiomDao hands out one shared DAO built on first use.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb;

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

public final class IdiomDatabase_Impl extends IdiomDatabase {
    private volatile IdiomDao _idiomDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 1; the two hash strings passed after it are what
        // RoomOpenHelper compares with the identity hash stored in room_master_table when a
        // database is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_idiom` (`id` INTEGER NOT NULL, `order` TEXT, `idiom` TEXT, `en_meaning` TEXT, `vi_meaning` TEXT, `example` TEXT, `context_use` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
                // Several rows may hold a null order, since SQLite unique indexes allow repeated
                // NULLs, but a repeated non-null order value violates this constraint.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_idiom_order` ON `tb_idiom` (`order`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, which matches the first hash string given to
                // RoomOpenHelper below, so a freshly created database passes the identity check on
                // its next open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74197bc48691a044739fa58cb187f3b4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tb_idiom`");
                // The callback list is null when none were registered, so each dispatch loop
                // checks it before iterating.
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
                // The connection is stored first, so the tracker setup and the callbacks below run
                // against a database this object already holds.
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
                // Any full-text-search sync triggers are removed before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected schema repeats createAllTables: only id is non-null and has
                // primary-key position 1, and the other seven columns are nullable with position
                // 0, meaning they are outside the key.
                final HashMap<String, TableInfo.Column> _columnsTbIdiom = new HashMap<String, TableInfo.Column>(8);
                _columnsTbIdiom.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbIdiom.put("order", new TableInfo.Column("order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbIdiom.put("idiom", new TableInfo.Column("idiom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbIdiom.put("en_meaning", new TableInfo.Column("en_meaning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbIdiom.put("vi_meaning", new TableInfo.Column("vi_meaning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbIdiom.put("example", new TableInfo.Column("example", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbIdiom.put("context_use", new TableInfo.Column("context_use", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbIdiom.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbIdiom = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbIdiom = new HashSet<TableInfo.Index>(1);
                _indicesTbIdiom.add(new TableInfo.Index("index_tb_idiom_order", true, Arrays.asList("order")));
                final TableInfo _infoTbIdiom = new TableInfo("tb_idiom", _columnsTbIdiom, _foreignKeysTbIdiom, _indicesTbIdiom);
                final TableInfo _existingTbIdiom = TableInfo.read(_db, "tb_idiom");
                // Any difference in a column's type, nullability or key position, or in the order
                // index, fails validation, and the message prints both descriptions so the
                // mismatch can be read.
                if (! _infoTbIdiom.equals(_existingTbIdiom)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_idiom(com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.Idiom).\n"
                            + " Expected:\n" + _infoTbIdiom + "\n"
                            + " Found:\n" + _existingTbIdiom);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "74197bc48691a044739fa58cb187f3b4", "d80f484cf839a314f81b4d76876a9c2a");
        // The file name and the open callback come from the configuration, and the configuration's
        // own factory builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables or views, so both maps are empty and tb_idiom is
        // the only tracked table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_idiom");
    }

    @Override
    public void clearAllTables() {
        // Clearing does blocking disk work, so calling it on the main thread fails here.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so either all rows go or none do.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_idiom`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is taken and its result cursor is
            // closed. VACUUM runs only when no outer transaction is still open, because SQLite
            // rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public IdiomDao idiomDao() {
        // This is double-checked locking: the volatile field lets the unlocked read see a fully
        // built DAO, and the lock ensures that racing threads create only one instance.
        if (_idiomDao != null) {
            return _idiomDao;
        } else {
            synchronized(this) {
                if(_idiomDao == null) {
                    _idiomDao = new IdiomDao_Impl(this);
                }
                return _idiomDao;
            }
        }
    }
}
