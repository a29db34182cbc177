/*
 * Contract for running a Runnable in the background or at a given time.
 */
package app.work;

import androidx.annotation.NonNull;

public interface TaskExecutor {

    void scheduleDelayed(long runAtTime, @NonNull Runnable runnable);

    void executeOnBackground(@NonNull Runnable runnable);
}
