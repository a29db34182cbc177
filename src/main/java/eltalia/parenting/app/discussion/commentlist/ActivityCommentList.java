/*
 * Shows one discussion's comments, or the replies to one comment, as a paged list, and handles the
 * actions taken on them. Intent extras pick the record, the comment and the mode, and
 * ApiRequestController loads each page, answering through onListLoaded or onErrorWithCode. The
 * paging fields hasMore, pageNumber and listLoaded are shared by the scroll listener, the refresh
 * path and those callbacks. Like, share, reply, abuse-report and attachment actions from the
 * adapter pass through network and login checks before reaching the controller or another screen.
 * Anything that changes data sets actionDone, which onBackPressed returns to the caller, and
 * attachment downloads end in a notification from a receiver registered in onCreate and
 * unregistered in onDestroy.
 */
package eltalia.parenting.app.discussion.commentlist;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.community.api.ApiRequestController;
import app.community.api.ProgressView;
import compat.NotificationChannelFactory;
import app.config4.CommunityUrls;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.R;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import model.ShareModel;

/**
 * Serves as the controller's ProgressView and list callback, the adapter's action listener and the
 * base activity's community callbacks, so all three feed the same paging and comment fields below.
 */
public class ActivityCommentList extends BaseCommunityActivity implements ProgressView,
        DiscussionCommentAdapter.CommentActionListener, BaseCommunityActivity.CommunityCallbacks {

    private final String TAG = "ActivityCommentList";
    /**
     * Request code for a nested reply list opened from a USER_COMMENTS action; onActivityResult
     * refreshes this list when that screen reports an action.
     */
    private final int commentRequestCode = 10001;
    /**
     * Stays empty unless the intent supplies it; it is sent with every page request and with the
     * add-comment screen.
     */
    private String recordId = "";
    private TextView noResultText;
    private LinearLayout noResultLayout;
    /**
     * Gate for the scroll listener: it is cleared before each scroll-triggered request and set
     * again only when a page comes back non-empty.
     */
    private boolean hasMore = true;
    /**
     * False means the next loaded page builds a new adapter; true means the page is appended to
     * the existing one.
     */
    private boolean listLoaded = false;
    /**
     * One-based number of the next page to request, raised only after a non-empty page arrives.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    private SwipeRefreshLayout refreshLayout;
    private CircularProgressBar bottomProgress;
    private boolean isRefreshing = false;
    private RecyclerView commentsRecycler;
    private TextView noResultIcon;
    private TextView noResultDescription;
    private boolean isLoadingMore;
    private boolean fromNotification;
    private ApiRequestController commentPresenter;
    /**
     * 0 for top-level comments and 1 for replies, chosen in initViews from postType.
     */
    private int pageMode;
    private String discussionTopic;
    /**
     * Scroll metrics kept as fields and overwritten on every downward scroll.
     */
    private int totalItems, childCount, firstVisibleItem;
    /**
     * Stays 0, the int default, when the intent has no post type; it is compared against
     * SHOW_COMMENTS.ordinal().
     */
    int postType;
    /**
     * Request code for the add-comment and reply composer screens; their results can trigger a
     * refresh.
     */
    private final int replyRequestCode = 1000;
    /**
     * Set whenever a like, report or child-screen result changes data, so back navigation can tell
     * the caller to reload.
     */
    private boolean actionDone;
    private String commentId;
    private FrameLayout commentContainer;
    private DiscussionCommentAdapter commentAdapter;
    private String imageUrl;
    /**
     * Raw map from each DownloadManager id, boxed as Long, to its folder; the receiver removes
     * entries as downloads complete.
     */
    HashMap downloadFolders = new HashMap();
    private String downloadFolder;
    private DownloadManager downloadManager;
    private long lastDownloadId;
    private int permissionRequestCode = 10001;
    /**
     * Starts true, so a denial shows the settings dialog on the first attempt.
     */
    private boolean permissionDeniedHandled = true;
    private String postTopic, postCategory;
    private String postUrl, postSourceName;
    /**
     * Analytics screen name; onCreate switches it for the quick-read flow and the receiver reuses
     * it for the download event.
     */
    private String pageTitle = "Discussion Tab - Comment thread|Community";
    private int activityFlow = ContentType.DISCUSSION.ordinal();
    private final int flagU = 0, flagV = 1;
    private PermissionsUtils permissionHelper = new PermissionsUtils();

    /**
     * Recomputed on each completion broadcast; false is the condition for posting the download
     * notification.
     */
    private boolean downloadsEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_commments);
        // Extras must be read before initViews, which uses postType to choose the mode and
        // recordId and commentId for the first request.
        handleIntent();
        // The controller has to exist before initViews, because initViews issues the first page
        // request.
        commentPresenter = new ApiRequestController(this);
        initViews();

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // From Android 13 the overload with an export flag is used; the completion broadcast is
        // sent by the system download service, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // The quick-read flow gets its own analytics title before the screen event is tracked.
        if (activityFlow == ContentType.QUICK_READ.ordinal()) {
            pageTitle = "Quickbites - Comment thread|Community";
        }
        EventTracker.trackRawMessage(pageTitle);
        checkInAppNotificationToShow.showSimple("communitydiscussioncommentdetail");
    }

    /**
     * Each extra is read only when present, so missing extras leave the defaults: an empty
     * recordId, postType 0 and the DISCUSSION flow.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("key_record_id")) {
            recordId = getIntent().getStringExtra("key_record_id");
        }

        if (getIntent().hasExtra("key_comment_id")) {
            commentId = getIntent().getStringExtra("key_comment_id");
        }

        if (getIntent().hasExtra("key_post_type")) {
            postType = getIntent().getIntExtra("key_post_type", PostAction.ADD_COMMENT.ordinal());
        }

        if (getIntent().hasExtra("key_discussion_topic")) {
            discussionTopic = getIntent().getStringExtra("key_discussion_topic");
        }

        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }

        if (getIntent().hasExtra("key_discussion_image_url")) {
            imageUrl = getIntent().getStringExtra("key_discussion_image_url");
        }

        if (getIntent().hasExtra("key_activity_flow")) {
            activityFlow = getIntent().getIntExtra("key_activity_flow", ContentType.DISCUSSION.ordinal());
        }
    }

    /**
     * Requests the next page once a downward scroll brings the last loaded item into view, for
     * example 6 visible children starting at position 4 of 10 items gives 6 + 4 = 10 >= 10, so the
     * current pageNumber is requested.
     */
    private void setPagination(RecyclerView recyclerViewList, final LinearLayoutManager layoutManager) {

        recyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward movement counts; upward scrolls and layout passes with dy 0 never
                // trigger a load.
                if (dy > 0) //check for scroll down
                {
                    childCount = layoutManager.getChildCount();
                    totalItems = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        if ((childCount + firstVisibleItem) >= totalItems) {
                            // Cleared before the request so further scroll events during the
                            // request cannot issue the same page again; onListLoaded restores it
                            // only for a non-empty page.
                            hasMore = false;
                            // Uses the current pageNumber, which onListLoaded raises after a
                            // successful page, not this listener.
                            commentPresenter.loadStoryList(recordId, commentId, pageMode, pageNumber, pageSize);
                        }
                    }
                }
            }
        });
    }

    /**
     * Enqueues one DownloadManager request per URL in the list and records each id with its
     * folder; a null or empty list enqueues nothing.
     */
    private void downloadAttachments(ArrayList attachmentArray, String downloadFolderTitle, String eventName) {

        if (attachmentArray != null && attachmentArray.size() > 0) {
            for (int i = 0; i < attachmentArray.size(); i++) {

                // Every element must be a String URL, otherwise the cast throws.
                String url = (String) attachmentArray.get(i);
                Uri imageUri = Uri.parse(url);
                DownloadManager.Request req = new DownloadManager.Request(imageUri);
                req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                req.setAllowedOverRoaming(false);
                // A topic of 20 or more characters is cut to its first 20, a shorter one is used
                // whole, and a null topic becomes the text null through concatenation.
                String strFileName = "NestoraFamily-" + (discussionTopic != null && discussionTopic.length() >= 20 ? discussionTopic.substring(0, 20) : discussionTopic) + "-" + downloadFolderTitle + "-" + eventName;

                req.setTitle(strFileName);
                req.setVisibleInDownloadsUi(true);
                // A non-empty event name adds a subfolder under the title folder; null or empty
                // keeps only the title folder.
                if (eventName != null && !eventName.equalsIgnoreCase("")) {
                    downloadFolder = "/Nestora/Family/" + downloadFolderTitle + "/" + eventName;
                } else {
                    downloadFolder = "/Nestora/Family/" + downloadFolderTitle;
                }
                //set destination
                req.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        downloadFolder + "/" + "Attachment_" + i + ".pdf");

                //enqueue download and save into referenceId
                lastDownloadId = downloadManager.enqueue(req);
                // Keyed by the enqueue id so the receiver can remove each finished download by the
                // id in its broadcast.
                downloadFolders.put(lastDownloadId, downloadFolder);
            }
        }
    }

    private void initViews() {
        noResultLayout = findViewById(R.id.llNoResultFound);
        noResultText = findViewById(R.id.tvNoResults);
        noResultIcon = findViewById(R.id.tvIconNoResultFound);
        noResultDescription = findViewById(R.id.tvNoResultsDescription);

        refreshLayout = findViewById(R.id.contentView);
        bottomProgress = findViewById(R.id.indicatorBottom);

        commentContainer = findViewById(R.id.frameLayoutComment);
        String title;
        // SHOW_COMMENTS lists top-level comments in mode 0 and shows the add-comment view; every
        // other post type lists replies in mode 1.
        if (postType == PostAction.SHOW_COMMENTS.ordinal()) {
            pageMode = 0;
            title = getString(R.string.comments);
            showAddCommentView();
        } else {
            pageMode = 1;
            title = getString(R.string.replies);
        }
        addBackNavigationAndTitle(title, BaseCommunityActivity.ToolbarColor.PINK);

        commentsRecycler = findViewById(R.id.recyclerDiscussinComments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        commentsRecycler.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a pull-to-refresh, then restarts the list from page 1 through
                // onRefreshClick.
                isRefreshing = true;
                onRefreshClick();
            }
        });

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.fc_color_1),
                ContextCompat.getColor(mActivity, R.color.fc_color_2),
                ContextCompat.getColor(mActivity, R.color.fc_color_3),
                ContextCompat.getColor(mActivity, R.color.fc_color_4));

        hideBottomButton();
        setOnAddCommentClick(this);
        setScreenHeightToLayout(commentContainer);
        setBottomToolBarBehavior();
        // The scroll listener is attached before the first load, so it is ready when the first
        // page fills the list.
        setPagination(commentsRecycler, layoutManager);
        // First page request; its result comes back through onListLoaded, or onErrorWithCode on
        // failure.
        commentPresenter.loadStoryList(recordId, commentId, pageMode, pageNumber, pageSize);
    }

    /**
     * Checks connectivity first, then shares with no thumbnail; offline, only the no-connection
     * dialog appears.
     */
    private void shareComment(int pos, boolean discussionComment) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            shareCommentDefault(pos, discussionComment);
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }

    }

    /**
     * Builds the share text as the topic, a blank line, then the share URL, the URL-encoded topic,
     * a dash, the discussion id and a cid query, for example discussion 42 and comment 7 end in
     * -42?cid=7.
     */
    private void shareCommentWithText(String strThumbnail, int pos, boolean discussionComment) {
        // A null thumbnail becomes empty so the equalsIgnoreCase check below cannot throw.
        if (strThumbnail == null) {
            strThumbnail = "";
        }

        String strSocialMessage;

        String urlDiscussionShare = CommunityUrls.getInstance().getDiscussionCommentsShareUrl();
        String urlEncodedTitle = AppUtils.urlEncode(discussionTopic);

        strSocialMessage = discussionTopic + "\n" + "\n" + " " + urlDiscussionShare + urlEncodedTitle + "-" + commentAdapter.getComments().get(pos).getDiscussionId() +
                "?cid=" + commentAdapter.getComments().get(pos).getCommentId();

        // The progress indicator is dismissed before the share screen opens.
        hideProgress();

        ShareModel share = null;

        // The groups flow uses a different share type code from all other flows.
        if (activityFlow == ContentType.GROUPS.ordinal()) {
            share = new ShareModel(27,
                    strSocialMessage,
                    "");
        } else {
            share = new ShareModel(26,
                    strSocialMessage,
                    "");
        }

        // The thumbnail link is set only for a non-empty value, so the default share path never
        // sets one.
        if (!strThumbnail.equalsIgnoreCase("")) {
            share.setThumbnailLink(strThumbnail);
        }
        share.setDiscussionId(commentAdapter.getComments().get(pos).getDiscussionId());
        share.setBoutiqueName(discussionTopic);
        share.setCommentId(commentAdapter.getComments().get(pos).getCommentId());

        share.setDiscussionComment(discussionComment);

        IntentUtils.openShare(mActivity, share);
    }

    private void shareCommentDefault(int pos, boolean discussionComment) {
        shareCommentWithText("", pos, discussionComment);
    }

    /**
     * Returns true only when online and logged in; a logged-out user is sent to the profile screen
     * for a result and false is returned, while offline shows the refresh screen if isLoadingMore
     * is set, else a no-connection dialog.
     */
    public boolean checkLoginFor(String msg, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(ActivityCommentList.this)) {
            // isLoadingMore is reset whenever the network is present, whatever the login state.
            isLoadingMore = false;
            if (userProfile.isUserLoggedIn()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, msg, "", false, "");
            }
        } else {
            if (isLoadingMore) {
                showRefreshScreen();
            } else {
                DialogUtils.showNoConnectionDialog(ActivityCommentList.this);
            }
        }
        return false;

    }

    @Override
    public void onAddCommentClick() {
        // Opens the composer with replyRequestCode so a successful post refreshes this list in
        // onActivityResult.
        IntentUtils.startCommentAnswerWithCommentFlag(ActivityCommentList.this, PostAction.ADD_COMMENT, recordId, "", "", "0", "",
                0, "", postTopic, postCategory, activityFlow, postUrl, postSourceName, true, replyRequestCode);
    }

    @Override
    public void onListLoaded(final ArrayList items, String topic, String category, String postUrl, String postSourceName) {
        // Post metadata is refreshed from every page and reused by later like, reply and
        // add-comment calls.
        postCategory = category;
        postTopic = topic;
        this.postUrl = postUrl;
        this.postSourceName = postSourceName;

        // A topic from the intent wins; if it is missing or blank, the first comment of a
        // non-empty page supplies it.
        if (this.discussionTopic == null || this.discussionTopic.trim().length() <= 0) {
            if (items != null && items.size() > 0) {
                ModelDiscussionComment discussionComment = (ModelDiscussionComment) items.get(0);
                this.discussionTopic = discussionComment.getDiscussionTopic();
            }

        }
        // Page 1 loads, first or after a refresh, end the pull-to-refresh spinner, posted to the
        // view so it runs on the UI thread; later pages hide the bottom indicator.
        if (pageNumber == 1) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            bottomProgress.setVisibility(View.GONE);
        }

        // After a reset listLoaded is false, so the page replaces the adapter; otherwise the page
        // is appended.
        if (listLoaded) {
            commentAdapter.appendComments(items);
        } else {
            if (items != null) {
                // An empty first page shows the no-longer-available message and returns before
                // paging state changes, so pageNumber stays 1 and listLoaded stays false.
                if (items.size() == 0) {
                    noResultText.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    noResultText.setText(getString(R.string.sorry_this_post_is_no_longer_available));
                    return;
                } else {
                    noResultText.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    commentAdapter = new DiscussionCommentAdapter(ActivityCommentList.this, items, ActivityCommentList.this, pageMode);
                    commentsRecycler.setAdapter(commentAdapter);
                }

            }
        }

        // Any non-empty page advances paging, for example page 1 with 10 items gives pageNumber 2;
        // only an empty page stops further scroll loads.
        if (items != null && items.size() >= 1) {
            hasMore = true;
            pageNumber++;
        } else {
            hasMore = false;
        }

        listLoaded = true;
    }

    /**
     * Looks up the comment at the adapter position, then dispatches by action; like and share need
     * a connection, and POST_DETAIL_SHARE does nothing here.
     */
    @Override
    public void onCommentAction(PostAction actionType, int position) {
        if (commentAdapter.getComments() != null) {
            ModelDiscussionComment comment = commentAdapter.getComments().get(position);
            if (actionType == PostAction.COMMENT_LIKE) {
                if (!AppUtils.isNetworkConnected(mActivity)) {
                    DialogUtils.showNoConnectionDialog(mActivity);
                } else {
                    likeComment(position);
                }

            } else if (actionType == PostAction.COMMENT_SHARE) {

                if (!AppUtils.isNetworkConnected(mActivity)) {
                    DialogUtils.showNoConnectionDialog(mActivity);
                } else {
                    shareComment(position, true);
                }

            } else if (actionType == PostAction.COMMENT_REPLY) {
                // The reply analytics event is sent before the composer opens, even when the
                // comment is null.
                AnalyticsEvents2.sendPostCreateActions(mActivity, "replied", postUrl, this.postSourceName, "", this.postTopic, "");

                if (comment != null)
                    IntentUtils.startCommentAnswerForResult(ActivityCommentList.this, PostAction.COMMENT_REPLY,
                            comment.getDiscussionId(), discussionTopic,
                            comment.getComment(), comment.getCommentId(), comment.getUserId(),
                            comment.getIsAnonymus(), replyRequestCode, imageUrl, postTopic, postCategory, activityFlow, postUrl, postSourceName, "");

            } else if (actionType == PostAction.POST_DETAIL_SHARE) {

            } else if (actionType == PostAction.USER_COMMENT_LIKES) {

                // The likes screen gets 1 for a reply, one with a parent comment, and 0 for a
                // top-level comment.
                int replyType = 1;

                if (commentAdapter.getComments().get(position).getModelParentComment() == null) {
                    replyType = 0;
                }

                IntentUtils.startDiscussionCountActionsWithComment(mActivity, comment.getDiscussionId(), 3,
                        comment.getCommentId(), replyType);
            } else if (actionType == PostAction.USER_COMMENTS) {
                // Opens a reply list for this comment in SHOW_REPLY mode with commentRequestCode,
                // so its returned action flag refreshes this list.
                IntentUtils.startCommentListForResult(mActivity, comment.getCommentId(), "", PostAction.SHOW_REPLY, discussionTopic,
                        commentRequestCode, imageUrl, activityFlow, false);
            }
        }
    }

    /**
     * Opens the user profile for the comment's author, as the own USER profile or as an AUTHOR
     * profile, with the user type set to match.
     */
    @Override
    public void onUserProfileClick(final ModelDiscussionComment discussionComment) {

        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;

        // Without a stored community user id every author opens as an AUTHOR profile with the
        // comment's own expert flag.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (discussionComment.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                String storedUserType = ServiceFactory
                        .getLocalPreferences().getString(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
                // For the logged-in user's own comment, only a stored user type of "2" marks the
                // profile as expert.
                if (storedUserType.equals("2")) {
                    userType = MyProfileDetailPage.UserType.EXPERT;
                }
            } else {
                userType = discussionComment.getIsAUserExpert();
            }
        } else {
            userType = discussionComment.getIsAUserExpert();
        }

        IntentUtils.startMyProfileDetailIfOnline(mActivity, discussionComment.getUserId(), profileType,
                discussionComment.getCommentAuthorName(), discussionComment.getCommnetAuthorDescription(),
                discussionComment.getPhoto(),
                discussionComment.getUserGender(),
                userType,
                false, "discussion");
    }

    /**
     * Builds a one-item popup: an abused comment offers not-abuse to its owner and only a label to
     * others, whose null action makes the click do nothing, and an unabused comment offers report
     * abuse.
     */
    @Override
    public void onContextMenuClick(final int pos, View anchorView) {
        final ModelDiscussionComment discussionComments = commentAdapter.getComments().get(pos);

        if (discussionComments != null) {
            PostAction action = null;
            String markAs = "";
            if (discussionComments.isAbuse()) {
                // Appending an empty string turns a null user id into the text null, so the
                // comparison cannot throw.
                if ((discussionComments.getUserId() + "").equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                    action = PostAction.POST_AS_NOT_ABUSE;
                    markAs = getString(R.string.mark_as_not_abuse);
                } else {
                    action = null;
                    markAs = getString(R.string.reported_for_abuse);
                }
            } else {
                action = PostAction.POST_AS_ABUSE;
                markAs = getString(R.string.report_abuse);
            }
            // Copies into finals because the anonymous listener may only capture effectively final
            // locals.
            final String actionLabel = markAs;
            final PostAction finalAction = action;

            DialogUtils.showPopupMenu(mActivity, anchorView, markAs, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Both reporting branches require login, and the not-abuse branch rechecks
                    // ownership when clicked; reportItem answers through onStatusChanged.
                    if (finalAction == PostAction.POST_AS_ABUSE) {
                        String loginMsg = getString(R.string.login_to_abuse_this_comment);

                        if (checkLoginFor(loginMsg, MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_ABUSE)) {
                            if (!actionLabel.equalsIgnoreCase(getString(R.string.reported_for_abuse))) {
                                commentPresenter.reportItem(discussionComments.getCommentId(), pos);
                            }
                        }
                    } else if (finalAction == PostAction.POST_AS_NOT_ABUSE) {
                        if ((discussionComments.getUserId() + "").equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                            String loginMsg = getString(R.string.login_to_abuse_this_comment);

                            if (checkLoginFor(loginMsg, MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_ABUSE)) {
                                if (!actionLabel.equalsIgnoreCase(getString(R.string.reported_for_abuse))) {
                                    commentPresenter.reportItem(discussionComments.getCommentId(), pos);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes each finished download from downloadFolders and posts a notification once at most
     * one entry remains, for example three downloads leave 2, 1 and 0 entries, so the second and
     * third completions notify.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an id gives -1.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            downloadFolders.remove(downloadId);
            if (downloadFolders != null && downloadFolders.size() > 1) {
                downloadsEnabled = true;
            } else {
                downloadsEnabled = false;
            }
            if (!downloadsEnabled) {
                String downloadIdText = "" + downloadId;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder;
                String channelId = "my_notification_channel";

                String channelDescription = "Nestora";

                Uri selectedUri = Uri.parse(Environment.DIRECTORY_DOWNLOADS + "/Nestora/Family/");
                Intent intent2 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);

                PendingIntent pendingIntent = null;

                // Android 12 and above require a mutability flag on PendingIntent, so immutable is
                // used there and update-current below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intent2,
                            PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intent2,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // A channel is needed from Android 8; creating one with an existing id updates it
                // rather than adding another.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = NotificationChannelFactory.create(channelId, channelDescription, importance);
                    notificationChannel.setDescription(getString(R.string.downloads));
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);

                    notificationManager.createNotificationChannel(notificationChannel);
                }

                String title = getString(R.string.eltalia);
                String subject = getString(R.string.downloads);

                builder = new NotificationCompat.Builder(
                        getApplicationContext(), channelId);

                builder.setContentTitle(title)
                        .setContentText(subject)
                        .setContentIntent(pendingIntent)
                        .setTicker(getString(R.string.downloads))
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_launcher_small_white)
                        .setColor(Color.parseColor("#c3519d"));

                Notification notification = builder.build();

                // A fixed id makes each new download notification replace the previous one.
                int notificationId = 1;
                notificationManager.notify(notificationId, notification);

                EventTracker.trackDiscussionDownload(pageTitle);
            }
        }
    };

    /**
     * When requestPermissions returns true the download starts at once; otherwise the callback
     * starts it after a grant that arrives through onRequestPermissionsResult.
     */
    @Override
    public void onAttachmentClick(final ArrayList attachmentArray, final String downloadFolderTitle, final String eventName) {
        if (!permissionHelper.requestPermissions(ActivityCommentList.this, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, String[] permissions) {
                if (allGranted) {
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        downloadAttachments(attachmentArray, downloadFolderTitle, eventName);
                    } else {
                        DialogUtils.showNoConnectionDialog(mActivity);
                    }
                }
            }

            @Override
            public void onPermissionDenied(String[] grantedPermissions, String[] deniedPermissions) {
                if (deniedPermissions != null && deniedPermissions.length > 0) {
                    // With the flag set a denial opens the settings dialog; otherwise the flag is
                    // set so the next denial does.
                    if (permissionDeniedHandled) {
                        permissionHelper.showCameraSettingsDialog();
                    } else {
                        permissionDeniedHandled = true;
                    }
                }
            }
        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(R.string.oh_wait), getResources().getString(R.string.permission_description_camera), null, "")) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                downloadAttachments(attachmentArray, downloadFolderTitle, eventName);
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isRedirect, boolean isUserLoggedIn, int requestCode) {
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no data intent, only request 7777 can still refresh the list.
        if (data != null) {
            if (requestCode == replyRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // A true success extra refreshes the list, but any OK result from the composer
                    // marks an action as done.
                    if (data.hasExtra("key_comment_add_succ")) {
                        if (data.getBooleanExtra("key_comment_add_succ", true)) {
                            actionDone = true;
                            onRefreshClick();
                        }
                    }
                    actionDone = true;
                }

            } else if (requestCode == commentRequestCode) {
                // The flag defaults to true, so a nested list returning data without it still
                // triggers a refresh.
                if (data.getBooleanExtra("key_comment_action_done", true)) {
                    actionDone = true;
                    onRefreshClick();
                }
            } else if (requestCode == 7777 && resultCode != 23) {
                onRefreshClick();
                actionDone = true;
            }

        } else {
            if (requestCode == 7777) {
                if (resultCode != 23) {
                    onRefreshClick();
                    actionDone = true;
                }
            }
        }

    }

    /**
     * Checked in order: a non-empty redirect URL uses default back, a notification launch goes to
     * the discussion landing screen, and a done action returns RESULT_OK with the action flag.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingDiscussion();
        } else if (actionDone) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("key_comment_action_done", actionDone);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so each instance registers and unregisters the
        // receiver once.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onRefreshClick() {
        resetList();
    }

    /**
     * Restores hasMore, listLoaded and pageNumber so the next result replaces the adapter from
     * page 1 instead of appending.
     */
    public void resetList() {
        hasMore = true;
        listLoaded = false;
        pageNumber = 1;
        commentPresenter.loadStoryList(recordId, commentId, pageMode, pageNumber, pageSize);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can run the callback given in onAttachmentClick.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onError(int errorId, String message) {

    }

    /**
     * Stops whichever indicator the failed page used, and a failed first page shows the refresh
     * screen.
     */
    @Override
    public void onErrorWithCode(String errorMessage, int errorCode) {
        if (pageNumber == 1) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            bottomProgress.setVisibility(View.GONE);
        }

        if (pageNumber == 1) {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }

    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }


    /**
     * Toggles the like: a liked comment sends 0 to unlike, else 1; a reply sends its parent id
     * with type 1 and its own id, and onSubmitted answers.
     */
    public void likeComment(int position) {

        if (checkLoginFor(getString(R.string.common_login_to_like_comment), MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_LIKE)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                if (commentAdapter.getComments() != null) {
                    // Positions past the end of the list are ignored.
                    if (commentAdapter.getComments().size() > position) {
                        int isLike = 1;

                        if (commentAdapter.getComments().get(position).isLike()) {
                            isLike = 0;
                        }
                        ModelDiscussionComment comment = commentAdapter.getComments().get(position);

                        String commentText = "";
                        if (comment != null) {
                            commentText = comment.getComment();
                        }

                        if (comment.getModelParentComment() == null) {
                            commentPresenter.likeComment(comment.getDiscussionId(), comment.getCommentId(), isLike, position, comment.getUserId(), 0, "", userProfile.getUserName(),
                                    discussionTopic, imageUrl, commentText, postTopic, postCategory);
                        } else {
                            commentPresenter.likeComment(comment.getDiscussionId(), comment.getModelParentComment().getParentId(), isLike, position, comment.getUserId(), 1, comment.getCommentId(), userProfile.getUserName(),
                                    discussionTopic, imageUrl, commentText, postTopic, postCategory);
                        }
                    }
                }
            } else {
                DialogUtils.showNoConnectionDialog(ActivityCommentList.this);
            }
        }

    }

    /**
     * Runs after reportItem succeeds: shows the review toast and, when pos is in range, marks the
     * comment as abused and redraws that row.
     */
    @Override
    public void onStatusChanged(int pos) {
        Toast.makeText(mActivity, getString(R.string.com_discussion_comment_mark_as_abuse_under_review), Toast.LENGTH_LONG).show();
        if (pos <= commentAdapter.getComments().size() - 1) {
            ModelDiscussionComment discussionComments = commentAdapter.getComments().get(pos);
            discussionComments.setAbuse(true);
            commentAdapter.notifyItemChanged(pos);
        }
        actionDone = true;
    }

    /**
     * Adjusts the like state and count locally, for example a count of "5" becomes "4" on unlike
     * and "6" on like, so the list updates without a reload.
     */
    @Override
    public void onSubmitted(int isLike, int pos) {
        if (commentAdapter != null) {
            ModelDiscussionComment modelDiscussionComment = commentAdapter.getComments().get(pos);
            int count = AppUtils.parseIntSafe(commentAdapter.getComments().get(pos).getLikeCount().trim());
            if (isLike == 0) {
                modelDiscussionComment.setLike(false);
                commentAdapter.getComments().get(pos).setLikeCount((count - 1) + "");
            } else {
                modelDiscussionComment.setLike(true);
                commentAdapter.getComments().get(pos).setLikeCount((count + 1) + "");
            }

            // Redraws the whole list instead of only the changed row.
            commentAdapter.notifyDataSetChanged();
        }

        actionDone = true;
        try {
            ContentType.QUICK_READ.ordinal();
        } catch (Exception e) {

        }
    }
}
