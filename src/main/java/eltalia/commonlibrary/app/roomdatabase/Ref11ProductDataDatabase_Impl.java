/*
 * Supplies the concrete database for the abstract class. It opens SQLite through a RoomOpenHelper
 * whose delegate creates, drops, validates and reports on the single table
 * table_ref11_item_purchased, and it creates the one PurchasedItemDaoImpl on first request. On
 * open, the delegate stores the database and starts invalidation tracking before it notifies
 * registered callbacks, so callback code sees a ready instance. clearAllTables empties the table
 * inside a transaction and then compacts the file.
 */
package eltalia.commonlibrary.app.roomdatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.purchase.PurchasedItemDao;
import app.purchase.PurchasedItemDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class Ref11ProductDataDatabase_Impl extends Ref11ProductDataDatabase {
  /**
   * volatile is what makes the double-checked locking in getProductDao work: without it, another
   * thread could see a reference to a DAO that is not fully built.
   */
  private volatile PurchasedItemDao _productDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) gives schema version 1. The two strings after the delegate are the expected
    // identity hash and a legacy hash, and RoomOpenHelper accepts either one in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The column list must match onValidateSchema exactly. id is the autoincrement key,
        // datetime is the only other NOT NULL column, and the remaining thirteen columns are
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_ref11_item_purchased` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT, `bannerName_r` TEXT, `bannerSegment_id_r` TEXT, `startDate_r` TEXT, `endDate_r` TEXT, `vpos_r` TEXT, `hpos_r` TEXT, `componentName_r` TEXT, `cpid_r` TEXT, `catlandingName_r` TEXT, `catlandingId_r` TEXT, `param11_r` TEXT, `ref2_item` TEXT, `datetime` INTEGER NOT NULL)");
        // room_master_table keeps the identity hash that RoomOpenHelper checks on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash passed to RoomOpenHelper below; change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9aedd58b734297cac081317ac4deefc9')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs when RoomOpenHelper rebuilds the schema destructively. Only the data table is
        // dropped here, and each registered callback is then told of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `table_ref11_item_purchased`");
        if (Ref11ProductDataDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Ref11ProductDataDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Ref11ProductDataDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The callback added in getDatabase is reached through this loop, and that callback is
        // what starts PrepareDatabaseTask.
        if (Ref11ProductDataDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Ref11ProductDataDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Ref11ProductDataDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker and the callbacks run,
        // since both work on this open database.
        Ref11ProductDataDatabase_Impl.this.mDatabase = _db;
        Ref11ProductDataDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (Ref11ProductDataDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Ref11ProductDataDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Ref11ProductDataDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Capacity 15 matches the fifteen columns. In each Column, the boolean is the NOT NULL
        // flag and the next int is the primary-key position: 1 only for id, 0 for every other
        // column. The null that follows means no default value.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTableRef11ProductTable = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        _columnsTableRef11ProductTable.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTableRef11ProductTable.put("item_id", new androidx.room.util.TableInfo.Column("item_id", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("bannerName_r", new androidx.room.util.TableInfo.Column("bannerName_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("bannerSegment_id_r", new androidx.room.util.TableInfo.Column("bannerSegment_id_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("startDate_r", new androidx.room.util.TableInfo.Column("startDate_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("endDate_r", new androidx.room.util.TableInfo.Column("endDate_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("vpos_r", new androidx.room.util.TableInfo.Column("vpos_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("hpos_r", new androidx.room.util.TableInfo.Column("hpos_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("componentName_r", new androidx.room.util.TableInfo.Column("componentName_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("cpid_r", new androidx.room.util.TableInfo.Column("cpid_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("catlandingName_r", new androidx.room.util.TableInfo.Column("catlandingName_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("catlandingId_r", new androidx.room.util.TableInfo.Column("catlandingId_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("param11_r", new androidx.room.util.TableInfo.Column("param11_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("ref2_item", new androidx.room.util.TableInfo.Column("ref2_item", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("datetime", new androidx.room.util.TableInfo.Column("datetime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTableRef11ProductTable = new HashSet(0);
        final HashSet _indicesTableRef11ProductTable = new HashSet(0);
        final androidx.room.util.TableInfo _infoTableRef11ProductTable = new androidx.room.util.TableInfo("table_ref11_item_purchased", _columnsTableRef11ProductTable, _foreignKeysTableRef11ProductTable, _indicesTableRef11ProductTable);
        // Reads the table layout that SQLite actually holds, so that it can be compared with the
        // expected one.
        final androidx.room.util.TableInfo _existingTableRef11ProductTable = androidx.room.util.TableInfo.read(_db, "table_ref11_item_purchased");
        // Any difference fails validation, such as a changed type, an extra column, or a
        // nullability change. The message then prints both layouts.
        if (! _infoTableRef11ProductTable.equals(_existingTableRef11ProductTable)) {
          return new RoomOpenHelper.ValidationResult(false, "table_ref11_item_purchased(eltalia.commonlibrary.app.roomdatabase.Ref11ProductTable).\n"
                  + " Expected:\n" + _infoTableRef11ProductTable + "\n"
                  + " Found:\n" + _existingTableRef11ProductTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9aedd58b734297cac081317ac4deefc9", "645425c2c5a4f77557b71c898335be3f");
    // The helper comes from whatever factory the configuration carries, and it uses the database
    // name that was given to the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // delete and VACUUM block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_ref11_item_purchased`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws, and it rolls back when
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM rebuilds it. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still has one
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only table_ref11_item_purchased is observed. No shadow tables or views map onto it, so both
    // maps are empty.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_ref11_item_purchased");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // Registers PurchasedItemDao with whatever list PurchasedItemDaoImpl.emptyList returns as its
    // required converters.
    _typeConverters.put(PurchasedItemDao.class, PurchasedItemDaoImpl.emptyList());
    return _typeConverters;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set is empty and getAutoMigrations returns an empty
    // list.
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public PurchasedItemDao getProductDao() {
    // The fast path reads the volatile field without a lock. The second null check under the lock
    // stops two racing threads from each creating a DAO.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new PurchasedItemDaoImpl(this);
        }
        return _productDao;
      }
    }
  }
}
