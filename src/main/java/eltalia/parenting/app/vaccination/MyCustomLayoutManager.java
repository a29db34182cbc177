/*
 * A LinearLayoutManager, vertical by default, whose smoothScrollToPosition uses a custom
 * LinearSmoothScroller that moves slower than the library's default speed of 25 ms per inch.
 */
package eltalia.parenting.app.vaccination;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyCustomLayoutManager extends LinearLayoutManager {

    private Context context;
    public MyCustomLayoutManager(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel is 55 divided by the screen density. At 440 dpi that is
                // 0.125 ms per pixel, so a 1000 px scroll takes about 125 ms.
                return 55f / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Direction comes from the layout manager, so the scroller follows its orientation
                // and reverse setting.
                return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
