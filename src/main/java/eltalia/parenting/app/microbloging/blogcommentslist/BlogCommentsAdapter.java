/*
 * Shows a list of blog comments in a RecyclerView, with one empty footer row kept after the data.
 * The constructor and addComments keep that footer last in the shared comments list.
 * getItemViewType reads each model's type, so onCreateViewHolder inflates either the comment
 * layout or the empty layout, and onBindViewHolder fills only rows of type 33333. A bound comment
 * row shows author, avatar, counts, like and reply state, an optional image and a quoted parent
 * reply, and trims long text to two lines with Read More/Read Less toggles after a short delayed
 * check. Taps in CommentViewHolder go to the CommentActionListener with the row's adapter
 * position.
 */
package eltalia.parenting.app.microbloging.blogcommentslist;

import app.address.ImageLoader;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.PostAction;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.discussion.ModelUrls;
import eltalia.parenting.network.model.microblogs.BlogCommentModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

/**
 * The adapter works directly on the list handed to it, so the caller's list and this adapter share
 * the same items, footer included.
 */
public class BlogCommentsAdapter extends RecyclerView.Adapter {
    private final String TAG = "AdapterBlogComments";
    private Context context;
    private CommentActionListener listener;
    private ArrayList<BlogCommentModel> comments;
    private int displayMode;
    /**
     * Set to true by the comment-text toggle and to false by the parent-reply toggle. The next
     * comment row that is bound caps its quoted reply at 4 lines and clears the flag, so the cap
     * applies to one bind only.
     */
    private boolean shouldExpandReply;
    /**
     * Colours for image placeholders, read once from a resource array. colorIndex is overwritten
     * with a random index on each bind that shows an image.
     */
    int[] placeHolderColors;
    int colorIndex;

    Random random;

    /**
     * The list must be non-null. It is stored as given, not copied, and the footer is appended to
     * it here, so the caller's list grows by one item.
     */
    public BlogCommentsAdapter(Context context, ArrayList<BlogCommentModel> comments,
                               CommentActionListener listener, int displayMode) {
        this.context = context;
        this.listener = listener;
        this.comments = comments;
        this.displayMode = displayMode;
        random = new Random();
        this.placeHolderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        // trailing empty footer item (view type 22222)
        BlogCommentModel empModel = new BlogCommentModel();
        empModel.setType(22222);
        comments.add(empModel);
    }

    @Override
    public int getItemCount() {
        // The count includes the footer, so a list with no comments still reports 1 item.
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the model itself: 22222 for footers, and whatever type the
        // caller set for comment models.
        return comments.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only type 33333 is filled in below. The footer, and any other type, is left exactly as
        // it was inflated.
        final int itemType = holder.getItemViewType();
        // 33333 is the regular comment row
        if (itemType == 33333) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // Scans the attachments in order. Each non-jpg entry hides the image, and the first
            // jpg entry shows it and stops the loop. Example: [pdf, jpg] is hidden at i=0 and then
            // shown at i=1, while [pdf] stays hidden.
            if (comments.get(position).getListModelUrls() != null && comments.get(position).getListModelUrls().size() > 0) {
                for (int i = 0; i < comments.get(position).getListModelUrls().size(); i++) {
                    if (comments.get(position).getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        commentViewHolder.attachedImage.setVisibility(View.VISIBLE);
                        ModelUrls urls = comments.get(position).getListModelUrls().get(i);
                        // The cast makes this a float division, so a 1200 by 800 image gives 1.5
                        // instead of the integer 1. The view is then sized from that ratio.
                        float ratio = (float) urls.getImageWidth() / urls.getImageHeight();
                        LayoutUtils.setWidthAndHeightByRatio(context, commentViewHolder.attachedImage, 1f, ratio);
                        // Picks a placeholder colour index from 0 to 14, so placeHolderColors is
                        // read at one of those 15 indices.
                        colorIndex = random.nextInt(15);
                        ImageLoader.loadBitmapDrawable(urls.getUrl(), new WeakReference<>(commentViewHolder.attachedImage).get(), new ColorDrawable(placeHolderColors[colorIndex]), TAG);
                        break;
                    }
                    commentViewHolder.attachedImage.setVisibility(View.GONE);
                }
            } else
                commentViewHolder.attachedImage.setVisibility(View.GONE);

            // The comment's user id is turned into a string with "" + so it can be compared with
            // the stored id. The context-menu ripple is hidden on the current user's own comments
            // and shown on everyone else's.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + comments.get(position).getUserId())) {
                commentViewHolder.contextMenuRipple.setVisibility(View.GONE);
            } else {
                commentViewHolder.contextMenuRipple.setVisibility(View.VISIBLE);
            }

