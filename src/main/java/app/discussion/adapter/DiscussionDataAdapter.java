/*
 * Binds a RecyclerView of discussion items, each cast to ModelDiscussionDetail, into one of four
 * row kinds: an Ad Manager native banner carousel, a video ad, a discussion card, or a poll view.
 * getItemViewType turns each item's flags into a view-type key, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the same list entry. The banner carousel
 * keeps its views, banner list, Handler and Timer in adapter fields, so the most recently bound
 * banner row drives auto-scrolling until release() cancels it. onAttachedToRecyclerView must run
 * before any DiscussionViewHolder is built, because the holder constructor registers a scroll
 * listener on the attached list. Taps leave through DiscussionListener, PostMenuListener and
 * ActionListener.
 */
package app.discussion.adapter;

import app.community.VideoAdViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityListingActivity;
import eltalia.parenting.app.community.CommunityMyQnAModel;
import eltalia.parenting.app.community.CommunityMyQnAParentModel;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.discussion.ActivityDiscussionLanding;
import eltalia.parenting.app.groups.activitygroupdetail.ActivityGroupDetail;
import eltalia.parenting.app.quickread.ActivityQuickRead;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import homebanner.HomeBannerModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.address.ImageLoader;
import app.alarm.ParentingAppController;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.ads.CustomTemplateAdFetcher;
import app.commonresources.CommonStringIds;
import app.config4.CommonUtils;
import app.config4.ContentType;
import app.config4.GroupMembership;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.poll.presenter.PollView;
import app.poll.presenter.PositionListener;
import app.polls.PollViewHelper;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import polls.model.PollData;

