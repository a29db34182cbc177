/*
 * Makes every programmatic scroll of a linear RecyclerView animate and end with the target item
 * centred. Both scrollToPosition and smoothScrollToPosition build a LinearSmoothScroller whose
 * calculateDtToFit returns the distance between the centre of the parent box and the centre of the
 * item view, ignoring the snap preference; the scrollers are created with the context kept from
 * the constructor.
 */
package eltalia.parenting.app.weekbyweekfetus;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyCustomLayoutManagerHorizontal extends LinearLayoutManager {
    private final float maxAngle = 90f;
    private Context context;

    public MyCustomLayoutManagerHorizontal(Context context, int sBRight, boolean b) {
        super(context, sBRight, b);
        this.context = context;
    }

    @Override
    public void scrollToPosition(int position) {
        // Unlike the base class, this does not jump straight to the position; it animates exactly
        // as smoothScrollToPosition does.
        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(context) {
                    @Override
                    public int calculateDtToFit(
                            int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Example: box 0..1000 and view 1200..1400 give 500 - 1300 = -800, which
                        // moves the view's centre from 1300 to 500; integer division rounds odd
                        // widths down.
                        return (boxStart + (boxEnd - boxStart) / 2) -
                                (viewStart + (viewEnd - viewStart) / 2);
                    }
                };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(context) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        return (boxStart + (boxEnd - boxStart) / 2) -
                                (viewStart + (viewEnd - viewStart) / 2);
                    }
                };

        // The recyclerView and state arguments are unused; the scroller is started by this layout
        // manager.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
