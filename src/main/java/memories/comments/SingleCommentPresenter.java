/*
 * Connects a SingleCommentView to three request helpers: one fetches the notification's comments,
 * one sends like or unlike requests, and one sends abuse reports for a comment or a reply. Like
 * and report calls show progress and store the row index in a field. The matching callback hides
 * progress and hands that stored index back to the view, so the index reported is whichever call
 * stored one last. Fetch results go straight to showComments or showCommentError.
 */
package memories.comments;

import app.comment.api.AbusePostRequestHelper;
import app.comment.api.GetAllNotificationCommentRequestHelper;
import app.comment.api.MemoryLikeUnlikeRequestHelper;
import app.config4.MemoryNotificationType;

import java.util.ArrayList;

public class SingleCommentPresenter implements MemoryLikeUnlikeRequestHelper.LikeUnlikeCallback {

    private SingleCommentView view;
    private final String logTag = "MemoriesSingleCommentPresenterImp";
    private MemoryLikeUnlikeRequestHelper poster;
    private GetAllNotificationCommentRequestHelper fetcher;
    private AbusePostRequestHelper submitter;
    private int commentIndex,position;

    public SingleCommentPresenter(SingleCommentView view) {
        this.view = view;
        fetcher = new GetAllNotificationCommentRequestHelper(new CommentListCallback());
        poster = new MemoryLikeUnlikeRequestHelper(this);
    }


    //----------Like Unlike To Comments
    @Override
    public void onSuccess(String code, String message, String commentId, String likes) {
        view.hideProgress();
        // Only code "1" with message "success", case ignored in the message, updates the row; code
        // "-1" shows the server message, and any other code just ends with progress hidden.
        if (code.equals("1") && message.equalsIgnoreCase("success")) {
            view.onCommentUpdated(commentIndex);
        } else if (code.equalsIgnoreCase("-1")) {
            view.showMessage(message);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        view.hideProgress();
        view.showMessage(message);
    }


    /**
     * Shows no progress; results arrive through CommentListCallback.
     */
    public void fetchComments(String installationMstId, String memoryId, String commentId, int currentIndex, int requestSize) {
        fetcher.requestNotificationComment(installationMstId, memoryId, commentId, currentIndex, requestSize);
    }

    /**
     * Sends a like or unlike request through a fresh helper each call, replacing the one built in
     * the constructor; the answer comes back to this class's onSuccess or onError, which use the
     * stored commentIndex.
     */
    public void postComment(int index, String installationMstId, String memoryId, String commentId, String blogIds, String comment_ReplyCount, String comment_ReplyLikes, Enum type, String blogType, int eventId) {
        commentIndex = index;
        view.showProgress();
        poster = new MemoryLikeUnlikeRequestHelper(this);
        poster.likeUnlike(installationMstId, memoryId, commentId, blogIds, comment_ReplyCount, comment_ReplyLikes, type, blogType, eventId);
    }

    public void submitComment(int i, String installationMstId, String memoryId, String accessToken, String storedCommunityUserId, String storedBBId, Enum type) {
        position=i;
        view.showProgress();
        // Reports the memory with a COMMENT type and null as the second id; the callback is built
        // with the same type, so its success calls onCommentPosted.
        submitter = new AbusePostRequestHelper(new SubmitCallback(MemoryNotificationType.COMMENT));
        submitter.requestAbuse(installationMstId, memoryId, null, accessToken, "", storedCommunityUserId, storedBBId, MemoryNotificationType.COMMENT);

    }

    public void submitReply(int i, String installationMstId, String commentId, String memoryId, String accessToken, String storedCommunityUserId, String storedBBId, Enum type) {
        position=i;
        view.showProgress();
        // Here the comment id goes first and the memory id second, with a REPLY type, so success
        // reaches onReplyPosted.
        submitter = new AbusePostRequestHelper(new SubmitCallback(MemoryNotificationType.REPLY));
        submitter.requestAbuse(installationMstId, commentId, memoryId, accessToken, "", storedCommunityUserId, storedBBId, MemoryNotificationType.REPLY);
    }

//----------Fetching Comment request update

    public class CommentListCallback implements GetAllNotificationCommentRequestHelper.GetAllNotificationCommentCallback {

        @Override
        public void onSuccess(ArrayList commentList) {

            view.showComments(commentList);
        }

        @Override
        public void onError(int errorCode, String message) {
            view.showCommentError(errorCode, message);
        }

    }

    public class SubmitCallback implements AbusePostRequestHelper.AbusePostCallback {
        private MemoryNotificationType commentType;

        public SubmitCallback(MemoryNotificationType commentType) {
            this.commentType = commentType;
        }

        @Override
        public void onSuccess() {
            view.hideProgress();
            if (commentType == MemoryNotificationType.COMMENT) {
                view.onCommentPosted(position);
            }
            if (commentType == MemoryNotificationType.REPLY) {
                view.onReplyPosted(position);
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            view.hideProgress();
            view.showError(message);
        }
    }
}
