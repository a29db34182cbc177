/*
 * Feeds the quiz listing screen from one list whose indexes are the adapter positions. Position 0
 * is an ad slot, 1 is a header with two tabs, a winner carousel and a category strip, and later
 * positions are quiz cards, or a no-result card at 2. Binding the ad slot loads a native
 * custom-format ad in the background, and its JSON text becomes a banner carousel that a Timer
 * steps through a Handler. On the ACTIVE tab a type-0 card runs a one-second countdown on the
 * shared hours, minutes and seconds fields, which card taps also read and write. User actions go
 * out to QuizItemListener.
 */
package eltalia.parenting.app.quiz.quiz_base;

import app.AppManager;
import app.alarm.ParentingAppController;
import app.analytics2.AnalyticsEvents2;
import app.community.VideoAdViewHolder;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import disposables.Disposable;
import homebanner.HomeBannerModel;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import reactive.Observable;
import reactive.Observer;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import winner.WinnerAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.material.imageview.ShapeableImageView;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityListingActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.discussion.ActivityDiscussionLanding;
import eltalia.parenting.app.groups.activitygroupdetail.ActivityGroupDetail;
import eltalia.parenting.app.quickread.ActivityQuickRead;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.ModelQuizAnnouncedWinner;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CategoryAdapter.OnCategoryClickListener, VideoAdViewHolder.AdActionListener {
    /**
     * Returned for position 1, which holds the tab and winner header. The value only has to differ
     * from the other three view types.
     */
    public static final int VIEW_PROG = 0;
    public static final int VIEW_ITEM = 1;
    /**
     * Returned only for position 2, and only when that quiz entry reports itself empty, so the
     * no-result card replaces a quiz card there.
     */
    private static final int QUIZ_VIEW_TYPE_EMPTY = 3;
    /**
     * Type of the ad slot at position 0. Like the others, it only needs to be unique among the
     * four types this adapter produces.
     */
    private static final int QUIZ_VIEW_TYPE_AD = 11111;
    private int scrollPosition = 0;
    private int currentPosition = 0;
    /**
     * Adapter position of the card that owns the running countdown. -1 means none, so the next
     * qualifying bind starts one. updateQuizList resets it together with the disposable.
     */
    private int timerPosition = -1;
    /**
     * Next winner index the auto-scroll moves to. autoScrollWinnerList resets it to 0, and each
     * 1200 ms step increments it.
     */
    private int scrollIndex = 0;
    /**
     * Header tab id. It starts from the constructor, is set to 101 or 102 by tab taps, and is
     * passed back in onCategoryPositionChanged.
     */
    private int selectedTab = 0;
    /**
     * Per-tab tap counters, incremented on every tap even when that tab is already selected, and
     * sent along with onTabSelected.
     */
    private int tab3ClickCount = 0;
    private int tab1ClickCount = 0;
    /**
     * Selected category index. Each header bind hands it to a new CategoryAdapter and scrolls the
     * category strip to it.
     */
    private int selectedPosition;
    /**
     * Set once a native ad has loaded and been rendered into the ad slot.
     */
    public boolean adLoaded = false;
    /**
     * Banner models from the last parsed ad. The carousel tap handler looks them up by the tapped
     * index, so their order must match the image list given to the carousel.
     */
    public ArrayList bannerList;
    int randomColorIndex;
    /**
     * Pads each time unit to two digits, so 5 becomes "05" in the HH:mm:ss text.
     */
    private final DecimalFormat twoDigitFormat;
    private boolean pendingRefresh = false;
    /**
     * Handler, Runnable and Timer of the banner auto-scroll. startBannerAutoScroll cancels the
     * previous timer and callbacks before making new ones, so only one rotation runs at a time.
     */
    public Handler bannerHandler;
    private Handler winnerScrollHandler;
    public Runnable bannerRunnable;
    public Timer bannerTimer;
    /**
     * When true, the timer's next tick cancels and purges the timer instead of posting a scroll
     * step.
     */
    private boolean bannerStopped = false;
    /**
     * The list this adapter is attached to, kept so that a freshly loaded banner can scroll it
     * back to the ad slot at position 0.
     */
    public RecyclerView recyclerView;
    Random random;
    RecyclerViewIndicator bannerIndicator;
    /**
     * Carousel inside the ad slot, replaced on each ad render. The auto-scroll Runnable reads it
     * at run time and does nothing while it or its adapter is null.
     */
    SnappingRecyclerView bannerRecycler;
    private Context context;
    private final SimpleDateFormat dateFormat;
    /**
     * Winner results for the header carousel. When this is null or has no results, the carousel is
     * hidden.
     */
    private ModelQuizAnnouncedWinner winnerData;
    private int quizCount;
    private ArrayList categoryList;
    /**
     * The same list object the constructor received, so updateQuizList's add and clear also change
     * the caller's list. Item positions index straight into it.
     */
    private ArrayList quizList;
    private QuizItemListener listener;
    /**
     * Holder of the card bound last. Each card bind reassigns it, so it refers to the current card
     * only during onBindViewHolder.
     */
    private QuizViewHolder quizHolder;
    /**
     * Subscription of the running countdown, stored by onSubscribe. Disposing it stops the
     * one-second ticks.
     */
    private Disposable disposable;
    /**
     * Text view the countdown writes to. updateQuizList clears it when it stops the countdown.
     */
    private TextView timerView;
    /**
     * Remaining time shared by the countdown and the card taps. The countdown decrements it each
     * second; the start tap reads it, and the reminder tap overwrites it.
     */
    private int hours, minutes, seconds;
    private long participantCount;
    /**
     * Last drawables chosen by updateTabStyle. An index other than 1 or 2 reuses these, and they
     * are null until the first call with 1 or 2.
     */
    private Drawable selectedBackground, unselectedBackground;
    /**
     * Header holder bound last. Card binds and tab taps restyle the tabs through this field, not
     * through their own holder.
     */
    private WinnerHeaderViewHolder headerHolder;
    private NoResultViewHolder noResultHolder;
    private CategoryAdapter categoryAdapter;
    private WinnerAdapter winnerAdapter;
    private LinearLayoutManager categoryLayoutManager;
    private LinearLayoutManager winnerLayoutManager;
    /**
     * Handed to each active type-0 card as its selected date before its date labels are built.
     */
    private String quizDateFilter;
    private View currentView;
    private String viewCountText, participantText;
    private QuizBaseActivity.QuizTab quizTab;
    /**
     * Placeholder colours read from resources. A card picks one at a random index from 0 to 14, so
     * the array needs at least 15 entries.
     */
    int[] placeholderColors;

    /**
     * Keeps the given lists by reference and reads the quiz list's size at once, so quizListData
     * must not be null. selectedTab and selectedCat restore the header's tab id and category.
     */
    public QuizListAdapter(QuizItemListener listener, Context context, ModelQuizAnnouncedWinner winnerData, ArrayList quizListData, ArrayList quizCategoryList, QuizBaseActivity.QuizTab quizTab, int selectedTab, int selectedCat) {
        this.context = context;
        this.listener = listener;
        this.winnerData = winnerData;
        this.quizCount = quizListData.size();
        this.quizList = quizListData;
        this.quizTab = quizTab;
        this.categoryList = quizCategoryList;
        this.twoDigitFormat = new DecimalFormat("00");
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.random = new Random();
        this.placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.selectedTab = selectedTab;
        this.selectedPosition = selectedCat;
    }

    // Scrolls the banner carousel to the next item every 7 seconds, wrapping to the start after the last one
    private void startBannerAutoScroll() {
        final int size = bannerList.size();
        final int max = size - 1;
        // With 0 or 1 banners there is nothing to rotate, so only the indicator is hidden and no
        // timer starts.
        if (size > 1) {
            bannerIndicator.setVisibility(View.GONE);
            // Stops a previous rotation first. Without this, each new ad render would add another
            // timer, and the carousel would step several times per period.
            if (bannerTimer != null && bannerHandler != null) {
                bannerTimer.cancel();
                bannerHandler.removeCallbacks(bannerRunnable);
            }
            // A no-argument Handler binds to the looper of the calling thread. The Timer thread
            // posts steps to it, so each scroll runs on that thread rather than on the Timer's.
            bannerHandler = new Handler();
            bannerRunnable = new Runnable() {
                // Last position seen. Each run overwrites it from the layout manager before using
                // it.
                int pos = 0;

                @Override
                public void run() {
                    if (bannerRecycler == null) return;

                    if (bannerRecycler.getAdapter() == null) {
                        return;
                    }

                    try {
                        // Prefers the first fully visible banner, and falls back to the first
                        // partly visible one while a swipe leaves none fully shown.
                        int firstComplete = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager())
                                .findFirstCompletelyVisibleItemPosition();
                        int firstVisible = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager())
                                .findFirstVisibleItemPosition();
                        if (firstComplete != -1) {
                            pos = firstComplete;
                        } else {
                            pos = firstVisible;
                        }

                        // Wraps after the last index. With 3 banners max is 2, so a visible 0 goes
                        // to 1, 1 goes to 2, and 2 goes back to 0. A position of -1 from an empty
                        // layout steps to 0.
                        if (pos == max) {
                            pos = 0;
                            bannerRecycler.smoothScrollToPosition(0);
                        } else {
                            bannerRecycler.smoothScrollToPosition(pos + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // First step after 7 seconds, then one every 7 seconds, on the Timer's own thread.
            bannerTimer = new Timer();
            bannerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (!bannerStopped) {
                            bannerHandler.post(bannerRunnable);
                        } else {
                            if (bannerTimer != null) {
                                bannerTimer.cancel();
                                bannerTimer.purge();
                            }
                        }
                    } catch (Exception e) {
                        // If anything in the tick throws, the step is still posted.
                        bannerHandler.post(bannerRunnable);
                    }
                }
            }, 7 * 1000, 7 * 1000);

        } else {
            bannerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a loaded ad into the ad slot by inflating the carousel layout into adView. If the
     * ad's JSON has a DeviceBannerList, it is parsed into banners and handed to setupBannerList
     * with the ad's banner_width and banner_height texts. A null ad leaves the slot untouched.
     */
    private void showDfpBanner(final ViewGroup adView, String jsonBanner, final NativeCustomFormatAd ad) {
        if (ad != null) {
            final LayoutInflater inflater = (LayoutInflater) adView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Clears the previous render so rebinding the slot does not stack layouts. Inflating
            // with adView as root attaches the new layout.
            adView.removeAllViews();
            View bannerLay = inflater.inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, adView);
            try {

                bannerRecycler = (SnappingRecyclerView) bannerLay
                        .findViewById(ViewIds.rvDfpCommunity);

                bannerIndicator = (RecyclerViewIndicator) bannerLay.findViewById(ViewIds.rvIndicator);
                bannerRecycler
                        .setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecycler.getContext()));
                // The indicator is linked only when the layout shows it. startBannerAutoScroll
                // hides it afterwards in every case.
                if (bannerIndicator.getVisibility() == View.VISIBLE) {
                    bannerIndicator.setRecyclerView(bannerRecycler);
                }
                // Removes the earlier spacing decoration before adding the new one, so spacing
                // does not grow each time the same carousel is set up again.
                if (bannerRecycler.getItemDecorationCount() > 0 && bannerRecycler.getItemDecorationAt(0) != null) {
                    bannerRecycler
                            .removeItemDecoration(bannerRecycler
                                    .getItemDecorationAt(0));
                }
                bannerRecycler.addItemDecoration(new ItemSpacingDecoration(10, 0, -1, context));
                if (jsonBanner != null && jsonBanner.trim().length() > 0) {
                    JSONObject jData = new JSONObject(jsonBanner);

                    if (jData.has("DeviceBannerList")) {

                        // Stops the parent from intercepting touches, so horizontal swipes reach
                        // the carousel.
                        bannerRecycler.getParent().requestDisallowInterceptTouchEvent(true);

                        new DeviceBannerParser(jData, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onError(int error) {

                            }

                            @Override
                            public void onSuccess(ArrayList bannerList) {
                                try {

                                    // Banners are set up only when the ad carries a non-empty
                                    // banner_width. Parse or size errors are caught here and leave
                                    // the carousel empty.
                                    if (ad != null && ad.getText("banner_width").toString().trim().length() > 0) {
                                        setupBannerList(bannerList, bannerRecycler, bannerIndicator, ad.getText("banner_width").toString(), ad.getText("banner_height").toString());

                                    }

                                } catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            }
                        });
                    } else {

                        // No banner list in the JSON, so both the carousel and its indicator are
                        // hidden.
                        bannerRecycler.setVisibility(View.GONE);
                        bannerIndicator.setVisibility(View.GONE);

                    }
                    // The impression is recorded whenever the JSON text was non-empty and parsed,
                    // whether or not it held banners. A JSONException skips it.
                    ad.recordImpression();
                }
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Background task that only starts a native custom-format ad request. Results come back later
     * through AdLoadCallback, not through doWork's return value.
     */
    private static class NativeAdLoadTask extends AsyncWorker<String> {

        private AdManagerAdRequest request;
        private AdLoadCallback callback;
        private Context context;
        private String templateId;
        private String adUnitId;

        /**
         * Callbacks for a loaded ad, a custom click with its click string, and a failed load.
         */
        interface AdLoadCallback {
            void onAdLoaded(NativeCustomFormatAd ad);

            void onAdClicked(String ad);

            void onAdFailed();
        }


        public NativeAdLoadTask(Context context,
                                String templateId,
                                AdLoadCallback callback,
                                AdManagerAdRequest request,
                                String adUnitId
        ) {

            this.callback = callback;
            this.context = context;
            this.request = request;
            this.templateId = templateId;
            this.adUnitId = adUnitId;
        }

        @Override
        protected String doWork() {
            // Builds the loader with the application context from ParentingAppController. It
            // accepts only ads of the given template id for the given ad unit.
            AdLoader adLoader = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId)
                    .forCustomFormatAd(templateId,
                            new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                                @Override
                                public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                                    callback.onAdLoaded(ad);
                                }
                            }, new NativeCustomFormatAd.OnCustomClickListener() {
                                @Override
                                public void onCustomClick(NativeCustomFormatAd ad, String s) {
                                    s.split("~");
                                    callback.onAdClicked(s);
                                }
                            }
                    )
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            callback.onAdFailed();
                        }
                    })
                    .build();
            // loadAd returns at once, and doWork returns null. The listeners above deliver the
            // outcome.
            adLoader.loadAd(request);
            return null;
        }

        /**
         * Nothing to do on completion, because all results reach the caller through the callback.
         */
        @Override
        protected void thenDoUiRelatedWork(String result) {

        }
    }

    /**
     * Stores the parsed banners, collects their image URLs in the same order, and sizes the
     * carousel height from the ad's declared dimensions. Banners are shown only when the context
     * is one of the listed activities and is not finishing; any other context leaves the carousel
     * sized but empty.
     */
    private void setupBannerList(ArrayList bannerList, RecyclerView bannerRecycler, RecyclerViewIndicator bannerIndicator, String bannerWidth, String bannerHeight) {
        this.bannerList = bannerList;
        ArrayList banners = new ArrayList();
        for (int i = 0; i < bannerList.size(); i++) {
            banners.add(((HomeBannerModel) bannerList.get(i)).getBannerImage());
        }
        int width = CommonUtils.getScreenWidth(context);
        // Default height of 220 px, used when either declared dimension is blank.
        float height = 220 * 1.0f;

        if (bannerWidth.trim().length() > 0 && bannerHeight.trim().length() > 0) {
            // Scales the declared height by screen width over declared width. A 1080 px screen
            // with a 360 by 120 banner gives 1080 / 360 = 3, so the height is 360 px. Non-numeric
            // sizes throw here and are caught in the parser callback.
            float wDiff = width / Float.parseFloat(bannerWidth);
            height = Float.parseFloat(bannerHeight) * wDiff;
        }

        ViewGroup.LayoutParams layoutParams = bannerRecycler.getLayoutParams();
        layoutParams.height = (int) height;
        bannerRecycler.setLayoutParams(layoutParams);

        // Each branch checks isFinishing on its own activity type, so banners are not set up on a
        // screen that is closing.
        if (context != null) {
            if (context instanceof CommunityLandingActivity) {
                if (!((CommunityLandingActivity) context).isFinishing()) {
                    showBanners(null, bannerRecycler, banners, bannerIndicator, bannerWidth, bannerHeight);
                }
            } else if (context instanceof CommunityListingActivity) {
                if (!((CommunityListingActivity) context).isFinishing()) {
                    showBanners(null, bannerRecycler, banners, bannerIndicator, bannerWidth, bannerHeight);
                }
            } else if (context instanceof MyProfileDetailPage) {
                if (!((MyProfileDetailPage) context).isFinishing()) {
                    showBanners(null, bannerRecycler, banners, bannerIndicator, bannerWidth, bannerHeight);
                }
            } else if (context instanceof ActivityGroupDetail) {
                if (!((ActivityGroupDetail) context).isFinishing()) {
                    showBanners(null, bannerRecycler, banners, bannerIndicator, bannerWidth, bannerHeight);
                }
            } else if (context instanceof ActivityQuickRead) {
                if (!((ActivityQuickRead) context).isFinishing()) {
                    showBanners(null, bannerRecycler, banners, bannerIndicator, bannerWidth, bannerHeight);
                }
            } else if (context instanceof ActivityDiscussionLanding) {
                if (!((ActivityDiscussionLanding) context).isFinishing()) {
                    showBanners(null, bannerRecycler, banners, bannerIndicator, bannerWidth, bannerHeight);
                }
            } else if (context instanceof QuizBaseActivity) {
                if (!((QuizBaseActivity) context).isFinishing()) {
                    showBanners(null, bannerRecycler, banners, bannerIndicator, bannerWidth, bannerHeight);
                }
            }
        }
    }

    /**
     * Scrolls the outer list back to the ad slot, builds the carousel adapter, then starts the
     * auto-scroll. The adapter must exist before a scroll step reads it.
     */
    private void showBanners(Bitmap bitmap, RecyclerView bannerRecycler, ArrayList banners, RecyclerViewIndicator bannerIndicator, String bannerWith, String bannerHeight) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        initBannerAdapter(banners, bannerRecycler, bannerWith, bannerHeight);
        startBannerAutoScroll();
    }

    /**
     * Colours the selected tab white and the other grey, then picks corner backgrounds by the
     * index. 1 means the left tab is selected, so the left-rounded drawable is selected and the
     * right-rounded one unselected; 2 is the reverse. Any other index keeps the last drawables.
     */
    private void updateTabStyle(TextView selectedTab, TextView unselectedTab, int unselectedTabIndex) {
        selectedTab.setTextColor(Color.WHITE);
        unselectedTab.setTextColor(context.getResources().getColor(ColorResources.gray500));
        if (unselectedTabIndex == 1) {
            selectedBackground = context.getResources().getDrawable(DrawableIds.community_contest_selected_left_corner);
            unselectedBackground = context.getResources().getDrawable(DrawableIds.community_contest_not_selected_right_corner);
        } else if (unselectedTabIndex == 2) {
            selectedBackground = context.getResources().getDrawable(DrawableIds.community_contest_selected_right_corner);
            unselectedBackground = context.getResources().getDrawable(DrawableIds.community_contest_not_selected_left_corner);
        }

        selectedTab.setBackground(selectedBackground);
        unselectedTab.setBackground(unselectedBackground);
    }

    /**
     * Moves the winner carousel one item every 1200 ms, starting at index 0. When the index
     * reaches the item count, onLoadMore grows the list and the adapter is refreshed so the scroll
     * can continue.
     */
    public void autoScrollWinnerList(final RecyclerView winnerList) {
        this.scrollIndex = 0;
        if (winnerScrollHandler != null) {
            winnerScrollHandler.removeCallbacksAndMessages(null);
        }
        Handler handler = new Handler();
        winnerScrollHandler = handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop ends once the screen is destroyed, so it no longer holds the adapter
                // and its views.
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                // At the end of the list, for example 5 winners with scrollIndex 5, the list is
                // extended before the scroll to index 5.
                if (scrollIndex == winnerAdapter.getItemCount()) {
                    winnerAdapter.onLoadMore();
                    winnerAdapter.notifyDataSetChanged();
                }
                // The handler reschedules itself after every step. Each call of this method stops
                // the previous loop and starts its own.
                winnerList.smoothScrollToPosition(scrollIndex++);
                handler.postDelayed(this, 1200);
            }
        }, 1200);
    }

    /**
     * For the same tab, a non-empty batch is appended and an empty or null batch clears the list.
     * For a new tab, the list is replaced by the batch. quizCount changes only for a non-empty
     * batch. Any running countdown is then stopped, and its view and position are reset so the
     * next active card can start a new one.
     */
    public void updateQuizList(ArrayList quizList, QuizBaseActivity.QuizTab quizTab) {

        if (this.quizTab == quizTab) {
            if (quizList != null && quizList.size() > 0) {
                // Each item is announced at its new last index, so existing rows, including the ad
                // and header, are not rebound.
                for (ModelQuiz data : (ArrayList<ModelQuiz>) quizList) {
                    this.quizList.add(data);
                    notifyItemInserted(this.quizList.size() - 1);
                }
            } else {
                if (this.quizList != null && this.quizList.size() > 0) {
                    this.quizList.clear();
                }
                notifyDataSetChanged();
            }
        } else {
            if (this.quizList != null && this.quizList.size() > 0) {
                this.quizList.clear();
            }
            if (quizList != null && quizList.size() > 0) {
                this.quizList.addAll(quizList);
            }
            notifyDataSetChanged();
        }
        if (quizList != null && quizList.size() > 0) {
            quizCount = this.quizList.size();
        }
        this.quizTab = quizTab;
        if (disposable != null) {
            disposable.dispose();
            timerView = null;
            timerPosition = -1;
        }
    }

    /**
     * Sets the bookmark flag at position only when that quiz's id equals isBookmark, ignoring
     * case, but refreshes the row either way. position must lie within the list.
     */
    public void updateBookmark(int position, String isBookmark, int flag) {
        if (quizList != null && quizList.size() > 0) {
            if (((ModelQuiz) quizList.get(position)).getQuizId().equalsIgnoreCase(isBookmark)) {
                ((ModelQuiz) quizList.get(position)).setIsBookmark(flag);
            }
            notifyItemChanged(position);
        }

    }

    /**
     * Creates the carousel through CommunityDfpBannerHelper. Its StatusListener reports a banner
     * tap as onProgress with the banner's index, and onRetry asks for the auto-scroll to restart.
     */
    private void initBannerAdapter(ArrayList img, RecyclerView bannerRecycler, String bannerWidth, String bannerHeight) {
        new CommunityDfpBannerHelper(context, bannerRecycler, img, bannerWidth, bannerHeight, new StatusListener() {
            @Override
            public void onProgress(int p) {

                // p indexes bannerList. This works because setupBannerList built the image list in
                // the same order.
                PageTypeModel2 pageTypeModel = ((HomeBannerModel) bannerList.get(p)).getPageTypeModel();
                CommunityNotificationModel notificationModel = ((HomeBannerModel) bannerList.get(p)).getCommunityNotificationModel();
                String image = "";
                String age = "";
                // The analytics label is the image URL with a fixed prefix removed when present,
                // otherwise the full URL.
                if (((HomeBannerModel) bannerList.get(p)).getBannerImage().contains("https://cdn.example/banners/"))
                    image = ((HomeBannerModel) bannerList.get(p)).getBannerImage().replace("https://cdn.example/banners/", "");
                else
                    image = ((HomeBannerModel) bannerList.get(p)).getBannerImage();
                // Both branches log the same analytics and differ only in the redirect. A
                // page-type model goes through redirectToPage; otherwise the notification model
                // goes through resolveRedirectUrl.
                if (pageTypeModel != null) {
                    AnalyticsUtils.trackPromotionClick(image, "", context.getResources().getString(StringIds.listing_page_community), String.valueOf(p));
                    // The child's age range is added only when a date of birth is stored. An empty
                    // value leaves age empty.
                    String dob = ServiceFactory.getLocalPreferences().getStoredValue(AppManager.PREFS_NAME, "selectedchilddob", "");
                    if (!dob.isEmpty()) {
                        age = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dob));
                    }

                    AnalyticsUtils.trackDfpBannerClick(image,
                            context.getResources().getString(StringIds.listing_page_community),
                            age,
                            "Discussion");

                    AnalyticsEvents2.logDfpBannerClick(context, image, "Discussion", context.getResources().getString(StringIds.listing_page_community), age);
                    // The source tag uses a 1-based position. A tap on index 0 gives "Community
                    // Banner|Position: 1|" followed by the image label.
                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel, null, "Community Banner" + "|" + "Position: " + (p + 1) + "|" + image);
                } else {
                    AnalyticsUtils.trackPromotionClick(image, "", context.getResources().getString(StringIds.listing_page_community), String.valueOf(p));
                    String dob = ServiceFactory.getLocalPreferences().getStoredValue(AppManager.PREFS_NAME, "selectedchilddob", "");
                    if (!dob.isEmpty()) {
                        age = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dob));
                    }

                    AnalyticsUtils.trackDfpBannerClick(image,
                            context.getResources().getString(StringIds.listing_page_community),
                            age,
                            "Discussion");
                    AnalyticsEvents2.logDfpBannerClick(context, image, "Discussion", context.getResources().getString(StringIds.listing_page_community), age);
                    ActivityRedirectionUtils.resolveRedirectUrl(context, notificationModel, "Community Banner" + "|" + "Position: " + (p + 1) + "|" + image);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onRetry() {
                // Restarts the rotation, which first cancels the running timer.
                startBannerAutoScroll();
            }
        });
    }

    /**
     * Remembers the tapped category for the next header bind and passes it to the listener with
     * the current tab id. The position is sent as both the first and the third argument.
     */
    @Override
    public void onCategoryClick(int categoryPosition) {
        selectedPosition = categoryPosition;
        listener.onCategoryPositionChanged(categoryPosition, selectedTab, categoryPosition);
    }

    /**
     * An empty or null list still yields 2 rows, so the ad slot and header show. Otherwise the
     * count equals the list size, and the list's first two entries sit under those rows.
     */
    @Override
    public int getItemCount() {
        if (quizList != null && quizList.size() > 0)
            return quizList.size();
        else
            return 2;
    }

    /**
     * Position alone decides the type, except at position 2, where the entry's isEmpty flag
     * switches to the no-result card. Positions 0 and 1 never read the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return QUIZ_VIEW_TYPE_AD;
        } else if (position == 1) {
            return VIEW_PROG;
        } else if (position == 2 && ((ModelQuiz) quizList.get(position)).isEmpty()) {
            return QUIZ_VIEW_TYPE_EMPTY;
        } else {
            return VIEW_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates the layout for each of the four types without attaching it to parent. currentView
     * is overwritten by every header, card and no-result inflate. A type outside the four returns
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        final LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == QUIZ_VIEW_TYPE_AD) {
            final View v1 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dfp_ad_banner_community, null);
            viewHolder = new AdBannerViewHolder(v1);
        } else if (viewType == VIEW_PROG) {
            currentView = inflater.inflate(LayoutIds.item_base_quiz_header, null);
            viewHolder = new WinnerHeaderViewHolder(currentView, parent.getContext());
        } else if (viewType == VIEW_ITEM) {
            currentView = inflater.inflate(LayoutIds.item_quiz_layout, null);
            viewHolder = new QuizViewHolder(currentView, parent.getContext());
        } else if (viewType == QUIZ_VIEW_TYPE_EMPTY) {
            currentView = inflater.inflate(LayoutIds.layout_no_result_item, null);
            viewHolder = new NoResultViewHolder(currentView);
        }
        return viewHolder;
    }

    /**
     * Binds by holder class. The ad slot starts a new ad load on every bind, and the header
     * rebuilds its winner and category adapters. A quiz card is sized, filled and may take over
     * the countdown; the no-result card is only made visible.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AdBannerViewHolder) {
            final AdBannerViewHolder adHolder = (AdBannerViewHolder) holder;
            // Each bind builds a new request with page-type and version targeting. The builder is
            // kept on the holder.
            adHolder.adRequestBuilder = new AdManagerAdRequest.Builder();
            adHolder.adRequestBuilder.addCustomTargeting("Pagetype", "communitydiscussionlanding");
            adHolder.adRequestBuilder.addCustomTargeting("app_version", "196");

            AdManagerAdRequest adRequest = adHolder.adRequestBuilder.build();

            if (context != null) {
                // The load runs on the background executor. context must be non-null, since the ad
                // unit string is read from its resources.
                BackgroundExecutor.getInstance().execute(new NativeAdLoadTask(context, "11724663", new NativeAdLoadTask.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(NativeCustomFormatAd ad) {

                        try {

                            if (adHolder != null && adHolder.adContainer != null) {

                                adHolder.adContainer.setVisibility(View.VISIBLE);
                                // The ad's json text feeds showDfpBanner, which builds the banner
                                // carousel inside the slot.
                                showDfpBanner(adHolder.adContainer, ad.getText("json").toString(), ad);

                                adLoaded = true;
                                // Rebinds the next row. With the ad slot at 0, that is the header
                                // at position 1.
                                notifyItemChanged(position + 1);
                            }

                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClicked(String ad) {

                    }

                    @Override
                    public void onAdFailed() {
                        // Hides the slot when the request fails, so no blank space is left.
                        adHolder.adContainer.setVisibility(View.GONE);
                    }
                }, adRequest, context.getResources().getString(StringIds.quiz_listing_page_ad_unit)));
            }
        } else if (holder instanceof WinnerHeaderViewHolder) {
            // Stored so that later card binds and tab taps can restyle the tabs.
            headerHolder = (WinnerHeaderViewHolder) holder;
            headerHolder.itemView.clearFocus();

            headerHolder.tab1Title.setText("ACTIVE");
            headerHolder.tab3Title.setText("HISTORY");

            LayoutUtils.setWidthAndHeightByRatio(headerHolder.categoryCard.getContext(), headerHolder.categoryCard, 1.05f, 1.9f);

            try {
                // ACTIVE styles the left tab and shows arrow1. EXPIRED styles the right tab and
                // shows arrow3. arrow2 stays hidden in both.
                if (quizTab == QuizBaseActivity.QuizTab.ACTIVE) {
                    updateTabStyle(headerHolder.tab1Title, headerHolder.tab3Title, 1);
                    headerHolder.arrow1.setVisibility(View.VISIBLE);
                    headerHolder.arrow2.setVisibility(View.INVISIBLE);
                    headerHolder.arrow3.setVisibility(View.INVISIBLE);
                } else if (quizTab == QuizBaseActivity.QuizTab.EXPIRED) {
                    updateTabStyle(headerHolder.tab3Title, headerHolder.tab1Title, 2);
                    headerHolder.arrow1.setVisibility(View.INVISIBLE);
                    headerHolder.arrow2.setVisibility(View.INVISIBLE);
                    headerHolder.arrow3.setVisibility(View.VISIBLE);
                }
            } catch (Exception w) {
            }
            // A new WinnerAdapter on each bind. Its onLoadMore appends the winner results after
            // themselves, giving the auto-scroll more items to move to.
            winnerAdapter = new WinnerAdapter(context) {
                @Override
                public void onLoadMore() {
                    if (winnerData != null)
                        winnerData.getResult().addAll(winnerData.getResult());
                }
            };

            winnerLayoutManager = new LinearLayoutManager(context) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                                   int position) {
                    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(
                            context) {
                        @Override
                        protected float calculateSpeedPerPixel(
                                DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel. At 440 dpi this is 4000 / 440, about 9.1 ms,
                            // so a 100 px move takes about 910 ms.
                            return 4000f / displayMetrics.densityDpi;
                        }
                    };
                    smoothScroller.setTargetPosition(position);
                    startSmoothScroll(smoothScroller);
                }
            };
            winnerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headerHolder.winnerList.setLayoutManager(winnerLayoutManager);
            // Fixed size plus a cache of 10 off-screen views, so scrolled-away winner views can be
            // reused without rebinding.
            headerHolder.winnerList.setHasFixedSize(true);
            headerHolder.winnerList.setAdapter(winnerAdapter);
            headerHolder.winnerList.setItemViewCacheSize(10);

            // The carousel shows and starts scrolling only with at least one winner. A null
            // winnerData hides it.
            if (winnerData != null && winnerData.getResult().size() > 0) {
                headerHolder.winnerListContainer.setVisibility(View.VISIBLE);
                winnerAdapter.setItems(winnerData.getResult());
                autoScrollWinnerList(headerHolder.winnerList);
            } else {
                headerHolder.winnerListContainer.setVisibility(View.GONE);
            }
            try {
                // Logged on every header bind, not only on a tap. Analytics errors are caught so
                // the bind continues.
                AnalyticsEvents2.logQuizTabClick(context);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // A fresh CategoryAdapter with this adapter as its click listener, scrolled to the
            // remembered category.
            categoryAdapter = new CategoryAdapter(this, context, categoryList, selectedPosition);
            categoryLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            headerHolder.categoryList.setLayoutManager(categoryLayoutManager);
            headerHolder.categoryList.setAdapter(categoryAdapter);
            headerHolder.categoryList.scrollToPosition(selectedPosition);

        } else if (holder instanceof QuizViewHolder) {
            // Stored in a field first, and the rest of the bind works on the current card through
            // it.
            quizHolder = (QuizViewHolder) holder;
            // A null entry leaves the recycled card as it was.
            if (quizList.get(position) != null) {
                LayoutUtils.setWidthAndHeightByRatio(quizHolder.dummyLayout.getContext(), quizHolder.dummyLayout, 1.0465f, 1.9545f);
                try {
                    // Card binds restyle the header through headerHolder. If no header has been
                    // bound yet, the failure is caught and the card still binds.
                    if (quizTab == QuizBaseActivity.QuizTab.ACTIVE) {
                        updateTabStyle(headerHolder.tab1Title, headerHolder.tab3Title, 1);
                        headerHolder.arrow1.setVisibility(View.VISIBLE);
                        headerHolder.arrow2.setVisibility(View.INVISIBLE);
                        headerHolder.arrow3.setVisibility(View.INVISIBLE);
                    } else if (quizTab == QuizBaseActivity.QuizTab.EXPIRED) {
                        updateTabStyle(headerHolder.tab3Title, headerHolder.tab1Title, 2);
                        headerHolder.arrow1.setVisibility(View.INVISIBLE);
                        headerHolder.arrow2.setVisibility(View.INVISIBLE);
                        headerHolder.arrow3.setVisibility(View.VISIBLE);
                    }
                } catch (Exception r) {
                    r.printStackTrace();
                }
                // The reminder area and the action bar are shown by default and hidden only for
                // EXPIRED cards.
                quizHolder.reminderLayout.setVisibility(View.VISIBLE);
                quizHolder.bottomActionLayout.setVisibility(View.VISIBLE);
                // Sizing by ratio. EXPIRED cards with a daily time and a non-zero type get the
                // date card at 1.4333 by 2.46, and other EXPIRED cards get 1.5333 by 3.
                // Non-EXPIRED type-0 cards use 1.5333 by 3. Other types also size the reminder
                // area, using 2.3252 with a daily time or 3.409 without. Banner and image ratios
                // are the same in every case.
                if (quizTab == QuizBaseActivity.QuizTab.EXPIRED) {
                    quizHolder.reminderLayout.setVisibility(View.GONE);
                    quizHolder.bottomActionLayout.setVisibility(View.GONE);
                    quizHolder.hurryUpText.setVisibility(View.GONE);
                    if (((ModelQuiz) quizList.get(position)).getDailyQuizTime() != null && ((ModelQuiz) quizList.get(position)).getQuizType() != 0) {
                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.bannerContainer.getContext(), quizHolder.bannerContainer, 1.05f, 1.14f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.quizImage.getContext(), quizHolder.quizImage, 1.05f, 1.34f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.dateTimeCard.getContext(), quizHolder.dateTimeCard, 1.4333f, 2.46f);
                    } else {
                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.bannerContainer.getContext(), quizHolder.bannerContainer, 1.05f, 1.14f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.quizImage.getContext(), quizHolder.quizImage, 1.05f, 1.34f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.dateTimeCard.getContext(), quizHolder.dateTimeCard, 1.5333f, 3f);

                    }
                } else if (((ModelQuiz) quizList.get(position)).getQuizType() == 0) {
                    if (((ModelQuiz) quizList.get(position)).getDailyQuizTime() != null && ((ModelQuiz) quizList.get(position)).getQuizType() != 0) {
                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.bannerContainer.getContext(), quizHolder.bannerContainer, 1.05f, 1.14f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.quizImage.getContext(), quizHolder.quizImage, 1.05f, 1.34f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.dateTimeCard.getContext(), quizHolder.dateTimeCard, 1.4333f, 2.46f);
                    } else {

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.bannerContainer.getContext(), quizHolder.bannerContainer, 1.05f, 1.14f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.quizImage.getContext(), quizHolder.quizImage, 1.05f, 1.34f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.dateTimeCard.getContext(), quizHolder.dateTimeCard, 1.5333f, 3f);
                    }
                } else {

                    LayoutUtils.setWidthAndHeightByRatio(quizHolder.reminderLayout.getContext(), quizHolder.reminderLayout, 2.8196f, 3.4857f);

                    if (((ModelQuiz) quizList.get(position)).getDailyQuizTime() != null) {

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.bannerContainer.getContext(), quizHolder.bannerContainer, 1.05f, 1.14f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.quizImage.getContext(), quizHolder.quizImage, 1.05f, 1.34f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.dateTimeCard.getContext(), quizHolder.dateTimeCard, 1.5333f, 2.3252f);
                    } else {

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.bannerContainer.getContext(), quizHolder.bannerContainer, 1.05f, 1.14f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.quizImage.getContext(), quizHolder.quizImage, 1.05f, 1.34f);

                        LayoutUtils.setWidthAndHeightByRatio(quizHolder.dateTimeCard.getContext(), quizHolder.dateTimeCard, 1.5333f, 3.409f);
                    }
                }

                try {

                    // Timer colour rule: 6 or 3 characters get a # prefix, 7 characters are used
                    // as given, and anything else, or null, falls back to grey. For example,
                    // "FF5722" becomes "#FF5722". A string Color.parseColor rejects is caught and
                    // leaves the card colour unchanged.
                    String color = "#BBBBBB";
                    if (((ModelQuiz) quizList.get(position)).getTimerColor() != null && (((ModelQuiz) quizList.get(position)).getTimerColor().length() == 6 || ((ModelQuiz) quizList.get(position)).getTimerColor().length() == 3))
                        color = "#" + ((ModelQuiz) quizList.get(position)).getTimerColor();
                    else if (((ModelQuiz) quizList.get(position)).getTimerColor() != null && ((ModelQuiz) quizList.get(position)).getTimerColor().length() == 7)
                        color = ((ModelQuiz) quizList.get(position)).getTimerColor();

                    try {
                        quizHolder.dateTimeCard.setCardBackgroundColor(Color.parseColor(color));
                    } catch (Exception w) {
                        w.printStackTrace();
                    }

                    quizHolder.categoryText.setText(quizHolder.itemView.getContext().getResources().getString(StringIds.category) + ": " + ((ModelQuiz) quizList.get(position)).getQuizCategory());

                    participantCount = AppUtils.parseLongSafe(((ModelQuiz) quizList.get(position)).getParticipantCount());
                    participantText = AppUtils.formatCountAbbreviated(participantCount);
                    quizHolder.participantCountText.setText(participantText + " " + quizHolder.itemView.getResources().getString(StringIds.participants));
                    quizHolder.participantCountText.setText(participantText);
                    viewCountText = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(((ModelQuiz) quizList.get(position)).getViewCount()));
                    quizHolder.viewCountText.setText(viewCountText + " " + quizHolder.itemView.getResources().getString(StringIds.views));
                    quizHolder.viewCountText.setText("Bookmark");
                    // The hurry-up tag shows only for a non-empty tag, so a recycled card does not
                    // keep an old one.
                    if (((ModelQuiz) quizList.get(position)).getHurryUpTag() != null && !((ModelQuiz) quizList.get(position)).getHurryUpTag().isEmpty()) {
                        quizHolder.hurryUpText.setText(((ModelQuiz) quizList.get(position)).getHurryUpTag());
                        quizHolder.hurryUpText.setVisibility(View.VISIBLE);
                    } else
                        quizHolder.hurryUpText.setVisibility(View.GONE);

                    // A null reminder flag counts as not set.
                    if (((ModelQuiz) quizList.get(position)).getIsReminderSet() != null && ((ModelQuiz) quizList.get(position)).getIsReminderSet()) {
                        quizHolder.remindMeText.setText(quizHolder.remindMeText.getContext().getResources().getString(StringIds.remind_set));
                    } else {
                        quizHolder.remindMeText.setText(quizHolder.remindMeText.getContext().getResources().getString(StringIds.remind_me));
                    }

                    // Picks a random placeholder colour from indices 0 to 14 while the image
                    // loads. The image loads only for a non-empty URL other than "NA"; otherwise
                    // the recycled image stays.
                    randomColorIndex = random.nextInt(15);
                    if (((ModelQuiz) quizList.get(position)).getCreativesLanding() != null && ((ModelQuiz) quizList.get(position)).getCreativesLanding().length() > 0 && !((ModelQuiz) quizList.get(position)).getCreativesLanding().equalsIgnoreCase("NA"))
                        ImageLoader.loadImageWithColorPlaceholder(quizHolder.quizImage.getContext(),
                                ((ModelQuiz) quizList.get(position)).getCreativesLanding(),
                                quizHolder.quizImage,
                                new ColorDrawable(placeholderColors[randomColorIndex]),
                                TrackingScreen.OTHER,
                                AppManager.PREFS_NAME);

                    // getDateLabels returns a caption at index 0 and a value at index 1. ACTIVE
                    // type-0 cards pass the selected date and start date, and their end value is
                    // parsed as H:M:S below. Other cards pass their start and end dates.
                    String startDateLabels[], endDateLabels[];
                    if (quizTab == QuizBaseActivity.QuizTab.ACTIVE && ((ModelQuiz) quizList.get(position)).getQuizType() == 0) {
                        quizHolder.selectedDate = quizDateFilter;

                        startDateLabels = QuizDateUtils.getDateLabels(quizHolder.dateLabel1.getContext(), quizHolder.selectedDate, ((ModelQuiz) quizList.get(position)).getStartDate(), true, quizTab, ((ModelQuiz) quizList.get(position)).getQuizType());
                        endDateLabels = QuizDateUtils.getDateLabels(quizHolder.dateLabel1.getContext(), quizHolder.selectedDate, ((ModelQuiz) quizList.get(position)).getStartDate(), false, quizTab, ((ModelQuiz) quizList.get(position)).getQuizType());
                    } else {
                        startDateLabels = QuizDateUtils.getDateLabels(quizHolder.dateLabel1.getContext(), ((ModelQuiz) quizList.get(position)).getStartDate(), ((ModelQuiz) quizList.get(position)).getEndDate(), true, quizTab, ((ModelQuiz) quizList.get(position)).getQuizType());
                        endDateLabels = QuizDateUtils.getDateLabels(quizHolder.dateLabel1.getContext(), ((ModelQuiz) quizList.get(position)).getStartDate(), ((ModelQuiz) quizList.get(position)).getEndDate(), false, quizTab, ((ModelQuiz) quizList.get(position)).getQuizType());
                    }
                    quizHolder.dateLabel1.setText(startDateLabels[0]);
                    quizHolder.dateValue1.setText(startDateLabels[1]);

                    quizHolder.dateLabel2.setText(endDateLabels[0]);

                    // Type-0 cards hide the type text. Other types show the daily time when it is
                    // present.
                    if (((ModelQuiz) quizList.get(position)).getQuizType() == 0)
                        quizHolder.quizTypeText.setVisibility(View.INVISIBLE);
                    else if (((ModelQuiz) quizList.get(position)).getDailyQuizTime() != null) {
                        quizHolder.quizTypeText.setVisibility(View.VISIBLE);
                        quizHolder.quizTypeText.setText(((ModelQuiz) quizList.get(position)).getDailyQuizTime());
                    } else
                        quizHolder.quizTypeText.setVisibility(View.INVISIBLE);

                    // Only ACTIVE type-0 cards count down. endDateLabels[1] must hold three
                    // colon-separated numbers: "5:7:9" shows as "05:07:09" and starts the
                    // countdown from 5 h 7 m 9 s. Fewer parts throw and are caught, leaving the
                    // unformatted value.
                    if (quizTab == QuizBaseActivity.QuizTab.ACTIVE && ((ModelQuiz) quizList.get(position)).getQuizType() == 0) {
                        quizHolder.dateValue2.setText(endDateLabels[1]);
                        String[] parts = endDateLabels[1].split(":");
                        if (parts != null && parts.length > 0 && parts[0].trim().length() > 0 && parts[1].trim().length() > 0 && parts[2].trim().length() > 0) {
                            quizHolder.dateValue2.setText(twoDigitFormat.format(Integer.parseInt(parts[0])) + ":" + twoDigitFormat.format(Integer.parseInt(parts[1])) + ":" + twoDigitFormat.format(Integer.parseInt(parts[2])));

                            // A countdown starts only when this position differs from the one
                            // already timing, after the old subscription is disposed. Rebinding
                            // the same position keeps the running countdown and its view.
                            currentPosition = position;
                            if (currentPosition == position && timerPosition != currentPosition) {
                                if (disposable != null)
                                    disposable.dispose();
                                timerPosition = currentPosition;
                                timerView = quizHolder.dateValue2;
                                startCountdown(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), timerView);
                            }
                        }
                    } else {
                        // Other cards stop any running countdown and show the label value as
                        // static text.
                        if (disposable != null)
                            disposable.dispose();

                        quizHolder.dateValue2.setText(endDateLabels[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Flag 1 shows the filled icon and 0 the outline. Other values leave the icons as
                // recycled.
                if (((ModelQuiz) quizList.get(position)).getIsBookmark() == 1) {
                    quizHolder.bookmarkIcon.setVisibility(View.VISIBLE);
                    quizHolder.unbookmarkIcon.setVisibility(View.GONE);
                } else if (((ModelQuiz) quizList.get(position)).getIsBookmark() == 0) {
                    quizHolder.bookmarkIcon.setVisibility(View.GONE);
                    quizHolder.unbookmarkIcon.setVisibility(View.VISIBLE);
                }

                // The clock icon is an SVG kept in a string resource.
                String clockIcon = quizHolder.clockIcon.getContext().getResources().getString(StringIds.clock_svg);
                quizHolder.clockIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                SvgImageLoader.loadSvgInto(context, clockIcon, quizHolder.clockIcon, "");
            }
        } else if (holder instanceof NoResultViewHolder) {
            try {
                noResultHolder = (NoResultViewHolder) holder;
                // Only made visible; the layout holds its own text.
                noResultHolder.noResultLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the start time into the shared fields and subscribes to a one-second interval. Each
     * tick decrements those fields and writes HH:mm:ss to timer on the UI thread. The subscription
     * lands in disposable, so callers can stop it before starting another.
     */
    private void startCountdown(int h, int m, int s, TextView timer) {
        hours = h;
        minutes = m;
        seconds = s;
        Observable.interval(1L, TimeUnit.SECONDS).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored at subscription time, so disposing it in updateQuizList or in the next
                // qualifying bind stops this ticker.
                QuizListAdapter.this.disposable = disposable;
            }

            @Override
            public void onNext(Object o) {
                tick((Long) o);
            }

            // Counts the remaining time down by one second and shows it as HH:mm:ss
            public void tick(Long o) {
                // Holds at 00:00:00 instead of going negative.
                if (hours == 0 && minutes == 0 && seconds == 0) {
                    hours = 0;
                    minutes = 0;
                    seconds = 0;
                } else {
                    // Borrow rule: 1:00:00 gives seconds 59 and minutes -1, then hours 0 and
                    // minutes 59, so 00:59:59. Likewise 0:01:00 becomes 00:00:59.
                    if (seconds == 0) {
                        seconds = 59;
                        minutes--;
                    } else
                        seconds--;

                    if (minutes < 0) {
                        if (hours == 0) {
                            minutes = 0;
                            hours = 0;
                        } else {
                            if (hours > 0)
                                hours--;
                            else
                                hours = 0;
                            minutes = 59;
                        }
                    }
                }
                // context must be an Activity. The text update is posted to its UI thread so the
                // view is changed there.
                if (context != null) {
                    Activity activity = (Activity) context;
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the shared fields when the post runs, so it shows their
                                // values at that moment, including any change a click made
                                // meanwhile.
                                String time = twoDigitFormat.format(hours) + ":" + twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds);
                                if (timer != null) {
                                    timer.setText(time);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed.
                System.out.println("onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Ad actions from VideoAdViewHolder are not acted on by this list.
     */
    @Override
    public void onAdClick(String view, String url, String lable, String impressionId, int type) {
    }

    @Override
    public void onAdFallback(int position) {

    }

    /**
     * Holds the ad container, which must be a RelativeLayout in the layout, and the request
     * builder made on each bind.
     */
    public static class AdBannerViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup adContainer;

        private AdManagerAdRequest.Builder adRequestBuilder;

        public AdBannerViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(ViewIds.adView);
        }
    }

    /**
     * Finds the header's views and handles taps on the two tab areas. Styling goes through the
     * adapter's headerHolder field.
     */
    public class WinnerHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView categoryCard;
        private LinearLayout winnerListContainer;
        private RecyclerView winnerList;
        private RecyclerView categoryList;
        private LinearLayout tab1Layout;
        private LinearLayout tab3Layout;
        private ImageView arrow1, arrow2, arrow3;
        private RobotoTextView tab1Title, tab3Title;

        public WinnerHeaderViewHolder(View v, Context context) {
            super(v);
            winnerList = (RecyclerView) v
                    .findViewById(ViewIds.rvWinnerList);
            winnerListContainer = (LinearLayout) v.findViewById(ViewIds.llWinnerList);
            tab1Layout = (LinearLayout) v.findViewById(ViewIds.llTab1);
            tab3Layout = (LinearLayout) v.findViewById(ViewIds.llTab3);
            arrow1 = (ImageView) v.findViewById(ViewIds.ivArrow);
            arrow2 = (ImageView) v.findViewById(ViewIds.ivArrow2);
            arrow3 = (ImageView) v.findViewById(ViewIds.ivArrow3);
            tab1Title = (RobotoTextView) v.findViewById(ViewIds.tvTitleTab);
            tab3Title = (RobotoTextView) v.findViewById(ViewIds.tvTitleTab3);
            categoryList = (RecyclerView) v.findViewById(ViewIds.rvQuizCategory);
            categoryCard = (CardView) v.findViewById(ViewIds.cvCategoryList);
            tab1Layout.setOnClickListener(this);
            tab3Layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Left tab: counts the tap, tells the listener with id 101 only when switching, and
            // restyles every time. A repeat tap on the selected tab only raises the counter.
            if (view.getId() == ViewIds.llTab1) {
                tab1ClickCount++;
                if (selectedTab != 101) {
                    selectedTab = 101;
                    listener.onTabSelected(101, tab1ClickCount);
                }
                try {
                    updateTabStyle(headerHolder.tab1Title, headerHolder.tab3Title, 1);
                    headerHolder.arrow1.setVisibility(View.VISIBLE);
                    headerHolder.arrow2.setVisibility(View.INVISIBLE);
                    headerHolder.arrow3.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The right tab mirrors the left one, with id 102 and index 2 styling.
            if (view.getId() == ViewIds.llTab3) {
                tab3ClickCount++;
                if (selectedTab != 102) {
                    selectedTab = 102;
                    listener.onTabSelected(102, tab3ClickCount);
                }
                try {
                    updateTabStyle(headerHolder.tab3Title, headerHolder.tab1Title, 2);
                    headerHolder.arrow1.setVisibility(View.INVISIBLE);
                    headerHolder.arrow2.setVisibility(View.INVISIBLE);
                    headerHolder.arrow3.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Finds the card's views and routes each tap to QuizItemListener with the card's position and
     * the current tab.
     */
    public class QuizViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout actionTextLayout;
        private ShapeableImageView quizImage;
        private CardView dateTimeCard;
        private TextView dateLabel1, dateLabel2, dateValue1, dateValue2, categoryText, viewCountText, participantCountText, remindMeText, quizTypeText, hurryUpText;
        private LinearLayout shareLayout, bottomActionLayout, participateLayout, timeContainer, viewCountLayout, viewCountContainer;
        private RelativeLayout viewContainer, reminderLayout, bannerContainer;
        private ImageView clockIcon;
        private TextView howItWorksText, leaderboardText;
        private LinearLayout dummyLayout;
        /**
         * Selected date copied in at bind for active type-0 cards, and reused by the reminder tap
         * to rebuild the start label.
         */
        String selectedDate;
        private IconFontFace viewIcon;
        private ImageView bookmarkIcon;
        private ImageView unbookmarkIcon;

        public QuizViewHolder(View itemView, Context context) {
            super(itemView);
            actionTextLayout = (LinearLayout) itemView.findViewById(ViewIds.action_text_lay);
            quizImage = (ShapeableImageView) itemView.findViewById(ViewIds.ivQuizImage);
            dateTimeCard = (CardView) itemView.findViewById(ViewIds.quiz_datetime_layout);
            dateLabel1 = (TextView) itemView.findViewById(ViewIds.tvDateTimeLable1);
            dateLabel2 = (TextView) itemView.findViewById(ViewIds.tvDateTimeLable2);
            dateValue1 = (TextView) itemView.findViewById(ViewIds.tvDateTimeValue1);
            dateValue2 = (TextView) itemView.findViewById(ViewIds.tvDateTimeValue2);
            categoryText = (TextView) itemView.findViewById(ViewIds.tvQuizCategory);
            viewCountText = (TextView) itemView.findViewById(ViewIds.tvViewCount);
            viewContainer = (RelativeLayout) itemView.findViewById(ViewIds.rlViewContainer);
            participantCountText = (TextView) itemView.findViewById(ViewIds.tvParticepateCount);
            shareLayout = (LinearLayout) itemView.findViewById(ViewIds.llShareAction);
            bottomActionLayout = (LinearLayout) itemView.findViewById(ViewIds.llBottomAction);

            participateLayout = (LinearLayout) itemView.findViewById(ViewIds.llParticapte);
            reminderLayout = (RelativeLayout) itemView.findViewById(ViewIds.reminder_layout);
            howItWorksText = (TextView) itemView.findViewById(ViewIds.tvHowItWorks);
            leaderboardText = (TextView) itemView.findViewById(ViewIds.tvLeaderBoard);
            clockIcon = (ImageView) itemView.findViewById(ViewIds.ivClockIcon);
            remindMeText = (TextView) itemView.findViewById(ViewIds.tvRemindMe);
            quizTypeText = (TextView) itemView.findViewById(ViewIds.tvQuizType);
            timeContainer = (LinearLayout) itemView.findViewById(ViewIds.llTimeContainer);
            dummyLayout = (LinearLayout) itemView.findViewById(ViewIds.dummyView);
            viewCountLayout = (LinearLayout) itemView.findViewById(ViewIds.llViewCount);
            hurryUpText = (TextView) itemView.findViewById(ViewIds.rtvHurryUpTag);
            viewIcon = (IconFontFace) itemView.findViewById(ViewIds.ivView);
            // Looks up the same id as viewCountLayout, so both fields hold the same view.
            viewCountContainer = (LinearLayout) itemView.findViewById(ViewIds.llViewCount);
            unbookmarkIcon = (ImageView) itemView.findViewById(ViewIds.ivViewUnbookmark);
            bookmarkIcon = (ImageView) itemView.findViewById(ViewIds.ivViewbookmark);
            bannerContainer = (RelativeLayout) itemView.findViewById(ViewIds.rlBannerContainer);
            viewCountLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            bottomActionLayout.setOnClickListener(this);
            howItWorksText.setOnClickListener(this);
            leaderboardText.setOnClickListener(this);
            participateLayout.setOnClickListener(this);
            reminderLayout.setOnClickListener(this);
            quizImage.setOnClickListener(this);
            viewContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // A separate if rather than part of the chain below. Since the ids differ, one tap
            // still triggers only one action.
            if (id == ViewIds.llViewCount) {
                listener.onBookmarkClick(getAdapterPosition(), quizTab);
            }
            if (id == ViewIds.llShareAction) {
                listener.onShareQuiz(getAdapterPosition(), quizImage, quizTab);
            } else if (id == ViewIds.llBottomAction) {
                // Needs a network connection. With 3 seconds or less left on the shared countdown,
                // for example 00:00:02, the second argument is -1; otherwise it is 0.
                if (AppUtils.isNetworkConnected(context)) {
                    if (hours == 0 && minutes == 0 && seconds <= 3)
                        listener.onStartQuiz(getAdapterPosition(), -1, quizTab);
                    else
                        listener.onStartQuiz(getAdapterPosition(), 0, quizTab);
                } else
                    Toast.makeText(context, context.getString(StringIds.connection_error),
                            Toast.LENGTH_SHORT).show();
            } else if (id == ViewIds.llParticapte) {
                // Opens participants only when the position is in range and the count string is
                // not "0" after trimming, so " 0 " is ignored.
                if (quizList != null && getAdapterPosition() < quizList.size() && ((ModelQuiz) quizList.get(getAdapterPosition())).getParticipantCount() != null && !((ModelQuiz) quizList.get(getAdapterPosition())).getParticipantCount().trim().equalsIgnoreCase("0"))
                    listener.onParticipantsClick(getAdapterPosition(), quizTab);
            } else if (id == ViewIds.reminder_layout) {
                // Recomputes the time to start from this card's labels and writes it into the
                // shared fields, which the running countdown also decrements. Labels that do not
                // split into three filled parts fall back to 12 h 15 m.
                if (context != null && quizList != null && getAdapterPosition() < quizList.size()) {
                    try {
                        String startDateLabels[] = QuizDateUtils.getDateLabels(context, selectedDate, ((ModelQuiz) quizList.get(getAdapterPosition())).getStartDate(), false, quizTab, ((ModelQuiz) quizList.get(getAdapterPosition())).getQuizType());

                        String[] parts = startDateLabels[1].split(":");
                        if (parts != null && parts.length == 3) {
                            if (parts[0].trim().length() > 0 && parts[1].trim().length() > 0 && parts[2].trim().length() > 0) {
                                hours = Integer.parseInt(parts[0]);
                                minutes = Integer.parseInt(parts[1]);
                                seconds = Integer.parseInt(parts[2]);
                            } else {
                                hours = 12;
                                minutes = 15;
                            }
                        } else {
                            hours = 12;
                            minutes = 15;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A reminder is allowed only when more than 30 minutes remain. 0:25:10 shows the
                // toast, while 0:45:00 or 1:10:00 reaches onReminderClick. If the lookup above was
                // skipped or failed, the previous shared values decide.
                if (hours <= 0 && minutes <= 30)
                    Toast.makeText(context, "You can set reminder before 30 minutes of start time of quiz.", Toast.LENGTH_LONG).show();
                else
                    listener.onReminderClick(getAdapterPosition());
            } else if (id == ViewIds.tvHowItWorks) {
                listener.onHowItWorksClick(getAdapterPosition());
            } else if (id == ViewIds.tvLeaderBoard) {
                // The leaderboard opens only for the ACTIVE and EXPIRED tabs.
                if (quizTab == QuizBaseActivity.QuizTab.ACTIVE || quizTab == QuizBaseActivity.QuizTab.EXPIRED)
                    listener.onLeaderboardClick(getAdapterPosition());
            } else if (id == ViewIds.ivQuizImage || id == ViewIds.rlViewContainer) {
                // Taps on the image and on its container both open the quiz.
                listener.onQuizClick(getBindingAdapterPosition(), quizTab);
            }
        }
    }

    /**
     * Callbacks for every user action in the list. Positions are adapter positions, which are also
     * quiz list indexes.
     */
    public interface QuizItemListener {
        void onStartQuiz(int position, int category, QuizBaseActivity.QuizTab quizTab);

        void onShareQuiz(int position, ImageView itemImage, QuizBaseActivity.QuizTab quizTab);

        void onParticipantsClick(int position, QuizBaseActivity.QuizTab quizTab);

        void onQuizClick(int position, QuizBaseActivity.QuizTab quizTab);

        void onLeaderboardClick(int position);

        /**
         * Receives the category index twice, as position and as selectedCat, with the current tab
         * id between them.
         */
        void onCategoryPositionChanged(int position, int selectedTabId, int selectedCat);

        void onHowItWorksClick(int position);

        void onReminderClick(int position);

        void onBookmarkClick(int position, QuizBaseActivity.QuizTab quizTab);

        /**
         * tabId is 101 or 102. tabClickCount counts all taps on that tab, repeats included.
         */
        void onTabSelected(int tabId, int tabClickCount);
    }

    /**
     * Holds the no-result layout shown at position 2 for an empty entry.
     */
    public class NoResultViewHolder extends RecyclerView.ViewHolder {

        LinearLayout noResultLayout;

        public NoResultViewHolder(View view) {
            super(view);
            noResultLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        }
    }
}
