/*
 * Installs a horizontal DiscreteScrollLayoutManager and a snap helper, then drives everything from
 * one RecyclerView.OnScrollListener. On every scroll step it rescales the children and reports the
 * centred item's offset. When a drag starts it reports the item being left, and when scrolling
 * stops it re-reads the centred item. currentPosition is the shared state: NO_POSITION until a
 * layout finds a centred child, then the adapter position of the last snapped item. offsetInPages
 * turns a child's distance from the centre into item sizes, for both the transformer and onScroll.
 */
package eltalia.parenting.app.view.discrete_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows one item at its centre, snaps to an item after a scroll, scales the
 * others with its item transformer and tells its listeners which item is current.
 */
public class DiscreteScrollView extends RecyclerView {

    /**
     * Called only when the centred adapter position differs from the stored one.
     */
    public interface OnItemChangedListener {
        void onCurrentItemChanged(ViewHolder viewHolder, int adapterPosition);
    }

    /**
     * onItemClicked is told of the item a scroll starts from, onItemBound of the item it ends on.
     */
    public interface OnScrollListener {
        void onItemClicked(ViewHolder viewHolder, int adapterPosition);

        void onItemBound(ViewHolder viewHolder, int adapterPosition);

        /**
         * scrollPosition is the centred item's offset in its own sizes, negative left of centre;
         * currentHolder is null when the current item is not attached.
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition, ViewHolder currentHolder, ViewHolder newHolder);
    }

    /**
     * Listeners are called in the order they were added; adding one twice calls it twice.
     */
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * Starts as PagerSnapHelper, so a fling moves at most one item until setSlideOnFling changes
     * it.
     */
    private SnapHelper snapHelper = new PagerSnapHelper();
    private ScaleTransformer itemTransformer;
    /**
     * Kept here so that a layout manager set later gets the same value.
     */
    private int itemTransitionMillis = 150;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every callback of this listener is empty, so reporting happens only through the scroll
        // listener added below.
        setLayoutManager(new DiscreteScrollLayoutManager(context, new DiscreteScrollLayoutManager.ScrollListener() {
            public void onScrollStart() {
            }

            public void onScrollEnd() {
            }

            public void onLayoutStart() {
            }

            public void onDataChanged() {
            }

            public void onBoundaryChange(boolean isInPercent) {
            }

            public void onScrollProgress(float current) {
            }
        }, DSVOrientation.HORIZONTAL));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reports the item a drag leaves, but only after a current item exists; flings and
                // settling started without a drag do not fire this.
                if (newState == SCROLL_STATE_DRAGGING && currentPosition != NO_POSITION) {
                    for (OnScrollListener listener : scrollListeners) {
                        listener.onItemClicked(findViewHolderForAdapterPosition(currentPosition), currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    // The current item is updated first, so onItemBound gets the position the
                    // scroll ended on.
                    updateCurrentItem();
                    for (OnScrollListener listener : scrollListeners) {
                        listener.onItemBound(findViewHolderForAdapterPosition(currentPosition), currentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Rescaling runs before the early return, so items scale even with no scroll
                // listeners.
                applyTransformation();
                View centre = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
                if (centre == null || scrollListeners.isEmpty()) {
                    return;
                }
                int newPosition = getChildAdapterPosition(centre);
                // Item width 800 in a 1080 px view whose child spans 100 to 900 gives (500 - 540)
                // / 800 = -0.05.
                float progress = offsetInPages(centre);
                for (OnScrollListener listener : scrollListeners) {
                    // currentPosition still holds the last snapped item, so newPosition differs
                    // from it once another item's centre passes closest to the middle.
                    listener.onScroll(progress, currentPosition, newPosition,
                            findViewHolderForAdapterPosition(currentPosition), getChildViewHolder(centre));
                }
            }
        });
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Copies the stored transition time into any DiscreteScrollLayoutManager set later.
        if (layout instanceof DiscreteScrollLayoutManager) {
            ((DiscreteScrollLayoutManager) layout).setItemTransitionMillis(itemTransitionMillis);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout can move children without a scroll, so scales are reapplied here.
        applyTransformation();
        // The current item is looked up here only until one is found; after that, changes come
        // from the idle scroll state.
        if (currentPosition == NO_POSITION) {
            updateCurrentItem();
        }
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionMillis = millis;
        if (getLayoutManager() instanceof DiscreteScrollLayoutManager) {
            ((DiscreteScrollLayoutManager) getLayoutManager()).setItemTransitionMillis(millis);
        }
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
        // Applied at once to the children already laid out.
        applyTransformation();
    }

    /**
     * With slide on fling a fling may pass several items; without it moves one item at most.
     */
    public void setSlideOnFling(boolean slideOnFling) {
        // The old helper is detached first: a RecyclerView holds one fling listener, and attaching
        // while one is set throws IllegalStateException.
        snapHelper.attachToRecyclerView(null);
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    private void updateCurrentItem() {
        View centre = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        if (centre == null) {
            return;
        }
        int position = getChildAdapterPosition(centre);
        // A child without an adapter position is ignored, and an unchanged position does not
        // notify again.
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener listener : itemChangedListeners) {
                listener.onCurrentItemChanged(getChildViewHolder(centre), position);
            }
        }
    }

    private float offsetInPages(View child) {
        // A layout manager that is not a LinearLayoutManager is treated as horizontal.
        boolean horizontal = !(getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
        float centre = horizontal ? getWidth() / 2f : getHeight() / 2f;
        float size = horizontal ? child.getWidth() : child.getHeight();
        // A zero-size child counts as centred, so the transformer gives it full size.
        return size == 0 ? 0 : (childCentre - centre) / size;
    }

    private void applyTransformation() {
        if (itemTransformer == null) {
            return;
        }
        // Only attached children are scaled; a recycled view gets its scale on the next pass that
        // sees it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, offsetInPages(child));
        }
    }
}
