/*
 * Shows a notification's comment thread as one RecyclerView list of MemoriesReplyModel items.
 * Items flagged isHeaderToShow are drawn as the full comment with CommentViewHolder, reading from
 * their embedded MemoriesCommentModel, and all others as replies with ReplyViewHolder. Taps inside
 * either holder go to the CommentActionListener with the row's adapter position, and the listener
 * can read the same list through getReplies. Binding also consults shared state: the stored
 * community user id hides the menu button on the user's own items, and SessionData lists decide
 * which buttons are tinted pink. setMemoryId should run before a reply count is tapped, or the
 * replies screen receives an empty memory id.
 */
package memories.comments;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.config4.SessionData;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.memories.comment_from_notificatio.ActivityMemorySingleCommentDetails;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesCommentModel;
import eltalia.parenting.network.model.memories.MemoriesReplyModel;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class NotificationCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList replies;
    private CommentActionListener presenter;
    private final String logTag = "AdapterNotificationCommentDetails";
    /**
     * The ordinals, 0 for HEADER_VIEW and 1 for REPLY_LISTVIEW, serve as the integer view types in
     * getItemViewType, onBindViewHolder and onCreateViewHolder.
     */
    private enum ViewType {HEADER_VIEW, REPLY_LISTVIEW}
    /**
     * Passed to the replies screen when a comment's reply count is tapped; stays empty until
     * setMemoryId runs.
     */
    private String memoryId = "";


    public NotificationCommentAdapter(Context context, CommentActionListener presenter) {
        this.context = context;
        this.presenter = presenter;

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so binding never runs without data.
        if (null != replies && replies.size() > 0) {
            return replies.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every element, header included, must be a MemoriesReplyModel or this cast throws; the
        // header flag alone picks the layout.
        if (((MemoriesReplyModel) replies.get(position)).isHeaderToShow()) {
            return ViewType.HEADER_VIEW.ordinal();
        } else {
            return ViewType.REPLY_LISTVIEW.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder's stored view type, not the item, picks the branch, so it always matches the
        // holder class created in onCreateViewHolder.
        if (holder.getItemViewType() == ViewType.REPLY_LISTVIEW.ordinal()) {
            final ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
            //------ dot option button hide
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + ((MemoriesReplyModel) replies.get(position)).getReplyCreatorId())) {
                replyViewHolder.contextMenuButton.setVisibility(View.GONE);
            } else {
                replyViewHolder.contextMenuButton.setVisibility(View.VISIBLE);
            }
            //------user profile image
            int placeHolderDefaultId = DrawableIds.community_profile_default_user;
            // Gender 0 picks the father icon and 1 the mother icon as the placeholder; any other
            // value keeps the default user icon.
            if (((MemoriesReplyModel) replies.get(position)).getReplyByUserGender() == 0) {
                placeHolderDefaultId = DrawableIds.ic_comm_father_large_new;
            } else if (((MemoriesReplyModel) replies.get(position)).getReplyByUserGender() == 1) {
                placeHolderDefaultId = DrawableIds.ic_comm_mother_large_new;
            }

            ImageLoader.loadBitmap(((MemoriesReplyModel) replies.get(position)).getReplyByUserPic(), replyViewHolder.userPicView, placeHolderDefaultId, logTag);
            replyViewHolder.userNameView.setText(((MemoriesReplyModel) replies.get(position)).getReplyByUserName());
            replyViewHolder.userDescView.setText(((MemoriesReplyModel) replies.get(position)).getReplyByUserDesc());
            replyViewHolder.dateView.setText(((MemoriesReplyModel) replies.get(position)).getReplyDate());
            replyViewHolder.textView.setText(((MemoriesReplyModel) replies.get(position)).getReplyText());

            // Only the last row drops its divider; with five items, position 4 hides it and
            // positions 0 to 3 show it.
            if (position == replies.size() - 1) {
                replyViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                replyViewHolder.dividerView.setVisibility(View.VISIBLE);
            }




            // Reply ids found in SessionData.cartList tint the menu button pink; the else branch
            // resets it to gray500, which a recycled holder needs or it would keep the previous
            // row's tint.
            if (SessionData.cartList.contains(((MemoriesReplyModel) replies.get(position)).getReplyId())) {
                replyViewHolder.contextMenuButton.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                replyViewHolder.contextMenuButton.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
            }

            if (replies != null) {
                // getLineCount() is only known once the TextView has been laid out, so the
                // More/Less check is posted 50 ms later instead of running during binding. The
                // runnable does nothing once the holder shows another row or the list no longer
                // reaches the position captured at bind time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Collapsed text longer than two lines is cut to two with an underlined
                        // More link, text of two lines or fewer hides the link, and an expanded
                        // reply shows every line with a Less link. The expanded flag lives on the
                        // model, so the choice survives rebinding.
                        if (replies != null && replyViewHolder.getAdapterPosition() == position && position < replies.size()) {

                            if (!((MemoriesReplyModel) replies.get(position)).isReplyCommentExpanded()) {
                                if (replyViewHolder.textView.getLineCount() > 2) {
                                    replyViewHolder.textView.setMaxLines(2);
                                    replyViewHolder.readMoreView.setVisibility(View.VISIBLE);
                                    replyViewHolder.readMoreView.setText(Html.fromHtml("<u>More</u>"));
                                } else if (replyViewHolder.textView.getLineCount() <= 2) {
                                    replyViewHolder.readMoreView.setVisibility(View.GONE);
                                }

                            } else {
                                replyViewHolder.textView.setMaxLines(Integer.MAX_VALUE);
                                replyViewHolder.readMoreView.setVisibility(View.VISIBLE);
                                replyViewHolder.readMoreView.setText(Html.fromHtml("<u>Less</u>"));
                            }

                        }
                    }
                }, 50);

            }

        } else {
            final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // A header item carries the comment itself inside the reply model, and this branch
            // reads only that embedded comment.
            final MemoriesCommentModel memoriesCommentModel = ((MemoriesReplyModel) replies.get(position)).getMemoriesCommentModel();
            //------ dot option button hide
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + memoriesCommentModel.getCommentCreatorId())) {
                commentViewHolder.contextMenuButton.setVisibility(View.GONE);
            } else {
                commentViewHolder.contextMenuButton.setVisibility(View.VISIBLE);
            }
            //------user profile image
            int placeHolderDefaultId = DrawableIds.community_profile_default_user;
            if (memoriesCommentModel.getCommentByUserGender() == 0) {
                placeHolderDefaultId = DrawableIds.ic_comm_father_large_new;
            } else if (memoriesCommentModel.getCommentByUserGender() == 1) {
                placeHolderDefaultId = DrawableIds.ic_comm_mother_large_new;
            }

            ImageLoader.loadBitmap(memoriesCommentModel.getUserPic(), commentViewHolder.userPicView, placeHolderDefaultId, logTag);
            commentViewHolder.userNameView.setText(memoriesCommentModel.getCommentByUserName());
            commentViewHolder.userDescView.setText(memoriesCommentModel.getCommentByUserDesc());
            commentViewHolder.dateView.setText(memoriesCommentModel.getCommentDate());
            commentViewHolder.commentTextView.setText(memoriesCommentModel.getCommentText());

            // The click listener is set only when there are replies and cleared otherwise, so a
            // recycled holder never opens replies for a comment that has none. The label is
            // singular only for one: 1 gives "1 Reply", 3 gives "3 Replies".
            if (memoriesCommentModel.getReplyCount() > 0) {
                commentViewHolder.replyCountView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the adapter's context to be an
                        // ActivityMemorySingleCommentDetails; any other context throws
                        // ClassCastException on tap. memoryId is read at tap time, so a later
                        // setMemoryId still applies.
                        IntentUtils.prepareMemoryRepliesIntent((ActivityMemorySingleCommentDetails) context, memoryId, memoriesCommentModel.getCommentId());
                    }
                });
                commentViewHolder.replyCountView.setVisibility(View.VISIBLE);
                int count = memoriesCommentModel.getReplyCount();
                if (count == 1) {
                    commentViewHolder.replyCountView.setText(count + " Reply");
                } else {
                    commentViewHolder.replyCountView.setText(count + " Replies");
                }
            } else {
                commentViewHolder.replyCountView.setVisibility(View.GONE);
                commentViewHolder.replyCountView.setOnClickListener(null);
            }

            int count = memoriesCommentModel.getLikeCount();

            // Zero or negative like counts hide the label; 1 reads "1 Like" and 2 reads "2 Likes".
            if (count <= 0) {
                commentViewHolder.likeCountView.setVisibility(View.GONE);
            } else if (count == 1) {
                commentViewHolder.likeCountView.setVisibility(View.VISIBLE);
                commentViewHolder.likeCountView.setText(count + " Like");
            } else {
                commentViewHolder.likeCountView.setVisibility(View.VISIBLE);
                commentViewHolder.likeCountView.setText(count + " Likes");
            }

            // SessionData.commentList holding this comment id tints the like button pink,
            // otherwise gray500; SessionData.memberList does the same for the menu button below.
            if (SessionData.commentList.contains(memoriesCommentModel.getCommentId())) {

                commentViewHolder.likeButton.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                commentViewHolder.likeButton.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
            }

            if (SessionData.memberList.contains(memoriesCommentModel.getCommentId())) {

                commentViewHolder.contextMenuButton.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                commentViewHolder.contextMenuButton.setTextColor(ContextCompat.getColor(context, ColorResources.gray500));
            }


            if (replies != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same deferred More/Less check as for replies, but reading
                        // isCommentExpanded from the embedded comment and measuring
                        // commentTextView.
                        if (replies != null && commentViewHolder.getAdapterPosition() == position && position < replies.size()) {
                            if (!((MemoriesReplyModel) replies.get(position)).getMemoriesCommentModel().isCommentExpanded()) {
                                if (commentViewHolder.commentTextView.getLineCount() > 2) {
                                    commentViewHolder.commentTextView.setMaxLines(2);
                                    commentViewHolder.readMoreView.setVisibility(View.VISIBLE);
                                    commentViewHolder.readMoreView.setText(Html.fromHtml("<u>More</u>"));
                                } else if (commentViewHolder.commentTextView.getLineCount() <= 2) {
                                    commentViewHolder.readMoreView.setVisibility(View.GONE);
                                }

                            } else {
                                commentViewHolder.commentTextView.setMaxLines(Integer.MAX_VALUE);
                                commentViewHolder.readMoreView.setVisibility(View.VISIBLE);
                                commentViewHolder.readMoreView.setText(Html.fromHtml("<u>Less</u>"));
                            }

                        }

                    }
                }, 50);

            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The header layout pairs with CommentViewHolder and every other view type with the reply
        // row and ReplyViewHolder.
        if (viewType == ViewType.HEADER_VIEW.ordinal()) {
            View view = inflater.inflate(LayoutIds.layout_comment_notification_header, null);
            // Inflating with a null parent drops the layout root's own layout params, so full
            // width and wrapped height are set here explicitly.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new CommentViewHolder(view, presenter);
        } else {
            View view = inflater.inflate(LayoutIds.reply_oncomment_row, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new ReplyViewHolder(view, presenter);
        }
    }

    /**
     * Returns the live list, not a copy, so the listener can read and change items by the
     * positions it receives.
     */
    public ArrayList getReplies() {
        return replies;
    }

    public void setMemoryId(String memoryId) {
        this.memoryId = memoryId;
    }

    /**
     * Replaces the list reference and rebinds every row; pending 50 ms runnables check the new
     * list's size before touching it.
     */
    public void setArrayList(ArrayList arrayList) {
        this.replies = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Listeners are attached once in the constructor, so each tap is resolved to a row through
     * getAdapterPosition at tap time rather than through a position captured while binding.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView userNameView, userDescView, dateView, commentTextView, readMoreView, likeCountView,
                replyCountView, likeButton, replyButton, contextMenuButton;
        CircleImageView userPicView;
        RelativeLayout headerLayout;
        private CommentActionListener listener;
        private RippleView likeRipple, replyRipple;


        public CommentViewHolder(View view, CommentActionListener presenter) {
            super(view);
            listener = presenter;
            userPicView = (CircleImageView) view.findViewById(ViewIds.ivMemCommentByUserPic);
            likeCountView = (TextView) view.findViewById(ViewIds.tvLikeCount);
            replyCountView = (TextView) view.findViewById(ViewIds.tvReplyCount);
            userNameView = (TextView) view.findViewById(ViewIds.tvMemCommentByUserName);
            userDescView = (TextView) view.findViewById(ViewIds.tvCommentBuUserDesc);
            dateView = (TextView) view.findViewById(ViewIds.tvMemCreatedDateTime);
            commentTextView = (TextView) view.findViewById(ViewIds.tvMemCommentText);
            readMoreView = (TextView) view.findViewById(ViewIds.tvMemReadMoreLess);
            likeButton = (TextView) view.findViewById(ViewIds.ivCommentLike);
            replyButton = (TextView) view.findViewById(ViewIds.ivCommentReply);
            contextMenuButton = (TextView) view.findViewById(ViewIds.ivMemContextMenu);
            headerLayout = (RelativeLayout) view.findViewById(ViewIds.rlCommentHeader);
            likeRipple = (RippleView) view.findViewById(ViewIds.rippleCommentLike);
            replyRipple = (RippleView) view.findViewById(ViewIds.rippleCommentReply);


            readMoreView.setOnClickListener(this);
            likeRipple.setOnClickListener(this);
            replyRipple.setOnClickListener(this);
            contextMenuButton.setOnClickListener(this);
            likeCountView.setOnClickListener(this);
            headerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.tvMemReadMoreLess) {

                listener.toggleCommentReadMore(getAdapterPosition());

            } else if (id == ViewIds.rippleCommentLike) {
                // The like tap does not call the listener directly; the call is left to the
                // ripple's completion callback, and the position is read then. If the row was
                // removed in the meantime, getAdapterPosition returns NO_POSITION, -1.
                likeRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        listener.likeComment(getAdapterPosition());

                    }
                });

            } else if (id == ViewIds.rippleCommentReply) {
                // Reply taps are deferred the same way, until the reply ripple completes.
                replyRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        listener.replyToComment(getAdapterPosition());

                    }
                });


            } else if (id == ViewIds.ivMemContextMenu) {

                // The menu button view is passed along with the position.
                listener.showCommentMenu(getAdapterPosition(), contextMenuButton);

            } else if (id == ViewIds.tvLikeCount) {

                listener.showLikes(getAdapterPosition());

            } else if (id == ViewIds.rlCommentHeader) {

                listener.openCommentDetails(getAdapterPosition());
            }
        }
    }

    /**
     * Forwards taps on a reply row's menu button, whole reply layout and More/Less link, each with
     * the adapter position in the mixed list, which counts header items too.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView userNameView, userDescView, textView, dateView, readMoreView, contextMenuButton;
        CircleImageView userPicView;
        LinearLayout replyLayout;
        View dividerView;
        private CommentActionListener listener;


        public ReplyViewHolder(View view, CommentActionListener presenter) {
            super(view);
            listener = presenter;
            userPicView = (CircleImageView) view.findViewById(ViewIds.ivMemReplyByUserPic);
            userNameView = (TextView) view.findViewById(ViewIds.tvReplyByUserName);
            userDescView = (TextView) view.findViewById(ViewIds.tvReplyByUserDesc);
            dateView = (TextView) view.findViewById(ViewIds.tvReplyCreatDateTime);
            textView = (TextView) view.findViewById(ViewIds.tvMemReplyText);
            contextMenuButton = (TextView) view.findViewById(ViewIds.ivMemReplierContextMenu);
            dividerView = view.findViewById(ViewIds.viewDivider);
            replyLayout = (LinearLayout) view.findViewById(ViewIds.llReply);
            readMoreView = (TextView) view.findViewById(ViewIds.tvReplyReadMoreLess);

            contextMenuButton.setOnClickListener(this);
            replyLayout.setOnClickListener(this);
            readMoreView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.ivMemReplierContextMenu) {

                listener.showReplyMenu(getAdapterPosition(), contextMenuButton);

            } else if (id == ViewIds.llReply) {
                listener.openReplyDetails(getAdapterPosition());

            } else if (id == ViewIds.tvReplyReadMoreLess) {
                listener.toggleReplyReadMore(getAdapterPosition());
            }
        }
    }
}
