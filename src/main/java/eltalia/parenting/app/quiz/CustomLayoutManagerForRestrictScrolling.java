/*
 * A DiscreteScrollLayoutManager whose horizontal scrolling the caller can switch off.
 */
package eltalia.parenting.app.quiz;

import android.content.Context;

import eltalia.parenting.app.view.discrete_view.DiscreteScrollLayoutManager;
import eltalia.parenting.app.view.discrete_view.DSVOrientation;

public class CustomLayoutManagerForRestrictScrolling extends DiscreteScrollLayoutManager {

    /**
     * Starts false, so horizontal scrolling is blocked until setScrollEnabled(true) is called.
     * Vertical scrolling is left to the base class.
     */
    private boolean scrollEnabled;

    public CustomLayoutManagerForRestrictScrolling(Context context, DiscreteScrollLayoutManager.ScrollListener transformer,
            DSVOrientation orientation) {
        super(context, transformer, orientation);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }
}
