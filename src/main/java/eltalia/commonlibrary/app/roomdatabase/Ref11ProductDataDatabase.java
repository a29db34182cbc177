/*
 * Keeps one process-wide Room database, named ref_item_database, that exposes a purchased-item
 * DAO. getDatabase builds it on first call under the class lock, with destructive fallback
 * migration and a creation callback attached. When the database file is first created, the
 * callback passes the stored instance to a small AsyncTask whose constructor asks for the DAO.
 */
package eltalia.commonlibrary.app.roomdatabase;

import android.content.Context;
import android.os.AsyncTask;

import app.purchase.PurchasedItemDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Ref11ProductDataDatabase extends RoomDatabase {

    /**
     * volatile so that getInstance, which takes no lock, sees the value written inside the
     * synchronized getDatabase.
     */
    private static volatile Ref11ProductDataDatabase instance;
    // Touches the DAO once the database has been created.
    private static RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);

            new PrepareDatabaseTask(getInstance()).execute();
        }
    };

    public abstract PurchasedItemDao getProductDao();


    /**
     * Returns the stored instance without building one, so it is null until getDatabase has
     * assigned it.
     */
    static Ref11ProductDataDatabase getInstance() {
        return instance;
    }


    public static synchronized Ref11ProductDataDatabase getDatabase(final Context context) {
        if (instance == null) {
            instance =
                    Room.databaseBuilder(context.getApplicationContext(), Ref11ProductDataDatabase.class, "ref_item_database")
                            .fallbackToDestructiveMigration()
                            .addCallback(callback)
                            .build();
        }
        return instance;
    }


    private static class PrepareDatabaseTask extends AsyncTask<Void, Void, Void> {

        PrepareDatabaseTask(Ref11ProductDataDatabase db) {
            // The DAO is requested here, on the thread that builds the task, because
            // doInBackground does nothing.
            db.getProductDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }


}
