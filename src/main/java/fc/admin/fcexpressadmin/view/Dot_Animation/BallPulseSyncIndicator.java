/*
 * Draws three grey dots in a row, darkening from left to right, and bounces each one up and back
 * down by a dot's diameter. Each of the three looping animators writes its dot's vertical centre
 * into offsets and triggers a redraw, and drawIndicator uses those values as each dot's y
 * position. The animators start 70 ms apart, which makes the bounce travel across the row.
 */
package fc.admin.fcexpressadmin.view.Dot_Animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

public class BallPulseSyncIndicator extends Indicator {
    /**
     * Holds each dot's absolute y centre, not a displacement. Until the first update every value
     * is 0, so the dots are centred on the top edge.
     */
    float[] offsets = new float[3];


    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        final float circleSpacing = 6;
        float radius = (getIndicatorWidth() - circleSpacing * 2) / 6;

        // Example: width 60 gives radius (60 - 12) / 6 = 8 and pitch 22, so the centres land at x
        // = 8, 30 and 52, with the middle dot on the centre line.
        float x = getIndicatorWidth() / 2 - (radius * 2 + circleSpacing);

        for (int i = 0; i < 3; i++) {
            canvas.save();

            float translateX = x + radius * 2 * i + circleSpacing * i;
            switch (i) {
                case 0:
                    paint.setColor(Color.parseColor("#c7c7c7"));
                    paint.setStyle(Paint.Style.FILL);
                    break;
                case 1:
                    paint.setColor(Color.parseColor("#9d9d9d"));
                    paint.setStyle(Paint.Style.FILL);
                    break;
                case 2:
                    paint.setColor(Color.parseColor("#747474"));
                    paint.setStyle(Paint.Style.FILL);
                    break;

            }

            float translateY = offsets[i];

            canvas.translate(translateX, translateY);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        float circleSpacing = 4;
        // Computed from the bounds at the moment the base class first calls this method, so the
        // bounce range does not follow later size changes.
        float radius = (getIndicatorWidth() - circleSpacing * 2) / 6;
        int[] delays = new int[]{70, 140, 210};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Runs from the vertical middle up by 2 * radius and back down. For example, width 60
            // and height 60 give radius (60 - 8) / 6 ≈ 8.67, so the centre goes from 30 to about
            // 12.7 and back to 30.
            ValueAnimator translateAnim = ValueAnimator.ofFloat(getIndicatorHeight() / 2, getIndicatorHeight() / 2 - radius * 2, getIndicatorHeight() / 2);
            translateAnim.setDuration(600);

            translateAnim.setRepeatCount(-1);

            translateAnim.setStartDelay(delays[i]);
            setUpdateListener(translateAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offsets[index] = (Float) animation.getAnimatedValue();
                    invalidateIndicator();
                }
            });

            animators.add(translateAnim);
        }
        return animators;
    }
}
