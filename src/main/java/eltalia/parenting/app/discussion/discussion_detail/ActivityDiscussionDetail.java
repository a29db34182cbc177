/*
 * Shows one discussion topic with its comments in a RecyclerView and handles the actions taken on
 * them: liking, replying, reporting, sharing, following and downloading attachments. onCreate
 * reads the intent extras, builds the views and asks the presenter for the detail. The presenter
 * answers through the DiscussionDetailView callbacks (showDiscussionDetail, showComments,
 * showUpdated, showCount and others), which change the models the adapter holds and refresh their
 * rows. Scrolling to the end asks for the next comment page, and pageNumber and hasMorePages gate
 * those requests. Attachment downloads go through DownloadManager and are tracked in downloadMap;
 * a receiver registered in onCreate and unregistered in onDestroy posts a notification once no
 * tracked download remains.
 */
package eltalia.parenting.app.discussion.discussion_detail;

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
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelParentComment;
import eltalia.parenting.network.model.discussion.ModelUrls;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import app.config4.ContentType;
import config.LocalPreferences;
import app.config4.PostAction;
import app.config4.UserProfileManager;
import app.resources.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import model.ShareModel;
import compat.NotificationChannelFactory;

/**
 * Acts as the presenter's view, the adapter's row listener, the base activity's community callback
 * target and the handler for selected text, so every user action and network result passes through
 * this one object.
 */
public class ActivityDiscussionDetail extends BaseCommunityActivity implements DiscussionDetailView, DiscussionDetailAdapter.DiscussionDetailListener, BaseCommunityActivity.CommunityCallbacks, TextSelectionListener {
    /**
     * Used as the tag for RedirectionUtils and as the key scope when LocalPreferences reads the
     * community user type.
     */
    private final String TAG = "ActivityDiscussionDetail";

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private DiscussionDetailAdapter adapter;
    private DiscussionDetailPresenter presenter;

    /**
     * Both start empty and are filled from intent extras in handleIntent. discussionTopic is
     * overwritten with the server topic when a detail arrives.
     */
    private String discussionId = "";
    private String discussionTopic = "";
    private ModelDiscussionDetail discussionDetail;

    /**
     * Next comment page to request. showDiscussionDetail resets it to 1, and it rises by one after
     * each non-empty batch. Example: a detail with comments moves it to 2, fetchComments then asks
     * for page 2 of size 10, and a non-empty answer moves it to 3.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    private boolean hasMorePages = true;
    /**
     * Scratch values written by the scroll listener on each downward scroll; they are only read
     * inside that listener.
     */
    private int visibleChildCount;
    private int totalItemCount;
    private int firstVisibleItem;

    /**
     * Both comment screens (new comment and reply) report back under commentRequestCode, while the
     * comment and reply list screens use replyRequestCode.
     */
    private final int commentRequestCode = 1000;
    private final int replyRequestCode = 10001;
    /**
     * Set whenever a comment screen returns or the follow count changes. It is sent back to the
     * caller in onBackPressed, and it makes the next detail load scroll to position 1.
     */
    private boolean hasCommentChanges = false;

    private CircularProgressBar bottomProgressBar;

    /**
     * Replaced in handleIntent by the groups name or the discussion name depending on
     * activityFlow. onCreate tracks it after handleIntent has run, so the tracked value follows
     * the flow.
     */
    private String analyticsScreenName = "Discussion Tab - Detail Screen|Community";
    /**
     * Becomes true the first time a detail callback arrives and is returned to the caller as
     * key_is_view.
     */
    private boolean wasViewed;

    /**
     * Holds a ContentType ordinal, DISCUSSION by default. It is compared with GROUPS and
     * QUICK_READ to choose analytics events and the share model.
     */
    private int activityFlow = ContentType.DISCUSSION.ordinal();
    private String groupId = "";
    private String reportedTopic = "";

