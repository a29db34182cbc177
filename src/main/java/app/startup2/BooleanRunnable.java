/*
 * Runnable that passes the flag captured at construction to BootHelper.applyFlag with a null first
 * argument; the AppBootstrap argument is not stored.
 */
package app.startup2;

import app.bootstrap.AppBootstrap;

public final class BooleanRunnable implements Runnable {
    public final boolean flag;

    public BooleanRunnable(AppBootstrap appBootstrap, boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void run() {
        BootHelper.applyFlag(null, this.flag);
    }
}
