/*
 * Per-row action callbacks for a memory list. Most take the adapter position of the tapped row;
 * image taps add the image view, tag taps add a tag id, and option taps add the anchor view.
 */
package app.memories;

import android.view.View;
import android.widget.ImageView;

public interface MemoryActionListener {
    void onRefresh2();
    void onLikeClick(int position);
    void onCommentClick(int position);
    void onShareClick(int position);
    void onFollowClick(int position);
    void onImageClick(int position, ImageView media);
    void onDeleteClick(int position);
    void onEditClick(int position);
    void onTagClick(int position, String tagId);
    void onReportClick(int position);

    void onOptionsClick(int position, View view);

    void onPinClick(int position);

    void onHideClick(int position);
}
