/*
 * Feeds a RecyclerView whose rows are face-a-day frames, ad rows, an activity strip and a title
 * row that holds month and year filter cards. Rows arrive through setArrayList, getItemViewType
 * picks a row kind from flags on each FaceADaySingleObjectModel, and onBindViewHolder fills that
 * kind of row. Month and year lists are built from the child's date of birth in initDateFilters
 * and rebuilt when a year is picked; dialog picks come back through onMonthYearSelected, which
 * reports a month and year to MonthFilterListener. Ad rows either reuse a stored response or load
 * one on ThreadExecutor, then fill an auto-sliding banner pager driven by a Timer that posts to a
 * Handler.
 */
package eltalia.parenting.app.face_a_day.face_a_day_listing;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.ThreadExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import helpers.ViewSizeUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.CommunityDfpBannerHelper;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;
import eltalia.parenting.network.model.face_a_day.FaceADayMonthYearModel;
import eltalia.parenting.network.model.face_a_day.FaceADaySingleObjectModel;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;

import homebanner.HomeBannerModel;

import app.listener2.StatusListener;

import app.config4.CommonUtils;
import app.config4.ServiceFactory;

import app.AppManager;

import app.address.ImageLoader;
import app.address.TrackingScreen;

import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;

import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MonthYearSelectListener so the MonthYearSelectAdapter shown in the filter dialog can
 * hand the chosen row back to onMonthYearSelected.
 */
public class AdapterFaceADayFrameListing extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MonthYearSelectAdapter.MonthYearSelectListener {

    /**
     * Passed as the tag to ImageLoader and to the preference lookup of the selected child's date
     * of birth.
     */
    private final String logTag = "AdapterDraveRenFrameLis";
    private final String defaultFlag = "1";
    private final int CAL_EVENT_VIEW_DEFAULT = 0;
    // End index of the month list when the whole year is shown
    private final int MONTHS_WITH_ALL = 13;
    /**
     * Set by initDateFilters; the TitleViewHolder constructor reads its month to prefill the month
     * label, so it must be set before any title row is created, which the constructor's call to
     * initDateFilters ensures.
     */
    public Calendar today;

    private Context context;
    /**
     * Holds the ad holder from the latest ad bind only; each later ad bind replaces it.
     */
    private DfpViewHolder dfpHolder;
    private View inflatedView;
    /**
     * Kept between attach and detach so setupIndicator can scroll the list back to the top; it is
     * null outside that span.
     */
    private RecyclerView recyclerView;

    /**
     * Scratch reference reused for each frame's margin change; it holds no state between binds.
     */
    private ViewGroup.MarginLayoutParams marginParams;
    /**
     * Raw list of FaceADaySingleObjectModel rows; null counts as zero rows in getItemCount.
     */
    private ArrayList items;
    /**
     * FaceADayMonthYearModel entries for the month dialog, with the all-months entry taken from
     * the last slot of the months array.
     */
    private ArrayList monthItems;
    /**
     * Year entries from the current year down to the date-of-birth year, newest first.
     */
    private ArrayList yearItems;

    private boolean dfpAdLoaded;
    /**
     * Decided once, from the parity of the first frame position bound, and read on every later
     * frame bind to place margins.
     */
    private boolean alignLeftFirst;
    private boolean marginOrderSet = false;
    /**
     * The single dd-MM-yyyy format used both to build todayString and to compare each frame's date
     * with it.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Month (1-based) and year of the parsed date of birth, or today's when the date does not
     * parse.
     */
    private int currentMonth, currentYear;
    private String childDob, todayString;
    /**
     * Gets the frame model of a frame whose face is not yet uploaded.
     */
    private FrameSelectListener frameSelectListener;
    /**
     * A non-empty value makes a tap on an uploaded frame show the contest message instead of doing
     * nothing.
     */
    private String contestId;

    /**
     * Both indices are static, so every instance of this adapter reads and writes the same
     * selection.
     */
    private static int selectedYearIndex;
    private static int selectedMonthIndex;
    /**
     * Number of children not flagged as expected; zero makes both filter cards call
     * onNoChildAvailable instead of opening the dialog.
     */
    private int nonExpectedCount = 0;
    /**
     * Row position of the title that opened the dialog, or -1 when a negative position is passed.
     */
    private int selectedPosition = -1;

    /**
     * The Handler runs the slide step on the thread that created it; the Timer only schedules, and
     * slideRunnable is the step itself.
     */
    private Handler slideHandler;
    private Timer slideTimer;
    private Runnable slideRunnable;
    /**
     * Read by the timer task on each tick; true makes it cancel the timer, so auto-slide stays off
     * until startAutoSlide runs again.
     */
    private boolean paused = false;
    CommunityLoopViewPager bannerPager;
    /**
     * HomeBannerModel list from the latest parsed ad; startAutoSlide reads its size and the banner
     * tap handler indexes it by pager position.
     */
    private ArrayList banners;
    RelativeLayout bannerIndicatorLayout;
    /**
     * A random entry of this color array colors the shared placeholder drawable on each frame
     * bind; colorCount is its length.
     */
    private int[] placeholderColors;
    private int placeholderColorIndex = 0;
    private Random random;
    private int colorCount;
    private ColorDrawable placeholderDrawable;

    /**
     * Set for CLICK_DELAY milliseconds after any frame tap so rapid repeat taps are dropped.
     */
    private boolean clickLocked = false;
    private final long CLICK_DELAY = 300L;
    /**
     * View-type codes for the strip and title rows; onCreateViewHolder must compare against the
     * same values that getItemViewType returns.
     */
    private static int activityStripViewType = 10001;
    private int titleViewType = 9999;


    private LoginListener loginListener;

    private MonthFilterListener monthFilterListener;

    /**
     * Source label sent with every filter popup tracking event.
     */
    private String analyticsSource = "DraveRen";
    /**
     * Scratch fields filled by trackFilterSelection from a dd-MM-yyyy string.
     */
    String dateMonth, dateYear;
    String[] dateParts;


