// Stand-in for the Scrollable library's OnScrollChangedListener: told each time ScrollableLayout's scroll changes.
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
