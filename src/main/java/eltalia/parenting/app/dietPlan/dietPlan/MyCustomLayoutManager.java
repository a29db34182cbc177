/*
 * A vertical linear layout manager whose smooth scrolls run at a fixed, slower speed. The
 * anonymous scroller asks this manager for the direction toward the target.
 */
package eltalia.parenting.app.dietPlan.dietPlan;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyCustomLayoutManager extends LinearLayoutManager {
    /**
     * A null context is passed to LinearLayoutManager(Context), which gives the default vertical,
     * non-reversed layout.
     */
    protected MyCustomLayoutManager() {
        super(null);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is milliseconds per pixel: at densityDpi 440, 55/440 = 0.125 ms per pixel.
                // The library default of 25/densityDpi is faster.
                return 55F / displayMetrics.densityDpi;
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
