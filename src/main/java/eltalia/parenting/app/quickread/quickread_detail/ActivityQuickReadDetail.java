/*
 * Shows a single discussion, group topic or quick read in a RecyclerView, pages in its comments as
 * the user scrolls, and routes likes, shares, replies, abuse reports and attachment downloads.
 * handleIntent reads the intent extras first. initViews then starts the detail fetch through the
 * presenter, whose view callbacks here build the adapter, append comment pages and redraw rows.
 * pageNumber, hasNextPage and dataLoaded are shared between the scroll listener and those
 * callbacks, so a page request is not repeated while one is pending. Attachment downloads go
 * through the system DownloadManager. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, tracks them by id in downloadPaths and posts a notification when none
 * remain.
 */
package eltalia.parenting.app.quickread.quickread_detail;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.UserProfileManager;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;

import app.resources.DrawableIds;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.session3.CommunityHeaderManager;

import app.discussion.DiscussionDetailView;
import app.discussion.DiscussionRepository;
import app.discussion.QuickReadDetailPresenter;

import model.ShareModel;

/**
 * Serves as the presenter's view, the adapter's row listener, the base activity's callbacks and
 * the text-selection target. Most public methods are therefore entry points called by those
 * collaborators rather than by this class.
 */
public class ActivityQuickReadDetail extends BaseCommunityActivity implements DiscussionDetailView, DiscussionDetailAdapter.DiscussionDetailListener, BaseCommunityActivity.CommunityCallbacks, TextSelectionListener {
    private final String TAG = "ActivityQuickReadDetail";

    /**
     * A new adapter is created by showDiscussionDetail3 for each loaded detail. Methods that touch
     * it assume a detail has already arrived.
     */
    private DiscussionDetailAdapter discussionDetailAdapter;
    private ModelDiscussionDetail discussionDetail;

    private QuickReadDetailPresenter discussionPresenter;
    private boolean isUserLoggedIn;
    private boolean loginRequested;
    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;

    /**
     * Scratch values written by the scroll listener on each downward scroll and read only there.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    /**
     * Filled from intent extras by handleIntent. discussionTopic is later replaced by the loaded
     * topic and feeds analytics and download titles.
     */
    private String discussionId = "";
    /**
     * Null unless the intent carries a non-blank comment id. It is passed with every detail fetch.
     */
    private String notifyCommentId;
    private String discussionTopic = "";
    /**
     * Set once a detail or comment page has arrived. showComments appends to the adapter only
     * after this is set.
     */
    private boolean dataLoaded = false;
    /**
     * Gate for the scroll listener. It is cleared when a page is requested and set again only when
     * a detail or page with at least one comment arrives.
     */
    private boolean hasNextPage = true;
    private boolean isAddCommentOpened = true;
    /**
     * Next page to request. A fresh detail resets it to 1, then moves it to 2 if the detail
     * already holds comments.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    /**
     * Compared with requestCode in onActivityResult to pick the add-comment result branch.
     */
    private final int addCommentRequestCode = 1000;
    private final int commentActionRequestCode = 10001;
    /**
     * Reported back to the caller in onBackPressed as key_comment_add_succ.
     */
    private boolean commentActionDone = false;
    private String analyticsScreenName = "Discussion Tab - Detail Screen|Community";
    /**
     * Set once a detail is shown, and returned to the caller in onBackPressed as key_is_view.
     */
    private boolean topicViewed = false;
    /**
     * Ordinal of a ContentType. It chooses the analytics screen name and is passed to the adapter
     * and the comment screens.
     */
    private int activityFlow = ContentType.DISCUSSION.ordinal();
    private CircularProgressBar indicatorProgressBar;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    private boolean fromNotification;


