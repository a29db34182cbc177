/*
 * Writes a restricted product id under the fixed key "restrictedID 1" in RestrictedProductStore
 * during doWork. With useInsert true it calls updateRestrictedJson; otherwise it calls
 * saveRestrictedJson. Nothing happens after the work.
 */
package app.task;

import android.content.Context;

import com.example.fc_thread_executor.executor.AsyncWorker;

import storage.RestrictedProductStore;

public class RestrictedIdTask extends AsyncWorker {
    private String restrictedId;
    private Context context;
    private boolean useInsert;

    public RestrictedIdTask(Context context, String restrictedId, boolean useInsert) {
        this.context = context;
        this.restrictedId = restrictedId;
        this.useInsert = useInsert;
    }

    @Override
    protected void thenDoUiRelatedWork(Object result) {
        // The cast to Void makes Java pick the Void overload below instead of calling this method
        // again, and that overload is empty.
        thenDoUiRelatedWork((Void) result);
    }

    @Override
    protected Void doWork() {
        if (useInsert) {
            RestrictedProductStore restrictedProductStore = new RestrictedProductStore(context);
            restrictedProductStore.updateRestrictedJson("restrictedID 1", restrictedId);
        } else {
            RestrictedProductStore restrictedProductStore = new RestrictedProductStore(context);
            restrictedProductStore.saveRestrictedJson("restrictedID 1", restrictedId);
        }


        return null;
    }


    protected void thenDoUiRelatedWork(Void result) {
    }

}
