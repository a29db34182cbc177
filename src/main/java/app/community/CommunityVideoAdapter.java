/*
 * Feeds a RecyclerView of community video rows mixed with two kinds of ad rows, picking each row's
 * layout from flags on its CommunityVideoModel. Regular rows show title, keyword, counts and a
 * thumbnail built from the URL's "v" parameter. Taps go through VideoClickListener to the share
 * sheet, a player or the VideoActionListener. Subscription ad rows either reuse a stored response
 * or load a custom-format ad on a background worker, then addDfpBanner parses its JSON and
 * setupBanner, showBanner and initBannerAdapter turn it into a swipeable banner carousel.
 * startAutoScroll moves that carousel with a Timer that posts to a Handler; the banner fields are
 * shared by all these steps, so the most recently built banner is the one that scrolls.
 */
package app.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.address.ImageLoader;
import app.ads.CustomTemplateAdFetcher;
import app.alarm.ParentingAppController;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.listener2.StatusListener;
import app.memories.AdViewHolder;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.resources.ColorRes;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.subscription.VideoSubscribeTask;
import app.ui.ImageUrlHelper;
import app.ui.ImageUrlHelper.ImageQuality;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityListingActivity;
import eltalia.parenting.app.community.CommunityVideosActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.magazine.ActivityMagazine;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityVideoModel;
import eltalia.parenting.network.model.video_subscribe.VideoSubscribeCount;
import homebanner.HomeBannerModel;
import model.ShareModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed as the AdActionListener to each VideoAdViewHolder it creates, so native video ad rows
 * report back to this adapter.
 */
public class CommunityVideoAdapter extends RecyclerView.Adapter implements VideoAdViewHolder.AdActionListener {
    private final String logTag = "CommunityVideoAdapter";
    private Context context;
    private VideoActionListener videoActionListener;
    private ClickCountListener clickCountListener;
    /**
     * Raw list whose elements are all cast to CommunityVideoModel when typed or bound, so any
     * other element type throws ClassCastException; null until setVideos, which gives zero rows.
     */
    private ArrayList videos;
    /**
     * Forwarded to the YouTube player when a regular video row is opened.
     */
    private String source = "";
    /**
     * Sent with the subscribe tracking event when a banner page is tapped.
     */
    private String screenName = "";
    /**
     * Captured in onAttachedToRecyclerView so ad and banner callbacks can scroll the host list
     * back to its first row.
     */
    private RecyclerView recyclerView;
    /**
     * Set by addDfpBanner each time a carousel is inflated; the auto-scroll runnable reads this
     * field, not a captured copy, so it follows the newest carousel.
     */
    SnappingRecyclerView bannerRecyclerView;
    RecyclerViewIndicator indicator;
    /**
     * Handler, runnable and timer are kept together so a restart of auto-scroll can cancel the old
     * timer and drop any runnable still queued.
     */
    private Handler handler;
    private Runnable scrollRunnable;
    private Timer scrollTimer;
    /**
     * Set by setupBanner; onProgress indexes it by carousel page and startAutoScroll takes its
     * size as the page count.
     */
    private ArrayList<HomeBannerModel> bannerItems;
    private boolean adLoaded;
    /**
     * Read once per holder in VideoViewHolder's constructor to choose the thumbnail sizing.
     */
    private boolean wideThumbnails = false;

