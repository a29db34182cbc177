/*
 * Binds one full comment row of a RecyclerView and routes its taps. The constructor looks up each
 * child view by its id from ViewIds and registers this holder as the click listener on the
 * tappable ones. onClick then turns each tap into a call on the CommentRowListener passed in,
 * carrying the row's adapter position. The view fields are package-visible, so other classes in
 * app.comment2 can read and fill them when a row is bound; this class itself only routes clicks.
 * The listener is stored once in the constructor and every branch of onClick dereferences it, so
 * it must not be null when a tap arrives.
 */
package app.comment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.view.GamificationUserProfileStrip;

import app.resources2.ViewIds;

/**
 * RecyclerView reuses one holder for many rows over time, so anything binding code sets on these
 * views stays until it is overwritten for the next row.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    CircleImageView userPic;
    TextView likeCount, replyCount, commentUserName, commentUserDesc, likeText;
    ImageView commentImage, replyImage, thumbImage, replyLikeImage, stickerImage, replyStickerImage;
    View view1, view2, replyView, likeView, onlineStatus, onlineStatusReply;
    TextView replyText, replyLike, replyLikeText, replyWithReply, replyWithReplyCount, createdDateTime, commentText, readMoreLess, replyReadMoreLess, expertTag, expertTagReply, stickerUserName;
    RippleView likeRipple, replyRipple;
    TextView commentLike, commentReply;
    ImageView contextMenu, replierContextMenu;
    /**
     * The only receiver of routed taps; it is assigned in the constructor and nowhere else, so
     * every row built with the same listener reports to that one object.
     */
    private CommentRowListener listener;
    RelativeLayout commentHeader, stickerView, replyStickerView, commentLayout;

    TextView replyCreatedDateTime;

    View divider;
    TextView viewEarlierReplies, replyTextView;
    LinearLayout replyByCommentHolder, replyLayout, likeReplyView, replyCommentView, commentView;

    CircleImageView replyUserPic;
    TextView replyUserName, replyUserDesc;

    GamificationUserProfileStrip commentGamificationStrip, replyGamificationStrip;

    /**
     * Each findViewById searches itemView's subtree for the id, so the inflated layout must
     * contain every id used here; a missing id leaves its field null, and the setOnClickListener
     * calls below then throw NullPointerException for that field.
     */
    public CommentViewHolder(View itemView, CommentRowListener listener) {
        super(itemView);
        this.listener = listener;
        userPic = itemView.findViewById(ViewIds.ivMemCommentByUserPic);
        likeCount = itemView.findViewById(ViewIds.tvLikeCount);
        commentImage = itemView.findViewById(ViewIds.img_comment);
        replyImage = itemView.findViewById(ViewIds.img_reply);
        thumbImage = itemView.findViewById(ViewIds.img_thumb);
        replyLikeImage = itemView.findViewById(ViewIds.iv_replyLike);
        stickerImage = itemView.findViewById(ViewIds.iv_sticker);
        replyStickerImage = itemView.findViewById(ViewIds.iv_sticker_reply);
        replyCount = itemView.findViewById(ViewIds.tvReplyCount);
        commentUserName = itemView.findViewById(ViewIds.tvMemCommentByUserName);
        commentUserDesc = itemView.findViewById(ViewIds.tvCommentBuUserDesc);
        view1 = itemView.findViewById(ViewIds.view_v1);
        view2 = itemView.findViewById(ViewIds.view_v2);
        replyView = itemView.findViewById(ViewIds.view_reply);
        likeView = itemView.findViewById(ViewIds.view_like);
        likeText = itemView.findViewById(ViewIds.tvLikeText);
        replyText = itemView.findViewById(ViewIds.tvReplyText);
        replyLike = itemView.findViewById(ViewIds.tvreplyLike);
        replyLikeText = itemView.findViewById(ViewIds.tvreplyLikeText);
        replyWithReply = itemView.findViewById(ViewIds.tvreplywithreply);
        replyWithReplyCount = itemView.findViewById(ViewIds.tvReplywithreplyCount);

        createdDateTime = itemView.findViewById(ViewIds.tvMemCreatedDateTime);
        commentText = itemView.findViewById(ViewIds.tvMemCommentText);
        readMoreLess = itemView.findViewById(ViewIds.tvMemReadMoreLess);
        replyReadMoreLess = itemView.findViewById(ViewIds.tvReplyReadMoreLess);

        likeRipple = itemView.findViewById(ViewIds.rippleCommentLike);
        replyRipple = itemView.findViewById(ViewIds.rippleCommentReply);

        commentLike = itemView.findViewById(ViewIds.ivCommentLike);
        commentReply = itemView.findViewById(ViewIds.ivCommentReply);

        contextMenu = itemView.findViewById(ViewIds.ivMemContextMenu);
        replierContextMenu = itemView.findViewById(ViewIds.ivMemReplierContextMenu);

        commentHeader = itemView.findViewById(ViewIds.rlCommentHeader);
        expertTag = itemView.findViewById(ViewIds.tvExpertTag);
        onlineStatus = itemView.findViewById(ViewIds.viewOnlineStatus);

        expertTagReply = itemView.findViewById(ViewIds.tvExpertTagReply);
        onlineStatusReply = itemView.findViewById(ViewIds.viewOnlineStatusReply);
        replyCreatedDateTime = itemView.findViewById(ViewIds.tvReplyCreatDateTime);

        divider = itemView.findViewById(ViewIds.viewDivider);
        viewEarlierReplies = itemView.findViewById(ViewIds.tvViewEarlierReplies);

        replyByCommentHolder = itemView.findViewById(ViewIds.llReplyByCommentHolder);
        replyLayout = itemView.findViewById(ViewIds.llReply);
        stickerView = itemView.findViewById(ViewIds.rl_sticker_view);
        likeReplyView = itemView.findViewById(ViewIds.li_like_reply_view);
        replyCommentView = itemView.findViewById(ViewIds.li_reply_comment_view);
        replyStickerView = itemView.findViewById(ViewIds.rl_reply_sticker_view);
        commentView = itemView.findViewById(ViewIds.li_comment_view);
        commentLayout = itemView.findViewById(ViewIds.rl_comment_view);
        stickerUserName = itemView.findViewById(ViewIds.tvstickerUserName);

        replyUserPic = itemView.findViewById(ViewIds.ivMemReplyByUserPic);
        replyUserName = itemView.findViewById(ViewIds.tvReplyByUserName);
        replyUserDesc = itemView.findViewById(ViewIds.tvReplyByUserDesc);
        replyTextView = itemView.findViewById(ViewIds.tvMemReplyText);

        commentGamificationStrip = itemView.findViewById(ViewIds.gamificationStripforMemoryCommentAction);
        replyGamificationStrip = itemView.findViewById(ViewIds.gamificationStripforMemoryReply);

        // Every view registered here sends its taps to onClick, which tells them apart only by
        // getId(); a view registered without a matching branch there produces no listener call
        // when tapped.
        replyCount.setOnClickListener(this);
        replyLikeImage.setOnClickListener(this);
        viewEarlierReplies.setOnClickListener(this);
        contextMenu.setOnClickListener(this);
        replierContextMenu.setOnClickListener(this);
        readMoreLess.setOnClickListener(this);
        replyReadMoreLess.setOnClickListener(this);
        likeCount.setOnClickListener(this);
        likeRipple.setOnClickListener(this);
        replyRipple.setOnClickListener(this);
        commentHeader.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        likeText.setOnClickListener(this);
        replyText.setOnClickListener(this);
        replyWithReply.setOnClickListener(this);
        replyLike.setOnClickListener(this);
        replyWithReply.setOnClickListener(this);
        replyWithReplyCount.setOnClickListener(this);

        commentImage.setOnClickListener(this);
        thumbImage.setOnClickListener(this);
        replyLikeText.setOnClickListener(this);
        commentUserName.setOnClickListener(this);
        userPic.setOnClickListener(this);
        replyUserPic.setOnClickListener(this);
        replyUserName.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The ids are tested in an if-else chain, so the first match wins and at most one listener
        // method runs per tap; an id matching no branch ends the chain with no call.
        int i = view.getId();
        if (i == ViewIds.rippleCommentLike) {
            // Notify the listener only after the ripple animation has finished
            likeRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // getAdapterPosition() is read when the animation completes, not at tap time,
                    // so a row moved from position 4 to 3 in between reports 3, and a row removed
                    // in between reports RecyclerView.NO_POSITION (-1), which is passed on
                    // unchecked.
                    listener.onCommentHidden(getAdapterPosition());
                }
            });
        } else if (i == ViewIds.tvLikeText || i == ViewIds.img_thumb) {
            // The like text and thumb image call onCommentHidden at once, reaching the same method
            // the like ripple reaches only after its animation.
            listener.onCommentHidden(getAdapterPosition());
        } else if (i == ViewIds.tvReplyText) {
            // Three views lead to onReplyClick: the reply text, the comment image and the reply
            // ripple; unlike the like ripple, the reply ripple calls it straight away without
            // waiting for its animation.
            listener.onReplyClick(getAdapterPosition());
        } else if (i == ViewIds.img_comment) {
            listener.onReplyClick(getAdapterPosition());
        } else if (i == ViewIds.rippleCommentReply) {
            listener.onReplyClick(getAdapterPosition());
        } else if (i == ViewIds.ivMemContextMenu) {
            // The tapped menu view is handed over together with the position; the replier menu
            // below does the same with its own view through onReplyMenuShown.
            listener.onCommentMenuShown(getAdapterPosition(), contextMenu);
        } else if (i == ViewIds.tvViewEarlierReplies) {
            // Both the earlier-replies text and the reply count route to onUserClick with the same
            // position.
            listener.onUserClick(getAdapterPosition());
        } else if (i == ViewIds.tvReplyCount) {
            listener.onUserClick(getAdapterPosition());
        } else if (i == ViewIds.ivMemReplierContextMenu) {
            listener.onReplyMenuShown(getAdapterPosition(), replierContextMenu);
        } else if (i == ViewIds.tvMemReadMoreLess) {
            // Comment read-more calls onCommentLike, reply read-more calls onCommentReport and the
            // like count calls onCommentEdit, each with the position alone.
            listener.onCommentLike(getAdapterPosition());
        } else if (i == ViewIds.tvReplyReadMoreLess) {
            listener.onCommentReport(getAdapterPosition());
        } else if (i == ViewIds.tvLikeCount) {
            listener.onCommentEdit(getAdapterPosition());
        } else if (i == ViewIds.tvMemCommentByUserName) {
            // The comment author's name and picture share onCommentExpand, while the reply
            // author's picture and name share onCommentReplyTap.
            listener.onCommentExpand(getAdapterPosition());
        } else if (i == ViewIds.ivMemCommentByUserPic) {
            listener.onCommentExpand(getAdapterPosition());
        } else if (i == ViewIds.ivMemReplyByUserPic) {
            listener.onCommentReplyTap(getAdapterPosition());
        } else if (i == ViewIds.tvReplyByUserName) {
            listener.onCommentReplyTap(getAdapterPosition());
        } else if (i == ViewIds.iv_replyLike) {
            // iv_replyLike and tvreplyLikeText both call onCommentShare; tvreplyLike goes to
            // onCommentHeaderTap, and the two reply-with-reply views split between onCommentDelete
            // and onCommentLikeToggle.
            listener.onCommentShare(getAdapterPosition());
        } else if (i == ViewIds.tvreplywithreply) {
            listener.onCommentDelete(getAdapterPosition());
        } else if (i == ViewIds.tvreplyLike) {
            listener.onCommentHeaderTap(getAdapterPosition());
        } else if (i == ViewIds.tvreplyLikeText) {
            listener.onCommentShare(getAdapterPosition());
        } else if (i == ViewIds.tvReplywithreplyCount) {
            listener.onCommentLikeToggle(getAdapterPosition());
        }
    }


}
