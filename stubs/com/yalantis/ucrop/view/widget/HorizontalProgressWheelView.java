// Stand-in for uCrop's HorizontalProgressWheelView: a row of ticks that scrolls under the finger and
// reports the drag distance to its listener, with a middle line in the set colour.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollingListener scrollingListener;
    private float lastX, totalDistance;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        middlePaint.setColor(Color.WHITE);
        middlePaint.setStrokeWidth(4 * density);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    public void setMiddleLineColor(int color) {
        middlePaint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Here onScrollStart fires on touch-down even when the finger never moves, whereas
                // uCrop's wheel calls it on the first move that shifts x.
                if (scrollingListener != null) scrollingListener.onScrollStart();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = event.getX() - lastX;
                if (delta != 0) {
                    lastX = event.getX();
                    totalDistance -= delta;
                    invalidate();
                    if (scrollingListener != null) scrollingListener.onScroll(-delta, totalDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) scrollingListener.onScrollEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = 10 * getResources().getDisplayMetrics().density;
        float offset = ((-totalDistance % spacing) + spacing) % spacing;
        float top = getHeight() / 4f, bottom = getHeight() * 3 / 4f;
        // Every tick here is drawn in the same full grey, whereas uCrop's wheel fades its ticks
        // toward both ends.
        for (float x = offset; x < getWidth(); x += spacing) {
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), middlePaint);
    }
}
