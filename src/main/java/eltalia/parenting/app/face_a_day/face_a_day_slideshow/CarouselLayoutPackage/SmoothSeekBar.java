/*
 * A seek bar that animates every programmatic progress change from the current value to the target
 * over the platform's long animation time. It installs itself as the real change listener and
 * keeps the caller's listener separately. It forwards progress changes only when the user made
 * them or when the animation reaches its target, so intermediate frames stay silent.
 */
package eltalia.parenting.app.face_a_day.face_a_day_slideshow.CarouselLayoutPackage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SmoothSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    /**
     * False while an animation frame is between its start and target value; this suppresses
     * forwarding of those frames.
     */
    private boolean forwardProgress = true;
    private android.animation.ValueAnimator animator;
    private SeekBar.OnSeekBarChangeListener listener;


    public SmoothSeekBar(Context context) {
        super(context);
        init(context);
    }

    public SmoothSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: animating 10 to 50 forwards nothing for frames 10 through 49 and forwards once
        // at 50; user drags always pass through.
        if (fromUser || forwardProgress) {
            if (listener != null) {
                listener.onProgressChanged(seekBar, progress, fromUser);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }

    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
        // Registering this instance with the base class routes all callbacks through the filter
        // above.
        super.setOnSeekBarChangeListener(this);
    }

    @Override
    public void setProgress(final int progress) {
        int curProgress = getProgress();
        // A running animation is stopped and discarded so two animators never drive the bar at
        // once, and forwarding is re-enabled.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
            forwardProgress = true;
        }
        // The new animation starts from the current progress, which may be a mid-animation value.
        animator = ValueAnimator.ofInt(curProgress, progress);
        animator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                if (val == progress) {
                    forwardProgress = true;
                } else {
                    forwardProgress = false;
                }
                // Calling the superclass avoids re-entering this override, which would start a new
                // animation for every frame.
                SmoothSeekBar.super.setProgress(val);
            }
        });
        animator.start();
    }
}
