/*
 * Holds the views of one comment or reply row and forwards taps on its more/less label to the
 * adapter's OnReadMoreListener, passing the row's current adapter position.
 */
package eltalia.parenting.app.memories.addcommentorreply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

public class MemoriesAddCommentsOrReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    MemoriesAddCommentsOrReplyAdapter.OnReadMoreListener listener;
    LinearLayout stickerLayout;
    ImageView stickerImage;
    TextView stickerUserName;
    TextView commentText;
    TextView readMoreButton;

    public MemoriesAddCommentsOrReplyViewHolder(View v, MemoriesAddCommentsOrReplyAdapter.OnReadMoreListener listener) {
        super(v);
        this.listener = listener;
        commentText = (TextView) v.findViewById(ViewIds.tvUserComment);
        stickerUserName = (TextView) v.findViewById(ViewIds.tvstickerUserName);
        stickerLayout = (LinearLayout) v.findViewById(ViewIds.ll_sticker_view);
        stickerImage = (ImageView) v.findViewById(ViewIds.iv_sticker);
        readMoreButton = (TextView) v.findViewById(ViewIds.tvReadMoreLess);
        // Only the more/less label gets this click listener; taps on names are handled by spans
        // inside the text.
        readMoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.tvReadMoreLess) {
            // getAdapterPosition reads the position at tap time rather than at bind time, and
            // returns RecyclerView.NO_POSITION (-1) when the row is no longer bound.
            listener.onReadMoreClick(this.getAdapterPosition());
        }
    }
}
