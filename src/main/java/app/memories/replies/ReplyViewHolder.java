/*
 * Holds one reply row's views, looked up once by id, and turns taps on seven of them into
 * RepliesActionListener calls that carry the row's current adapter position. RepliesAdapter sets
 * the package-visible view fields directly while binding; the holder itself only dispatches
 * clicks. The like control reports when its ripple completes, not at the moment of the tap.
 */
package app.memories.replies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.view.GamificationUserProfileStrip;

/**
 * Fields without modifiers are package-visible so RepliesAdapter can set them while binding.
 */
public class ReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView replyToReplyImage;
    TextView readMoreText;
    TextView replyCountText;
    ImageView stickerImage;
    TextView likeCountText;
    TextView contextMenuText;
    TextView stickerUserName;
    TextView expertTag;
    View onlineStatusView;
    LinearLayout stickerLayout;
    LinearLayout replyViewLayout;
    GamificationUserProfileStrip badgeStrip;
    CircleImageView userPic;
    TextView userName;
    TextView userDesc;
    TextView replyText;
    TextView likeText;
    View divider;
    LinearLayout replyLayout;
    private RippleView likeRipple;
    private RepliesActionListener listener;
    TextView dateText;

    public ReplyViewHolder(View itemView, RepliesActionListener listener) {
        super(itemView);
        this.listener = listener;
        // Every id must exist in the row layout; a missing one leaves a null field, and the
        // listener calls below or later binds would throw.
        userPic = (CircleImageView) itemView.findViewById(ViewIds.ivMemReplyByUserPic);
        userName = (TextView) itemView.findViewById(ViewIds.tvMemReplyByUserName);
        userDesc = (TextView) itemView.findViewById(ViewIds.tvReplyByUserDesc);
        badgeStrip = (GamificationUserProfileStrip) itemView.findViewById(ViewIds.gamificationStripForUserRepliesAction);
        dateText = (TextView) itemView.findViewById(ViewIds.tvMemReplyCreatedDateTime);
        replyText = (TextView) itemView.findViewById(ViewIds.tvMemReplyText);
        replyCountText = (TextView) itemView.findViewById(ViewIds.tvreplywithreply);
        replyToReplyImage = (ImageView) itemView.findViewById(ViewIds.img_replytoreply);
        stickerImage = (ImageView) itemView.findViewById(ViewIds.iv_sticker);
        likeText = (TextView) itemView.findViewById(ViewIds.ivMemReplyLike);
        readMoreText = (TextView) itemView.findViewById(ViewIds.tvMemReadMoreLess);
        stickerUserName = (TextView) itemView.findViewById(ViewIds.tvstickerUserName);
        contextMenuText = (TextView) itemView.findViewById(ViewIds.ivMemReplyContextMenu);
        likeCountText = (TextView) itemView.findViewById(ViewIds.tvReplyLikeCount);
        divider = itemView.findViewById(ViewIds.viewDivider);
        likeRipple = (RippleView) itemView.findViewById(ViewIds.rippleReplyLike);
        replyLayout = (LinearLayout) itemView.findViewById(ViewIds.llReply);
        stickerLayout = (LinearLayout) itemView.findViewById(ViewIds.li_sticker_view);
        replyViewLayout = (LinearLayout) itemView.findViewById(ViewIds.li_reply_view);
        expertTag = (TextView) itemView.findViewById(ViewIds.tvExpertTag);
        onlineStatusView = itemView.findViewById(ViewIds.viewOnlineStatus);
        // All seven clickable views share this holder as their listener, and onClick tells them
        // apart by id.
        likeRipple.setOnClickListener(this);
        readMoreText.setOnClickListener(this);
        likeCountText.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        contextMenuText.setOnClickListener(this);
        replyToReplyImage.setOnClickListener(this);
        replyCountText.setOnClickListener(this);
    }

    /**
     * Positions come from getAdapterPosition at event time, so they follow moves made after
     * binding; the value is NO_POSITION (-1) if the row was removed.
     */
    public void onClick(View v) {
        if (v.getId() == ViewIds.rippleReplyLike) {
            // A like tap does not call the listener directly. It registers a ripple completion
            // listener, and onCommentHidden runs with the position read when the animation ends.
            likeRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {

                @Override
                public void onComplete(RippleView rippleView) {
                    listener.onCommentHidden(getAdapterPosition());
                    // Forces the like text and count to redraw after the listener has run.
                    likeText.invalidate();
                    likeCountText.invalidate();
                }
            });
        } else if (v.getId() == ViewIds.ivMemReplyContextMenu) {
            listener.onReplyMenuShown(getAdapterPosition(), contextMenuText);
        } else if (v.getId() == ViewIds.tvMemReadMoreLess) {
            // Taps on the more/less label are routed to onCommentLike.
            listener.onCommentLike(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvReplyLikeCount) {
            listener.onLikeCountClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.llReply) {
            listener.onCommentReplyTap(getAdapterPosition());
        } else if (v.getId() == ViewIds.img_replytoreply) {
            // The reply icon and the reply count label raise different callbacks.
            listener.onReplyClick(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvreplywithreply) {
            listener.onReplyWithReplyClicked(getAdapterPosition());
        }
    }
}
