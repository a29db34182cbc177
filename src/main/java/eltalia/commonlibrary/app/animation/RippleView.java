/*
 * The touch point is recorded on each ACTION_DOWN, whether the event reaches the layout through
 * interception or its own onTouchEvent. A click starts a 200 ms animation of the radius, each
 * frame invalidates the view, and dispatchDraw paints the circle after the children so it sits
 * above them.
 */
package eltalia.commonlibrary.app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that answers a tap with a circle growing from the touch point over its content; when
 * the circle has filled the view the RippleCompleteListener is told.
 */
public class RippleView extends RelativeLayout {

    public interface RippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RippleCompleteListener listener;
    private float x, y, radius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Alpha 60 of 255 on black gives a faint dark circle.
        paint.setColor(Color.argb(60, 0, 0, 0));
    }

    public void setOnRippleCompleteListener(RippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
        // Returning false never steals events from children; the method only records the point.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child takes come here, so they also set the circle's centre.
        onInterceptTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The end radius is the view's diagonal, so a 300 by 400 view grows to 500, enough to
        // cover the view from any touch point.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            radius = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Zero stops dispatchDraw from painting the circle before the listener runs.
                radius = 0;
                invalidate();
                if (listener != null) {
                    listener.onComplete(RippleView.this);
                }
            }
        });
        animator.start();
        // The animation is started before the click listeners run, and their result is returned
        // unchanged.
        return super.performClick();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
