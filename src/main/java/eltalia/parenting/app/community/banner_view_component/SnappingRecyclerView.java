/*
 * RecyclerView that settles on an item: when a fling is slower than flingThreshold, or when
 * scrolling goes idle, it finds the visible item whose anchor point is nearest the list's matching
 * point and smooth-scrolls to it. It builds its own LinearLayoutManagerWithSmoothScroller from XML
 * attributes and keeps that scroller's snap mode equal to anchor, so the item chosen and where it
 * is placed follow the same rule: 0 centre, 1 start, 2 end. In this class orientation 0 means a
 * vertical list and any other value a horizontal one.
 */
package eltalia.parenting.app.community.banner_view_component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.StyleableIds;

import java.lang.ref.WeakReference;

public class SnappingRecyclerView extends RecyclerView {

    private int anchor;
    private float scrollSpeed;
    private int flingThreshold;
    private int orientation;
    private LinearLayoutManagerWithSmoothScroller snapScroller;
    /**
     * The listener is held weakly, so this view does not keep it alive; getListener returns null
     * once it is collected or if it was never set.
     */
    private WeakReference listenerRef;

    /**
     * Checks every visible item and picks the smallest absolute distance between anchors; on a tie
     * the earlier item is kept. It needs a LinearLayoutManager; with no visible item it returns
     * NO_POSITION.
     */
    private int findSnapPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

        int anchor = this.getAnchorOffset(orientation, this.anchor);

        int lastIndex = layoutManager.findLastVisibleItemPosition();
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        if (firstIndex == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        int index = firstIndex;

        // Centre example on a 1000 px wide list: the anchor is 500, and items centred at 300 and
        // 650 give diffs of 200 and -150, so the second item is chosen.
        int anchorDiff = anchor - getViewAnchor(layoutManager.findViewByPosition(firstIndex), orientation, this.anchor);

        for (int i = firstIndex + 1; i <= lastIndex; i++) {

            int diff = anchor - getViewAnchor(layoutManager.findViewByPosition(i), orientation, this.anchor);

            if (Math.abs(diff) < Math.abs(anchorDiff)) {

                anchorDiff = diff;
                index = i;
            }

        }

        return index;

    }

    /**
     * Position of the anchor line measured from this view's own top or left, which matches child
     * getTop and getLeft since those are relative to the parent: anchor 1 gives 0, anchor 2 the
     * full height or width, and other values half of it.
     */
    private int getAnchorOffset(int orientation, int anchor) {
        switch (anchor) {
            case 1:
                return 0;
            case 2:
                return (orientation == 0) ? getHeight() : getWidth();
            case 0:
            default:
                return ((orientation == 0) ? getHeight() : getWidth()) / 2;
        }
    }

    /**
     * Anchor point on the child: its top or left edge for 1, bottom or right edge for 2, and its
     * middle otherwise.
     */
    private int getViewAnchor(View view, int orientation, int anchor) {
        switch (anchor) {
            case 1:
                return (orientation == 0) ? view.getTop() : view.getLeft();
            case 2:
                return (orientation == 0) ? view.getBottom() : view.getRight();
            case 0:
            default:
                return (orientation == 0) ? (view.getTop() + view.getHeight() / 2) : (view.getLeft() + view.getWidth() / 2);
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {

        TypedArray attrArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.SnappingRecyclerView, 0, 0);

        try {
            // Defaults are a horizontal list, the start anchor, a speed of -1 that the scroller
            // turns into 100 ms per inch, and a fling threshold of 1000 pixels per second.
            orientation = attrArray.getInt(StyleableIds.SnappingRecyclerView_orientation, 1);
            anchor = attrArray.getInt(StyleableIds.SnappingRecyclerView_anchor, 1);
            scrollSpeed = attrArray.getFloat(StyleableIds.SnappingRecyclerView_scrollSpeed, -1.0F);
            flingThreshold = attrArray.getInt(StyleableIds.SnappingRecyclerView_flingThreshold, 1000);
        } finally {
            attrArray.recycle();
        }

        // orientation 0 here means a vertical list
        snapScroller = new LinearLayoutManagerWithSmoothScroller(getContext());
        snapScroller.setOrientation((orientation == 0) ? VERTICAL : HORIZONTAL);
        snapScroller.setSnapMode(anchor);
        snapScroller.setScrollSpeed(scrollSpeed);

        // Set here so the cast to LinearLayoutManager in findSnapPosition holds.
        setLayoutManager(snapScroller);

    }

    public SnappingRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(context, attributeSet);
    }

    public SnappingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public SnappingRecyclerView(Context context) {
        super(context);
        readAttributes(context, null);
    }


    @Override
    public boolean fling(int velocityX, int velocityY) {
        // HORIZONTAL has the value 0, which in this class means a vertical list, so a vertical
        // list tests the vertical velocity.
        int flingVelocity = orientation == HORIZONTAL ? velocityY : velocityX;
        // Slow flings are consumed: returning true stops RecyclerView's own fling so only the snap
        // scroll runs. Faster ones fling normally and snap once scrolling goes idle.
        if (Math.abs(flingVelocity) < flingThreshold) {
            int snapPosition = findSnapPosition();
            if (snapPosition != RecyclerView.NO_POSITION) {
                smoothScrollToPosition(snapPosition);
            }

            getListener();

            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    public int getAnchor() {
        return this.anchor;
    }

    public OnSnapListener getListener() {
        return (OnSnapListener) ((listenerRef != null) ? listenerRef.get() : null);
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 0 is SCROLL_STATE_IDLE; the snap scroll starts here after a drag or fling ends.
        if (state == 0) {
            int snapPosition = findSnapPosition();
            if (snapPosition != RecyclerView.NO_POSITION) {
                smoothScrollToPosition(snapPosition);
            }

            getListener();
        }

    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        getListener();
    }

    @Override
    public void scrollToPosition(final int position) {
        // Jumps first, then after layout runs the smooth scroll so the item is aligned by the snap
        // mode instead of being left where the jump put it.
        super.scrollToPosition(position);

        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollToPosition(position);
            }
        });

    }

    /**
     * Changing the anchor also changes the scroller's snap mode and requests a new layout.
     */
    public void setAnchor(int anchor) {
        if (this.anchor != anchor) {
            this.anchor = anchor;
            snapScroller.setSnapMode(anchor);
            requestLayout();
        }
    }

    public void setListener(OnSnapListener listener) {
        listenerRef = new WeakReference(listener);
    }

    /**
     * 0 sets the layout manager to VERTICAL, and any other value to HORIZONTAL.
     */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            snapScroller.setOrientation((orientation == 0) ? VERTICAL : HORIZONTAL);
            requestLayout();
        }
    }

    public interface OnSnapListener {
    }

}