            // A comment flagged as abuse gets a pink menu icon. All others get gray, which also
            // resets a recycled row.
            if (comments.get(position).isAbuse()) {
                commentViewHolder.contextMenuIcon.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                commentViewHolder.contextMenuIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
            }
            int defaultImage;

            // Gender picks the fallback avatar, compared case-insensitively. Any value other than
            // Male or Female falls to the generic image. The gender must not be null.
            if (comments.get(position).getUserGender().equalsIgnoreCase("Male")) {
                defaultImage = DrawableIds.ic_comm_father_large_new;
            } else if (comments.get(position).getUserGender().equalsIgnoreCase("Female")) {
                defaultImage = DrawableIds.ic_comm_mother_large_new;
            } else
                defaultImage = DrawableIds.community_profile_default_user;

            // For non-anonymous comments, the photo loads with the gender fallback. Anonymous
            // comments never load a photo and always get the generic avatar, whatever the gender.
            if (comments.get(position).getIsAnonymus() == 0) {
                ImageLoader.loadBitmap(comments.get(position).getPhoto(), new WeakReference<>(commentViewHolder.profilePic).get(), defaultImage, TAG);
            } else {
                defaultImage = DrawableIds.community_profile_default_user;
                commentViewHolder.profilePic.setImageResource(defaultImage);
            }

            // In this adapter the divider is hidden on every row.
            commentViewHolder.dividerLayout.setVisibility(View.GONE);
            if (comments.get(position).isDownloadFile())
                commentViewHolder.attachedFileText.setVisibility(View.VISIBLE);
            else
                commentViewHolder.attachedFileText.setVisibility(View.GONE);

            commentViewHolder.authorName.setText(comments.get(position).getCommentAuthorName());
            commentViewHolder.replyParentOf.setText(comments.get(position).getCommnetAuthorDescription());
            commentViewHolder.dateTime.setText(comments.get(position).getDateTime());
            commentViewHolder.gamificationStrip.setUserRank(comments.get(position).getUserRank());
            commentViewHolder.gamificationStrip.setUserLead(comments.get(position).getUserLeadBy());
            commentViewHolder.gamificationStrip.setUserTopBadge(comments.get(position).getTopBadgesList());
            if (comments.get(position).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                commentViewHolder.expertTag.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.expertTag.setVisibility(View.GONE);
            }
            if (comments.get(position).getIs_specialist_available() == 1)
                commentViewHolder.onlineStatus.setVisibility(View.VISIBLE);
            else
                commentViewHolder.onlineStatus.setVisibility(View.GONE);

            // The count is a string, parsed with parseIntSafe. Zero hides the label. Otherwise the
            // raw string is shown with a singular or plural word, e.g. "1" gives "1 reply" and "3"
            // gives "3 replies".
            if (AppUtils.parseIntSafe(comments.get(position).getCommentCount()) == 0) {
                commentViewHolder.commentCountText.setVisibility(View.GONE);
            } else {
                commentViewHolder.commentCountText.setVisibility(View.VISIBLE);
                if (AppUtils.parseIntSafe(comments.get(position).getCommentCount()) > 1) {
                    commentViewHolder.commentCountText.setText(
                            comments.get(position).getCommentCount() + " " +
                                    context.getResources().getString(StringIds.replies));
                } else {
                    commentViewHolder.commentCountText.setText(
                            comments.get(position).getCommentCount() + " " +
                                    context.getResources().getString(StringIds.reply));
                }
            }
            // Likes visibility is set here from the parsed count. The label text is only written
            // in the later like-count block.
            if (AppUtils.parseIntSafe(comments.get(position).getLikeCount()) == 0) {
                commentViewHolder.likesCountText.setVisibility(View.GONE);
            } else {
                commentViewHolder.likesCountText.setVisibility(View.VISIBLE);
            }

