/*
 * Holds an in-memory list of discussion details that loadPage fills and toggleLike updates in
 * place. loadPage wraps a PageLoadTask in an Observable, and PageLoadCallback writes each loaded
 * page into this object's details field. toggleLike finds an entry by its index in that same list,
 * sends a like request, and on success patches the entry's like flag and count before emitting the
 * whole list. Its positions only make sense after a page has loaded.
 */
package app.community.quickread;

import reactive.Observable;

import app.community.comment.CommentLikeRequestHelper;
import app.config4.UserProfileManager;

import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;

public class DiscussionRepository {

    private final int pageSize = 3;
    /**
     * Package-private so PageLoadCallback can swap in a new list when page 1 arrives. Anyone still
     * holding a list from getDetails keeps the old one after that.
     */
    ArrayList<ModelDiscussionDetail> details = new ArrayList<>();

    // Flips the like state of the discussion at the given position and emits the updated list on success
    public Observable toggleLike(int position, UserProfileManager userProfileManager) {
        return Observable.create(emitter -> {

            // A request starts only for an existing index. For a null list or a position at or
            // past the size, nothing is emitted.
            if (details != null && position < details.size()) {

                ModelDiscussionDetail modelDiscussionDetail = details.get(position);
                // Requests the opposite state: 0 becomes 1, while 1 or any other value becomes 0.
                int likeStatus = modelDiscussionDetail.isLike() == 0 ? 1 : 0;
                String imgUrl = "";
                if (modelDiscussionDetail.getListModelUrls() != null && modelDiscussionDetail.getListModelUrls().size() > 0) {
                    imgUrl = modelDiscussionDetail.getListModelUrls().get(0).getUrl();
                }

                CommentLikeRequestHelper commentLikeRequestHelper = new CommentLikeRequestHelper(new CommentLikeRequestHelper.CommentLikeListener() {
                    @Override
                    public void onLikeSuccess(int isLike) {
                        modelDiscussionDetail.setLike(isLike);
                        // Follows the state the helper reports. A like from 4 gives 5, and an
                        // unlike from 0 stays 0 rather than going negative.
                        long likeCountLocal = modelDiscussionDetail.getLikeCount();
                        if (isLike == 1) {
                            likeCountLocal++;
                        } else {
                            if (likeCountLocal > 0) {
                                likeCountLocal--;
                            }
                        }
                        modelDiscussionDetail.setLikeCount(likeCountLocal);

                        emitter.onNext(details);
                        emitter.onComplete();
                    }

                    @Override
                    public void onLikeError(int statusCode, String message) {
                        emitter.onError(new Exception(statusCode + ": " + message));

                    }
                });

                commentLikeRequestHelper.likeComment(modelDiscussionDetail.getDiscussionId(), "", likeStatus, "", 3, "", userProfileManager.getFullName(), modelDiscussionDetail.getDiscussionTopic(), imgUrl, "", modelDiscussionDetail.getGroupId(), modelDiscussionDetail.getGroupCategoryId());
            }

        });
    }

    public Observable loadPage(int type, int pageNo, int count, String filter) {
        return Observable.create(new PageLoadTask(this, pageNo, type, count, filter));
    }


    public ArrayList<ModelDiscussionDetail> getDetails() {
        return details;
    }

}
