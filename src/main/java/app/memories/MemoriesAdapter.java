/*
 * Feeds a RecyclerView with a mixed memories list: user memory posts with media, reactions and
 * latest comment, native banner ads, video ads, a birthday unit, memory-tile rows, empty and
 * spacer rows, and poll or survey cards. getItemViewType turns flags on each MemoriesModel into a
 * numeric view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * it by checking the holder's class. View types are read from parentModel's list while binding
 * reads items, so the two must line up position by position; setParentModel points items at the
 * model's list to keep them in step. Reaction counts and banner state live in adapter fields
 * shared across binds, and a Timer posting to a Handler scrolls the banner carousel until
 * release() cancels it and drops the held references.
 */
package app.memories;

import app.community.BirthdayUnitViewHolder;

import app.poll.presenter.PollView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.birthdayunit.CustomBirthdayUnitView;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.view.ClickableSpanTouchListener;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityListingActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.MemoriesListFragment;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpViewPagerAdapter;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.customexoplayerview.ExoPlayerRecyclerView;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.ContestModel;
import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.network.model.memories.MemoriesParentModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.alarm.ParentingAppController;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.address.ImageLoader;
import app.ads.CustomTemplateAdFetcher;
import app.commonresources.CommonStringIds;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.listener2.StatusListener;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.polls.PollViewHelper;
import app.poll.presenter.PositionListener;
import app.reactions.PopupGravity;
import app.reactions.ReactionAdapterListener;
import app.reactions.ReactionPopupWindow;
import app.reactions.ReactionsConfigBuilder;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleIds;
import app.session3.CommunityHeaderManager;
import app.community.MemoryTileHolder;
import app.community.VideoAdViewHolder;
import homebanner.HomeBannerModel;
import polls.model.PollData;
import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

/**
 * Besides adapting the list, this adapter is handed as a listener to VideoAdViewHolder, to
 * PollViewHelper.createViewHolder and to the reaction popup, which call back into the overridden
 * methods further down.
 */
public class MemoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements VideoAdViewHolder.AdActionListener, PositionListener, ReactionAdapterListener {
    /**
     * View type for activity-strip rows. The other types are literals in getItemViewType: 55555
     * upload header, 11111 native banner ad, 44444 video ad, 898989 birthday unit, 9999 memory
     * tiles, 3939 empty result, 77777 bottom spacer, 33333 memory post, and 0 to 9 for polls. A
     * new type must differ from all of these and be added to both getItemViewType and
     * onCreateViewHolder.
     */
    private static int ACTIVITY_STRIP_VIEW_TYPE = 10001;
    private final String logTag = "AdapterMemories";
    private PollView listener;
    private ArrayList banners;
    private Handler handler;
    /**
     * Counts of the post most recently bound in full; the payload bind and showTopReactionIcon
     * read them later, so they describe whichever post was bound last rather than a particular
     * row.
     */
    private int likeCount, loveCount, niceCount, wowCount, careCount;
    private Runnable bannerRunnable;
    /**
     * Fires banner auto-scroll ticks on its own thread every 7000 ms; startBannerAutoScroll
     * replaces it and release() cancels it. The ticks post bannerRunnable to handler, so the
     * scroll itself runs on the handler's thread.
     */
    private Timer bannerTimer;
    private boolean unusedFlag = false;
    private int unusedCount = 0;
    private Boolean unusedState = Boolean.FALSE;
    /**
     * Set only by release(); from then on onViewDetachedFromWindow clears listeners on holders as
     * they detach.
     */
    private boolean isDestroyed;
    private WindowManager.LayoutParams windowParams;
    /**
     * Passed as the via label to PollViewHelper.createViewHolder for each poll holder it creates.
     */
    private String galdeVia = "memories|home|community";
    /**
     * When true, row 0 is the upload-success header (type 55555); setHeaderShown keeps a blank
     * model at index 0 to occupy that row.
     */
    private boolean isHeaderShown = false;
    /**
     * Raw total from the server, which can end in "+"; totalReactions below holds its parsed value
     * and decides which reaction summary layout a post shows.
     */
    private String totalReactedCount = "";
    private int totalReactions = 0;
    /**
     * Becomes true once a native banner is added; post rows at position 0 and video ad rows then
     * adjust their margins when the banner indicator is visible.
     */
    private boolean hasDfpAd;
    private String imageUrl;
    private MemoryUploadCallback shareListener;
    private LinearLayoutManager layoutManager;
    /**
     * One-shot flag: set when an ad row renders, then consumed and reset by the next birthday-unit
     * bind so the unit's bottom margin is applied once.
     */
    private boolean shouldUpdateBirthdayMargin = false;
    private ExoPlayerRecyclerView playerRecycler;
    /**
     * Colors from the place_holder_colors array; each post bind picks index random.nextInt(15), so
     * the array needs at least 15 entries.
     */
    int[] placeHolderColors;
    int placeHolderColorIndex;
    MemoryActionListener callback;
    MemoriesListFragment communityPage;
    Activity activity;
    SnappingRecyclerView bannerRecycler;
    RecyclerViewIndicator bannerIndicator;
    ArrayList items;
    /**
     * Last view touched under a ReactionTouchListener; ReactionGestureListener anchors the
     * reaction popup to it on a long press.
     */
    View touchedView;
    /**
     * Key of the last non-zero entry visited while scanning reactionCounts during a post bind.
     */
    String topReaction = "";
    public CustomBirthdayUnitView birthdayUnitView;
    MemoriesParentModel parentModel;
    /**
     * Position passed to the latest setupReactionPicker call.
     */
    int selectedPosition = -1;
    /**
     * Holds the like, love, nice, wow and care counts of the post being bound; rewritten at every
     * post bind before it is scanned.
     */
    Map<String, Integer> reactionCounts = new HashMap<>();
    /**
     * Search text stored by setParentModel and forwarded to MemoryTileHolder.bindKeywords.
     */
    private String searchQuery;

    /**
     * Indexed 0 to 4 by the reaction popup's text provider, in the same order as the drawables set
     * in setupReactionPicker, so index 1 pairs "Love" with the love drawable.
     */
    private final String[] reactionLabels = {"Like", "Love", "Nice", "Wow", "Care"};
    Random random;

    /**
     * The fragment is stored both as the MemoryActionListener callback and as the page that is
     * refreshed after uploads. setParentModel runs first so items points at the model's list
     * before any count or bind is requested.
     */
    public MemoriesAdapter(MemoriesListFragment memoriesListFragment, Activity activity, MemoriesParentModel memoriesArrayList, MemoryUploadCallback memoryActionListener, LinearLayoutManager layoutManager, ExoPlayerRecyclerView playerRecycler) {
        this.callback = memoriesListFragment;
        this.communityPage = memoriesListFragment;
        this.activity = activity;
        setParentModel(memoriesArrayList, "");
        random = new Random();
        shareListener = memoryActionListener;
        // Loaded once here from resources; release() nulls it.
        placeHolderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.layoutManager = layoutManager;
        this.playerRecycler = playerRecycler;
    }

    /**
     * Package-level helpers let ReactionTouchListener and ReactionGestureListener reach the
     * private player view and the private reaction log builder.
     */
    static ExoPlayerRecyclerView getPlayerRecycler(MemoriesAdapter adapter) {
        return adapter.playerRecycler;
    }

    static String getReactionLog(MemoriesAdapter adapter, MemoriesModel model) {
        return adapter.buildReactionLog(model);
    }

    /**
     * Appends a marker model whose addEmptyViewBottom flag makes getItemViewType return 77777, so
     * a BottomEmptyViewHolder spacer ends the list. With items null nothing is added but the list
     * is still redrawn.
     */
    public void addEmptyViewBottom() {
        if (items != null) {
            MemoriesModel emptyView = new MemoriesModel();
            emptyView.setAddEmptyViewBottom(true);
            items.add(emptyView);
        }
        notifyDataSetChanged();

    }

    public ArrayList getItems() {
        return items;
    }

    public boolean isHeaderShown() {
        return isHeaderShown;
    }

    /**
     * Returns the isVideo flag of the model at pos (1 is treated as video elsewhere in this
     * adapter, 0 hides the play icon), or -1 when items is null or pos is past the end.
     */
    public int getVideoFlag(int pos) {
        if (items != null && items.size() > pos) {
            return ((MemoriesModel) items.get(pos)).getIsVideo();
        }
        return -1;
    }

