/*
 * Drives comment actions for a MemoriesCommentView: each action method shows progress, records the
 * affected row in a position field, builds a request helper with a callback and starts it.
 * Callbacks hide progress and report the recorded position back to the view, picking the view
 * method by the COMMENT or REPLY type they were built with. The position fields are shared, so a
 * callback reports whatever the latest call of that kind stored. Loading uses one
 * GetAllCommentRequestHelper made in the constructor, while the other helpers are rebuilt on every
 * call.
 */
package app.comment2;

import app.comment.api.AbusePostRequestHelper;
import app.comment.api.DeleteCommentRequestHelper;
import app.comment.api.EditCommentRequestHelper;
import app.comment.api.GetAllCommentRequestHelper;
import app.comment.api.MemoryLikeUnlikeRequestHelper;
import app.config4.MemoryNotificationType;

import java.util.ArrayList;

public class MemoriesCommentPresenterImp implements MemoryLikeUnlikeRequestHelper.LikeUnlikeCallback {

    private final String logTag = "MemoriesCommentPresenterImp";

    private MemoriesCommentView view;
    private GetAllCommentRequestHelper statusUpdater;
    private MemoryLikeUnlikeRequestHelper postCommentInteractor;

    private AbusePostRequestHelper addCommentInteractor;

    /**
     * Rows awaiting a result: commentPosition for postComment, addCommentPosition for addComment
     * and addReply, replyPosition for both reply posts, deletePosition for both deletions.
     */
    private int commentPosition, addCommentPosition,replyPosition,deletePosition;
    private DeleteCommentRequestHelper addReplyInteractor;
    private EditCommentRequestHelper deleteInteractor;

    public MemoriesCommentPresenterImp(MemoriesCommentView view) {
        this.view = view;
        // Created once, so every updateStatus call reuses it and reports through
        // ListRequestCallback.
        statusUpdater = new GetAllCommentRequestHelper(new ListRequestCallback());
    }

    @Override
    public void onSuccess(String status, String statusMessage, String action, String actionUrl) {
        view.hideProgress();

        // Status 1 with message success in any case means the post went through; -1 shows the
        // message as an error; any other status only hides progress.
        if (status.equals("1") && statusMessage.equalsIgnoreCase("success")) {
                view.onCommentAdded(commentPosition);
        } else if (status.equalsIgnoreCase("-1")) {
            view.showStatusError(statusMessage);
        }
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        view.hideProgress();
        view.showStatusError(errorMessage);
    }

    public class ListRequestCallback implements GetAllCommentRequestHelper.GetAllCommentCallback {

        @Override
        public void onSuccess(ArrayList arrayList, String action) {

            view.onCommentsLoaded(arrayList, action);

        }

        @Override
        public void onError(int id, String errorMsg) {

            view.setMakeRequestError(id, errorMsg);
        }
    }


    /**
     * Sends memoryId through requestDelete; on success the view gets onCommentPosted with the
     * stored position.
     */
    public void addComment(int position,final String url, String memoryId, String postCommentText, String userPic, String status, Enum statusUpdateType) {
        view.showProgress();

        this.addCommentPosition = position;
        addReplyInteractor=new DeleteCommentRequestHelper(new CommentRequestCallback(MemoryNotificationType.COMMENT));
        addReplyInteractor.requestDelete(memoryId);

    }

    /**
     * Same request as addComment, but its callback reports onReplyPosted instead.
     */
    public void addReply(int position, String url, String memoryId, String postCommentText, String userPic, String status, Enum statusUpdateType) {
        view.showProgress();
        this.addCommentPosition = position;

        addReplyInteractor=new DeleteCommentRequestHelper(new CommentRequestCallback(MemoryNotificationType.REPLY));
        addReplyInteractor.requestDelete(memoryId);

    }

    /**
     * Sends the comment through likeUnlike with this presenter as the callback, so the result
     * lands in onSuccess or onError above.
     */
    public void postComment(int position,String type, String memoryId, String loggedUserId, String message, String userPic, String status, Enum statusUpdateType,String childId,int memoryType) {
        this.commentPosition=position;
        view.showProgress();
        postCommentInteractor=new MemoryLikeUnlikeRequestHelper(this);
        postCommentInteractor.likeUnlike(type, memoryId, loggedUserId, message, userPic,status, statusUpdateType,childId,memoryType);
    }

