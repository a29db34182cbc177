/*
 * Dot indicator bound to a RecyclerView: the item count comes from its adapter and the current
 * item is the first fully visible one in its LinearLayoutManager. The selection moves only when
 * scrolling goes idle, not on each scrolled frame.
 */
package eltalia.parenting.app.community.banner_view_component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewIndicator extends AnyViewIndicator {

    RecyclerView recyclerView;

    @Override
    public int getCurrentPosition() {
        // Requires a LinearLayoutManager; returns -1 when no item is fully visible, and
        // updateSelection then highlights no dot.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @Override
    protected int getItemCount() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        return recyclerView.getAdapter().getItemCount();
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is RecyclerView's SCROLL_STATE_IDLE.
            if (newState == 0) {
                if (getItemCount() <= 0) {
                    return;
                }
                updateSelection();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // Posted so the adapter and layout are in place before counting. Removing the listener
            // before adding it keeps repeated calls from registering it twice, and the direct idle
            // call syncs the highlight without waiting for a scroll.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    selectedIndex = getItemCount() > 0 ? 0 : -1;
                    onItemCountChanged();
                    recyclerView.removeOnScrollListener(scrollListener);
                    recyclerView.addOnScrollListener(scrollListener);
                    scrollListener.onScrollStateChanged(recyclerView, 0);
                }
            });
        }
    }

    public RecyclerViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecyclerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewIndicator(Context context) {
        super(context);
    }
}
