package com.example.fc_thread_executor.executor;

import java.util.concurrent.Executor;

/**
 * The background pool and the main thread executor, for callers that name them so.
 */
public class AppExecutors {
    public static final AppExecutors INSTANCE = new AppExecutors();

    public static Executor background() {
        return BackgroundExecutor.background();
    }

    public static Executor mainThread() {
        return BackgroundExecutor.mainThread();
    }

    public Executor getExecutor() {
        return BackgroundExecutor.getExecutor();
    }
}
