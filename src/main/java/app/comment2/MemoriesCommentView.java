/*
 * Screen side of the comment presenter: progress calls bracket each request, and in the result
 * callbacks the int is the row position recorded when the request started, while strings carry
 * server or error messages.
 */
package app.comment2;

import java.util.ArrayList;

public interface MemoriesCommentView {
    void showProgress();
    void hideProgress();
    void showDeleteError(String msg);
    void showStatusError(String errorMsg);
    void onCommentsLoaded(ArrayList arrayList, String action);
    void setMakeRequestError(int id, String errorMsg);
    void onCommentAdded(int updatePosition);
    void onCommentDeleted(int updatePosition);
    void onReplyDeleted(int updatePosition);
    void onReplyAdded(int updatePosition);
    void onCommentPosted(int pos);
    void onCommentFailed(String message);
    void onReplyPosted(int pos);
    void onReplySuccess(int pos);
    void onReplyFailed(String message);
}
