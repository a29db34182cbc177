/*
 * Receives swipe-button callbacks; only onRightSwiped must be implemented, the others do nothing
 * by default.
 */
package app.ui2;

public abstract class SwipeActionListener {

    public void onLeftSwiped(int position) {
    }

    public abstract void onRightSwiped(int position);

    public void  onSwipeHeld() {

    }
}
