/*
 * A RecyclerView that changes how a touch-down during a fling is intercepted. The parent is
 * allowed to intercept again. If the list cannot scroll further in either direction, the fling is
 * stopped and the down is not intercepted, so it reaches the child views.
 */
package fc.admin.fcexpressadmin.CustomScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomeRecycler extends RecyclerView {

    public CustomeRecycler(Context context) {
        super(context);
    }

    public CustomeRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Read before the super call, which may change the scroll state while handling this same
        // event.
        boolean wasScrolling = getScrollState() == SCROLL_STATE_SETTLING;
        boolean result = super.onInterceptTouchEvent(e);

        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && wasScrolling) {
            getParent().requestDisallowInterceptTouchEvent(false);

            if (!canScrollVertically(-1) || !canScrollVertically(1)) {
                stopScroll();
                return false;
            }
        }

        return result;
    }


}
