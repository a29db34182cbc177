/*
 * Feeds a RecyclerView with one discussion thread. The constructor builds a single row list: a
 * header row drawn from the discussion detail, then the discussion's comments, then an empty
 * footer row. onCreateViewHolder picks a layout from each row's type code, and onBindViewHolder
 * fills the header or a comment row from the shared items list and discussionDetail. The holders'
 * click handlers read the adapter position and pass actions to the DiscussionDetailListener.
 * appendComments keeps the footer as the last row, and the delayed runnables in the comment
 * binding apply Read More and Read Less once line counts exist.
 */
package eltalia.parenting.app.discussion.discussion_detail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.config4.PostAction;
import app.discussion.adapter.CommunityDiscussionImageAdapter;
import app.discussion.adapter.SpacingItemDecoration;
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
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;
import java.util.Random;

/**
 * Also acts as the click callback target for the header's template image adapter, so that adapter
 * can report item clicks back here.
 */
public class DiscussionDetailAdapter
        extends RecyclerView.Adapter
        implements CommunityDiscussionImageAdapter.ItemClickListener
{

 
    private final String logTag = "AdapterDiscussionDetail";

    private Context context;

    /**
     * Public, and can also be set through setLinkListener. When it is non-null at bind time, the
     * header title and description get clickable link spans that report to it. When it is null,
     * those texts stay plain.
     */
    public TextSelectionListener linkListener;

    /**
     * Holds the template image adapter created on the most recent header bind. It is replaced, not
     * reused, each time position 0 is bound.
     */
    private CommunityDiscussionImageAdapter templateAdapter;

    /**
     * Holds the layout manager created with templateAdapter on the most recent header bind. Its
     * orientation depends on the template id.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The rendered rows. Index 0 is always the header placeholder (type 11111), and the last index
     * is the footer placeholder (type 22222). Every other index is a comment from the server.
     * Position math in onBindViewHolder depends on this layout: position 1 is the first comment,
     * and size - 2 is the last comment.
     */
    private ArrayList<ModelDiscussionComment> items;

    /**
     * Picks a random placeholder background color each time a comment image is bound.
     */
    Random random;

    /**
     * Placeholder colors read once from an integer array resource. Comment image binding indexes
     * into this array with values 0 through 14.
     */
    int[] placeholderColors;

    /**
     * Starts false. When set, it caps the previous-reply text of the next comment bound at 4
     * lines, and that bind clears it again, so the cap applies to one row only.
     */
    private boolean collapseFirstReply = false;

    /**
     * The discussion being shown. It supplies every header field, the discussion-wide comment
     * count shown on each comment row, and the attachment list for the header's attachment click.
     */
    private ModelDiscussionDetail discussionDetail;

    /**
     * Callbacks to the hosting screen. The holders report every user action through it, using the
     * holder's current adapter position to identify the row.
     */
    public interface DiscussionDetailListener {
        /**
         * Receives one PostAction value describing which header or comment control was tapped,
         * plus the adapter position of that row (0 for the header).
         */
        void onActionClicked(PostAction actionType, int position);

        /**
         * Passes the whole comment model for the row whose profile picture or heading was tapped,
         * and only when that comment is not anonymous.
         */
        void onUserProfileClicked(ModelDiscussionComment modelDiscussionComment);

        /**
         * Called when the context-menu ripple on a comment finishes. The host gets the row
         * position and the ripple view, which it can use to anchor a popup.
         */
        void onMenuClicked(int position, View view);

        /**
         * Receives the PDF urls of an attachment list, the discussion id, and a comment id. The
         * header sends an empty comment id.
         */
        void onAttachmentClicked(ArrayList<String> arrayList, String discussionId, String commentId);
    }

    /**
     * Overwritten each time a comment image is bound, with the random index into placeholderColors
     * used for that image.
     */
    int placeholderIndex;

    /**
     * Set once in the constructor. The nested holders reach it through the static getListener
     * accessor.
     */
    private DiscussionDetailListener listener;

    /**
     * Filters an attachment list down to the urls whose type is pdf. Each type is lowercased,
     * trimmed and then compared ignoring case. For example, entries typed "PDF ", "jpg" and "pdf"
     * yield the first and third urls in their original order. An empty input list yields an empty
     * result.
     */
    private ArrayList<String> collectPdfUrls(ArrayList<ModelUrls> listModelurl) {

        ArrayList<String> arrList = new ArrayList<>();

        for (int index = 0; index < listModelurl.size(); index++) {

            if ((listModelurl.get(index).getType().toString().toLowerCase().trim()).equalsIgnoreCase("pdf")) {

                arrList.add(listModelurl.get(index).getUrl());
            }
        }

        return arrList;
    }


    /**
     * Builds the full row list up front. All three arguments are stored as given, and the comments
     * are copied into the adapter's own list, so later changes to the detail's comment list do not
     * add rows.
     */
    public DiscussionDetailAdapter(Context context, ModelDiscussionDetail modelDiscussion, DiscussionDetailListener discussionDetailListener) {
        this.context = context;
        this.discussionDetail = modelDiscussion;
        this.listener = discussionDetailListener;
        // header row first, then the comments, then an empty footer row
        items = new ArrayList();
        ModelDiscussionComment modelDiscussionComment = new ModelDiscussionComment();
        // Type code 11111 is what getItemViewType reports for this row, and onCreateViewHolder
        // maps it to the header holder. The model carries no other data, because the header binds
        // from discussionDetail.
        modelDiscussionComment.setType(11111);
        this.items.add(modelDiscussionComment);
        // Comments keep their own type codes from the model. Only rows typed 33333 get bound as
        // comments in onBindViewHolder.
        this.items.addAll(this.discussionDetail.getListDisccussionComments());
        ModelDiscussionComment modelDiscussionComment1 = new ModelDiscussionComment();
        // Type code 22222 maps to the empty layout. appendComments removes this row and adds it
        // again after new comments, so it must stay last.
        modelDiscussionComment1.setType(22222);
        this.items.add(modelDiscussionComment1);

        random = new Random();
        // Loaded once per adapter and reused for every placeholder background.
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);

    }

    /**
     * Counts the header and footer rows too. A discussion with no comments therefore reports 2.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return this.items.get(i).getType();
    }

    @Override
    public void onItemClick(ModelDiscussionDetail modelDiscussionDetail, int i) { }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        String discussionText;

        if (viewHolder.getItemViewType() == 11111) {
            DetailHeaderViewHolder detailHeaderViewHolder = (DetailHeaderViewHolder) viewHolder;

            // The featured tag only shows when the flag is exactly 1. Any other value hides it.
            if (discussionDetail.getFeaturedTag() == 1) {
                DetailHeaderViewHolder.getFeaturedTag(detailHeaderViewHolder).setVisibility(View.VISIBLE);
            } else {
                DetailHeaderViewHolder.getFeaturedTag(detailHeaderViewHolder).setVisibility(View.GONE);
            }

            // Prefers the HTML description when it contains more than whitespace. For example, an
            // HTML description of "   " trims to length 0, so the plain discussion text is used
            // instead. The title at the next step follows the same rule.
            if (discussionDetail != null && discussionDetail.getHtmlDesc() != null && discussionDetail.getHtmlDesc().trim().length() > 0) {
                discussionText = discussionDetail.getHtmlDesc();
            } else {
                discussionText = discussionDetail.getDiscussionText();
            }

            String discussionTopic;

            if (discussionDetail != null && discussionDetail.getHtmlTitle() != null && discussionDetail.getHtmlTitle().trim().length() > 0) {
                discussionTopic = discussionDetail.getHtmlTitle();
            } else {
                discussionTopic = discussionDetail.getDiscussionTopic();
            }

            // Both texts go through the HTML helper, so plain-text fallbacks are also parsed as
            // HTML. Links are applied after this so that they act on the final text.
            AppUtils.setHtmlText(DetailHeaderViewHolder.getDescription(detailHeaderViewHolder), discussionText);
            AppUtils.setHtmlText(DetailHeaderViewHolder.getTitle(detailHeaderViewHolder), discussionTopic);
            DetailHeaderViewHolder.getAuthorName(detailHeaderViewHolder).setText(discussionDetail.getDiscussionAuthor());
            DetailHeaderViewHolder.getParentOf(detailHeaderViewHolder).setText(discussionDetail.getDiscussionAuthorDescri());
            DetailHeaderViewHolder.getGamificationStrip(detailHeaderViewHolder).setUserRank(discussionDetail.getUserRank());
            DetailHeaderViewHolder.getGamificationStrip(detailHeaderViewHolder).setUserTopBadge(discussionDetail.getTopBadgesList());
            DetailHeaderViewHolder.getGamificationStrip(detailHeaderViewHolder).setUserLead(discussionDetail.getUserLeadBy());

            // Link spans use the blueA400 color, with a transparent highlight, and are added only
            // when a link listener has been set before this bind.
            if (linkListener != null) {
                TextLinkUtils.applyLinks(DetailHeaderViewHolder.getDescription(detailHeaderViewHolder),
                        ContextCompat.getColor(context, ColorResources.blueA400),
                        ContextCompat.getColor(context, ColorResources.transparent),
                        linkListener);

                TextLinkUtils.applyLinks(DetailHeaderViewHolder.getTitle(detailHeaderViewHolder),
                        ContextCompat.getColor(context, ColorResources.blueA400),
                        ContextCompat.getColor(context, ColorResources.transparent),
                        linkListener);

            }


            // The expert tag appears only for the EXPERT user type. The online-status dot that
            // follows appears only when the specialist-available flag equals 1.
            if (this.discussionDetail.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                DetailHeaderViewHolder.getExpertTag(detailHeaderViewHolder).setVisibility(View.VISIBLE);
            } else {
                DetailHeaderViewHolder.getExpertTag(detailHeaderViewHolder).setVisibility(View.GONE);
            }

            if (discussionDetail.getIs_specialist_available() == 1) {

                DetailHeaderViewHolder.getOnlineStatus(detailHeaderViewHolder).setVisibility(View.VISIBLE);
            } else {
                DetailHeaderViewHolder.getOnlineStatus(detailHeaderViewHolder).setVisibility(View.GONE);
            }
            new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
            new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray600));
            DetailHeaderViewHolder.getLastComment(detailHeaderViewHolder).setVisibility(View.GONE);

            try {
                // Sets a 25 dp top margin and a 20 dp bottom margin on the count row. For example,
                // at density 2.0 that is 50 px and 40 px. Any exception, such as a cast failure if
                // the parent's layout params are not LinearLayout ones, is swallowed and the
                // margins are left unchanged.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) DetailHeaderViewHolder.getCountContainer(detailHeaderViewHolder).getLayoutParams();
                layoutParams.setMargins(0, (int) AppUtils.dpToPxByDensity(context, 25), 0, (int) AppUtils.dpToPxByDensity(context, 20));
                DetailHeaderViewHolder.getCountContainer(detailHeaderViewHolder).setLayoutParams(layoutParams);
            } catch (Exception unused3) { }

            // The follower count arrives as a string. It is parsed with the safe long parser and
            // then abbreviated before the label is appended. The participant and view counts below
            // use the same path.
            DetailHeaderViewHolder.getFollowersCount(detailHeaderViewHolder).setText(AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(discussionDetail.getFollowereCount())) + " " + context.getResources().getString(StringIds.followers));

            // The participate control turns pink with the filled pencil icon when the flag is 1.
            // Otherwise it is gray with the outline pencil.
            if (discussionDetail.getIsMyComment() == 1) {
                DetailHeaderViewHolder.getParticipateIcon(detailHeaderViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                DetailHeaderViewHolder.getParticipateIcon(detailHeaderViewHolder).setText(context.getResources().getString(StringIds.comm_edit_filled_pencil));
                DetailHeaderViewHolder.getParticipateText(detailHeaderViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                DetailHeaderViewHolder.getParticipateIcon(detailHeaderViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                DetailHeaderViewHolder.getParticipateIcon(detailHeaderViewHolder).setText(context.getResources().getString(StringIds.comm_edit_pencil));
                DetailHeaderViewHolder.getParticipateText(detailHeaderViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
            }


            // Follow state switches the label, the color and the icon glyph together, so all three
            // always agree.
            if (discussionDetail.isFollow()) {
                DetailHeaderViewHolder.getFollowView(detailHeaderViewHolder).setText(context.getString(StringIds.followed));
                DetailHeaderViewHolder.getFollowView(detailHeaderViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                DetailHeaderViewHolder.getFollowIcon(detailHeaderViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                DetailHeaderViewHolder.getFollowIcon(detailHeaderViewHolder).setText(context.getResources().getString(StringIds.comm_follow_fill));
            } else {
                DetailHeaderViewHolder.getFollowView(detailHeaderViewHolder).setText(context.getString(StringIds.follow));
                DetailHeaderViewHolder.getFollowView(detailHeaderViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                DetailHeaderViewHolder.getFollowIcon(detailHeaderViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                DetailHeaderViewHolder.getFollowIcon(detailHeaderViewHolder).setText(context.getResources().getString(StringIds.comm_follow));
            }

            // Compares the stored community user id with the discussion owner's id, ignoring case.
            // For the owner, the follow control is made INVISIBLE rather than GONE, so it keeps
            // its space and the action row does not shift.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(discussionDetail.getUserId())) {
                DetailHeaderViewHolder.getFollowActionLayout(detailHeaderViewHolder).setVisibility(View.INVISIBLE);
            } else {
                DetailHeaderViewHolder.getFollowActionLayout(detailHeaderViewHolder).setVisibility(View.VISIBLE);
            }

            // The attachment view shows only when the discussion says a file can be downloaded. A
            // tap on it sends the PDF urls from the discussion's attachment list.
            if (discussionDetail.isDownloadFile()) {
                DetailHeaderViewHolder.getAttachedFileView(detailHeaderViewHolder).setVisibility(View.VISIBLE);
            } else {
                DetailHeaderViewHolder.getAttachedFileView(detailHeaderViewHolder).setVisibility(View.GONE);
            }



            // A zero comment count hides the label entirely. Any other count is abbreviated before
            // the label is added.
            if (discussionDetail.getCommentCount() != 0) {

                DetailHeaderViewHolder.getCommentCount2(detailHeaderViewHolder).setVisibility(View.VISIBLE);
                DetailHeaderViewHolder.getCommentCount2(detailHeaderViewHolder).setText(AppUtils.formatCountAbbreviated(discussionDetail.getCommentCount()) + " " + context.getResources().getString(StringIds.comments));
            } else {

                DetailHeaderViewHolder.getCommentCount2(detailHeaderViewHolder).setVisibility(View.GONE);
            }


            DetailHeaderViewHolder.getParticipantsCount(detailHeaderViewHolder).setText(AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(discussionDetail.getParticipentCount())) + " " + context.getResources().getString(StringIds.participents));
            DetailHeaderViewHolder.getViewsCount(detailHeaderViewHolder).setText(AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(discussionDetail.getViewCount())) + " " + context.getResources().getString(StringIds.views));
            DetailHeaderViewHolder.getCreatedDate(detailHeaderViewHolder).setText(discussionDetail.getDiscussionAddedTime());

            // The template carousel is set up only for position 0, which is where the header
            // always sits in items.
            if (i == 0) {
                // A negative template id hides the carousel. Zero and above show it.
                if (discussionDetail.getTemplateId() >= 0) {
                    DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setVisibility(View.VISIBLE);

                    // Template ids 0, 2 and 4 get 10 dp padding on the left and right. All other
                    // ids get no padding.
                    if (this.discussionDetail.getTemplateId() == 0 || this.discussionDetail.getTemplateId() == 2 ||this.discussionDetail.getTemplateId()==4) {
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setPadding((int) AppUtils.dpToPxByDensity(this.context, 10), 0, (int) AppUtils.dpToPxByDensity(this.context, 10), 0);
                    } else {
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setPadding(0, 0, 0, 0);
                    }

                    // Removes every existing decoration first. Without this, each rebind of the
                    // header would stack one more SpacingItemDecoration and widen the gaps.
                    while (DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).getItemDecorationCount() > 0) {
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).removeItemDecorationAt(0);
                    }
                    // Template id 4 lays its images out vertically. Every other non-negative id
                    // uses a horizontal row. Both paths build a new layout manager, a spacing
                    // decoration of 8 and a new image adapter that calls back into this adapter.
                    if (this.discussionDetail.getTemplateId() == 4) {

                        this.layoutManager = new LinearLayoutManager(DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).getContext(), LinearLayoutManager.VERTICAL, false);
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setVisibility(View.VISIBLE);
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setLayoutManager(this.layoutManager);
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).addItemDecoration(new SpacingItemDecoration(8, LinearLayoutManager.VERTICAL, this.discussionDetail.getTemplateId(), this.context));
                        this.templateAdapter = new CommunityDiscussionImageAdapter(this.context, this.discussionDetail, this, i);
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setAdapter(this.templateAdapter);

                    }
                    else {
                        this.layoutManager = new LinearLayoutManager(DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).getContext(), LinearLayoutManager.HORIZONTAL, false);
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setVisibility(View.VISIBLE);
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setLayoutManager(this.layoutManager);
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).addItemDecoration(new SpacingItemDecoration(8, LinearLayoutManager.HORIZONTAL, this.discussionDetail.getTemplateId(), this.context));
                        this.templateAdapter = new CommunityDiscussionImageAdapter(this.context, this.discussionDetail, this, i);
                        DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setAdapter(this.templateAdapter);
                    }
                } else {
                    DetailHeaderViewHolder.getTemplateRecyclerView(detailHeaderViewHolder).setVisibility(View.GONE);
                }
            }

            // Picks a placeholder drawable from the gender string, ignoring case. "Male" gives the
            // father image, "Female" gives the mother image, and any other value gives the default
            // user image. The comment rows use the same mapping.
            int genderPlaceholder = this.discussionDetail.getUserGender().equalsIgnoreCase("Male") ? DrawableIds.ic_comm_father_large_new : this.discussionDetail.getUserGender().equalsIgnoreCase("Female") ? DrawableIds.ic_comm_mother_large_new : DrawableIds.community_profile_default_user;

            String TAG = "AdapterDiscussionDetail";
            // The placeholder is shown while the photo loads, or if it fails to load.
            ImageLoader.loadBitmap(this.discussionDetail.getUserPhoto(), DetailHeaderViewHolder.getProfileImage(detailHeaderViewHolder), genderPlaceholder, TAG);

            // A size of 2 means only the header and footer exist, so there are no comments. The
            // action row then gets 15 dp top and bottom padding and a 1 dp divider. Otherwise it
            // gets 13 dp top and 8 dp bottom padding and a 0.5 dp divider.
            if (this.items.size() == 2) {
                DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
                // The dp values are converted with the screen density and then truncated to int.
                // For example, 15 dp at density 2.0 gives 30 px.
                int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, displayMetrics);
                int applyDimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, displayMetrics);
                DetailHeaderViewHolder.getActionLayout(detailHeaderViewHolder).setPadding(0, applyDimension2, 0, applyDimension);
                DetailHeaderViewHolder.getActionLayout(detailHeaderViewHolder).invalidate();
                int applyDimension3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, displayMetrics);
                DetailHeaderViewHolder.getDivider(detailHeaderViewHolder).getLayoutParams().height = applyDimension3;
                DetailHeaderViewHolder.getDivider(detailHeaderViewHolder).invalidate();
            } else {
                DisplayMetrics displayMetrics2 = this.context.getResources().getDisplayMetrics();
                int applyDimension4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, displayMetrics2);
                int applyDimension5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0f, displayMetrics2);
                DetailHeaderViewHolder.getActionLayout(detailHeaderViewHolder).setPadding(0, applyDimension5, 0, applyDimension4);
                DetailHeaderViewHolder.getActionLayout(detailHeaderViewHolder).invalidate();
                // A half dp can vanish through truncation. At density 1.5 it gives 0.75 px, which
                // becomes 0, so the divider collapses. At density 3.0 it gives 1 px.
                int applyDimension6 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, displayMetrics2);
                DetailHeaderViewHolder.getDivider(detailHeaderViewHolder).getLayoutParams().height = applyDimension6;
                DetailHeaderViewHolder.getDivider(detailHeaderViewHolder).invalidate();
            }

        } else if (viewHolder.getItemViewType() == 33333) {
            // The comment branch binds items.get(i) into a recycled CommentViewHolder. It also
            // schedules two delayed runnables that decide read-more state after layout.
            final CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;

            // This label shows the discussion-wide comment count, not the count for this comment,
            // so every comment row shows the same number.
            CommentViewHolder.getArrowView(commentViewHolder).setText(AppUtils.formatCountAbbreviated(discussionDetail.getCommentCount()) + " " + context.getResources().getString(StringIds.comments));
            // Hidden first so that a recycled holder does not keep a previous row's image visible
            // when this comment has no jpg attachment.
            CommentViewHolder.getAttachedImage(commentViewHolder).setVisibility(View.GONE);

            if (this.items.get(i).getListModelUrls() != null && this.items.size() > 0) {

                // Scans the attachment list in order and shows only the first entry typed jpg,
                // ignoring case. For example, with types ["pdf", "JPG", "jpg"], the second entry
                // is displayed and the loop then stops.
                for (int urlIndex = 0; urlIndex < this.items.get(i).getListModelUrls().size(); urlIndex++) {

                    if (this.items.get(i).getListModelUrls().get(urlIndex).getType().equalsIgnoreCase("jpg")) {

                        CommentViewHolder.getAttachedImage(commentViewHolder).setVisibility(View.VISIBLE);
                        ModelUrls modelUrls = this.items.get(i).getListModelUrls().get(urlIndex);
                        // Sizes the image from a factor of 1.3 and the source aspect ratio. For
                        // example, 800 by 600 gives 800 / 600 = 1.333. The cast to float avoids
                        // integer division, which would give 1.
                        LayoutUtils.setWidthAndHeightByRatio(this.context, CommentViewHolder.getAttachedImage(commentViewHolder), 1.3f, ((float) modelUrls.getImageWidth()) / ((float) modelUrls.getImageHeight()));

                        // Takes a random index from 0 to 14 and wraps that color in a
                        // ColorDrawable, which is shown until the url loads.
                        placeholderIndex = this.random.nextInt(15);
                        int[] colors = placeholderColors;
                        ColorDrawable colorDrawable = new ColorDrawable(colors[placeholderIndex]);

                        String url = modelUrls.getUrl();
                        String TAG = "AdapterDiscussionDetail";

                        ImageLoader.loadBitmapDrawable(url, CommentViewHolder.getAttachedImage(commentViewHolder), colorDrawable, TAG);

                        // Stops at the first jpg, so later jpg entries are never shown.
                        break;
                    } else {
                        CommentViewHolder.getAttachedImage(commentViewHolder).setVisibility(View.GONE);
                    }
                }
            } else {
                CommentViewHolder.getAttachedImage(commentViewHolder).setVisibility(View.GONE);
            }

            // The user id is turned into a string by appending "" before the case-insensitive
            // compare. The context menu is hidden on the viewer's own comments.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(this.items.get(i).getUserId() + "")) {
                CommentViewHolder.getRippleMenu(commentViewHolder).setVisibility(View.GONE);
            } else {
                CommentViewHolder.getRippleMenu(commentViewHolder).setVisibility(View.VISIBLE);
            }

            // Comments flagged as abuse show their context-menu glyph in pink, and all others in
            // gray800.
            if (this.items.get(i).isAbuse()) {
                CommentViewHolder.getContextMenu(commentViewHolder).setTextColor(ContextCompat.getColor(this.context, ColorResources.comm_pink));
            } else {
                CommentViewHolder.getContextMenu(commentViewHolder).setTextColor(ContextCompat.getColor(this.context, ColorResources.gray800));
            }


            int genderPlaceholder = this.items.get(i).getUserGender().equalsIgnoreCase("Male") ? DrawableIds.ic_comm_father_large_new : this.items.get(i).getUserGender().equalsIgnoreCase("Female") ? DrawableIds.ic_comm_mother_large_new : DrawableIds.community_profile_default_user;

            // Only a flag value of 0 loads the author's photo. Any other value shows the default
            // user image, whatever the gender, so an anonymous author's photo is never fetched.
            if (this.items.get(i).getIsAnonymus() == 0) {

                ImageLoader.loadBitmap(
                        this.items.get(i).getPhoto(),
                        CommentViewHolder.getProfileImage(commentViewHolder),
                        genderPlaceholder,
                        "AdapterDiscussionDetail");

            } else {
                int defaultUserImage = DrawableIds.community_profile_default_user;
                CommentViewHolder.getProfileImage(commentViewHolder).setImageResource(defaultUserImage);
            }

            // Position 1 is the first comment, right below the header, and only that row shows the
            // divider layout.
            if (i == 1) {
                CommentViewHolder.getDividerLayout(commentViewHolder).setVisibility(View.VISIBLE);
            } else {
                CommentViewHolder.getDividerLayout(commentViewHolder).setVisibility(View.GONE);
            }
            // The attached-file row follows the comment's own download flag. Tapping it reports
            // that comment's PDF urls.
            if (this.items.get(i).isDownloadFile()) {


                CommentViewHolder.getAttachedFileLayout(commentViewHolder).setVisibility(View.VISIBLE);
            } else {

                CommentViewHolder.getAttachedFileLayout(commentViewHolder).setVisibility(View.GONE);
            }

            CommentViewHolder.getAuthorName(commentViewHolder).setText(this.items.get(i).getCommentAuthorName());
            CommentViewHolder.getParentOf(commentViewHolder).setText(this.items.get(i).getCommnetAuthorDescription());
            CommentViewHolder.getCreatedDate(commentViewHolder).setText(this.items.get(i).getDateTime());
            CommentViewHolder.getGamificationStrip(commentViewHolder).setUserLead(this.items.get(i).getUserLeadBy());
            CommentViewHolder.getGamificationStrip(commentViewHolder).setUserRank(this.items.get(i).getUserRank());
            CommentViewHolder.getGamificationStrip(commentViewHolder).setUserTopBadge(this.items.get(i).getTopBadgesList());

            if (this.items.get(i).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                CommentViewHolder.getExpertTag(commentViewHolder).setVisibility(View.VISIBLE);
            } else {
                CommentViewHolder.getExpertTag(commentViewHolder).setVisibility(View.GONE);
            }

            if (this.items.get(i).getIs_specialist_available() == 1) {
                CommentViewHolder.getOnlineStatus(commentViewHolder).setVisibility(View.VISIBLE);
            } else {
                CommentViewHolder.getOnlineStatus(commentViewHolder).setVisibility(View.GONE);
            }

            // The reply count is a string. It is parsed safely for the zero test, but the raw
            // string is what gets displayed, so it is not abbreviated the way the header counts
            // are.
            if (AppUtils.parseIntSafe(this.items.get(i).getCommentCount()) == 0) {

                CommentViewHolder.getCommentView(commentViewHolder).setVisibility(View.GONE);
            } else {
                CommentViewHolder.getCommentView(commentViewHolder).setVisibility(View.VISIBLE);
                // For example, a count of "3" is shown as 3 followed by a space and the replies
                // label.
                CommentViewHolder.getCommentView(commentViewHolder).setText(this.items.get(i).getCommentCount() + " " + this.context.getResources().getString(StringIds.replies));
            }

            if (AppUtils.parseIntSafe(this.items.get(i).getLikeCount()) == 0) {

                CommentViewHolder.getLikesCount(commentViewHolder).setVisibility(View.GONE);
            } else {
                CommentViewHolder.getLikesCount(commentViewHolder).setVisibility(View.VISIBLE);
                CommentViewHolder.getLikesCount(commentViewHolder).setText(this.items.get(i).getLikeCount() + " " + this.context.getResources().getString(StringIds.likes));
            }

            // The container for the reply count and like count is hidden only when both counts
            // parse to 0. If either is non-zero, the container stays visible with only that label
            // inside it.
            if (AppUtils.parseIntSafe(this.items.get(i).getLikeCount()) == 0 && AppUtils.parseIntSafe(this.items.get(i).getCommentCount()) == 0) {

                CommentViewHolder.getCommentAndLikeContainer(commentViewHolder).setVisibility(View.GONE);
            } else {

                CommentViewHolder.getCommentAndLikeContainer(commentViewHolder).setVisibility(View.VISIBLE);
            }

            // Trimmed, so leading and trailing whitespace does not add blank lines to the line
            // count that the read-more runnable checks.
            CommentViewHolder.getReplyText(commentViewHolder).setText(this.items.get(i).getComment().trim());

            // A liked comment shows the pink filled like glyph. Otherwise the label and icon are
            // gray with the outline glyph.
            if (this.items.get(i).isLike()) {

                CommentViewHolder.getCommentLike(commentViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                CommentViewHolder.getCommentLikeIcon(commentViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                CommentViewHolder.getCommentLikeIcon(commentViewHolder).setText(context.getResources().getString(StringIds.comm_like_fill));
            } else {

                CommentViewHolder.getCommentLike(commentViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                CommentViewHolder.getCommentLikeIcon(commentViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                CommentViewHolder.getCommentLikeIcon(commentViewHolder).setText(context.getResources().getString(StringIds.comm_like));
            }

            // When the flag is 1, the reply icon and label turn pink and use the filled glyph.
            // Otherwise they use gray and the outline glyph.
            if (this.items.get(i).getIsMyComment() == 1) {
                CommentViewHolder.getReplyIcon(commentViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                CommentViewHolder.getReplyLabel(commentViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                CommentViewHolder.getReplyIcon(commentViewHolder).setText(this.context.getResources().getString(StringIds.comm_reply_fill));
            } else {
                CommentViewHolder.getReplyIcon(commentViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                CommentViewHolder.getReplyLabel(commentViewHolder).setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                CommentViewHolder.getReplyIcon(commentViewHolder).setText(this.context.getResources().getString(StringIds.comm_reply));
            }


            // The quoted parent reply shows only when a parent model exists and its text is not
            // blank after trimming. In every other case the container is hidden and the spans
            // below are skipped.
            if (this.items.get(i).getModelParentComment() == null || this.items.get(i).getModelParentComment().getParentText() == null || this.items.get(i).getModelParentComment().getParentText().trim().length() <= 0) {

                CommentViewHolder.getPrevReplyContainer(commentViewHolder).setVisibility(View.GONE);
            } else {

                CommentViewHolder.getPrevReplyContainer(commentViewHolder).setVisibility(View.VISIBLE);
                CommentViewHolder.getPrevReply(commentViewHolder).setText(this.items.get(i).getModelParentComment().getParentText().trim());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));

                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray700));

                // Builds the label, a space and the parent user's name in one string. For example,
                // an 11-character label and a 4-character name give a 16-character string: the
                // label occupies indexes 0 to 11, and the name occupies 12 to 16.
                String string = this.context.getResources().getString(StringIds.inreplto) + " " + this.items.get(i).getModelParentComment().getParentUserName();
                SpannableString spannableString = new SpannableString(string);
                // The gray700 span covers the trimmed label. With the 11-character example that is
                // 0 to 11. Trailing spaces in the label resource would be left uncolored.
                spannableString.setSpan(foregroundColorSpan2, 0, this.context.getResources().getString(StringIds.inreplto).trim().length(), 33);

                if (this.items.get(i).getModelParentComment().getParentUserName().trim().length() > 0) {

                    // The gray800 name span starts one character past the untrimmed label,
                    // skipping the joining space. It is added only when the name is not blank,
                    // which avoids a zero-width or inverted range.
                    spannableString.setSpan(foregroundColorSpan, this.context.getResources().getString(StringIds.inreplto).length() + 1, string.length(), 33);
                }

                // The label gets the regular weight face and the name gets the medium weight face,
                // over the same ranges as the color spans. The name's end index uses the trimmed
                // string length.
                spannableString.setSpan(new CustomTypefaceSpan(this.context, "Roboto-Regular.ttf"), 0, this.context.getResources().getString(StringIds.inreplto).trim().length(), 33);

                if (this.items.get(i).getModelParentComment().getParentUserName().trim().length() > 0) {

                    spannableString.setSpan(new CustomTypefaceSpan(this.context, "Roboto-Medium.ttf"), this.context.getResources().getString(StringIds.inreplto).trim().length() + 1, string.trim().length(), 33);
                }

                CommentViewHolder.getLastReplyAuthor(commentViewHolder).setText(spannableString);
            }

            // Consumes the one-shot flag so that only the first comment bound after it is set gets
            // the 4-line cap. Every other bind resets to unlimited lines so the runnable can
            // measure the full text.
            if (this.collapseFirstReply) {

                CommentViewHolder.getPrevReply(commentViewHolder).setMaxLines(4);
                this.collapseFirstReply = false;
            } else {

                CommentViewHolder.getPrevReply(commentViewHolder).setMaxLines(Integer.MAX_VALUE);
            }

            // Hidden until the delayed runnable has measured the text, so that a recycled row
            // never briefly shows a stale Read More link.
            CommentViewHolder.getPrevReadMore(commentViewHolder).setVisibility(View.GONE);


            // line counts are only known after layout, so the read more / less state is applied later
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The holder may have been recycled for another row during the 100 ms delay.
                    // When its current position no longer matches i, the runnable exits instead of
                    // editing a different comment's views.
                    if (commentViewHolder.getAdapterPosition() != i) {
                        return;
                    }
                    // Reads the expanded flag from the model rather than the view, so the state
                    // survives recycling. That flag is toggled in CommentViewHolder.onClick.
                    if (!((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(i)).isExpandedPrevReplyTxt()) {

                        // Collapses only previous replies longer than 4 lines, down to 2 lines.
                        // For example, 6 lines becomes 2 plus Read More. Text of 3 or 4 lines
                        // falls through both branches, so it keeps the max-lines value set at bind
                        // and no link appears.
                        if (CommentViewHolder.getPrevReply(commentViewHolder).getLineCount() > 4) {

                            CommentViewHolder.getPrevReply(commentViewHolder).setMaxLines(2);
                            CommentViewHolder.getPrevReadMore(commentViewHolder).setVisibility(View.VISIBLE);
                            CommentViewHolder.getPrevReadMore(commentViewHolder).setText(Html.fromHtml("<u>Read More</u>"));
                        } else if (CommentViewHolder.getPrevReply(commentViewHolder).getLineCount() <= 2) {

                            CommentViewHolder.getPrevReadMore(commentViewHolder).setVisibility(View.GONE);
                        }
                    } else {

                        // In the expanded state the full text is shown with a Read Less link,
                        // which lets the user collapse it again.
                        CommentViewHolder.getPrevReply(commentViewHolder).setMaxLines(Integer.MAX_VALUE);
                        CommentViewHolder.getPrevReadMore(commentViewHolder).setVisibility(View.VISIBLE);
                        CommentViewHolder.getPrevReadMore(commentViewHolder).setText(Html.fromHtml("<u>Read Less</u>"));
                    }
                }
            }, 100);

            // Reset to unlimited before measuring. Otherwise a recycled holder's earlier 2-line
            // cap would make getLineCount report at most 2 and hide Read More.
            CommentViewHolder.getReplyText(commentViewHolder).setMaxLines(Integer.MAX_VALUE);
            CommentViewHolder.getReplyReadMore(commentViewHolder).setVisibility(View.GONE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Uses the same stale-position guard as the previous-reply runnable, for the
                    // same reason.
                    if (commentViewHolder.getAdapterPosition() != i) {
                        return;
                    }
                    if (!((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(i)).isExpandedReplyTxt()) {

                        // Unlike the previous reply, the comment body collapses as soon as it
                        // exceeds 2 lines. For example, 3 lines becomes 2 plus Read More, while 2
                        // or fewer lines keep the link hidden.
                        if (CommentViewHolder.getReplyText(commentViewHolder).getLineCount() > 2) {

                            CommentViewHolder.getReplyText(commentViewHolder).setMaxLines(2);
                            CommentViewHolder.getReplyReadMore(commentViewHolder).setVisibility(View.VISIBLE);
                            CommentViewHolder.getReplyReadMore(commentViewHolder).setText(Html.fromHtml("<u>Read More</u>"));
                        } else if (CommentViewHolder.getReplyText(commentViewHolder).getLineCount() <= 2) {

                            CommentViewHolder.getReplyReadMore(commentViewHolder).setVisibility(View.GONE);
                        }
                    } else {

                        CommentViewHolder.getReplyText(commentViewHolder).setMaxLines(Integer.MAX_VALUE);
                        CommentViewHolder.getReplyReadMore(commentViewHolder).setVisibility(View.VISIBLE);
                        CommentViewHolder.getReplyReadMore(commentViewHolder).setText(Html.fromHtml("<u>Read Less</u>"));
                    }
                }
            }, 100);


            // Position size - 2 is the last comment, just before the footer. That row drops the
            // gray separator line and uses 10 dp side padding with no bottom padding. Every other
            // comment keeps the line and gets 10 dp bottom padding as well.
            if (this.items.size() >= 2) {
                if (i == this.items.size() - 2) {

                    CommentViewHolder.getLineGreyView(commentViewHolder).setVisibility(View.GONE);
                    DisplayMetrics displayMetrics3 = this.context.getResources().getDisplayMetrics();
                    int applyDimension11 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, displayMetrics3);
                    int applyDimension12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, displayMetrics3);
                    CommentViewHolder.getReplyLayout(commentViewHolder).setPadding(applyDimension12, 0, applyDimension12, 0);
                } else {

                    // For example, at density 2.0 a middle comment gets 20 px of padding on the
                    // left, right and bottom.
                    CommentViewHolder.getLineGreyView(commentViewHolder).setVisibility(View.VISIBLE);
                    DisplayMetrics displayMetrics4 = this.context.getResources().getDisplayMetrics();
                    int applyDimension13 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, displayMetrics4);
                    int applyDimension14 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, displayMetrics4);
                    CommentViewHolder.getReplyLayout(commentViewHolder).setPadding(applyDimension14, 0, applyDimension14, applyDimension13);
                }
            }

        } else {
            viewHolder.getItemViewType();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        if (i != 11111) {

            if (i != 22222) {

                if (i != 33333) {
                    View inflate5 = LayoutInflater.from(this.context).inflate(LayoutIds.item_discussion_detail, viewGroup, false);
                    

                    return new CommentViewHolder(inflate5);
                }
                View inflate6 = LayoutInflater.from(this.context).inflate(LayoutIds.item_discussion_detail, viewGroup, false);
                

                return new CommentViewHolder(inflate6);

            }
            View inflate7 = LayoutInflater.from(this.context).inflate(LayoutIds.layout_empty_view, viewGroup, false);
             

            return new EmptyViewHolder(inflate7);
        }

        View inflate8 = LayoutInflater.from(this.context).inflate(LayoutIds.item_discussion_layout_details, viewGroup, false);


        return new DetailHeaderViewHolder(inflate8);
    }


    /**
     * Returns the live list the adapter renders, header and footer included. A caller that edits
     * it changes what is shown without any notify call.
     */
    public ArrayList<ModelDiscussionComment> getCommentList() {
        return this.items;
    }

    /**
     * Adds a page of comments before the footer. A null argument is ignored. Otherwise the last
     * row is removed, which assumes it is the footer, then the new comments and a fresh footer are
     * added.
     */
    public void appendComments(ArrayList<ModelDiscussionComment> arrayList) {
        if (arrayList != null) {


            // An empty argument still removes the footer and adds it back, and still triggers a
            // full refresh.
            this.items.remove(this.items.size() - 1);
            this.items.addAll(arrayList);
            ModelDiscussionComment modelDiscussionComment = new ModelDiscussionComment();
            modelDiscussionComment.setType(22222);
            this.items.add(modelDiscussionComment);
            // A full refresh rebinds every row, header included. The template carousel is rebuilt
            // because position 0 is bound again.
            notifyDataSetChanged();
        }
    }


    /**
     * Has to be called before the header is bound to take effect. An already-bound header only
     * picks up the change on its next bind.
     */
    public void setLinkListener(TextSelectionListener linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * Holds the views of the header row and routes its taps to the listener. The static get
     * methods give the enclosing adapter's bind code direct access to each view.
     */
    public class DetailHeaderViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        /**
         * The same view id is used for the gamification strip in both the header and comment
         * layouts.
         */
        private GamificationUserProfileStrip gamificationStrip;

        private ImageView ivDiscussionProfilePic;
        private LinearLayout llFollowAction;
        private RelativeLayout rlFeaturedTag;
        private LinearLayout llDiscussionAction;
        private LinearLayout linLayDiscussionCountContainer;
        private LinearLayout llDiscussionHeading;


        private RecyclerView rvImageTemplate;


        private View viewDivider;

        private View viewOnlineStatus;


        private TextView tvDiscussionTitle;
        private TextView tvDiscussionDsc;
        private TextView tvDiscussionAuthorName;
        private TextView tvDiscussionParentOf;
        private TextView tvDiscussionCreatedDateTime;
        private TextView tvCommentCount;
        private TextView tvFollowersCount;
        private TextView tvParticipantsCount;
        private TextView tvViewsCount;
        private TextView tvLastComment;
        private TextView tvDiscussionFollow;
        private TextView tvCommentClickable;
        private TextView tvDiscussionFollowIcon;
        private TextView tvFollowersClickable;
        private TextView tvParticipantsClickable;
        private TextView tvViewsClickable;
        private TextView tvParticipateText;
        private TextView tvParticipateIcon;
        private TextView tvExpertTag;
        private TextView ivTopicAtachedFile;

        /**
         * Looks up every header view once at creation. Click listeners are set only on the views
         * whose ids onClick handles.
         */
        public DetailHeaderViewHolder(View view) {
            super(view);

            this.tvDiscussionTitle = (TextView) view.findViewById(ViewIds.tvDiscussionTitle);
            this.tvDiscussionDsc = (TextView) view.findViewById(ViewIds.tvDiscussionDsc);
            this.tvDiscussionAuthorName = (TextView) view.findViewById(ViewIds.tvDiscussionAuthorName);
            this.tvDiscussionParentOf = (TextView) view.findViewById(ViewIds.tvDiscussionParentOf);
            this.tvDiscussionCreatedDateTime = (TextView) view.findViewById(ViewIds.tvDiscussionCreatedDateTime);
            this.tvLastComment = (TextView) view.findViewById(ViewIds.tvLastComment);
            this.rlFeaturedTag = (RelativeLayout) view.findViewById(ViewIds.rlFeaturedTag);
            // tvCommentCount and tvCommentClickable resolve the same view id, so they refer to one
            // view. The same holds for the followers, participants and views pairs. The text is
            // set through one field and the click listener through the other.
            this.tvCommentCount = (TextView) view.findViewById(ViewIds.tvComment);
            this.tvFollowersCount = (TextView) view.findViewById(ViewIds.tvFollowers);
            this.tvParticipantsCount = (TextView) view.findViewById(ViewIds.tvParticipants);
            this.tvViewsCount = (TextView) view.findViewById(ViewIds.tvViews);
            this.rvImageTemplate = (RecyclerView) view.findViewById(ViewIds.rvImageTemplate);
            this.tvDiscussionFollow = (TextView) view.findViewById(ViewIds.tvDiscussionFollow);
            this.tvDiscussionFollowIcon = (TextView) view.findViewById(ViewIds.tvDiscussionFollowIcon);
            this.llFollowAction = (LinearLayout) view.findViewById(ViewIds.llFollowAction);
            this.ivTopicAtachedFile = (TextView) view.findViewById(ViewIds.ivTopicAtachedFile);
            this.llDiscussionAction = (LinearLayout) view.findViewById(ViewIds.llDiscussionAction);
            this.llDiscussionHeading = (LinearLayout) view.findViewById(ViewIds.llDiscussionHeading);
            this.tvCommentClickable = (TextView) view.findViewById(ViewIds.tvComment);
            this.tvFollowersClickable = (TextView) view.findViewById(ViewIds.tvFollowers);
            this.tvParticipantsClickable = (TextView) view.findViewById(ViewIds.tvParticipants);
            this.tvViewsClickable = (TextView) view.findViewById(ViewIds.tvViews);
            this.linLayDiscussionCountContainer = (LinearLayout) view.findViewById(ViewIds.linLayDiscussionCountContainer);
            this.gamificationStrip = (GamificationUserProfileStrip) view.findViewById(ViewIds.gamificationStripforDiscussionDetails);
            this.viewDivider = view.findViewById(ViewIds.viewDivider);
            // The heading is given this listener, but onClick has no branch for its id, so tapping
            // it does nothing.
            this.llDiscussionHeading.setOnClickListener(this);
            this.tvCommentClickable.setOnClickListener(this);
            this.tvFollowersClickable.setOnClickListener(this);
            this.tvParticipantsClickable.setOnClickListener(this);
            this.tvViewsClickable.setOnClickListener(this);
            this.ivTopicAtachedFile.setOnClickListener(this);
            // The participate, follow and share layouts are not stored in fields. They are looked
            // up here only to attach the listener, and onClick recognises them by id.
            view.findViewById(ViewIds.llParticipateAction).setOnClickListener(this);
            view.findViewById(ViewIds.llFollowAction).setOnClickListener(this);
            view.findViewById(ViewIds.llShareAction).setOnClickListener(this);
            this.ivDiscussionProfilePic = (ImageView) view.findViewById(ViewIds.ivDiscussionProfilePic);
            this.ivDiscussionProfilePic.setOnClickListener(this);
            this.tvExpertTag = (TextView) view.findViewById(ViewIds.tvExpertTag);
            this.viewOnlineStatus = view.findViewById(ViewIds.viewOnlineStatus);

            this.tvParticipateText = (TextView) view.findViewById(ViewIds.tvParticipateText);
            this.tvParticipateIcon = (TextView) view.findViewById(ViewIds.tvParticipateIcon);


        }

        /**
         * This and the other static accessors return the holder's private views so that
         * onBindViewHolder can reach them.
         */
        static GamificationUserProfileStrip getGamificationStrip(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.gamificationStrip;
        }

        static ImageView getProfileImage(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.ivDiscussionProfilePic;
        }

        static TextView getAttachedFileView(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.ivTopicAtachedFile;
        }

        static LinearLayout getCountContainer(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.linLayDiscussionCountContainer;
        }

        static LinearLayout getActionLayout(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.llDiscussionAction;
        }

        static LinearLayout getFollowActionLayout(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.llFollowAction;
        }

        static RelativeLayout getFeaturedTag(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.rlFeaturedTag;
        }

        static RecyclerView getTemplateRecyclerView(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.rvImageTemplate;
        }

        static TextView getAuthorName(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvDiscussionAuthorName;
        }

        static TextView getCommentCount2(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvCommentCount;
        }

        static TextView getParentOf(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvDiscussionParentOf;
        }

        static TextView getFollowView(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvDiscussionFollow;
        }

        static TextView getFollowersCount(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvFollowersCount;
        }

        static TextView getParticipantsCount(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvParticipantsCount;
        }

        static TextView getDescription(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvDiscussionDsc;
        }

        static TextView getCreatedDate(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvDiscussionCreatedDateTime;
        }

        static TextView getTitle(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvDiscussionTitle;
        }

        static TextView getViewsCount(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvViewsCount;
        }

        static TextView getExpertTag(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvExpertTag;
        }

        static TextView getFollowIcon(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvDiscussionFollowIcon;
        }

        static TextView getLastComment(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvLastComment;
        }

        static TextView getParticipateIcon(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvParticipateIcon;
        }

        static TextView getParticipateText(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.tvParticipateText;
        }

        static View getDivider(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.viewDivider;
        }

        static View getOnlineStatus(DetailHeaderViewHolder detailHeaderViewHolder) {
            return detailHeaderViewHolder.viewOnlineStatus;
        }

        /**
         * Runs two independent id checks. The first chain handles participate, follow and share.
         * The second handles the four count labels and the attachment. Each tap matches at most
         * one id and passes it to the listener with the holder's adapter position.
         */
        @Override
        public void onClick(View view) {

            int id = view.getId();

            // Every listener call here is skipped when no listener is set, except the attachment
            // branch.
            if (id == ViewIds.llParticipateAction) {
                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {

                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.POST_DETAIL_PARTICIPATE, getAdapterPosition());
                }
            } else if (id == ViewIds.llFollowAction) {

                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {
                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.POST_DETAIL_FOLLOW, getAdapterPosition());
                }
            } else if (id == ViewIds.llShareAction) {

                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {
                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.POST_DETAIL_SHARE, getAdapterPosition());
                }
            }

            // The count labels open lists of commenters, followers, participants or viewers. The
            // header's position, normally 0, is sent with them.
            if (id == ViewIds.tvComment) {
                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {
                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.USER_COMMENTS, getAdapterPosition());
                }
            } else if (id == ViewIds.tvFollowers) {
                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {
                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.USER_FOLLOWERS, getAdapterPosition());
                }
            } else if (id == ViewIds.tvParticipants) {
                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {
                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.USER_PARTICIPATES, getAdapterPosition());
                }
            } else if (id == ViewIds.tvViews) {

                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {
                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.USER_VIEWS, getAdapterPosition());
                }

            } else if (id == ViewIds.ivTopicAtachedFile) {
                // Sends the discussion's PDF urls, the discussion id and an empty comment id. The
                // empty comment id is what tells the host the attachment belongs to the discussion
                // itself.
                DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onAttachmentClicked(DiscussionDetailAdapter.this.collectPdfUrls(DiscussionDetailAdapter.getDiscussionDetail(DiscussionDetailAdapter.this).getListModelUrls()), DiscussionDetailAdapter.getDiscussionDetail(DiscussionDetailAdapter.this).getDiscussionId(), "");
            }
        }
    }

    /**
     * Holder for the footer row. It has no views to bind, and no listener is ever attached, so its
     * onClick is never triggered.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public EmptyViewHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View view) {


        }
    }

    /**
     * Holds the views of a comment row, turns taps into listener callbacks keyed by adapter
     * position, and toggles the read-more state stored on the comment model.
     */
    public class CommentViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, RippleView.RippleCompleteListener {


        private LinearLayout llAttachedFile;
        private LinearLayout linLayPrevReplyContainer;
        private LinearLayout llCommentParent;
        private LinearLayout llDiscussionHeading;
        private LinearLayout linLayCommentAndLikeContainer;
        private LinearLayout llDiscussionReply;

        private ImageView ivUserProfilePic;
        private ImageView ivAttachedImage;
        private TextView tvReplyAuthorName;
        private TextView tvReplyParentOf;
        private TextView tvReplyCreatedDateTime;
        private TextView tvCommentReplyText;
        private TextView tvLastReplyAuthorName;
        private TextView tvPreviousReply;
        private TextView tvComment;
        private TextView tvLikesCount;
        private TextView tvPrevRepReadMoreLess;
        private TextView tvReplyTextReadMoreLess;
        private TextView tvCommentLikeIcon;
        private TextView tvCommentLike;
        private TextView tvReplyLabel;
        private View viewLineGrey;

        private TextView iconTxtArrow;
        private GamificationUserProfileStrip gamificationStrip;

        private RippleView rippleContextMenu;
        private TextView tvContextMenu;


        private TextView tvReplyIcon;

        private RelativeLayout relayDividerForFirstItem;
        private View viewOnlineStatus;
        private TextView tvExpertTag;

        /**
         * Looks up every comment view once. Click listeners are attached to the like, reply,
         * share, profile, attachment, count, heading and read-more views, and the context menu
         * instead reports through the ripple completion callback.
         */
        public CommentViewHolder(View view) {
            super(view);
            this.tvReplyAuthorName = (TextView) view.findViewById(ViewIds.tvDiscussionReplyAuthorName);
            this.tvReplyParentOf = (TextView) view.findViewById(ViewIds.tvDiscussionReplyParentOf);
            this.tvReplyCreatedDateTime = (TextView) view.findViewById(ViewIds.tvDiscussionReplyCreatedDateTime);
            this.tvCommentReplyText = (TextView) view.findViewById(ViewIds.tvCommentReplyText);
            this.tvLastReplyAuthorName = (TextView) view.findViewById(ViewIds.tvLastReplyAuthorName);
            this.tvPreviousReply = (TextView) view.findViewById(ViewIds.tvDissPreviousReply);
            this.tvComment = (TextView) view.findViewById(ViewIds.tvComment);
            this.llCommentParent = (LinearLayout) view.findViewById(ViewIds.llCommentParent);
            this.tvLikesCount = (TextView) view.findViewById(ViewIds.tvLikesCount);
            this.llDiscussionHeading = (LinearLayout) view.findViewById(ViewIds.llDiscussionHeading);
            this.linLayPrevReplyContainer = (LinearLayout) view.findViewById(ViewIds.linLayDiscussionPrevReplyContainer);
            this.relayDividerForFirstItem = (RelativeLayout) view.findViewById(ViewIds.relayDividerForFirstItem);
            this.tvPrevRepReadMoreLess = (TextView) view.findViewById(ViewIds.tvPrevRepReadMoreLess);
            this.tvReplyTextReadMoreLess = (TextView) view.findViewById(ViewIds.tvReplyTextReadMoreLess);
            this.ivUserProfilePic = (ImageView) view.findViewById(ViewIds.ivDisscussCommentUserProfilePic);
            this.tvCommentLike = (TextView) view.findViewById(ViewIds.tvDiscussionCommentLike);
            this.tvCommentLikeIcon = (TextView) view.findViewById(ViewIds.tvDiscussionCommentLikeIcon);
            this.llAttachedFile = (LinearLayout) view.findViewById(ViewIds.llAttchedFile);
            this.tvReplyIcon = (TextView) view.findViewById(ViewIds.ivItemDissDetailReply);
            this.tvReplyLabel = (TextView) view.findViewById(ViewIds.tvItemDissDetailReply);
            this.viewLineGrey = view.findViewById(ViewIds.viewLineGrey);
            this.iconTxtArrow = (TextView) view.findViewById(ViewIds.iconTxtArrow);
            this.gamificationStrip = (GamificationUserProfileStrip) view.findViewById(ViewIds.gamificationStripforDiscussionDetails);
            this.ivAttachedImage = (ImageView) view.findViewById(ViewIds.ivAtachedImage);
            // The like and share click areas are not stored in fields. onClick recognises them by
            // id alone.
            view.findViewById(ViewIds.llDiscussionCommentLikeClick).setOnClickListener(this);
            view.findViewById(ViewIds.llDiscussionReply).setOnClickListener(this);
            this.llDiscussionReply = (LinearLayout) view.findViewById(ViewIds.llDiscussionReply);
            view.findViewById(ViewIds.llDicussionShareAction).setOnClickListener(this);
            this.linLayCommentAndLikeContainer = (LinearLayout) view.findViewById(ViewIds.linLayDissCommentAndLikeContainer);
            this.ivUserProfilePic.setOnClickListener(this);
            this.llAttachedFile.setOnClickListener(this);
            this.tvLikesCount.setOnClickListener(this);
            this.tvComment.setOnClickListener(this);
            this.llDiscussionHeading.setOnClickListener(this);
            this.rippleContextMenu = (RippleView) view.findViewById(ViewIds.rippleContextMenu);
            this.tvContextMenu = (TextView) view.findViewById(ViewIds.ivContextMenu);
            // The menu reacts when the ripple animation completes rather than on the raw click, so
            // the callback reaches onComplete.
            this.rippleContextMenu.setOnRippleCompleteListener(this);
            this.tvExpertTag = (TextView) view.findViewById(ViewIds.tvExpertTag);
            this.viewOnlineStatus = view.findViewById(ViewIds.viewOnlineStatus);
            this.tvReplyTextReadMoreLess.setOnClickListener(this);
            this.tvPrevRepReadMoreLess.setOnClickListener(this);
        }

        /**
         * This and the following static accessors give onBindViewHolder access to the holder's
         * private views. Each returns the view found in the constructor.
         */
        static TextView getArrowView(CommentViewHolder commentViewHolder) {
            return commentViewHolder.iconTxtArrow;
        }

        static View getLineGreyView(CommentViewHolder commentViewHolder) {
            return commentViewHolder.viewLineGrey;
        }

        static View getOnlineStatus(CommentViewHolder commentViewHolder) {
            return commentViewHolder.viewOnlineStatus;
        }

        static GamificationUserProfileStrip getGamificationStrip(CommentViewHolder commentViewHolder) {
            return commentViewHolder.gamificationStrip;
        }

        static ImageView getAttachedImage(CommentViewHolder commentViewHolder) {
            return commentViewHolder.ivAttachedImage;
        }

        static TextView getContextMenu(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvContextMenu;
        }

        static ImageView getProfileImage(CommentViewHolder commentViewHolder) {
            return commentViewHolder.ivUserProfilePic;
        }

        static TextView getReplyIcon(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvReplyIcon;
        }

        static LinearLayout getCommentAndLikeContainer(CommentViewHolder commentViewHolder) {
            return commentViewHolder.linLayCommentAndLikeContainer;
        }

        static LinearLayout getPrevReplyContainer(CommentViewHolder commentViewHolder) {
            return commentViewHolder.linLayPrevReplyContainer;
        }

        static LinearLayout getAttachedFileLayout(CommentViewHolder commentViewHolder) {
            return commentViewHolder.llAttachedFile;
        }

        static LinearLayout getReplyLayout(CommentViewHolder commentViewHolder) {
            return commentViewHolder.llCommentParent;
        }

        static RelativeLayout getDividerLayout(CommentViewHolder commentViewHolder) {
            return commentViewHolder.relayDividerForFirstItem;
        }

        static RippleView getRippleMenu(CommentViewHolder commentViewHolder) {
            return commentViewHolder.rippleContextMenu;
        }

        static TextView getCommentLike(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvCommentLike;
        }

        static TextView getCommentLikeIcon(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvCommentLikeIcon;
        }

        static TextView getCommentView(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvComment;
        }

        static TextView getExpertTag(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvExpertTag;
        }

        static TextView getLastReplyAuthor(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvLastReplyAuthorName;
        }

        static TextView getPrevReply(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvPreviousReply;
        }

        static TextView getLikesCount(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvLikesCount;
        }

        static TextView getPrevReadMore(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvPrevRepReadMoreLess;
        }

        static TextView getReplyLabel(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvReplyLabel;
        }

        static TextView getCreatedDate(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvReplyCreatedDateTime;
        }

        static TextView getParentOf(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvReplyParentOf;
        }

        static TextView getAuthorName(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvReplyAuthorName;
        }

        static TextView getReplyText(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvCommentReplyText;
        }

        static TextView getReplyReadMore(CommentViewHolder commentViewHolder) {
            return commentViewHolder.tvReplyTextReadMoreLess;
        }

        /**
         * Dispatches by view id. Like, reply, share, likes-count and reply-count taps each send
         * their own PostAction. The attachment tap sends the comment's PDF urls. The two read-more
         * links toggle model flags. Any remaining id, meaning the profile picture or the heading,
         * opens the author profile unless the comment is anonymous.
         */
        @Override
        public void onClick(View view) {

            int id = view.getId();

            // These five branches skip the call when no listener is set, and each passes the
            // current adapter position.
            if (id == ViewIds.llDiscussionCommentLikeClick) {

                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {

                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.COMMENT_LIKE, getAdapterPosition());
                }
            } else if (id == ViewIds.llDiscussionReply) {

                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {

                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.COMMENT_REPLY, getAdapterPosition());
                }
            } else if (id == ViewIds.llDicussionShareAction) {

                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {

                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.COMMENT_SHARE, getAdapterPosition());
                }
            } else if (id == ViewIds.tvLikesCount) {

                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {
                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.USER_COMMENT_LIKES, getAdapterPosition());
                }
            } else if (id == ViewIds.tvComment) {

                if (DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this) != null) {
                    DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.COMMENTS_LIST_REPLIES, getAdapterPosition());
                }
            } else if (id == ViewIds.llAttchedFile) {


                // The attachment branch returns early when the holder is not bound to any
                // position, such as during removal, so that items.get is never called with
                // NO_POSITION.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onAttachmentClicked(DiscussionDetailAdapter.this.collectPdfUrls(((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).getListModelUrls()), ((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).getDiscussionId(), ((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).getCommentId());
            } else if (id != ViewIds.ivDisscussCommentUserProfilePic && id != ViewIds.llDiscussionHeading) {
                // Toggles the expanded flag on the model. Collapsing asks the host through
                // READ_MORE_READ_LESS, leaving the redraw to the host. Expanding calls
                // notifyItemChanged, so the rebind's runnable sees the expanded flag and shows
                // Read Less. The previous-reply link follows the same pattern with its own flag.
                if (id == ViewIds.tvReplyTextReadMoreLess) {

                    ((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).setExpandedReplyTxt(!((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).isExpandedReplyTxt());

                    // At this point the flag has already been toggled, so false here means the
                    // user just tapped Read Less.
                    if (!((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).isExpandedReplyTxt()) {

                        DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.READ_MORE_READ_LESS, getAdapterPosition());
                    } else {

                        DiscussionDetailAdapter.this.notifyItemChanged(getAdapterPosition());
                    }
                } else if (id == ViewIds.tvPrevRepReadMoreLess) {

                    ((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).setExpandedPrevReplyTxt(!((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).isExpandedPrevReplyTxt());

                    if (!((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).isExpandedPrevReplyTxt()) {

                        DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onActionClicked(PostAction.READ_MORE_READ_LESS, getAdapterPosition());
                    } else {

                        DiscussionDetailAdapter.this.notifyItemChanged(getAdapterPosition());
                    }
                }
            } else if (((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition())).getIsAnonymus() == 0) {


                // Reached only for the profile picture or the heading, and only when the anonymous
                // flag is 0. Taps on anonymous comments do nothing.
                DiscussionDetailAdapter.getListener(DiscussionDetailAdapter.this).onUserProfileClicked((ModelDiscussionComment) DiscussionDetailAdapter.getItems(DiscussionDetailAdapter.this).get(getAdapterPosition()));
            }
        }


        /**
         * Fires after the context-menu ripple completes. It forwards the position and the ripple
         * view only when the id matches and a listener is set.
         */
        @Override
        public void onComplete(RippleView rippleView) {
            if (rippleView.getId() == ViewIds.rippleContextMenu && DiscussionDetailAdapter.this.listener != null) {
                DiscussionDetailAdapter.this.listener.onMenuClicked(getAdapterPosition(), rippleView);
            }
        }
    }

    /**
     * This and the following static accessors let the nested holder classes reach the adapter's
     * private state.
     */
    static DiscussionDetailListener getListener(DiscussionDetailAdapter discussionDetailAdapter) {
        return discussionDetailAdapter.listener;
    }

    static ModelDiscussionDetail getDiscussionDetail(DiscussionDetailAdapter discussionDetailAdapter) {
        return discussionDetailAdapter.discussionDetail;
    }

    /**
     * Returns the live items list without a type parameter. Callers cast each element to
     * ModelDiscussionComment.
     */
    static ArrayList getItems(DiscussionDetailAdapter discussionDetailAdapter) {
        return discussionDetailAdapter.items;
    }

    /**
     * Delegates to collectPdfUrls on the given adapter, so it applies the same pdf filter and
     * keeps the same order.
     */
    static ArrayList collectPdfUrlsFor(DiscussionDetailAdapter discussionDetailAdapter, ArrayList arrayList) {
        return discussionDetailAdapter.collectPdfUrls(arrayList);
    }

}
