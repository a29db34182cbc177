package scheduling;

import reactive.Scheduler;

/**
 * The main thread scheduler, under the names some callers use.
 */
public final class MainThreadScheduler {
    public static Scheduler getScheduler() {
        return Schedulers.getScheduler();
    }

    public static Scheduler instance() {
        return Schedulers.getScheduler();
    }
}
