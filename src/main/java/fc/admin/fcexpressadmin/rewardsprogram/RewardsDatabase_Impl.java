/*
 * Room implementation of RewardsDatabase for schema version 1, with the single table save_rewards.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, then hands it to the configured SQLite helper factory. The invalidation tracker watches
 * the same table. rewardDao lazily builds one RewardDao_Impl per database object, and
 * clearAllTables empties the table off the main thread.
 */
package fc.admin.fcexpressadmin.rewardsprogram;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rewards.RewardDao;
import rewards.RewardDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RewardsDatabase_Impl extends RewardsDatabase
{
    // Volatile so that the unsynchronized first read in rewardDao sees a fully published DAO.
    private volatile RewardDao _rewardDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
    {
        // The 1 passed to the delegate is the schema version that Room compares with the version
        // stored in the file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db)  {
                // refUserId is the non-null text primary key; productIds and timeStamps are
                // nullable text columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `save_rewards` (`refUserId` TEXT NOT NULL, `productIds` TEXT, `timeStamps` TEXT, PRIMARY KEY(`refUserId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads this hash row back on open to check that the file matches the schema
                // this class was built for.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1adeef90148ea0d025009755bd43b390')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db)
            {
                // After the table is dropped, each registered callback is told that a destructive
                // migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `save_rewards`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Set first so that the tracker and the callbacks see the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before any migration step touches the
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db)
            {
                // Expected columns: refUserId is TEXT, not null, with primary-key position 1. The
                // other two columns are nullable, with position 0 (not part of the key) and no
                // default.
                final HashMap<String, TableInfo.Column> _columnsSaveRewards = new HashMap<String, TableInfo.Column>(3);
                _columnsSaveRewards.put("refUserId", new TableInfo.Column("refUserId", "TEXT", true, 1, null, 1));
                _columnsSaveRewards.put("productIds", new TableInfo.Column("productIds", "TEXT", false, 0, null, 1));
                _columnsSaveRewards.put("timeStamps", new TableInfo.Column("timeStamps", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSaveRewards = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSaveRewards = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSaveRewards = new TableInfo("save_rewards", _columnsSaveRewards, _foreignKeysSaveRewards, _indicesSaveRewards);
                final TableInfo _existingSaveRewards = TableInfo.read(_db, "save_rewards");
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message lists the expected and found layouts.
                if (!_infoSaveRewards.equals(_existingSaveRewards))
                {
                    return new RoomOpenHelper.ValidationResult(false, "save_rewards(fc.admin.fcexpressadmin.rewardsprogram.RewardsEntity).\n"
                            + " Expected:\n" + _infoSaveRewards + "\n"
                            + " Found:\n" + _existingSaveRewards);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1adeef90148ea0d025009755bd43b390", "6d6ac36c305cef8d687cb9e4b41bf91c");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete and the VACUUM block.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; endTransaction in finally commits it only if
            // setTransactionSuccessful was reached.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `save_rewards`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint flushes the write-ahead log. VACUUM runs only when no enclosing
            // transaction is still open, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker()
    {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only save_rewards is observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "save_rewards");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the converter classes that RewardDao_Impl reports it needs.
        _typeConvertersMap.put(RewardDao.class, RewardDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs exist and getAutoMigrations returns an empty list, so version
        // changes rely on the builder's destructive fallback.
        final Set _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }


    @Override
    public RewardDao rewardDao() {
        // Double-checked creation: the fast path skips locking once the DAO exists, and the second
        // check inside synchronized(this) stops two threads from each building one.
        if (_rewardDao != null) {
            return _rewardDao;
        } else {
            synchronized(this) {
                if(_rewardDao == null) {
                    _rewardDao = new RewardDao_Impl(this);
                }
                return _rewardDao;
            }
        }
    }
}