            if (AppUtils.parseIntSafe(comments.get(position).getCommentCount()) == 0) {
                commentViewHolder.commentCountText.setVisibility(View.GONE);
            } else {
                commentViewHolder.commentCountText.setVisibility(View.VISIBLE);
            }

            // The like label follows the same rule as the replies label: "1" shows with the
            // singular string, and anything above 1 with the plural.
            if (AppUtils.parseIntSafe(comments.get(position).getLikeCount()) == 0) {
                commentViewHolder.likesCountText.setVisibility(View.GONE);
            } else {
                commentViewHolder.likesCountText.setVisibility(View.VISIBLE);
                if (AppUtils.parseIntSafe(comments.get(position).getLikeCount()) > 1) {
                    commentViewHolder.likesCountText.setText(
                            comments.get(position).getLikeCount() + " " +
                                    context.getResources().getString(StringIds.likes));
                } else {
                    commentViewHolder.likesCountText.setText(
                            comments.get(position).getLikeCount() + " " +
                                    context.getResources().getString(StringIds.like));
                }
            }

            // The comment body is trimmed before display, so getComment must not return null.
            commentViewHolder.commentText.setText(comments.get(position).getComment().trim());

            // A liked comment turns both the label and the icon pink and swaps the icon glyph
            // string to the filled one. Unliked rows get the gray outline version back.
            if (comments.get(position).isLike()) {
                commentViewHolder.likeButton.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                commentViewHolder.likeIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                commentViewHolder.likeIcon.setText(context.getResources().getString(StringIds.comm_like_fill));
            } else {
                commentViewHolder.likeButton.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                commentViewHolder.likeIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                commentViewHolder.likeIcon.setText(context.getResources().getString(StringIds.comm_like));
            }
            // Only comments marked as the user's own (value 1) get the pink filled reply icon and
            // label.
            if (comments.get(position).getIsMyComment() == 1) {
                commentViewHolder.replyIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                commentViewHolder.replyLabel.setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                commentViewHolder.replyIcon.setText(context.getResources().getString(StringIds.comm_reply_fill));
            } else {
                commentViewHolder.replyIcon.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                commentViewHolder.replyLabel.setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                commentViewHolder.replyIcon.setText(context.getResources().getString(StringIds.comm_reply));
            }

