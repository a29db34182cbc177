/*
 * Exposes the weight of a view inside a LinearLayout as a getter and setter pair. The constructor
 * rejects any other layout params, and setWeight asks the parent to lay out again because the
 * parent applies the weights.
 */
package fc.admin.fcexpressadmin.animation;

import android.view.View;
import android.widget.LinearLayout;

public class ViewWeightAnimationWrapper {
    private View view;

    public ViewWeightAnimationWrapper(View view) {
        if(!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view should have LinearLayout as parent");
        }
        this.view = view;
    }

    public float getWeight() {
        return ((LinearLayout.LayoutParams)view.getLayoutParams()).weight;
    }

    public void setWeight(float weight) {
        ((LinearLayout.LayoutParams)view.getLayoutParams()).weight = weight;
        view.getParent().requestLayout();
    }
}