    /**
     * Built in initViews and reused by READ_MORE_READ_LESS to bring a row to the top of the list.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private DownloadManager downloadManager;
    /**
     * Id of the most recent enqueue. Every enqueued id is also a key in downloadPaths.
     */
    private long lastDownloadId;
    private String downloadFolderPath;
    /**
     * Only the download receiver reads and writes this, after each broadcast it handles.
     */
    private boolean downloadsIdle = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_community_discussion_detail);

        // API level 26 alone gets an unspecified orientation. Every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setBottomToolBarBehavior();

        // The presenter must exist before handleIntent and initViews run. initViews starts the
        // first fetch through it, using the id that handleIntent has just read.
        discussionPresenter = new QuickReadDetailPresenter(this, new DiscussionRepository());
        handleIntent();
        initViews();


        // The receiver listens for both completion and notification-click broadcasts from
        // DownloadManager.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // From Android 13 the receiver is registered with an explicit export flag. Exported lets
        // broadcasts sent by the system download service reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, intentFilter);
        }
        EventTracker.trackRawMessage(analyticsScreenName);

        checkInAppNotificationToShow.showSimple("communityquickreaddetail");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(downloadReceiver);
    }

    /**
     * A completion marks the last event successful. A click marks it unsuccessful and looks up
     * that download's status row. Either way the id is then removed from downloadPaths before
     * deciding whether to post a notification.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        // Kept across broadcasts: false once a notification click was received
        public boolean successful = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;
            // Defaults to -1 when the broadcast has no id extra, so the removal below then only
            // affects an entry keyed -1.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (intent.getAction() != null) {
                action = intent.getAction();
            }

            if (action != null) {
                switch (action) {
                    case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                        successful = true;
                        break;
                    case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                        successful = false;
                        DownloadManager.Query ambiguousQuery = new DownloadManager.Query();
                        ambiguousQuery.setFilterById(downloadId);
                        // The filter is the clicked download's id, so the cursor holds at most
                        // that one row.
                        Cursor cursor = downloadManager.query(ambiguousQuery);
                        if (cursor.moveToFirst()) {
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_FAILED) {
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                            }
                        }
                        // Closing is wrapped so that a failure there does not stop the removal and
                        // notification steps below.
                        try {
                            cursor.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
            downloadPaths.remove(downloadId);
            // downloadsIdle is true while any tracked download remains after this removal. With
            // none left it becomes false.
            if (downloadPaths != null && downloadPaths.size() > 0) {
                downloadsIdle = true;
            } else {
                downloadsIdle = false;
            }

            // A notification is posted only when no tracked download remains and the last
            // broadcast was a completion, not a click.
            if (!downloadsIdle && successful) {
                String downloadIdText = "";
                downloadIdText += downloadId;
                NotificationManager mNotificationManager;
                Uri attachmentUri = Uri.parse(Environment.DIRECTORY_DOWNLOADS + "/Eltalia/Parenting/");
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel id is fixed, so on Android 8 and later every notification posted
                // here shares one channel. Creating an existing channel again leaves it in place.
                String CHANNEL_ID = "my_notification_channel";
                PendingIntent pendingIntent;
                // Tapping the notification opens the system list of downloads.
                Intent intentOpenDownloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                // Android 12 and later require a mutability flag on a PendingIntent, so
                // FLAG_IMMUTABLE is used there. Older levels use FLAG_UPDATE_CURRENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(mActivity, 0,
                            intentOpenDownloads, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intentOpenDownloads, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Eltalia", importance);
                    mChannel.setDescription(getResources().getString(StringIds.downloads));
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);

                    mNotificationManager.createNotificationChannel(mChannel);
                }
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                        .setContentTitle(getResources().getString(StringIds.eltalia))
                        .setContentText(getResources().getString(StringIds.downloads))
                        .setContentIntent(pendingIntent)
                        .setTicker(getResources().getString(StringIds.downloads))
                        .setAutoCancel(true)
                        .setSmallIcon(DrawableIds.ic_launcher_small_white)
                        .setColor(Color.parseColor("#c3519d"));

                // The notification id is always 1, so a later download notification replaces an
                // earlier one rather than stacking.
                mNotificationManager.notify(1, mBuilder.build());
                EventTracker.trackDiscussionDownload(analyticsScreenName);
            }


        }
    };

    /**
     * Each extra is read only when present. Missing keys keep the field defaults: an empty id and
     * topic, false for from_notification, and the discussion flow.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("key_discussion_id")) {
            discussionId = getIntent().getStringExtra("key_discussion_id");
        }
        if (getIntent().hasExtra("key_discussion_topic")) {
            discussionTopic = getIntent().getStringExtra("key_discussion_topic");
        }

        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }

        if (getIntent().hasExtra("key_notify_comment_id")) {
            notifyCommentId = getIntent().getStringExtra("key_notify_comment_id");
        }
        // A blank comment id such as a few spaces becomes null, the same as a missing one.
        if (notifyCommentId != null && notifyCommentId.trim().length() == 0) {
            notifyCommentId = null;
        }
        if (getIntent().hasExtra("key_activity_flow")) {
            activityFlow = getIntent().getIntExtra("key_activity_flow", ContentType.DISCUSSION.ordinal());
        }
        // Example: key_activity_flow equal to ContentType.QUICK_READ.ordinal() selects the Quick
        // Reads screen name. Any value matching neither GROUPS nor QUICK_READ falls back to the
        // discussion name.
        if (activityFlow == ContentType.GROUPS.ordinal()) {
            analyticsScreenName = "Groups|Topic Detail|Community";
        } else if (activityFlow == ContentType.QUICK_READ.ordinal()) {
            analyticsScreenName = "Quick Reads|Detail|Community";
        } else {
            analyticsScreenName = "Discussion Tab - Detail Screen|Community";
        }
        // Html.fromHtml turns the topic's markup into plain text before it is sent with the
        // article click event.
        AnalyticsEvents2.sendQuickReadHomepageActions(mActivity, "article click",discussionId,
                Html.fromHtml(discussionTopic).toString(),"","","topic detail page");
    }

    private void initViews() {
        hideBottomButton();
        addBackNavigationAndTitle("" + getResources().getString(StringIds.comm_discussion_topicdetail), BaseCommunityActivity.ToolbarColor.PINK);
        showAddCommentView();
        setOnAddCommentClick(this);

        recyclerView = findViewById(ViewIds.recyclerDiscussionDetail);
        layoutManager = new LinearLayoutManager(this);
        setScreenHeightToLayout(recyclerView);
        // LinearSmoothScroller treats a vertical snap preference of -1 as SNAP_TO_START. A smooth
        // scroll therefore stops with the target row's top aligned to the list's top.
        smoothScroller = new LinearSmoothScroller(this) {

            @Override
            protected int getVerticalSnapPreference() {
                return -1;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Starts the first load with progress, using the id and optional comment id read by
        // handleIntent.
        discussionPresenter.fetchDetailWithProgress(discussionId, notifyCommentId);
        // userProfile is assigned here, then checked by checkLoginForAction and passed to the like
        // calls.
        userProfile = UserProfileManager.getInstance(this);
        indicatorProgressBar = findViewById(ViewIds.indicatorBottom);
        setPagination(recyclerView, layoutManager);
        noResultsLayout = findViewById(ViewIds.llNoResultFound);
        noResultsText = findViewById(ViewIds.tvNoResults);
    }

    /**
     * Requests the next comment page when the user scrolls down to the end of the loaded rows.
     */
    private void setPagination(final RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward and zero scrolls never trigger a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (hasNextPage) {
                        // Example: 4 attached rows with the first visible at position 7 and 11
                        // items in total gives 4 + 7 = 11, which reaches the end and requests the
                        // current pageNumber.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            // Cleared before the request so that further scroll events do not
                            // repeat it. showComments sets it again when a non-empty page arrives.
                            hasNextPage = false;
                            discussionPresenter.fetchComments(discussionId, 0, pageNumber, pageSize);
                        }
                    }
                }
            }
        });
    }


    /**
     * Tracker exceptions are caught, so the reply screen still opens.
     */
    private void replyToComment(int position) {
        try {
            EventTracker.trackQuickReads("Reply|Button Click", "", analyticsScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        discussionPresenter.openCommentReply(position);
    }

    private void showUserLikes() {
        discussionPresenter.showLikeUsers();
    }

    /**
     * isComment separates sharing a comment row from sharing the topic itself. When offline, a
     * dialog is shown instead.
     */
    private void shareComment(int position, boolean isComment) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            discussionPresenter.shareComment(position, isComment);
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    /**
     * A null result is shown as a toast. Otherwise the video player opens with the result and the
     * given title and type.
     */
    @Override
    public void showReportResult(String result, String videoTitle, ContentType contentType) {
        if (result != null) {
            IntentUtils.startNormalVideo(this, result, videoTitle, contentType);
        } else {
            Toast.makeText(this, getResources().getString(StringIds.please_check_video_url), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing until a detail has loaded.
     */
    @Override
    public void onAddCommentClick() {
        if (discussionDetail != null) {
            // Prefers a non-blank HTML title and description, and falls back to the plain topic
            // and text.
            String title = discussionDetail != null && discussionDetail.getHtmlTitle() != null && discussionDetail.getHtmlTitle().trim().length() > 0
                    ? discussionDetail.getHtmlTitle() : discussionDetail.getDiscussionTopic();
            String description = discussionDetail != null && discussionDetail.getHtmlDesc() != null && discussionDetail.getHtmlDesc().trim().length() > 0
                    ? discussionDetail.getHtmlDesc() : discussionDetail.getDiscussionText();
            ArrayList<ModelUrls> listModelUrls = discussionDetail.getListModelUrls();
            String imageUrl = "";
            if (listModelUrls != null) {
                // The loop keeps overwriting imageUrl, so the last jpg entry wins. For types png,
                // jpg, jpg the third URL is used; with no jpg entry the URL stays empty.
                for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                    if (discussionDetail.getListModelUrls().get(i) != null
                            && discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        imageUrl = discussionDetail.getListModelUrls().get(i).getUrl();
                    }
                }
            }
            isAddCommentOpened = true;
            IntentUtils.startCommentAnswerForResult(this, PostAction.ADD_COMMENT, discussionId, title, description, "0", discussionDetail.getUserId(), 0, 1000,
                    imageUrl, discussionDetail.getGroupId(), discussionDetail.getGroupCategoryId(), activityFlow, discussionDetail.getGroupName(),
                    discussionDetail.getGroupCategoryName(), "homepage");
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only records an analytics event here; no dialog is shown from this method.
     */
    @Override
    public void showNoInternet() {
        try {
            EventTracker.trackQuickReads("Like|Reply", "", analyticsScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records an analytics event, and swallows any tracker exception.
     */
    public void onCommentsLikeClick() {
        try {
            EventTracker.trackQuickReads("Like|Comments", "", analyticsScreenName);
        } catch (Exception e) {
            e.printStackTrace();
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
     * Only hides the progress indicator; the no-results views keep their current visibility.
     */
    @Override
    public void showEmptyState() {
        hideProgress();
    }

    /**
     * Builds a one-item popup for a comment from its abuse state and the stored community user id.
     */
    @Override
    public void onContextMenuClick(final int position, View view) {
        // The position indexes the adapter's comment list, so the adapter must exist and hold that
        // position.
        ModelDiscussionComment comment = (ModelDiscussionComment) discussionDetailAdapter.getComments().get(position);
        if (comment != null) {
            String title = "";
            final PostAction action;
            // There are three cases. An abuse-flagged comment by the stored user offers mark as
            // not abuse. A flagged comment by anyone else shows only the reported label, with a
            // null action. An unflagged comment offers report abuse.
            if (comment.isAbuse()) {
                // The author id is turned into a string with + "" and compared ignoring case.
                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(comment.getUserId() + "")) {
                    action = PostAction.POST_AS_NOT_ABUSE;
                    title = getResources().getString(StringIds.mark_as_not_abuse);
                } else {
                    action = null;
                    title = getResources().getString(StringIds.reported_for_abuse);
                }
            } else {
                action = PostAction.POST_AS_ABUSE;
                title = getResources().getString(StringIds.report_abuse);
            }
            final String finalTitle = title;
            DialogUtils.showPopupMenu(this, view, finalTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click acts only for a new abuse report, or for "not abuse" when the stored
                    // id is the comment author's. A null action never reaches the login check.
                    if (action == PostAction.POST_AS_ABUSE || (action == PostAction.POST_AS_NOT_ABUSE && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(comment.getUserId() + ""))) {
                        String loginTitle = "" + getResources().getString(StringIds.comm_login_reg_abuse_comment);
                        // The report goes through only with a complete profile while online.
                        // Otherwise the profile screen or a no-connection dialog is shown.
                        if (checkLoginForAction(loginTitle, MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_ABUSE)) {
                            if (!finalTitle.equalsIgnoreCase(getResources().getString(StringIds.reported_for_abuse))) {
                                discussionPresenter.reportComment(comment.getCommentId(), position);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Dispatches each adapter action. Comment likes, comment shares and topic likes are refused up
     * front when offline, while topic shares check connectivity inside shareComment.
     */
    @Override
    public void onActionClick(PostAction postAction, final int position) {
        if (postAction == PostAction.COMMENT_LIKE) {
            if (!AppUtils.isNetworkConnected(mActivity)) {
                DialogUtils.showNoConnectionDialog(mActivity);
                return;
            }
            likeComment(position);
        } else if (postAction == PostAction.COMMENT_SHARE) {
            if (!AppUtils.isNetworkConnected(mActivity)) {
                DialogUtils.showNoConnectionDialog(mActivity);
                return;
            }
            shareComment(position, true);
        } else if (postAction == PostAction.COMMENT_REPLY) {
            replyToComment(position);
        } else if (postAction == PostAction.POST_DETAIL_SHARE) {
            shareComment(position, false);
        } else if (postAction == PostAction.POST_DETAIL_LIKE) {
            if (!AppUtils.isNetworkConnected(mActivity)) {
                DialogUtils.showNoConnectionDialog(mActivity);
                return;
            }
            likeTopic();
        } else if (postAction == PostAction.POST_DETAIL_PARTICIPATE) {
            discussionPresenter.openAddComment();
        } else if (postAction == PostAction.USERS_DISCUSSION_LIKES) {
            showUserLikes();
        } else if (postAction != PostAction.USERS_DISCUSSION_SHARE && postAction != PostAction.USER_VIEWS) {
            if (postAction == PostAction.USER_COMMENT_LIKES) {
                ModelDiscussionComment likedComment = (ModelDiscussionComment) discussionDetailAdapter.getComments().get(position);
                // 1 marks a reply, meaning a comment with a parent; 0 marks a top-level comment.
                int isReply = likedComment.getModelParentComment() == null ? 0 : 1;
                IntentUtils.startDiscussionCountActionsWithComment(mActivity, discussionId, 3, likedComment.getCommentId(), isReply);
            } else if (postAction == PostAction.USER_COMMENTS) {
                discussionPresenter.openComments();
            } else if (postAction == PostAction.COMMENTS_LIST_REPLIES) {
                discussionPresenter.openReplies(position);
            } else if (postAction == PostAction.READ_MORE_READ_LESS) {
                if (activityFlow == ContentType.GROUPS.ordinal()) {
                    EventTracker.trackGroupPage("Read more", analyticsScreenName);
                }
                // Scrolls the expanded row to the top, then redraws 100 ms later.
                smoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(smoothScroller);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Position 1 redraws just that row. Any other position redraws the whole
                        // list.
                        if (position == 1) {
                            discussionDetailAdapter.notifyItemChanged(position);
                        } else {
                            discussionDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }, 100L);
            }
        }
    }

    @Override
    public void showDetailUpdate(ShareModel shareModel) {
        // Tags the share with the page name before handing it to IntentUtils.openShare.
        shareModel.setBrandName("topic detail page");
        IntentUtils.openShare(mActivity, shareModel);
    }

    @Override
    public void showMessage(String onId) {
        // A null id opens nothing. Otherwise the id goes to the YouTube player.
        if (onId != null) {
            IntentUtils.startYouTubePlayer(this, onId, "", "", false, "ActivityQuickReadDetail", "");
        }
    }

    @Override
    public void openProfile(String UserId, MyProfileDetailPage.ProfileType type, String Fullname, String imageOriginal,
                            String imageThumbnail, String bhari, MyProfileDetailPage.UserType userType, boolean gapd, String source) {
        IntentUtils.startMyProfileDetailIfOnline(mActivity, UserId, type,
                Fullname, imageOriginal, imageThumbnail, bhari, userType, gapd, source);
    }


    @Override
    public void onAnonymousProfileClick(int position) {
        discussionPresenter.openCommentAuthorProfile(position);
    }

    @Override
    public void showReplyPosted(String discussionId, String commentId, PostAction postAction, String commentData, int position, String userName, int positionInList, boolean isReplied) {
        IntentUtils.startCommentListForResult(this, discussionId, commentId, postAction, commentData, position, userName, positionInList, isReplied);
    }

    /**
     * Counts children only for a logged-in profile with a child list; otherwise 0 is sent.
     * Exceptions are printed and dropped, so tracking does not interrupt the screen.
     */
    private void trackTopicView(String discussionTopic) {
        try {
            int childrenCount = 0;
            if (UserProfileManager.getInstance().isLoggedIn() && UserProfileManager.getInstance() != null && UserProfileManager.getInstance().getChildDetailsList() != null) {
                childrenCount = UserProfileManager.getInstance().getChildDetailsList().size();
            }
            AnalyticsTracker.getInstance().trackTopic(discussionTopic, AnalyticsTracker.getUserType(), childrenCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks first, then requires a complete profile and a connection before the presenter likes
     * the quick read with the current profile.
     */
    public void likeTopic() {
        try {
            EventTracker.trackQuickReads("Like|Quick Reads", "", analyticsScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String message = getResources().getString(StringIds.comm_diss_login_follow_this_topic);
        if (checkLoginForAction(message, MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                discussionPresenter.likeQuickRead(userProfile);
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }


    /**
     * Uses the same gate as likeTopic. The presenter call made for a comment like is
     * replyToComment, with the row position and profile.
     */
    public void likeComment(final int position) {
        String message = getResources().getString(StringIds.common_login_to_like_comment);
        if (checkLoginForAction(message, MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_LIKE)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                discussionPresenter.replyToComment(position, userProfile);
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }

    /**
     * Returns true only when online with a complete profile. Online with an incomplete profile
     * opens the profile screen for a result with the given title and flow, then returns false.
     * Offline returns false after showing either the refresh screen, when loginRequested is set,
     * or a no-connection dialog.
     */
    public boolean checkLoginForAction(final String title, final MyProfileActivity.ProfileFlowType source) {
        if (AppUtils.isNetworkConnected(this)) {
            // Being online clears loginRequested before the profile check.
            loginRequested = false;
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, source, title, "", false, "");
            }
            return false;
        } else if (loginRequested) {
            showRefreshScreen();
            return false;
        } else {
            DialogUtils.showNoConnectionDialog(this);
            return false;
        }
    }

    @Override
    public void showPostedComment(PostAction commentLike, String discussionId, String commentId, String commentBy, String likeCount, String replyCount, int adapterPosition, int commentLikeDislike, String commentImage, String groupId, String categoryId,
                                  int activityFlow, String groupName, String categoryName) {
        IntentUtils.startCommentAnswerForResult(this, commentLike, discussionId, commentId, commentBy, likeCount, replyCount, adapterPosition, commentLikeDislike, commentImage, groupId, categoryId, activityFlow,
                groupName, categoryName, "topic detail page");
    }


    /**
     * Moves the header's media carousel to the detail's rotating index while the header is on
     * screen.
     */
    @Override
    public void showUpdatedDiscussion(ModelDiscussionDetail discussionDetail) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (discussionDetail != null) {
            // Requires the header at position 0 to be the first visible row, auto-scroll equal to
            // 1, and more than one media URL. A single URL has nothing to rotate.
            if (firstVisiblePosition == 0 && discussionDetail.getIsAutoScroll() == 1
                    && discussionDetail.getListModelUrls() != null && discussionDetail.getListModelUrls().size() > 1) {
                if (discussionDetailAdapter.getLayoutManager() != null)
                    discussionDetailAdapter.getLayoutManager().scrollToPosition(discussionDetail.getCurrentRotatingIndex());
            }
            // Repeats the move when the header is fully visible, so a header that passes both
            // checks scrolls to the same index twice.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0 && discussionDetail.getIsAutoScroll() == 1
                    && discussionDetail.getListModelUrls() != null && discussionDetail.getListModelUrls().size() > 1) {
                if (discussionDetailAdapter.getLayoutManager() != null)
                    discussionDetailAdapter.getLayoutManager().scrollToPosition(discussionDetail.getCurrentRotatingIndex());
            }
        }

    }

    @Override
    public void showStatus(int position) {
        // Redraws only the row at the given position.
        discussionDetailAdapter.notifyItemChanged(position);
    }

    @Override
    public void showLikeCount(int likeCount) {
        try {
            // Sends a like event for the topic, then redraws every row.
            AnalyticsEvents2.sendQuickReadHomepageActions(mActivity, "like", discussionId,
                    Html.fromHtml(discussionTopic).toString(),"","","topic detail page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        discussionDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTextSelected(String url) {
        // Hands the url to deep-link handling. Only a load error acts, sending the user to home.
        RedirectionUtils.getInstance(mActivity, "ActivityQuickReadDetail", new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {
                BootHelper.openHome(ActivityQuickReadDetail.this, false, "");
            }
        }).handleDeepLink(url);
    }

    /**
     * Hides the no-results views, installs a fresh adapter for the detail and resets paging.
     */
    @Override
    public void showDiscussionDetail(ModelDiscussionDetail modelDiscussionDetail) {
        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        topicViewed = true;
        if (modelDiscussionDetail != null) {
            discussionTopic = modelDiscussionDetail.getDiscussionTopic();
            // Example: a detail arriving with 3 comments leaves pageNumber at 2 and hasNextPage
            // true. With no comments, pageNumber stays 1 and paging stops.
            pageNumber = 1;
            discussionDetail = modelDiscussionDetail;
            showDiscussionDetail3(discussionDetail);

            if (modelDiscussionDetail.getListDisccussionComments().size() >= 1) {
                hasNextPage = true;
                pageNumber = pageNumber + 1;
            } else {
                hasNextPage = false;
            }
            dataLoaded = true;
        }
        // Runs even for a null detail, after the fields above have been set.
        discussionPresenter.startDetailRefresh();
    }

    @Override
    public void refreshComments() {
        // Shows the refresh screen only while pageNumber is still 1.
        if (pageNumber == 1) {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }

    }

    /**
     * Tracks the topic view, then replaces the list's adapter with a new one for this detail,
     * which drops any previously appended comments.
     */
    private void showDiscussionDetail3(ModelDiscussionDetail modelDiscussionDetail) {
        if (modelDiscussionDetail.getDiscussionTopic() != null) {
            trackTopicView(modelDiscussionDetail.getDiscussionTopic());
        }
        discussionDetailAdapter = new DiscussionDetailAdapter(this, modelDiscussionDetail, this, activityFlow);
        discussionDetailAdapter.setStyleConfig(this);
        recyclerView.setAdapter(discussionDetailAdapter);
    }

    @Override
    public void showComments(ArrayList modelDiscussionComments) {
        // The bottom indicator is hidden only for pages after the first.
        if (pageNumber != 1) {
            indicatorProgressBar.setVisibility(View.GONE);
        }
        // Before any data has loaded the page is not appended, but it still advances pageNumber
        // below.
        if (dataLoaded) {
            discussionDetailAdapter.appendComments(modelDiscussionComments);
        }
        // An empty page ends paging. A non-empty one re-arms the scroll listener for pageNumber +
        // 1.
        if (modelDiscussionComments.size() >= 1) {
            hasNextPage = true;
            pageNumber = pageNumber + 1;
        } else {
            hasNextPage = false;
        }
        dataLoaded = true;

    }


    @Override
    public void showCommentLikeState(String commentId, int status) {
        IntentUtils.startDiscussionCountActions(mActivity, commentId, status);
    }

    @Override
    public void showCommentCount(int count) {
        // count is used as the adapter position to redraw before the like event is sent.
        discussionDetailAdapter.notifyItemChanged(count);
        try {
            AnalyticsEvents2.sendQuickReadHomepageActions(mActivity, "like", discussionId,
                    Html.fromHtml(discussionTopic).toString(),"","","topic detail page");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemPositioned(int pos) {
        // Asks the presenter to play the video for the row at pos.
        discussionPresenter.playVideoUrl(pos);
    }


    /**
     * Read in the denial callback of onAttachmentsClick. While true, a denial with rationale
     * permissions opens the settings dialog.
     */
    private boolean isPermissionDenied = true;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The else branches below belong to different ifs. The first pairs with the RESULT_OK
        // check, and the last pairs with this data check, so without data only request 7777 can
        // act.
        if (data != null)

            if (resultCode == RESULT_OK) {
                if (requestCode == addCommentRequestCode) {
                    // A true key_comment_add_succ reloads the detail. A false one with
                    // key_scroll_position scrolls back to that row. commentActionDone is set
                    // whenever the key exists.
                    if (data.hasExtra("key_comment_add_succ")) {
                        if (data.getBooleanExtra("key_comment_add_succ", true)) {
                            onRefreshClick();
                        } else if (data.hasExtra("key_scroll_position")) {
                            layoutManager.scrollToPosition(data.getIntExtra("key_scroll_position", 0));
                        }
                        commentActionDone = true;
                    }
                } else if (requestCode == commentActionRequestCode) {
                    // A missing key_comment_action_done counts as true and reloads the detail.
                    if (data.getBooleanExtra("key_comment_action_done", true)) {
                        onRefreshClick();
                    }
                    commentActionDone = true;
                }
            } else {
                // With data and a result other than RESULT_OK, request 7777 reloads unless
                // resultCode is 23.
                if (requestCode == 7777) {
                    if (resultCode != 23) {
                        onRefreshClick();
                    }
                }
            }
        else if (requestCode == 7777) {
            // Without data, request 7777 reloads unless resultCode is 23.
            if (resultCode != 23)
                onRefreshClick();
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl takes the default back path. A launch from a notification
        // goes to the quick-read landing. Otherwise the caller receives whether a comment action
        // happened and whether the topic was shown.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingQucikRead();
            } else {
                final Intent intent = new Intent();
                intent.putExtra("key_comment_add_succ", commentActionDone);
                intent.putExtra("key_is_view", topicViewed);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onRefreshClick() {
        // Reloads the detail with progress. A result that arrives through showDiscussionDetail
        // resets paging.
        discussionPresenter.fetchDetailWithProgress(discussionId, notifyCommentId);
    }

    @Override
    public void onUserLoginStatusChange(boolean isValidLoginDetail, boolean rlaCalled, int loginId) {
        // Stores the login state reported by the base activity.
        this.isUserLoggedIn = isValidLoginDetail;
    }

    @Override
    public void onAttachmentsClick(final ArrayList<String> attachmentUrls, final String name, final String time) {
        // When requestPermissions returns true, the downloads start at once. Otherwise the
        // callback starts them after a grant. Both paths check connectivity first.
        if (!permissionHelper.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean isGranted, String[] grantedPermissions) {
                if (isGranted) {
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        enqueueDownloads(attachmentUrls, name, time);
                    } else {
                        DialogUtils.showNoConnectionDialog(mActivity);
                    }
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] shouldShowRationalePermissions) {

                // Denials without rationale permissions do nothing here.
                if (shouldShowRationalePermissions != null && shouldShowRationalePermissions.length > 0) {
                    if (isPermissionDenied) {
                        permissionHelper.showCameraSettingsDialog();
                    } else {
                        isPermissionDenied = true;
                    }
                }
            }
        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, ""))

        {
            if (AppUtils.isNetworkConnected(mActivity)) {
                enqueueDownloads(attachmentUrls, name, time);
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
    }

    /**
     * Each URL becomes its own download, saved under Downloads/Eltalia/Parenting/<name>[/<time>]
     * as Attachment_<index>.pdf, whatever the URL's file type. Only Wi-Fi or mobile networks are
     * allowed, never roaming.
     */
    private void enqueueDownloads(final ArrayList<String> attachmentUrls, final String name, final String time) {
        // A null or empty list enqueues nothing.
        if (attachmentUrls != null && attachmentUrls.size() > 0) {
            for (int i = 0; i < attachmentUrls.size(); i++) {
                Uri file_uri = Uri.parse(attachmentUrls.get(i));
                DownloadManager.Request request = new DownloadManager.Request(file_uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                String incoming_tittle = "";
                // Example: a 30-character topic contributes its first 20 characters to the title,
                // while a shorter topic is used whole.
                if (discussionTopic != null && discussionTopic.length() >= 20) {
                    incoming_tittle = discussionTopic.substring(0, 20);
                } else {
                    incoming_tittle = discussionTopic;
                }
                request.setTitle("EltaliaParenting-" + incoming_tittle + "-" + name + "-" + time);
                request.setVisibleInDownloadsUi(true);
                // A null or empty time leaves out the time folder. For example, the name Notes
                // gives /Eltalia/Parenting/Notes.
                if (time == null || (time != null && time.equalsIgnoreCase(""))) {
                    downloadFolderPath = "/Eltalia/Parenting/" + name;
                } else {
                    downloadFolderPath = "/Eltalia/Parenting/" + name + "/" + time;
                }
                // i numbers the files within one call, so Attachment_0.pdf, Attachment_1.pdf and
                // so on share one folder.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFolderPath + "/Attachment_" + i + ".pdf");
                // downloadFolderPath is rewritten on every pass, but all passes in one call
                // compute the same path.
                lastDownloadId = downloadManager.enqueue(request);
                downloadPaths.put(lastDownloadId, downloadFolderPath);
            }
        }
    }

    /**
     * Maps each enqueued download id to its folder. The receiver removes ids as broadcasts arrive,
     * then checks whether any remain.
     */
    HashMap downloadPaths = new HashMap<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to permissionHelper, which handles the request that it started.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Passed to requestPermissions in onAttachmentsClick.
     */
    private int permissionRequestCode = 10001;

    public String getStringById(int stringId) {
        // Returns an empty string once the activity is finishing, so late callers get no resource
        // lookup.
        if (!isFinishing()) {
            return getResources().getString(stringId);
        } else {
            return "";
        }
    }
}
