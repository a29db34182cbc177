package com.example.fc_thread_executor.executor;

/**
 * A task run by an executor: doWork runs on the background thread, and its result is handed to
 * thenDoUiRelatedWork on the main thread unless the task was cancelled first.
 */
public abstract class AsyncWorker<T> implements Runnable {
    private volatile boolean cancelled;

    protected abstract T doWork();

    protected void thenDoUiRelatedWork(T result) {
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }
        final T result = doWork();
        BackgroundExecutor.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    thenDoUiRelatedWork(result);
                }
            }
        });
    }
}
