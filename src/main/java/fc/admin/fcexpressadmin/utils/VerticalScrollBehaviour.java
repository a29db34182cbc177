/*
 * Hides the child view while nested scrolling moves the content and shows it again when the scroll
 * stops, unless a fling was reported. The flinging flag is set by onNestedFling and cleared by
 * each onNestedScroll. So it only keeps the child hidden when no scroll step comes after the
 * fling.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class VerticalScrollBehaviour extends AppBarLayout.ScrollingViewBehavior {

    private boolean flinging = false;

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Accepting every nested scroll, whatever its axis, means any nested scroll the layout
        // reports also hides the child.
        return true;
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Flagged so onStopNestedScroll leaves the child hidden.
        flinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Clearing here means a fling followed by further scroll steps still shows the child on
        // stop.
        flinging = false;
        child.setVisibility(View.GONE);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        if ( ! flinging ) child.setVisibility(View.VISIBLE);
    }

    public VerticalScrollBehaviour() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in layout XML.
     */
    public VerticalScrollBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
