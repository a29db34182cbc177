/*
 * Concrete Room database behind InAppNotificationDatabase: it supplies the SQLite open helper that
 * creates, validates and drops the single in_app_notification_table, clears that table, wires the
 * invalidation tracker and lazily creates the DAO. RoomOpenHelper drives the lifecycle through the
 * delegate. On a new file it calls createAllTables and then onCreate, which passes the event to
 * each registered callback, including the one added in getDatabase. On an existing file it calls
 * onValidateSchema, and on every open it calls onOpen to store the handle and start change
 * tracking.
 */
package eltalia.commonlibrary.app.inappnotification.roomdatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.inappnotification2.NotificationDao;
import app.inappnotification2.NotificationDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppNotificationDatabase_Impl extends InAppNotificationDatabase {
  // Volatile so that the double-checked lock in getInAppNotificationDao hands other threads a
  // fully constructed DAO.
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, which RoomOpenHelper compares with the version stored
    // in the file to choose between creating and migrating.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // These column names, types and NOT NULL flags must match what onValidateSchema expects;
        // notificationPayload is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_app_notification_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `showNoOfTimes` INTEGER NOT NULL, `notification_id` INTEGER NOT NULL, `notificationPayload` TEXT, `isActionTaken` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the first hash to RoomOpenHelper below. Both
        // must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62bcd987506c7494a4659e2686118ae0')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `in_app_notification_table`");
        // mCallbacks may be null when no callback was registered; otherwise each one is told the
        // data was discarded.
        if (InAppNotificationDatabase_Impl.this.mCallbacks != null) {
          int _size = InAppNotificationDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            InAppNotificationDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // This fan-out is what reaches the create callback declared in InAppNotificationDatabase,
        // and it only happens when the file is first created.
        if (InAppNotificationDatabase_Impl.this.mCallbacks != null) {
          int _size = InAppNotificationDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            InAppNotificationDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker is started before the user callbacks
        // run, so code in onOpen callbacks sees an open, tracked database.
        InAppNotificationDatabase_Impl.this.mDatabase = _db;
        InAppNotificationDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (InAppNotificationDatabase_Impl.this.mCallbacks != null) {
          int _size = InAppNotificationDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            InAppNotificationDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers left after a migration; this schema declares no
        // FTS table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsInAppNotificationTable = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        // The arguments are name, SQL type, not-null flag, primary-key position (1 for id, 0 for
        // the other columns), default value and creation source; a mismatch in any of them fails
        // validation.
        _columnsInAppNotificationTable.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInAppNotificationTable.put("showNoOfTimes", new androidx.room.util.TableInfo.Column("showNoOfTimes", "INTEGER", true, 0, null, 1));
        _columnsInAppNotificationTable.put("notification_id", new androidx.room.util.TableInfo.Column("notification_id", "INTEGER", true, 0, null, 1));
        _columnsInAppNotificationTable.put("notificationPayload", new androidx.room.util.TableInfo.Column("notificationPayload", "TEXT", false, 0, null, 1));
        _columnsInAppNotificationTable.put("isActionTaken", new androidx.room.util.TableInfo.Column("isActionTaken", "INTEGER", true, 0, null, 1));
        _columnsInAppNotificationTable.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysInAppNotificationTable = new HashSet(0);
        final HashSet _indicesInAppNotificationTable = new HashSet(0);
        final androidx.room.util.TableInfo _infoInAppNotificationTable = new androidx.room.util.TableInfo("in_app_notification_table", _columnsInAppNotificationTable, _foreignKeysInAppNotificationTable, _indicesInAppNotificationTable);
        final androidx.room.util.TableInfo _existingInAppNotificationTable = androidx.room.util.TableInfo.read(_db, "in_app_notification_table");
        // TableInfo equality compares columns, foreign keys and indices, and the message lists the
        // expected and found tables; RoomOpenHelper treats a false result as a failure to open.
        if (! _infoInAppNotificationTable.equals(_existingInAppNotificationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "in_app_notification_table(eltalia.commonlibrary.app.inappnotification.roomdatabase.InAppNotificationTable).\n"
                  + " Expected:\n" + _infoInAppNotificationTable + "\n"
                  + " Found:\n" + _existingInAppNotificationTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "62bcd987506c7494a4659e2686118ae0", "6e14d6c837dc84c700e19300f4273ff6");
    // The database name from the builder and the delegate above go into the SQLite configuration,
    // and the configured factory turns it into the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking disk I/O, so a call from the main thread throws here.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `in_app_notification_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run even if the DELETE threw: a FULL checkpoint first moves write-ahead-log
      // pages into the main file, and VACUUM is skipped while an outer transaction is still open,
      // because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only in_app_notification_table is observed, and no shadow or view tables map onto it, so
    // invalidation comes only from writes to that table.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "in_app_notification_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports the converters the DAO needs, so Room can check that they were supplied through the
    // builder.
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(Map autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public NotificationDao getInAppNotificationDao() {
    // Double-checked locking: the fast path reads without a lock, and the check is repeated inside
    // the lock so that concurrent first callers share one DAO bound to this database.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
