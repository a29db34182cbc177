/*
 * A linear layout manager whose scrolls to a position animate until the target item's centre lines
 * up with the list's centre. scrollToPosition is overridden to start the same smooth scroll that
 * smoothScrollToPosition uses, so even a direct jump animates.
 */
package eltalia.parenting.app.dietPlan.dietPlan;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyCustomLayoutManagerHorizontal extends LinearLayoutManager {
    private final float fixedSize = 90F;
    private Context context;


    public MyCustomLayoutManagerHorizontal(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

        this.context = context;
    }

    @Override
    public void scrollToPosition(int position) {

        // The scroller uses the context given to the constructor, not the RecyclerView's.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // snapPreference is ignored. The offset is the container centre minus the child
                // centre: a view at 100–200 in a 0–400 box gives 200 − 150 = 50. The result is 0
                // once the view is centred.
                int childCenter = viewStart + (viewEnd - viewStart) / 2;
                int containerCenter = boxStart + (boxEnd - boxStart) / 2;
                return containerCenter - childCenter;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Same centring scroller as scrollToPosition; the recyclerView and state arguments are not
        // used.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                int childCenter = viewStart + (viewEnd - viewStart) / 2;
                int containerCenter = boxStart + (boxEnd - boxStart) / 2;
                return containerCenter - childCenter;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
