/*
 * Builds an image banner on a looping view pager as soon as it is constructed, so the pager must
 * be non-null before the constructor runs. The constructor stores its inputs and then calls
 * setupBanner, which creates the pager adapter and installs a touch interceptor that receives this
 * helper.
 */
package fc.admin.fcexpressadmin;

import android.content.Context;

import androidx.core.widget.NestedScrollView;

import app.listener2.StatusListener;
import app.debug.AppLogger;

import app.adapters.BannerPagerAdapter;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;

import java.util.ArrayList;

public class BannerHelper
{
    public enum BannerHelperFromScreen
    {
        HOME_BANNER, CAT_LANDING_BANNER, OFFER_ZONE_BANNER
    }

    private Context context;
    private ArrayList<String> imageUrls;
    CommunityLoopViewPager viewPager;
    NestedScrollView scrollView;
    StatusListener callback;
    private BannerHelperFromScreen screenType;
    private boolean showPrices;
    private int startIndex = 0;

    public BannerHelper(Context context, NestedScrollView scrollView, CommunityLoopViewPager viewPager, ArrayList<String> mImageUrls, boolean showPrices, StatusListener callback,
                        BannerHelperFromScreen screenType, int startIndex)
    {
        this.context = context;
        this.viewPager = viewPager;
        this.showPrices = showPrices;
        this.imageUrls = mImageUrls;
        this.callback = callback;
        this.screenType = screenType;
        this.startIndex = startIndex;

        // A null scroll view leaves the field at its default null, which is the same result as
        // assigning it.
        if (scrollView != null)
        {
            this.scrollView = scrollView;
        }
        setupBanner();
    }

    private void setupBanner()
    {
        AppLogger.getInstance().logDebug("BannerHelper", "showBannerImages:" + imageUrls);

        // Only HOME_BANNER yields true; the other two screen types give the adapter false.
        boolean isHomeBanner = (screenType == BannerHelperFromScreen.HOME_BANNER) ? true : false;
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(context, showPrices, imageUrls, callback, isHomeBanner, startIndex);

        viewPager.setAdapter(bannerPagerAdapter);

        // The listener is handed this helper, so it runs against the fields set in the
        // constructor.
        viewPager.setOnInterceptTouchEvent(new BannerTouchListener(this));
    }
}
