package com.example.fc_thread_executor.executor;

/**
 * A background task with a result for the main thread; runs like AsyncWorker.
 */
public abstract class BackgroundTask<T> extends AsyncWorker<T> {
}
