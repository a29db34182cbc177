package scheduling;

import android.os.Handler;

import reactive.Scheduler;

/**
 * Runs work on the thread of a Handler's looper.
 */
final class HandlerScheduler implements Scheduler {
    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable run) {
        handler.post(run);
    }
}
