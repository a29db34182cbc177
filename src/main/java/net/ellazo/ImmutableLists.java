package net.ellazo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Immutable collection utilities.
 */
public abstract class ImmutableLists {
  /**
   * Returns an unmodifiable copy of {@code coll}; throws if an element is null.
   */
  public static List toUnmodifiableList(Object[] coll) {
    // Sized to the array, so adding elements never grows it.
    List list = new ArrayList<>(coll.length);
    for (Object obj : coll) {
      Objects.requireNonNull(obj);
      list.add(obj);
    }
    // Only the wrapper escapes, so later changes to coll are not visible in the result.
    return Collections.unmodifiableList(list);
  }
}
