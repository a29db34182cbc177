package app.groups.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import v3.i_2;
import v3.j_2;
import v3.r_2;
import v3.u_2;
import v3.z_2;

import x3.a_2;
import x3.b_2;

import z3.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final r_2 __db;

  private final j_2<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  private final i_2<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  private final z_2 __preparedStmtOfClearOld;

  private final z_2 __preparedStmtOfDeleteById;

  public SearchHistoryDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new j_2<SearchHistoryEntity>(__db) {
      @Override
      public String e() {
        // nullif binds NULL instead of a searchId of 0, the default for a new entity. OR REPLACE
        // overwrites the row whose id matches a nonzero searchId.
        return "INSERT OR REPLACE INTO `FcGroupSearchHistory` (`id`,`searchText`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void i(k_2 statement, SearchHistoryEntity value) {
        statement.i0(1, value.searchId);
        if (value.searchText == null) {
          statement.u0(2);
        } else {
          statement.a0(2, value.searchText);
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryEntity = new i_2<SearchHistoryEntity>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `FcGroupSearchHistory` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, SearchHistoryEntity value) {
        statement.i0(1, value.searchId);
      }
    };
    this.__preparedStmtOfClearOld = new z_2(__db) {
      @Override
      public String e() {
        // Keeps the four rows with the highest ids and deletes the rest. For ids 1 to 6, rows 1
        // and 2 go. With four rows or fewer, nothing is deleted.
        final String _query = "DELETE FROM FcGroupSearchHistory where id NOT IN (SELECT id from FcGroupSearchHistory ORDER BY id DESC LIMIT 4)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM FcGroupSearchHistory WHERE id = ?";
        return _query;
      }
    };
  }

  // The entity holds only int and String columns, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfClearOld.b();
    __db.e();
    // The finally block runs whether or not the delete throws.
    try {
      _stmt.A();
      __db.G();
    } finally {
      __db.j();
      __preparedStmtOfClearOld.h(_stmt);
    }
  }

  @Override
  public void insert(SearchHistoryEntity searchHistory) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfSearchHistoryEntity.k(searchHistory);
      __db.G();
    } finally {
      __db.j();
    }
  }

  @Override
  public List<SearchHistoryEntity> getAll() {
    // There is no ORDER BY, so callers must not rely on the order of the rows.
    final String _sql = "SELECT * FROM  FcGroupSearchHistory";
    final u_2 _statement = u_2.u(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchId = a_2.e(_cursor, "id");
      final int _cursorIndexOfSearchText = a_2.e(_cursor, "searchText");
      // Sized from the row count to avoid growing the list while reading.
      final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryEntity _item;
        _item = new SearchHistoryEntity();
        _item.searchId = _cursor.getInt(_cursorIndexOfSearchId);
        // A NULL searchText stays null instead of becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfSearchText)) {
          _item.searchText = null;
        } else {
          _item.searchText = _cursor.getString(_cursorIndexOfSearchText);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
