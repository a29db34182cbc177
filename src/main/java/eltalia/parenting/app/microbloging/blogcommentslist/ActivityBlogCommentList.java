/*
 * Shows a paged list of comments or replies for one blog article, requesting pages through
 * BlogCommentListPresenter and receiving them back through the BlogCommentListView callbacks.
 * onCreate reads the intent extras, creates the presenter, and then calls initViews, which picks
 * comment or reply mode from postType and requests page 1; a scroll listener requests later pages,
 * with hasMore, pageNumber and firstPageLoaded holding the paging state. Item actions raised by
 * the adapter (like, reply, share, abuse, profile and attachments) either open other screens or go
 * through presenter calls, and results coming back from those screens reload the list from page 1.
 * Attachments are downloaded with DownloadManager, and a broadcast receiver tracks their IDs so it
 * can post a notification. On back, resultChanged decides whether RESULT_OK goes back to the
 * caller.
 */
package eltalia.parenting.app.microbloging.blogcommentslist;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.CommunityUrls;
import config.LocalPreferences;
import app.config4.PostAction;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import app.resources.DrawableIds;
import model.ShareModel;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.microblogs.BlogCommentModel;

import blogcomment.BlogCommentListPresenter;
import blogcomment.BlogCommentListView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityBlogCommentList extends BaseCommunityActivity implements BlogCommentListView, BlogCommentsAdapter.CommentActionListener, BaseCommunityActivity.CommunityCallbacks {
    /**
     * Read from the intent and compared with PostAction.SHOW_COMMENTS.ordinal() in initViews to
     * choose between comment and reply mode; the USER_COMMENTS action later overwrites it with 0
     * or 1.
     */
    int postType;
    /**
     * Set to true when an add-comment screen reports success. Because it is static, the value is
     * shared across instances, and nothing in this class resets it.
     */
    public static boolean commentAdded;
    private final String logTag = ActivityBlogCommentList.class.getSimpleName();
    /**
     * Request code used for the reply thread opened from the USER_COMMENTS action;
     * onActivityResult reloads the list when that screen reports key_comment_action_done.
     */
    private final int replyRequestCode = 20001;
    private CircularProgressBar bottomProgress;
    private RecyclerView recyclerView;
    private LinearLayout noResultsLayout;
    private TextView noResultsText, noResultsIcon,noResultsDescription;
    private BlogCommentListPresenter presenter;
    private FrameLayout commentFrame;
    private SwipeRefreshLayout swipeRefresh;
    private String commentId, recordId = "";
    private String imageUrl, articleDescription;
    /**
     * hasMore gates the scroll listener and is cleared before each page request, so later scroll
     * events cannot queue duplicate requests. firstPageLoaded decides whether a response creates a
     * new adapter or appends to the existing one.
     */
    private boolean hasMore = true, firstPageLoaded = false, refreshTriggered = false;
    private boolean fromNotification;
    private int listType; // 0 for comment, 1 for reply
    /**
     * pageNumber is the next page to request. It starts at 1, returns to 1 on refresh, and
     * advances once for each non-empty page.
     */
    private int firstVisiblePosition, visibleItemCount, totalItemCount, pageNumber = 1;
    private BlogCommentsAdapter adapter;
    private String blogTopic;
    private final int pageSize = 10;
    /**
     * Request code shared by the add-comment and reply-composer screens; a successful result from
     * either of them triggers a full reload.
     */
    private final int refreshRequestCode = 4000;
    DownloadManager downloadManager;
    long lastDownloadId;
    private String articleId;
    private String subCategoryName;
    //attachment related
    HashMap downloadMap = new HashMap<Long,String>();
    private String downloadFolder;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private int permissionRequestCode = 30001;
    private boolean allDownloadsDone = true;
    /**
     * Starts as true, so the first permanent permission denial already opens the settings dialog.
     */
    private boolean permissionRequested = true;
    private boolean pendingRefresh;
    private String screenTag = "Discussion Tab - Comment thread|Community";
    /**
     * Time in milliseconds during which repeated taps on a comment's replies are ignored after the
     * first tap.
     */
    long userCommentsDelay = 2000;
    private Boolean fromMagazine = false;
    private String commentSuccessKey = "iscommentedsuccessfully";

    @Override
    public void hideProgress() {

        dismissProgressIndicator();
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void onCommentsLoaded(ArrayList<BlogCommentModel> listComment) {
        // A non-empty response fills in the topic and description only when no topic arrived in
        // the intent, taking both from the first comment; these values are later used for sharing,
        // replies and download titles.
        if ((blogTopic == null || blogTopic.trim().length() <= 0) && listComment != null && listComment.size() > 0)  {
            blogTopic = listComment.get(0).getArticleTopic();
            articleDescription = listComment.get(0).getArticleDescription();
        }

        // Page 1 is either the initial load or a pull-to-refresh, so the swipe spinner stops;
        // later pages used the bottom progress bar instead. Posting to the view's queue runs the
        // change after any pending layout pass.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            bottomProgress.setVisibility(View.GONE);

        }

        // Once the first page is in, later pages are appended. Otherwise an empty first page shows
        // the "no longer available" message and returns before the paging state is touched, which
        // leaves firstPageLoaded false and pageNumber at 1.
        if (firstPageLoaded) {
            adapter.addComments(listComment);
        } else {
            if (listComment != null) {
                if (listComment.size() == 0){
                    noResultsText.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                    noResultsText.setText(getString(StringIds.sorry_this_post_is_no_longer_available_article));
                    return;
                } else {
                    noResultsText.setVisibility(View.GONE);
                    noResultsLayout.setVisibility(View.GONE);
                }
                adapter = new BlogCommentsAdapter(this, listComment, this, listType );
                recyclerView.setAdapter(adapter);
            }
        }

        // Any non-empty page re-enables paging and advances the page number, while an empty page
        // stops paging. For example, if page 1 returns 10 items, pageNumber becomes 2; if a later
        // page 3 returns 0 items, hasMore becomes false and pageNumber stays at 3. A short page,
        // say 4 items, still leaves hasMore true, so one more request is made.
        if (listComment.size() >= 1) {
            hasMore = true;
            pageNumber++;
        } else {
            hasMore = false;
        }
        firstPageLoaded = true;
    }

    @Override
    public void onCommentsLoadFailed(String errorMsg, int errorCode) {
        // Only a failure on page 1 replaces the screen with the refresh view. After a failure on a
        // later page, hasMore stays false from the scroll listener, so no further pages load until
        // a refresh resets it.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            bottomProgress.setVisibility(View.GONE);
        }
        if (pageNumber == 1){
            ((BaseCommunityActivity)mActivity).showRefreshScreen();
        }
    }

    @Override
    public void onCommentReportedAbuse(int position) {
        Toast.makeText(mActivity, getString(StringIds.comm_blog_comment_reported_abuse), Toast.LENGTH_LONG).show();
        // The position was captured when the report was made, so the index is checked against the
        // current list size before the row is marked as abused and redrawn.
        if (position <= adapter.getComments().size() - 1) {
            ((BlogCommentModel)adapter.getComments().get(position)).setAbuse(true);
            adapter.notifyItemChanged(position);
        }
        // Marks the thread as changed so that onBackPressed returns RESULT_OK to the caller.
        resultChanged = true;
    }

    @Override
    public void onCommentAction(PostAction postAction, int itemPosition) {
        BlogCommentModel commentModel ;
        if (adapter.getComments() != null) {
            commentModel = (BlogCommentModel) adapter.getComments().get(itemPosition);
            if (postAction == PostAction.COMMENT_LIKE) {
                if (!AppUtils.isNetworkConnected(mActivity)) {
                    DialogUtils.showNoConnectionDialog(mActivity);
                } else {
                    // Only an unliked comment is sent to likeComment from here, so tapping like on
                    // a comment that is already liked has no effect.
                    if (!((BlogCommentModel) adapter.getComments().get(itemPosition)).isLike()) {
                        likeComment(itemPosition);
                    }
                }
            } else if (postAction == PostAction.COMMENT_SHARE) {
                if (!AppUtils.isNetworkConnected(mActivity)) {
                    DialogUtils.showNoConnectionDialog(mActivity);
                } else {
                    shareCommentIfOnline(itemPosition, true);

                }
            } else if (postAction == PostAction.COMMENT_REPLY) {
                if (commentModel != null) {
                    // Opens the reply composer prefilled with the parent comment's text, id,
                    // author and anonymity flag; its result returns under refreshRequestCode and
                    // reloads the list.
                    IntentUtils.startBlogAddCommentForResult(this,  PostAction.COMMENT_REPLY, commentModel.getArticleId(), blogTopic, commentModel.getComment(), commentModel.getCommentId(), commentModel.getUserId(), commentModel.getIsAnonymus(), refreshRequestCode, imageUrl);
                }

            } else if (postAction == PostAction.POST_DETAIL_SHARE) {

            } else if (postAction == PostAction.USER_COMMENT_LIKES) {
                // The flag is 0 for a top-level comment, which has no parent model, and 1 for a
                // reply. It is passed to the likes screen together with the comment id.
                int showAuthority = 0;
                if (((BlogCommentModel) adapter.getComments().get(itemPosition)).getModelParentComment() == null) {
                    showAuthority = 0;
                } else {
                    showAuthority = 1;
                }

                IntentUtils.startDiscussionCountActionsWithComment(mActivity,commentModel.getCommentId(), 5, commentModel.getCommentId() , showAuthority);
            } else if (postAction == PostAction.USER_COMMENTS) {
                // Debounces taps: the flag blocks further opens until the delayed runnable clears
                // it userCommentsDelay milliseconds later, which stops a double tap from opening
                // the reply thread twice.
                if (!userCommentsPending){
                    userCommentsPending = true;
                    if (((BlogCommentModel) adapter.getComments().get(itemPosition)).getModelParentComment() == null) {
                        postType = 0;
                    } else {
                        postType = 1;
                    }
                    // Opens the replies list for this comment in SHOW_REPLY mode; when it comes
                    // back with key_comment_action_done, this list reloads.
                    IntentUtils.startBlogCommentListForResult(this,  commentModel.getArticleId(), commentModel.getCommentId(), "", PostAction.SHOW_REPLY, blogTopic, "", articleDescription , false, replyRequestCode);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            userCommentsPending = false;
                        }
                    }, userCommentsDelay);
                }
            }
        }
    }

    private boolean userCommentsPending = false;

    @Override
    public void onCommentLikeUpdated(int likeStatus, int position) {
        if (adapter != null) {
            // Applies the server's like status locally instead of reloading. The count string is
            // trimmed and parsed, so "12" with likeStatus 0 becomes "11" and the row is marked
            // unliked, while any other status gives "13" and a liked row.
            BlogCommentModel commentModel= ((BlogCommentModel) adapter.getComments().get(position));
            int likeCount = AppUtils.parseIntSafe(((BlogCommentModel) adapter.getComments().get(position)).getLikeCount().trim());
            if (likeStatus == 0) {
                commentModel.setLike(false);
                ((BlogCommentModel) adapter.getComments().get(position)).setLikeCount("" + (likeCount - 1));
            } else {
                commentModel.setLike(true);
                ((BlogCommentModel) adapter.getComments().get(position)).setLikeCount(""+ (likeCount + 1));
            }
            // Redraws every row, not only the changed one.
            adapter.notifyDataSetChanged();
        }
        resultChanged = true;
    }

    @Override
    public void onCommentLikeFailed(int likeStatus, String errorMsg) {
    }

    @Override
    public void onAddCommentClick() {
        // Opens the composer for a new top-level comment; recordId is passed as the article
        // argument and the parent comment fields are left empty.
        IntentUtils.startBlogAddCommentForResult(mActivity, PostAction.ADD_COMMENT, recordId, blogTopic , articleDescription, "", "",0, refreshRequestCode, "");
    }

    @Override
    public void onAddAttachmentClick() {

    }

    // handle intent parses the data from the previous activity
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

        if (getIntent().hasExtra("key_blog_topic")) {
            blogTopic = getIntent().getStringExtra("key_blog_topic");
        }

        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }

        if (getIntent().hasExtra("key_blog_image_url")) {
            imageUrl = getIntent().getStringExtra("key_blog_image_url");
        }

        if (getIntent().hasExtra("key_article_id")) {
            articleId = getIntent().getStringExtra("key_article_id");
        }

        if (getIntent().hasExtra("key_article_description")) {
            articleDescription = getIntent().getStringExtra("key_article_description");
        }

        if (getIntent().hasExtra("key_is_from_magazine")) {
            fromMagazine = getIntent().getExtras().getBoolean("key_is_from_magazine");
        }

        if (getIntent().hasExtra("key_is_article_sub_cat_name")) {
            subCategoryName = getIntent().getStringExtra("key_is_article_sub_cat_name");
        }
    }

    /**
     * Shares the comment at the given position with no thumbnail image.
     */
    private void shareCommentAt(int itemPosition, boolean analytics) {
        shareComment("", itemPosition, analytics);
    }

    /**
     * Shows the no-connection dialog and stops when offline; otherwise shares the comment.
     */
    private void shareCommentIfOnline(int itemPosition, boolean analytics) {
        if (!AppUtils.isNetworkConnected(mActivity)) {
            DialogUtils.showNoConnectionDialog(mActivity);
            return;
        }
        shareCommentAt(itemPosition, analytics);
    }

    private void shareComment(String imagelink, int itemPosition, boolean analytics) {
        if (imagelink == null) {
            imagelink = "";
        }

        // Builds the share text from the topic, a blank line and a link. For example, topic "Sleep
        // tips", article id 42 and comment id 7 give "Sleep tips\n\n <blogShareUrl>42?cid=7".
        String msg = blogTopic + "\n\n "+ CommunityUrls.getInstance().getBlogShareUrl() + ((BlogCommentModel) adapter.getComments().get(itemPosition)).getArticleId() +"?cid=" + ((BlogCommentModel) adapter.getComments().get(itemPosition)).getCommentId();
        hideProgress();
        ShareModel shareModel = new ShareModel(31, msg, "");
        shareModel.setBoutiqueName(blogTopic);
        shareModel.setExtraText(CommunityUrls.getInstance().getBlogShareUrl());
        shareModel.setArticleId(((BlogCommentModel) adapter.getComments().get(itemPosition)).getArticleId());
        shareModel.setCommentId(((BlogCommentModel) adapter.getComments().get(itemPosition)).getCommentId());
        shareModel.setDiscussionComment(analytics);
        // A null link was turned into "" above, so a thumbnail is set only when a non-empty link
        // is given.
        if (!imagelink.equalsIgnoreCase("") ){
            shareModel.setThumbnailLink(imagelink);
        }

        IntentUtils.openShare(mActivity,  shareModel);
    }

    @Override
    public void onUserProfileClick(BlogCommentModel model) {


        // Author profile by default. When the comment belongs to the stored community user, the
        // USER profile type is used, and the user type comes from the saved
        // KEY_COMMUNITY_USER_TYPE, where "2" maps to EXPERT. For everyone else, the comment model
        // supplies the expert status.
        MyProfileDetailPage.ProfileType profType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null ){
            if (model.getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())){
                profType = MyProfileDetailPage.ProfileType.USER;
                if (LocalPreferences.getInstance().formatValue(ActivityBlogCommentList.class.getSimpleName(),"KEY_COMMUNITY_USER_TYPE","0").equals(""+2)) {
                    // USER IS EXPERT
                    userType = MyProfileDetailPage.UserType.EXPERT;
                } else {
                    userType = MyProfileDetailPage.UserType.NORMAL;
                }

            } else {
                userType = model.getIsAUserExpert();
            }
        } else {
            userType = model.getIsAUserExpert();
        }
        IntentUtils.startMyProfileDetailIfOnline(mActivity,model.getUserId(), profType, model.getCommentAuthorName(), model.getCommnetAuthorDescription(), model.getPhoto(), model.getUserGender(), userType, false, "discussion");
    }

    private void setPagination(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        // Requests the next page only on downward scrolls, once the last visible row reaches the
        // end of the list. For example, with 10 items, the first visible at index 4 and 6 visible,
        // 4 + 6 >= 10 triggers a load.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();


                    if (hasMore && ( visibleItemCount + firstVisiblePosition) >= totalItemCount) {

                        // Cleared before the request so that further scroll events cannot fire
                        // more loads while this one is in flight; onCommentsLoaded sets it again.
                        hasMore = false;
                        presenter.loadComments(articleId, recordId, commentId, listType, pageNumber, pageSize);


                    }

                }
            }
        });
    }

    private void downloadAttachments(ArrayList<String> attachments, String category, String filename) {
        // Enqueues one download per link, allowed over Wi-Fi or mobile data but not while roaming,
        // and records each enqueue ID in downloadMap for the completion receiver. With category
        // "A", filename "B" and two links, the files go to Downloads/<folder
        // string>A/B/Attachment_0.pdf and Attachment_1.pdf.
        if (attachments != null && attachments.size() > 0){
            for (int i = 0; i < attachments.size(); i++){
                Uri downloadUri = Uri.parse(attachments.get(i));
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setAllowedNetworkTypes( DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE );
                request.setAllowedOverRoaming(false);
                // The title carries at most the first 20 characters of the topic; a shorter topic
                // is used whole.
                String name = (blogTopic != null && blogTopic.length() >= 20) ? blogTopic.substring(0, 20) : blogTopic;
                request.setTitle("EltaliaParenting-" + name + "-" + category + "-" + filename);
                request.setVisibleInDownloadsUi(true);
                if (filename != null && !filename.equalsIgnoreCase("")) {
                    downloadFolder = getString(StringIds.comm_blog_comm_folder) + category + "/" + filename;
                } else {
                    downloadFolder = getString(StringIds.comm_blog_comm_folder) + category ;

                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFolder+ "/Attachment_"+i+".pdf");
                lastDownloadId = downloadManager.enqueue(request);
                downloadMap.put(lastDownloadId,downloadFolder);
            }
        }
    }

    private void initViews() {
        // Needs handleIntent to have run, because postType chooses the mode, and needs the
        // presenter to exist, because the first page is requested at the end of this method.
        setBottomToolBarBehavior();
        hideBottomButton();

        setOnAddCommentClick(this);

        noResultsLayout = findViewById(ViewIds.llNoResultFound);
        noResultsText = findViewById(ViewIds.tvNoResults);
        noResultsIcon = findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescription = findViewById(ViewIds.tvNoResultsDescription);
        noResultsDescription.setVisibility(View.GONE);
        swipeRefresh = findViewById(ViewIds.contentView);
        bottomProgress = findViewById(ViewIds.indicatorBottom);
        String pageTitle;
        commentFrame = findViewById(ViewIds.frameLayoutComment);
        // SHOW_COMMENTS gives a comments list (listType 0) with the add-comment bar shown and its
        // attachment icon hidden. Any other postType gives a replies list (listType 1) without
        // that bar.
        if (postType == PostAction.SHOW_COMMENTS.ordinal()) {
            listType = 0;
            pageTitle = getString(StringIds.comments);
            showAddCommentView();
            hideAddCommentAttachementIcon();
        } else {
            listType = 1;
            pageTitle =  getString(StringIds.replies);
        }
        addBackNavigationAndTitle( pageTitle, ToolbarColor.PINK);

        recyclerView = findViewById(ViewIds.recyclerDiscussinComments);
        setScreenHeightToLayout(commentFrame);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);


        // Pull-to-refresh discards the loaded pages and starts again from page 1.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTriggered = true;
                onRefreshClick();
            }
        });

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        // The scroll listener is attached before the first request, so paging is active as soon as
        // page 1 arrives.
        setPagination(recyclerView, layoutManager);

        presenter.loadComments(articleId, recordId, commentId, listType, pageNumber, pageSize);
    }

    public void resetList() {
        // Resetting firstPageLoaded makes the next response build a fresh adapter instead of
        // appending, so page 1 replaces everything that was shown.
        hasMore = true;
        firstPageLoaded = false;
        pageNumber = 1;
        presenter.loadComments(articleId, recordId, commentId, listType, pageNumber, pageSize);
    }

    @Override
    public void onRefreshClick() {
        resetList();
    }

    @Override
    public void onContextMenuClick(final int itemPosition, View view) {
        // Picks the popup label from the abuse state. An unflagged comment offers "report abuse".
        // A flagged comment by the current user offers "mark as not abuse". A comment flagged by
        // someone else only shows the reported label, with no action.
        String abusetext = "";
        final BlogCommentModel commentModel = ((BlogCommentModel) adapter.getComments().get(itemPosition));

        if (commentModel != null){

            // A one-element array is used so the anonymous click listener can read the chosen
            // action from a final variable.
            final PostAction[] beState = { null };

            if (commentModel.isAbuse()){
                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(""+commentModel.getUserId())){
                    beState[0] = PostAction.POST_AS_NOT_ABUSE;
                    abusetext = getString(StringIds.mark_as_not_abuse);
                } else {
                    abusetext = getString(StringIds.reported_for_abuse);
                }

            } else {
                abusetext = getString(StringIds.report_abuse);
                beState[0] = PostAction.POST_AS_ABUSE;
            }
            final String menuLabel = abusetext;
            DialogUtils.showPopupMenu(mActivity, view, menuLabel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the report and the un-report choices go through the login check and
                    // then the same presenter.reportCommentAbuse call. When no action was chosen,
                    // the click does nothing.
                    if (beState[0] == PostAction.POST_AS_ABUSE || (beState[0] == PostAction.POST_AS_NOT_ABUSE && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(""+commentModel.getUserId()))){
                        if (requireLogin(getString(StringIds.login_to_abuse_this_comment), MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_ABUSE)){
                            if (!menuLabel.equalsIgnoreCase(" "+getString(StringIds.reported_for_abuse))){
                                presenter.reportCommentAbuse(commentModel.getCommentId(), itemPosition);
                            }
                        }
                    }

                }
            });
        }

    }

    @Override
    public void onAttachmentClick(final ArrayList<String> attachmentLinks, final String uniqueFolderIdentity , final String subFolderIdentity) {

        // When requestPermissions returns false, the download starts right away; the callback
        // starts the download later, once all the requested permissions are granted. Both paths
        // check connectivity first.
        if (!permissionHelper.requestPermissions(this,
                new PermissionsUtils.PermissionResultCallback() {
                    @Override
                    public void onPermissionGranted(boolean allGranted, String[] grantedPermissions) {
                        if (allGranted) {
                            // All permissions are granted
                            if (AppUtils.isNetworkConnected(mActivity)) {
                                downloadAttachments(attachmentLinks, uniqueFolderIdentity, subFolderIdentity);
                            } else {
                                DialogUtils.showNoConnectionDialog(mActivity);
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, String[] permanentlyDeniedPermissions) {
                        // Permanently denied permissions cannot be requested again in-app, so the
                        // helper's settings dialog is shown instead.
                        if (permanentlyDeniedPermissions != null && permanentlyDeniedPermissions.length > 0) {
                            if (permissionRequested) {
                                permissionHelper.showCameraSettingsDialog();
                            } else {
                                permissionRequested = true;
                            }
                        }
                    }
                },
                PermissionsUtils.getRequiredPermissions(),
                permissionRequestCode,
                true,
                getResources().getString(StringIds.oh_wait), // Permission dialog title
                getResources().getString(StringIds.permission_description_camera), // Permission dialog message
                null,
                ""
        )) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                downloadAttachments(attachmentLinks, uniqueFolderIdentity, subFolderIdentity);
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from child screens that changed the thread reloads the list from page 1 and
        // sets resultChanged so the caller is told as well.
        super.onActivityResult(requestCode, resultCode, data);

        // refresh the list
        if (data != null) {
            if (requestCode == refreshRequestCode) {
                if (resultCode == RESULT_OK) {
                    // A missing key_comment_add_succ extra does not count as success here. Success
                    // also sends the magazine comment event when the screen was opened from a
                    // magazine.
                    if (data.hasExtra("key_comment_add_succ") && data.getBooleanExtra("key_comment_add_succ", true)) {
                        resultChanged = true;
                        commentAdded = true;
                        onRefreshClick();
                        if (fromMagazine) {
                            AnalyticsEvents2.sendMagazineArticleClick(mActivity, "comment", articleId, blogTopic, subCategoryName, "", "", imageUrl);
                        }

                    }
                    // Any RESULT_OK from the composer marks the thread as changed, even without
                    // the success extra.
                    resultChanged = true;

                }
            } else if (requestCode == replyRequestCode) {
                // The extra defaults to true, so a reply screen that returns data without it still
                // triggers a reload.
                if (data.getBooleanExtra("key_comment_action_done", true)) {
                    resultChanged = true;
                    onRefreshClick();
                }
            } else if (requestCode == 7777 && resultCode != 23) {
                onRefreshClick();
                resultChanged = true;
            }
        } else if (requestCode == 7777 && resultCode != 23) {
            onRefreshClick();
            resultChanged = true;
        }
    }

    private boolean resultChanged;

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl from the base activity takes the default back behaviour.
        // Entry from a notification goes to the landing feed. Otherwise, a changed thread returns
        // RESULT_OK with key_comment_action_done set.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {

            super.onBackPressed();


        } else if (fromNotification) {
            finishActivityAndGoToLandingFeed();
        } else {
            if (resultChanged){
                Intent intent = new Intent();
                intent.putExtra("key_comment_action_done", resultChanged);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before the views are found, the intent must be
        // read before initViews chooses the mode, and the presenter must be created before
        // initViews requests page 1.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_discussion_commments);
        handleIntent();
        presenter = new BlogCommentListPresenter(this);
        initViews();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Register receiver to handle download completion
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        } else{
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        EventTracker.trackRawMessage(screenTag);
        checkInAppNotificationToShow.showSimple("communityblogcomments");
    }

    /**
     * Removes each completed ID from downloadMap. Once the map is empty, it posts one notification
     * that opens the system downloads view and logs a download event. For example, after three
     * attachments are enqueued, only the third completion posts the notification. A missing ID
     * extra gives -1, which removes nothing.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // Process completed download
            downloadMap.remove(downloadId);
            if (downloadMap == null || downloadMap.size() == 0){
                allDownloadsDone = false;
            } else {
                allDownloadsDone = true;
            }
            if(!allDownloadsDone) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Uri uri = Uri.parse(Environment.DIRECTORY_DOWNLOADS + "/Eltalia/Parenting/");
                Intent intent1 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                PendingIntent pendingIntent;
                // Android 12 and later require every PendingIntent to declare its mutability, so
                // FLAG_IMMUTABLE is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
                } else{
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // Android 8 and later need the channel to exist before a notification is posted on
                // it; creating a channel with an ID that already exists does not add a second
                // channel.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Create the NotificationChannel
                    String channelId = "my_notification_channel";
                    String channelName = getString(StringIds.eltalia);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                    channel.setDescription(getString(StringIds.downloads));
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    // Register the channel with the system
                    notificationManager.createNotificationChannel(channel);
                }

                // Create a notification
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_notification_channel")
                        .setContentTitle(getString(StringIds.eltalia))
                        .setContentText(getString(StringIds.downloads))
                        .setContentIntent(pendingIntent)
                        .setTicker(getString(StringIds.downloads))
                        .setAutoCancel(true)
                        .setSmallIcon(DrawableIds.ic_launcher_small_white)
                        .setColor(ContextCompat.getColor(ActivityBlogCommentList.this, ColorResources.pink));

                // Show the notification
                notificationManager.notify(1, builder.build());
                EventTracker.trackDiscussionDownload(screenTag);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onCreate, so the receiver is not left registered after
        // the activity is destroyed.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean fromSignup, int whichWay) {

    }

    public boolean requireLogin(String message, MyProfileActivity.ProfileFlowType redirectionGallery){
        // Returns true only when the device is online and the user is logged in. A logged-out user
        // is sent to the login screen with a redirect flow and the method returns false. When
        // offline, it shows the refresh screen if pendingRefresh is set, otherwise the
        // no-connection dialog.
        boolean allow = false;
        if (AppUtils.isNetworkConnected(this)) {
            pendingRefresh = false;
        if (userProfile.isUserLoggedIn()){
               allow =  true;
            } else {
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, redirectionGallery, message, "", false, "");
            }
        } else {
            if (pendingRefresh){
                showRefreshScreen();
            } else{
                DialogUtils.showNoConnectionDialog(this);
            }
        }
        return allow;
    }

    public void likeComment(int position){
        // Toggles the like: the status is 1 when the comment is not liked yet and 0 when it is.
        // The comment text is sent along as a tag.
        if (requireLogin(getString(StringIds.comm_mem_like_on_comment_login_subtitle), MyProfileActivity.ProfileFlowType.DISCUSSION_COMMENT_LIKE)){
            if (AppUtils.isNetworkConnected(mActivity)) {
                if (adapter.getComments() != null && adapter.getComments().size() > position) {
                    int status;
                    if (!((BlogCommentModel)adapter.getComments().get(position)).isLike()) {
                        status = 1;
                    } else {
                        status = 0;
                    }

                    BlogCommentModel model = ((BlogCommentModel) adapter.getComments().get(position));
                    String tag = "";
                    if(model!=null){
                        tag = model.getComment();
                    }
                    // A top-level comment is sent with its own id, flag 0 and an empty child id. A
                    // reply is sent with its parent's id, flag 1 and its own id as the child.
                    if (((BlogCommentModel) adapter.getComments().get(position)).getModelParentComment() == null) {
                        presenter.updateCommentLike(articleId, ((BlogCommentModel) adapter.getComments().get(position)).getCommentId(), status, position, ((BlogCommentModel) adapter.getComments().get(position)).getUserId(), 0, "", userProfile.getUserName(), blogTopic, imageUrl, tag);
                    } else {
                        presenter.updateCommentLike(articleId, ((BlogCommentModel) adapter.getComments().get(position)).getModelParentComment().getParentId(), status, position, ((BlogCommentModel) adapter.getComments().get(position)).getUserId(), 1, ((BlogCommentModel) adapter.getComments().get(position)).getCommentId(), userProfile.getUserName(), blogTopic, imageUrl, tag);
                    }

                }
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the result to the permission helper so that it can invoke the callback given in
        // onAttachmentClick.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
