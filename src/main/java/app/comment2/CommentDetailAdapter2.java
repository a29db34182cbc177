/*
 * Binds a list of memory comments into compact RecyclerView rows, each showing the comment, its
 * author's badges and counts, and at most its first reply inline. setArrayList supplies the list
 * and triggers a full rebind, and onBindViewHolder hands each row to bindCommentRow. Binding the
 * top row also writes that comment and the comment count into the session store, so binding has
 * effects beyond the view. Highlight colours come from id lists held in SessionData. Collapsing
 * long text waits 50 ms so the TextViews have been laid out first.
 */
package app.comment2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.memories.comment.ActivityMemoriesCommentDetail;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so every item read from commentList is cast to
 * MemoriesCommentModel and every holder to CompactCommentViewHolder.
 */
public class CommentDetailAdapter2 extends RecyclerView.Adapter {


    /**
     * Tag passed to the session store and the image loader with each call made from this adapter.
     */
    private final String logTag = "AdapterCommentDetail";
    private Context context;
    /**
     * Raw list whose items are read as MemoriesCommentModel; it stays null until setArrayList is
     * called.
     */
    private ArrayList commentList;
    private CommentRowListener listener;
    /**
     * Forms the session key postLatestComment plus this id, under which the top comment is saved.
     */
    private String memoryId;

