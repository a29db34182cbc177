/*
 * Concrete Room database behind FCDatabase for a schema with one table, FcEngage, at version 2.
 * createOpenHelper gives Room a delegate that creates, drops and checks that table, and records an
 * identity hash so Room can detect schema changes. On open, the delegate stores the connection and
 * starts the invalidation tracker before it runs any registered callbacks. clearAllTables empties
 * the table and then compacts the file. The DAO is created lazily and shared by all callers.
 */
package com.syrorio.networkhelper.database;

import androidx.room.InvalidationTracker;

import java.util.HashMap;
import java.util.HashSet;

import app.engage.db.EngageDao;
import app.engage.db.EngageDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FCDatabase_Impl extends FCDatabase {
    /**
     * Volatile to support the double-checked creation in getEngageDao.
     */
    private volatile EngageDao _engageDao;

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM can be slow.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction, and endTransaction in finally always
            // closes it.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FcEngage`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint runs first so that VACUUM can reclaim space. VACUUM cannot run
            // inside a transaction, hence the check below.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are notified of changes to the FcEngage table only.
        return new InvalidationTracker(this,"FcEngage");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 2 is the schema version. The two hash strings passed below are the current identity hash
        // and the legacy hash that RoomOpenHelper compares with the stored one when it opens the
        // file.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // id is the autoincrement primary key. The four flag and count columns are NOT
                // NULL integers, and the remaining text columns may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FcEngage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uId` TEXT, `eType` TEXT, `eP` TEXT, `eH` TEXT, `isAttemted` INTEGER NOT NULL, `eCreatedAt` INTEGER NOT NULL, `eAttempts` INTEGER NOT NULL, `isRequestFailed` INTEGER NOT NULL, `eUrl` TEXT)");
                // room_master_table holds one row, with id 42, that stores the identity hash; the
                // hash must match the one passed to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f8a0029149eb006251c5023d1a4534dc\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Room calls this for a destructive migration, after which createAllTables runs
                // again.
                _db.execSQL("DROP TABLE IF EXISTS `FcEngage`");
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks added on the builder and is null when none were
                // added.
                if (FCDatabase_Impl.this.mCallbacks != null) {
                    final int _listSize = FCDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _listSize; _i++) {
                        FCDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The connection must be stored and the tracker started before user callbacks run,
                // so those callbacks can already query the database.
                FCDatabase_Impl.this.mDatabase = _db;
                FCDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (FCDatabase_Impl.this.mCallbacks != null) {
                    final int _listSize = FCDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _listSize; _i++) {
                        FCDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Each column is described by name, type, NOT NULL flag and primary-key position;
                // only id has position 1, and all other columns have 0.
                final HashMap<String, TableInfo.Column> _columnsFcEngage = new HashMap<String, TableInfo.Column>(10);
                _columnsFcEngage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFcEngage.put("uId", new TableInfo.Column("uId", "TEXT", false, 0));
                _columnsFcEngage.put("eType", new TableInfo.Column("eType", "TEXT", false, 0));
                _columnsFcEngage.put("eP", new TableInfo.Column("eP", "TEXT", false, 0));
                _columnsFcEngage.put("eH", new TableInfo.Column("eH", "TEXT", false, 0));
                _columnsFcEngage.put("isAttemted", new TableInfo.Column("isAttemted", "INTEGER", true, 0));
                _columnsFcEngage.put("eCreatedAt", new TableInfo.Column("eCreatedAt", "INTEGER", true, 0));
                _columnsFcEngage.put("eAttempts", new TableInfo.Column("eAttempts", "INTEGER", true, 0));
                _columnsFcEngage.put("isRequestFailed", new TableInfo.Column("isRequestFailed", "INTEGER", true, 0));
                _columnsFcEngage.put("eUrl", new TableInfo.Column("eUrl", "TEXT", false, 0));
                final HashSet _foreignKeysFcEngage = new HashSet(0);
                final HashSet _indicesFcEngage = new HashSet(0);
                final TableInfo _infoFcEngage = new TableInfo("FcEngage", _columnsFcEngage, _foreignKeysFcEngage, _indicesFcEngage);
                final TableInfo _existingFcEngage = TableInfo.read(_db, "FcEngage");
                // Any difference in columns, types, nullability, keys or indices fails the open
                // with both the expected and the found schema shown.
                if (!_infoFcEngage.equals(_existingFcEngage)) {
                    throw new IllegalStateException("Migration didn't properly handle FcEngage(com.syrorio.networkhelper.database.FCEngageDataModel).\n"
                            + " Expected:\n" + _infoFcEngage + "\n"
                            + " Found:\n" + _existingFcEngage);
                }
            }
        }, "f8a0029149eb006251c5023d1a4534dc", "cdd5f5196591c1a04eb361d6c3e4b0e1");
        // RoomOpenHelper is installed as the SQLite callback, so the create, upgrade and open
        // steps above run through it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public EngageDao getEngageDao() {
        // Fast path without a lock once the DAO exists; the second null check below stops two
        // threads from both creating one.
        if (_engageDao != null) {
            return _engageDao;
        } else {
            synchronized(this) {
                if(_engageDao == null) {
                    _engageDao = new EngageDaoImpl(this);
                }
                return _engageDao;
            }
        }
    }
}
