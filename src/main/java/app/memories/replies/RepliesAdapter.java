/*
 * Binds a list of memory replies to RecyclerView rows, all built from one layout, and gives every
 * row the same RepliesActionListener for taps. setArrayList installs the list and refreshes
 * everything; until then the adapter has no rows. bindReply fills each row from its model and
 * colors the like and menu controls from shared SessionData sets. It also schedules a delayed pass
 * that collapses long text to two lines unless the model is flagged as expanded.
 */
package app.memories.replies;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.config4.SessionData;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;

import java.util.ArrayList;

/**
 * The adapter is untyped, so onBindViewHolder casts each holder to ReplyViewHolder; this holds
 * because onCreateViewHolder only creates that type.
 */
public class RepliesAdapter extends RecyclerView.Adapter {

    private final String tag = "AdapterReplies";
    private Context context;
    private RepliesActionListener listener;
    /**
     * Null until setArrayList runs; the list object is shared with the caller that passed it and
     * with anyone calling getReplies.
     */
    private ArrayList<MemoriesReplyModel> replies;


    public RepliesAdapter(Context context, RepliesActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one layout and no view types; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.memory_replies_onpost_row, parent, false);
        return new ReplyViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
        bindReply(replyViewHolder, position);
    }

    /**
     * @return replies
     */
    public ArrayList getReplies() {
        return replies;
    }

    public void bindReply(final ReplyViewHolder holder, final int position) {
        // The menu shows only when the stored community user id equals, ignoring case, the reply's
        // creator id turned into a string, e.g. "42" matches creator 42.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + replies.get(position).getReplyCreatorId())) {
            holder.contextMenuText.setVisibility(View.VISIBLE);
        } else {
            holder.contextMenuText.setVisibility(View.GONE);
        }
        holder.replyText.setText(replies.get(position).getReplyText());
        holder.userName.setText(replies.get(position).getReplyByUserName());
        holder.userDesc.setText(replies.get(position).getReplyByUserDesc());
        holder.badgeStrip.setUserTopBadge(replies.get(position).getTopBadgesList());
        holder.badgeStrip.setUserLead(replies.get(position).getUserLeadBy());
        holder.badgeStrip.setUserRank(replies.get(position).getUserRank());
        holder.dateText.setText(replies.get(position).getReplyDate());
        // Placeholder avatar by gender code: 0 gives the father drawable, 1 the mother drawable,
        // and any other value the generic user drawable.
        int defaultImageId = replies.get(position).getReplyByUserGender() == 0 ? DrawableIds.ic_comm_father_large_new :
                replies.get(position).getReplyByUserGender() == 1 ? DrawableIds.ic_comm_mother_large_new : DrawableIds.community_profile_default_user;
        ImageLoader.loadBitmap(replies.get(position).getReplyByUserPic(), holder.userPic, defaultImageId, tag);

        // For a sticker reply, the reply text is what SvgImageLoader loads, and the sticker layout
        // replaces the normal reply layout.
        if (replies.get(position).getIsSticker() == 1) {
            holder.stickerLayout.setVisibility(View.VISIBLE);
            holder.replyViewLayout.setVisibility(View.GONE);
            holder.stickerUserName.setText(replies.get(position).getReplyByUserName());
            SvgImageLoader.loadSvgInto(context, replies.get(position).getReplyText(), holder.stickerImage, "");
        } else {
            holder.stickerLayout.setVisibility(View.GONE);
            holder.replyViewLayout.setVisibility(View.VISIBLE);
        }

        if (replies.get(position).getIsAUserExpertReply() == MyProfileDetailPage.UserType.EXPERT) {
            holder.expertTag.setVisibility(View.VISIBLE);
        } else {
            holder.expertTag.setVisibility(View.GONE);
        }
        if (replies.get(position).isExpertAvailableReply()) {
            holder.onlineStatusView.setVisibility(View.VISIBLE);
        } else {
            holder.onlineStatusView.setVisibility(View.GONE);
        }

        // Only the last row drops its divider; with 3 replies, position 2 hides it.
        if (position == replies.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Membership is checked again on every bind, so recycled rows get the right like color:
        // pink if the reply id is in SessionData.filterList, grey otherwise.
        if (SessionData.filterList.contains(replies.get(position).getReplyId())) {
            holder.likeText.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            holder.likeText.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }

        // The same test against SessionData.cartList sets the menu text color.
        if (SessionData.cartList.contains(replies.get(position).getReplyId())) {
            holder.contextMenuText.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            holder.contextMenuText.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }
        int countLikes = replies.get(position).getLikeCount();

        // Zero or negative hides the label; 1 reads "1 " plus the like string, and 5 reads "5 "
        // plus the likes string.
        if (countLikes <= 0) {
            holder.likeCountText.setVisibility(View.GONE);
        } else if (countLikes == 1) {
            holder.likeCountText.setVisibility(View.VISIBLE);
            holder.likeCountText.setText(countLikes + " " + context.getString(StringIds.like));
        } else {
            holder.likeCountText.setVisibility(View.VISIBLE);
            holder.likeCountText.setText(countLikes + " " + context.getString(StringIds.likes));
        }


        // Same rule for reply counts but with fixed English words: 1 gives "1 Reply", 3 gives "3
        // Replies".
        int replyCount = replies.get(position).getReply_count();

        if (replyCount <= 0) {
            holder.replyCountText.setVisibility(View.GONE);
        } else if (replyCount == 1) {
            holder.replyCountText.setVisibility(View.VISIBLE);
            holder.replyCountText.setText(replyCount + " Reply");
        } else {
            holder.replyCountText.setVisibility(View.VISIBLE);
            holder.replyCountText.setText(replyCount + " Replies");
        }

        if (replies != null) {
            if (replies.get(position).is_Replied()) {
                holder.replyToReplyImage.setColorFilter(ContextCompat.getColor(context, ColorResources.pink_like_text_color), PorterDuff.Mode.SRC_IN);
            } else {
                holder.replyToReplyImage.setColorFilter(ContextCompat.getColor(context, ColorResources.reactioniconcolor), PorterDuff.Mode.SRC_IN);
            }

            // Line count is only known after layout, so the more/less toggle is set a little later
            final Handler hd = new Handler();
            final Runnable r1 = new Runnable() {
                public void run() {
                    // The runnable fires about 50 ms after binding. By then the list may have
                    // shrunk, or this holder may have been rebound to another row, so it acts only
                    // if the position still exists and still belongs to this holder.
                    if (replies != null && position < replies.size() && holder.getAdapterPosition() == position) {
                        // Expanded replies show all lines with the less label. Collapsed ones are
                        // cut to two lines with the more label only when the text needs more, e.g.
                        // a 4-line reply.
                        if (replies.get(position).isReplyCommentExpanded()) {
                            holder.replyText.setMaxLines(Integer.MAX_VALUE);
                            holder.readMoreText.setVisibility(View.VISIBLE);
                            holder.readMoreText.setText(context.getString(StringIds.less));
                        } else {
                            if (holder.replyText.getLineCount() > 2) {
                                holder.replyText.setMaxLines(2);
                                holder.readMoreText.setVisibility(View.VISIBLE);
                                holder.readMoreText.setText(context.getString(StringIds.more));

                            } else if (holder.replyText.getLineCount() <= 2) {
                                holder.readMoreText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            };
            // A Handler made with no arguments posts to the binding thread's looper, which is the
            // main thread for RecyclerView binds.
            hd.postDelayed(r1, 50);
        }
    }

    @Override
    public int getItemCount() {
        return replies != null ? replies.size() : 0;
    }

    /**
     * Replaces the list reference and redraws every row; no item-level change events are sent.
     */
    public void setArrayList(ArrayList arrayList) {
        replies = arrayList;
        notifyDataSetChanged();
    }
}
