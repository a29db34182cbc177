package com.syrorio.networkhelper.database;

import androidx.room.InvalidationTracker;

import java.util.HashMap;
import java.util.HashSet;

import app.engage.db.EngageDao;
import app.engage.db.EngageDaoImpl;

import v3.g_2;
import v3.t_2;

import x3.e_2;

import z3.h_2;

public final class FCDatabase_Impl extends FCDatabase {
    private volatile EngageDao _engageDao;

    @Override
    protected InvalidationTracker h() {
        // Invalidation tracking covers only the FcEngage table.
        return new InvalidationTracker(this,"FcEngage");
    }

    @Override
    protected h_2 i(g_2 config) {
        t_2 _openHelper = new t_2(config, new t_2.b_2(2) {
            @Override
            public void a(z3.g_2 _db) {
                // This column list must match the expected columns built in h below, or opening
                // the database throws.
                _db.I0("CREATE TABLE IF NOT EXISTS `FcEngage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uId` TEXT, `eType` TEXT, `eP` TEXT, `eH` TEXT, `isAttemted` INTEGER NOT NULL, `eCreatedAt` INTEGER NOT NULL, `eAttempts` INTEGER NOT NULL, `isRequestFailed` INTEGER NOT NULL, `eUrl` TEXT)");
                _db.I0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must equal the first hash string passed to the helper
                // below. A schema change needs both updated together.
                _db.I0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f8a0029149eb006251c5023d1a4534dc\")");
            }

            @Override
            public void b(z3.g_2 _db) {
                // Only FcEngage is dropped; room_master_table is left in place.
                _db.I0("DROP TABLE IF EXISTS `FcEngage`");
            }

            @Override
            protected void c(z3.g_2 _db) {
                // The callback list may be null. Each registered callback is notified in list
                // order.
                if (FCDatabase_Impl.this.h != null) {
                    final int _listSize = FCDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _listSize; _i++) {
                        FCDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(z3.g_2 _db) {
                // The open handle is stored before x(_db) and before the callbacks run, so they
                // all see it assigned.
                FCDatabase_Impl.this.a = _db;
                FCDatabase_Impl.this.x(_db);
                if (FCDatabase_Impl.this.h != null) {
                    final int _listSize = FCDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _listSize; _i++) {
                        FCDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            protected void h(z3.g_2 _db) {
                // The initial capacity of 10 matches the ten columns of CREATE TABLE. Keep names,
                // types and nullability the same as there.
                final HashMap<String, e_2.a_2> _columnsFcEngage = new HashMap<String, e_2.a_2>(10);
                _columnsFcEngage.put("id", new e_2.a_2("id", "INTEGER", true, 1));
                _columnsFcEngage.put("uId", new e_2.a_2("uId", "TEXT", false, 0));
                _columnsFcEngage.put("eType", new e_2.a_2("eType", "TEXT", false, 0));
                _columnsFcEngage.put("eP", new e_2.a_2("eP", "TEXT", false, 0));
                _columnsFcEngage.put("eH", new e_2.a_2("eH", "TEXT", false, 0));
                _columnsFcEngage.put("isAttemted", new e_2.a_2("isAttemted", "INTEGER", true, 0));
                _columnsFcEngage.put("eCreatedAt", new e_2.a_2("eCreatedAt", "INTEGER", true, 0));
                _columnsFcEngage.put("eAttempts", new e_2.a_2("eAttempts", "INTEGER", true, 0));
                _columnsFcEngage.put("isRequestFailed", new e_2.a_2("isRequestFailed", "INTEGER", true, 0));
                _columnsFcEngage.put("eUrl", new e_2.a_2("eUrl", "TEXT", false, 0));
                // No foreign keys or indices are expected. Adding one to the table needs a
                // matching entry here.
                final HashSet _foreignKeysFcEngage = new HashSet(0);
                final HashSet _indicesFcEngage = new HashSet(0);
                final e_2 _infoFcEngage = new e_2("FcEngage", _columnsFcEngage, _foreignKeysFcEngage, _indicesFcEngage);
                final e_2 _existingFcEngage = e_2.a(_db, "FcEngage");
                // Any difference between the expected and existing table descriptions stops the
                // open, and the message shows both.
                if (!_infoFcEngage.equals(_existingFcEngage)) {
                    throw new IllegalStateException("Migration didn't properly handle FcEngage(com.syrorio.networkhelper.database.FCEngageDataModel).\n"
                            + " Expected:\n" + _infoFcEngage + "\n"
                            + " Found:\n" + _existingFcEngage);
                }
            }
        }, "f8a0029149eb006251c5023d1a4534dc", "cdd5f5196591c1a04eb361d6c3e4b0e1");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openHelper).b();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public EngageDao getEngageDao() {
        // Double-checked lazy creation. The volatile field makes the unsynchronized first read see
        // a fully built DAO, and the lock ensures only one is created.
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
