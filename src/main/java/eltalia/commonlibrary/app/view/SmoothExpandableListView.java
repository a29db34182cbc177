/*
 * ExpandableListView that animates the height of a group's visible row over 300 ms before letting
 * the base class collapse or expand the group. Each override maps the group to its flat list
 * position and subtracts the first visible position to find the row among the current children.
 * When the row is off screen, the base class acts at once without animation. The base call runs in
 * onAnimationEnd, so the group changes state only after the animation finishes.
 */
package eltalia.commonlibrary.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;

public class SmoothExpandableListView extends ExpandableListView {

    Context context;

    public SmoothExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean collapseGroup(final int groupPos) {

        // Example: a group at flat position 12 with first visible position 10 is child 2;
        // getChildAt returns null when the index falls outside the visible children.
        View groupView = getChildAt(getFlatListPosition(getPackedPositionForGroup(groupPos)) - getFirstVisiblePosition());
        if (groupView != null) {
            animateCollapse(groupView, groupPos);
        } else {
            super.collapseGroup(groupPos);
        }
        // Returns false in both branches, whatever the group's state was.
        return false;

    }

    private void animateCollapse(final View view, final int groupPos) {
        // Animates from the row's current height down to 0 by writing each value into its layout
        // params.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener((ValueAnimator animation) -> SmoothExpandableListView.setCollapseHeight(view, animation));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls the base implementation directly, since calling collapseGroup here would
                // start the animation again.
                SmoothExpandableListView.super.collapseGroup(groupPos);
            }
        });

        animator.start();
    }

    private static void setCollapseHeight(final View v, ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = val;
        v.setLayoutParams(lp);
    }

    @Override
    public boolean expandGroup(final int groupPos) {
        final View group = getChildAt(getFlatListPosition(getPackedPositionForGroup(groupPos)) - getFirstVisiblePosition());
        if (group != null) {
            animateExpand(group, groupPos);
            // Returns true as soon as the animation starts, before the base class has expanded the
            // group.
            return true;
        } else {
            return super.expandGroup(groupPos);
        }
    }

    private void animateExpand(final View view, final int groupPos) {

        ValueAnimator animator = ValueAnimator.ofInt(0, measureViewHeight(view));
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener((ValueAnimator animation) -> SmoothExpandableListView.setExpandHeight(view, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SmoothExpandableListView.super.expandGroup(groupPos);
            }
        });
        animator.start();
    }

    private static void setExpandHeight(final View v, ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        final ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = val;
        v.setLayoutParams(lp);
    }

    /**
     * Measures at the list's exact width with unbounded height to get the row's full natural
     * height rather than its current one.
     */
    private int measureViewHeight(View view) {
        view.measure(
                MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        return view.getMeasuredHeight();
    }

}
