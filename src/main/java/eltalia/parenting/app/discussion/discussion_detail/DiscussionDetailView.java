/*
 * Callbacks the discussion detail presenter drives: progress is shown and hidden around each
 * request, and each operation then ends in one of the result or failure methods below.
 */
package eltalia.parenting.app.discussion.discussion_detail;

import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import java.util.ArrayList;

interface DiscussionDetailView {
    void onDetailFailure();

    void showProgress();

    void showSuccess(String message, int error);

    void showDiscussionDetail(ModelDiscussionDetail model);

    void hideProgress();

    void showComments(ArrayList commentsList);

    void showCount(int count);

    void showFailure(int code, String msg);

    void showLiked(int likeStatus);

    void onSuccess();

    void onLikeFailure();

    void showUpdated(int likeCount, int commentStartCount);

    void showCommentFailure(int code, String msg);
}
