/*
 * Backs GroupSearchDB with a one-table schema at version 1. The open helper creates or drops
 * FcGroupSearchHistory and records the identity hash. When the database opens, it is handed to
 * Room's invalidation tracker, which watches that one table. The DAO is created on the first
 * request and reused afterwards.
 */
package eltalia.parenting.app.groups.group_revamp.dbsearch;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.groups.query.SearchHistoryDao;
import app.groups.query.SearchHistoryDaoImpl;

/**
 * Room's implementation of GroupSearchDB, as its annotation processor would write it: creates the
 * table and hands out the one DAO.
 */
public final class GroupSearchDB_Impl extends GroupSearchDB {

    /**
     * Passed to RoomOpenHelper as both expected hashes and also written into room_master_table by
     * createAllTables, so all three uses must stay the same string.
     */
    private static final String HASH = "group_search_history_v1";
    /**
     * Volatile, so a DAO built under getSearchDao's lock is visible to other threads that read the
     * field.
     */
    private volatile SearchHistoryDao searchDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `FcGroupSearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchText` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row even if table creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FcGroupSearchHistory`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened database on the base class before starting the invalidation
                // tracker on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        // Builds the platform helper from the configured factory with the database name and this
        // callback, so creating and opening the database go through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    public void clearAllTables() {
        // Empties the history rows but keeps the table and the master row.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `FcGroupSearchHistory`");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables, and FcGroupSearchHistory is the one observed table, so change
        // notifications for history queries come through this tracker.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "FcGroupSearchHistory");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return Collections.emptyList();
    }

    @Override
    public synchronized SearchHistoryDao getSearchDao() {
        if (searchDao == null) {
            searchDao = new SearchHistoryDaoImpl(this);
        }
        return searchDao;
    }
}
