package load;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out load task ids, unique within the process. */
public final class LoadTaskIds {
  private static final AtomicLong nextId = new AtomicLong();

  private LoadTaskIds() {}

  public static long getNewId() {
    return nextId.getAndIncrement();
  }
}
