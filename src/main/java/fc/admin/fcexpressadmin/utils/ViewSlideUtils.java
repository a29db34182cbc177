/*
 * Animates a view's layout height over 300 ms by rewriting its LayoutParams on each frame and
 * requesting layout. expand grows the view from 1 pixel to its measured wrap height. collapse
 * shrinks it from its current measured height to 0 and then hides it. Both end on WRAP_CONTENT, so
 * later content changes size the view normally.
 */
package fc.admin.fcexpressadmin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Slides a view open to its full height or shut to nothing (the premium store's brand sections). */
public class ViewSlideUtils {

    public static void expand(final View view) {
        // Measures at the parent's exact width with unlimited height to learn the height the
        // content wants; the parent must already be laid out, or its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = view.getMeasuredHeight();
        // Starts from a 1-pixel height so the view appears closed before it grows.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // For example, a target of 200 at interpolated time 0.5 gives 100; the last frame
                // switches to WRAP_CONTENT.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.max(1, (int) (target * interpolatedTime));
                view.requestLayout();
            }
        };
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void collapse(final View view) {
        final int initial = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // For example, an initial height of 200 at time 0.25 gives 200 - 50 = 150.
                    view.getLayoutParams().height = initial - (int) (initial * interpolatedTime);
                }
                view.requestLayout();
            }
        };
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
