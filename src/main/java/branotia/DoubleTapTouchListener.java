package branotia;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Base OnTouchListener detecting a double tap made with two fingers.
 * A gesture starts on ACTION_DOWN; every secondary pointer lifted while two pointers
 * are down is counted. The first ACTION_UP arms the listener; a later ACTION_UP within
 * DOUBLE_TAP_TIMEOUT of the gesture start, after two counted pointer lifts, confirms it.
 * Subclasses implement onDoubleTap(View) to receive the confirmed double-tap event.
 */
public abstract class DoubleTapTouchListener implements View.OnTouchListener {

    /**
     * The window is measured from the first finger-down. For example, a 300 ms system timeout
     * gives a 400 ms window.
     */
    public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout() + 100;

    public long lastTapTime = 0;
    public boolean tapArmed = false;
    public int pointerTapCount = 0;
    public View tappedView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start a new gesture unless the current one is still within the timeout
                if (lastTapTime == 0 || event.getEventTime() - lastTapTime > DOUBLE_TAP_TIMEOUT) {
                    tappedView = v;
                    resetTapState(event.getDownTime());
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Count secondary pointer lifts while exactly two pointers are down
                if (event.getPointerCount() == 2) {
                    pointerTapCount++;
                } else {
                    lastTapTime = 0;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Firing sequence: a two-finger tap (one counted lift, then UP arms), followed by
                // a second two-finger tap (second lift, then UP checks the time).
                if (!tapArmed) {
                    tapArmed = true;
                } else if (pointerTapCount == 2) {
                    long tapTime = event.getEventTime() - lastTapTime;
                    if (tapTime < DOUBLE_TAP_TIMEOUT) {
                        lastTapTime = 0;
                        onDoubleTap(tappedView);
                        return true;
                    }
                }
                break;
        }

        // Unhandled events return false so the view still receives them.
        return false;
    }

    // Start a new gesture at the given time
    public final void resetTapState(long timeStamp) {
        lastTapTime = timeStamp;
        tapArmed = false;
        pointerTapCount = 0;
    }

    public abstract void onDoubleTap(View view);
}
