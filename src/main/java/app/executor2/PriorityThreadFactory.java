/*
 * Creates threads whose runnable first sets the Android priority of the thread it runs on, because
 * Process.setThreadPriority applies to the calling thread; if that throws, the task still runs at
 * the inherited priority.
 */
package app.executor2;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
  private final int threadPriority;

  PriorityThreadFactory(int threadPriority){
    this.threadPriority=threadPriority;
  }
  @Override
  public Thread newThread(Runnable runnable) {
    Runnable _runnable=new Runnable() {
      @Override
      public void run() {
        try {
          android.os.Process.setThreadPriority(threadPriority);
        }catch (Throwable ex){
          // keep running at the current priority
        }
        runnable.run();
      }
    };
    return new Thread(_runnable);

  }
}
