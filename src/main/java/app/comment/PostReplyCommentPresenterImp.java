/*
 * Drives a comment and reply screen by treating the given Context as a PostReplyView and passing
 * it the results of four request helpers. postComment stores the comment details in fields before
 * sending. onSuccess later reads those fields to save the latest comment, so a second post made
 * before the first one returns overwrites what gets saved. Each request method shows progress, and
 * each listener hides it on both success and error. saveLatestComment updates shared lists in
 * SessionData and per-profile values in the session store.
 */
package app.comment;

import android.content.Context;

import java.util.ArrayList;

import app.comment.api.EarlierReplyRequest;
import app.comment.api.EditCommentRequestHelper;
import app.comment.api.GetAllCommentRequestHelper;
import app.comment.api.PostReplyOrCommentRequestHelper;
import app.config4.MemoryNotificationType;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.debug.AppLogger;

public class PostReplyCommentPresenterImp implements PostReplyOrCommentRequestHelper.ResultCallback2 {
    private PostReplyOrCommentRequestHelper postApi;
    private EarlierReplyRequest repliesApi;
    private GetAllCommentRequestHelper commentListApi;
    private EditCommentRequestHelper replyRequest;  // for edit comment

    private String profileId;
    private String imageId;
    private String commentText;
    String imageUrl;

    private String parentCommentId;

    String userName;
    String userImage;
    String userRole;
    String userStatus;
    private int replyCount = 0;
    private MemoryNotificationType commentType;
    private String videoImageUrl;
    String userTag;
    private PostReplyView view;
    private Context context;
    private final String TAG = "PostReplyCommentPresenterImp";

    public PostReplyCommentPresenterImp(Context context) {
        // The Context must implement PostReplyView, or construction throws ClassCastException.
        view = (PostReplyView) context;
        this.context = context;
        // The presenter itself is the post callback, so its own onSuccess and onFailure only ever
        // answer postComment.
        postApi = new PostReplyOrCommentRequestHelper(this);
        commentListApi = new GetAllCommentRequestHelper(new CommentListListener());
        repliesApi = new EarlierReplyRequest(new RepliesListListener());
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        view.hideProgress();
        view.setMakeRequestError(errorCode, errorMessage);
    }

    @Override
    public void onSuccess() {
        view.hideProgress();
        // All values come from the fields set by the most recent postComment call, and
        // parentCommentId is passed as commentId.
        saveLatestComment(profileId, commentText, imageId, videoImageUrl, userName, userImage, userRole, parentCommentId, userStatus);
        view.onReplyPosted();
    }

    // comment request
    public void replyToComment(int replyCount, String commentText, String commentId) {
        // Although the helper is an edit request, the listener is tagged REPLY, and replyCount is
        // kept so onSuccess can hand it back to the view unchanged.
        view.showProgress();
        this.replyCount = replyCount;
        replyRequest = new EditCommentRequestHelper(new PostReplyRequestListener(MemoryNotificationType.REPLY));
        replyRequest.requestEdit(commentId, commentText);
    }

    public class PostReplyRequestListener implements EditCommentRequestHelper.EditCommentCallback {
        private MemoryNotificationType requestType;

        public PostReplyRequestListener(MemoryNotificationType replyType) {
            requestType = replyType;
        }

        @Override
        public void onError(int statusCode, String errorMessage) {
            view.hideProgress();
            view.showMessage2(errorMessage);
        }

        @Override
        public void onSuccess() {
            view.hideProgress();

            // Only a listener created with REPLY reports success to the view; any other type just
            // hides progress.
            if (requestType == MemoryNotificationType.REPLY) {
                view.onReplySuccess(replyCount);


            }

        }
    }

    public void loadComments(String postId, int currentPageNo, int nextPageCount) {
        try {
            // Progress is shown only after the request call returns normally. If it throws, the
            // exception is printed and swallowed and no progress is shown.
            commentListApi.requestComments(postId, currentPageNo, nextPageCount);
            view.showProgress();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class CommentListListener implements GetAllCommentRequestHelper.GetAllCommentCallback {
        @Override
        public void onError(int statusCode, String errorMessage) {
            view.setMakeRequestError(statusCode, errorMessage);
            view.hideProgress();
        }

        @Override
        public void onSuccess(ArrayList commentList, String lastActivityDT) {
            view.showCommentList(commentList, lastActivityDT);
            view.hideProgress();
        }
    }

    public class RepliesListListener implements EarlierReplyRequest.EarlierReplyListener {
        @Override
        public void onEarlierReplyFail(int statusCode, String errorMessage) {
            view.hideProgress();
            view.setMakeRequestError(statusCode, errorMessage);
        }

        @Override
        public void onEarlierReplySuccess(ArrayList commentList) {
            view.hideProgress();
            view.showComments(commentList);
        }
    }

    public void loadReplies(String postId, String memoryId, int pageNo, int pageSize) {
        view.showProgress();
        repliesApi.fetchEarlierReplies(postId, memoryId, pageNo, pageSize);
    }


    public void postComment(String memoryId, String parentId, String text,
                            String imageId, String postId, String imageUrl, String imageVideoUrl,
                            MemoryNotificationType memoryNotificationType, String videoImageUrl, String userTag, String userName,
                            String userImage, String userRole, String userStatus) {
        view.showProgress();

        // use for save-comment
        this.profileId = memoryId;
        this.imageId = imageId;
        this.commentText = text;
        this.imageUrl = imageUrl;
        this.parentCommentId = parentId;
        this.userName = userName;
        this.userImage = userImage;
        this.userRole = userRole;
        this.videoImageUrl = videoImageUrl;
        this.commentType = memoryNotificationType;
        this.userTag = userTag;
        this.userStatus = userStatus;

        // videoImageUrl is only kept for the local save and is not sent; an empty string goes in
        // the slot after userTag.
        postApi.postReplyOrComment(memoryId, parentId, text, imageId, postId, imageUrl, imageVideoUrl,
                memoryNotificationType, userTag, "", userStatus);
    }

    //!!!! Important If Comment /Reply Success
    public void saveLatestComment(String profileId, String commentText, String imageId, String videoImageUrl,
                                  String userName, String userImage, String userRole, String commentId, String userStatus) {
        AppLogger.getInstance().logTrace("#############", "commentId : " + commentId);
        // A null or blank parent id marks a top-level comment. The profile id is then added to
        // draftList on every post, duplicates included, but to userList only once. A reply instead
        // adds its parent id once to notificationList.
        if (commentId == null || commentId.trim().length() <= 0) {
            SessionData.draftList.add(profileId);
            if (!SessionData.userList.contains(profileId)) {
                SessionData.userList.add(profileId);
            }
        } else {
            if (!SessionData.notificationList.contains(commentId)) {
                SessionData.notificationList.add(commentId);
            }
        }
        // Integer.parseInt throws NumberFormatException for a null or non-numeric userStatus, and
        // the count update below is then skipped.
        ServiceFactory.getSessionStore().putLatestComment(TAG, "postLatestComment" + profileId, commentText,
                imageId, userName, videoImageUrl, userImage, userRole, Integer.parseInt(userStatus));

        // Reads the stored count with a default of 0, round-trips it through a String and stores
        // it plus one, so a stored 4 becomes 5 and a missing key becomes 1.
        String oldCount = ServiceFactory.getSessionStore().getInt(TAG, "postCommentCount" + profileId, 0) + "";


        ServiceFactory.getSessionStore().putInt(TAG, "postCommentCount" + profileId, Integer.parseInt(oldCount) + 1);


    }

}
