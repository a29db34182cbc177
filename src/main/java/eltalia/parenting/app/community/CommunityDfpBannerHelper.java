/*
 * Puts a CommunityDfpViewPagerAdapter on a looping pager and watches touches on it. Those touches
 * decide whether the parent may steal the gesture and drive the StatusListener. Touch-down calls
 * onStop. A move past 30 px along one axis calls onRetry and lets or stops the parent from
 * intercepting. Lift or cancel gives control back to the parent and calls onStart. All of this is
 * set up from the constructor, so the pager must already exist when the helper is built.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.view.MotionEvent;

import app.listener2.StatusListener;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;

import java.util.ArrayList;

public class CommunityDfpBannerHelper {

    private Context context;
    private CommunityLoopViewPager viewPager;
    private StatusListener listener;
    private ArrayList children;
    private final String logTag="CommunityDfpBannerHelper";

    public CommunityDfpBannerHelper(Context context, CommunityLoopViewPager viewPager, ArrayList children, StatusListener listener) {
        this.context = context;
        this.viewPager = viewPager;
        this.children = children;
        this.listener=listener;
        setupViewPager();
    }


    private void setupViewPager() {

        viewPager.setAdapter(new CommunityDfpViewPagerAdapter(context, children, listener));
        viewPager.setOnInterceptTouchEvent(new CommunityLoopViewPager.TouchInterceptListener() {

            // Raw screen coordinates of the touch-down; each later move in the same gesture is
            // measured against them.
            int downX, downY;
            int threshold = 30;

            @Override
            public final boolean onTouch(MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX= (int) event.getRawX();
                        downY=(int) event.getRawY();
                        listener.onStop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int deltaX = Math.abs(((int) event.getRawX()) - downX);
                        int deltaY = Math.abs(((int) event.getRawY()) - downY);
                        // Example: down at (100,200), move to (110,250) gives deltaX 10 and deltaY
                        // 50 > 30, so the gesture counts as vertical and the parent may intercept,
                        // for example to scroll. Equal deltas or moves under 30 px change nothing.
                        if (deltaY > deltaX && deltaY > threshold) {
                            viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                            listener.onRetry();
                        } else if (deltaX > deltaY && deltaX > threshold) {
                            // A mainly horizontal drag keeps the parent from intercepting, so the
                            // pager itself receives the swipe.
                            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                            listener.onRetry();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Lifting or cancelling always lets the parent intercept again, whichever
                        // direction was chosen during the move.
                        viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                        listener.onStart();
                        break;
                }
                // Returns false for every event, whatever branch ran.
                return false;
            }
        });
    }




}
