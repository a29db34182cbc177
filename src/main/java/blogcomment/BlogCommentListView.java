/*
 * Callbacks that the presenter makes: a progress pair around each load, then loaded or failed,
 * plus the results of liking and reporting single rows.
 */
package blogcomment;

import eltalia.parenting.network.model.microblogs.BlogCommentModel;

import java.util.ArrayList;

/** The blog comment list screen, as BlogCommentListPresenter reports to it. */
public interface BlogCommentListView {
    void showProgress();

    void hideProgress();

    void onCommentsLoaded(ArrayList<BlogCommentModel> listComment);

    void onCommentsLoadFailed(String errorMsg, int errorCode);

    void onCommentReportedAbuse(int position);

    void onCommentLikeUpdated(int likeStatus, int position);

    /**
     * likeStatus is the status that was requested, not one from the server.
     */
    void onCommentLikeFailed(int likeStatus, String errorMsg);
}
