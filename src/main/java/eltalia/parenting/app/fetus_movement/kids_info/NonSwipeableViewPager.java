/*
 * Both touch hooks below return false, so the pager never claims a gesture. Its own drags cannot
 * scroll it, and taps and scrolls inside a page still reach the page.
 */
package eltalia.parenting.app.fetus_movement.kids_info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager the user cannot swipe: pages change only through setCurrentItem. */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here leaves every gesture with the child pages, so the pager never takes
     * over a drag that starts on a page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
