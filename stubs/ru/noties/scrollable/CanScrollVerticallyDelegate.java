// Stand-in for the Scrollable library's CanScrollVerticallyDelegate: whether the inner content can still scroll in a
// direction (negative: up), so that ScrollableLayout knows when to take the drag.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
