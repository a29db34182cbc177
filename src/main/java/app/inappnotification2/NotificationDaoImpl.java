/*
 * Implements NotificationDao on a Room database with SQL against in_app_notification_table. The
 * constructor builds adapters that bind NotificationRecord getters to columns (getPriority to id,
 * getMaxDisplayCount to showNoOfTimes, getTimestamp to notification_id, getPayload to
 * notificationPayload, isForced to isActionTaken, getDisplayOrder to status). Each write method
 * runs one adapter or shared statement inside its own transaction. getAll reads the same columns
 * back into new records, wrapped in LiveData that re-queries when the table changes.
 */
package app.inappnotification2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<NotificationRecord> __insertAdapterOfNotificationRecord;

    private final EntityInsertionAdapter<NotificationRecord> __insertAdapterOfNotificationRecord_1;

    private final EntityDeletionOrUpdateAdapter<NotificationRecord> __deleteAdapterOfNotificationRecord;

    private final EntityDeletionOrUpdateAdapter<NotificationRecord> __updateAdapterOfNotificationRecord;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE overwrites a row on a constraint clash instead of failing. nullif(?,
        // 0) turns an id of 0 into NULL, so a record whose getPriority() is 0 is written with a
        // NULL id.
        this.__insertAdapterOfNotificationRecord = new EntityInsertionAdapter<NotificationRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `in_app_notification_table` (`id`,`showNoOfTimes`,`notification_id`,`notificationPayload`,`isActionTaken`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationRecord entity) {
                // Parameter indexes are 1-based and follow the column order in createQuery;
                // swapping two binds would put values in the wrong columns.
                statement.bindLong(1, entity.getPriority());
                statement.bindLong(2, entity.getMaxDisplayCount());
                statement.bindLong(3, entity.getTimestamp());
                // A null payload is stored as SQL NULL through bindNull rather than bindString.
                if (entity.getPayload() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPayload());
                }
                // SQLite has no boolean type, so isForced is stored as 1 or 0; getAll maps any
                // non-zero value back to true.
                final int _tmp = entity.isForced() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getDisplayOrder());
            }
        };
        // Same bindings as the adapter above, but INSERT OR ABORT makes a constraint clash fail
        // the statement instead of replacing the row.
        this.__insertAdapterOfNotificationRecord_1 = new EntityInsertionAdapter<NotificationRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `in_app_notification_table` (`id`,`showNoOfTimes`,`notification_id`,`notificationPayload`,`isActionTaken`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationRecord entity) {
                statement.bindLong(1, entity.getPriority());
                statement.bindLong(2, entity.getMaxDisplayCount());
                statement.bindLong(3, entity.getTimestamp());
                if (entity.getPayload() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPayload());
                }
                final int _tmp = entity.isForced() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getDisplayOrder());
            }
        };
        // Deletes the row whose id equals the record's getPriority(), the value bound to id on
        // insert.
        this.__deleteAdapterOfNotificationRecord = new EntityDeletionOrUpdateAdapter<NotificationRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `in_app_notification_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationRecord entity) {
                statement.bindLong(1, entity.getPriority());
            }
        };
        // Rewrites every column of the row whose current id equals getPriority(); parameter 7 is
        // the WHERE key, so that value is bound twice. OR ABORT fails the statement on a
        // constraint clash.
        this.__updateAdapterOfNotificationRecord = new EntityDeletionOrUpdateAdapter<NotificationRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `in_app_notification_table` SET `id` = ?,`showNoOfTimes` = ?,`notification_id` = ?,`notificationPayload` = ?,`isActionTaken` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationRecord entity) {
                statement.bindLong(1, entity.getPriority());
                statement.bindLong(2, entity.getMaxDisplayCount());
                statement.bindLong(3, entity.getTimestamp());
                if (entity.getPayload() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPayload());
                }
                final int _tmp = entity.isForced() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getDisplayOrder());
                statement.bindLong(7, entity.getPriority());
            }
        };
        // Matches on notification_id, the column filled from getTimestamp(), not on id.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM in_app_notification_table WHERE notification_id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM in_app_notification_table";
            }
        };
    }

    /**
     * Empty because every column maps to a primitive, boolean or String, so no type converters are
     * needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(NotificationRecord update) {
        // Room check that fails fast if this blocking call runs inside a suspending coroutine
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE adapter, so only an existing row whose id equals
            // update.getPriority() changes; with no such row nothing is written.
            __updateAdapterOfNotificationRecord.handle(update);
            // Marking success is what lets endTransaction commit; if handle throws, this is
            // skipped and endTransaction rolls the change back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(long timeStamp) {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement, which must be released in the finally block so
        // later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Matched against notification_id, so the argument must be the value stored from
        // getTimestamp().
        _stmt.bindLong(1, timeStamp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after the transaction ends, on success and on failure alike.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<NotificationRecord> notifications) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes through the INSERT OR REPLACE adapter in one transaction, so if
            // one record throws none are kept; an empty list writes nothing and still commits.
            __insertAdapterOfNotificationRecord.insert(notifications);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<NotificationRecord>> getAll() {
        // Rows come back in ascending id order, which callers see as list order.
        final String _sql = "SELECT * FROM in_app_notification_table ORDER BY id ASC";

        // Takes no bind arguments; the pooled query is returned in finalize below rather than
        // after each run, because the callable may run many times.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData re-runs the callable whenever Room's invalidation tracker reports a change
        // to in_app_notification_table; false means the read is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"in_app_notification_table"}, false, new Callable<List<NotificationRecord>>() {
            @Override
            public List<NotificationRecord> call() {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Indexes are looked up by name on each run; a missing column throws instead
                    // of yielding -1.
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _cursorIndexOfMaxDisplayCount = CursorUtil.getColumnIndexOrThrow(cursor, "showNoOfTimes");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "notification_id");
                    final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(cursor, "notificationPayload");
                    final int _cursorIndexOfForced = CursorUtil.getColumnIndexOrThrow(cursor, "isActionTaken");
                    final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    final List<NotificationRecord> _result = new ArrayList<NotificationRecord>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final NotificationRecord _item;
                        _item = new NotificationRecord();
                        final int _tmpPriority;
                        // id is read back into setPriority, mirroring how getPriority was bound to
                        // id on write.
                        _tmpPriority = cursor.getInt(_cursorIndexOfPriority);
                        _item.setPriority(_tmpPriority);
                        final int _tmpMaxDisplayCount;
                        _tmpMaxDisplayCount = cursor.getInt(_cursorIndexOfMaxDisplayCount);
                        _item.setMaxDisplayCount(_tmpMaxDisplayCount);
                        final long _tmpTimestamp;
                        _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final String _tmpPayload;
                        if (cursor.isNull(_cursorIndexOfPayload)) {
                            _tmpPayload = null;
                        } else {
                            _tmpPayload = cursor.getString(_cursorIndexOfPayload);
                        }
                        _item.setPayload(_tmpPayload);
                        final boolean _tmpForced;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfForced);
                        _tmpForced = _tmp != 0;
                        _item.setForced(_tmpForced);
                        final int _tmpDisplayOrder;
                        _tmpDisplayOrder = cursor.getInt(_cursorIndexOfDisplayOrder);
                        _item.setDisplayOrder(_tmpDisplayOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even when a column lookup throws.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared query to Room's pool once the callable is garbage collected.
                statement.release();
            }
        });
    }
}
