/*
 * Base drawable for animated dot indicators: a subclass supplies how to draw one frame and the
 * list of animators that drive it. The animators are built once, on the first start(). Any
 * listener a subclass registers through setUpdateListener is kept in a map keyed by its animator
 * and attached just before that animator starts. stop() ends the running animators and drops their
 * listeners, while the map keeps them so a later start() can attach them again. Sizes come from
 * bounds copied in onBoundsChange and read as zero until the drawable first gets bounds.
 */
package fc.admin.fcexpressadmin.view.Dot_Animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class Indicator extends Drawable implements Animatable {

    private static final Rect ZERO_BOUNDS_RECT = new Rect();

    /**
     * Keyed by animator. Entries are only ever added, which lets the same listeners be attached
     * again after each stop().
     */
    private HashMap updateListeners = new HashMap();

    private ArrayList<ValueAnimator> animators;
    /**
     * Set even when createAnimators returns null, so a null result is not retried and start() then
     * returns without doing anything.
     */
    private boolean animatorsCreated;

    private int alpha = 255;

    protected Rect bounds = ZERO_BOUNDS_RECT;

    private Paint paint = new Paint();


    public Indicator() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    private void ensureAnimators() {
        if (!animatorsCreated) {
            animators = createAnimators();
            animatorsCreated = true;
        }
    }

    /**
     * Returns the state of the first animator only. An empty list gives false.
     */
    private boolean isAnimatorStarted() {
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);

            ValueAnimator.AnimatorUpdateListener updateListener = (ValueAnimator.AnimatorUpdateListener) updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
    }

    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    // Listeners come off before end() because ending jumps the animator to its
                    // final value, and the subclass's state would otherwise receive that value.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    @Override
    public void draw(Canvas canvas) {
        drawIndicator(canvas, paint);
    }

    public int getIndicatorHeight() {
        return bounds.height();
    }

    public int getIndicatorWidth() {
        return bounds.width();
    }

    public void invalidateIndicator() {
        invalidateSelf();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }


    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            // Like isAnimatorStarted, this looks at the first animator only. A null or empty list
            // gives false.
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    public void setIndicatorBounds(int left, int top, int right, int bottom) {
        // Copies the values into a new Rect, so the field never aliases the Drawable's own bounds
        // object or the shared empty default.
        this.bounds = new Rect(left, top, right, bottom);
    }

    public void applyBounds(Rect bounds) {
        setIndicatorBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        applyBounds(bounds);
    }

    @Override
    public void start() {
        ensureAnimators();
        if (animators == null) {
            return;
        }
        // Returns early when already started, because starting again would attach each listener to
        // its animator a second time.
        if (isAnimatorStarted()) {
            return;
        }
        startAnimators();
        // Requests a frame right away, since start delays can hold back the first animator update.
        invalidateSelf();
    }

    @Override
    public void stop() {
        stopAnimators();
    }



}
