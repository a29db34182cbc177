/*
 * Turns the comment list screen's actions into network requests and passes the outcomes back to
 * the view. Each method builds a fresh request helper with an anonymous listener that calls the
 * matching view method. The presenter keeps no state except the view, so calls made together run
 * independently and may finish in any order.
 */
package blogcomment;

import app.blog.request.BlogCommentLikeRequestHelper;
import app.blog.request.BlogCommentRequestHelper;
import app.blog.request.CommentAbuseRequestHelper;

import java.util.ArrayList;

/** Loads a blog's comments page by page, and likes or reports one of them, for the list screen. */
public class BlogCommentListPresenter {

    private final BlogCommentListView view;

    public BlogCommentListPresenter(BlogCommentListView view) {
        this.view = view;
    }

    public void loadComments(String articleId, String recordId, String commentId, int postType, int pageNo, int pageSize) {
        // Only loading shows progress, and both its success and error paths hide it before
        // reporting.
        view.showProgress();
        new BlogCommentRequestHelper(new BlogCommentRequestHelper.BlogCommentListener() {
            @Override
            public void onSuccess(ArrayList listModelComment) {
                view.hideProgress();
                // The helper's raw list goes straight to the view, which expects BlogCommentModel
                // items.
                view.onCommentsLoaded(listModelComment);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                view.hideProgress();
                view.onCommentsLoadFailed(errorMessage, errorCode);
            }
        }).fetchComments(articleId, recordId, commentId, postType, pageNo, pageSize);
    }

    /**
     * The position is captured so the view can identify the reported row; an error makes no view
     * call at all.
     */
    public void reportCommentAbuse(String commentId, final int position) {
        new CommentAbuseRequestHelper(new CommentAbuseRequestHelper.CommentAbuseListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess() {
                view.onCommentReportedAbuse(position);
            }
        }).markCommentAbuse(commentId);
    }

    /** The position is only handed back to the view; the rest goes to the like request as is. */
    public void updateCommentLike(String articleId, String commentId, final int status, final int position, String commentUserId, int postType,
                                  String replyId, String authorName, String profilePath, String userId, String comment) {
        new BlogCommentLikeRequestHelper(new BlogCommentLikeRequestHelper.LikeCallback() {
            @Override
            public void onSuccess(int likeStatus) {
                // On success, the view gets the server's like status together with the captured
                // row position.
                view.onCommentLikeUpdated(likeStatus, position);
            }

            @Override
            public void onError(int errorCode, String errMessage) {
                // On failure, the view gets the status that was requested and the message, but not
                // the row position.
                view.onCommentLikeFailed(status, errMessage);
            }
        }).addLike(articleId, commentId, status, commentUserId, postType, replyId, authorName, profilePath, userId, comment);
    }
}
