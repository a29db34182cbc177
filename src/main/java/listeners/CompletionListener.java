package listeners;

/**
 * Signals completion of a task.
 */
public interface CompletionListener {
    /**
     * Called when the task has completed.
     */
    void onComplete();
}
