/*
 * A NestedScrollView that reports the start and end of nested scrolling to updateScrollState,
 * using RecyclerView's DRAGGING and IDLE constants. It reports in both roles: as the nested-scroll
 * parent through onStartNestedScroll and onStopNestedScroll, and when it starts scrolling itself
 * through startNestedScroll and stopNestedScroll.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {

    public interface ScrollListener {
    }

    /**
     * Starts as IDLE, matching a view that is not being scrolled.
     */
    private int nestedScrollState = RecyclerView.SCROLL_STATE_IDLE;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public void setScrollListener(ScrollListener listener) {
    }

    // Scroll state changes are not reported.
    private void updateScrollState(int newState) {
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View view, @NonNull View view1, int axes) {
        // DRAGGING is reported before super decides whether to accept the nested scroll, so it is
        // reported even when super returns false.
        updateScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        return super.onStartNestedScroll(view, view1, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        // Super finishes stopping before IDLE is reported.
        super.onStopNestedScroll(target);
        updateScrollState(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Super runs first, but DRAGGING is reported whatever b holds.
        boolean b = super.startNestedScroll(axes);
        updateScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        return b;
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        updateScrollState(RecyclerView.SCROLL_STATE_IDLE);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
