package eltalia.commonlibrary.app.roomdatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.purchase.PurchasedItemDao;
import app.purchase.PurchasedItemDaoImpl;

import v3.g_2;
import v3.t_2;

import z3.h_2;

public final class Ref11ProductDataDatabase_Impl extends Ref11ProductDataDatabase {
  private volatile PurchasedItemDao _productDao;

  @Override
  protected h_2 i(g_2 config) {
    final t_2 _openCallback = new t_2(config, new t_2.b_2(1) {
      @Override
      public void a(z3.g_2 _db) {
        // Columns here must match the map built in g, or g reports a mismatch. Only id and
        // datetime are NOT NULL.
        _db.I0("CREATE TABLE IF NOT EXISTS `table_ref11_item_purchased` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT, `bannerName_r` TEXT, `bannerSegment_id_r` TEXT, `startDate_r` TEXT, `endDate_r` TEXT, `vpos_r` TEXT, `hpos_r` TEXT, `componentName_r` TEXT, `cpid_r` TEXT, `catlandingName_r` TEXT, `catlandingId_r` TEXT, `param11_r` TEXT, `ref2_item` TEXT, `datetime` INTEGER NOT NULL)");
        _db.I0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash passed to t_2 below; change both together.
        _db.I0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9aedd58b734297cac081317ac4deefc9')");
      }

      @Override
      public void b(z3.g_2 _db) {
        // The table is dropped before the callbacks' b runs, so they see it gone. h is null when
        // no callbacks are registered.
        _db.I0("DROP TABLE IF EXISTS `table_ref11_item_purchased`");
        if (Ref11ProductDataDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = Ref11ProductDataDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Ref11ProductDataDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(z3.g_2 _db) {
        if (Ref11ProductDataDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = Ref11ProductDataDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Ref11ProductDataDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(z3.g_2 _db) {
        // The handle is stored before x(_db) and the callbacks run, so it is already in place for
        // them.
        Ref11ProductDataDatabase_Impl.this.a = _db;
        Ref11ProductDataDatabase_Impl.this.x(_db);
        if (Ref11ProductDataDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = Ref11ProductDataDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Ref11ProductDataDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(z3.g_2 _db) {
      }

      @Override
      public void f(z3.g_2 _db) {
        x3.b_2.a(_db);
      }

      @Override
      public t_2.c_2 g(z3.g_2 _db) {
        // Capacity 15 matches the 15 columns of the CREATE statement. The third argument is true
        // only for id and datetime, the two NOT NULL columns. The fourth is 1 only for id, the
        // primary key.
        final HashMap<String, x3.e_2.a_2> _columnsTableRef11ProductTable = new HashMap<String, x3.e_2.a_2>(15);
        _columnsTableRef11ProductTable.put("id", new x3.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTableRef11ProductTable.put("item_id", new x3.e_2.a_2("item_id", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("bannerName_r", new x3.e_2.a_2("bannerName_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("bannerSegment_id_r", new x3.e_2.a_2("bannerSegment_id_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("startDate_r", new x3.e_2.a_2("startDate_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("endDate_r", new x3.e_2.a_2("endDate_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("vpos_r", new x3.e_2.a_2("vpos_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("hpos_r", new x3.e_2.a_2("hpos_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("componentName_r", new x3.e_2.a_2("componentName_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("cpid_r", new x3.e_2.a_2("cpid_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("catlandingName_r", new x3.e_2.a_2("catlandingName_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("catlandingId_r", new x3.e_2.a_2("catlandingId_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("param11_r", new x3.e_2.a_2("param11_r", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("ref2_item", new x3.e_2.a_2("ref2_item", "TEXT", false, 0, null, 1));
        _columnsTableRef11ProductTable.put("datetime", new x3.e_2.a_2("datetime", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are declared, so both sets stay empty.
        final HashSet _foreignKeysTableRef11ProductTable = new HashSet(0);
        final HashSet _indicesTableRef11ProductTable = new HashSet(0);
        final x3.e_2 _infoTableRef11ProductTable = new x3.e_2("table_ref11_item_purchased", _columnsTableRef11ProductTable, _foreignKeysTableRef11ProductTable, _indicesTableRef11ProductTable);
        final x3.e_2 _existingTableRef11ProductTable = x3.e_2.a(_db, "table_ref11_item_purchased");
        // Compares the expected layout with the one read from the open database. On a mismatch it
        // returns false with both descriptions, so any schema edit needs matching edits in a and
        // here.
        if (! _infoTableRef11ProductTable.equals(_existingTableRef11ProductTable)) {
          return new t_2.c_2(false, "table_ref11_item_purchased(eltalia.commonlibrary.app.roomdatabase.Ref11ProductTable).\n"
                  + " Expected:\n" + _infoTableRef11ProductTable + "\n"
                  + " Found:\n" + _existingTableRef11ProductTable);
        }
        return new t_2.c_2(true, null);
      }
    }, "9aedd58b734297cac081317ac4deefc9", "645425c2c5a4f77557b71c898335be3f");
    // The open callback is attached here, so a through g above run through this helper.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.d_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This is the only table tracked; there are no shadow tables or views.
    return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "table_ref11_item_purchased");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    _typeConverters.put(PurchasedItemDao.class, PurchasedItemDaoImpl.emptyList());
    return _typeConverters;
  }

  @Override
  public Set<Class<? extends w3.b_2>> q() {
    // Both return empty collections.
    return new HashSet<Class<? extends w3.b_2>>();
  }

  @Override
  public List<w3.b_2> k(final Map<Class<? extends w3.b_2>, w3.b_2> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public PurchasedItemDao getProductDao() {
    // Double-checked locking: the volatile read skips the lock once set. The second check stops
    // two threads from each creating a PurchasedItemDaoImpl.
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
