/*
 * Carries out the article queries against the Room database. Inserts and the two updates reuse
 * compiled statements, bind their arguments and run inside a transaction. The list queries share
 * one LiveData builder that reruns on any change to the articles table. Every read maps rows
 * through toArticles, so the column names and the Article field mapping live in one place.
 */
package com.dranovo.news.southafrica.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.models.ArticleSource;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VietnamDao_Impl implements VietnamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  // Compiled statements are reused across calls; acquire hands one out and release must give it
  // back.
  private final SharedSQLiteStatement __preparedStmtOfOnlyKeep_N_LastestRows;

  private final SharedSQLiteStatement __preparedStmtOfSetSaved;

  public VietnamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an unset id of 0 as NULL, leaving the key to the database, and OR IGNORE
        // drops a row that clashes on a key.
        return "INSERT OR IGNORE INTO `articles` (`id`,`title`,`description`,`url`,`urlToImage`,`publishedAt`,`category`,`region`,`saved`,`source_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        stmt.bindLong(1, value.id);
        bindString(stmt, 2, value.title);
        bindString(stmt, 3, value.description);
        bindString(stmt, 4, value.url);
        bindString(stmt, 5, value.urlToImage);
        if (value.publishedAt == null) {
          stmt.bindNull(6);
        } else {
          // Stored as epoch milliseconds: a Timestamp at 1,500 ms is written as 1500, and
          // toArticles reads it back as new Timestamp(1500).
          stmt.bindLong(6, value.publishedAt.getTime());
        }
        bindString(stmt, 7, value.category);
        bindString(stmt, 8, value.region);
        // Booleans are stored as 1 or 0.
        stmt.bindLong(9, value.saved ? 1 : 0);
        // Only the source's name is written, into source_name; a null source gives NULL.
        bindString(stmt, 10, value.source == null ? null : value.source.getName());
      }
    };
    this.__preparedStmtOfOnlyKeep_N_LastestRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM articles WHERE saved = 0 AND id NOT IN (SELECT id FROM articles ORDER BY publishedAt DESC LIMIT ?)";
      }
    };
    this.__preparedStmtOfSetSaved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE articles SET saved = ? WHERE id = ?";
      }
    };
  }

  // Shared null-safe binder: bindString rejects null, so nulls go through bindNull.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void bulkInsert(final List<Article> articles) {
    __db.assertNotSuspendingTransaction();
    // All rows run in one transaction; a throw skips setTransactionSuccessful, and endTransaction
    // rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticle.insert(articles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onlyKeep_N_LastestRows(final int n) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnlyKeep_N_LastestRows.acquire();
    // Arguments are bound before the transaction begins, and placeholders are 1-based.
    _stmt.bindLong(1, n);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even on failure, so the shared statement is
      // back in place for the next call.
      __preparedStmtOfOnlyKeep_N_LastestRows.release(_stmt);
    }
  }

  @Override
  public void setSaved(final int id, final boolean saved) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSaved.acquire();
    // Placeholder order follows the SQL: saved first, then id.
    _stmt.bindLong(1, saved ? 1 : 0);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      // An id with no matching row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSaved.release(_stmt);
    }
  }

  @Override
  public int countArticles() {
    final String _sql = "SELECT COUNT(*) FROM articles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Article>> getArticles(final String category, final String region) {
    final String _sql = "SELECT * FROM articles WHERE category = ? AND region = ? ORDER BY publishedAt DESC";
    // 2 is the placeholder count; the LiveData keeps this pooled statement until it is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and category = NULL matches no row, so a null filter gives an
    // empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (region == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, region);
    }
    return articlesLiveData(_statement);
  }

  @Override
  public LiveData<List<Article>> getSaved() {
    final String _sql = "SELECT * FROM articles WHERE saved = 1 ORDER BY id DESC";
    return articlesLiveData(RoomSQLiteQuery.acquire(_sql, 0));
  }

  // Shared by getArticles and getSaved. The callable reruns on every change to the articles table,
  // reusing the same bound statement each time, and releases it only when collected.
  private LiveData<List<Article>> articlesLiveData(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"articles"}, false, new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return toArticles(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Article getNewest() {
    final String _sql = "SELECT * FROM articles ORDER BY publishedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Article> _result = toArticles(_cursor);
      // Reuses the list mapper and takes the first row; an empty table gives null.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<Article> toArticles(final Cursor _cursor) {
    // Indices are resolved once before the loop, so a missing column throws before any row is
    // read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfUrlToImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlToImage");
    final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
    final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "source_name");
    final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      // The isNull check keeps a missing date as null; without it, a NULL column would come back
      // as a number.
      final Timestamp _tmpPublishedAt = _cursor.isNull(_cursorIndexOfPublishedAt) ? null : new Timestamp(_cursor.getLong(_cursorIndexOfPublishedAt));
      // Only the name comes back: the source is rebuilt from source_name alone.
      final Article _item = new Article(_cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfDescription),
          _cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfUrlToImage), _tmpPublishedAt,
          new ArticleSource(_cursor.getString(_cursorIndexOfName)), _cursor.getString(_cursorIndexOfCategory),
          _cursor.getString(_cursorIndexOfRegion));
      // id and saved are not constructor arguments, so they are set afterwards; any non-zero saved
      // value maps to true.
      _item.id = _cursor.getInt(_cursorIndexOfId);
      _item.saved = _cursor.getInt(_cursorIndexOfSaved) != 0;
      _result.add(_item);
    }
    return _result;
  }
}
