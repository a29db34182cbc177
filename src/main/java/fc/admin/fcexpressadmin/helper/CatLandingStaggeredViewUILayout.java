/*
 * Builds the same heading, pager and spring-indicator section as the scrolling view, but from a
 * different layout, with the pager sized through ViewSizeUtils. It also auto-advances the pager: a
 * Timer ticks on a background thread and posts each page change to the UI thread. The timer is
 * cancelled when the view leaves the window. On reattach it is rebuilt only if one had been
 * started before.
 */
package fc.admin.fcexpressadmin.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.Timer;
import java.util.TimerTask;

import app.debug.AppLogger;

import helpers.ViewSizeUtils;

public class CatLandingStaggeredViewUILayout extends LinearLayout {

    private Context context;
    private ViewPager viewPager;
    private RelativeLayout indicatorContainer;
    private SpringIndicator springIndicator;
    /**
     * Index of the next page to show; the timer is rebuilt without resetting it, so the cycle
     * resumes where it stopped.
     */
    int currentPage;
    private RobotoTextView headingView;
    private int pageCount;
    private Timer pageTimer;

    private void setSectionHeading(String heading) {
        if (heading != null && heading.trim().length() > 0) {
            headingView.setText(heading);
        }
    }

    private void setUI(Context context) {
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cat_landing_staggered_ui_layout, null);
        viewPager = view.findViewById(R.id.parentViewPager);
        headingView = view.findViewById(R.id.tvCatStaggeredSecHeader);
        indicatorContainer = view.findViewById(R.id.relativeLayoutIndicator);
        ViewSizeUtils.setSizeByRatio(this.context, viewPager, 1.0f, 1.2f);
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }
        View indicatorView = LayoutInflater.from(this.context).inflate(R.layout.spring_indicator, null);
        indicatorContainer.addView(indicatorView);
        springIndicator = indicatorView.findViewById(R.id.indicatorSpring);
        addView(view);
    }

    /**
     * The first tick comes after 500 ms and later ticks every 3000 ms. When pageCount is 0, every
     * tick takes the reset branch and requests page 0.
     */
    public void setTimmerForPageChange() {
        // Cancelling the previous timer keeps repeated calls from stacking several tick sources.
        if (pageTimer != null) {
            pageTimer.cancel();
        }
        pageTimer = new Timer();
        // TimerTask runs on the timer's own thread. It needs the context to be an Activity so the
        // pager can be changed through runOnUiThread.
        pageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.getInstance().e("CatLandingStaggeredViewUILayout", "count==>" + currentPage + " pageCount==>" + pageCount);
                                // pageCount itself is excluded from the range. With pageCount 3, the
                                // ticks request pages 0, 1, 2, then 0 on reset, then 1, 2, and so on.
                                if (currentPage < pageCount) {
                                    viewPager.setCurrentItem(currentPage);
                                    currentPage++;
                                } else {
                                    currentPage = 0;
                                    viewPager.setCurrentItem(currentPage);
                                    currentPage++;
                                }
                            }
                        });
            }
        }, 500, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled timer stays non-null, so this restarts auto-paging only for views that had
        // it running before they were detached.
        if (pageTimer != null) {
            setTimmerForPageChange();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further ticks, so nothing is posted to the UI after detach; the field is kept so
        // reattaching can tell paging was active.
        if (pageTimer != null) {
            pageTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    protected CatLandingStaggeredViewUILayout() {
        super(null);
    }
}
