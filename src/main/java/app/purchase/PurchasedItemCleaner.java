/*
 * Constructing with a Context opens the product database, takes its purchased-item DAO and at once
 * starts a background thread. That thread deletes every row whose datetime is more than three days
 * old. The no-argument constructor skips all of this.
 */
package app.purchase;

import android.content.Context;

import eltalia.commonlibrary.app.roomdatabase.Ref11ProductDataDatabase;

public class PurchasedItemCleaner {

    Context context;
    public Ref11ProductDataDatabase database;

    private PurchasedItemDao dao;

    public PurchasedItemCleaner(Context context){

        this.context = context;
        // The database and DAO are set up before the cleanup starts, because deleteOldItems runs
        // against whichever DAO it is handed.
        database= Ref11ProductDataDatabase.getDatabase(this.context);
        dao = database.getProductDao();

        deleteOldItems(dao);
    }

    public void deleteOldItems(PurchasedItemDao dao) {
        // Each call starts a new thread and returns without waiting for it, so the rows may still
        // be present just after construction.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. If now is 1,000,000,000, the cutoff is
                // 740,800,000.
                long threeDaysAgo = System.currentTimeMillis() - (3 * 24 * 60 * 60 * 1000l); // 3 days in milliseconds
                try {
                    // Any exception from the delete is swallowed, so a failed cleanup leaves the
                    // old rows in place and reports nothing.
                    dao.deleteBefore(threeDaysAgo);
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * Leaves context, database and dao null and starts no cleanup.
     */
    public PurchasedItemCleaner() {
    }
}
