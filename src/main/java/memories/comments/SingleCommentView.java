/*
 * Screen-side callbacks that SingleCommentPresenter drives: progress toggling, messages and
 * errors, the fetched comment list, and per-row updates after likes and reports.
 */
package memories.comments;

import java.util.ArrayList;

public interface SingleCommentView {

    void showMessage(String message);

    void onCommentUpdated(int currentPosition);


    void showComments(ArrayList commentList);

    void showCommentError(int code, String message);

    void showError(String message);

    void hideProgress();

    void showProgress();

    void onReplyPosted(int position);

    void onCommentPosted(int position);
}