    public CommentDetailAdapter2(Context context, CommentRowListener listener, String memoryId) {
        this.context = context;
        this.listener = listener;

        this.memoryId = memoryId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before setArrayList.
        if (commentList != null && commentList.size() > 0) {
            return commentList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever builds CompactCommentViewHolder
        // instances.
        CompactCommentViewHolder holder = (CompactCommentViewHolder) viewHolder;
        bindCommentRow(holder, position);

    }

    /**
     * Returns the adapter's own list reference, not a copy, so edits made through it change the
     * rows shown but do not notify the adapter.
     */
    public ArrayList getCommentListCopy() {
        return commentList;
    }

    public void bindCommentRow(final CompactCommentViewHolder holder, final int position) {


        // The first row holds the latest comment; store it and the comment count
        if (position == 0) {

            // Gender 0 is saved as Male and any other value as Female.
            if (((MemoriesCommentModel) commentList.get(position)).getCommentByUserGender() == 0) {
                ServiceFactory.getSessionStore().saveLatestComment(logTag, "postLatestComment"+memoryId, ((MemoriesCommentModel) commentList.get(position)).getCommentText(),((MemoriesCommentModel) commentList.get(position)).getCommentByUserName(), ((MemoriesCommentModel) commentList.get(position)).getCommentByUserDesc(),((MemoriesCommentModel) commentList.get(position)).getCommentCreatorId(), "Male",((MemoriesCommentModel) commentList.get(position)).getUserPic(),((MemoriesCommentModel) commentList.get(position)).getIsSticker());
            } else {
                ServiceFactory.getSessionStore().saveLatestComment(logTag, "postLatestComment"+memoryId, ((MemoriesCommentModel) commentList.get(position)).getCommentText(),((MemoriesCommentModel) commentList.get(position)).getCommentByUserName(), ((MemoriesCommentModel) commentList.get(position)).getCommentByUserDesc(),((MemoriesCommentModel) commentList.get(position)).getCommentCreatorId(), "Female",((MemoriesCommentModel) commentList.get(position)).getUserPic(),((MemoriesCommentModel) commentList.get(position)).getIsSticker());
            }



            // Stores the count under postCommentCount plus the hosting activity's postId, so the
            // adapter's context must be an ActivityMemoriesCommentDetail or this cast throws; the
            // count string is converted through AppUtils.parseIntSafe.
            ServiceFactory.getSessionStore().saveInt(logTag, "postCommentCount"+((ActivityMemoriesCommentDetail)context).postId,AppUtils.parseIntSafe(((MemoriesCommentModel) commentList.get(position)).getCommentCount()));
        }

        // Hides the overflow menu on the signed-in user's own comments: the creator id is made
        // into a string and compared, ignoring case, with the stored community user id.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(""+((MemoriesCommentModel) commentList.get(position)).getCommentCreatorId())) {
            holder.contextMenu.setVisibility(View.GONE);
        } else {
            holder.contextMenu.setVisibility(View.VISIBLE);
        }

        holder.commentText.setText(((MemoriesCommentModel) commentList.get(position)).getCommentText());
        holder.commentUserName.setText(((MemoriesCommentModel) commentList.get(position)).getCommentByUserName());
        holder.createdDateTime.setText(((MemoriesCommentModel) commentList.get(position)).getCommentDate());
        holder.commentUserDesc.setText(((MemoriesCommentModel) commentList.get(position)).getCommentByUserDesc());
        holder.commentGamificationStrip.setUserLead(((MemoriesCommentModel) commentList.get(position)).getUserLeadBy());
        holder.commentGamificationStrip.setUserRank(((MemoriesCommentModel) commentList.get(position)).getUserRank());
        holder.commentGamificationStrip.setUserTopBadge(((MemoriesCommentModel) commentList.get(position)).getTopBadgesList());

        // Each SessionData id list turns one control pink when it holds this comment's id and
        // leaves it gray otherwise; notificationList colours the reply label and memberList the
        // context menu.
        if (SessionData.notificationList.contains(((MemoriesCommentModel) commentList.get(position)).getCommentId())) {
            holder.commentReply.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            holder.commentReply.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }

        if (SessionData.memberList.contains(((MemoriesCommentModel) commentList.get(position)).getCommentId())) {
            holder.contextMenu.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            holder.contextMenu.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }

        // The reply count label shows only for one or more replies: 1 uses the singular reply
        // string, 4 gives 4 plus the plural string.
        if (((MemoriesCommentModel) commentList.get(position)).getReplyCount() > 0) {
            holder.replyCount.setVisibility(View.VISIBLE);
            int replyCount = ((MemoriesCommentModel) commentList.get(position)).getReplyCount();

            if (replyCount == 1) {
                holder.replyCount.setText(replyCount + " " + context.getResources().getString(StringIds.reply));
            } else {
                holder.replyCount.setText(replyCount + " " + context.getResources().getString(StringIds.replies));
            }
        } else {
            holder.replyCount.setVisibility(View.GONE);
        }

        int drawableId;

        // Chooses the drawable handed to ImageLoader along with the user picture: gender 0 gets
        // the father icon, 1 the mother icon, anything else the default profile icon.
        if (((MemoriesCommentModel) commentList.get(position)).getCommentByUserGender() == 0) {
            drawableId = DrawableIds.ic_comm_father_large_new;
        } else if (((MemoriesCommentModel) commentList.get(position)).getCommentByUserGender() == 1) {
            drawableId = DrawableIds.ic_comm_mother_large_new;
        } else {
            drawableId = DrawableIds.community_profile_default_user;
        }
        ImageLoader.loadBitmap(((MemoriesCommentModel) commentList.get(position)).getUserPic(), holder.userPic, drawableId, logTag);
        // The expert tag depends on the user type being EXPERT; the online dot is driven by a
        // separate availability flag.
        if (((MemoriesCommentModel) commentList.get(position)).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
            holder.expertTag.setVisibility(View.VISIBLE);
        } else {
            holder.expertTag.setVisibility(View.GONE);
        }

        if (((MemoriesCommentModel) commentList.get(position)).isExpertAvailable() == true) {
            holder.onlineStatus.setVisibility(View.VISIBLE);
        } else {
            holder.onlineStatus.setVisibility(View.GONE);
        }
        int likeCount = ((MemoriesCommentModel) commentList.get(position)).getLikeCount();

        // Zero or negative likes hide the label; exactly 1 uses the singular like string, more use
        // the plural.
        if (likeCount <= 0) {
            holder.likeCount.setVisibility(View.GONE);
        } else {
            if (likeCount == 1) {
                holder.likeCount.setVisibility(View.VISIBLE);
                holder.likeCount.setText(likeCount + " " + context.getResources().getString(StringIds.like));
            } else {
                holder.likeCount.setVisibility(View.VISIBLE);
                holder.likeCount.setText(likeCount + " " + context.getResources().getString(StringIds.likes));
            }
        }

        // SessionData.commentList, not this adapter's field of the same name, decides the like
        // button colour.
        if (SessionData.commentList.contains(((MemoriesCommentModel) commentList.get(position)).getCommentId())) {
            holder.commentLike.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
        } else {
            holder.commentLike.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
        }
        // Only the first reply is shown inline, so the link counts the others: 3 replies give View
        // earlier 2 of replies, and 2 replies give View earlier 1 of reply.
        if (((MemoriesCommentModel) commentList.get(position)).getReplyCount() > 1) {
            holder.viewEarlierReplies.setVisibility(View.VISIBLE);
            int count = ((MemoriesCommentModel) commentList.get(position)).getReplyCount() - 1;
            String replyStr = "of replies";
            if (count == 1) {
                replyStr = "of reply";
            }
            holder.viewEarlierReplies.setText("View earlier " + count + " " + replyStr);
        } else {
            holder.viewEarlierReplies.setVisibility(View.GONE);
        }


        // Only element 0 of this list is bound below; a null or empty list hides the whole reply
        // block.
        ArrayList<MemoriesReplyModel> repliesList = ((MemoriesCommentModel) commentList.get(position)).getReplyModelList();


        if (repliesList != null && repliesList.size() > 0) {
            holder.replyByCommentHolder.setVisibility(View.VISIBLE);

            final MemoriesReplyModel reply = repliesList.get(0);

            // The same own-content rule as the comment menu, applied to the reply's creator id.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(""+reply.getReplyCreatorId())) {
                holder.replierContextMenu.setVisibility(View.GONE);
            } else {
                holder.replierContextMenu.setVisibility(View.VISIBLE);
            }

            int drawableId2;

            if (reply.getReplyByUserGender() == 0) {
                drawableId2 = DrawableIds.ic_comm_father_large_new;
            } else if (reply.getReplyByUserGender() == 1) {
                drawableId2 = DrawableIds.ic_comm_mother_large_new;
            } else {
                drawableId2 = DrawableIds.community_profile_default_user;
            }
            ImageLoader.loadBitmap(reply.getReplyByUserPic(), holder.replyUserPic, drawableId2, logTag);

            if (reply.getIsAUserExpertReply() == MyProfileDetailPage.UserType.EXPERT) {
                holder.expertTagReply.setVisibility(View.VISIBLE);
            } else {
                holder.expertTagReply.setVisibility(View.GONE);
            }
            if (reply.isExpertAvailableReply() == true) {
                holder.onlineStatusReply.setVisibility(View.VISIBLE);
            } else {
                holder.onlineStatusReply.setVisibility(View.GONE);
            }


            holder.replyUserName.setText(reply.getReplyByUserName());
            holder.replyUserDesc.setText(reply.getReplyByUserDesc());
            holder.replyTextView.setText(reply.getReplyText());
            holder.replyCreatedDateTime.setText(reply.getReplyDate());
            holder.replyGamificationStrip.setUserRank(reply.getUserRank());
            holder.replyGamificationStrip.setUserLead(reply.getUserLeadBy());
            holder.replyGamificationStrip.setUserTopBadge(reply.getTopBadgesList());

            // cartList holds the reply ids whose menu is drawn pink.
            if (SessionData.cartList.contains(reply.getReplyId())) {
                holder.replierContextMenu.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                holder.replierContextMenu.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
            }

            // Once the reply text is laid out, collapse it to two lines unless expanded
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (reply != null) {
                        if (!reply.isReplyCommentExpanded()) {
                            // getLineCount only has a real value after layout, which is why this
                            // check runs in the delayed task; more than two lines collapse to two
                            // and show the more label.
                            if (holder.replyTextView.getLineCount() > 2) {
                                holder.replyTextView.setMaxLines(2);
                                holder.replyReadMoreLess.setVisibility(View.VISIBLE);
                                holder.replyReadMoreLess.setText(context.getResources().getString(StringIds.more));
                            } else if (holder.replyTextView.getLineCount() <= 2) {
                                holder.replyReadMoreLess.setVisibility(View.GONE);
                            }
                        } else {
                            // An expanded reply shows every line with the less label; the expanded
                            // flag lives on the model, so it is kept across rebinds.
                            holder.replyTextView.setMaxLines(Integer.MAX_VALUE);
                            holder.replyReadMoreLess.setVisibility(View.VISIBLE);
                            holder.replyReadMoreLess.setText(context.getResources().getString(StringIds.less));
                        }
                    }
                }
            }, 50);


        } else {
            holder.replyByCommentHolder.setVisibility(View.GONE);
        }

        if (commentList != null) {
            if (!commentList.isEmpty()) {
                // Once the comment text is laid out, collapse it to two lines unless expanded
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // setArrayList may replace the list during the 50 ms delay, so the
                        // position is checked against the current list before it is read.
                        if (commentList != null && position < commentList.size()) {

                            if (!((MemoriesCommentModel) commentList.get(position)).isCommentExpanded()) {
                                // Same two-line rule as the reply: 5 laid-out lines shrink to 2
                                // with more shown, while 2 or fewer lines hide the toggle.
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
        }

        // The last row gets no divider below it.
        if (position == commentList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CompactCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_memory_only_comment_on_row, parent, false);
        // Each holder receives the same listener that was given to the adapter.
        CompactCommentViewHolder pvh = new CompactCommentViewHolder(v, listener);
        return pvh;
    }



    /**
     * Keeps the given list itself rather than a copy and redraws every row; a rebind of row 0 then
     * stores the new top comment again.
     */
    public void setArrayList(ArrayList commentList) {
        this.commentList = commentList;

        notifyDataSetChanged();
    }


}
