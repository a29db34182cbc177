/*
 * Shows the paged comment list of one memories post, whose id comes from the launching intent, and
 * reacts to taps on the comment rows. Pages are requested through MemoriesCommentPresenterImp,
 * which answers through the MemoriesCommentView callbacks; onCommentsLoaded and
 * setMakeRequestError then update the list and the paging fields pageNumber, hasMore,
 * firstPageLoaded and skipNextRefresh. Pull-to-refresh and some activity results call refreshPage,
 * which resets those fields and asks for page 1 again. Row events arrive through
 * CommentRowListener. Like and abuse-report marks for comments and replies are kept in the id
 * collections of SessionData, and the handlers that change them redraw the affected row.
 */
package eltalia.parenting.app.memories.comment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import app.comment2.CommentDetailAdapter2;
import app.comment2.CommentRowListener;
import app.comment2.MemoriesCommentPresenterImp;
import app.comment2.MemoriesCommentView;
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
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ActivityMemoriesCommentDetail extends BaseCommunityActivity implements MemoriesCommentView, CommentRowListener {

    /**
     * Used both as the log tag and as the caller key when the stored community user type is read
     * from local preferences.
     */
    private final String tag = "ActivityMemoriesCommentDetail";
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private UserProfileManager userSession;
    private CommentDetailAdapter2 adapter;
    private LinearLayout noResultLayout;
    private TextView noResultText;
    private CircularProgressBar bottomProgress;
    private CardView commentCard;
    /**
     * Holds MemoriesCommentModel items, which the row handlers cast back. It is replaced when page
     * 1 arrives and appended to for later pages. Several handlers index it with positions that
     * come from the adapter, so it must keep the same order as the rows on screen.
     */
    private ArrayList commentList;
    private MemoriesCommentPresenterImp presenter;
    /**
     * Null when the intent has no "key_post_id" extra. It is passed to the adapter and to every
     * presenter call and composer screen.
     */
    public String postId;
    public String postText = "";
    public String pendingText = "";
    public String pendingTitle = "";
    public String pendingSource = "";
    /**
     * Set by pull-to-refresh because the SwipeRefreshLayout already shows its spinner.
     * loadComments clears the flag instead of turning the spinner on a second time, and it is also
     * cleared when the device is offline.
     */
    private boolean skipNextRefresh = false;
    private Context context;
    /**
     * Changes where the back button leads: to the memories landing page instead of a plain finish
     * with a result.
     */
    private boolean fromNotification;

    /**
     * These three scroll metrics are refreshed on every downward scroll and are read only inside
     * that scroll listener.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * Gate for pagination: a further page is requested only while this is true.
     */
    private boolean hasMore = true;
    /**
     * Page to request next, starting at 1. It advances only after a page that brings at least one
     * comment, so a failed request retries the same page.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    /**
     * Decides whether a loaded page replaces the list or is appended to it, and whether an empty
     * page counts as the post being unavailable.
     */
    private boolean firstPageLoaded = false;
    private String screenTags = "";
    boolean commentIsTapped = false;

    /**
     * Reads the extras only when the post id is present; otherwise postId stays null, postText
     * stays "" and fromNotification stays false. getStringExtra gives null when "key_post_text" is
     * absent, so postText can be null even when a post id is present. This must run before
     * initViews, because the adapter receives postId there.
     */
    private void handelIntent() {
        if (getIntent().hasExtra("key_post_id")) {
            this.postId = getIntent().getStringExtra("key_post_id");
            this.postText = getIntent().getStringExtra("key_post_text");
            this.fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }
    }

    /**
     * Builds the presenter and the views and attaches pagination. It needs context already set,
     * because the adapter takes it. The card stays hidden until a non-empty first page arrives.
     */
    private void initViews() {
        presenter = new MemoriesCommentPresenterImp(this);
        commentCard = (CardView) findViewById(ViewIds.cvCommentDetail);
        commentCard.setVisibility(View.GONE);
        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        noResultText = findViewById(ViewIds.tvNoResults);
        bottomProgress = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        userSession = UserProfileManager.getInstance(mActivity);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the card during the reload so stale rows are not shown while page 1 is
                // fetched again.
                commentCard.setVisibility(View.GONE);
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        // Created here, so resetList, which clears this list without a null check, may only run
        // after initViews.
        commentList = new ArrayList();
        recyclerView = (RecyclerView) findViewById(ViewIds.rvMemoriesCommentDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentDetailAdapter2(context, this, postId);
        recyclerView.setAdapter(adapter);
        setPagination(recyclerView, layoutManager);
    }

    /**
     * Resets paging to page 1 and reloads. The from label is not passed on, and loadComments does
     * not read its source argument.
     */
    private void refreshPage(String from) {
        resetList();
        loadComments("Swipe to refresh");
    }

    /**
     * Loads the next page when the last row is reached. For example, with 10 rows, 6 visible and
     * the first visible at index 4, 4 + 6 = 10 >= 10 triggers a load.
     */
    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls count; upward scrolls and layout passes that report dy 0
                // never trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (hasMore) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request so that further scroll events during the
                            // same request cannot start a duplicate load. It is set back to true
                            // when a page brings at least one comment, or when the request cannot
                            // be made or fails.
                            hasMore = false;
                            loadComments("Pagination");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, since every findViewById there needs the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_memories_comment_detail);
        // On API level 26 exactly, orientation is left unspecified; on every other level the
        // screen is locked to portrait.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Set before initViews, which passes it to the adapter, and before any Toast that uses it.
        context = this;
        addBackNavigationAndTitle(getString(StringIds.comments), ToolbarColor.PINK);
        setBottomToolBarBehavior();
        handelIntent();
        initViews();
        hideNestedScroll();
        // Passed to the like and abuse-report tracking events sent from the row handlers.
        screenTags = "comments|memories|community";
        EventTracker.trackRawMessage("comments|memories|community");
        loadComments("onCreate");
        setTextToBottomButton(StringIds.addcomment);
        setBottomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment composer for a result. onActivityResult reloads the list when
                // a result with requestCode 100 and resultCode 101, or 22 and 23, comes back.
                IntentUtils.startMemoriesCommentForResult(ActivityMemoriesCommentDetail.this, MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS, ActivityMemoriesCommentDetail.this.postId, ActivityMemoriesCommentDetail.this.postText, null, false, "", "", "", "", "");
            }
        });
        checkInAppNotificationToShow.showSimple("communitymilestonecommentcountdetail");
    }

    /**
     * On a connection, page 1 turns on the top spinner (unless pull-to-refresh already did), and
     * later pages show the bottom progress bar; the presenter is then asked for pageSize comments
     * of pageNumber. The answer comes back through onCommentsLoaded or setMakeRequestError.
     * Offline, page 1 shows the refresh screen, while later pages restore hasMore so that a later
     * scroll can retry.
     */
    public void loadComments(String source) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipNextRefresh)
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                else
                    skipNextRefresh = false;
            } else {
                bottomProgress.setVisibility(View.VISIBLE);
            }
            presenter.updateStatus(postId, pageSize, pageNumber);
        } else {
            if (pageNumber == 1) {
                skipNextRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                // The scroll listener cleared hasMore before calling; restoring it keeps
                // pagination alive after the offline toast.
                hasMore = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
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
     * Both error arguments are ignored. On page 1 the spinner stops and the refresh screen
     * appears. On later pages the bottom bar hides and hasMore comes back, and since pageNumber
     * did not advance, the next scroll asks for the same page again.
     */
    @Override
    public void setMakeRequestError(int errorId, String errorMessage) {
        if (pageNumber == 1)
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        else {
            bottomProgress.setVisibility(View.GONE);
            hasMore = true;
        }
        if (pageNumber == 1)
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
    }

    /**
     * The parameter shadows the field, so this.commentList is the kept list and commentList is the
     * new page. Trace: page 1 with 10 items replaces the list, pageNumber becomes 2 and hasMore
     * stays true; an empty page 2 appends nothing and sets hasMore false, which stops pagination.
     */
    @Override
    public void onCommentsLoaded(ArrayList commentList, String message) {
        AppLogger.getInstance().logTrace(tag, "onMemoryCommentDetailsRequestSuccess" + commentList.size());

        if (pageNumber == 1)
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        else
            bottomProgress.setVisibility(View.GONE);
        if (firstPageLoaded) {
            this.commentList.addAll(commentList);
        } else {
            // An empty first page returns early, so firstPageLoaded stays false and pageNumber
            // stays 1; the next result is treated as a first page again.
            if (commentList.size() == 0) {
                commentCard.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.VISIBLE);
                noResultText.setText(getString(StringIds.sorry_this_post_is_no_longer_available));
                return;
            } else {
                commentCard.setVisibility(View.VISIBLE);
                noResultText.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                // A fresh list is built instead of clearing the old one, so the list last handed
                // to the adapter is not changed here.
                this.commentList = new ArrayList();
                this.commentList.addAll(commentList);
            }
        }
        // Also runs for appended pages, so the card reappears after pull-to-refresh hid it.
        commentCard.setVisibility(View.VISIBLE);
        adapter.setArrayList(this.commentList);
        // Uses the size of this page, not of the whole list, so any non-empty page, even one
        // shorter than pageSize, advances paging. The end is therefore found by one more request
        // that returns nothing.
        if (commentList.size() >= 1) {
            hasMore = true;
            pageNumber += 1;
        } else {
            hasMore = false;
        }
        firstPageLoaded = true;

    }

    /**
     * The message is ignored; a fixed string resource is shown through the resource-id overload of
     * Toast.makeText.
     */
    @Override
    public void showStatusError(String errorMessage) {
        Toast.makeText(context, StringIds.splash_data_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Retries with the current pageNumber, which is 1 whenever the refresh screen is shown, since
     * only page-1 failures show it.
     */
    @Override
    public void onRefreshClick() {

        loadComments("refresh");
    }


    /**
     * Only toggles the expanded flag of that comment in the adapter's list and redraws its row; no
     * request is made.
     */
    @Override
    public void onCommentLike(int mPosition) {

        MemoriesCommentModel memoriesRepliesModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);
        memoriesRepliesModel.setCommentExpanded(!memoriesRepliesModel.isCommentExpanded());
        adapter.notifyItemChanged(mPosition);

    }

    /**
     * Requires a complete profile first. The status sent is the opposite of the current mark: "0"
     * when the comment id is already in SessionData.commentList, "1" otherwise. The local mark and
     * count are not changed here; onCommentLikeToggle does that. Offline, a no-connection dialog
     * is shown instead.
     */
    @Override
    public void onCommentHidden(int mPosition) {
        if (checkLoginOrRedirect(getResources().getString(StringIds.comm_mem_like_on_comment_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_COMMENT_LIKE)) {
            MemoriesCommentModel memoriesCommentModel = (MemoriesCommentModel) commentList.get(mPosition);
            String status = SessionData.commentList.contains(memoriesCommentModel.getCommentId()) ? "0" : "1";

            UserProfileManager userProfileManager = UserProfileManager.getInstance(ActivityMemoriesCommentDetail.this);

            if (AppUtils.isNetworkConnected(mActivity)) {
                presenter.postComment(mPosition, postId, memoriesCommentModel.getCommentId(), null, userProfileManager.getUserPhoto(), userProfileManager.getFullName(), status, MemoryNotificationType.COMMENT, userProfileManager.getGender(), 0);
            } else {
                DialogUtils.showNoConnectionDialog(ActivityMemoriesCommentDetail.this);
            }
        }
    }

    /**
     * Does nothing when the adapter or its list is missing or empty. Otherwise it flips the
     * comment id in SessionData.commentList and moves the count by one. For example, a count of 4
     * that is not yet marked becomes 5, and the id is added. Only the adding branch sends a
     * tracking event.
     */
    @Override
    public void onCommentLikeToggle(int mPosition) {

        if (adapter != null && adapter.getCommentListCopy() != null && !adapter.getCommentListCopy().isEmpty()) {
            MemoriesCommentModel memoriesCommentModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);
            if (SessionData.commentList.contains(memoriesCommentModel.getCommentId())) {


                SessionData.commentList.remove(memoriesCommentModel.getCommentId());
                int count = memoriesCommentModel.getLikeCount();
                count = count - 1;
                memoriesCommentModel.setLikeCount(count);
            } else {
                EventTracker.trackMemoryLike("comment", screenTags);
                SessionData.commentList.add(memoriesCommentModel.getCommentId());
                int count = memoriesCommentModel.getLikeCount();
                count = count + 1;
                memoriesCommentModel.setLikeCount(count);
            }

            adapter.notifyItemChanged(mPosition);
        }
    }

    /**
     * Toggles the expanded flag of the first reply; the comment must have at least one reply, or
     * get(0) throws.
     */
    @Override
    public void onCommentReport(int mPosition) {
        MemoriesCommentModel memoriesRepliesModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);
        MemoriesReplyModel memoriesReplyModel = memoriesRepliesModel.getReplyModelList().get(0);
        memoriesReplyModel.setReplyCommentExpanded(!memoriesReplyModel.isReplyCommentExpanded());
        adapter.notifyItemChanged(mPosition);
    }

    /**
     * The menu label and action depend on whether the first reply's id is in SessionData.cartList.
     * If it is, the current user's own comment gets "mark as not abuse" and any other comment gets
     * "reported for abuse" with no action. If it is not, the label is "report abuse". The reply
     * list must not be empty.
     */
    @Override
    public void onCommentMenuShown(int mPosition, View anchor) {
        final MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);
        String str = "";
        final QuestionEvent finalAbuse;
        MemoriesReplyModel memoriesReplyModel = commentModel.getReplyModelList().get(0);
        if (SessionData.cartList.contains(memoriesReplyModel.getReplyId())) {
            // Appending "" turns a null creator id into the text "null", so this comparison does
            // not receive a null argument.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(commentModel.getCommentCreatorId() + ""))
            {
                finalAbuse = QuestionEvent.POST_AS_NOT_ABUSE;
                str = getResources().getString(StringIds.mark_as_not_abuse);
            }
            else
            {
                finalAbuse = null;
                str = getResources().getString(StringIds.reported_for_abuse);
            }
        } else {
            finalAbuse = QuestionEvent.POST_AS_ABUSE;
            str = getResources().getString(StringIds.report_abuse);
        }


        // finalAbuse is final so the anonymous listener can capture it. A null value makes the
        // click do nothing.
        DialogUtils.showPopupMenu(mActivity, anchor, str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((finalAbuse == QuestionEvent.POST_AS_ABUSE) || ((finalAbuse == QuestionEvent.POST_AS_NOT_ABUSE) && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(commentModel.getCommentCreatorId())))
                    if (checkLoginOrRedirect(getString(StringIds.comm_mem_abuse_reply_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE)) {
                        UserProfileManager userProfileManager = UserProfileManager.getInstance(ActivityMemoriesCommentDetail.this);
                        // Sends status "1" with MemoryActivityType.REPLY for the first reply, in
                        // both the report and the not-abuse case.
                        presenter.postReply(mPosition, postId, commentModel.getCommentId(), commentModel.getReplyModelList().get(0).getReplyId(), userProfileManager.getUserPhoto(), "1", userProfileManager.getFullName(), MemoryActivityType.REPLY);
                    }
            }
        });
    }

    /**
     * Opens the comment author's profile. It becomes a USER profile when the author is the
     * signed-in community user, and EXPERT only when the stored user type is "2". Otherwise the
     * model's own expert type is used. Gender 0 maps to "male", 1 to "female", and anything else
     * to "". The profile details are read from commentList at the same position as the adapter's
     * model.
     */
    @Override
    public void onCommentExpand(int mPosition) {

        MemoriesCommentModel memoriesCommentModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (memoriesCommentModel.getCommentCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                String isExpert = ServiceFactory.getLocalPreferences().getString(tag, "KEY_COMMUNITY_USER_TYPE", "0");
                if (isExpert.equals("2"))
                    userType = MyProfileDetailPage.UserType.EXPERT;
            } else
                userType = memoriesCommentModel.getIsAUserExpert();

        } else
            userType = memoriesCommentModel.getIsAUserExpert();

        String gender = "";

        if (memoriesCommentModel.getCommentByUserGender() == (0))
            gender = "male";
        else if (memoriesCommentModel.getCommentByUserGender() == (1))
            gender = "female";


        IntentUtils.startMyProfileDetailIfOnline(context, ((MemoriesCommentModel) commentList.get(mPosition)).getCommentCreatorId(), profileType, ((MemoriesCommentModel) commentList.get(mPosition)).getCommentByUserName(), ((MemoriesCommentModel) commentList.get(mPosition)).getUserDetailDesc(), ((MemoriesCommentModel) commentList.get(mPosition)).getUserPic(), gender, userType, false, "memories");
    }

    @Override
    public void showDeleteError(String message) {
    }

    @Override
    public void onCommentFailed(String failureMessage) {

    }

    /**
     * Acts only while a popup window from DialogUtils is open. It redraws the row, dismisses the
     * popup and shows a toast; without a popup the call has no effect.
     */
    @Override
    public void onCommentPosted(int mPosition) {
        if (DialogUtils.popupWindow != null) {
            adapter.notifyItemChanged(mPosition);
            DialogUtils.popupWindow.dismiss();
            Toast.makeText(ActivityMemoriesCommentDetail.this, getResources().getString(StringIds.success_delete_comment_successfully), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Redraws every row 400 ms later on a Handler bound to the calling thread's looper. The three
     * arguments are not read.
     */
    @Override
    public void onUserLoginStatusChange(boolean previousLoginStatus, boolean isLoggedIn, int status) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 400);
    }

    @Override
    public void onCommentShare(int mPosition) {
    }

    @Override
    public void onCommentEdit(int mPosition) {
         MemoriesCommentModel memoriesCommentModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);
        // Opens the like detail for this comment, with an empty reply id and the COMMENT activity
        // type.
        IntentUtils.startMemoryLikeDetail(context, postId, memoriesCommentModel.getCommentId(), "", MemoryActivityType.COMMENT);

    }

    @Override
    public void onCommentDelete(int mPosition) {
        // Opens the replies screen for the tapped comment, as onUserClick does.
        String commentId = ((MemoriesCommentModel) commentList.get(mPosition)).getCommentId();
        IntentUtils.prepareMemoryRepliesIntent(ActivityMemoriesCommentDetail.this, postId, commentId);
    }

    /**
     * Works the same way as onCommentExpand, but for the author of the first reply. The reply list
     * must not be empty.
     */
    @Override
    public void onCommentReplyTap(int mPosition) {
        ArrayList<MemoriesReplyModel> memoriesReplyModelList = ((MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition)).getReplyModelList();
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (memoriesReplyModelList.get(0).getReplyCreatorId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                String isExpert = ServiceFactory.getLocalPreferences().getString(tag, "KEY_COMMUNITY_USER_TYPE", "0");
                if (isExpert.equals("2"))
                    userType = MyProfileDetailPage.UserType.EXPERT;
            } else
                userType = memoriesReplyModelList.get(0).getIsAUserExpertReply();

        } else
            userType = memoriesReplyModelList.get(0).getIsAUserExpertReply();

        String gender = "";
        if (memoriesReplyModelList.get(0).getReplyByUserGender() == 0)
            gender = "male";
        else if (memoriesReplyModelList.get(0).getReplyByUserGender() == 1)
            gender = "female";
        IntentUtils.startMyProfileDetailIfOnline(context, memoriesReplyModelList.get(0).getReplyCreatorId(), profileType, memoriesReplyModelList.get(0).getReplyByUserName(), memoriesReplyModelList.get(0).getUserDetailDesc(), memoriesReplyModelList.get(0).getReplyByUserPic(), gender, userType, false, "memories");
    }
    /**
     * Marks the comment id in SessionData.memberList. The tracking event is sent only the first
     * time, because a duplicate id is skipped, but the row is redrawn every time.
     */
    @Override
    public void onReplyAdded(int mPosition) {
        MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);
        if(!SessionData.memberList.contains(commentModel.getCommentId()))
        {
            EventTracker.trackMemoryReportAbuse("comment", screenTags);
            SessionData.memberList.add(commentModel.getCommentId());
        }

        adapter.notifyItemChanged(mPosition);
    }

    /**
     * Only while a popup is open: it dismisses the popup, redraws the row and shows a success
     * toast.
     */
    @Override
    public void onReplyPosted(int mPosition) {
        if (DialogUtils.popupWindow != null) {
            DialogUtils.popupWindow.dismiss();
            adapter.notifyItemChanged(mPosition);
            Toast.makeText(ActivityMemoriesCommentDetail.this, getResources().getString(StringIds.success_update_comment_posted_successfully), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The failure message is ignored in favour of a fixed string resource.
     */
    @Override
    public void onReplyFailed(String failureMessage) {
        Toast.makeText(context, StringIds.splash_data_error, Toast.LENGTH_LONG).show();
    }


    /**
     * Opens the composer in replies mode for this comment, passing its id along with the post.
     */
    @Override
    public void onReplyClick(int mPosition) {
        String commentId = ((MemoriesCommentModel) commentList.get(mPosition)).getCommentId();
        AppLogger.getInstance().logWarning(tag, "" + "comment Id:" + ((MemoriesCommentModel) commentList.get(mPosition)).getCommentId());
        IntentUtils.startMemoriesCommentForResult(this, MemoryDetailScreen.MEMORIES_REPLIES_DETAILS, postId, postText, commentId, false, "", "", "", "", "");

    }

    @Override
    public void onCommentHeaderTap(int mPosition) {

    }

    @Override
    public void onReplySuccess(int mPosition) {

    }

    @Override
    public void onCommentAdded(int mPosition) {

    }

    @Override
    public void onCommentDeleted(int mPosition) {

    }

    /**
     * Mirrors onCommentMenuShown, but keys on the comment id in SessionData.memberList instead of
     * the first reply's id in cartList. Its action sends status "1" through postReplyToComment
     * with the COMMENT type.
     */
    @Override
    public void onReplyMenuShown(final int mPosition, View anchor) {

        final MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);
        String str = "";
        final QuestionEvent finalAbuse;
        if (SessionData.memberList.contains(commentModel.getCommentId())) {
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(commentModel.getCommentCreatorId() + ""))
            {
                finalAbuse = QuestionEvent.POST_AS_NOT_ABUSE;
                str = getResources().getString(StringIds.mark_as_not_abuse);
            }
            else
            {
                finalAbuse = null;
                str = getResources().getString(StringIds.reported_for_abuse);
            }
        } else {
            finalAbuse = QuestionEvent.POST_AS_ABUSE;
            str = getResources().getString(StringIds.report_abuse);
        }


        DialogUtils.showPopupMenu(mActivity, anchor, str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((finalAbuse == QuestionEvent.POST_AS_ABUSE) || ((finalAbuse == QuestionEvent.POST_AS_NOT_ABUSE) && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(commentModel.getCommentCreatorId())))
                    if (checkLoginOrRedirect(getResources().getString(StringIds.comm_mem_abuse_comment_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE)) {
                        UserProfileManager userProfileManager = UserProfileManager.getInstance(ActivityMemoriesCommentDetail.this);

                        presenter.postReplyToComment(mPosition, postId, commentModel.getCommentId(), userProfileManager.getUserPhoto(), "1", userProfileManager.getFullName(), MemoryActivityType.COMMENT);
                    }
            }
        });
    }

    @Override
    public void onUserClick(int mPosition) {

        // Opens the replies screen for this comment, the same as onCommentDelete.
        String commentId = ((MemoriesCommentModel) commentList.get(mPosition)).getCommentId();
        IntentUtils.prepareMemoryRepliesIntent(ActivityMemoriesCommentDetail.this, postId, commentId);
    }

    /**
     * Marks the first reply's id in SessionData.cartList and tracks it only once. The reply list
     * must not be empty, and the row is redrawn every time.
     */
    @Override
    public void onReplyDeleted(int mPosition) {
        MemoriesCommentModel commentModel = (MemoriesCommentModel) adapter.getCommentListCopy().get(mPosition);

        if(!SessionData.cartList.contains(commentModel.getReplyModelList().get(0).getReplyId()))
        {
            EventTracker.trackMemoryReportAbuse("reply", screenTags);
            SessionData.cartList.add(commentModel.getReplyModelList().get(0).getReplyId());
        }
        adapter.notifyItemChanged(mPosition);

    }

    /**
     * The three checks are independent. requestCode 7777 with resultCode 23 closes this screen,
     * while 100 with 101, or 22 with 23, reloads from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777 && resultCode == 23) {
            finish();
        }

        if (requestCode == 100 && resultCode == 101) {
            refreshPage("on act result");
        }

        if (requestCode == 22 && resultCode == 23)
            refreshPage("on act result");
    }

    /**
     * A non-empty redirectionUrl takes the default back behaviour. Otherwise, opening from a
     * notification leads to the memories landing page, and any other back press finishes with
     * result code 2364 and an empty intent.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0)
            super.onBackPressed();
        else if (fromNotification) {
            finishActivityAndGoToLandingPageMemories();
        } else {
            Intent intent = new Intent();
            setResult(2364, intent);
            finish();
        }
    }

    /**
     * Returns paging to its start: page 1, hasMore true and firstPageLoaded false, so the next
     * result replaces the list and an empty one shows the no-result text. The cleared list is
     * handed to the adapter so the old rows disappear at once.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        firstPageLoaded = false;
        pageNumber = 1;
        commentList.clear();
        if (adapter != null)
            adapter.setArrayList(commentList);
    }

    /**
     * Reads userProfile, not userSession. An incomplete profile opens the profile screen for a
     * result with the given flow type and subtitle, and returns false so the caller stops; a
     * complete profile returns true.
     */
    public boolean checkLoginOrRedirect(String subTitle, MyProfileActivity.ProfileFlowType profileFlowType) {
        if (!userProfile.isProfileComplete()) {
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, profileFlowType, subTitle, "", false, "");
            return false;
        } else
            return true;
    }
}
