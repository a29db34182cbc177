/*
 * Fetches a discussion's detail and comments through request helpers and wraps each call in an
 * Observable that emits when the helper's callback answers. The detail delivered by
 * fetchDiscussionDetail is kept in a field, and the two like toggles read and change that same
 * object, so a fetch has to emit before either toggle is subscribed. Comment positions index the
 * wrapped list, where a header item sits at index 0. reportAbuse works on the separate comments
 * field through a nested subscriber and callback pair.
 */
package app.discussion;

import reactive.Emitter;
import reactive.Observable;
import reactive.ObservableOnSubscribe;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import java.util.ArrayList;

import app.config4.UserProfileManager;

import app.community.comment.CommentAbuseRequestHelper;
import app.community.comment.CommentLikeRequestHelper;
import app.community.comment.DiscussionCommentsRequestHelper;
import discussionrequests.DiscussionDetailRequestHelper;

public class DiscussionRepository {

    private final int maxRetries = 3;
    /**
     * Holds the last fetched detail; the like toggles edit this object in place, so anyone holding
     * the emitted detail sees their changes.
     */
    private ModelDiscussionDetail discussionDetail;
    /**
     * List that the report-abuse callback marks by position and emits; it is a field of its own,
     * apart from the detail's comment list.
     */
    ArrayList<ModelDiscussionComment> comments;

    // Wraps the comment list with a header (11111) and a footer (22222) item
    private void addPlaceholderComments(ModelDiscussionDetail detail) {
        // The items go into the detail's list, a new one when it has none. Every later index
        // into it is then shifted by one: the header sits at 0 and real comments start at 1.
        ArrayList<ModelDiscussionComment> list =
                detail.getListDisccussionComments() != null ?
                        detail.getListDisccussionComments() :
                        new ArrayList<>();
        // Setting the list back makes the new list part of the detail when it had none; when it
        // already had one, the same list is simply set again.
        detail.setListDisccussionComments(list);

        ModelDiscussionComment header = new ModelDiscussionComment();
        header.setType(11111);
        // Inserting at 0 shifts every existing comment up by one, so comments [a, b] become
        // [header, a, b].
        list.add(0, header);

        ModelDiscussionComment footer = new ModelDiscussionComment();
        footer.setType(22222);
        // Appending at list.size() places the footer after the last comment, giving [header, a, b,
        // footer], or [header, footer] when there are no comments.
        list.add(list.size(), footer);
    }

    public ModelDiscussionDetail getDiscussionDetail() {
        return discussionDetail;
    }

   public Observable<ModelDiscussionDetail> fetchDiscussionDetail(final String recordId,
                                                                  final String source) {
        // Nothing is requested until subscription, and each subscription sends a new detail
        // request.
        return Observable.create((ObservableOnSubscribe<ModelDiscussionDetail>) emitter -> {
            new DiscussionDetailRequestHelper(new DiscussionDetailRequestHelper.DetailListener() {
                @Override
                public void onDetailLoaded(ModelDiscussionDetail detail) {
                    discussionDetail = detail;
                    // The placeholders are added to the stored detail before it is emitted, so the
                    // like toggles and the subscriber share the same shifted indices.
                    addPlaceholderComments(discussionDetail);
                    emitter.onNext(discussionDetail);
                    emitter.onComplete();
                }

                @Override
                public void onError(int statusCode, String message) {
                    // The status code is dropped; subscribers see only the message.
                    emitter.onError(new Exception(message));
                }

                @Override
                public void onSuccess() {
                    // Emits whatever detail is currently stored and leaves the stream open.
                    emitter.onNext(discussionDetail);
                }
            }).requestDetail(recordId, source);
        });
    }

