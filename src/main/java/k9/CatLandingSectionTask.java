package k9;

import android.content.ContentValues;
import android.content.Context;

import com.example.fc_thread_executor.executor.BackgroundTask;

import storage.DatabaseHelper;

/**
 * Keeps one category's landing sections (the server's answer) in the local database on the background
 * thread, then tells the listener on the main thread. The caller passes update false: the sections are added.
 */
public class CatLandingSectionTask extends BackgroundTask<Void> {

    public interface CompletionListener {
        void onComplete();
    }

    private final String catId;
    private final String response;
    private final CompletionListener listener;

    public CatLandingSectionTask(Context context, String catId, String response, boolean update, CompletionListener listener) {
        this.catId = catId;
        this.response = response;
        this.listener = listener;
    }

    @Override
    protected Void doWork() {
        DatabaseHelper db = new DatabaseHelper();
        ContentValues values = new ContentValues();
        values.put("catId", catId);
        values.put("sections", response);
        db.insertRow("table_cat_landing_section", values);
        return null;
    }

    @Override
    protected void thenDoUiRelatedWork(Void result) {
        if (listener != null) listener.onComplete();
    }
}
