/*
 * Wraps one element in an unmodifiable one-item list; a null element throws.
 */
package net.ellazo;

import java.util.List;

public abstract class Lists {

  public static List asList(Object element) {
    Object[] elements = new Object[1];
    elements[0] = element;
    return ImmutableLists.toUnmodifiableList(elements);
  }
}
