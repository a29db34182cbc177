/*
 * Feeds a RecyclerView with discussion comments and keeps a blank footer item of type 22222 as the
 * last element of the list, both in the constructor and in appendComments. onBindViewHolder fills
 * only rows whose view type is 33333, covering the attached image, avatar, author details, like
 * and reply counts and states, a quoted parent comment, and two read more/less toggles. The
 * toggles keep their expanded state on the model, and their layout is fixed 50 ms after binding,
 * once line counts exist. Taps inside a row go through CommentViewHolder to the
 * CommentActionListener, tagged with a PostAction and the row's adapter position. The adapter
 * stores the caller's list object itself, so the caller and getComments both see the footer.
 */
package eltalia.parenting.app.discussion.commentlist;

import app.address.ImageLoader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;
import java.util.Random;

/**
 * Items are kept in a raw ArrayList, and every read casts the element to ModelDiscussionComment,
 * so the list must contain only that type, footer included.
 */
public class DiscussionCommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList comments;
    private CommentActionListener listener;
    /**
     * Index of the placeholder color picked at random for the most recently bound attachment
     * image. It is overwritten on each such bind and read nowhere else.
     */
    int colorIndex;
    /**
     * Passed as the last argument to every ImageLoader call made by this adapter.
     */
    private final String tag = "AdapterDiscussionComments";
    /**
     * Filled once in the constructor from the place_holder_colors integer array resource. It is
     * indexed by colorIndex.
     */
    int[] placeholderColors;
    Random random;
    /**
     * Flag shared across rows. A click on a row's getReplyToggle sets it, and a click on
     * getPrevReplyToggle clears it. The next comment row bound afterwards reads it, limits its
     * quoted parent text to 4 lines, and clears it again.
     */
    private boolean expandNextReply;
    private int sourceType;

    /**
     * Callbacks for taps inside comment rows. Positions are adapter positions, so they index the
     * same list this adapter holds, footer included.
     */
    public interface CommentActionListener {
        public void onAttachmentClick(ArrayList<String> urls, String disscusionId, String commentId);

        public void onCommentAction(PostAction action, int pos);

        public void onUserProfileClick(ModelDiscussionComment comment);

        public void onContextMenuClick(int pos, View v);
    }

    /**
     * The footer added here goes onto the caller's arrayList itself, because comments refers to
     * that same object. A list passed in empty therefore ends up holding only the footer, and
     * getItemCount returns 1.
     */
    public DiscussionCommentAdapter(Context context, ArrayList arrayList, CommentActionListener commentActionListener, int sourceType) {
        this.context = context;
        this.listener = commentActionListener;
        comments = arrayList;
        this.sourceType = sourceType;
        random = new Random();
        // The resource array must hold at least 15 colors, because onBindViewHolder picks an index
        // with random.nextInt(15), which gives 0 to 14.
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        // Empty footer item kept at the end of the list
        ModelDiscussionComment modelDiscussionComment = new ModelDiscussionComment();
        // Type 22222 makes onCreateViewHolder inflate layout_empty_view for this item, and
        // onBindViewHolder leaves it unbound.
        modelDiscussionComment.setType(22222);
        arrayList.add(modelDiscussionComment);
    }


    @Override
    public int getItemCount() {
        // The count includes the footer, so it is one more than the number of real comments.
        return comments.size();
    }

    /**
     * Returns the live backing list, footer included, so changes made through it show in the
     * adapter without a copy.
     */
    public ArrayList<ModelDiscussionComment> getComments() {
        return comments;
    }


    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the model's own type. onCreateViewHolder and
        // onBindViewHolder both branch on the value returned here.
        ModelDiscussionComment comment = (ModelDiscussionComment) comments.get(position);
        return comment.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only type 33333 is bound. The footer (22222) and any other type get no data, although
        // types other than 22222 still receive the comment layout in onCreateViewHolder.
        if (holder.getItemViewType() == 33333) {
            final CommentViewHolder commentHolder = (CommentViewHolder) holder;


            // The image view is shown only for the first entry whose type is "jpg", ignoring case.
            // Each non-jpg entry met before it hides the view, and an empty or null list hides it
            // as well. If no jpg entry exists, the last non-jpg entry leaves it hidden.
            if(((ModelDiscussionComment) comments.get(position)).getListModelUrls() != null && ((ModelDiscussionComment) comments.get(position)).getListModelUrls().size() > 0){
                for(int i=0; i< ((ModelDiscussionComment) comments.get(position)).getListModelUrls().size(); i++){
                    if(((ModelDiscussionComment) comments.get(position)).getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")){
                        commentHolder.getAttachedImage().setVisibility(View.VISIBLE);
                        ModelUrls imgModel = ((ModelDiscussionComment) comments.get(position)).getListModelUrls().get(i);
                        // The cast applies to the width before dividing, so the ratio is float
                        // division. An 800x600 image gives 1.333, where integer division would
                        // give 1. A height of 0 would make the ratio infinite or NaN.
                        LayoutUtils.setWidthAndHeightByRatio(context,commentHolder.getAttachedImage(),1.3f,(float) imgModel.getImageWidth()/imgModel.getImageHeight());
                        colorIndex = random.nextInt(15);
                        ImageLoader.loadBitmapDrawable(imgModel.getUrl(), commentHolder.getAttachedImage(), new ColorDrawable(placeholderColors[colorIndex]), tag);

                        // Stops after the first jpg, so a comment shows at most one attached
                        // image.
                        break;
                    }else{
                        commentHolder.getAttachedImage().setVisibility(View.GONE);
                    }
                }

            }else{
                commentHolder.getAttachedImage().setVisibility(View.GONE);
            }

            // The context menu is hidden on the viewer's own comments. The user id is turned into
            // a string by concatenation and compared without regard to case against the stored
            // community user id.
            if(CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + ((ModelDiscussionComment) comments.get(position)).getUserId())){
                commentHolder.getContextMenuRipple().setVisibility(View.GONE);
            }else{
                commentHolder.getContextMenuRipple().setVisibility(View.VISIBLE);
            }

            // Abuse-flagged comments get the pink context menu icon, and all others get gray800.
            if(((ModelDiscussionComment) comments.get(position)).isAbuse()){
                commentHolder.getContextMenuIcon().setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            }else{
                commentHolder.getContextMenuIcon().setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
            }

            // Picks the fallback avatar by gender. The father icon goes with the male string
            // resource, the mother icon with the female one, and any other value, in any case,
            // gets the default user icon. A null gender would throw here.
            int cririd = ((ModelDiscussionComment) comments.get(position)).getUserGender().equalsIgnoreCase(context.getString(StringIds.male)) ? DrawableIds.ic_comm_father_large_new : ((ModelDiscussionComment) comments.get(position)).getUserGender().equalsIgnoreCase(context.getString(StringIds.female)) ? DrawableIds.ic_comm_mother_large_new : DrawableIds.community_profile_default_user;

            // Only non-anonymous comments (getIsAnonymus() == 0) load the author's photo.
            // Anonymous ones always get the default icon, so the photo is never fetched for them.
            if(((ModelDiscussionComment) comments.get(position)).getIsAnonymus() == 0) {
                ImageLoader.loadBitmap(((ModelDiscussionComment) comments.get(position)).getPhoto(), commentHolder.getProfileImage(), cririd, tag);
            }else{
                int anonymusIconId = DrawableIds.community_profile_default_user;
                commentHolder.getProfileImage().setImageResource(anonymusIconId);
            }

            // The divider layout is hidden on every bind. Nothing in this adapter shows it.
            commentHolder.getDividerLayout().setVisibility(View.GONE);
            if (((ModelDiscussionComment) comments.get(position)).isDownloadFile()) {

                commentHolder.getAttachedFileLabel().setVisibility(View.VISIBLE);

            } else {
                commentHolder.getAttachedFileLabel().setVisibility(View.GONE);
            }

            commentHolder.getAuthorName().setText(((ModelDiscussionComment) comments.get(position)).getCommentAuthorName());
            commentHolder.getParentLabel().setText(((ModelDiscussionComment) comments.get(position)).getCommnetAuthorDescription());
            commentHolder.getDateTime2().setText(((ModelDiscussionComment) comments.get(position)).getDateTime());
            // The gamification strip is refilled on each bind with lead, rank and top badges. This
            // keeps a recycled row from keeping a previous comment's values.
            commentHolder.getGamificationStrip().setUserLead(((ModelDiscussionComment) comments.get(position)).getUserLeadBy());
            commentHolder.getGamificationStrip().setUserRank(((ModelDiscussionComment) comments.get(position)).getUserRank());
            commentHolder.getGamificationStrip().setUserTopBadge(((ModelDiscussionComment) comments.get(position)).getTopBadgesList());
            // The expert tag shows only when the model's expert value equals
            // MyProfileDetailPage.UserType.EXPERT.
            if (((ModelDiscussionComment) comments.get(position)).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                commentHolder.getExpertTag().setVisibility(View.VISIBLE);
            } else {
                commentHolder.getExpertTag().setVisibility(View.GONE);
            }


            // The online status dot shows only when is_specialist_available is exactly 1.
            if (((ModelDiscussionComment) comments.get(position)).getIs_specialist_available() == 1) {
                commentHolder.getOnlineStatusView().setVisibility(View.VISIBLE);
            } else {
                commentHolder.getOnlineStatusView().setVisibility(View.GONE);
            }
            // Reply count text uses the server string as-is, followed by a singular or plural
            // word. "1" gives "1 reply" and "5" gives "5 replies". A count that parses to 0 hides
            // the view.
            if (AppUtils.parseIntSafe(((ModelDiscussionComment) comments.get(position)).getCommentCount()) == 0) {
                commentHolder.getCommentText().setVisibility(View.GONE);
            } else {
                commentHolder.getCommentText().setVisibility(View.VISIBLE);
                if (AppUtils.parseIntSafe(((ModelDiscussionComment) comments.get(position)).getCommentCount()) > 1) {
                    commentHolder.getCommentText().setText(((ModelDiscussionComment) comments.get(position)).getCommentCount() + " " + context.getResources().getString(StringIds.replies));
                } else {
                    commentHolder.getCommentText().setText(((ModelDiscussionComment) comments.get(position)).getCommentCount() + " " + context.getResources().getString(StringIds.reply));
                }

            }
            if (AppUtils.parseIntSafe(((ModelDiscussionComment) comments.get(position)).getLikeCount()) == 0) {
                commentHolder.getLikesCount().setVisibility(View.GONE);
            } else {
                commentHolder.getLikesCount().setVisibility(View.VISIBLE);
            }
            // Counts are parsed again here. The comment-count visibility repeats the rule above,
            // and the like label follows the same singular/plural scheme: "1" gives "1 like", "3"
            // gives "3 likes", and 0 hides the view.
            int intCommentCount = AppUtils.parseIntSafe(((ModelDiscussionComment) comments.get(position)).getCommentCount());
            int intLikeCount = AppUtils.parseIntSafe(((ModelDiscussionComment) comments.get(position)).getLikeCount());
            if (intCommentCount == 0) {
                commentHolder.getCommentText().setVisibility(View.GONE);
            } else {
                commentHolder.getCommentText().setVisibility(View.VISIBLE);
            }
            if (intLikeCount == 0) {
                commentHolder.getLikesCount().setVisibility(View.GONE);
            } else {
                commentHolder.getLikesCount().setVisibility(View.VISIBLE);
                if (intLikeCount > 1) {
                    commentHolder.getLikesCount().setText(((ModelDiscussionComment) comments.get(position)).getLikeCount() + " " + context.getResources().getString(StringIds.likes));
                } else {
                    commentHolder.getLikesCount().setText(((ModelDiscussionComment) comments.get(position)).getLikeCount() + " " + context.getResources().getString(StringIds.like));
                }

            }

            // The comment body is trimmed before display. A null comment would throw here.
            commentHolder.getReplyText().setText(((ModelDiscussionComment) comments.get(position)).getComment().trim());


            // Liked comments show the filled like glyph with pink text. Otherwise the outline
            // glyph is shown in gray800. Both the label and the icon are set each time, because
            // rows are recycled.
            if (((ModelDiscussionComment) comments.get(position)).isLike()) {
                commentHolder.getLikeButton().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                commentHolder.getLikeIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                commentHolder.getLikeIcon().setText(context.getResources().getString(StringIds.comm_like_fill));
            } else {
                commentHolder.getLikeButton().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                commentHolder.getLikeIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                commentHolder.getLikeIcon().setText(context.getResources().getString(StringIds.comm_like));
            }

            // Comments where getIsMyComment() is 1 get the filled, pink reply glyph and label, and
            // all others get the outline glyph in gray800.
            if (((ModelDiscussionComment) comments.get(position)).getIsMyComment() == 1) {

                commentHolder.getReplyButton().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                commentHolder.getReplyLabel().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                commentHolder.getReplyButton().setText(context.getResources().getString(StringIds.comm_reply_fill));
            } else {
                commentHolder.getReplyButton().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                commentHolder.getReplyLabel().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                commentHolder.getReplyButton().setText(context.getResources().getString(StringIds.comm_reply));
            }


            // The quoted parent block is shown only when a parent exists and its text is non-blank
            // after trimming. Otherwise the container is hidden.
            if (((ModelDiscussionComment) comments.get(position)).getModelParentComment() != null &&
                    ((ModelDiscussionComment) comments.get(position)).getModelParentComment().getParentText() != null && ((ModelDiscussionComment) comments.get(position)).getModelParentComment().getParentText().trim().length() > 0) {

                commentHolder.getPrevReplyContainer().setVisibility(View.VISIBLE);
                commentHolder.getPrevReplyText().setText(((ModelDiscussionComment) comments.get(position)).getModelParentComment().getParentText().trim());
                ForegroundColorSpan colorLabelSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
                ForegroundColorSpan colorNameSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray700));
                Resources resources = context.getResources();
                // Builds "<label> <name>". Suppose the label is 11 characters and the name 4: the
                // text is then 16 long. Characters 0 to 11 get gray700 and Roboto-Regular, and
                // characters 12 to 16 get gray800 and Roboto-Medium.
                String txtReplyTo = resources.getString(StringIds.inreplto) + " " + ((ModelDiscussionComment) comments.get(position)).getModelParentComment().getParentUserName();
                Spannable spannableTxt = new SpannableString(txtReplyTo);
                spannableTxt.setSpan(colorNameSpan, 0, context.getResources().getString(StringIds.inreplto).trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The name spans are added only when the trimmed parent name is non-empty, so an
                // empty name leaves just the styled label.
                if (((ModelDiscussionComment) comments.get(position)).getModelParentComment().getParentUserName().trim().length() > 0) {
                    spannableTxt.setSpan(colorLabelSpan, context.getResources().getString(StringIds.inreplto).length() + 1,
                            txtReplyTo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Regular and medium weights are set through CustomTypefaceSpan, which is given a
                // font file name and the context.
                spannableTxt.setSpan(new CustomTypefaceSpan(context, "Roboto-Regular.ttf"), 0, context.getResources().getString(StringIds.inreplto).trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (((ModelDiscussionComment) comments.get(position)).getModelParentComment().getParentUserName().trim().length() > 0) {
                    spannableTxt.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), context.getResources().getString(StringIds.inreplto).trim().length() + 1,
                            txtReplyTo.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                commentHolder.getLastReplyAuthorName().setText(spannableTxt);

            } else {
                commentHolder.getPrevReplyContainer().setVisibility(View.GONE);
            }

            // Uses the shared flag described at its field. When set, this row's quoted parent text
            // starts at 4 lines and the flag is cleared. Otherwise the text starts unlimited, so
            // the delayed check below can measure every line.
            if (expandNextReply) {
                commentHolder.getPrevReplyText().setMaxLines(4);
                expandNextReply = false;
            } else {
                commentHolder.getPrevReplyText().setMaxLines(Integer.MAX_VALUE);
            }


            // The toggle starts hidden on each bind. The delayed runnable below decides whether to
            // show it.
            commentHolder.getPrevReplyToggle().setVisibility(View.GONE);
            // Line count is only known after layout, so the read more/less toggle is set up with a delay
            Handler handler = new Handler();
            // Runs 50 ms later on the thread that created the Handler. The runnable captures this
            // bind's position.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the holder was recycled for another position during the delay, the
                    // runnable does nothing, so a stale model never drives the new row.
                    if (commentHolder.getAdapterPosition() != position) return;
                    // When collapsed, text longer than 2 lines is cut to 2 and the "read more"
                    // link is shown; a short text keeps the link hidden. When expanded, all lines
                    // are shown with a "read less" link. The link text is wrapped in u tags and
                    // parsed by Html.fromHtml, so it is underlined.
                    if (!((ModelDiscussionComment) comments.get(position)).isExpandedPrevReplyTxt()) {
                        if (commentHolder.getPrevReplyText().getLineCount() > 2) {

                            commentHolder.getPrevReplyText().setMaxLines(2);
                            commentHolder.getPrevReplyToggle().setVisibility(View.VISIBLE);
                            commentHolder.getPrevReplyToggle().setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));

                        } else if (commentHolder.getPrevReplyText().getLineCount() <= 2) {
                            commentHolder.getPrevReplyToggle().setVisibility(View.GONE);
                        }

                    } else {
                        commentHolder.getPrevReplyText().setMaxLines(Integer.MAX_VALUE);
                        commentHolder.getPrevReplyToggle().setVisibility(View.VISIBLE);
                        commentHolder.getPrevReplyToggle().setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            }, 50);

            // A click flips the parent text's expanded state on the model, clears the shared flag,
            // and rebinds every row. The new state is then applied by the delayed runnable.
            commentHolder.getPrevReplyToggle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandNextReply = false;
                    ((ModelDiscussionComment) comments.get(position)).setExpandedPrevReplyTxt(!((ModelDiscussionComment) comments.get(position)).isExpandedPrevReplyTxt());
                    notifyDataSetChanged();
                }
            });

            // The body text starts at 4 lines, then the delayed runnable below applies the same
            // 2-line collapse rule to it as to the parent text.
            commentHolder.getReplyText().setMaxLines(4);
            commentHolder.getReplyToggle().setVisibility(View.GONE);
            Handler handler2 = new Handler();
            // Same delayed check as above, applied to the body text, its toggle, and the model's
            // isExpandedReplyTxt state.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commentHolder.getAdapterPosition() != position) return;
                    if (!((ModelDiscussionComment) comments.get(position)).isExpandedReplyTxt()) {
                        if (commentHolder.getReplyText().getLineCount() > 2) {

                            commentHolder.getReplyText().setMaxLines(2);
                            commentHolder.getReplyToggle().setVisibility(View.VISIBLE);
                            commentHolder.getReplyToggle().setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readmore) + "</u>"));

                        } else if (commentHolder.getReplyText().getLineCount() <= 2) {

                            commentHolder.getReplyToggle().setVisibility(View.GONE);
                        }

                    } else {
                        commentHolder.getReplyText().setMaxLines(Integer.MAX_VALUE);
                        commentHolder.getReplyToggle().setVisibility(View.VISIBLE);
                        commentHolder.getReplyToggle().setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.readless) + "</u>"));
                    }
                }
            }, 50);

            // A click flips the body's expanded state on the model and sets the shared flag before
            // rebinding all rows. The next comment row bound then starts its quoted parent text at
            // 4 lines.
            commentHolder.getReplyToggle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandNextReply = true;
                    ((ModelDiscussionComment) comments.get(position)).setExpandedReplyTxt(!((ModelDiscussionComment) comments.get(position)).isExpandedReplyTxt());
                    notifyDataSetChanged();
                }
            });

            // The last real comment sits at size minus 2, because the footer is at size minus 1.
            // That row hides its grey separator line and all other comment rows show it.
            if (comments.size() >= 2) {
                if (position == comments.size() - 2)
                    commentHolder.getGreyLine().setVisibility(View.GONE);
                else
                    commentHolder.getGreyLine().setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Type 22222 gets the empty footer layout. Every other type gets the comment layout and a
        // CommentViewHolder.
        if (viewType == 22222) {
            view = LayoutInflater.from(context).inflate(LayoutIds.layout_empty_view, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(LayoutIds.item_discussion_detail, parent, false);
            holder = new CommentViewHolder(view);
        }

        return holder;
    }

    /**
     * Removes the footer, appends the page, and re-adds a fresh footer, so the footer stays last.
     * This needs the list to be non-empty, which the constructor ensures. A null page is ignored
     * with no refresh, while an empty page still refreshes all rows.
     */
    public void appendComments(ArrayList<ModelDiscussionComment> pageComments) {
        if (pageComments != null) {
            comments.remove(comments.size()-1);
            comments.addAll(pageComments);
            ModelDiscussionComment modelDiscussionComment = new ModelDiscussionComment();
            modelDiscussionComment.setType(22222);
            comments.add(modelDiscussionComment);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's views once and routes taps on them to the adapter's listener. The getters
     * give onBindViewHolder access to the views; some getter names differ from the field they
     * return, for example getCommentText returns the tvComment count view.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RippleView.RippleCompleteListener {
        private TextView tvAuthorName;
        private TextView tvParentLabel;
        private TextView tvDateTime;
        private TextView tvLastCommentReply, tvPrevReplyText;
        private TextView tvCommentText;
        private TextView tvCommentCount;
        private TextView likesCount;
        private LinearLayout prevReplyContainer;
        private RelativeLayout dividerLayout;
        private TextView tvReplyToggle;
        private TextView tvPrevReplyToggle;
        private ImageView imgProfile;
        private TextView tvLikeButton;
        private TextView tvLikeIcon;
        private TextView tvReplyButton;
        private TextView tvAttachedFileLabel;
        private TextView tvReplyLabel;
        private GamificationUserProfileStrip userProfileStripForReply;
        private ImageView imgAttachedImage;
        private LinearLayout replyBar;
        private View greyLine;
        private LinearLayout llLikesAndTotalComment;
        private RippleView rippleContextMenuBar;
        private TextView tvContextMenuButton;

        private TextView tvOnlineTag;
        private View viewOnlineStatus;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // The lookups assume item_discussion_detail holds all these ids. The casts fail if a
            // view has a different type.
            tvAuthorName = (TextView) itemView.findViewById(ViewIds.tvDiscussionReplyAuthorName);
            tvParentLabel = (TextView) itemView.findViewById(ViewIds.tvDiscussionReplyParentOf);
            tvDateTime = (TextView) itemView.findViewById(ViewIds.tvDiscussionReplyCreatedDateTime);
            tvCommentText = (TextView) itemView.findViewById(ViewIds.tvCommentReplyText);
            tvLastCommentReply = (TextView) itemView.findViewById(ViewIds.tvLastReplyAuthorName);
            tvPrevReplyText = (TextView) itemView.findViewById(ViewIds.tvDissPreviousReply);
            tvCommentCount = (TextView) itemView.findViewById(ViewIds.tvComment);
            likesCount = (TextView) itemView.findViewById(ViewIds.tvLikesCount);
            prevReplyContainer = (LinearLayout) itemView.findViewById(ViewIds.linLayDiscussionPrevReplyContainer);
            dividerLayout = (RelativeLayout) itemView.findViewById(ViewIds.relayDividerForFirstItem);
            tvReplyToggle = (TextView) itemView.findViewById(ViewIds.tvPrevRepReadMoreLess);
            tvPrevReplyToggle = (TextView) itemView.findViewById(ViewIds.tvReplyTextReadMoreLess);
            imgProfile = (ImageView) itemView.findViewById(ViewIds.ivDisscussCommentUserProfilePic);
            tvLikeButton = (TextView) itemView.findViewById(ViewIds.tvDiscussionCommentLike);
            tvLikeIcon = (TextView) itemView.findViewById(ViewIds.tvDiscussionCommentLikeIcon);
            tvAttachedFileLabel = (TextView) itemView.findViewById(ViewIds.tvAttchedFile);
            tvReplyButton = (TextView) itemView.findViewById(ViewIds.ivItemDissDetailReply);
            tvReplyLabel = (TextView) itemView.findViewById(ViewIds.tvItemDissDetailReply);
            userProfileStripForReply = (GamificationUserProfileStrip) itemView.findViewById(ViewIds.gamificationStripforDiscussionDetails);
            imgAttachedImage = (ImageView) itemView.findViewById(ViewIds.ivAtachedImage);
            // Like, reply, share, likes count, comment count, avatar, user detail and attachment
            // taps all route to the onClick below. The context menu reports through its
            // ripple-complete callback instead.
            itemView.findViewById(ViewIds.llDiscussionCommentLikeClick).setOnClickListener(this);
            replyBar = (LinearLayout) itemView.findViewById(ViewIds.llDiscussionReply);
            itemView.findViewById(ViewIds.llDiscussionReply).setOnClickListener(this);
            itemView.findViewById(ViewIds.llDicussionShareAction).setOnClickListener(this);
            greyLine = itemView.findViewById(ViewIds.viewLineGrey);
            llLikesAndTotalComment = (LinearLayout) itemView.findViewById(ViewIds.linLayDissCommentAndLikeContainer);
            imgProfile.setOnClickListener(this);
            itemView.findViewById(ViewIds.llUserDetail).setOnClickListener(this);
            likesCount.setOnClickListener(this);
            tvCommentCount.setOnClickListener(this);

            rippleContextMenuBar = (RippleView) itemView.findViewById(ViewIds.rippleContextMenu);
            tvContextMenuButton = (TextView) itemView.findViewById(ViewIds.ivContextMenu);
            rippleContextMenuBar.setOnRippleCompleteListener(this);

            itemView.findViewById(ViewIds.llAttchedFile).setOnClickListener(this);

            tvOnlineTag = (TextView) itemView.findViewById(ViewIds.tvExpertTag);
            viewOnlineStatus = itemView.findViewById(ViewIds.viewOnlineStatus);

        }

        /**
         * Dispatches by clicked view id. The first five ids map to a PostAction, sent with
         * getAdapterPosition() only when a listener is set.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.llDiscussionCommentLikeClick) {
                if(listener != null) {
                    listener.onCommentAction(PostAction.COMMENT_LIKE, getAdapterPosition());
                }
            } else if (id == ViewIds.llDiscussionReply) {
                if(listener != null) {
                    listener.onCommentAction(PostAction.COMMENT_REPLY, getAdapterPosition());
                }
            } else if (id == ViewIds.llDicussionShareAction) {
                if(listener != null) {
                    listener.onCommentAction(PostAction.COMMENT_SHARE, getAdapterPosition());
                }
            } else if (id == ViewIds.tvLikesCount) {
                if(listener != null) {
                    listener.onCommentAction(PostAction.USER_COMMENT_LIKES, getAdapterPosition());
                }
            } else if (id == ViewIds.tvComment) {
                if(listener != null) {
                    listener.onCommentAction(PostAction.USER_COMMENTS, getAdapterPosition());
                }
             }else if (id == ViewIds.llAttchedFile){
                listener.onAttachmentClick(collectPdfUrls(((ModelDiscussionComment) comments.get(getAdapterPosition())).getListModelUrls()),
                        (((ModelDiscussionComment) comments.get(getAdapterPosition())).getDiscussionId()),
                        (((ModelDiscussionComment) comments.get(getAdapterPosition())).getCommentId()));
            }else if (id == ViewIds.ivDisscussCommentUserProfilePic || id == ViewIds.llUserDetail) {
                if (((ModelDiscussionComment) comments.get(getAdapterPosition())).getIsAnonymus() == 0) {
                    listener.onUserProfileClick((ModelDiscussionComment) comments.get(getAdapterPosition()));
                }
            }
        }

        public TextView getAttachedFileLabel() {
            return tvAttachedFileLabel;
        }

        public TextView getLikeButton() {
            return tvLikeButton;
        }

        public TextView getLikeIcon() {
            return tvLikeIcon;
        }

        public TextView getLastReplyAuthorName() {
            return tvLastCommentReply;
        }

        public TextView getAuthorName() {
            return tvAuthorName;
        }

        public ImageView getProfileImage() {
            return imgProfile;
        }

        public TextView getParentLabel() {
            return tvParentLabel;
        }

        public TextView getDateTime2() {
            return tvDateTime;
        }

        public TextView getReplyText() {
            return tvCommentText;
        }

        /**
         * Returns the toggle found by id tvReplyTextReadMoreLess. onBindViewHolder uses it as the
         * comment body's read more/less link.
         */
        public TextView getReplyToggle() {
            return tvPrevReplyToggle;
        }

        public TextView getReplyButton() {
            return tvReplyButton;
        }

        public TextView getCommentText() {
            return tvCommentCount;
        }

        public TextView getLikesCount() {
            return likesCount;
        }

        public LinearLayout getPrevReplyContainer() {
            return prevReplyContainer;
        }

        public TextView getPrevReplyText() {
            return tvPrevReplyText;
        }

        /**
         * Returns the toggle found by id tvPrevRepReadMoreLess. onBindViewHolder uses it as the
         * quoted parent text's link.
         */
        public TextView getPrevReplyToggle() {
            return tvReplyToggle;
        }

        public TextView getReplyLabel() {
            return tvReplyLabel;
        }

        public GamificationUserProfileStrip getGamificationStrip() {
            return userProfileStripForReply;
        }

        public ImageView getAttachedImage() {
            return imgAttachedImage;
        }

        public View getGreyLine() {
            return greyLine;
        }

        public RelativeLayout getDividerLayout() {
            return dividerLayout;
        }

        /**
         * Called once the ripple animation finishes, so the context menu opens after the ripple
         * and is anchored to the ripple view.
         */
        @Override
        public void onComplete(RippleView rippleView) {
            int id = rippleView.getId();
            if (id == ViewIds.rippleContextMenu) {
                if(listener != null){
                    listener.onContextMenuClick(getAdapterPosition(),rippleView);
                }
            }
        }

        /**
         * Returns the view found by tvExpertTag. It is shown for experts, not for online status.
         */
        public TextView getExpertTag() {
            return tvOnlineTag;
        }

        public View getOnlineStatusView() {
            return viewOnlineStatus;
        }

        public RippleView getContextMenuRipple(){
            return rippleContextMenuBar;
        }

        public TextView getContextMenuIcon(){
            return tvContextMenuButton;
        }

    }

    /**
     * Holder for the footer item. It holds no views and its click handler does nothing.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Keeps the URLs whose type, lowercased and trimmed, matches the type_pdf string without
     * regard to case, in list order. For example, entries typed "PDF " and "jpg" give a list with
     * only the first URL. If nothing matches, the list is empty.
     */
    private ArrayList<String> collectPdfUrls(ArrayList<ModelUrls> listModelUrls) {
        ArrayList<String> listModelUrls1 = new ArrayList<>();

        for (int i = 0; i < listModelUrls.size(); i++) {
            if (listModelUrls.get(i).getType().toString().toLowerCase().trim().equalsIgnoreCase(context.getResources().getString(StringIds.type_pdf))) {
                listModelUrls1.add(listModelUrls.get(i).getUrl());
            }
        }
        return listModelUrls1;

    }
}
