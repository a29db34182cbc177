/*
 * Supplies the bitmap size that ConfettiParticle uses for bounds and touch tests, and draws the
 * bitmap through a matrix rebuilt on each call.
 */
package particle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A piece of confetti drawn from a bitmap, turned about its centre.
 */
public class Particle extends ConfettiParticle {
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public Particle(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    protected int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawParticle(Canvas canvas, float x, float y, float angle, float scale, int alpha) {
        // The matrix is reused, so it is reset first; then it scales, rotates about the scaled
        // bitmap's centre, and finally moves the top-left corner to x, y.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postRotate(angle, bitmap.getWidth() * scale / 2f, bitmap.getHeight() * scale / 2f);
        matrix.postTranslate(x, y);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
