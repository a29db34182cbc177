/*
 * Shows one memory comment's replies as a paged list and handles the actions a user can take on
 * each reply. onCreate reads the intent extras and builds the views, then calls loadReplies. The
 * presenter calls back into the RepliesView methods (setReplies, setMakeRequestError,
 * onRepliesLoaded, onReplyPosted and others), and the adapter calls the RepliesActionListener
 * methods. Edit, delete and report-abuse requests arrive as "action#position#type" strings from a
 * tracker observer that onResume subscribes. The methods share page, hasMore, hasLoadedOnce and
 * the replies list: resetList must run before loadReplies to restart from page 1, and
 * onReplyMenuShown sets reportAbuseType before a report message is handled.
 */
package eltalia.parenting.app.memories.replies;

import reactive.Observer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;

import config.LocalPreferences;
import app.config4.MemoryActivityType;
import app.config4.MemoryDetailScreen;
import app.config4.MemoryNotificationType;
import app.config4.QuestionEvent;
import app.config4.SessionData;
import app.config4.UserProfileManager;

import app.session3.CommunityHeaderManager;

import app.resources.DimenRes;

import disposables.Disposable;
import disposables.DisposableBag;

import eltalia.commonlibrary.app.utils.AnalyticsManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.debug.AppLogger;

