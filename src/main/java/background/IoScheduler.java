package background;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import reactive.Scheduler;

/**
 * Runs subscriptions on the shared background pool (network and disk work), under each name its callers use.
 */
public final class IoScheduler {
    private static final Scheduler IO = run -> BackgroundExecutor.getInstance().execute(run);

    public static Scheduler io() {
        return IO;
    }

    public static Scheduler get() {
        return IO;
    }

    public static Scheduler getInstance() {
        return IO;
    }

    public static Scheduler getIoScheduler() {
        return IO;
    }

    public static Scheduler getScheduler() {
        return IO;
    }

    public static Scheduler instance() {
        return IO;
    }

    public static Scheduler ioThread() {
        return IO;
    }

    public static Scheduler subscribeScheduler() {
        return IO;
    }
}
