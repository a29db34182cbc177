/*
 * A RecyclerView adapter that shows a comment thread opened from a notification. Items whose
 * isHeader() is true render as the parent comment, with like and reply counts; all other items
 * render as reply rows. setComments swaps in the backing list and triggers a full refresh.
 * getItemViewType maps each item to an ItemType ordinal, onCreateViewHolder inflates the matching
 * row, and onBindViewHolder fills it from the item and from CommunityCache's liked and reported id
 * sets. Each holder handles its own clicks and forwards the adapter position to the one shared
 * CommentActionListener, and every bind posts a reveal runnable 50 ms later.
 */
package eltalia.parenting.app.memories.comment_from_notificatio;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.network.ImageLoader;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.commonlibrary.network.utils.CommunityCache;
import eltalia.parenting.network.model.memories.CommentDetails;
import eltalia.parenting.network.model.memories.NotificationItem;
import app.debug.AppLogger;
import yc.UserSession;
import shared.res.Colors;
import shared.res.Drawables;
import shared.res.Ids;
import shared.res.Layouts;

import java.util.ArrayList;

public class AdapterNotificationCommentDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The backing list stays null until setComments is called, and getItemCount treats null and
     * empty alike.
     */
    ArrayList<NotificationItem> comments;
    /**
     * Used as the log tag and as the image-load tag for reply rows.
     */
    private final String TAG = "AdapterNotificationCommentDetails";
    /**
     * Handed to each holder when it is created, so every click from both row types goes to this
     * one listener.
     */
    private CommentActionListener listener;
    /**
     * Only written by setUserId; the ownership checks in onBindViewHolder compare against
     * UserSession instead.
     */
    String userId = "";

    public AdapterNotificationCommentDetails(Context context, CommentActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0 rows.
        if(comments!=null && comments.size()>0){
            return comments.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A header item gets HEADER_VIEW's ordinal, 0, and any other item gets REPLY_LISTVIEW's,
        // 1. onCreateViewHolder compares against the same ordinals, so the int passed between the
        // two always comes from this enum.
        if(comments.get(position).isHeader())
            return ItemType.HEADER_VIEW.ordinal();
        else
            return ItemType.REPLY_LISTVIEW.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The reply branch reads every field straight from the NotificationItem at this position.
        if (holder.getItemViewType() == ItemType.REPLY_LISTVIEW.ordinal()) {
            ReplyViewHolder replyViewHolderHolder = (ReplyViewHolder) holder;
            // Hides the context menu on the current user's own replies. The item's user id is
            // concatenated to "" and compared case-insensitively with the session id, so a numeric
            // id is compared as text.
            if(UserSession.getInstance().getUserId().equalsIgnoreCase(""+comments.get(position).getUserId())){
                replyViewHolderHolder.contextMenu.setVisibility(View.GONE);
            }else {
                replyViewHolderHolder.contextMenu.setVisibility(View.VISIBLE);
            }
            // Picks the fallback avatar passed to ImageLoader from gender: 0 gives the father
            // drawable, 1 the mother drawable, and any other value the generic profile image.
            int defaultID = 0;
            if (comments.get(position).getGender() == 0)
                defaultID = Drawables.ic_comm_father_large_new;
            else if (comments.get(position).getGender() == 1)
                defaultID = Drawables.ic_comm_mother_large_new;
            else
                defaultID = Drawables.community_profile_default_user;

            ImageLoader.loadImage(comments.get(position).getUserPhoto(), replyViewHolderHolder.userPicture, defaultID, TAG);
            replyViewHolderHolder.userName.setText(comments.get(position).getUserName());
            replyViewHolderHolder.userDesc.setText(comments.get(position).getUserDescription());
            replyViewHolderHolder.createdDateTime.setText(comments.get(position).getCreatedDateTime());
            replyViewHolderHolder.replyText.setText(comments.get(position).getReplyText());

            // Only the last row hides its divider; with 4 items, position 3 hides it and positions
            // 0 to 2 show it. Both branches set visibility because holders are reused for other
            // positions.
            if (position == comments.size() - 1) {
                replyViewHolderHolder.divider.setVisibility(View.GONE);
            } else {
                replyViewHolderHolder.divider.setVisibility(View.VISIBLE);
            }
            // A reply whose id is in the reported set gets a pink menu, and any other reply a gray
            // one; the else branch resets colour left over on a reused holder.
            if (CommunityCache.reportedReplyIds.contains(comments.get(position).getReplyId())) {
                replyViewHolderHolder.contextMenu.setTextColor(ContextCompat.getColor(context, Colors.comm_pink));
            } else {
                replyViewHolderHolder.contextMenu.setTextColor(ContextCompat.getColor(context, Colors.gray500));
            }
            // Posts a ReplyRevealRunnable with the adapter, position and holder on a new Handler,
            // to run 50 ms after binding.
            if (comments != null)
                new android.os.Handler().postDelayed(new ReplyRevealRunnable(AdapterNotificationCommentDetails.this,position , replyViewHolderHolder), 50);


        } else {
            // The header row's data comes from the item's nested CommentDetails, not from the
            // NotificationItem's own fields.
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            CommentDetails com = comments.get(position).getCommentDetails();

            // Uses the same ownership rule as replies: the menu is hidden when the comment's user
            // id matches the session user id as text.
            if(UserSession.getInstance().getUserId().equalsIgnoreCase(""+com.getUserId())){
                headerViewHolder.contextMenu.setVisibility(View.GONE);
            }else {
                headerViewHolder.contextMenu.setVisibility(View.VISIBLE);
            }
            int defaultID = 0;
            if (com.getGender() == 0)
                defaultID = Drawables.ic_comm_father_large_new;
            else if (com.getGender() == 1)
                defaultID = Drawables.ic_comm_mother_large_new;
            else
                defaultID = Drawables.community_profile_default_user;

            // The tag literal has the same value as TAG.
            ImageLoader.loadImage(com.getUserPhoto(), headerViewHolder.userPicture, defaultID, "AdapterNotificationCommentDetails");
            headerViewHolder.userName.setText(com.getUserName());
            headerViewHolder.userDesc.setText(com.getUserDescription());
            headerViewHolder.createdDateTime.setText(com.getCreatedDateTime());
            headerViewHolder.commentText.setText(com.getCommentText());



            // The reply count is shown only when positive, as "1 Reply" or, for example, "3
            // Replies". Its click listener captures this CommentDetails, and it is cleared when
            // the count is hidden, so a reused row does not keep an earlier comment's handler.
            if (com.getReplyCount() > 0) {
                headerViewHolder.replyCount.setOnClickListener(new ReplyCountClickListener(AdapterNotificationCommentDetails.this,com));
                headerViewHolder.replyCount.setVisibility(View.VISIBLE);
                int replyCount = com.getReplyCount();
                if (replyCount == 1)
                    headerViewHolder.replyCount.setText(replyCount + " Reply");
                else
                    headerViewHolder.replyCount.setText(replyCount + " Replies");
            } else {
                headerViewHolder.replyCount.setVisibility(View.GONE);
                headerViewHolder.replyCount.setOnClickListener(null);
            }

            // The like count is hidden at 0 and otherwise reads "1 Like" or, for example, "2
            // Likes". Its click goes through the holder's own listener, which is set once in the
            // constructor.
            if (com.getLikeCount() > 0) {
                int likes = com.getLikeCount();
                if (likes == 1) {
                    headerViewHolder.likeCount.setVisibility(View.VISIBLE);
                    headerViewHolder.likeCount.setText(likes + " Like");
                } else {
                    headerViewHolder.likeCount.setVisibility(View.VISIBLE);
                    headerViewHolder.likeCount.setText(likes + " Likes");
                }
            } else {
                headerViewHolder.likeCount.setVisibility(View.GONE);
            }

            // The like button turns pink when this comment id is in CommunityCache's liked set,
            // and gray otherwise.
            if (CommunityCache.likedCommentIds.contains(com.getCommentId())) {
                headerViewHolder.likeButton.setTextColor(ContextCompat.getColor(context, Colors.comm_pink));
            } else {
                headerViewHolder.likeButton.setTextColor(ContextCompat.getColor(context, Colors.gray500));
            }

            // The context menu turns pink when the comment id is in the reported set, and gray
            // otherwise.
            if (CommunityCache.reportedCommentIds.contains(com.getCommentId())) {
                headerViewHolder.contextMenu.setTextColor(ContextCompat.getColor(context, Colors.comm_pink));
            } else {
                headerViewHolder.contextMenu.setTextColor(ContextCompat.getColor(context, Colors.gray500));
            }
            // Posts a HeaderRevealRunnable for this position and holder 50 ms after binding,
            // mirroring the reply branch.
            if (comments != null)
                new android.os.Handler().postDelayed(new HeaderRevealRunnable(AdapterNotificationCommentDetails.this,position, headerViewHolder), 50);
        }


    }

    /**
     * Ordinals serve as RecyclerView view-type ints; both getItemViewType and onCreateViewHolder
     * go through this enum, so the two stay consistent even if the order changes.
     */
    private enum ItemType {
        HEADER_VIEW,
        REPLY_LISTVIEW
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs the view type each time a holder is created; this happens less often than binding
        // because holders are reused.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppLogger.getInstance().log(TAG, "ITEM VIEW TYPE :" + viewType);
        if (viewType == ItemType.HEADER_VIEW.ordinal()) {
            // Inflating with a null root drops the layout's own root params, so the next line sets
            // full width and wrap-content height explicitly.
            View view = inflater.inflate(Layouts.layout_comment_notification_header, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(view,listener);
        } else {
            // Row for a single reply
            View view = inflater.inflate(Layouts.reply_oncomment_row, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new ReplyViewHolder(view,listener);
        }
    }

    /**
     * Looks up the header row's views once and registers itself as the click listener for six of
     * them, then dispatches in onClick by view id.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView userPicture;
        TextView userName, userDesc, createdDateTime, commentText, readMoreLess, likeButton, replyButton,  contextMenu, likeCount, replyCount;
        private RippleView likeRipple, replyRipple;
        RelativeLayout headerLayout;
        CommentActionListener listener;

        public HeaderViewHolder(View convertView,CommentActionListener listener) {
            super(convertView);
            this.listener = listener;
            userPicture = (CircleImageView) convertView.findViewById(Ids.ivMemCommentByUserPic);
            likeCount = (TextView) convertView.findViewById(Ids.tvLikeCount);
            replyCount = (TextView) convertView.findViewById(Ids.tvReplyCount);
            userName = (TextView) convertView.findViewById(Ids.tvMemCommentByUserName);
            userDesc = (TextView) convertView.findViewById(Ids.tvCommentBuUserDesc);
            createdDateTime = (TextView) convertView.findViewById(Ids.tvMemCreatedDateTime);
            commentText = (TextView) convertView.findViewById(Ids.tvMemCommentText);
            readMoreLess = (TextView) convertView.findViewById(Ids.tvMemReadMoreLess);
            likeButton = (TextView) convertView.findViewById(Ids.ivCommentLike);
            replyButton = (TextView) convertView.findViewById(Ids.ivCommentReply);
            contextMenu = (TextView) convertView.findViewById(Ids.ivMemContextMenu);
            headerLayout = (RelativeLayout) convertView.findViewById(Ids.rlCommentHeader);
            likeRipple = (RippleView) convertView.findViewById(Ids.rippleCommentLike);
            replyRipple = (RippleView) convertView.findViewById(Ids.rippleCommentReply);
            readMoreLess.setOnClickListener(this);
            likeRipple.setOnClickListener(this);
            replyRipple.setOnClickListener(this);
            contextMenu.setOnClickListener(this);
            likeCount.setOnClickListener(this);
            headerLayout.setOnClickListener(this);
        }

        /**
         * Read-more, context-menu, like-count and header clicks forward getAdapterPosition() at
         * once. That value is RecyclerView.NO_POSITION (-1) when the row has no current adapter
         * position. A tap on the like or reply ripple instead installs a ripple-complete listener,
         * so that action runs through LikeRippleListener or ReplyRippleListener.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == Ids.tvMemReadMoreLess) {
                listener.onCommentReadMoreLessClick(getAdapterPosition());
            } else if (view.getId() == Ids.rippleCommentLike) {
                likeRipple.setOnRippleCompleteListener(new LikeRippleListener(HeaderViewHolder.this));
            } else if (view.getId() == Ids.rippleCommentReply) {
                replyRipple.setOnRippleCompleteListener(new ReplyRippleListener(HeaderViewHolder.this));
            } else if (view.getId() == Ids.ivMemContextMenu) {
                // Passes the menu view along with the position.
                listener.onCommentContextMenuClick(getAdapterPosition(), contextMenu);
            } else if (view.getId() == Ids.tvLikeCount) {
                listener.onLikeCountClick(getAdapterPosition());
            } else if (view.getId() == Ids.rlCommentHeader) {
                listener.onCommentHeaderClick(getAdapterPosition());
            }
        }
    }

    /**
     * Keeps the given list itself rather than a copy, and calls notifyDataSetChanged so every row
     * is rebound.
     */
    public void setComments(ArrayList<NotificationItem> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; nothing else here reads it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Holds the reply row's views and listens on three of them: the context menu, the whole reply
     * layout and read-more.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView userName, userDesc, createdDateTime, replyText, contextMenu, readMoreLess;
        CircleImageView userPicture;
        View divider;
        LinearLayout replyLayout;
        private CommentActionListener listener;

        public ReplyViewHolder(View convertView, CommentActionListener listener) {
            super(convertView);
            this.listener=listener;
            userPicture = (CircleImageView) convertView.findViewById(Ids.ivMemReplyByUserPic);
            userName = (TextView) convertView.findViewById(Ids.tvReplyByUserName);
            userDesc = (TextView) convertView.findViewById(Ids.tvReplyByUserDesc);
            createdDateTime = (TextView) convertView.findViewById(Ids.tvReplyCreatDateTime);
            replyText = (TextView) convertView.findViewById(Ids.tvMemReplyText);
            contextMenu = (TextView) convertView.findViewById(Ids.ivMemReplierContextMenu);
            divider = (View) convertView.findViewById(Ids.viewDivider);
            replyLayout = (LinearLayout) convertView.findViewById(Ids.llReply);
            readMoreLess = (TextView) convertView.findViewById(Ids.tvReplyReadMoreLess);
            contextMenu.setOnClickListener(this);
            replyLayout.setOnClickListener(this);
            readMoreLess.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == Ids.ivMemReplierContextMenu) {
               listener.onReplyContextMenuClick(getAdapterPosition(),contextMenu);
            } else if (v.getId() == Ids.llReply) {
                listener.onReplyClick(getAdapterPosition());
            } else if (v.getId() == Ids.tvReplyReadMoreLess) {
                listener.onReplyReadMoreLessClick(getAdapterPosition());
            }
        }
    }


    /**
     * Returns the same list instance the adapter uses, or null before setComments has been called.
     */
    public ArrayList<NotificationItem> getComments(){
        return comments;
    }
}
