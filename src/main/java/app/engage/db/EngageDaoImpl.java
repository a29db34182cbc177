package app.engage.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import v3.i_2;
import v3.j_2;
import v3.r_2;
import v3.u_2;
import v3.z_2;

import z3.k_2;

/**
 * Maps EngageEntity to the FcEngage table. Every query reads the same ten columns by name, so
 * renaming a column means changing the INSERT, each cursor mapping and EngageEntity together.
 */
public final class EngageDaoImpl implements EngageDao {
    private final r_2 __db;

    private final j_2 __insertionAdapterOfEngageEntity;

    private final i_2 __deletionAdapterOfEngageEntity;

    private final z_2 __preparedStmtOfUpdateAttempts;

    private final z_2 __preparedStmtOfDeleteByUid;

    private final z_2 __preparedStmtOfUpdateAttemptCount;

    public EngageDaoImpl(r_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfEngageEntity = new j_2(__db) {
            @Override
            public String e() {
                // nullif(?, 0) stores NULL for id when rowId is 0, which is the rowId of an entity
                // never read back from the table. A nonzero rowId is written as given. With OR
                // REPLACE, a row that conflicts on a unique key is deleted and replaced instead of
                // failing.
                return "INSERT OR REPLACE INTO `FcEngage`(`id`,`uId`,`eType`,`eP`,`eH`,`isAttemted`,`eCreatedAt`,`eAttempts`,`isRequestFailed`,`eUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Untyped entry point of the adapter; forwards to the typed binder
            @Override
            public void i(k_2 stmt, Object value) {
                bindEntity(stmt, (EngageEntity) value);
            }

            // Placeholder numbers follow the column list in the INSERT: 1 id, 2 uId, 3 eType, 4
            // eP, 5 eH, 6 isAttemted, 7 eCreatedAt, 8 eAttempts, 9 isRequestFailed, 10 eUrl.
            // Reordering either side puts values into the wrong columns without any error.
            public void bindEntity(k_2 stmt, EngageEntity value) {
                stmt.i0(1, value.rowId);
                // String fields are checked for null before binding. The int and long fields
                // always bind their value, 0 included.
                if (value.userId == null) {
                    stmt.u0(2);
                } else {
                    stmt.a0(2, value.userId);
                }
                if (value.eventType == null) {
                    stmt.u0(3);
                } else {
                    stmt.a0(3, value.eventType);
                }
                if (value.eventParams == null) {
                    stmt.u0(4);
                } else {
                    stmt.a0(4, value.eventParams);
                }
                if (value.eventHeader == null) {
                    stmt.u0(5);
                } else {
                    stmt.a0(5, value.eventHeader);
                }
                stmt.i0(6, value.attempted);
                stmt.i0(7, value.createdAt);
                stmt.i0(8, value.attempts);
                stmt.i0(9, value.requestFailed);
                if (value.eventUrl == null) {
                    stmt.u0(10);
                } else {
                    stmt.a0(10, value.eventUrl);
                }
            }
        };
        this.__deletionAdapterOfEngageEntity = new i_2(__db) {
            @Override
            public String e() {
                // Matches on id only; the entity's other fields play no part.
                return "DELETE FROM `FcEngage` WHERE `id` = ?";
            }

            @Override
            public void i(k_2 stmt, Object value) {
                bindEntity(stmt, (EngageEntity) value);
            }

            public void bindEntity(k_2 stmt, EngageEntity value) {
                stmt.i0(1, value.rowId);
            }
        };
        this.__preparedStmtOfUpdateAttempts = new z_2(__db) {
            @Override
            public String e() {
                // Sets the count on every row that shares the uId, not on a single row.
                return "UPDATE FcEngage SET eAttempts=? WHERE uId = ?";
            }
        };
        this.__preparedStmtOfDeleteByUid = new z_2(__db) {
            @Override
            public String e() {
                // Removes every row with this uId, not just one.
                return "DELETE FROM FcEngage WHERE uId = ?";
            }
        };
        // Holds the same SQL as __preparedStmtOfUpdateAttempts. updateAttempts uses this statement
        // and updateAttemptCount the other one, so the two methods have the same effect.
        this.__preparedStmtOfUpdateAttemptCount = new z_2(__db) {
            @Override
            public String e() {
                return "UPDATE FcEngage SET eAttempts=? WHERE uId = ?";
            }
        };
    }

    @Override
    public List getAllFailed() {
        // == is equality in SQLite. Only rows whose flag is exactly 1 are returned; any other
        // nonzero value is left out.
        final String _sql = "SELECT * FROM FcEngage WHERE isRequestFailed ==1";
        final u_2 _statement = u_2.u(_sql, 0);
        final Cursor _cursor = __db.B(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent; the
            // finally block still closes the cursor.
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
            // Pre-sized to the row count, so an empty result gives an empty list, never null.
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
    public void updateAttempts(int attemptCount,String userId) {
        final k_2 _stmt = __preparedStmtOfUpdateAttemptCount.b();
        __db.e();
        try {
            int _argIndex = 1;
            _stmt.i0(_argIndex, attemptCount);
            _argIndex = 2;
            // With a null userId the condition uId = NULL is never true in SQL, so no row is
            // updated.
            if (userId == null) {
                _stmt.u0(_argIndex);
            } else {
                _stmt.a0(_argIndex, userId);
            }
            _stmt.A();
            __db.G();
        } finally {
            __db.j();
            __preparedStmtOfUpdateAttemptCount.h(_stmt);
        }
    }

    @Override
    public void deleteByUid(String userId) {
        final k_2 _stmt = __preparedStmtOfDeleteByUid.b();
        __db.e();
        try {
            int _argIndex = 1;
            // A null userId matches no row, so nothing is deleted.
            if (userId == null) {
                _stmt.u0(_argIndex);
            } else {
                _stmt.a0(_argIndex, userId);
            }
            _stmt.A();
            __db.G();
        } finally {
            __db.j();
            __preparedStmtOfDeleteByUid.h(_stmt);
        }
    }

    @Override
    public void updateAttemptCount(int attemptCount, String userId) {
        final k_2 _stmt = __preparedStmtOfUpdateAttempts.b();
        __db.e();
        try {
            int _argIndex = 1;
            _stmt.i0(_argIndex, attemptCount);
            _argIndex = 2;
            if (userId == null) {
                _stmt.u0(_argIndex);
            } else {
                _stmt.a0(_argIndex, userId);
            }
            _stmt.A();
            __db.G();
        } finally {
            __db.j();
            __preparedStmtOfUpdateAttempts.h(_stmt);
        }
    }

    @Override
    public void insertOrReplace(EngageEntity task) {
        __db.e();
        try {
            __insertionAdapterOfEngageEntity.k(task);
            __db.G();
        } finally {
            __db.j();
        }
    }

    @Override
    public List getLimited(int limit) {
        // In SQLite a negative limit means no limit and 0 gives an empty list. With no ORDER BY,
        // the SQL does not fix which rows are returned.
        final String _sql = "SELECT * FROM FcEngage LIMIT ?";
        final u_2 _statement = u_2.u(_sql, 1);
        int _argIndex = 1;
        _statement.i0(_argIndex, limit);
        final Cursor _cursor = __db.B(_statement);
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
        final u_2 _statement = u_2.u(_sql, 1);
        int _argIndex = 1;
        // A null userId matches no row, so the method returns null.
        if (userId == null) {
            _statement.u0(_argIndex);
        } else {
            _statement.a0(_argIndex, userId);
        }
        final Cursor _cursor = __db.B(_statement);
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
            // When several rows share the uId, only the first one the cursor yields is returned;
            // when none match, the result is null.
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
