/*
 * Draws a horizontal line through the vertical middle of the shape, split into equal-width
 * segments in the given colors from left to right.
 */
package fc.admin.fcexpressadmin.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class ColorSegmentShape extends Shape {
    private int[] colors;
    private float strokeWidth;

    public ColorSegmentShape(float strokeWidth, int[] colors) {
        this.strokeWidth = strokeWidth;
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float offsetStep = 1f / colors.length;
        paint.setStrokeWidth(strokeWidth);
        int i = 0;
        for (int color : colors) {
            paint.setColor(color);
            // Segment i spans i/n to (i+1)/n of the width; 4 colors at width 200 give 0-50,
            // 50-100, 100-150 and 150-200.
            canvas.drawLine(offsetStep * i * getWidth(), getHeight() / 2f,
                    offsetStep * ++i * getWidth(), getHeight() / 2f, paint);
        }
    }
}
