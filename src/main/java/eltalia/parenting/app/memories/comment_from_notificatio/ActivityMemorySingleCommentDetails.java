/*
 * Shows one memory comment and its replies, for the comment and memory ids in the launching
 * intent, as a paged list with a header row. onCreate builds the views and calls handleIntent,
 * which reads the ids and calls loadPage. loadPage asks SingleCommentPresenter for page
 * pageNumber, and the presenter answers through showComments or showCommentError. Those callbacks
 * fill displayList for the adapter and advance pageNumber, and a scroll listener asks for the next
 * page. Paging state (pageNumber, hasMore, firstPageLoaded, pullToRefresh, displayList) is shared
 * by these methods and put back to page 1 by resetList. Row actions from the adapter read rows by
 * position and toggle ids in the shared SessionData collections.
 */
package eltalia.parenting.app.memories.comment_from_notificatio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.EventTracker;
import app.config4.MemoryActivityType;
import app.config4.MemoryDetailScreen;
import app.config4.MemoryNotificationType;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import memories.comments.CommentActionListener;
import memories.comments.NotificationCommentAdapter;
import memories.comments.SingleCommentPresenter;
import memories.comments.SingleCommentView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * Acts both as the presenter's view and as the adapter's action listener. Most row callbacks use
 * the position they receive as an index into adapter.getReplies(), cast each entry to
 * MemoriesReplyModel and read the wrapped comment where they need it.
 */
public class ActivityMemorySingleCommentDetails extends BaseCommunityActivity implements SingleCommentView, CommentActionListener {


    /**
     * Gates the scroll listener. It is cleared before each pagination request so that further
     * scroll events cannot start a duplicate load. It is set true again after a non-empty page,
     * after a failed page or after an offline attempt beyond page 1.
     */
    private boolean hasMore = true;
    private Context context;
    private String memoryId = "";
    /**
     * One-based page sent to the presenter. Page 1 uses the swipe spinner and the empty or
     * unavailable handling in showComments, while later pages use the bottom progress bar. It
     * grows by one only after a non-empty page.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    public String commentId = "";
    public boolean fromNotification;
    private String postText = "";
    /**
     * Set by the swipe gesture, whose layout already shows its own spinner, so loadPage skips
     * posting setRefreshing(true) and then clears this flag.
     */
    private boolean pullToRefresh = false;
    /**
     * False until showComments has accepted a non-empty, visible first page since the last reset.
     * It decides whether a response builds the header row or only appends replies.
     */
    private boolean firstPageLoaded = false;
    private String replyId = "";
    /**
     * Raw comment list from the presenter. Only its first entry is read, for the unavailable
     * message and for the back navigation target.
     */
    ArrayList commentList;
    private CircularProgressBar progressBar;
    /**
     * Rows handed to the adapter: the header row wrapping the comment first, then the replies from
     * every loaded page. resetList replaces it with a new list.
     */
    private ArrayList displayList;
    private NotificationCommentAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noResultLayout;
    private TextView noResultsText;
    private RecyclerView recyclerView;
    /**
     * These three fields hold the scroll metrics read in the pagination check.
     */
    private int visibleCount;
    private int totalItemCount;
    private int firstVisiblePosition;
    private UserProfileManager userSession;
    private CardView commentCard;
    private SingleCommentPresenter presenter;
    private String screenName = "";
    /**
     * Used as the log tag and passed to the local preference reads.
     */
    private final String tag = "ActivityMemorySingleCommentDetails";

