// Stand-in for fr.castorflex CircularProgressBar: an indeterminate progress view that draws a turning, breathing arc
// in the library's default colour, stroke width and speeds (the app's cpb_default_* resources).
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.resources2.ColorResources;
import app.resources2.DimenIds;
import app.resources2.StringIds;

public class CircularProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float sweepSpeed;
    private final float rotationSpeed;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(context.getColor(ColorResources.cpb_default_color));
        paint.setStrokeWidth(getResources().getDimension(DimenIds.cpb_default_stroke_width));
        sweepSpeed = Float.parseFloat(getResources().getString(StringIds.cpb_default_sweep_speed));
        rotationSpeed = Float.parseFloat(getResources().getString(StringIds.cpb_default_rotation_speed));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        long now = SystemClock.uptimeMillis();
        // One turn a second at speed 1; the arc grows from 20 to 300 degrees and back every 1.2 s at speed 1.
        float start = (now * 0.36f * rotationSpeed) % 360f;
        float sweep = 20f + 280f * (float) Math.abs(Math.sin(now * Math.PI / 1200.0 * sweepSpeed));
        canvas.drawArc(arcBounds, start, sweep, false, paint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
