package com.example.fc_thread_executor.executor;

/**
 * Runs tasks on the shared background pool.
 */
public class ThreadExecutor {
    public static BackgroundExecutor getInstance() {
        return BackgroundExecutor.getInstance();
    }
}