    /**
     * Called by a VideoAdViewHolder whose ad cannot be shown; drops that row and redraws
     * everything, so every later row moves up by one position.
     */
    @Override
    public void onAdFallback(int itemPosition) {
        if (items != null && items.size() > 0) {
            items.remove(itemPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * items must already be set, either by setParentModel with a non-null model or by setItems.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Checks run in order and the first match wins: polls, then the header at row 0, then ad,
     * activity strip, video ad, birthday, tile, empty list and bottom spacer flags, falling back
     * to 33333 for a memory post. For example a model at row 4 with isDfpType true and no poll
     * data yields 11111, so onCreateViewHolder builds an AdViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        // PollViewHelper maps the poll data to one of the poll types handled by the 0 to 9 branch
        // in onCreateViewHolder.
        if (parentModel != null && parentModel.getMemoriesArrayList().get(position).isPolls()) {
            return PollViewHelper.getPollViewType(parentModel.getMemoriesArrayList().get(position).getModelPolls());
        }

        if (isHeaderShown() && position == 0) {
            return 55555;
        }
        if (parentModel != null && parentModel.getMemoriesArrayList().get(position).isDfpType()) {
            return 11111;
        }
        if (parentModel != null && parentModel.getMemoriesArrayList().get(position).isActivityStrip()) {
            return ACTIVITY_STRIP_VIEW_TYPE;
        }
        if (parentModel != null && parentModel.getMemoriesArrayList().get(position).isArticle()) {
            return 44444;
        }
        if (parentModel != null && parentModel.getMemoriesArrayList().get(position).isBirthdayUnit()) {
            return 898989;
        }
        if (parentModel.getMemoriesArrayList().get(position).isRotatingMemoryTile()) {
            return 9999;
        }
        if (parentModel.getMemoriesArrayList().get(position).isEmptyList()) {
            return 3939;
        }
        if (parentModel.getMemoriesArrayList().get(position).isAddEmptyViewBottom()) {
            return 77777;
        }
        return 33333;
    }

    /**
     * Passes an upload request from a child view straight to the MemoryUploadCallback given at
     * construction.
     */
    public void uploadMemory(String categoryName, String subcategoryName, String memoryType, String memoryMedium, int childPosition) {
        shareListener.uploadMemory(categoryName, subcategoryName, memoryType, memoryMedium, childPosition);
    }

    /**
     * Called by a poll holder when its description is tapped: flips that poll's expanded flag and
     * rebinds only that row so the description redraws open or closed.
     */
    @Override
    public void onPositionChanged(int position) {
        if (parentModel != null && parentModel.getMemoriesArrayList() != null && parentModel.getMemoriesArrayList().size() >= position
                && parentModel.getMemoriesArrayList().size() >= position
                && parentModel.getMemoriesArrayList().get(position).getModelPolls() != null) {
            parentModel.getMemoriesArrayList().get(position).getModelPolls()
                    .setIsPollDescriptionExpanded(!parentModel.getMemoriesArrayList().get(position).getModelPolls().getIsPollDescriptionExpanded());
            notifyItemChanged(position);
        }
    }


    /**
     * Payload bind. setSeekTime and onReactionChanged call notifyItemChanged with items as the
     * payload, so list.get(0) is the item list and i2 indexes it. For a post row it saves
     * likeCount under postLikeCount plus the post id and shows the count row when likeCount is
     * above 0; likeCount holds the value left by the last full post bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h2, int i2, @NonNull List<Object> list) {
        if (!list.isEmpty() && h2 instanceof MemoryPostViewHolder) {
            ArrayList memoriesModels = (ArrayList) list.get(0);
            MemoriesModel memoriesModel = (MemoriesModel) memoriesModels.get(i2);
            if (memoriesModel != null) {
                MemoryPostViewHolder mv = (MemoryPostViewHolder) h2;
                ServiceFactory.getSessionStore().saveInt("AdapterMemories", "postLikeCount" + memoriesModel.getPost_id(), likeCount);
                if (likeCount <= 0) {
                    mv.reactionCountLayout.setVisibility(View.GONE);
                    mv.reactionCountText.setVisibility(View.GONE);
                } else if (likeCount == 1) {
                    mv.reactionCountLayout.setVisibility(View.VISIBLE);
                    mv.reactionCountText.setVisibility(View.VISIBLE);
                } else {
                    mv.reactionCountLayout.setVisibility(View.VISIBLE);
                    mv.reactionCountText.setVisibility(View.VISIBLE);
                }


            }
        }

        // The base implementation forwards to the two-argument onBindViewHolder, so a full bind
        // follows this payload step and sets the same views again.
        super.onBindViewHolder(h2, i2, list);
    }

    /**
     * Views are inflated with a null parent, so the root LayoutParams written in the layouts are
     * not applied; rows that need a specific size set their params here. A viewType outside the
     * listed branches leaves holder null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder holder = null;

        if (viewType == 55555) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_upload_image_successfully, null);
            // Without a parent at inflation the header would get default wrap params; MATCH_PARENT
            // width makes it span the list.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            holder = new PhotoUploadViewHolder(view);
        } else if (viewType == 11111) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dfp_ad_banner_community, null);
            // The ad holder gets the fragment callback; the ad itself is requested later, during
            // bind.
            holder = new AdViewHolder(view, this.callback);
        } else if (viewType == ACTIVITY_STRIP_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fpl_activity_strip_holder, null);
            holder = new GamificationStripHolder(view, parent.getContext());
        } else if (viewType == 44444) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.custom_dfp_video, null);
            // Passing this lets the holder report an ad it cannot show through onAdFallback, which
            // removes the row.
            holder = new VideoAdViewHolder(view, activity, this);
        } else if (viewType == 898989) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_memories_birthday_unit, null);
            holder = new BirthdayUnitViewHolder(view, activity);
        } else if (viewType == 9999) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_memory_tile_recy_view, null);
            holder = new MemoryTileHolder(view, activity, shareListener);
        } else if (viewType == 3939) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.lay_no_result_found, null);
            // Fills both directions so the no-result message occupies the whole list area.
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));

            holder = new app.memories.shop.EmptyViewHolder(view, activity);
        } else if (viewType == 77777) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_memories_empty_view, null);
            holder = new BottomEmptyViewHolder(view);
        } else if (viewType == 33333) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.community_memories_item_and_photo_detail, null);
            holder = new MemoryPostViewHolder(view, callback);
        } else if (viewType == 0 || viewType == 1 || viewType == 2 || viewType == 3 || viewType == 4
                || viewType == 5 || viewType == 6 || viewType == 7 || viewType == 8 || viewType == 9) {
            // poll and survey view types
            holder = PollViewHelper.createViewHolder(listener, this, activity, null, parent, viewType, false, null, galdeVia);
        }
        return holder;
    }

    /**
     * Full bind. The model at position is read from items before the holder class is tested, so
     * every row, ads and header included, must hold a MemoriesModel. Branches set views on both
     * sides of their conditions because holders are reused between rows and would otherwise keep
     * another row's state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h2, int position) {

        MemoriesModel memoriesModel = (MemoriesModel) items.get(position);
        if (h2 instanceof PhotoUploadViewHolder) {
            PhotoUploadViewHolder holder = (PhotoUploadViewHolder) h2;
            // The header shows imageUrl with the standard placeholder while it loads.
            ImageLoader.loadBitmap(imageUrl, holder.postImage, DrawableIds.place_holder, "AdapterMemories");
        } else if (h2 instanceof MemoryPostViewHolder) {
            MemoryPostViewHolder holder = (MemoryPostViewHolder) h2;

            // The bound position is stored as a tag so the long-press handlers below read back the
            // row they belong to from the view.
            holder.likeRipple.setTag(position);
            holder.likeIcon.setTag(position);
            holder.likeIcon.setClickable(true);

            // Attaches a ReactionTouchListener to both the ripple area and the icon; the two
            // dimensions become the popup's start offset so it lines up with each control.
            setupReactionPicker(holder.likeRipple, holder, position, holder.reactionAnchorImage, DimenIds._75sdp);
            setupReactionPicker(holder.likeIcon, holder, position, holder.reactionAnchorImage, DimenIds._88sdp);

            holder.likeRipple.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int a = (int) view.getTag();
                    setupReactionPicker(view, holder, a, holder.reactionAnchorImage, DimenIds._75sdp);
                    return true;
                }
            });
            holder.likeIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int a = (int) view.getTag();
                    setupReactionPicker(view, holder, a, holder.reactionAnchorImage, DimenIds._88sdp);
                    return true;
                }
            });
            // A tap reports the row and its heart image to the fragment callback, then redraws the
            // whole list so the new reaction state appears.
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int a = (int) view.getTag();

                    callback.onImageClick(a, holder.heartImage);

                    notifyDataSetChanged();
                }
            });
            // isVideo 0 marks an image post; any other value shows the play button.
            if (((MemoriesModel) items.get(position)).getIsVideo() == 0) {
                holder.playIcon.setVisibility(View.GONE);
            } else {
                holder.playIcon.setVisibility(View.VISIBLE);
                // Window attributes are captured at bind; the click below adds FLAG_KEEP_SCREEN_ON
                // to them so the display stays on during playback.
                windowParams = activity.getWindow().getAttributes();
                holder.playIcon.setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.exo_ic_play_circle_filled));
                holder.playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a network the tap only shows a toast and no playback starts.
                        if (AppUtils.isNetworkConnected(activity)) {
                            windowParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            activity.getWindow().setAttributes(windowParams);
                            // The player view receives this holder, its media container and
                            // thumbnail, plus the video URL and unique id read from items at click
                            // time using the position captured at bind.
                            getPlayerRecycler(MemoriesAdapter.this).playVideo(holder, holder.mediaLayout, layoutManager, holder.postImage, ((MemoriesModel) items.get(position)).getVideoUrl(), false, false, MemoriesFilterActivity.screenSource, false, ((MemoriesModel) items.get(position)).getVideouniqueid());
                            try {
                                // An analytics failure is printed and ignored so it cannot
                                // interrupt playback that has already started.
                                EventTracker.trackMemoryAction("Play", MemoriesFilterActivity.screenSource);
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        } else {
                            // no internet connection
                            Toast.makeText(activity, CommonStringIds.please_check_internet_connection, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            if (memoriesModel.isShowCaptureMilestone()) {
                holder.captureMilestoneView.setVisibility(View.VISIBLE);
            } else holder.captureMilestoneView.setVisibility(View.GONE);
            // Top margin of the post card: 3 dp for row 0 when hasDfpAd is set and the banner
            // indicator is visible (row 0 with the indicator hidden keeps its current margin), 8
            // dp for row 3, 1 dp for other rows. applyDimension converts dp to pixels by screen
            // density and the cast truncates, so at density 2.75 the 8 dp gap becomes 22 px.
            // Margins are set each bind because recycled cards keep the previous row's value.
            if (hasDfpAd && position == 0) {
                if (bannerIndicator.getVisibility() == View.VISIBLE) {

                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.postCard.getLayoutParams();
                    int marginValue1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics());
                    mlp.setMargins(0, marginValue1, 0, 0);
                    holder.postCard.setLayoutParams(mlp);
                    holder.postCard.invalidate();
                }

            } else if (position == 3) {
                int marginValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.postCard.getLayoutParams();
                mlp.setMargins(0, marginValue, 0, 0);
                holder.postCard.setLayoutParams(mlp);
                holder.postCard.invalidate();
            } else {
                int marginValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.postCard.getLayoutParams();
                mlp.setMargins(0, marginValue, 0, 0);
                holder.postCard.setLayoutParams(mlp);
                holder.postCard.invalidate();
            }
            // The viewer's own post shows share and hides report; other posts show report, and
            // share only when shareable. Non-shareable posts put the share view after comment
            // while its icon is hidden. The id is turned into text with + "" here, so a null
            // author id compares as "null".
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(memoriesModel.getPost_given_by_id() + "")) {
                holder.shareIcon.setVisibility(View.VISIBLE);
                // The three action views belong to the holder and are re-added in a new order;
                // they are removed first because a view can have only one parent and adding one
                // that is still attached throws IllegalStateException.
                holder.actionsLayout.removeAllViews();
                holder.actionsLayout.addView(holder.likeActionLayout);
                holder.actionsLayout.addView(holder.shareActionLayout);
                holder.actionsLayout.addView(holder.commentActionLayout);
                holder.reportIcon.setVisibility(View.GONE);
            } else {
                if (memoriesModel.isShareable()) {
                    holder.shareIcon.setVisibility(View.VISIBLE);

                    holder.actionsLayout.removeAllViews();
                    holder.actionsLayout.addView(holder.likeActionLayout);
                    holder.actionsLayout.addView(holder.shareActionLayout);
                    holder.actionsLayout.addView(holder.commentActionLayout);
                } else {
                    holder.shareIcon.setVisibility(View.GONE);

                    holder.actionsLayout.removeAllViews();
                    holder.actionsLayout.addView(holder.likeActionLayout);
                    holder.actionsLayout.addView(holder.commentActionLayout);
                    holder.actionsLayout.addView(holder.shareActionLayout);
                }
                holder.reportIcon.setVisibility(View.VISIBLE);
            }
            // Shop items get a fresh ShopItemAdapter on each bind; an empty or absent list hides
            // the whole shop block.
            if (((MemoriesModel) items.get(position)).getShopItemModelsArrayList() != null && ((MemoriesModel) items.get(position)).getShopItemModelsArrayList().size() != 0) {
                holder.shopItemsLayout.setVisibility(View.VISIBLE);
                holder.shopItemsRecycler.setAdapter(new ShopItemAdapter(communityPage, activity, ((MemoriesModel) items.get(position)).getShopItemModelsArrayList(), position));
            } else
                holder.shopItemsLayout.setVisibility(View.GONE);

            // Avatar placeholder by poster type: "Male" and "Female", ignoring case, pick the
            // parent icons and anything else the default user icon. The same placeholder is reused
            // below for the commenter's image.
            int placeHolder = 0;
            if (memoriesModel.getPost_given_by_type().equalsIgnoreCase("Male")) {
                placeHolder = DrawableIds.ic_comm_father_large_new;
            } else if (memoriesModel.getPost_given_by_type().equalsIgnoreCase("Female")) {
                placeHolder = DrawableIds.ic_comm_mother_large_new;
            } else {
                placeHolder = DrawableIds.community_profile_default_user;
            }
            ImageLoader.loadBitmap(memoriesModel.getPost_given_by_profile_image_url(), holder.profileImage, placeHolder, "AdapterMemories");
            holder.userBadgeView.setUserRank(memoriesModel.getUserRank());
            holder.userBadgeView.setUserLead(memoriesModel.getUserLeadBy());
            holder.userBadgeView.setUserTopBadge(memoriesModel.getTopBadgesList());
            // When the poster has no rank, lead text or top badges, the plain date view shows;
            // otherwise the date moves to the badge row.
            if (memoriesModel.getUserRank().isEmpty() && memoriesModel.getUserLeadBy().isEmpty() && memoriesModel.getTopBadgesList().length() <= 0) {
                holder.postDateText.setVisibility(View.VISIBLE);
                holder.badgePostDateText.setVisibility(View.GONE);
            } else {
                holder.postDateText.setVisibility(View.GONE);
                holder.badgePostDateText.setVisibility(View.VISIBLE);
            }
            // Media height follows the image's aspect ratio, width over height, so a 1080 by 1350
            // image gives 0.8. If the parsed height is 0 the float division yields Infinity or NaN
            // instead of throwing.
            LayoutUtils.setWidthAndHeightByRatio(activity, holder.mediaLayout, 1, (float) AppUtils.parseIntSafe(memoriesModel.getImageWidth()) / (float) AppUtils.parseIntSafe(memoriesModel.getImageHeight()));

            // A random placeholder color fills the frame while the post image loads.
            placeHolderColorIndex = random.nextInt(15);
            ImageLoader.loadBitmapDrawable(memoriesModel.getPost_image_url(), holder.postImage, new ColorDrawable(placeHolderColors[placeHolderColorIndex]), "AdapterMemories");
            // The clickable terms span covers the text from the first "Content" up to the first
            // "."; the resource must contain both, in that order, or setSpan receives an invalid
            // range and throws.
            String sb = activity.getString(StringIds.abuse_post_text);
            Spannable spannableString = new SpannableString(sb);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    BootHelper.openTermsOfUse(activity);
                }
            };
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, StyleIds.Title5);

            spannableString.setSpan(clickableSpan, sb.indexOf("Content"), sb.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(textAppearanceSpan, sb.indexOf("Content"), sb.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.abuseMessageText.setText(spannableString);

            // A LinkMovementMethod is needed for the ClickableSpan in this text to receive taps.
            holder.abuseMessageText.setMovementMethod(LinkMovementMethod.getInstance());
            String mToken = "";
            if (UserProfileManager.getInstance(activity).isLoggedIn()) {
                mToken = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
            }
            if (memoriesModel.getPost_is_abuse().equalsIgnoreCase("1") && memoriesModel.getPost_given_by_id().equalsIgnoreCase(mToken)) {
                holder.abuseLayout.setVisibility(View.VISIBLE);
                holder.abuseLikeView.setVisibility(View.VISIBLE);
                holder.abuseLikeView.setEnabled(false);
                holder.abuseCommentView.setVisibility(View.VISIBLE);
                holder.abuseCommentView.setEnabled(false);
            } else {
                holder.abuseLayout.setVisibility(View.GONE);
                holder.abuseLikeView.setVisibility(View.GONE);
                holder.abuseCommentView.setVisibility(View.GONE);
            }
            if (memoriesModel.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT)
                holder.expertIcon.setVisibility(View.VISIBLE);
            else holder.expertIcon.setVisibility(View.GONE);

            if (memoriesModel.isExpertAvailable()) {
                holder.expertAvailableView.setVisibility(View.VISIBLE);
            } else {
                holder.expertAvailableView.setVisibility(View.GONE);
            }

            holder.userNameText.setText(memoriesModel.getPost_given_by_name().trim());
            holder.badgePostDateText.setText(memoriesModel.getPost_given_date_time());
            holder.postDateText.setText(memoriesModel.getPost_given_date_time());
            if (memoriesModel.getPost_given_by_profile_description() != null && memoriesModel.getPost_given_by_profile_description().length() > 0)
                holder.userDescriptionText.setText(memoriesModel.getPost_given_by_profile_description() + " .");
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(memoriesModel.getPost_given_by_id())) {
                holder.privacyIconText.setVisibility(View.INVISIBLE);
                if (memoriesModel.isPostPrivate()) {
                    holder.privacyIconText.setText(activity.getString(StringIds.comm_square_lock));
                } else {
                    holder.privacyIconText.setText(activity.getString(StringIds.comm_earth));
                }
            } else {
                holder.privacyIconText.setVisibility(View.INVISIBLE);
            }
            String tempCommenter = memoriesModel.getComment_given_by().trim();
            String tempComment = memoriesModel.getPost_comment().trim();
            String postBody = memoriesModel.getPost_text().trim();
            holder.postText.setText(postBody);
            // A per-post latest comment cached in the session store overrides the server's comment
            // when it is non-empty and differs, and the cached commenter name, uid, type,
            // description, image and sticker flag are copied into the model. For example a server
            // comment "ok" with a cached "thanks" shows "thanks".
            String latestSavedComment = ServiceFactory.getSessionStore().getLatestComment("AdapterMemories", "postLatestComment" + memoriesModel.getPost_id(), "").trim();
            if (!latestSavedComment.equalsIgnoreCase("") && !tempComment.equalsIgnoreCase(latestSavedComment)) {
                tempComment = latestSavedComment;
                tempCommenter = ServiceFactory.getSessionStore().getLatestCommenterName("AdapterMemories", "postLatestComment" + memoriesModel.getPost_id(), "");
                memoriesModel.setComment_given_by_uid(ServiceFactory.getSessionStore().getLatestCommenterUid("AdapterMemories", "postLatestComment" + memoriesModel.getPost_id(), ""));
                memoriesModel.setComment_given_by_type(ServiceFactory.getSessionStore().getLatestCommenterType("AdapterMemories", "postLatestComment" + memoriesModel.getPost_id(), ""));
                memoriesModel.setComment_given_by_description(ServiceFactory.getSessionStore().getLatestCommenterDescription("AdapterMemories", "postLatestComment" + memoriesModel.getPost_id(), ""));
                memoriesModel.setComment_given_by_image_url(ServiceFactory.getSessionStore().getLatestCommenterImageUrl("AdapterMemories", "postLatestComment" + memoriesModel.getPost_id(), ""));

                memoriesModel.setComment_given_by(tempCommenter);
                memoriesModel.setPost_comment(tempComment);
                memoriesModel.setIsStickerAvailable(ServiceFactory.getSessionStore().getLatestCommentSticker("AdapterMemories", "postLatestComment" + memoriesModel.getPost_id(), "0"));

            }
            // The comment shown is written back so the next bind compares against it.
            ServiceFactory.getSessionStore().saveLatestComment("AdapterMemories", "postLatestComment" + memoriesModel.getPost_id(), tempComment, tempCommenter, memoriesModel.getComment_given_by_description(), memoriesModel.getComment_given_by_uid(), memoriesModel.getComment_given_by_type(), memoriesModel.getComment_given_by_image_url(), memoriesModel.getIsStickerAvailable());
            String trim = tempComment.trim();
            Spannable spannable;
            // Text comments render as the name, two spaces and the comment; sticker comments show
            // only the name because the sticker itself appears in stickerLayout.
            if (memoriesModel.getIsStickerAvailable() == 0) {
                spannable = new SpannableString(tempCommenter + "  " + trim);
            } else {
                spannable = new SpannableString(tempCommenter);
            }
            StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, ColorResources.gray800));
            ForegroundColorSpan normal = new ForegroundColorSpan(ContextCompat.getColor(activity, ColorResources.gray800));
            // Tapping the commenter's name opens their profile. If the commenter is the stored
            // community user it opens as USER with expert status from the stored user type, where
            // "2" means expert; otherwise it opens as AUTHOR with the model's expert flag for the
            // commenter.
            ClickableSpan clickableSpan1 = new ClickableSpan() {

                @Override
                public void onClick(View textView) {
                    MyProfileDetailPage.ProfileType profile = MyProfileDetailPage.ProfileType.AUTHOR;
                    MyProfileDetailPage.UserType isExpert = MyProfileDetailPage.UserType.NORMAL;
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                        if (memoriesModel.getComment_given_by_uid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                            profile = MyProfileDetailPage.ProfileType.USER;
                            String userType = ServiceFactory.getLocalPreferences().getString3("AdapterMemories", "KEY_COMMUNITY_USER_TYPE", "0");
                            if (userType.equals("2")) {
                                isExpert = MyProfileDetailPage.UserType.EXPERT;
                            } else {
                                isExpert = MyProfileDetailPage.UserType.NORMAL;
                            }
                        } else {
                            isExpert = memoriesModel.getComment_given_by_isAUserExpert();
                        }
                    } else {
                        isExpert = memoriesModel.getComment_given_by_isAUserExpert();
                    }

                    IntentUtils.startMyProfileDetailIfOnline(activity, memoriesModel.getComment_given_by_uid(), profile, memoriesModel.getComment_given_by(), memoriesModel.getComment_given_by_description_detail(), memoriesModel.getComment_given_by_image_url(), memoriesModel.getComment_given_by_type(), isExpert, false, "memories");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the name free of the default link underline.
                    ds.setUnderlineText(false);
                }
            };

            // Tapping the comment text opens the post's photo detail; the selection is reset first
            // so the tapped span is not left highlighted.
            ClickableSpan clickableSpan4 = new ClickableSpan() {

                @Override
                public void onClick(View textView) {
                    Selection.setSelection(spannable, 0);
                    IntentUtils.startPhotoDetail(activity, memoriesModel.getPost_id(), false, "");

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };


            ImageLoader.loadBitmap(memoriesModel.getComment_given_by_image_url(), holder.commenterImage, placeHolder, "AdapterMemories");
            // Span ranges: the name runs from 0 to its length and the comment from one past that.
            // With a four-letter name and comment "hi", the text has 8 characters, the name span
            // is 0 to 4 and the comment spans are 5 to 8, covering the second space and "hi".
            // Sticker comments get only the name spans.
            spannable.setSpan(clickableSpan1, 0, tempCommenter.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan(activity, "Roboto-Medium.ttf"), 0, spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(foregroundColorSpan, 0, tempCommenter.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (memoriesModel.getIsStickerAvailable() == 0) {
                spannable.setSpan(clickableSpan4, tempCommenter.length() + 1, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(normal, tempCommenter.length() + 1, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new CustomTypefaceSpan(activity, "Roboto-Regular.ttf"), tempCommenter.length() + 1, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Reset to unlimited lines first so a recycled view's earlier two-line cap does not
            // affect the line count measured below.
            holder.commentText.setMaxLines(Integer.MAX_VALUE);
            holder.commentMoreText.setVisibility(View.GONE);
            holder.commentText.setText(spannable);

            holder.commentText.setOnTouchListener(new ClickableSpanTouchListener());

            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
            // The check waits 100 ms so the TextView has laid out the new text, since getLineCount
            // reports 0 before layout. Collapsed comments longer than two lines are capped at two
            // with a "more" label; expanded ones show in full with "less".
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!memoriesModel.isCommentExpanded()) {

                        if (holder.commentText.getLineCount() > 2) {
                            holder.commentText.setMaxLines(2);
                            holder.commentMoreText.setVisibility(View.VISIBLE);
                            holder.commentMoreText.setText(activity.getString(StringIds.more));
                        } else if (holder.commentText.getLineCount() <= 2) {
                            holder.commentMoreText.setVisibility(View.GONE);
                        }

                    } else {
                        holder.commentText.setMaxLines(Integer.MAX_VALUE);
                        holder.commentMoreText.setVisibility(View.VISIBLE);
                        holder.commentMoreText.setText(activity.getString(StringIds.less));
                    }
                }
            }, 100L);


            // The five reaction counts are parsed from strings and mirrored into reactionCounts
            // for the summary scan near the end of this bind.
            likeCount = AppUtils.parseIntSafe(memoriesModel.getPost_like_count());
            loveCount = AppUtils.parseIntSafe(memoriesModel.getPost_love_count());
            niceCount = AppUtils.parseIntSafe(memoriesModel.getPost_nice_count());
            wowCount = AppUtils.parseIntSafe(memoriesModel.getPost_wow_count());
            careCount = AppUtils.parseIntSafe(memoriesModel.getPost_care_count());
            totalReactedCount = memoriesModel.getTotalReactedEmojiesCount().toString().trim();
            reactionCounts.put("like", likeCount);
            reactionCounts.put("love", loveCount);
            reactionCounts.put("nice", niceCount);
            reactionCounts.put("wow", wowCount);
            reactionCounts.put("care", careCount);

            // The total may carry a "+", which parseCount strips. Above 120 the label is capped:
            // "150" shows "120 +" while "45" shows "45". An empty total counts as zero reactions.
            if (totalReactedCount != null && totalReactedCount.length() > 0) {
                totalReactions = parseCount(totalReactedCount);
                if (totalReactions > 120) {
                    holder.reactionCountText.setText("120 +");
                } else holder.reactionCountText.setText(totalReactedCount.trim());
            } else {
                totalReactions = 0;
                holder.reactionCountText.setText("");
            }


            // This post's like count is cached under postLikeCount plus the post id.
            ServiceFactory.getSessionStore().saveInt("AdapterMemories", "postLikeCount" + memoriesModel.getPost_id(), likeCount);

            int commentCount = AppUtils.parseIntSafe(memoriesModel.getPost_comment_count());


            // A cached comment count, where -1 means none, replaces the server value when they
            // differ and is then saved back. A server count of 3 with a cached 5 shows 5.
            int storedCommentCount = ServiceFactory.getSessionStore().getInt("AdapterMemories", "postCommentCount" + memoriesModel.getPost_id(), -1);
            commentCount = storedCommentCount != -1 && commentCount != storedCommentCount ? storedCommentCount : commentCount;

            ServiceFactory.getSessionStore().saveInt("AdapterMemories", "postCommentCount" + memoriesModel.getPost_id(), commentCount);
            // Sets the comment count label and the sticker block from the final count.
            updateComments(memoriesModel, spannable, holder, commentCount);

            // The report icon turns pink when the post was reported this session or is flagged as
            // abuse.
            if (!SessionData.reportedPostList.contains(memoriesModel.getPost_id()) && !memoriesModel.isAbuse()) {
                holder.reportIcon.setColorFilter(ContextCompat.getColor(activity, ColorResources.gray700));
            } else {
                holder.reportIcon.setColorFilter(ContextCompat.getColor(activity, ColorResources.pink_like_text_color));
            }

            // The saved icon turns pink when the post id is in the session's draft list.
            if (SessionData.draftList.contains(memoriesModel.getPost_id())) {
                holder.savedIcon.setColorFilter(ContextCompat.getColor(activity, ColorResources.pink_like_text_color));
            } else {
                holder.savedIcon.setColorFilter(ContextCompat.getColor(activity, ColorResources.gray700));
            }
            holder.postText.setMaxLines(Integer.MAX_VALUE);
            holder.postTextMore.setVisibility(View.GONE);
            // The reaction and comment summary row and its dividers are hidden only when there are
            // no comments and no reactions.
            if (commentCount <= 0 && totalReactions <= 0) {
                holder.reactionSummaryLayout.setVisibility(View.GONE);
                holder.footerDivider.setVisibility(View.GONE);
                holder.summaryDivider.setVisibility(View.GONE);

            } else {
                holder.reactionSummaryLayout.setVisibility(View.VISIBLE);
                holder.summaryDivider.setVisibility(View.VISIBLE);
                holder.footerDivider.setVisibility(View.VISIBLE);
            }

            if (commentCount <= 0) {
                holder.commentCountText.setVisibility(View.GONE);
                holder.latestCommentLayout.setVisibility(View.GONE);
                holder.commentDivider.setVisibility(View.GONE);
            } else if (commentCount == 1) {
                holder.commentCountText.setVisibility(View.VISIBLE);
                holder.latestCommentLayout.setVisibility(View.VISIBLE);
                holder.commentDivider.setVisibility(View.VISIBLE);
                holder.commentCountText.setText(commentCount + " " + activity.getString(StringIds.comment));
            } else {
                holder.commentCountText.setVisibility(View.VISIBLE);
                holder.latestCommentLayout.setVisibility(View.VISIBLE);
                holder.commentDivider.setVisibility(View.VISIBLE);
                holder.commentCountText.setText(commentCount + " " + activity.getString(StringIds.comments));
            }

            if (postBody != null && !postBody.equalsIgnoreCase("") && !postBody.equalsIgnoreCase("null")) {
                holder.postTextLayout.setVisibility(View.VISIBLE);
            } else {
                holder.postTextLayout.setVisibility(View.GONE);
            }

            // The footer divider is hidden when shop items, comment divider and latest comment are
            // all gone; the reaction branches further down can make it visible again.
            if (holder.shopItemsLayout.getVisibility() == View.GONE && (holder.commentDivider.getVisibility() == View.GONE && holder.latestCommentLayout.getVisibility() == View.GONE)) {
                holder.footerDivider.setVisibility(View.GONE);
            } else {
                holder.footerDivider.setVisibility(View.VISIBLE);
            }
            // Milestone tag: a milestone date shows as given, while a bumpie upload date is
            // converted between the two patterns by AppUtils.reformatDate. Both use the same 4.3
            // to 2.748 proportions, and a missing or empty date hides the tag.
            if (((MemoriesModel) items.get(position)).getMilestoneModel() != null) {
                if (((MemoriesModel) items.get(position)).getMilestoneModel().getDate() != null) {
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.milestoneTagLayout, 4.3f, 2.748f);
                    holder.milestoneTagLayout.setVisibility(View.VISIBLE);
                    holder.milestoneDateText.setText(((MemoriesModel) items.get(position)).getMilestoneModel().getDate());
                } else {
                    holder.milestoneTagLayout.setVisibility(View.GONE);
                }
            } else if (((MemoriesModel) items.get(position)).getBumpieModel() != null) {
                if (((MemoriesModel) items.get(position)).getBumpieModel().getUploadedDate() != null) {
                    if (memoriesModel.getBumpieModel().getUploadedDate().length() > 0) {
                        String newDate = AppUtils.reformatDate(memoriesModel.getBumpieModel().getUploadedDate(), "dd-MM-yyyy", "yyyy-MM-dd HH:mm:ss");
                        LayoutUtils.setWidthAndHeightByRatio(activity, holder.milestoneTagLayout, 4.3f, 2.748f);
                        holder.milestoneTagLayout.setVisibility(View.VISIBLE);
                        holder.milestoneDateText.setText(newDate);
                    } else {
                        holder.milestoneTagLayout.setVisibility(View.GONE);
                    }

                } else {
                    holder.milestoneTagLayout.setVisibility(View.GONE);
                }
            } else {
                holder.milestoneTagLayout.setVisibility(View.GONE);
            }
            // Only the first contest entry is read. Winner-based contests show the rank followed
            // by the suffix from AppUtils.getOrdinalSuffix on a single line.
            if (memoriesModel.getContestData() != null && memoriesModel.getContestData().size() > 0) {
                if (memoriesModel.getContestData().get(0).getIsWinnerBased() == 1) {
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerBadge, 4f, 2.6f);
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerRankText, 12f, 1f);
                    holder.winnerRankText.setSingleLine(true);
                    holder.winnerRankText.setText(memoriesModel.getContestData().get(0).getRank() + AppUtils.getOrdinalSuffix(memoriesModel.getContestData().get(0).getRank()));
                    holder.winnerRankText.setVisibility(View.VISIBLE);

                } else {
                    holder.winnerRankText.setText("");
                    holder.winnerRankText.setVisibility(View.GONE);
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerBadge, 5f, 2f);
                }
                // The check right after overrides this one, so the badge ends up visible only for
                // a winner of an inactive contest whose result is declared.
                if (memoriesModel.getContestData().get(0).getIsWinner() == 1) {
                    holder.winnerBadge.setVisibility(View.VISIBLE);

                } else {
                    holder.winnerBadge.setVisibility(View.GONE);
                }
                if (memoriesModel.getContestData().get(0).getIsWinner() == 1 &&
                        memoriesModel.getContestData().get(0).getIsActive() == 0 &&
                        memoriesModel.getContestData().get(0).getIsresultDeclared() == 1) {
                    holder.winnerBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerBadge.setVisibility(View.GONE);
                }
            } else {
                holder.winnerBadge.setVisibility(View.GONE);
                holder.winnerRankText.setVisibility(View.GONE);
            }
            // The selected reaction label is shown, and updateReactionUi colours the icon and
            // records the post in SessionData.postList.
            holder.likeText.setText(memoriesModel.getEmojieSelectedText().toString().trim());
            updateReactionUi(holder, memoriesModel.getEmojieSelectedText().toString().trim(), memoriesModel.getPost_id());
            // Reaction icons by total: 0 shows the gray outline icon and hides the count; 1 shows
            // the single type whose count is 1; more than one scans reactionCounts below.
            if (totalReactions <= 0) {
                holder.reactionCountLayout.setVisibility(View.GONE);
                holder.reactionCountText.setVisibility(View.GONE);
                holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.reactioniconcolor));
            } else if (totalReactions == 1) {
                showTopReactionIcon(holder);
                holder.reactionCountLayout.setVisibility(View.VISIBLE);
                holder.reactionCountText.setVisibility(View.VISIBLE);
                holder.footerDivider.setVisibility(View.VISIBLE);
                holder.singleReactionIcon.setVisibility(View.VISIBLE);
                holder.multipleReactionsView.setVisibility(View.GONE);
            } else {
                // When exactly four types are zero, only one type was used and its icon is shown
                // alone; otherwise the multi-icon view appears. For example love 3 and the rest 0
                // gives zeroCount 4 and topReaction "love". HashMap order is unspecified, so with
                // several non-zero types topReaction is whichever was visited last, but that case
                // shows the multi-icon view.
                int zeroCount = 0;
                int nonZeroValue = 0;
                for (Map.Entry<String, Integer> entry : reactionCounts.entrySet()) {
                    if (entry.getValue() == 0) {
                        zeroCount++;
                    } else {
                        topReaction = entry.getKey();
                        nonZeroValue = entry.getValue();
                    }
                }
                if (zeroCount == 4) {
                    System.out.println("4 out of the 5 variables are zero.");
                    System.out.println("The non-zero variable is " + topReaction + " with value: " + nonZeroValue);
                    showReactionIcon(holder, topReaction);
                    holder.multipleReactionsView.setVisibility(View.GONE);
                    holder.singleReactionIcon.setVisibility(View.VISIBLE);
                } else {
                    System.out.println("4 out of the 5 variables are not zero.");
                    holder.multipleReactionsView.setVisibility(View.VISIBLE);
                    holder.singleReactionIcon.setVisibility(View.GONE);
                }
                holder.reactionCountLayout.setVisibility(View.VISIBLE);
                holder.reactionCountText.setVisibility(View.VISIBLE);
                holder.footerDivider.setVisibility(View.VISIBLE);
            }

        } else if (h2 instanceof AdViewHolder) {

            // Ad row. A fresh request with page targeting is built each bind; if the model already
            // carries an ad response string it is rendered at once, otherwise the ad is fetched
            // through the background executor.
            AdViewHolder holder = ((AdViewHolder) h2);

            holder.adRequestBuilder = new AdManagerAdRequest.Builder();
            holder.adRequestBuilder.addCustomTargeting("Pagetype", "communitymemorieslanding");
            holder.adRequestBuilder.addCustomTargeting("app_version", "196");
            final AdManagerAdRequest adRequest = holder.adRequestBuilder.build();
            if (memoriesModel.getDfpResopnse() != null && memoriesModel.getDfpResopnse().trim().length() > 0) {
                holder.adContainer.setVisibility(View.VISIBLE);
                addNativeBanner(holder.adContainer, memoriesModel.getDfpResopnse(), memoriesModel.getAdResponse());
                hasDfpAd = true;
                if (items != null && items.size() != 0 && (items.get(0) != null)) {
                    // After 100 ms row 0 is flagged for the birthday unit's bottom margin and
                    // rebound; shouldUpdateBirthdayMargin lets the birthday bind apply that flag
                    // once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (items != null && items.size() > 0) {
                                shouldUpdateBirthdayMargin = true;
                                ((MemoriesModel) items.get(0)).setBottomMargineRequiredForBirthdayUnit(true);
                                hasDfpAd = true;
                                notifyItemChanged(0);
                            }
                        }
                    }, 100);
                }

            } else {

                // AdRequestTask loads the custom-format ad for this row's native id and ad unit.
                // On success the container is filled and rows 0 and position + 1 are rebound so
                // margins depending on hasDfpAd refresh; on failure the container hides and the
                // row is removed if it still holds an ad model.
                BackgroundExecutor.getInstance().execute(new AdRequestTask(activity, memoriesModel.getNativeId(), new AdRequestTask.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                        if (items != null && items.size() != 0 && (items.get(0) != null)) {
                            ((MemoriesModel) items.get(0)).setBottomMargineRequiredForBirthdayUnit(true);

                        }
                        holder.adContainer.setVisibility(View.VISIBLE);
                        // The ad's "json" text asset carries the banner list that addNativeBanner
                        // parses.
                        addNativeBanner(holder.adContainer, nativeCustomFormatAd.getText("json").toString(), nativeCustomFormatAd);
                        hasDfpAd = true;
                        shouldUpdateBirthdayMargin = true;
                        notifyItemChanged(0);
                        notifyItemChanged(position + 1);


                    }

                    @Override
                    public void onCustomClick2(String s) {

                    }

                    @Override
                    public void onAdFailed() {
                        holder.adContainer.setVisibility(View.GONE);

                        removeDfpItem(position);
                    }
                }, adRequest, memoriesModel.getDfpAdUnitId()));
            }

        } else if (h2 instanceof GamificationStripHolder) {


        } else if (h2 instanceof VideoAdViewHolder) {
            VideoAdViewHolder holder = ((VideoAdViewHolder) h2);

            // Error codes 2 and 3 trigger a new request through CustomTemplateAdFetcher for this
            // row; otherwise a response already stored on the model is bound directly.
            if (memoriesModel.getAdErrorCode() == 2 || memoriesModel.getAdErrorCode() == 3) {
                holder.adModel = new CustomTemplateAdFetcher(memoriesModel.getDfpAdUnitId(), memoriesModel.getNativeId(), "communitymemorieslanding", position);
                holder.adModel.requestAd(new WeakReference<>(activity).get(), new WeakReference<>(holder).get());
            } else {
                if (memoriesModel.getAdResponse() != null) {
                    if (holder != null) {
                        holder.bindAd(memoriesModel.getAdResponse(), position);
                    }
                }
            }
            // With the banner carousel indicator showing, the card gets a 0 dp top and -5 px
            // bottom margin; otherwise a 7 dp bottom margin. The -2 px left margin applies in both
            // cases.
            if (hasDfpAd && bannerIndicator != null && bannerIndicator.getVisibility() == View.VISIBLE) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.articleCard.getLayoutParams();
                int topmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, activity.getResources().getDisplayMetrics());
                mlp.setMargins(-2, topmargin, 0, -5);
                holder.articleCard.setLayoutParams(mlp);
                holder.articleCard.invalidate();
            } else {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.articleCard.getLayoutParams();
                int bottommargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, activity.getResources().getDisplayMetrics());
                mlp.setMargins(-2, 0, 0, bottommargin);
                holder.articleCard.setLayoutParams(mlp);
                holder.articleCard.invalidate();
            }
            holder.articleCard.setUseCompatPadding(false);

        } else if (h2 instanceof BirthdayUnitViewHolder) {
            // The birthday view is kept in a field so release() can clear its listener, and the
            // margin flag raised by the ad path is consumed here and reset.
            BirthdayUnitViewHolder holder = ((BirthdayUnitViewHolder) h2);
            birthdayUnitView = holder.birthdayUnitView;
            if (shouldUpdateBirthdayMargin) {
                shouldUpdateBirthdayMargin = false;
                birthdayUnitView.setBottomMargineRequiredOnMemory(memoriesModel.isBottomMargineRequiredForBirthdayUnit());
            }
            birthdayUnitView.getBirthdayMessages();
            // The action listener is set once per view. On action it registers for the upload
            // broadcast, and when an upload arrives it sets the selected title, refreshes the page
            // and unregisters that listener.
            if (birthdayUnitView.getiActionItemClick() == null) {
                birthdayUnitView.setiActionItemClick(new CustomBirthdayUnitView.ItemActionListener() {
                    @Override
                    public void onAction() {
                        if (activity instanceof BaseCommunityActivity) {
                            ((BaseCommunityActivity) activity).registerUploadMemoryBroadCastListener(new BaseCommunityActivity.UploadMemoryListener() {
                                @Override
                                public void onMemoryUploaded() {
                                    SessionData.selectedTitle = SessionData.selectedSubCategory;
                                    communityPage.refreshPage("AdapterMemories=>customBirthdayUnitView=>onMemoryUploaded ");
                                    ((BaseCommunityActivity) activity).unregisterReceiverUploadMemoryBroadCastListener();

                                }
                            });
                        }

                    }
                });
            }
        } else if (h2 instanceof MemoryTileHolder) {
            // Tiles come from parentModel rather than the row's own model, together with the
            // current search text.
            MemoryTileHolder holder = ((MemoryTileHolder) h2);
            holder.bindKeywords(parentModel.getMemoryTileDetailsArrayList(), searchQuery);
        } else if (h2 instanceof app.memories.shop.EmptyViewHolder) {
            app.memories.shop.EmptyViewHolder holder = ((app.memories.shop.EmptyViewHolder) h2);
            holder.setEmptyVisible(true);
        }
        else if (h2 instanceof PollViewHelper.ThankYouViewHolder ||
                h2 instanceof PollViewHelper.SingleChoiceViewHolder ||
                h2 instanceof PollViewHelper.TextInputViewHolder || h2 instanceof PollViewHelper.RatingViewHolder || h2 instanceof PollViewHelper.ImageViewHolder ||
                h2 instanceof PollViewHelper.BarChartViewHolder || h2 instanceof PollViewHelper.ColumnChartViewHolder || h2 instanceof PollViewHelper.PieChartViewHolder ||
                h2 instanceof PollViewHelper.RatingResultViewHolder || h2 instanceof PollViewHelper.ImageResultViewHolder) {
            // Poll rows bind from the poll data of parentModel's entry at this position.
            PollData pollsModel = parentModel.getMemoriesArrayList().get(position).getModelPolls();
            PollViewHelper.bindPollViewHolder(activity, position, h2, pollsModel);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof GamificationStripHolder) {
        }
    }

    /**
     * Listener cleanup runs only after release(); before that, detaching is left to the base
     * class. Errors while clearing are printed and ignored so detach still completes.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (isDestroyed) {

            try {
                if (holder != null && holder instanceof MemoryPostViewHolder) {
                    ((MemoryPostViewHolder) holder).clearListeners();
                } else if (holder != null && holder instanceof VideoAdViewHolder) {
                } else if (holder != null && holder instanceof MemoryTileHolder) {
                    ((MemoryTileHolder) holder).release();
                } else if (holder != null && holder instanceof BirthdayUnitViewHolder) {
                    ((BirthdayUnitViewHolder) holder).birthdayUnitView.clearActionListener();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (holder != null) {
            if (holder instanceof GamificationStripHolder) {
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * A recycled row gives back any player view attached to it; after release() playerRecycler is
     * null and this step is skipped.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (playerRecycler != null)
            playerRecycler.releasePlayerView(holder);
    }

    /**
     * Call when the host screen is destroyed. It stops pending handler posts and the banner timer,
     * clears the birthday listener, sets isDestroyed and nulls references; binds or clicks after
     * this reach the nulled fields.
     */
    public void release() {
        try {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            if (birthdayUnitView != null)
                birthdayUnitView.clearActionListener();
            if (bannerTimer != null) {
                bannerTimer.cancel();
                bannerTimer.purge();
                bannerTimer = null;
            }
            bannerRunnable = null;
            isDestroyed = true;
            callback = null;

            communityPage = null;
            random = null;
            shareListener = null;
            placeHolderColors = null;
            layoutManager = null;
            playerRecycler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQueryChanged(CharSequence query) {

    }

    /**
     * The comment text is handed to SvgImageLoader as the sticker source. With no comments the
     * count and sticker are hidden, a sticker comment shows stickerLayout, and other comments show
     * the singular or plural count label. Tapping the sticker opens photo detail.
     */
    private void updateComments(MemoriesModel memoriesModel, Spannable spannable, MemoryPostViewHolder holder, int commentCount) {
        SvgImageLoader.loadSvgInto(activity, memoriesModel.getPost_comment().trim(), holder.stickerImage, "");
        int isStickerAvailable = memoriesModel.getIsStickerAvailable();
        if (commentCount <= 0) {
            holder.commentCountText.setVisibility(View.GONE);
            holder.stickerLayout.setVisibility(View.GONE);
        } else if (commentCount == 1) {
            if (isStickerAvailable == 1) {
                holder.stickerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.commentCountText.setVisibility(View.VISIBLE);
                holder.commentCountText.setText(commentCount + " " + activity.getString(StringIds.comment));
                holder.stickerLayout.setVisibility(View.GONE);
            }
        } else if (isStickerAvailable == 1) {
            holder.stickerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentCountText.setVisibility(View.VISIBLE);
            holder.commentCountText.setText(commentCount + " " + activity.getString(StringIds.comments));
            holder.stickerLayout.setVisibility(View.GONE);
        }
        holder.stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startPhotoDetail(activity, memoriesModel.getPost_id(), false, "");
            }
        });
    }

    /**
     * Renders only when a native ad object is present. The carousel layout is inflated into
     * container; with a root given, inflate attaches the views and returns the container. The
     * recycler and indicator go into fields, so the most recently rendered ad row's carousel is
     * the one the timer scrolls.
     */
    private void addNativeBanner(ViewGroup container, String dfpResponse, NativeCustomFormatAd nativeAd) {
        if (nativeAd != null) {
            container.removeAllViews();
            View view = ((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, container);
            try {
                bannerRecycler = (SnappingRecyclerView) view.findViewById(ViewIds.rvDfpCommunity);
                bannerIndicator = (RecyclerViewIndicator) view.findViewById(ViewIds.rvIndicator);
                // The smooth-scrolling layout manager is what the auto-scroll runnable casts to
                // when it looks up visible positions.
                bannerRecycler.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecycler.getContext()));
                if (bannerIndicator.getVisibility() == View.VISIBLE) {
                    bannerIndicator.setRecyclerView(bannerRecycler);
                }
                // The first item decoration is removed before spacing is added so a rebind does
                // not stack gaps.
                if (bannerRecycler.getItemDecorationCount() > 0 && bannerRecycler.getItemDecorationAt(0) != null) {
                    bannerRecycler.removeItemDecoration(bannerRecycler.getItemDecorationAt(0));
                }
                bannerRecycler.addItemDecoration(new ItemSpacingDecoration(10, 0, -1, activity));
                if (dfpResponse != null && dfpResponse.trim().length() > 0) {
                    JSONObject jsonObject = new JSONObject(dfpResponse);
                    // Responses with DeviceBannerList become a carousel; others hide it. The
                    // impression is recorded for any non-empty response, including one without
                    // banners.
                    if (jsonObject.has("DeviceBannerList")) {
                        // Stops the parent list from taking horizontal swipes meant for the
                        // carousel.
                        bannerRecycler.getParent().requestDisallowInterceptTouchEvent(true);
                        new DeviceBannerParser(jsonObject, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onError(int errorCode) {
                            }

                            @Override
                            public void onSuccess(ArrayList<HomeBannerModel> bannerList) {
                                try {
                                    // A blank banner_width skips setup; setupBanners itself falls
                                    // back to 220 px when width or height is blank.
                                    if (nativeAd != null && nativeAd.getText("banner_width").toString().trim().length() > 0) {
                                        setupBanners(bannerList, bannerRecycler, bannerIndicator, nativeAd.getText("banner_width").toString(),
                                                nativeAd.getText("banner_height").toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        bannerRecycler.setVisibility(View.GONE);
                        bannerIndicator.setVisibility(View.GONE);
                    }
                    nativeAd.recordImpression();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: like 3, love 1 and the rest 0 give
     * "reaction_click:{like:3,love:1,nice:0,wow:0,care:0}".
     */
    private String buildReactionLog(MemoriesModel model) {
        return "reaction_click:{like:" + model.getPost_like_count() + ",love:" + model.getPost_love_count() + ",nice:"
                + model.getPost_nice_count() + ",wow:" + model.getPost_wow_count() + ",care:"
                + model.getPost_care_count() + "}";
    }

    /**
     * lstBanner holds the image URLs collected in setupBanners; the carousel adapter is built and
     * auto-scroll starts.
     */
    private void onBannerImageLoaded(Bitmap resource, RecyclerView bannerRecycler, ArrayList lstBanner, RecyclerViewIndicator bannerIndicator, String bannerWidth, String bannerHeight) {

        setupBannerAdapter(lstBanner, bannerRecycler, bannerWidth, bannerHeight);
        startBannerAutoScroll();
    }

    /**
     * Labels match ignoring case. An unknown non-empty label gets the gray icon but keeps its
     * text; an empty or null label resets the text to "Like".
     */
    private void updateReactionUi(MemoryPostViewHolder holder, String reactionText, String postId) {
        if (reactionText != null && reactionText.length() > 0) {
            // Each post with a reaction is added to the session list once.
            if (!SessionData.postList.contains(postId))
                SessionData.postList.add(postId);

            if (reactionText.equalsIgnoreCase("Like")) {
                AppLogger.getInstance().logTrace(logTag, "like posted");
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.pink_like_text_color));
                holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_icon_pink_border));
            } else if (reactionText.equalsIgnoreCase("Love")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.red_text_color));
                holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.ic_heart_1));
                AppLogger.getInstance().logTrace(logTag, "love posted");
            } else if (reactionText.equalsIgnoreCase("Nice")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.yellow_text_color));
                holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.nice));
                AppLogger.getInstance().logTrace(logTag, "nice posted");
            } else if (reactionText.equalsIgnoreCase("Wow")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.yellow_text_color));
                holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.wow));
                AppLogger.getInstance().logTrace(logTag, "wow posted");
            } else if (reactionText.equalsIgnoreCase("Care")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.yellow_text_color));
                holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.care));
                AppLogger.getInstance().logTrace(logTag, "care posted");
            } else {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.reactioniconcolor));
                holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
            }

        } else {
            holder.likeText.setText("Like");
            holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.reactioniconcolor));
            holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
            AppLogger.getInstance().logTrace(logTag, "no text available");
        }
    }

    /**
     * Valid for 0 to 4; any other index throws ArrayIndexOutOfBoundsException.
     */
    private CharSequence reactionLabel(Integer reaction) {
        return reactionLabels[reaction];
    }

    /**
     * Any selection returns TRUE.
     */
    private static Boolean logSelection(Integer reaction) {
        return Boolean.TRUE;
    }

    /**
     * Builds a reaction popup for one control and installs a ReactionTouchListener that opens it
     * on long press. The popup uses the five reaction drawables in label order, centered, each
     * 28sdp in size. Errors are only logged.
     */
    private void setupReactionPicker(View view, MemoryPostViewHolder holder, int position, ImageView progressView, int marginStart) {
        try {

            int reactionSize = activity.getResources().getDimensionPixelSize(DimenIds._28sdp);
            int pickerOffset = activity.getResources().getDimensionPixelSize(DimenIds._18sdp);


            // marginStart arrives as a dimension resource id and is replaced by its pixel size.
            marginStart = activity.getResources().getDimensionPixelSize(marginStart);
            selectedPosition = position;
            ReactionPopupWindow reactionPopup = new ReactionPopupWindow(
                    view,
                    progressView,
                    position,
                    holder,
                    marginStart,
                    null,
                    activity,
                    new ReactionsConfigBuilder(activity)
                            .setReactionResources(
                                    new int[]{
                                            DrawableIds.like_new,
                                            DrawableIds.love,
                                            DrawableIds.nice,
                                            DrawableIds.wow,
                                            DrawableIds.care
                                    }
                            )
                            .setReactionTextProvider(
                                    integer -> reactionLabel(integer)
                            )
                            .setPopupGravity(
                                    PopupGravity.CENTER
                            )
                            .setReactionSize(
                                    reactionSize
                            )
                            .build()
            );

            reactionPopup.setReactionSelectedListener(selected -> logSelection(selected));
            // Registers this adapter as the popup's listener for the selected reaction.
            reactionPopup.setShowSelectedViewDetails(this);
            // Keeps the list from intercepting the touch sequence while the picker may open.
            playerRecycler.requestDisallowInterceptTouchEvent(true);

            ReactionTouchListener reactionTouchListener = new ReactionTouchListener(this, reactionPopup, position, holder, position);
            view.setOnTouchListener(reactionTouchListener);


        } catch (Exception e) {
            AppLogger.getInstance().logTrace(logTag, "Exception " + e);
        }
    }


    /**
     * Requires banners from setupBanners and a non-null bannerIndicator. With more than one banner
     * it replaces any running timer and handler, then every 7000 ms, first after 7000 ms, moves
     * the carousel one item; with 3 banners 0 goes to 1, 1 to 2 and 2 wraps to 0. With one or no
     * banner the indicator is hidden and nothing scrolls.
     */
    private void startBannerAutoScroll() {
        int size = banners.size();

        if (size > 1) {
            bannerIndicator.setVisibility(View.GONE);
            if (bannerTimer != null && handler != null) {
                bannerTimer.cancel();
                handler.removeCallbacks(bannerRunnable);
            }
            // new Handler() binds to the calling thread's Looper, which is where bannerRunnable
            // runs.
            handler = new Handler();
            // Create runnable for posting
            bannerRunnable = new Runnable() {
                // Recomputed on each tick from the first fully visible item, or the first partly
                // visible one when none is fully visible.
                int currentPosition = 0;

                public void run() {
                    if (bannerRecycler != null) {
                        if (bannerRecycler.getAdapter() != null) {
                            int completeScroll = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                            int partialScroll = ((LinearLayoutManagerWithSmoothScroller) bannerRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                            if (completeScroll != RecyclerView.NO_POSITION) {
                                currentPosition = completeScroll;
                            } else {
                                currentPosition = partialScroll;
                            }

                            if (currentPosition == size - 1) {
                                currentPosition = 0;
                                ((CommunityDfpViewPagerAdapter) bannerRecycler.getAdapter()).setSelectedPosition(currentPosition);
                                bannerRecycler.smoothScrollToPosition(currentPosition);
                            } else {
                                ((CommunityDfpViewPagerAdapter) bannerRecycler.getAdapter()).setSelectedPosition(currentPosition + 1);
                                bannerRecycler.smoothScrollToPosition(currentPosition + 1);
                            }
                        }
                    }
                }
            };
            bannerTimer = new Timer();
            // The TimerTask runs on the Timer thread and posts the scroll to the handler only
            // while the landing screen shows the memories tab and is not paused; otherwise it
            // cancels the timer. If activity is not a CommunityLandingActivity the cast throws and
            // the catch posts the scroll anyway, so listing and profile screens keep scrolling.
            bannerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if ((((CommunityLandingActivity) activity) != null) && (((CommunityLandingActivity) activity).getCurrentTab() == BaseCommunityActivity.configTabsArray
                                .indexOf("memories"))) {
                            if (!((CommunityLandingActivity) activity).isPaused()) {
                                handler.post(bannerRunnable);
                            } else {
                                if (bannerTimer != null) {
                                    bannerTimer.cancel();
                                    bannerTimer.purge();
                                }
                            }
                        } else if (bannerTimer != null) {
                            bannerTimer.cancel();
                            bannerTimer.purge();
                        }
                    } catch (Exception e) {
                        handler.post(bannerRunnable);
                    }
                }
            }, 7000, 7000);

        } else {
            bannerIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * true inserts a blank model at index 0 to hold the header row; false removes index 0. Call
     * with false only after true, or the first real item is removed.
     */
    public void setHeaderShown(boolean headerShown) {
        isHeaderShown = headerShown;
        if (isHeaderShown) {
            parentModel.getMemoriesArrayList().add(0, new MemoriesModel());
            setParentModel(parentModel, "");
        } else {
            parentModel.getMemoriesArrayList().remove(0);
            setParentModel(parentModel, "");
        }
    }

    /**
     * Replaces items only; parentModel is unchanged and getItemViewType still reads its list, so
     * both must describe the same rows.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null model leaves items as it was. The full refresh is followed by a change notice for row
     * 0.
     */
    public void setParentModel(MemoriesParentModel items, String search) {
        this.searchQuery = search;
        this.parentModel = items;
        if (parentModel != null) {
            this.items = parentModel.getMemoriesArrayList();
        }
        notifyDataSetChanged();
        notifyItemChanged(0);
    }

    /**
     * Removes the row only if it still holds an ad model, so a shifted position does not delete a
     * post.
     */
    public void removeDfpItem(int pos) {
        if (items != null && items.size() > 0 && ((MemoriesModel) items.get(pos)).isDfpType()) {
            items.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setListener(PollView listener) {
        this.listener = listener;
    }

    /**
     * Stores the playback position on the model and rebinds the row through the payload path.
     */
    public void setSeekTime(int pos, long seekTime) {
        if (items != null && items.size() > pos) {
            ((MemoriesModel) items.get(pos)).setCurrentSeekTime(seekTime);
            notifyItemChanged(pos, items);
        }
    }

    /**
     * Forwards the chosen label to the fragment's onTagClick, then rebinds the row through the
     * payload path if it is still in range.
     */
    @Override
    public void onReactionChanged(String text, MemoryPostViewHolder holder, int position) {
        callback.onTagClick(position, text);

        if (this.items != null && this.items.size() > position) {
            notifyItemChanged(position, this.items);

        }
    }

    @Override
    public void onFilterSelected(String filterName, eltalia.parenting.app.memories.memoriesfilter.MemoryPostViewHolder holder, int position) {

    }

    /**
     * CommunityDfpBannerHelper builds the carousel adapter; onRetry restarts auto-scroll and
     * onProgress handles a tap on the banner at that index.
     */
    private void setupBannerAdapter(ArrayList bannerItems, RecyclerView bannerRecycler, String width, String height) {
        new CommunityDfpBannerHelper(activity, bannerRecycler, bannerItems, width, height, new StatusListener() {


            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRetry() {
                startBannerAutoScroll();

            }

            @Override
            public void onProgress(int position) {

                // The tapped banner's page-type model picks the route: when present it redirects
                // to that page, otherwise it resolves the notification model's address. Both paths
                // log the same promotion and banner click analytics.
                PageTypeModel2 model = ((HomeBannerModel) banners.get(position)).getPageTypeModel();
                CommunityNotificationModel notificationModel = ((HomeBannerModel) banners.get(position)).getCommunityNotificationModel();
                String banner = "";
                // A fixed host prefix is stripped from the image address to form a shorter
                // analytics label.
                if (((HomeBannerModel) banners.get(position)).getBannerImage().contains("http://cdn.example/banners/")) {
                    banner = (((HomeBannerModel) banners.get(position)).getBannerImage()).replace("http://cdn.example/banners/", "");
                } else {
                    banner = (((HomeBannerModel) banners.get(position)).getBannerImage());
                }
                if (model != null) {
                    AnalyticsUtils.trackPromotionClick(banner
                            , "", activity.getResources().getString(StringIds.listing_page_community), String.valueOf(position));


                    // The child age label comes from the stored date of birth and stays blank when
                    // none is stored.
                    String selecteddob = ServiceFactory.getLocalPreferences().getString3("AdapterMemories", "selectedchilddob", "");
                    String childAge = "";
                    if (!selecteddob.isEmpty()) {
                        childAge = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(selecteddob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(banner
                            , activity.getResources().getString(StringIds.listing_page_community), childAge, "Memories");
                    AnalyticsEvents2.logDfpBannerClick(activity, banner
                            , "Memories", activity.getResources().getString(StringIds.listing_page_community), childAge);
                    // The label uses 1-based positions, so the first banner reports Position: 1.
                    ActivityRedirectionUtils.redirectToPage(activity, model, null, "Community Banner|Position: " + (position + 1) + "|" + banner);
                    try {
                        AnalyticsEvents2.trackMemoHomePageBannerClick(activity, "Memories", "memo_homepage_banner_clicked", "", ((HomeBannerModel) banners.get(position)).getBannerImage(), CommonUtils.addRefTag(eltalia.parenting.app.community.CommunityParentingTabMenusLandingActivity.refTag), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AnalyticsUtils.trackPromotionClick(banner
                            , "", activity.getResources().getString(StringIds.listing_page_community), String.valueOf(position));

                    String selecteddob = ServiceFactory.getLocalPreferences().getString3("AdapterMemories", "selectedchilddob", "");
                    String childAge = "";
                    if (!selecteddob.isEmpty()) {
                        childAge = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(selecteddob));
                    }
                    AnalyticsUtils.trackDfpBannerClick(banner
                            , activity.getResources().getString(StringIds.listing_page_community), childAge, "Memories");
                    AnalyticsEvents2.logDfpBannerClick(activity, banner
                            , "Memories", activity.getResources().getString(StringIds.listing_page_community), childAge);
                    ActivityRedirectionUtils.resolveRedirectUrl(activity, notificationModel, "Community Banner|Position: " + (position + 1) + "|" + banner);
                    try {
                        AnalyticsEvents2.trackMemoHomePageBannerClick(activity, "Memories", "memo_homepage_banner_clicked", "", ((HomeBannerModel) banners.get(position)).getBannerImage(), CommonUtils.addRefTag(eltalia.parenting.app.community.CommunityParentingTabMenusLandingActivity.refTag), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stores the banners for click handling, collects their image URLs and sizes the carousel
     * height to keep the ad's proportions at full screen width: a 1080 px screen with a 360 by 120
     * banner gives factor 3 and height 360 px. Blank sizes fall back to 220 px; non-numeric ones
     * make Float.parseFloat throw.
     */
    private void setupBanners(ArrayList lstBannerLocal, RecyclerView bannerRecycler, RecyclerViewIndicator bannerIndicart, String bannerWidth, String bannerHeight) {
        this.banners = lstBannerLocal;
        ArrayList images = new ArrayList();
        for (int i = 0; i < lstBannerLocal.size(); i++) {
            images.add(((HomeBannerModel) lstBannerLocal.get(i)).getBannerImage());
        }

        int screenWidth = CommonUtils.getScreenWidth(activity);
        float bannerActHeight = 1;
        if (bannerWidth.trim().length() > 0 && bannerHeight.trim().length() > 0) {
            float factorWidth = ((float) screenWidth / Float.parseFloat(bannerWidth));
            bannerActHeight = Float.parseFloat(bannerHeight) * factorWidth;
        } else {
            bannerActHeight = 220 * 1;
        }

        ViewGroup.LayoutParams params = bannerRecycler.getLayoutParams();
        params.height = (int) bannerActHeight;
        bannerRecycler.setLayoutParams(params);
        // Setup continues only for a landing, listing or profile screen that is not finishing.
        if (activity == null)
            return;
        // only continue for a running landing, listing or profile screen
        if (!(activity instanceof CommunityLandingActivity) || ((CommunityLandingActivity) activity).isFinishing()) {
            if (!(activity instanceof CommunityListingActivity) || ((CommunityListingActivity) activity).isFinishing()) {
                if (!(activity instanceof MyProfileDetailPage) || ((MyProfileDetailPage) activity).isFinishing()) {
                    return;
                }
            }
        }
        onBannerImageLoaded(null, bannerRecycler, images, bannerIndicart, bannerWidth, bannerHeight);

    }


    /**
     * Used when the total is 1: checks like, love, wow, nice and care in that order and shows the
     * first type whose count is exactly 1.
     */
    private void showTopReactionIcon(MemoryPostViewHolder holder) {

        if (likeCount == 1) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.pinklike));
        } else if (loveCount == 1) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.love));

        } else if (wowCount == 1) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.wow));

        } else if (niceCount == 1) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.nice));

        } else if (careCount == 1) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.care));

        }

    }


    /**
     * Keys match those put into reactionCounts; any other key leaves the icon unchanged.
     */
    private void showReactionIcon(MemoryPostViewHolder holder, String valueNonZero) {

        if (valueNonZero.equals("like")) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.pinklike));

        } else if (valueNonZero.equals("love")) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.love));

        } else if (valueNonZero.equals("wow")) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.wow));

        } else if (valueNonZero.equals("nice")) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.nice));

        } else if (valueNonZero.equals("care")) {
            holder.singleReactionIcon.setImageDrawable(activity.getDrawable(DrawableIds.care));
        }
    }

    /**
     * Strips any "+" and parses the rest, so "12+" gives 12; non-numeric text throws
     * NumberFormatException.
     */
    private int parseCount(String count) {
        int totalLike = 0;
        if (count.toString().trim().contains("+")) {
            count = count.trim().replace("+", "").trim();
        }
        totalLike = Integer.parseInt(count.trim());
        return totalLike;
    }

    /**
     * Holds the gamification strip view found in the inflated row; binding leaves it as inflated.
     */
    public static class GamificationStripHolder extends RecyclerView.ViewHolder {
        private final View gamificationStrip;

        GamificationStripHolder(@NonNull View itemView, Context context) {
            super(itemView);
            gamificationStrip = itemView.findViewById(ViewIds.gamificationStrip);

        }
    }

    /**
     * Spacer row with no bound data, created for the 77777 bottom marker.
     */
    private class BottomEmptyViewHolder extends RecyclerView.ViewHolder {

        public BottomEmptyViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Builds and starts an ad load from the executor's worker. The loader uses the application
     * context, asks for the custom format nativeId on adUnitId, and routes load, click and failure
     * events to AdLoadCallback. doWork returns null, so onResult receives null.
     */
    private static class AdRequestTask extends AsyncWorker {
        private AdManagerAdRequest request;

        private AdLoadCallback listener;
        private Context context;
        private String nativeId;
        private String adUnitId;

        public AdRequestTask(Context context, String nativeId, AdLoadCallback listener, AdManagerAdRequest request, String adUnitId) {
            this.listener = listener;
            this.context = context;
            this.request = request;
            this.nativeId= nativeId;
            this.adUnitId= adUnitId;
        }


        @Override
        protected String doWork() {
            AdLoader adLoader = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId)
                    .forCustomFormatAd(nativeId,
                            new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                                @Override
                                public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                                    listener.onAdLoaded(ad);
                                }
                            },
                            new NativeCustomFormatAd.OnCustomClickListener() {
                                @Override
                                public void onCustomClick(NativeCustomFormatAd ad, String s) {
                                    String clickValues[] = s.split("~");
                                    // The raw click string is forwarded unchanged.
                                    listener.onCustomClick2(s);
                                }
                            })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Failures go to onAdFailed, which the bind path uses to hide the
                            // container and drop the row.
                            listener.onAdFailed();
                        }
                    })
                    .build();


            adLoader.loadAd(request);
            return null;

        }

        protected void onResult(String result) {
        }

        @Override
        protected void thenDoUiRelatedWork(Object result) {
            onResult((String) result);
        }


        /**
         * Implemented inline by onBindViewHolder for each ad row it requests.
         */
        interface AdLoadCallback {
            void onAdLoaded(NativeCustomFormatAd ad);
            void onCustomClick2(String keyValue);
            void onAdFailed();
        }
    }

}
