/*
 * Connects a RepliesView to four request helpers. Most public methods store an id or position in a
 * field, show progress and start a request. The matching callback then hides progress and reports
 * to the view with that stored value. Only the last value per field is kept, so overlapping
 * requests of one kind all report the later one.
 */
package app.memories.replies;

import app.comment.api.AbusePostRequestHelper;
import app.comment.api.DeleteCommentRequestHelper;
import app.comment.api.EarlierReplyRequest;
import app.comment.api.MemoryLikeUnlikeRequestHelper;
import app.config4.MemoryNotificationType;

import java.util.ArrayList;

public class RepliesPresenter implements MemoryLikeUnlikeRequestHelper.LikeUnlikeCallback {
    private final String tag = "MemoriesRepliesPreseneterImpl";
    private EarlierReplyRequest replyFetcher;
    private AbusePostRequestHelper replyPoster;
    private MemoryLikeUnlikeRequestHelper replyUpdater;
    private DeleteCommentRequestHelper replyDeleter;
    private RepliesView view;
    /**
     * Set by likeReply and read by onSuccess to tell the view which request finished.
     */
    private int lastRequestId;
    /**
     * Set by deleteReply and handed to the view when the delete succeeds.
     */
    private int lastPosition;
    /**
     * Holds the requestId given to postReply, not a reply id string; PostCallback passes it to the
     * view.
     */
    private int replyId;

    public RepliesPresenter(RepliesView view) {
        this.view = view;
        replyFetcher = new EarlierReplyRequest(new FetchCallback());
        replyUpdater = new MemoryLikeUnlikeRequestHelper(this);
        replyPoster = new AbusePostRequestHelper(new PostCallback());
        // The delete callback is built with REPLY, so a successful delete is reported through
        // onReplyPosted.
        replyDeleter = new DeleteCommentRequestHelper(new ReplyActionCallback(MemoryNotificationType.REPLY));
    }

    @Override
    public void onSuccess(String response, String status, String msg, String errorCode) {
        view.hideProgress();
        // Like result: response "1" with status "success" in any case reports lastRequestId as
        // loaded, and "-1" shows the status text. Any other response only hides progress, and
        // response must not be null.
        if (response.equals("1") && status.equalsIgnoreCase("success")) {
            view.onRepliesLoaded(lastRequestId, "replies");
        } else if (response.equalsIgnoreCase("-1")) {
            view.showMessage(status);
        }
    }

    @Override
    public void onError(int requestId, String errorMessage) {
        view.hideProgress();
        view.setMakeRequestError(requestId, errorMessage);
    }

    public void deleteReply(final int position, String memId, String replyId, String replyTo, String r, String msg, Enum replyType) {
        lastPosition = position;
        view.showProgress();
        // Only the reply id reaches the request; the position waits in lastPosition for the
        // callback.
        replyDeleter.requestDelete(replyId);
    }

    public void fetchReplies(String memId, String replyId, int pageSize, int lastPosition) {
        // Shows no progress; results arrive through FetchCallback.
        replyFetcher.fetchEarlierReplies(memId, replyId, pageSize, lastPosition);
    }

    public void likeReply(int requestId, String memId, String replyId, String replyBy, String userName, String userPic, String datetime, Enum replyType, String contentPostLike, int like) {
        lastRequestId = requestId;
        view.showProgress();
        replyUpdater.likeUnlike(memId, replyId, replyBy, userName, userPic, datetime, replyType, contentPostLike, like);
    }

    public void postReply(int requestId, String memId, String replyId, String replyBy, String creatorName, String mobile, String replyText, Enum replyType) {
        this.replyId = requestId;
        view.showProgress();
        // The request always carries MemoryNotificationType.REPLY and an empty string in the fifth
        // argument.
        replyPoster.requestAbuse(memId, replyId, replyBy, creatorName, "", mobile, replyText, MemoryNotificationType.REPLY);
    }

    public class FetchCallback implements EarlierReplyRequest.EarlierReplyListener {

        @Override
        public void onEarlierReplyFail(int success, String errorMsg) {
            // Fetching never showed progress, so neither fetch callback hides it.
            view.setMakeRequestError(success, errorMsg);
        }

        @Override
        public void onEarlierReplySuccess(ArrayList replies) {
            view.setReplies(replies, "reply");
        }
    }

    public class ReplyActionCallback implements DeleteCommentRequestHelper.DeleteCommentCallback {
        private MemoryNotificationType type;

        public ReplyActionCallback(MemoryNotificationType type) {
            this.type = type;
        }

        @Override
        public void onSuccess() {
            view.hideProgress();
            if (type == MemoryNotificationType.REPLY) {
                view.onReplyPosted(lastPosition);
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            view.hideProgress();
            view.onCommentFailed(errorMessage);
        }
    }

    public class PostCallback implements AbusePostRequestHelper.AbusePostCallback {
        @Override
        public void onSuccess() {
            view.hideProgress();
            view.onReplyDeleted(replyId);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            view.hideProgress();
            view.onReplyFailed(errorMsg);
        }
    }
}
