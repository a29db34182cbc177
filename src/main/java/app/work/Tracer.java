package app.work;

import androidx.annotation.NonNull;

/**
 * Async sections are matched by method name and cookie, so an end call must repeat the pair passed
 * to begin.
 */
public interface Tracer {
    /**
     * Start a synchronous tracing section.
     */
    void beginSection(@NonNull String label);

    /**
     * End a synchronous tracing section.
     */
    void endSection();

    /**
     * Start a asynchronous tracing section.
     */
    void beginAsyncSection(@NonNull String methodName, int cookie);

    /**
     * End a asynchronous tracing section.
     */
    void endAsyncSection(@NonNull String methodName, int cookie);

    /**
     * @return Whether tracing is enabled or not.
     */
    boolean isEnabled();
}
