/*
 * Shows a list of memory comments in rows built from the memory_comments_onpost_row layout, each
 * row with at most one embedded reply. setArrayList swaps in the backing list and asks for a full
 * rebind. RecyclerView then calls onCreateViewHolder to build a CommentViewHolder wired to the
 * listener, and onBindViewHolder passes each position to bindComment. Binding row 0 also writes
 * that comment's summary and the comment count into the session store, under keys that end with
 * source. Highlight colours come from whether an id is in one of the static SessionData lists, and
 * long text is collapsed in callbacks posted 50 ms after binding.
 */
package app.comment2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.ServiceFactory;
import app.config4.SessionData;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.community.MyProfileDetailPage.UserType;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;
import app.address.ImageLoader;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.session3.CommunityHeaderManager;

import java.util.ArrayList;

/**
 * The list is a raw ArrayList and every access casts the element to MemoriesCommentModel, so any
 * other element type fails with ClassCastException during binding. There is a single view type, so
 * every row uses the same holder and layout.
 */
public class CommentDetailAdapter extends RecyclerView.Adapter {

    /**
     * Passed as the tag argument to the session store writes and to ImageLoader.loadBitmap, so
     * those calls can be traced back to this adapter.
     */
    private final String logTag = "AdapterCommentDetail";
    int selectedIndex = -1;
    /**
     * Stays null until setArrayList is called. The adapter keeps the caller's list by reference,
     * so changes made through getComments or by the caller show up on the next bind.
     */
    private ArrayList comments;
    private CommentRowListener listener;
    private Context context;
    /**
     * Appended to the session store keys so each source value gets its own entries. For example,
     * source "Feed" gives the keys "postLatestCommentFeed" and "postCommentCountFeed".
     */
    private String source;

    /**
     * The list is not set here, so getItemCount returns 0 and nothing binds until setArrayList
     * supplies data.
     */
    public CommentDetailAdapter(Context context, CommentRowListener listener, String source) {
        this.context = context;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0 rows, so RecyclerView never calls
        // onBindViewHolder before data arrives.
        return (comments != null && comments.size() > 0) ? comments.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds only because onCreateViewHolder always returns a CommentViewHolder.
        CommentViewHolder holder1 = (CommentViewHolder) holder;
        bindComment(holder1, position);

    }

    /**
     * Returns the live backing list, not a copy, and returns null before setArrayList has run.
     */
    public ArrayList getComments() {
        return comments;
    }

    /**
     * Fills every part of one row from comments.get(position), so position must be a valid index
     * into the current list. Besides setting views, it has a side effect at position 0 (the
     * session store writes) and schedules delayed work that reads the holder and the list again
     * after 50 ms.
     */
    public void bindComment(final CommentViewHolder holder, final int position) {
        // Only the first comment is saved as the latest comment. Gender 0 is stored as "Male" and
        // every other value, including 2 or -1, as "Female". The avatar choice further down maps
        // only 1 to the mother icon.
        if (position == 0) {
            if (((MemoriesCommentModel) comments.get(position)).getCommentByUserGender() == 0) {
                ServiceFactory.getSessionStore().saveLatestComment(logTag, "postLatestComment" + source, ((MemoriesCommentModel) comments.get(position)).getCommentText(), ((MemoriesCommentModel) comments.get(position)).getCommentByUserName(), ((MemoriesCommentModel) comments.get(position)).getCommentByUserDesc(), ((MemoriesCommentModel) comments.get(position)).getCommentCreatorId(), "Male", ((MemoriesCommentModel) comments.get(position)).getUserPic(), ((MemoriesCommentModel) comments.get(position)).getIsSticker());
            } else {
                ServiceFactory.getSessionStore().saveLatestComment(logTag, "postLatestComment" + source, ((MemoriesCommentModel) comments.get(position)).getCommentText(), ((MemoriesCommentModel) comments.get(position)).getCommentByUserName(), ((MemoriesCommentModel) comments.get(position)).getCommentByUserDesc(), ((MemoriesCommentModel) comments.get(position)).getCommentCreatorId(), "Female", ((MemoriesCommentModel) comments.get(position)).getUserPic(), ((MemoriesCommentModel) comments.get(position)).getIsSticker());
            }
            // The count comes from the first comment's getCommentCount and is passed through
            // AppUtils.parseIntSafe before it is stored.
            ServiceFactory.getSessionStore().saveInt(logTag, "postCommentCount" + source, AppUtils.parseIntSafe(((MemoriesCommentModel) comments.get(position)).getCommentCount()));
        }
        // Compares the stored community user id case-insensitively with the creator id turned into
        // a string by "" + id. When they match, this row's context menu is shown.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + ((MemoriesCommentModel) comments.get(position)).getCommentCreatorId())) {
            holder.contextMenu.setVisibility(View.VISIBLE);
        }