    /**
     * The context inflates rows, shows toasts and resolves colors, and the auto-scroll timer also
     * casts it to CommunityLandingActivity; both listeners are called without checks, so they must
     * be non-null whenever their paths can run.
     */
    public CommunityVideoAdapter(Context context, VideoActionListener videoActionListener, ClickCountListener clickCountListener) {
        this.context = context;
        this.videoActionListener = videoActionListener;
        this.clickCountListener = clickCountListener;
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it appear only after a notify
     * call.
     */
    public ArrayList getVideos() {
        return videos;
    }

    /**
     * isDFP is tested first, so a model with both ad flags set becomes a native video ad row (1).
     * A model with neither flag is a regular video (2). getItemCount is zero while videos is null,
     * so this is not reached in that state.
     */
    @Override
    public int getItemViewType(int position) {
        // 1: native video ad, 11111: subscription banner ad, 2: regular video
        if (videos != null && ((CommunityVideoModel) videos.get(position)).isDFP()) {
            return 1;
        } else if (videos != null && ((CommunityVideoModel) videos.get(position)).isDfpForSubscription()) {
            return 11111;
        } else {
            return 2;
        }
    }

    /**
     * Ignores a null or empty list, but pos must still be in range. notifyDataSetChanged rebinds
     * every row, so the positions captured by click listeners are refreshed.
     */
    public void removeVideo(int pos) {
        if (videos != null && videos.size() > 0) {
            videos.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * Does the same removal as removeVideo without the null and empty checks, so the list must
     * exist and pos must be valid.
     */
    public void removeVideoItem(int pos) {
        videos.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Each view type maps to its own holder class, and onBindViewHolder dispatches on that holder
     * class. Rows are inflated with a null parent, so layout params on the XML root are not
     * applied.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.custom_dfp_video, null);
            viewHolder = new VideoAdViewHolder(view, context, this);
        } else if (viewType == 11111) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dfp_ad_banner_community, null);
            // The subscription banner holder gets no listener; its content is filled in
            // onBindViewHolder.
            viewHolder = new AdViewHolder(view, null);
        } else {
            View view = LayoutInflater.from(this.context).inflate(LayoutIds.item_video, null);
            viewHolder = new VideoViewHolder(view);
        }
        return viewHolder;
    }


    /**
     * Keeps the caller's list reference and rebinds everything; source is stored for later player
     * launches.
     */
    public void setVideos(ArrayList videos, String source) {
        this.videos = videos;
        this.source = source;
        notifyDataSetChanged();
    }


    @Override
    public void onAdFallback(int adErrorCode) {

    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public void onAdClick(String arg0, String arg1, String arg2, String arg3, int position) {

    }

    /**
     * Stores the host list before any ad callback or showBanner needs it; both skip scrolling
     * while it is null.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Works out which row kind is bound from the holder class, not from getItemViewType, so both
     * must stay in step with onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoAdViewHolder) {
            VideoAdViewHolder videoAdViewHolder = (VideoAdViewHolder) holder;
            CommunityVideoModel videoModel = (CommunityVideoModel) videos.get(position);
            // An ad error code of 2 or 3 makes the row request its ad again through
            // CustomTemplateAdFetcher, which delivers into this holder. Otherwise a stored
            // response is bound. With neither, the holder keeps what it last showed.
            if (videoModel.getAdErrorCode() == 2 || videoModel.getAdErrorCode() == 3) {
                CustomTemplateAdFetcher customTemplateAdFetcher = new CustomTemplateAdFetcher(videoModel.getDfpAdUnitId(), videoModel.getDfpNativeId(), "communityvideolanding", position);
                customTemplateAdFetcher.requestAd(context, videoAdViewHolder);
            } else if (videoModel.getAdResppnse() != null && videoAdViewHolder != null) {
                videoAdViewHolder.bindAd(videoModel.getAdResppnse(), position);
            }
        } else if (holder instanceof AdViewHolder) {
            CommunityVideoModel videoModel = (CommunityVideoModel) videos.get(position);
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A fresh request builder is made on every bind and carries the page type and
            // app_version targeting keys.
            adViewHolder.adRequestBuilder = new AdManagerAdRequest.Builder();
            adViewHolder.adRequestBuilder.addCustomTargeting("Pagetype", "communityvideolanding");
            adViewHolder.adRequestBuilder.addCustomTargeting("app_version", "196");
            AdManagerAdRequest request = adViewHolder.adRequestBuilder.build();
            // A non-blank stored JSON response is rendered at once with no network request; the
            // stored ad object is still needed, since addDfpBanner returns early without it.
            if (videoModel.getDfpResponse() != null && videoModel.getDfpResponse().trim().length() > 0) {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                addDfpBanner(adViewHolder.adContainer, videoModel.getDfpResponse(), videoModel.getAdResponse());
                adLoaded = true;
            } else {
                // Otherwise the ad is loaded on the BackgroundExecutor, and the callbacks below
                // update this holder when the ads SDK answers.
                BackgroundExecutor.getInstance().execute(new DfpAdLoadTask(context, videoModel.getDfpNativeId(), new DfpAdLoadTask.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(NativeCustomFormatAd customFormatAd) {
                        adViewHolder.adContainer.setVisibility(View.VISIBLE);
                        // The ad's "json" text asset is used as the banner response, and the ad
                        // object itself supplies banner size and impression recording.
                        addDfpBanner(adViewHolder.adContainer, customFormatAd.getText("json").toString(), customFormatAd);
                        adLoaded = true;
                        // Jumps the host list to its first row once the banner is built; any
                        // exception from that is logged and ignored.
                        if (recyclerView != null) {
                            try {
                                recyclerView.scrollToPosition(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(String value) {
                    }

                    @Override
                    public void onAdFailed() {
                        adViewHolder.adContainer.setVisibility(View.GONE);
                        // Drops the failed subscription-ad row at its current position, so a
                        // failed ad leaves no empty slot.
                        int current = videos.indexOf(videoModel);
                        // The row is looked up again with indexOf instead of using position,
                        // because earlier removals may have shifted it; -1 means it is already
                        // gone.
                        if (current >= 0)
                            removeVideo(current);
                    }
                }, request, videoModel.getDfpAdUnitId()));
            }
        } else {
            // Regular video row: counts go through formatCountAbbreviated and the keyword gets a
            // leading "#".
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.titleView.setText(((CommunityVideoModel) videos.get(position)).getVideoTitle());
            videoViewHolder.keywordView.setText("#" + ((CommunityVideoModel) videos.get(position)).getVideoKeyword());
            videoViewHolder.bookmarkCountView.setText(AppUtils.formatCountAbbreviated(((CommunityVideoModel) videos.get(position)).getVideoBookmarkCount()));
            if (((CommunityVideoModel) videos.get(position)).getVideoLikeCount() > 1) {
                videoViewHolder.likeCountView.setText(AppUtils.formatCountAbbreviated(((CommunityVideoModel) videos.get(position)).getVideoLikeCount()));
            } else {
                videoViewHolder.likeCountView.setText(AppUtils.formatCountAbbreviated(((CommunityVideoModel) videos.get(position)).getVideoLikeCount()));
            }
            if (((CommunityVideoModel) videos.get(position)).getVideoViewCount() > 1) {
                videoViewHolder.viewCountView.setText(AppUtils.formatCountAbbreviated(((CommunityVideoModel) videos.get(position)).getVideoViewCount()));
            } else {
                videoViewHolder.viewCountView.setText(AppUtils.formatCountAbbreviated(((CommunityVideoModel) videos.get(position)).getVideoViewCount()));
            }
            // Only URLs with a query string get a thumbnail and a video id here; for other URLs
            // the thumbnail view is not touched and the model's stored id stays as it is.
            if (((CommunityVideoModel) videos.get(position)).getVideoUrl().contains("?")) {
                String url = ((CommunityVideoModel) videos.get(position)).getVideoUrl();
                String str[] = url.split("\\?");
                String retunValueId;
                try {
                    // The id is the URL-decoded "v" parameter, e.g. ".../watch?v=abc123" gives
                    // "abc123". If that fails, for example with no v parameter, the text between
                    // the first and second '=' after the '?' is used, so "?id=abc&x=1" gives
                    // "abc&x".
                    retunValueId = URLDecoder.decode(Uri.parse(((CommunityVideoModel) videos.get(position)).getVideoUrl()).getQueryParameter("v"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    retunValueId = new String(str[1].split("=")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    retunValueId = new String(str[1].split("=")[1]);
                }
                // The gray placeholder shows until the high-quality thumbnail for that id has
                // loaded.
                ImageLoader.loadBitmapDrawable(ImageUrlHelper.getThumbnailUrl(retunValueId, ImageQuality.HIGH), videoViewHolder.thumbnailView,
                        new ColorDrawable(ContextCompat.getColor(context, ColorRes.gray100)), logTag);
                ((CommunityVideoModel) videos.get(position)).setVideoId(retunValueId);
            }
            if (((CommunityVideoModel) videos.get(position)).isLiked()) {
                videoViewHolder.likeButton.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                videoViewHolder.likeButton.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray400));
            }
            // One listener per bind serves the video area, like button and share area, and
            // captures position at bind time; the bookmark button instead goes through the
            // holder's own onClick.
            VideoClickListener videoClickListener = new VideoClickListener(position, ((CommunityVideoModel) videos.get(position)));
            videoViewHolder.videoLayout.setOnClickListener(videoClickListener);
            videoViewHolder.likeButton.setOnClickListener(videoClickListener);
            videoViewHolder.shareLayout.setOnClickListener(videoClickListener);
        }
    }

    /**
     * Runs on the BackgroundExecutor, but doWork only builds and starts an AdLoader, and results
     * reach the AdLoadCallback later through the SDK listeners rather than through doWork's return
     * value.
     */
    private static class DfpAdLoadTask extends com.example.fc_thread_executor.executor.AsyncWorker {
        private Context context;
        private AdManagerAdRequest adRequest;
        private String adUnitId;
        private String customFormatId;
        private AdLoadCallback callback;

        public DfpAdLoadTask(Context context, String customFormatId, AdLoadCallback callback, AdManagerAdRequest adRequest, String adUnitId) {
            this.callback = callback;
            this.context = context;
            this.adRequest = adRequest;
            this.customFormatId = customFormatId;
            this.adUnitId = adUnitId;
        }

        @Override
        protected String doWork() {
            // The loader is built with the application-level context from ParentingAppController
            // and the ad unit id given to the constructor.
            AdLoader adLoader = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId).forCustomFormatAd(
                    customFormatId, new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                        @Override
                        public void onCustomFormatAdLoaded(NativeCustomFormatAd customFormatAd) {
                            callback.onAdLoaded(customFormatAd);
                        }
                    }, new NativeCustomFormatAd.OnCustomClickListener() {
                        @Override
                        public void onCustomClick(NativeCustomFormatAd customFormatAd, String s) {
                            String parts[] = s.split("~");
                            // The raw click string goes to the callback unchanged.
                            callback.onAdClicked(s);
                        }
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load is reported once through onAdFailed; in onBindViewHolder that
                    // hides the container and removes the row.
                    callback.onAdFailed();
                }
            }).build();

            // loadAd only starts the request, so doWork returns right away with null.
            adLoader.loadAd(adRequest);
            return null;
        }

        /**
         * Contract between this worker and onBindViewHolder: loaded, clicked or failed.
         */
        interface AdLoadCallback {
            void onAdLoaded(NativeCustomFormatAd customFormatAd);

            void onAdClicked(String value);

            void onAdFailed();
        }

        protected void onResult(String result) {
        }

        /**
         * doWork returns null, so onResult receives null.
         */
        @Override
        protected void thenDoUiRelatedWork(Object result) {
            onResult((String) result);
        }
    }

    /**
     * Returns without changes when there is no ad object. Otherwise it clears the container,
     * inflates the carousel layout into it and fills it from the JSON response, so binding the row
     * again rebuilds the carousel.
     */
    private void addDfpBanner(ViewGroup adContainer, String dfpResponse, NativeCustomFormatAd customFormatAd) {
        if (customFormatAd == null) {
            return;
        }
        adContainer.removeAllViews();
        View viewa = ((LayoutInflater) adContainer.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, adContainer);
        try {
            bannerRecyclerView = (SnappingRecyclerView) viewa.findViewById(ViewIds.rvDfpCommunity);
            indicator = (RecyclerViewIndicator) viewa.findViewById(ViewIds.rvIndicator);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManagerWithSmoothScroller(bannerRecyclerView.getContext());
            bannerRecyclerView.setLayoutManager(mLayoutManager);
            // The indicator is linked to the carousel only if the inflated layout shows it.
            if (indicator.getVisibility() == View.VISIBLE) {
                indicator.setRecyclerView(bannerRecyclerView);
            }
            // Any existing first decoration is removed before the spacing decoration is added, so
            // repeated builds do not stack spacing.
            if (bannerRecyclerView.getItemDecorationCount() > 0 && bannerRecyclerView.getItemDecorationAt(0) != null) {
                bannerRecyclerView.removeItemDecoration(bannerRecyclerView.getItemDecorationAt(0));
            }
            ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(10, 0, -1, context);
            bannerRecyclerView.addItemDecoration(itemSpacingDecoration);

            if (dfpResponse != null && dfpResponse.trim().length() > 0) {
                JSONObject response = new JSONObject(dfpResponse);
                if (response.has("DeviceBannerList")) {
                    // Only the first DeviceBannerList entry and its first AppUrl entry are read
                    // for the click count; if the count is absent, 2 is reported.
                    JSONObject appUrlObject = response.getJSONArray("DeviceBannerList").getJSONObject(0).getJSONArray("AppUrl").getJSONObject(0);
                    if (appUrlObject.has("clickcount")) {
                        int clickCount = Integer.parseInt(appUrlObject.getString("clickcount"));
                        clickCountListener.onBannerClickCount(clickCount);
                    } else {
                        clickCountListener.onBannerClickCount(2);
                    }
                    // Stops the parent from taking touch events, so horizontal swipes reach the
                    // carousel.
                    bannerRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    DeviceBannerParser deviceBannerParser = new DeviceBannerParser(response, new DeviceBannerParser.Callback2() {
                        @Override
                        public void onError(int code) {
                        }

                        @Override
                        public void onSuccess(ArrayList arrayList) {
                            try {
                                // The banner is built only when the ad's banner_width text is not
                                // blank; a missing asset ends in the catch below, and the carousel
                                // stays empty.
                                if (customFormatAd != null && customFormatAd.getText("banner_width").toString().trim().length() > 0) {
                                    setupBanner(arrayList, bannerRecyclerView, indicator, customFormatAd.getText("banner_width").toString(), customFormatAd.getText("banner_height").toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A response without DeviceBannerList hides both the carousel and its
                    // indicator.
                    bannerRecyclerView.setVisibility(View.GONE);
                    indicator.setVisibility(View.GONE);
                }
                // The impression is recorded for every non-blank response, with or without
                // DeviceBannerList; a JSONException thrown earlier skips it.
                customFormatAd.recordImpression();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scrolls the host list smoothly to its first row, builds the carousel adapter and starts
     * auto-scroll. The helper's onStart and onRetry can start auto-scroll again, and each start
     * replaces the previous timer.
     */
    private void showBanner(Bitmap bitmapAdBanner, RecyclerView bannerRecyclerView, ArrayList bannerModels, RecyclerViewIndicator indicator, String bannerWidth, String bannerHeight) {
        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(0);

        initBannerAdapter(bannerModels, bannerRecyclerView, bannerWidth, bannerHeight);
        startAutoScroll();
    }

    // Scrolls the banner carousel every 7 seconds while the feed tab is shown
    private void startAutoScroll() {
        // bannerItems must already be set by setupBanner. With 3 pages the last index is 2: from
        // page 0 the runnable scrolls to 1, from 1 to 2, and from 2 back to 0. If no page is fully
        // visible, the first partly visible page counts as the current one.
        int NUM_PAGES = bannerItems.size();
        int intCurrentPageLastPos = NUM_PAGES - 1;

        if (NUM_PAGES > 1) {
            final Runnable scrollRunnableLocal = new Runnable() {
                int endPos = 0;

                public void run() {
                    if (bannerRecyclerView != null && bannerRecyclerView.getAdapter() != null) {
                        try {

                            int fullVisiblePos = ((LinearLayoutManagerWithSmoothScroller) bannerRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                            int firstVisibleRawPos = ((LinearLayoutManagerWithSmoothScroller) bannerRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                            if (fullVisiblePos != RecyclerView.NO_POSITION) {
                                endPos = fullVisiblePos;
                            } else {
                                endPos = firstVisibleRawPos;
                            }

                            if (endPos == intCurrentPageLastPos) {
                                endPos = 0;
                                bannerRecyclerView.smoothScrollToPosition(endPos);
                            } else {
                                endPos = endPos + 1;
                                bannerRecyclerView.smoothScrollToPosition(endPos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // The indicator is hidden whether or not there are several pages.
            indicator.setVisibility(View.GONE);

            // The old timer is cancelled and its queued runnable removed only when both timer and
            // handler exist, which is the case after any earlier multi-page start.
            if (scrollTimer != null && handler != null) {
                scrollTimer.cancel();
                handler.removeCallbacks(scrollRunnable);
            }
            // The no-argument Handler is tied to the Looper of the thread calling startAutoScroll,
            // and scrolling runs on that thread.
            handler = new Handler();

            scrollRunnable = scrollRunnableLocal;
            scrollTimer = new Timer();
            // Fires first after 7000 ms and then every 7000 ms on the Timer's own thread. It posts
            // a scroll only while the landing activity shows the feed tab and is not paused;
            // otherwise it cancels itself until startAutoScroll runs again. If the context is not
            // a CommunityLandingActivity, the cast throws and the catch posts the scroll anyway,
            // so on other hosts it scrolls every 7 seconds without these checks.
            scrollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (((CommunityLandingActivity) context) != null) {
                            int curPos = ((CommunityLandingActivity) context).getCurrentTab();
                            // The feed tab index is looked up in configTabsArray on every tick, so
                            // a change to tab order takes effect on the next tick.
                            int feedPos = BaseCommunityActivity.configTabsArray.indexOf("feed");
                            if (curPos == feedPos) {
                                if (!((CommunityLandingActivity) context).isPaused()) {
                                    handler.post(scrollRunnable);
                                } else {
                                    if (scrollTimer != null) {
                                        scrollTimer.cancel();
                                        scrollTimer.purge();
                                    }
                                }
                            } else {
                                if (scrollTimer != null) {
                                    scrollTimer.cancel();
                                    scrollTimer.purge();
                                }
                            }
                        } else {
                            if (scrollTimer != null) {
                                scrollTimer.cancel();
                                scrollTimer.purge();
                            }
                        }
                    } catch (Exception e) {
                        handler.post(scrollRunnable);
                    }
                }
            }, 7000, 7000);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the banner list and size strings to CommunityDfpBannerHelper. Its StatusListener
     * restarts auto-scroll on onStart and onRetry, and onProgress is handled here as a tap on page
     * currentPage.
     */
    private void initBannerAdapter(ArrayList arrayList, RecyclerView bannerRecyclerView, String bannerWidth, String bannerHeight) {

        new CommunityDfpBannerHelper(context, bannerRecyclerView, arrayList, bannerWidth, bannerHeight, new StatusListener() {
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
            public void onProgress(int currentPage) {

                try {
                    // Tracking failures are logged and do not stop the redirect below.
                    EventTracker.trackVideoSubscribe(screenName);
                    AnalyticsEvents2.sendVideoSubscribeClick(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // currentPage indexes bannerItems, so it must be inside the list that setupBanner
                // stored.
                PageTypeModel2 pageTypeModel = bannerItems.get(currentPage).getPageTypeModel();
                CommunityNotificationModel communityNotificationModel = bannerItems.get(currentPage).getCommunityNotificationModel();
                String name = "";
                // A fixed host prefix is stripped from the image URL to get a short name for
                // analytics labels; other URLs are used whole.
                if (bannerItems.get(currentPage).getBannerImage().contains("http://cdn.bannerhost.example/media/banners/")) {
                    name = bannerItems.get(currentPage).getBannerImage().replace("http://cdn.bannerhost.example/media/banners/", "");
                } else
                    name = bannerItems.get(currentPage).getBannerImage();


                // For logged-in users the subscribe task runs, and its click count goes to
                // clickCountListener; errors are ignored.
                UserProfileManager userProfileManager = UserProfileManager.getInstance();
                if (userProfileManager != null && userProfileManager.isLoggedIn()) {
                    VideoSubscribeTask videoSubscribeTask = new VideoSubscribeTask(new VideoSubscribeTask.Callback() {
                        @Override
                        public void onSuccess(VideoSubscribeCount videoSubscribeCount) {
                            int userClickCount = videoSubscribeCount.getClickCount();
                            clickCountListener.onSubscriptionClickCount(userClickCount);
                        }

                        @Override
                        public void onError(int s, String errorData) {
                        }
                    });
                    videoSubscribeTask.execute();
                }

                // With a page type the app redirects by page type, after a toast for "youtube"
                // pages; without one the notification model's redirect is used. For page 0 with
                // name "x.jpg" the label is "Community Banner|Position: 1|x.jpg".
                if (pageTypeModel != null) {
                    if (pageTypeModel.getPageTypeValue().equalsIgnoreCase("youtube")) {
                        Toast.makeText(context, StringIds.comm_redirect_fc_youtube_channel, Toast.LENGTH_LONG).show();
                    }
                    AnalyticsUtils.trackPromotionClick(name,
                            "",
                            context.getResources().getString(StringIds.listing_page_community),
                            String.valueOf(currentPage));
                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel, null, "Community Banner" + "|Position: " + (currentPage + 1) + "|" + name);

                } else {
                    AnalyticsUtils.trackPromotionClick(name,
                            "",
                            context.getResources().getString(StringIds.listing_page_community),
                            String.valueOf(currentPage));
                    ActivityRedirectionUtils.resolveRedirectUrl(context, communityNotificationModel, "Community Banner" + "|Position: " + (currentPage + 1) + "|" + name);
                }
            }
        });
    }

    /**
     * Stores the list as bannerItems, gathers the image URLs for the carousel, and sizes it to the
     * screen width. Example: screen width 1080 with width "360" and height "120" gives ratio 3.0
     * and a height of 360 px; without sizes the height is 220 px.
     */
    private void setupBanner(ArrayList arrayList, RecyclerView bannerRecyclerView, RecyclerViewIndicator indicator, String bannerWidth, String bannerHeight) {
        bannerItems = arrayList;
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            urls.add(bannerItems.get(i).getBannerImage());
        }
        int screenWidth = CommonUtils.getScreenWidth(context);
        float height;
        if (bannerWidth.trim().length() > 0 && bannerHeight.trim().length() > 0) {
            float ratio = screenWidth / Float.parseFloat(bannerWidth);
            height = Float.parseFloat(bannerHeight) * ratio;
        } else {
            height = 1.0F * Float.parseFloat("220");
        }
        ViewGroup.LayoutParams params = bannerRecyclerView.getLayoutParams();
        params.height = (int) height;
        bannerRecyclerView.setLayoutParams(params);
        // The banner is shown only when the context is one of these five activity types and is not
        // finishing; any other context leaves the carousel sized but unfilled.
        if (context != null && ((context instanceof CommunityLandingActivity && !((CommunityLandingActivity) context).isFinishing())
                || (context instanceof CommunityListingActivity && !((CommunityListingActivity) context).isFinishing())
                || (context instanceof ActivityMagazine && !((ActivityMagazine) context).isFinishing())
                || (context instanceof MyProfileDetailPage && !((MyProfileDetailPage) context).isFinishing())
                ||  (context instanceof CommunityVideosActivity && !((CommunityVideosActivity)context).isFinishing()))) {

            showBanner(null, bannerRecyclerView, urls, indicator, bannerWidth, bannerHeight);
        }
    }

    /**
     * onLikeClicked gets the position captured at bind time; onBookmarkClicked gets the video's
     * unique id and the holder's current adapter position.
     */
    public interface VideoActionListener {
        void onLikeClicked(int position);

        void onBookmarkClicked(String contentId, int position);
    }

    /**
     * Receives the banner click count parsed in addDfpBanner and the subscription click count from
     * VideoSubscribeTask.
     */
    public interface ClickCountListener {
        void onBannerClickCount(int count);

        void onSubscriptionClickCount(int clickCount);
    }

    /**
     * Inner class, so it reads the adapter's context, videos and wideThumbnails. Thumbnail sizing
     * is set once per holder when it is created, not on each bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView keywordView;
        private ImageView thumbnailView;
        private RelativeLayout videoLayout;
        private TextView viewCountView;
        private TextView likeCountView;
        private TextView bookmarkCountView;
        private TextView likeButton;
        private LinearLayout shareLayout;
        private LinearLayout bookmarkLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.tvVideoTitle);
            keywordView = itemView.findViewById(ViewIds.tvVideoKeyword);
            thumbnailView = itemView.findViewById(ViewIds.thumbnail);
            videoLayout = itemView.findViewById(ViewIds.rlVideo);
            viewCountView = (TextView) itemView.findViewById(ViewIds.tvViewCount);
            likeCountView = (TextView) itemView.findViewById(ViewIds.tvVideoLikeCount);
            bookmarkCountView = (TextView) itemView.findViewById(ViewIds.tvvideo_bookmarkCount);
            likeButton = (TextView) itemView.findViewById(ViewIds.ivLikeAnswer);
            shareLayout = (LinearLayout) itemView.findViewById(ViewIds.llShareAction);
            bookmarkLayout = (LinearLayout) itemView.findViewById(ViewIds.llvideoBookmark);
            // Wide mode also resizes the video container, while the default mode resizes only the
            // thumbnail.
            if (wideThumbnails) {
                LayoutUtils.setWidthAndHeightByRatio(context, thumbnailView, 1.25F, 1.792F);
                LayoutUtils.setWidthAndHeightByRatio(context, videoLayout, 1.5F, 1.792F);
            } else {
                LayoutUtils.setWidthAndHeightByRatio(context, thumbnailView, 1.0F, 1.792F);
            }
            bookmarkLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.llvideoBookmark) {
                // Uses the holder's current position, so the bookmark refers to the row as it
                // stands at click time.
                videoActionListener.onBookmarkClicked(((CommunityVideoModel) videos.get(getAdapterPosition())).getVideoUniqueId(), getAdapterPosition());
            }
        }
    }

    /**
     * One instance per bound row; it holds the model and the position from bind time, so both
     * describe the row as it was bound.
     */
    public class VideoClickListener implements View.OnClickListener {
        private CommunityVideoModel video;
        private int position;

        public VideoClickListener(int position, CommunityVideoModel video) {
            this.position = position;
            this.video = video;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.llShareAction) {
                // Spaces in the title become '~', apostrophes are dropped and '&', '?' and '#'
                // are percent-encoded. For example, "Baby's first step" becomes "Babys~first~step".
                String eventUrl = CommunityUrls.getInstance().getVideoShareUrl() + "videoId=" + video.getVideoId() + "&videoTitle=" + video.getVideoTitle().replace(" ", "~").replace("'", "").replace("&", "%26").replace("?", "%3F").replace("#", "%23");
                // The share thumbnail comes from the video id that onBindViewHolder stored on the
                // model.
                ShareModel shareModel = new ShareModel(9, eventUrl,
                        ImageUrlHelper.getThumbnailUrl(video.getVideoId(), ImageQuality.HIGH));
                shareModel.setVedioId(video.getVideoId());
                shareModel.setVedioTitle(video.getVideoTitle());
                shareModel.setVideoUniqueId(video.getVideoUniqueId());
                shareModel.setContentId(video.getVideoId());
                IntentUtils.openShare(context, shareModel);
            } else if (id == ViewIds.rlVideo) {
                if (AppUtils.isNetworkConnected(context)) {
                    if (video.getVideoUrl().contains("www.youtube.com"))
                        IntentUtils.startYouTubePlayerWithVideo(context, video.getVideoId(),
                                video.getVideoTitle(), source, false, "VIDEOS",
                                video.getVideoUniqueId(), true, "", "");
                    else
                        IntentUtils.startFullscreenVideo(context, video.getVideoUrl(), 0L, video.getVideoId(), false, "");
                } else {
                    Toast.makeText(context, context.getString(StringIds.please_check_internet_connection), Toast.LENGTH_LONG).show();
                }
            } else if (id == ViewIds.ivLikeAnswer) {
                // Only a video that is not yet liked is reported; tapping an already liked video
                // does nothing here.
                if (!video.isLiked()) {
                    videoActionListener.onLikeClicked(position);
                }
            }
        }
    }
}
