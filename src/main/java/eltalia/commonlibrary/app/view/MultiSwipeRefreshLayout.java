/*
 * SwipeRefreshLayout that decides whether a pull may start a refresh by checking whichever of two
 * stacked children is showing. getContainer finds and caches the first ViewGroup child, which must
 * hold an empty view at index 0 and a content view at index 1.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout{
    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

    // Child swipe to refresh views
    private ViewGroup container;

    // Get the sub-layer view
    private ViewGroup getContainer() {
        // Once cached, the container is never looked up again, so later changes to the children do
        // not affect the result.
        if (container != null) return container;
        for (int i = 0; i < getChildCount(); i++) {
            final View childAt = getChildAt(i);
            if (childAt instanceof ViewGroup) {
                container = (ViewGroup) getChildAt(i);
                break;
            }
        }
        if (container == null) {
            // Thrown on the first gesture check when no child is a ViewGroup.
            throw new RuntimeException("Container view not found");
        }
        return container;
    }

    @Override
    public boolean canChildScrollUp() {
        final ViewGroup viewGroup = getContainer();
        if (viewGroup == null) {
            return false;
        }
        final int i = viewGroup.getChildCount();
        if (i != 2) {
            throw new RuntimeException("Container must have an empty view and content view");
        }

        final View emptyView = viewGroup.getChildAt(0);
        // When the empty view is visible it is checked instead of the content, so a scrollable
        // empty view can also hold back the refresh.
        final View contentView =
                emptyView.getVisibility() != View.VISIBLE ? viewGroup.getChildAt(1) : emptyView;

        // Direction -1 asks whether the view can scroll up; while it can, returning true leaves
        // the pull to scrolling instead of refreshing.
        return ViewCompat.canScrollVertically(contentView, -1);
    }
}
