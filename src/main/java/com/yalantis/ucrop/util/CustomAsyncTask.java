package com.yalantis.ucrop.util;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

/**
 * AsyncTask-shaped base of the save tasks: executeCustomTask runs doInBackground on the background
 * executor and then hands its result to onPostExecute on the main thread.
 */
public abstract class CustomAsyncTask {

    protected abstract Object doInBackground(Object[] params);

    protected void onPostExecute(Object result) {
    }

    public void executeCustomTask() {
        BackgroundExecutor.background().execute(() -> {
            final Object result = doInBackground(new Object[0]);
            BackgroundExecutor.mainThread().execute(() -> onPostExecute(result));
        });
    }
}