    /**
     * Stores the listeners and contest id, seeds the placeholder color, counts non-expected
     * children and builds the filter lists from the date of birth.
     */
    public AdapterFaceADayFrameListing(Context context, String loginSource, FrameSelectListener frameSelectListener,
                                       MonthFilterListener monthFilterListener, String childDob,
                                       LoginListener loginListener, ArrayList childDetailslist, String contestId) {

        this.context = context;

        this.contestId = contestId;


        this.frameSelectListener = frameSelectListener;

        this.loginListener = loginListener;

        // The color array must not be empty, since Random.nextInt(0) throws
        // IllegalArgumentException.
        this.placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.random = new Random();
        this.colorCount = placeholderColors.length;
        this.placeholderColorIndex = random.nextInt(colorCount);
        this.placeholderDrawable = new ColorDrawable(placeholderColors[placeholderColorIndex]);


        this.monthFilterListener = monthFilterListener;

        this.childDob = childDob;


        // Every child is cast to ChildDetailsModel2; a null or empty list leaves nonExpectedCount
        // at zero, which blocks the filter dialogs.
        if (childDetailslist != null && childDetailslist.size() > 0) {
            for (int i = 0; i < childDetailslist.size(); i++) {

                ChildDetailsModel2 childDetailsModel2 = (ChildDetailsModel2) childDetailslist.get(i);
                if (!childDetailsModel2.isExpected()) {
                    nonExpectedCount++;
                }
            }
        }


        // todayString is fixed at construction, so a frame's past or future state is judged
        // against that day for as long as this instance lives.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        todayString = dateFormat.format(new Date());

        // The date of birth passes through AppUtils.reformatDate with these two patterns before
        // initDateFilters parses it as dd-MM-yyyy.
        initDateFilters(AppUtils.reformatDate(this.childDob, "dd-MM-yyyy", "dd-MMM-yyyy"));

    }


    /**
     * Adds a StripFragment into the view with the given id under the tag that
     * onViewDetachedFromWindow later looks up to remove it.
     */
    private void addStripFragment(int id) {

        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        Fragment fragment = StripFragment.newInstance("Face a day", "25");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(id, fragment, "ActivityStripFragment");
        fragmentTransaction.commit();


    }


