/*
 * Reads and writes rows of table_ref11_item_purchased and maps each row to a DataBean. Its SQL
 * statements are built once in the constructor. Each write method acquires a shared statement,
 * binds arguments by position, runs it in a transaction and releases it in a finally block. Each
 * read method borrows a pooled RoomSQLiteQuery, finds columns by name and copies them into
 * DataBean fields whose names differ from the column names. Every method blocks the calling thread
 * until the database work is done.
 */
package app.purchase;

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

public final class PurchasedItemDaoImpl implements PurchasedItemDao {
  /**
   * Every adapter and shared statement below is bound to this database, and all transactions are
   * opened on it.
   */
  private final RoomDatabase database;

  /**
   * Builds an INSERT OR REPLACE: a row whose key already exists is replaced instead of failing.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Builds an INSERT OR ABORT: a constraint conflict makes the statement throw, and insert() then
   * rolls back.
   */
  private final EntityInsertionAdapter insertOrAbortAdapter;

  /**
   * Builds a delete of one row, matched by the row id carried in DataBean.priority.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Builds a rewrite of all 15 columns of the row whose id equals DataBean.priority.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * The shared statements are compiled once and reused. Each acquire must be matched by a release,
   * which the methods below do in finally.
   */
  private final SharedSQLiteStatement deleteByItemIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteOlderStatement;

  private final SharedSQLiteStatement updateByItemIdStatement;

