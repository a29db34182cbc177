/*
 * Draws the bar as two rounded rectangles in one RectF: first a grey track over the whole view,
 * then an accent-coloured fill whose right edge follows the progress. setProgress stores the value
 * and calls invalidate, so onDraw repaints with it.
 */
package eltalia.parenting.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources2.ColorResources;

/**
 * A horizontal bar with round ends that fills from the left as an upload goes from 0 to 100.
 */
public class RoundCornerProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float progress;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values outside 0 to 100 are clamped. */
    public void setProgress(float progress) {
        // For example, 130 becomes 100 and -5 becomes 0, so the fill never spills past the track.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius makes both ends full semicircles.
        float radius = getHeight() / 2f;
        bar.set(0, 0, getWidth(), getHeight());
        paint.setColor(ContextCompat.getColor(getContext(), ColorResources.gray200));
        canvas.drawRoundRect(bar, radius, radius, paint);
        // Left, top and bottom stay as set above; for example, width 300 and progress 40 give
        // right = 120, and progress 0 gives a fill of zero width.
        bar.right = getWidth() * progress / 100f;
        paint.setColor(ContextCompat.getColor(getContext(), ColorResources.colorAccent));
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
