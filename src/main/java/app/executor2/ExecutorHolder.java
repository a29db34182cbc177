/*
 * Lazily creates one DefaultExecutorSupplier behind a double-checked lock, so the first
 * getInstance call builds all pools and later calls share them.
 */
package app.executor2;

public class ExecutorHolder {
  private final ExecutorSupplier executorSupplier;
  private static ExecutorHolder instance;

  private ExecutorHolder(){
    executorSupplier =new DefaultExecutorSupplier();
  }

  public static ExecutorHolder getInstance(){
    if (instance==null){
      synchronized (ExecutorHolder.class){
        if (instance==null){
          instance = new ExecutorHolder();
        }
      }
    }
    return instance;
  }

  public ExecutorSupplier getExecutorSupplier() {
    return executorSupplier;
  }
}
