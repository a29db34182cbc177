package eltalia.commonlibrary.app.inappnotification.roomdatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.inappnotification2.NotificationDao;
import app.inappnotification2.NotificationDaoImpl;

import v3.g_2;
import v3.t_2;

import z3.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppNotificationDatabase_Impl extends InAppNotificationDatabase {
  private volatile NotificationDao _notificationDao;

  @Override
  protected h_2 i(g_2 configuration) {
    final t_2 _openCallback = new t_2(configuration, new t_2.b_2(1) {
      @Override
      public void a(z3.g_2 _db) {
        // This schema must agree with the column map built in g(). If one changes without the
        // other, the check in g() fails.
        _db.I0("CREATE TABLE IF NOT EXISTS `in_app_notification_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `showNoOfTimes` INTEGER NOT NULL, `notification_id` INTEGER NOT NULL, `notificationPayload` TEXT, `isActionTaken` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        _db.I0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the first hash to t_2 below. Both
        // must stay equal.
        _db.I0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62bcd987506c7494a4659e2686118ae0')");
      }

      @Override
      public void b(z3.g_2 _db) {
        _db.I0("DROP TABLE IF EXISTS `in_app_notification_table`");
        if (InAppNotificationDatabase_Impl.this.h != null) {
          int _size = InAppNotificationDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            InAppNotificationDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(z3.g_2 _db) {
        if (InAppNotificationDatabase_Impl.this.h != null) {
          int _size = InAppNotificationDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            InAppNotificationDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(z3.g_2 _db) {
        // The handle is stored first, then x(_db) runs, and only after that are the callbacks in h
        // notified, in list order.
        InAppNotificationDatabase_Impl.this.a = _db;
        InAppNotificationDatabase_Impl.this.x(_db);
        if (InAppNotificationDatabase_Impl.this.h != null) {
          int _size = InAppNotificationDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            InAppNotificationDatabase_Impl.this.h.get(_i).c(_db);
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
        // The capacity of 6 matches the six columns. Only id has primary-key position 1, and only
        // notificationPayload is nullable.
        final HashMap<String, x3.e_2.a_2> _columnsInAppNotificationTable = new HashMap<String, x3.e_2.a_2>(6);
        _columnsInAppNotificationTable.put("id", new x3.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsInAppNotificationTable.put("showNoOfTimes", new x3.e_2.a_2("showNoOfTimes", "INTEGER", true, 0, null, 1));
        _columnsInAppNotificationTable.put("notification_id", new x3.e_2.a_2("notification_id", "INTEGER", true, 0, null, 1));
        _columnsInAppNotificationTable.put("notificationPayload", new x3.e_2.a_2("notificationPayload", "TEXT", false, 0, null, 1));
        _columnsInAppNotificationTable.put("isActionTaken", new x3.e_2.a_2("isActionTaken", "INTEGER", true, 0, null, 1));
        _columnsInAppNotificationTable.put("status", new x3.e_2.a_2("status", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysInAppNotificationTable = new HashSet(0);
        final HashSet _indicesInAppNotificationTable = new HashSet(0);
        final x3.e_2 _infoInAppNotificationTable = new x3.e_2("in_app_notification_table", _columnsInAppNotificationTable, _foreignKeysInAppNotificationTable, _indicesInAppNotificationTable);
        final x3.e_2 _existingInAppNotificationTable = x3.e_2.a(_db, "in_app_notification_table");
        // A mismatch returns false with both the expected and the found table text rather than
        // throwing. The caller decides what happens next.
        if (! _infoInAppNotificationTable.equals(_existingInAppNotificationTable)) {
          return new t_2.c_2(false, "in_app_notification_table(eltalia.commonlibrary.app.inappnotification.roomdatabase.InAppNotificationTable).\n"
                  + " Expected:\n" + _infoInAppNotificationTable + "\n"
                  + " Found:\n" + _existingInAppNotificationTable);
        }
        return new t_2.c_2(true, null);
      }
    }, "62bcd987506c7494a4659e2686118ae0", "6e14d6c837dc84c700e19300f4273ff6");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.d_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "in_app_notification_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set q() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<w3.b_2> k(Map autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public NotificationDao getInAppNotificationDao() {
    // Double-checked creation. The field is volatile, so the unlocked read never sees a partly
    // built DAO, and at most one instance is made.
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
