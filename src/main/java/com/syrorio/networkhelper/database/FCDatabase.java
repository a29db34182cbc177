/*
 * Room database holding the engage records, opened once per process from a file named "fc_db".
 * Callers get the shared instance and reach the table through EngageDao.
 */
package com.syrorio.networkhelper.database;

import android.content.Context;

import app.engage.db.EngageDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

abstract public class FCDatabase extends RoomDatabase {
    //singleton
    private static FCDatabase instance = null;

    /**
     * Synchronized so that concurrent first calls build only one database.
     */
    public synchronized static FCDatabase getInstance(Context context) {
        if(instance==null) {
            // Uses the application context so the singleton does not keep the caller's activity
            // alive. Queries are allowed on the main thread, and a version change without a
            // migration drops and recreates the tables, which loses the stored rows.
            instance = Room.databaseBuilder(context.getApplicationContext(), FCDatabase.class, "fc_db")
                    .allowMainThreadQueries().fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    // now we need to provide Dao classes references db class
    public abstract EngageDao getEngageDao();

}
