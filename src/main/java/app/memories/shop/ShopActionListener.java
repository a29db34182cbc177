/*
 * Callbacks for actions on items in a positional list, such as following, tagging, liking,
 * sharing, editing and hiding. Most methods take the adapter position of the item acted on, and
 * two also pass the view to fill.
 */
package app.memories.shop;

import android.view.View;
import android.widget.ImageView;

public interface ShopActionListener {
    void showItemView(int position, View convertView);

    void showPostImage(int position, ImageView imageView);

    void onFollowClicked(int postsPosition);

    void onUnfollowClicked(int postsPosition);

    void onBlockClicked(int postsPosition);

    /**
     * Passes the post position together with the id of the tapped tag.
     */
    void onTagClicked(int postsPosition, String tagId);

    void onItemTapped(int position);

    void onLikeClicked(int position);

    void onCommentClicked(int position);

    void onShareClicked(int position);

    void onPinClicked(int position);

    void onMoreClicked(int position);

    void onSaveClicked(int position);

    void onDeleteClicked(int position);

    void onReportClicked(int position);

    void onEditClicked(int position);

    void onHideClicked(int position);
}
