/*
 * Writes one EngageEntity through the FCDatabase engage DAO on an AsyncTask background thread. The
 * database instance is obtained from the weakly held context. The task always returns true and
 * does nothing when finished.
 */
package app.engage.db;

import android.content.Context;
import android.os.AsyncTask;

import com.syrorio.networkhelper.database.FCDatabase;

import java.lang.ref.WeakReference;

public class InsertEngageTask extends AsyncTask<Void, Void, Boolean> {
    private WeakReference<Context> contextRef;
    private EngageEntity entity;
    private FCDatabase database;

    public InsertEngageTask(Context context, EngageEntity entity) {
        contextRef = new WeakReference<>(context);
        this.entity = entity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        database = FCDatabase.getInstance(contextRef.get());
        database.getEngageDao().insertOrReplace(entity);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
    }
}
