/*
 * Backs a vertical list of menu sections and ad rows. Each menu row holds a horizontal list of
 * child items, and each ad row shows a native custom-format ad whose JSON text lists device
 * banners. An ad row either reuses a stored response or loads one through AdLoadTask on the
 * background executor. The response goes to renderAdBanners, which parses the banner list;
 * sizeBanners then scales the banner strip, and setupBanners attaches it and starts auto
 * scrolling. The banner list, the inner banner recycler, its indicator, the timer and the handler
 * are shared adapter fields, so sizeBanners must set the banner list before startAutoScroll runs
 * or a banner click reads it.
 */
package app.community;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.alarm.ParentingAppController;
import app.analytics2.AnalyticsEvents2;
import app.config4.CommonUtils;
import app.config4.ContentType;
import app.config4.ServiceFactory;
import app.dietplan.GridSpacingDecoration;
import app.listener2.StatusListener;
import app.memories.AdViewHolder;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import homebanner.HomeBannerModel;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityListingActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.magazine.ActivityMagazine;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.FeedMenuModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFeedAdapter extends RecyclerView.Adapter {
    /**
     * View type returned for rows whose model is an ad row; onCreateViewHolder maps it to an
     * AdViewHolder.
     */
    private final int DFP_BANNER_TYPE = 11111;
    /**
     * View type for every other row, which onCreateViewHolder builds as a MenuTitleViewHolder.
     */
    private final int CONTENT_TYPE = 33333;
    /**
     * Used directly as the strip's height in pixels in sizeBanners when the ad gives no banner
     * width or height.
     */
    private final int default_banner_height = 220;
    private Context context;
    /**
     * The timer thread posts scrollRunnable to this handler; startAutoScroll replaces it on each
     * call after removing the old pending runnable.
     */
    private Handler handler;
    boolean adLoaded;
    /**
     * Passed on unchanged to each section's child adapter in onBindViewHolder.
     */
    private ContentType contentType;
    private List<FeedMenuModel> feedList;
    /**
     * Set by renderAdBanners and read by the scroll runnable, which does nothing while this view
     * or its adapter is null.
     */
    SnappingRecyclerView bannerRecycler; //Recycler View for DFP Banner
    RecyclerViewIndicator indicator; //Indicator for DFP Banner Recycler View
    /**
     * Banner models from the last parsed banner list. startAutoScroll takes its size and a banner
     * click indexes into it, so sizeBanners must set it first.
     */
    private ArrayList<HomeBannerModel> menuItems;
    /**
     * Ticks the auto scroll. Its own task cancels it when the host is finishing, paused or not on
     * the feed tab.
     */
    private Timer bannerTimer;
    private Runnable scrollRunnable;
    /**
     * Host list captured in onAttachedToRecyclerView; it is scrolled back to the top when banners
     * are set up or an ad loads.
     */
    private RecyclerView attachedRecyclerView;
    private boolean bannersInitialized = false;
    private final String tag = "FeedMenuAdapterNew";

    /**
     * Keeps the given list itself rather than a copy, so removeDfpItem also removes rows from the
     * caller's list.
     */
    public CommunityFeedAdapter(Context ctx, List feedMenuList, ContentType contentType) {
        this.feedList = feedMenuList;
        this.context = ctx;
        this.contentType = contentType;
    }

    /**
     * Scrolls the attached list to the top, attaches the banners and starts auto scrolling.
     *
     * @param image               Not used.
     * @param adManagerAdViewList Recycler view that shows the banners.
     * @param customTargetingList Image URLs of the banners.
     * @param indicator           Indicator for the banner.
     * @param bannerWidth         Width of the banner.
     * @param bannerHeight        Height of the banner.
     */
    private void setupBanners(Bitmap image, RecyclerView adManagerAdViewList, ArrayList customTargetingList,
                              RecyclerViewIndicator indicator, String bannerWidth, String bannerHeight) {
        // Brings the host list back to its first row so the newly filled banner strip is in view;
        // this is skipped until the adapter is attached.
        if (attachedRecyclerView != null) {
            attachedRecyclerView.smoothScrollToPosition(0);
        }
        attachBannerView(customTargetingList, adManagerAdViewList, bannerWidth, bannerHeight);
        // The runnable this schedules skips any tick while the strip has no adapter.
        startAutoScroll();


    }

    /**
     * The menuItems parameter here is the list of image URLs and shadows the field, so the click
     * handler reaches the banner models through CommunityFeedAdapter.this.
     */
    private void attachBannerView(ArrayList menuItems, RecyclerView parent, String bannerWidth, String bannerHeight) {

        new CommunityDfpBannerHelper(context, parent, menuItems, bannerWidth, bannerHeight, new StatusListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRetry() {
                // A retry restarts auto scrolling, which cancels the previous timer and any queued
                // scroll before scheduling new ones.
                startAutoScroll();
            }

            @Override
            public void onProgress(int calculatedItem) {
                // calculatedItem is a zero-based index into the banner models set by sizeBanners.
                // A page-type target is used when present; otherwise the notification target is
                // used.
                PageTypeModel2 pageTypeModel = CommunityFeedAdapter.this.menuItems.get(calculatedItem).getPageTypeModel();
                CommunityNotificationModel notificationModel = CommunityFeedAdapter.this.menuItems.get(calculatedItem).getCommunityNotificationModel();

                String bannerName = "";
                // The analytics name is the image URL with the fixed banner path prefix removed,
                // which leaves just the file part; URLs without that prefix are used whole.
                if (CommunityFeedAdapter.this.menuItems.get(calculatedItem).getBannerImage().contains("http://cdn.example/media/banners/")) {
                    bannerName = CommunityFeedAdapter.this.menuItems.get(calculatedItem).getBannerImage().replace("http://cdn.example/media/banners/", "");
                } else {
                    bannerName = CommunityFeedAdapter.this.menuItems.get(calculatedItem).getBannerImage();
                }

                if (pageTypeModel != null) {
                    // The promotion is tracked with the zero-based index, but the redirect label
                    // is one-based: banner 0 is tracked as position 0 and labelled Position: 1.
                    AnalyticsUtils.trackPromotionClick(bannerName + "", "",
                            context.getResources().getString(StringIds.listing_page_community), String.valueOf(calculatedItem));

                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel, null, "Community Banner|" + "Position: " +
                            (calculatedItem + 1) + "|" + bannerName);
                } else {
                    AnalyticsUtils.trackPromotionClick(bannerName + "", "",
                            context.getResources().getString(StringIds.listing_page_community), String.valueOf(calculatedItem));
                    // With no page type, the banner's notification model decides where the
                    // redirect goes.
                    ActivityRedirectionUtils.resolveRedirectUrl(context, notificationModel, "Community Banner|" + "Position: " +
                            (calculatedItem + 1) + "|" + bannerName);

                }
            }
        });
    }

    /**
     * Stores the banner models, builds the image URL list and sets the strip height. It attaches
     * the banners only when the host is one of four activity types and is not finishing; any other
     * context leaves the strip sized but empty and without auto scroll.
     */
    private void sizeBanners(final ArrayList menuItems, final RecyclerView adapter, final RecyclerViewIndicator indicator, String bannerWidth, String bannerHeight) {

        // Must be set before setupBanners, because startAutoScroll and the click handler read this
        // field.
        this.menuItems = menuItems;

        final ArrayList customTargetingList = new ArrayList();
        for (int i = 0; i < menuItems.size(); i++) {
            customTargetingList.add(((HomeBannerModel) menuItems.get(i)).getBannerImage());
        }

        int pxWidth = CommonUtils.getScreenWidth(context);
        float dpHeight = 0;
        // The height follows the ad's banner aspect ratio at full screen width. With a 1080 px
        // screen and a 360 by 120 banner, the ratio is 3 and the height is 360 px. Non-numeric
        // dimension text throws NumberFormatException, which the parser callback in
        // renderAdBanners catches.
        if (bannerWidth.trim().length() > 0 && bannerHeight.trim().length() > 0) {
            float ratio = (float) pxWidth / Float.parseFloat(bannerWidth);
            dpHeight = (Float.parseFloat(bannerHeight) * ratio);
        } else {
            // If either dimension is blank, the fixed default becomes the height in pixels, here
            // 220.
            dpHeight = default_banner_height * 1;
        }

        ViewGroup.LayoutParams params = adapter.getLayoutParams();

        // Only the height changes; the width stays whatever the layout gave the strip.
        params.height = (int) dpHeight;
        adapter.setLayoutParams(params);


        if (context != null) {
            // Each branch makes the same call; they differ only in which activity type is checked
            // for finishing.
            if (context instanceof CommunityLandingActivity && !((CommunityLandingActivity) context).isFinishing()) {
                setupBanners(null, adapter, customTargetingList, indicator, bannerWidth, bannerHeight);
            } else if (context instanceof CommunityListingActivity && !((CommunityListingActivity) context).isFinishing()) {
                setupBanners(null, adapter, customTargetingList, indicator, bannerWidth, bannerHeight);
            } else if (context instanceof ActivityMagazine && !((ActivityMagazine) context).isFinishing()) {
                setupBanners(null, adapter, customTargetingList, indicator, bannerWidth, bannerHeight);
            } else if (context instanceof MyProfileDetailPage && !((MyProfileDetailPage) context).isFinishing()) {
                setupBanners(null, adapter, customTargetingList, indicator, bannerWidth, bannerHeight);
            }
        }
    }

    /**
     * Schedules the strip to advance one banner every seven seconds, after a first seven-second
     * wait, and wraps from the last banner back to the first. With one banner or none, no timer is
     * started.
     */
    private void startAutoScroll() {

        final int currentPosition = 0;
        final int banner_list_size = menuItems.size();
        // Index of the last banner, where the runnable wraps back to the start.
        final int x = banner_list_size - 1;

        if (banner_list_size > 1) {
            // Both branches hide the indicator.
            indicator.setVisibility(View.GONE);

            // Cancels the previous timer and drops any queued scroll so that repeated calls, such
            // as from onRetry, do not stack timers. On the first call the handler is still null,
            // so nothing is cancelled.
            if (bannerTimer != null && handler != null) {
                bannerTimer.cancel();
                handler.removeCallbacks(scrollRunnable);
            }


            // Created on the calling thread's looper, which is where each scroll runnable then
            // runs.
            handler = new Handler();

            scrollRunnable = new Runnable() {
                int pos = currentPosition;

                public void run() {
                    if (bannerRecycler != null && bannerRecycler.getAdapter() != null) {
                        try {


                            // Prefers the first fully visible banner and falls back to the first
                            // partly visible one while a scroll is under way. If both are -1, pos
                            // becomes -1 and the next step scrolls to position 0.
                            int firstPosition = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                            int secondPosition = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                            if (firstPosition != -1) {
                                pos = firstPosition;
                            } else {
                                pos = secondPosition;
                            }
                            // At the last index the strip scrolls back to the first banner;
                            // otherwise it moves one step forward. With three banners x is 2, so
                            // the order is 0, 1, 2, 0.
                            if (pos == x) {
                                pos = 0;
                                bannerRecycler.smoothScrollToPosition(0);
                            } else {
                                pos += 1;
                                bannerRecycler.smoothScrollToPosition(pos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Timer tasks run on the timer's own thread, so all view work is handed to the
            // handler.
            bannerTimer = new Timer(); // This will create a new Thread
            bannerTimer.schedule(new TimerTask() { // task to be scheduled
                @Override
                public void run() {
                    try {
                        boolean isViewShown = false;

                        // For any other activity each tick posts a scroll, and the timer is
                        // cancelled once that activity is finishing or destroyed.
                        if (!(context instanceof CommunityLandingActivity)) {
                            if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                                bannerTimer.cancel();
                            } else {
                                handler.post(scrollRunnable);
                            }
                            return;
                        }
                        // On the landing activity the strip scrolls only while the current tab is
                        // the one at the index of feed in the configured tab list and the activity
                        // is not paused. Being paused or on any other tab cancels the timer for
                        // good; only another startAutoScroll call restarts it.
                        if (((CommunityLandingActivity) context) != null) {
                            int currentItem = ((CommunityLandingActivity) context).getCurrentTab();
                            if (((CommunityLandingActivity) context) instanceof CommunityLandingActivity) {
                                if (currentItem == BaseCommunityActivity.configTabsArray.indexOf("feed")) {
                                    isViewShown = true;
                                    if (!((CommunityLandingActivity) context).isPaused()) {
                                        handler.post(scrollRunnable);
                                        return;
                                    } else {
                                        if (bannerTimer != null) {
                                            bannerTimer.cancel();
                                            bannerTimer.purge();
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        if (!isViewShown) {
                            if (bannerTimer != null) {
                                bannerTimer.cancel();
                                bannerTimer.purge();
                            }
                        }
                    } catch (Exception e) {
                        // A failure in these checks still posts one scroll rather than stopping
                        // the timer.
                        handler.post(scrollRunnable);
                    }
                }
            }, 7000, 7000); // and the time span

        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * The container parameter, named customTargetingList, receives the banner layout. Nothing
     * happens when the ad object is null. With blank response text, the layout is inflated and
     * decorated but no banners are parsed and no impression is recorded.
     */
    private void renderAdBanners(ViewGroup customTargetingList, String responseText,
                                 NativeCustomFormatAd nativeAdResponse) {
        if (nativeAdResponse != null) {
            try {
                LayoutInflater vi = (LayoutInflater) customTargetingList.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Cleared first so that rebinding the same row does not add a second copy of the
                // layout.
                customTargetingList.removeAllViews();
                // Inflating with a root attaches the layout and returns that root, so the lookups
                // below search the whole container.
                View v = vi.inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, customTargetingList);

                bannerRecycler = (SnappingRecyclerView) v.findViewById(ViewIds.rvDfpCommunity);
                indicator = (RecyclerViewIndicator) v.findViewById(ViewIds.rvIndicator);


                bannerRecycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecycler.getContext()));


                // The indicator is tied to the strip only if the layout shows it; startAutoScroll
                // later hides it either way.
                if (indicator.getVisibility() == View.VISIBLE) {
                    indicator.setRecyclerView(bannerRecycler);
                }

                // Removes the decoration at index 0 before adding the spacing, so rebinding does
                // not pile up spacing decorations.
                if (bannerRecycler.getItemDecorationCount() > 0 && bannerRecycler.getItemDecorationAt(0) != null) {
                    bannerRecycler.removeItemDecoration(bannerRecycler.getItemDecorationAt(0));
                }
                ItemSpacingDecoration deviceSpacingDecoration;
                deviceSpacingDecoration = new ItemSpacingDecoration(10, 0, -1, context);
                bannerRecycler.addItemDecoration(deviceSpacingDecoration);

                if (responseText != null && responseText.trim().length() > 0) {
                    JSONObject jsonObject = null;
                    // Malformed JSON throws JSONException, which is caught at the end and leaves
                    // the strip empty and the impression unrecorded.
                    jsonObject = new JSONObject(responseText);

                    if (jsonObject.has("DeviceBannerList")) {
                        // Asks the strip's parent not to intercept touch events, so swipes reach
                        // the banner strip.
                        bannerRecycler.getParent().requestDisallowInterceptTouchEvent(true);
                        new DeviceBannerParser(jsonObject, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onSuccess(ArrayList menuItems) {
                                try {
                                    // Banners are sized only when the ad has a non-blank
                                    // banner_width text. A blank banner_height then falls back to
                                    // the default height in sizeBanners.
                                    if (nativeAdResponse != null && nativeAdResponse.getText("banner_width").toString().trim().length() > 0) {
                                        sizeBanners(menuItems, bannerRecycler, indicator,
                                                nativeAdResponse.getText("banner_width").toString(), nativeAdResponse.getText("banner_height").toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int status) {

                            }
                        });
                    } else {
                        // For a response without a banner list, both strip and indicator are
                        // hidden, but the impression below is still recorded.
                        bannerRecycler.setVisibility(View.GONE);
                        indicator.setVisibility(View.GONE);
                    }
                    nativeAdResponse.recordImpression();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the row only if it is an ad row, and ignores an empty list. notifyDataSetChanged
     * then rebinds every row.
     */
    public void removeDfpItem(int position) {
        if (feedList != null && feedList.size() > 0 && feedList.get(position).isDfpType()) {
            feedList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != feedList ? feedList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (feedList != null && feedList.get(position).isDfpType()) {
            return DFP_BANNER_TYPE;

        } else {
            return CONTENT_TYPE;

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that setupBanners and a late ad load can scroll the host list to the top.
        attachedRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Menu rows get a title, a horizontal child list and a view-all link; ad rows load or
        // reuse an ad and render its banner strip.
        if (holder instanceof MenuTitleViewHolder) {
            MenuTitleViewHolder holderAdapter = ((MenuTitleViewHolder) holder);

            final String title = feedList.get(position).getMenuName();

            List<FeedMenuModel> childList = feedList.get(position).getChildList();

            holderAdapter.title.setText(title);

            // A new child adapter and a new horizontal layout manager are set on every bind.
            FeedMenuChildAdapter feedMenuChildAdapter = new FeedMenuChildAdapter(context, childList, title, contentType);

            holderAdapter.childRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holderAdapter.childRecycler.setAdapter(feedMenuChildAdapter);
            // Nested scrolling is off, so the horizontal child list does not take part in the
            // outer list's nested scrolling.
            holderAdapter.childRecycler.setNestedScrollingEnabled(false);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holderAdapter.cardView.getLayoutParams();
            // Margins are 0 on the sides and at the top and 3 dp at the bottom, converted to
            // pixels by screen density.
            params.setMargins((int) AppUtils.dpToPxByDensity(context, 0), 0, (int) AppUtils.dpToPxByDensity(context, 0), (int) AppUtils.dpToPxByDensity(context, 3));

            holderAdapter.viewAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full feed for this section with its name and URL, then logs the
                    // screen and view-all events. Analytics errors are swallowed after navigation
                    // has already started.
                    String url = feedList.get(position).getMenuUrl();
                    IntentUtils.startCommunityFeed(context, feedList.get(position).getMenuName(), "", feedList.get(position).getMenuUrl(), false, true, "");

                    try {
                        AnalyticsUtils.trackScreenName("feed|" + feedList.get(position).getMenuName() + "|Community");
                        AnalyticsEvents2.trackReadViewAll(context, feedList.get(position).getMenuName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else if (holder instanceof AdViewHolder) {
            final AdViewHolder adHolder = (AdViewHolder) holder;
            // Model for this ad row; onAdFailed later finds it again with indexOf to remove the
            // row.
            FeedMenuModel adViewHolder = feedList.get(position);
            // A fresh request builder on each bind carries the page type, an app version and
            // whether the user is a club member. Membership comes from a local preferences flag
            // and defaults to not a member.
            adHolder.adRequestBuilder = new AdManagerAdRequest.Builder();
            String pageType = "communityfeedlanding";
            adHolder.adRequestBuilder.addCustomTargeting("Pagetype", pageType);
            adHolder.adRequestBuilder.addCustomTargeting("app_version", "196");

            if (ServiceFactory.getLocalPreferences().getBoolean("FeedMenuAdapterNew","IS_FC_CLUB_MEMBER",false)){
                adHolder.adRequestBuilder.addCustomTargeting("isClub", "1");
            } else{
                adHolder.adRequestBuilder.addCustomTargeting("isClub", "0");
            }
            AdManagerAdRequest adManagerAdRequest = adHolder.adRequestBuilder.build();

            // A stored response text skips the network, and the stored text and ad object are
            // rendered at once. Otherwise AdLoadTask loads the ad, and its json text asset is
            // rendered.
            if (adViewHolder.getDfpResponse() != null && adViewHolder.getDfpResponse().trim().length() > 0) {
                adHolder.adContainer.setVisibility(View.VISIBLE);
                renderAdBanners(adHolder.adContainer, adViewHolder.getDfpResponse(), adViewHolder.getAdResponse());
                adLoaded = true;
            } else {
                BackgroundExecutor.getInstance().execute(new AdLoadTask(context, adViewHolder.getNativeId(), new AdLoadTask.AdLoadListener() {
                    @Override
                    public void onAdLoaded(NativeCustomFormatAd nativeAd) {
                        adHolder.adContainer.setVisibility(View.VISIBLE);
                        renderAdBanners(adHolder.adContainer, nativeAd.getText("json").toString(), nativeAd);
                        adLoaded = true;
                        // After a late ad load the host list jumps to the top so the new banner
                        // strip is in view.
                        if (attachedRecyclerView != null) {
                            try {
                                attachedRecyclerView.scrollToPosition(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAdClick(String adId) {

                    }

                    @Override
                    public void onAdFailed() {
                        // On failure the row is hidden and removed by its current index in the
                        // list. Nothing is removed if the row is no longer in the list.
                        adHolder.adContainer.setVisibility(View.GONE);
                        int index = feedList.indexOf(adViewHolder);
                        if (index >= 0) {
                            removeDfpItem(index);
                        }
                    }
                }, adManagerAdRequest, adViewHolder.getDfpAdUnitId()));
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == DFP_BANNER_TYPE) {
            // Both layouts are inflated without a parent; RecyclerView attaches the returned view
            // itself.
            View stubView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dfp_ad_banner_community, null);
            return new AdViewHolder(stubView, null);

        } else {
            View stubView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_read_feed_menu_title, null);
            MenuTitleViewHolder feedHolder = new MenuTitleViewHolder(stubView);
            return feedHolder;
        }

    }


    /**
     * Non-static so it can use the adapter's context for the spacing decoration. The 4 dp child
     * spacing is added once here rather than on each bind, so it is not repeated.
     */
    public class MenuTitleViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView viewAllView;
        protected RecyclerView childRecycler;
        private CardView cardView;

        public MenuTitleViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(ViewIds.tvTitle);
            childRecycler = (RecyclerView) view.findViewById(ViewIds.recycler_view_list);
            viewAllView = (TextView) view.findViewById(ViewIds.tvViewAll);
            childRecycler.addItemDecoration(new GridSpacingDecoration((int) AppUtils.dpToPxByDensity(context, 4)));
            cardView = (CardView) view.findViewById(ViewIds.cardView);

        }
    }

    /**
     * This class is mainly used to load the native ads from the DFP.
     */
    private static class AdLoadTask extends AsyncWorker {

        private Context context;
        private AdManagerAdRequest request;
        private AdLoadListener listener;
        private String nativeId;

        /**
         * Returns an instance of {@link AdLoadTask}.
         *
         * @param context   Context kept by the task.
         * @param nativeId  Native ID used to initialize the ad loader.
         * @param listener  Listener gets called on ad load failed and succeeded.
         * @param request   Ad Manager ad request contains the key:value for ad.
         * @param adUnitId1 Ad unit Id used to initialize the ad loader.
         */
        public AdLoadTask(Context context, String nativeId, AdLoadListener listener
                , AdManagerAdRequest request, String adUnitId1) {
            this.listener = listener;
            this.context = context;
            this.request = request;
            this.nativeId = nativeId;
            this.adUnitId = adUnitId1;
        }

        private String adUnitId;

        /**
         * Builds and starts an ad loader for the given ad unit and custom format id, then returns
         * at once. The ad arrives later through the listener callbacks, and the null result
         * reaches onAdClicked.
         */
        @Override
        protected String doWork() {

            // The loader uses the application controller's context, not the context stored on the
            // task.
            AdLoader.Builder builder = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId);
            builder.forCustomFormatAd(nativeId, new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                        @Override
                        public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                            // Hands the loaded ad to onAdLoaded, where the adapter renders its
                            // banners.
                            listener.onAdLoaded(ad);
                        }
                    }

                    , new NativeCustomFormatAd.OnCustomClickListener() {
                        @Override
                        public void onCustomClick(NativeCustomFormatAd ad, String assetName) {

                            assetName.split("~");

                            // The clicked asset name is passed on unchanged.
                            listener.onAdClick(assetName);
                        }
                    });

            AdLoader adLoader = builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError didFailtoLoad) {
                    super.onAdFailedToLoad(didFailtoLoad);
                    // Any load failure reaches onAdFailed, which hides and removes the ad row.
                    listener.onAdFailed();
                }

            }).build();
            adLoader.loadAd(request);

            return null;
        }

        @Override
        protected void thenDoUiRelatedWork(Object actionStatus) {
            // doWork returns null, so this cast passes null to onAdClicked.
            onAdClicked((String) actionStatus);
        }

        /**
         * Called on the UI thread with the result of {@link #doWork()}.
         *
         * @param actionStatus Result of the background work.
         */
        protected void onAdClicked(String actionStatus) {

        }

        /**
         * Interface definition that needs to implemented in order to get a callback once ad loading is completed.
         */
        interface AdLoadListener {

            /**
             * This callback gets called once ad is loaded.
             *
             * @param nativeCustomFormatAd ad response.
             */
            void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd);

            /**
             * This callback gets called when ad get clicked.
             *
             * @param adId asset name of the clicked ad.
             */
            void onAdClick(String adId);

            /**
             * This callback gets called when ad failed to load.
             */
            void onAdFailed();

        }

    }

}