    /**
     * Starts banner auto-advance every 7 seconds when there is more than one banner; with one
     * banner or none it does nothing. banners must already be set by setupBanners.
     */
    private void startAutoSlide() {
        final int count = banners.size();
        if (count > 1) {

            // Cancels any earlier timer and queued step so repeated calls from setupIndicator,
            // onStart and onRetry do not stack timers.
            if (slideTimer != null && slideHandler != null) {
                slideTimer.cancel();
                slideHandler.removeCallbacks(slideRunnable);
            }

            // A Handler built with no Looper argument binds to the calling thread's Looper, which
            // is where the pager is moved.
            slideHandler = new Handler();

            // lastPosition is refreshed from the pager on each run, so manual swipes between ticks
            // are respected.
            slideRunnable = new Runnable() {
                int lastPosition = 0;

                public void run() {
                    if (bannerPager != null) {
                        lastPosition = bannerPager.getCurrentItem();

                        // A current item equal to the banner count wraps to the first page without
                        // animation; for example with three banners, item 3 becomes -1 and then
                        // page 0, while item 1 animates to 2.
                        if (lastPosition == count) {
                            lastPosition = -1;
                            bannerPager.setCurrentItem(lastPosition + 1, false);
                        } else {
                            bannerPager.setCurrentItem(lastPosition + 1);
                        }
                    }
                }
            };
            // This will create a new Thread
            slideTimer = new Timer();
            // delay in milliseconds
            int DELAY = 7000;
            // The task runs on the timer's own thread, so it never touches the pager directly and
            // only posts slideRunnable to the Handler.
            slideTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // When paused the timer cancels and purges itself; setPaused(false) alone does
                    // not restart it, a fresh startAutoSlide call does.
                    try {
                        if (!paused)
                            slideHandler.post(slideRunnable);
                        else {
                            if (slideTimer != null) {
                                slideTimer.cancel();
                                slideTimer.purge();
                            }
                            // this will stop the thread
                        }
                    } catch (Exception e) {
                        // Any exception in the tick still posts one slide step.
                        slideHandler.post(slideRunnable);

                    }
                }
            }, DELAY, DELAY);
        }

    }


    /**
     * Replaces the ad container's content with the community banner layout, then fills its pager
     * from the banner list in the ad's filter JSON.
     */
    private void addDfpBanner(ViewGroup mNativeAppInstallAdView, String filter, final NativeCustomFormatAd nativeCustomFormatAd) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mNativeAppInstallAdView.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Removing old children first keeps one banner layout per container when the row is
        // rebound.
        mNativeAppInstallAdView.removeAllViews();
        // Passing the container as root attaches the inflated layout to it, so view is that
        // container.
        View view = mLayoutInflater.inflate(LayoutIds.custom_dfp_native_community, mNativeAppInstallAdView);

        try {
            // The pager and indicator fields are overwritten on every ad bind; auto-slide then
            // drives whichever pager was bound last.
            bannerPager = (CommunityLoopViewPager) view.findViewById(ViewIds.viewpagerDfpCommunity);
            bannerIndicatorLayout = (RelativeLayout) view.findViewById(ViewIds.relativeLayoutIndicatorDfp);


            // A null or blank filter leaves the pager visible and empty and records no impression.
            if (filter != null && filter.trim().length() > 0) {
                JSONObject jObj = new JSONObject(filter);

                if (jObj.has("DeviceBannerList")) {
                    // Stops the parent from taking the touch stream so horizontal swipes reach the
                    // pager.
                    bannerPager.getParent().requestDisallowInterceptTouchEvent(true);
                    new DeviceBannerParser(jObj, new DeviceBannerParser.Callback2() {


                        @Override
                        public void onSuccess(ArrayList banners) {
                            // Banner width and height come from the ad's text assets and set the
                            // pager height in setupBanners.
                            setupBanners(banners, bannerPager, bannerIndicatorLayout, nativeCustomFormatAd.getText("banner_width").toString(), nativeCustomFormatAd.getText("banner_height").toString());

                        }

                        @Override
                        public void onError(int statusCode) {

                        }
                    });


                } else {
                    // Without a banner list the pager and indicator are hidden, but the impression
                    // below is still recorded.
                    bannerPager.setVisibility(View.GONE);
                    bannerIndicatorLayout.setVisibility(View.GONE);
                }
                // Reached for any non-blank filter that parses as JSON, whether or not it held
                // banners.
                nativeCustomFormatAd.recordImpression();
            }
        } catch (JSONException e) {
            // A filter that is not valid JSON is only logged; the views stay as inflated and no
            // impression is recorded.
            e.printStackTrace();
        }

    }

    /**
     * Wires the pager to its helper, resets it to the first banner, replaces the spring indicator
     * and starts auto-slide; the bitmap argument is not read.
     */
    private void setupIndicator(Bitmap aspectRatioBg, CommunityLoopViewPager vpStrip, final ArrayList
            streamSliderList, RelativeLayout rlIndicator) {
        // Scrolls the list to the top each time a banner set is laid out.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }

        // The helper's StatusListener also calls startAutoSlide, on start and on retry.
        initBannerHelper(streamSliderList, vpStrip);
        vpStrip.setCurrentItem(0);

        // The old indicator is removed first so rebinds do not stack indicators.
        if (rlIndicator.getChildCount() > 0) {
            rlIndicator.removeAllViews();
        }
        View view = LayoutInflater.from(context).inflate(LayoutIds.springindicator_community, null);
        rlIndicator.addView(view);
        SpringIndicator springIndicator = (SpringIndicator) view.findViewById(ViewIds.indicatorSpring);
        springIndicator.setViewPager(vpStrip);

        // Relies on this.banners, set by setupBanners before this call, with the same size as
        // streamSliderList.
        startAutoSlide();


        // The indicator shows only for two or more banners, matching the count at which auto-slide
        // runs.
        if (streamSliderList.size() > 1) {
            rlIndicator.setVisibility(View.VISIBLE);
            springIndicator.setVisibility(View.VISIBLE);
        } else {
            rlIndicator.setVisibility(View.GONE);
            springIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds monthItems for one selected year: indices from firstMonth up to but not including
     * currentMonth, plus the all-months entry, then sets selectedMonthIndex.
     */
    private void buildMonthList(int firstMonth, int currentMonth, boolean isCurrentYear) {
        monthItems = new ArrayList();
        String[] arrMonth = context.getResources().getStringArray(ArrayIds.arrayMonths);
        boolean isSelected;
        // Indices are 0-based into the months array, where slot 12 is the all-months entry, so an
        // end of 13 takes in that entry through the loop itself.
        for (int i = firstMonth; i < currentMonth; i++) {
            // The flag marks the last real month for the current year and the first month for any
            // other year.
            isSelected = (i == currentMonth - 1 && isCurrentYear) || (i == firstMonth && !isCurrentYear);
            monthItems.add(new FaceADayMonthYearModel(arrMonth[i], isSelected));
            if (isSelected) {
                selectedMonthIndex = i;
            }
        }
        // The last entry of the months array is the "all months" option
        if (currentMonth != 13) {
            // Appended only when the loop stopped short of slot 12, so the all-months entry
            // appears exactly once.
            monthItems.add(new FaceADayMonthYearModel(arrMonth[12], false));
        }

        // This overrides what the loop stored: for example, a birth in March of the current year
        // with June today gives buildMonthList(2, 6, true), entries Mar to Jun plus the all-months
        // entry, size 5, so index 3 selects Jun; other years select index 0.
        if (isCurrentYear) {
            selectedMonthIndex = monthItems.size() - 2;
        } else {
            selectedMonthIndex = 0;
        }
    }


    /**
     * Splits a dd-MM-yyyy date into month and year and sends them with the event label.
     */
    private void trackFilterSelection(String strListName, String currentDate, final String analyticsEventlabel) {

        try {

            // A null date or one with fewer than three parts throws here; the catch below logs it
            // and no event is sent.
            dateParts = currentDate.split("-");
            dateMonth = dateParts[1];
            dateYear = dateParts[2];


            AnalyticsEvents2.trackFadHomePageAction(context, analyticsEventlabel, strListName, dateMonth, dateYear, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects banner image URLs, sizes the pager from the ad's declared banner dimensions and,
     * while the activity is live, sets up the indicator and auto-slide.
     */
    private void setupBanners(ArrayList banners, CommunityLoopViewPager vpStrip, RelativeLayout rlIndicator, String width, String height) {
        this.banners = banners;

        final ArrayList streamSliderList = new ArrayList();


        // Every element is cast to HomeBannerModel; the URL list keeps the same order and size as
        // banners.
        for (int i = 0; i < banners.size(); i++) {
            HomeBannerModel homeBannerModel = (HomeBannerModel) banners.get(i);

            String bannerUrl = homeBannerModel.getBannerImage();
            streamSliderList.add(bannerUrl);
        }


        int screenWidth = CommonUtils.getScreenWidth(context);

        float newHeight;
        // Scales the declared height to full screen width: screen 1080 px, width 360 and height
        // 120 give ratio 3 and a 360 px pager; both strings must parse as floats.
        if (width.trim().length() > 0 && height.trim().length() > 0) {
            float ratio = screenWidth / Float.parseFloat(width);
            newHeight = Float.parseFloat(height) * ratio;
        } else {
            // When either dimension is blank the pager is a fixed 220 px tall.
            newHeight = 1.0f * Float.parseFloat("220");
        }

        // The height is truncated toward zero, not rounded.
        int sliderImgHeight = (int) newHeight;

        ViewGroup.LayoutParams params = vpStrip.getLayoutParams();
        params.height = sliderImgHeight;

        vpStrip.setLayoutParams(params);


        // The indicator and auto-slide are set up only while hosted by
        // ActivityDraveRenFrameListing and not finishing.
        if (context != null && context instanceof ActivityDraveRenFrameListing) {
            ActivityDraveRenFrameListing activity = (ActivityDraveRenFrameListing) context;
            if (!activity.isFinishing()) {
                setupIndicator(null, vpStrip, streamSliderList, rlIndicator);


            }
        }


    }


    /**
     * Builds a CommunityDfpBannerHelper over the pager and image list; its listener restarts
     * auto-slide and, in onProgress, tracks and opens the banner at the given position.
     */
    private void initBannerHelper(ArrayList mWidgetSliderData, CommunityLoopViewPager vpStrip) {
        // The helper object is not kept; whatever references it holds keep it alive.
        new CommunityDfpBannerHelper(context, vpStrip, mWidgetSliderData, new StatusListener() {
            @Override
            public void onStart() {
                startAutoSlide();
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onRetry() {
                startAutoSlide();
            }

            @Override
            public void onProgress(int position) {
                // position indexes the banners field, so it must be in range of the list stored by
                // setupBanners.
                PageTypeModel2 pageTypeModel = ((HomeBannerModel) banners.get(position)).getPageTypeModel();
                CommunityNotificationModel redirectModel = ((HomeBannerModel) banners.get(position)).getCommunityNotificationModel();
                boolean isCdnImage = ((HomeBannerModel) banners.get(position)).getBannerImage()
                        .contains("http://cdn.example/banners/");
                // Stays empty when no child date of birth is stored, and the age label is then
                // sent blank.
                String childAge = "";
                String bannerName;
                // Banner name for tracking is the image path without the CDN prefix
                if (isCdnImage) {
                    bannerName = ((HomeBannerModel) banners.get(position)).getBannerImage().replace("http://cdn.example/banners/", "");
                } else {
                    bannerName = ((HomeBannerModel) banners.get(position)).getBannerImage();
                }
                // A banner with a page type opens that page; otherwise its notification model is
                // resolved as a redirect. Both branches send the same three tracking events first.
                if (pageTypeModel != null) {
                    Resources resources = context.getResources();
                    int pageNameRes = StringIds.listing_page_community;
                    AnalyticsUtils.trackPromotionClick(bannerName, "", resources.getString(pageNameRes),
                            String.valueOf(position));
                    // Reads the selected child's date of birth from local preferences, with an
                    // empty default.
                    String dob = ServiceFactory.getLocalPreferences().formatValue(logTag, "selectedchilddob", "");
                    if (!dob.isEmpty()) {
                        childAge = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(bannerName,
                            context.getResources().getString(pageNameRes), childAge, "Face A Day");
                    AnalyticsEvents2.trackBannerClick(context, bannerName, "Face A Day",
                            context.getResources().getString(pageNameRes), childAge);
                    // The label counts positions from one, so the first banner is sent as
                    // Position: 1.
                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel, null,
                            "Community Banner|Position: " + (position + 1) + "|" + bannerName);
                } else {
                    Resources resources = context.getResources();
                    int pageNameRes = StringIds.listing_page_community;
                    AnalyticsUtils.trackPromotionClick(bannerName, "", resources.getString(pageNameRes),
                            String.valueOf(position));
                    String dob = ServiceFactory.getLocalPreferences().formatValue(logTag, "selectedchilddob", "");
                    if (!dob.isEmpty()) {
                        childAge = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(bannerName,
                            context.getResources().getString(pageNameRes), childAge, "Face A Day");
                    AnalyticsEvents2.trackBannerClick(context, bannerName, "Face A Day",
                            context.getResources().getString(pageNameRes), childAge);
                    // Used when the banner has no page type, with the banner's
                    // CommunityNotificationModel as the target.
                    ActivityRedirectionUtils.resolveRedirectUrl(context, redirectModel,
                            "Community Banner|Position: " + (position + 1) + "|" + bannerName);
                }
            }
        });
    }


    /**
     * Sets today and rebuilds both filter lists from the DOB, parsed as dd-MM-yyyy. With a parsed
     * DOB, currentMonth is 1-based. Without one, both fields take today's values, and currentMonth
     * is then today's 1-based month.
     */
    public void initDateFilters(String childDob) {
        this.childDob = childDob;
        // today is refreshed on every call, so a later call uses the new current date.
        today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        int thisMonth = today.get(Calendar.MONTH);
        // A null result means the date did not parse, and today's month and year then stand in.
        Calendar dobCalendar = CommonUtils.parseCalendar("dd-MM-yyyy", this.childDob);
        if (dobCalendar != null) {
            currentMonth = dobCalendar.get(Calendar.MONTH) + 1;
            currentYear = dobCalendar.get(Calendar.YEAR);
        } else {
            currentYear = thisYear;
            currentMonth = thisMonth + 1;
        }
        monthItems = new ArrayList();
        String[] arrMonth = context.getResources().getStringArray(ArrayIds.arrayMonths);
        int startMonth;
        // In the birth year only months from the birth month are offered; for any earlier birth
        // year the list starts at January.
        if (currentYear == thisYear && currentMonth != 0) {
            startMonth = currentMonth - 1;
        } else {
            startMonth = 0;
        }
        // Adds months through today's month inclusive and marks today's month selected; a birth on
        // 15-03 of this year with June today gives Mar, Apr, May, Jun.
        for (int i = startMonth; i <= thisMonth; i++) {
            monthItems.add(new FaceADayMonthYearModel(arrMonth[i], i == thisMonth));
        }
        // The selected index is taken before the all-months entry is appended, so it points at
        // today's month; in the example above it is 3.
        if (monthItems != null && monthItems.size() != 0) {
            selectedMonthIndex = monthItems.size() - 1;
        } else {
            selectedMonthIndex = 0;
        }
        // The all-months entry always comes last, after today's month.
        monthItems.add(new FaceADayMonthYearModel(arrMonth[12], false));
        // This year is always first in the list, so it is selected at index 0.
        selectedYearIndex = 0;
        yearItems = new ArrayList();
        int index = 0;
        // A birth year after the current year adds no years, leaving yearItems empty.
        for (int year = thisYear; year >= currentYear; year--) {
            yearItems.add(new FaceADayMonthYearModel(String.valueOf(year), year == thisYear));
            if (year == thisYear) {
                selectedYearIndex = index;
            }
            index++;
        }
    }

    /**
     * Only drops the rows; it does not notify, so the caller must refresh the view itself.
     */
    public void clearData() {
        items = null;
    }

    /**
     * Takes effect on the timer's next tick; see startAutoSlide.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Opens a no-title dialog listing months or years; any type other than month is treated as
     * year.
     */
    public void showMonthYearDialog(TextView textView, String type, int position) {
        if (position >= 0) {
            selectedPosition = position;
        } else {
            selectedPosition = -1;
        }
        ArrayList list;
        String heading;
        String eventName;
        // contentEquals is case-sensitive, so only the exact string month shows the month list.
        if (type.contentEquals("month")) {
            list = monthItems;
            heading = context.getString(StringIds.strPleaseSelectMonth);
            eventName = "Month Filter";
        } else {
            list = yearItems;
            heading = context.getString(StringIds.strPleaseSelectYear);
            eventName = "Year Filter";
        }
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutIds.layout_month_select_dialog);
        ((TextView) dialog.findViewById(ViewIds.txtDialogHeading)).setText(heading);
        RecyclerView rvSort = (RecyclerView) dialog.findViewById(ViewIds.rvSort);
        rvSort.setLayoutManager(new LinearLayoutManager(context));
        // The MonthYearSelectAdapter is handed the list, this adapter as listener, the dialog and
        // the TextView that opened it.
        rvSort.setAdapter(new MonthYearSelectAdapter(context, list, this, dialog, textView, type));
        dialog.show();
        // The popup-open event is sent after the dialog is shown.
        AnalyticsTracker.trackFilterAction(eventName, "Popup Open", analyticsSource);
    }

    /**
     * Applies a dialog pick: for a month it reports that month of the selected year; for a year it
     * rebuilds the month list and reports the month now selected in it.
     */
    @Override
    public void onMonthYearSelected(int position, String type) {
        boolean isMonth = type.contentEquals("month");
        boolean isAllSelected = false;
        // Month picks index monthItems, year picks index yearItems, and both indices are static.
        if (isMonth) {
            selectedMonthIndex = position;
            String monthName;
            // The all-months entry builds its date with Dec only so the date parses; month 0 is
            // what gets reported.
            if (((FaceADayMonthYearModel) monthItems.get(position)).getMonthYearName().toLowerCase().contentEquals("all")) {
                monthName = "Dec";
                isAllSelected = true;
            } else {
                monthName = ((FaceADayMonthYearModel) monthItems.get(selectedMonthIndex)).getMonthYearName().substring(0, 3);
            }
            // Builds 01-Mon-yyyy from the first three letters of the month name and the selected
            // year; June in 2023 gives 01-Jun-2023, reported as month 6 once the reformatted date
            // parses.
            String selectedDate = AppUtils.reformatDate(String.format("01-%s-%s", monthName,
                            ((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName()),
                    "dd-MM-yyyy", "dd-MMM-yyyy");
            // If parseCalendar yields null, calendar.get throws inside the try below, which is
            // logged, and no filter is reported.
            Calendar calendar = CommonUtils.parseCalendar("dd-MM-yyyy", selectedDate);
            trackFilterSelection("", selectedDate, "month selected");
            try {
                // "0" as month means all months of the year
                if (isAllSelected) {
                    // The year still comes from the parsed calendar, so the Dec placeholder only
                    // carries the year through.
                    monthFilterListener.onMonthYearFilter("0", String.valueOf(calendar.get(Calendar.YEAR)));
                } else {
                    monthFilterListener.onMonthYearFilter(String.valueOf(calendar.get(Calendar.MONTH) + 1),
                            String.valueOf(calendar.get(Calendar.YEAR)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Four cases follow on whether the picked year is the birth year and whether it is
            // this year, and each picks the month range to rebuild.
            selectedYearIndex = position;
            // The tracked month and year come from todayString, not from the picked year.
            trackFilterSelection("", todayString, "year selected");
            // Birth year and this year: months from the birth month through this month. With a
            // birth on 10-08-2021 and June 2023 today, picking 2023 rebuilds Jan to Jun and
            // selects Jun.
            if (Integer.parseInt(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName())
                    == CommonUtils.parseCalendar("dd-MM-yyyy", childDob).get(Calendar.YEAR)
                    && Integer.parseInt(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName())
                    == Calendar.getInstance().get(Calendar.YEAR)) {
                buildMonthList(CommonUtils.parseCalendar("dd-MM-yyyy", childDob).get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.MONTH) + 1, true);
            } else if (Integer.parseInt(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName())
                    != CommonUtils.parseCalendar("dd-MM-yyyy", childDob).get(Calendar.YEAR)
                    && Integer.parseInt(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName())
                    == Calendar.getInstance().get(Calendar.YEAR)) {
                buildMonthList(0, Calendar.getInstance().get(Calendar.MONTH) + 1, true);
            } else if (Integer.parseInt(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName())
                    == CommonUtils.parseCalendar("dd-MM-yyyy", childDob).get(Calendar.YEAR)
                    && Integer.parseInt(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName())
                    != Calendar.getInstance().get(Calendar.YEAR)) {
                buildMonthList(CommonUtils.parseCalendar("dd-MM-yyyy", childDob).get(Calendar.MONTH), 13, false);
            } else if (Integer.parseInt(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName())
                    != CommonUtils.parseCalendar("dd-MM-yyyy", childDob).get(Calendar.YEAR)
                    && Integer.parseInt(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName())
                    != Calendar.getInstance().get(Calendar.YEAR)) {
                buildMonthList(0, 13, false);
            }
            // The month reported is the one buildMonthList just selected; in the example, picking
            // 2021 selects Aug, index 0, and reports month 8 of 2021.
            if (((FaceADayMonthYearModel) monthItems.get(selectedMonthIndex)).getMonthYearName().toLowerCase().contentEquals("all")) {
                monthFilterListener.onMonthYearFilter("0",
                        ((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName());
            } else {
                // Same 01-Mon-yyyy build as the month branch, with the month from the rebuilt
                // list.
                String selectedDate = AppUtils.reformatDate(String.format("01-%s-%s",
                                ((FaceADayMonthYearModel) monthItems.get(selectedMonthIndex)).getMonthYearName().substring(0, 3),
                                ((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName()),
                        "dd-MM-yyyy", "dd-MMM-yyyy");
                monthFilterListener.onMonthYearFilter(
                        String.valueOf(CommonUtils.parseCalendar("dd-MM-yyyy", selectedDate).get(Calendar.MONTH) + 1),
                        ((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName());
            }
        }
    }

    @Override
    public int getItemCount() {
        // size() is never negative, so a null list is the only case that yields zero here.
        if (items != null && items.size() >= 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Flags are checked in the order ad, strip, title, and the first true one wins; a row with
        // none is a frame row.
        if (items != null && ((FaceADaySingleObjectModel) items.get(position)).isDfpPageType()) {
            return 11111;
        }
        if (items != null && ((FaceADaySingleObjectModel) items.get(position)).isActivityStrip()) {
            return activityStripViewType;
        }
        if (items != null && ((FaceADaySingleObjectModel) items.get(position)).isTitle()) {
            return titleViewType;
        }
        return 33333;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so setupIndicator can scroll this list; cleared in onDetachedFromRecyclerView.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Ad rows, frame rows and title rows are filled here; strip rows get their fragment in
        // onViewAttachedToWindow instead.
        if (holder instanceof DfpViewHolder) {
            // dfpHolder is one field reassigned on every ad bind. The async ad callbacks below use
            // the holder bound here, and only while it still shows this position.
            dfpHolder = (DfpViewHolder) holder;
            // A new targeting request is built on every bind of an ad row.
            dfpHolder.requestBuilder = new AdManagerAdRequest.Builder();
            dfpHolder.requestBuilder.addCustomTargeting("Pagetype", "communityfaceday");
            dfpHolder.requestBuilder.addCustomTargeting("app_version", "196");
            AdManagerAdRequest request = dfpHolder.requestBuilder.build();
            // A row that carries a non-blank stored response is drawn from it at once with its
            // stored ad, without a network load.
            if (((FaceADaySingleObjectModel) items.get(position)).getDfpResponse() != null
                    && ((FaceADaySingleObjectModel) items.get(position)).getDfpResponse().trim().length() > 0) {
                dfpHolder.adView.setVisibility(View.VISIBLE);
                addDfpBanner(dfpHolder.adView, ((FaceADaySingleObjectModel) items.get(position)).getDfpResponse(),
                        ((FaceADaySingleObjectModel) items.get(position)).getAdResppnse());
                dfpAdLoaded = true;
            } else {
                // Otherwise the ad loads through ThreadExecutor, and its results arrive later
                // through the callback below.
                ThreadExecutor.getInstance().execute(new DfpAdLoaderTask(context,
                        ((FaceADaySingleObjectModel) items.get(position)).getNativeId(),
                        new DfpAdLoaderTask.AdLoadCallback() {
                            @Override
                            public void onAdLoaded(NativeCustomFormatAd ad) {
                                DfpViewHolder adHolder = (DfpViewHolder) holder;
                                // The holder may be recycled for another row before the ad
                                // arrives, so a result for a position it no longer shows is
                                // dropped.
                                if (adHolder.getAdapterPosition() != position) {
                                    return;
                                }
                                adHolder.adView.setVisibility(View.VISIBLE);
                                addDfpBanner(adHolder.adView, ad.getText("json").toString(), ad);
                                dfpAdLoaded = true;
                                // Rebinds the row after the ad.
                                notifyItemChanged(position + 1);
                            }

                            @Override
                            public void onCustomClick(String assetName) {
                            }

                            @Override
                            public void onAdFailed() {
                                // A failure hides the ad container only while the holder still
                                // shows this row.
                                if (((DfpViewHolder) holder).getAdapterPosition() == position) {
                                    ((DfpViewHolder) holder).adView.setVisibility(View.GONE);
                                }
                            }
                        }, request, ((FaceADaySingleObjectModel) items.get(position)).getDfpAdUnitId()));
            }
        } else if (holder instanceof FrameViewHolder) {
            // The holder keeps this row's model so its tap handler reads the bound model, not a
            // later one.
            final FrameViewHolder frameHolder = (FrameViewHolder) holder;
            frameHolder.frameModel = (FaceADaySingleObjectModel) items.get(position);
            // Frame image and overlay share one size ratio so the overlay covers the image
            // exactly.
            ViewSizeUtils.setViewSize(context, frameHolder.ivFrame, 2.34F, 0.95F);
            ViewSizeUtils.setViewSize(context, frameHolder.vOverlay, 2.34F, 0.95F);
            // A random placeholder color is chosen for every frame bind.
            placeholderColorIndex = random.nextInt(colorCount);
            placeholderDrawable.setColor(placeholderColors[placeholderColorIndex]);
            // An uploaded face, flagged by the string 1, shows the finished frame image and hides
            // the day labels; any other value shows the template image with day count and date.
            if (frameHolder.frameModel.getIsFaceUploaded().contentEquals("1")) {
                ImageLoader.loadImageWithColorPlaceholder(context, frameHolder.frameModel.getFrameImage(),
                        (ImageView) new WeakReference<>(frameHolder.ivFrame).get(), placeholderDrawable, TrackingScreen.OTHER, logTag);
                frameHolder.llDaysFrame.setVisibility(View.GONE);
                frameHolder.tvDayCount.setVisibility(View.GONE);
                frameHolder.tvChildFrameDate.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImageWithColorPlaceholder(context, frameHolder.frameModel.getImageurl(),
                        (ImageView) new WeakReference<>(frameHolder.ivFrame).get(), placeholderDrawable, TrackingScreen.OTHER, logTag);
                frameHolder.llDaysFrame.setVisibility(View.VISIBLE);
                frameHolder.tvDayCount.setVisibility(View.VISIBLE);
                frameHolder.tvChildFrameDate.setVisibility(View.VISIBLE);
            }
            ViewSizeUtils.setViewSize(context, frameHolder.llDaysFrame, 6.9F, 0.89F);
            frameHolder.tvDayCount.setIncludeFontPadding(false);
            frameHolder.tvDayCount.setText(frameHolder.frameModel.getDayOfMonth());
            ViewSizeUtils.setViewSize(context, frameHolder.llDummyChildFrameDate, 25.0F, 7.9F);
            ViewSizeUtils.setViewSize(context, frameHolder.tvChildFrameDate, 1.9F, 7.9F);
            // The frame date is shown after passing through AppUtils.reformatDate, while the
            // comparison below parses it as dd-MM-yyyy.
            frameHolder.tvChildFrameDate.setText(AppUtils.reformatDate(frameHolder.frameModel.getFrameDate(), "dd-MMM-yyyy", "dd-MM-yyyy"));
            // The parity of the first bound frame decides which column gets the wider outer margin
            if (!marginOrderSet) {
                // marginOrderSet is never reset, so this parity stays fixed for the instance, also
                // after setArrayList adds rows.
                if (position % 2 == 0) {
                    alignLeftFirst = true;
                } else {
                    alignLeftFirst = false;
                }
                marginOrderSet = true;
            }
            // With the first frame at position 1, alignLeftFirst is false, so odd positions get 16
            // dp left and 6 dp right and even positions the reverse.
            if (alignLeftFirst) {
                if (position % 2 == 0) {
                    marginParams = (ViewGroup.MarginLayoutParams) frameHolder.rlFrameContainer.getLayoutParams();
                    marginParams.setMargins((int) AppUtils.dpToPxByDensity(context, 16.0F), (int) AppUtils.dpToPxByDensity(context, 6.0F),
                            (int) AppUtils.dpToPxByDensity(context, 6.0F), (int) AppUtils.dpToPxByDensity(context, 2.0F));
                    frameHolder.rlFrameContainer.setLayoutParams(marginParams);
                } else {
                    marginParams = (ViewGroup.MarginLayoutParams) frameHolder.rlFrameContainer.getLayoutParams();
                    marginParams.setMargins((int) AppUtils.dpToPxByDensity(context, 6.0F), (int) AppUtils.dpToPxByDensity(context, 6.0F),
                            (int) AppUtils.dpToPxByDensity(context, 16.0F), (int) AppUtils.dpToPxByDensity(context, 2.0F));
                    frameHolder.rlFrameContainer.setLayoutParams(marginParams);
                }
            } else if (position % 2 == 0) {
                marginParams = (ViewGroup.MarginLayoutParams) frameHolder.rlFrameContainer.getLayoutParams();
                marginParams.setMargins((int) AppUtils.dpToPxByDensity(context, 6.0F), (int) AppUtils.dpToPxByDensity(context, 6.0F),
                        (int) AppUtils.dpToPxByDensity(context, 16.0F), (int) AppUtils.dpToPxByDensity(context, 2.0F));
                frameHolder.rlFrameContainer.setLayoutParams(marginParams);
            } else {
                marginParams = (ViewGroup.MarginLayoutParams) frameHolder.rlFrameContainer.getLayoutParams();
                marginParams.setMargins((int) AppUtils.dpToPxByDensity(context, 16.0F), (int) AppUtils.dpToPxByDensity(context, 6.0F),
                        (int) AppUtils.dpToPxByDensity(context, 6.0F), (int) AppUtils.dpToPxByDensity(context, 2.0F));
                frameHolder.rlFrameContainer.setLayoutParams(marginParams);
            }
            // Future frames are shown dimmed
            try {
                // Only dates strictly after today are dimmed; today's frame shows normally.
                if (dateFormat.parse(frameHolder.frameModel.getFrameDate()).after(dateFormat.parse(todayString))) {
                    frameHolder.vOverlay.setVisibility(View.VISIBLE);
                    frameHolder.tvDay.setTextColor(context.getColor(ColorResources.gray800trns));
                    frameHolder.tvDayCount.setTextColor(context.getColor(ColorResources.pink600trns));
                } else {
                    frameHolder.vOverlay.setVisibility(View.GONE);
                    frameHolder.tvDay.setTextColor(context.getColor(ColorResources.gray800));
                    frameHolder.tvDayCount.setTextColor(context.getColor(ColorResources.pink600));
                }
            } catch (ParseException e) {
                // An unparseable date is only logged, and the views keep the overlay and colors
                // from their previous bind.
                e.printStackTrace();
            }
            frameHolder.ivFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured position is bounds-checked again because the list may have
                    // changed since this bind.
                    if (!clickLocked) {
                        try {
                            if (items != null && items.size() > position
                                    && ((FaceADaySingleObjectModel) items.get(position)).getIsFaceUploaded() != null) {
                                if (!((FaceADaySingleObjectModel) items.get(position)).getIsFaceUploaded()
                                        .contentEquals("1")) {
                                    // Only frames without an uploaded face go to the listener; an
                                    // uploaded face with an empty contest id does nothing.
                                    frameSelectListener.onFrameSelected(frameHolder.frameModel);
                                } else if (!contestId.contentEquals("")
                                        && ((FaceADaySingleObjectModel) items.get(position)).getIsFaceUploaded()
                                        .contentEquals("1")) {
                                    Toast.makeText(context,
                                            context.getString(StringIds.comm_face_a_day_contest_err_msg), Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Ignore repeated taps for a short while
                        clickLocked = true;
                        // The lock is set after any tap, handled or not, and lifted after
                        // CLICK_DELAY by a Handler on this thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickLocked = false;
                            }
                        }, CLICK_DELAY);
                    }
                }
            });
        } else if (!(holder instanceof ActivityStripViewHolder) && holder instanceof TitleViewHolder) {
            // Both filter cards open a dialog only for a logged-in user with at least one
            // non-expected child; a logged-out tap does nothing.
            final TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.cardMonths.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loginListener.isUserLoggedIn()) {
                        if (nonExpectedCount > 0) {
                            showMonthYearDialog(((TitleViewHolder) holder).txtSelectedMonth, "month", position);
                        } else {
                            loginListener.onNoChildAvailable();
                        }
                    }
                }
            });
            titleHolder.cardYears.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loginListener.isUserLoggedIn()) {
                        if (nonExpectedCount > 0) {
                            showMonthYearDialog(((TitleViewHolder) holder).txtSelectedYear, "year", position);
                        } else {
                            loginListener.onNoChildAvailable();
                        }
                    }
                }
            });
            // Labels are refreshed from the current selection on each bind, so a rebind after a
            // year pick shows the rebuilt list's selection.
            titleHolder.txtSelectedYear.setText(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName());
            titleHolder.txtSelectedMonth.setText(((FaceADayMonthYearModel) monthItems.get(selectedMonthIndex)).getMonthYearName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder;
        // Each code must match a value from getItemViewType; any unknown code falls back to a
        // frame row.
        if (viewType == 33333) {
            // Inflating with a null root ignores the layout's root layout params, leaving
            // RecyclerView to supply defaults.
            inflatedView = inflater.inflate(LayoutIds.item_draveren_frame_listing, null);
            viewHolder = new FrameViewHolder(inflatedView, parent.getContext());
        } else if (viewType == 11111) {
            inflatedView = inflater.inflate(LayoutIds.dfp_ad_banner_community, null);
            viewHolder = new DfpViewHolder(inflatedView);
        } else if (viewType == activityStripViewType) {
            inflatedView = inflater.inflate(LayoutIds.fpl_activity_strip_holder, null);
            viewHolder = new ActivityStripViewHolder(inflatedView, parent.getContext());
        } else if (viewType == titleViewType) {
            inflatedView = inflater.inflate(LayoutIds.item_draveren_frame_title, null);
            viewHolder = new TitleViewHolder(inflatedView, parent.getContext());
        } else {
            inflatedView = inflater.inflate(LayoutIds.item_draveren_frame_listing, null);
            viewHolder = new FrameViewHolder(inflatedView, parent.getContext());
        }
        return viewHolder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Drops listeners and lists when detached; yearItems, monthFilterListener and the slide
        // timer are left as they are, so the timer is stopped only through setPaused.
        frameSelectListener = null;
        loginListener = null;
        items = null;
        monthItems = null;
        banners = null;
        placeholderColors = null;
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ActivityStripViewHolder) {
            // Each time a strip row comes on screen a new StripFragment is added into its
            // container.
            addStripFragment(((ActivityStripViewHolder) holder).gamificationStrip.getId());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ActivityStripViewHolder) {
            // Removes the fragment found by tag, allowing state loss so removal also works after
            // the activity has saved its state.
            Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag("ActivityStripFragment");
            if (fragment != null) {
                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Adds a page of rows: a null list clears to empty, the first non-empty page is used as the
     * list itself, and later pages are appended.
     */
    public void setArrayList(ArrayList list) {
        if (list != null) {
            // The caller's list object becomes the adapter's list, so later changes the caller
            // makes to it show here.
            if (items == null) {
                items = new ArrayList();
                items = list;
            } else if (items.size() == 0) {
                items = list;
            } else {
                // Appending to the stored list also changes the list first passed in.
                items.addAll(list);
            }
        } else {
            // A null page empties everything, including rows already shown.
            items = new ArrayList();
        }
        notifyDataSetChanged();
    }

    /**
     * Called on a tap of a frame whose face is not yet uploaded.
     */
    public interface FrameSelectListener {
        void onFrameSelected(FaceADaySingleObjectModel frameModel);
    }

    /**
     * Gates the filter cards: nothing opens while logged out, and onNoChildAvailable runs when no
     * non-expected child exists.
     */
    public interface LoginListener {
        boolean isUserLoggedIn();

        void onNoChildAvailable();
    }

    /**
     * month is 0 for all months or a 1-based month number; year is the chosen year label.
     */
    public interface MonthFilterListener {
        void onMonthYearFilter(String month, String year);
    }

    /**
     * Frame row views; frameModel is set on each bind and read by the tap handler.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        FaceADaySingleObjectModel frameModel;
        ImageView ivFrame;
        LinearLayout llDaysFrame;
        RelativeLayout rlFrameContainer;
        RelativeLayout rlMainContainer;
        TextView tvDay;
        TextView tvDayCount;
        TextView tvChildFrameDate;
        LinearLayout llDummyChildFrameDate;
        View vOverlay;
        CardView cardView;

        private FrameViewHolder(View view, Context context) {
            super(view);
            ivFrame = (ImageView) view.findViewById(ViewIds.ivFrame);
            llDaysFrame = (LinearLayout) view.findViewById(ViewIds.ivDaysFrame);
            rlFrameContainer = (RelativeLayout) view.findViewById(ViewIds.rlFrameContainer);
            rlMainContainer = (RelativeLayout) view.findViewById(ViewIds.rlMainContainer);
            tvDay = (TextView) view.findViewById(ViewIds.tvDay);
            tvDayCount = (TextView) view.findViewById(ViewIds.tvDayCount);
            tvChildFrameDate = (TextView) view.findViewById(ViewIds.tvChildFrameDate);
            llDummyChildFrameDate = (LinearLayout) view.findViewById(ViewIds.llDummyChildFrameDate);
            vOverlay = view.findViewById(ViewIds.vOverlay);
            cardView = (CardView) view.findViewById(ViewIds.cardView);
        }
    }

    /**
     * Ad row; the request builder is replaced on each bind.
     */
    public class DfpViewHolder extends RecyclerView.ViewHolder {
        private AdManagerAdRequest.Builder requestBuilder;
        private ViewGroup adView;

        public DfpViewHolder(View view) {
            super(view);
            // The view with this id must be a RelativeLayout, or this cast throws.
            adView = (RelativeLayout) view.findViewById(ViewIds.adView);
        }
    }

    /**
     * Static, so it holds no adapter reference.
     */
    public static class ActivityStripViewHolder extends RecyclerView.ViewHolder {
        private final View gamificationStrip;

        ActivityStripViewHolder(View view, Context context) {
            super(view);
            // This view's id is the container id passed to addStripFragment, so the view needs an
            // id.
            gamificationStrip = view.findViewById(ViewIds.gamificationStrip);
        }
    }

    /**
     * Title row with the month and year cards; the constructor prefills both labels, and each bind
     * overwrites them with the current selection.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private CardView cardMonths;
        private CardView cardYears;
        private TextView txtSelectedMonth;
        private TextView txtSelectedYear;

        private TitleViewHolder(View view, Context context) {
            super(view);
            tvTitle = (TextView) view.findViewById(ViewIds.tvTitle);
            cardMonths = (CardView) view.findViewById(ViewIds.card_months);
            cardYears = (CardView) view.findViewById(ViewIds.card_years);
            txtSelectedMonth = (TextView) view.findViewById(ViewIds.txtSelectedMonth);
            // Prefills today's month name; relies on today and the months array being set already.
            txtSelectedMonth.setText(String.valueOf(context.getResources().getStringArray(ArrayIds.arrayMonths)[today.get(Calendar.MONTH)]));
            txtSelectedYear = (TextView) view.findViewById(ViewIds.txtSelectedYear);
            txtSelectedYear.setText(String.valueOf(((FaceADayMonthYearModel) yearItems.get(selectedYearIndex)).getMonthYearName()));
        }
    }

    /**
     * Loads one custom-format ad off the main thread and forwards load, click and failure results
     * to its callback; static, so only the callback links back to the adapter.
     */
    private static class DfpAdLoaderTask extends AsyncWorker {
        private AdLoadCallback callback;
        private Context context;
        private AdManagerAdRequest adRequest;
        private String nativeTemplateId;
        private String adUnitId;

        public DfpAdLoaderTask(Context context, String nativeTemplateId, AdLoadCallback callback,
                               AdManagerAdRequest adRequest, String adUnitId) {
            this.callback = callback;
            this.context = context;
            this.adRequest = adRequest;
            this.nativeTemplateId = nativeTemplateId;
            this.adUnitId = adUnitId;
        }

        /**
         * Builds the AdLoader with the application context and ad unit, then starts the load;
         * loadAd returns at once, and results come through the listeners, not this return value.
         */
        @Override
        protected String doWork() {
            // Only ads of the given custom format template id are accepted and routed to
            // onAdLoaded.
            new AdLoader.Builder(AppManager.getInstance().getAppContext(), adUnitId)
                    .forCustomFormatAd(nativeTemplateId, new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                        @Override
                        public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                            callback.onAdLoaded(ad);
                        }
                    }, new NativeCustomFormatAd.OnCustomClickListener() {
                        @Override
                        public void onCustomClick(NativeCustomFormatAd ad, String assetName) {
                            callback.onCustomClick(assetName);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            super.onAdFailedToLoad(error);
                            callback.onAdFailed();
                        }
                    }).build().loadAd(adRequest);
            // The null result is handed to onWorkDone, which does nothing with it.
            return null;
        }

        protected void onWorkDone(String result) {
        }

        /**
         * Runs after doWork; by then the ad load has only been started.
         */
        @Override
        protected void thenDoUiRelatedWork(Object result) {
            onWorkDone((String) result);
        }

        /**
         * Results of the ad load: a loaded ad, a tap on a named asset, or a failure.
         */
        interface AdLoadCallback {
            void onAdLoaded(NativeCustomFormatAd ad);

            void onCustomClick(String assetName);

            void onAdFailed();
        }
    }
}
