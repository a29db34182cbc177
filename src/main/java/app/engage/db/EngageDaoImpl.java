/*
 * Implements EngageDao on a Room database table named FcEngage. The constructor prepares an
 * insert-or-replace adapter, a delete-by-id adapter and three shared update or delete statements,
 * all tied to __db. Each write method acquires its statement, binds the arguments and runs inside
 * a transaction that commits only if execution finishes without throwing, then releases the
 * statement. Each read method binds a pooled RoomSQLiteQuery, copies every cursor row column by
 * column into a new EngageEntity, and closes the cursor and releases the query in finally.
 */
package app.engage.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EngageDaoImpl implements EngageDao {
    /**
     * Database that every statement and query here runs against, and whose transactions the write
     * methods open and close.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR REPLACE statement used by insertOrReplace.
     */
    private final EntityInsertionAdapter __insertionAdapterOfEngageEntity;

    /**
     * Binds only an entity's rowId, to delete the row with that id.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEngageEntity;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAttempts;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

    /**
     * Backs updateAttemptCount, but its SQL writes the isRequestFailed column, not eAttempts.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAttemptCount;

    public EngageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEngageEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif turns a rowId of 0 into NULL, so a new entity (rowId 0) does not store an
                // explicit id of 0. A non-zero rowId is written as given, so the REPLACE part can
                // overwrite the row that already has that id.
                return "INSERT OR REPLACE INTO `FcEngage`(`id`,`uId`,`eType`,`eP`,`eH`,`isAttemted`,`eCreatedAt`,`eAttempts`,`isRequestFailed`,`eUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Untyped entry point of the adapter; forwards to the typed binder
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bindEntity(stmt, (EngageEntity) value);
            }

            public void bindEntity(SupportSQLiteStatement stmt, EngageEntity value) {
                // Placeholders are numbered from 1 in the column order of the query above, so
                // changing either list means changing the other.
                stmt.bindLong(1, value.rowId);
                // A null field is stored as SQL NULL. A row with a null uId can never be matched
                // by the uId = ? lookups, updates or deletes below.
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userId);
                }
                if (value.eventType == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.eventType);
                }
                if (value.eventParams == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.eventParams);
                }
                if (value.eventHeader == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.eventHeader);
                }
                stmt.bindLong(6, value.attempted);
                stmt.bindLong(7, value.createdAt);
                stmt.bindLong(8, value.attempts);
                stmt.bindLong(9, value.requestFailed);
                if (value.eventUrl == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.eventUrl);
                }
            }
        };
        this.__deletionAdapterOfEngageEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FcEngage` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bindEntity(stmt, (EngageEntity) value);
            }

            public void bindEntity(SupportSQLiteStatement stmt, EngageEntity value) {
                // The other fields of the entity play no part in this delete.
                stmt.bindLong(1, value.rowId);
            }
        };
        this.__preparedStmtOfUpdateAttempts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets eAttempts on every row that shares the user id, not on just one.
                return "UPDATE FcEngage SET eAttempts=? WHERE uId = ?";
            }
        };
        this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with the given user id.
                return "DELETE FROM FcEngage WHERE uId = ?";
            }
        };
        this.__preparedStmtOfUpdateAttemptCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE FcEngage SET isRequestFailed=? WHERE uId = ?";
            }
        };
    }

    @Override
    public List getAllFailed() {
        // == is equality in SQLite, so only rows whose flag is exactly 1 come back; rows holding 0
        // or 2 do not.
        final String _sql = "SELECT * FROM FcEngage WHERE isRequestFailed ==1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indices are looked up by name once, before the loop. getColumnIndexOrThrow throws if
            // the table lacks one of these columns.
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("uId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eType");
            final int _cursorIndexOfEventParams = _cursor.getColumnIndexOrThrow("eP");
            final int _cursorIndexOfEventHeader = _cursor.getColumnIndexOrThrow("eH");
            final int _cursorIndexOfAttempted = _cursor.getColumnIndexOrThrow("isAttemted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("eCreatedAt");
            final int _cursorIndexOfAttempts = _cursor.getColumnIndexOrThrow("eAttempts");
            final int _cursorIndexOfRequestFailed = _cursor.getColumnIndexOrThrow("isRequestFailed");
            final int _cursorIndexOfEventUrl = _cursor.getColumnIndexOrThrow("eUrl");
            // Sized to the row count up front. If no rows match, the result is an empty list,
            // never null.
            final List _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EngageEntity _item;
                _item = new EngageEntity();
                _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.eventType = _cursor.getString(_cursorIndexOfEventType);
                _item.eventParams = _cursor.getString(_cursorIndexOfEventParams);
                _item.eventHeader = _cursor.getString(_cursorIndexOfEventHeader);
                _item.attempted = _cursor.getInt(_cursorIndexOfAttempted);
                _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
                _item.requestFailed = _cursor.getInt(_cursorIndexOfRequestFailed);
                _item.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs after the list is built, so the returned entities remain usable. After release
            // the query goes back to Room's pool and must not be touched again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAttempts(int attemptCount,String userId) {
        // The shared statement is acquired before the transaction begins and released only after
        // endTransaction, which frees it for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttempts.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, attemptCount);
            _argIndex = 2;
            // A null user id binds NULL, and uId = NULL is never true in SQL, so the update
            // changes no rows.
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            // The changed-row count is discarded, so matching zero rows is not reported as an
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // If executeUpdateDelete threw, setTransactionSuccessful was skipped, and ending the
            // transaction rolls the change back.
            __db.endTransaction();
            __preparedStmtOfUpdateAttempts.release(_stmt);
        }
    }

    @Override
    public void deleteByUid(String userId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // With a null user id nothing is deleted, for the same NULL-comparison reason as in
            // updateAttempts.
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUid.release(_stmt);
        }
    }

    @Override
    public void updateAttemptCount(int attemptCount, String userId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttemptCount.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The value lands in isRequestFailed. For example, 1 makes the user's rows show up in
            // getAllFailed, and 0 takes them out.
            _stmt.bindLong(_argIndex, attemptCount);
            _argIndex = 2;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAttemptCount.release(_stmt);
        }
    }

    @Override
    public void insertOrReplace(EngageEntity task) {
        // The insert runs in its own transaction, so if the adapter throws, the table is left
        // unchanged.
        __db.beginTransaction();
        try {
            __insertionAdapterOfEngageEntity.insert(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List getLimited(int limit) {
        // There is no ORDER BY, so which rows are returned is left to SQLite. For example, limit
        // 20 on a 5-row table yields 5 entities, limit 0 yields none, and SQLite treats a negative
        // limit as no limit.
        final String _sql = "SELECT * FROM FcEngage LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("uId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eType");
            final int _cursorIndexOfEventParams = _cursor.getColumnIndexOrThrow("eP");
            final int _cursorIndexOfEventHeader = _cursor.getColumnIndexOrThrow("eH");
            final int _cursorIndexOfAttempted = _cursor.getColumnIndexOrThrow("isAttemted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("eCreatedAt");
            final int _cursorIndexOfAttempts = _cursor.getColumnIndexOrThrow("eAttempts");
            final int _cursorIndexOfRequestFailed = _cursor.getColumnIndexOrThrow("isRequestFailed");
            final int _cursorIndexOfEventUrl = _cursor.getColumnIndexOrThrow("eUrl");
            final List _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EngageEntity _item;
                _item = new EngageEntity();
                _item.rowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.eventType = _cursor.getString(_cursorIndexOfEventType);
                _item.eventParams = _cursor.getString(_cursorIndexOfEventParams);
                _item.eventHeader = _cursor.getString(_cursorIndexOfEventHeader);
                _item.attempted = _cursor.getInt(_cursorIndexOfAttempted);
                _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
                _item.requestFailed = _cursor.getInt(_cursorIndexOfRequestFailed);
                _item.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EngageEntity getByUid(String userId) {
        final String _sql = "SELECT * FROM FcEngage WHERE uId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null user id matches nothing, so the method returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("uId");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eType");
            final int _cursorIndexOfEventParams = _cursor.getColumnIndexOrThrow("eP");
            final int _cursorIndexOfEventHeader = _cursor.getColumnIndexOrThrow("eH");
            final int _cursorIndexOfAttempted = _cursor.getColumnIndexOrThrow("isAttemted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("eCreatedAt");
            final int _cursorIndexOfAttempts = _cursor.getColumnIndexOrThrow("eAttempts");
            final int _cursorIndexOfRequestFailed = _cursor.getColumnIndexOrThrow("isRequestFailed");
            final int _cursorIndexOfEventUrl = _cursor.getColumnIndexOrThrow("eUrl");
            final EngageEntity _result;
            // Only the first matching row is read. If several rows share the user id, the rest are
            // ignored, and which row comes first is not fixed. No match gives null.
            if (_cursor.moveToFirst()) {
                _result = new EngageEntity();
                _result.rowId = _cursor.getInt(_cursorIndexOfRowId);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.eventType = _cursor.getString(_cursorIndexOfEventType);
                _result.eventParams = _cursor.getString(_cursorIndexOfEventParams);
                _result.eventHeader = _cursor.getString(_cursorIndexOfEventHeader);
                _result.attempted = _cursor.getInt(_cursorIndexOfAttempted);
                _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _result.attempts = _cursor.getInt(_cursorIndexOfAttempts);
                _result.requestFailed = _cursor.getInt(_cursorIndexOfRequestFailed);
                _result.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
