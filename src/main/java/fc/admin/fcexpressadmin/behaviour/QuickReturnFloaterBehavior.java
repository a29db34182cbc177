package fc.admin.fcexpressadmin.behaviour;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A bar at the bottom of a CoordinatorLayout that slides away while the content scrolls down and
 * comes back as soon as it scrolls up.
 */
public class QuickReturnFloaterBehavior extends CoordinatorLayout.Behavior<View> {

    public QuickReturnFloaterBehavior(Context context) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
        float hidden = Math.max(0, Math.min(child.getHeight(), child.getTranslationY() + dy));
        child.setTranslationY(hidden);
    }
}
