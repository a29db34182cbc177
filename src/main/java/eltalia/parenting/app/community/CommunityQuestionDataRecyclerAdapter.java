/*
 * Feeds a community question list with four kinds of rows: custom-format banner ads, article ads,
 * video ads and question cards. The kind of each row is picked from flags on the entries of the
 * shared questions model. Question cards read their answer and follow counts from per-question
 * shared preferences and write them back, and every tap on a card goes through
 * QuestionClickListener to the host's CommunityActionListener. A loaded banner ad is parsed into a
 * horizontal carousel whose height is scaled to the screen width, and a timer advances it while
 * the Q&A tab is showing. onDetach stops that timer and turns on resource release for holders as
 * they leave the window.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.CustomTemplateAdFetcher;
import analytics.AnalyticsEvents;
import homebanner.HomeBannerModel;
import app.resources.ArrayResourceIds;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import yc.PreferenceStore;
import app.config4.QueryScreen;
import app.config4.QuestionEvent;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.alarm.ParentingAppController;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpViewPagerAdapter;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.discussion.ModelUrls;
import app.address.ImageLoader;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import com.yalantis.ucrop.community.CommunitySharedPrefUtils;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import model.ShareModel;
import app.community.VideoAdViewHolder;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the video holder's callback so that video ad fallbacks and clicks come back here. One
 * adapter instance owns one carousel timer and one handler, and every banner row it binds shares
 * them.
 */
public class CommunityQuestionDataRecyclerAdapter extends RecyclerView.Adapter implements VideoAdViewHolder.AdActionListener {

    private final String tag = "CommunityQuestionDataRecyclerAdapter";
    /**
     * Carousel views of the most recently bound banner ad. updateBannerLayout,
     * startBannerAutoScroll and the scroll runnable all act on these, so binding a second banner
     * row replaces them.
     */
    RecyclerViewIndicator indicator;
    SnappingRecyclerView bannerRecycler;
    /**
     * Index into placeholderColors, redrawn from random on each image bind so attachment
     * placeholders get varied background colours.
     */
    int colorIndex;
    Random random;
    int[] placeholderColors;
    private CommunityMyQnAParentModel questions;
    private CommunityActionListener actionListener;
    private Context context;
    private Activity activity;
    private QueryScreen listType;
    private UserProfileManager loginHelper;
    /**
     * Parsed HomeBannerModel list for the carousel. updateBannerLayout sets it; a banner tap reads
     * it by index, and starting auto scroll reads its size.
     */
    private ArrayList banners;
    /**
     * The timer fires on its own thread and posts scrollRunnable through this handler. The handler
     * is created on the thread that started auto scroll, so the scroll itself runs there.
     */
    private Handler handler;
    private Runnable scrollRunnable;
    private Timer bannerTimer;
    private QuestionEventListener eventListener;
    private int bannerIndex = 0;

    private int pendingIndex = 0;
    /**
     * Set once a fetched banner ad arrives and never cleared in this class. Question rows at
     * position 1 read it to choose their top padding.
     */
    private boolean adLoaded;
    /**
     * Becomes true in onDetach. Only then does onViewDetachedFromWindow release holder resources,
     * so holders scrolled off screen before that stay intact for reuse.
     */
    private boolean detached = false;
    /**
     * The outer list this adapter is attached to. showBanners scrolls it back to the top when a
     * carousel is shown.
     */
    private RecyclerView attachedRecycler;

    /**
     * The Activity serves as both context and activity, and the timer task later casts it to
     * CommunityLandingActivity. UserProfileManager and the placeholder colour array are fetched
     * once here.
     */
    public CommunityQuestionDataRecyclerAdapter(CommunityActionListener actionListener, Activity context, QueryScreen listType, QuestionEventListener questionEventListener) {
        this.actionListener = actionListener;
        this.context = context;
        this.activity = context;
        this.listType = listType;
        this.loginHelper = UserProfileManager.getInstance(context);
        this.eventListener = questionEventListener;
        random = new Random();
        placeholderColors = this.context.getResources().getIntArray(ArrayResourceIds.place_holder_colors);
    }

    /**
     * Drops both listeners so later ad or click callbacks reach no host. It also cancels the
     * carousel timer and removes any queued scroll step.
     */
    public void onDetach() {
        detached = true;
        if (actionListener != null) {
            actionListener = null;
        }
        if (eventListener != null) {
            eventListener = null;
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }

    }

