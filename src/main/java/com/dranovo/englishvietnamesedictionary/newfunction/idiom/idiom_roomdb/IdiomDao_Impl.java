/*
 * Implements IdiomDao on a RoomDatabase by pairing fixed SQL strings with binding and
 * cursor-mapping code. The constructor builds three statement adapters once: insert-or-replace,
 * delete by id, and update by id. Each of the three write methods wraps one adapter call in a
 * transaction. Each of the three read methods acquires a pooled RoomSQLiteQuery, binds any
 * argument, runs it through DBUtil.query and copies each cursor row into a new Idiom, column by
 * column. Every read and write first asserts that no suspending transaction is active, and each
 * read closes its cursor and releases its query in a finally block.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method is self-contained, and the class holds no state beyond the database and the adapters
 * fixed at construction.
 */
public final class IdiomDao_Impl implements IdiomDao
{
    /**
     * The database shared by all adapters and queries; every method goes through it for
     * transactions and cursors.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Idiom> __insertionAdapterOfIdiom;

    /**
     * Delete and update share the EntityDeletionOrUpdateAdapter type but use different SQL and
     * binding.
     */
    private final EntityDeletionOrUpdateAdapter<Idiom> __deletionAdapterOfIdiom;

    private final EntityDeletionOrUpdateAdapter<Idiom> __updateAdapterOfIdiom;

