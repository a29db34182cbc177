/*
 * Drives the add-comment screen through CommentView. Each method first shows progress and then
 * starts a helper: getDiscussionDetail uses DiscussionDetailRequestHelper and postComment uses
 * CommunityCommentPresenter.requestToken. Every listener method hides progress before any other
 * view call, so the screen is never left spinning.
 */
package discussioncomment;

import org.json.JSONArray;

import app.community.comment.CommunityCommentPresenter;
import discussionrequests.DiscussionDetailRequestHelper;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

/**
 * Loads the discussion a comment is written for and posts the comment. Every request shows the
 * progress first and hides it on each answer.
 */
public class CommentPresenter {
    private final CommentView view;

    public CommentPresenter(CommentView view) {
        this.view = view;
    }

    /** A failed load asks the screen for its refresh screen. */
    public void getDiscussionDetail(String discussionId) {
        view.showProgress();
        // userId is passed as an empty string, so the body always carries an empty userId.
        new DiscussionDetailRequestHelper(new DiscussionDetailRequestHelper.DetailListener() {
            @Override
            public void onDetailLoaded(ModelDiscussionDetail model) {
                view.hideProgress();
                view.onDiscussionDetailLoaded(model);
            }

            @Override
            public void onSuccess() {
                // This path means the reply had msg "1" but no discussion entries: only progress
                // is hidden, and the screen gets neither a detail nor the refresh screen.
                view.hideProgress();
            }

            @Override
            public void onError(int code, String msg) {
                view.hideProgress();
                view.onShowRefreshScreen();
            }
        }).requestDetail(discussionId, "");
    }

    /**
     * All sixteen values go to requestToken in the same order and unchecked; this method adds only
     * the progress handling and the routing of the result.
     */
    public void postComment(String discussionId, String commentId, String replyId, String postType, String isAnonymous,
                            String comment, JSONArray docUrls, String coverFlag, String parentText, String parentUserId,
                            int parentIsAnonymous, String userName, String discussionTitle, String discussionImageUrl,
                            String groupId, String categoryId) {
        view.showProgress();
        new CommunityCommentPresenter(new CommunityCommentPresenter.Listener() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                view.onCommentPostSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.hideProgress();
                // The order flips here: the listener gives code then message, the view takes
                // message then code.
                view.onPostCommentError(msg, errorCode);
            }
        }).requestToken(discussionId, commentId, replyId, postType, isAnonymous, comment, docUrls, coverFlag, parentText,
                parentUserId, parentIsAnonymous, userName, discussionTitle, discussionImageUrl, groupId, categoryId);
    }
}