        // For stickers, the comment text holds the SVG source given to SvgImageLoader, and the
        // plain text view is hidden. Any exception is printed and the rest of the row is still
        // bound.
        try {
            if (((MemoriesCommentModel) comments.get(position)).getIsSticker() == 1) {
                holder.stickerView.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.GONE);
                holder.stickerUserName.setText(((MemoriesCommentModel) comments.get(position)).getCommentByUserName());
                SvgImageLoader.loadSvgInto(context, ((MemoriesCommentModel) comments.get(position)).getCommentText(), holder.stickerImage,"");
            } else {
                holder.stickerView.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The text is set even for sticker comments, where commentView has just been hidden. The
        // delayed collapse check below still measures this text.
        holder.commentText.setText(((MemoriesCommentModel) comments.get(position)).getCommentText());
        holder.commentUserName.setText(((MemoriesCommentModel) comments.get(position)).getCommentByUserName());
        holder.createdDateTime.setText(((MemoriesCommentModel) comments.get(position)).getCommentDate());
        holder.commentUserDesc.setText(((MemoriesCommentModel) comments.get(position)).getCommentByUserDesc());
        holder.commentGamificationStrip.setUserLead(((MemoriesCommentModel) comments.get(position)).getUserLeadBy());
        holder.commentGamificationStrip.setUserRank(((MemoriesCommentModel) comments.get(position)).getUserRank());
        holder.commentGamificationStrip.setUserTopBadge(((MemoriesCommentModel) comments.get(position)).getTopBadgesList());
        // The reply label turns comm_pink when this comment's id is in
        // SessionData.notificationList, and gray500 otherwise.
        if (SessionData.notificationList.contains(((MemoriesCommentModel) comments.get(position)).getCommentId())) {
            holder.commentReply.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            holder.commentReply.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }

        // The context menu icon is tinted comm_pink when the comment id is in
        // SessionData.memberList, and gray800 otherwise.
        if (SessionData.memberList.contains(((MemoriesCommentModel) comments.get(position)).getCommentId())) {
            holder.contextMenu.setColorFilter(ContextCompat.getColor(context, ColorResources.comm_pink), PorterDuff.Mode.SRC_IN);
        } else {
            holder.contextMenu.setColorFilter(ContextCompat.getColor(context, ColorResources.gray800), PorterDuff.Mode.SRC_IN);
        }


        // Any positive count shows the label and the view2 separator, and a count of zero or less
        // hides both. For example, 1 gives "1 " followed by the reply string, and 3 gives "3 "
        // followed by the replies string.
        if (((MemoriesCommentModel) comments.get(position)).getReplyCount() > 0) {
            holder.replyCount.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);

            int replyCount = ((MemoriesCommentModel) comments.get(position)).getReplyCount();
            if (replyCount == 1) {
                holder.replyCount.setText(replyCount + " " + context.getResources().getString(StringIds.reply));
            } else {
                holder.replyCount.setText(replyCount + " " + context.getResources().getString(StringIds.replies));
            }
        } else {
            holder.replyCount.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
        }

        // Picks the placeholder avatar from gender: 0 gives the father icon, 1 the mother icon,
        // and anything else the default user icon. ImageLoader uses this resource when getUserPic
        // yields nothing usable.
        int userGender = DrawableIds.community_profile_default_user;
        if (((MemoriesCommentModel) comments.get(position)).getCommentByUserGender() == 0) {
            userGender = DrawableIds.ic_comm_father_large_new;
        } else if (((MemoriesCommentModel) comments.get(position)).getCommentByUserGender() == 1) {
            userGender = DrawableIds.ic_comm_mother_large_new;
        } else {
            userGender = DrawableIds.community_profile_default_user;

        }