            // The quoted parent block appears only when a parent model exists and its text is not
            // blank. Otherwise the whole container is hidden.
            if (comments.get(position).getModelParentComment() != null
                    && comments.get(position).getModelParentComment().getParentText() != null
                    && comments.get(position).getModelParentComment().getParentText().trim().length() > 0) {
                commentViewHolder.prevReplyContainer.setVisibility(View.VISIBLE);
                commentViewHolder.prevReplyText.setText(comments.get(position).getModelParentComment().getParentText());

                ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
                ForegroundColorSpan fSpanInreplto = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray700));

                // The attribution line is the label, a single space, then the parent user name.
                // The spans below are placed by character index within this string.
                String setValue = context.getResources().getString(StringIds.inreplto)
                        + " " + comments.get(position).getModelParentComment().getParentUserName();
                Spannable replyText = new SpannableString(setValue);

                // The colour span covers the label from index 0 to its trimmed length. Example: an
                // 11-character label and the name "Ana" give a 15-character string, the label span
                // 0–11 and the name span 12–15, which leaves out the space.
                replyText.setSpan(fSpanInreplto,
                        0,
                        context.getResources().getString(StringIds.inreplto).trim().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The name span is added only for a non-blank name. It starts at the untrimmed
                // label length plus one, skipping the joining space, and runs to the end of
                // setValue.
                if (comments.get(position).getModelParentComment().getParentUserName().trim().length() > 0)
                    replyText.setSpan(fSpan,
                            context.getResources().getString(StringIds.inreplto).length() + 1,
                            setValue.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The label gets the regular font. The name gets the medium font, from the trimmed
                // label length plus one to the trimmed length of the whole string.
                replyText.setSpan(new CustomTypefaceSpan(context, "Roboto-Regular.ttf"), 0,
                        context.getResources().getString(StringIds.inreplto).trim().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (comments.get(position).getModelParentComment().getParentUserName().trim().length() > 0)
                    replyText.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"),
                            context.getResources().getString(StringIds.inreplto).trim().length() + 1,
                            setValue.trim().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentViewHolder.lastReplyAuthor.setText(replyText);
            } else {
                commentViewHolder.prevReplyContainer.setVisibility(View.GONE);
            }


            // A quoted reply longer than this many lines is collapsed behind a Read More toggle.
            int MAX_PREV_REPLY_LINES = 2;
            // When the flag is set, the quoted reply is capped at 4 lines and the flag is cleared
            // right away. Otherwise it is left unlimited, so the delayed check can count all of
            // its lines.
            if (shouldExpandReply) {
                commentViewHolder.prevReplyText.setMaxLines(4);
                shouldExpandReply = false;
            } else {
                commentViewHolder.prevReplyText.setMaxLines(Integer.MAX_VALUE);
            }
            // The toggle stays hidden until the delayed check decides whether it is needed.
            commentViewHolder.prevReplyToggle.setVisibility(View.GONE);
            // The check runs 50 ms later, after the TextView has had a chance to lay out the new
            // text, so getLineCount reflects it. The Handler posts to the looper of the thread
            // that is binding.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the holder has been rebound to another position within those 50 ms, this
                    // run stops so it cannot change that other row.
                    if (commentViewHolder.getAdapterPosition() != position) return;
                    // In the collapsed state, text longer than 2 lines is cut to 2 with a Read
                    // More link; 2 lines or fewer hide the toggle. Example: 5 lines show 2 plus
                    // Read More, and 2 lines show no toggle.
                    if (!comments.get(position).isExpandedPrevReplyTxt()) {
                        if (commentViewHolder.prevReplyText.getLineCount() > MAX_PREV_REPLY_LINES) {
                            commentViewHolder.prevReplyText.setMaxLines(MAX_PREV_REPLY_LINES);
                            commentViewHolder.prevReplyToggle.setVisibility(View.VISIBLE);
                            commentViewHolder.prevReplyToggle.setText(Html.fromHtml("<u>Read More</u>"));
                        } else if (commentViewHolder.prevReplyText.getLineCount() <= MAX_PREV_REPLY_LINES) {
                            commentViewHolder.prevReplyToggle.setVisibility(View.GONE);
                        }
                    } else {
                        // In the expanded state, all lines and a Read Less link are shown,
                        // whatever the line count.
                        commentViewHolder.prevReplyText.setMaxLines(Integer.MAX_VALUE);
                        commentViewHolder.prevReplyToggle.setVisibility(View.VISIBLE);
                        commentViewHolder.prevReplyToggle.setText(Html.fromHtml("<u>Read Less</u>"));
                    }
                }
            }, 50);
            // A tap flips the per-model expanded flag and rebinds every row. The flag lives in the
            // model, so the state survives recycling. The tap uses the position captured at bind
            // time.
            commentViewHolder.prevReplyToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shouldExpandReply = false;
                    comments.get(position).setExpandedPrevReplyTxt(!comments.get(position).isExpandedPrevReplyTxt());
                    notifyDataSetChanged();
                }
            });
            // The comment body uses the same 2-line threshold. It starts capped at 4 lines until
            // the delayed check below sets its final limit.
            int MAX_REPLY_LINES = 2;
            commentViewHolder.commentText.setMaxLines(4);
            commentViewHolder.replyTextToggle.setVisibility(View.GONE);
            final Handler handler1 = new Handler();
            // This mirrors the quoted-reply check, but for the comment body and its own toggle and
            // expanded flag.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commentViewHolder.getAdapterPosition() != position) return;
                    if (!comments.get(position).isExpandedReplyTxt()) {
                        if (commentViewHolder.commentText.getLineCount() > MAX_REPLY_LINES) {
                            commentViewHolder.commentText.setMaxLines(MAX_REPLY_LINES);
                            commentViewHolder.replyTextToggle.setVisibility(View.VISIBLE);
                            commentViewHolder.replyTextToggle.setText(Html.fromHtml("<u>Read More</u>"));
                        } else if (commentViewHolder.commentText.getLineCount() <= MAX_REPLY_LINES) {
                            commentViewHolder.replyTextToggle.setVisibility(View.GONE);
                        }
                    } else {
                        commentViewHolder.commentText.setMaxLines(Integer.MAX_VALUE);
                        commentViewHolder.replyTextToggle.setVisibility(View.VISIBLE);
                        commentViewHolder.replyTextToggle.setText(Html.fromHtml("<u>Read Less</u>"));
                    }
                }
            }, 50);
            // Besides flipping the body's expanded flag, this sets shouldExpandReply, so the next
            // bound row caps its quoted reply at 4 lines.
            commentViewHolder.replyTextToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shouldExpandReply = true;
                    comments.get(position).setExpandedReplyTxt(!comments.get(position).isExpandedReplyTxt());
                    notifyDataSetChanged();
                }
            });

            // Because the footer sits at size-1, index size-2 is the last real comment. For
            // example, three comments plus the footer give size 4, so position 2 is last. That row
            // hides the gray line and has no bottom padding. Every other comment row keeps the
            // line and gets 10dp bottom padding.
            if (comments.size() >= 2) {
                if (position == comments.size() - 2) {
                    commentViewHolder.grayLine.setVisibility(View.GONE);

                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    // applyDimension turns dp into pixels using the screen density. At density
                    // 2.0, 10dp becomes 20 px, and the int cast drops any fraction.
                    float eightdp = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
                    float TenDp = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
                    int PaddingLeft = (int) TenDp;
                    int PaddingRight = (int) TenDp;
                    int PaddingTop = 0;
                    int PaddingBottom = 0;
                    commentViewHolder.commentParent.setPadding(PaddingLeft, PaddingTop, PaddingRight, PaddingBottom);
                } else {
                    commentViewHolder.grayLine.setVisibility(View.VISIBLE);

                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    float TenDp = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
                    int PaddingLeft = (int) TenDp;
                    int PaddingRight = (int) TenDp;

                    TenDp = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
                    int PaddingTop = 0;
                    int PaddingBottom = (int) TenDp;
                    commentViewHolder.commentParent.setPadding(PaddingLeft, PaddingTop, PaddingRight, PaddingBottom);
                }
            }
        }
    }


    /**
     * Caches the row's views and registers itself as the click handler for like, reply, share,
     * both count labels, the attachment, the avatar and the user-detail area. It is also the
     * completion listener of the context-menu ripple.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RippleView.RippleCompleteListener {
        private TextView replyParentOf, authorName, dateTime;
        private TextView commentText, likesCountText, commentCountText, likeIcon, likeButton, replyIcon, contextMenuIcon, replyLabel;
        private TextView expertTag;
        private ImageView profilePic;
        private View grayLine;
        private View onlineStatus;
        private TextView attachedFileText;

        private RippleView contextMenuRipple;
        private ImageView attachedImage;

        private LinearLayout prevReplyContainer, commentParent;
        private LinearLayout replyContainer, commentAndLikeContainer;
        private TextView lastReplyAuthor, prevReplyText, prevReplyToggle, replyTextToggle;
        private RelativeLayout dividerLayout;
        private GamificationUserProfileStrip gamificationStrip;

        /**
         * The layout must contain every id looked up here, because listeners are set directly on
         * the results of findViewById.
         */
        public CommentViewHolder(View convertView) {
            super(convertView);
            authorName = convertView.findViewById(ViewIds.tvDiscussionReplyAuthorName);
            replyParentOf = convertView.findViewById(ViewIds.tvDiscussionReplyParentOf);
            dateTime = convertView.findViewById(ViewIds.tvDiscussionReplyCreatedDateTime);
            commentText = convertView.findViewById(ViewIds.tvCommentReplyText);
            lastReplyAuthor = convertView.findViewById(ViewIds.tvLastReplyAuthorName);
            prevReplyText = convertView.findViewById(ViewIds.tvDissPreviousReply);
            commentCountText = convertView.findViewById(ViewIds.tvComment);
            likesCountText = convertView.findViewById(ViewIds.tvLikesCount);
            prevReplyContainer = convertView.findViewById(ViewIds.linLayDiscussionPrevReplyContainer);
            dividerLayout = convertView.findViewById(ViewIds.relayDividerForFirstItem);
            prevReplyToggle = convertView.findViewById(ViewIds.tvPrevRepReadMoreLess);
            replyTextToggle = convertView.findViewById(ViewIds.tvReplyTextReadMoreLess);
            profilePic = convertView.findViewById(ViewIds.ivDisscussCommentUserProfilePic);
            likeButton = convertView.findViewById(ViewIds.tvDiscussionCommentLike);
            likeIcon = convertView.findViewById(ViewIds.tvDiscussionCommentLikeIcon);
            attachedFileText = convertView.findViewById(ViewIds.tvAttchedFile);
            replyIcon = convertView.findViewById(ViewIds.ivItemDissDetailReply);
            replyLabel = convertView.findViewById(ViewIds.tvItemDissDetailReply);
            attachedImage = convertView.findViewById(ViewIds.ivAtachedImage);

            View llDiscussionCommentLike = convertView.findViewById(ViewIds.llDiscussionCommentLikeClick);
            llDiscussionCommentLike.setOnClickListener(this);

            replyContainer = convertView.findViewById(ViewIds.llDiscussionReply);
            replyContainer.setOnClickListener(this);

            View shareContainer = convertView.findViewById(ViewIds.llDicussionShareAction);
            shareContainer.setOnClickListener(this);

            grayLine = convertView.findViewById(ViewIds.viewLineGrey);
            commentAndLikeContainer = convertView.findViewById(ViewIds.linLayDissCommentAndLikeContainer);

            profilePic.setOnClickListener(this);
            View llUserDetail = convertView.findViewById(ViewIds.llUserDetail);
            llUserDetail.setOnClickListener(this);
            likesCountText.setOnClickListener(this);
            commentCountText.setOnClickListener(this);
            contextMenuRipple = convertView.findViewById(ViewIds.rippleContextMenu);
            contextMenuIcon = convertView.findViewById(ViewIds.ivContextMenu);
            contextMenuRipple.setOnRippleCompleteListener(this);
            View llAttchedFile = convertView.findViewById(ViewIds.llAttchedFile);
            llAttchedFile.setOnClickListener(this);
            expertTag = convertView.findViewById(ViewIds.tvExpertTag);
            onlineStatus = convertView.findViewById(ViewIds.viewOnlineStatus);
            commentParent = convertView.findViewById(ViewIds.llCommentParent);
            gamificationStrip = convertView.findViewById(ViewIds.gamificationStripfoBlogComment);
        }

        /**
         * Chooses the action from the id of the clicked view. Each listener call reports
         * getAdapterPosition at tap time, not the position the row was bound with.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.llDiscussionCommentLikeClick) {
                if (listener != null)
                    listener.onCommentAction(
                            PostAction.COMMENT_LIKE,
                            getAdapterPosition());
            } else if (view.getId() == ViewIds.llDiscussionReply) {
                if (listener != null)
                    listener.onCommentAction(
                            PostAction.COMMENT_REPLY,
                            getAdapterPosition());
            } else if (view.getId() == ViewIds.llDicussionShareAction) {
                if (listener != null)
                    listener.onCommentAction(
                            PostAction.COMMENT_SHARE,
                            getAdapterPosition());
            } else if (view.getId() == ViewIds.tvLikesCount) {
                if (listener != null)
                    listener.onCommentAction(
                            PostAction.USER_COMMENT_LIKES,
                            getAdapterPosition());
            } else if (view.getId() == ViewIds.tvComment) {
                if (listener != null)
                    listener.onCommentAction(
                            PostAction.USER_COMMENTS,
                            getAdapterPosition());
            } else if (view.getId() == ViewIds.llAttchedFile) {
                // Attachment taps pass only the pdf urls of this comment, together with its
                // article and comment ids.
                listener.onAttachmentClick(getPdfUrls(
                        comments.get(getAdapterPosition()).getListModelUrls()),
                        comments.get(getAdapterPosition()).getArticleId(),
                        comments.get(getAdapterPosition()).getCommentId());
            } else if (view.getId() == ViewIds.ivDisscussCommentUserProfilePic || view.getId() == ViewIds.llUserDetail) {
                // Avatar and user-detail taps open a profile only for non-anonymous comments. Taps
                // on anonymous ones are ignored.
                if (comments.get(getAdapterPosition()).getIsAnonymus() == 0)
                    listener.onUserProfileClick(comments.get(getAdapterPosition()));
            }
        }

        @Override
        public void onComplete(RippleView rippleView) {
            // Sends the context-menu action to the listener together with the ripple view itself
            // and the row's current position.
            if (rippleView.getId() == ViewIds.rippleContextMenu) {
                if (listener != null) {
                    listener.onContextMenuClick(getAdapterPosition(), rippleView);
                }
            }
        }
    }

    /**
     * Keeps, in order, the urls whose type equals "pdf" once lowercased and trimmed. Example:
     * types [" PDF ", "jpg"] keep only the first url, and no matches give an empty list.
     */
    private ArrayList<String> getPdfUrls(ArrayList<ModelUrls> listModelUrls) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < listModelUrls.size(); i++) {
            if (listModelUrls.get(i).getType().toString().toLowerCase().trim().equalsIgnoreCase("pdf"))
                urls.add(listModelUrls.get(i).getUrl());
        }
        return urls;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        // Every view type except 22222 inflates the comment layout, so a model with an unexpected
        // type still gets a CommentViewHolder.
        if(viewType != 22222){
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_blog_comment, parent, false);
            return new CommentViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(LayoutIds.layout_empty_view, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    /**
     * Holder for the footer row. Its onClick does nothing and is never registered on any view.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public EmptyViewHolder(View view){
            super(view);
        }

        @Override
        public void onClick(View view) {}
    }

    /**
     * A null page is ignored. Otherwise the last item, which is expected to be the footer, is
     * removed, the page is appended, a new footer is added and every row is redrawn. Example: two
     * comments plus the footer (3 items) and a page of 3 give 6 items.
     */
    public void addComments(ArrayList<BlogCommentModel> comments) {
        if (comments!=null) {
            // drop the current footer before appending the new page
            this.comments.remove(this.comments.size() - 1);
            this.comments.addAll(comments);
            BlogCommentModel empModel = new BlogCommentModel();
            empModel.setType(22222);
            this.comments.add(empModel);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, footer included, so an adapter position from a listener callback
     * indexes straight into it.
     */
    public ArrayList getComments() {
        return comments;
    }

    /**
     * Callbacks receive adapter positions, which index into the list that getComments returns.
     */
    public interface CommentActionListener {
        void onCommentAction(PostAction action, int position);

        void onUserProfileClick(BlogCommentModel model);

        void onContextMenuClick(int position, View view);

        void onAttachmentClick(ArrayList<String> listPdfUrls, String articleId, String commentId);
    }

}