    /**
     * onSuccess shows these views with the no-longer-available message, and showDiscussionDetail
     * hides them again.
     */
    private LinearLayout noResultsLayout;
    private TextView noResultsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_community_discussion_detail);

        // API 26 exactly gets an unspecified orientation; every other level is locked to portrait.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setBottomToolBarBehavior();

        // The presenter must exist before initViews, because initViews calls fetchDetail right
        // away.
        presenter = new DiscussionDetailPresenter(this);
        // Must run before initViews: fetchDetail takes the discussionId and notifyCommentId that
        // handleIntent reads from the intent.
        handleIntent();
        initViews();

        // Used both to enqueue attachment requests and, inside downloadReceiver, to query the
        // status of a clicked download.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // The receiver listens for finished downloads and for taps on the system download
        // notification; it tells the two apart by the action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);

        // From API 33 registerReceiver takes an export flag. RECEIVER_EXPORTED lets broadcasts
        // sent by another process, such as the system download provider, reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, intentFilter);
        }

        EventTracker.trackRawMessage(analyticsScreenName);
        // Asks the in-app notification helper to show whatever it holds for the discussion detail
        // screen key.
        checkInAppNotificationToShow.showSimple("communitydiscussiondetail");
    }

    /**
     * When this is true and the device is offline, ensureLoggedIn shows the refresh screen instead
     * of the no-connection dialog. ensureLoggedIn clears it whenever it finds a connection.
     */
    private boolean refreshPending;
    /**
     * Id of the most recently enqueued request. Every id is also kept as a key in downloadMap.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    /**
     * Read from the from_notification extra. It lets a detail load scroll to the first comment and
     * sends the back button to a landing screen instead of returning a result.
     */
    private boolean fromNotification;
    private boolean fromCpid;
    /**
     * Folder computed for the request being enqueued; downloadMap keeps it against that request's
     * id.
     */
    private String downloadFolder;

    /**
     * A true result from requestPermissions is taken to mean the permissions are already held, so
     * the download starts at once. Otherwise the callback decides after the user answers the
     * system prompt.
     */
    @Override
    public void onAttachmentClicked(ArrayList<String> attachmentLinks, String discussionId, String discussionTopic) {
        if (!permissionsUtils.requestPermissions(this, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, String[] grantedPermissions) {
                // Downloads start only when every requested permission was granted; a partial
                // grant does nothing.
                if (allGranted) {
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        enqueueAttachmentDownloads(attachmentLinks, discussionId, discussionTopic);
                    } else {
                        DialogUtils.showNoConnectionDialog(mActivity);
                    }
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermission, String[] deniedPermissionsAlways) {
                // Only denials the user made permanent are handled here. With
                // permissionRetryAllowed true, its starting value, the settings dialog opens; when
                // it is false, the flag is only set so the next permanent denial opens the dialog.
                if (deniedPermissionsAlways != null && deniedPermissionsAlways.length > 0) {
                    if (permissionRetryAllowed) {
                        permissionsUtils.showCameraSettingsDialog();
                    } else {
                        permissionRetryAllowed = true;
                    }
                }
            }
        }, PermissionsUtils.getRequiredPermissions(), requestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {
            // Permissions are already held, so only the network check stands between the tap and
            // the download.
            if (AppUtils.isNetworkConnected(mActivity)) {
                enqueueAttachmentDownloads(attachmentLinks, discussionId, discussionTopic);
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
    }

    /**
     * Queues one DownloadManager request per link. Each file is saved as
     * Downloads/Eltalia/Parenting/<discussionTopic>[/<discussionId>]/Attachment_<i>.pdf, with the
     * id segment added only when it is non-empty. onAttachmentClicked passes its discussionId into
     * the parameter named discussionTopic here. Example: two links, "abc" and an empty id give
     * .../Parenting/abc/Attachment_0.pdf and Attachment_1.pdf.
     */
    private void enqueueAttachmentDownloads(ArrayList<String> mAttachmentLinks, String discussionTopic, String discussionId) {
        // A null or empty list enqueues nothing and leaves downloadMap unchanged.
        if (mAttachmentLinks != null && mAttachmentLinks.size() > 0) {
            for (int i = 0; i < mAttachmentLinks.size(); i++) {
                // One request per link; the link text is parsed as is into the download URI.
                Uri Download_Uri = Uri.parse(mAttachmentLinks.get(i));
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                // Downloads may use Wi-Fi or mobile data but not roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                // The title keeps the first 20 characters of the screen's own topic field, or all
                // of it when shorter, then the two arguments. Example: a 25-character topic is cut
                // to 20 characters, while "Sleep" stays whole. A null field is joined in as the
                // text null by string concatenation.
                request.setTitle("EltaliaParenting-" + ((this.discussionTopic != null && this.discussionTopic.length() >= 20) ? this.discussionTopic.substring(0, 20) : this.discussionTopic) + "-" + discussionTopic + "-" + discussionId);
                request.setVisibleInDownloadsUi(true);
                if (discussionId == null || discussionId.equalsIgnoreCase("")) {
                    downloadFolder = "/Eltalia/Parenting/" + discussionTopic;
                } else {
                    downloadFolder = "/Eltalia/Parenting/" + discussionTopic + "/" + discussionId;
                }
                // The index i names each file, so links keep their list order in the file names
                // Attachment_0.pdf, Attachment_1.pdf and so on.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFolder + "/Attachment_" + i + ".pdf");
                // enqueue returns the id the download broadcasts carry later. Storing it in
                // downloadMap is what lets the receiver count outstanding downloads.
                downloadId = downloadManager.enqueue(request);
                downloadMap.put(downloadId, downloadFolder);
            }
        }
    }
    /**
     * Created with the activity and registered in onCreate. It runs on the main thread and reads
     * downloadMap, downloadManager and mActivity from the activity.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        // Written by the switch on each broadcast: false after a completion and true after a
        // notification tap. Below, it keeps a tap from posting the summary notification.
        public boolean clicked;
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the broadcast carries no id; removing -1 from downloadMap then has no
            // effect.
            long fileId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // A broadcast without an action skips the switch, and clicked keeps the value from the
            // previous broadcast.
            if (intent.getAction()!=null)
                switch (intent.getAction()) {
                    case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                        clicked=false;
                        break;
                    case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                        // Looks up the tapped download's row by id. When that row's status is
                        // failed, its reason column is read.
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(fileId);
                        Cursor cursor = downloadManager.query(query);
                        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                        }
                        // Closing is wrapped so an exception here is only printed and the map
                        // bookkeeping below still runs.
                        try {
                            cursor.close();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        clicked=true;
                        break;}
            // Taps also remove the id, so a tapped download no longer counts as outstanding.
            downloadMap.remove(fileId);// remove fileId from the map once its downloaded
            // Any entry left in downloadMap counts as a download still running, so the
            // notification is posted only when no entry remains and the broadcast was not
            // a click. With three attachments queued, the first completion leaves 2 entries and
            // the second leaves 1 (no notification), and the third leaves 0, which
            // posts it.
            if (downloadMap!=null && downloadMap.size()>0){
                noActiveDownloads =true;
            }else
                noActiveDownloads =false;
            if (!noActiveDownloads && !clicked){
                String title=""+fileId;
                NotificationManager mNotifyManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                Uri uri = Uri.parse(Environment.DIRECTORY_DOWNLOADS + "/Eltalia/Parenting/");
                // Tapping the notification opens the system list of downloads.
                Intent intent1 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                PendingIntent pendingIntent;
                // From API 31 every PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // used there and FLAG_UPDATE_CURRENT on older levels.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
                else
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                // Notification channels exist from API 26. Creating a channel whose id already
                // exists is allowed and does not duplicate it, so this runs before each
                // notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = NotificationChannelFactory.createChannel("my_notification_channel", "Eltalia", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setDescription(getResources().getString(StringIds.downloads));
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    mNotifyManager.createNotificationChannel(notificationChannel);
                }
                // The channel id here must match the one created above, or the notification is not
                // shown on API 26 and later.
                NotificationCompat.Builder mBuilder =  new NotificationCompat.Builder(getApplicationContext(), "my_notification_channel");
                mBuilder.setContentTitle(getResources().getString(StringIds.eltalia));
                mBuilder.setContentText(getResources().getString(StringIds.downloads));
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setSubText(getResources().getString(StringIds.downloads));
                // Auto-cancel removes the notification once it is tapped.
                mBuilder.setAutoCancel(true);
                mBuilder.setSmallIcon(DrawableIds.ic_launcher_small_white);
                mBuilder.setColor(Color.parseColor("#c3519d"));
                // The fixed id 1 means each new summary replaces the previous one instead of
                // stacking.
                mNotifyManager.notify(1, mBuilder.build());
                EventTracker.trackDiscussionDownload(analyticsScreenName);
            }
        }
    };
    /**
     * True while downloadMap still holds entries, false once it is empty. It is recomputed on
     * every broadcast.
     */
    private boolean noActiveDownloads =true;

    /**
     * Sets up the toolbar, the add-comment bar and the list, then starts the first detail request.
     */
    private void initViews() {
        hideBottomButton();
        String title = getResources().getString(StringIds.comm_discussion_topicdetail);
        addBackNavigationAndTitle("" + title, BaseCommunityActivity.ToolbarColor.PINK);
        showAddCommentView();
        // This activity receives the add-comment bar's clicks in onAddCommentClick.
        setOnAddCommentClick(this);
        recyclerView = findViewById(ViewIds.recyclerDiscussionDetail);
        layoutManager = new LinearLayoutManager(this);
        setScreenHeightToLayout(recyclerView);
        // Scrolls so the target row lands at the top of the list. The same scroller serves the
        // first-comment jump after a load and the read-more action.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // notifyCommentId from the intent goes along with the discussion id.
        presenter.fetchDetail(discussionId, notifyCommentId);
        userProfile = UserProfileManager.getInstance(this);
        bottomProgressBar = findViewById(ViewIds.indicatorBottom);
        // Attaches the scroll listener that requests further comment pages.
        setPagination(recyclerView, layoutManager);
        noResultsLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);
    }

    /**
     * Sends the topic view with the user type and the number of children. The count is 0 when the
     * user is logged out or has no child list, and otherwise equals the list size; any exception
     * is printed so analytics cannot interrupt the screen.
     */
    private void trackDiscussionView(String discussionTitle) {
        try {
            int kidCount = 0;

            if (!UserProfileManager.getInstance().isLoggedIn() || UserProfileManager.getInstance().getChildDetailsList() == null) {
                kidCount = 0;
            } else {
                int size = UserProfileManager.getInstance().getChildDetailsList().size();
                kidCount = size;
            }

            AnalyticsTracker.getInstance().trackTopic(discussionTitle,AnalyticsTracker.getUserType(),kidCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sharing is refused offline; otherwise prepareShare picks a thumbnail and builds the share.
     */
    private void shareCommentAt(int position, boolean shareComment) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            prepareShare(position, shareComment);
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
    }

    /**
     * Builds a new adapter for each detail, so any comment pages appended earlier are replaced by
     * the detail's own comment list.
     */
    private void showDiscussionDetail2(ModelDiscussionDetail discussionDetail) {
        if(discussionDetail.getDiscussionTopic()!=null) {
            trackDiscussionView(discussionDetail.getDiscussionTopic());
        }
        adapter = new DiscussionDetailAdapter(this, discussionDetail, this);
        adapter.setLinkListener(this);
        recyclerView.setAdapter(adapter);

        // Runs 100 ms after the adapter is set. It scrolls to position 1 only for a notification
        // that named a comment or after comment changes, and only when the list holds more than
        // one entry.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((fromNotification && notifyCommentId != null) || hasCommentChanges) {
                    if (adapter.getCommentList() != null && adapter.getCommentList().size() > 1) {
                        smoothScroller.setTargetPosition(1);
                        layoutManager.startSmoothScroll(smoothScroller);
                        // Clearing the id means later refetches pass null to fetchDetail and do
                        // not jump for the notification again.
                        notifyCommentId = null;
                    }
                }

            }
        }, 100);

    }

    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Read and set by the permanent-denial branch of the permission callback in
     * onAttachmentClicked.
     */
    private boolean permissionRetryAllowed = true;

    /**
     * Builds the share text and a ShareModel for either one comment or the whole post. Example
     * comment share: topic "Baby sleep", discussion id 42, comment id 7 gives the topic, two line
     * breaks, a space, then the share URL, the encoded topic, "-42?cid=7".
     */
    private void shareContent(String shareUri, int position, boolean shareComment) {
        String shareExtraText;
        // An empty string stands for no thumbnail, so the equalsIgnoreCase check below cannot meet
        // null.
        if (shareUri == null) {
            shareUri = "";
        }

        if (shareComment) {
            String encodedTopic = AppUtils.urlEncode(discussionDetail.getDiscussionTopic());
            shareExtraText = discussionDetail.getDiscussionTopic() + "\n\n " + CommunityUrls.getInstance().getDiscussionShareUrl() + encodedTopic + "-" + discussionDetail.getDiscussionId() + "?cid=" + adapter.getCommentList().get(position).getCommentId();
        } else {
            String encodedTopic = AppUtils.urlEncode(discussionDetail.getDiscussionTopic());
            shareExtraText = discussionDetail.getDiscussionTopic() + "\n\n" + getResources().getString(StringIds.shareDisccussionString) + "\n" + CommunityUrls.getInstance().getDiscussionShareUrl() + encodedTopic + "-" + discussionDetail.getDiscussionId();
        }

        // Hides the progress indicator that prepareShare shows when it found a thumbnail.
        hideProgress();

        ShareModel shareModel;
        // The first argument is 25 in the groups flow and 24 otherwise. The quick-read branch
        // below creates a fresh model with 26 for whole-post shares, which drops the screen name
        // and description set on the earlier object.
        if (activityFlow == ContentType.GROUPS.ordinal()) {
            shareModel = new ShareModel(25, shareExtraText, "");
            shareModel.setScreenName(analyticsScreenName);
        } else {
            shareModel = new ShareModel(24, shareExtraText, "");
        }

        if (activityFlow == ContentType.GROUPS.ordinal()) {
            shareModel.setBoutiqueShortDescription("page_type-Groups-Topic Detail");
        }

        if (discussionDetail != null && discussionDetail.getDiscussionId() != null) {
            shareModel.setDiscussionId(discussionDetail.getDiscussionId());
        }

        if (!shareComment && activityFlow == ContentType.QUICK_READ.ordinal()) {
            shareModel = new ShareModel(26, shareExtraText, "");
            shareModel.setDiscussionName(discussionDetail.getDiscussionTopic());
        }

        // The thumbnail is set only when prepareShare passed a URL.
        if (!shareUri.equalsIgnoreCase("")) {
            shareModel.setThumbnailLink(shareUri);
        }

        // These setters run on whichever model was chosen above, so every share carries the id,
        // topic, URL and comment flag.
        shareModel.setDiscussionId(discussionDetail.getDiscussionId());
        shareModel.setBoutiqueName(discussionDetail.getDiscussionTopic());
        shareModel.setPollsThumbNailUri(getResources().getString(StringIds.shareDisccussionString));
        shareModel.setExtraText(CommunityUrls.getInstance().getDiscussionShareUrl());
        // Reads the comment at position even for whole-post shares, so position must index the
        // comment list in both cases.
        shareModel.setCommentId(adapter.getCommentList().get(position).getCommentId());
        shareModel.setDiscussionComment(shareComment);

        IntentUtils.openShare(mActivity, shareModel);
    }

    /**
     * Comment shares never look for a thumbnail; whole-post shares use the first non-PDF
     * attachment of the detail.
     */
    private void prepareShare(int position, boolean shareComment) {
        ModelDiscussionDetail discussionDetail = this.discussionDetail;
        ArrayList<ModelUrls> listModelUrls = shareComment ? null : discussionDetail.getListModelUrls();
        // the first attachment that is not a PDF is shared as the thumbnail
        int nonPdfIndex = -1;

        if (discussionDetail != null && listModelUrls != null && listModelUrls.size() > 0) {
            for (int i = 0; i < listModelUrls.size(); i++) {
                if (!listModelUrls.get(i).getType().equalsIgnoreCase("pdf")) {
                    nonPdfIndex = i;
                    break;
                }
            }
        }

        // A thumbnail is used only when the chosen URL and the topic are both non-blank. The
        // progress indicator is shown here and hidden again inside shareContent.
        if (nonPdfIndex != -1 && listModelUrls.get(nonPdfIndex).getUrl().trim().length() > 0 &&
                discussionDetail.getDiscussionTopic() != null && discussionDetail.getDiscussionTopic().trim().length() > 0) {
            showProgress();
            shareContent(listModelUrls.get(nonPdfIndex).getUrl(), position, shareComment);
        } else {
            shareContent("", position, shareComment);
        }
    }

    /**
     * Id of the comment a notification pointed at. handleIntent sets it, the first successful
     * scroll clears it, and fetchDetail receives its current value.
     */
    private String notifyCommentId;

    /**
     * Copies intent extras into fields; a missing extra leaves the field's default. It must run
     * before initViews issues the first request.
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

        if (getIntent().hasExtra("from_cpid")) {
            fromCpid = getIntent().getBooleanExtra("from_cpid", false);
        }

        if (getIntent().hasExtra("key_notify_comment_id")) {
            notifyCommentId = getIntent().getStringExtra("key_notify_comment_id");
        }

        // A blank id counts as no id, so it neither reaches fetchDetail nor triggers the scroll to
        // the first comment.
        if (notifyCommentId != null && notifyCommentId.trim().length() == 0) {
            notifyCommentId = null;
        }

        if (getIntent().hasExtra("key_activity_flow")) {
            activityFlow = getIntent().getIntExtra("key_activity_flow", ContentType.DISCUSSION.ordinal());
        }

        // The screen name follows the flow, and onCreate tracks it after this method has set it.
        if (activityFlow == ContentType.GROUPS.ordinal()) {
            analyticsScreenName = "Groups|Topic Detail|Community";
        } else {
            analyticsScreenName = "Discussion Tab - Detail Screen|Community";
        }

        if (getIntent().hasExtra("key_group_id")) {
            groupId = getIntent().getStringExtra("key_group_id");
        }

        // Sent with the topic from the intent, which is still empty when the extra was absent; the
        // server topic arrives only later.
        AnalyticsEvents2.sendPostActionsEvent(mActivity, "discussion post detail page landing", discussionId, discussionTopic, discussionTopic, "topic detail page", "");
    }

    /**
     * Loads the next comment page when a downward scroll reaches the last item.
     */
    private void setPagination(RecyclerView listDiscussions, final LinearLayoutManager layoutManager) {
        listDiscussions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load; upward and horizontal moves are
                // ignored.
                if (dy > 0) {
                    visibleChildCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Triggers when the visible rows reach the last item. Example: 5 visible rows
                    // starting at 6 with 11 items gives 11 >= 11, so page pageNumber is requested.
                    if (hasMorePages && (visibleChildCount + firstVisibleItem) >= totalItemCount) {
                        // Cleared before the request so later scroll events cannot send the same
                        // page again. showComments or showFailure turns it back on, so
                        // paging stays off until the request returns.
                        hasMorePages = false;
                        presenter.fetchComments(discussionId, 0, pageNumber, pageSize);
                    }
                }
            }
        });
    }

    /**
     * Switches the screen to the no-longer-available message and hides the add-comment bar; the
     * list itself is left as it was.
     */
    @Override
    public void onSuccess() {
        noResultsText.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.VISIBLE);
        noResultsText.setText(getString(StringIds.sorry_this_post_is_no_longer_available));
        hideAddCommentView();
    }

    /**
     * In the groups flow the group view event is sent first, using the counts carried by the
     * incoming detail.
     */
    @Override
    public void showDiscussionDetail(ModelDiscussionDetail discussionDetail) {
        if (activityFlow == ContentType.GROUPS.ordinal()) {
            AnalyticsEvents2.sendGroupPostViewed(this,
                    discussionDetail.getGroupName(),
                    discussionDetail.getGroupCategoryName(),
                    discussionDetail.getGroupId(),
                    discussionDetail.getDiscussionId(),
                    discussionDetail.getCommentCount() + "",
                    discussionDetail.getFollowereCount(),
                    discussionDetail.getParticipentCount(),
                    discussionDetail.getViewCount()
            );
        }
        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        // Marked as viewed even when the detail is null.
        wasViewed = true;
        if (discussionDetail != null) {
            this.discussionTopic = discussionDetail.getDiscussionTopic();
            // The detail carries the first batch of comments, so a non-empty batch moves
            // pageNumber to 2 and the next scroll asks for page 2; an empty one stops paging.
            pageNumber = 1;
            this.discussionDetail = discussionDetail;
            showDiscussionDetail2(discussionDetail);
            if (discussionDetail.getListDisccussionComments().size() >= 1) {
                hasMorePages = true;
                pageNumber++;
            } else
                hasMorePages = false;
            // From now on showComments appends batches to the adapter created above.
            hasLoadedData = true;
        }
    }

    @Override
    public void showCommentFailure(int operation, String message) {

    }

    /**
     * Set to true before opening the new-comment screen and false before opening the reply screen.
     */
    private boolean shouldRefreshOnReturn =true;

    /**
     * Opens the comment screen for a new top-level comment. Nothing happens before a detail has
     * loaded.
     */
    @Override
    public void onAddCommentClick() {
        ModelDiscussionDetail discussionDetail = this.discussionDetail;
        if (discussionDetail != null) {
            // Prefers the HTML title and description when non-blank and falls back to the plain
            // topic and text otherwise.
            String topicTitle = discussionDetail != null && discussionDetail.getHtmlTitle() != null && discussionDetail.getHtmlTitle().trim().length() > 0 ? discussionDetail.getHtmlTitle() : discussionDetail.getDiscussionTopic();
            String topicBody = discussionDetail != null && discussionDetail.getHtmlDesc() != null && discussionDetail.getHtmlDesc().trim().length() > 0 ? discussionDetail.getHtmlDesc() : discussionDetail.getDiscussionText();
            String image = "";
            if (discussionDetail.getListModelUrls() != null) {
                // The loop does not stop at the first match, so the last jpg attachment wins.
                // Example: jpg A, png B, jpg C gives C.
                for (int i = 0; i < this.discussionDetail.getListModelUrls().size(); i++) {
                    if (discussionDetail.getListModelUrls().get(i) != null && discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        image = discussionDetail.getListModelUrls().get(i).getUrl();
                    }
                }
            }
            shouldRefreshOnReturn = true;
            // Where a reply passes the target comment's id and anonymity flag, a new comment
            // passes "0" and 0. The result comes back in onActivityResult under
            // commentRequestCode.
            IntentUtils.startCommentAnswerForResult(this, PostAction.ADD_COMMENT, discussionId, topicTitle, topicBody, "0", this.discussionDetail.getUserId(), 0,  commentRequestCode, image,
                    this.discussionDetail.getGroupId(), this.discussionDetail.getGroupCategoryId(), activityFlow, this.discussionDetail.getGroupName(), this.discussionDetail.getGroupCategoryName(), "topic detail page");
        }
    }

    /**
     * Refetches the whole detail; showDiscussionDetail then rebuilds the adapter and resets paging
     * to the first batch.
     */
    @Override
    public void onRefreshClick() {
        presenter.fetchDetail(discussionId, notifyCommentId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what invokes the callback passed to requestPermissions in
        // onAttachmentClicked.
        permissionsUtils.handlePermissionResult(requestCode, permissions, grantResults);
    }

    private boolean isLoggedIn;

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isProfileChanged, int activityFlow) {
        // Only stores the flag; the other two arguments are not used here.
        this.isLoggedIn = isLoggedIn;
    }

    /**
     * Toggles following. Requires a loaded detail, because discussionDetail is read without a null
     * check.
     */
    public void onFollowClick() {
        if (activityFlow == ContentType.GROUPS.ordinal()) {
            EventTracker.trackTopicDetail("Follow", analyticsScreenName);
        }
        if (ensureLoggedIn(getResources().getString(StringIds.comm_diss_login_follow_this_topic), MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                // Sends 1 to follow when not yet following and 0 to unfollow. showCount later
                // applies the returned status to the counts.
                int isFollow = !discussionDetail.isFollow() ? 1 : 0;
                presenter.submitReply(discussionId, isFollow, discussionDetail.getUserId(), discussionDetail.getGroupId(), discussionDetail.getGroupCategoryId());
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }

    /**
     * Flags the comment as reported abuse. Only positions inside the comment list are updated.
     */
    @Override
    public void showLiked(int position) {
        Toast.makeText(mActivity, getText(StringIds.comm_discussion_ReportedAbuse), Toast.LENGTH_LONG).show();
        if (position < adapter.getCommentList().size()) {
            adapter.getCommentList().get(position).setAbuse(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showSuccess(String message, int opration) {

    }

    @Override
    public void showFailure(int operation, String message) {
        // Turns paging back on without advancing pageNumber, so the next downward scroll asks for
        // the same page again.
        hasMorePages = true;
    }

    /**
     * Applies a like toggle to one comment. Status 0 lowers the count and clears the like; any
     * other status raises it and sets the like. Example: "12" with status 1 becomes "13".
     */
    @Override
    public void showUpdated(int status, int position) {
        int likeCount = AppUtils.parseIntSafe(adapter.getCommentList().get(position).getLikeCount());
        if (status == 0) {
            adapter.getCommentList().get(position).setLikeCount((likeCount - 1) + "");
            adapter.getCommentList().get(position).setLike(false);
        } else {
            adapter.getCommentList().get(position).setLikeCount((likeCount + 1) + "");
            adapter.getCommentList().get(position).setLike(true);
        }
        adapter.notifyItemChanged(position);
        // Analytics errors are printed and never undo the count change above.
        try {

            if (activityFlow == ContentType.GROUPS.ordinal()) {
                EventTracker.trackTopicDetail("Like", analyticsScreenName);
            } else {
                EventTracker.trackDiscussionLike(analyticsScreenName);
                AnalyticsEvents2.sendDiscussionLike(mActivity, discussionId);
                AnalyticsEvents2.sendPostActionsEvent(mActivity, "like", discussionId, discussionTopic, discussionTopic, "topic detail page", "");
            }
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
     * Returns true only when online with a complete profile. Otherwise it opens the profile flow
     * or an offline message and returns false, so callers drop the action and the user must tap
     * again.
     */
    public boolean ensureLoggedIn(String message, MyProfileActivity.ProfileFlowType loginSrc) {
        if (AppUtils.isNetworkConnected(this)) {
            refreshPending = false;
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSrc, message, "", false, "");
            }
        } else {
            if (refreshPending) {
                showRefreshScreen();
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
        return false;
    }
    private boolean hasLoadedData;

    /**
     * Receives one page of comments from the presenter.
     */
    @Override
    public void showComments(ArrayList comments) {
        // The bottom progress bar is hidden for every page after the first.
        if (pageNumber != 1) {
            bottomProgressBar.setVisibility(View.GONE);
        }
        // Before any detail has loaded there is no adapter to append to, yet the batch still
        // counts toward pageNumber below.
        if (hasLoadedData) {
            adapter.appendComments(comments);
        }

        // An empty page ends paging. Example: page 3 returning no comments sets hasMorePages false
        // and leaves pageNumber at 3.
        if (comments.size() >= 1) {
            hasMorePages = true;
            pageNumber++;
        } else
            hasMorePages = false;
        hasLoadedData = true;
    }
    /**
     * Passed to the permission request. It has the same value as replyRequestCode, but permission
     * results arrive in onRequestPermissionsResult and screen results in onActivityResult, so the
     * two do not meet.
     */
    private int requestCode=10001;
    /**
     * Results under this code refetch the detail in onActivityResult.
     */
    private static final int REQUEST_LOGIN_GET_ID = 7777;
    /**
     * Maps each enqueued download id, boxed as a Long, to its folder. An entry stays until a
     * broadcast for that id arrives.
     */
    HashMap downloadMap=new HashMap<>();

    @Override
    public void onLikeFailure() {

    }

    @Override
    public void onDetailFailure() {
        // The refresh screen appears only while pageNumber is still 1, so a failure after paging
        // has advanced leaves the list showing.
        if(pageNumber==1){
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    /**
     * Shows a one-item popup for a comment. The author of a reported comment may unreport it,
     * other users see a reported label that does nothing, and an unreported comment offers a
     * report.
     */
    @Override
    public void onMenuClicked(final int position, View view) {
        final ModelDiscussionComment discussionComment = adapter.getCommentList().get(position);
        if (discussionComment != null) {
            PostAction action = null;
            String label = "";

            if (discussionComment.isAbuse()) {
                // Compares the stored community user id with the comment author's id as text,
                // ignoring case.
                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(discussionComment.getUserId() + "")) {
                    action = PostAction.POST_AS_NOT_ABUSE;
                    label = getResources().getString(StringIds.mark_as_not_abuse);
                } else {
                    label = getResources().getString(StringIds.reported_for_abuse);
                }
            } else {
                action = PostAction.POST_AS_ABUSE;
                label = getResources().getString(StringIds.report_abuse);
            }
            final String menuLabel = label;
            final PostAction action1 = action;
            DialogUtils.showPopupMenu(mActivity, view, menuLabel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click acts for a report, or for an unreport only when the stored id
                    // is the comment author's.
                    if (action1 == PostAction.POST_AS_ABUSE || (action1 == PostAction.POST_AS_NOT_ABUSE && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(discussionComment.getUserId() + ""))) {
                        String msg = "" + getResources().getString(StringIds.comm_login_reg_abuse_comment);
                        if (ensureLoggedIn(msg, MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_ABUSE)) {
                            // The reported label has no action, and this second check keeps it
                            // from sending a request.
                            if (!menuLabel.equalsIgnoreCase(getResources().getString(StringIds.reported_for_abuse))) {
                                // Report and unreport both go to presenter.likeDiscussion with the
                                // comment id and row position.
                                presenter.likeDiscussion(discussionComment.getCommentId(), position);
                                try{
                                    // The literal text "null" counts as no topic; in that case
                                    // reportedTopic keeps the value from an earlier report.
                                    if (discussionComment.getDiscussionTopic()!=null && !discussionComment.getDiscussionTopic().equalsIgnoreCase("null")){
                                        reportedTopic =discussionComment.getDiscussionTopic();
                                    }
                                    AnalyticsEvents2.sendPostActionsEvent(mActivity, "report abuse", discussionComment.getDiscussionId(), reportedTopic, reportedTopic, "topic detail page", "");
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Dispatches each row action to its handler. Most branches index adapter.getCommentList() with
     * the position, so that position must lie inside the list.
     */
    @Override
    public void onActionClicked(PostAction postAction, int position) {
        // Like and share are refused offline before any further work.
        if (postAction == PostAction.COMMENT_LIKE) {
            if (!AppUtils.isNetworkConnected(mActivity)) {
                DialogUtils.showNoConnectionDialog(mActivity);
                return;
            }
            onCommentLikeClick(position);
        } else if (postAction == PostAction.COMMENT_SHARE) {
            if (!AppUtils.isNetworkConnected(mActivity)) {
                DialogUtils.showNoConnectionDialog(mActivity);
                return;
            }
            shareCommentAt(position, true);
        } else if (postAction == PostAction.COMMENT_REPLY) {
            if (discussionDetail != null) {
                String topicTitle = discussionDetail.getDiscussionTopic();
                ModelDiscussionComment discussionComment = adapter.getCommentList().get(position);
                if (discussionComment != null) {
                    String image = "";
                    if (discussionDetail.getListModelUrls() != null) {
                        for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                            if (discussionDetail.getListModelUrls().get(i) != null && discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                                image = discussionDetail.getListModelUrls().get(i).getUrl();
                            }
                        }
                    }
                    // Marks a reply as the pending screen before opening it; the result returns
                    // under commentRequestCode like a new comment.
                    shouldRefreshOnReturn = false;
                    IntentUtils.startCommentAnswerForResult(this, PostAction.COMMENT_REPLY, discussionId, topicTitle, discussionComment.getComment(), discussionComment.getCommentId(), discussionComment.getUserId(), discussionComment.getIsAnonymus(), commentRequestCode, image,
                            discussionDetail.getGroupId(), discussionDetail.getGroupCategoryId(), activityFlow, discussionDetail.getGroupName(), discussionDetail.getGroupCategoryName(), "topic detail page");
                }
            }
        } else if (postAction == PostAction.POST_DETAIL_SHARE) {
            shareCommentAt(position, false);
        } else if (postAction == PostAction.POST_DETAIL_FOLLOW) {
            if (!AppUtils.isNetworkConnected(mActivity)) {
                DialogUtils.showNoConnectionDialog(mActivity);
                return;
            }
            onFollowClick();
        } else if (postAction == PostAction.POST_DETAIL_PARTICIPATE) {
            ModelDiscussionDetail discussionDetail = this.discussionDetail;
            if (discussionDetail != null) {
                String topicTitle = discussionDetail != null && discussionDetail.getHtmlTitle() != null && discussionDetail.getHtmlTitle().trim().length() > 0 ? discussionDetail.getHtmlTitle() : discussionDetail.getDiscussionTopic();
                String topicBody = discussionDetail != null && discussionDetail.getHtmlDesc() != null && discussionDetail.getHtmlDesc().trim().length() > 0 ? discussionDetail.getHtmlDesc() : discussionDetail.getDiscussionText();
                String image = "";
                if (discussionDetail.getListModelUrls() != null) {
                    for (int i = 0; i < this.discussionDetail.getListModelUrls().size(); i++) {
                        if (discussionDetail.getListModelUrls().get(i) != null && discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                            image = discussionDetail.getListModelUrls().get(i).getUrl();
                        }
                    }
                }
                shouldRefreshOnReturn = true;
                IntentUtils.startCommentAnswerForResult(this, PostAction.ADD_COMMENT, discussionId, topicTitle, topicBody, "0", this.discussionDetail.getUserId(), 0, commentRequestCode, image,
                        this.discussionDetail.getGroupId(), this.discussionDetail.getGroupCategoryId(), activityFlow, this.discussionDetail.getGroupName(), this.discussionDetail.getGroupCategoryName(), "topic detail page");
            }
        } else if (postAction == PostAction.USER_FOLLOWERS) {
            // The followers list opens unless the count parses to 0, and it opens anyway when no
            // detail has loaded. The third argument is 1 here, 2 for participants and 3 for
            // comment likes.
            if (discussionDetail != null) {
                if (AppUtils.parseIntSafe(discussionDetail.getFollowereCount()) != 0) {
                    IntentUtils.startDiscussionCountActions(mActivity, discussionId, 1);
                } else {
                    Toast.makeText(this, getResources().getString(StringIds.nofollower), Toast.LENGTH_SHORT).show();
                }
            } else {
                IntentUtils.startDiscussionCountActions(mActivity, discussionId, 1);
            }
        } else if (postAction == PostAction.USER_PARTICIPATES) {
            if (discussionDetail != null) {
                if (AppUtils.parseIntSafe(discussionDetail.getParticipentCount()) != 0) {
                    IntentUtils.startDiscussionCountActions(mActivity, discussionId, 2);
                } else {
                    Toast.makeText(this, getResources().getString(StringIds.noparticipants), Toast.LENGTH_SHORT).show();
                }
            } else {
                IntentUtils.startDiscussionCountActions(mActivity, discussionId, 2);
            }
        } else if (postAction == PostAction.USER_VIEWS) {
        } else if (postAction == PostAction.USER_COMMENT_LIKES) {

            // Passes 1 when the comment has a parent comment and 0 when it is top-level.
            int isComment = adapter.getCommentList().get(position).getModelParentComment() == null ? 0 : 1;
            IntentUtils.startDiscussionCountActionsWithComment(mActivity, discussionId, 3, adapter.getCommentList().get(position).getCommentId(), isComment);
        } else if (postAction == PostAction.USER_COMMENTS) {
            String image = "";
            // Requires a loaded detail, because discussionDetail is dereferenced without a check.
            if (discussionDetail.getListModelUrls() != null) {
                for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                    if (discussionDetail.getListModelUrls().get(i) != null && discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        image = discussionDetail.getListModelUrls().get(i).getUrl();
                    }
                }
            }
            IntentUtils.startCommentListForResult(mActivity, discussionId, "", PostAction.SHOW_COMMENTS, discussionTopic, replyRequestCode, image, activityFlow, false);
        } else if (postAction == PostAction.COMMENTS_LIST_REPLIES) {
            String image = "";
            if (discussionDetail.getListModelUrls() != null) {
                for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                    if (discussionDetail.getListModelUrls().get(i) != null && discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        image = discussionDetail.getListModelUrls().get(i).getUrl();
                    }
                }
            }
            // Opens the reply list for the comment at position, keyed by that comment's id instead
            // of the discussion id.
            IntentUtils.startCommentListForResult(mActivity, adapter.getCommentList().get(position).getCommentId(), "", PostAction.SHOW_REPLY, discussionTopic, replyRequestCode, image, activityFlow, false);
        } else if (postAction == PostAction.READ_MORE_READ_LESS) {
            if (activityFlow == ContentType.GROUPS.ordinal()) {
                EventTracker.trackTopicDetail("Read more", analyticsScreenName);
            }
            // Scrolls the toggled row to the top, then after 100 ms refreshes only row 1 or, for
            // any other row, the whole list.
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position == 1) {
                        adapter.notifyItemChanged(position);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 100);
        }
    }

    /**
     * Toggles the like on one comment after the login and network checks. A position outside the
     * list does nothing.
     */
    public void onCommentLikeClick(final int position) {
        if (ensureLoggedIn(getResources().getString(StringIds.common_login_to_like_comment), MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_LIKE)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                if (adapter.getCommentList() != null && adapter.getCommentList().size() > position) {
                    // 1 asks to like and 0 to unlike, the opposite of the comment's current state.
                    int likeCmnt = !adapter.getCommentList().get(position).isLike() ? 1 : 0;

                    ModelDiscussionComment comment = adapter.getCommentList().get(position);
                    ModelParentComment parentComment = adapter.getCommentList().get(position).getModelParentComment();
                    if (parentComment == null) {
                        String image = "";
                        if (discussionDetail.getListModelUrls() != null) {
                            for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                                if (discussionDetail.getListModelUrls().get(i) != null && discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                                    image = discussionDetail.getListModelUrls().get(i).getUrl();
                                }
                            }
                        }
                        String imgShare = adapter.getCommentList().get(position).getComment() != null ? adapter.getCommentList().get(position).getComment() : "";
                        // A top-level comment sends its own id with flag 0 and an empty reply id.
                        presenter.submitPost(discussionId, comment.getCommentId(), likeCmnt, position, comment.getUserId(), 0, "", userProfile.getUserName(), discussionTopic, image, imgShare,
                                discussionDetail.getGroupId(), discussionDetail.getGroupCategoryId());
                    } else {
                        String image = "";
                        if (discussionDetail.getListModelUrls() != null) {
                            for (int i = 0; i < discussionDetail.getListModelUrls().size(); i++) {
                                if (discussionDetail.getListModelUrls().get(i) != null && discussionDetail.getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                                    image = discussionDetail.getListModelUrls().get(i).getUrl();
                                }
                            }
                        }
                        String imgShare = adapter.getCommentList().get(position).getComment() != null ? adapter.getCommentList().get(position).getComment() : "";
                        // A reply sends its parent's id with flag 1 and its own id as the reply
                        // id.
                        presenter.submitPost(discussionId, comment.getModelParentComment().getParentId(), likeCmnt, position, comment.getUserId(), 1, comment.getCommentId(), userProfile.getUserName(), discussionTopic, image, imgShare,
                                discussionDetail.getGroupId(), discussionDetail.getGroupCategoryId());
                    }
                }
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }
    /**
     * Created with the activity and shared by onAttachmentClicked and onRequestPermissionsResult,
     * so the result is routed to the callback it registered.
     */
    private PermissionsUtils permissionsUtils = new PermissionsUtils();
    /**
     * Treats the selected text as a deep link; if loading fails the home screen opens.
     */
    @Override
    public void onTextSelected(String text) {
        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(mActivity, TAG, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {
                BootHelper.openHome(ActivityDiscussionDetail.this, false, "");
            }
        });
        redirectionUtils.handleDeepLink(text);
    }

    /**
     * Handles results from the comment, reply, list and login screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With data, RESULT_OK is handled for the comment and reply codes, and any other result
        // for the login code. Without data only the login code is handled.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == commentRequestCode) {
                    if (data.hasExtra("key_comment_add_succ")) {
                        // A successful add refetches the detail. A failed one only restores the
                        // scroll position when the screen returned one.
                        if (data.getBooleanExtra("key_comment_add_succ", true)) {
                            onRefreshClick();
                        } else {
                            if (data.hasExtra("key_scroll_position")) {
                                layoutManager.scrollToPosition(data.getIntExtra("key_scroll_position", 0));
                            }
                        }
                        // Set whenever the result carries the add flag, whether the add succeeded
                        // or not.
                        hasCommentChanges = true;
                    }

                } else if (requestCode == replyRequestCode) {
                    // A missing extra counts as done and triggers a refetch.
                    boolean isTaskDone = data.getBooleanExtra("key_comment_action_done", true);
                    if (isTaskDone) {
                        onRefreshClick();
                    }
                    hasCommentChanges = true;
                }
            } else if (requestCode == REQUEST_LOGIN_GET_ID) {
                // Any result code other than 23 refetches the detail.
                if (resultCode != 23) {
                    onRefreshClick();
                }
            }
        } else {
            if (requestCode == REQUEST_LOGIN_GET_ID) {
                if (resultCode != 23) {
                    onRefreshClick();
                }
            }
        }
    }

    /**
     * Three exits: default back handling when redirectionUrl is non-empty, a landing screen after
     * a notification, or returning the change and view flags to the caller.
     */
    @Override
    public void onBackPressed() {

        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            if (groupId != null && groupId.length() > 0) {
                IntentUtils.openGroupDetail(this, groupId, "1", "2", true, "");
            } else {
                IntentUtils.startDiscussionLanding(this, false, false, "", "");
            }
            // finish waits 300 ms after the new screen is started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        } else {
            // The caller receives whether comments or counts changed and whether a detail was
            // shown.
            Intent intent = new Intent();
            intent.putExtra("key_comment_add_succ", hasCommentChanges);
            intent.putExtra("key_is_view", wasViewed);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Applies a follow toggle to the loaded detail. Example: followers "4", participants "2", not
     * yet a participant, status 1 gives followers "5", participants "3" and participant flag 1.
     * Status 0 only lowers followers to "3".
     */
    @Override
    public void showCount(int status) {
        hasCommentChanges = true;

        int followCount = AppUtils.parseIntSafe(discussionDetail.getFollowereCount());
        int participentCount = AppUtils.parseIntSafe(discussionDetail.getParticipentCount());

        // Following also counts the user as a participant, but only the first time; unfollowing
        // never lowers the participant count.
        if (discussionDetail.getIsMyparticipant() == 0 && status == 1) {
            discussionDetail.setParticipentCount((participentCount + 1) + "");
            discussionDetail.setIsMyparticipant(1);
        }

        if (status == 0) {
            discussionDetail.setFollowereCount((followCount - 1) + "");
            discussionDetail.setFollow(false);
        } else {
            if (activityFlow == ContentType.GROUPS.ordinal()) {
                AnalyticsEvents2.sendGroupPostFollow(this, discussionDetail.getGroupName(), discussionDetail.getGroupCategoryName(), discussionDetail.getGroupId(), discussionDetail.getDiscussionId());
            }
            discussionDetail.setFollowereCount((followCount + 1) + "");
            discussionDetail.setFollow(true);
            Toast.makeText(this, getResources().getString(StringIds.follow_succss_topic), Toast.LENGTH_SHORT).show();
        }
        // Only row 0 is redrawn to show the new counts.
        adapter.notifyItemChanged(0);
    }

    /**
     * Opens the profile of a comment's author. The viewer's own comment opens in the USER role,
     * with the expert badge when the stored user type is "2"; any other author opens in the AUTHOR
     * role with the comment's expert flag.
     */
    @Override
    public void onUserProfileClicked(ModelDiscussionComment discussionComment) {
        MyProfileDetailPage.ProfileType profileRole = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType profileBadge = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (discussionComment.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileRole = MyProfileDetailPage.ProfileType.USER;
                String userType = LocalPreferences.getInstance().getStringValue(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
                if (userType.equals("2")) {
                    profileBadge = MyProfileDetailPage.UserType.EXPERT;
                }
            } else {
                profileBadge = discussionComment.getIsAUserExpert();
            }
        } else {
            profileBadge = discussionComment.getIsAUserExpert();
        }
        IntentUtils.startMyProfileDetailIfOnline(mActivity, discussionComment.getUserId(), profileRole, discussionComment.getCommentAuthorName(), discussionComment.getCommnetAuthorDescription(), discussionComment.getPhoto(), discussionComment.getUserGender(), profileBadge, false, "discussion");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(downloadReceiver);
    }
}