        // Any failure while loading the avatar is printed and binding carries on, so the likes and
        // reply sections are still filled.
        try {
            ImageLoader.loadBitmap(((MemoriesCommentModel) comments.get(position)).getUserPic(), holder.userPic, userGender, logTag);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The expert tag shows only when getIsAUserExpert equals UserType.EXPERT. The online dot
        // below depends separately on isExpertAvailable.
        if (((MemoriesCommentModel) comments.get(position)).getIsAUserExpert() == UserType.EXPERT) {
            holder.expertTag.setVisibility(View.VISIBLE);
        } else {
            holder.expertTag.setVisibility(View.GONE);
        }

        if (((MemoriesCommentModel) comments.get(position)).isExpertAvailable()) {
            holder.onlineStatus.setVisibility(View.VISIBLE);
        } else {
            holder.onlineStatus.setVisibility(View.GONE);
        }

        // Uses the same singular/plural rule as replies: 1 gives "1 " plus the like string, 5
        // gives "5 " plus the likes string. The view1 separator is shown or hidden together with
        // the count.
        final int likeCount = ((MemoriesCommentModel) comments.get(position)).getLikeCount();
        if (likeCount > 0) {
            if (likeCount == 1) {
                holder.likeCount.setVisibility(View.VISIBLE);
                holder.likeCount.setText(likeCount + " " + context.getResources().getString(StringIds.like));
                holder.view1.setVisibility(View.VISIBLE);
            } else {
                holder.likeCount.setVisibility(View.VISIBLE);
                holder.likeCount.setText(likeCount + " " + context.getResources().getString(StringIds.likes));
                holder.view1.setVisibility(View.VISIBLE);
            }
        } else {
            holder.likeCount.setVisibility(View.GONE);
            holder.view1.setVisibility(View.GONE);
        }

        // The like label colour depends only on membership of the comment id in
        // SessionData.commentList.
        if (SessionData.commentList.contains(((MemoriesCommentModel) comments.get(position)).getCommentId())) { //highlighting text color
            holder.commentLike.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            holder.commentLike.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }

        // The filled icon appears when the id is in SessionData.commentList or when the model's
        // isLiked is true. The list is checked first, so a comment in that list shows as liked
        // even if the model says it is not.
        if (SessionData.commentList.contains(((MemoriesCommentModel) comments.get(position)).getCommentId())) { //like icon and text color
            holder.likeText.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            holder.thumbImage.setImageResource(DrawableIds.like_new);
        } else if (((MemoriesCommentModel) comments.get(position)).isLiked()) {
            holder.likeText.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            holder.thumbImage.setImageResource(DrawableIds.like_new);
        } else {
            holder.likeText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
            holder.thumbImage.setImageResource(DrawableIds.like_icon_gray_border);
        }

        // The reply icon is tinted pink_like_text_color when the model reports isReplied, and
        // reactioniconcolor otherwise.
        if (((MemoriesCommentModel) comments.get(position)).isReplied()) {
            holder.commentImage.setColorFilter(ContextCompat.getColor(context, ColorResources.pink_like_text_color), PorterDuff.Mode.SRC_IN);
        } else {
            holder.commentImage.setColorFilter(ContextCompat.getColor(context, ColorResources.reactioniconcolor), PorterDuff.Mode.SRC_IN);
        }


        if (((MemoriesCommentModel) comments.get(position)).getReplyCount() > 1) {
            holder.viewEarlierReplies.setVisibility(View.GONE);
            ((MemoriesCommentModel) comments.get(position)).getReplyCount();
        } else {
            holder.viewEarlierReplies.setVisibility(View.GONE);
        }

        // Only the first element of the reply list is shown in the embedded block. A null or empty
        // list hides the whole replyByCommentHolder.
        ArrayList<MemoriesReplyModel> arrayListReply = ((MemoriesCommentModel) comments.get(position)).getReplyModelList();

        if (arrayListReply != null && arrayListReply.size() > 0) {
            holder.replyByCommentHolder.setVisibility(View.VISIBLE);
            // Declared final because the delayed collapse runnable below captures it.
            final MemoriesReplyModel reply = arrayListReply.get(0);

            // Uses the same case-insensitive ownership check as the comment, this time against the
            // reply's creator id, to show the reply's context menu.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + reply.getReplyCreatorId())) {
                holder.replierContextMenu.setVisibility(View.VISIBLE);
            }

            //reply like text color
            if (SessionData.filterList.contains(reply.getReplyId())) {
                holder.replyLikeText.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
                holder.replyLikeImage.setImageResource(DrawableIds.like_new);
            } else {
                holder.replyLikeText.setTextColor(ContextCompat.getColor(context, ColorResources.gray700));
                holder.replyLikeImage.setImageResource(DrawableIds.like_icon_gray_border);
            }

            if (reply.is_Replied()) {
                holder.replyImage.setColorFilter(ContextCompat.getColor(context, ColorResources.pink_like_text_color), PorterDuff.Mode.SRC_IN);
            } else {
                holder.replyImage.setColorFilter(ContextCompat.getColor(context, ColorResources.reactioniconcolor), PorterDuff.Mode.SRC_IN);
            }

            int likeCount1 = reply.getLikeCount();
            if (likeCount1 > 0) {
                if (likeCount1 == 1) {
                    holder.replyLike.setVisibility(View.VISIBLE);
                    holder.replyLike.setText(likeCount1 + " " + context.getString(StringIds.like));
                } else {
                    holder.replyLike.setVisibility(View.VISIBLE);
                    holder.replyLike.setText(likeCount1 + " " + context.getString(StringIds.likes));
                }
            } else {
                holder.replyLike.setText(context.getString(StringIds.like));
            }


            // This second pass decides the final state of replyLike: it rewrites the same label
            // and, for zero likes, hides both replyLike and the likeView separator.
            int likeCount2 = reply.getLikeCount();
            if (likeCount2 > 0) {
                if (likeCount2 == 1) {
                    holder.replyLike.setVisibility(View.VISIBLE);
                    holder.replyLike.setText(likeCount2 + " " + context.getResources().getString(StringIds.like));
                    holder.likeView.setVisibility(View.VISIBLE);
                } else {
                    holder.replyLike.setVisibility(View.VISIBLE);
                    holder.replyLike.setText(likeCount2 + " " + context.getResources().getString(StringIds.likes));
                    holder.likeView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.replyLike.setVisibility(View.GONE);
                holder.likeView.setVisibility(View.GONE);
            }

            // The reply's own nested reply count follows the same rule as the comment: 1 shows "1
            // " plus the reply string, 2 or more uses the replies string, and 0 hides the label
            // and replyView.
            int reply_count = reply.getReply_count();
            if (reply_count > 0) {
                holder.replyWithReplyCount.setVisibility(View.VISIBLE);
                holder.replyView.setVisibility(View.VISIBLE);
                if (reply_count == 1) {
                    holder.replyWithReplyCount.setText(reply_count + " " + context.getResources().getString(StringIds.reply));
                } else {
                    holder.replyWithReplyCount.setText(reply_count + " " + context.getResources().getString(StringIds.replies));
                }
            } else {
                holder.replyWithReplyCount.setVisibility(View.GONE);
                holder.replyView.setVisibility(View.GONE);
            }


            try {

                // A sticker reply swaps replyCommentView for replyStickerView and treats the reply
                // text as SVG source. Exceptions are printed and binding continues with the
                // avatar.
                if (reply.getIsSticker() == 1) {
                    holder.replyStickerView.setVisibility(View.VISIBLE);
                    holder.replyCommentView.setVisibility(View.GONE);
                    holder.stickerUserName.setText(((MemoriesCommentModel) comments.get(position)).getCommentByUserName());
                    SvgImageLoader.loadSvgInto(context, reply.getReplyText(), holder.replyStickerImage,"");
                } else {
                    holder.replyStickerView.setVisibility(View.GONE);
                    holder.replyCommentView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same gender-to-placeholder mapping as the comment avatar: 0 gives the father icon, 1
            // the mother icon, and anything else the default icon.
            int replySender = DrawableIds.community_profile_default_user;
            if (reply.getReplyByUserGender() == 0) {
                replySender = DrawableIds.ic_comm_father_large_new;
            } else if (reply.getReplyByUserGender() == 1) {
                replySender = DrawableIds.ic_comm_mother_large_new;
            } else {
                replySender = DrawableIds.community_profile_default_user;

            }
            ImageLoader.loadBitmap(reply.getReplyByUserPic(), holder.replyUserPic, replySender, logTag);

            if (reply.getIsAUserExpertReply() == UserType.EXPERT) {
                holder.expertTagReply.setVisibility(View.VISIBLE);
            } else {
                holder.expertTagReply.setVisibility(View.GONE);
            }

            if (reply.isExpertAvailableReply()) {
                holder.onlineStatusReply.setVisibility(View.VISIBLE);
            } else {
                holder.onlineStatusReply.setVisibility(View.GONE);
            }

            // These fields are set for both sticker and text replies. The delayed collapse check
            // measures replyTextView even when it is hidden.
            holder.replyUserName.setText(reply.getReplyByUserName());
            holder.replyUserDesc.setText(reply.getReplyByUserDesc());
            holder.replyTextView.setText(reply.getReplyText());
            holder.replyCreatedDateTime.setText(reply.getReplyDate());
            holder.replyGamificationStrip.setUserRank(reply.getUserRank());
            holder.replyGamificationStrip.setUserLead(reply.getUserLeadBy());
            holder.replyGamificationStrip.setUserTopBadge(reply.getTopBadgesList());

            // The replier's menu icon is tinted comm_pink when the reply id is in
            // SessionData.cartList, and gray800 otherwise.
            if (SessionData.cartList.contains(reply.getReplyId())) {
                holder.replierContextMenu.setColorFilter(ContextCompat.getColor(context, ColorResources.comm_pink), PorterDuff.Mode.SRC_IN);
            } else {
                holder.replierContextMenu.setColorFilter(ContextCompat.getColor(context, ColorResources.gray800), PorterDuff.Mode.SRC_IN);
            }

            // Line count is only known after layout, so the reply is collapsed shortly after binding
            final Handler handler1 = new Handler();
            // After 50 ms a collapsed reply longer than 2 lines is clamped to 2 lines with "more"
            // shown, and a reply of 2 lines or fewer hides the toggle. An expanded reply has no
            // line limit and shows "less". For example, a reply wrapping to 4 lines with
            // isReplyCommentExpanded false ends up at 2 lines plus "more".
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (reply != null) {
                        if (!reply.isReplyCommentExpanded()) {
                            if (holder.replyTextView.getLineCount() > 2) {
                                holder.replyTextView.setMaxLines(2);
                                holder.replyReadMoreLess.setVisibility(View.VISIBLE);
                                holder.replyReadMoreLess.setText(context.getResources().getString(StringIds.more));
                            } else if (holder.replyTextView.getLineCount() <= 2) {
                                holder.replyReadMoreLess.setVisibility(View.GONE);
                            }
                        } else {
                            holder.replyTextView.setMaxLines(Integer.MAX_VALUE);
                            holder.replyReadMoreLess.setVisibility(View.VISIBLE);
                            holder.replyReadMoreLess.setText(context.getResources().getString(StringIds.less));
                        }
                    }
                }
            }, 50);

        } else {
            // Comments without replies hide the embedded reply block completely.
            holder.replyByCommentHolder.setVisibility(View.GONE);
        }

