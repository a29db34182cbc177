/*
 * Scroller that ignores any requested duration and runs every scroll for a fixed 2000
 * milliseconds.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    /**
     * Duration in milliseconds that both startScroll overloads pass to the base Scroller.
     */
    private int scrollDuration = 2000;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);   // always 2 secs
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);   // always 2 secs
    }
}
