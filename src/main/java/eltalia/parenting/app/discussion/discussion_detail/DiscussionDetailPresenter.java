/*
 * Presenter that runs discussion network requests and reports how each one ends to a
 * DiscussionDetailView. Each of the five public methods calls showProgress, builds a request
 * helper around an anonymous callback, and then fires the request. Every callback calls
 * hideProgress before it passes a result or a failure to the view. The only shared state is the
 * view reference given to the constructor, so the presenter keeps nothing about requests in flight
 * and overlapping calls each pair their own show and hide.
 */
package eltalia.parenting.app.discussion.discussion_detail;

import app.community.comment.CommentAbuseRequestHelper;
import app.community.comment.CommentLikeRequestHelper;
import app.community.comment.DiscussionCommentsRequestHelper;
import discussionrequests.DiscussionDetailRequestHelper;
import app.community.comment.DiscussionFollowRequestHelper;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import java.util.ArrayList;

public class DiscussionDetailPresenter {

    private final String TAG = "DiscusionDetailPresenterImp";
    /**
     * Set once by the constructor; each callback reads it when its request completes rather than
     * when the request starts.
     */
    private DiscussionDetailView view;

    public DiscussionDetailPresenter(DiscussionDetailView view) {
        this.view = view;
    }

    /**
     * The detail listener has three outcomes: a loaded model goes to showDiscussionDetail, a bare
     * success goes to view.onSuccess, and an error drops its code and message and only calls
     * onDetailFailure.
     */
    public void fetchDetail(String id, String userId) {
        view.showProgress();

        DiscussionDetailRequestHelper detailHelper =
                new DiscussionDetailRequestHelper(
                        new DiscussionDetailRequestHelper.DetailListener() {
                            @Override
                            public void onDetailLoaded(ModelDiscussionDetail model) {
                                view.hideProgress();
                                view.showDiscussionDetail(model);
                            }

                            @Override
                            public void onSuccess() {
                                view.hideProgress();
                                view.onSuccess();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                view.hideProgress();
                                view.onDetailFailure();
                            }
                        });

        detailHelper.requestDetail(id, userId);
    }

    /**
     * Sends the reply through the follow helper with all five arguments in the same order; on
     * success the count from the response is shown, and on error the code and message reach
     * showFailure unchanged.
     */
    public void submitReply(String theme, int commentId, String commentBody,
                            String blogUrl, String urlParamVal) {

        view.showProgress();

        DiscussionFollowRequestHelper followHelper =
                new DiscussionFollowRequestHelper(
                        new DiscussionFollowRequestHelper.DiscussionFollowCallback() {
                            @Override
                            public void onSuccess(int count) {

                                view.hideProgress();
                                view.showCount(count);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                view.hideProgress();
                                view.showFailure(code, msg);
                            }
                        });
        followHelper.requestFollow(theme, commentId, commentBody, blogUrl, urlParamVal);
    }

    /**
     * likeStatus is not sent with the request: the callback captures it and passes it to showLiked
     * on success, so the view shows the caller's value rather than one from the response. A
     * failure calls onLikeFailure without its code or message.
     */
    public void likeDiscussion(String id, int likeStatus) {
        view.showProgress();

        CommentAbuseRequestHelper helper =
                new CommentAbuseRequestHelper(
                        new CommentAbuseRequestHelper.AbuseReportListener() {
                            @Override
                            public void onSuccess() {
                                view.hideProgress();
                                view.showLiked(likeStatus);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                view.hideProgress();
                                view.onLikeFailure();
                            }
                        });

        helper.reportComment(id);
    }

    /**
     * Every argument except count goes to the helper in declaration order; count stays in the
     * callback and is handed to showUpdated beside the likeCount from the response, filling the
     * parameter the view calls commentStartCount.
     */
    public void submitPost(String comment, String discussionId, int commentStartCount,
                           int count, String userName, int parentId, String urlName,
                           String pictureUrl, String uniqueId, String urlParamValue,
                           String blogTitle, String blogUrl, String blogThumbnailUrl) {

        view.showProgress();

        CommentLikeRequestHelper postHelper =
                new CommentLikeRequestHelper(
                        new CommentLikeRequestHelper.CommentLikeListener() {
                            @Override
                            public void onLikeSuccess(int likeCount) {
                                view.hideProgress();
                                view.showUpdated(likeCount, count);
                            }

                            @Override
                            public void onLikeError(int code, String msg) {
                                view.hideProgress();
                                view.showCommentFailure(code, msg);
                            }
                        });

        postHelper.likeComment(comment, discussionId, commentStartCount,
                userName, parentId, urlName, pictureUrl, uniqueId, urlParamValue,
                blogTitle, blogUrl, blogThumbnailUrl);
    }

    /**
     * Only the list of comments reaches the view; the blog title, the response text and both
     * teaser values delivered with it are dropped.
     */
    public void fetchComments(String userId, int commentCount, int uniqueId, int nextCount) {

        view.showProgress();

        DiscussionCommentsRequestHelper helper =
                new DiscussionCommentsRequestHelper(
                        new DiscussionCommentsRequestHelper.DiscussionCommentsCallback() {
                            @Override
                            public void onSuccess(ArrayList commentsList, String blogTitle, String commentResponse, String teaserStatus, String teaserStatusText) {
                                view.hideProgress();
                                view.showComments(commentsList);
                            }

                            @Override
                            public void onError(int error, String msg) {
                                view.hideProgress();
                                view.showFailure(error, msg);
                            }
                        });

        // An empty string fills the helper's second parameter, between userId and commentCount.
        helper.requestComments(userId, "", commentCount, uniqueId, nextCount);
    }
}
