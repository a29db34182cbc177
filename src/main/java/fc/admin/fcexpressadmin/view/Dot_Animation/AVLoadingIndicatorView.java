/*
 * Draws a BallPulseIndicator in gray inside the view's padded area and runs its animation only
 * between attach and detach. The view registers itself as the indicator's callback, and
 * verifyDrawable accepts the indicator, so the indicator's redraw requests lead to onDraw.
 */
package fc.admin.fcexpressadmin.view.Dot_Animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pulsing dots shown while the chatbot waits: draws a BallPulseIndicator and animates it while the view is
 * attached.
 */
public class AVLoadingIndicatorView extends View {

    private final Indicator indicator = new BallPulseIndicator();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator.setIndicatorColor(Color.GRAY);
        // With verifyDrawable below, this lets the indicator ask this view to invalidate while it
        // animates.
        indicator.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // If the indicator were not matched here, the view would ignore its invalidation requests
        // and the dots would stay still.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds are the view's size less its padding; e.g. a 100x40 view with 8 px padding on
        // each side gives 8,8 to 92,32.
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        indicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation once the view leaves the window; the next attach starts it again.
        indicator.stop();
        super.onDetachedFromWindow();
    }
}