  public PurchasedItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a DataBean whose priority is 0 is
        // inserted with no explicit id value.
        return "INSERT OR REPLACE INTO `table_ref11_item_purchased` (`id`,`item_id`,`bannerName_r`,`bannerSegment_id_r`,`startDate_r`,`endDate_r`,`vpos_r`,`hpos_r`,`componentName_r`,`cpid_r`,`catlandingName_r`,`catlandingId_r`,`param11_r`,`ref2_item`,`datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bindEntity(statement, (DataBean) entity);
      }
    };
    this.insertOrAbortAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // This differs from the REPLACE form above only in its conflict clause. Insert order and
        // column list are the same, so bindEntity serves both.
        return "INSERT OR ABORT INTO `table_ref11_item_purchased` (`id`,`item_id`,`bannerName_r`,`bannerSegment_id_r`,`startDate_r`,`endDate_r`,`vpos_r`,`hpos_r`,`componentName_r`,`cpid_r`,`catlandingName_r`,`catlandingId_r`,`param11_r`,`ref2_item`,`datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bindEntity(statement, (DataBean) entity);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_ref11_item_purchased` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // DataBean.priority holds the row id, so a delete is matched on that alone; the other
        // fields are ignored.
        statement.bindLong(1, ((DataBean) entity).priority);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Parameters 1 to 15 are the SET list in bindEntity's order; parameter 16 is the WHERE id.
        return "UPDATE OR ABORT `table_ref11_item_purchased` SET `id` = ?,`item_id` = ?,`bannerName_r` = ?,`bannerSegment_id_r` = ?,`startDate_r` = ?,`endDate_r` = ?,`vpos_r` = ?,`hpos_r` = ?,`componentName_r` = ?,`cpid_r` = ?,`catlandingName_r` = ?,`catlandingId_r` = ?,`param11_r` = ?,`ref2_item` = ?,`datetime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        final DataBean item = (DataBean) entity;
        // Fills positions 1 to 15. The id is also written into the SET list, so an update keeps
        // the row's own id.
        bindEntity(statement, item);
        // WHERE `id` = ?
        statement.bindLong(16, item.priority);
      }
    };
    this.deleteByItemIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row carrying that item id, not only the first one.
        final String _query = "DELETE FROM table_ref11_item_purchased WHERE item_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_ref11_item_purchased";
        return _query;
      }
    };
    this.deleteOlderStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison is strict: with a cutoff of 1000, a row at 999 is deleted and a row at
        // exactly 1000 stays.
        final String _query = "DELETE FROM table_ref11_item_purchased WHERE datetime < ?";
        return _query;
      }
    };
    this.updateByItemIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The placeholder order follows this SQL, not the Java parameter order of updateByItemId.
        // Positions 1 to 13 are the SET values and 14 is item_id, so reordering either one means
        // rebinding every index.
        final String _query = "UPDATE table_ref11_item_purchased SET bannerName_r = ?, bannerSegment_id_r = ?, catlandingId_r = ?, catlandingName_r = ?, componentName_r = ?, cpid_r = ?, datetime = ?, endDate_r = ?, hpos_r = ?, param11_r = ?, ref2_item = ?, startDate_r = ?, vpos_r = ? WHERE item_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(final long timestamp) {
    // Room check that guards this blocking call against being made from inside a coroutine-based
    // transaction.
    this.database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block hands it back even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = this.deleteOlderStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    // setTransactionSuccessful is reached only when the delete did not throw. endTransaction
    // therefore commits on success and rolls back otherwise.
    this.database.beginTransaction();
    try {
      // The count of deleted rows is returned by SQLite but discarded, so callers cannot tell
      // whether anything was removed.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteOlderStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final DataBean ref11ItemData) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Uses the ABORT form: inserting a row whose key already exists throws out of this method
      // and nothing is written.
      this.insertOrAbortAdapter.insert(ref11ItemData);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public DataBean findByItemId(final String itemID) {
    // LIMIT 1 with no ORDER BY: if several rows share the item id, SQLite may return any one of
    // them.
    final String _sql = "SELECT * FROM table_ref11_item_purchased WHERE item_id = ? LIMIT 1";
    // Borrows a pooled query with one argument slot; it is returned to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and item_id = NULL is never true, so a null argument finds no row
    // and the method returns null.
    if (itemID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemID);
    }
    this.database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A column
      // missing from the table makes this throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfBannerName = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerName_r");
      final int _cursorIndexOfBannerSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSegment_id_r");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate_r");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate_r");
      final int _cursorIndexOfVpos = CursorUtil.getColumnIndexOrThrow(_cursor, "vpos_r");
      final int _cursorIndexOfHpos = CursorUtil.getColumnIndexOrThrow(_cursor, "hpos_r");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName_r");
      final int _cursorIndexOfCpid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid_r");
      final int _cursorIndexOfCatlandingName = CursorUtil.getColumnIndexOrThrow(_cursor, "catlandingName_r");
      final int _cursorIndexOfCatlandingId = CursorUtil.getColumnIndexOrThrow(_cursor, "catlandingId_r");
      final int _cursorIndexOfParam11 = CursorUtil.getColumnIndexOrThrow(_cursor, "param11_r");
      final int _cursorIndexOfRef2Item = CursorUtil.getColumnIndexOrThrow(_cursor, "ref2_item");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final DataBean _result;
      // An empty result leaves the cursor unable to move, and the method returns null instead of
      // an empty bean.
      if (_cursor.moveToFirst()) {
        _result = new DataBean();
        _result.priority = _cursor.getInt(_cursorIndexOfId);
        // Column to field mapping: id→priority, item_id→title, bannerName_r→category,
        // bannerSegment_id_r→subtitle, startDate_r→message, endDate_r→imageUrl, vpos_r→actionUrl,
        // hpos_r→buttonText, componentName_r→iconUrl, cpid_r→footerText,
        // catlandingName_r→extraData, catlandingId_r→label, param11_r→source, ref2_item→target,
        // datetime→timestamp.
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfItemId);
        }
        if (_cursor.isNull(_cursorIndexOfBannerName)) {
          _result.category = null;
        } else {
          _result.category = _cursor.getString(_cursorIndexOfBannerName);
        }
        if (_cursor.isNull(_cursorIndexOfBannerSegmentId)) {
          _result.subtitle = null;
        } else {
          _result.subtitle = _cursor.getString(_cursorIndexOfBannerSegmentId);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _result.imageUrl = null;
        } else {
          _result.imageUrl = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfVpos)) {
          _result.actionUrl = null;
        } else {
          _result.actionUrl = _cursor.getString(_cursorIndexOfVpos);
        }
        if (_cursor.isNull(_cursorIndexOfHpos)) {
          _result.buttonText = null;
        } else {
          _result.buttonText = _cursor.getString(_cursorIndexOfHpos);
        }
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _result.iconUrl = null;
        } else {
          _result.iconUrl = _cursor.getString(_cursorIndexOfComponentName);
        }
        if (_cursor.isNull(_cursorIndexOfCpid)) {
          _result.footerText = null;
        } else {
          _result.footerText = _cursor.getString(_cursorIndexOfCpid);
        }
        if (_cursor.isNull(_cursorIndexOfCatlandingName)) {
          _result.extraData = null;
        } else {
          _result.extraData = _cursor.getString(_cursorIndexOfCatlandingName);
        }
        if (_cursor.isNull(_cursorIndexOfCatlandingId)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfCatlandingId);
        }
        if (_cursor.isNull(_cursorIndexOfParam11)) {
          _result.source = null;
        } else {
          _result.source = _cursor.getString(_cursorIndexOfParam11);
        }
        if (_cursor.isNull(_cursorIndexOfRef2Item)) {
          _result.target = null;
        } else {
          _result.target = _cursor.getString(_cursorIndexOfRef2Item);
        }
        // datetime is the column deleteBefore compares against, read here as a long.
        _result.timestamp = _cursor.getLong(_cursorIndexOfDatetime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateByItemId(final String itemId, final String bannerName, final String bannerSegmentId,
                             final String catlandingId, final String catlandingName, final String componentName,
                             final String cpid, final long datetime, final String endDate, final String hpos,
                             final String param11, final String ref2Item, final String startDate, final String vpos) {
    // Binding example: itemId is the first Java parameter but is bound last, at 14. bannerName,
    // the second Java parameter, is bound at 1.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateByItemIdStatement.acquire();
    int _argIndex = 1;
    // A null argument is written as SQL NULL, so passing null clears that column instead of
    // keeping its old value.
    if (bannerName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bannerName);
    }
    _argIndex = 2;
    if (bannerSegmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bannerSegmentId);
    }
    _argIndex = 3;
    if (catlandingId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, catlandingId);
    }
    _argIndex = 4;
    if (catlandingName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, catlandingName);
    }
    _argIndex = 5;
    if (componentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, componentName);
    }
    _argIndex = 6;
    if (cpid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cpid);
    }
    _argIndex = 7;
    // datetime is a primitive and always bound. The new value then decides how long the row
    // survives deleteBefore.
    _stmt.bindLong(_argIndex, datetime);
    _argIndex = 8;
    if (endDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    if (hpos == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hpos);
    }
    _argIndex = 10;
    if (param11 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, param11);
    }
    _argIndex = 11;
    if (ref2Item == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ref2Item);
    }
    _argIndex = 12;
    if (startDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startDate);
    }
    _argIndex = 13;
    if (vpos == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vpos);
    }
    _argIndex = 14;
    // A null itemId binds NULL, and item_id = NULL matches nothing, so the update changes no rows
    // and raises no error.
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemId);
    }
    this.database.beginTransaction();
    try {
      // Every row sharing the item id is updated. Zero matches is not treated as a failure.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateByItemIdStatement.release(_stmt);
    }
  }

  @Override
  public DataBean getFirst() {
    // Ordering by id returns the row with the smallest id; an empty table yields null.
    final String _sql = "SELECT * FROM table_ref11_item_purchased ORDER BY id LIMIT 1";
    // The query has no placeholders, hence zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Maps the single row with the same column-to-field scheme as findByItemId, and falls back to
    // null when there is no row.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfBannerName = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerName_r");
      final int _cursorIndexOfBannerSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSegment_id_r");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate_r");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate_r");
      final int _cursorIndexOfVpos = CursorUtil.getColumnIndexOrThrow(_cursor, "vpos_r");
      final int _cursorIndexOfHpos = CursorUtil.getColumnIndexOrThrow(_cursor, "hpos_r");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName_r");
      final int _cursorIndexOfCpid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid_r");
      final int _cursorIndexOfCatlandingName = CursorUtil.getColumnIndexOrThrow(_cursor, "catlandingName_r");
      final int _cursorIndexOfCatlandingId = CursorUtil.getColumnIndexOrThrow(_cursor, "catlandingId_r");
      final int _cursorIndexOfParam11 = CursorUtil.getColumnIndexOrThrow(_cursor, "param11_r");
      final int _cursorIndexOfRef2Item = CursorUtil.getColumnIndexOrThrow(_cursor, "ref2_item");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final DataBean _result;
      if (_cursor.moveToFirst()) {
        _result = new DataBean();
        _result.priority = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfItemId);
        }
        if (_cursor.isNull(_cursorIndexOfBannerName)) {
          _result.category = null;
        } else {
          _result.category = _cursor.getString(_cursorIndexOfBannerName);
        }
        if (_cursor.isNull(_cursorIndexOfBannerSegmentId)) {
          _result.subtitle = null;
        } else {
          _result.subtitle = _cursor.getString(_cursorIndexOfBannerSegmentId);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _result.imageUrl = null;
        } else {
          _result.imageUrl = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfVpos)) {
          _result.actionUrl = null;
        } else {
          _result.actionUrl = _cursor.getString(_cursorIndexOfVpos);
        }
        if (_cursor.isNull(_cursorIndexOfHpos)) {
          _result.buttonText = null;
        } else {
          _result.buttonText = _cursor.getString(_cursorIndexOfHpos);
        }
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _result.iconUrl = null;
        } else {
          _result.iconUrl = _cursor.getString(_cursorIndexOfComponentName);
        }
        if (_cursor.isNull(_cursorIndexOfCpid)) {
          _result.footerText = null;
        } else {
          _result.footerText = _cursor.getString(_cursorIndexOfCpid);
        }
        if (_cursor.isNull(_cursorIndexOfCatlandingName)) {
          _result.extraData = null;
        } else {
          _result.extraData = _cursor.getString(_cursorIndexOfCatlandingName);
        }
        if (_cursor.isNull(_cursorIndexOfCatlandingId)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfCatlandingId);
        }
        if (_cursor.isNull(_cursorIndexOfParam11)) {
          _result.source = null;
        } else {
          _result.source = _cursor.getString(_cursorIndexOfParam11);
        }
        if (_cursor.isNull(_cursorIndexOfRef2Item)) {
          _result.target = null;
        } else {
          _result.target = _cursor.getString(_cursorIndexOfRef2Item);
        }
        _result.timestamp = _cursor.getLong(_cursorIndexOfDatetime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally, as in findByItemId, so an exception while mapping still frees the
      // cursor and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // Empties the whole table in one transaction; if it fails, no rows are removed.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByItemId(final String itemId) {
    // A null itemId binds NULL, which matches no row, so nothing is deleted.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByItemIdStatement.acquire();
    int _argIndex = 1;
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemId);
    }
    this.database.beginTransaction();
    try {
      // Affects every row with that item id; the number removed is not reported.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByItemIdStatement.release(_stmt);
    }
  }

  @Override
  public List getAll() {
    // No ORDER BY, so the list order is whatever SQLite returns and should not be relied on.
    final String _sql = "SELECT * FROM table_ref11_item_purchased";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfBannerName = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerName_r");
      final int _cursorIndexOfBannerSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerSegment_id_r");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate_r");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate_r");
      final int _cursorIndexOfVpos = CursorUtil.getColumnIndexOrThrow(_cursor, "vpos_r");
      final int _cursorIndexOfHpos = CursorUtil.getColumnIndexOrThrow(_cursor, "hpos_r");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName_r");
      final int _cursorIndexOfCpid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid_r");
      final int _cursorIndexOfCatlandingName = CursorUtil.getColumnIndexOrThrow(_cursor, "catlandingName_r");
      final int _cursorIndexOfCatlandingId = CursorUtil.getColumnIndexOrThrow(_cursor, "catlandingId_r");
      final int _cursorIndexOfParam11 = CursorUtil.getColumnIndexOrThrow(_cursor, "param11_r");
      final int _cursorIndexOfRef2Item = CursorUtil.getColumnIndexOrThrow(_cursor, "ref2_item");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      // Sized to the row count up front, so the list does not grow while rows are added.
      final List _result = new ArrayList(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once. An empty table
      // gives an empty list, never null.
      while (_cursor.moveToNext()) {
        final DataBean _item;
        _item = new DataBean();
        _item.priority = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfItemId);
        }
        if (_cursor.isNull(_cursorIndexOfBannerName)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfBannerName);
        }
        if (_cursor.isNull(_cursorIndexOfBannerSegmentId)) {
          _item.subtitle = null;
        } else {
          _item.subtitle = _cursor.getString(_cursorIndexOfBannerSegmentId);
        }
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _item.imageUrl = null;
        } else {
          _item.imageUrl = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfVpos)) {
          _item.actionUrl = null;
        } else {
          _item.actionUrl = _cursor.getString(_cursorIndexOfVpos);
        }
        if (_cursor.isNull(_cursorIndexOfHpos)) {
          _item.buttonText = null;
        } else {
          _item.buttonText = _cursor.getString(_cursorIndexOfHpos);
        }
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _item.iconUrl = null;
        } else {
          _item.iconUrl = _cursor.getString(_cursorIndexOfComponentName);
        }
        if (_cursor.isNull(_cursorIndexOfCpid)) {
          _item.footerText = null;
        } else {
          _item.footerText = _cursor.getString(_cursorIndexOfCpid);
        }
        if (_cursor.isNull(_cursorIndexOfCatlandingName)) {
          _item.extraData = null;
        } else {
          _item.extraData = _cursor.getString(_cursorIndexOfCatlandingName);
        }
        if (_cursor.isNull(_cursorIndexOfCatlandingId)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfCatlandingId);
        }
        if (_cursor.isNull(_cursorIndexOfParam11)) {
          _item.source = null;
        } else {
          _item.source = _cursor.getString(_cursorIndexOfParam11);
        }
        if (_cursor.isNull(_cursorIndexOfRef2Item)) {
          _item.target = null;
        } else {
          _item.target = _cursor.getString(_cursorIndexOfRef2Item);
        }
        _item.timestamp = _cursor.getLong(_cursorIndexOfDatetime);
        // Each row becomes a new DataBean mapped with the same column-to-field scheme as
        // findByItemId.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing happens even if a row fails to map, and then no partial list is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Binds all 15 columns of the row in table order.
  private void bindEntity(final SupportSQLiteStatement statement, final DataBean entity) {
    // priority fills the id slot. For inserts, nullif turns a 0 here into NULL; for updates, the
    // row's id is set to this value.
    statement.bindLong(1, entity.priority);
    // Null fields are bound with bindNull instead of being passed to bindString, so they are
    // stored as SQL NULL.
    if (entity.title == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.title);
    }
    if (entity.category == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.category);
    }
    if (entity.subtitle == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.subtitle);
    }
    if (entity.message == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.message);
    }
    if (entity.imageUrl == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.imageUrl);
    }
    if (entity.actionUrl == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.actionUrl);
    }
    if (entity.buttonText == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.buttonText);
    }
    if (entity.iconUrl == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.iconUrl);
    }
    if (entity.footerText == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.footerText);
    }
    if (entity.extraData == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.extraData);
    }
    if (entity.label == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.label);
    }
    if (entity.source == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.source);
    }
    if (entity.target == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.target);
    }
    // timestamp lands in datetime, the column that deleteBefore and the cleaner's three-day cutoff
    // test.
    statement.bindLong(15, entity.timestamp);
  }

  /**
   * Returns the shared immutable empty list from Collections; adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
