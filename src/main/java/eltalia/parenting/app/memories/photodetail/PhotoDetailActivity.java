/*
 * Shows one memory post in full and lets the user react to it, comment on it, share it and report
 * it. onCreate reads the post id from the intent, binds every view in initViews and asks
 * PhotoDetailPresenter for the post. onDetailLoaded then lays out contest, moderation, privacy,
 * reaction and share state and requests the first page of comments; later pages follow as the
 * NestedScrollView reaches its bottom. The presenters answer through the view-interface callbacks
 * below, while comment row menus arrive as "action#position#type" strings on the analytics tracker
 * stream that onResume subscribes to. Liked, reported and drafted ids live in shared SessionData
 * lists that both the callbacks and the renderers read.
 */
package eltalia.parenting.app.memories.photodetail;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.PlaybackException;

import app.comment2.CommentDetailAdapter;
import app.comment2.CommentRowListener;
import app.comment2.MemoriesCommentPresenterImp;
import app.comment2.MemoriesCommentView;

import app.resources.DimenRes;

import app.config4.CommunityUrls;
import config.LocalPreferences;
import app.config4.MemoryActivityType;
import app.config4.MemoryDetailScreen;
import app.config4.MemoryNotificationType;
import app.config4.QuestionEvent;
import app.config4.SessionData;
import app.config4.UserProfileManager;

import disposables.Disposable;
import disposables.DisposableBag;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.customexoplayerview.CustomExoPlayerView;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.memories.ChildTagModel;
import eltalia.parenting.network.model.memories.ContestModel;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;
import eltalia.parenting.network.model.memories.ShopItemModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.address.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.debug.AppLogger;

import app.memories.MemoryPostViewHolder;
import app.memories.MemoryPresenter;
import app.memories.MemoryView;
import app.memories.PrivacyUpdateUseCase;

import app.memories2.MemoriesDetailView;
import app.memories2.PhotoDetailPresenter;
import app.memories2.ShopItemAdapter;
import app.memories2.ShopItemClickListener;

import model.ProductDetailIntentModel;
import model.ShareModel;

import org.json.JSONObject;

import app.comment.PostReplyCommentPresenterImp;
import app.comment.PostReplyView;

import app.reactions.ReactionAdapterListener;
import app.reactions.PopupGravity;
import app.reactions.ReactionPopupWindow;
import app.reactions.ReactionsConfigBuilder;

import reactive.Observer;

import app.memories.replies.RepliesActionListener;
import app.memories.replies.RepliesPresenter;
import app.memories.replies.RepliesView;

import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.session3.CommunityHeaderManager;

import listeners.LifecycleListener;

import app.stickers.StickersAdapter;
import app.stickers.StickersPresenter;
import app.stickers.StickersView;

import app.lanlara.TextSuggestionAdapter;
import app.lanlara.TextSuggestionPresenter;
import app.lanlara.TextSuggestionView;

/**
 * Implements every view and listener interface that its presenters, adapters, picker and player
 * call back into, so one instance owns all screen state. What each callback does is set by its
 * body here rather than its name: for example onCommentHidden sends a comment like or unlike,
 * onCommentLike toggles a comment's expanded flag, and onCommentReport toggles a reply's expanded
 * flag.
 */
