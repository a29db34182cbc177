/*
 * Stores search history rows in the FcGroupSearchHistory table through Room. The constructor
 * prepares the SQL once, and each method runs it against the shared RoomDatabase. insert writes
 * one entity, clearAll trims the table to the four rows with the highest id, and getAll reads
 * every row back into SearchHistoryEntity objects. Each write first asserts it is not inside a
 * suspending transaction, then begins, marks successful and ends its own transaction, so a failure
 * rolls back.
 */
package app.groups.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearOld;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a searchId of 0 into NULL, so an entity whose id was never set is not
        // written with id 0. OR REPLACE makes a row that conflicts on a unique key replace the
        // existing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `FcGroupSearchHistory` (`id`,`searchText`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryEntity value) {
        statement.bindLong(1, value.searchId);
        if (value.searchText == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.searchText);
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FcGroupSearchHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryEntity value) {
        statement.bindLong(1, value.searchId);
      }
    };
    this.__preparedStmtOfClearOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the four highest ids and every other row is deleted. With ids 1 to 6,
        // rows 1 and 2 are removed; a table with four or fewer rows is left unchanged.
        final String _query = "DELETE FROM FcGroupSearchHistory where id NOT IN (SELECT id from FcGroupSearchHistory ORDER BY id DESC LIMIT 4)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FcGroupSearchHistory WHERE id = ?";
        return _query;
      }
    };
  }

  // No type converters are needed because both columns map straight to int and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOld.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOld.release(_stmt);
    }
  }

  @Override
  public void insert(SearchHistoryEntity searchHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(searchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchHistoryEntity> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans the table; a caller
    // that needs newest first must sort the list itself.
    final String _sql = "SELECT * FROM  FcGroupSearchHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and the lookup throws if the result lacks an id
      // or searchText column.
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
      final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryEntity _item;
        _item = new SearchHistoryEntity();
        _item.searchId = _cursor.getInt(_cursorIndexOfSearchId);
        if (_cursor.isNull(_cursorIndexOfSearchText)) {
          _item.searchText = null;
        } else {
          _item.searchText = _cursor.getString(_cursorIndexOfSearchText);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
