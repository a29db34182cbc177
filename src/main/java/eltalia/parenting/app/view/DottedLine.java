/*
 * Draws a vertical dotted line down the horizontal centre of the view, using a path effect that
 * stamps a filled circle along the line instead of stroking it. The colour comes from a colour
 * resource at first and can be changed with setLineColor.
 */
package eltalia.parenting.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import app.resources2.ColorResources;

public class DottedLine extends View {

    private Paint linePaint;
    int lineColor;

    public DottedLine(Context context) {
        super(context);
        initPaint();
    }

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        Resources res = getResources();
        linePaint = new Paint();
        linePaint.setColor(res.getColor(ColorResources.gray200)
        );
        linePaint.setStyle(Paint.Style.FILL);

        // The radius and the 16 px advance are in pixels: each dot is 10 px across, with centres
        // 16 px apart and 6 px gaps. Phase 0 puts the first dot's centre on the top edge, so half
        // of that dot falls outside the view.
        int radius = 5;
        Path circle = new Path();
        circle.addCircle(0f, 0f, radius, Path.Direction.CW);
        linePaint.setPathEffect(new PathDashPathEffect(circle, 16, 0f, PathDashPathEffect.Style.ROTATE));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division puts the line at x = 5 for a width of 11, just left of the exact centre
        // for odd widths.
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), linePaint);

    }

    public void setLineColor(int color) {
        // lineColor only records the value; the paint's colour is what gets drawn.
        this.lineColor = color;

        linePaint.setColor(color);
        invalidate();
    }
}