public class DiscussionDataAdapter extends RecyclerView.Adapter implements VideoAdViewHolder.AdActionListener,
        CommunityDiscussionImageAdapter.ItemClickListener, PositionListener {
    /**
     * When non-null, onBindViewHolder runs TextLinkUtils link styling over each card's title and
     * description and passes this listener along.
     */
    public TextSelectionListener colorConfig;
    public Context context;
    public final String TAG = "DiscussionDataAdapter";
    /**
     * Replaced on every bind of a card that has images, so it refers only to the image adapter
     * created most recently.
     */
    public CommunityDiscussionImageAdapter innerAdapter;
    /**
     * Holds the most recent post menu, so dismissPopup can close it and the menu rows' click
     * handlers can dismiss it.
     */
    PopupWindow popupWindow;
    public ActionListener actionListener;
    /**
     * Every element is cast to ModelDiscussionDetail on read; setData stores the caller's list
     * reference, and a null list makes getItemCount return 0.
     */
    public ArrayList discussionList;
    /**
     * The banner timer task reads this on each tick; when true, that tick cancels the timer
     * instead of scrolling.
     */
    private boolean isPaused = false;
    private String sourceTag;
    private Timer scrollTimer;
    /**
     * Fires on its own timer thread, so it posts scrollRunnable through handler instead of
     * touching views directly.
     */
    public Timer autoScrollTimer;
    /**
     * HomeBannerModel list from the latest parsed banner response; the carousel's tap callback
     * looks entries up by index, and release() sets it to null.
     */
    public ArrayList bannerList;
    public Handler handler;
    public Runnable scrollRunnable;
    private PostMenuListener menuListener;
    /**
     * Passed to PollViewHelper.createViewHolder as the poll view for every poll row.
     */
    private PollView adListener;
    /**
     * Set by release(); after that, onViewDetachedFromWindow frees holder views as they detach.
     */
    private boolean isReleased = false;
    /**
     * Sent back unchanged in listener callbacks and report requests, so callers can tell which
     * page raised them.
     */
    private int pageType;
    /**
     * Key handed to PollViewHelper for every poll row this adapter creates.
     */
    private String pageKey = "discussion|landing|community";
    /**
     * Only the GROUPS value changes binding: it enables the context-menu icon, group read-more
     * tracking and the divider rules.
     */
    private ContentType listType = ContentType.DISCUSSION;
    /**
     * Chooses the group-landing card layout in onCreateViewHolder, and whether GROUPS rows other
     * than the last show a divider.
     */
    private boolean showSeparator = false;

    public DiscussionListener listener;

    /**
     * Static bridge used by the inner DiscussionViewHolder to read the private list type.
     */
    static ContentType getListType(DiscussionDataAdapter adapter) {
        return adapter.listType;
    }

    /**
     * Receives video-ad clicks forwarded from onAdClick, together with the adapter position of the
     * ad row.
     */
    public interface ActionListener {
        void onAction(String actionAdUrl, String actionAdAdId, String actionAdLabel, String actionAdFormat, int adPosition);
    }

    /**
     * Captures the user profile singleton once; the permission helpers below look the singletons
     * up again on each call.
     */
    public DiscussionDataAdapter(DiscussionListener listener, Context context, ActionListener actionListener) {
        this.listener = listener;
        this.context = context;
        this.userSession = UserProfileManager.getInstance(context);
        this.actionListener = actionListener;
    }

    public UserProfileManager userSession;

    @Override
    public void onAdClick(String actionUrl, String actionBtnLabel, String actionAdID, String actionAdFormat,
                          int position) {
        // Passes the action URL, label, ad id, format and row position straight on to the owner's
        // ActionListener.
        actionListener.onAction(actionUrl, actionBtnLabel, actionAdID, actionAdFormat, position);
    }

    /**
     * Called by a poll view to toggle its description: it flips the expanded flag on the item's
     * PollData and rebinds only that row, so PollViewHelper redraws with the new state, for
     * example false becomes true and the full description shows.
     */
    @Override
    public void onPositionChanged(int position) {
        if (discussionList != null && discussionList.size() >= position &&
                ((ModelDiscussionDetail) discussionList.get(position)).getModelPolls() != null) {
            ((ModelDiscussionDetail) discussionList.get(position)).getModelPolls().setIsPollDescriptionExpanded(
                    !((ModelDiscussionDetail) discussionList.get(position)).getModelPolls().getIsPollDescriptionExpanded()
            );
            notifyItemChanged(position);
        }
    }

    @Override
    public void onItemClick(ModelDiscussionDetail item, int pos) {
        // Image tiles in a card report taps here through CommunityDiscussionImageAdapter, and the
        // tap opens the post just as a tap on the card body does.
        listener.onPostSelected(item.getDiscussionId(), item.getDiscussionTopic(), pos);
    }

    /**
     * Deletion needs a login plus either admin member status or authorship. Authorship compares
     * the post's user id to the stored CommunityUserId, ignoring case.
     */
    private boolean canDeletePost(ModelDiscussionDetail modelDiscussionDetail) {
        boolean canDelete = false;
        // The admin branch is tested first, so a logged-in admin may delete any post; in the
        // second branch a post whose id is "ABC12" matches a stored id of "abc12".
        if (modelDiscussionDetail.getMemberStatus() ==
                ModelDiscussionDetail.UserType.ADMIN &&
                UserProfileManager.getInstance(context).isLoggedIn()) {
            canDelete = true;
        } else if (UserProfileManager.getInstance().isLoggedIn() &&
                modelDiscussionDetail.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            canDelete = true;
        }

        return canDelete;
    }

    /**
     * Hides reporting on the viewer's own posts by comparing ids without regard to case; on a
     * group detail screen only members whose joined status equals JOINED may report, and on any
     * other screen anyone else may.
     */
    private boolean canReportPost(ModelDiscussionDetail item) {
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(item.getUserId())) {
            return false;
        } else {
            if (context instanceof ActivityGroupDetail) {
                // The joined status is stored as an int, so it is compared with the enum's ordinal
                // rather than with the enum constant.
                return ((ActivityGroupDetail) context).getJoinedStatus() == GroupMembership.JOINED.ordinal();
            } else {
                return true;
            }
        }

    }

    /**
     * RecyclerView calls this when the adapter is set, before it asks for view holders, so
     * attachedRecyclerView is filled before any DiscussionViewHolder constructor uses it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
    }

    /**
     * Scrolls the outer list back to its first row, binds the carousel adapter, then starts the
     * timed auto-scroll.
     */
    private void setupBanner(Bitmap bitmap, RecyclerView bannerRecycler, ArrayList bannerList, RecyclerViewIndicator bannerIndicator, String bannerWidth, String bannerHeight) {
        if (attachedRecyclerView != null) {
            attachedRecyclerView.smoothScrollToPosition(0);
        }
        bindBannerAdapter(bannerList, bannerRecycler, bannerWidth, bannerHeight);
        startBannerAutoScroll();
    }

    /**
     * CommunityDfpBannerHelper gets the image URL list, built in the same order as bannerList, so
     * the index it reports back also finds the matching HomeBannerModel in this.bannerList.
     */
    private void bindBannerAdapter(ArrayList bannerList, RecyclerView recyclerView, String bannerWidth, String bannerHeight) {
        CommunityDfpBannerHelper dfpBannerHelper = new CommunityDfpBannerHelper(context,
                recyclerView,
                bannerList,
                bannerWidth, bannerHeight,
                new StatusListener() {
                    @Override
                    public void onRetry() {
                        // A retry from the helper restarts auto-scroll; startBannerAutoScroll
                        // cancels any running timer first, so retries do not stack timers.
                        startBannerAutoScroll();
                    }

                    @Override
                    public void onProgress(int index) {
                        // onProgress is handled as a tap on the banner at this index: it logs
                        // analytics and then opens the banner's target.
                        PageTypeModel2 pageTypeModel = ((HomeBannerModel) DiscussionDataAdapter.this.bannerList.get(index)).getPageTypeModel();
                        CommunityNotificationModel communityNotificationModel = ((HomeBannerModel) DiscussionDataAdapter.this.bannerList.get(index)).getCommunityNotificationModel();


                        String bannerImageUrl;
                        // Images served from the fixed banner prefix are logged without that
                        // prefix, so a URL made of the prefix followed by "a/b.png" is reported as
                        // "a/b.png"; other URLs are logged whole.
                        boolean isDFPBannerUrl = ((HomeBannerModel) DiscussionDataAdapter.this.bannerList.get(index)).getBannerImage().contains("http://cdn.example/banners/");
                        if (isDFPBannerUrl) {
                            bannerImageUrl = ((HomeBannerModel) DiscussionDataAdapter.this.bannerList.get(index)).getBannerImage().replace("http://cdn.example/banners/", "");
                        } else {
                            bannerImageUrl = ((HomeBannerModel) DiscussionDataAdapter.this.bannerList.get(index)).getBannerImage();
                        }

                        // With a page-type model the banner opens a known page; without one, the
                        // redirect is resolved from the notification model instead. Both paths log
                        // the same promotion and banner-click events, and only this path also logs
                        // the homepage-banner event with the full image URL.
                        if (pageTypeModel != null) {
                            AnalyticsUtils.trackPromotionClick(bannerImageUrl, "", context.getResources().getString(StringIds.listing_page_community), String.valueOf(index));

                            String selectedChildAgeLabel = "";
                            // An empty stored birth date leaves the age label as "" and skips the
                            // age calculation.
                            String selectedChildDob = ServiceFactory.getLocalPreferences().getString3("DiscussionDataAdapter", "selectedchilddob", "");
                            if (!selectedChildDob.isEmpty()) {
                                int age = AppUtils.getAgeInYears(selectedChildDob);
                                selectedChildAgeLabel = AppUtils.getAgeRangeLabel(age);
                            }

                            AnalyticsUtils.trackDfpBannerClick(bannerImageUrl, context.getResources().getString(StringIds.listing_page_community), selectedChildAgeLabel, "Discussion");
                            AnalyticsEvents2.logDfpBannerClick(context, bannerImageUrl, "Discussion", context.getResources().getString(StringIds.listing_page_community), selectedChildAgeLabel);
                            AnalyticsEvents2.logHomepageBannerClick(context, "dis_homepage_banner_clicked", ((HomeBannerModel) DiscussionDataAdapter.this.bannerList.get(index)).getBannerImage(), "", String.valueOf(index));

                            // The source label uses a 1-based position, so index 0 produces
                            // "Community Banner|Position: 1|" followed by the logged image URL.
                            ActivityRedirectionUtils.redirectToPage(context,
                                    pageTypeModel, null, "Community Banner|Position: " + (index + 1) + "|" + bannerImageUrl);
                        } else {
                            AnalyticsUtils.trackPromotionClick(bannerImageUrl, "", context.getResources().getString(StringIds.listing_page_community), String.valueOf(index));

                            String selectedChildAgeLabel = "";
                            String selectedChildDob = ServiceFactory.getLocalPreferences().getString3("DiscussionDataAdapter", "selectedchilddob", "");
                            if (!selectedChildDob.isEmpty()) {
                                int age = AppUtils.getAgeInYears(selectedChildDob);
                                selectedChildAgeLabel = AppUtils.getAgeRangeLabel(age);
                            }

                            AnalyticsUtils.trackDfpBannerClick(bannerImageUrl, context.getResources().getString(StringIds.listing_page_community), selectedChildAgeLabel, "Discussion");
                            AnalyticsEvents2.logDfpBannerClick(context, bannerImageUrl, "Discussion", context.getResources().getString(StringIds.listing_page_community), selectedChildAgeLabel);

                            ActivityRedirectionUtils.resolveRedirectUrl(context,
                                    communityNotificationModel, "Community Banner|Position: " + (index + 1) + "|" + bannerImageUrl);
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });
    }

    /**
     * Sizes the carousel to the ad's aspect ratio at full screen width, then wires it up only when
     * the context is one of the six listed activities and is not finishing. Example: screen 1080
     * px, width "360", height "120" gives a scale of 3 and a height of 360 px.
     */
    private void setupBannerLayout(ArrayList bannerList, RecyclerView bannerRecycler, RecyclerViewIndicator bannerIndicator, String bannerWidth, String bannerHeight) {
        this.bannerList = bannerList;
        ArrayList bannerUrlList = new ArrayList();
        for (int i = 0; i < bannerList.size(); i++) {
            // The collected URLs keep bannerList's order, which index lookups in the tap callback
            // depend on.
            bannerUrlList.add(((HomeBannerModel) bannerList.get(i)).getBannerImage());
        }

        int screenWidth = CommonUtils.getScreenWidth(context);

        // Fallback height of 220 px, used when either dimension string is blank.
        float scaledHeight = 1f * 220;
        if ((bannerWidth.trim().length() > 0) && (bannerHeight.trim().length() > 0)) {
            // Float.parseFloat throws on non-numeric text; this method's caller in the parser
            // callback catches and prints that exception.
            float scaleRatio = screenWidth / Float.parseFloat(bannerWidth);
            scaledHeight = scaleRatio * Float.parseFloat(bannerHeight);
        }
        ViewGroup.LayoutParams layoutParams = bannerRecycler.getLayoutParams();
        layoutParams.height = (int) scaledHeight;
        bannerRecycler.setLayoutParams(layoutParams);
        // For any other context, or an activity that is finishing, the carousel keeps its new
        // height but gets no adapter and no timer.
        if (context != null) {
            if (context instanceof CommunityLandingActivity && !((CommunityLandingActivity) context).isFinishing()) {
                setupBanner(null, bannerRecycler, bannerUrlList, bannerIndicator, bannerWidth, bannerHeight);
            } else if (context instanceof CommunityListingActivity && !((CommunityListingActivity) context).isFinishing()) {
                setupBanner(null, bannerRecycler, bannerUrlList, bannerIndicator, bannerWidth, bannerHeight);
            } else if (context instanceof MyProfileDetailPage && !((MyProfileDetailPage) context).isFinishing()) {
                setupBanner(null, bannerRecycler, bannerUrlList, bannerIndicator, bannerWidth, bannerHeight);
            } else if (context instanceof ActivityGroupDetail && !((ActivityGroupDetail) context).isFinishing()) {
                setupBanner(null, bannerRecycler, bannerUrlList, bannerIndicator, bannerWidth, bannerHeight);
            } else if (context instanceof ActivityQuickRead && !((ActivityQuickRead) context).isFinishing()) {
                setupBanner(null, bannerRecycler, bannerUrlList, bannerIndicator, bannerWidth, bannerHeight);
            } else if (context instanceof ActivityDiscussionLanding && !((ActivityDiscussionLanding) context).isFinishing()) {
                setupBanner(null, bannerRecycler, bannerUrlList, bannerIndicator, bannerWidth, bannerHeight);
            }
        }

    }

    /**
     * Sets isReleased so later detaches free holder views, clears the ad action listener, stops
     * the banner timer, removes any pending scroll post, then drops the timer and banner list.
     */
    public void release() {
        isReleased = true;
        scrollTimer = null;
        actionListener = null;
        if (autoScrollTimer != null) {
            // The timer is cancelled before its field is cleared, because once the field is null
            // nothing can reach it to stop the ticks.
            autoScrollTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }
        autoScrollTimer = null;
        bannerList = null;
    }

    /**
     * Static bridges that let nested and anonymous classes reach private state and methods of a
     * given adapter.
     */
    static boolean isPausedFor(DiscussionDataAdapter adapter) {
        return adapter.isPaused;
    }

    static void resetBannerScroll(DiscussionDataAdapter adapter) {
        adapter.startBannerAutoScroll();
    }

    /**
     * Called from the ad-loaded callback in onBindViewHolder to inflate the loaded ad into its
     * row.
     */
    static void inflateNativeAd(DiscussionDataAdapter adapter, ViewGroup adContainer, String adJson, NativeCustomFormatAd nativeAd) {
        adapter.bindNativeAd(adContainer, adJson, nativeAd);
    }

    /**
     * Called from the banner parser's success callback in bindNativeAd with the ad's declared
     * width and height text.
     */
    static void setBannerData(DiscussionDataAdapter adapter, ArrayList bannerList, RecyclerView bannerRecycler, RecyclerViewIndicator bannerIndicator, String width, String height) {
        adapter.setupBannerLayout(bannerList, bannerRecycler, bannerIndicator, width, height);
    }

    /**
     * Runs only when there are at least two banners: it cancels any earlier timer and pending
     * post, creates a Handler on the calling thread, and schedules a tick every 7000 ms after a
     * first delay of 7000 ms. Each tick moves the carousel forward one item and wraps from the
     * last item back to the first. The indicator is hidden in both branches.
     */
    private void startBannerAutoScroll() {
        final int totalItems = bannerList.size();
        int lastItemPos = totalItems - 1;
        if (totalItems > 1) {
            bannerIndicator.setVisibility(View.GONE);
            // The old timer and runnable are cleared only when both exist, so restarting via
            // onRetry or a rebind replaces the previous cycle instead of adding one.
            if (autoScrollTimer != null && handler != null) {
                autoScrollTimer.cancel();
                handler.removeCallbacks(scrollRunnable);
            }
            // The no-argument Handler uses the Looper of the thread running this method, and
            // scrollRunnable runs on that thread.
            handler = new Handler();
            scrollRunnable = new Runnable() {
                int pos = 0;

                @Override
                public void run() {
                    // Skips the tick if the carousel has lost its view or adapter, for example
                    // after a rebind or before binding finishes.
                    if (bannerRecycler == null || bannerRecycler.getAdapter() == null) return;

                    try {
                        int completelyVisiblePos = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        int visiblePos = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager()).findFirstVisibleItemPosition();

                        // Prefers the first fully visible item and falls back to the first partly
                        // visible one while a scroll is still running. With 3 banners lastItemPos
                        // is 2: from 0 it scrolls to 1, from 1 to 2, and from 2 back to 0.
                        pos = completelyVisiblePos != -1 ? completelyVisiblePos : visiblePos;

                        if (pos == lastItemPos) {
                            pos = 0;
                            bannerRecycler.smoothScrollToPosition(pos);
                        } else {
                            bannerRecycler.smoothScrollToPosition(pos + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // A paused tick cancels and purges the timer, so calling setPaused(false)
                        // later does not resume scrolling by itself; a later startBannerAutoScroll
                        // call, such as from onRetry, has to start a new timer.
                        if (!isPaused) {
                            handler.post(scrollRunnable);
                        } else {
                            if (autoScrollTimer != null) {
                                autoScrollTimer.cancel();
                                autoScrollTimer.purge();
                            }
                        }
                    } catch (Exception e) {
                        // If the pause check or cancel throws, the tick still posts one scroll
                        // step.
                        handler.post(scrollRunnable);
                    }
                }

            }, 7000L, 7000L);
        } else {
            bannerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Set by each bindNativeAd call from the inflated ad layout and shared by the timer, the
     * runnable and the padding rule in onBindViewHolder, so the banner row bound last is the one
     * they act on.
     */
    SnappingRecyclerView bannerRecycler;
    RecyclerViewIndicator bannerIndicator;
    /**
     * The list this adapter is attached to; holders add and clear scroll listeners on it, and
     * setupBanner scrolls it to the top.
     */
    public RecyclerView attachedRecyclerView;
    /**
     * Set once a banner row has an ad bound; the discussion card at position 1 then takes its top
     * padding from the banner indicator's visibility.
     */
    public boolean hasAdBanner = false;

    /**
     * Does nothing when nativeAd is null. Otherwise it replaces the container's children with a
     * fresh carousel layout, sets its layout manager and a single spacing decoration, then parses
     * adJson. A "DeviceBannerList" key hands the parsed banners to setBannerData; if the key is
     * missing, the carousel and indicator are hidden. A JSONException is caught and printed.
     */
    private void bindNativeAd(ViewGroup adContainer, String adJson, NativeCustomFormatAd nativeAd) {
        if (nativeAd != null) {
            LayoutInflater inflater = (LayoutInflater) adContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            adContainer.removeAllViews();
            View adView = inflater.inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, adContainer);

            try {
                bannerRecycler = adView.findViewById(ViewIds.rvDfpCommunity);
                bannerIndicator = adView.findViewById(ViewIds.rvIndicator);
                bannerRecycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecycler.getContext()));
                if (bannerIndicator.getVisibility() == View.VISIBLE) {
                    bannerIndicator.setRecyclerView(bannerRecycler);
                }
                // Only the decoration at index 0 is removed before one is added, so rebinding the
                // same recycler does not pile up spacing.
                if (bannerRecycler.getItemDecorationCount() > 0 &&
                        bannerRecycler.getItemDecorationAt(0) != null) {
                    bannerRecycler.removeItemDecoration(bannerRecycler.getItemDecorationAt(0));
                }
                bannerRecycler.addItemDecoration(new ItemSpacingDecoration(10, RecyclerView.HORIZONTAL, -1, context));
                if (adJson != null && adJson.trim().length() > 0) {
                    JSONObject adJsonObject = new JSONObject(adJson);
                    if (adJsonObject.has("DeviceBannerList")) {
                        // Stops the parent from intercepting touches, so horizontal swipes stay
                        // with the carousel instead of scrolling the list.
                        bannerRecycler.getParent().requestDisallowInterceptTouchEvent(true);
                        DeviceBannerParser dfpJsonParser = new DeviceBannerParser(adJsonObject, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onSuccess(ArrayList bannerList) {
                                try {
                                    // Proceeds only when the ad's banner_width text is non-blank;
                                    // a blank banner_height still reaches setupBannerLayout, which
                                    // then keeps its 220 px fallback.
                                    if (nativeAd != null && nativeAd.getText("banner_width").toString().trim().length() > 0) {
                                        setBannerData(DiscussionDataAdapter.this, bannerList, bannerRecycler, bannerIndicator, nativeAd.getText("banner_width").toString(), nativeAd.getText("banner_height").toString());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int errorCode) {

                            }
                        });
                    } else {
                        bannerRecycler.setVisibility(View.GONE);
                        bannerIndicator.setVisibility(View.GONE);
                    }
                    // The impression is recorded for any non-blank adJson, whether or not it
                    // carried a banner list, and is recorded before the parser callback runs.
                    nativeAd.recordImpression();
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Acts on discussionDataSource, not discussionList: it removes the entry only when that model
     * reports itself as a DFP page, then refreshes every row. Nothing happens when
     * discussionDataSource is null or empty.
     */
    public void removeItem(int position) {
        if (discussionDataSource != null && discussionDataSource.getMyQnAModels().size() > 0 && discussionDataSource.getMyQnAModels().get(position).isDfpPage()) {
            discussionDataSource.getMyQnAModels().remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Public and assigned from outside; removeItem and onAdFallback edit its list of models.
     */
    public CommunityMyQnAParentModel discussionDataSource;

    /**
     * Stores the given list reference without copying it, so later changes the caller makes appear
     * on the next bind; every row is redrawn.
     */
    public void setData(ArrayList discussionModelList) {
        discussionList = discussionModelList;
        notifyDataSetChanged();
    }

    /**
     * The owning screen implements this: onPostSelected opens a post, onPostAction is raised for
     * taps on the author photo, name or parent-of line, and onItemAction carries a PostAction for
     * the other card buttons.
     */
    public interface DiscussionListener {
        void onPostSelected(String discussionId, String title, int position);

        void onPostAction(int type, int position);

        void onItemAction(PostAction action, int position, int pageType);
    }

    public void setListType(ContentType type) {
        listType = type;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setAdListener(PollView adListener) {
        this.adListener = adListener;
    }

    public void setMenuListener(PostMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

    /**
     * Takes effect only at the next timer tick, which either posts a scroll or, when paused,
     * cancels the timer.
     */
    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    /**
     * Builds a two-row popup anchored to the card's menu icon: row one deletes the post and row
     * two reports it. Each row is shown only if the matching permission helper allows it, and
     * every row tap dismisses the popup.
     */
    private void showPostMenu(ModelDiscussionDetail modelDiscussionDetail, View anchorView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(LayoutIds.popup, null);
        IconFontFace imgIcon1 = popupView.findViewById(ViewIds.imgIcon1);
        imgIcon1.setText(StringIds.comm_delete_new);
        RobotoTextView tvText1 = popupView.findViewById(ViewIds.tvText1);
        tvText1.setText(StringIds.comm_groups_remove_post);
        LinearLayout llItem1 = popupView.findViewById(ViewIds.llItem1);
        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onDeletePost(modelDiscussionDetail.getDiscussionId());
                }
                popupWindow.dismiss();
            }
        });
        IconFontFace imgIcon2 = popupView.findViewById(ViewIds.imgIcon2);
        // INVISIBLE keeps the icon's space in the second row, unlike GONE.
        imgIcon2.setVisibility(View.INVISIBLE);
        imgIcon2.setText(StringIds.comm_delete_new);


        RobotoTextView tvText2 = popupView.findViewById(ViewIds.tvText2);
        // A post already reported (isAbuse 1) shows the "reported" text, and its click sends no
        // new report.
        if (modelDiscussionDetail.getIsAbuse() == 1) {
            tvText2.setText(StringIds.reported_for_abuse);
        } else {
            tvText2.setText(StringIds.report_abuse);
        }
        LinearLayout llItem2 = popupView.findViewById(ViewIds.llItem2);

        llItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    if (modelDiscussionDetail.getIsAbuse() == 0) {
                        // Reports carry an empty comment, the post's group and discussion ids, the
                        // type "discussion" and this adapter's page type.
                        menuListener.onReportPost("", modelDiscussionDetail.getGroupId(), modelDiscussionDetail.getDiscussionId(), "discussion", getPageType());
                    }
                }
                popupWindow.dismiss();
            }
        });

        if (canDeletePost(modelDiscussionDetail)) {
            llItem1.setVisibility(View.VISIBLE);
        } else {
            llItem1.setVisibility(View.GONE);
        }

        if (canReportPost(modelDiscussionDetail)) {
            llItem2.setVisibility(View.VISIBLE);
        } else {
            llItem2.setVisibility(View.GONE);
        }


        // Initialize a new instance of popup window
        popupWindow = new PopupWindow(
                popupView,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                true
        );

        try {
            // Elevation is set inside a try, so any exception it throws is printed and the popup
            // is still shown.
            popupWindow.setElevation(13.0f);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The popup drops below the anchor, moved 160 px to the left.
        popupWindow.showAsDropDown(anchorView, -160, 0);
    }

    static PostMenuListener getMenuListener(DiscussionDataAdapter adapter) {
        return adapter.menuListener;
    }

    public interface PostMenuListener {
        void onDeletePost(String id);

        void onReportPost(String comment, String groupId, String postId, String type, int pageType);
    }


    public void setColorConfig(TextSelectionListener textSelectionListener) {
        this.colorConfig = textSelectionListener;
    }

    /**
     * Stores a video ad on its row only if the index is in range, the item is a video and it has
     * no ad yet, so the first response for a row wins; the row is then rebound to show it.
     */
    public void setAdResponse(NativeCustomFormatAd adResponse, int position) {
        if (discussionList != null &&
                discussionList.size() > position &&
                ((ModelDiscussionDetail) discussionList.get(position)).isVideo() &&
                ((ModelDiscussionDetail) discussionList.get(position)).getAdResppnse() == null) {
            ((ModelDiscussionDetail) discussionList.get(position)).setAdResppnse(adResponse);
            notifyItemChanged(position);
        }
    }

    /**
     * Records a video ad's error code without rebinding; the next bind of that row reads it, and
     * codes 2 or 3 make it request a new ad.
     */
    public void setAdErrorCode2(final int errorcode, final int position) {
        if (discussionList != null &&
                discussionList.size() > position &&
                discussionList.size() >= position &&
                ((ModelDiscussionDetail) discussionList.get(position)).isVideo()) {
            ((ModelDiscussionDetail) discussionList.get(position)).setAdErrorCode(errorcode);
        }
    }

    @Override
    public void onAdFallback(final int position) {
        // Removes the entry at this position from discussionDataSource's models when that list is
        // non-empty, then redraws every row.
        if (discussionDataSource != null && discussionDataSource.getMyQnAModels().size() > 0) {
            discussionDataSource.getMyQnAModels().remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (discussionList != null && discussionList.size() > 0) {
            return discussionList.size();
        }
        return 0;
    }

    /**
     * Checks are made in order: polls first, with the key from PollViewHelper, then DFP pages,
     * then videos, and every other item becomes a discussion card. An item flagged as both poll
     * and video is therefore shown as a poll.
     */
    @Override
    public int getItemViewType(int position) {

        if (discussionList != null && ((ModelDiscussionDetail) discussionList.get(position)).isPolls()) {
            return PollViewHelper.getPollViewType(((ModelDiscussionDetail) discussionList.get(position)).getModelPolls());
        } else if (discussionList != null && ((ModelDiscussionDetail) discussionList.get(position)).isDfpPageType()) {
            return 11111;
        } else if (discussionList != null && ((ModelDiscussionDetail) discussionList.get(position)).isVideo()) {
            return 66666;
        } else {
            return 33333;
        }
    }

    /**
     * Each key from getItemViewType maps to one layout; poll keys 0 to 9 are built by
     * PollViewHelper with this adapter passed as the position listener, so poll description
     * toggles reach onPositionChanged.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 11111) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dfp_ad_banner_community, null);
            holder = new DfpBannerViewHolder(v);

        } else if (viewType == 66666) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.custom_dfp_video, null);
            holder = new VideoAdViewHolder(v, context, this);
        } else if (viewType == 33333) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = null;
            // The group-landing card layout is used when separators are on, the plain card layout
            // otherwise; both bind through the same DiscussionViewHolder.
            if (showSeparator) {
                v = inflater.inflate(LayoutIds.item_discussion_layout_group_revamp_landing, null);
            } else {
                v = inflater.inflate(LayoutIds.item_discussion_layout, null);
            }


            // The constructor reads attachedRecyclerView, which onAttachedToRecyclerView has
            // already set by this point.
            holder = new DiscussionViewHolder(v, parent.getContext());
        } else if (viewType == 0 || viewType == 1 ||
                viewType == 2 || viewType == 3 ||
                viewType == 4 || viewType == 5 ||
                viewType == 6 || viewType == 7 ||
                viewType == 8 || viewType == 9) {
            holder = PollViewHelper.createViewHolder(this.adListener, this, context, null, parent, viewType, false, null, this.pageKey);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched once and captured by the delayed runnables and ad callbacks below.
        final ModelDiscussionDetail modelDiscussionDetail = (ModelDiscussionDetail) discussionList.get(position);

        if (holder instanceof DfpBannerViewHolder) {
            DfpBannerViewHolder dfpHolder = ((DfpBannerViewHolder) holder);
            // A fresh request with the same two targeting pairs is built on every bind and kept on
            // the holder.
            dfpHolder.setAdRequestBuilder(new AdManagerAdRequest.Builder());
            dfpHolder.getAdRequestBuilder().
                    addCustomTargeting("Pagetype", "communitydiscussionlanding");
            dfpHolder.getAdRequestBuilder().
                    addCustomTargeting("app_version", "196");

            AdManagerAdRequest adRequest = dfpHolder.getAdRequestBuilder().build();
            // A row that already carries a DFP JSON response is bound at once with its stored ad;
            // otherwise the ad is loaded on the background executor and bound when the callback
            // arrives.
            if (modelDiscussionDetail.getDfpResponse() != null &&
                    modelDiscussionDetail.getDfpResponse().trim().length() > 0) {
                ((DfpBannerViewHolder) holder).getAdContainer().setVisibility(View.VISIBLE);
                bindNativeAd(((DfpBannerViewHolder) holder).getAdContainer(), modelDiscussionDetail.getDfpResponse(), modelDiscussionDetail.getAdResppnse());
                hasAdBanner = true;
            } else {
                // When the ad loads, the ad's "json" text is inflated into the row and position +
                // 1 is rebound, because the card after a banner at 0 sits at 1 and its top padding
                // depends on hasAdBanner.
                BackgroundExecutor.getInstance().execute(new NativeAdLoadTask(context, modelDiscussionDetail.getNativeId(), new NativeAdLoadTask.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(NativeCustomFormatAd ad) {
                        try {
                            if (dfpHolder != null && dfpHolder.getAdContainer() != null) {
                                dfpHolder.getAdContainer().setVisibility(View.VISIBLE);
                                inflateNativeAd(DiscussionDataAdapter.this, dfpHolder.getAdContainer(), ad.getText("json").toString(), ad);
                                hasAdBanner = true;
                                notifyItemChanged(position + 1);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onCustomClick4(String adJson) {

                    }

                    @Override
                    public void onAdFailed() {
                        ((DfpBannerViewHolder) holder).getAdContainer().setVisibility(View.GONE);
                        // A failed load hides the container and asks removeItem to drop the row,
                        // which removeItem does only for entries marked as DFP pages.
                        removeItem(position);
                    }

                }, adRequest, modelDiscussionDetail.getDfpAdUnitId()));
            }
        } else if (holder instanceof VideoAdViewHolder) {
            // With an ad, the row is shown at full width and bound. Without one, the row collapses
            // to zero size; error codes 2 and 3 also start a new ad request whose result goes to
            // this holder, tagged with the row position.
            if (modelDiscussionDetail.getAdResppnse() != null) {
                ((VideoAdViewHolder) holder).adLayout.setVisibility(View.VISIBLE);
                ((VideoAdViewHolder) holder).adLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ((VideoAdViewHolder) holder).bindAd(modelDiscussionDetail.getAdResppnse(), position);
            } else {
                if (modelDiscussionDetail.getAdErrorCode() == 2 || modelDiscussionDetail.getAdErrorCode() == 3) {
                    ((VideoAdViewHolder) holder).adLayout.setVisibility(View.GONE);
                    ((VideoAdViewHolder) holder).adLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    CustomTemplateAdFetcher adFetcher = new CustomTemplateAdFetcher(
                            modelDiscussionDetail.getDfpAdUnitId(),
                            context.getString(CommonStringIds.native_artical_id),
                            "communitydiscussionlanding",
                            position
                    );
                    adFetcher.requestAd(context, (VideoAdViewHolder) holder);
                } else {
                    ((VideoAdViewHolder) holder).adLayout.setVisibility(View.GONE);
                    ((VideoAdViewHolder) holder).adLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
            }

        } else if (holder instanceof DiscussionViewHolder) {
            // The three-dot menu shows only in GROUPS lists, and only when the viewer may delete
            // or report the post.
            if (listType == ContentType.GROUPS) {
                if (canDeletePost(modelDiscussionDetail) || canReportPost(modelDiscussionDetail)) {
                    ((DiscussionViewHolder) holder).getContextMenuIcon().setVisibility(View.VISIBLE);
                } else {
                    ((DiscussionViewHolder) holder).getContextMenuIcon().setVisibility(View.GONE);
                }
            } else {
                ((DiscussionViewHolder) holder).getContextMenuIcon().setVisibility(View.GONE);
            }

            try {
                // The card right below a loaded banner gets no top padding while the banner
                // indicator is visible; all other cards get 3 dp. The float is truncated, so 3 dp
                // at density 1.5 gives 4.5 and becomes 4 px. Any exception is printed and the
                // padding is left as it was.
                if (hasAdBanner && position == 1) {
                    if (bannerIndicator.getVisibility() == View.VISIBLE) {
                        ((DiscussionViewHolder) holder).getParentLayout().setPadding(0, 0, 0, 0);
                        ((DiscussionViewHolder) holder).getParentLayout().invalidate();
                    } else {
                        ((DiscussionViewHolder) holder).getParentLayout().setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()), 0, 0);
                        ((DiscussionViewHolder) holder).getParentLayout().invalidate();
                    }
                } else {
                    ((DiscussionViewHolder) holder).getParentLayout().setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()), 0, 0);
                    ((DiscussionViewHolder) holder).getParentLayout().invalidate();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Gender is matched without regard to case: "Male" picks the father icon, "FEMALE" the
            // mother icon, and any other value the default avatar.
            int placeholder =
                    modelDiscussionDetail.getUserGender().equalsIgnoreCase("male") ? DrawableIds.ic_comm_father_large_new :
                            (modelDiscussionDetail.getUserGender().equalsIgnoreCase("female") ? DrawableIds.ic_comm_mother_large_new :
                                    DrawableIds.community_profile_default_user);

            // The placeholder shows until the profile photo loads, and TAG is passed along with
            // the request.
            ImageLoader.loadBitmap(
                    modelDiscussionDetail.getUserPhoto(),
                    ((DiscussionViewHolder) holder).getProfilePic(),
                    placeholder, TAG);

            final ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
            final ForegroundColorSpan fcs2 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray600));

            // Shows the first comment as "Author comment", with the name in medium dark text and
            // the body in regular lighter text. Spans are sized from the trimmed author name:
            // "Ann" with comment " hi " gives "Ann hi", name span 0 to 3 and body span 4 to 6.
            if (modelDiscussionDetail.getListDisccussionComments().size() > 0) {
                ((DiscussionViewHolder) holder).getLastCommentView().setVisibility(View.VISIBLE);
                String s = modelDiscussionDetail.getListDisccussionComments().get(0).getCommentAuthorName()
                        + " "
                        + modelDiscussionDetail.getListDisccussionComments().get(0).getComment().trim();
                Spannable spanText = new SpannableString(s);
                spanText.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), 0,
                        modelDiscussionDetail.getListDisccussionComments().get(0).getCommentAuthorName().trim().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(fcs1, 0, modelDiscussionDetail.getListDisccussionComments().get(0).
                                getCommentAuthorName().trim().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(fcs2, modelDiscussionDetail.getListDisccussionComments().get(0)
                                .getCommentAuthorName().trim().length() + 1,
                        s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new CustomTypefaceSpan(context, "Roboto-Regular.ttf"), modelDiscussionDetail.getListDisccussionComments().get(0).
                                getCommentAuthorName().trim().length() + 1,
                        s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((DiscussionViewHolder) holder).getLastCommentView().setText(spanText);
                ((DiscussionViewHolder) holder).getLastCommentView().setMaxLines(2);
                ((DiscussionViewHolder) holder).getLastCommentView().setEllipsize(TextUtils.TruncateAt.END);

                // A card with a comment preview sets a 20 dp top margin on the counts row, and one
                // without sets 20 dp top and 12 dp bottom; an exception, such as non-LinearLayout
                // params, is ignored.
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((DiscussionViewHolder) holder).getCountContainer().getLayoutParams();
                    layoutParams.setMargins(0, (int) AppUtils.dpToPxByDensity(context, 20), 0, 0);
                    ((DiscussionViewHolder) holder).getCountContainer().setLayoutParams(layoutParams);
                } catch (Exception ex) {

                }
            } else {
                ((DiscussionViewHolder) holder).getLastCommentView().setVisibility(View.GONE);

                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((DiscussionViewHolder) holder).getCountContainer().getLayoutParams();
                    layoutParams.setMargins(0, (int) AppUtils.dpToPxByDensity(context, 20), 0, (int) AppUtils.dpToPxByDensity(context, 12));
                    ((DiscussionViewHolder) holder).getCountContainer().setLayoutParams(layoutParams);
                } catch (Exception ex) {

                }
            }


            // Dividers appear only in GROUPS lists; the last row never gets one, and other rows
            // get one only when showSeparator is set.
            if (listType == ContentType.GROUPS) {
                if (position == discussionList.size() - 1) {
                    ((DiscussionViewHolder) holder).getDividerView().setVisibility(View.GONE);
                } else if (showSeparator) {
                    ((DiscussionViewHolder) holder).getDividerView().setVisibility(View.VISIBLE);
                } else {
                    ((DiscussionViewHolder) holder).getDividerView().setVisibility(View.GONE);
                }
            } else {
                ((DiscussionViewHolder) holder).getDividerView().setVisibility(View.GONE);
            }


            ((DiscussionViewHolder) holder).getAuthorNameView().setText(modelDiscussionDetail.getDiscussionAuthor());

            ((DiscussionViewHolder) holder).getGamificationStrip().setUserRank(modelDiscussionDetail.getUserRank());
            ((DiscussionViewHolder) holder).getGamificationStrip().setUserLead(modelDiscussionDetail.getUserLeadBy());
            ((DiscussionViewHolder) holder).getGamificationStrip().setUserTopBadge(modelDiscussionDetail.getTopBadgesList());

            // A non-blank HTML title wins over the plain topic, and the description follows the
            // same rule.
            String discussionTitle = (modelDiscussionDetail.getHtmlTitle() != null && modelDiscussionDetail.getHtmlTitle().trim().length() > 0) ? modelDiscussionDetail.getHtmlTitle() : modelDiscussionDetail.getDiscussionTopic();
            ((DiscussionViewHolder) holder).getTitleView().setText(discussionTitle);
            String postDescription = (modelDiscussionDetail.getHtmlDesc() != null && modelDiscussionDetail.getHtmlDesc().trim().length() > 0) ? modelDiscussionDetail.getHtmlDesc() : modelDiscussionDetail.getDiscussionText();


            // HTML text is set first, then links are styled, so the link pass works on the final
            // rendered text; it runs only when colorConfig is set.
            AppUtils.setHtmlText(((DiscussionViewHolder) holder).getDescriptionView(), postDescription);
            AppUtils.setHtmlText(((DiscussionViewHolder) holder).getTitleView(), discussionTitle);

            if (colorConfig != null) {
                TextLinkUtils.applyLinks(((DiscussionViewHolder) holder).getDescriptionView(), ContextCompat.getColor(context, ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent), colorConfig);
                TextLinkUtils.applyLinks(((DiscussionViewHolder) holder).getTitleView(), ContextCompat.getColor(context, ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent), colorConfig);
            }

            ((DiscussionViewHolder) holder).getCreatedTimeView().setText(modelDiscussionDetail.getDiscussionAddedTime());
            ((DiscussionViewHolder) holder).getParentOfView().setText(modelDiscussionDetail.getDiscussionAuthorDescri());
            // The expert tag shows only when the author's type equals the profile page's EXPERT
            // value.
            if (modelDiscussionDetail.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                ((DiscussionViewHolder) holder).getExpertTagView().setVisibility(View.VISIBLE);
            } else {
                ((DiscussionViewHolder) holder).getExpertTagView().setVisibility(View.GONE);
            }

            if (modelDiscussionDetail.getIs_specialist_available() == 1) {
                ((DiscussionViewHolder) holder).getOnlineStatusView().setVisibility(View.VISIBLE);
            } else {
                ((DiscussionViewHolder) holder).getOnlineStatusView().setVisibility(View.GONE);
            }

            // Posts the viewer has commented on get a pink, filled pencil; all others get a dark
            // grey outline pencil.
            if (((ModelDiscussionDetail) discussionList.get(position)).getIsMyComment() == 1) {
                ((DiscussionViewHolder) holder).getParticipateIconView().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                ((DiscussionViewHolder) holder).getParticipateIconView().setText(context.getResources().getString(StringIds.comm_edit_filled_pencil));
                ((DiscussionViewHolder) holder).getParticipateTextView().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                ((DiscussionViewHolder) holder).getParticipateIconView().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                ((DiscussionViewHolder) holder).getParticipateIconView().setText(context.getResources().getString(StringIds.comm_edit_pencil));
                ((DiscussionViewHolder) holder).getParticipateTextView().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
            }

            // The follow action is made INVISIBLE, not GONE, on the viewer's own posts, so the row
            // keeps its spacing.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(((ModelDiscussionDetail) discussionList.get(position)).getUserId())) {
                ((DiscussionViewHolder) holder).getFollowLayout().setVisibility(View.INVISIBLE);
            } else {
                ((DiscussionViewHolder) holder).getFollowLayout().setVisibility(View.VISIBLE);
            }

            if (((ModelDiscussionDetail) discussionList.get(position)).isFollow()) {
                ((DiscussionViewHolder) holder).getFollowTextView().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                ((DiscussionViewHolder) holder).getFollowTextView().setText(context.getResources().getString(StringIds.followed));
                ((DiscussionViewHolder) holder).getFollowIconView().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                ((DiscussionViewHolder) holder).getFollowIconView().setText(context.getResources().getString(StringIds.comm_follow_fill));
            } else {
                ((DiscussionViewHolder) holder).getFollowTextView().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                ((DiscussionViewHolder) holder).getFollowTextView().setText(context.getResources().getString(StringIds.follow));
                ((DiscussionViewHolder) holder).getFollowIconView().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                ((DiscussionViewHolder) holder).getFollowIconView().setText(context.getResources().getString(StringIds.comm_follow));
            }

            // With comments, the comment count shows and the follower count is centred with 5 px
            // left padding; without comments the count hides and followers move to the left edge.
            if (modelDiscussionDetail.getCommentCount() > 0) {
                ((DiscussionViewHolder) holder).getCommentView().setVisibility(View.VISIBLE);
                String comment_count = AppUtils.formatCountAbbreviated(modelDiscussionDetail.getCommentCount());
                ((DiscussionViewHolder) holder).getCommentView().setText(comment_count + " " +
                        context.getResources().getString(StringIds.comments));
                ((DiscussionViewHolder) holder).getFollowersView().setGravity(Gravity.CENTER);
                ((DiscussionViewHolder) holder).getFollowersView().setPadding(5, 0, 0, 0);
                ((DiscussionViewHolder) holder).getFollowersView().invalidate();
            } else {
                ((DiscussionViewHolder) holder).getCommentView().setVisibility(View.GONE);
                ((DiscussionViewHolder) holder).getFollowersView().setGravity(Gravity.LEFT);
                ((DiscussionViewHolder) holder).getFollowersView().setPadding(0, 0, 0, 0);
                ((DiscussionViewHolder) holder).getFollowersView().invalidate();
            }

            // Counts arrive as strings, are parsed with parseLongSafe and then abbreviated before
            // the label text is appended.
            String follower_count = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(modelDiscussionDetail.getFollowereCount()));
            ((DiscussionViewHolder) holder).getFollowersView().setText(follower_count + " " +
                    context.getResources().getString(StringIds.followers));

            String participants_count = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(modelDiscussionDetail.getParticipentCount()));
            ((DiscussionViewHolder) holder).getParticipantsView().setText(participants_count + " " +
                    context.getResources().getString(StringIds.participants));

            String view_count = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(modelDiscussionDetail.getViewCount()));
            ((DiscussionViewHolder) holder).getViewsView().setText(view_count + " " +
                    context.getResources().getString(StringIds.views));

            // Only a featured tag value of exactly 1 shows the banner.
            if (modelDiscussionDetail.getFeaturedTag() == 1) {
                ((DiscussionViewHolder) holder).getFeaturedTagLayout().setVisibility(View.VISIBLE);
            } else {
                ((DiscussionViewHolder) holder).getFeaturedTagLayout().setVisibility(View.GONE);
            }

            ((DiscussionViewHolder) holder).getTitleReadMoreView().setVisibility(View.GONE);
            // line counts are only known after layout, so check them a little later
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // A collapsed title longer than four lines is cut to four lines with an
                    // underlined "read more"; an expanded title gets unlimited lines and "read
                    // less". For example, an unexpanded six-line title ends up at four lines with
                    // "read more".
                    if (!modelDiscussionDetail.isTitleExpanded()) {

                        if (((DiscussionViewHolder) holder).getTitleView().getLineCount() > 4) {
                            ((DiscussionViewHolder) holder).getTitleView().setMaxLines(4);
                            ((DiscussionViewHolder) holder).getTitleReadMoreView().setVisibility(View.VISIBLE);
                            ((DiscussionViewHolder) holder).getTitleReadMoreView().setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (((DiscussionViewHolder) holder).getTitleView().getLineCount() <= 4) {
                            ((DiscussionViewHolder) holder).getTitleReadMoreView().setVisibility(View.GONE);
                        }
                    } else {
                        ((DiscussionViewHolder) holder).getTitleView().setMaxLines(Integer.MAX_VALUE);
                        ((DiscussionViewHolder) holder).getTitleReadMoreView().setVisibility(View.VISIBLE);
                        ((DiscussionViewHolder) holder).getTitleReadMoreView().setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            }, 50L);
            // The attachment icon follows the item's download-file flag.
            if (modelDiscussionDetail.isDownloadFile()) {
                ((DiscussionViewHolder) holder).getAttachedFileIcon().setVisibility(View.VISIBLE);
            } else {
                ((DiscussionViewHolder) holder).getAttachedFileIcon().setVisibility(View.GONE);
            }
            ((DiscussionViewHolder) holder).getDescReadMoreView().setVisibility(View.GONE);
            // Same 50 ms check for the description, with the same four-line limit and expansion
            // flag logic as the title.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!modelDiscussionDetail.isDescriptionExpanded()) {

                        if (((DiscussionViewHolder) holder).getDescriptionView().getLineCount() > 4) {
                            ((DiscussionViewHolder) holder).getDescriptionView().setMaxLines(4);
                            ((DiscussionViewHolder) holder).getDescReadMoreView().setVisibility(View.VISIBLE);
                            ((DiscussionViewHolder) holder).getDescReadMoreView().setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                        } else if (((DiscussionViewHolder) holder).getDescriptionView().getLineCount() <= 4) {
                            ((DiscussionViewHolder) holder).getDescReadMoreView().setVisibility(View.GONE);
                        }
                    } else {
                        ((DiscussionViewHolder) holder).getDescriptionView().setMaxLines(Integer.MAX_VALUE);
                        ((DiscussionViewHolder) holder).getDescReadMoreView().setVisibility(View.VISIBLE);
                        ((DiscussionViewHolder) holder).getDescReadMoreView().setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));

                    }
                }
            }, 50L);

            // A recycled holder may still carry the spacing decoration from its last item, so the
            // first one is removed before the new one is added.
            if (((DiscussionViewHolder) holder).getImageTemplateRecycler().getItemDecorationCount() > 0 &&
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().getItemDecorationAt(0) != null) {
                ((DiscussionViewHolder) holder).getImageTemplateRecycler().removeItemDecoration(((DiscussionViewHolder) holder).getImageTemplateRecycler().getItemDecorationAt(0));
            }
            // A template id of 0 or more means the post has images; a negative id hides the image
            // strip. Templates 0, 2 and 4 get 10 dp side padding.
            if (modelDiscussionDetail.getTemplateId() >= 0) {
                ((DiscussionViewHolder) holder).getImageTemplateRecycler().setVisibility(View.VISIBLE);

                if (modelDiscussionDetail.getTemplateId() == 0 ||
                        modelDiscussionDetail.getTemplateId() == 2 ||
                        modelDiscussionDetail.getTemplateId() == 4) {
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().setPadding((int) AppUtils.dpToPxByDensity(context, 10), 0, (int) AppUtils.dpToPxByDensity(context, 10), 0);
                } else {
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().setPadding(0, 0, 0, 0);
                }


                RecyclerView.LayoutManager layoutManager;
                // Template 4 stacks images vertically, and every other template lays them out
                // horizontally; both use 8 of spacing, and the template id is passed to the
                // decoration.
                if (modelDiscussionDetail.getTemplateId() == 4) {
                    layoutManager = new LinearLayoutManager(((DiscussionViewHolder) holder).getImageTemplateRecycler().getContext(), RecyclerView.VERTICAL, false);
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().setVisibility(View.VISIBLE);
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().setLayoutManager(layoutManager);
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().addItemDecoration(new SpacingItemDecoration(8, RecyclerView.VERTICAL, modelDiscussionDetail.getTemplateId(), context));
                    // A new image adapter is created per bind with this adapter as its click
                    // listener, so tile taps arrive in onItemClick with the card position.
                    innerAdapter = new CommunityDiscussionImageAdapter(context, modelDiscussionDetail, this, position);
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().setAdapter(innerAdapter);

                } else {
                    layoutManager = new LinearLayoutManager(((DiscussionViewHolder) holder).getImageTemplateRecycler().getContext(), RecyclerView.HORIZONTAL, false);
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().setVisibility(View.VISIBLE);
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().setLayoutManager(layoutManager);
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().addItemDecoration(new SpacingItemDecoration(8, RecyclerView.HORIZONTAL, modelDiscussionDetail.getTemplateId(), context));
                    innerAdapter = new CommunityDiscussionImageAdapter(context, modelDiscussionDetail, this, position);
                    ((DiscussionViewHolder) holder).getImageTemplateRecycler().setAdapter(innerAdapter);
                }
            } else {
                ((DiscussionViewHolder) holder).getImageTemplateRecycler().setVisibility(View.GONE);
            }

        } else if ((holder instanceof PollViewHelper.ThankYouViewHolder) ||
                (holder instanceof PollViewHelper.SingleChoiceViewHolder) ||
                (holder instanceof PollViewHelper.TextInputViewHolder) ||
                (holder instanceof PollViewHelper.RatingViewHolder) ||
                (holder instanceof PollViewHelper.ImageViewHolder) ||
                (holder instanceof PollViewHelper.BarChartViewHolder) ||
                (holder instanceof PollViewHelper.ColumnChartViewHolder) ||
                (holder instanceof PollViewHelper.PieChartViewHolder) ||
                (holder instanceof PollViewHelper.RatingResultViewHolder) ||
                (holder instanceof PollViewHelper.ImageResultViewHolder)) {
            // All ten poll holder types bind the same way, from the item's PollData and the row
            // position.
            PollData data = modelDiscussionDetail.getModelPolls();
            PollViewHelper.bindPollViewHolder(context, position, holder, data);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Holder views are freed only after release(): discussion cards drop their click listeners
        // and banner holders clear their fields, while video ad holders are left as they are.
        if (isReleased) {
            if (holder instanceof DiscussionViewHolder) {
                ((DiscussionViewHolder) holder).release();
            } else if (!(holder instanceof VideoAdViewHolder) && holder instanceof DfpBannerViewHolder) {
                ((DfpBannerViewHolder) holder).release();
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Caches the card's views and registers itself as the click handler for 16 of them; onClick
     * tells the clicks apart by view id.
     */
    public class DiscussionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView expertTagView;
        private TextView titleView;
        private View onlineStatusView;
        private TextView descriptionView, descReadMoreView, titleReadMoreView;
        private TextView followTextView, participateTextView, participateIconView, followIconView;
        private TextView followersView, participantsView, viewsView, parentOfView, authorNameView, createdTimeView, commentView;
        private LinearLayout participateLayout, followLayout, shareLayout, containerLayout, headingLayout, topDiscussionContainer, countContainer, parentLayout;
        private RelativeLayout featuredTagLayout;
        private TextView lastCommentView;
        private ImageView profilePic;
        private RecyclerView imageTemplateRecycler;
        private View dividerView;
        private IconFontFace contextMenuIcon;
        private GamificationUserProfileStrip gamificationStrip;
        private TextView attachedFileIcon;

        TextView getViewsView() {
            return viewsView;
        }

        View getDividerView() {
            return dividerView;
        }

        View getOnlineStatusView() {
            return onlineStatusView;
        }

        GamificationUserProfileStrip getGamificationStrip() {
            return gamificationStrip;
        }

        ImageView getProfilePic() {
            return profilePic;
        }

        IconFontFace getContextMenuIcon() {
            return contextMenuIcon;
        }

        TextView getAttachedFileIcon() {
            return attachedFileIcon;
        }

        LinearLayout getCountContainer() {
            return countContainer;
        }

        LinearLayout getFollowLayout() {
            return followLayout;
        }

        LinearLayout getParentLayout() {
            return parentLayout;
        }

        RelativeLayout getFeaturedTagLayout() {
            return featuredTagLayout;
        }

        RecyclerView getImageTemplateRecycler() {
            return imageTemplateRecycler;
        }

        TextView getCommentView() {
            return commentView;
        }

        TextView getAuthorNameView() {
            return authorNameView;
        }

        TextView getCreatedTimeView() {
            return createdTimeView;
        }

        TextView getDescriptionView() {
            return descriptionView;
        }

        TextView getDescReadMoreView() {
            return descReadMoreView;
        }

        TextView getFollowTextView() {
            return followTextView;
        }

        TextView getParentOfView() {
            return parentOfView;
        }

        TextView getTitleView() {
            return titleView;
        }

        TextView getExpertTagView() {
            return expertTagView;
        }

        TextView getFollowersView() {
            return followersView;
        }

        TextView getFollowIconView() {
            return followIconView;
        }

        TextView getLastCommentView() {
            return lastCommentView;
        }

        TextView getParticipantsView() {
            return participantsView;
        }

        TextView getParticipateIconView() {
            return participateIconView;
        }

        TextView getParticipateTextView() {
            return participateTextView;
        }

        TextView getTitleReadMoreView() {
            return titleReadMoreView;
        }

        /**
         * Removes the click listeners the constructor set, except the context-menu icon's, and
         * clears every scroll listener on the parent list, including ones this holder did not add.
         * Any exception is swallowed.
         */
        public void release() {
            try {
                participateLayout.setOnClickListener(null);
                followLayout.setOnClickListener(null);
                shareLayout.setOnClickListener(null);
                commentView.setOnClickListener(null);
                followersView.setOnClickListener(null);
                participantsView.setOnClickListener(null);
                viewsView.setOnClickListener(null);
                titleView.setOnClickListener(null);
                descReadMoreView.setOnClickListener(null);
                titleReadMoreView.setOnClickListener(null);
                profilePic.setOnClickListener(null);
                authorNameView.setOnClickListener(null);
                parentOfView.setOnClickListener(null);
                parentLayout.setOnClickListener(null);
                descriptionView.setOnClickListener(null);

                attachedRecyclerView.clearOnScrollListeners();
            } catch (Exception ex) {

            }
        }


        /**
         * Requires attachedRecyclerView to be set, since the scroll listener below is registered
         * on it.
         */
        public DiscussionViewHolder(View view, Context context) {
            super(view);
            titleView = view.findViewById(ViewIds.tvDiscussionTitle);
            descriptionView = view.findViewById(ViewIds.tvDiscussionDsc);
            descReadMoreView = view.findViewById(ViewIds.tvDiscussionDscReadMoreLess);
            authorNameView = view.findViewById(ViewIds.tvDiscussionAuthorName);
            parentOfView = view.findViewById(ViewIds.tvDiscussionParentOf);
            createdTimeView = view.findViewById(ViewIds.tvDiscussionCreatedDateTime);
            commentView = view.findViewById(ViewIds.tvComment);
            followersView = view.findViewById(ViewIds.tvFollowers);
            participantsView = view.findViewById(ViewIds.tvParticipants);
            viewsView = view.findViewById(ViewIds.tvViews);
            lastCommentView = view.findViewById(ViewIds.tvLastComment);
            titleReadMoreView = view.findViewById(ViewIds.tvTitleReadMoreLess);
            containerLayout = view.findViewById(ViewIds.llDiscussionContainer);
            headingLayout = view.findViewById(ViewIds.llDiscussionHeading);
            participateLayout = view.findViewById(ViewIds.llParticipateAction);
            followLayout = view.findViewById(ViewIds.llFollowAction);
            featuredTagLayout = view.findViewById(ViewIds.rlFeaturedTag);
            shareLayout = view.findViewById(ViewIds.llShareAction);
            parentLayout = view.findViewById(ViewIds.llparent);
            profilePic = view.findViewById(ViewIds.ivDiscussionProfilePic);
            imageTemplateRecycler = view.findViewById(ViewIds.rvImageTemplate);
            // With nested scrolling off, the inner image strip does not take part in the outer
            // list's nested scrolling.
            imageTemplateRecycler.setNestedScrollingEnabled(false);
            topDiscussionContainer = view.findViewById(ViewIds.llcontainerTopDiscussion);
            followTextView = view.findViewById(ViewIds.tvDiscussionFollow);
            participateTextView = view.findViewById(ViewIds.tvParticipateText);
            participateIconView = view.findViewById(ViewIds.tvParticipateIcon);
            followIconView = view.findViewById(ViewIds.tvDiscussionFollowIcon);
            attachedFileIcon = view.findViewById(ViewIds.ivTopicAtachedFile);
            countContainer = view.findViewById(ViewIds.linLayDiscussionCountContainer);
            expertTagView = view.findViewById(ViewIds.tvExpertTag);
            onlineStatusView = view.findViewById(ViewIds.viewOnlineStatus);
            dividerView = view.findViewById(ViewIds.viewDivider2);
            contextMenuIcon = view.findViewById(ViewIds.ivMemContextMenu);
            gamificationStrip = view.findViewById(ViewIds.gamificationStripforDiscussion);

            participateLayout.setOnClickListener(this);
            followLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            commentView.setOnClickListener(this);
            followersView.setOnClickListener(this);
            participantsView.setOnClickListener(this);
            viewsView.setOnClickListener(this);
            titleView.setOnClickListener(this);
            descReadMoreView.setOnClickListener(this);
            titleReadMoreView.setOnClickListener(this);
            profilePic.setOnClickListener(this);
            authorNameView.setOnClickListener(this);
            parentOfView.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            descriptionView.setOnClickListener(this);
            contextMenuIcon.setOnClickListener(this);


            // Each new holder adds one more listener to the shared parent list; the listener only
            // forwards to the default handler.
            attachedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

        @Override
        public void onClick(View view) {
            // The title toggle flips the expansion flag and rebinds the row, so the delayed line
            // check applies the new limit. Tracking happens only in GROUPS lists, only when
            // expanding, and only with a source tag.
            if (view.getId() == ViewIds.tvTitleReadMoreLess) {
                if (getListType(DiscussionDataAdapter.this) == ContentType.GROUPS && !((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).isTitleExpanded()) {
                    if (getSourceTag() != null) {
                        EventTracker.trackGroupPage("Read more", getSourceTag());
                    }
                }
                ((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).setTitleExpanded(!((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).isTitleExpanded());
                notifyItemChanged(getAdapterPosition());
            } else if (view.getId() == ViewIds.tvDiscussionDscReadMoreLess) {
                // Expanding the description rebinds locally, while collapsing it is handed to the
                // listener as READ_MORE_READ_LESS. In GROUPS lists the expansion is tracked with
                // the source tag as it stands.
                if (getListType(DiscussionDataAdapter.this) == ContentType.GROUPS && !((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).isDescriptionExpanded()) {
                    EventTracker.trackGroupPage("Read more", getSourceTag());
                }
                ((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).setDescriptionExpanded(!((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).isDescriptionExpanded());
                if (((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).isDescriptionExpanded()) {
                    notifyItemChanged(getAdapterPosition());
                } else {
                    listener.onItemAction(PostAction.READ_MORE_READ_LESS, getAdapterPosition(), getPageType());

                }
            } else if (view.getId() == ViewIds.llParticipateAction) {
                listener.onItemAction(PostAction.POST_DETAIL_PARTICIPATE, getAdapterPosition(), getPageType());
            } else if (view.getId() == ViewIds.llFollowAction) {
                listener.onItemAction(PostAction.POST_DETAIL_FOLLOW, getAdapterPosition(), getPageType());
            } else if (view.getId() == ViewIds.llShareAction) {
                listener.onItemAction(PostAction.POST_DETAIL_SHARE, getAdapterPosition(), getPageType());
            } else if (view.getId() == ViewIds.ivDiscussionProfilePic ||
                    view.getId() == ViewIds.tvDiscussionAuthorName ||
                    view.getId() == ViewIds.tvDiscussionParentOf) {
                // Taps on the photo, author name and parent-of line share one callback, with the
                // adapter position as the first argument and the page type as the second.
                listener.onPostAction(getAdapterPosition(), getPageType());
            } else if (view.getId() == ViewIds.tvComment) {
                listener.onItemAction(PostAction.USER_COMMENTS, getAdapterPosition(), getPageType());
            } else if (view.getId() == ViewIds.tvFollowers) {
                listener.onItemAction(PostAction.USER_FOLLOWERS, getAdapterPosition(), getPageType());
            } else if (view.getId() == ViewIds.tvParticipants) {
                listener.onItemAction(PostAction.USER_PARTICIPATES, getAdapterPosition(), getPageType());
            } else if (view.getId() == ViewIds.tvViews) {
                listener.onItemAction(PostAction.USER_VIEWS, getAdapterPosition(), getPageType());
            } else if (view.getId() == ViewIds.llDiscussionContainer || view.getId() == ViewIds.tvDiscussionDsc) {
                listener.onPostSelected(((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).getDiscussionId(),
                        ((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).getDiscussionTopic(),
                        getAdapterPosition());
            } else if (view.getId() == ViewIds.ivMemContextMenu) {
                // The menu is anchored to the tapped icon and built for the item at the current
                // adapter position.
                showPostMenu((ModelDiscussionDetail) discussionList.get(getAdapterPosition()), view);
            } else {
                listener.onPostSelected(((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).getDiscussionId(),
                        ((ModelDiscussionDetail) discussionList.get(getAdapterPosition())).getDiscussionTopic(),
                        getAdapterPosition());
            }

        }
    }

    public int getPageType() {
        return pageType;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void dismissPopup() {
        // Closes the most recently shown post menu, if any; exceptions from dismissing are
        // printed.
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when the list is null or the position is at or past its end.
     */
    public ModelDiscussionDetail getItem(int position) {
        ModelDiscussionDetail modelDiscussionDetail = null;
        if (discussionList != null && position < discussionList.size()) {
            modelDiscussionDetail = (ModelDiscussionDetail) discussionList.get(position);
        }
        return modelDiscussionDetail;
    }

    /**
     * Holds the banner row's ad container and the request builder set during each bind; release()
     * drops both.
     */
    public static class DfpBannerViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup adContainer;
        private AdManagerAdRequest.Builder adRequestBuilder;

        AdManagerAdRequest.Builder getAdRequestBuilder() {
            return adRequestBuilder;
        }

        void setAdRequestBuilder(AdManagerAdRequest.Builder builder) {
            adRequestBuilder = builder;
        }

        ViewGroup getAdContainer() {
            return adContainer;
        }

        public DfpBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The container is cast to RelativeLayout, so the adView in the layout must be one.
            adContainer = (RelativeLayout) itemView.findViewById(ViewIds.adView);
        }

        public void release() {
            adContainer = null;
            adRequestBuilder = null;
        }
    }

    /**
     * Runs the Ad Manager load through AsyncWorker. doWork builds an AdLoader for one custom
     * native format and starts the request; results come back later through AdLoadCallback rather
     * than through doWork's return value.
     */
    private static class NativeAdLoadTask extends AsyncWorker {
        private Context context;
        private AdLoadCallback callback;
        private AdManagerAdRequest adRequest;
        private String nativeId;
        private String adUnitId;

        static AdLoadCallback getCallback(NativeAdLoadTask task) {
            return task.callback;
        }

        public NativeAdLoadTask(Context context, String nativeId, AdLoadCallback callback, AdManagerAdRequest adRequest, String adUnitId) {
            this.callback = callback;
            this.context = context;
            this.adRequest = adRequest;
            this.adUnitId = adUnitId;
            this.nativeId = nativeId;
        }

        @Override
        protected String doWork() {
            // The loader uses the app controller's context, not the context field stored in this
            // task.
            AdLoader adLoader = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), this.adUnitId).
                    forCustomFormatAd(this.nativeId, new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                        @Override
                        public void onCustomFormatAdLoaded(@NonNull final NativeCustomFormatAd ad) {
                            // A loaded ad is handed straight to the adapter's callback, which
                            // inflates it into the banner row.
                            callback.onAdLoaded(ad);
                        }
                    }, new NativeCustomFormatAd.OnCustomClickListener() {
                        @Override
                        public void onCustomClick(@NonNull final NativeCustomFormatAd ad, @NonNull String assetName) {
                            String adActionInfo = assetName;
                            String[] adActionDetail = adActionInfo.split("~");
                            // The clicked asset name is forwarded to onCustomClick4 unchanged; the
                            // adapter's callback for it is empty.
                            callback.onCustomClick4(adActionInfo);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Any load failure is reported as onAdFailed without the error, which
                            // makes the adapter hide and try to remove the row.
                            callback.onAdFailed();
                        }
                    }).build();
            adLoader.loadAd(adRequest);
            // Returns null, so thenDoUiRelatedWork passes null to onResult, which does nothing.
            return null;
        }

        protected void onResult(String result) {

        }

        @Override
        protected void thenDoUiRelatedWork(Object result) {
            onResult((String) result);
        }

        /**
         * Contract between the load task and the adapter's banner row: loaded ad, custom click
         * with asset name, and failure.
         */
        interface AdLoadCallback {
            void onAdLoaded(NativeCustomFormatAd ad);

            void onCustomClick4(String adJson);

            void onAdFailed();
        }
    }

}
