/*
 * A LinearLayoutManager whose scrollToPosition and smoothScrollToPosition both start a smooth
 * scroll that ends with the target item centred in the RecyclerView. Because
 * RecyclerView.scrollToPosition delegates here, even a plain position jump is animated.
 */
package eltalia.commonlibrary.app.birthdayunit;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManagerHorizontalBirthdayUnit extends LinearLayoutManager {

    private Context context;

    public CustomLayoutManagerHorizontalBirthdayUnit(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }


    @Override
    public void scrollToPosition(int position) {


        // Replaces the base class's instant jump with an animated scroll to the target position.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            // Scrolls so that the target view ends up centred in the box
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                        int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) -
                        (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                        int snapPreference) {
                // The scroll distance is the box centre minus the view centre, and snapPreference
                // is ignored. For example, with a box from 0 to 1000 and a view from 700 to 900,
                // this gives 500 - 800 = -300, which moves the view 300 pixels toward the start so
                // that it is centred.
                return (boxStart + (boxEnd - boxStart) / 2) -
                        (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