    /**
     * Stores the database and creates the three adapters; each adapter pairs one SQL string with a
     * bind method whose placeholder positions must stay in step with that string.
     */
    public IdiomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIdiom = new EntityInsertionAdapter<Idiom>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, if the new row clashes with an existing row on id or on
                // the unique order index, SQLite deletes the clashing row before inserting. An
                // insert with an existing id therefore overwrites that row, and an insert that
                // reuses another row's order removes that other row.
                return "INSERT OR REPLACE INTO `tb_idiom` (`id`,`order`,`idiom`,`en_meaning`,`vi_meaning`,`example`,`context_use`,`status`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Idiom value) {
                // Placeholders are 1-based and follow the column list above; for example, id 5,
                // order "12" and a null status bind 5 at 1, "12" at 2 and NULL at 8.
                stmt.bindLong(1, value.id);
                // Null strings go through bindNull, since bindString is meant for non-null values;
                // the same pattern repeats for every text column.
                if (value.order == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.order);
                }
                if (value.idiom == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.idiom);
                }
                if (value.en_meaning == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.en_meaning);
                }
                if (value.vi_meaning == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.vi_meaning);
                }
                if (value.example == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.example);
                }
                if (value.context_use == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.context_use);
                }
                if (value.status == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.status);
                }
            }
        };
        this.__deletionAdapterOfIdiom = new EntityDeletionOrUpdateAdapter<Idiom>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched only by id, so the other fields of the passed Idiom are
                // ignored, and an id with no row deletes nothing.
                return "DELETE FROM `tb_idiom` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Idiom value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfIdiom = new EntityDeletionOrUpdateAdapter<Idiom>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT finds the row by the id in WHERE and rewrites every column. If
                // the new order clashes with another row's unique order, the statement aborts with
                // a constraint error instead of replacing.
                return "UPDATE OR ABORT `tb_idiom` SET `id` = ?,`order` = ?,`idiom` = ?,`en_meaning` = ?,`vi_meaning` = ?,`example` = ?,`context_use` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Idiom value) {
                // Position 1 sets id and position 9 selects the row by the same id, so the primary
                // key never changes through this update.
                stmt.bindLong(1, value.id);
                if (value.order == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.order);
                }
                if (value.idiom == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.idiom);
                }
                if (value.en_meaning == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.en_meaning);
                }
                if (value.vi_meaning == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.vi_meaning);
                }
                if (value.example == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.example);
                }
                if (value.context_use == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.context_use);
                }
                if (value.status == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.status);
                }
                // Binds the WHERE id; an id absent from the table makes the update affect no rows,
                // without an error.
                stmt.bindLong(9, value.id);
            }
        };
    }

    @Override
    public void insertIdiom(Idiom idiom) {
        // Rejects this blocking call when a suspending transaction is active on the database.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the write atomic: if insert throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfIdiom.insert(idiom);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction always runs, and it commits only when setTransactionSuccessful was
            // reached.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteIdiom(Idiom idiom) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and runs the delete; the count of removed rows it returns is
            // discarded.
            __deletionAdapterOfIdiom.handle(idiom);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateIdiom(Idiom idiom) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same transaction pattern as insertIdiom; a constraint failure from UPDATE
            // OR ABORT propagates after the rollback.
            __updateAdapterOfIdiom.handle(idiom);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Idiom> getIdiomList() {
        final String _sql = "SELECT * FROM tb_idiom";
        // Acquires a pooled query with zero argument slots; it must be released once the cursor is
        // done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfIdiom = CursorUtil.getColumnIndexOrThrow(_cursor, "idiom");
            final int _cursorIndexOfEnMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "en_meaning");
            final int _cursorIndexOfViMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "vi_meaning");
            final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
            final int _cursorIndexOfContextUse = CursorUtil.getColumnIndexOrThrow(_cursor, "context_use");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // The list is presized to the row count; an empty table yields an empty list, never
            // null.
            final List<Idiom> _result = new ArrayList<Idiom>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Idiom _item;
                _item = new Idiom();
                // id is the int primary key and is read directly; each text column is checked with
                // isNull, so a stored NULL becomes a null field.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _item.order = null;
                } else {
                    _item.order = _cursor.getString(_cursorIndexOfOrder);
                }
                if (_cursor.isNull(_cursorIndexOfIdiom)) {
                    _item.idiom = null;
                } else {
                    _item.idiom = _cursor.getString(_cursorIndexOfIdiom);
                }
                if (_cursor.isNull(_cursorIndexOfEnMeaning)) {
                    _item.en_meaning = null;
                } else {
                    _item.en_meaning = _cursor.getString(_cursorIndexOfEnMeaning);
                }
                if (_cursor.isNull(_cursorIndexOfViMeaning)) {
                    _item.vi_meaning = null;
                } else {
                    _item.vi_meaning = _cursor.getString(_cursorIndexOfViMeaning);
                }
                if (_cursor.isNull(_cursorIndexOfExample)) {
                    _item.example = null;
                } else {
                    _item.example = _cursor.getString(_cursorIndexOfExample);
                }
                if (_cursor.isNull(_cursorIndexOfContextUse)) {
                    _item.context_use = null;
                } else {
                    _item.context_use = _cursor.getString(_cursorIndexOfContextUse);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and then the query is released back to Room's pool, even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Idiom> getUnknownIdiomList(String status) {
        final String _sql = "SELECT * FROM tb_idiom WHERE status =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is compared with SQL equality, so a null status binds NULL and matches no
        // rows, because NULL = NULL is not true in SQLite.
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        __db.assertNotSuspendingTransaction();
        // Uses the same cursor and pooled-query handling as getIdiomList.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfIdiom = CursorUtil.getColumnIndexOrThrow(_cursor, "idiom");
            final int _cursorIndexOfEnMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "en_meaning");
            final int _cursorIndexOfViMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "vi_meaning");
            final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
            final int _cursorIndexOfContextUse = CursorUtil.getColumnIndexOrThrow(_cursor, "context_use");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // Mapping matches getIdiomList and only the status filter differs; for example,
            // passing Idiom.NEED_TO_LEARN returns just the rows stored with exactly that string.
            final List<Idiom> _result = new ArrayList<Idiom>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Idiom _item;
                _item = new Idiom();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _item.order = null;
                } else {
                    _item.order = _cursor.getString(_cursorIndexOfOrder);
                }
                if (_cursor.isNull(_cursorIndexOfIdiom)) {
                    _item.idiom = null;
                } else {
                    _item.idiom = _cursor.getString(_cursorIndexOfIdiom);
                }
                if (_cursor.isNull(_cursorIndexOfEnMeaning)) {
                    _item.en_meaning = null;
                } else {
                    _item.en_meaning = _cursor.getString(_cursorIndexOfEnMeaning);
                }
                if (_cursor.isNull(_cursorIndexOfViMeaning)) {
                    _item.vi_meaning = null;
                } else {
                    _item.vi_meaning = _cursor.getString(_cursorIndexOfViMeaning);
                }
                if (_cursor.isNull(_cursorIndexOfExample)) {
                    _item.example = null;
                } else {
                    _item.example = _cursor.getString(_cursorIndexOfExample);
                }
                if (_cursor.isNull(_cursorIndexOfContextUse)) {
                    _item.context_use = null;
                } else {
                    _item.context_use = _cursor.getString(_cursorIndexOfContextUse);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Idiom getIdiom(String order) {
        // LIMIT 1 returns at most one row, and the unique index on order already allows at most
        // one non-null match.
        final String _sql = "SELECT * FROM tb_idiom WHERE `order` =? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null order binds NULL, which equality never matches, so the method then returns null.
        if (order == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, order);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column lookups happen before checking for a row, so a missing column throws even
            // when no row matches.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfIdiom = CursorUtil.getColumnIndexOrThrow(_cursor, "idiom");
            final int _cursorIndexOfEnMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "en_meaning");
            final int _cursorIndexOfViMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "vi_meaning");
            final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
            final int _cursorIndexOfContextUse = CursorUtil.getColumnIndexOrThrow(_cursor, "context_use");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final Idiom _result;
            // moveToFirst is false when no row matched, and the method then returns null instead
            // of an Idiom.
            if(_cursor.moveToFirst()) {
                _result = new Idiom();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _result.order = null;
                } else {
                    _result.order = _cursor.getString(_cursorIndexOfOrder);
                }
                if (_cursor.isNull(_cursorIndexOfIdiom)) {
                    _result.idiom = null;
                } else {
                    _result.idiom = _cursor.getString(_cursorIndexOfIdiom);
                }
                if (_cursor.isNull(_cursorIndexOfEnMeaning)) {
                    _result.en_meaning = null;
                } else {
                    _result.en_meaning = _cursor.getString(_cursorIndexOfEnMeaning);
                }
                if (_cursor.isNull(_cursorIndexOfViMeaning)) {
                    _result.vi_meaning = null;
                } else {
                    _result.vi_meaning = _cursor.getString(_cursorIndexOfViMeaning);
                }
                if (_cursor.isNull(_cursorIndexOfExample)) {
                    _result.example = null;
                } else {
                    _result.example = _cursor.getString(_cursorIndexOfExample);
                }
                if (_cursor.isNull(_cursorIndexOfContextUse)) {
                    _result.context_use = null;
                } else {
                    _result.context_use = _cursor.getString(_cursorIndexOfContextUse);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getString(_cursorIndexOfStatus);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs on both the found and the not-found paths.
            _cursor.close();
            _statement.release();
        }
    }
}
