package com.example.fc_thread_executor.executor;

/**
 * Gives the shared background pool.
 */
public class ExecutorProvider {
    public static BackgroundExecutor getInstance() {
        return BackgroundExecutor.getInstance();
    }
}
