/*
 * Saves each GcpDetailModel in the list as an amount and id pair through CartCookieDbHelper, then
 * calls the ListSavedListener once. An empty list saves nothing but still triggers the callback.
 */
package app.task;

import android.content.Context;

import com.example.fc_thread_executor.executor.AsyncWorker;

import java.util.ArrayList;

import app.model4.GcpDetailModel;
import storage.CartCookieDbHelper;

public class SaveListTask extends AsyncWorker {
    private ArrayList items;
    private ListSavedListener callback;
    private Context context;


    public SaveListTask(Context context, ListSavedListener callback, ArrayList items) {
        this.context = context;
        this.callback = callback;
        this.items = items;
    }

    @Override
    protected void thenDoUiRelatedWork(Object result) {
        // The Void cast selects the overload below, which is the one that calls the listener.
        thenDoUiRelatedWork((Void) result);
    }

    @Override
    protected Void doWork() {
        // Every element must be a GcpDetailModel, or the cast throws ClassCastException.
        for (int i = 0; i < items.size(); i++) {
            CartCookieDbHelper db = new CartCookieDbHelper(context);
            db.saveGcpDetail(((GcpDetailModel) items.get(i)).getGcpAmount(), ((GcpDetailModel) items.get(i)).getGcpId());
        }

        return null;
    }


    protected void thenDoUiRelatedWork(Void result) {
        callback.onSuccess();
    }


    public interface ListSavedListener {
        void onSuccess();
    }
}
