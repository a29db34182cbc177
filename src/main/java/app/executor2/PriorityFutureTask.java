/*
 * Wraps a PriorityTask so the priority pool's queue can order it. A higher priority ordinal sorts
 * first, and equal priorities sort by the lower sequence. Example: ordinals 2 and 0 give 0 - 2 =
 * -2, which puts the ordinal-2 task ahead.
 */
package app.executor2;

import app.task.PriorityTask;

import java.util.concurrent.FutureTask;

public class PriorityFutureTask extends FutureTask implements Comparable {
  private final PriorityTask task;

  PriorityFutureTask(PriorityTask priorityTask) {
    super(priorityTask,null);
    this.task=priorityTask;
  }

  public int comparePriority(PriorityFutureTask another){
    return task.priority==another.task.priority?
      task.sequence-another.task.sequence:
      another.task.priority.ordinal()-task.priority.ordinal();
  }

  @Override
  public int compareTo(Object o) {
    return comparePriority((PriorityFutureTask)o);
  }
}
