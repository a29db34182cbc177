/*
 * What the presenter drives on screen: progress on and off, loaded replies, post, delete and error
 * results, and plain messages.
 */
package app.memories.replies;

import java.util.ArrayList;

public interface RepliesView {
    void setMakeRequestError(int requestId, String errorMsg);

    void onRepliesLoaded(int requestId, String response);

    void onReplyPosted(int requestId);

    void onReplyDeleted(int requestId);

    void onReplyFailed(String errorMsg);

    void setReplies(ArrayList replies, String response);

    void onCommentFailed(String errorMsg);

    void showMessage(String message);

    void hideProgress();

    void showProgress();
}
