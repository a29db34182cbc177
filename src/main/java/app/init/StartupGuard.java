/*
 * Starts the startup work at most once per process. AtomicBoolean.getAndSet means only the first
 * caller, even across threads, sees false and runs StartupTask through TaskRunner. Later calls
 * return at once, and their Context is not used.
 */
package app.init;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import tasks.TaskRunner;

public abstract class StartupGuard {

    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initOnce(final Context context) {
        if (!initialized.getAndSet(true)) {
            TaskRunner.run(new StartupTask(context));
        }
    }
}
