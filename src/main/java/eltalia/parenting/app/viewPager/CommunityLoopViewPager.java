/*
 * Presents a wrapped pager adapter as an endless loop. setAdapter wraps the caller's adapter in a
 * LoopPagerAdapter, and callers deal only in real positions: toInnerPosition converts them on the
 * way in and toRealPosition converts them on the way out. The private listener registered in init
 * is the only one the base ViewPager sees. When the pager comes to rest on the first or last inner
 * position, that listener jumps without animation to the matching real page, then passes
 * translated events on to the listener the caller set. The constructor that takes attributes also
 * swaps ViewPager's internal scroller by reflection.
 */
package eltalia.parenting.app.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.view.FixedDurationScroller;

import java.lang.reflect.Field;

import pager.LoopPagerAdapter;

public class CommunityLoopViewPager extends ViewPager {

    private Context context;
    private LoopPagerAdapter loopAdapter;
    /**
     * Kept here so that an adapter created later by setAdapter also gets the setting; defaults to
     * true.
     */
    private boolean boundaryCaching = true;

    private FixedDurationScroller scroller = null;

    ViewPager.OnPageChangeListener externalPageListener;

    TouchInterceptListener touchInterceptor;

    private OnPageChangeListener internalPageListener = new OnPageChangeListener() {
        // Offset from the previous onPageScrolled call; the boundary jump needs two zero offsets
        // in a row, meaning the scroll has come to rest.
        private float lastPositionOffset = -1;
        // Last real position sent to the external listener, so a page reached again through the
        // boundary jump is not announced twice.
        private float lastSelectedPosition = -1;

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            if (loopAdapter != null) {
                final int mappedPositon = loopAdapter.toRealPosition(i);
                if (v == 0 && lastPositionOffset == 0 && (i == 0 || i == loopAdapter.getCount() - 1)) {
                    // settled on a boundary copy: jump to the matching real page
                    setCurrentItem(mappedPositon, false);
                }
                i = mappedPositon;
            }
            lastPositionOffset = v;
            if (externalPageListener != null) {
                // On the last real page the offset is not passed on and the listener gets a
                // snapped position: with 5 real pages, index 4 at offset 0.7 reports (0, 0, 0),
                // and at offset 0.3 it reports (4, 0, 0).
                if (i != loopAdapter.getRealCount() - 1) {
                    externalPageListener.onPageScrolled(i, v, i1);
                } else {
                    if (v > 0.5) {
                        externalPageListener.onPageScrolled(0, 0.0f, 0);
                    } else {
                        externalPageListener.onPageScrolled(i, 0.0f, 0);
                    }
                }
            }

        }

        @Override
        public void onPageSelected(int i) {
            int pos = loopAdapter.toRealPosition(i);
            if (lastSelectedPosition != pos) {
                lastSelectedPosition = pos;
                if (externalPageListener != null) externalPageListener.onPageSelected(pos);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (loopAdapter != null) {
                int position = CommunityLoopViewPager.super.getCurrentItem();
                final int mappedPosition = loopAdapter.toRealPosition(position);
                // Second route to the same jump: once scrolling goes idle on the first or last
                // inner position, move to the matching real page without animation.
                if (i == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == loopAdapter.getCount() - 1)) {
                    setCurrentItem(mappedPosition, false);
                }
            }
            if (externalPageListener != null) externalPageListener.onPageScrollStateChanged(i);
        }
    };

    public CommunityLoopViewPager(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.setOnPageChangeListener(internalPageListener);
    }

    public CommunityLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        postInitViewPager();
    }

    /**
     * Replaces ViewPager's private mScroller with a FixedDurationScroller built on ViewPager's own
     * static interpolator, so page changes use that scroller's timing.
     */
    private void postInitViewPager() {
        try {
            Class<?> viewpager = ViewPager.class;
            Field scrollerField = viewpager.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolator = viewpager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            this.scroller = new FixedDurationScroller(getContext(),
                    (Interpolator) interpolator.get(null));
            scrollerField.set(this, this.scroller);
        } catch (Exception e) {
            // On any failure the default scroller stays in place and the error is only reported.
            AnalyticsUtils.trackException(e);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = loopAdapter;
        // Callers get the adapter they passed in, not the looping wrapper; null before setAdapter.
        return (adapter != null) ? loopAdapter.getRealAdapter() : adapter;
    }

    @Override
    public int getCurrentItem() {
        return (loopAdapter != null) ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The interceptor's return value is ignored, and its exceptions are reported and
            // swallowed, so the pager's own intercept logic still runs.
            if (touchInterceptor != null) touchInterceptor.onTouch(ev);
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopPagerAdapter(adapter);
        loopAdapter.setBoundaryCaching(boundaryCaching);
        super.setAdapter(loopAdapter);
        // Start on real page 0, which toInnerPosition maps to its inner index.
        setCurrentItem(0, false);
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (loopAdapter != null) {
            loopAdapter.setBoundaryCaching(boundaryCaching);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Negative items and calls made before setAdapter are dropped silently.
        if (item >= 0 && loopAdapter != null) {
            super.setCurrentItem(loopAdapter.toInnerPosition(item), smoothScroll);
        }
    }

    public void setOnInterceptTouchEvent(TouchInterceptListener touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Not passed to super: the internal listener stays registered and forwards real positions
        // to this one.
        externalPageListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        // Smooth-scrolls only when the real page differs, so asking for the current page does
        // nothing.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    public interface TouchInterceptListener {
        public boolean onTouch(MotionEvent motionEvent);
    }
}
