/*
 * Holds one process-wide Room database for in-app notifications, built lazily by getDatabase from
 * the application context rather than the caller's own context. When the database file is first
 * created, the open callback starts a background task whose constructor asks the current instance
 * for its DAO. Destructive fallback means a schema change with no migration drops and recreates
 * the data.
 */
package eltalia.commonlibrary.app.inappnotification.roomdatabase;

import android.content.Context;
import android.os.AsyncTask;

import app.inappnotification2.NotificationDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class InAppNotificationDatabase extends RoomDatabase {

    private static InAppNotificationDatabase instance;

    // runs once when the database file is first created
    private static RoomDatabase.Callback openCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            new PreloadTask(getInstance()).execute();
        }
    };

    public abstract NotificationDao getInAppNotificationDao();
    /**
     * Package-private accessor that returns null until getDatabase has built the instance; the
     * create callback calls it after build has returned.
     */
    static InAppNotificationDatabase getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first callers build only one instance; once it exists, later
     * calls ignore their context argument.
     */
    public static synchronized InAppNotificationDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    InAppNotificationDatabase.class, "in_app_notification_database")
                    .fallbackToDestructiveMigration()
                    .addCallback(openCallback)
                    .build();
        }
        return instance;
    }

    private static class PreloadTask extends AsyncTask<Void, Void, Void> {

        /**
         * The DAO lookup happens here in the constructor, on the thread running the create
         * callback; doInBackground does no work.
         */
        PreloadTask(InAppNotificationDatabase db) {
            db.getInAppNotificationDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
