/*
 * Callbacks a comment row raises for user actions, each identified by the row's adapter position;
 * the two menu callbacks also pass a View.
 */
package app.comment2;

import android.view.View;

public interface CommentRowListener {
    public void onCommentLike(int position);
    public void onReplyClick(int position);
    public void onCommentMenuShown(int position, View v);
    public void onReplyMenuShown(int position, View v);
    public void onCommentExpand(int position);
    public void onCommentDelete(int position);
    public void onCommentHidden(int position);
    public void onCommentReport(int position);
    public void onUserClick(int position);
    public void onCommentHeaderTap(int position);
    public void onCommentLikeToggle(int position);
    public void onCommentEdit(int position);
    public void onCommentReplyTap(int position);
    public void onCommentShare(int position);
}
