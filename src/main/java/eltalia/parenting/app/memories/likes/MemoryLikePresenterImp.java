package eltalia.parenting.app.memories.likes;

import app.comment.api.LikeUserCountRequest;
import app.comment.api.LikesListRequest;
import app.comment.api.ReactionCountRequest;

import eltalia.parenting.app.memories.likes.MemoriesLikesInterface.IMemoriesLikePresenter;
import eltalia.parenting.app.memories.likes.MemoriesLikesInterface.IMemoriesLikesView;
import eltalia.parenting.app.memories.likes.Response.GetReactionResultResponse;
import eltalia.parenting.network.model.memories.MemoriesLikeModel;

import java.util.ArrayList;

import app.config4.MemoryActivityType;

/**
 * The type Memory like presenter imp.
 */
public class MemoryLikePresenterImp implements IMemoriesLikePresenter, LikesListRequest.LikesListListener, ReactionCountRequest.ReactionCountListener, LikeUserCountRequest.LikeUserCountListener {

    /**
     * The Memorylikes view.
     */
    private IMemoriesLikesView memorylikesView;
    /**
     * The Get likes list request helper.
     */
    private LikesListRequest getLikesListRequestHelper;
    /**
     * The Get like user count list request helper.
     */
    private LikeUserCountRequest getLikeuserCountListRequestHelper;
    /**
     * The Get all reaction count list request helper.
     */
    private ReactionCountRequest getAllReactionCountListRequestHelper;

    /**
     * Instantiates a new Memory like presenter imp.
     *
     * @param view the view
     */
    public MemoryLikePresenterImp(IMemoriesLikesView view) {
        this.memorylikesView = view;
        // Each request helper gets this presenter as its listener, so every result comes back
        // through the on* methods below.
        getLikesListRequestHelper = new LikesListRequest(this);
        getAllReactionCountListRequestHelper = new ReactionCountRequest(this);
        getLikeuserCountListRequestHelper = new LikeUserCountRequest(this);
    }

    /**
     * Arguments go to fetchLikes in the same order they arrive. The names here differ from the
     * interface declaration, but the types line up position by position.
     */
    @Override
    public void makeRequestGetAllLikes(String sCommunityUserId, String sCommentId, String sFromVerbId, int pageno, int pagecount, MemoryActivityType iCommentPostType) {
        getLikesListRequestHelper.fetchLikes(sCommunityUserId, sCommentId, sFromVerbId, pageno, pagecount, iCommentPostType);
    }

    /**
     * Make request get like user count.
     *
     * @param sCommunityUserId the s community user id
     * @param sCommentId       the s comment id
     * @param iCommentPostType the i comment post type
     */
    public void makeRequestGetLikeUserCount(String sCommunityUserId, int sCommentId, int iCommentPostType) {
        // sCommentId is an int here, although it is a String in the other requests.
        getLikeuserCountListRequestHelper.fetchLikeUserCount(sCommunityUserId, sCommentId, iCommentPostType);

    }

    /**
     * Make requestget memoryreactioncountdetails.
     *
     * @param sCommentId       the s comment id
     * @param iPostId          the i post id
     * @param totalPagecount   the total pagecount
     * @param iCommentPostType the i comment post type
     */
    @Override
    public void makeRequestGetmemoryReactioncountdetails(String sCommentId, int iPostId, int totalPagecount, ReactionCountRequest.ReactionType iCommentPostType) {
        // totalPagecount is forwarded as the count argument of fetchReactionCount.
        getAllReactionCountListRequestHelper.fetchReactionCount(sCommentId, iPostId, totalPagecount, iCommentPostType);

    }


    @Override
    public void onAllreactionCountFail(int errorcode, String errorMsg) {
        // Every failure reaches the view through setMakeRequestError, whichever of the three
        // requests it came from.
        memorylikesView.setMakeRequestError(errorcode, errorMsg);
    }

    @Override
    public void onAllreactionCountReciveSuccess(GetReactionResultResponse alllikesResponse) {
        memorylikesView.setMakeGetAllReactionRequestSuccess(alllikesResponse);
    }


    @Override
    public void onLikesFail(int errorcode, String errorMsg) {
        memorylikesView.setMakeRequestError(errorcode, errorMsg);
    }

    @Override
    public void onLikesReciveSuccess(ArrayList<MemoriesLikeModel> likesDetailList) {
        // The received list is handed to the view unchanged.
        memorylikesView.setMakeRequestSuccess(likesDetailList);

    }

    @Override
    public void onLikeuserCountFail(int errorcode, String errorMsg) {
        memorylikesView.setMakeRequestError(errorcode, errorMsg);
    }

    @Override
    public void onLikeuserCountReciveSuccess(GetReactionResultResponse alllikesResponse) {
        // Like-user-count success shares setMakeGetAllReactionRequestSuccess with the reaction
        // count. Both deliver a GetReactionResultResponse to one view method.
        memorylikesView.setMakeGetAllReactionRequestSuccess(alllikesResponse);

    }

}
