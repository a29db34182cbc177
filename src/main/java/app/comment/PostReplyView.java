/*
 * Callbacks that PostReplyCommentPresenterImp calls on its screen to toggle progress, show lists,
 * errors and messages, and confirm posts or replies.
 */
package app.comment;

import java.util.ArrayList;

public interface PostReplyView {

    void showProgress();
    void hideProgress();

    void setMakeRequestError(int statusCode, String message);

    void showComments(ArrayList commentList);

    void showCommentList(ArrayList commentList, String memoryId);

    void showMessage2(String message);

    void onReplyPosted();

    void onReplySuccess(int prevReplyCount);
}
