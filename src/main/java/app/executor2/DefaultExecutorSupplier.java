/*
 * Builds the three executors that ExecutorSupplier hands out: a fixed priority pool of
 * background-priority threads, a single-thread executor that runs its tasks one at a time in
 * submission order, and an executor that posts to the Android main thread.
 */
package app.executor2;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultExecutorSupplier implements ExecutorSupplier {
  private final PriorityThreadPoolExecutor backgroundPool;
  private final Executor backgroundTaskExecutor;
  private final Executor mainThreadExecutor;
  /**
   * Twice the core count plus one; a 4-core device gets a pool of 9 threads.
   */
  private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
  DefaultExecutorSupplier(){
    PriorityThreadFactory backgroundPriorityThreadFactory =new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
    backgroundPool=new PriorityThreadPoolExecutor(POOL_SIZE,backgroundPriorityThreadFactory);
    backgroundTaskExecutor = Executors.newSingleThreadExecutor();
    mainThreadExecutor =new MainThreadExecutor();
  }

  @Override
  public Executor getMainThreadExecutor() {
    return mainThreadExecutor;
  }

  @Override
  public PriorityThreadPoolExecutor getBackgroundExecutor() {
    return backgroundPool;
  }

  @Override
  public Executor forBackgroundTasks() {
    return backgroundTaskExecutor;
  }
}
