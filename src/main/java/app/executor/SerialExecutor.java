package app.executor;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} which ensures that all enqueued jobs execute serially.
 */
public interface SerialExecutor extends Executor {
    /**
     * Lets callers check whether the serial queue is currently busy running a job.
     */
    boolean isExecuting();
}
