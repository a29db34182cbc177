package fc.admin.fcexpressadmin;

import android.view.MotionEvent;

import eltalia.parenting.app.viewPager.CommunityLoopViewPager;

/**
 * Decides who keeps a gesture on a BannerHelper's pager: a vertical drag goes to the page's
 * scroll view, a horizontal one stays with the pager. The banner callback gets onStop on press,
 * onRetry on each decided move and onStart on release. Moves of 30 raw pixels or less decide nothing.
 */
class BannerTouchListener implements CommunityLoopViewPager.TouchInterceptListener {
    private final BannerHelper helper;
    private final int touchSlop = 30;
    private int lastX, lastY;

    BannerTouchListener(BannerHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (helper.scrollView != null)
                    helper.scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                helper.viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                helper.callback.onStart();
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = (int) motionEvent.getRawX();
                lastY = (int) motionEvent.getRawY();
                helper.callback.onStop();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = Math.abs((int) motionEvent.getRawX() - lastX);
                int deltaY = Math.abs((int) motionEvent.getRawY() - lastY);
                if (deltaY > deltaX && deltaY > touchSlop) {
                    helper.viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                    if (helper.scrollView != null)
                        helper.scrollView.getParent().requestDisallowInterceptTouchEvent(true);
                    helper.callback.onRetry();
                } else if (deltaX > deltaY && deltaX > touchSlop) {
                    helper.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                    if (helper.scrollView != null)
                        helper.scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                    helper.callback.onRetry();
                }
                break;
        }
        return false;
    }
}
