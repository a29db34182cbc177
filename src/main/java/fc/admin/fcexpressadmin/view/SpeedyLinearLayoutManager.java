/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller moving at a fixed
 * pace per inch. The scroller asks the manager for the direction to the target, takes the target
 * position, and is started through startSmoothScroll.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition
            (RecyclerView recyclerView, RecyclerView.State
                    state, final int position) {
        RecyclerView.SmoothScroller
                smoothScroller
                = new LinearSmoothScroller
                (recyclerView.getContext()) {
            //This controls the direction in which
            // smoothScroll looks for your view
            @Override
            public PointF
            computeScrollVectorForPosition
            (int targetPosition) {
                return
                        SpeedyLinearLayoutManager.this
                                .computeScrollVectorForPosition
                                        (targetPosition);
            }

            //This returns the milliseconds it takes to
            // scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel
            (DisplayMetrics displayMetrics) {
                // Dividing 150 by the screen dpi gives 150 ms per inch on any screen, against the
                // library default of 25; at 480 dpi, for example, it is about 0.31 ms per pixel,
                // so 1000 pixels take about 312 ms.
                float f = 150F/displayMetrics.densityDpi;
                return f;
            }
        };
        smoothScroller.setTargetPosition
                (position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * This constructor matches the signature RecyclerView uses when the manager is named in layout
     * XML.
     */
    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
