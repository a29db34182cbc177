/*
 * Binds a smaller subset of the same view ids as CommentViewHolder and forwards taps on them to a
 * CommentRowListener with the row's adapter position. The constructor finds the views and
 * registers this holder on eleven of them, and onClick matches the tapped id against a branch for
 * each of those eleven. Unlike the full holder, both ripple views defer their listener call until
 * the ripple animation completes. The package-visible fields are left for binding code in the
 * package to fill; the listener and commentHeader are private and used only inside this class.
 */
package app.comment2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.view.GamificationUserProfileStrip;

import app.resources2.ViewIds;

public class CompactCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    CircleImageView userPic;
    TextView likeCount, replyCount, commentUserName, commentUserDesc;
    View onlineStatus, onlineStatusReply;
    TextView createdDateTime, commentText, readMoreLess, replyReadMoreLess, expertTag, expertTagReply;
    RippleView likeRipple, replyRipple;
    TextView commentLike, commentReply;
    /**
     * Both menu fields are typed TextView here, so the layout used with this holder must give
     * these ids TextViews; any other view type at those ids makes the assignment in the
     * constructor throw ClassCastException.
     */
    TextView contextMenu, replierContextMenu;
    private CommentRowListener listener;
    /**
     * Only used to receive header taps, which onClick sends to onCommentExpand.
     */
    private RelativeLayout commentHeader;


    TextView replyCreatedDateTime;

    View divider;
    TextView viewEarlierReplies;
    LinearLayout replyByCommentHolder, replyLayout;

    CircleImageView replyUserPic;
    TextView replyUserName, replyUserDesc, replyTextView;

    GamificationUserProfileStrip commentGamificationStrip, replyGamificationStrip;

    /**
     * Every id looked up here must exist in itemView's layout; a missing one leaves its field
     * null, and the registrations below throw NullPointerException for any such field.
     */
    public CompactCommentViewHolder(View itemView, CommentRowListener listener) {
        super(itemView);
        this.listener = listener;
        userPic = itemView.findViewById(ViewIds.ivMemCommentByUserPic);
        likeCount = itemView.findViewById(ViewIds.tvLikeCount);
        replyCount = itemView.findViewById(ViewIds.tvReplyCount);
        commentUserName = itemView.findViewById(ViewIds.tvMemCommentByUserName);
        commentUserDesc = itemView.findViewById(ViewIds.tvCommentBuUserDesc);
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

        replyUserPic = itemView.findViewById(ViewIds.ivMemReplyByUserPic);
        replyUserName = itemView.findViewById(ViewIds.tvReplyByUserName);
        replyUserDesc = itemView.findViewById(ViewIds.tvReplyByUserDesc);
        replyTextView = itemView.findViewById(ViewIds.tvMemReplyText);

        commentGamificationStrip = itemView.findViewById(ViewIds.gamificationStripforMemoryCommentAction);
        replyGamificationStrip = itemView.findViewById(ViewIds.gamificationStripforMemoryReply);

        // Each of these eleven registrations has a matching branch in onClick; a view added here
        // without one would get no listener call when tapped.
        replyCount.setOnClickListener(this);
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

    }

    @Override
    public void onClick(View view) {

        // The if-else chain stops at the first matching id, so one tap triggers at most one
        // listener method.
        int i = view.getId();

        if (i == ViewIds.rippleCommentLike) {
            // Notify the listener only after the ripple animation has finished
            likeRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // The position is read when the animation finishes, so a row removed in the
                    // meantime reports RecyclerView.NO_POSITION (-1) to the listener.
                    listener.onCommentHidden(getAdapterPosition());
                }
            });

        } else if (i == ViewIds.rippleCommentReply) {
            // The reply ripple also waits for its animation, then calls onReplyClick with the
            // position current at completion.
            replyRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    listener.onReplyClick(getAdapterPosition());
                }
            });

        } else if (i == ViewIds.ivMemContextMenu) {
            // Here the comment menu calls onReplyMenuShown and the replier menu calls
            // onCommentMenuShown, the reverse of CommentViewHolder's pairing, so each of these
            // listener methods receives taps from both kinds of menu across the two holders.
            listener.onReplyMenuShown(getAdapterPosition(), contextMenu);
        } else if (i == ViewIds.tvViewEarlierReplies) {
            // The earlier-replies text and the reply count both route to onUserClick.
            listener.onUserClick(getAdapterPosition());
        } else if (i == ViewIds.tvReplyCount) {
            listener.onUserClick(getAdapterPosition());
        } else if (i == ViewIds.ivMemReplierContextMenu) {
            listener.onCommentMenuShown(getAdapterPosition(), replierContextMenu);
        } else if (i == ViewIds.tvMemReadMoreLess) {
            // Read-more and like-count taps map to the same listener methods as in
            // CommentViewHolder.
            listener.onCommentLike(getAdapterPosition());
        } else if (i == ViewIds.tvReplyReadMoreLess) {
            listener.onCommentReport(getAdapterPosition());
        } else if (i == ViewIds.tvLikeCount) {
            listener.onCommentEdit(getAdapterPosition());
        } else if (i == ViewIds.rlCommentHeader) {
            // The whole comment header and the whole reply layout are the tap targets here,
            // whereas CommentViewHolder reaches these two methods through the author name and
            // picture views.
            listener.onCommentExpand(getAdapterPosition());
        } else if (i == ViewIds.llReply) {
            listener.onCommentReplyTap(getAdapterPosition());
        }

    }


}
