/*
 * Horizontal LinearLayoutManager whose smoothScrollToPosition reuses one scroller with a settable
 * speed and a snap mode that decides where the target item ends up: mode 1 aligns its start with
 * the list start, mode 2 its end with the list end, and any other value centres it.
 */
package eltalia.parenting.app.community.banner_view_component;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    private int snapMode;
    private SpeedScroller smoothScroller;

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, HORIZONTAL, false);
        smoothScroller = new SpeedScroller(context);
        snapMode = 1;
    }

    public void setScrollSpeed(float speed) {
        smoothScroller.setMillisPerInch(speed);
    }

    public void setSnapMode(int mode) {
        snapMode = mode;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The same scroller instance is retargeted for every call.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    private class SpeedScroller extends LinearSmoothScroller {

        private float speed = -1.0F;

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            float millisPerInch = this.speed;
            // The negated test also catches NaN; the unset speed of -1 falls back to 100 ms per
            // inch, which at 480 dpi is about 0.21 ms per pixel.
            if (!(millisPerInch > 0.0F)) {
                millisPerInch = 100.0F;
            }

            return millisPerInch / (float) displayMetrics.densityDpi;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            int mode = snapMode;
            if (mode != 1) {
                // Centring example: a box from 0 to 1000 and a view from 100 to 300 give 500 - 200
                // = 300, moving the view so its centre lands at 500.
                return mode != 2 ? (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2 : super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, 1);
            } else {
                // -1 is LinearSmoothScroller's SNAP_TO_START, and the 1 passed in mode 2 is its
                // SNAP_TO_END.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, -1);
            }
        }

        public SpeedScroller(Context context) {
            super(context);
        }

        public void setMillisPerInch(float millisPerInch) {
            speed = millisPerInch;
        }
    }
}
