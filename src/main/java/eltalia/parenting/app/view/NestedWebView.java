/*
 * WebView (through CommonWebView) that takes part in androidx nested scrolling as a child. A
 * nested-scrolling parent can take vertical drag distance before and after the page scrolls. Each
 * touch event is copied and shifted by the total distance the view has moved in the window during
 * the gesture, then passed to the WebView. Every NestedScrollingChild method delegates to one
 * NestedScrollingChildHelper. A gesture must begin with ACTION_DOWN, which resets the offset and
 * starts the vertical nested scroll.
 */
package eltalia.parenting.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import eltalia.commonlibrary.app.view.CommonWebView;

public class NestedWebView extends CommonWebView implements NestedScrollingChild {

    /**
     * Last pointer Y, corrected by how far the view itself moved, so deltas reflect only finger
     * travel.
     */
    private int lastTouchY;
    /**
     * Running total of window offsets reported by the parent during this gesture.
     */
    private int nestedOffsetY;
    /**
     * Scratch arrays reused on every move; index 1 holds the vertical value.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    private NestedScrollingChildHelper childHelper;

    {
        // Instance initializers run before each constructor body, so the helper exists when the
        // three-argument constructor enables nested scrolling.
        childHelper = new NestedScrollingChildHelper(this);

    }

    public NestedWebView(Context context) {
        this(context, null);

    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;
        // A copy lets the offsets below shift the event without changing the caller's event. It is
        // recycled before returning.
        final MotionEvent event = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Read before the offset is applied, so lastTouchY stays in raw touch coordinates.
        int eventY = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up. For example, last 500 and now 480
                // gives deltaY 20.
                int deltaY = lastTouchY - eventY;
                // The parent may take part of the delta first. If it consumes 15 of 20 and moves
                // the view by -15, deltaY becomes 5 and lastTouchY becomes 480 + 15 = 495.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastTouchY = eventY - scrollOffset[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(event);
                // Offers the leftover deltaY to the parent as unconsumed distance after the
                // WebView has scrolled. Any further movement is added to the running offset.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastTouchY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(event);
                lastTouchY = eventY;
                // Called after lastTouchY is recorded, so the first move computes its delta from
                // this down position.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                returnValue = super.onTouchEvent(event);
                stopNestedScroll();
                break;
            default:
                // Other actions, such as secondary pointers, go straight to the WebView.
                returnValue = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return returnValue;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
