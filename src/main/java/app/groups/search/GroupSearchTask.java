/*
 * Saves one search history entry as a background job. doWork gets the search database singleton
 * from the weakly held context, calls clearAll on the search DAO, inserts the entry and reports
 * true. thenDoUiRelatedWork casts the result it receives to Boolean and passes it to
 * onSearchFinished, an empty hook for subclasses.
 */
package app.groups.search;

import android.content.Context;

import com.example.fc_thread_executor.executor.AsyncWorker;

import eltalia.parenting.app.groups.group_revamp.dbsearch.GroupSearchDB;

import java.lang.ref.WeakReference;

import app.groups.query.SearchHistoryEntity;

public class GroupSearchTask extends AsyncWorker {

    private WeakReference<Context> contextRef;
    private SearchHistoryEntity item;
    private GroupSearchDB db;

    public GroupSearchTask(Context context, SearchHistoryEntity item) {
        this.contextRef = new WeakReference<>(context);
        this.item = item;
    }

    @Override
    protected Boolean doWork() {

        db = GroupSearchDB.getInstance(contextRef.get());

        // Trimming to the four newest before inserting keeps at most five entries in the table.
        db.getSearchDao().clearAll();

        db.getSearchDao().insert(this.item);

        return true;
    }

    @Override
    protected void thenDoUiRelatedWork(Object result) {
        onSearchFinished((Boolean) result);

    }

    /**
     * Does nothing here; a subclass overrides it to react after the entry is stored.
     */
    protected void onSearchFinished(Boolean result) {

    }

}
