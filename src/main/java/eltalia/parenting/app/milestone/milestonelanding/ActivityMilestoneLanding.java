/*
 * Shows a milestone landing screen for the signed-in parent's children, with a child picker, a
 * list of milestone frames and an optional rotating ad banner. On create, it reads the launch
 * extras, then loadChildren binds the lists, fetches the user's children and, after a short delay,
 * asks MilestoneLandingPresenter for frames of the selected child. Results come back through the
 * view callbacks (updateUI, onMileStoneReciveFail), which fill MilestoneLandingAdapter. Picking a
 * child in the dropdown, pulling to refresh or a login change reloads the children or the frames.
 * Adding a milestone is gated by canAddMilestone, which sends the user to login or profile screens
 * when needed.
 */
package eltalia.parenting.app.milestone.milestonelanding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.CustomTemplateAdFetcher;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.config4.CaptureMode;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.vaccination.VaccinationChildListRecyclerAdapter;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;
import eltalia.parenting.network.model.milestone.MilestoneLandingModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import homebanner.HomeBannerModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.MilestoneLandingPresenter;
import me.MilestoneLandingView;

import milestone.MilestoneLandingAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMilestoneLanding extends BaseCommunityActivity implements MilestoneLandingView, MilestoneLandingAdapter.MilestoneActionListener, VaccinationChildListRecyclerAdapter.ChildSelectListener {
    private final String TAG = "ActivityMilestoneLanding";
    private RecyclerView milestoneParentList;
    private boolean fromNotification;
    private int finishCurrentActFlag;
    private NativeCustomFormatAd nativeAd;
    private CommunityLoopViewPager bannerPager;
    private RelativeLayout bannerIndicatorLayout;
    /**
     * Banner models from the most recent setupBanners call. Rotation and banner clicks both index
     * into this list by pager position, so it must match what the pager shows.
     */
    private ArrayList bannerItems;
    /**
     * Timer and Handler work as a pair: the timer fires on its own thread and posts bannerRunnable
     * to the handler, so the page change runs on the handler's looper.
     */
    private Timer bannerTimer;
    private Handler bannerHandler;
    private Runnable bannerRunnable;
    private RecyclerView childListRecycler;
    private boolean adLoaded;
    private LinearLayout backTransparentLayout;
    private ArrayList childList;
    /**
     * True while the child dropdown is shown. The shared click listener uses it to choose between
     * opening and closing the list.
     */
    private boolean childListVisible = false;
    private String selectedChildName = "";
    /**
     * Kept as a string because the presenter and intents take it that way; it is parsed to int
     * whenever a child is looked up by id.
     */
    private String selectedChildId = "";
    private MilestoneLandingAdapter milestoneAdapter;
    private MilestoneLandingPresenter milestoneRequest;
    /**
     * Raw JSON of the last frame response. It is passed on to the frame listing screen and stays
     * null until the first updateUI.
     */
    private String jsonResponse;
    private SwipeRefreshLayout swipeRefresh;
    private CircularProgressBar progressBar;
    private String selectedChildDob = "";
    private boolean refreshRequested = false;
    /**
     * Passed to the adapter and to event tracking; it names the tabs this screen covers.
     */
    private String tabFilter = "milestones|memories|community";
    private String topMenuName = "";
    /**
     * Defaults to the CAPTURE_IMAGE_ONLY ordinal when the launch intent has no extra. It is
     * forwarded unchanged to the upload screen.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();
    /**
     * Both default to "NA"; handelIntent overwrites them and they are sent with analytics events.
     */
    private String refSource = "NA";
    private String previousPageType = "NA";
    private String ref2 = "";

    /**
     * Auto-advances the banner pager every 7 seconds, but only when there are at least two
     * banners. Calling it again cancels the running timer and pending post first, so restarts from
     * the click helper never stack timers.
     */
    private void startBannerRotation() {

        final int size = bannerItems.size();
        if (size > 1) {
            if (bannerTimer != null && bannerHandler != null) {
                bannerTimer.cancel();
                bannerHandler.removeCallbacks(bannerRunnable);
            }
            bannerHandler = new Handler();
            bannerRunnable = new Runnable() {
                // Overwritten from the pager on each run, so the pager's current item is the real
                // state, not this counter.
                int index = 0;

                @Override
                public void run() {
                    if (bannerPager != null) {
                        index = bannerPager.getCurrentItem();
                        // Wrap-around: with 3 banners, a current item of 3 sets index to -1, so
                        // the pager jumps to item 0 without animation. Any other value animates
                        // one page forward.
                        if (index == size) {
                            index = -1;
                            bannerPager.setCurrentItem(index + 1, false);
                        } else {
                            bannerPager.setCurrentItem(index + 1);
                        }
                    }
                }
            };

            bannerTimer = new Timer();
            // First tick after 7000 ms, then every 7000 ms. Posting to the handler keeps the pager
            // update off the timer thread.
            bannerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    bannerHandler.post(bannerRunnable);
                }
            }, 7000, 7000);

        }
    }

    /**
     * Renders the custom-format ad into parentView. The ad's "json" text may hold a
     * DeviceBannerList that becomes rotating banners; without that key the banner area is hidden.
     */
    private void addNativeAdView(ViewGroup parentView, String contentJson, NativeCustomFormatAd nativeCustomFormatAd) {
        LayoutInflater inflater = (LayoutInflater) parentView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing first means a repeated ad load replaces the earlier ad view instead of stacking
        // a second one.
        parentView.removeAllViews();
        View parent = inflater.inflate(LayoutIds.custom_dfp_native_community, parentView);
        bannerPager = parent.findViewById(ViewIds.viewpagerDfpCommunity);
        bannerIndicatorLayout = parent.findViewById(ViewIds.relativeLayoutIndicatorDfp);

        LinearLayout linearLayout = parent.findViewById(ViewIds.native_ad);
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
        // Removes any margins the inflated layout defines on the ad container, so it spans the
        // parent edge to edge.
        params1.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(params1);

        // Null or blank content skips parsing and also skips recording the impression.
        if (contentJson != null && contentJson.trim().length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(contentJson);
                if (jsonObject.has("DeviceBannerList")) {
                    // Stops the ancestors from intercepting touches, so horizontal swipes go to
                    // the banner pager instead of the scrolling parent.
                    bannerPager.getParent().requestDisallowInterceptTouchEvent(true);

                    DeviceBannerParser parser = new DeviceBannerParser(jsonObject, new DeviceBannerParser.Callback2() {
                        @Override
                        public void onSuccess(ArrayList arrayList) {
                            // The ad's banner_width and banner_height texts are passed as strings;
                            // setupBanners turns them into the pager height.
                            setupBanners(arrayList, bannerPager, bannerIndicatorLayout, nativeCustomFormatAd.getText("banner_width").toString(), nativeCustomFormatAd.getText("banner_height").toString());
                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
                } else {
                    bannerPager.setVisibility(View.GONE);
                    bannerIndicatorLayout.setVisibility(View.GONE);
                }
                // Reached whether or not banners were found, but only after the JSON parsed. A
                // JSONException skips the impression.
                nativeCustomFormatAd.recordImpression();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up a child by numeric id. On a match it also stores the plain name in
     * selectedChildName and returns the name followed by the localized "milestones" word. It
     * returns "" when the list is null, empty or has no such id.
     */
    private String getChildNameById(int id) {
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                ChildDetailsModel2 childDetailsModel2 = (ChildDetailsModel2) childList.get(i);
                if (childDetailsModel2.getChildId() == id) {
                    selectedChildName = childDetailsModel2.getChildName();
                    return childDetailsModel2.getChildName() + " " + this.getResources().getString(StringIds.milestones);
                }
            }
        }
        return "";
    }

    /**
     * Gives the child's position counted only among children not marked expected, which is the
     * index used for the picker's selection. For example, in [expected, id 5, id 7], id 7 gives 1.
     * It returns -1 for a null or empty list.
     */
    private int getNonExpectedChildIndex(int id) {
        int index = -1;
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                ChildDetailsModel2 childDetailsModel2 = (ChildDetailsModel2) childList.get(i);
                if (!childDetailsModel2.isExpected()) {
                    index++;
                    if (childDetailsModel2.getChildId() == id) {
                        return index;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Closes the dropdown by sliding the list up by its own height over 500 ms after a 200 ms
     * delay. The flag is cleared at once, so a tap during the animation reopens the list instead
     * of closing it again.
     */
    private void animateChildListIn() {
        if (childListVisible) {
            childListVisible = false;
            int animHeight = childListRecycler.getHeight();
            // Resets to the resting position before sliding, so the upward move always starts from
            // the fully open place.
            childListRecycler.setTranslationY(0);
            childListRecycler.setVisibility(View.VISIBLE);
            childListRecycler.animate()
                    .translationYBy(-animHeight)
                    .setDuration(500)
                    .setStartDelay(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            childListRecycler.setVisibility(View.VISIBLE);
                            // Hides the backdrop when the slide starts, so taps reach the screen
                            // beneath while the list leaves.
                            backTransparentLayout.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }

    /**
     * Wires banner clicks, resets the pager to the first page and rebuilds the page indicator. The
     * indicator is shown only when there is more than one banner.
     */
    private void setupBannerView(Bitmap bm, final CommunityLoopViewPager pager, ArrayList<String> listBanners, RelativeLayout relativeLayoutIndicator) {
        int screen_width = CommonUtils.getScreenWidth(ActivityMilestoneLanding.this);

        setupBannerClickListener(listBanners, pager);
        pager.setCurrentItem(0);

        if (relativeLayoutIndicator.getChildCount() > 0) {
            // Clears any indicator left from an earlier banner load before a new one is added, so
            // only one indicator is bound to the pager.
            relativeLayoutIndicator.removeAllViews();
        }

        View viewIn5 = LayoutInflater.from(ActivityMilestoneLanding.this).inflate(LayoutIds.springindicator_community, null);
        relativeLayoutIndicator.addView(viewIn5);
        SpringIndicator indicator = viewIn5.findViewById(ViewIds.indicatorSpring);
        indicator.setViewPager(pager);

        if (listBanners.size() > 1) {
            relativeLayoutIndicator.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutIndicator.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the header avatar for the child with this id, stopping at the first match. A non-blank
     * photo URL is loaded with the default user image as fallback. Otherwise the gender text is
     * compared, ignoring case, with the localized boy and girl strings to pick an icon, and any
     * other value gets the default user image.
     */
    private void loadChildProfileImage(int id) {

        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                ChildDetailsModel2 childDetailsModel2 = (ChildDetailsModel2) childList.get(i);
                if (childDetailsModel2.getChildId() == id) {
                    if (childDetailsModel2.getChildPhoto() != null && childDetailsModel2.getChildPhoto().trim().length() > 0) {
                        ImageLoader.loadImage(ActivityMilestoneLanding.this, childDetailsModel2.getChildPhoto(), ivChildProfileImage, DrawableIds.community_profile_default_user, TrackingScreen.OTHER, "ActivityMilestoneLanding");
                    } else if (childDetailsModel2.getGender().trim().equalsIgnoreCase(this.getResources().getString(StringIds.boy)))
                        ivChildProfileImage.setImageResource(DrawableIds.ic_boy_community);
                    else if (childDetailsModel2.getGender().trim().equalsIgnoreCase(this.getResources().getString(StringIds.girl)))
                        ivChildProfileImage.setImageResource(DrawableIds.ic_girl_community);
                    else
                        ivChildProfileImage.setImageResource(DrawableIds.community_profile_default_user);
                    break;
                }
            }
        }
    }

    /**
     * Stores the banners, collects their image URLs and sizes the pager before handing off to
     * setupBannerView.
     */
    private void setupBanners(ArrayList convertedBannerList, CommunityLoopViewPager pager, RelativeLayout relativeLayoutPagerIndicator, String width, String height) {

        bannerItems = convertedBannerList;
        ArrayList<String> listBanners = new ArrayList<>();
        for (int i = 0; i < convertedBannerList.size(); i++) {
            HomeBannerModel homeBannerModel = (HomeBannerModel) convertedBannerList.get(i);
            listBanners.add(homeBannerModel.getBannerImage());
        }
        int screen_width = CommonUtils.getScreenWidth(ActivityMilestoneLanding.this);
        float boxHeightOrWidth;

        // Keeps the ad's aspect ratio at full screen width. Example: screen width 1080 with width
        // "360" and height "120" gives 1080 / 360 = 3.0, so the height is 120 × 3.0 = 360 px. If
        // either text is blank, the height falls back to 220 px.
        if (width.trim().length() > 0 && height.trim().length() > 0) {
            float converterWidth = screen_width / Float.parseFloat(width);
            boxHeightOrWidth = Float.parseFloat(height) * converterWidth;
        } else {
            boxHeightOrWidth = 1 * Float.parseFloat("220");
        }
        ViewGroup.LayoutParams par = pager.getLayoutParams();
        par.height = (int) boxHeightOrWidth;
        pager.setLayoutParams(par);

        // Skips building views for an activity that is already finishing, because the ad callback
        // can arrive late.
        if (!ActivityMilestoneLanding.this.isFinishing()) {
            setupBannerView(null, pager, listBanners, relativeLayoutPagerIndicator);
        }
    }

    /**
     * Creates a new presenter, with this activity as its view, on every call and requests frames
     * for the current selectedChildId. The presenter reports back through this activity's view
     * methods.
     */
    private void fetchMilestoneData() {
        milestoneRequest = new MilestoneLandingPresenter(this);
        milestoneRequest.loadMilestoneFrames(selectedChildId, 10, 1, "");
    }

    /**
     * Hands the pager and banner models to CommunityDfpBannerHelper. Its start and retry signals
     * restart rotation, and its progress signal carries the clicked banner's position.
     */
    private void setupBannerClickListener(final ArrayList bannerModels, final CommunityLoopViewPager pager) {
        new CommunityDfpBannerHelper(this, pager, bannerModels, new StatusListener() {
            @Override
            public void onStart() {
                startBannerRotation();
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onRetry() {
                startBannerRotation();
            }

            @Override
            public void onProgress(int progress) {
                // The position indexes bannerItems, so that list must be the same one that fed the
                // pager in setupBanners.
                PageTypeModel2 pageTypeModel2 = ((HomeBannerModel) bannerItems.get(progress)).getPageTypeModel();
                CommunityNotificationModel communityNotificationModel = ((HomeBannerModel) bannerItems.get(progress)).getCommunityNotificationModel();
                // Strips a fixed image-host prefix so analytics get a short banner name. Images
                // from other hosts are used as they are.
                String banner = ((HomeBannerModel) bannerItems.get(progress)).getBannerImage().contains("http://cdn.example/shop/banners/")
                        ? ((HomeBannerModel) bannerItems.get(progress)).getBannerImage().replace("http://cdn.example/shop/banners/", "")
                        : ((HomeBannerModel) bannerItems.get(progress)).getBannerImage();
                if (pageTypeModel2 != null) {
                    AnalyticsUtils.trackPromotionClick(banner, "", getResources().getString(StringIds.listing_page_community), String.valueOf(progress));
                    // The child's stored birth date, when present, becomes an age-range label for
                    // the click events. With no stored date the label stays empty.
                    String childBirthDay = ServiceFactory.getLocalPreferences().getString3("ActivityMilestoneLanding", "selectedchilddob", "");
                    String range = "";
                    if (!childBirthDay.isEmpty()) {
                        range = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childBirthDay));
                    }
                    // Analytics run inside try so a tracking failure cannot block the redirect
                    // below.
                    try {
                        AnalyticsUtils.trackDfpBannerClick(banner, mActivity.getResources().getString(StringIds.listing_page_community), range, "Milestone");
                        AnalyticsEvents2.logDfpBannerClick(mActivity, banner, "Milestone", mActivity.getResources().getString(StringIds.listing_page_community), range);
                        AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "top banner click", "", "", "", refSource, "", previousPageType, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Banners with a page type go to an in-app page. The label carries a 1-based
                    // position, so pager position 0 is reported as "Position: 1".
                    ActivityRedirectionUtils.redirectToPage(ActivityMilestoneLanding.this, pageTypeModel2, null, "Community Banner|" + "Position: " + (progress + 1) + "|" + banner);

                } else {
                    AnalyticsUtils.trackPromotionClick(banner, "", getResources().getString(StringIds.listing_page_community), String.valueOf(progress));
                    String childBirthDay = ServiceFactory.getLocalPreferences().getString3("ActivityMilestoneLanding", "selectedchilddob", "");
                    String range = "";
                    if (!childBirthDay.isEmpty()) {
                        range = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childBirthDay));
                    }

                    try {
                        AnalyticsUtils.trackDfpBannerClick(banner, mActivity.getResources().getString(StringIds.listing_page_community), range, "Milestone");
                        AnalyticsEvents2.logDfpBannerClick(mActivity, banner, "Milestone", mActivity.getResources().getString(StringIds.listing_page_community), range);
                        AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "top banner click", "", "", "", refSource, "", previousPageType, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Banners without a page type redirect through their notification model
                    // instead, with the same label format.
                    ActivityRedirectionUtils.resolveRedirectUrl(ActivityMilestoneLanding.this, communityNotificationModel, "Community Banner|" + "Position: " + (progress + 1) + "|" + banner);
                }
            }
        });
    }

    /**
     * Full reload of the screen. It builds a new, empty frame adapter, clears the title, starts
     * the async child lookup and schedules the frame fetch 100 ms later.
     */
    private void loadChildren() {

        childListRecycler = findViewById(ViewIds.rvChildList);
        milestoneParentList = findViewById(ViewIds.rvMilestoneLandingParent);
        milestoneAdapter = new MilestoneLandingAdapter(ActivityMilestoneLanding.this, false, tabFilter);
        milestoneParentList.setAdapter(milestoneAdapter);
        milestoneParentList.setLayoutManager(new LinearLayoutManager(ActivityMilestoneLanding.this, RecyclerView.VERTICAL, false));


        ShowListingTitle("", null);
        loadChildDetails();
        // The fetch is delayed and uses whatever selectedChildId holds at that moment.
        // loadChildDetails refetches if it later picks a different child.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchMilestoneData();
            }
        }, 100);
    }

    /**
     * Opens the dropdown. The list starts one height above its place, invisible, and becomes
     * visible only when the delayed slide begins, so it never flashes in its final place during
     * the 200 ms delay.
     */
    private void showChildDropdown() {
        EventTracker.trackMemoryMilestones("Select Child Dropdown", "Open", tabFilter);
        childListVisible = true;
        childListRecycler.setVisibility(View.INVISIBLE);
        int animHeight = childListRecycler.getHeight();
        childListRecycler.setTranslationY(-animHeight);
        childListRecycler.animate()
                .translationYBy(animHeight)
                .setDuration(500)
                .setStartDelay(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        childListRecycler.setVisibility(View.VISIBLE);
                    }
                }).start();

        // Shown at once; its click listener toggles the dropdown, so tapping outside the list
        // closes it.
        backTransparentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the launch extras into fields before anything loads; onCreate calls it first so
     * loadChildren sees the requested child id.
     */
    private void handelIntent() {
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        fileSelectFlow = getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());
        finishCurrentActFlag = getIntent().getIntExtra("finish_current_act_while_lanch_new", 0);

        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            topMenuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
        }

        if (getIntent().hasExtra("key_child_id"))
            selectedChildId = getIntent().getStringExtra("key_child_id");

        if (getIntent().hasExtra("key_previous_pagetype"))
            previousPageType = getIntent().getStringExtra("key_previous_pagetype");
        // A launch from this same page type is not reported as a previous page.
        if (previousPageType.equalsIgnoreCase("communitymilestonelanding"))
            previousPageType = "";

        if (getIntent().hasExtra("ref2"))
            ref2 = getIntent().getStringExtra("ref2");

        // A notification launch overrides both the referral source and the previous page, whatever
        // extras came with it.
        if (fromNotification) {
            refSource = "push notification click";
            previousPageType = "NA";
        } else
            refSource = "milestone_tab";

        AnalyticsEvents2.sendMilestoneHomepageLanding(mActivity, "", previousPageType, ref2, refSource);
        AnalyticsEvents2.sendMilestoneCategoryLanding(mActivity, "", previousPageType, ref2, refSource);
    }

    /**
     * Requests a custom-format ad with fixed page targeting. On success it keeps the ad, renders
     * it into parentView and sets adLoaded. Load failures and custom clicks are ignored.
     */
    public void loadNativeAd(final ViewGroup parentView) {
        AdManagerAdRequest.Builder dfpRequest = new AdManagerAdRequest.Builder();
        dfpRequest.addCustomTargeting("Pagetype", "communitymemorieslanding");
        dfpRequest.addCustomTargeting("app_version", "196");
        AdManagerAdRequest dfpAdRequest = dfpRequest.build();

        String AD_UNIT_ID = getString(StringIds.comm_milestone_DFP_unit);
        String TEMPLATE_ID = getString(StringIds.native_rotating_id);


        CustomTemplateAdFetcher fetcher = new CustomTemplateAdFetcher(AD_UNIT_ID, TEMPLATE_ID, "communitymilestonelanding", 0);
        fetcher.requestAdOnExecutor(ActivityMilestoneLanding.this, new CustomTemplateAdFetcher.AdCallback() {
            @Override
            public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                if (nativeCustomFormatAd != null) {
                    nativeAd = nativeCustomFormatAd;
                    addNativeAdView(parentView, nativeCustomFormatAd.getText("json").toString(), nativeCustomFormatAd);
                    adLoaded = true;
                }
            }

            @Override
            public void onAdFailed(LoadAdError errorCode) {
            }

            @Override
            public void onCustomClick3(NativeCustomFormatAd nativeCustomFormatAd, String key, String url, int position) {
            }
        });
    }

    /**
     * Pull to refresh reloads the whole screen through loadChildren.
     */
    private void refreshPage(String refSrc) {
        loadChildren();
    }

    /**
     * Returns true only when the user is logged in, the child list has loaded, the full name is
     * non-blank and at least one child is not marked expected. In every other case it returns
     * false and, where it can, sends the user to the screen that fixes the gap. When logged in but
     * the child list is still null, it does nothing and returns false.
     */
    public boolean canAddMilestone() {

        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            if (childList != null) {
                String message = "" + getResources().getString(StringIds.comm_milestone_add_child_to_view_mile);
                if (UserProfileManager.getInstance(mActivity).getFullName() != null && UserProfileManager.getInstance(mActivity).getFullName().trim().length() > 0) {

                    // Despite its name, this counts children that are not marked expected.
                    int totalExpectedChild = 0;
                    for (int i = 0; i < childList.size(); i++) {
                        ChildDetailsModel2 childDetailsModel = (ChildDetailsModel2) childList.get(i);
                        if (!childDetailsModel.isExpected()) {
                            totalExpectedChild++;
                        }
                    }
                    if (totalExpectedChild != 0)
                        return true;
                    else {
                        // Without a network connection only a toast is shown; otherwise the
                        // profile flow opens so the user can add a child.
                        if (!AppUtils.isNetworkConnected(ActivityMilestoneLanding.this)) {
                            Toast.makeText(ActivityMilestoneLanding.this, "" + getString(StringIds.no_connection_error), Toast.LENGTH_SHORT).show();
                        } else
                            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MILESTONE_LANDING, message, "", false, "");
                    }
                } else {
                    // A blank full name sends the user to the profile detail flow rather than the
                    // milestone one.
                    if (!AppUtils.isNetworkConnected(ActivityMilestoneLanding.this)) {
                        Toast.makeText(ActivityMilestoneLanding.this, "" + getString(StringIds.no_connection_error), Toast.LENGTH_SHORT).show();
                    } else
                        IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.PROFILE_DETAIL, message, "", false, "");

                }
            }
        } else {

            // Logged-out users go to the profile flow with a login message and no network check.
            String message = getString(StringIds.milestone_login);
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MILESTONE_LANDING, message, "", false, "");
        }
        return false;
    }

    /**
     * Any login change rebuilds the screen, since the child list depends on the account.
     */
    @Override
    public void onUserLoginStatusChange(boolean loginStatusOld, boolean loginStatusNew, int apiType) {

        loadChildren();
    }

    /**
     * Fetches the user's children and sets up the picker. The header child section is shown only
     * when at least one child is not marked expected; otherwise, and on failure or logout, it is
     * hidden.
     */
    public void loadChildDetails() {
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            UserProfileManager.getInstance(mActivity).fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {
                    try {
                        if (userDetailsModel2 != null) {
                            // Replaces the field even when the new value is null, so
                            // canAddMilestone then sees no loaded list.
                            childList = userDetailsModel2.getChildDetailsList();
                            if (childList != null && childList.size() > 0) {

                                int totalExpectedChild = 0;
                                for (int i = 0; i < childList.size(); i++) {
                                    ChildDetailsModel2 childDetailsModel = (ChildDetailsModel2) childList.get(i);
                                    if (!childDetailsModel.isExpected()) {
                                        totalExpectedChild++;
                                    }
                                }

                                if (totalExpectedChild > 0) {
                                    // Saved so the frames are refetched only when the selection
                                    // changes below.
                                    final String previousChildId = selectedChildId;
                                    // This also attaches the dropdown listeners and binds
                                    // backTransparentLayout, which the animations need.
                                    setChildDetailsVisible(true);

                                    // An unknown or empty requested id falls back to the first
                                    // child in the list.
                                    if (!CommonUtils.hasChildWithId(selectedChildId, childList)) {
                                        selectedChildId = "" + ((ChildDetailsModel2) childList.get(0)).getChildId();
                                        selectedChildDob = ((ChildDetailsModel2) childList.get(0)).getDateOfBirth();
                                    }
                                    childListRecycler.setLayoutManager(new LinearLayoutManager(ActivityMilestoneLanding.this, RecyclerView.VERTICAL, false));
                                    VaccinationChildListRecyclerAdapter childListAdapter = new VaccinationChildListRecyclerAdapter(ActivityMilestoneLanding.this, ActivityMilestoneLanding.this, childList);
                                    // The list is taken back from the adapter, and the id check is
                                    // repeated against it so the selection refers to a child the
                                    // picker actually holds.
                                    childList = childListAdapter.getChildList();
                                    if (!CommonUtils.hasChildWithId(selectedChildId, childList)) {
                                        selectedChildId = "" + ((ChildDetailsModel2) childList.get(0)).getChildId();
                                        selectedChildDob = ((ChildDetailsModel2) childList.get(0)).getDateOfBirth();
                                    }
                                    // The picker's selected row is the child's index among
                                    // children not marked expected, not its index in the full
                                    // list.
                                    childListAdapter.setSelectedPosition(getNonExpectedChildIndex(Integer.parseInt(selectedChildId)));
                                    childListRecycler.setAdapter(childListAdapter);
                                    // Lists with more than five children get a fixed size from a
                                    // width-to-height ratio instead of wrapping their content.
                                    if (childList.size() > 5) {
                                        LayoutUtils.setWidthAndHeightByRatio(ActivityMilestoneLanding.this, childListRecycler, 1f, 1.4f);
                                    }

                                    // With a single child there is nothing to switch to, so the
                                    // arrow is hidden and all three toggle listeners are removed.
                                    if (childListAdapter.getItemCount() == 1) {
                                        llDownArrowChildDetail.setVisibility(View.INVISIBLE);
                                        llDownArrowChildDetail.setOnClickListener(null);
                                        tvActivityTitle1.setOnClickListener(null);
                                        ivChildProfileImage.setOnClickListener(null);
                                    } else if (childListAdapter.getItemCount() > 1) {
                                        llDownArrowChildDetail.setVisibility(View.VISIBLE);
                                    }

                                    // A non-numeric selectedChildId makes parseInt throw, which
                                    // the surrounding catch absorbs.
                                    ShowListingTitle(getChildNameById(Integer.parseInt(selectedChildId)), null);
                                    loadChildProfileImage(Integer.parseInt(selectedChildId));
                                    // The delayed fetch may already have run with the earlier id,
                                    // so frames are reloaded when the selection changed here.
                                    if (milestoneRequest != null && !selectedChildId.equals(previousChildId))
                                        milestoneRequest.loadMilestoneFrames(selectedChildId, 10, 1, "");
                                } else {
                                    setChildDetailsVisible(false);
                                }
                            } else {
                                setChildDetailsVisible(false);
                            }
                        } else {
                            setChildDetailsVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUserDetailsParseFailure(int errorCode, String response) {
                    // A failed fetch hides the child section, just as having no children does.
                    setChildDetailsVisible(false);
                }
            });
        } else {
            setChildDetailsVisible(false);
        }
    }

    /**
     * Retry from the offline screen runs the same full reload as onCreate.
     */
    @Override
    public void onRefreshClick() {
        loadChildren();
    }

    /**
     * Shows or hides the avatar, arrow and tab title row. The filter row is hidden in both cases.
     * It always installs the same toggle listener on the arrow, title, avatar and backdrop.
     */
    public void setChildDetailsVisible(boolean isVisibleChild) {
        if (isVisibleChild) {
            ivChildProfileImage.setVisibility(View.VISIBLE);

            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.VISIBLE);
            findViewById(ViewIds.llTabTitleParent).setVisibility(View.VISIBLE);
        } else {
            ivChildProfileImage.setVisibility(View.GONE);

            llFilterChildDetail.setVisibility(View.GONE);
            llDownArrowChildDetail.setVisibility(View.GONE);
            findViewById(ViewIds.llTabTitleParent).setVisibility(View.GONE);
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!childListVisible) {
                    showChildDropdown();
                } else {
                    animateChildListIn();
                }
            }
        };
        llDownArrowChildDetail.setOnClickListener(clickListener);
        tvActivityTitle1.setOnClickListener(clickListener);
        ivChildProfileImage.setOnClickListener(clickListener);


        // The backdrop field is first bound here. The dropdown animations use it, so this method
        // must run before the list is opened or closed.
        backTransparentLayout = findViewById(ViewIds.llBackTransparent);
        backTransparentLayout.setOnClickListener(clickListener);
    }

    @Override
    public void onSeeAllClicked(String tag) {
        // Viewing all frames is not gated by canAddMilestone, and it forwards the cached response,
        // which may still be null.
        IntentUtils.startMilestoneFrameListing(this, selectedChildId, tag, jsonResponse, false, "", "communitymilestonelanding", ref2, "onSeeAllClicked");
    }

    @Override
    public void onMoreThemeClicked(String tag) {
        // Only opens the listing when canAddMilestone passes; otherwise that method has already
        // redirected or shown a toast.
        if (canAddMilestone())
            IntentUtils.startMilestoneFrameListing(this, selectedChildId, tag, jsonResponse, false, "", "communitymilestonelanding", ref2, "onMoreThemeClicked");
    }

    @Override
    public void onMilestoneSelected(String categoryName, MilestoneModel milestoneModel, String parentTag) {
        if (canAddMilestone()) {
            if (!AppUtils.isNetworkConnected(ActivityMilestoneLanding.this)) {
                Toast.makeText(ActivityMilestoneLanding.this, "" + getString(StringIds.please_check_internet_connection), Toast.LENGTH_SHORT).show();
            } else {
                // With the flag set to 1, this screen finishes before the upload screen is
                // started, so the upload is not returned to this screen.
                if (finishCurrentActFlag == 1) {
                    finish();
                }
                IntentUtils.startMilestoneUploadForResult(ActivityMilestoneLanding.this, false, selectedChildId, categoryName, milestoneModel.getMilestoneSubCatId(), milestoneModel.getImageUrl(), milestoneModel.getFrameId(), parentTag, "", fileSelectFlow, milestoneModel.getTitle(), "communitymilestonelanding", refSource);

                try {
                    AnalyticsEvents2.trackMilestoneHomeAction(mActivity, "Milestone", "add photo click", parentTag, milestoneModel.getTitle(), "", refSource, ref2, "communitymilestonelanding", "");
                    // Both events are guarded so a tracking error cannot undo the navigation that
                    // already started.
                    AnalyticsEvents2.sendMilestoneCategoryActions(mActivity, "Milestone", "add photo click", parentTag, milestoneModel.getTitle(), "", refSource, ref2, "communitymilestonelanding", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes the dropdown, switches the selection, updates the header and refetches frames for the
     * new child. The refetch is skipped until the first delayed fetch has created the presenter.
     */
    @Override
    public void onChildSelected(ChildDetailsModel2 childDetailsModel2) {
        animateChildListIn();
        selectedChildId = "" + childDetailsModel2.getChildId();
        // The "" prefix turns a null date into the text "null" rather than keeping null.
        selectedChildDob = "" + childDetailsModel2.getDateOfBirth();

        ShowListingTitle(getChildNameById(Integer.parseInt(selectedChildId)), null);
        loadChildProfileImage(Integer.parseInt(selectedChildId));
        EventTracker.trackMemoryMilestones("Select Child Dropdown", "Select child", tabFilter);

        if (milestoneRequest != null)
            milestoneRequest.loadMilestoneFrames(selectedChildId, 10, 1, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 7777 reloads the children, but only once the profile is complete. For any
        // other request, result code 5001 leaves for the memories landing page.
        if (requestCode == 7777) {
            if (UserProfileManager.getInstance().isProfileComplete()) {
                loadChildDetails();
            }
        } else {
            if (resultCode == 5001) {
                finishActivityAndGoToLandingPageMemories(true);
            }
        }
    }

    @Override
    public void displayProgressIndicator() {
        showProgressIndicator();
    }

    /**
     * Hides both the bottom spinner and the base class's progress indicator.
     */
    @Override
    public void hideProgressIndicator() {
        progressBar.setVisibility(View.GONE);
        dismissProgressIndicator();
    }

    /**
     * Stops the pull-to-refresh spinner and caches the JSON for listing screens.
     */
    @Override
    public void updateUI(ArrayList models, JSONObject jsonObject) {
        swipeRefresh.setRefreshing(false);
        if (jsonObject != null)
            this.jsonResponse = jsonObject.toString();
        // Inserts an empty model at position 0, ahead of the frames. This changes the caller's
        // list.
        models.add(0, new MilestoneLandingModel());
        // Scrolls to the top only when the adapter already had rows, so a refresh does not leave
        // the user mid-list.
        if (milestoneAdapter.getItemCount() > 0)
            milestoneParentList.smoothScrollToPosition(0);
        milestoneAdapter.updateModels(models);
    }

    @Override
    public void onMileStoneReciveFail(String s) {
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The back event is sent before any branch, so it is tracked on every exit path.
        sendButtonBackPressEvents(topMenuName);
        // A redirect URL or a normal launch uses standard back navigation. Only a notification
        // launch without a redirect URL goes to the home landing page instead.
        if(redirectionUrl != null && redirectionUrl.length() > 0)
            super.onBackPressed();
        else if (!fromNotification)
            super.onBackPressed();
        else
            finishActivityAndGoToLandingHomePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_milestone_landing);
        // Must run before loadChildren so that selectedChildId and the referral fields come from
        // the intent.
        handelIntent();
        hideNestedScroll();
        hideBottomButton();
        // Offline launches show the retry screen; onRefreshClick later runs the same loadChildren.
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadChildren();
        } else {
            showRefreshScreen();
        }

        // These are looked up after loadChildren, which is safe because the frame fetch is posted
        // with a delay and so runs only after onCreate returns.
        progressBar = findViewById(ViewIds.indicatorBottom);
        swipeRefresh = findViewById(ViewIds.contentView);
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshRequested = true;
                        refreshPage("pull to refresh");
                    }
                }
        );

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4)
        );
        try {
            EventTracker.trackRawMessage(tabFilter);
            AnalyticsEvents2.logMilestoneTab(ActivityMilestoneLanding.this);
            AnalyticsEvents2.sendToolLandingViewed(ActivityMilestoneLanding.this, "milestones", "");
            MoengageTracker.trackEventByName(ActivityMilestoneLanding.this, "milestone_tab_viewed");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The arrow container takes 0.3 of the row's weight, with a 15 dp right margin converted
        // to pixels, and aligns its content to the right.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f); //weight
        params1.setMargins(0, 0, Math.round(AppUtils.dpToPxByDensity(ActivityMilestoneLanding.this,
                15.0f)), 0);
        llDownArrowChildDetail.setLayoutParams(params1);
        llDownArrowChildDetail.setGravity(Gravity.RIGHT);

        checkInAppNotificationToShow.showSimple("communitymilestonelanding");

        onHideCleanView();
    }

    @Override
    protected void onDestroy() {
        // Stops the rotation timer and drops any queued page change, so nothing touches the pager
        // after the activity is gone.
        if (bannerTimer != null)
            bannerTimer.cancel();
        if (bannerHandler != null)
            bannerHandler.removeCallbacks(bannerRunnable);
        super.onDestroy();
    }
}