    /**
     * Passes the comment id with REPLY type; on success the view gets onReplyDeleted with
     * replyPosition.
     */
    public void postReply(int position, String myId, final String postId, final String commentId,final String userName, String userImgUrl, String comment, Enum statusUpdateTypeObj) {
        this.replyPosition=position;
        addCommentInteractor = new AbusePostRequestHelper(new ReplyRequestCallback(MemoryNotificationType.REPLY));
        addCommentInteractor.requestAbuse(myId, postId, commentId, userName, "", userImgUrl, comment,MemoryNotificationType.REPLY);
    }
    /**
     * Sends a null comment id with COMMENT type; on success the view gets onReplyAdded with
     * replyPosition.
     */
    public void postReplyToComment(int position, String myId, final String postId, final String userName, String userImgUrl, String comment, Enum statusUpdateTypeObj) {
        this.replyPosition=position;
        view.showProgress();
        addCommentInteractor = new AbusePostRequestHelper(new ReplyRequestCallback(MemoryNotificationType.COMMENT));
        addCommentInteractor.requestAbuse(myId, postId, null, userName, "", userImgUrl, comment,MemoryNotificationType.COMMENT);
    }

    /**
     * Maps success to onCommentPosted or onReplyPosted by type; errors go to onCommentFailed.
     */
    public class CommentRequestCallback implements DeleteCommentRequestHelper.DeleteCommentCallback {

        private MemoryNotificationType commentType;

        public CommentRequestCallback(MemoryNotificationType _commentType)
        {
            this.commentType=_commentType;
        }

        @Override
        public void onSuccess() {
            view.hideProgress();
            String commentTypeAPi=""+commentType;

            if(commentType==MemoryNotificationType.COMMENT){
                view.onCommentPosted(addCommentPosition);
            }
            if(commentType==MemoryNotificationType.REPLY){
                view.onReplyPosted(addCommentPosition);
            }

        }

        @Override
        public void onError(int statusCode, String errorMessage) {
            view.hideProgress();
            view.onCommentFailed(errorMessage);
        }
    }

    public void deleteComment(int position, String myId, final String postId) {
        view.showProgress();
        this.deletePosition=position;
        deleteInteractor = new EditCommentRequestHelper(new CommentDeleteCallback(MemoryNotificationType.COMMENT));
        deleteInteractor.requestEdit(postId,myId);
    }

    public void deleteReply(int position, String myId, final String postId) {

        view.showProgress();
        this.deletePosition=position;
        deleteInteractor = new EditCommentRequestHelper(new CommentDeleteCallback(MemoryNotificationType.REPLY));
        deleteInteractor.requestEdit(postId,myId);
    }

    /**
     * COMMENT type reports onCommentDeleted and REPLY type onReplySuccess, both with
     * deletePosition; errors go to showDeleteError.
     */
    public class CommentDeleteCallback implements EditCommentRequestHelper.EditCommentCallback {

        private MemoryNotificationType commentType;

        public CommentDeleteCallback(MemoryNotificationType _commentType)
        {
            this.commentType=_commentType;
        }


        @Override
        public void onError(int erroId, String errorMessage) {
            view.hideProgress();
            view.showDeleteError(errorMessage);
        }

        @Override
        public void onSuccess() {
            view.hideProgress();
            if(commentType==MemoryNotificationType.COMMENT){
                view.onCommentDeleted(deletePosition);
            }
            if(commentType==MemoryNotificationType.REPLY){
                view.onReplySuccess(deletePosition);
            }
        }
    }

    /**
     * COMMENT type reports onReplyAdded and REPLY type onReplyDeleted, both with replyPosition;
     * errors go to onReplyFailed.
     */
    public class ReplyRequestCallback implements AbusePostRequestHelper.AbusePostCallback {

        private MemoryNotificationType commentType;

        public ReplyRequestCallback(MemoryNotificationType _commentType)
        {
            this.commentType=_commentType;
        }

        @Override
        public void onSuccess() {
            view.hideProgress();
            if(commentType==MemoryNotificationType.COMMENT){
                view.onReplyAdded(replyPosition);
            }
            if(commentType==MemoryNotificationType.REPLY){
                view.onReplyDeleted(replyPosition);
            }
        }

        @Override
        public void onError(int statusCode, String errorMessage) {
            view.hideProgress();
            view.onReplyFailed(errorMessage);
        }
    }
    /**
     * Starts a comment fetch whose results arrive as onCommentsLoaded or setMakeRequestError; an
     * exception thrown while starting it is printed and dropped, and no progress is shown.
     */
    public void updateStatus(String artid, int rowId, int _operation) {
        try {
            statusUpdater.requestComments(artid, rowId, _operation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
