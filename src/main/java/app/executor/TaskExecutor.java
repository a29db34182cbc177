package app.executor;

import coroutines.AmountFormatter;

import java.util.concurrent.Executor;

/**
 * Gives access to one serial background queue, a coroutine dispatcher and main-thread posting.
 */
public interface TaskExecutor {
    /**
     * Posts a task to a serial task queue.
     *
     * @param runnable The runnable to execute serially.
     */
    default void executeTask(Runnable runnable) {
        getSerialExecutor().execute(runnable);
    }

    AmountFormatter getCoroutineDispatcher();

    Executor getMainThreadExecutor();

    SerialExecutor getSerialExecutor();
}
