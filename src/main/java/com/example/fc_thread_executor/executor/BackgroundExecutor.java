/*
 * execute hands every task to one cached thread pool shared by the whole process, and the static
 * getters all return the single instance that does so. mainThread returns a separate
 * MainThreadExecutor for posting results.
 */
package com.example.fc_thread_executor.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.executor2.MainThreadExecutor;

/**
 * The shared background pool of the app, and the main thread executor its results are posted to.
 */
public class BackgroundExecutor implements Executor {
    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones, so tasks are not
     * queued behind busy workers.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Executor MAIN = new MainThreadExecutor();
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same INSTANCE as getInstance and background.
     */
    public static Executor getExecutor() {
        return INSTANCE;
    }

    public static Executor background() {
        return INSTANCE;
    }

    public static Executor mainThread() {
        return MAIN;
    }

    @Override
    public void execute(Runnable task) {
        POOL.execute(task);
    }
}
