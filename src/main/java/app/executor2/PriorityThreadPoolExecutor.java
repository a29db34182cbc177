/*
 * Runs tasks on a fixed number of threads and holds waiting tasks in an unbounded
 * PriorityBlockingQueue ordered by PriorityFutureTask.compareTo. submit requires a PriorityTask
 * and throws ClassCastException for anything else. It wraps the task so the queue can compare it,
 * and the returned Future yields null when done.
 */
package app.executor2;

import app.task.PriorityTask;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor{
  PriorityThreadPoolExecutor(int poolSize, ThreadFactory threadFactory){
    super(poolSize,poolSize,0, TimeUnit.MILLISECONDS,new PriorityBlockingQueue(),threadFactory);
  }

  @Override
  public Future submit(Runnable task) {
    PriorityFutureTask futureTask=new PriorityFutureTask((PriorityTask) task);
    execute(futureTask);
    return futureTask;
  }
}
