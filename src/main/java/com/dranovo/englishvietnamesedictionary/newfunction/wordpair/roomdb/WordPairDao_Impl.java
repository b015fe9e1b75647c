/*
 * Implements WordPairDao against a RoomDatabase. Writes go through three statement adapters built
 * once in the constructor, each binding WordPair fields to positional parameters, and each write
 * runs inside a transaction that is marked successful only if the adapter call returns. Reads
 * acquire a pooled RoomSQLiteQuery, bind any argument, run it through DBUtil, resolve column
 * indexes by name and copy each cursor row into a new WordPair. Every read closes its cursor and
 * releases its statement afterwards. Every method first asserts it is not inside a suspending
 * transaction.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordPairDao_Impl implements WordPairDao {
  // Database handle that every adapter and query in this class runs on.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement holder that insertWordPair uses.
  private final EntityInsertionAdapter<WordPair> __insertionAdapterOfWordPair;

  // Reusable DELETE statement holder that matches rows by id only.
  private final EntityDeletionOrUpdateAdapter<WordPair> __deletionAdapterOfWordPair;

  // Reusable UPDATE statement holder that rewrites every column of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<WordPair> __updateAdapterOfWordPair;

  // The adapters are created once here and keep __db, so their prepared statements can be reused
  // across calls.
  public WordPairDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordPair = new EntityInsertionAdapter<WordPair>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh key. A new WordPair
        // with id 0 therefore gets the next rowid, while id 7 is written as 7 and, under OR
        // REPLACE, overwrites an existing row 7 or any row holding the same unique order.
        return "INSERT OR REPLACE INTO `tb_word_pair` (`id`,`order`,`word1`,`pronunc1`,`type1`,`meaning1`,`example1`,`word2`,`pronunc2`,`type2`,`meaning2`,`example2`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordPair value) {
        // Parameter 1 is the raw id; the nullif in the SQL handles the 0 case.
        stmt.bindLong(1, value.id);
        // Each String field goes through bindNull when null, because Android's bindString rejects
        // null. Parameters 2 to 13 must stay in the same order as the column list in createQuery.
        if (value.order == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.order);
        }
        if (value.word1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.word1);
        }
        if (value.pronunc1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pronunc1);
        }
        if (value.type1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type1);
        }
        if (value.meaning1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.meaning1);
        }
        if (value.example1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.example1);
        }
        if (value.word2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.word2);
        }
        if (value.pronunc2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pronunc2);
        }
        if (value.type2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type2);
        }
        if (value.meaning2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.meaning2);
        }
        if (value.example2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.example2);
        }
        // status is the last column, parameter 13, matching the end of the INSERT column list.
        if (value.status == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.status);
        }
      }
    };
    this.__deletionAdapterOfWordPair = new EntityDeletionOrUpdateAdapter<WordPair>(__db) {
      @Override
      public String createQuery() {
        // Only id identifies the row. Other field values are ignored, and an id with no matching
        // row deletes nothing.
        return "DELETE FROM `tb_word_pair` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordPair value) {
        // The single parameter is the entity's id.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfWordPair = new EntityDeletionOrUpdateAdapter<WordPair>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes the statement fail if the new values break a constraint, such as another
        // row already holding the same order. It sets id to its own value and finds the row by the
        // trailing WHERE id.
        return "UPDATE OR ABORT `tb_word_pair` SET `id` = ?,`order` = ?,`word1` = ?,`pronunc1` = ?,`type1` = ?,`meaning1` = ?,`example1` = ?,`word2` = ?,`pronunc2` = ?,`type2` = ?,`meaning2` = ?,`example2` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordPair value) {
        // Parameter 1 writes id back unchanged; the same id is bound again as parameter 14 for the
        // WHERE clause.
        stmt.bindLong(1, value.id);
        if (value.order == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.order);
        }
        if (value.word1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.word1);
        }
        if (value.pronunc1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pronunc1);
        }
        if (value.type1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type1);
        }
        if (value.meaning1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.meaning1);
        }
        if (value.example1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.example1);
        }
        if (value.word2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.word2);
        }
        if (value.pronunc2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pronunc2);
        }
        if (value.type2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.type2);
        }
        if (value.meaning2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.meaning2);
        }
        if (value.example2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.example2);
        }
        if (value.status == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.status);
        }
        // Parameter 14 is the WHERE id; a WordPair whose id matches no row updates nothing.
        stmt.bindLong(14, value.id);
      }
    };
  }

  @Override
  public void insertWordPair(WordPair wordPair) {
    // Room rejects this blocking call when it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds wordPair to its cached statement and executes the insert.
      __insertionAdapterOfWordPair.insert(wordPair);
      // Reached only if the insert did not throw, so a failure leaves the transaction unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction commits when it was marked successful and rolls back otherwise,
      // even after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWordPair(WordPair wordPair) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here.
      __deletionAdapterOfWordPair.handle(wordPair);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWordPair(WordPair wordPair) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so a missing id passes silently.
      __updateAdapterOfWordPair.handle(wordPair);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WordPair> getWordPairList() {
    final String _sql = "SELECT * FROM tb_word_pair";
    // The query takes zero bind arguments. The pooled statement must be released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor comes back before the try, so the finally block only has to close an open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfWord1 = CursorUtil.getColumnIndexOrThrow(_cursor, "word1");
      final int _cursorIndexOfPronunc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pronunc1");
      final int _cursorIndexOfType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type1");
      final int _cursorIndexOfMeaning1 = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning1");
      final int _cursorIndexOfExample1 = CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
      final int _cursorIndexOfWord2 = CursorUtil.getColumnIndexOrThrow(_cursor, "word2");
      final int _cursorIndexOfPronunc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pronunc2");
      final int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type2");
      final int _cursorIndexOfMeaning2 = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning2");
      final int _cursorIndexOfExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is sized to the row count and ends up empty when the table has no rows.
      final List<WordPair> _result = new ArrayList<WordPair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordPair _item;
        _item = new WordPair();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // getString returns null for NULL column values, so absent text stays null on the entity.
        _item.order = _cursor.getString(_cursorIndexOfOrder);
        _item.word1 = _cursor.getString(_cursorIndexOfWord1);
        _item.pronunc1 = _cursor.getString(_cursorIndexOfPronunc1);
        _item.type1 = _cursor.getString(_cursorIndexOfType1);
        _item.meaning1 = _cursor.getString(_cursorIndexOfMeaning1);
        _item.example1 = _cursor.getString(_cursorIndexOfExample1);
        _item.word2 = _cursor.getString(_cursorIndexOfWord2);
        _item.pronunc2 = _cursor.getString(_cursorIndexOfPronunc2);
        _item.type2 = _cursor.getString(_cursorIndexOfType2);
        _item.meaning2 = _cursor.getString(_cursorIndexOfMeaning2);
        _item.example2 = _cursor.getString(_cursorIndexOfExample2);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WordPair> getUnknownWordPairList(String status) {
    // Plain SQL equality is used, so status text must match exactly, including case and spaces. A
    // null argument compares NULL = NULL, which is never true, so null yields an empty list.
    final String _sql = "SELECT * FROM tb_word_pair WHERE status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument goes through bindNull instead of bindString, which would reject it.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfWord1 = CursorUtil.getColumnIndexOrThrow(_cursor, "word1");
      final int _cursorIndexOfPronunc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pronunc1");
      final int _cursorIndexOfType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type1");
      final int _cursorIndexOfMeaning1 = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning1");
      final int _cursorIndexOfExample1 = CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
      final int _cursorIndexOfWord2 = CursorUtil.getColumnIndexOrThrow(_cursor, "word2");
      final int _cursorIndexOfPronunc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pronunc2");
      final int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type2");
      final int _cursorIndexOfMeaning2 = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning2");
      final int _cursorIndexOfExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Mapping matches getWordPairList: one new WordPair per row, column for column.
      final List<WordPair> _result = new ArrayList<WordPair>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordPair _item;
        _item = new WordPair();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.order = _cursor.getString(_cursorIndexOfOrder);
        _item.word1 = _cursor.getString(_cursorIndexOfWord1);
        _item.pronunc1 = _cursor.getString(_cursorIndexOfPronunc1);
        _item.type1 = _cursor.getString(_cursorIndexOfType1);
        _item.meaning1 = _cursor.getString(_cursorIndexOfMeaning1);
        _item.example1 = _cursor.getString(_cursorIndexOfExample1);
        _item.word2 = _cursor.getString(_cursorIndexOfWord2);
        _item.pronunc2 = _cursor.getString(_cursorIndexOfPronunc2);
        _item.type2 = _cursor.getString(_cursorIndexOfType2);
        _item.meaning2 = _cursor.getString(_cursorIndexOfMeaning2);
        _item.example2 = _cursor.getString(_cursorIndexOfExample2);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released even when mapping throws, so its slot returns to the pool.
      _statement.release();
    }
  }

  @Override
  public WordPair getWordPair(String order) {
    // LIMIT 1 stops after the first match; with the unique index on order there is at most one
    // anyway.
    final String _sql = "SELECT * FROM tb_word_pair WHERE `order` =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null order binds NULL, which matches no row, so the method returns null.
    if (order == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfWord1 = CursorUtil.getColumnIndexOrThrow(_cursor, "word1");
      final int _cursorIndexOfPronunc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pronunc1");
      final int _cursorIndexOfType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type1");
      final int _cursorIndexOfMeaning1 = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning1");
      final int _cursorIndexOfExample1 = CursorUtil.getColumnIndexOrThrow(_cursor, "example1");
      final int _cursorIndexOfWord2 = CursorUtil.getColumnIndexOrThrow(_cursor, "word2");
      final int _cursorIndexOfPronunc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pronunc2");
      final int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type2");
      final int _cursorIndexOfMeaning2 = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning2");
      final int _cursorIndexOfExample2 = CursorUtil.getColumnIndexOrThrow(_cursor, "example2");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final WordPair _result;
      // moveToFirst fails when no row matched, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new WordPair();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.order = _cursor.getString(_cursorIndexOfOrder);
        _result.word1 = _cursor.getString(_cursorIndexOfWord1);
        _result.pronunc1 = _cursor.getString(_cursorIndexOfPronunc1);
        _result.type1 = _cursor.getString(_cursorIndexOfType1);
        _result.meaning1 = _cursor.getString(_cursorIndexOfMeaning1);
        _result.example1 = _cursor.getString(_cursorIndexOfExample1);
        _result.word2 = _cursor.getString(_cursorIndexOfWord2);
        _result.pronunc2 = _cursor.getString(_cursorIndexOfPronunc2);
        _result.type2 = _cursor.getString(_cursorIndexOfType2);
        _result.meaning2 = _cursor.getString(_cursorIndexOfMeaning2);
        _result.example2 = _cursor.getString(_cursorIndexOfExample2);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
      } else {
        // Callers must handle null for an order that is not stored.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
