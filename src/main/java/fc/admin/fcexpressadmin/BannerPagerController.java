/*
 * Connects a CommunityLoopViewPager to a BannerPagerAdapter and decides which view handles a
 * touch: the pager, its parent, or an optional NestedScrollView. The constructor stores every
 * argument and then calls setUpBanner, so the adapter and touch listener are installed as soon as
 * the object is built. During a gesture the listener measures raw travel from the press point on
 * each axis. Once one axis exceeds both 30 pixels and the other axis, it toggles
 * requestDisallowInterceptTouchEvent on the two parents. Each gesture phase is reported to the
 * shared StatusListener through onStop, onRetry and onStart.
 */
package fc.admin.fcexpressadmin;

import app.adapters.BannerPagerAdapter;

import app.listener2.StatusListener;

import android.content.Context;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import eltalia.parenting.app.viewPager.CommunityLoopViewPager;

import java.util.ArrayList;

public class BannerPagerController {

    public enum BannerType {
        HOME_BANNER,
        CAT_LANDING_BANNER,
        OFFER_ZONE_BANNER
    }

    private BannerType bannerType;
    private Context context;
    private boolean loopEnabled;
    private StatusListener touchHandler;
    private NestedScrollView scrollView;
    private CommunityLoopViewPager viewPager;
    private ArrayList items;
    private int pageCount;

    /**
     * All fields are assigned before setUpBanner runs because the adapter and listener read them.
     * The z argument becomes loopEnabled and i becomes pageCount, both passed unchanged to the
     * adapter.
     */
    public BannerPagerController(Context context, NestedScrollView nestedScrollView, CommunityLoopViewPager loopViewPager, ArrayList arrayList, boolean z, StatusListener statusListener, BannerType bannerType, int i) {
        this.context = context;
        this.viewPager = loopViewPager;
        this.loopEnabled = z;
        this.items = arrayList;
        this.touchHandler = statusListener;
        this.bannerType = bannerType;
        this.pageCount = i;
        // When no scroll view is given, scrollView stays null and the touch listener skips every
        // step that uses it.
        if (nestedScrollView != null) {
            this.scrollView = nestedScrollView;
        }
        setUpBanner();
    }



    private void setUpBanner() {
        boolean z;
        BannerType bannerType = this.bannerType;
        // Only HOME_BANNER yields true; CAT_LANDING_BANNER and OFFER_ZONE_BANNER both pass false
        // to the adapter.
        z = bannerType == BannerType.HOME_BANNER;
        this.viewPager.setAdapter(new BannerPagerAdapter(this.context, this.loopEnabled , this.items, this.touchHandler, z, this.pageCount ));
        this.viewPager.setOnInterceptTouchEvent(new CommunityLoopViewPager.TouchInterceptListener() {
            // Minimum travel, in raw pixels, before a drag counts as horizontal or vertical.
            int touchSlop = 30;
            int lastX;
            int lastY;

            @Override
            public boolean onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Release or cancel hands interception back to both parents.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (scrollView != null)
                            scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                        BannerPagerController.this.viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                        BannerPagerController.this.touchHandler.onStart();

                        break;
                    case MotionEvent.ACTION_DOWN:
                        // The press point is kept for the whole gesture and MOVE never updates it,
                        // so deltas are measured from the down position, not from the previous
                        // move.
                        lastX = (int) motionEvent.getRawX();
                        lastY = (int) motionEvent.getRawY();
                        touchHandler.onStop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int deltaX = Math.abs((int) motionEvent.getRawX() - lastX);
                        int deltaY = Math.abs((int) motionEvent.getRawY() - lastY);

                        // Example: press at (100, 200) and move to (140, 210) gives deltaX 40 and
                        // deltaY 10, so the horizontal branch runs. Equal deltas, or travel of 30
                        // or less on the larger axis, change nothing.
                        if (deltaY > deltaX && deltaY > touchSlop) {
                            // If dragging entire page vertically (when moving inside viewpager)
                            viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                            if (scrollView != null) {
                                scrollView.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            touchHandler.onRetry();
                        } else if (deltaX > deltaY && deltaX > touchSlop) {
                            // If dragging horizontally within the viewpager
                            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                            if (scrollView != null) {
                                scrollView.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            touchHandler.onRetry();
                        }
                        break;
                }
                return false;
            }
        });
    }


}
