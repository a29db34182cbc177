/*
 * Feeds a RecyclerView whose rows are weekly bump frames, title rows, an activity-strip row and ad
 * rows, and picks each row's kind from flags on its MyBumpieLandingModel. An ad row either renders
 * a stored ad response or loads a custom-format native ad through BackgroundExecutor. The JSON
 * inside the ad is parsed into banners that fill a looping view pager, and a Timer and Handler
 * move that pager on every seven seconds. A frame row shows either the week's frame art or the
 * uploaded image, and taps on frames with no upload go to FrameClickListener. The activity-strip
 * row hosts a StripFragment that is added when the row attaches to the window and removed when it
 * detaches.
 */
package eltalia.parenting.app.my_bumpie.bumpie_listing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.analytics2.AnalyticsEvents2;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.alarm.ParentingAppController;
import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.CommunityDfpBannerHelper;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;
import eltalia.parenting.network.model.my_bumpie.MyBumpieLandingModel;
import homebanner.HomeBannerModel;
import app.address.ImageLoader;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BumpieListingAdapter extends RecyclerView.Adapter {
    /**
     * View-type code for the row that hosts the activity strip. It must stay distinct from
     * TYPE_TITLE and from the ad (11111) and frame (33333) codes, because getItemViewType and
     * onCreateViewHolder match on these values.
     */
    private static int TYPE_ACTIVITY_STRIP = 10001;

    public static int TYPE_TITLE = 9999;
    private final FrameClickListener listener;
    /**
     * Banners parsed from the most recently rendered ad, set by configureBannerLayout and null
     * before that. startAutoScroll reads its size, and the banner tap handler looks banners up in
     * it by pager position.
     */
    public ArrayList bannerList;
    /**
     * The timer fires on its own thread and posts scrollRunnable to scrollHandler, so the pager
     * only moves on the thread that created the handler; startAutoScroll replaces all three fields
     * together.
     */
    public Timer autoScrollTimer;
    public Handler scrollHandler;
    public Runnable scrollRunnable;
    public RecyclerView recyclerView;
    /**
     * Set to true once any ad row has rendered a banner.
     */
    public boolean adLoaded;
    /**
     * Records whether the first frame row ever bound sat at an even position; the margin code uses
     * it to decide which positions get the wide left edge.
     */
    private boolean startsWithLeft;
    /**
     * Makes the parity above fixed at the first frame bind, so scrolling or rebinding later rows
     * cannot flip the left/right pattern.
     */
    private boolean parityInitialized = false;
    /**
     * These point at the pager and indicator of the last ad view rendered, and the auto-scroll
     * runnable reads viewPager, so a newer ad render moves scrolling to the new pager.
     */
    CommunityLoopViewPager viewPager;
    RelativeLayout indicatorLayout;
    private Context context;
    private ArrayList items;
    /**
     * Starts at -1 and is always replaced in the constructor; setSelectedPosition changes it later
     * and rebinds every row.
     */
    private int selectedPosition = -1;
    private Random random;
    private View lastInflatedView;
    private int[] placeholderColors;
    /**
     * One debounce flag shared by every frame row, so a tap on any frame blocks taps on all frames
     * for the next 2000 ms.
     */
    private boolean clickLocked = false;
    /**
     * Index into placeholderColors for the frame placeholder; nothing here changes it from 0, so
     * every frame uses the first colour of the array.
     */
    private int placeholderColorIndex;

    /**
     * A currentWeek of -1 selects position 1; any other value is used as the position directly, so
     * currentWeek 12 gives selectedPosition 12.
     */
    public BumpieListingAdapter(Context context, String pagetype, FrameClickListener listener, int currentWeek) {
        this.context = context;
        random = new Random();
        this.listener = listener;
        if (currentWeek == -1) {
            this.selectedPosition = 1;
        } else {
            this.selectedPosition = currentWeek;
        }

        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    /**
     * Gives the banner data and pager to CommunityDfpBannerHelper. Its listener restarts
     * auto-scroll on start and on retry, and handles onProgress(position) as a tap on that banner:
     * it logs click analytics and opens the banner's destination.
     */
    private void setupBannerPager(ArrayList tempBannerList, CommunityLoopViewPager viewPagerBanner) {
        CommunityDfpBannerHelper communityBannerHelper = new CommunityDfpBannerHelper(context, viewPagerBanner,
                tempBannerList, new StatusListener() {
            @Override
            public void onStart() {
                startAutoScroll();
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRetry() {
                startAutoScroll();
            }

            @Override
            public void onProgress(int position) {

                // Both models are read from bannerList rather than tempBannerList; this works
                // because configureBannerLayout builds the image list in the same order as
                // bannerList before calling this.
                PageTypeModel2 localPageTypeModel = ((HomeBannerModel) bannerList.get(position)).getPageTypeModel();
                CommunityNotificationModel communityNotificationModel = ((HomeBannerModel) bannerList.get(position)).getCommunityNotificationModel();
                String linkUrl;
                // The analytics label is the banner image URL with a fixed prefix removed when the
                // URL contains it; otherwise the whole URL is used.
                if (((HomeBannerModel) bannerList.get(position)).getBannerImage().contains("http://cdn.example/banners/")) {
                    linkUrl = ((HomeBannerModel) bannerList.get(position)).getBannerImage().replace("http://cdn.example/banners/", "");
                } else {
                    linkUrl = ((HomeBannerModel) bannerList.get(position)).getBannerImage();
                }

                // With a page-type model the tap goes through redirectToPage; without one, the
                // notification model is resolved as a redirect URL. The analytics calls are the
                // same in both branches.
                if (localPageTypeModel != null) {
                    AnalyticsUtils.trackPromotionClick(linkUrl, "", context.getResources().getString(StringIds.listing_page_community), String.valueOf(position));
                    // An age-range label for the selected child is added to click analytics only
                    // when a date of birth is stored; an empty stored value leaves the label
                    // blank.
                    String chilDob = ServiceFactory.getLocalPreferences().formatValue("AdapterMyBumpieFrameListing", "selectedchilddob", "");
                    String chilNeeds = "";
                    if (!chilDob.isEmpty()) {
                        chilNeeds = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(chilDob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(linkUrl, context.getResources().getString(StringIds.listing_page_community), chilNeeds, "My Bumpie");
                    AnalyticsEvents2.logDfpBannerClick(context, linkUrl, "My Bumpie", context.getResources().getString(StringIds.listing_page_community), chilNeeds);
                    // The source string reports a 1-based position, so pager position 0 is logged
                    // as "Position: 1".
                    ActivityRedirectionUtils.redirectToPage(context, localPageTypeModel, null, "Community Banner" + "|Position: " + (position + 1) + "|" + linkUrl);
                } else {
                    AnalyticsUtils.trackPromotionClick(linkUrl, "", context.getResources().getString(StringIds.listing_page_community), String.valueOf(position));
                    String chilDob = ServiceFactory.getLocalPreferences().formatValue("AdapterMyBumpieFrameListing", "selectedchilddob", "");
                    String chilNeeds = "";
                    if (!chilDob.isEmpty()) {
                        chilNeeds = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(chilDob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(linkUrl, context.getResources().getString(StringIds.listing_page_community), chilNeeds, "My Bumpie");
                    AnalyticsEvents2.logDfpBannerClick(context, linkUrl, "My Bumpie", context.getResources().getString(StringIds.listing_page_community), chilNeeds);
                    ActivityRedirectionUtils.resolveRedirectUrl(context, communityNotificationModel, "Community Banner" + "|Position: " + (position + 1) + "|" + linkUrl);
                }
            }
        });
    }

    /**
     * Places a strip fragment into the given container at once, while its row is attached (a list
     * reloaded after a sign-in detaches the row before a later commit would run). The context must
     * be an AppCompatActivity or the cast throws. Exceptions are logged and swallowed, leaving the
     * strip row empty.
     */
    private void showGamificationFragment(int frameLayout) {

        // Throws ClassCastException if the context is not an AppCompatActivity; this line is
        // outside the try block, so that exception is not caught.
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        StripFragment fragment = StripFragment.newInstance("My Bumpie", "20");
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(frameLayout, fragment, "ActivityStripFragment");
            // commitNow adds the fragment before this method returns, while the container view is
            // still attached.
            transaction.commitNow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs bannerList to be set first. It does nothing for zero or one banner; otherwise it
     * cancels any earlier timer and removes the pending post, then schedules a tick every 7000 ms,
     * starting 7000 ms from now.
     */
    private void startAutoScroll() {
        final int count = bannerList.size();
        if (count > 1) {

            // The old timer is cancelled only when both the timer and the handler exist, which is
            // the state a previous call leaves behind.
            if (autoScrollTimer != null && scrollHandler != null) {
                autoScrollTimer.cancel();
                scrollHandler.removeCallbacks(scrollRunnable);
            }

            scrollHandler = new Handler();
            scrollRunnable = new Runnable() {
                int currentPage = 0;

                public void run() {
                    if (viewPager != null) {
                        // The current item is read again on each tick, so manual swipes are
                        // respected. Item count (one past the last banner index) jumps to item 0
                        // without animation, and any other item steps forward with animation. For
                        // example, with 3 banners the pager moves 0, 1, 2, 3 with animation and
                        // then snaps from 3 to 0.
                        currentPage = viewPager.getCurrentItem();
                        if (currentPage == count) {
                            currentPage = -1;
                            viewPager.setCurrentItem(currentPage + 1, false);
                        } else {
                            viewPager.setCurrentItem(currentPage + 1);
                        }
                    }
                }
            };
            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs off the UI thread, so it only posts the runnable instead
                    // of touching the pager itself.
                    scrollHandler.post(scrollRunnable);
                }
            }, 7000, 7000);
        }
    }

    /**
     * Clears the ad row and inflates the custom banner layout into it, then parses string as JSON.
     * If the JSON has a DeviceBannerList key, DeviceBannerParser fills the pager, sized from the
     * ad's banner_width and banner_height texts; without that key the pager and indicator are
     * hidden. An impression is recorded for any non-blank string that parses. A blank string
     * records nothing, and malformed JSON is printed and skipped before the impression.
     */
    private void renderDfpBanner(ViewGroup nativeAdView, String string, NativeCustomFormatAd nativeCustomFormatAd) {
        nativeAdView.removeAllViews();
        View linearView = ((LayoutInflater) nativeAdView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.custom_dfp_native_community, nativeAdView);

        try {
            viewPager = linearView.findViewById(ViewIds.viewpagerDfpCommunity);
            indicatorLayout = linearView.findViewById(ViewIds.relativeLayoutIndicatorDfp);

            if (string != null && string.trim().length() > 0) {
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.has("DeviceBannerList")) {

                    // Stops the parent from intercepting touches, so horizontal swipes reach the
                    // pager inside the vertical list.
                    viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                    new DeviceBannerParser(jsonObject, new DeviceBannerParser.Callback2() {

                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onSuccess(ArrayList deviceBannerList) {
                            // The ad object is read inside the parser callback, so both render
                            // paths must pass a non-null ad that carries banner_width and
                            // banner_height texts.
                            configureBannerLayout(deviceBannerList, viewPager, indicatorLayout, nativeCustomFormatAd.getText("banner_width").toString(), nativeCustomFormatAd.getText("banner_height").toString());
                        }

                    });
                } else {
                    viewPager.setVisibility(View.GONE);
                    indicatorLayout.setVisibility(View.GONE);
                }
                nativeCustomFormatAd.recordImpression();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scrolls the list back to the top, wires the pager and shows its first page, and replaces any
     * old indicator with a fresh SpringIndicator bound to the pager. It then restarts auto-scroll
     * and shows the indicator only when there are two or more banners.
     */
    private void setupBannerIndicator(Bitmap bitmap, CommunityLoopViewPager vp, ArrayList finalBannerList,
                                      RelativeLayout indicatorLayout) {

        if (null != recyclerView) {
            recyclerView.smoothScrollToPosition(0);
        }

        setupBannerPager(finalBannerList, vp);
        vp.setCurrentItem(0);

        // Removing earlier children keeps a single indicator when the same ad view is rendered
        // again.
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }

        View pagerIndicatorView = LayoutInflater.from(context).inflate(LayoutIds.springindicator_community, null);

        indicatorLayout.addView(pagerIndicatorView);

        SpringIndicator springIndicator = pagerIndicatorView.findViewById(ViewIds.indicatorSpring);
        // The indicator is bound only after setupBannerPager has given the pager its content.
        springIndicator.setViewPager(vp);
        startAutoScroll();
        if (finalBannerList.size() > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
            springIndicator.setVisibility(View.VISIBLE);
        } else {
            indicatorLayout.setVisibility(View.GONE);
            springIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the parsed banners, collects their image URLs in the same order, and sets the pager
     * to the full screen width while keeping the ad's aspect ratio. For example, a 1080 px screen
     * with width "360" and height "120" gives a scale of 3 and a height of 360 px.
     */
    private void configureBannerLayout(ArrayList deviceBannerList, final CommunityLoopViewPager viewPagerBanner, RelativeLayout indicatorLayout, String width, String height) {
        bannerList = deviceBannerList;

        final ArrayList bannerImageList = new ArrayList<>();
        for (int x = 0; x < deviceBannerList.size(); x++) {
            bannerImageList.add(((HomeBannerModel) deviceBannerList.get(x)).getBannerImage());
        }

        int screenWidth = CommonUtils.getScreenWidth(context);
        int bannerWidth = 0;
        int bannerHeight = 0;
        // If either dimension is blank, the height falls back to a flat 220 px whatever the screen
        // width.
        if (width.trim().length() > 0 && height.trim().length() > 0) {
            bannerWidth = screenWidth;
            float scale = bannerWidth / Float.parseFloat(width);
            bannerHeight = (int) (scale * Float.parseFloat(height));
        } else {
            bannerWidth = screenWidth;
            bannerHeight = (int) (1.0F * Float.parseFloat("220"));
        }

        ViewGroup.LayoutParams layoutParam = viewPagerBanner.getLayoutParams();
        layoutParam.height = bannerHeight;
        viewPagerBanner.setLayoutParams(layoutParam);
        // Wiring and auto-scroll start only while the listing activity is still alive; if the
        // activity is finishing, the pager is only resized.
        if (null != context && context instanceof ActivityMyBumpieFrameListing && !((ActivityMyBumpieFrameListing) context).isFinishing()) {
            setupBannerIndicator(null, viewPagerBanner, bannerImageList, indicatorLayout);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list has been set, otherwise the list size.
        return items == null ? 0 : items.size() < 0 ? 0 : items.size();
    }

    /**
     * Checks the flags in a fixed order: DFP ad, then activity strip, then title, and otherwise a
     * frame row. A model with several flags set takes the first one that matches.
     */
    public int getItemViewType(int position) {
        if (items != null && ((MyBumpieLandingModel) items.get(position)).isDfpPageType()) {
            return 11111;
        } else if (items != null && ((MyBumpieLandingModel) items.get(position)).isActivityStrip()) {
            return TYPE_ACTIVITY_STRIP;
        } else if (items != null && ((MyBumpieLandingModel) items.get(position)).isTitle()) {
            return TYPE_TITLE;
        }
        return 33333;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that setupBannerIndicator can scroll the list back to the top.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AdViewHolder) {
            final AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A new request with page-type and app-version targeting is built on every bind; only
            // the native-load path below uses it.
            adViewHolder.adRequestBuilder = new AdManagerAdRequest.Builder();
            adViewHolder.adRequestBuilder.addCustomTargeting("Pagetype", "communitymybumpielanding");
            adViewHolder.adRequestBuilder.addCustomTargeting("app_version", "196");
            AdManagerAdRequest adRequest = adViewHolder.adRequestBuilder.build();

            // A non-blank stored response is rendered at once with the model's saved ad object.
            // Otherwise a native ad is loaded on BackgroundExecutor and rendered from the ad's own
            // "json" text when it arrives.
            if (((MyBumpieLandingModel) items.get(position)).getDfpResponse() != null && ((MyBumpieLandingModel) items.get(position)).getDfpResponse().trim().length() > 0) {
                adViewHolder.adView.setVisibility(View.VISIBLE);
                renderDfpBanner(adViewHolder.adView, ((MyBumpieLandingModel) items.get(position)).getDfpResponse(), ((MyBumpieLandingModel) items.get(position)).getAdResppnse());
                adLoaded = true;
            } else {
                BackgroundExecutor.getInstance().execute(new AdViewHolder.NativeAdLoadTask(context, ((MyBumpieLandingModel) items.get(position)).getNativeId(), new AdViewHolder.NativeAdLoadTask.NativeAdLoadCallback() {
                    @Override
                    public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                        adViewHolder.adView.setVisibility(View.VISIBLE);
                        renderDfpBanner(adViewHolder.adView, nativeCustomFormatAd.getText("json").toString(), nativeCustomFormatAd);
                        adLoaded = true;
                        // Rebinds the row after this one, using the position captured when this
                        // row was bound.
                        notifyItemChanged(position + 1);
                    }

                    @Override
                    public void onAdClicked(String clickInfo) {
                    }

                    @Override
                    public void onAdFailed() {
                        // A failed load hides the ad container, so the row takes no visible space
                        // inside it.
                        adViewHolder.adView.setVisibility(View.GONE);
                    }
                }, adRequest, ((MyBumpieLandingModel) items.get(position)).getDfpAdUnitId()));
            }
        } else if (holder instanceof GamificationStripViewHolder) {

        } else if (holder instanceof FrameViewHolder) {
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;

            // Only the first frame row bound sets the parity. For example, if that row is at
            // position 2, startsWithLeft becomes true for the adapter's lifetime.
            if (!parityInitialized) {
                if (position % 2 == 0) {
                    startsWithLeft = true;
                } else {
                    startsWithLeft = false;
                }
                parityInitialized = true;
            }

            final MyBumpieLandingModel model = (MyBumpieLandingModel) items.get(position);

            LayoutUtils.setWidthAndHeightByRatio(context, frameViewHolder.frameImage, 2.4F, 0.95F);
            LayoutUtils.setWidthAndHeightByRatio(context, frameViewHolder.weekLayout, 8.9F, 0.95F);


            // A value of 0 marks a week with no upload: the week label is shown over the frame
            // art, and a tap asks the listener to upload. Any other value shows the uploaded image
            // without the label.
            if (model.isBumpieUploaded() == 0) {
                frameViewHolder.weekLayout.setVisibility(View.VISIBLE);
                // The WeakReference is dereferenced straight away, so the loader receives the
                // ImageView itself.
                ImageLoader.loadBitmapDrawable(model.getFrameImage(), new WeakReference<ImageView>(frameViewHolder.frameImage).get(), new ColorDrawable(placeholderColors[placeholderColorIndex]),"AdapterMyBumpieFrameListing");

            } else {
                frameViewHolder.weekLayout.setVisibility(View.GONE);
                ImageLoader.loadBitmapDrawable(model.getImageUrl(), new WeakReference<ImageView>(frameViewHolder.frameImage).get(), new ColorDrawable(placeholderColors[placeholderColorIndex]),"AdapterMyBumpieFrameListing");
            }

            frameViewHolder.weekCountText.setText(model.getWeek());
            frameViewHolder.frameImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The lock is set on every accepted tap, even on uploaded frames that notify
                    // no one. A second tap within 2000 ms on any frame is therefore ignored.
                    if (!clickLocked) {
                        if (model.isBumpieUploaded() == 0) {
                            // Passes the adapter position captured at bind time, not the holder's
                            // current position.
                            listener.onFrameUploadRequested(position);
                        }
                        clickLocked = true;
                        new Handler().postDelayed(() -> {
                            clickLocked = false;
                        }, 2000);

                    }


                }
            });

            // Each frame gets 16 dp on its outer side and 6 dp on its inner side, plus 6 dp on top
            // and 2 dp at the bottom, so alternate frames mirror each other. With startsWithLeft
            // set, even positions get the wide left margin; otherwise even positions get the wide
            // right margin.
            if (startsWithLeft) {
                if (position % 2 == 0) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) frameViewHolder.frameContainer.getLayoutParams();
                    marginLayoutParams.setMargins((int) AppUtils.dpToPxByDensity(context, 16), (int) AppUtils.dpToPxByDensity(context, 6f), (int) AppUtils.dpToPxByDensity(context, 6f), (int) AppUtils.dpToPxByDensity(context, 2));
                    frameViewHolder.frameContainer.setLayoutParams(marginLayoutParams);
                } else {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) frameViewHolder.frameContainer.getLayoutParams();
                    marginLayoutParams.setMargins((int) AppUtils.dpToPxByDensity(context, 6f), (int) AppUtils.dpToPxByDensity(context, 6f), (int) AppUtils.dpToPxByDensity(context, 16), (int) AppUtils.dpToPxByDensity(context, 2));
                    frameViewHolder.frameContainer.setLayoutParams(marginLayoutParams);
                }
            } else {
                if (position % 2 == 0) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) frameViewHolder.frameContainer.getLayoutParams();
                    marginLayoutParams.setMargins((int) AppUtils.dpToPxByDensity(context, 6f), (int) AppUtils.dpToPxByDensity(context, 6f), (int) AppUtils.dpToPxByDensity(context, 16), (int) AppUtils.dpToPxByDensity(context, 2));
                    frameViewHolder.frameContainer.setLayoutParams(marginLayoutParams);
                } else {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) frameViewHolder.frameContainer.getLayoutParams();
                    marginLayoutParams.setMargins((int) AppUtils.dpToPxByDensity(context, 16), (int) AppUtils.dpToPxByDensity(context, 6f), (int) AppUtils.dpToPxByDensity(context, 6f), (int) AppUtils.dpToPxByDensity(context, 2));
                    frameViewHolder.frameContainer.setLayoutParams(marginLayoutParams);
                }
            }
        }
    }


    /**
     * Inflates one layout per view-type code, and any unknown code falls back to the frame row.
     * Each layout is inflated with a null parent, so the layout_* attributes on its root are not
     * applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder genericViewHolder = null;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == 33333) {
            lastInflatedView = inflater.inflate(LayoutIds.item_bumpie_frame_listing, null);
            genericViewHolder = new FrameViewHolder(lastInflatedView, parent.getContext());
        } else if (viewType == 11111) {
            lastInflatedView = inflater.inflate(LayoutIds.dfp_ad_banner_community, null);
            genericViewHolder = new AdViewHolder(lastInflatedView);
        } else if (viewType == TYPE_ACTIVITY_STRIP) {
            lastInflatedView = inflater.inflate(LayoutIds.fpl_activity_strip_holder, null);
            genericViewHolder = new GamificationStripViewHolder(lastInflatedView, parent.getContext());
        } else if (viewType == TYPE_TITLE) {
            lastInflatedView = inflater.inflate(LayoutIds.item_bumpie_frame_title, null);
            genericViewHolder = new TitleViewHolder(lastInflatedView, parent.getContext());
        } else {
            lastInflatedView = inflater.inflate(LayoutIds.item_bumpie_frame_listing, null);
            genericViewHolder = new FrameViewHolder(lastInflatedView, parent.getContext());
        }
        return genericViewHolder;
    }

    /**
     * Each time the strip row attaches, a new StripFragment is added into the strip container,
     * found by the container's view id.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof GamificationStripViewHolder) {
            GamificationStripViewHolder gamificationStripViewHolder = (GamificationStripViewHolder) holder;
            showGamificationFragment(gamificationStripViewHolder.gamificationStrip.getId());
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof GamificationStripViewHolder) {

            // Finds the fragment by the tag used when adding it and removes it with an
            // asynchronous commit, unlike the commitNow used to add it.
            Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag("ActivityStripFragment");
            if (fragment != null)
                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                        .remove(fragment).commit();
        }

    }

    /**
     * Keeps the caller's list object itself and rebinds every row.
     */
    public void setArrayList(ArrayList list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first use, so callers can add rows before setArrayList; that
     * created list then backs the adapter.
     */
    public ArrayList getItems() {
        if (items == null)
            items = new ArrayList<>();
        return items;
    }

    public interface FrameClickListener {
        void onFrameUploadRequested(int position);
    }

    /**
     * Looks up the title TextView, but onBindViewHolder has no branch for this holder, so the
     * title text is never set here.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public TitleViewHolder(View view, Context context) {
            super(view);
            titleText = (TextView) view.findViewById(ViewIds.tvTitle);
        }
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {

        ImageView frameImage;
        TextView weekCountText;
        LinearLayout weekLayout;
        RelativeLayout mainContainer;
        RelativeLayout frameContainer;


        public FrameViewHolder(View view, Context context) {
            super(view);
            frameImage = (ImageView) view.findViewById(ViewIds.ivFrame);
            weekCountText = (TextView) view.findViewById(ViewIds.tvWeakCount);
            weekLayout = (LinearLayout) view.findViewById(ViewIds.llWeek);
            frameContainer = (RelativeLayout) view.findViewById(ViewIds.rlFrameContainer);
            mainContainer = (RelativeLayout) view.findViewById(ViewIds.rlMainContainer);

        }
    }

    /**
     * Holds the container that renderDfpBanner clears and fills, plus the request builder that the
     * latest bind created.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup adView;
        private AdManagerAdRequest.Builder adRequestBuilder;


        public AdViewHolder(View itemView) {
            super(itemView);
            adView = (RelativeLayout) itemView.findViewById(ViewIds.adView);
        }

        /**
         * doWork builds an AdLoader for one custom-format native ad, starts the request and
         * returns null. Results arrive later through the loader's listeners, which forward them to
         * NativeAdLoadCallback; onLoadResult does nothing with the null result.
         */
        private static class NativeAdLoadTask extends AsyncWorker {


            private NativeAdLoadCallback callback;
            private Context context;
            private String nativeId;
            private AdManagerAdRequest adRequest;
            private String adUnitId;

            public NativeAdLoadTask(Context context, String nativeId, NativeAdLoadCallback callback, AdManagerAdRequest adRequest, String adUnitId) {
                this.callback = callback;
                this.context = context;
                this.adRequest = adRequest;
                this.nativeId = nativeId;
                this.adUnitId = adUnitId;

            }


            @Override
            protected String doWork() {
                // The loader uses the application-wide context from ParentingAppController, not
                // the context passed to this task.
                AdLoader adLoader = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId)
                        .forCustomFormatAd(nativeId, new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                            @Override
                            public void onCustomFormatAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                                callback.onAdLoaded(nativeCustomFormatAd);
                            }
                        }, new NativeCustomFormatAd.OnCustomClickListener() {

                            @Override
                            public void onCustomClick(NativeCustomFormatAd nativeCustomFormatAd, String clickInfo) {
                                String[] splittedLink = clickInfo.split("~");
                                // Only the raw click string is forwarded, and the adapter's
                                // handler ignores it.
                                callback.onAdClicked(clickInfo);
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // Any load error is reduced to a single failure call; the error
                                // details are not passed on.
                                callback.onAdFailed();
                            }
                        })
                        .build();
                adLoader.loadAd(adRequest);
                return null;
            }

            protected void onLoadResult(String result) {


            }

            @Override
            protected void thenDoUiRelatedWork(Object result) {
                onLoadResult((String) result);
            }



            interface NativeAdLoadCallback {
                void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd);

                void onAdClicked(String clickInfo);

                void onAdFailed();
            }
        }
    }

    /**
     * Holds the strip container, whose view id becomes the fragment container when the row
     * attaches.
     */
    public static class GamificationStripViewHolder extends RecyclerView.ViewHolder {

        private final View gamificationStrip;

        GamificationStripViewHolder(View itemView, Context context) {
            super(itemView);
            gamificationStrip = itemView.findViewById(ViewIds.gamificationStrip);

        }


    }
}
