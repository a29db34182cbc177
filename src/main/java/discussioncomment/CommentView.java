/*
 * Callbacks driven by CommentPresenter: showProgress before each request, then hideProgress before
 * the result method that matches the outcome.
 */
package discussioncomment;

import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

/**
 * The add-comment screen as its CommentPresenter sees it.
 */
public interface CommentView {
    void showProgress();

    void hideProgress();

    void onShowRefreshScreen();

    void onDiscussionDetailLoaded(ModelDiscussionDetail modelDiscussionDetail);

    void onCommentPostSuccess();

    void onPostCommentError(String message, int errorCode);
}
