/*
 * Maps GestureDetector events to six abstract callbacks. Confirmed single taps and double taps
 * pass straight through. onFling picks the axis with the larger movement, checks distance and
 * speed on that axis only, and uses the sign of the movement to choose the direction. The view is
 * kept for subclasses; nothing here reads it.
 */
package eltalia.parenting.app.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns the gestures on a view into swipe, tap, double tap and long press callbacks. */
public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Minimum movement in pixels along the chosen axis.
     */
    private static final int SWIPE_THRESHOLD = 100;
    /**
     * Minimum fling speed in pixels per second along the chosen axis.
     */
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    protected final View view;

    public SwipeGestureListener(View view) {
        this.view = view;
    }

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

    public abstract void onSwipeUp();

    public abstract void onSwipeDown();

    public abstract void onSingleTap();

    public abstract void onDoubleTap();

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture from its first touch; otherwise the detector would not
        // see the later events that make up taps and flings.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        onSingleTap();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        onDoubleTap();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The start event can be missing, and then no direction can be computed.
        if (e1 == null) {
            return false;
        }
        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();
        // A tie goes to the vertical branch. For example, diffX 150, diffY -40 and velocityX 800
        // pass both checks and give onSwipeRight.
        if (Math.abs(diffX) > Math.abs(diffY)) {
            // Returning false leaves a short or slow fling unconsumed.
            if (Math.abs(diffX) < SWIPE_THRESHOLD || Math.abs(velocityX) < SWIPE_VELOCITY_THRESHOLD) {
                return false;
            }
            if (diffX > 0) {
                onSwipeRight();
            } else {
                onSwipeLeft();
            }
        } else {
            if (Math.abs(diffY) < SWIPE_THRESHOLD || Math.abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) {
                return false;
            }
            // Screen y grows downward, so a positive diffY is a swipe down.
            if (diffY > 0) {
                onSwipeDown();
            } else {
                onSwipeUp();
            }
        }
        return true;
    }
}
