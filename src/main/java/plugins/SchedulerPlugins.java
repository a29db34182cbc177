package plugins;

import java.util.concurrent.Callable;

import reactive.Scheduler;

/**
 * Hook points for the main thread scheduler; without a hook installed each returns the scheduler it is given.
 */
public final class SchedulerPlugins {

    public static Scheduler initMainThread(Callable<Scheduler> scheduler) {
        try {
            return scheduler.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Scheduler onMainThread(Scheduler scheduler) {
        return scheduler;
    }
}
