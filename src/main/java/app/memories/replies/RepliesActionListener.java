/*
 * Callbacks that ReplyViewHolder raises on taps, each with the row's adapter position; the menu
 * callback also gets the tapped view.
 */
package app.memories.replies;

import android.view.View;

public interface RepliesActionListener {

    void onCommentLike(int position);

    void onCommentHidden(int position);

    void onCommentReplyTap(int position);

    void onReplyMenuShown(int position, View view);

    void onLikeCountClicked(int position);

    void onReplyWithReplyClicked(int position);

    void onReplyClick(int position);
}
