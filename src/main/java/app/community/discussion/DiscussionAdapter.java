package app.community.discussion;

import app.community.VideoAdViewHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.discussion.adapter.CommunityDiscussionImageAdapter;
import app.discussion.adapter.SpacingItemDecoration;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityListingActivity;
import eltalia.parenting.app.community.CommunityMyQnAModel;
import eltalia.parenting.app.community.CommunityMyQnAParentModel;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.groups.activitygroupdetail.ActivityGroupDetail;
import eltalia.parenting.app.quickread.ActivityQuickRead;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.app.viewPager.CommunityLoopViewPager;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import homebanner.HomeBannerModel;

import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.alarm.ParentingAppController;
import app.address.ImageLoader;
import app.ads.CustomTemplateAdFetcher;
import app.analytics2.AnalyticsEvents2;
import app.commonresources.CommonStringIds;
import app.listener2.StatusListener;
import app.config4.AppDataStore;
import app.config4.CommonUtils;
import app.config4.PostAction;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Discussion data adapter. simpleadapter class for building each list row, also handles
 * click event.
 */
public class DiscussionAdapter extends RecyclerView.Adapter
        implements VideoAdViewHolder.AdActionListener, CommunityDiscussionImageAdapter.ItemClickListener {
    /**
     * Holder of QnA models that onAdFallback and removeDiscussionAt delete entries from; it is a
     * different list object from discussions, which drives getItemCount and binding. Nothing
     * inside this class assigns it, so both removal paths do nothing while it is null.
     */
    public CommunityMyQnAParentModel discussionListHolder;
    /**
     * The Context.
     */
    public Context context;
    /**
     * The Discussions.
     */
    public ArrayList<ModelDiscussionDetail> discussions;
    /**
     * The Action listener.
     */
    public DiscussionActionListener actionListener;
    /**
     * Optional: the like tap in DiscussionViewHolder.onClick is dropped while this is null; it is
     * set through setLikeListener.
     */
    public LikeListener likeListener;
    /**
     * Set once by the constructor and called by onAdClick, so share taps from video ad rows reach
     * the host through it.
     */
    public ShareListener shareListener;
    /**
     * The Session manager.
     */
    public UserProfileManager sessionManager;
    /**
     * The Image template adapter.
     */
    public CommunityDiscussionImageAdapter imageTemplateAdapter;
    /**
     * The Recycler view.
     */
    public RecyclerView recyclerView;
    /**
     * The log tag
     */
    public final String logTag = "DiscussionDataAdapter";

    /**
     * When null, onBindViewHolder still sets the title and description HTML but skips
     * TextLinkUtils.applyLinks, so no clickable spans are added.
     */
    public TextSelectionListener fontSet;

    /**
     * Raw list of HomeBannerModel items handed over by the banner parser; its indices match
     * carousel pages, onProgress looks items up by page position, and its size decides whether
     * rotation runs.
     */
    public ArrayList banners;
    /**
     * Current rotation timer; startBannerRotation cancels it before creating a new one, so only
     * the latest schedule posts page changes.
     */
    public Timer bannerTimer;
    /**
     * Receives bannerSwitcher from the timer thread, so page changes run on the thread that
     * created this handler rather than on the Timer's own background thread.
     */
    public Handler bannerHandler;
    /**
     * Advances bannerPager by one page per tick; it is removed from bannerHandler whenever
     * rotation restarts.
     */
    public Runnable bannerSwitcher;
    /**
     * Pager and indicator of the most recently inflated banner row; every banner inflate writes
     * these same fields, so rotation and the padding decision in onBindViewHolder follow the last
     * one inflated.
     */
    CommunityLoopViewPager bannerPager;
    RelativeLayout bannerIndicatorLayout;
    /**
     * Set true once any banner row has been inflated and never cleared in this class; while true,
     * onBindViewHolder may drop the top padding of the row at position 1.
     */
    public boolean dfpAdShown;

    /**
     * Constructor with parameters.
     *
     * @param actionListener the action listener
     * @param ctx            the ctx
     */
    public DiscussionAdapter(DiscussionActionListener actionListener,
                             Context ctx, ShareListener shareListener) {
        // discussions stays null until setDiscussions is called, so getItemCount reports zero rows
        // until then.
        this.actionListener = actionListener;
        this.context = ctx;
          this.sessionManager = UserProfileManager.getInstance(context);
        this.shareListener = shareListener;
    }

    /**
     * Starts page rotation for the banner carousel only when there are at least two banners; with
     * zero or one nothing is scheduled and any earlier timer is left as it was. The banner count
     * is captured once here, so a later change to banners takes effect only after another call.
     */
    private void startBannerRotation(){
        final int count = banners.size();
        if(count > 1){
            // The earlier timer and pending switch are cancelled only when both exist, so
            // restarting from onStart, onRetry or a new setup does not stack two rotations.
            if(bannerTimer!=null && bannerHandler!=null){
                bannerTimer.cancel();
                bannerHandler.removeCallbacks(bannerSwitcher);
            }

            bannerHandler = new Handler();
            bannerSwitcher = new Runnable() {
                // Overwritten from the pager at the start of every run, so its initial value never
                // decides the next page.
                int position = 0;
                @Override
                public void run() {
                    if(bannerPager != null){
                        position = bannerPager.getCurrentItem();
                        // Trace with count 3: current page 2 moves to page 3 with animation; on
                        // the next tick page 3 equals count, position becomes -1 and the pager
                        // jumps to page 0 without animation, so the cycle starts over.
                        if (position == count) {
                            position = -1;
                            bannerPager.setCurrentItem(position + 1, false);
                        } else {
                            bannerPager.setCurrentItem(++position);
                        }
                    }
                }
            };

            // Kept in a final local so the task can cancel the very timer that runs it, even after
            // bannerTimer has been replaced by a newer one.
            final Timer timer = new Timer();
            bannerTimer = timer;
            // The first tick fires after 7000 ms and then every 7000 ms, on the Timer's background
            // thread.
            bannerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Stops this schedule once the hosting activity is destroyed; a context that
                    // is not an Activity never stops it this way.
                    if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                        timer.cancel();
                        return;
                    }
                    // Reads the fields at tick time, so the post goes to whichever handler and
                    // switcher are current.
                    bannerHandler.post(bannerSwitcher);
                }
            }, 7000, 7000);
        }
    }

    /**
     * Replaces the contents of a banner row with a freshly inflated carousel layout and fills it
     * from a JSON payload. Because inflate is given the row as root, the layout is attached to it
     * and the returned view is the row itself. The pager and indicator found here are stored in
     * adapter fields that setupBanners, rotation and discussion-row padding read later. A null or
     * blank payload leaves the empty carousel in place and records no impression.
     */
    private void inflateDfpBanner(ViewGroup viewGroup,String dfpResponse,NativeCustomFormatAd adResponse){
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewGroup.removeAllViews();
        View adContainer = inflater.inflate(LayoutIds.custom_dfp_native_community, viewGroup);
        try{
            bannerPager = adContainer.findViewById(ViewIds.viewpagerDfpCommunity);
            bannerIndicatorLayout = adContainer.findViewById(ViewIds.relativeLayoutIndicatorDfp);
            if(dfpResponse!=null && dfpResponse.trim().length()>0){
                JSONObject obj = new JSONObject(dfpResponse);
                // Only a payload with a DeviceBannerList key is parsed into banners; any other
                // object hides the pager and indicator, though the impression below is still
                // recorded.
                if(obj.has("DeviceBannerList")) {
                   // Asks the pager's parent not to intercept touches, so horizontal swipes reach
                   // the pager instead of being taken by the scrolling list.
                   bannerPager.getParent().requestDisallowInterceptTouchEvent(true);

                    // The parser reports its list through onSuccess, which passes the ad's
                    // banner_width and banner_height text assets to setupBanners for sizing;
                    // onError leaves the carousel empty.
                    new DeviceBannerParser(obj, new DeviceBannerParser.Callback2() {
                        @Override
                        public void onSuccess(ArrayList arrayList) {
                            setupBanners(arrayList, bannerPager, bannerIndicatorLayout, adResponse.getText("banner_width").toString(), adResponse.getText("banner_height").toString());
                        }

                        @Override
                        public void onError(int errorCode) {
                        }
                    });

                }else{
                    bannerPager.setVisibility(View.GONE);
                    bannerIndicatorLayout.setVisibility(View.GONE);
                }

                // Recorded once for each inflate whose payload parsed; a JSONException from the
                // JSONObject constructor above skips it.
                adResponse.recordImpression();
            }

        }catch(JSONException je){
            je.printStackTrace();
        }
    }

    /**
     * Builds the carousel for the image URLs and attaches a fresh spring indicator to it. The
     * steps run in this order: scroll the list to the top, create the carousel helper, select page
     * 0, bind a new indicator to the pager, then start rotation. The indicator is shown only for
     * two or more images, the same threshold startBannerRotation uses.
     */
    private void setupBannerIndicator(Bitmap adImage, CommunityLoopViewPager communityLoopViewPager, ArrayList bannerImages, RelativeLayout bannerIndicatorLayout) {
        // Scrolls the outer list back to its first row when banners arrive; recyclerView is only
        // known after onAttachedToRecyclerView.
        if (recyclerView != null) recyclerView.smoothScrollToPosition(0);
        initBannerCarousel(bannerImages,communityLoopViewPager);
        communityLoopViewPager.setCurrentItem(0);
        // Clears an indicator left from an earlier setup, so a rebind does not stack a second
        // indicator view.
        if(bannerIndicatorLayout.getChildCount()>0) bannerIndicatorLayout.removeAllViews();
        View indicatorView = LayoutInflater.from(context).inflate(LayoutIds.springindicator_community, null);
        bannerIndicatorLayout.addView(indicatorView);
        SpringIndicator springIndicator = (SpringIndicator) indicatorView.findViewById(ViewIds.indicatorSpring);
        springIndicator.setViewPager(communityLoopViewPager);
        startBannerRotation();
        if (bannerImages.size() > 1) {
            //Fill view with indicator
            bannerIndicatorLayout.setVisibility(View.VISIBLE);
            springIndicator.setVisibility(View.VISIBLE);
        } else {
            bannerIndicatorLayout.setVisibility(View.GONE);
            springIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the parsed banners, collects their image URLs, sizes the pager height from the ad's
     * declared banner size, and sets up the carousel only when the host is one of five known
     * activities and it is not finishing.
     */
    private void setupBanners(ArrayList deviceBannerList,CommunityLoopViewPager communityLoopViewPager,RelativeLayout bannerIndicatorLayout,String bannerWidth,String bannerHeight) {
        this.banners = deviceBannerList;
        ArrayList<String> imageUrls = new ArrayList<String>();
        for(int i =0; i< deviceBannerList.size();i++){
            imageUrls.add(((HomeBannerModel) deviceBannerList.get(i)).getBannerImage());
        }

        int bannerHeightInt;
        int screenWidth = CommonUtils.getScreenWidth(context);

        // Height keeps the banner's aspect ratio at full screen width: with a 1080 px screen,
        // width 360 and height 120, the ratio is 3.0 and the pager becomes 360 px tall. If either
        // dimension is blank, a fixed 220 px is used.
        if (bannerWidth.trim().length() > 0 && bannerHeight.trim().length() > 0) {
            float ratio = (float) screenWidth / Float.parseFloat(bannerWidth);
            bannerHeightInt = (int) (ratio * Float.parseFloat(bannerHeight));
        } else {
            bannerHeightInt = (int) (1 * Float.parseFloat("220"));
        }
        ViewGroup.LayoutParams params = communityLoopViewPager.getLayoutParams();
        params.height = bannerHeightInt;
        communityLoopViewPager.setLayoutParams(params);

        // Each known activity type returns right after its setup, so at most one setup happens;
        // any other context, or one that is finishing, leaves the pager sized but without
        // carousel, indicator or rotation.
        if(context!=null) {
            if ((context instanceof CommunityLandingActivity)) {
                CommunityLandingActivity activity = (CommunityLandingActivity) context;
                if (!activity.isFinishing()) {
                    setupBannerIndicator(null, communityLoopViewPager, imageUrls, bannerIndicatorLayout);
                    return;
                }
            }
            if (context instanceof CommunityListingActivity) {
                CommunityListingActivity activity = (CommunityListingActivity) context;
                if (!activity.isFinishing()) {
                    setupBannerIndicator(null, communityLoopViewPager, imageUrls, bannerIndicatorLayout);
                    return;
                }
            }
            if (context instanceof MyProfileDetailPage) {
                MyProfileDetailPage activity = (MyProfileDetailPage) context;
                if (!activity.isFinishing()) {
                    setupBannerIndicator(null, communityLoopViewPager, imageUrls, bannerIndicatorLayout);
                    return;
                }
            }
        }
        // instanceof is false for a null context, so these last two checks need no separate null
        // test.
        if( context instanceof ActivityGroupDetail){
            ActivityGroupDetail activityGroupDetail=(ActivityGroupDetail) context;
            if(!activityGroupDetail.isFinishing()){
                setupBannerIndicator(null, communityLoopViewPager, imageUrls, bannerIndicatorLayout);
                return;
            }

        }if( context instanceof ActivityQuickRead){
            ActivityQuickRead activityQuickRead=(ActivityQuickRead) context;
            if(!activityQuickRead.isFinishing()){
                setupBannerIndicator(null, communityLoopViewPager, imageUrls, bannerIndicatorLayout);
            }
        }
    }
    /**
     * Creates the carousel helper that shows the image list in the pager and reports events
     * through a StatusListener. onProgress receives a page position and runs the banner tap path
     * for the entry of banners at that index: analytics events first, then a redirect.
     */
    private void initBannerCarousel(ArrayList<String> imageList,CommunityLoopViewPager carouselPager) {
        CommunityDfpBannerHelper dfpBannerHelper = new CommunityDfpBannerHelper(context, carouselPager, imageList, new StatusListener() {
            @Override
            public void onProgress(int position) {
                PageTypeModel2 pageTypeModel = ((HomeBannerModel) banners.get(position)).getPageTypeModel();
                CommunityNotificationModel communityNotificationModel = ((HomeBannerModel) banners.get(position)).getCommunityNotificationModel();
                // The banner name for analytics is the image URL with a fixed path prefix removed
                // when the URL contains it; otherwise it is the full URL.
                final String bannerName = ((HomeBannerModel) banners.get(position)).getBannerImage().contains("http://cdn.fcglcdn.com/brainbees/banners/") ? ((HomeBannerModel) banners.get(position)).getBannerImage().replace("http://cdn.fcglcdn.com/brainbees/banners/", "") : ((HomeBannerModel) banners.get(position)).getBannerImage();
                String selectedDob= "";

                // Banners with a page type model redirect through redirectToPage; the rest resolve
                // through their notification model. Both branches send the same promotion and
                // banner click events first.
                if(pageTypeModel!=null){
                    final int pos = position;
                    AnalyticsUtils.trackPromotionClick(bannerName, "", context.getResources().getString(StringIds.listing_page_community), String.valueOf(pos));
                    // The age label comes from the selected child's stored birth date; an empty
                    // stored value is sent as an empty label.
                    selectedDob=AppDataStore.getInstance().getString("DiscussionDataAdapter", "selectedchilddob", "");
                    if (!selectedDob.isEmpty()) {
                        selectedDob = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(selectedDob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(bannerName,  context.getResources().getString(StringIds.listing_page_community), selectedDob, "Quick Read");
                    AnalyticsEvents2.logDfpBannerClick(context,bannerName,"Quick Read", context.getResources().getString(StringIds.listing_page_community), selectedDob);
                    // The redirect label uses a 1-based position: the first banner, index 0, is
                    // reported as Position: 1.
                    ActivityRedirectionUtils.redirectToPage(context, pageTypeModel,null, "Community Banner|Position: " +( pos+1)+ "|"+ bannerName);
                }else{
                    final int pos = position;
                    AnalyticsUtils.trackPromotionClick(bannerName,"",context.getResources().getString(StringIds.listing_page_community),String.valueOf(pos));
                    selectedDob=AppDataStore.getInstance().getString("DiscussionDataAdapter","selectedchilddob","");
                    if (!selectedDob.isEmpty()) {
                        selectedDob = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(selectedDob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(bannerName,  context.getResources().getString(StringIds.listing_page_community),selectedDob, "Quick Read");
                    AnalyticsEvents2.logDfpBannerClick(context,bannerName,"Quick Read", context.getResources().getString(StringIds.listing_page_community),selectedDob);
                    ActivityRedirectionUtils.resolveRedirectUrl(context, communityNotificationModel, "Community Banner|Position: "+( pos+1)+ "|"+ bannerName);
                }
            }

            // onStart and onRetry both restart rotation, which cancels any timer already running;
            // onStop leaves the current timer running.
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
        });
    }

    /**
     * Callback from VideoAdViewHolder.AdActionListener: drops the entry at that index from
     * discussionListHolder and redraws every row. Nothing happens while the holder is null or
     * empty.
     */
    @Override
    public void onAdFallback(int fallBackPosition) {
        if (null != discussionListHolder && discussionListHolder.getMyQnAModels().size() > 0) {
            discussionListHolder.getMyQnAModels().remove(fallBackPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so no bind is attempted before
        // setDiscussions.
        if (this.discussions != null && this.discussions.size() > 0)
            return this.discussions.size();
        return 0;
    }
    @Override
    public int getItemViewType(int position) {
        // The banner check comes first, so an item flagged as both banner and video becomes a
        // banner row. The three codes must match the ones tested in onCreateViewHolder.
        if (this.discussions != null && this.discussions.get(position).isDfpPageType()) {
            // DFP banner row
            return 11111;
        } else if (this.discussions != null && this.discussions.get(position).isVideo()) {
            // video ad row
            return 66666;
        }

        // regular discussion row
        return 33333;
    }

    @Override
    public void onAdClick(String author, String title, String desc, String image, int position) {
        // Share taps on video ads are forwarded unchanged to the share listener given to the
        // constructor.
        shareListener.onShareRequested(author, title, desc, image, position);
    }

    @Override
    public void onItemClick(ModelDiscussionDetail item, int pos) {
        // A tap on an image in a row's image list opens that discussion, passing the position the
        // image adapter was built with.
        actionListener.onDiscussionOpened(item.getDiscussionId(), item.getDiscussionTopic(), pos);
    }

    /**
     * {@inheritDoc}
     *
     * @param recyclerView the recyclerview
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so setupBannerIndicator can scroll the list back to the top.
        this.recyclerView = recyclerView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each row type reads different fields of the same ModelDiscussionDetail: banner rows use
        // the stored response or the native and ad unit ids, video rows use the ad response or
        // error code, and discussion rows use the post content.
        final ModelDiscussionDetail data = discussions.get(position);

        if (holder instanceof AdViewHolder) {
            AdManagerAdRequest request = null;
            final AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A new request builder is made on every bind, targeting this page type with a fixed
            // version string, so nothing carries over from the holder's previous item.
            adViewHolder.adRequestBuilder = new AdManagerAdRequest.Builder();
            adViewHolder.adRequestBuilder.addCustomTargeting("Pagetype", "communityparentingqueries");
            adViewHolder.adRequestBuilder.addCustomTargeting("app_version", "196");
            request = adViewHolder.adRequestBuilder.build();
            // A payload already stored on the item is inflated at once with no network request;
            // otherwise a native ad is loaded in the background and inflated in its callback. Both
            // paths set dfpAdShown.
            if (data.getDfpResponse() != null && data.getDfpResponse().trim().length()>0) {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                inflateDfpBanner(adViewHolder.adContainer,data.getDfpResponse(),data.getAdResppnse());
                dfpAdShown = true;
                return;
            }else{
                final AdManagerAdRequest finalRequest = request;
                // The item's native id is passed as the custom format id and its DFP unit id as
                // the ad unit.
                NativeAdLoadTask adLoad = new NativeAdLoadTask(context, data.getNativeId(), new NativeAdLoadTask.NativeAdCallback() {
                    @Override
                    public void onAdLoaded(NativeCustomFormatAd adResponse) {
                        adViewHolder.adContainer.setVisibility(View.VISIBLE);
                        // The loaded ad's json text asset is handled the same way as a stored
                        // payload, and the ad itself supplies the banner size assets and the
                        // impression.
                        inflateDfpBanner(adViewHolder.adContainer,adResponse.getText("json").toString(),adResponse);
                        dfpAdShown = true;
                        // Rebinds the row below the ad so it picks up its top padding with
                        // dfpAdShown now true. The index is the ad row's current adapter
                        // position.
                        int current = adViewHolder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) notifyItemChanged(current + 1);
                    }

                    @Override
                    public void onAdClicked(String s) {

                    }

                    @Override
                    public void onAdFailed() {
                        // On failure the row is hidden and removeDiscussionAt is asked to drop it;
                        // that call removes the entry only when the model at that index is a DFP
                        // page.
                        adViewHolder.adContainer.setVisibility(View.GONE);
                        int current = adViewHolder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) removeDiscussionAt(current);
                    }

                },finalRequest,data.getDfpAdUnitId());

                // The task only starts the load; the callbacks above fire later, when the ads SDK
                // answers.
                BackgroundExecutor.getInstance().execute(adLoad);

                return;
            }
        } else if (holder instanceof VideoAdViewHolder) {
            final VideoAdViewHolder adViewHolder = (VideoAdViewHolder) holder;

            // A ready ad is bound at full width; error code 2 or 3 collapses the row and asks
            // CustomTemplateAdFetcher to fetch again into this holder; any other state just
            // collapses it.
            if (data.getAdResppnse() != null) {
                adViewHolder.adLayout.setVisibility(View.VISIBLE);
                // Full-width params are set again here because the collapsed branches leave 0 by 0
                // params on a holder that may later be recycled into this case.
                adViewHolder.adLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adViewHolder.bindAd(data.getAdResppnse(), position);
            } else if (data.getAdErrorCode() == 2 || data.getAdErrorCode() == 3) {
                adViewHolder.adLayout.setVisibility(View.GONE);
                adViewHolder.adLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                CustomTemplateAdFetcher adFetcher = new CustomTemplateAdFetcher(data.getDfpAdUnitId(), context.getString(CommonStringIds.native_artical_id), "communityparentingqueries", position);
                adFetcher.requestAd(context, adViewHolder);
            } else {
                adViewHolder.adLayout.setVisibility(View.GONE);
                adViewHolder.adLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }


        } else {
            // Discussion row: the try below sets the top padding, then the row is filled with
            // author, text, counts, action states and the image list.
            final DiscussionViewHolder discussionViewHolder = (DiscussionViewHolder) holder;
            try {
                // Top padding is 3 dp in every case but one: a banner has been shown, this is the
                // row at position 1, and the banner indicator is visible, which gives zero. At
                // density 2.0, 3 dp becomes 6 px. A failure here, such as bannerIndicatorLayout
                // not yet found, is printed and binding goes on.
                if (dfpAdShown) {

                    if (position == 1) {
                        if(bannerIndicatorLayout.getVisibility()==View.VISIBLE){
                            discussionViewHolder.parentLayout.setPadding(0, 0, 0, 0);
                            discussionViewHolder.parentLayout.invalidate();
                        }else {
                            int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());

                            discussionViewHolder.parentLayout.setPadding(0, top, 0, 0);
                            discussionViewHolder.parentLayout.invalidate();
                        }
                    } else {
                        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());

                        discussionViewHolder.parentLayout.setPadding(0, top, 0, 0);
                        discussionViewHolder.parentLayout.invalidate();
                    }

                } else {


                    int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());

                    discussionViewHolder.parentLayout.setPadding(0, top, 0, 0);
                    discussionViewHolder.parentLayout.invalidate();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // download and set user picture
            int placeHolder;
            // The placeholder matches the author's gender, compared case-insensitively, with a
            // neutral default for any other value.
            if (data.getUserGender().equalsIgnoreCase("male")) {
                placeHolder = DrawableIds.ic_comm_father_large_new;
            } else if (data.getUserGender().equalsIgnoreCase("female")) {
                placeHolder = DrawableIds.ic_comm_mother_large_new;
            } else {
                placeHolder = DrawableIds.community_profile_default_user;
            }

            // Loads the profile photo into the image view, showing the placeholder meanwhile, with
            // logTag as the request tag.
            ImageLoader.loadBitmap(data.getUserPhoto(), discussionViewHolder.profilePic, placeHolder, logTag);

            ForegroundColorSpan fontBold = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
            ForegroundColorSpan fontNormal=new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray600));
            // Shows only the first comment in the list: author name, a space, then the trimmed
            // text. The name gets the medium font and darker gray, the rest the regular font and
            // lighter gray. With name abc and comment Hi there, the text is abc Hi there, and the
            // spans cover 0 to 3 and 4 to 12.
            if(data.getListDisccussionComments().size()>0) {
                String myComment= data.getListDisccussionComments().get(0).getCommentAuthorName()+" " + data.getListDisccussionComments().get(0).getComment().trim();
                SpannableString lastComment= new SpannableString(myComment);
                discussionViewHolder.lastCommentView.setVisibility(View.VISIBLE);
                lastComment.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), 0, data.getListDisccussionComments().get(0).getCommentAuthorName().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastComment.setSpan(fontBold, 0, data.getListDisccussionComments().get(0).getCommentAuthorName().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastComment.setSpan(fontNormal, data.getListDisccussionComments().get(0).getCommentAuthorName().trim().length()+1, myComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastComment.setSpan(new CustomTypefaceSpan(context, "Roboto-Regular.ttf"), data.getListDisccussionComments().get(0).getCommentAuthorName().trim().length()+1, myComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                discussionViewHolder.lastCommentView.setText(lastComment);
               discussionViewHolder.lastCommentView.setMaxLines(2);
               discussionViewHolder.lastCommentView.setEllipsize(TextUtils.TruncateAt.END);
               // With a last comment the count row gets a 20 dp top margin and no bottom margin;
               // without one it also gets a 12 dp bottom margin. Any failure, for example params
               // that are not LinearLayout params, leaves the margins as they were.
               try {
                   LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) discussionViewHolder.countContainer.getLayoutParams();
                   params.setMargins(0, (int) AppUtils.dpToPxByDensity(context, 20F), 0,
                           0);
                   discussionViewHolder.countContainer.setLayoutParams(params);
               }catch(Exception e){
                   // margins are left unchanged
               }
           }else{
               discussionViewHolder.lastCommentView.setVisibility(View.GONE);
                try {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) discussionViewHolder.countContainer.getLayoutParams();
                    params.setMargins(0, (int) AppUtils.dpToPxByDensity(context, 20F), 0,
                            (int) AppUtils.dpToPxByDensity(context, 12F));
                   discussionViewHolder.countContainer.setLayoutParams(params);
                }catch(Exception e){
                    // margins are left unchanged
                }
           }
            discussionViewHolder.authorNameView.setText(data.getDiscussionAuthor());

            String title = null;
            String desc = null;

            // The HTML versions of the title and description win when they are non-blank;
            // otherwise the plain topic and text are used.
            if (data.getHtmlTitle() != null && data.getHtmlTitle().trim().length() > 0) {
                title = data.getHtmlTitle();
            } else {
                title = data.getDiscussionTopic();
            }

            if (data.getHtmlDesc() != null && data.getHtmlDesc().trim().length() > 0) {
                desc = data.getHtmlDesc();
            } else {
                desc = data.getDiscussionText();
            }

            AppUtils.setHtmlText(discussionViewHolder.descriptionView, desc);
            AppUtils.setHtmlText(discussionViewHolder.titleView, title);

            // Links are applied after the HTML text is set, in blue with a transparent highlight,
            // and only when a TextSelectionListener has been provided.
            if(fontSet!=null) {
                TextLinkUtils.applyLinks( discussionViewHolder.descriptionView, ContextCompat.getColor(context,  ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent),fontSet);
                TextLinkUtils.applyLinks( discussionViewHolder.titleView, ContextCompat.getColor(context,  ColorResources.blueA400), ContextCompat.getColor(context,  ColorResources.transparent),fontSet);
            }

            discussionViewHolder.createdDateView.setText(data.getDiscussionAddedTime());
            discussionViewHolder.parentOfView.setText(
                    data.getDiscussionAuthorDescri());

            // The expert tag shows only for the EXPERT user type, and the online dot only when the
            // specialist flag is exactly 1.
            if (data.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                discussionViewHolder.expertTag.setVisibility(View.VISIBLE);
            }else{
                discussionViewHolder.expertTag.setVisibility(View.GONE);
            }

            if(data.getIs_specialist_available()==1){
                discussionViewHolder.onlineStatusView.setVisibility(View.VISIBLE);
            }else{
                discussionViewHolder.onlineStatusView.setVisibility(View.GONE);
            }

            // A like flag of 1 shows the filled like glyph with a pink icon and label; any other
            // value shows the outline glyph in gray. The pencil below follows the same rule with
            // the own-comment flag.
            if (discussions.get(position).isLike() == 1) {
                discussionViewHolder.likeIconView.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                discussionViewHolder.likeIconView.setText(context.getResources().getString(StringIds.comm_like_fill));
                discussionViewHolder.likeIconTextView.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                discussionViewHolder.likeIconView.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                discussionViewHolder.likeIconView.setText(context.getResources().getString(StringIds.comm_like));
                discussionViewHolder.likeIconTextView.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
            }
            if (discussions.get(position).getIsMyComment() == 1) {
                discussionViewHolder.participateIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                discussionViewHolder.participateIcon.setText(context.getResources().getString(StringIds.comm_edit_filled_pencil));
                discussionViewHolder.participateText.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                discussionViewHolder.participateIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                discussionViewHolder.participateIcon.setText(context.getResources().getString(StringIds.comm_edit_pencil));
                discussionViewHolder.participateText.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
            }
            // Counts are shortened by formatCountAbbreviated; the singular like word is used only
            // for exactly one like, so zero reads as plural.
            String likeCountString = AppUtils.formatCountAbbreviated(data.getLikeCount());
            if(data.getLikeCount() == 1) {
                discussionViewHolder.likesView.setText(likeCountString + " " + context.getResources().getString(StringIds.like));
            }else {
                discussionViewHolder.likesView.setText(likeCountString + " " + context.getResources().getString(StringIds.likes));
            }

            String shareCountString = AppUtils.formatCountAbbreviated(data.getShareCount());
            discussionViewHolder.shareView.setText(shareCountString + " " + context.getResources().getString(StringIds.shares));


            long count = data.getCommentCount();
            // The comment count is hidden entirely when it is zero or negative.
            if (count > 0) {
                discussionViewHolder.commentView.setVisibility(View.VISIBLE);
                String commentCount = AppUtils.formatCountAbbreviated(count);
                discussionViewHolder.commentView.setText(commentCount + " " + context.getResources().getString(StringIds.comments));
            } else {
                discussionViewHolder.commentView.setVisibility(View.GONE);
            }

            // Read more is hidden first and decided 50 ms later on this thread, by which time the
            // title has been laid out and getLineCount reports real lines. A collapsed title over
            // four lines is cut to four with an underlined read more; an expanded title gets
            // unlimited lines and read less. A collapsed title of four lines or fewer only hides
            // the link.
            discussionViewHolder.titleReadMore.setVisibility(View.GONE);

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (!data.isTitleExpanded()) {
                                if (discussionViewHolder.titleView.getLineCount() > 4) {
                                    discussionViewHolder.titleView.setMaxLines(4);
                                    discussionViewHolder.titleReadMore.setVisibility(View.VISIBLE);
                                    discussionViewHolder.titleReadMore.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                                } else if (discussionViewHolder.titleView.getLineCount() <= 4) {
                                    discussionViewHolder.titleReadMore.setVisibility(View.GONE);
                                }
                            } else {
                                discussionViewHolder.titleView.setMaxLines(Integer.MAX_VALUE);
                                discussionViewHolder.titleReadMore.setVisibility(View.VISIBLE);
                                discussionViewHolder.titleReadMore.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                            }
                        }
                    }, 50);


            if (data.isDownloadFile())
                discussionViewHolder.attachedFileIcon.setVisibility(View.VISIBLE);
            else
                discussionViewHolder.attachedFileIcon.setVisibility(View.GONE);


            discussionViewHolder.descriptionReadMore.setVisibility(View.GONE);
            // The same delayed check as for the title, applied to the description and its expanded
            // flag.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (!data.isDescriptionExpanded()) {
                                if (discussionViewHolder.descriptionView.getLineCount() > 4) {
                                    discussionViewHolder.descriptionView.setMaxLines(4);
                                    discussionViewHolder.descriptionReadMore.setVisibility(View.VISIBLE);
                                    discussionViewHolder.descriptionReadMore.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));
                                } else if (discussionViewHolder.descriptionView.getLineCount() <= 4) {
                                    discussionViewHolder.descriptionReadMore.setVisibility(View.GONE);
                                }
                            } else {
                                discussionViewHolder.descriptionView.setMaxLines(Integer.MAX_VALUE);
                                discussionViewHolder.descriptionReadMore.setVisibility(View.VISIBLE);
                                discussionViewHolder.descriptionReadMore.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                            }
                        }
                    }, 50);


            // Removes the spacing decoration added on the previous bind, so recycled rows do not
            // pile up spacing; only the first decoration is removed, and each bind below adds
            // exactly one.
            if (discussionViewHolder.imageTemplateList.getItemDecorationCount() > 0 && discussionViewHolder.imageTemplateList.getItemDecorationAt(0) != null) {
                discussionViewHolder.imageTemplateList.removeItemDecoration(discussionViewHolder.imageTemplateList.getItemDecorationAt(0));
            }

            discussionViewHolder.imageTemplateList.setVisibility(View.VISIBLE);
            // Templates 0, 2 and 4 get 10 dp side padding; all other templates sit flush.
            if (data.getTemplateId() == 0 || data.getTemplateId() == 2 || data.getTemplateId() == 4) {
                discussionViewHolder.imageTemplateList.setPadding((int) AppUtils.dpToPxByDensity(context, 10), 0,
                        (int) AppUtils.dpToPxByDensity(context, 10), 0);
            }
            else{
                discussionViewHolder.imageTemplateList.setPadding(0, 0,0, 0);

            }
            LinearLayoutManager horizontalLayoutManager = null;
            // Template 4 lays images out vertically and every other template horizontally; in both
            // cases a new image adapter with this adapter as click listener replaces the previous
            // one, and imageTemplateAdapter keeps the last one created.
            if (data.getTemplateId() == 4) {
                horizontalLayoutManager = new LinearLayoutManager(discussionViewHolder.imageTemplateList.getContext(),
                        OrientationHelper.VERTICAL, false);
                discussionViewHolder.imageTemplateList.setVisibility(View.VISIBLE);
                discussionViewHolder.imageTemplateList.setLayoutManager(horizontalLayoutManager);
                discussionViewHolder.imageTemplateList.addItemDecoration(new SpacingItemDecoration(8, OrientationHelper.VERTICAL, data.getTemplateId(), context));
                imageTemplateAdapter = new CommunityDiscussionImageAdapter(context, data, DiscussionAdapter.this, position);
                discussionViewHolder.imageTemplateList.setAdapter(imageTemplateAdapter);

            } else {

                horizontalLayoutManager = new LinearLayoutManager(discussionViewHolder.imageTemplateList.getContext(),
                        OrientationHelper.HORIZONTAL, false);
                discussionViewHolder.imageTemplateList.setVisibility(View.VISIBLE);
                discussionViewHolder.imageTemplateList.setLayoutManager(horizontalLayoutManager);
                discussionViewHolder.imageTemplateList.addItemDecoration(new SpacingItemDecoration(8, OrientationHelper.HORIZONTAL, data.getTemplateId(), context));
                imageTemplateAdapter = new CommunityDiscussionImageAdapter(context, data, DiscussionAdapter.this, position);
                discussionViewHolder.imageTemplateList.setAdapter(imageTemplateAdapter);
            }


        }
    }

    /* Creates the view holder matching the row's view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mRecyclerView;
        // The three codes match getItemViewType. Layouts are inflated without a parent, so their
        // root layout params are not applied and RecyclerView supplies default ones; the video
        // branch of onBindViewHolder sets its params itself.
        if (viewType == 11111) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(LayoutIds.dfp_ad_banner_community, null);
            mRecyclerView = new AdViewHolder(itemView);
        } else if (viewType == 66666) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(LayoutIds.custom_dfp_video, null);
            mRecyclerView = new VideoAdViewHolder(itemView, context, this);
        } else {

            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(LayoutIds.item_quick_read, null);
            mRecyclerView = new DiscussionViewHolder(view, parent.getContext());
        }

        return mRecyclerView;
    }

    /**
     * Removes the entry at position from discussionListHolder only when that model is a DFP page,
     * then redraws every row; a null or empty holder, or a non-DFP entry, leaves the list
     * untouched.
     */
    public void removeDiscussionAt(int position) {
        if (discussionListHolder != null && discussionListHolder.getMyQnAModels().size() > 0) {
            CommunityMyQnAModel qnAModel = discussionListHolder.getMyQnAModels().get(position);
            if (qnAModel.isDfpPage()) {
                discussionListHolder.getMyQnAModels().remove(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The interface Discussion action listener.
     */
    public interface DiscussionActionListener {
        /**
         * On discussion opened.
         *
         * @param id    the id
         * @param sTitle the s title
         * @param pos   the pos
         */
        void onDiscussionOpened(String id, String sTitle, int pos);

        /**
         * On profile clicked.
         *
         * @param id the id
         */
        void onProfileClicked(int id);

        /**
         * On action selected.
         *
         * @param postAction the post action
         * @param pos        the pos
         */
        void onActionSelected(PostAction postAction, int pos);


    }

    /**
     * Receives like taps with the post id, topic and adapter position; optional, see
     * setLikeListener.
     */
    public interface LikeListener {
        void onLikeClicked(PostAction postAction, String sPostId, String sPostName, int pos);
    }

    /**
     * Receives share requests from video ad rows through onAdClick.
     */
    public interface ShareListener {
        void onShareRequested(String author, String title, String desc, String image, int position);
    }

    /**
     * The type Ad view holder.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind of the row, before the request is built.
         */
        private AdManagerAdRequest.Builder adRequestBuilder;
        /**
         * Looked up by the adView id and cast to RelativeLayout; inflateDfpBanner clears and
         * refills it.
         */
        private ViewGroup adContainer;

        /**
         * Instantiates a new Ad view holder.
         *
         * @param itemView the item view
         */
        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(ViewIds.adView);
        }
    }


    /**
     * The type Discussion view holder.
     */
    public class DiscussionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Views of one discussion row, looked up once in the constructor and reused on every bind.
         */
        private TextView likeIconView, authorNameView;
        public RecyclerView imageTemplateList;
        private TextView titleView, descriptionView;
        private TextView parentOfView;
        private TextView titleReadMore, likesView, shareView, likeIconTextView;
        private TextView descriptionReadMore;
        private LinearLayout topDiscussionLayout;
        private LinearLayout shareLayout, participateLayout, headingLayout, discussionContainer;
        private LinearLayout parentLayout;
        private TextView participateIcon, participateText;
        private ImageView profilePic;
        private TextView createdDateView, commentView, expertTag, lastCommentView;
        private TextView attachedFileIcon;
        private LinearLayout countContainer, likeActionLayout;
        private View onlineStatusView;

        public DiscussionViewHolder(View view, Context ctx) {
            super(view);
            titleView = (TextView) view.findViewById(ViewIds.tvDiscussionTitle);
            descriptionView = (TextView) view.findViewById(ViewIds.tvDiscussionDsc);
            descriptionReadMore = (TextView) view.findViewById(ViewIds.tvDiscussionDscReadMoreLess);
            authorNameView = (TextView) view.findViewById(ViewIds.tvDiscussionAuthorName);
            parentOfView = (TextView) view.findViewById(ViewIds.tvDiscussionParentOf);
            createdDateView = (TextView) view.findViewById(ViewIds.tvDiscussionCreatedDateTime);
            commentView = (TextView) view.findViewById(ViewIds.tvComment);
            likeIconView = (TextView) view.findViewById(ViewIds.tvItemQuickReadLikeIcon);
            lastCommentView= (TextView) view.findViewById(ViewIds.tvLastComment);
            titleReadMore = (TextView) view.findViewById(ViewIds.tvTitleReadMoreLess);
            discussionContainer = (LinearLayout) view.findViewById(ViewIds.llDiscussionContainer);
            headingLayout = (LinearLayout) view.findViewById(ViewIds.llDiscussionHeading);
            participateLayout = (LinearLayout) view.findViewById(ViewIds.llParticipateAction);
            shareLayout = (LinearLayout) view.findViewById(ViewIds.llShareAction);
            parentLayout=(LinearLayout) view.findViewById(ViewIds.llparent);
            profilePic = (ImageView) view.findViewById(ViewIds.ivDiscussionProfilePic);
            imageTemplateList = (RecyclerView) view.findViewById(ViewIds.rvImageTemplate);
            // Nested scrolling is turned off so the inner image list does not take scroll gestures
            // from the outer list.
            imageTemplateList.setNestedScrollingEnabled(false);
            topDiscussionLayout = (LinearLayout) view.findViewById(ViewIds.llcontainerTopDiscussion);
            likeIconTextView = (TextView) view.findViewById(ViewIds.tvItemQuickReadLikeIconText);
            shareView = (TextView) view.findViewById(ViewIds.tvQuickReadShare);
            participateIcon = (TextView) view.findViewById(ViewIds.tvParticipateIcon);
            participateText = (TextView) view.findViewById(ViewIds.tvParticipateText);
            attachedFileIcon = (TextView) view.findViewById(ViewIds.ivTopicAtachedFile);
            countContainer= (LinearLayout) view.findViewById(ViewIds.linLayDiscussionCountContainer);
            expertTag= (TextView) view.findViewById(ViewIds.tvExpertTag);
            onlineStatusView = view.findViewById(ViewIds.viewOnlineStatus);
            likesView= (TextView) view.findViewById(ViewIds.tvQuickReadItemLikes);
            likeActionLayout= (LinearLayout) view.findViewById(ViewIds.llItemQuickReadLikeAction);

            // Every registered view routes to onClick, which picks the action from the view id.
            participateLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            commentView.setOnClickListener(this);
            titleView.setOnClickListener(this);
            descriptionReadMore.setOnClickListener(this);
            titleReadMore.setOnClickListener(this);
            profilePic.setOnClickListener(this);
            authorNameView.setOnClickListener(this);
            parentOfView.setOnClickListener(this);
            discussionContainer.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            likeActionLayout.setOnClickListener(this);
            likesView.setOnClickListener(this);
            shareView.setOnClickListener(this);
            descriptionView.setOnClickListener(this);
        }

        /**
         * {@inheritDoc}
         *
         * @param v the v
         */
        @Override
        public void onClick(View v) {
            // Maps a tapped view id to an action for the item at the holder's current adapter
            // position. The title read-more toggle is handled here by flipping the item's flag;
            // the description toggle flips its flag here too but reports collapsing to the action
            // listener; all other taps go to the listeners.
            int vId = v.getId();
            if (vId == ViewIds.tvTitleReadMoreLess) {
                // Flipping the title flag and rebinding lets the delayed check in onBindViewHolder
                // switch between four lines and full text.
                discussions.get(getAdapterPosition()).setTitleExpanded(!discussions.get(getAdapterPosition()).isTitleExpanded());
                notifyItemChanged(getAdapterPosition());
            } else if (vId == ViewIds.tvDiscussionDscReadMoreLess) {
                discussions.get(getAdapterPosition()).setDescriptionExpanded(!discussions.get(getAdapterPosition()).isDescriptionExpanded());
                // After the flip, collapsing is reported to the action listener as
                // READ_MORE_READ_LESS instead of rebinding here; expanding rebinds the row
                // directly.
                if(!discussions.get(getAdapterPosition()).isDescriptionExpanded()) {
                    actionListener.onActionSelected(PostAction.READ_MORE_READ_LESS, getAdapterPosition());
                }else{
                    notifyItemChanged(getAdapterPosition());
                }
            } else if (vId == ViewIds.llParticipateAction) {
                actionListener.onActionSelected(PostAction.POST_DETAIL_PARTICIPATE, getAdapterPosition());
            }  else if (vId == ViewIds.llItemQuickReadLikeAction) {
                // Like taps are dropped when no LikeListener has been set.
                if(likeListener!=null) likeListener.onLikeClicked(PostAction.POST_DETAIL_LIKE, discussions.get(getAdapterPosition()).getDiscussionId(), discussions.get(getAdapterPosition()).getDiscussionTopic(), getAdapterPosition());
            }  else if(vId==ViewIds.llShareAction){
                actionListener.onActionSelected(PostAction.POST_DETAIL_SHARE, getAdapterPosition());
            } else if (vId == ViewIds.ivDiscussionProfilePic || vId == ViewIds.tvDiscussionAuthorName || vId == ViewIds.tvDiscussionParentOf) {
                // Photo, author name and parent-of text all report a profile click, passing the
                // adapter position as the argument.
                actionListener.onProfileClicked(getAdapterPosition());
            }else if (vId == ViewIds.tvComment) {
                actionListener.onActionSelected(PostAction.USER_COMMENTS,getAdapterPosition());
            }else if(vId ==ViewIds.tvQuickReadItemLikes) {
                actionListener.onActionSelected(PostAction.USERS_DISCUSSION_LIKES,getAdapterPosition());
            }else if(vId ==ViewIds.tvQuickReadShare) {
                    actionListener.onActionSelected(PostAction.USERS_DISCUSSION_SHARE,getAdapterPosition());
            } else if (vId == ViewIds.tvViews) {
                actionListener.onActionSelected(PostAction.USER_VIEWS,getAdapterPosition());
            }else if (vId == ViewIds.llDiscussionContainer || vId == ViewIds.tvDiscussionDsc) {
                actionListener.onDiscussionOpened(discussions.get(getAdapterPosition()).getDiscussionId(), discussions.get(getAdapterPosition()).getDiscussionTopic(), getAdapterPosition());
            } else {
                actionListener.onDiscussionOpened(discussions.get(getAdapterPosition()).getDiscussionId(), discussions.get(getAdapterPosition()).getDiscussionTopic(), getAdapterPosition());
            }
        }
    }

    /**
     * Keeps the caller's list reference and redraws every row; the raw list is read later as
     * ModelDiscussionDetail items.
     */
    public void setDiscussions(ArrayList discussions) {
        this.discussions = discussions;
        notifyDataSetChanged();
    }

    /**
     * Sets the listener for clickable spans in the title and description.
     */
    public void setCommunityHelper(TextSelectionListener fontSet) {
        this.fontSet = fontSet;
    }

    /**
     * Optional; without it, like taps in discussion rows are ignored.
     */
    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Background task that starts a custom-format native ad load and reports the outcome through
     * NativeAdCallback. The loader is built with the application context from
     * ParentingAppController, not the context passed to the constructor.
     */
    private static class NativeAdLoadTask extends AsyncWorker {

        /**
         * onAdLoaded and onAdFailed come from the loader's loaded and failure listeners;
         * onAdClicked receives the raw click asset string.
         */
        interface NativeAdCallback {
            void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd);

            void onAdClicked(String nativeAdId);

            void onAdFailed();
        }

        private NativeAdCallback listener;
        private Context context;
        private AdManagerAdRequest adRequest;
        private String adFormatId;
        private String adUnitId;

        public NativeAdLoadTask(Context context, String adFormatId, NativeAdCallback listener, AdManagerAdRequest request, String adUnitId) {
            this.listener = listener;
            this.context = context;
            this.adRequest = request;
            this.adFormatId = adFormatId;
            this.adUnitId = adUnitId;
        }

        @Override
        protected String doWork() {
            // loadAd returns at once and the listeners fire later, so doWork finishes before any
            // ad arrives; its null result reaches thenDoUiRelatedWork and then onAdContentLoaded,
            // which does nothing with it.
            new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId)
                    .forCustomFormatAd(
                            adFormatId,
                            new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                                @Override
                                public void onCustomFormatAdLoaded(
                                        NativeCustomFormatAd nativeCustomFormatAd) {
                                    listener.onAdLoaded(nativeCustomFormatAd);
                                }
                            },
                            new NativeCustomFormatAd.OnCustomClickListener() {
                                @Override
                                public void onCustomClick(
                                        NativeCustomFormatAd nativeCustomFormatAd, String s) {
                                    String[] data = s.split("~");
                                    listener.onAdClicked(s);
                                }
                            })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            listener.onAdFailed();
                        }
                    }).build().loadAd(adRequest);
            return null;
        }

        protected void onAdContentLoaded(String string) {


        }

        /**
         * Casts the doWork result, which is null here, to String; casting null succeeds.
         */
        @Override
        protected void thenDoUiRelatedWork(Object object) {
            onAdContentLoaded((String) object);
        }
    }
}
