/*
 * Shows a rotating banner carousel fed either by JSON passed to bindBanner or, when that is blank,
 * by the "json" text of a fetched custom-format ad. Both routes go through setDFPBanner, which
 * parses DeviceBannerList into bannerItems and then builds the pager adapter, the spring indicator
 * and a timer-driven slideshow. The timer thread only decides whether to advance; the page change
 * itself is posted to a Handler. Taps come back through the helper's onProgress, which debounces
 * them, logs analytics and redirects. The view fields must be bound by initViews or reloadViews
 * before bindBanner runs.
 */
package eltalia.parenting.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import app.ads.CustomTemplateAdFetcher;
import app.listener2.StatusListener;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.parser2.DeviceBannerParser;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.CommunityLandingActivity;
import homebanner.HomeBannerModel;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class CommunityHomePageBannerView extends LinearLayout {

    View rootView;
    private final String logTag = "CommunityHomePageBannerView";
    private Context context;
    private Handler handler;
    private RelativeLayout indicatorLayout;
    private Runnable slideRunnable;
    private Timer slideTimer;
    private ImageView bannerImage;
    private CommunityLoopViewPager viewPager;
    /**
     * Raw list of HomeBannerModel entries. Each successful parse replaces it wholesale, and it is
     * indexed by pager position when a banner is tapped.
     */
    private ArrayList bannerItems = new ArrayList<>();
    /**
     * Holds the image strings from bannerItems in the same order, so index i in both lists refers
     * to the same banner.
     */
    private ArrayList bannerNames;
    private int sourceId;
    private String sourceName = "";
    private SpringIndicator springIndicator;
    /**
     * Time of the last accepted tap, used to drop repeat taps that come within one second.
     */
    private long lastClickTime = 0;


    public CommunityHomePageBannerView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Unlike the one-argument constructor, this one does not inflate the layout, so the view
     * fields stay null until initViews or reloadViews runs.
     */
    public CommunityHomePageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Does nothing for zero or one banner. A timer started by an earlier call is cancelled first.
     * The Handler is created on the calling thread and receives the page changes posted from the
     * timer thread. The first tick comes after 7000 ms and then every 7000 ms.
     */
    private void scheduleSlideshow() {
        final int itemCount = bannerItems.size();
        if (itemCount > 1) {
            if (slideTimer != null && handler != null) {
                slideTimer.cancel();
                handler.removeCallbacks(slideRunnable);
            }
            handler = new Handler();
            slideRunnable = new Runnable() {
                int currentIndex = 0;

                public void run() {
                    if (viewPager != null) {
                        currentIndex = viewPager.getCurrentItem();
                        // Example with 3 banners: from item 3 the pager jumps to item 0 without
                        // animation; from item 1 it scrolls to item 2 normally.
                        if (currentIndex == itemCount) {
                            currentIndex = -1;
                            viewPager.setCurrentItem(currentIndex + 1, false);
                        } else
                            viewPager.setCurrentItem(currentIndex + 1);
                    }
                }
            };
            slideTimer = new Timer();
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Ticks keep advancing only while the activity is on the "home" tab and
                        // not paused. Otherwise the timer cancels itself, and only another
                        // scheduleSlideshow call restarts it.
                        if (context != null && ((CommunityLandingActivity) context) != null) {
                            int mSelectedPosition = ((CommunityLandingActivity) context).getCurrentTab();

                            if (mSelectedPosition == BaseCommunityActivity.configTabsArray.indexOf("home")) {
                                if (!((CommunityLandingActivity) context).isPaused()) {
                                    handler.post(slideRunnable);
                                } else {
                                    if (slideTimer != null) {
                                        slideTimer.cancel();
                                        slideTimer.purge();
                                    }
                                }
                            } else if (slideTimer != null) {
                                slideTimer.cancel();
                                slideTimer.purge();
                            }
                        } else {
                            if (slideTimer != null) {
                                slideTimer.cancel();
                                slideTimer.purge();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the checks above, including a context that is not a
                        // CommunityLandingActivity, still advances the slide.
                        handler.post(slideRunnable);
                    }
                }
            }, 7000, 7000);
        }
    }

    /**
     * Stops the timer and also drops any page change already posted but not yet run.
     */
    private void cancelSlideshow() {
        if (slideTimer != null && handler != null) {
            slideTimer.cancel();
            handler.removeCallbacks(slideRunnable);
        }
    }

    private void setDFPBanner(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Without a DeviceBannerList key the carousel is hidden. Malformed JSON is only logged
            // and leaves the views as they were.
            if (jsonObject.has("DeviceBannerList")) {
                new DeviceBannerParser(jsonObject, new DeviceBannerParser.Callback2() {
                    @Override
                    public void onSuccess(ArrayList homebanner) {
                        // The list is replaced before the indicator is built, because
                        // setImageWithPageIndicator reads bannerItems.
                        bannerItems = homebanner;
                        setPagerVisible(true);
                        setImageWithPageIndicator(true);
                    }

                    @Override
                    public void onError(int error) {
                    }
                });
            } else {
                viewPager.setVisibility(GONE);
                indicatorLayout.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the pager to the first page, swaps in a fresh indicator bound to the pager and
     * restarts the slideshow. The indicator is shown only for two or more banners.
     */
    private void setImageWithPageIndicator(boolean is_homepage) {
        bannerNames = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            bannerNames.add(((HomeBannerModel) bannerItems.get(i)).getBannerImage());
        }
        buildPagerAdapter(bannerNames, is_homepage);
        viewPager.setCurrentItem(0);

        // Clearing the old indicator first keeps repeated binds from stacking indicators.
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }
        View view = LayoutInflater.from(context).inflate(LayoutIds.spring_indicator, null);
        indicatorLayout.addView(view);
        springIndicator = (SpringIndicator) view.findViewById(ViewIds.indicatorSpring);
        springIndicator.setViewPager(viewPager);
        scheduleSlideshow();

        if (bannerItems.size() > 1) {
            indicatorLayout.setVisibility(VISIBLE);
            springIndicator.setVisibility(VISIBLE);
        } else {
            indicatorLayout.setVisibility(GONE);
            springIndicator.setVisibility(GONE);
        }
    }

    /**
     * onStart and onRetry restart the slideshow and onStop cancels it. onProgress is treated as a
     * tap on the banner at that pager position.
     */
    private void buildPagerAdapter(ArrayList bannerNames, boolean is_homepage) {

        new CommunityDfpBannerHelper(context, viewPager, bannerNames, new StatusListener() {
            @Override
            public void onStart() {
                scheduleSlideshow();
            }

            @Override
            public void onStop() {
                if (slideTimer != null) {
                    cancelSlideshow();
                }
            }

            @Override
            public void onRetry() {
                scheduleSlideshow();
            }

            @Override
            public void onProgress(int position) {

                // Taps within 1000 ms of the last accepted tap are dropped.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentTime;
                PageTypeModel2 pageTypeModel = ((HomeBannerModel) bannerItems.get(position)).getPageTypeModel();
                String bannerURL = ((HomeBannerModel) bannerItems.get(position)).getBannerImage();


                String bannerName = "";
                // Example: "img/banners/summer.jpg" is tracked as "summer.jpg"; a value without
                // "/" is used whole.
                if (((HomeBannerModel) bannerItems.get(position)).getBannerImage().contains("/")) {
                    String name = ((HomeBannerModel) bannerItems.get(position)).getBannerImage();
                    String[] bannerNames = name.split("/");
                    bannerName = bannerNames[bannerNames.length - 1];
                } else {
                    bannerName = ((HomeBannerModel) bannerItems.get(position)).getBannerImage();
                }
                // A non-blank sourceName from bindBanner marks a contest banner and sends contest
                // analytics. Otherwise homepage tracking is sent, and the page model's ref2
                // parameter is overwritten before the redirect.
                if (sourceName != null && sourceName.trim().length() > 0) {
                    EventTracker.trackCompetitionBanner(sourceName, bannerName);
                    try {
                        AnalyticsEvents2.sendContestsHomepageAction(context, "top banner click", bannerName, "", bannerURL, "",
                                "", "", "", pageTypeModel.pageTypeValue, pageTypeModel.getRef2Param(), "", "homepage", "banner_click");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EventTracker.trackParentingHomepage("Top Banners", bannerName);
                    pageTypeModel.setRef2Param("homepage_configurablebanners");
                }

                // The position is reported 1-based: tapping position 1 showing "summer.jpg" gives
                // "Home Page Banner|Position: 2|summer.jpg".
                ActivityRedirectionUtils.redirectToPage(context, pageTypeModel, null, "Home Page Banner|Position: " + (position + 1) + "|" + bannerName);
            }
        });
    }

    /**
     * Shows either the pager layout or the placeholder image.
     *
     * @param isPager Boolean value. True to show pager layout otherwise false.
     */
    private void setPagerVisible(boolean isPager) {
        if (isPager) {
            bannerImage.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);
        } else {
            bannerImage.setVisibility(VISIBLE);
            viewPager.setVisibility(GONE);
            indicatorLayout.setVisibility(GONE);
        }
    }

    /**
     * The width/height ratio sizes both the placeholder and the pager; for example, 720 by 360
     * gives 2.0.
     */
    public void bindBanner(String bnnerJson, float width, float height, int src, String sourcename) {
        this.sourceId = src;
        this.sourceName = sourcename;
        LayoutUtils.setWidthAndHeightByRatio(context, bannerImage, 1.0f, width / height);
        LayoutUtils.setWidthAndHeightByRatio(context, viewPager, 1.0f, width / height);
        // Asks the parent not to intercept touches, so horizontal swipes reach the pager.
        viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        if (bnnerJson != null && bnnerJson.trim().length() > 0) {
            setDFPBanner(bnnerJson);
        } else {
            new CustomTemplateAdFetcher(context.getString(StringIds.comm_contest_DFP_unit), context.getString(StringIds.native_rotating_id), "communitymemoriescontest", 0).requestAdOnExecutor(context, new CustomTemplateAdFetcher.AdCallback() {
                @Override
                public void onCustomClick3(NativeCustomFormatAd a, String name, String c, int p) {

                }

                @Override
                public void onAdLoaded(NativeCustomFormatAd customFormatAd) {

                    // The ad is used only when its "json" text is non-blank. Then its banner_width
                    // and banner_height, when present and numeric, resize the views, and the
                    // impression is recorded last.
                    if (customFormatAd.getText("json") != null && customFormatAd.getText("json").toString().trim().length() > 0) {
                        setDFPBanner(customFormatAd.getText("json").toString());
                        try {
                            // Dimensions supplied by the ad override those given to bindBanner. If
                            // either one is missing or not numeric, the exception is logged and
                            // the earlier sizing stays.
                            float width = Float.parseFloat(customFormatAd.getText("banner_width").toString());
                            float height = Float.parseFloat(customFormatAd.getText("banner_height").toString());
                            LayoutUtils.setWidthAndHeightByRatio(context, bannerImage, 1.0f, width / height);
                            LayoutUtils.setWidthAndHeightByRatio(context, viewPager, 1.0f, width / height);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        customFormatAd.recordImpression();
                    }
                }

                @Override
                public void onAdFailed(LoadAdError error) {
                    // On a failed ad the carousel is hidden, and any error while hiding it is
                    // swallowed.
                    try {
                        viewPager.setVisibility(View.GONE);
                        indicatorLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            });
        }

    }

    /**
     * Inflates the layout attached to this view and binds the placeholder, pager and indicator
     * fields that every other method here uses.
     */
    public void initViews() {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.community_banner_layout, this);
        bannerImage = (ImageView) rootView.findViewById(ViewIds.ivPlaceHolderBanner);
        viewPager = (CommunityLoopViewPager) rootView.findViewById(ViewIds.viewpager);
        indicatorLayout = (RelativeLayout) rootView.findViewById(ViewIds.relativeLayoutIndicator);
    }

    /**
     * Repeats the steps of initViews, so each call inflates another copy of the layout into this
     * view.
     */
    public void reloadViews() {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.community_banner_layout, this);
        bannerImage = (ImageView) rootView.findViewById(ViewIds.ivPlaceHolderBanner);
        viewPager = (CommunityLoopViewPager) rootView.findViewById(ViewIds.viewpager);
        indicatorLayout = (RelativeLayout) rootView.findViewById(ViewIds.relativeLayoutIndicator);
    }
}
