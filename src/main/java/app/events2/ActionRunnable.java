/*
 * Packages a task request and its handler as a Runnable. run passes both to the static
 * ActionHandler.runTask, with null as the first argument.
 */
package app.events2;

import config.ConfigSource;

import app.enums.TaskRequest;

public final class ActionRunnable implements Runnable {
    public final ActionHandler actionHandler;
    public final TaskRequest taskRequest;

    public ActionRunnable(ConfigSource configSource, TaskRequest taskRequest, ActionHandler actionHandler) {
        this.taskRequest = taskRequest;
        this.actionHandler = actionHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActionHandler.runTask(null, this.taskRequest, this.actionHandler);
    }
}