    /**
     * The adapter is built with context, so onCreate assigns context before calling this method.
     * handleIntent uses the adapter, so this method must run before it.
     */
    private void initViews() {
        presenter = new SingleCommentPresenter(this);
        swipeRefreshLayout = findViewById(ViewIds.contentView);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        noResultsText = findViewById(ViewIds.tvNoResults);
        progressBar = findViewById(ViewIds.indicatorBottom);
        userSession = UserProfileManager.getInstance(mActivity);
        displayList = new ArrayList();


        commentCard = findViewById(ViewIds.cvNotificationCommentDetail);
        // Kept hidden until a first page with a visible comment arrives.
        commentCard.setVisibility(View.GONE);
        recyclerView = findViewById(ViewIds.rvNotificationCmtDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NotificationCommentAdapter(context, this);
        recyclerView.setAdapter(adapter);


        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        // A pull hides the card and reloads from page 1. The pullToRefresh flag tells loadPage
        // that the spinner is already showing.
        swipeRefreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                commentCard.setVisibility(View.GONE);
                pullToRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        setPagination(recyclerView, linearLayoutManager);
    }

    /**
     * Returns an empty string when nothing is loaded, and also when the first comment's abuse
     * status is not 1. Example: if commentList holds one comment with status 1, the result is the
     * "no longer available" string.
     */
    private String getUnavailableMessage() {
        String message = "";
        if (commentList == null || commentList.isEmpty())
            return message;
        MemoriesCommentModel commentModel = (MemoriesCommentModel) commentList.get(0);
        if (commentModel.getCommentAbuseStatus() == 1)
            message = getString(StringIds.sorry_this_post_is_no_longer_available);
        return message;
    }

    /**
     * getExtras() must be non-null here. If either id is blank after trimming, such as "  ", the
     * activity finishes without loading. Otherwise the memory id goes to the adapter before the
     * first page is requested.
     */
    private void handleIntent(Intent intent) {
        commentId = intent.getExtras().getString("key_comment_id", "");
        memoryId = intent.getExtras().getString("key_memory_id", "");
        postText = intent.getExtras().getString("key_post_text", "");
        replyId = intent.getExtras().getString("key_reply_id", "");
        fromNotification = intent.getExtras().getBoolean("from_notification", false);
        if (commentId.trim().length() == 0 || memoryId.trim().length() == 0)
            finish();
        else {
            adapter.setMemoryId(memoryId);
            loadPage("onCreate");
        }
    }

    /**
     * Clears the paging state and the rows first, so the load that follows starts again at page 1
     * with a fresh header row. The argument is passed on only as a label.
     */
    private void refreshPage(String ColumnName) {
        resetList();
        loadPage(ColumnName);
    }

    private void setPagination(RecyclerView recyclerView, LinearLayoutManager layoutManager) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling back up never triggers a load.
                if (dy > 0) {

                    visibleCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                    // load the next page once the end of the list is visible
                    if (hasMore) {
                        // Example: 5 visible children starting at position 6 of 11 items gives 5 +
                        // 6 = 11, which is at least 11, so the next page is requested. hasMore is
                        // cleared first so later scroll events wait for the response.
                        if (visibleCount + firstVisiblePosition >= totalItemCount) {
                            hasMore = false;
                            loadPage("Pagination");
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds the comment id to SessionData.memberList, and tracks the event, only the first time. It
     * then redraws the row. showCommentMenu reads membership in that collection to choose its menu
     * entry.
     */
    @Override
    public void onCommentPosted(int pos) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(pos);
        MemoriesCommentModel commentModelAbuse = replyModel.getMemoriesCommentModel();
        if (!SessionData.memberList.contains(commentModelAbuse.getCommentId())) {

            EventTracker.trackMemoryReportAbuse("comment",screenName);
            SessionData.memberList.add(commentModelAbuse.getCommentId());
        }
        adapter.notifyItemChanged(pos);
    }

    /**
     * Works like onCommentPosted but for replies: the reply id goes into SessionData.cartList,
     * which showReplyMenu reads.
     */
    @Override
    public void onReplyPosted(int pos) {
        MemoriesReplyModel reply = (MemoriesReplyModel) adapter.getReplies().get(pos);
        if (!SessionData.cartList.contains(reply.getReplyId())) {
            EventTracker.trackMemoryReportAbuse("reply",screenName);
            SessionData.cartList.add(reply.getReplyId());
        }
        adapter.notifyItemChanged(pos);
    }

    /**
     * Shows a fixed string resource as a long toast.
     */
    @Override
    public void showError(String error) {
        Toast.makeText(context, StringIds.splash_data_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Toggles the local like state through SessionData.commentList. Example: a comment with 4
     * likes whose id is absent is tracked, added and shown with 5; a second call removes the id
     * and shows 4 again.
     */
    @Override
    public void onCommentUpdated(int pos) {
        NotificationCommentAdapter ad = adapter;
        if (ad != null) {
            if (ad.getReplies().get(pos) != null) {
                MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(pos);
                MemoriesCommentModel commentModel = replyModel.getMemoriesCommentModel();
                if (SessionData.commentList.contains(commentModel.getCommentId())) {

                    SessionData.commentList.remove(commentModel.getCommentId());
                    commentModel.setLikeCount(commentModel.getLikeCount() - 1);
                } else {
                    EventTracker.trackMemoryLike("comment",screenName);
                    SessionData.commentList.add(commentModel.getCommentId());
                    commentModel.setLikeCount(commentModel.getLikeCount() + 1);
                }
                adapter.notifyItemChanged(pos);
            }
        }

    }

    /**
     * The profile opens in USER role when the stored uid matches the comment creator, ignoring
     * case. For that user the badge is EXPERT only when the stored user type preference equals
     * "2". Otherwise the comment's own expert flag is used. Gender 0 maps to "male", 1 to "female"
     * and any other value to an empty string.
     */
    @Override
    public void openCommentDetails(int pos) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(pos);
        MemoriesCommentModel abuseModel = replyModel.getMemoriesCommentModel();

        MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType badgeType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredUid() != null) {
            if (abuseModel.getCommentCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredUid())) {
                role = MyProfileDetailPage.ProfileType.USER;
                if (ServiceFactory.getLocalPreferences().getString(tag, "KEY_COMMUNITY_USER_TYPE", "0").equals("2"))
                    badgeType = MyProfileDetailPage.UserType.EXPERT;
            } else {
                badgeType = abuseModel.getIsAUserExpert();
            }
        } else {
            badgeType = abuseModel.getIsAUserExpert();
        }
        String gender = "";
        if (abuseModel.getCommentByUserGender() == 0)
            gender = "male";
        else if (abuseModel.getCommentByUserGender() == 1)
            gender = "female";

        IntentUtils.startMyProfileDetailIfOnline(
                context,
                abuseModel.getCommentCreatorId(),
                role,
                abuseModel.getCommentByUserName(),
                abuseModel.getUserDetailDesc(),
                abuseModel.getUserPic(),
                gender,
                badgeType, false, "memories");
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, StringIds.splash_data_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Stops and starts the profile flow when the profile is incomplete. The action is "1" when the
     * comment id is not yet in SessionData.commentList and "0" when it is. When offline, only the
     * no-connection dialog is shown.
     */
    @Override
    public void likeComment(int pos) {
        if (!ensureLoggedIn(this.getResources().getString(StringIds.comm_mem_like_on_comment_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_COMMENT_LIKE))
            return;

        MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(pos);
        MemoriesCommentModel commentModel = replyModel.getMemoriesCommentModel();
        String actionString = "1";
        if (SessionData.commentList.contains(commentModel.getCommentId()))
            actionString = "0";

        UserProfileManager userProfileManager = UserProfileManager.getInstance(this);
        if (AppUtils.isNetworkConnected(mActivity))
            presenter.postComment(
                    pos,
                    memoryId,
                    commentModel.getCommentId(),
                    null,
                    userProfileManager.getUserPhoto(),
                    userProfileManager.getFullName(),
                    actionString,
                    MemoryNotificationType.COMMENT,
                    userProfileManager.getGender(),
                    0
            );
        else
            DialogUtils.showNoConnectionDialog(this);
    }

    /**
     * Opens the list of likes for this comment, with an empty reply id.
     */
    @Override
    public void showLikes(int pos) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(pos);
        MemoriesCommentModel commentModel = replyModel.getMemoriesCommentModel();
        IntentUtils.startMemoryLikeDetail(context, memoryId, commentModel.getCommentId(), "", MemoryActivityType.COMMENT);
    }

    /**
     * Flips the expanded flag stored on the comment model itself, so the state lasts as long as
     * that model stays in the list.
     */
    @Override
    public void toggleCommentReadMore(int pos) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(pos);
        MemoriesCommentModel commentModel = replyModel.getMemoriesCommentModel();
        commentModel.setCommentExpanded(!commentModel.isCommentExpanded());
        adapter.notifyItemChanged(pos);
    }

    /**
     * Uses the same role and badge rules as openCommentDetails, applied to the reply creator. Here
     * gender 1 maps to "male" and every other value to "female".
     */
    @Override
    public void openReplyDetails(int pos) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(pos);
        MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType badgeType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredUid() != null) {
            if (replyModel.getReplyCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredUid())) {
                role = MyProfileDetailPage.ProfileType.USER;
                if (ServiceFactory.getLocalPreferences().getString(tag, "KEY_COMMUNITY_USER_TYPE", "0").equals("2"))
                    badgeType = MyProfileDetailPage.UserType.EXPERT;
            } else {
                badgeType = replyModel.getIsAUserExpertReply();
            }
        } else {
            badgeType = replyModel.getIsAUserExpertReply();
        }

