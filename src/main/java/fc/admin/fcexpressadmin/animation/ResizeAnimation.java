/*
 * Animates a view's layout width down from startWidth by delta. On each frame the width is
 * startWidth minus delta times the interpolated time. With start 300 and delta 100, it is 250
 * halfway and 200 at the end; a negative delta widens the view instead.
 */
package fc.admin.fcexpressadmin.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {

    View view;
    int delta;
    int startWidth;

    public ResizeAnimation(View view, int delta, int startWidth) {
        this.view = view;
        this.delta = delta;
        this.startWidth = startWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp =view.getLayoutParams();
        int newWidth = (int)(startWidth-(delta*interpolatedTime));
        lp.width = newWidth ;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