public class PhotoDetailActivity extends BaseCommunityActivity implements MemoriesDetailView, ShopItemClickListener,
        View.OnClickListener, RippleView.RippleCompleteListener, MemoriesCommentView, CommentRowListener, StickersView,
        StickersAdapter.StickerClickListener, PostReplyView, TextSuggestionAdapter.SuggestionClickListener,
        RepliesView, RepliesActionListener, ReactionAdapterListener, MemoryView, TextSuggestionView,
        CustomExoPlayerView.VideoPlayerListener {

    private TextView ageDescriptionText;
    private RelativeLayout editCancelLayout;
    private LinearLayout commentListLayout;
    private TextView postDateText;
    private TextView cancelText;
    private TextView postDateAboveText;
    private RecyclerView stickerRecyclerView;
    private TextView titleReadMoreText;
    private StickersAdapter stickersAdapter;
    private TextView commentReadMoreText;
    /**
     * Sticker rows from StickersPresenter. onStickersReceived appends to this list and builds a
     * new adapter over it, so repeated deliveries accumulate in the grid.
     */
    private ArrayList stickerList;
    /**
     * Suggestion chips from TextSuggestionPresenter. showSuggestions appends here and builds a new
     * adapter each time, so repeated deliveries accumulate.
     */
    private ArrayList suggestionList;
    private TextView abuseText;
    private TextView abuseHeadingText;
    private TextSuggestionAdapter suggestionAdapter;
    private RobotoTextView commentText;
    private StickersPresenter stickersPresenter;
    private RobotoTextView postTitleText;
    private TextSuggestionPresenter suggestionPresenter;
    private RobotoTextView commentLabelText;
    private CommentDetailAdapter commentsAdapter;
    private ImageView commentIcon;
    RelativeLayout clickDisableLayout2;
    private ImageView likeIcon;
    private View customLayout;
    private LinearLayout shareActionLayout;
    private CircleImageView profileImage;
    RelativeLayout notForPhotoDetailLayout;
    RelativeLayout forPhotoDetailLayout;
    private ImageView postImage;
    private CircularProgressBar bottomProgress;
    private ImageView contextMenuIcon;
    LinearLayout contestCard;
    private MemoriesCommentPresenterImp commentPresenter;
    private UserProfileManager userManager;
    LinearLayout contestNameLayout;
    /**
     * Comment rows on screen. onCommentsLoaded replaces it for the first page and appends later
     * pages, then passes it to commentsAdapter.setArrayList. Several callbacks index this list by
     * the adapter position, so its order must match the rows shown.
     */
    private ArrayList commentList;
    private LinearLayout rootLayout;
    LinearLayout contestStatusLayout;
    private LinearLayout shoppingItemsLayout;
    LinearLayout contestResultLayout;
    private LinearLayout commentContainer;
    private LinearLayout abuseLayout;
    LinearLayout rankLayout;
    private LinearLayout parentMemoryLayout;
    private LinearLayout userHeadingLayout;
    LinearLayout contestPrizeLayout;
    private TextView likeText;
    private LinearLayout reactionAndCommentLayout;
    TextView viewDashboardText;
    private LinearLayout actionParentLayout;
    TextView viewCertificateText;
    private LinearLayout likeParentLayout;
    TextView viewGraphText;
    private LinearLayout commentParentLayout;
    TextView contestNameText;
    /**
     * Last comment-menu action split on "#": [0] the action word, [1] the row position, [2] the
     * row kind, where "reply" selects the row's first reply and any other value selects the
     * comment.
     */
    String[] menuActionParts;
    private LinearLayout shareParentLayout;
    TextView contestStatusText;
    private View shadowView;
    TextView contestResultText;
    private RelativeLayout selectedStickerLayout;
    TextView backButton;
    TextView rankText;
    private RelativeLayout allEmojisLayout;
    TextView titleText;
    TextView contestPrizeText;
    private ImageView stickerImage;
    Toolbar toolbar;
    TextView rankLabelText;
    private ImageView stickerCrossIcon;
    /**
     * True from onCreate. While true, updateCommentCount saves each count to LocalPreferences and
     * onActivityResult skips reading the cached latest comment back; the tvCommentCount branch of
     * onClick sets it to false.
     */
    private boolean trackCommentCount;
    private TextView winnerText;
    /**
     * Set to MEMORIES_COMMENTS_DETAILS in readIntentExtras. postComment and onReplyPosted compare
     * against it to choose comment or reply wording, login flow and handling.
     */
    private MemoryDetailScreen detailScreen;
    private Random random;
    private RelativeLayout winnerTagLayout;
    /**
     * Colours from the place_holder_colors array. onDetailLoaded picks index random.nextInt(15), 0
     * to 14, as the backdrop while the post image loads, so the array needs at least 15 entries.
     */
    private int[] placeholderColors;
    private LinearLayout postImageCard;
    private PostReplyCommentPresenterImp postReplyPresenter;
    Context context;
    private int placeholderIndex;
    private GamificationUserProfileStrip gamificationStrip;
    private RepliesPresenter repliesPresenter;
    MemoriesModel memoriesModel;
    private RelativeLayout postImageLayout;
    RelativeLayout milestoneDateLayout;
    private PhotoDetailPresenter detailPresenter;
    private View dividerLine;
    TextView milestoneDateText;
    /**
     * Set by onCommentMenuShown or onReplyMenuShown just before the popup opens and read by
     * reportCommentAbuse or reportReplyAbuse when the report item is picked. Null stands for an
     * item already reported by someone else, and then no report request is sent.
     */
    QuestionEvent abuseEvent;
    private RelativeLayout postTitleLayout;
    private RelativeLayout keyboardLayout;
    private RelativeLayout noResultLayout;
    private RelativeLayout stickerLayout;
    private RecyclerView suggestionRecyclerView;
    private RelativeLayout postCommentLayout;
    private CustomExoPlayerView videoPlayer;
    RippleView shareRipple;
    private TextView noResultText;
    RippleView commentRipple;
    private TextView noResultDescriptionText;
    ImageView singleEmojiImage;
    private MemoryPresenter memoryPresenter;
    RippleView likeRipple;
    RelativeLayout clickDisableLayout1;
    ImageView likeIconImage;
    /**
     * Read from the from_notification extra. It picks the analytics ref in readIntentExtras and
     * makes onBackPressed go to the memories landing page instead of the previous screen.
     */
    boolean fromNotification;
    ImageView loveIcon;
    ImageView niceIcon;
    ImageView wowIcon;
    ImageView careIcon;
    NestedScrollView nestedScrollView;
    ImageView thumbImage;
    private RecyclerView shopItemsRecyclerView;
    View extraLine;
    private RecyclerView commentRecyclerView;
    View stickerDivider;
    private TextView commentCountText;
    private LinearLayout reactionCountLayout;
    private TextView likeCountText;
    private EditText commentEditText;
    private RelativeLayout stickerCommentIconLayout;
    private TextView userNameText;
    private ImageView postCommentIcon;
    private IconFontFace privacyIcon;
    private final String tag = "PhotoDetailActivity";
    private Boolean defaultFlag = Boolean.FALSE;
    /**
     * Analytics source sent with most events; readIntentExtras overwrites this default with the
     * page_type extra, which itself defaults to an empty string.
     */
    String pageSource = "memories_details";
    /**
     * Author and text of the post's latest comment. onActivityResult compares the cached latest
     * comment with latestComment and rewrites the model only when they differ.
     */
    String commentGivenBy = "";
    String latestComment = "";
    /**
     * Post text from the model, passed on when opening the replies screen.
     */
    String postText = "";
    /**
     * Set once a reaction update or a posted comment succeeds; onBackPressed then shows a toast
     * that the change will appear shortly.
     */
    boolean hasReacted = false;
    /**
     * Post id from the intent; an empty value makes readIntentExtras finish the activity.
     * Requests, SessionData lookups and preference keys use it, and onDetailLoaded copies it onto
     * the loaded model so the model's id always matches.
     */
    public String postId = "";
    public String pageType = "";
    /**
     * Page name sent with EventTracker events; chosen once in readIntentExtras from whether the
     * screen was opened from a notification.
     */
    private String eventPageName = "";
    /**
     * Picker labels by position. The order must match the drawables given to
     * ReactionsConfigBuilder in attachReactionPicker, and the strings must match those tested in
     * getReactionIndex and onQueryChanged.
     */
    private final String[] reactionLabels = new String[]{"Like", "Love", "Nice", "Wow", "Care"};
    /**
     * Pagination gate. onScrollPagination clears it before requesting a page so further scroll
     * events send nothing, and it is set again after a non-empty page, a failed request, a later
     * page requested offline, or resetList.
     */
    private boolean hasMore = true;
    private boolean pulledToRefresh = false;
    /**
     * Next comment page to request, starting at 1. onCommentsLoaded increments it after any
     * non-empty page, and resetList and onDetailLoaded set it back to 1.
     */
    private int pageNumber = 1;
    /**
     * False until the first page has been applied; onCommentsLoaded uses it to decide whether to
     * replace the list or append to it.
     */
    private boolean pageLoaded = false;
    /**
     * Comments asked for per page in fetchComments.
     */
    private final int pageSize = 10;
    /**
     * Row position parsed from the last menu action. postComment reads it after an edit to know
     * which comment or reply to update, so it must not change between beginEditComment and the
     * send tap.
     */
    private int selectedPosition = 0;
    /**
     * Edit mode set by beginEditComment. While true, postComment sends the field text as an edit
     * of the row at selectedPosition rather than as a new comment; isEditingReply targets the
     * row's first reply instead of the comment.
     */
    boolean isEditing = false;
    boolean isEditingReply = false;
    /**
     * Trimmed field text captured by postComment and passed to the presenter calls.
     */
    String commentInput = "";
    private String validationMessage = "";
    ArrayList itemList = new ArrayList<>();
    /**
     * Whether the row whose menu is opening was written by the logged-in community user; passed to
     * DialogUtils.showEditDeletePopup.
     */
    boolean isOwnItem = false;
    private Boolean stateFlag = defaultFlag;
    private Boolean previousStateFlag = stateFlag;
    /**
     * Holds the subscription made by createMenuCallback. It is disposed in onResume before
     * resubscribing, before leaving for another comment screen, and in onDestroy.
     */
    private final DisposableBag disposables = new DisposableBag();
    boolean pendingFlag = false;
    /**
     * Per-type reaction counts parsed from the model with AppUtils.parseIntSafe. They feed
     * reactionSummary, reactionCounts and the single-icon choice in showSelectedReactionIcon.
     */
    private int likeCount = 0;
    private int loveCount = 0;
    private int niceCount = 0;
    private int wowCount = 0;
    private int careCount = 0;
    /**
     * Total reaction text from the server, such as "45" or "120+", and its parsed value.
     * totalReactionCount keeps its previous value when the text is "120+", "120 +" or empty.
     */
    private String totalReactionCountText = "";
    private int totalReactionCount = 0;
    /**
     * Comment count text from the post or the last comment page, sent with analytics events.
     * onCommentPosted parses it and subtracts one, so it must hold a number when a comment is
     * removed.
     */
    private String commentCountString = "";
    /**
     * Analytics string of the per-type counts, rebuilt by buildReactionSummary in onDetailLoaded.
     */
    String reactionSummary = "";
    /**
     * "video" when the model's isVideo flag is 1, otherwise "image"; set in onDetailLoaded and
     * sent with analytics.
     */
    String postType = "";
    View dividerView;
    /**
     * Comma-separated hashtags found in the post text, or empty; sent with memory action
     * analytics.
     */
    private String hashtags = "";
    /**
     * Same five counts keyed "like", "love", "nice", "wow" and "care". onDetailLoaded scans it to
     * see whether only one reaction type is in use, and the keys are the strings showReactionIcon
     * tests.
     */
    private Map<String, Integer> reactionCounts = new HashMap<>();
    /**
     * Key of the last non-zero entry seen in the reactionCounts scan; only meaningful when exactly
     * one entry is non-zero.
     */
    String nonZeroReaction = "";

    /**
     * Switches the composer into edit mode and loads the chosen row's text into the field. Edit
     * mode and the edit bar are set before the parts are checked, so the bar appears even when the
     * action string is short. postComment later sends the edited text for the row stored in
     * selectedPosition.
     */
    private void beginEditComment(String[] parts) {
        isEditing = true;
        stickerCommentIconLayout.setVisibility(View.GONE);
        suggestionRecyclerView.setVisibility(View.GONE);
        editCancelLayout.setVisibility(View.VISIBLE);
        // parts[1] is the adapter position and parts[2] the row kind; for example "Edit#3#reply"
        // loads the text of row 3's first reply. A non-numeric position throws
        // NumberFormatException, which onCall catches and ignores.
        if (parts != null && parts.length > 2) {
            selectedPosition = Integer.parseInt(parts[1]);
            CommentDetailAdapter adapter = commentsAdapter;
            if (adapter != null) {
                MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getComments().get(selectedPosition);
                // Only the first reply of a row can be edited here, since the model list is read
                // at index 0; an empty reply list throws, and onCall swallows it.
                if (parts[2].equals("reply")) {
                    if (commentModel != null) {
                        MemoriesReplyModel replyModel = commentModel.getReplyModelList().get(0);
                        if (replyModel != null) {
                            isEditingReply = true;
                            commentEditText.setText(replyModel.getReplyText());
                        }
                    }
                } else if (commentModel != null) {
                    // Comment edits are reported to analytics with the row's reply count and the
                    // current comment count; reply edits are not.
                    commentEditText.setText(commentModel.getCommentText());
                    try {
                        MemoriesModel model = memoriesModel;
                        if (model != null) {
                            AnalyticsEvents2.logCommentEditClick(mActivity, model.getPost_id(), postType, reactionSummary,
                                    "communitymemorydetail", pageSource, String.valueOf(commentModel.getReplyCount()),
                                    commentCountString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Puts the cursor after the loaded text so typing continues the existing comment.
                commentEditText.setSelection(commentEditText.getText().length());
            }
        }
    }

    /**
     * Binds every view, creates the comment presenters and adapter, and installs all listeners. It
     * reads postId when building CommentDetailAdapter, so onCreate calls readIntentExtras first.
     */
    private void initViews() {
        customLayout = findViewById(ViewIds.linLayCustome);
        rootLayout = (LinearLayout) findViewById(ViewIds.llRootLayout);
        // Created here rather than in onCreate with the other presenters; deleteComment,
        // deleteReply and postComment all call it, so initViews must run before any comment
        // action.
        commentPresenter = new MemoriesCommentPresenterImp(this);
        // The root is kept hidden until onDetailLoaded shows it, so no half-filled post is
        // displayed before its data arrives.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        rootLayout.setLayoutParams(params);
        rootLayout.setVisibility(View.GONE);
        toolbar = (Toolbar) findViewById(ViewIds.memoriesLikeToolbar);
        titleText = (TextView) toolbar.findViewById(ViewIds.tvActivityTitle);
        backButton = (TextView) toolbar.findViewById(ViewIds.ivBackNavigation);
        commentEditText = (EditText) findViewById(ViewIds.etComment);
        noResultLayout = (RelativeLayout) findViewById(ViewIds.llNoResultFound);
        editCancelLayout = (RelativeLayout) findViewById(ViewIds.rlEditCancelComment);
        postCommentLayout = (RelativeLayout) findViewById(ViewIds.rlPostCommentView);
        selectedStickerLayout = (RelativeLayout) findViewById(ViewIds.rlSelectedStickersView);
        stickerCommentIconLayout = (RelativeLayout) findViewById(ViewIds.rlStickersCommentIcon);
        noResultText = (TextView) findViewById(ViewIds.tvNoResults);
        noResultDescriptionText = (TextView) findViewById(ViewIds.tvNoResultsDescription);
        bottomProgress = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        shopItemsRecyclerView = (RecyclerView) findViewById(ViewIds.recyclerViewItem);
        commentRecyclerView = (RecyclerView) findViewById(ViewIds.recyclerViewcommentlist);
        nestedScrollView = (NestedScrollView) findViewById(ViewIds.nestedScrollView);
        commentText = (RobotoTextView) findViewById(ViewIds.tvComment);
        commentLabelText = (RobotoTextView) findViewById(ViewIds.tvCommenttxt);
        commentCountText = (TextView) findViewById(ViewIds.tvCommentCount);
        likeCountText = (TextView) findViewById(ViewIds.tvLikeCount);
        userNameText = (TextView) findViewById(ViewIds.tvUserName);
        ageDescriptionText = (TextView) findViewById(ViewIds.tvAgeDescription);
        postDateText = (TextView) findViewById(ViewIds.tvPostCreatedDateTime);
        postDateAboveText = (TextView) findViewById(ViewIds.tvPostCreatedDateTimeabove);
        postTitleText = (RobotoTextView) findViewById(ViewIds.tvPostTitle);
        titleReadMoreText = (TextView) findViewById(ViewIds.tvTitleReadMoreLess);
        commentReadMoreText = (TextView) findViewById(ViewIds.tvCommentReadMoreLess);
        abuseText = (TextView) findViewById(ViewIds.tvAbuseText);
        abuseHeadingText = (TextView) findViewById(ViewIds.tvAbuseTextHeading);
        likeText = (TextView) findViewById(ViewIds.tvLikeText);
        commentContainer = (LinearLayout) findViewById(ViewIds.llCommentContainer);
        parentMemoryLayout = (LinearLayout) findViewById(ViewIds.llParentMemory);
        reactionAndCommentLayout = (LinearLayout) findViewById(ViewIds.llReactionAndCommentView);
        viewCertificateText = (TextView) findViewById(ViewIds.tvViewDashboardCertificate);
        viewGraphText = (TextView) findViewById(ViewIds.tvViewGraph);
        cancelText = (TextView) findViewById(ViewIds.tvCancel);
        shoppingItemsLayout = (LinearLayout) findViewById(ViewIds.llShoppingItemsView);
        abuseLayout = (LinearLayout) findViewById(ViewIds.llAbuse);
        userHeadingLayout = (LinearLayout) findViewById(ViewIds.llUserHeading);
        postImageLayout = (RelativeLayout) findViewById(ViewIds.rlPostImage);
        commentListLayout = (LinearLayout) findViewById(ViewIds.llCommentListView);
        gamificationStrip = (GamificationUserProfileStrip) findViewById(ViewIds.gamificationStripforMemories);
        clickDisableLayout1 = (RelativeLayout) findViewById(ViewIds.rlCkickDissble1);
        clickDisableLayout2 = (RelativeLayout) findViewById(ViewIds.rlCkickDissble2);
        shareRipple = (RippleView) findViewById(ViewIds.rippleShare);
        actionParentLayout = (LinearLayout) findViewById(ViewIds.llActionParent);
        likeParentLayout = (LinearLayout) findViewById(ViewIds.llLikeParent);
        commentParentLayout = (LinearLayout) findViewById(ViewIds.llCommentParent);
        shareParentLayout = (LinearLayout) findViewById(ViewIds.llShareParent);
        commentRipple = (RippleView) findViewById(ViewIds.rippleComment);
        likeRipple = (RippleView) findViewById(ViewIds.rippleLike);
        contextMenuIcon = (ImageView) findViewById(ViewIds.imgcontextmenu);
        likeIcon = (ImageView) findViewById(ViewIds.ivLike);
        commentIcon = (ImageView) findViewById(ViewIds.ivComment);
        postCommentIcon = (ImageView) findViewById(ViewIds.ivPostComment);
        likeIconImage = (ImageView) findViewById(ViewIds.ivLikeIcon);
        singleEmojiImage = (ImageView) findViewById(ViewIds.ivSingleEmoji);
        thumbImage = (ImageView) findViewById(ViewIds.img_thumb);
        loveIcon = (ImageView) findViewById(ViewIds.ivLoveIcon);
        niceIcon = (ImageView) findViewById(ViewIds.ivNiceIcon);
        wowIcon = (ImageView) findViewById(ViewIds.ivWowIcon);
        careIcon = (ImageView) findViewById(ViewIds.ivCareIcon);
        shareActionLayout = (LinearLayout) findViewById(ViewIds.llShareAction);
        profileImage = (CircleImageView) findViewById(ViewIds.ivProfilePic);
        stickerImage = (ImageView) findViewById(ViewIds.ivStickerImageInPostView);
        stickerLayout = (RelativeLayout) findViewById(ViewIds.rlSticker);
        keyboardLayout = (RelativeLayout) findViewById(ViewIds.rlKeyboard);
        // Sizes the sticker preview by a 4.8 to 1 ratio through LayoutUtils.
        LayoutUtils.setWidthAndHeightByRatio(this, stickerImage, 4.8f, 1.0f);
        stickerCrossIcon = (ImageView) findViewById(ViewIds.ivStickerCrossIcon);
        dividerLine = findViewById(ViewIds.viewLine);
        postTitleLayout = (RelativeLayout) findViewById(ViewIds.rlPostTitle);
        userManager = UserProfileManager.getInstance(this);
        stickerDivider = findViewById(ViewIds.viewLine2);
        shadowView = findViewById(ViewIds.view_shadow);
        postImage = (ImageView) findViewById(ViewIds.ivPostImage1);
        notForPhotoDetailLayout = (RelativeLayout) findViewById(ViewIds.rlNotForPhotoDetailPage);
        forPhotoDetailLayout = (RelativeLayout) findViewById(ViewIds.rlForPhotoDetailPage);
        contestCard = (LinearLayout) findViewById(ViewIds.cvForPhotoDetailPage);
        contestNameLayout = (LinearLayout) findViewById(ViewIds.llContextName);
        contestStatusLayout = (LinearLayout) findViewById(ViewIds.llContextStatus);
        contestResultLayout = (LinearLayout) findViewById(ViewIds.llContextResult);
        rankLayout = (LinearLayout) findViewById(ViewIds.llRank);
        rankLabelText = (TextView) findViewById(ViewIds.txtLableRank);
        contestPrizeLayout = (LinearLayout) findViewById(ViewIds.llContextPrize);
        contestPrizeText = (TextView) findViewById(ViewIds.tvContextPrize);
        viewDashboardText = (TextView) findViewById(ViewIds.tvViewDashboard);
        contestNameText = (TextView) findViewById(ViewIds.tvContextName);
        contestStatusText = (TextView) findViewById(ViewIds.tvContextStatus);
        contestResultText = (TextView) findViewById(ViewIds.tvContextResult);
        rankText = (TextView) findViewById(ViewIds.tvRank);
        winnerText = (TextView) findViewById(ViewIds.tvWinner);
        winnerTagLayout = (RelativeLayout) findViewById(ViewIds.llWinnerTag);
        reactionCountLayout = (LinearLayout) findViewById(ViewIds.llReactionCountView);
        allEmojisLayout = (RelativeLayout) findViewById(ViewIds.rlAllEmojies);
        postImageCard = (LinearLayout) findViewById(ViewIds.cvPostImage);
        // This screen uses the photo-detail variant of the shared layout, so the other variant is
        // hidden.
        notForPhotoDetailLayout.setVisibility(View.GONE);
        forPhotoDetailLayout.setVisibility(View.VISIBLE);
        milestoneDateText = (TextView) findViewById(ViewIds.tvMilestoneDate);
        milestoneDateLayout = (RelativeLayout) findViewById(ViewIds.relayMileStoneDate);
        suggestionRecyclerView = (RecyclerView) findViewById(ViewIds.rvLanlaRa);
        suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        privacyIcon = (IconFontFace) findViewById(ViewIds.icPrivacyIcon);
        videoPlayer = (CustomExoPlayerView) findViewById(ViewIds.video_view);
        // The player reports play, pause and playback states back to this activity, which logs the
        // play and pause events to analytics.
        videoPlayer.setOnPlayerCallbackListener(this);
        suggestionList = new ArrayList<>();
        stickerList = new ArrayList<>();
        itemList = new ArrayList<>();
        stickerRecyclerView = (RecyclerView) findViewById(ViewIds.rvStickers);
        // Stickers show as a three-column grid whose height setStickerListHeight then fixes to a
        // third of the screen.
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        setStickerListHeight();
        postReplyPresenter = new PostReplyCommentPresenterImp(this);
        // Pickers for both the ripple and the icon; the last argument sets how far the like icon
        // is shifted, 75sdp versus 88sdp. Each call replaces the view's touch listener with a
        // PhotoTouchListener for a fresh popup.
        attachReactionPicker(likeRipple, null, -1, likeIconImage, DimenIds._75sdp);
        attachReactionPicker(likeIcon, null, -1, likeIconImage, DimenIds._88sdp);

        // Every touch on the photo hides the keyboard, and returning true consumes it, so the
        // image view handles no clicks of its own.
        postImage.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            return super.onDoubleTap(e);
                        }
                    });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new StringBuilder().append("Raw event: ").append(event.getAction()).append(", (")
                        .append(event.getRawX()).append(", ").append(event.getRawY()).append(")");
                gestureDetector.onTouchEvent(event);
                hideKeyboard();
                return true;
            }
        });

        // A long press rebuilds the picker and installs it again on the ripple, replacing the
        // touch listener set earlier.
        likeRipple.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                attachReactionPicker(likeRipple, null, -1, likeIconImage, DimenIds._75sdp);
                return true;
            }
        });
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likePost();
            }
        });
        likeIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                attachReactionPicker(likeIcon, null, -1, likeIconImage, DimenIds._88sdp);
                return true;
            }
        });

        // Keeps the send icon and the sticker/keyboard toggle in step with the typed text.
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Asks for focus again after every change, including programmatic setText calls,
                // so the field keeps focus.
                commentEditText.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon turns pink once there is at least one character and gray when the
                // field is emptied. Any change also closes the sticker grid and shows the sticker
                // button in place of the keyboard button.
                if (s.length() >= 1) {
                    postCommentIcon.setImageDrawable(getResources().getDrawable(DrawableIds.pink_send_icon));
                } else {
                    postCommentIcon.setImageDrawable(getResources().getDrawable(DrawableIds.gray_send_icon));
                }
                stickerRecyclerView.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoDetailActivity.this.onBackPressed();
            }
        });

        commentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch of a gesture is logged as an add-comment click; exceptions are
                // ignored because memoriesModel is null until the detail has loaded.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        AnalyticsEvents2.logAddCommentClick(mActivity, memoriesModel.getPost_id(), postType,
                                reactionSummary, "communitymemorydetail", pageSource, "", commentCountString);
                    } catch (Exception ignored) {
                    }
                }
                // Let the input scroll its own text while it has focus.
                if (commentEditText.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                // Returning false leaves the event to the EditText itself, so taps still place the
                // cursor and open the keyboard.
                return false;
            }
        });

        // These clicks all go to onClick, which branches on the view id; the share and comment
        // ripples instead call onComplete when their animation ends.
        reactionCountLayout.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        contestNameText.setOnClickListener(this);
        viewDashboardText.setOnClickListener(this);
        titleReadMoreText.setOnClickListener(this);
        shareActionLayout.setOnClickListener(this);
        viewCertificateText.setOnClickListener(this);
        viewGraphText.setOnClickListener(this);
        contextMenuIcon.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);
        postCommentIcon.setOnClickListener(this);
        keyboardLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        userHeadingLayout.setOnClickListener(this);
        stickerImage.setOnClickListener(this);
        stickerCrossIcon.setOnClickListener(this);
        shareRipple.setOnRippleCompleteListener(this);
        commentRipple.setOnRippleCompleteListener(this);
        commentEditText.setOnClickListener(this);
        // Touches on the video player hide the keyboard on finger-up; see onPlayerTouch.
        setPlayerTouchListener(videoPlayer);

        // Any exception here is printed and leaves commentsAdapter null, which many callers check
        // before using it.
        try {
            random = new Random();
            placeholderColors = mActivity.getResources().getIntArray(ArrayIds.place_holder_colors);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            commentRecyclerView.setLayoutManager(linearLayoutManager);
            commentsAdapter = new CommentDetailAdapter(this, this, postId);
            commentRecyclerView.setAdapter(commentsAdapter);
            // Paging follows the outer NestedScrollView's scroll rather than the RecyclerView's.
            setPagination(commentRecyclerView, linearLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the field and resets the send icon to gray. onReplyPosted calls this last so its
     * analytics call can still read the typed text.
     */
    private void clearCommentInput() {
        commentEditText.setText("");
        postCommentIcon.setImageDrawable(getResources().getDrawable(DrawableIds.gray_send_icon));
    }

    /**
     * Deletes a comment or a reply from a menu action, but not while the edit bar is showing. For
     * example, "delete#2#reply" deletes row 2's first reply, unless an edit is in progress, in
     * which case only a toast appears.
     */
    private void handleDeleteMenu(String[] parts) {
        if (parts != null && parts.length > 2) {
            selectedPosition = Integer.parseInt(parts[1]);
            if (parts[2].equals("reply")) {
                if (editCancelLayout.getVisibility() == View.VISIBLE) {
                    Toast.makeText(getApplicationContext(), "You cannot delete a reply while editing a reply.", Toast.LENGTH_SHORT).show();
                } else {
                    deleteReply(selectedPosition);
                }
            } else if (editCancelLayout.getVisibility() == View.VISIBLE) {
                Toast.makeText(getApplicationContext(), "You cannot delete a comment while editing a comment.", Toast.LENGTH_SHORT).show();
            } else {
                deleteComment(selectedPosition);
            }
        }
    }

    /**
     * Only warns: it shows the same toasts as handleDeleteMenu when the edit bar is up and
     * otherwise does nothing, apart from storing the position in selectedPosition.
     */
    private void handleEditWarning(String[] parts) {
        if (parts != null && parts.length > 2) {
            selectedPosition = Integer.parseInt(parts[1]);
            if (parts[2].equals("reply")) {
                if (editCancelLayout.getVisibility() == View.VISIBLE) {
                    Toast.makeText(getApplicationContext(), "You cannot delete a reply while editing a reply.", Toast.LENGTH_SHORT).show();
                }
            } else if (editCancelLayout.getVisibility() == View.VISIBLE) {
                Toast.makeText(getApplicationContext(), "You cannot delete a comment while editing a comment.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Collects every "#" followed by non-space characters. For "Fun #beach day #sun!" the matches
     * give the list [#beach, #sun!], whose toString with brackets removed is "#beach, #sun!". Text
     * without a match gives an empty string.
     */
    private String extractHashtags(String text) {
        Matcher matcher = Pattern.compile("#(\\S+)").matcher(text);
        List<String> tags = new ArrayList<>();
        while (matcher.find()) {
            tags.add("#" + matcher.group(1));
        }
        return tags.toString()
                .replace("[", "")
                .replace("]", "");
    }

    /**
     * Builds the observer that onResume subscribes to the analytics tracker; every value it
     * receives is cast to String and handled as a comment-menu action.
     */
    private Observer createMenuCallback() {
        return new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeping the disposable lets onResume, onDestroy and the navigation callbacks
                // cancel this subscription.
                disposables.add(disposable);
            }

            @Override
            public void onNext(Object value) {
                onCall((String) value);
            }

            // Menu actions arrive as "action#position#type".
            public void onCall(String action) {
                // Matching is by case-sensitive substring and the first match wins, in the order
                // "Edit", "menuclick", "delete", "reportabuse". Exceptions such as a bad position
                // are swallowed, so a malformed action is dropped without ending the subscription.
                if (action.contains("Edit")) {
                    try {
                        menuActionParts = action.split("#");
                        beginEditComment(menuActionParts);
                    } catch (Exception ignored) {
                    }
                } else if (action.contains("menuclick")) {
                    try {
                        menuActionParts = action.split("#");
                        trackCommentMenuClick(menuActionParts);
                        handleEditWarning(menuActionParts);
                    } catch (Exception ignored) {
                    }
                } else if (action.contains("delete")) {
                    try {
                        menuActionParts = action.split("#");
                        handleDeleteMenu(menuActionParts);
                    } catch (Exception ignored) {
                    }
                } else if (action.contains("reportabuse")) {
                    try {
                        menuActionParts = action.split("#");
                        handleReportAbuse(menuActionParts);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }
        };
    }

    /**
     * Maps a reaction label to the index passed to editMemory: Like 0, Love 3, Nice 5, Wow 4, Care
     * 6, any other label -1. onQueryChanged repeats the same mapping inline, so a change here must
     * be made there too.
     */
    private int getReactionIndex(String reactionText) {
        return reactionText.equals("Like") ? 0
                : reactionText.equals("Love") ? 3
                : reactionText.equals("Nice") ? 5
                : reactionText.equals("Wow") ? 4
                : reactionText.equals("Care") ? 6 : -1;
    }

    /**
     * For like 3, love 1 and the rest 0 this gives "reaction_click
     * :{like:3,love:1,nice:0,wow:0,care:0}". It reads the count fields, so it must run after they
     * are parsed.
     */
    private String buildReactionSummary() {
        return "reaction_click :{like:" + likeCount + ",love:" + loveCount + ",nice:" + niceCount + ",wow:" + wowCount
                + ",care:" + careCount + "}";
    }

    /**
     * Reads post_id and page_type from the intent extras and sets the analytics page name. An
     * empty id calls finish(), but the rest of this method and of onCreate still run, since
     * finish() only schedules the close.
     */
    private void readIntentExtras(Intent intent) {
        postId = intent.getExtras().getString("post_id", "");
        pageType = intent.getExtras().getString("page_type", "");
        if (postId.toString().length() == 0) {
            finish();
        } else {
            fromNotification = intent.getBooleanExtra("from_notification", false);
            // The same ref string is tracked once here and kept in eventPageName for every later
            // event on this screen.
            if (fromNotification) {
                eventPageName = "photo_details|ref2=notification|memories|community";
                EventTracker.trackRawMessage("photo_details|ref2=notification|memories|community");
            } else {
                eventPageName = "photo_details|ref2=userprofile|memories|community";
                EventTracker.trackRawMessage("photo_details|ref2=userprofile|memories|community");
            }
        }
        // The detail screen is fixed to the comments variant whatever the intent holds.
        detailScreen = MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS;
        pageSource = pageType;
        new StringBuilder().append(pageType).append(" ");
    }

    /**
     * Uses the comment field's window token, which belongs to the whole window, so the keyboard is
     * hidden whichever view holds focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
    }

    /**
     * Text provider for the picker: positions 0 to 4 map into reactionLabels, and any other
     * position throws ArrayIndexOutOfBoundsException.
     */
    private CharSequence reactionLabelAt(Integer position) {
        return reactionLabels[position.intValue()];
    }

    /**
     * Selection listener for the reaction picker; it always returns TRUE.
     */
    private static Boolean logSelectionPosition(Integer position) {
        new StringBuilder().append("Selection position=").append(position);
        return Boolean.TRUE;
    }

    /**
     * With a last child 3000 px tall and a 1800 px viewport, the bottom is reached from scrollY
     * 1200 on, and the request fires only on a downward move while hasMore is set.
     */
    private void onScrollPagination(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Load the next page once the bottom of the content is reached while scrolling down.
        if (v.getChildAt(v.getChildCount() - 1) != null
                && scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
                && scrollY > oldScrollY && hasMore) {
            // Cleared before requesting so further scroll events during the request do not ask for
            // the same page again.
            hasMore = false;
            fetchComments("Pagination");
        }
    }

    /**
     * Only finger-up is consumed, hiding the keyboard; every other event returns false and falls
     * through to the player's own handling.
     */
    private boolean onPlayerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Sets the like button's label, colour and icon from a reaction name, matched
     * case-insensitively. Any non-empty name also adds the post to SessionData.postList, so
     * the next tap on the like icon removes the reaction.
     */
    private void updateLikeButton(String reactionText, String reactionPostId) {
        // A null name sets an empty label here; the else branch further down then writes "Like".
        likeText.setText(reactionText);
        if (reactionText != null && reactionText.length() > 0) {
            if (!SessionData.postList.contains(reactionPostId)) {
                SessionData.postList.add(reactionPostId);
            }
            if (reactionText.equalsIgnoreCase("Like")) {
                likeText.setTextColor(mActivity.getResources().getColor(ColorResources.pink_like_text_color));
                likeIcon.setImageDrawable(mActivity.getResources().getDrawable(DrawableIds.like_icon_pink_border));
            } else if (reactionText.equalsIgnoreCase("Love")) {
                likeText.setTextColor(mActivity.getResources().getColor(ColorResources.red_text_color));
                likeIcon.setImageDrawable(mActivity.getResources().getDrawable(DrawableIds.ic_heart_1));
                AppLogger.getInstance().logTrace("PhotoDetailActivity", "love posted");
            } else if (reactionText.equalsIgnoreCase("Nice")) {
                likeText.setTextColor(mActivity.getResources().getColor(ColorResources.yellow_text_color));
                likeIcon.setImageDrawable(mActivity.getResources().getDrawable(DrawableIds.nice));
                AppLogger.getInstance().logTrace("PhotoDetailActivity", "nice posted");
            } else if (reactionText.equalsIgnoreCase("Wow")) {
                likeText.setTextColor(mActivity.getResources().getColor(ColorResources.yellow_text_color));
                likeIcon.setImageDrawable(mActivity.getResources().getDrawable(DrawableIds.wow));
                AppLogger.getInstance().logTrace("PhotoDetailActivity", "wow posted");
            } else if (reactionText.equalsIgnoreCase("Care")) {
                likeText.setTextColor(mActivity.getResources().getColor(ColorResources.yellow_text_color));
                likeIcon.setImageDrawable(mActivity.getResources().getDrawable(DrawableIds.care));
                AppLogger.getInstance().logTrace("PhotoDetailActivity", "care posted");
            } else {
                likeText.setTextColor(mActivity.getResources().getColor(ColorResources.reactioniconcolor));
                likeIcon.setImageDrawable(mActivity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
                AppLogger.getInstance().logTrace("PhotoDetailActivity", "else of emojies");
            }
        } else {
            likeText.setText("Like");
            likeText.setTextColor(mActivity.getResources().getColor(ColorResources.reactioniconcolor));
            likeIcon.setImageDrawable(mActivity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
            AppLogger.getInstance().logTrace("PhotoDetailActivity", "no text available");
        }
    }

    /**
     * Routes a report action by row kind; for example "reportabuse#4#comment" reports the comment
     * in row 4, and "reportabuse#4#reply" reports that row's first reply.
     */
    private void handleReportAbuse(String[] parts) {
        if (parts != null && parts.length > 2) {
            selectedPosition = Integer.parseInt(parts[1]);
            if (parts[2].equals("reply")) {
                reportReplyAbuse(selectedPosition);
            } else {
                reportCommentAbuse(selectedPosition);
            }
        }
    }

    /**
     * Builds a reaction popup over catchView and installs it as that view's touch listener through
     * PhotoTouchListener, replacing any earlier touch listener. Callers for the post itself pass a
     * null holder and position -1. Any failure, for example a missing dimension resource, is only
     * logged, leaving the view without a picker.
     */
    private void attachReactionPicker(View catchView, MemoryPostViewHolder postHolder, int position,
                                      ImageView likeImgView, int iconShiftDimenId) {
        try {
            int reactionSize = mActivity.getResources().getDimensionPixelSize(DimenIds._28sdp);
            mActivity.getResources().getDimensionPixelSize(DimenIds._18sdp);
            int likeIconShift = mActivity.getResources().getDimensionPixelSize(iconShiftDimenId);
            // The five drawables are in the same order as reactionLabels, so position i shows icon
            // i with label i; each icon is 28sdp square.
            ReactionPopupWindow reactionPopupWindow = new ReactionPopupWindow(catchView, likeImgView, position,
                    postHolder, likeIconShift, null, mActivity, new ReactionsConfigBuilder(mActivity)
                    .setReactionResources(new int[]{DrawableIds.like_new, DrawableIds.love, DrawableIds.nice,
                            DrawableIds.wow, DrawableIds.care})
                    .setReactionTextProvider(this::reactionLabelAt)
                    .setPopupGravity(PopupGravity.CENTER)
                    .setReactionSize(reactionSize)
                    .build());
            reactionPopupWindow.setReactionSelectedListener(position1 -> logSelectionPosition(position1));
            // This activity is handed to the popup as its listener.
            reactionPopupWindow.setShowSelectedViewDetails(this);
            catchView.setOnTouchListener(new PhotoTouchListener(this, reactionPopupWindow));
        } catch (Exception e) {
            AppLogger.getInstance().logTrace("PhotoDetailActivity", "Exception " + e);
        }
    }

    /**
     * The menu icon turns pink when the post is in SessionData.questionList, which onAbuseSuccess
     * fills, or when the model flags it as abuse; otherwise it is gray.
     */
    private void updateContextMenuColor() {
        if (SessionData.questionList.contains(memoriesModel.getPost_id()) || memoriesModel.isAbuse()) {
            contextMenuIcon.setColorFilter(ContextCompat.getColor(mActivity, ColorResources.pink_like_text_color));
        } else {
            contextMenuIcon.setColorFilter(ContextCompat.getColor(mActivity, ColorResources.gray700));
        }
    }

    /**
     * The comment icon turns pink when the post is in SessionData.draftList; otherwise it is gray.
     */
    private void updateCommentIconColor() {
        if (SessionData.draftList.contains(memoriesModel.getPost_id())) {
            commentIcon.setColorFilter(ContextCompat.getColor(this, ColorResources.pink_like_text_color));
        } else {
            commentIcon.setColorFilter(ContextCompat.getColor(this, ColorResources.gray700));
        }
    }

    /**
     * Shows the comment count and hides the count row when there is nothing to count. A null or
     * empty string counts as 0, and a non-numeric one throws NumberFormatException. It reads
     * totalReactionCount, so loadReactionCounts should run first when both change.
     */
    private void updateCommentCount(String commentCountStr) {
        int commentCount;
        if (commentCountStr != null && commentCountStr.length() > 0) {
            commentCount = Integer.parseInt(commentCountStr);
        } else {
            commentCount = 0;
        }
        // The reaction-and-comment row disappears only when both counts are zero or below; one
        // reaction with no comments keeps it.
        if (commentCount <= 0 && totalReactionCount <= 0) {
            reactionAndCommentLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            reactionAndCommentLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }
        // For example "1" shows "1" with the singular string and "5" shows "5" with the plural;
        // zero hides the comment container and leaves the text unchanged.
        if (commentCount <= 0) {
            commentContainer.setVisibility(View.GONE);
        } else if (commentCount == 1) {
            commentCountText.setText(commentCount + " " + getString(StringIds.comment));
            commentContainer.setVisibility(View.VISIBLE);
            updateCommentIconColor();
        } else {
            commentContainer.setVisibility(View.VISIBLE);
            commentCountText.setText(commentCount + " " + getString(StringIds.comments));
            updateCommentIconColor();
        }
        // The saved value is what onActivityResult and onCommentPosted read back under the same
        // "postCommentCount" plus post id key.
        if (trackCommentCount) {
            LocalPreferences.getInstance().putInt("PhotoDetailActivity", "postCommentCount" + memoriesModel.getPost_id(), commentCount);
        }
        // Runs last because the divider depends on the comment container's visibility just set.
        updateDividerVisibility();
    }

    /**
     * Re-applies the collapsed or expanded state from memoriesModel.isCommentExpanded. It first
     * lifts the line limit and hides the toggle so the delayed check measures the full text; a
     * four-line comment then collapses to two lines with an underlined "more", while an expanded
     * one shows all lines with "less".
     */
    private void toggleCommentExpanded() {
        commentText.setMaxLines(Integer.MAX_VALUE);
        commentReadMoreText.setVisibility(View.GONE);
        // Line count is only known after layout, so measure a moment later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!memoriesModel.isCommentExpanded()) {
                    if (commentText.getLineCount() > 2) {
                        commentText.setMaxLines(2);
                        commentReadMoreText.setVisibility(View.VISIBLE);
                        commentReadMoreText.setText(Html.fromHtml("<u>" + getString(StringIds.more) + "</u>"));
                    } else if (postTitleText.getLineCount() <= 2) {
                        commentReadMoreText.setVisibility(View.GONE);
                    }
                } else {
                    commentText.setMaxLines(Integer.MAX_VALUE);
                    commentReadMoreText.setVisibility(View.VISIBLE);
                    commentReadMoreText.setText(Html.fromHtml("<u>" + getString(StringIds.less) + "</u>"));
                }
            }
        }, 50L);
    }

    /**
     * Re-reads the per-type counts and the total text from memoriesModel, then sets the count
     * label. "120+" and "120 +" show as "120 +" and leave totalReactionCount unchanged; "130+"
     * parses to 130 and also shows "120 +"; "45" parses to 45 and shows "45". An empty or null
     * total leaves both the label and the number as they were.
     */
    private void loadReactionCounts() {
        likeCount = AppUtils.parseIntSafe(memoriesModel.getPost_like_count());
        loveCount = AppUtils.parseIntSafe(memoriesModel.getPost_love_count());
        niceCount = AppUtils.parseIntSafe(memoriesModel.getPost_nice_count());
        wowCount = AppUtils.parseIntSafe(memoriesModel.getPost_wow_count());
        careCount = AppUtils.parseIntSafe(memoriesModel.getPost_care_count());
        totalReactionCountText = memoriesModel.getTotalReactedEmojiesCount();
        if (totalReactionCountText != null && totalReactionCountText.length() > 0) {
            AppLogger.getInstance().logTrace("photoDetails", "strTotalReactedEmojiesCount " + totalReactionCountText);
            if (totalReactionCountText.toString().trim().equalsIgnoreCase("120+")
                    || totalReactionCountText.toString().trim().equalsIgnoreCase("120 +")) {
                AppLogger.getInstance().logTrace("photoDetails", "strTotalReactedEmojiesCount " + totalReactionCountText);
                likeCountText.setText("120 +");
            } else {
                // parseReactionCount throws NumberFormatException on text that is not a number
                // once plus signs are removed, and nothing here catches it.
                totalReactionCount = parseReactionCount(totalReactionCountText);
                AppLogger.getInstance().logTrace("photoDetails", "totalReactedCounts after removing plus sign " + totalReactionCount);
                if (totalReactionCount > 120) {
                    likeCountText.setText("120 +");
                } else {
                    likeCountText.setText(totalReactionCountText.trim());
                }
            }
        }
    }

    /**
     * Pink icon and text when the post is in SessionData.postList, gray otherwise; the label text
     * itself is left alone.
     */
    private void updateLikeState() {
        if (SessionData.postList.contains(memoriesModel.getPost_id())) {
            likeIcon.setImageDrawable(getResources().getDrawable(DrawableIds.like_icon_pink_border));
            likeText.setTextColor(getResources().getColor(ColorResources.pink_like_text_color));
        } else {
            likeIcon.setImageDrawable(getResources().getDrawable(DrawableIds.like_icon_gray_border));
            likeText.setTextColor(getResources().getColor(ColorResources.reactioniconcolor));
        }
    }

    /**
     * A third of the display height, so a 2400 px tall screen gives an 800 px grid. It needs the
     * view's layout params from the inflated XML.
     */
    private void setStickerListHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels / 3;
        stickerRecyclerView.getLayoutParams().height = height;
    }

    /**
     * Same pattern as toggleCommentExpanded for the post title, with a 100 ms delay: a title over
     * two lines collapses to two with "read more", an expanded one shows all lines with "read
     * less", and two lines or fewer hide the toggle.
     */
    private void toggleTitleExpanded() {
        postTitleText.setMaxLines(Integer.MAX_VALUE);
        titleReadMoreText.setVisibility(View.GONE);
        // Line count is only known after layout, so measure a moment later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!memoriesModel.isTitleExpanded()) {
                    if (postTitleText.getLineCount() > 2) {
                        postTitleText.setMaxLines(2);
                        titleReadMoreText.setVisibility(View.VISIBLE);
                        titleReadMoreText.setText(Html.fromHtml("<u>" + getString(StringIds.readmore) + "</u>"));
                    } else if (postTitleText.getLineCount() <= 2) {
                        titleReadMoreText.setVisibility(View.GONE);
                    }
                } else {
                    postTitleText.setMaxLines(Integer.MAX_VALUE);
                    titleReadMoreText.setVisibility(View.VISIBLE);
                    titleReadMoreText.setText(Html.fromHtml("<u>" + getString(StringIds.readless) + "</u>"));
                }
            }
        }, 100L);
    }

    /**
     * Hides the divider only when the shop items, the comment container and the reaction count are
     * all GONE. Because it overrides what updateCommentCount set, callers run it after the other
     * visibility changes.
     */
    private void updateDividerVisibility() {
        if (shoppingItemsLayout.getVisibility() == View.GONE && commentContainer.getVisibility() == View.GONE
                && likeCountText.getVisibility() == View.GONE) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    private void setPlayerTouchListener(CustomExoPlayerView view) {
        view.setOnTouchListener(this::onPlayerTouch);
    }

    /**
     * Focus is requested first so the forced keyboard opens for the comment field.
     */
    private void showKeyboard() {
        commentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Used when the total is exactly 1: picks the first type whose count is 1, checking like,
     * love, wow, nice, care in that order. If no count equals 1 the icon keeps whatever it showed
     * before.
     */
    private void showSelectedReactionIcon() {
        if (likeCount == 1) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.pinklike));
        } else if (loveCount == 1) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.love));
        } else if (wowCount == 1) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.wow));
        } else if (niceCount == 1) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.nice));
        } else if (careCount == 1) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.care));
        }
    }

    /**
     * Keys are the lowercase names stored in reactionCounts; any other string leaves the icon
     * unchanged.
     */
    private void showReactionIcon(String reaction) {
        if (reaction.equals("like")) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.pinklike));
        } else if (reaction.equals("love")) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.love));
        } else if (reaction.equals("wow")) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.wow));
        } else if (reaction.equals("nice")) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.nice));
        } else if (reaction.equals("care")) {
            singleEmojiImage.setImageDrawable(mActivity.getDrawable(DrawableIds.care));
        }
    }

    /**
     * Clears the list and resets paging through resetList, recolours the comment icon, then
     * requests page 1 again; fromMethod is only logged.
     */
    private void refreshPage(String fromMethod) {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "refreshPage >> fromMethod: " + fromMethod + " >> pulledToRefresh: " + pulledToRefresh);
        resetList();
        updateCommentIconColor();
        fetchComments("Swipe to refresh");
    }

    /**
     * Suggestion chips are hidden for bumpie posts and shown otherwise; before the detail has
     * loaded nothing changes.
     */
    private void updateSuggestionVisibility() {
        MemoriesModel model = memoriesModel;
        if (model != null) {
            if (model.getBumpieModel() == null) {
                suggestionRecyclerView.setVisibility(View.VISIBLE);
            } else {
                suggestionRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The comment list sits inside the NestedScrollView, so paging listens to the outer view's
     * scroll; the arguments are not read.
     */
    private void setPagination(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "setPagination");
        try {
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollPagination);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap toggles the post reaction. If the post is in SessionData.postList, it sends "0"
     * with the currently selected reaction's index to remove it. Otherwise it sends "1" as a plain
     * Like with index 0.
     */
    void likePost() {
        // checkLoginForAction already handles an offline or incomplete profile; a tap before the
        // detail has loaded does nothing because memoriesModel is still null.
        if (memoriesModel != null && checkLoginForAction(getResources().getString(StringIds.comm_mem_like_photo_login_subtitle),
                MyProfileActivity.ProfileFlowType.MEMORY_POST_LIKE)) {
            String likedOrNot;
            if (SessionData.postList.contains(memoriesModel.getPost_id())) {
                likedOrNot = "0";
            } else {
                likedOrNot = "1";
            }
            if (AppUtils.isNetworkConnected(mActivity)) {
                if (likedOrNot.equals("1")) {
                    try {
                        // Adding always sends "Like" with index 0, whichever reaction the user
                        // last picked; only adding is reported to analytics here.
                        memoryPresenter.editMemory(memoriesModel.getPost_id(), userManager.getUserPhoto(),
                                userManager.getFullName(), likedOrNot, 0, "Like", userManager.getGender(), 0,
                                memoriesModel.getIsVideo());
                        AnalyticsEvents2.trackMemoryAction(this, "Memories", "like", memoriesModel.getPost_id(), hashtags,
                                postType, reactionSummary, "communitymemorieslanding", pageSource,
                                memoriesModel.getPost_comment_count());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Removing sends the stored reaction name with its getReactionIndex value, so
                    // a stored "Love" goes out as index 3.
                    String emojieSelectedText = memoriesModel.getEmojieSelectedText();
                    int reactionIndex = getReactionIndex(emojieSelectedText);
                    memoryPresenter.editMemory(memoriesModel.getPost_id(), userManager.getUserPhoto(),
                            userManager.getFullName(), likedOrNot, reactionIndex, emojieSelectedText,
                            userManager.getGender(), 0, memoriesModel.getIsVideo());
                }
            } else {
                DialogUtils.showNoConnectionDialog((Context) new WeakReference<>(mActivity).get());
            }
        }
    }

    /**
     * Strips every plus sign and surrounding space before parsing: "85+" gives 85, " 12 " gives
     * 12. Anything still not a number, such as "12k", throws NumberFormatException to the caller.
     */
    private int parseReactionCount(String countText) {
        int count;
        if (countText.toString().trim().contains("+")) {
            count = Integer.parseInt(countText.trim().replace("+", "").trim());
            AppLogger.getInstance().logTrace("photoDetail",
                    "strTotalReactedEmojiesCount countAfterRemovingPlus  totalReactedCounts " + count);
        } else {
            count = Integer.parseInt(countText.trim());
            AppLogger.getInstance().logTrace("photoDetail", "strTotalReactedEmojiesCount totalReactedCounts " + count);
        }
        return count;
    }

    /**
     * Logs a delete-click event when a comment row's menu opens; reply rows log nothing. It also
     * stores the parsed position in selectedPosition, and any exception is printed and ignored.
     */
    private void trackCommentMenuClick(String[] parts) {
        try {
            if (parts != null && parts.length > 2) {
                selectedPosition = Integer.parseInt(parts[1]);
                if (parts[2].equals("comment")) {
                    CommentDetailAdapter adapter = commentsAdapter;
                    if (adapter != null) {
                        MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getComments().get(selectedPosition);
                        if (commentModel != null) {
                            MemoriesModel model = memoriesModel;
                            if (model != null) {
                                AnalyticsEvents2.trackCommentDeleteClick(mActivity, model.getPost_id(), postType,
                                        reactionSummary, "communitymemorydetail", pageSource,
                                        String.valueOf(commentModel.getReplyCount()), commentCountString);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showComments(ArrayList list) {
    }

    @Override
    public void onPlaybackIdle() {
    }

    @Override
    public void showProgress2() {
    }

    @Override
    public void onLikeCountClicked(int position) {
    }

    /**
     * Marks the row's first reply as reported in SessionData.cartList the first time only; repeats
     * skip the event and the add but still redraw the row, where onReplyMenuShown will read the
     * mark.
     */
    @Override
    public void onReplyAdded(int position) {
        CommentDetailAdapter adapter = commentsAdapter;
        if (adapter != null && adapter.getComments() != null) {
            MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
            if (!SessionData.cartList.contains(commentModel.getReplyModelList().get(0).getReplyId())) {
                EventTracker.trackMemoryReportAbuse("reply", eventPageName);
                SessionData.cartList.add(commentModel.getReplyModelList().get(0).getReplyId());
            }
            commentsAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDetailError(int code, String errorMsg) {
        // Code 20 means the post is private.
        if (code == 20) {
            rootLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
            postCommentLayout.setVisibility(View.GONE);
            noResultText.setText(getString(StringIds.sorry_this_post_is_private));
            noResultDescriptionText.setVisibility(View.GONE);
            clickDisableLayout1.setVisibility(View.GONE);
            clickDisableLayout2.setVisibility(View.GONE);
            abuseLayout.setVisibility(View.GONE);
            commentListLayout.setVisibility(View.GONE);
        } else {
            // Any code other than 20 shows a retry toast and the refresh screen, whose button
            // calls onRefreshClick.
            Toast.makeText(this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
            showRefreshScreen();
        }
    }

    @Override
    public void onAbuseError(String message) {
    }

    /**
     * Sends the row's comment id through commentPresenter.addComment with flag "1" and type
     * COMMENT, after the login check. A null adapter or row does nothing; a position past the list
     * end throws.
     */
    public void deleteComment(int position) {
        CommentDetailAdapter adapter = commentsAdapter;
        if (adapter != null) {
            MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getComments().get(position);
            if (commentModel != null && checkLoginForAction(getResources().getString(StringIds.comm_mem_abuse_comment_login_subtitle),
                    MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE)) {
                UserProfileManager session = UserProfileManager.getInstance(this);
                commentPresenter.addComment(position, postId, commentModel.getCommentId(), session.getUserPhoto(), "1",
                        session.getFullName(), MemoryActivityType.COMMENT);
            }
        }
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Same as deleteComment for the row's first reply, sent through addReply with type REPLY; an
     * empty reply list throws before the login check.
     */
    public void deleteReply(int position) {
        CommentDetailAdapter adapter = commentsAdapter;
        if (adapter != null) {
            MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getComments().get(position);
            new StringBuilder().append(commentModel.getCommentText()).append("  ").append(commentModel.getReplyModelList());
            MemoriesReplyModel replyModel = commentModel.getReplyModelList().get(0);
            if (replyModel != null && checkLoginForAction(getResources().getString(StringIds.comm_mem_abuse_comment_login_subtitle),
                    MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE)) {
                UserProfileManager session = UserProfileManager.getInstance(this);
                commentPresenter.addReply(position, postId, replyModel.getReplyId(), session.getUserPhoto(), "1",
                        session.getFullName(), MemoryActivityType.REPLY);
            }
        }
    }

    /**
     * Chooses like or unlike from SessionData.commentList but does not change the set.
     * onCommentAdded does that once the server answers.
     */
    @Override
    public void onCommentHidden(int position) {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "onLikeImgIconClicked >> positions: " + position);
        if (checkLoginForAction(getResources().getString(StringIds.comm_mem_like_on_comment_login_subtitle),
                MyProfileActivity.ProfileFlowType.MEMORY_POST_COMMENT_LIKE)) {
            try {
                // Reads the row from commentList rather than the adapter, so the two must hold the
                // same order; the like state comes from SessionData.commentList.
                MemoriesCommentModel commentModel = (MemoriesCommentModel) commentList.get(position);
                if (commentModel != null) {
                    String likedOrNot;
                    if (SessionData.commentList.contains(commentModel.getCommentId())) {
                        likedOrNot = "0";
                    } else {
                        likedOrNot = "1";
                    }
                    UserProfileManager session = UserProfileManager.getInstance(this);
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        commentPresenter.postComment(position, postId, commentModel.getCommentId(), null,
                                session.getUserPhoto(), session.getFullName(), likedOrNot, MemoryNotificationType.COMMENT,
                                session.getGender(), 0);
                        // Only likes are reported to analytics, not unlikes.
                        if (likedOrNot.equals("1") && memoriesModel != null) {
                            AnalyticsEvents2.trackCommentLiked(mActivity, postId, postType, reactionSummary,
                                    "communitymemorydetail", pageSource, String.valueOf(commentModel.getReplyCount()),
                                    commentCountString);
                        }
                    } else {
                        DialogUtils.showNoConnectionDialog(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the post with flag "1" so counts refresh, then updates SessionData.postList from the
     * action: "0" for a post in the list removes it, "1" for a post not in it adds it and logs the
     * like. Offline, the refresh screen appears but the list is still updated.
     */
    @Override
    public void onMemoryUpdated(int position, String reactionName, String action) {
        try {
            hasReacted = true;
            if (AppUtils.isNetworkConnected(this)) {
                String id = postId;
                if (id != null) {
                    detailPresenter.loadDetail(id, "1");
                }
            } else {
                showRefreshScreen();
            }
            MemoriesModel model = memoriesModel;
            if (model != null) {
                if (SessionData.postList.contains(model.getPost_id())) {
                    if (action == "0") {
                        SessionData.postList.remove(memoriesModel.getPost_id());
                    } else {
                        EventTracker.trackMemoryLike("post", eventPageName);
                        AnalyticsEvents2.sendMemoryLiked((Context) new WeakReference<>(mActivity).get(), memoriesModel.getPost_id());
                        AnalyticsEvents2.trackReactionPosted(this, postId, postType, reactionName.toLowerCase(),
                                reactionSummary, "communitymemorydetail", pageSource, "", commentCountString);
                    }
                } else if (action == "1") {
                    EventTracker.trackMemoryLike("post", eventPageName);
                    SessionData.postList.add(memoriesModel.getPost_id());
                    AnalyticsEvents2.sendMemoryLiked((Context) new WeakReference<>(mActivity).get(), memoriesModel.getPost_id());
                    AnalyticsEvents2.trackReactionPosted(this, postId, postType, reactionName.toLowerCase(),
                            reactionSummary, "communitymemorydetail", pageSource, "", commentCountString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the like detail screen for the row's first reply; an empty reply list throws.
     */
    @Override
    public void onCommentHeaderTap(int position) {
        MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
        MemoriesReplyModel replyModel = commentModel.getReplyModelList().get(0);
        AppLogger.getInstance().logWarning("PhotoDetailActivity", "Reply Id " + commentModel.getCommentId());
        IntentUtils.startMemoryLikeDetail(this, postId, commentModel.getCommentId(), replyModel.getReplyId(),
                MemoryActivityType.REPLY);
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void onLikeError(String message) {
    }

    /**
     * Sends a report for a comment when the current menu state allows it, through
     * postReplyToComment with flag "1".
     */
    public void reportCommentAbuse(int position) {
        CommentDetailAdapter adapter = commentsAdapter;
        if (adapter != null) {
            MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getComments().get(position);
            if (commentModel != null) {
                QuestionEvent event = abuseEvent;
                // By operator precedence the test reads POST_AS_ABUSE, or POST_AS_NOT_ABUSE with
                // the user owning the comment, and then the login check. So a fresh report always
                // passes, an owner can send the reverse, and a null event sends nothing.
                if ((event == QuestionEvent.POST_AS_ABUSE || event == QuestionEvent.POST_AS_NOT_ABUSE
                        && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(commentModel.getCommentCreatorId()))
                        && checkLoginForAction(getResources().getString(StringIds.comm_mem_abuse_comment_login_subtitle),
                        MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE)) {
                    UserProfileManager session = UserProfileManager.getInstance(this);
                    commentPresenter.postReplyToComment(position, postId, commentModel.getCommentId(),
                            session.getUserPhoto(), "1", session.getFullName(), MemoryActivityType.COMMENT);
                }
            }
        }
    }

    @Override
    public void onRequestFailed() {
    }

    /**
     * Same rule as reportCommentAbuse, but the ownership check compares against the
     * reply's creator, and the first reply's id is sent.
     */
    public void reportReplyAbuse(int position) {
        CommentDetailAdapter adapter = commentsAdapter;
        if (adapter != null) {
            MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getComments().get(position);
            MemoriesReplyModel replyModel = commentModel.getReplyModelList().get(0);
            QuestionEvent event = abuseEvent;
            if ((event == QuestionEvent.POST_AS_ABUSE || event == QuestionEvent.POST_AS_NOT_ABUSE
                    && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + replyModel.getReplyCreatorId()))
                    && checkLoginForAction(getString(StringIds.comm_mem_abuse_reply_login_subtitle),
                    MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE)) {
                UserProfileManager session = UserProfileManager.getInstance(this);
                // Unlike the comment case, the request goes through postReply and carries both the
                // comment id and the first reply's id.
                commentPresenter.postReply(position, postId, commentModel.getCommentId(),
                        commentModel.getReplyModelList().get(0).getReplyId(),
                        session.getUserPhoto(), "1", session.getFullName(), MemoryActivityType.REPLY);
            }
        }
    }

    @Override
    public void setReplies(ArrayList repliesModels, String totalReply) {
    }

    /**
     * Disposes the menu subscription before opening the comment screen for the row's first reply;
     * onResume subscribes again on return.
     */
    @Override
    public void onCommentDelete(int position) {
        disposables.dispose();
        MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
        MemoriesReplyModel replyModel = commentModel.getReplyModelList().get(0);
        IntentUtils.startMemoriesCommentForResult(this, postId, replyModel.getReplyId(), postType, reactionSummary,
                commentModel.getCommentCount(), "", String.valueOf(replyModel.getReply_count()), pageSource);
    }

    /**
     * Rebuilds the action bar in the order like, share, comment; removeAllViews comes first
     * because addView refuses a view that already has a parent.
     */
    public void showActionsWithoutShare() {
        actionParentLayout.removeAllViews();
        actionParentLayout.addView(likeParentLayout);
        actionParentLayout.addView(shareParentLayout);
        actionParentLayout.addView(commentParentLayout);
    }

    @Override
    public void onReactionChanged(String selectedEmoji, MemoryPostViewHolder postHolder, int position) {
    }

    /**
     * Rebuilds the action bar in the order like, comment, share, again removing the views before
     * re-adding them.
     */
    public void showActionsWithShare() {
        actionParentLayout.removeAllViews();
        actionParentLayout.addView(likeParentLayout);
        actionParentLayout.addView(commentParentLayout);
        actionParentLayout.addView(shareParentLayout);
    }

    @Override
    public void onPlaybackError(PlaybackException exception) {
    }

    @Override
    public void onPlaybackBuffering() {
    }

    /**
     * Applies a comment like toggle locally: a comment already in SessionData.commentList is
     * removed and loses one like, otherwise it is added, gains one and the like is tracked. An
     * empty list does nothing.
     */
    @Override
    public void onCommentAdded(int position) {
        CommentDetailAdapter adapter = commentsAdapter;
        if (adapter != null && adapter.getComments() != null && !commentsAdapter.getComments().isEmpty()) {
            MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
            if (SessionData.commentList.contains(commentModel.getCommentId())) {
                SessionData.commentList.remove(commentModel.getCommentId());
                commentModel.setLikeCount(commentModel.getLikeCount() - 1);
            } else {
                EventTracker.trackMemoryLike("comment", eventPageName);
                SessionData.commentList.add(commentModel.getCommentId());
                commentModel.setLikeCount(commentModel.getLikeCount() + 1);
            }
            commentsAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void hideProgress3() {
    }

    @Override
    public void showCommentList(ArrayList repliesModels, String totalReply) {
    }

    @Override
    public void onMemoryRemoved(int position) {
    }

    /**
     * A null or empty delivery keeps the existing chips; visibility is re-checked either way so
     * bumpie posts stay without chips.
     */
    @Override
    public void showSuggestions(ArrayList list) {
        if (list != null && list.size() > 0) {
            suggestionList.addAll(list);
            suggestionAdapter = new TextSuggestionAdapter(this, suggestionList);
            suggestionRecyclerView.setAdapter(suggestionAdapter);
        }
        updateSuggestionVisibility();
    }

    /**
     * Picker callback: always sends "1" to add the chosen reaction, with the same label-to-index
     * mapping as getReactionIndex, for example "Wow" as 4. The label must be a String, which
     * reactionLabelAt supplies.
     */
    @Override
    public void onQueryChanged(CharSequence reaction) {
        String reactionText = (String) reaction;
        if (checkLoginForAction(getResources().getString(StringIds.comm_mem_like_photo_login_subtitle),
                MyProfileActivity.ProfileFlowType.MEMORY_POST_LIKE)) {
            int reactionIndex;
            if (reactionText.equals("Like")) {
                reactionIndex = 0;
            } else if (reactionText.equals("Love")) {
                reactionIndex = 3;
            } else if (reactionText.equals("Nice")) {
                reactionIndex = 5;
            } else if (reactionText.equals("Wow")) {
                reactionIndex = 4;
            } else if (reactionText.equals("Care")) {
                reactionIndex = 6;
            } else {
                reactionIndex = -1;
            }
            if (AppUtils.isNetworkConnected((Context) new WeakReference<>(mActivity).get())) {
                memoryPresenter.editMemory(memoriesModel.getPost_id(), userManager.getUserPhoto(),
                        userManager.getFullName(), "1", reactionIndex, reactionText, userManager.getGender(), 0,
                        memoriesModel.getIsVideo());
            } else {
                DialogUtils.showNoConnectionDialog((Context) new WeakReference<>(mActivity).get());
            }
        }
    }

    @Override
    public void onCommentLikeToggle(int position) {
    }

    /**
     * Refreshes the reaction counts and label from memoriesModel as it currently stands.
     */
    @Override
    public void onLikeSuccess() {
        AppLogger.getInstance().logWarning("PhotoDetailActivity", "on setMemoriesDetailsRequestLikeUnlikeSuccess");
        loadReactionCounts();
        Integer.parseInt(memoriesModel.getPost_like_count());
    }

    /**
     * Flips the first reply's expanded flag and redraws the row so the adapter shows it longer or
     * shorter.
     */
    @Override
    public void onCommentReport(int position) {
        MemoriesReplyModel replyModel = ((MemoriesCommentModel) commentsAdapter.getComments().get(position))
                .getReplyModelList().get(0);
        replyModel.setReplyCommentExpanded(!replyModel.isReplyCommentExpanded());
        commentsAdapter.notifyItemChanged(position);
    }

    @Override
    public void showDeleteError(String message) {
    }

    /**
     * Opens the edit/delete popup for a row's first reply and records which abuse action its
     * report item stands for.
     */
    @Override
    public void onReplyMenuShown(int position, View view) {
        MemoriesReplyModel replyModel = ((MemoriesCommentModel) commentsAdapter.getComments().get(position))
                .getReplyModelList().get(0);
        int isSticker = replyModel.getIsSticker();
        AppLogger.getInstance().logTrace("##########", "Reply Id  :  " + replyModel.getReplyId());
        QuestionEvent event;
        String menuText;
        // Not yet reported gives POST_AS_ABUSE with the report text; reported and owned gives
        // POST_AS_NOT_ABUSE with "mark as not abuse"; reported by someone else gives a null event
        // with the reported text, which reportReplyAbuse refuses.
        if (SessionData.cartList.contains(replyModel.getReplyId())) {
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + replyModel.getReplyCreatorId())) {
                event = QuestionEvent.POST_AS_NOT_ABUSE;
                menuText = getResources().getString(StringIds.mark_as_not_abuse);
            } else {
                menuText = getResources().getString(StringIds.reported_for_abuse);
                event = null;
            }
        } else {
            event = QuestionEvent.POST_AS_ABUSE;
            menuText = getResources().getString(StringIds.report_abuse);
        }
        abuseEvent = event;
        int popupHeight = getResources().getDimensionPixelSize(DimenRes._40sdp);
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + replyModel.getReplyCreatorId())) {
            isOwnItem = true;
        } else {
            isOwnItem = false;
        }
        DialogUtils.showEditDeletePopup(mActivity, view, isOwnItem, position, "reply", menuText, 0, 0, popupHeight,
                isSticker, editCancelLayout.getVisibility());
    }

    /**
     * Opens the commenter's profile. The logged-in user's own comment opens as USER, and as EXPERT
     * when the stored user type is "2"; others take the expert flag from the comment.
     */
    @Override
    public void onCommentExpand(int position) {
        MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
        AppLogger.getInstance().logWarning("PhotoDetailActivity", "cratedid" + commentModel.getCommentCreatorId());
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (commentModel.getCommentCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                if (LocalPreferences.getDefault().getString("PhotoDetailActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                    userType = MyProfileDetailPage.UserType.EXPERT;
                }
            } else {
                userType = commentModel.getIsAUserExpert();
            }
        } else {
            userType = commentModel.getIsAUserExpert();
        }
        // Gender code 0 maps to "male", 1 to "female" and any other value to an empty string.
        String gender = commentModel.getCommentByUserGender() == 0 ? "male"
                : commentModel.getCommentByUserGender() == 1 ? "female" : "";
        IntentUtils.startMyProfileDetailIfOnline(this, ((MemoriesCommentModel) commentList.get(position)).getCommentCreatorId(),
                profileType, ((MemoriesCommentModel) commentList.get(position)).getCommentByUserName(),
                ((MemoriesCommentModel) commentList.get(position)).getUserDetailDesc(),
                ((MemoriesCommentModel) commentList.get(position)).getUserPic(), gender, userType, false, "memories");
    }

    /**
     * For the post owner, stores the new private flag on the model and switches the icon glyph
     * between lock and globe; the icon stays INVISIBLE in both branches.
     */
    @Override
    public void onPrivacySelected(int position, MemoriesFilterActivity.PrivacyType privacyType) {
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(memoriesModel.getPost_given_by_id())) {
            privacyIcon.setVisibility(View.INVISIBLE);
            if (privacyType == MemoriesFilterActivity.PrivacyType.PRIVATE) {
                memoriesModel.setPostPrivate(true);
                privacyIcon.setText(mActivity.getString(StringIds.comm_square_lock));
            } else if (privacyType == MemoriesFilterActivity.PrivacyType.PUBLIC) {
                memoriesModel.setPostPrivate(false);
                privacyIcon.setText(mActivity.getString(StringIds.comm_earth));
            }
        } else {
            privacyIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests page pageNumber of pageSize comments. Page 1 clears the pull-to-refresh flag; later
     * pages show the bottom spinner, which onCommentsLoaded hides.
     */
    public void fetchComments(String from) {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "makeMemoriesCommentListingRequest >> fromMethod: " + from);
        try {
            if (AppUtils.isNetworkConnected(mActivity)) {
                if (pageNumber == 1) {
                    if (pulledToRefresh) {
                        pulledToRefresh = false;
                    }
                } else {
                    bottomProgress.setVisibility(View.VISIBLE);
                }
                String id = postId;
                if (id != null) {
                    commentPresenter.updateStatus(id, pageSize, pageNumber);
                }
            } else if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                hasMore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the typed text as a new comment, or as an edit when beginEditComment set edit mode.
     * Login is checked first, with wording chosen by detailScreen.
     */
    public void postComment() {
        AppUtils.hideKeyboard(mActivity);
        MemoryDetailScreen screen = detailScreen;
        MemoryDetailScreen commentsScreen = MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS;
        MyProfileActivity.ProfileFlowType loginSource;
        String pageTitle;
        if (screen == commentsScreen) {
            loginSource = MyProfileActivity.ProfileFlowType.MEMORY_POST_COMMENT;
            pageTitle = getResources().getString(StringIds.comm_mem_comment_on_memory_login_subtitle);
        } else {
            loginSource = MyProfileActivity.ProfileFlowType.MEMORY_POST_REPLY;
            pageTitle = getResources().getString(StringIds.comm_mem_reply_on_comment_login_subtitle);
        }
        if (checkLoginForAction(pageTitle, loginSource)) {
            String input = commentEditText.getText().toString().trim();
            commentInput = input;
            // Input is trimmed first, so "   " counts as empty and gets the validation toast.
            if (input != null && !input.trim().equals("")) {
                if (detailScreen == commentsScreen) {
                    // Edit mode ends here before the request goes out, so the edit bar hides even
                    // if the request later fails.
                    if (isEditing) {
                        isEditing = false;
                        editCancelLayout.setVisibility(View.GONE);
                        stickerCommentIconLayout.setVisibility(View.VISIBLE);
                        CommentDetailAdapter adapter = commentsAdapter;
                        if (adapter != null) {
                            MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getComments().get(selectedPosition);
                            if (commentModel != null) {
                                // Edits go through commentPresenter.deleteReply or deleteComment
                                // with the new text and the stored id; the row at selectedPosition
                                // must still be the one being edited.
                                if (isEditingReply) {
                                    isEditingReply = false;
                                    MemoriesReplyModel replyModel = commentModel.getReplyModelList().get(0);
                                    if (replyModel != null) {
                                        commentPresenter.deleteReply(selectedPosition, commentInput, replyModel.getReplyId());
                                    }
                                } else {
                                    commentPresenter.deleteComment(selectedPosition, commentInput, commentModel.getCommentId());
                                }
                            }
                        }
                    } else {
                        // New comments go through postReplyPresenter.postComment with final flag
                        // "0"; onStickerClick uses "1" for a sticker.
                        postReplyPresenter.postComment(postId, "", commentInput, userProfile.getFullName(),
                                userProfile.getUserPhoto(), "0", userProfile.getGender(), MemoryNotificationType.COMMENT,
                                CommunityHeaderManager.getInstance().getStoredCommunityUserId(), "1", "", userProfile.getGender(),
                                userProfile.getUserPhoto(), "0");
                        try {
                            MemoriesModel model = memoriesModel;
                            if (model != null) {
                                AnalyticsEvents2.sendCommentPosted(mActivity, model.getPost_id(), postType,
                                        reactionSummary, "communitymemorydetail", pageSource, "", commentCountString);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    MemoryDetailScreen reply = MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS;
                }
            } else {
                if (detailScreen == commentsScreen) {
                    validationMessage = getResources().getString(StringIds.validation_please_enter_your_comment);
                } else {
                    validationMessage = getResources().getString(StringIds.validation_please_enter_your_reply);
                }
                Toast.makeText(this, validationMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCommentFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReplyFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a two-option privacy dialog with the current setting in pink. Each option dismisses
     * the dialog and, when online, asks memoryPresenter.changePrivacy for that setting; offline
     * shows the no-connection dialog.
     */
    public void showPrivacyDialog() {
        View view = getLayoutInflater().inflate(LayoutIds.layout_dialog_memory_privacy_option, null);
        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(view);
        LinearLayout publicOption = (LinearLayout) view.findViewById(ViewIds.llPublic);
        LinearLayout privateOption = (LinearLayout) view.findViewById(ViewIds.llPrivate);
        IconFontFace ivPrivate = (IconFontFace) view.findViewById(ViewIds.ivPrivate);
        IconFontFace ivPublic = (IconFontFace) view.findViewById(ViewIds.ivPublic);
        TextView tvPrivate = (TextView) view.findViewById(ViewIds.tvPrivate);
        TextView tvPublic = (TextView) view.findViewById(ViewIds.tvPublic);
        if (memoriesModel.isPostPrivate()) {
            ivPrivate.setTextColor(ContextCompat.getColor(mActivity, ColorResources.comm_pink));
            tvPrivate.setTextColor(ContextCompat.getColor(mActivity, ColorResources.comm_pink));
            ivPublic.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray800));
            tvPublic.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray800));
        } else {
            ivPrivate.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray800));
            tvPrivate.setTextColor(ContextCompat.getColor(mActivity, ColorResources.gray800));
            ivPublic.setTextColor(ContextCompat.getColor(mActivity, ColorResources.comm_pink));
            tvPublic.setTextColor(ContextCompat.getColor(mActivity, ColorResources.comm_pink));
        }
        publicOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                AppLogger.getInstance().logTrace("Privacy", "Dialog public option selected");
                if (AppUtils.isNetworkConnected(mActivity)) {
                    memoryPresenter.changePrivacy(memoriesModel.getPost_id(), 0, MemoriesFilterActivity.PrivacyType.PUBLIC,
                            "MemoriesDetails");
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }
        });
        privateOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().logTrace("Privacy", "Dialog privacy option selected");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (AppUtils.isNetworkConnected(mActivity)) {
                    memoryPresenter.changePrivacy(memoriesModel.getPost_id(), 0, MemoriesFilterActivity.PrivacyType.PRIVATE,
                            "MemoriesDetails");
                } else {
                    DialogUtils.showNoConnectionDialog(mActivity);
                }
            }
        });
        dialog.show();
    }

    /**
     * Posts the sticker URL as a comment with final flag "1", after a login check that uses the
     * like-photo wording, and hides the selected-sticker preview.
     */
    @Override
    public void onStickerClick(String url, String commentStickerId) {
        if (checkLoginForAction(mActivity.getResources().getString(StringIds.comm_mem_like_photo_login_subtitle),
                MyProfileActivity.ProfileFlowType.MEMORY_POST_LIKE)) {
            selectedStickerLayout.setVisibility(View.GONE);
            postReplyPresenter.postComment(postId, "", url.trim(), userProfile.getFullName(), userProfile.getUserPhoto(),
                    "0", userProfile.getGender(), MemoryNotificationType.COMMENT,
                    CommunityHeaderManager.getInstance().getStoredCommunityUserId(), "1", "", userProfile.getGender(),
                    userProfile.getUserPhoto(), "1");
            try {
                AnalyticsEvents2.sendPostCommentStickerClick(mActivity, postId, postType, reactionSummary,
                        "communitymemorydetail", pageSource, commentStickerId, "", commentCountString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void displayProgressIndicator() {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "displayProgressIndicator");
    }

    /**
     * Opens the like detail screen for the tapped comment.
     */
    @Override
    public void onCommentEdit(int position) {
        MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
        IntentUtils.startMemoryLikeDetail(this, postId, commentModel.getCommentId(), "", MemoryActivityType.COMMENT);
    }

    /**
     * Opens the replies screen with the row's first reply id in the id slot and that reply's
     * count; an empty reply list throws.
     */
    @Override
    public void onUserClick(int position) {
        String replyId = ((MemoriesCommentModel) commentList.get(position)).getReplyModelList().get(0)
                .getReplyId();
        String replyCount = String.valueOf(((MemoriesCommentModel) commentList.get(position))
                .getReplyModelList().get(0).getReply_count());
        AppLogger.getInstance().logWarning("PhotoDetailActivity", "comment Id:" + replyId);
        IntentUtils.startMemoriesCommentForResult(this, MemoryDetailScreen.MEMORIES_REPLIES_DETAILS, postId, postText,
                replyId, true, postType, reactionSummary, commentCountString, replyCount, pageSource);
    }

    /**
     * Same once-per-id rule as onReplyAdded, for the comment's own id.
     */
    @Override
    public void onReplyDeleted(int position) {
        MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
        if (!SessionData.memberList.contains(commentModel.getCommentId())) {
            EventTracker.trackMemoryReportAbuse("comment", eventPageName);
            SessionData.memberList.add(commentModel.getCommentId());
        }
        commentsAdapter.notifyItemChanged(position);
    }

    @Override
    public void onRequestSucceeded() {
    }

    /**
     * Renders the loaded post. It runs on first load, on refresh and after each reaction reload
     * from onMemoryUpdated, so every visibility it sets is set both ways where it matters.
     */
    @Override
    public void onDetailLoaded(MemoriesModel model) {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "setMemoriesDetailRequestSuccess " + model.getPost_id());
        // The model's id is replaced by the intent's id so every later getPost_id call matches
        // postId.
        model.setPost_id(postId);
        rootLayout.setVisibility(View.VISIBLE);
        memoriesModel = model;
        // Resets paging and fetches the first page of comments each time the post loads;
        // pageLoaded false makes onCommentsLoaded replace the list.
        pageNumber = 1;
        pageLoaded = false;
        fetchComments("onCreate");
        // Bumpie posts hide stickers and suggestions, and the flag is stored in preferences for
        // other screens.
        if (model.getBumpieModel() != null) {
            LocalPreferences.getInstance().putBoolean("PhotoDetailActivity", "isPostFromBumpies", Boolean.TRUE);
            stickerCommentIconLayout.setVisibility(View.GONE);
            stickerRecyclerView.setVisibility(View.GONE);
            suggestionRecyclerView.setVisibility(View.GONE);
        } else {
            LocalPreferences.getInstance().putBoolean("PhotoDetailActivity", "isPostFromBumpies", Boolean.FALSE);
            stickerCommentIconLayout.setVisibility(View.VISIBLE);
        }

        // Contest block for the post's owner. The contest card stays hidden; a winner-based
        // contest shows the rank with its ordinal suffix in the winner tag and sizes the tag 4 by
        // 2.6, otherwise the tag is sized 5 by 2.
        if (model.getContestData() != null && model.getContestData().size() > 0
                && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + model.getPost_given_by_id())) {
            AppLogger.getInstance().logWarning("PhotoDetailActivity", " >> Bhari" + CommunityHeaderManager.getInstance().getStoredCommunityUserId());
            AppLogger.getInstance().logWarning("PhotoDetailActivity", ">> given " + model.getPost_given_by_id());
            contestCard.setVisibility(View.GONE);
            winnerText.setVisibility(View.VISIBLE);
            ContestModel contest = model.getContestData().get(0);
            if (contest.getIsWinnerBased() == 1) {
                LayoutUtils.setWidthAndHeightByRatio(mActivity, winnerTagLayout, 4.0f, 2.6f);
                LayoutUtils.setWidthAndHeightByRatio(mActivity, winnerText, 12.0f, 1.0f);
                winnerText.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.VISIBLE);
                rankLayout.setVisibility(View.VISIBLE);
                viewDashboardText.setVisibility(View.GONE);
                winnerText.setText(model.getContestData().get(0).getRank()
                        + AppUtils.getOrdinalSuffix(model.getContestData().get(0).getRank()));
            } else {
                winnerText.setText("");
                winnerText.setVisibility(View.GONE);
                rankText.setVisibility(View.GONE);
                rankLayout.setVisibility(View.GONE);
                viewDashboardText.setVisibility(View.GONE);
                LayoutUtils.setWidthAndHeightByRatio(mActivity, winnerTagLayout, 5.0f, 2.0f);
            }
            // A closed contest with declared results shows "declared", plus the prize and winner
            // tag for a winner; otherwise "to be declared" shows with the rank, which is hidden
            // when the rank is 0.
            if (model.getContestData().get(0).getIsActive() == 0
                    && model.getContestData().get(0).getIsresultDeclared() == 1) {
                if (model.getContestData().get(0).getIsWinner() == 1) {
                    contestPrizeLayout.setVisibility(View.VISIBLE);
                    contestResultLayout.setVisibility(View.VISIBLE);
                    contestResultText.setText(mActivity.getString(StringIds.txtDeclared));
                    contestPrizeText.setText(model.getContestData().get(0).getPrize());
                    rankText.setVisibility(View.GONE);
                    rankLabelText.setVisibility(View.GONE);
                    winnerTagLayout.setVisibility(View.VISIBLE);
                } else {
                    contestPrizeLayout.setVisibility(View.GONE);
                    contestResultLayout.setVisibility(View.VISIBLE);
                    contestResultText.setText(mActivity.getString(StringIds.txtDeclared));
                    rankText.setVisibility(View.GONE);
                    rankLabelText.setVisibility(View.GONE);
                    winnerTagLayout.setVisibility(View.GONE);
                    viewDashboardText.setVisibility(View.GONE);
                }
            } else {
                contestPrizeLayout.setVisibility(View.GONE);
                contestResultLayout.setVisibility(View.VISIBLE);
                contestResultText.setText(mActivity.getString(StringIds.txtToBeDeclared));
                rankText.setVisibility(View.VISIBLE);
                rankLabelText.setVisibility(View.VISIBLE);
                winnerTagLayout.setVisibility(View.GONE);
                if (model.getContestData().get(0).getRank() == 0) {
                    rankText.setVisibility(View.GONE);
                    rankLabelText.setVisibility(View.GONE);
                } else {
                    rankText.setVisibility(View.VISIBLE);
                    rankLabelText.setVisibility(View.VISIBLE);
                }
            }
            contestNameText.setText(model.getContestData().get(0).getContestName());
            contestStatusText.setText(model.getContestData().get(0).getContestStatus());
            rankText.setText(Html.fromHtml(model.getContestData().get(0).getRank() + "<sup><small>"
                    + AppUtils.getOrdinalSuffix(model.getContestData().get(0).getRank()) + "</small></sup>"));
            // Overrides the status text set just above: green "in progress" while active, red
            // "closed" otherwise.
            if (model.getContestData() != null && model.getContestData().get(0).getIsActive() == 1) {
                contestStatusText.setTextColor(mActivity.getColor(ColorResources.green500));
                contestStatusText.setText(mActivity.getString(StringIds.comm_contest_In_progess));
            } else {
                contestStatusText.setTextColor(mActivity.getColor(ColorResources.red300));
                contestStatusText.setText(mActivity.getString(StringIds.comm_contest_txt_closed));
            }
        } else if (model.getContestData() != null && model.getContestData().size() > 0
                && !CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + model.getPost_given_by_id())) {
            if (model.getContestData().get(0).getIsActive() == 0
                    && model.getContestData().get(0).getIsresultDeclared() == 1) {
                if (model.getContestData().get(0).getIsWinner() == 1) {
                    contestPrizeLayout.setVisibility(View.VISIBLE);
                    contestResultLayout.setVisibility(View.VISIBLE);
                    contestResultText.setText(mActivity.getString(StringIds.txtDeclared));
                    contestPrizeText.setText(model.getContestData().get(0).getPrize());
                    rankText.setVisibility(View.GONE);
                    rankLabelText.setVisibility(View.GONE);
                    winnerTagLayout.setVisibility(View.VISIBLE);
                } else {
                    contestPrizeLayout.setVisibility(View.GONE);
                    contestResultLayout.setVisibility(View.VISIBLE);
                    contestResultText.setText(mActivity.getString(StringIds.txtDeclared));
                    rankText.setVisibility(View.GONE);
                    rankLabelText.setVisibility(View.GONE);
                    winnerTagLayout.setVisibility(View.GONE);
                }
            } else {
                contestPrizeLayout.setVisibility(View.GONE);
                contestResultLayout.setVisibility(View.VISIBLE);
                contestResultText.setText(model.getContestData().get(0).getResults());
                rankText.setVisibility(View.VISIBLE);
                rankLabelText.setVisibility(View.VISIBLE);
                winnerTagLayout.setVisibility(View.GONE);
            }
            if (model.getContestData().get(0).getIsActive() == 0
                    && model.getContestData().get(0).getIsresultDeclared() == 1) {
                contestCard.setVisibility(View.GONE);
                winnerTagLayout.setVisibility(View.VISIBLE);
            } else {
                contestCard.setVisibility(View.GONE);
                winnerTagLayout.setVisibility(View.GONE);
            }
            if (model.getContestData().get(0).getIsWinnerBased() == 1) {
                LayoutUtils.setWidthAndHeightByRatio(mActivity, winnerTagLayout, 4.0f, 2.6f);
                LayoutUtils.setWidthAndHeightByRatio(mActivity, winnerText, 12.0f, 1.0f);
                winnerText.setVisibility(View.VISIBLE);
                winnerText.setText(model.getContestData().get(0).getRank()
                        + AppUtils.getOrdinalSuffix(model.getContestData().get(0).getRank()));
            } else {
                winnerText.setText("");
                winnerText.setVisibility(View.GONE);
                LayoutUtils.setWidthAndHeightByRatio(mActivity, winnerTagLayout, 5.0f, 2.0f);
            }
            if (model.getContestData().get(0).getIsWinner() == 1) {
                winnerTagLayout.setVisibility(View.VISIBLE);
            } else {
                winnerTagLayout.setVisibility(View.GONE);
            }
        } else {
            winnerText.setVisibility(View.GONE);
            winnerTagLayout.setVisibility(View.GONE);
            contestCard.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) postImageCard.getLayoutParams();
            postImageCard.requestLayout();
        }

        // Moderation states are checked in order: deleted, abuse seen by its owner, abuse seen by
        // others, private seen by others, under moderation "3", then normal. The owner's abuse and
        // moderation cases keep the post visible behind the disabled overlays with a banner.
        if (model.isPostDelete()) {
            rootLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
            postCommentLayout.setVisibility(View.GONE);
            noResultText.setText(getString(StringIds.sorry_this_post_is_no_longer_available));
            noResultDescriptionText.setVisibility(View.GONE);
            clickDisableLayout1.setVisibility(View.GONE);
            clickDisableLayout2.setVisibility(View.GONE);
            abuseLayout.setVisibility(View.GONE);
        } else if (model.getPost_is_abuse().equalsIgnoreCase("1")
                && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + model.getPost_given_by_id())) {
            abuseLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            postCommentLayout.setVisibility(View.VISIBLE);
            abuseHeadingText.setText(mActivity.getString(StringIds.abuse_post_title));
            abuseText.setVisibility(View.VISIBLE);
            clickDisableLayout1.setVisibility(View.VISIBLE);
            clickDisableLayout1.setEnabled(false);
            clickDisableLayout2.setVisibility(View.VISIBLE);
            clickDisableLayout2.setEnabled(false);
        } else if (model.getPost_is_abuse().equalsIgnoreCase("1")) {
            rootLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
            postCommentLayout.setVisibility(View.GONE);
            noResultText.setText(getString(StringIds.sorry_this_post_is_no_longer_available));
            noResultDescriptionText.setVisibility(View.GONE);
            clickDisableLayout1.setVisibility(View.GONE);
            clickDisableLayout2.setVisibility(View.GONE);
            abuseLayout.setVisibility(View.GONE);
        } else if (model.isPostPrivate()
                && !CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + model.getPost_given_by_id())) {
            rootLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
            postCommentLayout.setVisibility(View.GONE);
            commentListLayout.setVisibility(View.GONE);
            noResultText.setText(getString(StringIds.sorry_this_post_is_no_longer_available));
            noResultDescriptionText.setVisibility(View.GONE);
            clickDisableLayout1.setVisibility(View.GONE);
            clickDisableLayout2.setVisibility(View.GONE);
            abuseLayout.setVisibility(View.GONE);
        } else if (model.getPost_is_abuse().equalsIgnoreCase("3")) {
            abuseLayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            postCommentLayout.setVisibility(View.VISIBLE);
            abuseHeadingText.setText(mActivity.getString(StringIds.undermoderation_post_title));
            abuseText.setText(mActivity.getString(StringIds.undermoderation_post_title));
            abuseText.setVisibility(View.VISIBLE);
            clickDisableLayout1.setVisibility(View.VISIBLE);
            clickDisableLayout1.setEnabled(false);
            clickDisableLayout2.setVisibility(View.VISIBLE);
            clickDisableLayout2.setEnabled(false);
        } else {
            noResultLayout.setVisibility(View.GONE);
            postCommentLayout.setVisibility(View.VISIBLE);
            clickDisableLayout1.setVisibility(View.GONE);
            clickDisableLayout2.setVisibility(View.GONE);
            abuseLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }

        // The owner always gets share and no report menu; other users get share only when the post
        // is shareable, and always get the menu.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + model.getPost_given_by_id())) {
            shareRipple.setVisibility(View.VISIBLE);
            showActionsWithShare();
            contextMenuIcon.setVisibility(View.GONE);
        } else {
            if (model.isShareable()) {
                shareRipple.setVisibility(View.VISIBLE);
                showActionsWithShare();
            } else {
                shareRipple.setVisibility(View.GONE);
                showActionsWithoutShare();
            }
            contextMenuIcon.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        shopItemsRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        shopItemsRecyclerView.setAdapter(new ShopItemAdapter(this, model.getShopItemModelsArrayList()));
        // The shopping section shows only when the list has items; a null list hides it.
        if (model.getShopItemModelsArrayList() != null && model.getShopItemModelsArrayList().size() != 0) {
            shoppingItemsLayout.setVisibility(View.VISIBLE);
        } else {
            shoppingItemsLayout.setVisibility(View.GONE);
        }

        // Placeholder avatar by the poster's type: "Male" gives the father icon, "Female" the
        // mother icon, anything else the default user icon.
        int placeholderResId;
        if (model.getPost_given_by_type().equalsIgnoreCase("Male")) {
            placeholderResId = DrawableIds.ic_comm_father_large_new;
        } else if (model.getPost_given_by_type().equalsIgnoreCase("Female")) {
            placeholderResId = DrawableIds.ic_comm_mother_large_new;
        } else {
            placeholderResId = DrawableIds.community_profile_default_user;
        }
        ImageLoader.loadBitmap(model.getPost_given_by_profile_image_url(), (ImageView) new WeakReference<>(profileImage).get(),
                placeholderResId, "PhotoDetailActivity");
        // Sets the post area to the image's width-to-height ratio, so 1080 by 1350 gives 0.8.
        // Parsing is done with parseIntSafe, and since the division is in float, a zero height
        // gives Infinity rather than an exception.
        LayoutUtils.setWidthAndHeightByRatio(mActivity, postImageLayout, 1.0f,
                (float) AppUtils.parseIntSafe(model.getImageWidth()) / AppUtils.parseIntSafe(model.getImageHeight()));
        // nextInt(15) gives 0 to 14, used below to pick the placeholder colour.
        placeholderIndex = random.nextInt(15);
        try {
            if (model.getIsVideo() == 1 && !model.getVideoUrl().equalsIgnoreCase("")) {
                AppLogger.getInstance().logTrace("####", "  randomNum  :   " + placeholderIndex);
                videoPlayer.setup(this, model.getVideoUrl().replaceFirst("^http://", "https://"), false, false,
                        model.getVideouniqueid(), Integer.parseInt(model.getImageWidth()),
                        Integer.parseInt(model.getImageHeight()));
                videoPlayer.setVisibility(View.VISIBLE);
                postImage.setVisibility(View.GONE);
                postImageLayout.setBackgroundColor(Color.BLACK);
            } else {
                CustomExoPlayerView player = videoPlayer;
                if (player != null) {
                    player.setVisibility(View.GONE);
                }
                postImage.setVisibility(View.VISIBLE);
                ImageLoader.loadBitmapDrawable(model.getPost_image_url(), new WeakReference<>(postImage).get(),
                        new ColorDrawable(placeholderColors[placeholderIndex]), "PhotoDetailActivity");
                postImageLayout.setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        userNameText.setText(model.getPost_given_by_name());
        if (model.getPost_given_by_profile_description() != null && model.getPost_given_by_profile_description().length() > 0) {
            ageDescriptionText.setText(model.getPost_given_by_profile_description() + " .");
        }
        postDateText.setText(model.getPost_given_date_time());
        titleText.setText(model.getPost_given_by_name() + "'s Post");
        postDateAboveText.setText(model.getPost_given_date_time());
        // With no rank, lead or badges, the date moves above the name because the gamification
        // strip has nothing to show.
        if (model.getUserRank().isEmpty() && model.getUserLeadBy().isEmpty() && model.getTopBadgesList().length() <= 0) {
            postDateAboveText.setVisibility(View.VISIBLE);
            postDateText.setVisibility(View.GONE);
        } else {
            postDateAboveText.setVisibility(View.GONE);
            postDateText.setVisibility(View.VISIBLE);
        }
        commentGivenBy = model.getComment_given_by();
        latestComment = model.getPost_comment();
        postText = model.getPost_text();
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(model.getPost_given_by_id())) {
            privacyIcon.setVisibility(View.INVISIBLE);
            if (model.isPostPrivate()) {
                privacyIcon.setText(mActivity.getString(StringIds.comm_square_lock));
            } else {
                privacyIcon.setText(mActivity.getString(StringIds.comm_earth));
            }
        } else {
            privacyIcon.setVisibility(View.INVISIBLE);
        }
        gamificationStrip.setUserLead(model.getUserLeadBy());
        gamificationStrip.setUserRank(model.getUserRank());
        gamificationStrip.setUserTopBadge(model.getTopBadgesList());
        likeCount = AppUtils.parseIntSafe(model.getPost_like_count());
        loveCount = AppUtils.parseIntSafe(model.getPost_love_count());
        niceCount = AppUtils.parseIntSafe(model.getPost_nice_count());
        wowCount = AppUtils.parseIntSafe(model.getPost_wow_count());
        careCount = AppUtils.parseIntSafe(model.getPost_care_count());
        reactionCounts.put("like", likeCount);
        reactionCounts.put("love", loveCount);
        reactionCounts.put("nice", niceCount);
        reactionCounts.put("wow", wowCount);
        reactionCounts.put("care", careCount);
        String text = postText;
        // The literal text "null" is treated like an empty post text and hides the title.
        if (text != null && !text.equalsIgnoreCase("") && !postText.equalsIgnoreCase("null")) {
            postTitleLayout.setVisibility(View.VISIBLE);
            postTitleText.setText(postText);
            toggleTitleExpanded();
        } else {
            postTitleLayout.setVisibility(View.GONE);
        }
        updateLikeState();
        updateCommentIconColor();
        updateContextMenuColor();
        loadReactionCounts();
        // This also adds the post to SessionData.postList whenever a reaction is already
        // selected.
        updateLikeButton(model.getEmojieSelectedText().toString().trim(), model.getPost_id());
        // Zero reactions hide the count row and reset the like button to gray; one reaction shows
        // the icon of the type whose count is 1.
        int totalCount = totalReactionCount;
        if (totalCount <= 0) {
            reactionCountLayout.setVisibility(View.GONE);
            allEmojisLayout.setVisibility(View.GONE);
            likeCountText.setVisibility(View.GONE);
            likeIcon.setImageDrawable(mActivity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
            likeText.setTextColor(mActivity.getResources().getColor(ColorResources.reactioniconcolor));
        } else if (totalCount == 1) {
            reactionCountLayout.setVisibility(View.VISIBLE);
            likeCountText.setVisibility(View.VISIBLE);
            singleEmojiImage.setVisibility(View.VISIBLE);
            allEmojisLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.VISIBLE);
            showSelectedReactionIcon();
        } else {
            // Show a single emoji when only one reaction type has been used.
            int zeroCount = 0;
            int nonZeroValue = 0;
            for (Map.Entry<String, Integer> entry : reactionCounts.entrySet()) {
                if (entry.getValue().intValue() == 0) {
                    zeroCount++;
                    continue;
                }
                nonZeroReaction = entry.getKey();
                nonZeroValue = entry.getValue();
            }
            if (zeroCount == 4) {
                System.out.println("4 out of the 5 variables are zero.");
                System.out.println("The non-zero variable is " + nonZeroReaction + " with value: " + nonZeroValue);
                showReactionIcon(nonZeroReaction);
                allEmojisLayout.setVisibility(View.GONE);
                singleEmojiImage.setVisibility(View.VISIBLE);
            } else {
                System.out.println("4 out of the 5 variables are not zero.");
                allEmojisLayout.setVisibility(View.VISIBLE);
                singleEmojiImage.setVisibility(View.GONE);
            }
            reactionCountLayout.setVisibility(View.VISIBLE);
            likeCountText.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }

        String strCommentCount = model.getPost_comment_count();
        commentCountString = strCommentCount;
        // A null or empty count leaves the comment row as it was; updateDividerVisibility then
        // runs in either case.
        if (strCommentCount != null && strCommentCount.length() > 0) {
            updateCommentCount(commentCountString);
        }
        updateDividerVisibility();

        // Milestone posts show their date; bumpie posts show their upload date run through
        // AppUtils.reformatDate with the patterns "dd-MM-yyyy" and "yyyy-MM-dd HH:mm:ss"; an empty
        // bumpie date leaves the badge unchanged. Any exception hides the date text.
        try {
            if (model.getMilestoneModel() != null) {
                if (model.getMilestoneModel().getDate() != null) {
                    LayoutUtils.setWidthAndHeightByRatio(mActivity, milestoneDateLayout, 4.3f, 2.748f);
                    milestoneDateLayout.setVisibility(View.VISIBLE);
                    milestoneDateText.setText(model.getMilestoneModel().getDate());
                } else {
                    milestoneDateLayout.setVisibility(View.GONE);
                }
            } else if (model.getBumpieModel() != null) {
                if (model.getBumpieModel().getUploadedDate() != null) {
                    if (model.getBumpieModel().getUploadedDate().length() > 0) {
                        String formattedDate = AppUtils.reformatDate(model.getBumpieModel().getUploadedDate(),
                                "dd-MM-yyyy", "yyyy-MM-dd HH:mm:ss");
                        LayoutUtils.setWidthAndHeightByRatio(mActivity, milestoneDateLayout, 4.3f, 2.748f);
                        milestoneDateLayout.setVisibility(View.VISIBLE);
                        milestoneDateText.setText(formattedDate);
                    }
                } else {
                    milestoneDateLayout.setVisibility(View.GONE);
                }
            } else {
                milestoneDateText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            milestoneDateText.setVisibility(View.GONE);
        }

        // Built after the counts are parsed above so the analytics string reflects this load.
        reactionSummary = buildReactionSummary();
        if (model.getIsVideo() == 1) {
            postType = "video";
        } else {
            postType = "image";
        }
        // Hashtags are extracted only when the text contains "#"; otherwise the field is cleared
        // so a previous load's tags do not linger.
        if (model.getPost_text() != null && model.getPost_text().length() > 0) {
            if (model.getPost_text().contains("#")) {
                hashtags = extractHashtags(model.getPost_text());
            } else {
                hashtags = "";
            }
        } else {
            hashtags = "";
        }
    }

    /**
     * Chooses like or unlike from SessionData.filterList for the row's first reply. The set is
     * updated only in onRepliesLoaded.
     */
    @Override
    public void onCommentShare(int position) {
        if (checkLoginForAction(getString(StringIds.comm_mem_like_reply_login_subtitle),
                MyProfileActivity.ProfileFlowType.MEMORY_POST_REPLY_LIKE)) {
            MemoriesReplyModel replyModel = ((MemoriesCommentModel) commentList.get(position))
                    .getReplyModelList().get(0);
            MemoriesCommentModel commentModel = (MemoriesCommentModel) commentList.get(position);
            String likedOrNot;
            if (SessionData.filterList.contains(replyModel.getReplyId())) {
                likedOrNot = "0";
            } else {
                likedOrNot = "1";
            }
            UserProfileManager session = UserProfileManager.getInstance(this);
            if (AppUtils.isNetworkConnected(mActivity)) {
                try {
                    // The like or unlike goes to repliesPresenter.likeReply with both the comment
                    // id and the reply id; only likes are reported to analytics.
                    repliesPresenter.likeReply(position, postId, commentModel.getCommentId(), replyModel.getReplyId(),
                            session.getUserPhoto(), session.getFullName(), likedOrNot, MemoryNotificationType.REPLY,
                            session.getGender(), 0);
                    if (likedOrNot.equals("1")) {
                        MemoriesModel model = memoriesModel;
                        if (model != null) {
                            AnalyticsEvents2.sendReplyLiked(mActivity, model.getPost_id(), postType, reactionSummary,
                                    "communitymemorydetail", pageSource, String.valueOf(replyModel.getReply_count()),
                                    commentCountString);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }

    /**
     * Handles a finished comment edit. It acts only when the static DialogUtils.popupWindow is
     * set: it dismisses the popup, clears the field and edit bar, reloads comments and shows the
     * updated toast.
     */
    @Override
    public void onCommentDeleted(int position) {
        PopupWindow popupWindow = DialogUtils.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            editCancelLayout.setVisibility(View.GONE);
            commentEditText.setText("");
            refreshPage("on act result");
            updateSuggestionVisibility();
            Toast.makeText(this, getResources().getString(StringIds.success_update_comment_posted_successfully), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void hideProgressIndicator() {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "hideProgressIndicator");
    }

    @Override
    public void onReplyClick(int position) {
        disposables.dispose();
        String commentId = ((MemoriesCommentModel) commentList.get(position)).getCommentId();
        String replyCount = String.valueOf(((MemoriesCommentModel) commentList.get(position)).getReplyCount());
        AppLogger.getInstance().logWarning("PhotoDetailActivity", "comment Id:" + ((MemoriesCommentModel) commentList.get(position)).getCommentId());
        Boolean notFromBumpies = Boolean.FALSE;
        MemoriesModel model = memoriesModel;
        Boolean isFromBumpies = model != null && model.getBumpieModel() != null ? Boolean.TRUE : notFromBumpies;
        AppLogger.getInstance().logWarning("PhotoDetailActivity", "onReplyImgIconClicked isfromBumpies" + isFromBumpies);
        IntentUtils.startMemoriesCommentForResult(this, MemoryDetailScreen.MEMORIES_REPLIES_DETAILS, postId, postText,
                commentId, true, postType, reactionSummary, commentCountString, replyCount, pageSource);
    }

    @Override
    public void onCommentMenuShown(int position, View view) {
        MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
        AppLogger.getInstance().logTrace("##########", "post id  :  " + commentModel.getCommentId());
        int isSticker = commentModel.getIsSticker();
        QuestionEvent event;
        String menuText;
        if (SessionData.memberList.contains(commentModel.getCommentId())) {
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + commentModel.getCommentCreatorId())) {
                event = QuestionEvent.POST_AS_NOT_ABUSE;
                menuText = getResources().getString(StringIds.mark_as_not_abuse);
            } else {
                menuText = getResources().getString(StringIds.reported_for_abuse);
                event = null;
            }
        } else {
            event = QuestionEvent.POST_AS_ABUSE;
            menuText = getResources().getString(StringIds.report_abuse);
        }
        new StringBuilder().append(menuText).append("");
        abuseEvent = event;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + commentModel.getCommentCreatorId())) {
            isOwnItem = true;
        } else {
            isOwnItem = false;
        }
        DialogUtils.showEditDeletePopup(mActivity, view, isOwnItem, position, "comment", menuText, 0, 0, 0, isSticker,
                editCancelLayout.getVisibility());
    }

    @Override
    public void showPrivacyResult(String text) {
    }

    @Override
    public void onShopItemClick(int position) {
        ShopItemModel shopItemModel = memoriesModel.getShopItemModelsArrayList().get(position);
        if (shopItemModel.getIsActive() == 1) {
            boolean isCombo = shopItemModel.getIsCombo() == 1;
            ProductDetailIntentModel model = new ProductDetailIntentModel(mActivity, isCombo, shopItemModel.getProduct_id(),
                    "", null, "PhotoDetailActivity");
            model.setKeyRefTag("memories");
            BootHelper.openProductDetails(model);
        } else {
            PageTypeModel2 model = new PageTypeModel2();
            model.setPageTypeValue("subcategory");
            model.setSubCatId(shopItemModel.getSubCatId());
            model.setCatid(shopItemModel.getCatId());
            model.setRef2Param("memories");
            BootHelper.openProductMain(mActivity, model, 1505, shopItemModel.getCatId(), false);
        }
    }

    @Override
    public void onReplyWithReplyClicked(int position) {
        disposables.dispose();
        ArrayList list = commentList;
        if (list != null) {
            String commentId = ((MemoriesCommentModel) list.get(position)).getCommentId();
            String commentCount = ((MemoriesCommentModel) commentList.get(position)).getCommentCount();
            String replyCount = String.valueOf(((MemoriesCommentModel) commentList.get(position)).getReplyCount());
            IntentUtils.startMemoriesCommentForResult(this, postId, commentId, postType, reactionSummary, commentCount,
                    "", replyCount, pageSource);
        }
    }

    /**
     * Handles a newly posted comment or reply: reloads comments, marks the screen as changed for
     * the back toast and shows the matching toast.
     */
    @Override
    public void onReplyPosted() {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "setMakeRequestSuccess");
        refreshPage("on act result");
        hasReacted = true;
        if (detailScreen == MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS) {
            // The analytics call reads the field before clearCommentInput empties it at the end of
            // this method.
            AnalyticsEvents2.sendMemoryComment(this, postId, commentEditText.getText().toString().trim());
            EventTracker.trackMemoryComment("");
            suggestionRecyclerView.setVisibility(View.GONE);
            stickerRecyclerView.setVisibility(View.GONE);
            commentsAdapter.notifyDataSetChanged();
            updateSuggestionVisibility();
            Toast.makeText(this, getResources().getString(StringIds.success_comment_posted_successfully), Toast.LENGTH_LONG).show();
        } else {
            EventTracker.trackMemoryReply("");
            Toast.makeText(this, getResources().getString(StringIds.success_reply_posted_successfully), Toast.LENGTH_LONG).show();
        }
        clearCommentInput();
    }

    /**
     * Handles a deleted reply; as in onCommentDeleted, nothing happens unless
     * DialogUtils.popupWindow is set.
     */
    @Override
    public void onReplyPosted(int position) {
        PopupWindow popupWindow = DialogUtils.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            refreshPage("on act result");
            Toast.makeText(this, getResources().getString(StringIds.success_delete_reply_successfully), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stickers are appended and the grid is rebuilt but kept hidden until the sticker button opens
     * it; a null delivery changes nothing.
     */
    @Override
    public void onStickersReceived(ArrayList stickers, JSONObject stickersData) {
        if (stickers != null) {
            stickerList.addAll(stickers);
            stickersAdapter = new StickersAdapter(this, stickerList);
            stickerRecyclerView.setAdapter(stickersAdapter);
            stickerRecyclerView.setVisibility(View.GONE);
            stickerDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickersError(String errorMsg) {
        AppLogger.getInstance().logTrace("PhotoDetailActivity", "onStickersReceiveFail" + errorMsg);
    }

    /**
     * Refreshes comment state after returning from screens this activity opened; any exception is
     * logged and the rest of the handling skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The cached latest comment is read only for result pairs 2363 with request 2364, or
            // request 100 with result 101, and only after trackCommentCount has been turned off.
            // An empty or unchanged cache leaves the model alone.
            if ((resultCode == 2363 && requestCode == 2364 || requestCode == 100 && resultCode == 101) && !trackCommentCount) {
                String latest = LocalPreferences.getInstance().getLatestComment("PhotoDetailActivity",
                        "postLatestComment" + memoriesModel.getPost_id(), "");
                if (!latest.equalsIgnoreCase("") && !latestComment.equalsIgnoreCase(latest)) {
                    latestComment = latest;
                    commentGivenBy = LocalPreferences.getInstance().getLatestCommentBy("PhotoDetailActivity",
                            "postLatestComment" + memoriesModel.getPost_id(), "");
                    memoriesModel.setComment_given_by(commentGivenBy);
                    memoriesModel.setComment_given_by_uid(LocalPreferences.getInstance().getLatestCommentByUid(
                            "PhotoDetailActivity", "postLatestComment" + memoriesModel.getPost_id(), ""));
                    memoriesModel.setComment_given_by_image_url(LocalPreferences.getInstance().getLatestCommentImageUrl(
                            "PhotoDetailActivity", "postLatestComment" + memoriesModel.getPost_id(), ""));
                    memoriesModel.setComment_given_by_type(LocalPreferences.getInstance().getLatestCommentType(
                            "PhotoDetailActivity", "postLatestComment" + memoriesModel.getPost_id(), ""));
                    memoriesModel.setComment_given_by_description(LocalPreferences.getInstance().getLatestCommentDescription(
                            "PhotoDetailActivity", "postLatestComment" + memoriesModel.getPost_id(), ""));
                    memoriesModel.setIsStickerAvailable(LocalPreferences.getInstance().getLatestCommentSticker(
                            "PhotoDetailActivity", "postLatestComment" + memoriesModel.getPost_id(), "0"));
                    memoriesModel.setPost_comment(latest);
                    // The count comes from the "postCommentCount" key that updateCommentCount and
                    // onCommentPosted write. A missing key gives 0.
                    memoriesModel.setPost_comment_count("" + LocalPreferences.getInstance().getInt(
                            "PhotoDetailActivity", "postCommentCount" + memoriesModel.getPost_id(), 0));
                    memoriesModel.setCommentExpanded(false);
                    if (memoriesModel.getPost_comment_count() != null && memoriesModel.getPost_comment_count().length() > 0) {
                        commentCountString = memoriesModel.getPost_comment_count();
                        updateCommentCount(memoriesModel.getPost_comment_count());
                    }
                    updateDividerVisibility();
                }
            }
            // These result pairs reload the comment list from page 1.
            if (requestCode == 100 && resultCode == 101) {
                refreshPage("on act result");
            }
            if (requestCode == 22 && resultCode == 200) {
                refreshPage("on act result");
            }
            if (requestCode == 22 && resultCode == 23) {
                refreshPage("on act result");
            }
            // Returning from the full-screen player: resume at the position it reached.
            if (requestCode == 691) {
                CustomExoPlayerView player = videoPlayer;
                if (player != null && player.getVisibility() == View.VISIBLE && data != null) {
                    // The returned position defaults to the player's current one when the extra is
                    // missing, and playback resumes only when the inline player is visible.
                    videoPlayer.setCurrentSeekTime(data.getLongExtra("video_position", videoPlayer.getCurrentSeekTime()));
                    videoPlayer.resumePlayback();
                }
            }
        } catch (Exception e) {
            AppLogger.getInstance().logTrace("PhotoDetailActivity", "Exception " + e);
        }
    }

    /**
     * A first back press closes an open sticker grid; otherwise it hides the keyboard and leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (stickerRecyclerView.getVisibility() == View.VISIBLE) {
            stickerRecyclerView.setVisibility(View.GONE);
            editCancelLayout.setVisibility(View.GONE);
            commentEditText.clearFocus();
        } else {
            try {
                hideKeyboard();
            } catch (Exception ignored) {
            }
            AppLogger.getInstance().logTrace("PhotoDetailActivity", "photo detail:" + redirectionUrl);
            String url = redirectionUrl;
            // A non-empty redirectionUrl from the base class takes the plain back path without the
            // reaction toast; otherwise a screen opened from a notification returns to the
            // memories landing page.
            if (url != null && url.length() > 0) {
                super.onBackPressed();
            } else {
                if (hasReacted) {
                    Toast.makeText(this, getString(StringIds.reaction_comment_will_appear_shortly_msg), Toast.LENGTH_LONG).show();
                }
                if (fromNotification) {
                    finishActivityAndGoToLandingPageMemories();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Dispatches clicks by view id. Ids not listed fall through with no action.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.llUserHeading) {
            MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
            MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                if (memoriesModel.getPost_given_by_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                    profileType = MyProfileDetailPage.ProfileType.USER;
                    if (LocalPreferences.getDefault().getString("PhotoDetailActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                        userType = MyProfileDetailPage.UserType.EXPERT;
                    }
                } else {
                    userType = memoriesModel.getIsAUserExpert();
                }
            } else {
                userType = memoriesModel.getIsAUserExpert();
            }
            IntentUtils.startMyProfileDetailIfOnline(mActivity, memoriesModel.getPost_given_by_id(), profileType,
                    memoriesModel.getPost_given_by_name(), memoriesModel.getPost_given_by_profile_description_detail(),
                    memoriesModel.getPost_given_by_profile_image_url(), memoriesModel.getPost_given_by_type(), userType,
                    false, "memories");
        } else if (id == ViewIds.tvCommentCount) {
            // Turning this off lets onActivityResult reload the cached latest comment and stops
            // updateCommentCount from saving counts.
            trackCommentCount = false;
        } else if (id == ViewIds.llReactionCountView) {
            IntentUtils.startAllReactionLikeDetail(this, memoriesModel.getPost_id(), "", "", MemoryActivityType.MEMORY);
        } else if (id != ViewIds.ivComment) {
            // The comment icon and the share action need no handling here.
            if (id == ViewIds.tvTitleReadMoreLess) {
                MemoriesModel model = memoriesModel;
                model.setTitleExpanded(!model.isTitleExpanded());
                toggleTitleExpanded();
            } else if (id == ViewIds.tvCommentReadMoreLess) {
                MemoriesModel model = memoriesModel;
                model.setCommentExpanded(!model.isCommentExpanded());
                toggleCommentExpanded();
            } else if (id == ViewIds.tvViewDashboard) {
                try {
                    EventTracker.trackMemoryDashboard(eventPageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MemoriesModel model = memoriesModel;
                if (model != null && model.getContestData() != null && memoriesModel.getContestData().size() > 0) {
                    IntentUtils.startContestDashboard(mActivity,
                            memoriesModel.getContestData().get(0).getContestId(),
                            memoriesModel.getPost_id(), false, "");
                }
            } else if (id == ViewIds.tvContextName) {
                MemoriesModel model = memoriesModel;
                if (model != null && model.getContestData() != null && memoriesModel.getContestData().size() > 0) {
                    IntentUtils.startContestDetail(mActivity,
                            memoriesModel.getContestData().get(0).getContestId(), false, "", "", "", "", "");
                }
            } else if (id != ViewIds.llShareAction) {
                if (id == ViewIds.tvViewDashboardCertificate) {
                    IntentUtils.startContestCertificate(mActivity,
                            memoriesModel.getContestData().get(0).getContestId(),
                            memoriesModel.getContestData().get(0).getContestName(), false, " ",
                            memoriesModel.getContestData().get(0).getUserId(),
                            memoriesModel.getPost_given_by_name(), memoriesModel.getUserLeadBy(),
                            memoriesModel.getPost_image_url());
                } else if (id == ViewIds.tvViewGraph) {
                    IntentUtils.startGraphDetails(mActivity,
                            memoriesModel.getContestData().get(0).getContestId(),
                            memoriesModel.getContestData().get(0).getContestName(), false, " ",
                            memoriesModel.getContestData().get(0).getUserId(),
                            memoriesModel.getPost_id());
                } else if (id == ViewIds.etComment) {
                    stickerRecyclerView.setVisibility(View.GONE);
                    stickerLayout.setVisibility(View.VISIBLE);
                    keyboardLayout.setVisibility(View.GONE);
                } else if (id == ViewIds.imgcontextmenu) {
                    // The report popup's text depends on SessionData.questionList: not yet
                    // reported gives "report abuse"; reported gives "mark as not abuse" for the
                    // owner and "reported for abuse" for others.
                    String menuText;
                    if (SessionData.questionList.contains(memoriesModel.getPost_id())) {
                        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + memoriesModel.getPost_given_by_id())) {
                            QuestionEvent menuEvent = QuestionEvent.ITEM_CLICK;
                            menuText = getString(StringIds.mark_as_not_abuse);
                        } else {
                            menuText = getString(StringIds.reported_for_abuse);
                        }
                    } else {
                        QuestionEvent menuEvent = QuestionEvent.ITEM_CLICK;
                        menuText = getString(StringIds.report_abuse);
                    }
                    final String reportText = menuText;
                    DialogUtils.showReportAbusePopup(this, view, menuText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String subtitle = getString(StringIds.comm_mem_abuse_memory_login_subtitle);
                            MyProfileActivity.ProfileFlowType loginSource = MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE;
                            // Nothing is sent when the popup reads "reported for abuse"; otherwise
                            // the post is reported with flag "1" and onAbuseSuccess later marks
                            // it.
                            if (checkLoginForAction(subtitle, loginSource)
                                    && !reportText.equalsIgnoreCase(getString(StringIds.reported_for_abuse))) {
                                try {
                                    if (memoriesModel != null) {
                                        detailPresenter.postAbuse(memoriesModel.getPost_id(), userManager.getUserPhoto(),
                                                userManager.getFullName(), "", "1", MemoryActivityType.MEMORY);
                                        AnalyticsEvents2.trackMemoryAction(PhotoDetailActivity.this, "Memories",
                                                "report abused", memoriesModel.getPost_id(), hashtags, postType,
                                                reactionSummary, "communitymemorydetail", pageSource,
                                                memoriesModel.getPost_comment_count());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else if (id == ViewIds.rlSticker) {
                    // The sticker button swaps to the keyboard button and opens the grid; the
                    // keyboard button does the reverse and reopens the keyboard.
                    stickerLayout.setVisibility(View.GONE);
                    keyboardLayout.setVisibility(View.VISIBLE);
                    stickerDivider.setVisibility(View.VISIBLE);
                    stickerRecyclerView.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else if (id == ViewIds.rlKeyboard) {
                    keyboardLayout.setVisibility(View.GONE);
                    stickerLayout.setVisibility(View.VISIBLE);
                    stickerDivider.setVisibility(View.GONE);
                    stickerRecyclerView.setVisibility(View.GONE);
                    showKeyboard();
                } else if (id == ViewIds.tvCancel) {
                    editCancelLayout.setVisibility(View.GONE);
                    stickerDivider.setVisibility(View.GONE);
                    stickerRecyclerView.setVisibility(View.GONE);
                    stickerCommentIconLayout.setVisibility(View.VISIBLE);
                    commentEditText.setText("");
                } else if (id == ViewIds.ivStickerCrossIcon) {
                    selectedStickerLayout.setVisibility(View.GONE);
                } else if (id == ViewIds.ivPostComment) {
                    postComment();
                } else if (id == ViewIds.icPrivacyIcon) {
                    showPrivacyDialog();
                }
            }
        }
    }

    /**
     * Builds share text when the share ripple finishes its animation, then hands the card to
     * ActivityMemoriesUploadPhoto.populateMemoryCard, which shows progress while preparing it.
     * Nothing happens for a user who is not logged in.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        if (rippleView.getId() == ViewIds.rippleShare) {
            String loginMessage = getString(StringIds.login_subtitle_share_memories_flow1);
            MyProfileActivity.ProfileFlowType loginSource = MyProfileActivity.ProfileFlowType.MEMORY_POST_SHARE;
            String featureName = getString(StringIds.comm_mem_memories);
            try {
                // Milestone posts with a non-empty frame id are shared as milestones; a missing
                // frame id throws here and falls back to memories.
                if (memoriesModel.getMilestoneModel() != null && memoriesModel.getMilestoneModel().getFrameId().trim().length() > 0) {
                    featureName = getString(StringIds.comm_mem_milestones);
                }
            } catch (Exception e) {
                e.printStackTrace();
                featureName = getString(StringIds.comm_mem_memories);
            }
            if (userManager.isLoggedIn()) {
                MemoriesModel model = memoriesModel;
                if (model != null) {
                    String shareText;
                    if (model.getPost_given_by_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                        // The owner's text names the tagged children: one child by gender as son,
                        // daughter or child, two as "A" and "B", three as "A", "B" and "C".
                        ArrayList childTagModels = memoriesModel.getChildTagModelArrayList();
                        if (childTagModels == null) {
                            shareText = getResources().getString(StringIds.comm_mem_sharable_text) + featureName
                                    + getString(StringIds.comm_mem_double_exlametory);
                        } else if (childTagModels.size() == 0) {
                            shareText = getResources().getString(StringIds.comm_mem_sharable_text) + featureName
                                    + getString(StringIds.comm_mem_double_exlametory);
                        } else if (childTagModels.size() == 1) {
                            if (((ChildTagModel) childTagModels.get(0)).getChildGender().equalsIgnoreCase("Male")) {
                                shareText = getString(StringIds.comm_mem_sharable_text_checkout_my_son)
                                        + ((ChildTagModel) childTagModels.get(0)).getChildName()
                                        + getString(StringIds.comm_mem_sharable_text3) + featureName
                                        + getString(StringIds.comm_mem_double_exlametory);
                            } else if (((ChildTagModel) childTagModels.get(0)).getChildGender().equalsIgnoreCase("Female")) {
                                shareText = getString(StringIds.comm_mem_sharable_text_checkout_my_daughter)
                                        + ((ChildTagModel) childTagModels.get(0)).getChildName()
                                        + getString(StringIds.comm_mem_sharable_text3) + featureName
                                        + getString(StringIds.comm_mem_double_exlametory);
                            } else {
                                shareText = getString(StringIds.comm_mem_sharable_text_checkout_my_child)
                                        + ((ChildTagModel) childTagModels.get(0)).getChildName()
                                        + getString(StringIds.comm_mem_sharable_text3) + featureName
                                        + getString(StringIds.comm_mem_double_exlametory);
                            }
                        } else if (childTagModels.size() == 2) {
                            shareText = getString(StringIds.comm_mem_sharable_text_checkout)
                                    + ((ChildTagModel) childTagModels.get(0)).getChildName()
                                    + getString(StringIds.comm_mem_sharable_text4)
                                    + ((ChildTagModel) childTagModels.get(1)).getChildName()
                                    + getString(StringIds.comm_mem_sharable_text3) + featureName
                                    + getString(StringIds.comm_mem_double_exlametory);
                        } else if (childTagModels.size() == 3) {
                            shareText = getString(StringIds.comm_mem_sharable_text_checkout)
                                    + ((ChildTagModel) childTagModels.get(0)).getChildName()
                                    + getString(StringIds.comm_mem_sharable_text6)
                                    + ((ChildTagModel) childTagModels.get(1)).getChildName()
                                    + getString(StringIds.comm_mem_sharable_text4)
                                    + ((ChildTagModel) childTagModels.get(2)).getChildName()
                                    + getString(StringIds.comm_mem_sharable_text3) + featureName
                                    + getString(StringIds.comm_mem_double_exlametory);
                        } else if (childTagModels.size() > 3) {
                            // More than three children name the first two and count the rest, so
                            // five tagged children give the first two names followed by 3.
                            shareText = getString(StringIds.comm_mem_sharable_text_checkout)
                                    + ((ChildTagModel) childTagModels.get(0)).getChildName()
                                    + getString(StringIds.comm_mem_sharable_text6)
                                    + ((ChildTagModel) childTagModels.get(1)).getChildName()
                                    + getString(StringIds.comm_mem_sharable_text4) + (childTagModels.size() - 2)
                                    + getString(StringIds.comm_mem_sharable_text5) + featureName
                                    + getString(StringIds.comm_mem_double_exlametory);
                        } else {
                            shareText = "";
                        }
                    } else {
                        shareText = getResources().getString(StringIds.comm_mem_sharable_text) + featureName
                                + getString(StringIds.comm_mem_double_exlametory);
                    }
                    // A bumpie post with a non-empty week replaces any text built above with the
                    // bumpie wording and the week.
                    if (memoriesModel.getBumpieModel() != null && memoriesModel.getBumpieModel().getWeek().trim().length() > 0) {
                        shareText = getString(StringIds.comm_mem_sharable_text_checkout_my_bumpie) + " "
                                + memoriesModel.getBumpieModel().getWeek() + " "
                                + getString(StringIds.comm_mem_sharable_text_on_parenting);
                    }
                    // The share text is the message, a new line and the share URL from
                    // CommunityUrls; the remaining fields carry postType, pageSource,
                    // reactionSummary and the comment count for the sharing code.
                    ShareModel shareModel = new ShareModel(7, shareText + "\n"
                            + CommunityUrls.getInstance().getMemoryShareUrlFor(memoriesModel.getPost_id(), memoriesModel.getPost_image_url()),
                            memoriesModel.getPost_image_url());
                    shareModel.setExtraText(shareText);
                    shareModel.setMemoryPostId(memoriesModel.getPost_id());
                    shareModel.setMemoryPostImageUrl(memoriesModel.getPost_image_url());
                    shareModel.setContentId(memoriesModel.getPost_id());
                    shareModel.setBoutiqueShortDescription("page_type-communitymemorydetail");
                    shareModel.setPageUrl(postType);
                    shareModel.setSourceName(pageSource);
                    shareModel.setPageType("communitymemorydetail");
                    shareModel.setPageTitle(reactionSummary);
                    shareModel.setSourceId(memoriesModel.getPost_comment_count());
                    ActivityMemoriesUploadPhoto.populateMemoryCard(mActivity, customLayout, memoriesModel, shareModel, "", "",
                            new LifecycleListener() {
                                @Override
                                public void onStart() {
                                    showProgress();
                                }

                                @Override
                                public void onStop() {
                                    hideProgress();
                                }
                            }, null);
                    try {
                        AnalyticsEvents2.trackMemoryAction(this, "Memories", "share click", memoriesModel.getPost_id(),
                                hashtags, postType, reactionSummary, "communitymemorydetail", pageSource,
                                memoriesModel.getPost_comment_count());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, loginMessage, "", false, "");
                }
            }
        }
    }

    /**
     * Sets up the window and presenters, reads the intent, binds views, then starts the detail,
     * sticker and suggestion requests. readIntentExtras must come before initViews because the
     * comment adapter is built with postId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_photo_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Only on API 26 (Android 8.0) is the orientation left unspecified; every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        detailPresenter = new PhotoDetailPresenter(this);
        repliesPresenter = new RepliesPresenter(this);
        memoryPresenter = new MemoryPresenter(this, new PrivacyUpdateUseCase());
        stickersPresenter = new StickersPresenter(this);
        suggestionPresenter = new TextSuggestionPresenter(this);
        commentList = new ArrayList<>();
        hideBottomToolBar();
        stopScrollingToolBar();
        // Comment counts are saved to preferences from the start of each visit.
        trackCommentCount = true;
        readIntentExtras(getIntent());
        initViews();
        // Each of the three requests checks the network on its own, so offline the refresh screen
        // is shown up to three times; onRefreshClick later retries only the detail.
        if (AppUtils.isNetworkConnected(this)) {
            String id = postId;
            if (id != null) {
                detailPresenter.loadDetail(id, "");
            }
        } else {
            showRefreshScreen();
        }
        if (AppUtils.isNetworkConnected(this)) {
            stickersPresenter.loadStickers();
        } else {
            showRefreshScreen();
        }
        if (AppUtils.isNetworkConnected(this)) {
            suggestionPresenter.loadSuggestions();
        } else {
            showRefreshScreen();
        }
        // Posted to the UI thread so the keyboard is requested after the current setup finishes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        });
        checkInAppNotificationToShow.showSimple("communitymemorydetail");
    }

    /**
     * Releases the player and nulls the field so the later null checks skip it, then disposes the
     * menu subscription before the base teardown; any exception is printed.
     */
    @Override
    protected void onDestroy() {
        try {
            CustomExoPlayerView player = videoPlayer;
            if (player != null) {
                player.releasePlayer();
                videoPlayer = null;
            }
            Runtime.getRuntime().gc();
            System.gc();
            disposables.dispose();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the inline video whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CustomExoPlayerView player = videoPlayer;
        if (player != null) {
            player.pausePlayback();
        }
    }

    /**
     * Retries only the post detail; the comments follow from onDetailLoaded.
     */
    @Override
    public void onRefreshClick() {
        hideRefreshScreen();
        if (AppUtils.isNetworkConnected(this)) {
            String id = postId;
            if (id != null) {
                detailPresenter.loadDetail(id, "");
            }
        } else {
            showRefreshScreen();
        }
    }

    /**
     * Drops any earlier menu subscription before subscribing a new observer, so one menu callback
     * is active at a time; failures are ignored.
     */
    @Override
    protected void onResume() {
        try {
            DisposableBag bag = disposables;
            if (bag != null) {
                bag.dispose();
            }
            AnalyticsManager.getInstance().getTracker().track(createMenuCallback());
        } catch (Exception ignored) {
        }
        super.onResume();
    }

    /**
     * Redraws the comment rows 400 ms after a login change so row state reflects the new user.
     */
    @Override
    public void onUserLoginStatusChange(boolean previousStatus, boolean currentStatus, int currentBabyIndex) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentsAdapter.notifyDataSetChanged();
            }
        }, 400L);
    }

    /**
     * Logs the pause to analytics with the post's type, reactions and comment count once the
     * detail has loaded.
     */
    @Override
    public void onVideoPause() {
        try {
            MemoriesModel model = memoriesModel;
            if (model != null) {
                AnalyticsEvents2.trackMemoVideoPostAction(mActivity, "paused", model.getPost_id(), postType,
                        reactionSummary, "communitymemorydetail", pageSource, commentCountString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the play to analytics the same way as onVideoPause.
     */
    @Override
    public void onVideoPlay() {
        try {
            MemoriesModel model = memoriesModel;
            if (model != null) {
                AnalyticsEvents2.trackMemoVideoPostAction(mActivity, "played", model.getPost_id(), postType,
                        reactionSummary, "communitymemorydetail", pageSource, commentCountString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as onCommentDeleted but for a reply, again gated on DialogUtils.popupWindow being set.
     */
    @Override
    public void onReplySuccess(int position) {
        PopupWindow popupWindow = DialogUtils.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            refreshPage("on act result");
            editCancelLayout.setVisibility(View.GONE);
            commentEditText.setText("");
            updateSuggestionVisibility();
            Toast.makeText(this, getResources().getString(StringIds.success_update_reply_posted_successfully), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Records the post as reported in SessionData.questionList, then recolours the menu icon,
     * which reads that list.
     */
    @Override
    public void onAbuseSuccess() {
        EventTracker.trackMemoryReportAbuse("post", eventPageName);
        SessionData.questionList.add(memoriesModel.getPost_id());
        updateContextMenuColor();
    }

    @Override
    public void showError2(String message) {
    }

    /**
     * Appends the chip text after a space, so "Cute" plus "so sweet" gives "Cute so sweet"; an
     * empty field gives a leading space. The cursor moves to the end.
     */
    @Override
    public void onSuggestionClick(String text, int position) {
        try {
            commentEditText.setText(commentEditText.getText().toString().trim() + " " + text);
            commentEditText.setSelection(commentEditText.getText().length());
            AnalyticsEvents2.trackSuggestionClick(mActivity, memoriesModel.getPost_id(), postType,
                    memoriesModel.getEmojieSelectedText().toLowerCase(), reactionSummary, "communitymemorydetail",
                    pageSource, position, "", memoriesModel.getPost_comment_count());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a deleted comment; it acts only when DialogUtils.popupWindow is set.
     */
    @Override
    public void onCommentPosted(int position) {
        PopupWindow popupWindow = DialogUtils.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            // When the post is in the draft list, the cached latest comment is dropped and the
            // saved count lowered by one, so "4" is stored as 3; a non-numeric count throws here.
            if (SessionData.draftList.contains(postId)) {
                SessionData.draftList.remove(postId);
                LocalPreferences.getInstance().remove("PhotoDetailActivity", "postLatestComment" + postId);
                int updatedCount = Integer.parseInt(commentCountString) - 1;
                new StringBuilder().append("onDeleteCommentSuccessListner strSaveCommentCount ").append(commentCountString);
                new StringBuilder().append("onDeleteCommentSuccessListner updatedCommentCount ").append(updatedCount);
                LocalPreferences.getInstance().putInt("PhotoDetailActivity", "postCommentCount" + memoriesModel.getPost_id(), updatedCount);
            } else if (LocalPreferences.getInstance().getLatestComment("PhotoDetailActivity", "postLatestComment" + postId, "") != null
                    && LocalPreferences.getInstance().getLatestComment("PhotoDetailActivity", "postLatestComment" + postId, "").length() > 0) {
                LocalPreferences.getInstance().remove("PhotoDetailActivity", "postLatestComment" + postId);
            }
            try {
                CommentDetailAdapter adapter = commentsAdapter;
                if (adapter != null) {
                    MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getComments().get(position);
                    if (commentModel != null) {
                        MemoriesModel model = memoriesModel;
                        if (model != null) {
                            AnalyticsEvents2.trackCommentDeleted(mActivity, model.getPost_id(), postType, reactionSummary,
                                    "communitymemorydetail", pageSource, String.valueOf(commentModel.getReplyCount()),
                                    commentCountString);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshPage("on act result");
            Toast.makeText(this, getResources().getString(StringIds.success_delete_comment_successfully), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies a reply like toggle locally for the row's first reply: a reply already in
     * SessionData.filterList is removed and loses one like, otherwise it is added and gains one.
     * Empty lists do nothing.
     */
    @Override
    public void onRepliesLoaded(int position, String message) {
        CommentDetailAdapter adapter = commentsAdapter;
        if (adapter != null && adapter.getComments() != null && !commentsAdapter.getComments().isEmpty()) {
            MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
            if (((MemoriesCommentModel) commentList.get(position)).getReplyModelList() != null) {
                int size = ((MemoriesCommentModel) commentList.get(position)).getReplyModelList().size();
                if (size > 0) {
                    ArrayList<MemoriesReplyModel> replyModelList = ((MemoriesCommentModel) commentList.get(position))
                            .getReplyModelList();
                    MemoriesReplyModel replyModel = replyModelList.get(0);
                    if (SessionData.filterList.contains(replyModel.getReplyId())) {
                        SessionData.filterList.remove(replyModel.getReplyId());
                        replyModel.setLikeCount(replyModel.getLikeCount() - 1);
                    } else {
                        SessionData.filterList.add(replyModel.getReplyId());
                        replyModel.setLikeCount(replyModel.getLikeCount() + 1);
                    }
                    commentsAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Clears the list the adapter was given and resets paging so the next fetchComments starts at
     * page 1.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        pageLoaded = false;
        pageNumber = 1;
        commentList.clear();
        CommentDetailAdapter adapter = commentsAdapter;
        if (adapter != null) {
            adapter.setArrayList(commentList);
        }
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    /**
     * Flips the comment's expanded flag and redraws the row.
     */
    @Override
    public void onCommentLike(int position) {
        MemoriesCommentModel commentModel = (MemoriesCommentModel) commentsAdapter.getComments().get(position);
        commentModel.setCommentExpanded(!commentModel.isCommentExpanded());
        commentsAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilterSelected(String value, eltalia.parenting.app.memories.memoriesfilter.MemoryPostViewHolder filterItem, int position) {
    }

    /**
     * Opens the profile of the row's first reply author, with the same own-user and expert rules
     * and gender mapping as onCommentExpand.
     */
    @Override
    public void onCommentReplyTap(int position) {
        ArrayList<MemoriesReplyModel> replyModelList = ((MemoriesCommentModel) commentsAdapter.getComments().get(position))
                .getReplyModelList();
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (replyModelList.get(0).getReplyCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                if (LocalPreferences.getDefault().getString("PhotoDetailActivity", "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                    userType = MyProfileDetailPage.UserType.EXPERT;
                }
            } else {
                userType = replyModelList.get(0).getIsAUserExpertReply();
            }
        } else {
            userType = replyModelList.get(0).getIsAUserExpertReply();
        }
        String gender = replyModelList.get(0).getReplyByUserGender() == 0 ? "male"
                : replyModelList.get(0).getReplyByUserGender() == 1 ? "female" : "";
        IntentUtils.startMyProfileDetailIfOnline(this, replyModelList.get(0).getReplyCreatorId(), profileType,
                replyModelList.get(0).getReplyByUserName(), replyModelList.get(0).getUserDetailDesc(),
                replyModelList.get(0).getReplyByUserPic(), gender, userType, false, "memories");
    }

    /**
     * Clears the edit bar and field, then shows the message as a long toast.
     */
    @Override
    public void showMessage2(String message) {
        editCancelLayout.setVisibility(View.GONE);
        commentEditText.setText("");
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns true only when online with a complete profile. An incomplete profile opens the
     * profile flow with the given message and login source; offline shows the no-connection
     * dialog.
     */
    public boolean checkLoginForAction(String message, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (userProfile.isProfileComplete()) {
                return true;
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, message, "", false, "");
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
        return false;
    }

    @Override
    public void onPlaybackEnded() {
    }

    @Override
    public void showStatusError(String errorMsg) {
    }

    /**
     * Applies a page of comments and advances paging. Result code 1002 is set on every delivery so
     * the caller learns the screen was used.
     */
    @Override
    public void onCommentsLoaded(ArrayList comments, String commentCount) {
        try {
            setResult(1002, new Intent());
            if (pageNumber != 1) {
                bottomProgress.setVisibility(View.GONE);
            }
            // After the first page, rows are appended; a null or empty later page appends nothing.
            if (pageLoaded) {
                if (comments != null && comments.size() > 0) {
                    commentList.addAll(comments);
                }
            } else {
                // An empty first page hides the comment label, updates the count and returns
                // early, leaving pageLoaded false and pageNumber at 1.
                if (comments == null || comments.size() == 0) {
                    commentLabelText.setVisibility(View.GONE);
                    shadowView.setVisibility(View.GONE);
                    updateCommentCount(commentCount);
                    return;
                }
                noResultText.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                commentLabelText.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
                commentList = new ArrayList<>();
                if (comments.size() > 0) {
                    commentList.addAll(comments);
                }
            }
            commentsAdapter.setArrayList(commentList);
            if (commentCount != null && commentCount.length() > 0) {
                commentCountString = commentCount;
                updateCommentCount(commentCount);
            }
            // Any non-empty page moves to the next page, and an empty later page stops pagination;
            // for example 10 rows on page 1 make the next request page 2.
            if (comments.size() >= 1) {
                hasMore = true;
                pageNumber++;
            } else {
                hasMore = false;
            }
            pageLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed page request re-arms pagination so the next scroll to the bottom tries again.
     */
    @Override
    public void setMakeRequestError(int code, String message) {
        hasMore = true;
    }
}