        String gender = "";
        if (replyModel.getReplyByUserGender() == 1)
            gender = "male";
        else
            gender = "female";

        IntentUtils.startMyProfileDetailIfOnline(
                context,
                replyModel.getReplyCreatorId(),
                role,
                replyModel.getReplyByUserName(),
                replyModel.getUserDetailDesc(),
                replyModel.getReplyByUserPic(),
                gender,
                badgeType, false, "memories");
    }

    /**
     * Flips the expanded flag on the reply model and redraws only that row.
     */
    @Override
    public void toggleReplyReadMore(int pos) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(pos);
        replyModel.setReplyCommentExpanded(!replyModel.isReplyCommentExpanded());
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    /**
     * On page 1 the spinner stops and the refresh screen is shown. On later pages the bottom bar
     * hides and hasMore is set again. pageNumber was not advanced, so the next scroll asks for the
     * same page.
     */
    @Override
    public void showCommentError(int pos, String error) {
        if (pageNumber == 1)
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);

                }
            });
        else
            progressBar.setVisibility(View.GONE);
        if (pageNumber == 1)
            showRefreshScreen();
        else
            hasMore = true;
    }

    /**
     * Reads the row from displayList rather than from adapter.getReplies(), then opens the reply
     * compose screen for that row's comment id.
     */
    @Override
    public void replyToComment(int pos) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) displayList.get(pos);
        MemoriesCommentModel commentModel = replyModel.getMemoriesCommentModel();
        String cId = commentModel.getCommentId();
        AppLogger.getInstance().logWarning(tag, "comment Id from Notification :" + ((MemoriesReplyModel) displayList.get(pos)).getMemoriesCommentModel().getCommentId());
        IntentUtils.startMemoriesCommentForResult(
                ActivityMemorySingleCommentDetails.this,
                MemoryDetailScreen.MEMORIES_REPLIES_DETAILS,
                memoryId,
                postText,
                cId, false, "", "", "", "", "");
    }

    /**
     * Ids in SessionData.memberList give "mark as not abuse" when the stored uid created the
     * comment, and an action-less "reported" entry otherwise. Ids not in the collection give
     * "report abuse".
     */
    @Override
    public void showCommentMenu(int position, View v) {
        QuestionEvent action = null;
        String title = "";

        MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(position);
        MemoriesCommentModel commentModel = replyModel.getMemoriesCommentModel();


        if (SessionData.memberList.contains(commentModel.getCommentId())) {
            if (CommunityHeaderManager.getInstance().getStoredUid().equalsIgnoreCase(commentModel.getCommentCreatorId() + "")) {
                action = QuestionEvent.POST_AS_NOT_ABUSE;
                title = this.getResources().getString(StringIds.mark_as_not_abuse);
            } else {
                title = this.getResources().getString(StringIds.reported_for_abuse);
            }
        } else {
            action = QuestionEvent.POST_AS_ABUSE;
            title = this.getResources().getString(StringIds.report_abuse);
        }

        // Copied into a final local so the lambda can capture it. A tap on the "reported" entry,
        // whose action is null, does nothing.
        QuestionEvent finalAction = action;
        DialogUtils.showPopupMenu(mActivity, v, title, (view) -> {
                    if (finalAction == QuestionEvent.POST_AS_ABUSE || (finalAction == QuestionEvent.POST_AS_NOT_ABUSE && CommunityHeaderManager.getInstance().getStoredUid().equalsIgnoreCase(commentModel.getCommentCreatorId()))) {
                        if (!ensureLoggedIn(this.getResources().getString(StringIds.comm_mem_abuse_comment_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE))
                            return;

                        UserProfileManager userProfileManager = UserProfileManager.getInstance(this);
                        // Sends "1" for the comment as a COMMENT activity. The result returns
                        // through the presenter's callbacks.
                        presenter.submitComment(
                                position,
                                memoryId,
                                commentModel.getCommentId(),
                                userProfileManager.getUserPhoto(),
                                "1",
                                userProfileManager.getFullName(),
                                MemoryActivityType.COMMENT
                        );
                    }
                }

        );
    }

    /**
     * Membership of the reply id in SessionData.cartList chooses the entry. The ownership check
     * and the comment id sent with the report both come from the row at index 0, while the reply
     * id comes from the row at pos.
     */
    @Override
    public void showReplyMenu(int pos, View v) {

        ArrayList<MemoriesReplyModel> replies = adapter.getReplies();
        QuestionEvent action = null;
        String title = "";
        if (SessionData.cartList.contains(replies.get(pos).getReplyId())) {
            if (CommunityHeaderManager.getInstance().getStoredUid().equalsIgnoreCase(replies.get(0).getMemoriesCommentModel().getCommentCreatorId() + "")) {
                action = QuestionEvent.POST_AS_NOT_ABUSE;
                title = this.getResources().getString(StringIds.mark_as_not_abuse);
            } else {
                title = this.getResources().getString(StringIds.reported_for_abuse);
            }
        } else {
            action = QuestionEvent.POST_AS_ABUSE;
            title = this.getResources().getString(StringIds.report_abuse);
        }

        QuestionEvent finalAction = action;
        DialogUtils.showPopupMenu(mActivity, v, title, (view) -> {
                    if (finalAction == QuestionEvent.POST_AS_ABUSE || (finalAction == QuestionEvent.POST_AS_NOT_ABUSE && CommunityHeaderManager.getInstance().getStoredUid().equalsIgnoreCase(replies.get(0).getMemoriesCommentModel().getCommentCreatorId()))) {
                        if (!ensureLoggedIn(getResources().getString(StringIds.comm_mem_abuse_reply_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE))
                            return;
                        UserProfileManager userProfileManager = UserProfileManager.getInstance(this);
                        presenter.submitReply(
                                pos,
                                memoryId,
                                replies.get(0).getMemoriesCommentModel().getCommentId(),
                                replies.get(pos).getReplyId(),
                                userProfileManager.getUserPhoto(),
                                "1",
                                userProfileManager.getFullName(),
                                MemoryActivityType.REPLY
                        );
                    }
                }

        );
    }

    /**
     * Result pairs (7777, 23) finish this screen, while (100, 101) and (22, 23) reload it from
     * page 1. Any other pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777 && resultCode == 23)
            finish();
        if (requestCode == 100 && resultCode == 101)
            refreshPage("on act result");
        if (requestCode == 22 && resultCode == 23)
            refreshPage("on act result");

    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl from the base class takes the default back behaviour, even
        // when the screen was opened from a notification.
        if (redirectionUrl != null && redirectionUrl.length() > 0)
            super.onBackPressed();
        else if (fromNotification) {
            // Reads the first comment of commentList when one is loaded. Memory abuse 1 leads to
            // the memories landing page, and otherwise to the memory's photo detail.
            MemoriesCommentModel commentModel = (commentList != null && !commentList.isEmpty()) ? (MemoriesCommentModel) commentList.get(0) : null;
            if (commentModel != null && commentModel.getMemoryAbuse() == 1)
                finishActivityAndGoToLandingPageMemories();
            else {
                IntentUtils.startPhotoDetail(context, memoryId, true,"");
            }
            // Ends this screen after the destination has been started.
            finish();

        } else
            super.onBackPressed();
    }

    /**
     * The order matters: context is set before initViews builds the adapter, and the views exist
     * before handleIntent loads the first page. On API level 26 exactly, the orientation is left
     * unspecified; every other level locks it to portrait.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_notification_comment);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        addBackNavigationAndTitle(getString(StringIds.comments),BaseCommunityActivity.ToolbarColor.PINK);
        setBottomToolBarBehavior();
        initViews();
        hideNestedScroll();
        screenName = "comments|memories|community";
        EventTracker.trackRawMessage("comments|memories|community");
        setTextToBottomButton(StringIds.addareply);
        // The bottom button replies to the comment id taken from the intent, whereas
        // replyToComment reads the id from a row.
        setBottomButtonClickListener(view -> {
            IntentUtils.startMemoriesCommentForResult(
                    ActivityMemorySingleCommentDetails.this,
                    MemoryDetailScreen.MEMORIES_REPLIES_DETAILS,
                    memoryId,
                    postText,
                    commentId, false, "", "", "", "", "");
        });
        handleIntent(getIntent());
        checkInAppNotificationToShow.showSimple("communitymemorysinglecommentdetail");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Starts again from page 1 with the ids from the new intent.
        resetList();
        handleIntent(intent);
    }

    /**
     * Retries with the current paging state and no reset, so after a failed first page it asks for
     * page 1 again.
     */
    @Override
    public void onRefreshClick() {
        loadPage(" on Refresh");
    }

    /**
     * Login status changes need no handling on this screen.
     */
    @Override
    public void onUserLoginStatusChange(boolean status, boolean permisssionRequired, int loginType) {

    }

    /**
     * When online, page 1 posts the spinner unless a pull is already showing it, later pages show
     * the bottom bar, and then the request goes out. When offline, page 1 shows the refresh
     * screen, while later pages restore hasMore and show a toast, so scrolling can retry.
     */
    public void loadPage(String columnName) {
        if (AppUtils.isNetworkConnected(this)) {
            if (pageNumber == 1) {
                if (!pullToRefresh) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);

                        }
                    });
                } else {
                    pullToRefresh = false;
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            presenter.fetchComments(
                    memoryId,
                    commentId,
                    replyId,
                    pageSize,
                    pageNumber);
        } else {
            if (pageNumber == 1) {
                pullToRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
                showRefreshScreen();
            } else {
                hasMore = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void showComments(ArrayList commentModelList) {
        // Holds the first page, or the latest non-empty later page. The first entry is what
        // onBackPressed and getUnavailableMessage read.
        if (!firstPageLoaded || (commentModelList != null && !commentModelList.isEmpty()))
            commentList = commentModelList;
        // Stops whichever indicator loadPage started for this page.
        if (pageNumber == 1)
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);

                }
            });
        else
            progressBar.setVisibility(View.GONE);

        // Later pages only append the replies of every returned comment, with no header row.
        if (firstPageLoaded) {
            for (int i = 0; i < commentModelList.size(); i++) {
                displayList.addAll(((MemoriesCommentModel) (commentModelList.get(i))).getReplyModelList());
            }
        } else {
            // Because commentList was just set to this empty result, the message is empty. The
            // early return keeps firstPageLoaded false and pageNumber at 1, so a refresh rebuilds
            // the header.
            if (commentModelList == null || commentModelList.size() == 0) {
                commentCard.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noResultsText.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.VISIBLE);
                noResultsText.setText(getUnavailableMessage().trim());
                return;
            }

            MemoriesCommentModel commentModel = ((MemoriesCommentModel) (commentModelList.get(0)));
            // An abuse status of 1 hides the list and shows the "no longer available" text, which
            // is read from the same first entry. It returns early just like the empty case.
            if (commentModel.getCommentAbuseStatus() == 1) {
                commentCard.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noResultsText.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.VISIBLE);
                noResultsText.setText(getUnavailableMessage().trim());
                return;
            }


            commentCard.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noResultsText.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);

            // the first row shows the comment itself, its replies follow
            ArrayList replyList = new ArrayList();
            // The header row wraps the first comment and is flagged to show it. Example: one
            // comment with 3 replies gives 4 rows, with the header at index 0.
            MemoriesReplyModel replyHeader = new MemoriesReplyModel();
            replyHeader.setHeaderToShow(true);
            replyHeader.setMemoriesCommentModel((MemoriesCommentModel) (commentModelList.get(0)));
            replyList.add(replyHeader);

            for (int i = 0; i < commentModelList.size(); i++) {
                replyList.addAll(((MemoriesCommentModel) (commentModelList.get(i))).getReplyModelList());
            }
            displayList.addAll(replyList);
        }
        // The same list object is passed every time, so appended rows reach the adapter through
        // this call.
        adapter.setArrayList(displayList);
        // Example: page 1 returns one comment, so pageNumber becomes 2. If page 2 then returns
        // none, hasMore turns false and paging stops at 2.
        if (commentModelList.size() >= 1) {
            hasMore = true;
            pageNumber += 1;
        } else {
            hasMore = false;
        }
        firstPageLoaded = true;
    }

    /**
     * Returns true when the inherited userProfile is complete. Otherwise it starts the profile
     * flow for a result with the given message and source and returns false, so the caller
     * abandons the action.
     */
    public boolean ensureLoggedIn(String msg, MyProfileActivity.ProfileFlowType source) {
        if (userProfile.isProfileComplete())
            return true;

        IntentUtils.startMyProfileWithRedirectForResult(this, source, msg, "", false, "");
        return false;
    }

    /**
     * commentList is kept, so getUnavailableMessage and onBackPressed read the previous response
     * until a new one arrives. The adapter check covers any call made before initViews.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        firstPageLoaded = false;
        pageNumber = 1;
        displayList = new ArrayList();
        if (adapter != null)
            adapter.setArrayList(displayList);
    }

}
