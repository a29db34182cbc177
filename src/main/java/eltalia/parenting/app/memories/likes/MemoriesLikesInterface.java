/*
 * Holds the three contracts of the likes screen: a view to which results, errors and progress are
 * reported, a presenter that starts the like-list and reaction-count requests, and a row click
 * callback that the adapters hand to each view holder.
 */
package eltalia.parenting.app.memories.likes;

import app.comment.api.ReactionCountRequest;

import eltalia.parenting.app.memories.likes.Response.GetReactionResultResponse;
import eltalia.parenting.network.model.memories.MemoriesLikeModel;

import java.util.ArrayList;

import app.config4.MemoryActivityType;

public class MemoriesLikesInterface {

    public interface IMemoriesLikesView {
        void showProgress();

        void hideProgress();

        /**
         * Receives a page of like entries, and the presenter also reports failures of every one of
         * its requests through setMakeRequestError.
         */
        void setMakeRequestSuccess(ArrayList<MemoriesLikeModel> likeModelArrayList);

        void setMakeRequestError(int errorCode, String errorMsg);

        void setMakeGetAllReactionRequestError(int errorCode, String errorMsg);

        void setMakeGetAllReactionRequestSuccess(GetReactionResultResponse getAllReactionResponse);
    }

    public interface IMemoriesLikePresenter {
        void makeRequestGetAllLikes(String sCommentId, String sPageNo, String sPageSize, int iCommentPostType, int iPostId, MemoryActivityType memoryActivityType);

        void makeRequestGetmemoryReactioncountdetails(String sCommentId, int iPostId, int count, ReactionCountRequest.ReactionType reactionType);
    }

    /**
     * Both methods receive the position of the row that was clicked.
     */
    public interface IMemoriesLikeAdapterClik {

        public void onLikeByUserPicClicked(int position);

        void onFollowButtonClicked(int position);
    }

}
