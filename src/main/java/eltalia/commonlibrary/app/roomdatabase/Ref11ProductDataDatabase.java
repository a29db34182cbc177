package eltalia.commonlibrary.app.roomdatabase;

import android.content.Context;
import android.os.AsyncTask;

import app.purchase.PurchasedItemDao;

import v3.q_2;
import v3.r_2;

import z3.g_2;

public abstract class Ref11ProductDataDatabase extends r_2 {

    /**
     * Volatile so getInstance() sees the instance built under the lock in getDatabase.
     */
    private static volatile Ref11ProductDataDatabase instance;
    // Touches the DAO once the database has been created.
    private static r_2.b_2 callback = new r_2.b_2() {
        @Override
        public void a(g_2 db) {
            super.a(db);

            new PrepareDatabaseTask(getInstance()).execute();
        }
    };

    public abstract PurchasedItemDao getProductDao();


    /**
     * Null until getDatabase has run at least once.
     */
    static Ref11ProductDataDatabase getInstance() {
        return instance;
    }


    /**
     * Built on the application context so the database never holds an activity. Synchronized so
     * concurrent first calls still create just one instance.
     */
    public static synchronized Ref11ProductDataDatabase getDatabase(final Context context) {
        if (instance == null) {
            instance =
                    q_2.a(context.getApplicationContext(), Ref11ProductDataDatabase.class, "ref_item_database")
                            .e()
                            .a(callback)
                            .d();
        }
        return instance;
    }


    private static class PrepareDatabaseTask extends AsyncTask<Void, Void, Void> {

        PrepareDatabaseTask(Ref11ProductDataDatabase db) {
            db.getProductDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }


}
