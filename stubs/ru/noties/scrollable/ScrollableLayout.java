// Stand-in for the Scrollable library's ScrollableLayout: a frame whose content is taller than it by maxScrollY and
// scrolls by vertical drags up to that, so that a header scrolls away; once the header is gone, or while the inner
// content can still scroll back (CanScrollVerticallyDelegate), drags are left to the content.
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollableLayout extends FrameLayout {
    private final int touchSlop;
    private int maxScrollY;
    private CanScrollVerticallyDelegate canScrollDelegate;
    private OnScrollChangedListener scrollChangedListener;
    private float lastY;
    private float downY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The library lets a drag start on this view too; here any vertical drag on the layout scrolls it. */
    public void setDraggableView(View view) {
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
        requestLayout();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.canScrollDelegate = delegate;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight() + maxScrollY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int oldY = getScrollY();
        super.scrollTo(x, Math.max(0, Math.min(y, maxScrollY)));
        if (scrollChangedListener != null && getScrollY() != oldY) {
            scrollChangedListener.onScrollChanged(getScrollY(), oldY, maxScrollY);
        }
    }

    /** Up (dy < 0) while the header shows, or down while the content is back at its top. */
    private boolean takesDrag(float dy) {
        if (dy < 0) {
            return getScrollY() < maxScrollY;
        }
        return getScrollY() > 0 && (canScrollDelegate == null || !canScrollDelegate.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                dragging = Math.abs(dy) > touchSlop && takesDrag(dy);
                lastY = event.getY();
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(0, Math.round(getScrollY() - (event.getY() - lastY)));
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        }
        return true;
    }
}
