/*
 * Carries out the sources queries against the Room database. Writes bind each Source field to a
 * reused INSERT OR REPLACE statement inside one transaction. The count runs a one-off query. The
 * list is wrapped in LiveData whose query reruns whenever the invalidation tracker reports a
 * change to the sources table.
 */
package com.dranovo.news.southafrica.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dranovo.news.southafrica.models.Source;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SourcesDao_Impl implements SourcesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Source> __insertionAdapterOfSource;

  public SourcesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSource = new EntityInsertionAdapter<Source>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sources` (`id`,`country`,`url`,`category`,`description`,`language`,`urlToImage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Source value) {
        // The array order must match the column list in createQuery, because the value at _i goes
        // to placeholder _i + 1; SQLite placeholders start at 1.
        String[] _values = {value.id, value.country, value.url, value.category, value.description, value.language, value.urlToImage};
        for (int _i = 0; _i < _values.length; _i++) {
          // Nulls must go through bindNull, since bindString does not accept null.
          if (_values[_i] == null) {
            stmt.bindNull(_i + 1);
          } else {
            stmt.bindString(_i + 1, _values[_i]);
          }
        }
      }
    };
  }

  @Override
  public void bulkInsert(final List<Source> sources) {
    __db.assertNotSuspendingTransaction();
    // The whole list runs in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSource.insert(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countSources() {
    final String _sql = "SELECT COUNT(*) FROM sources";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always returns one row, so the 0 fallback only guards an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // The pooled query is released even if reading throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Source>> getSources() {
    final String _sql = "SELECT * FROM sources ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks the query as not running inside a transaction; the callable runs again on each
    // change to the sources table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sources"}, false, new Callable<List<Source>>() {
      @Override
      public List<Source> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Source> _result = new ArrayList<Source>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Columns are looked up by name on every row, and a missing column throws.
            _result.add(new Source(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "urlToImage"))));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of the query shares this statement, so it goes back to the pool only when
        // the callable itself is collected.
        _statement.release();
      }
    });
  }
}
