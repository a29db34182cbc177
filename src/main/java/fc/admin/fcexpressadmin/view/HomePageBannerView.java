/*
 * Shows a swipeable, auto-advancing banner strip inside this LinearLayout. bindBanner inflates the
 * layout into this view and sizes the fallback image and pager. If banner JSON is supplied,
 * setDFPBanner parses its DeviceBannerList and, on success, stores the HomeBannerModel list, swaps
 * the fallback for the pager and builds the adapter, page indicator and slideshow. A Timer ticks
 * every seven seconds and posts a Runnable through a Handler that moves the pager forward. A
 * position reported through onProgress is debounced, logged to analytics and redirected to that
 * banner's target page.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import app.analytics2.AnalyticsEvents2;
import app.config4.ServiceFactory;
import app.listener2.StatusListener;
import app.parser2.DeviceBannerParser;
import fc.admin.fcexpressadmin.BannerPagerController;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppActionUtils;
import fc.admin.fcexpressadmin.utils.AppUtils;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import homebanner.HomeBannerModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class HomePageBannerView extends LinearLayout {

    private Context context;
    /**
     * Holds HomeBannerModel entries once parsing succeeds; onProgress and
     * setImageWithPageIndicator cast each entry, and the slideshow and indicator visibility depend
     * on its size.
     */
    private ArrayList banners = new ArrayList();

    private BannerListener bannerListener;
    View rootView;

    private Timer slideTimer;
    private SpringIndicator springIndicator;

    private Handler handler;
    private Runnable slideRunnable;
    private ArrayList imageUrls;

    private RelativeLayout indicatorContainer;
    private CommunityLoopViewPager viewPager;
    private NestedScrollView scrollView;
    private ImageView fallbackImage;
    private int bannerType;

    /**
     * Time in ms of the last position onProgress handled; starting at 0 lets the first one through
     * the debounce.
     */
    private long lastClickTime = 0;

    public interface BannerListener {
    }

    public HomePageBannerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HomePageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void init() {
    }

    private void startSlideshow() {

        // Captured once, so this Runnable keeps the wrap point it was built with; with one banner
        // or none no timer is created.
        final int size = banners.size();
        if (size > 1) {
            // Cancels any earlier timer and pending slide first, so repeated calls from
            // setImageWithPageIndicator, onStart and onRetry leave only one tick running.
            if (slideTimer != null && handler != null) {
                slideTimer.cancel();
                handler.removeCallbacks(slideRunnable);
            }
            // The Handler binds to the calling thread's looper, so slideRunnable changes the pager
            // on that thread rather than on the Timer's background thread.
            handler = new Handler();

            slideRunnable = new Runnable() {
                int currentIndex = 0;

                @Override
                public void run() {

                    if (viewPager != null) {
                        // When the pager reports an index equal to the banner count, it jumps to
                        // item 0 without animation; otherwise it animates one step forward. With 3
                        // banners, item 1 goes to 2 and item 3 resets to 0.
                        if ((currentIndex = viewPager.getCurrentItem()) == size) {
                            currentIndex = -1;
                            viewPager.setCurrentItem(currentIndex + 1, false);
                        } else {
                            viewPager.setCurrentItem(currentIndex + 1);
                        }

                    }
                }
            };

            slideTimer = new Timer();
            // First tick after 7000 ms, then every 7000 ms until the Timer is cancelled.
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // bannerListener is never assigned, so this throws and the catch posts the next slide
                        bannerListener.equals("");

                    } catch (Exception e) {
                        handler.post(slideRunnable);
                    }

                }
            }, 7000, 7000);
        }

    }


    /**
     * Does nothing until a timer and a handler both exist, which first happens when startSlideshow
     * runs with more than one banner.
     */
    public void stopSlideshow() {
        if (slideTimer != null && handler != null) {
            slideTimer.cancel();
            handler.removeCallbacks(slideRunnable);
        }
    }


    private void setupBannerAdapter(ArrayList imageList, boolean pushscreen) {

        // The controller gets the pager, scroll view and URL list and reports back here: onStart
        // and onRetry restart the slideshow, onStop halts it, and onProgress delivers a selected
        // position.
        new BannerPagerController(context, scrollView, viewPager, imageList, true, new StatusListener() {

            @Override
            public void onStart() {
                startSlideshow();
            }

            @Override
            public void onStop() {
                if (slideTimer != null) {
                    stopSlideshow();
                }
            }

            @Override
            public void onRetry() {
                startSlideshow();
            }

            // Debounce: a call within 1000 ms of the last handled one is dropped. Calls at 0, 500
            // and 800 ms: the first is handled, the second and third dropped.
            @Override
            public void onProgress(final int position) {
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime < 1000) {
                    return;
                }


                lastClickTime = clickTime;

                // position indexes banners directly, so it must fall within the list the adapter
                // was built from.
                PageTypeModel2 pagetypemodel = ((HomeBannerModel) banners.get(position)).getPageTypeModel();
                String bannerurl = ((HomeBannerModel) banners.get(position)).getBannerImage();

                // Strips the first matching CDN prefix for the analytics label and keeps the full
                // URL otherwise, so a prefix followed by a file name becomes just the file name.
                String bannerurlForAnalytics = bannerurl.contains("https://cdn.images.example/assets/banners/") ? bannerurl.replace("https://cdn.images.example/assets/banners/", "") : bannerurl.contains("https://cdn.media.example/assets/apps/image/") ? bannerurl.replace("https://cdn.media.example/assets/apps/image/", "") : bannerurl;


                if (pushscreen) {
                    AnalyticsUtils.trackPromotionClick(bannerurl, "", context.getResources().getString(R.string.analytics_dfp_banner_event_category), String.valueOf(position));
                    // An empty stored date of birth leaves ageGroup as an empty string in the DFP
                    // events.
                    String dob = ServiceFactory.getLocalPreferences().getString("HomePageBannerView", "selectedchilddob", "");
                    String ageGroup = "";
                    if (!dob.isEmpty()) {
                        ageGroup = AppUtils.getAgeGroupLabel(AppUtils.getAgeInYears(dob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(bannerurlForAnalytics, context.getResources().getString(R.string.analytics_dfp_banner_event_category), ageGroup, "HomePage");
                    AnalyticsEvents2.logDfpBannerClick(context,bannerurlForAnalytics,"HomePage",context.getResources().getString(R.string.analytics_dfp_banner_event_category),ageGroup);

                    AnalyticsEvents2.logExitPageAction(context, bannerurl, String.valueOf(position), "banner clicked", "NA");

                } else if (bannerType == 1) {
                    AnalyticsUtils.trackHomepageAction("top_banners", bannerurl);
                    pagetypemodel.setRef2Param("homepage_topbanners");
                } else {
                    AnalyticsUtils.trackHomepageAction("configurable_banners", bannerurl);
                    pagetypemodel.setRef2Param("homepage_configurablebanners");
                }
                // The label uses a 1-based position: index 0 gives Position: 1 followed by a bar
                // and the full banner URL.
                AppActionUtils.redirectToPage(context, pagetypemodel, null, "Home Page Banner|Position: " + (position + 1 + "|") + bannerurl);

            }
        }, BannerPagerController.BannerType.HOME_BANNER, bannerType);
    }


    public void bindBanner(String bannerJson, float imageWidth, float imageHeight, int bannerType) {
        // Inflating with this view as attached root adds another copy of the layout's children on
        // each call.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_banner, this);
        this.bannerType = bannerType;
        fallbackImage = rootView.findViewById(R.id.banner_fallback);
        viewPager = rootView.findViewById(R.id.banner_viewpager);
        indicatorContainer = rootView.findViewById(R.id.banner_indicator_container);


        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Ratio of full screen width to screen width less 20 dp; if 20 dp is 60 px on a 1080 px
        // screen, this is 1080 / 1020 ≈ 1.059.
        float ratio = screenWidth / (screenWidth - eltalia.commonlibrary.app.utils.AppUtils.dpToPx(20.0f, context));
        LayoutUtils.setWidthAndHeightByRatio(context, fallbackImage, ratio, (imageWidth / imageHeight));
        LayoutUtils.setWidthAndHeightByRatio(context, viewPager, ratio, (imageWidth / imageHeight));

        // Keeps the parent from intercepting touch events, so horizontal swipes reach the pager.
        viewPager.getParent().requestDisallowInterceptTouchEvent(true);

        // Null or blank JSON skips parsing, leaving the fallback image and pager as the layout
        // declares them.
        if (bannerJson != null && bannerJson.trim().length() > 0) {
            setDFPBanner(bannerJson);
        }
    }


    private void setDFPBanner(String onscreeninfo) {

        try {
            JSONObject json = new JSONObject(onscreeninfo);
            // Without a DeviceBannerList key the pager and indicator are hidden; malformed JSON is
            // caught and printed with views unchanged, and parser errors are ignored.
            if (json.has("DeviceBannerList")) {
                new DeviceBannerParser(json, new DeviceBannerParser.Callback2() {
                    @Override
                    public void onError(int type) {
                    }

                    @Override
                    public void onSuccess(ArrayList dataList) {
                        banners = dataList;
                        setFallbackVisible(true);
                        setImageWithPageIndicator(true);
                    }

                });
            } else {
                viewPager.setVisibility(GONE);
                indicatorContainer.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setImageWithPageIndicator(boolean pushscreen) {
        // Rebuilt in banner order so adapter position i matches banners.get(i) in onProgress.
        imageUrls = new ArrayList();
        for (int i = 0; i < banners.size(); i++) {
            imageUrls.add(((HomeBannerModel) banners.get(i)).getBannerImage());
        }
        setupBannerAdapter(imageUrls, pushscreen);
        viewPager.setCurrentItem(0);

        // Old indicator views are removed so a rebuild leaves one indicator bound to the pager.
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.banner_page_indicator_view, null);
        indicatorContainer.addView(view);
        springIndicator = view.findViewById(R.id.banner_springIndicator);

        springIndicator.setViewPager(viewPager);

        startSlideshow();

        // The indicator shows only for more than one banner, the same case in which startSlideshow
        // runs.
        if (banners.size() > 1) {
            indicatorContainer.setVisibility(VISIBLE);
            springIndicator.setVisibility(VISIBLE);
        } else {
            indicatorContainer.setVisibility(GONE);
            springIndicator.setVisibility(GONE);
        }
    }


    /**
     * true hides the fallback image and shows the pager; false shows the fallback and hides the
     * pager and indicator.
     */
    private void setFallbackVisible(boolean isVisible) {
        if (isVisible) {
            fallbackImage.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);
        } else {
            fallbackImage.setVisibility(VISIBLE);
            viewPager.setVisibility(GONE);
            indicatorContainer.setVisibility(GONE);
        }
    }
}
