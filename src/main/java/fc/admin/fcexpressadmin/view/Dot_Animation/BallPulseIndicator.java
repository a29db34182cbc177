/*
 * Draws four filled dots in a row across the middle of the bounds, going from faint to solid, and
 * pulses each one by scaling it down to 0.3 and back. createAnimators builds one looping animator
 * per dot. Each animator's listener writes that dot's factor into scales and asks for a redraw,
 * and drawIndicator reads scales on every frame. The animators start at staggered times, so the
 * shrink ripples from left to right.
 */
package fc.admin.fcexpressadmin.view.Dot_Animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

public class BallPulseIndicator extends Indicator {
    /**
     * One scale factor per dot, indexed like the draw loop. Starting at 1 draws full-size dots
     * until the first animation update arrives.
     */
    private float[] scales = new float[]{1f, 1f, 1f, 1f};


    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        float circleSpacing = 8f;
        // Example: for 100x100 bounds, radius = (100 - 16) / 6 = 14 and the pitch is 28 + 8 = 36,
        // so the centres fall at x = -4, 32, 68 and 104.
        float radius = (Math.min(getIndicatorWidth(), getIndicatorHeight()) - circleSpacing * 2) / 6;
        // The first centre sits one and a half pitches (2r + spacing) left of the middle. Each later
        // dot steps right by the same pitch.
        float x = getIndicatorWidth() / 2 - (radius * 2 + circleSpacing) * 1.5f;
        float y = getIndicatorHeight() / 2;
        for (int i = 0; i < 4; i++) {
            canvas.save();

            float translateX = x + radius * 2 * i + circleSpacing * i;
            switch (i) {
                case 0:
                    // Every dot uses the same RGB with a rising alpha prefix, so the dots go from
                    // faint to solid. The six-digit colour in the last case is fully opaque.
                    paint.setColor(Color.parseColor("#30ff7043"));
                    paint.setStyle(Paint.Style.FILL);
                    break;
                case 1:
                    paint.setColor(Color.parseColor("#60ff7043"));
                    paint.setStyle(Paint.Style.FILL);
                    break;
                case 2:
                    paint.setColor(Color.parseColor("#90ff7043"));
                    paint.setStyle(Paint.Style.FILL);
                    break;
                case 3:
                    paint.setColor(Color.parseColor("#ff7043"));
                    paint.setStyle(Paint.Style.FILL);
                    break;
            }


            // Translating to the centre before scaling makes the dot shrink about its own centre.
            // save and restore keep one dot's transform from carrying into the next.
            canvas.translate(translateX, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Start delays apply only before the first cycle. Because all four share a 900 ms
        // duration, the dots then stay out of phase by these gaps for as long as they repeat.
        int[] delays = new int[]{120, 240, 360, 420};
        for (int i = 0; i < 4; i++) {
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);

            scaleAnim.setDuration(900);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            // The listener is registered with the base class rather than added to the animator
            // directly, so it is attached only when the indicator starts.
            setUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (Float) animation.getAnimatedValue();
                    invalidateIndicator();
                }
            });

            animators.add(scaleAnim);
        }
        return animators;
    }
}
