/*
 * Builds one Room database lazily and keeps it in a static field. Callers reach the search-history
 * DAO through getSearchDao on that instance.
 */
package eltalia.parenting.app.groups.group_revamp.dbsearch;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.groups.query.SearchHistoryDao;

/**
 * The groups search history (table FcGroupSearchHistory), one database for the whole app.
 */
public abstract class GroupSearchDB extends RoomDatabase {

    private static GroupSearchDB instance;

    public abstract SearchHistoryDao getSearchDao();

    /**
     * Synchronized so that two threads calling this for the first time cannot build two databases.
     * Using the application context keeps the singleton from holding an activity. On a version
     * change, the destructive fallback drops and recreates the tables, losing the stored history.
     */
    public static synchronized GroupSearchDB getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), GroupSearchDB.class, "group_search_database")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
