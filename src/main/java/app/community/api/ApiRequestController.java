/*
 * Starts community network requests and turns their callbacks into calls on a ProgressView. Each
 * public method shows progress, creates a fresh request helper with an anonymous listener, and
 * fires the request. Both the success and error paths hide the progress before reporting, so every
 * call that completes pairs one showProgress with one hideProgress. The view is the only shared
 * state and must be non-null for any call.
 */
package app.community.api;

import java.util.ArrayList;

import app.community.comment.CommentAbuseRequestHelper;
import app.community.comment.CommentLikeRequestHelper;
import app.community.comment.DiscussionCommentsRequestHelper;

public class ApiRequestController {

    private ProgressView view;

    public ApiRequestController(ProgressView view) {
        this.view = view;
    }

    /**
     * The cursor arguments go to the comments helper unchanged; a success delivers the list
     * together with the id, count, epv and content strings.
     */
    public void loadStoryList(String myLastEvaluatedKey,
                              String cookie,
                              int storyType,
                              int itemCount,
                              int cursorIndex) {
        view.showProgress();
        new DiscussionCommentsRequestHelper(new DiscussionCommentsRequestHelper.DiscussionCommentsCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.hideProgress();
                view.onErrorWithCode(errorMessage, errorCode);
            }

            @Override
            public void onSuccess(ArrayList commentList, String id, String count, String epv, String content) {
                view.hideProgress();
                view.onListLoaded(commentList, id, count, epv, content);
            }
        }).requestComments(myLastEvaluatedKey, cookie, storyType, itemCount, cursorIndex);
    }

    /**
     * typeOfLike is not sent to the server; it is kept only in the closure and handed back to the
     * view on success.
     */
    public void likeComment(String commentId,
                            String parentCommentId,
                            int likeStatus,
                            int typeOfLike,
                            String deviceId,
                            int userId,
                            String postId,
                            String postType,
                            String authorCommunityId,
                            String authorCommunityName,
                            String authorPicture,
                            String authorType,
                            String commentText) {
        this.view.showProgress();
        new CommentLikeRequestHelper(new CommentLikeRequestHelper.CommentLikeListener() {
            @Override
            public void onLikeSuccess(int status) {
                view.hideProgress();
                // The server's status is reported together with typeOfLike, which lands in the
                // parameter that ProgressView calls position.
                view.onSubmitted(status, typeOfLike);
            }

            @Override
            public void onLikeError(int errorCode, String errorMessage) {
                view.hideProgress();
                view.onError(errorCode, errorMessage);
            }
        }).likeComment(commentId,
                parentCommentId,
                likeStatus,
                deviceId,
                userId,
                postId,
                postType,
                authorCommunityId,
                authorCommunityName,
                authorPicture,
                authorType,
                commentText);
    }

    /**
     * likeDislikeValues is not sent with the report; it is passed back to the view on success.
     */
    public void reportItem(String reportRequest, int likeDislikeValues) {
        this.view.showProgress();
        new CommentAbuseRequestHelper(new CommentAbuseRequestHelper.AbuseReportListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                view.hideProgress();
                // On failure the error code and message are dropped, and the view only receives
                // onEmpty.
                view.onEmpty();
            }

            @Override
            public void onSuccess() {
                view.hideProgress();
                view.onStatusChanged(likeDislikeValues);
            }
        }).reportComment(reportRequest);
    }
}
