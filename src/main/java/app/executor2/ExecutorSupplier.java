/*
 * Declares the three executors the pool classes offer to callers.
 */
package app.executor2;

import java.util.concurrent.Executor;

public interface ExecutorSupplier {
  Executor getMainThreadExecutor();
  PriorityThreadPoolExecutor getBackgroundExecutor();
  Executor forBackgroundTasks();
}