        // Same delayed collapse for the comment text
        if (comments != null && !comments.isEmpty()) {
            final Handler handler = new Handler();
            // The runnable checks the list again, including size > position, because setArrayList
            // may replace or shrink the list during the 50 ms delay. Without that check,
            // get(position) could throw.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (comments != null && !comments.isEmpty() && comments.size() > position) {
                        if (!((MemoriesCommentModel) comments.get(position)).isCommentExpanded()) {
                            if (holder.commentText.getLineCount() > 2) {
                                holder.commentText.setMaxLines(2);
                                holder.readMoreLess.setVisibility(View.VISIBLE);
                                holder.readMoreLess.setText(context.getResources().getString(StringIds.more));
                            } else if (holder.commentText.getLineCount() <= 2) {
                                holder.readMoreLess.setVisibility(View.GONE);
                            }
                        } else {
                            holder.commentText.setMaxLines(Integer.MAX_VALUE);
                            holder.readMoreLess.setVisibility(View.VISIBLE);
                            holder.readMoreLess.setText(context.getResources().getString(StringIds.less));
                        }
                    }
                }
            }, 50);
        }

        // The last row hides its divider. For example, with 5 comments only position 4 hides it.
        // The list is already known to be non-null here because earlier lines read from it.
        if (position == comments.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the layout params are resolved, and passes false so that
        // RecyclerView, not the inflater, attaches the row.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.memory_comments_onpost_row, parent, false);
        // Each holder gets the adapter's listener, so row interactions reach CommentRowListener
        // without going through the adapter.
        return new CommentViewHolder(itemView, listener);
    }

    /**
     * Keeps the given list by reference, without copying it. notifyDataSetChanged rebinds every
     * visible row, and rebinding row 0 rewrites the latest-comment and comment-count entries in
     * the session store.
     */
    public void setArrayList(ArrayList arrayList) {
        this.comments = arrayList;
        notifyDataSetChanged();
    }
}
