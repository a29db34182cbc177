/*
 * Expands a group at once and then animates its row from its current measured height to its full
 * height. expandGroupWithAnimation expands the group and posts animateGroupExpand, so the
 * measuring runs after the expansion has been laid out. A ValueAnimator writes each frame's height
 * into the row's layout params. ExpandAnimationEndListener then restores WRAP_CONTENT.
 * expandGroup(pos, true) is routed through the same path. The nested adapter forwards the platform
 * child callbacks to abstract "real" methods.
 */
package eltalia.commonlibrary.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    /**
     * Writes the animator's current int into the shared params and reapplies them, so each frame
     * triggers a layout at the new height.
     */
    private static void applyAnimatedHeight(ViewGroup.LayoutParams viewParams, View view, ValueAnimator animation) {
        viewParams.height = (int) animation.getAnimatedValue();
        view.setLayoutParams(viewParams);
    }

    private void animateGroupExpand(int groupPosition) {

        long packedPosition = ExpandableListView.getPackedPositionForGroup(groupPosition);
        // Subtracting the first visible position turns the flat list position into an index among
        // the attached children.
        int flatPosition = getFlatListPosition(packedPosition) - getFirstVisiblePosition();

        View groupView = getChildAt(flatPosition);

        // A group row that is not attached, for example one scrolled off screen, has no view, so
        // it expands without animation.
        if (groupView == null) {
            return;
        }

        ViewGroup.LayoutParams viewParams = groupView.getLayoutParams();
        final int oldHeight = groupView.getMeasuredHeight();

        // Measuring at the list's exact width with an unspecified height gives the row's full
        // natural height, compared below with the last measured height.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        groupView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        final int newHeight = groupView.getMeasuredHeight();

        // With no growth there is nothing to animate; for example, old 120 and new 120 returns
        // here.
        if (oldHeight >= newHeight) {
            return;
        }

        // Pins the row to its old height before the animator starts, so the first frame does not
        // jump to the full size.
        viewParams.height = oldHeight;
        groupView.setLayoutParams(viewParams);

        // For example, 120 to 300 px over 400 ms, fast at first and slowing towards the end.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(oldHeight, newHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(animation -> applyAnimatedHeight(viewParams, groupView, animation));
        valueAnimator.addListener(new ExpandAnimationEndListener(this, viewParams, groupView));
        valueAnimator.start();
    }

    public void expandGroupWithAnimation(int groupPosition) {
        expandGroup(groupPosition);
        // Posting delays the measuring until after the expansion's layout pass has placed the row.
        post(() -> animateGroupExpand(groupPosition));
    }

    @Override
    public boolean expandGroup(int groupPosition, boolean animate) {
        // Without animation the platform handles the call; the animated branch returns true
        // whatever happens.
        if (!animate) {
            return super.expandGroup(groupPosition, false);
        } else {
            expandGroupWithAnimation(groupPosition);
            return true;
        }
    }

    /**
     * Adapter for this list: subclasses give their child rows through getRealChildView and
     * getRealChildrenCount, which the list reads through the plain adapter methods.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
