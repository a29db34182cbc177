/*
 * A LinearLayoutManager with the orientation and reverse layout chosen by the caller;
 * smoothScrollToPosition uses a custom LinearSmoothScroller that runs at 90 ms per inch instead of
 * the library's 25.
 */
package eltalia.parenting.app.vaccination;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyCustomLayoutManagerHorizontal extends LinearLayoutManager {

    private Context context;

    public MyCustomLayoutManagerHorizontal(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 480 dpi this gives 90 / 480 = 0.1875 ms per pixel, so a 1000 px scroll lasts
                // about 188 ms.
                return 90f / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return MyCustomLayoutManagerHorizontal.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        // The target must be set before startSmoothScroll, which runs the scroller against this
        // layout manager.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
