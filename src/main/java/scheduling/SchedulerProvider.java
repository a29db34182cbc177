package scheduling;

import reactive.Scheduler;

/**
 * Gives the scheduler the poll screens subscribe and observe on: the main thread.
 */
public final class SchedulerProvider {
    public static Scheduler getScheduler() {
        return Schedulers.getScheduler();
    }
}