    /**
     * Removes the entry at adPosition only when it is a DFP banner entry, then refreshes the whole
     * list. Any other kind of entry is left in place, and adPosition must be a valid index.
     */
    public void removeItem(int adPosition) {
        if (questions != null && questions.getMyQnAModels().size() > 0) {
            if (questions.getMyQnAModels().get(adPosition).isDfpPage()) {
                questions.getMyQnAModels().remove(adPosition);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the backing model and redraws every row. The model is kept by reference, so later
     * changes to its list appear after the next notify.
     */
    public void setQuestions(CommunityMyQnAParentModel questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    /**
     * Called by a video ad holder when its ad can't be shown. Unlike removeItem, it drops the
     * entry at that position whatever its kind.
     */
    @Override
    public void onAdFallback(int position) {
        if (questions != null && questions.getMyQnAModels().size() > 0) {
            questions.getMyQnAModels().remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Passes video ad click tracking to the host. After onDetach the listener is null and the
     * event is dropped.
     */
    @Override
    public void onAdClick(String eventCategory, String eventAction, String eventLabel, String url, int position) {
        if (eventListener != null) {
            eventListener.trackEvent(eventCategory, eventAction, eventLabel, url, position);
        }
    }

    /**
     * Host hook for analytics on ad clicks. It receives the category, action, label, target url
     * and list position.
     */
    public interface QuestionEventListener {
        void trackEvent(String eventCategory, String eventAction, String eventLabel, String url, int position);
    }

    @Override
    public int getItemCount() {
        // Returns the model's entry count, or 0 when no model has been set yet.
        if (questions != null && questions.getMyQnAModels().size() > 0) {
            return questions.getMyQnAModels().size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The four numeric codes only need to differ from one another. Flags are tested in the
        // order DFP page, article, video, so an entry with more than one flag takes the first
        // match; anything else is a question card.
        if (questions != null && questions.getMyQnAModels().get(position).isDfpPage()) {
            return 11111;
        }
        if (questions != null && questions.getMyQnAModels().get(position).isArticle()) {
            return 44444;
        }
        if (questions != null && questions.getMyQnAModels().get(position).isVideo()) {
            return 66666;
        }

        return 33333;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one layout per view type code from getItemViewType. The final branch catches
        // every other code, so any unlisted code gets a question card. Video holders receive this
        // adapter as their AdActionListener.
        RecyclerView.ViewHolder vh;
        if (viewType == 11111) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.dfp_ad_banner_community, null);
            vh = new AdViewHolder(itemView);
        } else if (viewType == 44444) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.dfp_ad_banner_community_article, null);
            vh = new ArticleAdViewHolder(itemView);
        } else if (viewType == 66666) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.custom_dfp_video, null);
            vh = new VideoAdViewHolder(itemView, context, this);
        } else {
            View itemView = ((LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.item_community_question_data, null);
            vh = new QuestionViewHolder(itemView, parent.getContext());
        }
        return vh;
    }

    /**
     * Turns a loaded custom-format ad into a banner carousel inside adContainer. A container that
     * already holds the carousel (a recycled row) is reused; otherwise the carousel layout is
     * inflated into it. Banners appear only when the ad's JSON text contains a DeviceBannerList;
     * without one, both the carousel and the indicator are hidden. A null ad does nothing.
     */
    private void addNativeAdView(final ViewGroup adContainer, String dfpresponse, NativeCustomFormatAd nativeAd) {
        if (nativeAd != null) {
            View adView = adContainer.findViewById(ViewIds.rvDfpCommunity) != null ? adContainer : ((LayoutInflater) adContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, adContainer);
            try {
                // These assignments replace the adapter-wide carousel fields, so the timer and tap
                // handling follow whichever banner row was bound last.
                bannerRecycler = (SnappingRecyclerView) adView.findViewById(ViewIds.rvDfpCommunity);
                indicator = (RecyclerViewIndicator) adView.findViewById(ViewIds.rvIndicator);

                bannerRecycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecycler.getContext()));


                if (indicator.getVisibility() == View.VISIBLE) {
                    indicator.setRecyclerView(bannerRecycler);
                }

                // Removes the earlier spacing decoration before adding a new one. Without this,
                // each rebind of a recycled row would stack another spacing.
                if (bannerRecycler.getItemDecorationCount() > 0 && bannerRecycler.getItemDecorationAt(0) != null) {
                    bannerRecycler.removeItemDecoration(bannerRecycler.getItemDecorationAt(0));
                }

                bannerRecycler.addItemDecoration(new ItemSpacingDecoration(10, 0, -1, context));

                // Parsing and impression recording happen only for a non-blank response. A blank
                // response leaves the carousel as configured and records nothing.
                if (dfpresponse != null && dfpresponse.trim().length() > 0) {
                    JSONObject dfpResponseJSON = new JSONObject(dfpresponse);
                    if (dfpResponseJSON.has("DeviceBannerList")) {
                        // Stops the parent list from intercepting touches on the carousel, so
                        // horizontal swipes reach the carousel.
                        bannerRecycler.getParent().requestDisallowInterceptTouchEvent(true);
                        new DeviceBannerParser(dfpResponseJSON, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onSuccess(ArrayList homeBannerPojos) {

                                try {
                                    // The carousel is sized and filled only when the ad carries a
                                    // non-blank banner_width text. Any exception while reading the
                                    // texts or laying out is caught and printed.
                                    if (nativeAd != null && nativeAd.getText("banner_width").toString().trim().length() > 0) {

                                        CommunityQuestionDataRecyclerAdapter.this.updateBannerLayout(
                                                homeBannerPojos
                                                , CommunityQuestionDataRecyclerAdapter.this.bannerRecycler
                                                , CommunityQuestionDataRecyclerAdapter.this.indicator
                                                , nativeAd.getText("banner_width").toString()
                                                , nativeAd.getText("banner_height").toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(int code) {

                            }
                        });
                    } else {
                        bannerRecycler.setVisibility(View.GONE);
                        indicator.setVisibility(View.GONE);
                    }
                    // Recorded once per bind whenever the response was non-blank, whether or not
                    // it held banners.
                    nativeAd.recordImpression();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the urls of entries whose type matches the pdf type string resource, ignoring case
     * and surrounding spaces. Entries of other types, such as jpg, are skipped, and an empty input
     * gives an empty list.
     */
    private ArrayList extractPdfUrls(ArrayList urls) {

        ArrayList<String> pdfUrls = new ArrayList<>();

        for (int i = 0; i < urls.size(); i++) {
            if (((ModelUrls) urls.get(i)).getType().toLowerCase().trim().equalsIgnoreCase(context.getResources().getString(StringIds.type_pdf))) {
                pdfUrls.add(((ModelUrls) urls.get(i)).getUrl());
            }
        }
        return pdfUrls;
    }

    /**
     * Stores the parsed banners, collects their image urls and sets the carousel height from the
     * ad's declared size scaled to the screen width. For example, a 1080 px wide screen with width
     * "360" and height "120" gives a ratio of 3.0 and a height of 360 px. If either size is blank,
     * the height falls back to 220 px.
     */
    private void updateBannerLayout(ArrayList result, final RecyclerView bannerRecycler, RecyclerViewIndicator indicator, String bannerWidth, String bannerHeight) {
        this.banners = result;
        ArrayList urls = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            urls.add(((HomeBannerModel) result.get(i)).getBannerImage());
        }

        int deviceWidth = CommonUtils.getScreenWidth(this.context);
        float calcBannerHeight;

        if (bannerWidth.trim().length() > 0 && bannerHeight.trim().length() > 0) {
            // Dividing in float keeps the fraction of the ratio. A 720 px screen with width "1080"
            // gives about 0.667.
            float bannerHeightinRatio = (deviceWidth / Float.parseFloat(bannerWidth));
            calcBannerHeight = Float.parseFloat(bannerHeight) * bannerHeightinRatio;

        } else {
            calcBannerHeight = 1.0F * Float.parseFloat("220");

        }
        ViewGroup.LayoutParams layoutParams = bannerRecycler.getLayoutParams();
        layoutParams.height = (int) calcBannerHeight;
        bannerRecycler.setLayoutParams(layoutParams);
        // Banners are shown only while the host is one of the three checked activity types and is
        // not finishing.
        if (this.context != null) {
            boolean canProceed = false;

            // Any other host, or a host that is finishing, leaves the carousel sized but empty,
            // and no timer is started.
            if (this.context instanceof CommunityLandingActivity && !((CommunityLandingActivity) this.context).isFinishing()) {
                canProceed = true;
            } else if (this.context instanceof CommunityListingActivity && !((CommunityListingActivity) this.context).isFinishing()) {
                canProceed = true;
            } else if (this.context instanceof MyProfileDetailPage && !((MyProfileDetailPage) this.context).isFinishing()) {
                canProceed = true;
            }

            if (canProceed) {
                showBanners(null, bannerRecycler, urls, indicator, bannerWidth, bannerHeight);
            }

        }

    }

    /**
     * Scrolls the outer list back to the top, builds the carousel, then starts its timer. The
     * order matters because the timer reads the banners set before this call.
     */
    private void showBanners(Bitmap bitmap, RecyclerView bannerRecycler, ArrayList slideUrls, final RecyclerViewIndicator indicator, String bannerBaseHeight, String bannerHeight) {
        if (attachedRecycler != null) {
            attachedRecycler.smoothScrollToPosition(0);
        }
        setupBannerCarousel(slideUrls, bannerRecycler, bannerBaseHeight, bannerHeight);
        startBannerAutoScroll();
    }

    /**
     * CommunityDfpBannerHelper fills the carousel with the slide urls and reports back through
     * StatusListener. onRetry restarts auto scroll, and onProgress handles a tap on the banner at
     * the given index.
     */
    private void setupBannerCarousel(ArrayList slideUrls, final RecyclerView bannerRecycler, String bannerBaseHeight, String bannerHeight) {
        new CommunityDfpBannerHelper(context, bannerRecycler, slideUrls, bannerBaseHeight, bannerHeight, new StatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onRetry() {
                CommunityQuestionDataRecyclerAdapter.this.startBannerAutoScroll();
            }

            @Override
            public void onProgress(int position) {
                // position indexes banners, so it must stay in step with the slide urls that
                // updateBannerLayout built from the same list.
                PageTypeModel2 dynPageTypeModel = ((HomeBannerModel) CommunityQuestionDataRecyclerAdapter.this.banners.get(position)).getPageTypeModel();
                CommunityNotificationModel notificatioModel = ((HomeBannerModel) CommunityQuestionDataRecyclerAdapter.this.banners.get(position)).getCommunityNotificationModel();

                // The image name used in analytics labels is the banner image url with a fixed CDN
                // prefix removed when present, or the full url otherwise.
                boolean hasCdnPrefix = ((HomeBannerModel) CommunityQuestionDataRecyclerAdapter.this.banners.get(position)).getBannerImage().contains("http://cdn.kidnest.example/banners/");
                String imagePart = hasCdnPrefix
                        ? ((HomeBannerModel) CommunityQuestionDataRecyclerAdapter.this.banners.get(position)).getBannerImage()
                        .replace("http://cdn.kidnest.example/banners/", "")
                        : ((HomeBannerModel) CommunityQuestionDataRecyclerAdapter.this.banners.get(position)).getBannerImage();

                // A banner with a page type model opens that page through redirectToPage;
                // otherwise its notification model is resolved to a destination. Both branches
                // send the same promotion and DFP click analytics first.
                if (dynPageTypeModel != null) {
                    AnalyticsUtils.trackPromotionClick(imagePart, "", CommunityQuestionDataRecyclerAdapter.this.context.getResources().getString(StringIds.listing_page_community), String.valueOf(position));
                    // The age label comes from the stored child date of birth. With none stored it
                    // stays empty, and the analytics calls get an empty age.
                    String childDob = PreferenceStore.getInstance().getString("CommunityQuestionDataRecyclerAdapter", "selectedchilddob", "");
                    String age = "";
                    if (!childDob.isEmpty())
                        age = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childDob));
                    AnalyticsUtils.trackDfpBannerClick(imagePart, CommunityQuestionDataRecyclerAdapter.this.context.getResources().getString(StringIds.listing_page_community), age, "QNA");
                    AnalyticsEvents.logDfpBannerClick(
                            CommunityQuestionDataRecyclerAdapter.this.context,
                            imagePart,
                            "QNA",
                            CommunityQuestionDataRecyclerAdapter.this.context.getResources().getString(StringIds.listing_page_community),
                            age
                    );
                    // The position is reported 1-based, so the first banner (index 0) gives
                    // "Position: 1".
                    ActivityRedirectionUtils.redirectToPage(CommunityQuestionDataRecyclerAdapter.this.context, dynPageTypeModel, null, "Community Banner|Position: " + (position + 1) + "|" + imagePart);
                } else {
                    AnalyticsUtils.trackPromotionClick(imagePart, "", CommunityQuestionDataRecyclerAdapter.this.context.getResources().getString(StringIds.listing_page_community), String.valueOf(position));
                    String childDob = PreferenceStore.getInstance()
                            .getString("CommunityQuestionDataRecyclerAdapter", "selectedchilddob", "");
                    String age = "";
                    if (!childDob.isEmpty())
                        age = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childDob));

                    AnalyticsUtils.trackDfpBannerClick(imagePart, CommunityQuestionDataRecyclerAdapter.this.context.getResources().getString(StringIds.listing_page_community), age, "QNA");
                    AnalyticsEvents.logDfpBannerClick(
                            CommunityQuestionDataRecyclerAdapter.this.context,
                            imagePart,
                            "QNA",
                            CommunityQuestionDataRecyclerAdapter.this.context.getResources().getString(StringIds.listing_page_community),
                            age
                    );
                    ActivityRedirectionUtils.resolveRedirectUrl(CommunityQuestionDataRecyclerAdapter.this.context, notificatioModel, "Community Banner|Position: " + (position + 1) + "|" + imagePart);
                }
            }
        });
    }

    /**
     * Restarts the carousel timer. With 0 or 1 banner there is nothing to rotate, so the indicator
     * is hidden and no timer runs.
     */
    private void startBannerAutoScroll() {
        final int totalItems = banners.size();
        final int lastIndex = totalItems - 1;

        if (totalItems <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }

        // The indicator is hidden here even when several banners rotate.
        indicator.setVisibility(View.GONE);

        // Clears any earlier timer and queued step so that only one rotation runs per adapter.
        // This happens only when both exist; they are created together below, so after the first
        // start both are set.
        if (bannerTimer != null && handler != null) {
            bannerTimer.cancel();
            handler.removeCallbacks(scrollRunnable);
        }

        handler = new Handler();
        scrollRunnable = new Runnable() {
            // currentPosition is read again from the layout manager on every run instead of being
            // carried over, so manual swipes are respected.
            int currentPosition = 0;

            @Override
            public void run() {
                if (bannerRecycler == null || bannerRecycler.getAdapter() == null) {
                    return;
                }
                // Prefers the first fully visible banner. If a scroll leaves no banner fully
                // visible, it falls back to the first partly visible one.
                int centerPosition = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                int firstPosition = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager()).findFirstVisibleItemPosition();

                if (centerPosition != RecyclerView.NO_POSITION) {
                    currentPosition = centerPosition;
                } else {
                    currentPosition = firstPosition;
                }

                // Wraps at the end. With 3 banners lastIndex is 2, so position 2 goes back to 0,
                // while 0 or 1 moves one step on. The selected position is set on the carousel
                // adapter before scrolling so its highlight matches the target.
                if (currentPosition == lastIndex) {
                    currentPosition = 0;
                    ((CommunityDfpViewPagerAdapter) bannerRecycler.getAdapter()).setSelectedPosition(currentPosition);
                    bannerRecycler.smoothScrollToPosition(currentPosition);
                } else {
                    ((CommunityDfpViewPagerAdapter) bannerRecycler.getAdapter()).setSelectedPosition(currentPosition + 1);
                    bannerRecycler.smoothScrollToPosition(currentPosition + 1);
                }
            }
        };

        // Advances the banner carousel every 7 seconds while the Q&A tab is selected
        bannerTimer = new Timer();
        // The task runs on the timer's own thread and only posts scrollRunnable to the handler.
        // Leaving the Q&A tab or pausing the landing activity cancels the timer; it restarts only
        // when a banner is bound again or the helper reports a retry. Any exception in the check,
        // such as the cast failing for a host other than the landing activity, still posts one
        // scroll step.
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (activity != null && ((CommunityLandingActivity) activity).getCurrentTab() == BaseCommunityActivity.configTabsArray.indexOf("qna")) {
                        if (!((CommunityLandingActivity) context).isPaused()) {
                            handler.post(scrollRunnable);

                        } else {
                            if (bannerTimer != null) {
                                bannerTimer.cancel();
                                bannerTimer.purge();
                            }
                        }
                    } else {
                        if (bannerTimer != null) {
                            bannerTimer.cancel();
                            bannerTimer.purge();
                        }
                    }
                } catch (Exception ignored) {
                    handler.post(scrollRunnable);
                }
            }
        }, 7000, 7000);
    }

    /**
     * Keeps the outer list so that showBanners can scroll it to the top.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecycler = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Binds by holder class, not by view type code. Banner rows load or reuse an ad, video rows
     * bind or refetch theirs, and every other holder is treated as a question card.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AdViewHolder) {
            final CommunityMyQnAModel adItem = questions.getMyQnAModels().get(position);

            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A fresh request builder is made on each bind. It is targeted with a page type that
            // depends on whether this list shows shopping queries, plus a fixed app_version value.
            adViewHolder.requestBuilder = new AdManagerAdRequest.Builder();

            String pageType = (listType == QueryScreen.SHOPPING_QUERIES) ? "communityshoppingqueries" : "communityparentingqueries";
            adViewHolder.requestBuilder.addCustomTargeting("Pagetype", pageType);

            adViewHolder.requestBuilder.addCustomTargeting("app_version", "196");

            final AdManagerAdRequest adRequest = adViewHolder.requestBuilder.build();

            // Entries without a cached DFP response are fetched now. Entries that already hold one
            // reuse the stored response and ad object without a network request.
            if (adItem == null || adItem.getDfpResponse().trim().length() == 0) {
                // Loading starts from the background executor. The callbacks capture this holder
                // and the entry, so a failure removes that entry wherever it now sits in the list.
                BackgroundExecutor.getInstance().execute(new AdFetchTask(context, adItem.getNativeId(), new AdFetchTask.AdFetchCallback() {
                    @Override
                    public void onAdLoaded(NativeCustomFormatAd customFormatAd) {
                        // Shows the container and builds the carousel from the ad's json text. It
                        // then marks the adapter as having a loaded ad, which changes the padding
                        // of the row at position 1 on later binds.
                        adViewHolder.adContainer.setVisibility(View.VISIBLE);
                        addNativeAdView(adViewHolder.adContainer, customFormatAd.getText("json").toString(), customFormatAd);
                        adLoaded = true;
                    }

                    @Override
                    public void onAdClicked(String adClickedUrl) {

                    }

                    @Override
                    public void onAdFailed() {
                        // Hides the container first so an empty row doesn't show before the
                        // refresh removes the entry.
                        adViewHolder.adContainer.setVisibility(View.GONE);
                        if (questions != null && questions.getMyQnAModels().indexOf(adItem) >= 0) {
                            removeItem(questions.getMyQnAModels().indexOf(adItem));
                        }
                    }
                }, adRequest, adItem.getDfpAdUnitId()));
            } else {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                addNativeAdView(adViewHolder.adContainer, adItem.getDfpResponse(), adItem.getAdResponse());

            }
        } else if (holder instanceof VideoAdViewHolder) {
            VideoAdViewHolder adViewHolder = (VideoAdViewHolder) holder;

            // Uses the same page type rule as banner rows; the fetcher receives it for targeting
            // when it requests the ad again.
            String pageType = (listType == QueryScreen.SHOPPING_QUERIES) ? "communityshoppingqueries" : "communityparentingqueries";

            CommunityMyQnAModel adItem = questions.getMyQnAModels().get(position);

            // For the two error codes tested here, the ad is requested again for this holder and
            // binding stops. Otherwise a stored ad response is bound, and with no stored response
            // the holder is left as it is.
            if (adItem.getAdErrorCode() == 2
                    || adItem.getAdErrorCode() == 3
            ) {
                CustomTemplateAdFetcher fetcher = new CustomTemplateAdFetcher(adItem.getDfpAdUnitId(), adItem.getNativeId(), pageType, position);
                fetcher.requestAd(context, adViewHolder);
                return;
            }

            if (!(adItem.getAdResponse() == null || holder == null)) {
                adViewHolder.bindAd(adItem.getAdResponse(), position);
            }
        } else {
            final QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;

            try {
                // Only the row right below a loaded banner ad (position 1) can lose its top
                // padding, and only while the indicator is visible. Every other row gets a 3 dp
                // top gap, for example 6 px on a density-2.0 screen. Errors here are printed and
                // binding goes on.
                if (adLoaded && position == 1) {
                    if (indicator.getVisibility() == View.VISIBLE) {
                        questionViewHolder.parentQuestionLayout.setPadding(0, 0, 0, 0);
                        questionViewHolder.parentQuestionLayout.invalidate();

                    } else {
                        int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
                        questionViewHolder.parentQuestionLayout.setPadding(0, paddingTop, 0, 0);
                        questionViewHolder.parentQuestionLayout.invalidate();

                    }
                } else {
                    int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
                    questionViewHolder.parentQuestionLayout.setPadding(0, paddingTop, 0, 0);
                    questionViewHolder.parentQuestionLayout.invalidate();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Question rows are still wrapped in CommunityMyQnAModel, and both the question and
            // its answers come from that wrapper.
            CommunityMyQnAModel adItem = questions.getMyQnAModels().get(position);

            final CommunityQuestionDataModel item = adItem.getQuestionDataModel();

            // One listener is made per bind and carries this position and question. Every
            // clickable part of the card shares it, and it tells the views apart by id.
            final QuestionClickListener listener = new QuestionClickListener(position, item);

            // Shows only the first jpg attachment and stops there. Non-jpg entries met before it
            // hide the image, so a list of pdf then jpg still ends with the image visible, while a
            // list with no jpg ends hidden.
            if (item.getListModelUrls() != null && item.getListModelUrls().size() > 0) {
                for (int i = 0; i < item.getListModelUrls().size(); i++) {

                    if (item.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {

                        questionViewHolder.attachedImage.setVisibility(View.VISIBLE);
                        // nextInt(15) gives 0 to 14 as the placeholder colour index.
                        colorIndex = random.nextInt(15);

                        final int pos = i;
                        ImageLoader.loadCircleBitmapWithListener(item.getListModelUrls().get(i).getUrl(),
                                questionViewHolder.attachedImage,
                                new ColorDrawable(placeholderColors[colorIndex]),
                                "CommunityQuestionDataRecyclerAdapter",
                                new ImageLoader.ImageLoadListener() {
                                    @Override
                                    public void onImageDownloadSuccesFromGlide() {

                                        questionViewHolder.attachedImage.setVisibility(View.VISIBLE);

                                        // The height follows the attachment's stored aspect ratio,
                                        // width divided by height in float. For example, 1200 by
                                        // 800 gives 1.5.
                                        LayoutUtils.setHeightByAspect(
                                                context,
                                                questionViewHolder.attachedImage,
                                                (float) item.getListModelUrls().get(pos).getImageWidth() / item.getListModelUrls().get(pos).getImageHeight()
                                        );


                                        questionViewHolder.attachedImage.invalidate();
                                    }


                                    @Override
                                    public void onImageDownloadFaliure() {


                                        questionViewHolder.attachedImage.setVisibility(View.GONE);


                                        questionViewHolder.attachedImage.invalidate();
                                    }
                                }
                        );

                        break;
                    } else {

                        questionViewHolder.attachedImage.setVisibility(View.GONE);
                    }
                }
            } else {
                questionViewHolder.attachedImage.setVisibility(View.GONE);
            }

            // The attached-file label shows whenever the question is flagged as having a
            // downloadable file, whatever the image above does.
            if (item.isDownloadFile()) {
                questionViewHolder.attachedFileText.setVisibility(View.VISIBLE);
            } else {
                questionViewHolder.attachedFileText.setVisibility(View.GONE);
            }

            questionViewHolder.attachedFileLayout.setOnClickListener(listener);
            questionViewHolder.followCountText.setOnClickListener(listener);
            questionViewHolder.followActionLayout.setOnClickListener(listener);
            questionViewHolder.createdDateText.setText(item.getPostedTime());
            questionViewHolder.questionParentOfText.setText(item.getUserDescription());


            // Prefixes the title with "Q. " and greys the first two characters, the "Q.", leaving
            // the rest of the title in the default colour.
            Spannable spannableString = new SpannableString("Q. " + item.getQuestionTitle().trim());
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray500)),
                    0, 2, 33);

            questionViewHolder.titleText.setText(spannableString);
            questionViewHolder.titleText.setText(spannableString);

            int answerCount = item.getAnswerCount();

            // Uses the locally stored answer count when one exists and differs from the server
            // value, then stores what is shown. For example, server 5 and stored 7 shows 7; with
            // no stored value (-1), the server's 5 is shown and stored.
            int tempAnswerCount = CommunitySharedPrefUtils.getInt(context, "questionTotalAnswerCount_" + item.getQuestionId(), -1);

            if (tempAnswerCount != -1 && answerCount != tempAnswerCount) {
                answerCount = tempAnswerCount;
            }

            CommunitySharedPrefUtils.setInt(context, "questionTotalAnswerCount_" + item.getQuestionId(), answerCount);

            questionViewHolder.answerCountText.setText("" + answerCount);
            questionViewHolder.editAnswerLayout.setOnClickListener(listener);
            questionViewHolder.shareLayout.setOnClickListener(listener);
            questionViewHolder.contextMenuLayout.setOnClickListener(listener);

            int followCount = item.getFollowCount();

            // Applies the same override to the follow count, keyed by question id.
            int tempFollowCount = CommunitySharedPrefUtils.getInt(context, "questionFollowCount_" + item.getQuestionId(), -1);

            if (tempFollowCount != -1 && followCount != tempFollowCount) {
                followCount = tempFollowCount;
            }

            CommunitySharedPrefUtils.setInt(context, "questionFollowCount_" + item.getQuestionId(), followCount);

            // Questions in SessionData.groupList are shown as followed, in pink. A followed
            // question whose count reads 0 still shows 1.
            if (SessionData.groupList.contains(item.getQuestionId())) {

                int follow_Count_temp = followCount == 0 ? 1 : followCount;
                questionViewHolder.followCountText.setText(context.getResources().getString(StringIds.following) + " | " + follow_Count_temp);
                questionViewHolder.followCountText.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                questionViewHolder.followIconText.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                questionViewHolder.followCountText.setText(Html.fromHtml(context.getString(StringIds.follow) + " | " + followCount));
                questionViewHolder.followCountText.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                questionViewHolder.followIconText.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
            }

            // Questions in SessionData.brandList get a pink view-answers label; all others get
            // grey.
            if (SessionData.brandList.contains(item.getQuestionId())) {
                questionViewHolder.viewAnswersText.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                questionViewHolder.viewAnswersText.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
            }
            // The context menu is hidden on the viewer's own questions, matched by community user
            // id ignoring case. Other users' questions get the menu and its click listener.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(item.getCreaterId())) {
                questionViewHolder.contextMenuText.setVisibility(View.GONE);
            } else {
                questionViewHolder.contextMenuText.setVisibility(View.VISIBLE);
                questionViewHolder.contextMenuText.setOnClickListener(listener);
            }
            if (listType == QueryScreen.QUESTION_DETAIL) {

                // On the detail screen, a non-blank draft title gives the draft area a dotted pink
                // border and shows the draft text.
                if (item.getDraftTitle().trim().length() > 0) {
                    AppUtils.setBackgroundResource(context, questionViewHolder.draftContainer, DrawableIds.dotted_border_rect_comm_pink);
                    questionViewHolder.draftText.setVisibility(View.VISIBLE);
                }

                // The abuse notice shows only to the creator of a question listed in
                // SessionData.categoryList.
                if (SessionData.categoryList.contains(item.getQuestionId()) &&
                        CommunityHeaderManager.getInstance().getStoredCommunityUserId()
                                .equalsIgnoreCase(item.getCreaterId())) {
                    questionViewHolder.reportAbuseText.setVisibility(View.VISIBLE);
                } else {
                    questionViewHolder.reportAbuseText.setVisibility(View.GONE);
                }

            } else {
                // Outside the detail screen, the whole card opens the question.
                questionViewHolder.questionParentLayout.setOnClickListener(listener);
                // Resetting to unlimited lines first lets the delayed check below count the full
                // title, including on recycled rows left at 4 lines.
                questionViewHolder.titleText.setMaxLines(Integer.MAX_VALUE);
                questionViewHolder.readMoreText.setVisibility(View.GONE);


                // The 50 ms delay lets the title lay out, so getLineCount reflects the real text.
                // A collapsed title longer than 4 lines is cut to 4 with a "read more" link; an
                // expanded one shows "read less".
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!adItem.getQuestionDataModel().isExpanded()) {
                            if (questionViewHolder.titleText.getLineCount() > 4) {
                                questionViewHolder.titleText.setMaxLines(4);
                                questionViewHolder.readMoreText.setVisibility(View.VISIBLE);
                                questionViewHolder.readMoreText.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));

                            } else if (questionViewHolder.titleText.getLineCount() <= 4) {
                                questionViewHolder.readMoreText.setVisibility(View.GONE);

                            }
                        } else {
                            questionViewHolder.titleText.setMaxLines(Integer.MAX_VALUE);
                            questionViewHolder.readMoreText.setVisibility(View.VISIBLE);
                            questionViewHolder.readMoreText.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));

                        }
                    }
                }, 50);


                questionViewHolder.readMoreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The expanded flag lives on the question model, so it survives recycling,
                        // and the full refresh rebinds every row. In these lists this inline
                        // listener handles the toggle, not QuestionClickListener.
                        adItem.getQuestionDataModel().setExpanded(!adItem.getQuestionDataModel().isExpanded());
                        CommunityQuestionDataRecyclerAdapter.this.notifyDataSetChanged();
                    }
                });

            }

            // Draft details show only on the drafts and detail screens, and only when the question
            // has a non-blank draft title. Everywhere else the draft area is hidden.
            if (listType == QueryScreen.MY_DRAFTS || listType == QueryScreen.QUESTION_DETAIL) {
                if (item.getDraftTitle().trim().length() > 0) {
                    questionViewHolder.draftLayout.setVisibility(View.VISIBLE);
                    questionViewHolder.draftText.setText(item.getDraftTitle());
                    questionViewHolder.editDraftText.setOnClickListener(listener);
                    questionViewHolder.deleteDraftText.setOnClickListener(listener);
                    questionViewHolder.attachedFileDraftLayout.setOnClickListener(listener);

                    // Applies the same first-jpg rule as the main attachment, using the draft's
                    // urls.
                    if (item.getListModelUrlsDraft() != null && item.getListModelUrlsDraft().size() > 0) {
                        for (int i2 = 0; i2 < item.getListModelUrlsDraft().size(); i2++) {
                            if (item.getListModelUrlsDraft().get(i2).getType().equalsIgnoreCase("jpg")) {

                                questionViewHolder.attachedImageDraft.setVisibility(View.VISIBLE);
                                colorIndex = random.nextInt(15);

                                final int pos = i2;
                                ImageLoader.loadCircleBitmapWithListener(item.getListModelUrlsDraft().get(i2).getUrl(),
                                        questionViewHolder.attachedImageDraft,
                                        new ColorDrawable(placeholderColors[colorIndex]),
                                        "CommunityQuestionDataRecyclerAdapter",
                                        new ImageLoader.ImageLoadListener() {
                                            @Override
                                            public void onImageDownloadSuccesFromGlide() {

                                                questionViewHolder.attachedImageDraft.setVisibility(View.VISIBLE);

                                                LayoutUtils.setHeightByAspect(
                                                        context,
                                                        questionViewHolder.attachedImageDraft,
                                                        (float) item.getListModelUrlsDraft().get(pos).getImageWidth() / item.getListModelUrlsDraft().get(pos).getImageHeight()
                                                );

                                                questionViewHolder.attachedImageDraft.invalidate();
                                            }


                                            @Override
                                            public void onImageDownloadFaliure() {

                                                questionViewHolder.attachedImageDraft.setVisibility(View.GONE);
                                                questionViewHolder.attachedImageDraft.invalidate();
                                            }
                                        }
                                );

                                break;
                            } else {

                                questionViewHolder.attachedImageDraft.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        questionViewHolder.attachedImageDraft.setVisibility(View.GONE);
                    }

                    if (item.isDownloadFileDraft()) {
                        questionViewHolder.attachedFileDraftText.setVisibility(View.VISIBLE);
                    } else {
                        questionViewHolder.attachedFileDraftText.setVisibility(View.GONE);
                    }
                } else {
                    questionViewHolder.draftLayout.setVisibility(View.GONE);

                }
            } else {
                questionViewHolder.draftLayout.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps this line's space on the user's own questions list.
            if (listType == QueryScreen.MY_QUESTIONS) {
                questionViewHolder.questionParentOfText.setVisibility(View.INVISIBLE);
            } else {
                questionViewHolder.questionParentOfText.setVisibility(View.VISIBLE);
            }

            // Answers go to the nested adapter together with the host listener, so answer taps
            // reach the host directly. With no answers, the nested list is hidden.
            if (adItem.getAnswerList() != null && adItem.getAnswerList().size() > 0) {
                questionViewHolder.answersAdapter.setData(
                        adItem.getAnswerList(),
                        actionListener,
                        context, position,
                        item,
                        listType,
                        loginHelper);

                questionViewHolder.answersRecycler.setVisibility(View.VISIBLE);

                if (listType == QueryScreen.QUESTION_DETAIL) {
                    // On the detail screen the host restores the answer list's scroll first. The
                    // row's original height is kept in the view tag on the first bind and restored
                    // on each later bind, so the cut below starts from that height each time.
                    actionListener.restoreScrollPosition(questionViewHolder.answersRecycler, (LinearLayoutManager) questionViewHolder.answersRecycler.getLayoutManager());
                    LinearLayout.LayoutParams initialParams = (LinearLayout.LayoutParams) questionViewHolder.answersRecycler.getLayoutParams();
                    if (questionViewHolder.answersRecycler.getTag() == null) {
                        questionViewHolder.answersRecycler.setTag(initialParams.height);
                    }
                    initialParams.height = (Integer) questionViewHolder.answersRecycler.getTag();
                    questionViewHolder.answersRecycler.setLayoutParams(initialParams);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) questionViewHolder.answersRecycler.getLayoutParams();
                            // After 100 ms the list is measured and 150 px is taken off; for
                            // example, 900 px becomes 750 px.
                            layoutParams.height = questionViewHolder.answersRecycler.getMeasuredHeight() - 150;
                            questionViewHolder.answersRecycler.setLayoutParams(layoutParams);
                        }
                    }, 100);

                }
            } else {
                questionViewHolder.answersRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Before onDetach, rows leaving the window keep their state for reuse. After it, each holder
     * type frees what it holds.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        if (detached) {
            if (holder instanceof AdViewHolder) {
                ((AdViewHolder) holder).onViewDetached();
            } else if (holder instanceof ArticleAdViewHolder) {
                ((ArticleAdViewHolder) holder).onViewDetached();
            } else if (holder instanceof VideoAdViewHolder) {
                ((VideoAdViewHolder) holder).release();
            }
            else if (holder instanceof QuestionViewHolder) {
                ((QuestionViewHolder) holder).releaseListeners();
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Holds the banner ad container and the request builder for the current bind.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        private AdManagerAdRequest.Builder requestBuilder;
        private ViewGroup adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The container is cast to RelativeLayout, so the view with id adView in the layout
            // must be one.
            adContainer = (RelativeLayout) itemView.findViewById(ViewIds.adView);
        }

        public void onViewDetached() {

        }
    }

    /**
     * Holds the article ad container, found by its own view id.
     */
    public static class ArticleAdViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup adContainer;

        public ArticleAdViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(ViewIds.adViewArticle);
        }

        public void onViewDetached() {

        }
    }

    /**
     * Holds every view of a question card plus its nested answers list and adapter, all created
     * once per holder.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout questionParentLayout;
        private LinearLayout parentQuestionLayout;
        private TextView questionParentOfText;
        private TextView createdDateText;
        private TextView titleText;
        private TextView answerCountText;
        private TextView followCountText;
        private RecyclerView answersRecycler;
        private TextView contextMenuText;
        private TextView viewAnswersText;
        private LinearLayout draftLayout;
        private TextView draftText;
        private TextView editDraftText;
        private TextView deleteDraftText;
        private TextView reportAbuseText;
        private TextView readMoreText;
        private LinearLayout editAnswerLayout;
        private LinearLayout shareLayout;
        private LinearLayout attachedFileLayout;
        ImageView attachedImage;
        private TextView attachedFileText;
        private LinearLayout attachedFileDraftLayout;
        ImageView attachedImageDraft;
        private TextView attachedFileDraftText;
        private LinearLayout draftContainer;
        private TextView followIconText;
        private LinearLayout followActionLayout;
        private LinearLayout contextMenuLayout;
        private CommunityAnswerRecyclerAdapter answersAdapter;
        RecyclerView.OnItemTouchListener touchListener;

        public QuestionViewHolder(View itemView, Context context) {
            super(itemView);
            questionParentLayout = itemView.findViewById(ViewIds.llQuestionParent);
            parentQuestionLayout = itemView.findViewById(ViewIds.llparentQuestion);
            questionParentOfText = itemView.findViewById(ViewIds.tvQuestionParentOf);
            createdDateText = itemView.findViewById(ViewIds.tvQuestionCreatedDateTime);
            titleText = itemView.findViewById(ViewIds.tvQuestionTitle);
            answerCountText = itemView.findViewById(ViewIds.tvAnswerCount);
            followCountText = itemView.findViewById(ViewIds.tvFollowCount);
            answersRecycler = itemView.findViewById(ViewIds.rvAnswer);
            // Nested scrolling is turned off so the inner answers list doesn't take scroll from
            // the outer list.
            answersRecycler.setNestedScrollingEnabled(false);
            contextMenuText = itemView.findViewById(ViewIds.ivQuestionContextMenu);
            viewAnswersText = itemView.findViewById(ViewIds.ivViewAnswers);
            draftLayout = itemView.findViewById(ViewIds.llDraft);
            draftText = itemView.findViewById(ViewIds.tvDraft);
            editDraftText = itemView.findViewById(ViewIds.ivEditDraft);
            deleteDraftText = itemView.findViewById(ViewIds.ivDeleteDraft);
            reportAbuseText = itemView.findViewById(ViewIds.tvQuestionReportedForAbuse);
            readMoreText = itemView.findViewById(ViewIds.tvQuestionReadMoreLess);
            editAnswerLayout = itemView.findViewById(ViewIds.linlayEditAnswer);
            shareLayout = itemView.findViewById(ViewIds.llShareQuestion);
            attachedFileLayout = itemView.findViewById(ViewIds.llAttchedFile);
            attachedImage = itemView.findViewById(ViewIds.ivAtachedImage);
            attachedFileText = itemView.findViewById(ViewIds.tvAttchedFile);
            attachedFileDraftLayout = itemView.findViewById(ViewIds.llAttchedFileDraft);
            attachedImageDraft = itemView.findViewById(ViewIds.ivAtachedImageDraft);
            attachedFileDraftText = itemView.findViewById(ViewIds.tvAttchedFileDraft);
            draftContainer = itemView.findViewById(ViewIds.rlDraft);
            followIconText = itemView.findViewById(ViewIds.tvtvFollowCountFollowIcon);
            followActionLayout = itemView.findViewById(ViewIds.llFollowAction);
            contextMenuLayout = itemView.findViewById(ViewIds.llQuestionContextMenu);
            // Both images start hidden; binding shows them only when a jpg attachment is found.
            attachedImageDraft.setVisibility(View.GONE);
            attachedImage.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            answersRecycler.setLayoutManager(layoutManager);
            answersAdapter = new CommunityAnswerRecyclerAdapter();
            answersRecycler.setAdapter(answersAdapter);

            // Only the intercept method does work, and it always returns false. The answers list
            // therefore still receives every event; the listener only decides whether the parent
            // may intercept.
            touchListener = new RecyclerView.OnItemTouchListener() {
                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

                }

                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                    // The parent list may take over the gesture only while the answers list shows its first item
                    switch (e.getAction()) {
                        // A new touch lets the parent intercept, and lifting or cancelling blocks
                        // it again.
                        case MotionEvent.ACTION_DOWN:
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        case MotionEvent.ACTION_UP:
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (((LinearLayoutManager) answersRecycler.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    return false;
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            };
            answersRecycler.addOnItemTouchListener(touchListener);
        }

        /**
         * Frees the nested adapter, clears click listeners and detaches the answers list. Because
         * answersRecycler and answersAdapter become null, the holder can't be bound again
         * afterwards. Errors are printed, not thrown.
         */
        public void releaseListeners() {
            try {
                if (answersAdapter != null) {
                    answersAdapter.release();
                    answersAdapter = null;
                }
                if (questionParentLayout != null) {
                    questionParentLayout.setOnClickListener(null);
                }
                if (followCountText != null) {
                    followCountText.setOnClickListener(null);
                }
                if (contextMenuText != null) {
                    contextMenuText.setOnClickListener(null);
                }
                if (editDraftText != null) {
                    editDraftText.setOnClickListener(null);
                }
                if (deleteDraftText != null) {
                    deleteDraftText.setOnClickListener(null);
                }
                if (readMoreText != null) {
                    readMoreText.setOnClickListener(null);
                }
                if (editAnswerLayout != null) {
                    editAnswerLayout.setOnClickListener(null);
                }
                if (shareLayout != null) {
                    shareLayout.setOnClickListener(null);
                }
                if (attachedFileLayout != null) {
                    attachedFileLayout.setOnClickListener(null);
                }
                if (attachedFileDraftLayout != null) {
                    attachedFileDraftLayout.setOnClickListener(null);
                }
                if (answersRecycler != null) {
                    answersRecycler.removeOnItemTouchListener(touchListener);
                    touchListener = null;
                    answersRecycler.setAdapter(null);
                    answersRecycler = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Host callbacks: question actions with an optional answer, answer taps, attachment lists, and
     * restoring the nested answers list's scroll.
     */
    public interface CommunityActionListener {
        void onQuestionAction(QuestionEvent action, int questionPosition, CommunityQuestionDataModel clickedQuestion, int answerPosition, CommunityAnswerModel clickedAnswer);

        void onAnswerClicked(CommunityAnswerModel model);

        void onAttachmentClicked(ArrayList mItem, String title, String questionId, String headerSessionId);

        void restoreScrollPosition(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager);
    }

    /**
     * Starts one custom-format ad load through AsyncWorker and reports through AdFetchCallback.
     * doWork only builds and starts the loader; results arrive later through the SDK listeners,
     * not through its return value.
     */
    private static class AdFetchTask extends AsyncWorker {


        private Context context;
        private AdFetchCallback callback;
        private AdManagerAdRequest request;
        private String customFormatId;
        private String adUnitId;

        public AdFetchTask(Context context, String customFormatId,
                           AdFetchCallback callback,
                           AdManagerAdRequest adRequest,
                           final String deviceAdId) {

            this.callback = callback;
            this.context = context;
            this.request = adRequest;
            this.customFormatId = customFormatId;
            this.adUnitId = deviceAdId;
        }

        @Override
        protected String doWork() {


            // The loader is built on the app controller's context, for the given ad unit and
            // custom format id.
            AdLoader adLoader = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId)
                    .forCustomFormatAd(
                            customFormatId,
                            new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                                @Override
                                public void onCustomFormatAdLoaded(NativeCustomFormatAd customFormatAd) {

                                    callback.onAdLoaded(customFormatAd);

                                }
                            },
                            new NativeCustomFormatAd.OnCustomClickListener() {
                                @Override
                                public void onCustomClick(NativeCustomFormatAd ad, String s) {
                                    String str = s;
                                    String[] split = str.split("~");
                                    // The raw click string goes to the callback, and the adapter's
                                    // callback ignores it.
                                    callback.onAdClicked(s);
                                }
                            }
                    )
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                            // Every load failure maps to onAdFailed, and the error detail is
                            // dropped.
                            callback.onAdFailed();

                        }
                    })
                    .build();
            // Load the Ad.
            adLoader.loadAd(request);
            // Null goes to thenDoUiRelatedWork, so onAdResult receives null.
            return null;
        }

        @Override
        protected void thenDoUiRelatedWork(Object response) {
            onAdResult((String) response);
        }

        protected void onAdResult(String errorMessage) {

        }

        interface AdFetchCallback {
            void onAdLoaded(NativeCustomFormatAd customFormatAd);

            void onAdClicked(String value);

            void onAdFailed();
        }
    }

    /**
     * An inner class, so it can reach the adapter's listener, context and questions. position is
     * fixed when the row is bound, so it is the row's position at its last bind.
     */
    public class QuestionClickListener implements View.OnClickListener {

        private int position;

        private CommunityQuestionDataModel model;

        public QuestionClickListener(
                int position,
                CommunityQuestionDataModel model
        ) {
            this.model = model;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the id of the tapped view; an id not listed here does nothing.
            if (v.getId() == ViewIds.llQuestionParent) {
                actionListener.onQuestionAction(QuestionEvent.ITEM_CLICK,
                        this.position,
                        this.model, 0, null);
            } else if (v.getId() == ViewIds.tvFollowCount || v.getId() == ViewIds.llFollowAction) {
                // Creators can't follow their own question. For everyone else, membership in
                // SessionData.groupList decides between unfollow and follow.
                if (!CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(this.model.getCreaterId())) {
                    QuestionEvent event;
                    if (SessionData.groupList.contains(this.model.getQuestionId())) {
                        event = QuestionEvent.QUESTION_UN_FOLLOW;
                    } else {
                        event = QuestionEvent.QUESTION_FOLLOW;
                    }
                    actionListener.onQuestionAction(event, this.position, this.model, 0, null);
                }
            } else if (v.getId() == ViewIds.ivQuestionContextMenu || v.getId() == ViewIds.llQuestionContextMenu) {
                QuestionEvent event;
                String buttonText;
                // The menu has three states. A reported question (listed in
                // SessionData.categoryList) offers its creator "mark as not abuse" and others only
                // a "reported" label, while an unreported one offers "report abuse". The popup tap
                // checks the creator again before sending not-abuse and does nothing when event is
                // null.
                if (SessionData.categoryList.contains(this.model.getQuestionId())) {
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(this.model.getCreaterId())) {
                        event = QuestionEvent.QUESTION_AS_NOT_ABUSE;
                        buttonText = "" + context.getResources().getString(StringIds.mark_as_not_abuse);
                    } else {
                        event = null;
                        buttonText = "" + context.getResources().getString(StringIds.reported_for_abuse);
                    }
                } else {
                    event = QuestionEvent.QUESTION_AS_ABUSE;
                    buttonText = "" + context.getResources().getString(StringIds.report_abuse);
                }

                DialogUtils.showReportAbusePopup(context, v, buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (event == QuestionEvent.QUESTION_AS_ABUSE) {
                            actionListener.onQuestionAction(event, position, model, 0, null);

                        } else if (event == QuestionEvent.QUESTION_AS_NOT_ABUSE && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(model.getCreaterId())) {
                            actionListener.onQuestionAction(event, position, model, 0, null);

                        }
                    }
                });
            } else if (v.getId() == ViewIds.ivEditDraft) {
                actionListener.onQuestionAction(QuestionEvent.EDIT_DRAFT, position, model, 0, null);
            } else if (v.getId() == ViewIds.ivDeleteDraft) {
                actionListener.onQuestionAction(QuestionEvent.DELETE_DRAFT, position, model, 0, null);
            } else if (v.getId() == ViewIds.tvQuestionReadMoreLess) {
                // Toggles expansion and refreshes only this row.
                model.setExpanded(!model.isExpanded());

                CommunityQuestionDataRecyclerAdapter.this.notifyItemChanged(position);

            } else if (v.getId() == ViewIds.linlayEditAnswer) {
                actionListener.onQuestionAction(QuestionEvent.ADD_ANSWER, position, model, 0, null);
            } else if (v.getId() == ViewIds.llShareQuestion) {

                // Sharing needs a network; without one, a short toast shows and nothing else
                // happens.
                if (!AppUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, context.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                } else {
                    // Reads the entry at the position stored at bind time from the current
                    // questions list.
                    CommunityMyQnAModel adItem = questions.getMyQnAModels().get(position);

                    CommunityAnswerModel firstAns = new CommunityAnswerModel();
                    CommunityQuestionDataModel clickeQuestion = adItem.getQuestionDataModel();
                    String title = clickeQuestion.getQuestionTitle();
                    // Titles over 20 characters are cut to 20 plus "...", so a 25-character title
                    // keeps its first 20.
                    String titleSubString = title.length() > 20 ? title.substring(0, 20) + "..." : title;
                    String contentToBeShared = "Hey, Check out this response for \u201cQ. " + titleSubString + " \u201d on Kidnest Q&A.";
                    // With no answers, firstAns stays an empty model, so the name and expertise
                    // come from its defaults.
                    if (adItem.getAnswerList() != null && adItem.getAnswerList().size() != 0) {
                        firstAns = adItem.getAnswerList().get(0);
                    }
                    // Expert answerers are described by their own profile text; anyone else is
                    // labelled "parent".
                    String expertise = firstAns.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT ? firstAns.getAnsUserDescription() : "parent";


                    String customAns = "";
                    int ansCount = clickeQuestion.getAnswerCount();
                    String customUrl = clickeQuestion.getQuestionTitle() + " " + clickeQuestion.getQuestionId();

                    // Spaces in "title id" become hyphens, so "Baby sleep" with id 42 gives
                    // "Baby-sleep-42".
                    customUrl = customUrl.replace(" ", "-");

                    // More than one answer adds "answered by NAME (expertise) with N more", where
                    // N is the count minus 1, so 3 answers gives 2 more. Exactly one answer adds
                    // only the first part, and zero adds nothing.
                    if (ansCount > 2) {
                        customAns = "\n " + context.getResources().getString(StringIds.comm_qna_ansby) + " " + firstAns.getAnsUserName() + " (" + expertise + ") " + context.getResources().getString(StringIds.comm_qna_with) + " " + (ansCount - 1) + " " + context.getResources().getString(StringIds.comm_qna_more_ans);

                    } else if (ansCount == 2) {
                        customAns = "\n " + context.getResources().getString(StringIds.comm_qna_ansby) + " " + firstAns.getAnsUserName() + " (" + expertise + ") " + context.getResources().getString(StringIds.comm_qna_with) + " " + (ansCount - 1) + " " + context.getResources().getString(StringIds.comm_qna_more_ans);
                    } else if (ansCount == 1) {
                        customAns = "\n " + context.getResources().getString(StringIds.comm_qna_ansby) + " " + firstAns.getAnsUserName() + " (" + expertise + ").";

                    }

                    String sharingUrl = contentToBeShared + customAns + "\n\n" + CommunityUrls.getInstance().getQnaShareUrl() + customUrl;
                    String imageurl = null;

                    // Logged-in users share straight away with the composed text and question
                    // details. Others are sent to the profile flow with a login prompt, and the
                    // question isn't shared on this tap.
                    if (loginHelper.isLoggedIn()) {

                        ShareModel shareData = new ShareModel(16, sharingUrl, imageurl);
                        shareData.setAnswerCount(clickeQuestion.getAnswerCount());
                        shareData.setAnsUserName(firstAns.getAnsUserName());
                        shareData.setPageUrl(clickeQuestion.getQuestionTitle());
                        shareData.setQsnId(clickeQuestion.getQuestionId());
                        shareData.setExpertise(expertise);
                        shareData.setExtraText(CommunityUrls.getInstance().getQnaShareUrl());
                        shareData.setQuestionText("");

                        IntentUtils.openShare(activity, shareData);
                        return;
                    }

                    String message = "" + context.getResources().getString(StringIds.comm_qna_login_reg_share_que);
                    IntentUtils.startMyProfileWithRedirectForResult(activity, MyProfileActivity.ProfileFlowType.QUESTION_SHARE, message, null, false, "");
                }

            } else if (v.getId() == ViewIds.llAttchedFile) {
                // The attachment viewer receives only pdf urls. The draft variant uses the draft's
                // urls and title.
                actionListener.onAttachmentClicked(extractPdfUrls(model.getListModelUrls()), model.getQuestionTitle(), model.getQuestionId(), "");
            } else if (v.getId() == ViewIds.llAttchedFileDraft) {
                actionListener.onAttachmentClicked(extractPdfUrls(model.getListModelUrlsDraft()), model.getDraftTitle(), model.getQuestionId(), "");
            }
        }
    }

}