    /**
     * position indexes the stored detail's wrapped list, so the first real comment is at 1 because
     * of the header.
     */
    public Observable<Integer> toggleCommentLike(String postId,
                                                 String commentId,
                                                 int currentState,
                                                 int position,
                                                 String userName,
                                                 int contentType,
                                                 String parentCommentId,
                                                 String authorName,
                                                 String commentText,
                                                 String imageUrl,
                                                 String topic,
                                                 String groupId,
                                                 String groupCategoryId) {

        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {

            new CommentLikeRequestHelper(new CommentLikeRequestHelper.CommentLikeListener() {
                @Override
                public void onLikeSuccess(int updatedState) {
                    boolean liked = updatedState == 1;
                    // The like count is stored as a string; it is parsed here and written back as
                    // a string, e.g. "4" becomes "5" on a like or "3" on an unlike.
                    int commentLikeCount = AppUtils.parseIntSafe(
                            discussionDetail.getListDisccussionComments().get(position).getLikeCount());

                    // Only state 0 lowers the count; any other state raises it.
                    if (updatedState == 0) {
                        discussionDetail.getListDisccussionComments().get(position)
                                .setLikeCount("" + (commentLikeCount - 1));
                        discussionDetail.getListDisccussionComments().get(position).setLike(false);

                    } else {
                        discussionDetail.getListDisccussionComments().get(position)
                                .setLikeCount("" + (commentLikeCount + 1));
                        discussionDetail.getListDisccussionComments().get(position).setLike(true);
                    }
                    // This last write decides the flag: true only when the state is exactly 1.
                    discussionDetail.getListDisccussionComments().get(position).setLike(liked);
                    // Emits the server's state without completing, so the subscription stays open.
                    emitter.onNext(updatedState);
                }

                @Override
                public void onLikeError(int errorCode, String errorMessage) {
                    // Both the error code and the message are dropped; subscribers get an
                    // Exception with no message.
                    emitter.onError(new Exception());
                }
            }).likeComment(postId, commentId, currentState,
                    userName, contentType, parentCommentId, authorName, commentText, imageUrl, topic, groupId,
                    groupCategoryId);
        });
    }

    public Observable<ModelDiscussionDetail> toggleDiscussionLike(UserProfileManager userProfileManager) {
        return Observable.create((ObservableOnSubscribe<ModelDiscussionDetail>) emitter -> {
            int likeStatus;
            // The request asks for the opposite of the current state: 1 becomes 0 and any other
            // value becomes 1.
            if (discussionDetail.isLike() == 1)
                likeStatus = 0;
            else
                likeStatus = 1;

            // Only the first attached URL is sent as the image; with no URLs an empty string is
            // sent.
            String imgURL = "";
            if (discussionDetail.getListModelUrls() != null && discussionDetail.getListModelUrls().size() > 0)
                imgURL = discussionDetail.getListModelUrls().get(0).getUrl();

            // The post's own like reuses the comment-like request with an empty comment id and
            // content type 3, passing the user's full name and the discussion topic in the places
            // a comment's author and text would go.
            new CommentLikeRequestHelper(new CommentLikeRequestHelper.CommentLikeListener() {
                @Override
                public void onLikeSuccess(int updatedState) {
                    // The state returned by the server is stored, not the state that was
                    // requested.
                    discussionDetail.setLike(updatedState);
                    long postLike = discussionDetail.getLikeCount();
                    // The count moves by one and never goes below zero on an unlike: 5 becomes 6
                    // on a like, and 0 stays 0 on an unlike.
                    if (updatedState == 1)
                        ++postLike;
                    else if (postLike > 0)
                        --postLike;

                    discussionDetail.setLikeCount(postLike);
                    emitter.onNext(discussionDetail);
                    emitter.onComplete();
                }

                @Override
                public void onLikeError(int errorCode, String errorMessage) {
                    emitter.onError(new Exception(errorMessage));
                }
            }).likeComment(discussionDetail.getDiscussionId(), "", likeStatus, "", 3,
                    "", userProfileManager.getFullName(), discussionDetail.getDiscussionTopic(),
                    imgURL, "", discussionDetail.getGroupId(), discussionDetail.getGroupCategoryId());
        });
    }

    public Observable<ArrayList<ModelDiscussionComment>> reportAbuse(final String commentId,
                                                                     final int position) {
        // ReportAbuseSubscriber holds this repository so its callback can reach the comments field
        // once the report succeeds.
        return Observable.create(new ReportAbuseSubscriber(this, position, commentId));
    }

    public Observable<ArrayList<ModelDiscussionComment>> fetchComments(final String parentId,
                                                                       final int page,
                                                                       final int actualType,
                                                                       final int requestType) {
        return Observable.create((ObservableOnSubscribe<ArrayList<ModelDiscussionComment>>) emitter -> {
            new DiscussionCommentsRequestHelper(new DiscussionCommentsRequestHelper.DiscussionCommentsCallback() {
                @Override
                public void onSuccess(ArrayList comments,
                                      String childCommentCount,
                                      String parentServerCommentId,
                                      String serverStatusMessage,
                                      String serverUserContext) {
                    // Only the list is emitted; the child count, parent id, status message and
                    // user context in the reply are ignored.
                    emitter.onNext(comments);
                    emitter.onComplete();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    emitter.onError(new Exception(errorMessage));
                }
            }).requestComments(parentId, "", page, actualType, requestType);
        });
    }

    /**
     * Keeps the repository, position and comment id so that each subscription can send the report
     * and then mark the matching item.
     */
    static class ReportAbuseSubscriber implements ObservableOnSubscribe<ArrayList<ModelDiscussionComment>> {

        private final DiscussionRepository repository;
        private final int position;
        private final String recordId;

        ReportAbuseSubscriber(DiscussionRepository repository, int position, String recordId) {
            this.repository = repository;
            this.position = position;
            this.recordId = recordId;
        }

        @Override
        public void subscribe(Emitter<ArrayList<ModelDiscussionComment>> emitter) {
            // A new helper and callback are created for each subscription, each tied to that
            // subscription's emitter.
            new CommentAbuseRequestHelper(new AbuseReportCallback(this, emitter)).reportComment(recordId);
        }

        static class AbuseReportCallback implements CommentAbuseRequestHelper.AbuseReportListener {

            private final ReportAbuseSubscriber subscriber;
            private final Emitter<ArrayList<ModelDiscussionComment>> emitter;

            AbuseReportCallback(ReportAbuseSubscriber subscriber, Emitter<ArrayList<ModelDiscussionComment>> emitter) {
                this.subscriber = subscriber;
                this.emitter = emitter;
            }

            @Override
            public void onSuccess() {
                // Marks the item at the stored position in the repository's comments list, then
                // emits the whole list rather than just that item, without completing.
                subscriber.repository.comments.get(subscriber.position).setAbuse(true);
                emitter.onNext(subscriber.repository.comments);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The error code is dropped; only the message reaches the subscriber.
                emitter.onError(new Exception(errorMessage));
            }
        }
    }
}
