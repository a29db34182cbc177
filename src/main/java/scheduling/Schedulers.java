/*
 * Provides the scheduler that results are observed on, built over a Handler bound to the main
 * Looper and routed through SchedulerPlugins at creation and on each getScheduler call.
 */
package scheduling;

import reactive.Scheduler;

import plugins.SchedulerPlugins;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class Schedulers {

    /**
     * MainThreadHolder is only loaded when MainThreadScheduler.call runs, so the Handler is
     * created on first use.
     */
    private static final Scheduler scheduler = SchedulerPlugins.initMainThread(new MainThreadScheduler());

    public static Scheduler getScheduler() {
        return SchedulerPlugins.onMainThread(scheduler);
    }
    private static abstract class MainThreadHolder {

        static final Scheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    private static class MainThreadScheduler implements Callable {

        public Scheduler call() {
            return MainThreadHolder.mainThread;
        }
    }
}
