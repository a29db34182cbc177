/*
 * Adds hooks to LinearLayoutManager that pass RecyclerView events on to one ScrollListener. These
 * are the first layout that yields children, item changes, moves between idle and moving scroll
 * states, and each non-zero scroll step as a fraction of the view's size. smoothScrollToPosition
 * builds a scroller that centres the target item and takes its duration from itemTransitionMillis,
 * which the owning view sets.
 */
package eltalia.parenting.app.view.discrete_view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in one row or column, one item a page (DiscreteScrollView snaps them to the
 * centre), and tells its ScrollListener when a scroll starts, moves and ends and when the data
 * changes. A programmatic scroll takes itemTransitionMillis for each page it passes.
 */
public class DiscreteScrollLayoutManager extends LinearLayoutManager implements ScrollProxy {

    public interface ScrollListener {
        void onScrollStart();

        void onScrollEnd();

        void onLayoutStart();

        void onDataChanged();

        /** True when the first or the last item is the current one. */
        void onBoundaryChange(boolean isInPercent);

        /** Signed distance of the scroll from the current item, in pages. */
        void onScrollProgress(float current);
    }

    /**
     * Called without a null check, so the constructor needs a non-null listener.
     */
    private final ScrollListener scrollListener;
    /**
     * Milliseconds per full view width (or height) of programmatic scrolling.
     */
    private int itemTransitionMillis = 150;
    /**
     * Set only by a layout that produced at least one child, so an empty first layout does not use
     * up the single onLayoutStart call.
     */
    private boolean firstLayoutDone;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public DiscreteScrollLayoutManager(Context context, ScrollListener scrollListener, DSVOrientation orientation) {
        // Any orientation other than VERTICAL gives a horizontal layout, never reversed.
        super(context, orientation == DSVOrientation.VERTICAL ? VERTICAL : HORIZONTAL, false);
        this.scrollListener = scrollListener;
    }

    void setItemTransitionMillis(int millis) {
        itemTransitionMillis = millis;
    }

    public View getFirstChild() {
        return getChildAt(0);
    }

    public View getLastChild() {
        return getChildAt(getChildCount() - 1);
    }

    public int getExtraLayoutSpace() {
        return 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The parent lays out first, so the child count checked next is the count after layout.
        super.onLayoutChildren(recycler, state);
        if (!firstLayoutDone && getChildCount() > 0) {
            firstLayoutDone = true;
            scrollListener.onLayoutStart();
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        scrollListener.onDataChanged();
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only moves out of and back into idle are reported; dragging into settling fires nothing.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && state != RecyclerView.SCROLL_STATE_IDLE) {
            scrollListener.onScrollStart();
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            scrollListener.onScrollEnd();
            // The first fully visible item stands in for the current one. With no items, the
            // NO_POSITION result (-1) equals getItemCount() - 1, so the flag is true.
            int current = findFirstCompletelyVisibleItemPosition();
            scrollListener.onBoundaryChange(current == 0 || current == getItemCount() - 1);
        }
        // Stored after the checks, so they compare against the previous state.
        scrollState = state;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The parent returns the distance actually moved, which at either end can be less than dx.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Reports this step only, relative to the whole view: 270 px of a 1080 px wide view gives
        // 0.25.
        reportProgress(scrolled, getWidth());
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        reportProgress(scrolled, getHeight());
        return scrolled;
    }

    private void reportProgress(int scrolled, int pageSize) {
        // Skips empty steps and an unmeasured view, which would divide by zero.
        if (scrolled != 0 && pageSize > 0) {
            scrollListener.onScrollProgress((float) scrolled / pageSize);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // At least 1, so a zero-size layout cannot divide by zero.
                int pageSize = Math.max(1, getOrientation() == HORIZONTAL ? getWidth() : getHeight());
                // Time is proportional to distance: 150 ms × 540 px / 1080 px = 75 ms. The long
                // product avoids int overflow, and the result is at least 1 ms.
                return Math.max(1, (int) ((long) itemTransitionMillis * Math.abs(dx) / pageSize));
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Box centre minus view centre, whatever the snap preference: a box of 0 to 1080
                // (centre 540) and a view of 800 to 1100 (centre 950) give -410, which moves the
                // item's centre onto the box's centre.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        // The target must be set before startSmoothScroll.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
