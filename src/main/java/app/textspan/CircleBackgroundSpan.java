/*
 * Draws a circle of the given radius and color, in the paint's current style, centred horizontally
 * just below each line the span covers.
 */
package app.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CircleBackgroundSpan implements LineBackgroundSpan {

    private final float radius;
    private final int color;

    public CircleBackgroundSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        final int color = paint.getColor();
        // A color of 0 keeps the paint's own color. The saved color is restored after drawing so
        // later text is not recoloured.
        if (this.color != 0) {
            paint.setColor(this.color);
        }

        // Integer division comes before the float conversion, so left 0 and right 101 give x 50. y
        // is bottom plus radius, so the circle's top touches the line's bottom.
        float circleCenterX = (left + right) / 2;
        float circleCenterY = bottom + radius;

        canvas.drawCircle(circleCenterX, circleCenterY, radius, paint);

        paint.setColor(color);
    }
}
