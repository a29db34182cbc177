/*
 * Deletes the cart-cookie database record for one key in doWork, then calls the SuccessListener
 * from thenDoUiRelatedWork. doWork returns null and onResult ignores its argument, so the callback
 * fires whenever thenDoUiRelatedWork runs, carrying nothing from clearRecord.
 */
package app.task;

import android.content.Context;

import com.example.fc_thread_executor.executor.AsyncWorker;

import storage.CartCookieDbHelper;

public class ClearRecordTask extends AsyncWorker {
    private SuccessListener callback;
    private Context context;
    private String key;

    public ClearRecordTask(Context context, SuccessListener callback, String key) {
        this.context = context;
        this.callback = callback;
        this.key = key;
    }

    @Override
    protected String doWork() {
        // A fresh helper is created on each run from the stored Context.
        CartCookieDbHelper cartCookieDbHelper = new CartCookieDbHelper(context);
        cartCookieDbHelper.clearRecord(key);
        return null;
    }


    protected void onResult(String string) {
        callback.onSuccess();
    }

    @Override
    protected void thenDoUiRelatedWork(Object result) {
        onResult((String) result);
    }

    public interface SuccessListener {
        void onSuccess();
    }
}
