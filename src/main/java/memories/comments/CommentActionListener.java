/*
 * Taps from NotificationCommentAdapter's comment and reply rows, each given the row's adapter
 * position; the two menu callbacks also receive the tapped view.
 */
package memories.comments;

import android.view.View;

public interface CommentActionListener {
    void toggleCommentReadMore(int index);

    void openCommentDetails(int index);

    void likeComment(int index);

    void replyToComment(int index);

    void showCommentMenu(int index, View view);

    void showLikes(int index);

    void showReplyMenu(int index, View view);

    void openReplyDetails(int index);

    void toggleReplyReadMore(int index);
}