import app.memories.replies.RepliesActionListener;
import app.memories.replies.RepliesAdapter;
import app.memories.replies.RepliesPresenter;
import app.memories.replies.RepliesView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class ActivityMemoriesRepilesDetails
        extends BaseCommunityActivity
        implements RepliesView, RepliesActionListener {

    /**
     * Holds the fields split from the most recent Edit, delete or reportabuse message, for example
     * ["Edit", "3", "reply"].
     */
    String[] actionParts;
    private final String logTag = ActivityMemoriesRepilesDetails.class.getSimpleName();
    private UserProfileManager userSession;
    private RecyclerView repliesRecycler;
    private CardView replyDetailCard;

    LinearLayout noResultLayout;

    private SwipeRefreshLayout swipeRefresh;
    private CircularProgressBar bottomProgress;

    private RepliesPresenter presenter;
    private RepliesAdapter repliesAdapter;
    private ArrayList replies;


    private Context context;
    /**
     * Defaults to empty strings, so a missing intent extra leaves "" instead of null.
     */
    private String commentId = "", memoryId = "", postText = "", toolName = "";
    private String postType = "", allReaction = "", commentCount = "", commentStickerId = "",
            commentReplyCount = "";

    /**
     * Set by pull-to-refresh, which already shows the swipe spinner, so loadReplies skips posting
     * another one and clears the flag.
     */
    private boolean suppressRefresh = false;

    private int firstVisiblePosition;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Gates the scroll listener. It is cleared while a page request is in flight and while the
     * server returns no more replies.
     */
    private boolean hasMore = true;
    /**
     * Next page number to request. It starts at 1 and increases only after setReplies receives a
     * non-empty page.
     */
    private int page = 1;
    private final int pageSize = 10;

    /**
     * False until the first page arrives. setReplies then starts a fresh list instead of
     * appending, which lets resetList set replies to null.
     */
    private boolean hasLoadedOnce = false;

    /**
     * Set when request 100 returns result 101, so onBackPressed reports result 23.
     */
    private boolean hasChanges = false;
    private String screenName = "";

    /**
     * isDataChanged is set by edit and delete messages and makes onBackPressed return result 200.
     */
    boolean isOwnReply = false, isDataChanged = false;
    /**
     * Set in onReplyMenuShown and read in markReplyAbuse, so the menu must have been shown before
     * a report message is processed.
     */
    QuestionEvent reportAbuseType;
    private int selectedPosition = 0;


    boolean isEditing = false;
    boolean isPendingAction = false;


    private final DisposableBag disposables = new DisposableBag();

    private Boolean loginFlag = false;

    /**
     * Builds the observer that onResume hands to the tracker. onSubscribe stores its subscription
     * in the bag so that clearing the bag stops delivery.
     */
    private Observer createReplyEventListener() {

        return new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object message) {

                handleMessage((String) message);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }


            // Messages have the form "action#position#type"
            public void handleMessage(String message) {

                // Checks run in this order, "Edit", then "delete", then "reportabuse", and the
                // first substring that matches wins. For "Edit#3#reply" the split gives position 3
                // and type "reply". A bad number or position throws, and the empty catch drops the
                // message.
                if (message.contains("Edit")) {
                    try {

                        actionParts = message.split("#");
                        isDataChanged = true;
                        handleEditAction(actionParts);


                    } catch (Exception e) {
                    }
                } else if (message.contains("delete")) {
                    try {

                        actionParts = message.split("#");
                        isDataChanged = true;
                        handleDeleteAction(actionParts);


                    } catch (Exception e) {
                    }
                } else if (message.contains("reportabuse")) {
                    try {
                        // A report does not set isDataChanged, so it does not change the result
                        // that onBackPressed returns.
                        actionParts = message.split("#");

                        handleReportAbuseAction(actionParts);

                    } catch (Exception e) {
                    }
                }
            }
        };
    }

    private void handleReportAbuseAction(String[] parts) {
        // A message with fewer than three fields is ignored, and only the "reply" type reaches
        // markReplyAbuse.
        if (parts == null || parts.length <= 2) {
            return;
        }

        selectedPosition = Integer.parseInt(parts[1]);

        if (parts[2].equals("reply")) {
            markReplyAbuse(selectedPosition);
        }
    }

    private void logMemoryView() {
        try {

            // Sends the values read from the intent, with an empty fourth argument and true as the
            // last. Any exception is printed so that it cannot stop onCreate.
            AnalyticsEvents2.logReplyLiked(mActivity, memoryId, postType, allReaction, "", toolName, commentReplyCount, commentCount, commentStickerId, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Copies each extra that is present into its field. An absent key keeps the "" default, and
     * this must run before loadReplies uses memoryId and commentId.
     */
    private void handelIntent() {

        if (getIntent().hasExtra("key_comment_id")) {
            commentId = getIntent().getExtras().getString("key_comment_id");
        }

        if (getIntent().hasExtra("key_memory_id")) {
            memoryId = getIntent().getExtras().getString("key_memory_id");
        }

        if (getIntent().hasExtra("key_post_text")) {
            postText = getIntent().getExtras().getString("key_post_text");
        }

        if (getIntent().hasExtra("key_post_type")) {
            postType = getIntent().getExtras().getString("key_post_type");
        }

        if (getIntent().hasExtra("key_all_reaction")) {
            allReaction = getIntent().getExtras().getString("key_all_reaction");
        }

        if (getIntent().hasExtra("key_comment_count")) {
            commentCount = getIntent().getExtras().getString("key_comment_count");
        }

        if (getIntent().hasExtra("key_comment_sticker_id")) {
            commentStickerId = getIntent().getExtras().getString("key_comment_sticker_id");
        }

        if (getIntent().hasExtra("key_comment_reply_count")) {
            commentReplyCount = getIntent().getExtras().getString("key_comment_reply_count");
        }

        if (getIntent().hasExtra("key_tool_name")) {
            toolName = getIntent().getExtras().getString("key_tool_name");
        }

        new StringBuilder().append("RD memoriesPostType ").append(postType).append("allReactionGiven ").append(allReaction)
                .append(" commentCount ").append(commentCount).append(" commentStickerID ").append(commentStickerId)
                .append(" commentReplyCount ").append(commentReplyCount);
    }


    /**
     * Creates the list, the adapter, the scroll pagination and pull-to-refresh, and then the
     * presenter. loadReplies depends on the presenter and on swipeRefresh, so it can only run
     * after this method.
     */
    private void initViews() {
        replies = new ArrayList();
        userSession = UserProfileManager.getInstance(mActivity);

        replyDetailCard = (CardView) findViewById(ViewIds.cvReplyDetail);
        // The detail card stays hidden until setReplies has data to show.
        replyDetailCard.setVisibility(View.GONE);

        repliesRecycler = (RecyclerView) findViewById(ViewIds.rvMemoriesRepliesDetail);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        repliesRecycler.setLayoutManager(layoutManager);
        repliesAdapter = new RepliesAdapter(context, this);

        noResultLayout = (LinearLayout) findViewById(ViewIds.llNoResultFoundMemories);

        repliesRecycler.setAdapter(repliesAdapter);
        setPagination(repliesRecycler, layoutManager);

        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        bottomProgress = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {

                        // Hides the card during the reload, and sets suppressRefresh because the
                        // swipe gesture already shows its spinner.
                        replyDetailCard.setVisibility(View.GONE);

                        suppressRefresh = true;
                        refreshPage("pull to refresh");
                    }
                });

        presenter = new RepliesPresenter(this);
    }

    /**
     * Always resets to page 1 before loading, whatever reason string the caller passes.
     */
    private void refreshPage(String str) {

        resetList();
        loadReplies("Swipe to refresh");

    }


    private void setPagination(RecyclerView mRecycler, final LinearLayoutManager layoutManager) {

        mRecycler.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Only downward scrolls are checked. With 10 items loaded, 5 child views
                        // and the first visible at position 5, the sum 5 + 5 >= 10 requests the
                        // next page.
                        if (dy > 0) {
                            visibleItemCount = layoutManager.getChildCount();

                            totalItemCount = layoutManager.getItemCount();
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            if (hasMore) {
                                if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                                    // hasMore is cleared before the request so further scroll
                                    // events cannot start a second request for the same page.
                                    // setReplies sets it back to true when the page returned at
                                    // least one reply; a failed or offline request restores it.
                                    hasMore = false;
                                    loadReplies("on pagination");
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Returns whether the profile is complete. When it is not, this opens the profile flow for a
     * result with the given subtitle and flow type, and the caller skips its action.
     */
    public boolean ensureLoggedIn(String subTitle, MyProfileActivity.ProfileFlowType loginFor) {
        boolean isLoggedIn = userProfile.isProfileComplete();
        if (!isLoggedIn) {
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginFor, subTitle, "", false, "");
        }
        return isLoggedIn;
    }


    private void handleEditAction(String[] parts) {
        // isEditing is set even when the message turns out too short to act on.
        isEditing = true;
        if (parts == null || parts.length <= 2) {
            return;
        }

        selectedPosition = Integer.parseInt(parts[1]);

        MemoriesReplyModel reply = null;

        RepliesAdapter adapter = this.repliesAdapter;
        if (adapter != null) {
            // Looks the reply up in the adapter's list by the parsed position. An out-of-range
            // position throws, and handleMessage's catch absorbs it.
            reply = (MemoriesReplyModel) adapter.getReplies().get(selectedPosition);
        }

        String actionType = parts[2];

        if (actionType.equals("reply") && reply != null) {
            // Clears the subscription bag before leaving, so events stop reaching this screen
            // until onResume subscribes again.
            disposables.clear();

            IntentUtils.startEditReplyForResult(
                    this,
                    MemoryDetailScreen.MEMORIES_REPY_EDIT,
                    memoryId,
                    reply.getReplyId(),
                    reply.getReplyText(),
                    selectedPosition,
                    true
            );
        }
    }


    /**
     * For a "reply" message with a valid position this calls reportReply, which sends
     * presenter.deleteReply for that reply.
     */
    private void handleDeleteAction(String[] parts) {
        if (parts == null || parts.length <= 2) {
            return;
        }

        selectedPosition = Integer.parseInt(parts[1]);

        if (parts[2].equals("reply")) {
            reportReply(selectedPosition);
        }
    }

    /**
     * Shows the spinner for page 1 or the bottom indicator for later pages, then asks the
     * presenter for pageSize replies of the current page. The presenter answers through setReplies
     * or setMakeRequestError.
     */
    public void loadReplies(String caller) {
        boolean isLoggedIn = userSession.isLoggedIn();
        if (isLoggedIn) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (this.page == 1) {
                if (!suppressRefresh) {
                    this.swipeRefresh.post(
                            new Runnable() {
                                public void run() {
                                    swipeRefresh.setRefreshing(true);
                                }
                            });
                } else {
                    suppressRefresh = false;
                }
            } else {
                this.bottomProgress.setVisibility(View.VISIBLE);
            }

            this.presenter.fetchReplies(memoryId, commentId, pageSize, page);
        } else {
            // When offline, page 1 stops the spinner and shows the refresh screen. A later page
            // sets hasMore back to true so that scrolling can retry, and shows a toast.
            if (page == 1) {
                suppressRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                hasMore = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Opens the like-detail screen for the reply at this position, passing
     * MemoryActivityType.REPLY.
     */
    @Override
    public void onLikeCountClicked(int position) {

        MemoriesReplyModel replyModel = (MemoriesReplyModel) repliesAdapter.getReplies().get(position);
        IntentUtils.startMemoryLikeDetail(context, memoryId, commentId, replyModel.getReplyId(), MemoryActivityType.REPLY);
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
     * Flips the local like state after the presenter reports success. SessionData.filterList holds
     * the ids of liked replies. For a reply with 3 likes that is not in the list, the id is added,
     * the count becomes 4 and the event is tracked. Calling it again removes the id and sets the
     * count back to 3.
     */
    @Override
    public void onRepliesLoaded(int position, String response) {
        if ((repliesAdapter != null) && (repliesAdapter.getReplies() != null)) {
            MemoriesReplyModel replyModel = (MemoriesReplyModel) repliesAdapter.getReplies().get(position);

            if (SessionData.filterList.contains(replyModel.getReplyId())) {
                SessionData.filterList.remove(replyModel.getReplyId());
                replyModel.setLikeCount(replyModel.getLikeCount() - 1);
            } else {
                EventTracker.trackMemoryLike("reply", screenName);
                SessionData.filterList.add(replyModel.getReplyId());
                replyModel.setLikeCount(replyModel.getLikeCount() + 1);
            }
            repliesAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onCommentFailed(String message) {

    }


    @Override
    public void showMessage(String message) {
        Toast.makeText(context, StringIds.splash_data_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Appends the page to replies, or starts a new list after a reset, and hands the whole list to
     * the adapter. A page of 10 replies sets hasMore and moves page from 1 to 2. An empty page
     * clears hasMore, which stops further paging.
     */
    @Override
    public void setReplies(ArrayList replyList, String response) {
        if (this.page == 1) {
            this.swipeRefresh.post(
                    new Runnable() {
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
        } else {
            this.bottomProgress.setVisibility(View.GONE);
        }
        if (this.hasLoadedOnce) {
            replies.addAll(replyList);
        } else {
            replies = new ArrayList();
            replies.addAll(replyList);
        }
        replyDetailCard.setVisibility(View.VISIBLE);
        repliesAdapter.setArrayList(replies);

        if (replyList.size() >= 1) {
            hasMore = true;
            page++;
        } else {
            hasMore = false;
        }
        hasLoadedOnce = true;
        if (this.page == 1) {
            this.swipeRefresh.post(
                    new Runnable() {
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
        } else {
            this.bottomProgress.setVisibility(View.GONE);
        }
        // The empty-result layout and the card take turns on screen, depending on whether any
        // reply has been loaded so far.
        if (replies.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
            replyDetailCard.setVisibility(View.VISIBLE);
        } else {
            noResultLayout.setVisibility(View.VISIBLE);
            replyDetailCard.setVisibility(View.GONE);
        }
    }

    /**
     * someFlag and response are not used. For every page this stops the loading indicator and sets
     * hasMore back to true.
     */
    @Override
    public void setMakeRequestError(int someFlag, String response) {
        if (this.page == 1) {
            this.swipeRefresh.post(
                    new Runnable() {
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
        } else {
            this.bottomProgress.setVisibility(View.GONE);
        }
        hasMore = true;
        // Only a first-page failure shows the refresh screen. A later page hides the bottom
        // indicator and allows paging again.
        if (this.page == 1) {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    /**
     * Also hides the keyboard. The page counter and flags are reset so that the next loadReplies
     * starts from page 1 with a new list.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        hasLoadedOnce = false;
        page = 1;
        replies = null;
        if (repliesAdapter != null) {
            repliesAdapter.setArrayList(null);
        }
    }

    /**
     * Needs a logged-in user, then sends a like request for the reply at this position in the
     * activity's own list. The request type is "1" when the reply id is not yet in filterList and
     * "0" when it is, and only "1" sends the liked analytics event. When offline, a no-connection
     * dialog is shown.
     */
    @Override
    public void onCommentHidden(int position) {
        if (ensureLoggedIn(getString(StringIds.comm_mem_like_reply_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_REPLY_LIKE)) {
            MemoriesReplyModel replyModel = (MemoriesReplyModel) replies.get(position);

            String requestType = "1";

            if (SessionData.filterList.contains(replyModel.getReplyId())) {
                requestType = "0";
            }

            UserProfileManager userSession = UserProfileManager.getInstance(this);

            try {
                if (AppUtils.isNetworkConnected(mActivity)) {

                    presenter.likeReply(position, memoryId, commentId, replyModel.getReplyId(), userSession.getUserPhoto(),
                            userSession.getFullName(), requestType, MemoryNotificationType.REPLY, userSession.getGender(), 0);

                    if (requestType.equals("1")) {


                        AnalyticsEvents2.sendReplyLiked(mActivity, memoryId, postType, allReaction, "", toolName, String.valueOf(replyModel.getReply_count()), commentCount);

                    }
                } else {
                    DialogUtils.showNoConnectionDialog(this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter is an adapter position, not a reply id. This continues for POST_AS_ABUSE, or
     * for POST_AS_NOT_ABUSE when the current community user created the reply. A null
     * reportAbuseType, set for replies others have reported, does nothing. A login is needed
     * before presenter.postReply is sent with "1".
     */
    public void markReplyAbuse(int replyId) {
        RepliesAdapter adapter = this.repliesAdapter;
        if (adapter != null) {
            MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(replyId);
            if ((reportAbuseType == QuestionEvent.POST_AS_ABUSE)
                    || ((reportAbuseType == QuestionEvent.POST_AS_NOT_ABUSE) && (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(replyModel.getReplyCreatorId())))) {
                if (ensureLoggedIn(getString(StringIds.comm_mem_abuse_reply_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE)) {

                    UserProfileManager userSession = UserProfileManager.getInstance(this);

                    this.presenter.postReply(replyId, this.memoryId, this.commentId, replyModel.getReplyId(), userSession.getUserPhoto(), "1", userSession.getFullName(), MemoryActivityType.REPLY);
                }
            }
        }
    }

    /**
     * The parameter is an adapter position. When the reply exists and the user is logged in,
     * presenter.deleteReply is sent with "1" for that reply.
     */
    public void reportReply(int replyId) {
        RepliesAdapter adapter = this.repliesAdapter;
        if (adapter != null) {
            MemoriesReplyModel replyModel = (MemoriesReplyModel) adapter.getReplies().get(replyId);

            if ((replyModel != null)
                    && (ensureLoggedIn(getResources().getString(StringIds.comm_mem_abuse_comment_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE))) {
                UserProfileManager userSession = UserProfileManager.getInstance(this);


                this.presenter.deleteReply(replyId, this.memoryId, replyModel.getReplyId(), userSession.getUserPhoto(), "1", userSession.getFullName(), MemoryActivityType.REPLY);
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isLoginJustNow, int source) {

    }

    /**
     * Toggles the expanded state of the reply at this position and redraws only that row.
     */
    @Override
    public void onCommentLike(int position) {
        MemoriesReplyModel reply = (MemoriesReplyModel) repliesAdapter.getReplies().get(position);
        reply.setReplyCommentExpanded(!reply.isReplyCommentExpanded());
        repliesAdapter.notifyItemChanged(position);
    }

    /**
     * Reloads from page 1, closes the popup and shows the delete-success toast, but only while
     * DialogUtils.popupWindow is set.
     */
    @Override
    public void onReplyPosted(int position) {
        if (DialogUtils.popupWindow != null) {
            refreshPage("on act result");
            DialogUtils.popupWindow.dismiss();
            Toast.makeText(this, getResources().getString(StringIds.success_delete_reply_successfully), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReplyFailed(String message) {
        Toast.makeText(context, StringIds.splash_data_error, Toast.LENGTH_LONG).show();
    }

    /**
     * The local commentId is the reply's own id, so the comment screen opens on that reply. The
     * subscription is cleared first, as with the other screens this launches.
     */
    @Override
    public void onReplyClick(int position) {
        disposables.clear();
        MemoriesReplyModel replyModel = (MemoriesReplyModel) replies.get(position);
        String commentId = replyModel.getReplyId();
        AppLogger.getInstance().logWarning(logTag, "comment Id:" + commentId);
        IntentUtils.startMemoriesCommentForResult(this,
                MemoryDetailScreen.MEMORIES_REPLIES_DETAILS, memoryId, postText, commentId, true, postType, allReaction, commentCount,
                commentReplyCount, toolName);
    }

    /**
     * A null stored community user id uses the reply's expert flag with the AUTHOR profile type.
     * Another user's reply does the same. The user's own reply uses the USER type, and EXPERT when
     * the stored community user type is "2". Gender 0 maps to "male", 1 to "female", and any other
     * value leaves "".
     */
    @Override
    public void onCommentReplyTap(int position) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) repliesAdapter.getReplies().get(position);
        MyProfileDetailPage.ProfileType createrType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType badge = MyProfileDetailPage.UserType.NORMAL;

        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (!replyModel.getReplyCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                badge = replyModel.getIsAUserExpertReply();

            } else {
                createrType = MyProfileDetailPage.ProfileType.USER;
                String communityUserType = LocalPreferences.getInstance().getString3(ActivityMemoriesRepilesDetails.class.getSimpleName(), "KEY_COMMUNITY_USER_TYPE", "0");
                if (communityUserType.equals("2")) {
                    badge = MyProfileDetailPage.UserType.EXPERT;
                }
            }
        } else {
            badge = replyModel.getIsAUserExpertReply();
        }

        String styledGender = "";
        if (replyModel.getReplyByUserGender() == 0) {
            styledGender = "male";
        } else if (replyModel.getReplyByUserGender() == 1) {
            styledGender = "female";
        }

        IntentUtils.startMyProfileDetailIfOnline(this.context, replyModel.getReplyCreatorId(), createrType, replyModel.getReplyByUserName(), replyModel.getUserDetailDesc(), replyModel.getReplyByUserPic(), styledGender, badge, false, "memories");
    }

    /**
     * Opens the comment screen using the tapped reply's id as the comment id and its reply count.
     */
    @Override
    public void onReplyWithReplyClicked(int position) {
        disposables.clear();
        MemoriesReplyModel reply = (MemoriesReplyModel) repliesAdapter.getReplies().get(position);
        String commentId = reply.getReplyId();
        IntentUtils.startMemoriesCommentForResult(this, memoryId, commentId, postType, allReaction, commentCount, "", String.valueOf(reply.getReply_count()), toolName);

    }

    /**
     * SessionData.cartList collects the ids of replies reported as abuse. The event is tracked and
     * the id added only once per id, and the row is redrawn either way.
     */
    @Override
    public void onReplyDeleted(int position) {
        MemoriesReplyModel replyModel = (MemoriesReplyModel) repliesAdapter.getReplies().get(position);

        if (!SessionData.cartList.contains(replyModel.getReplyId())) {
            EventTracker.trackMemoryReportAbuse("reply", screenName);
            SessionData.cartList.add(replyModel.getReplyId());
        }
        repliesAdapter.notifyItemChanged(position);
    }

    /**
     * Picks the abuse label and type from cartList. An unreported reply gets "report abuse" with
     * POST_AS_ABUSE. A reported reply by the current user gets "not abuse" with POST_AS_NOT_ABUSE.
     * A reply reported by others gets "reported" with a null type. Appending "" turns a null
     * creator id into the text "null" before comparing.
     */
    @Override
    public void onReplyMenuShown(int position, View view) {

        MemoriesReplyModel reply = (MemoriesReplyModel) repliesAdapter.getReplies().get(position);
        int alowSticker = reply.getIsSticker();
        String positionStr = position + "";
        AppLogger.getInstance().logTrace("##########", "post id  :  " + reply.getReplyId());


        String abuseMsg = "";
        QuestionEvent reportType = null;
        if (SessionData.cartList.contains(reply.getReplyId())) {
            if ((reply.getReplyCreatorId() + "").equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                abuseMsg = getString(StringIds.mark_as_not_abuse);
                reportType = QuestionEvent.POST_AS_NOT_ABUSE;
            } else {
                abuseMsg = getString(StringIds.reported_for_abuse);
            }
        } else {
            abuseMsg = getString(StringIds.report_abuse);
            reportType = QuestionEvent.POST_AS_ABUSE;
        }
        reportAbuseType = reportType;
        // The popup is shown 40sdp below the anchor view, with no horizontal offset.
        int yOffset = getResources().getDimensionPixelSize(DimenRes._40sdp);


        int xOffset = 0;
        if ((reply.getReplyCreatorId() + "").equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            this.isOwnReply = true;
        } else {
            this.isOwnReply = false;
        }
        DialogUtils.showEditDeletePopup(mActivity, view, isOwnReply, position,
                "reply", abuseMsg, xOffset, 0, yOffset, alowSticker, 1);

    }

    /**
     * Order matters: intent extras are read and views built before loadReplies, because it needs
     * memoryId, commentId, the presenter and swipeRefresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_memories_replies_detail);
        // API level 26 leaves the orientation unspecified, and every other level fixes the screen
        // to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        context = this;
        addBackNavigationAndTitle(getString(StringIds.replies), ToolbarColor.PINK);
        setBottomToolBarBehavior();
        handelIntent();
        initViews();
        this.hideNestedScroll();

        screenName = "replies|memories|community";
        EventTracker.trackRawMessage(screenName);
        loadReplies("oncreate");
        setTextToBottomButton(StringIds.addareply);
        logMemoryView();
        // The add-a-reply button clears the subscription and opens the comment screen for the
        // current comment.
        setBottomButtonClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disposables.clear();
                IntentUtils.startMemoriesCommentForResult(ActivityMemoriesRepilesDetails.this, MemoryDetailScreen.MEMORIES_REPLIES_DETAILS, memoryId, postText, commentId, true, postType, allReaction, commentCount, commentReplyCount, toolName);
            }
        });
    }

    /**
     * A non-empty redirectionUrl uses the default back handling. Otherwise hasChanges returns 23,
     * isDataChanged returns 200, and with neither flag the screen finishes with no result set.
     */
    @Override
    public void onBackPressed() {
        String redirection = "";
        if (redirectionUrl != null && (redirectionUrl.length() > 0)) {
            redirection = redirectionUrl;
        }


        if (redirection != null && (redirection.length() > 0)) {

            super.onBackPressed();

        } else if (hasChanges) {
            setResult(23);
            finish();
        } else {
            if (isDataChanged) {
                setResult(200);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Clears the subscription bag before the base class is destroyed, so no tracker
            // message reaches a destroyed screen.
            disposables.clear();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Clears any earlier subscription before subscribing a new observer, so only one observer is
     * active after each resume. Errors are swallowed and super.onResume still runs.
     */
    @Override
    protected void onResume() {
        try {
            if (disposables != null) {
                disposables.clear();

            }
            AnalyticsManager.getInstance().getTracker().track(createReplyEventListener());
        } catch (Exception ignored) {

        }
        super.onResume();
    }

    /**
     * Retries the current page without resetting, for example page 1 after the refresh screen was
     * shown.
     */
    @Override
    public void onRefreshClick() {
        loadReplies("on refresh");
    }

    /**
     * Request 7777 with result 23 closes this screen. Any result of 200 reloads from page 1, as
     * does request 22 with result 23. Request 100 with result 101 also sets hasChanges, so the
     * later back press returns 23.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 7777) && (resultCode == 23)) {
            finish();
        }
        if (resultCode == 200) {
            refreshPage("on act result");
        }

        if ((requestCode == 22) && (resultCode == 23)) {
            refreshPage("on act result");
        }

        if ((requestCode == 100)
                && (resultCode == 101)) {
            hasChanges = true;
            refreshPage("on act result");
        }

    }

}
