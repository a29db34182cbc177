/*
 * Callbacks a like row sends, keyed by its adapter position.
 */
package app.likes;

public interface LikeItemListener {
    void onFollowButtonClicked(int position);
    void onLikeByUserPicClicked(int position);
}
