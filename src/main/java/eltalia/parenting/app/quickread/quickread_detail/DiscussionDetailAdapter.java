/*
 * Feeds a RecyclerView that shows one discussion. The list from getListDisccussionComments drives
 * the rows, and each entry's getType picks the row kind: 11111 draws the discussion header from
 * the ModelDiscussionDetail itself, 33333 draws the comment entry at that position, and 22222 is a
 * footer row with nothing bound. onCreateViewHolder inflates a layout per type, onBindViewHolder
 * fills it, and the two nested holders turn taps into DiscussionDetailListener callbacks tagged
 * with a PostAction and the adapter position. Read-more state lives on the comment models, so a
 * holder click flips a flag and a rebind or the listener shows the result. appendComments splices
 * new comments in before a footer entry it re-adds at the end.
 */
package eltalia.parenting.app.quickread.quickread_detail;

import app.address.ImageLoader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

import app.discussion.adapter.CommunityDiscussionImageAdapter;
import app.discussion.adapter.SpacingItemDecoration;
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
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionComment;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.discussion.ModelUrls;

import java.util.ArrayList;
import java.util.Random;

/**
 * Also serves as the click listener of the nested image adapter it builds for the header, so a tap
 * on an attached image comes back through onItemClick and is passed on to the host as a position.
 */
public class DiscussionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommunityDiscussionImageAdapter.ItemClickListener {
    /**
     * Filled once in the constructor from the place_holder_colors resource array. A random entry
     * becomes the placeholder drawable while a comment's attached image loads.
     */
    int[] placeholderColors;
    Random random;
    /**
     * Holds the last random index drawn in onBindViewHolder. It is overwritten on every comment
     * bind that finds a jpg, so it carries no per-row meaning.
     */
    int colorIndex;

    /**
     * Callbacks to the host screen. Every position argument comes from getAdapterPosition on the
     * tapped holder, so it indexes the same comment list this adapter reads.
     */
    public interface DiscussionDetailListener {

        void onItemPositioned(int postion);

        void onContextMenuClick(int position, View view);

        void onAnonymousProfileClick(int postion);

        void onActionClick(PostAction action, int position);

        /**
         * Receives only the PDF URLs picked by filterPdfUrls, plus the discussion id and a comment
         * id. The comment id is an empty string when the header's attachment is tapped.
         */
        void onAttachmentsClick(ArrayList<String> arrURL, String strDiscNId, String strCommentNId);
    }

    /**
     * Passed to every ImageLoader call as the request tag.
     */
    private final String TAG = "AdapterDiscussionDetail";

    /**
     * The one model behind every row. The header reads its own fields, and the comment rows index
     * its comment list. appendComments and the read-more toggles change it in place.
     */
    private ModelDiscussionDetail discussionDetail;
    private DiscussionDetailListener listener;
    /**
     * Replaced with a new instance each time the header row at position 0 is bound. Only the
     * latest one is kept.
     */
    private CommunityDiscussionImageAdapter imageTemplateAdapter;
    /**
     * Also replaced on each header bind. getLayoutManager hands out whichever manager the image
     * recycler received last.
     */
    private LinearLayoutManager layoutManager;
    /**
     * When true, the next comment row bound caps its previous-reply text at 4 lines, and the flag
     * is then cleared, so only one row gets that cap. The field starts false.
     */
    private boolean IsFirstLoad;
    private Context context;
    /**
     * When set, links are applied to the header's title and description in blueA400 with a
     * transparent highlight. It is read only during binding.
     */
    public TextSelectionListener styleConfig;

    /**
     * Keeps references to the context, the model and the listener, then loads the placeholder
     * colours. Those colours must be loaded before any comment row with a jpg attachment is bound.
     * likedPosition is not stored.
     */
    public DiscussionDetailAdapter(Context context, ModelDiscussionDetail quickReadDetail, DiscussionDetailListener listener, int likedPosition) {
        this.context = context;
        this.discussionDetail = quickReadDetail;
        this.listener = listener;
        bindDetail(quickReadDetail);
        random = new Random();
        placeholderColors = this.context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    private void bindDetail(ModelDiscussionDetail quickReadDetail) {

    }

    /**
     * A null comment list counts as zero rows, so RecyclerView never asks for types or bindings in
     * that case.
     */
    @Override
    public int getItemCount() {
        if (discussionDetail.getListDisccussionComments() != null)
            return discussionDetail.getListDisccussionComments().size();
        return 0;
    }

    /**
     * The row type is stored on each model entry, so the header, comments and footer all live in
     * the one list. The list is dereferenced without a null check, which relies on getItemCount
     * having returned more than zero.
     */
    @Override
    public int getItemViewType(int position) {
        return discussionDetail.getListDisccussionComments().get(position).getType();
    }

    /**
     * Image taps from the nested header adapter only forward the position they report. The
     * discussion argument is ignored.
     */
    @Override
    public void onItemClick(ModelDiscussionDetail discussion, int position) {
        listener.onItemPositioned(position);
    }

    /**
     * Dispatches on the holder's view type, and each branch casts holderMain to the matching
     * holder class. A holder created for an unknown type is a CommentViewHolder but falls into the
     * empty else branch, so it is never filled.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderMain, final int position) {
        // The header branch ignores the list entry at this position and reads everything from
        // discussionDetail, so the data shown is the same wherever the header sits.
        if (holderMain.getItemViewType() == 11111) {
            QuickReadViewHolder holder = (DiscussionDetailAdapter.QuickReadViewHolder) holderMain;

            String title=discussionDetail.getDiscussionTopic();
            if (discussionDetail!=null){
                // The HTML title wins when it is non-blank after trimming. Otherwise the plain
                // topic is used, so a title of only spaces falls back to the topic.
                if(discussionDetail.getHtmlTitle() != null && discussionDetail.getHtmlTitle().trim().length()>0){
                    title=discussionDetail.getHtmlTitle();
                }
                else{
                    title=discussionDetail.getDiscussionTopic();
                }
            }

            holder.getAuthorName().setText(discussionDetail.getDiscussionAuthor());
            holder.getParentOf().setText(discussionDetail.getDiscussionAuthorDescri());

            String description=discussionDetail.getDiscussionText();
            if (discussionDetail!=null){
                // The same choice as the title: non-blank HTML description first, otherwise the
                // plain discussion text.
                if(discussionDetail.getHtmlDesc() != null && discussionDetail.getHtmlDesc().trim().length()>0){
                    description=discussionDetail.getHtmlDesc();
                }
                else{
                    description=discussionDetail.getDiscussionText();
                }
            }
            // The text is set before TextLinkUtils runs below. Setting the text afterwards would
            // replace the content and drop any link spans that were applied.
            AppUtils.setHtmlText(holder.getDescription(), description);
            AppUtils.setHtmlText(holder.getTitle(), title);


            if (this.styleConfig != null) {
                TextLinkUtils.applyLinks(holder.getDescription(), ContextCompat.getColor(context, ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent), styleConfig);
                TextLinkUtils.applyLinks(holder.getTitle(), ContextCompat.getColor(context, ColorResources.blueA400), ContextCompat.getColor(context, ColorResources.transparent), styleConfig);
            }

            /**
             *  Show expert Tag.
             */
            if (discussionDetail.getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                // The tag shows only when the author's type equals the EXPERT constant. Every
                // other value hides it.
                holder.getExpertTag().setVisibility(View.VISIBLE);
            } else {
                holder.getExpertTag().setVisibility(View.GONE);
            }
            if(discussionDetail.getIs_specialist_available()==1){
                // The online dot needs the flag to be exactly 1. Zero or any other value hides it.
                holder.getOnlineStatus().setVisibility(View.VISIBLE);
            }else {
                holder.getOnlineStatus().setVisibility(View.GONE);
            }
            ForegroundColorSpan foregrounColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
            ForegroundColorSpan foregrounColorSpangray600 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray600));


            // The header never shows the last-comment line, whatever the model holds.
            holder.getLastComment().setVisibility(View.GONE);
            //dp to px conversion

            try {
                // Moves the count row to 25dp top and 20dp bottom margin. The cast assumes the
                // parent gives LinearLayout params; if it throws, the empty catch leaves the
                // margins from the layout file unchanged.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getCountContainer().getLayoutParams();
                int nMarginTop = (int) AppUtils.dpToPxByDensity(context, 25);
                int nMarginBottom = (int) AppUtils.dpToPxByDensity(context, 20);
                params.setMargins(0, nMarginTop, 0, nMarginBottom);

                holder.getCountContainer().setLayoutParams(params);
            } catch (Exception e) {

            }



            /**
             *  Like Count and text

             */
            long lLikeCount = discussionDetail.getLikeCount();
            // Only a count of exactly 1 takes the singular string. A count of 0 reads with the
            // plural, as do 2 and up.
            String strLikeCount = AppUtils.formatCountAbbreviated(lLikeCount);
            if (lLikeCount == 1) {
                holder.getLikesCountView().setText(strLikeCount + " " + context.getResources().getString(StringIds.like));
            } else {
                holder.getLikesCountView().setText(strLikeCount + " " + context.getResources().getString(StringIds.likes));
            }

            if (discussionDetail.getIsMyComment() == 1) {
                // A value of 1 marks the discussion as the user's own. The participate icon and
                // text then turn pink with the filled pencil, and any other value gives gray800
                // with the outline pencil.
                holder.getParticipateIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                holder.getParticipateIcon().setText(context.getResources().getString(StringIds.comm_edit_filled_pencil));
                holder.getParticipateText().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
            } else {
                holder.getParticipateIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                holder.getParticipateIcon().setText(context.getResources().getString(StringIds.comm_edit_pencil));
                holder.getParticipateText().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
            }

            /**
             *  Like state icon and text
             */

            if (discussionDetail.isLike() == 1) {
                // When isLike() is 1, the like label and icon turn pink and the icon switches to
                // the filled glyph. Any other value restores the gray outline glyph.
                holder.getLikeIconText().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                holder.getLikeIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                holder.getLikeIcon().setText(context.getResources().getString(StringIds.comm_like_fill));
            } else {
                holder.getLikeIconText().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                holder.getLikeIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                holder.getLikeIcon().setText(context.getResources().getString(StringIds.comm_like));
            }

            /**
             * Attached file visible in discssion header
             */
            if (discussionDetail.isDownloadFile()) {
                // Shows the attachment link only when the discussion has a downloadable file.
                // Tapping it goes through QuickReadViewHolder.onClick to onAttachmentsClick.
                holder.getAttachedFileView().setVisibility(View.VISIBLE);

            } else {
                holder.getAttachedFileView().setVisibility(View.GONE);
            }

            /**
             * Comment Count Show
             */
            if (discussionDetail.getCommentCount() != 0) {
                // A zero comment count hides the view entirely instead of showing "0". Non-zero
                // counts go through formatCountAbbreviated.
                holder.getCommentCountView().setVisibility(View.VISIBLE);
                String strCommentCount = AppUtils.formatCountAbbreviated(discussionDetail.getCommentCount());
                holder.getCommentCountView().setText(strCommentCount + " " + context.getResources().getString(StringIds.comments));
            } else {
                holder.getCommentCountView().setVisibility(View.GONE);
            }

            /**
             * Share count and created date
             */
            String strShareCount = AppUtils.formatCountAbbreviated(discussionDetail.getShareCount());
            // Unlike the comment count, the share count is always shown, even when it is zero.
            holder.getShareCountView().setText(strShareCount + " " + context.getResources().getString(StringIds.shares));
            holder.getCreatedDate().setText(discussionDetail.getDiscussionAddedTime());

            // The image recycler is set up only when the header is bound at position 0. Each such
            // bind creates a new layout manager and a new image adapter and stores both in the
            // adapter's fields.
            if (position == 0) {
                holder.getImageTemplateRecycler().setVisibility(View.VISIBLE);
                // Template ids 0, 2 and 4 get 10dp of left and right padding. Every other id gets
                // none, so a recycled header does not keep padding from an earlier template.
                if (discussionDetail.getTemplateId() == 0 || discussionDetail.getTemplateId() == 2 || discussionDetail.getTemplateId() == 4) {
                    holder.getImageTemplateRecycler().setPadding((int) AppUtils.dpToPxByDensity(context, 10f), 0, (int) AppUtils.dpToPxByDensity(context, 10f), 0);
                } else {
                    holder.getImageTemplateRecycler().setPadding(0, 0, 0, 0);
                }

                if (discussionDetail.getTemplateId() == 4) {
                    // Template 4 stacks its images vertically and is the only layout that receives
                    // a second, vertical SpacingItemDecoration.
                    layoutManager = new LinearLayoutManager(holder.getImageTemplateRecycler().getContext(), LinearLayoutManager.VERTICAL, false);
                    holder.getImageTemplateRecycler().setVisibility(View.VISIBLE);
                    holder.getImageTemplateRecycler().setLayoutManager(layoutManager);
                    // The holder already carries its own decoration, so a rebind adds no second
                    // vertical one.
                    if (holder.getImageTemplateRecycler().getItemDecorationCount() < 2) {
                        holder.getImageTemplateRecycler().addItemDecoration(new SpacingItemDecoration(8, 1, discussionDetail.getTemplateId(), context));
                    }
                    imageTemplateAdapter = new CommunityDiscussionImageAdapter(context, discussionDetail, this, position);
                    holder.getImageTemplateRecycler().setAdapter(imageTemplateAdapter);
                } else {
                    // Every other template scrolls horizontally and keeps only the decoration
                    // added when the holder was created.
                    layoutManager = new LinearLayoutManager(holder.getImageTemplateRecycler().getContext(), LinearLayoutManager.HORIZONTAL, false);
                    holder.getImageTemplateRecycler().setVisibility(View.VISIBLE);
                    holder.getImageTemplateRecycler().setLayoutManager(layoutManager);
                    imageTemplateAdapter = new CommunityDiscussionImageAdapter(context, discussionDetail, this, position);
                    holder.getImageTemplateRecycler().setAdapter(imageTemplateAdapter);
                }

            }
            // The chosen drawable is handed to ImageLoader with the photo URL. "Male" and "Female"
            // match in any letter case, and anything else, including an empty string, gets the
            // default user drawable.
            int iconId;
            if (discussionDetail.getUserGender().equalsIgnoreCase("Male")) {
                iconId = DrawableIds.ic_comm_father_large_new;
            } else if (discussionDetail.getUserGender().equalsIgnoreCase("Female")) {
                iconId = DrawableIds.ic_comm_mother_large_new;
            } else {
                iconId = DrawableIds.community_profile_default_user;
            }
            ImageLoader.loadBitmap(discussionDetail.getUserPhoto(), holder.getProfilePic(), iconId, this.TAG);

            // A list of exactly two entries, for instance the header and the footer with nothing
            // between them, gets 15dp padding on all four sides and a 1dp divider. applyDimension
            // multiplies dp by density and the cast truncates, so at density 2.0 that is 30px of
            // padding and a 2px divider.
            if (discussionDetail.getListDisccussionComments().size() == 2) {
                Resources r = context.getResources();

                float px_ten = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15,
                        r.getDisplayMetrics()
                );


                float px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15,
                        r.getDisplayMetrics()
                );

                float px_eight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15,
                        r.getDisplayMetrics()
                );

                // setPadding takes left, top, right, bottom, so px_eight is the top and px the
                // bottom despite their names.
                holder.getActionLayout().setPadding((int) px_ten, (int) px_eight, (int) px_ten, (int) px);

                holder.getActionLayout().invalidate();

                float px_divider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        1,
                        r.getDisplayMetrics()
                );

                // The height is written straight into the divider's existing LayoutParams object.
                holder.getDivider().getLayoutParams().height = (int) (px_divider);
                holder.getDivider().invalidate();

            } else {
                // Any other list size gives 15dp sides, 13dp top, 8dp bottom and a 0.5dp divider.
                // Truncation matters for the divider: density 1.5 gives 0.75, which becomes 0px
                // and hides it, while density 3.0 gives 1.5, which becomes 1px.
                Resources r = context.getResources();

                float px_ten = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15,
                        r.getDisplayMetrics()
                );


                float px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        r.getDisplayMetrics()
                );

                float px_eight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        13,
                        r.getDisplayMetrics()
                );

                holder.getActionLayout().setPadding((int) px_ten, (int) px_eight, (int) px_ten, (int) px);
                holder.getActionLayout().invalidate();

                float px_divider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        r.getDisplayMetrics()
                );

                holder.getDivider().getLayoutParams().height = (int) (px_divider);

                holder.getDivider().invalidate();
            }
        } else if (holderMain.getItemViewType() == 33333) {
            // From here on, row data comes from the comment entry at this position. Header-level
            // values are used only for the arrow text.
            CommentViewHolder childHolder = ((CommentViewHolder) holderMain);

            // The arrow label shows the whole discussion's comment count, not this comment's
            // replies, so every comment row shows the same number.
            String strShareCount = AppUtils.formatCountAbbreviated(discussionDetail.getCommentCount());
            childHolder.getArrow().setText(strShareCount + " " + context.getResources().getString(StringIds.comments));
            final ArrayList<ModelDiscussionComment> listComments = discussionDetail.getListDisccussionComments();

            // Hidden first so that a recycled row does not keep an image from the comment it
            // showed before.
            childHolder.getAttachedImage().setVisibility(View.GONE);

            // Walks the comment's URLs and shows the first whose type is "jpg" in any letter case.
            // break stops after that one, and non-jpg entries leave the image hidden.
            if (listComments.get(position).getListModelUrls() != null && listComments.size() > 0) {
                for (int i = 0; i < listComments.get(position).getListModelUrls().size(); i++) {

                    if (listComments.get(position).getListModelUrls().get(i).getType().equalsIgnoreCase("jpg")) {
                        childHolder.getAttachedImage().setVisibility(View.VISIBLE);

                        ModelUrls discussion = listComments.get(position).getListModelUrls().get(i);
                        // Width over height gives the aspect ratio, for example 800 by 600 gives
                        // about 1.333. It is float division, so a zero height yields Infinity or
                        // NaN rather than an exception.
                        float height = discussion.getImageHeight();
                        float width = discussion.getImageWidth();
                        float im_ratio = width / height;

                        LayoutUtils.setWidthAndHeightByRatio(context, childHolder.getAttachedImage(), 1.3f, im_ratio);

                        // nextInt(15) returns 0 to 14, so place_holder_colors must hold at least
                        // 15 entries or the lookup below throws.
                        colorIndex = random.nextInt(15);

                        ImageLoader.loadBitmapDrawable(discussion.getUrl(), childHolder.getAttachedImage(), new ColorDrawable(placeholderColors[colorIndex]), TAG);
                        break;
                    } else {
                        childHolder.getAttachedImage().setVisibility(View.GONE);
                    }
                }
            } else {
                childHolder.getAttachedImage().setVisibility(View.GONE);
            }

            // The context menu is hidden on the user's own comments. The numeric userId is turned
            // into a string by concatenation and compared, ignoring case, with the stored
            // community user id.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + listComments.get(position).getUserId()))
                childHolder.getContextRipple().setVisibility(View.GONE);
            else
                childHolder.getContextRipple().setVisibility(View.VISIBLE);


            // A comment flagged as abuse gets a pink menu glyph. All others get gray800.
            if (listComments.get(position).isAbuse()) {
                childHolder.getContextMenu().setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            } else {
                childHolder.getContextMenu().setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
            }

            int iconId;
            if (listComments.get(position).getUserGender().equalsIgnoreCase("Male")) {
                iconId = DrawableIds.ic_comm_father_large_new;
            } else if (listComments.get(position).getUserGender().equalsIgnoreCase("Female")) {
                iconId = DrawableIds.ic_comm_mother_large_new;
            } else {
                iconId = DrawableIds.community_profile_default_user;
            }
            // Only comments with isAnonymus 0 load the author photo. Anonymous comments always
            // show the default user drawable, whatever the gender.
            if (listComments.get(position).getIsAnonymus() == 0) {
                ImageLoader.loadBitmap(listComments.get(position).getPhoto(), childHolder.getProfilePic(), iconId, this.TAG);
            } else {
                childHolder.getProfilePic().setImageResource(DrawableIds.community_profile_default_user);
            }
            // Only the row at position 1 shows this relative block, which is the first row after
            // the header when the header is at position 0.
            if (position == 1) {
                childHolder.getPrevReplyRelative().setVisibility(View.VISIBLE);
            } else {
                childHolder.getPrevReplyRelative().setVisibility(View.GONE);
            }

            // The attachment strip follows isDownloadFile. Its tap is handled in
            // CommentViewHolder.onClick, which sends the comment's PDF URLs.
            if (listComments.get(position).isDownloadFile()) {
                childHolder.getAttachedFileLayout().setVisibility(View.VISIBLE);
            } else {
                childHolder.getAttachedFileLayout().setVisibility(View.GONE);
            }

            childHolder.getAuthorName().setText(listComments.get(position).getCommentAuthorName());
            childHolder.getParentOf().setText(listComments.get(position).getCommnetAuthorDescription());
            childHolder.getCreatedDate().setText(listComments.get(position).getDateTime());

            /**
             * Expert View in discussion CommentList.
             */
            if (listComments.get(position).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
                childHolder.getExpertTag().setVisibility(View.VISIBLE);
            } else {
                childHolder.getExpertTag().setVisibility(View.GONE);
            }
            if(listComments.get(position).getIs_specialist_available()==1){
                childHolder.getOnlineStatus().setVisibility(View.VISIBLE);
            }else {
                childHolder.getOnlineStatus().setVisibility(View.GONE);
            }

            // parseIntSafe turns the string count into a number only for the zero test. The text
            // then shows the raw string, so a value like "12" reads "12 replies".
            if (AppUtils.parseIntSafe(listComments.get(position).getCommentCount()) == 0) {
                childHolder.getCommentView().setVisibility(View.GONE);
            } else {
                childHolder.getCommentView().setVisibility(View.VISIBLE);
                childHolder.getCommentView().setText(listComments.get(position).getCommentCount() + " " + context.getResources().getString(StringIds.replies));
            }
            // Same rule for likes: a parsed zero hides the view, otherwise the raw string is shown
            // with the plural likes label.
            if (AppUtils.parseIntSafe(listComments.get(position).getLikeCount()) == 0) {
                childHolder.getLikesCount().setVisibility(View.GONE);
            } else {
                childHolder.getLikesCount().setVisibility(View.VISIBLE);
                childHolder.getLikesCount().setText(listComments.get(position).getLikeCount() + " " + context.getResources().getString(StringIds.likes));
            }

            // The container that wraps both counts is hidden only when both parse to zero, so no
            // empty strip is left behind.
            if (AppUtils.parseIntSafe(listComments.get(position).getLikeCount()) == 0 && AppUtils.parseIntSafe(listComments.get(position).getCommentCount()) == 0) {
                childHolder.getCommentLikeContainer().setVisibility(View.GONE);
            } else {
                childHolder.getCommentLikeContainer().setVisibility(View.VISIBLE);
            }
            // Leading and trailing whitespace is trimmed before display. That keeps blank lines
            // out of the line count measured later for Read More.
            childHolder.getReplyText().setText(listComments.get(position).getComment().trim());

            // On comments isLike() is a boolean. True gives the pink filled like glyph, and false
            // gives the gray outline glyph.
            if (listComments.get(position).isLike()) {
                childHolder.getLikeView().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                childHolder.getLikeIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                childHolder.getLikeIcon().setText(context.getResources().getString(StringIds.comm_like_fill));
            } else {
                childHolder.getLikeView().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                childHolder.getLikeIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                childHolder.getLikeIcon().setText(context.getResources().getString(StringIds.comm_like));
            }

            // A value of 1 marks the comment as the user's own, and its reply icon and label turn
            // pink with the filled glyph.
            if (listComments.get(position).getIsMyComment() == 1) {
                childHolder.getReplyIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                childHolder.getReplyLabel().setTextColor(AppUtils.getColorSafe(context, ColorResources.comm_pink));
                childHolder.getReplyIcon().setText(context.getResources().getString(StringIds.comm_reply_fill));
            } else {
                childHolder.getReplyIcon().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                childHolder.getReplyLabel().setTextColor(AppUtils.getColorSafe(context, ColorResources.gray800));
                childHolder.getReplyIcon().setText(context.getResources().getString(StringIds.comm_reply));
            }

            // The quoted parent block appears only when there is a parent comment whose text is
            // non-blank after trimming. Otherwise the block is hidden.
            if (listComments.get(position).getModelParentComment() != null && listComments.get(position).getModelParentComment().getParentText() != null && listComments.get(position).getModelParentComment().getParentText().trim().length() > 0) {
                childHolder.getPrevReplyContainer().setVisibility(View.VISIBLE);
                childHolder.getPreviousReply().setText(listComments.get(position).getModelParentComment().getParentText().trim());

                ForegroundColorSpan foregrounColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
                ForegroundColorSpan foregrounColorSpangray700 = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray700));

                // The label is the inreplto string, one space, and the parent author's name, so
                // the name starts at the prefix length plus one.
                String strDetails = context.getResources().getString(StringIds.inreplto) + " " + listComments.get(position).getModelParentComment().getParentUserName();


                Spannable spannable = new SpannableString(strDetails);

                // Worked ranges for an 11-character prefix and a 4-character name: strDetails has
                // length 16, gray700 covers 0 to 11, and gray800 covers 12 to 16, skipping the
                // joining space. The gray700 range uses the trimmed prefix length, but the gray800
                // start uses the untrimmed one.
                spannable.setSpan(foregrounColorSpangray700, 0, context.getResources().getString(StringIds.inreplto).trim().length(), 33);

                if (listComments.get(position).getModelParentComment().getParentUserName().trim().length() > 0)
                    spannable.setSpan(foregrounColorSpan, context.getResources().getString(StringIds.inreplto).length() + 1, strDetails.length(), 33);


                // The prefix gets the regular face and the name the medium face. The medium span
                // ends at strDetails trimmed, so trailing spaces after the name are excluded.
                spannable.setSpan(new CustomTypefaceSpan(context, "Roboto-Regular.ttf"), 0, context.getResources().getString(StringIds.inreplto).trim().length(), 33);

                if (listComments.get(position).getModelParentComment().getParentUserName().trim().length() > 0)
                    spannable.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), context.getResources().getString(StringIds.inreplto).trim().length() + 1, strDetails.trim().length(), 33);

                childHolder.getLastReplyAuthor().setText(spannable);
            } else {
                // Only the container is hidden here. The author label and quoted text keep
                // whatever they last held until a later bind sets them again.
                childHolder.getPrevReplyContainer().setVisibility(View.GONE);

            }

            // Sets the starting cap on the quoted text before the delayed check below measures it.
            // With the flag false, the text is uncapped.
            if (IsFirstLoad) {
                childHolder.getPreviousReply().setMaxLines(4);
                IsFirstLoad = false;
            } else {
                childHolder.getPreviousReply().setMaxLines(Integer.MAX_VALUE);
            }

            // The link is hidden until the delayed check has measured the text. A short quote
            // therefore never shows a stale Read More from a recycled row.
            childHolder.getPrevReadMore().setVisibility(View.GONE);
            // Runs 100ms later on the thread that bound the row. By then the TextView has usually
            // been laid out, so getLineCount reflects wrapped lines instead of 0.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    // If the holder has been recycled or moved to another position in the
                    // meantime, the check stops here so it does not restyle a row showing a
                    // different comment.
                    if (childHolder.getAdapterPosition() != position) {
                        return;
                    }
                    if (!listComments.get(position).isExpandedPrevReplyTxt()) {
                        // Collapsed state: more than 4 lines cuts the quote to 2 with Read More,
                        // and 2 or fewer keeps the link hidden. For example, 5 lines collapse to 2
                        // and 3 lines are left as bound, with no link.
                        if (childHolder.getPreviousReply().getLineCount() > 4) {
                            childHolder.getPreviousReply().setMaxLines(2);
                            childHolder.getPrevReadMore().setVisibility(View.VISIBLE);
                            childHolder.getPrevReadMore().setText(Html.fromHtml("<u>Read More</u>"));
                        } else if (childHolder.getPreviousReply().getLineCount() <= 2) {
                            childHolder.getPrevReadMore().setVisibility(View.GONE);
                        }
                    } else {
                        // Expanded state shows every line and offers Read Less. The flag is
                        // flipped in CommentViewHolder.onClick.
                        childHolder.getPreviousReply().setMaxLines(Integer.MAX_VALUE);
                        childHolder.getPrevReadMore().setVisibility(View.VISIBLE);
                        childHolder.getPrevReadMore().setText(Html.fromHtml("<u>Read Less</u>"));
                    }
                }
            }, 100);

            // The reply is uncapped before measuring. Without this, a row recycled from a
            // collapsed comment would measure only 2 lines and never offer Read More.
            childHolder.getReplyText().setMaxLines(Integer.MAX_VALUE);
            childHolder.getReplyReadMore().setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (childHolder.getAdapterPosition() != position) {
                        return;
                    }
                    if (!listComments.get(position).isExpandedReplyTxt()) {

                        // Collapsed state: more than 2 lines shrinks the reply to 2 with Read
                        // More. Otherwise the link stays hidden because the full text already
                        // fits.
                        if (childHolder.getReplyText().getLineCount() > 2) {
                            childHolder.getReplyText().setMaxLines(2);
                            childHolder.getReplyReadMore().setVisibility(View.VISIBLE);
                            childHolder.getReplyReadMore().setText(Html.fromHtml("<u>Read More</u>"));
                        } else if (childHolder.getReplyText().getLineCount() <= 2) {
                            childHolder.getReplyReadMore().setVisibility(View.GONE);
                        }
                    } else {
                        // Once expanded, the full reply is shown with a Read Less link that
                        // collapses it again through the click handler.
                        childHolder.getReplyText().setMaxLines(Integer.MAX_VALUE);
                        childHolder.getReplyReadMore().setVisibility(View.VISIBLE);
                        childHolder.getReplyReadMore().setText(Html.fromHtml("<u>Read Less</u>"));
                    }
                }
            }, 100);
            /**
             * Divider line and padding of the comment container.
             */
            if (listComments.size() >= 2) {
                // The row at size minus 2 is the last comment before the trailing footer entry, so
                // for 6 entries that is position 4. It drops its grey line and gets 10dp side
                // padding with no top or bottom padding.
                if (position == listComments.size() - 2) {
                    childHolder.getLine().setVisibility(View.GONE);
                    int margin = 0;

                    Resources r = context.getResources();

                    float px_ten = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            8,
                            r.getDisplayMetrics()
                    );


                    float px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            10,
                            r.getDisplayMetrics()
                    );

                    ((DiscussionDetailAdapter.CommentViewHolder) holderMain).getCommentParent().setPadding((int) px, margin, (int) px, margin);
                } else {
                    // Every other comment row shows the grey line and adds 10dp bottom padding to
                    // separate it from the next comment.
                    childHolder.getLine().setVisibility(View.VISIBLE);
                    int margin = 0;

                    Resources r = context.getResources();

                    float px_ten = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            10,
                            r.getDisplayMetrics()
                    );


                    float px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            10,
                            r.getDisplayMetrics()
                    );

                    ((DiscussionDetailAdapter.CommentViewHolder) holderMain).getCommentParent().setPadding((int) px, margin, (int) px, (int) px_ten);
                }

            }
        } else {
            // Footer rows and any unknown type fall through here, and nothing is bound for them.
            holderMain.getItemViewType();
        }
    }

    /**
     * Maps each view type to a layout. 11111 builds the header, 22222 the empty footer, and 33333
     * or any other value the comment layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 11111) {
            View headerView = LayoutInflater.from(context).inflate(LayoutIds.item_quick_read_detail, parent, false);
            return new QuickReadViewHolder(headerView);
        } else if (viewType == 22222) {
            View emptyView = LayoutInflater.from(context).inflate(LayoutIds.layout_empty_view, parent, false);
            return new EmptyViewHolder(emptyView);
        } else if (viewType == 33333) {
            View childView = LayoutInflater.from(context).inflate(LayoutIds.item_discussion_detail, parent, false);
            return new CommentViewHolder(childView);
        } else {
            // An unknown type still gets a comment holder so that creation never fails, but
            // onBindViewHolder leaves it unfilled.
            View childView = LayoutInflater.from(context).inflate(LayoutIds.item_discussion_detail, parent, false);
            return new CommentViewHolder(childView);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy made here. Changes a caller makes to it
     * show up only after a notify call.
     */
    public ArrayList getComments() {
        return discussionDetail.getListDisccussionComments();
    }

    /**
     * Stays null until a header has been bound at position 0. After that it returns the manager of
     * the most recently bound image recycler.
     */
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Keeps, in order, the URLs whose type equals "pdf" after lower-casing and trimming, so " PDF
     * " also matches. If none match, it returns an empty list.
     */
    private ArrayList<String> filterPdfUrls(ArrayList<ModelUrls> arrModelUrls) {
        ArrayList<String> arrURLs = new ArrayList<>();
        for (int i = 0; i < arrModelUrls.size(); i++) {

            if (arrModelUrls.get(i).getType().toString().toLowerCase().trim().equalsIgnoreCase("pdf")) {
                arrURLs.add(arrModelUrls.get(i).getUrl());
            }
        }
        return arrURLs;
    }

    /**
     * Holder for the discussion header row. It caches every view it needs once and reports taps
     * through the adapter's listener.
     */
    public class QuickReadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView descriptionView;
        private TextView parentOfView;
        private TextView authorNameView;
        private TextView createdDateView;
        private TextView commentCountView;
        private TextView lastCommentView;
        private TextView attachedFileView;
        private ImageView profilePicView;
        private LinearLayout headingLayout;
        private RecyclerView imageTemplateRecycler;
        private TextView participateTextView;
        private TextView shareCountView;
        private TextView likesCountView;
        private LinearLayout actionLayout;
        private TextView likeIconTextView;
        private LinearLayout countContainerLayout;
        private LinearLayout likeActionLayout;
        private TextView likeIconView;
        private View dividerView;
        private TextView participateIconView;
        private TextView expertTagView;
        private View onlineStatusView;

        /**
         * Looks up each view once so binding does no further findViewById calls. It registers
         * itself as the click listener on the heading, attachment, action buttons, profile picture
         * and count labels.
         */
        public QuickReadViewHolder(View itemView) {

            super(itemView);

            // textViews

            titleView = (TextView) itemView.findViewById(ViewIds.tvDiscussionTitle);

            descriptionView = (TextView) itemView.findViewById(ViewIds.tvDiscussionDsc);

            authorNameView = (TextView) itemView.findViewById(ViewIds.tvDiscussionAuthorName);

            parentOfView = (TextView) itemView.findViewById(ViewIds.tvDiscussionParentOf);

            createdDateView = (TextView) itemView.findViewById(ViewIds.tvDiscussionCreatedDateTime);

            lastCommentView = (TextView) itemView.findViewById(ViewIds.tvLastComment);

            imageTemplateRecycler = (RecyclerView) itemView.findViewById(ViewIds.rvImageTemplate);

            likeIconTextView = (TextView) itemView.findViewById(ViewIds.tvItemQuickReadLikeIconText);

            likeIconView = (TextView) itemView.findViewById(ViewIds.tvItemQuickReadLikeIcon);

            likeActionLayout= itemView.findViewById(ViewIds.llItemQuickReadLikeAction);

            attachedFileView = (TextView) itemView.findViewById(ViewIds.ivTopicAtachedFile);

            actionLayout = (LinearLayout) itemView.findViewById(ViewIds.llDiscussionAction);

            headingLayout = (LinearLayout) itemView.findViewById(ViewIds.llDiscussionHeading);

            countContainerLayout = (LinearLayout) itemView.findViewById(ViewIds.linLayDiscussionCountContainer);

            dividerView = itemView.findViewById(ViewIds.viewDivider);

            headingLayout.setOnClickListener(this);

            attachedFileView.setOnClickListener(this);

            itemView.findViewById(ViewIds.llParticipateAction).setOnClickListener(this);

            itemView.findViewById(ViewIds.llItemQuickReadLikeAction).setOnClickListener(this);

            itemView.findViewById(ViewIds.llShareAction).setOnClickListener(this);

            profilePicView = (ImageView) itemView.findViewById(ViewIds.ivDiscussionProfilePic);

            profilePicView.setOnClickListener(this);
            /**
             * expert tag
             */
            expertTagView = (TextView) itemView.findViewById(ViewIds.tvExpertTag);
            onlineStatusView = itemView.findViewById(ViewIds.viewOnlineStatus);

            participateTextView = (TextView) itemView.findViewById(ViewIds.tvParticipateText);
            participateIconView = (TextView) itemView.findViewById(ViewIds.tvParticipateIcon);
            shareCountView = (TextView) itemView.findViewById(ViewIds.tvQuickReadShareCount);
            likesCountView = (TextView) itemView.findViewById(ViewIds.tvQuickReadItemLikesCount);
            commentCountView = (TextView) itemView.findViewById(ViewIds.tvQuickReadCommentCount);

            likesCountView.setOnClickListener(this);
            shareCountView.setOnClickListener(this);
            commentCountView.setOnClickListener(this);

            // Adds the first SpacingItemDecoration, using the template id at the moment of
            // creation. This is the decoration the count check in onBindViewHolder relies on. As
            // an inner class it reads the outer discussionDetail, which the adapter's constructor
            // sets first.
            imageTemplateRecycler.addItemDecoration(new SpacingItemDecoration(8, 0, getDiscussionDetail().getTemplateId(), context));
        }

        public ImageView getProfilePic() {
            return profilePicView;
        }

        public TextView getAttachedFileView() {
            return attachedFileView;
        }

        public LinearLayout getCountContainer() {
            return countContainerLayout;
        }

        public LinearLayout getActionLayout() {
            return actionLayout;
        }

        public RecyclerView getImageTemplateRecycler() {
            return imageTemplateRecycler;
        }

        public TextView getCommentCountView() {
            return commentCountView;
        }

        public TextView getAuthorName() {
            return authorNameView;
        }

        public TextView getParentOf() {
            return parentOfView;
        }

        public TextView getDescription() {
            return descriptionView;
        }

        public TextView getCreatedDate() {
            return createdDateView;
        }

        public TextView getTitle() {
            return titleView;
        }

        public TextView getExpertTag() {
            return expertTagView;
        }

        public TextView getLikeIcon() {
            return likeIconView;
        }

        public TextView getLikeIconText() {
            return likeIconTextView;
        }

        public TextView getLastComment() {
            return lastCommentView;
        }

        public TextView getParticipateIcon() {
            return participateIconView;
        }

        public TextView getParticipateText() {
            return participateTextView;
        }

        public TextView getLikesCountView() {
            return likesCountView;
        }

        public TextView getShareCountView() {
            return shareCountView;
        }

        public View getDivider() {
            return dividerView;
        }

        public View getOnlineStatus() {
            return onlineStatusView;
        }


        /**
         * Uses two separate if-chains keyed by view id: one for the action buttons and one for the
         * count labels and the attachment. A tap during a layout change can report NO_POSITION
         * (-1) as the position.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The participate, like and share buttons each send their PostAction. Nothing happens
            // when no listener is set.
            if (id == ViewIds.llParticipateAction) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.POST_DETAIL_PARTICIPATE, getAdapterPosition());
                }
            } else if (id == ViewIds.llItemQuickReadLikeAction) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.POST_DETAIL_LIKE, getAdapterPosition());
                }
            } else if (id == ViewIds.llShareAction) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.POST_DETAIL_SHARE, getAdapterPosition());
                }
            }

            // Tapping a count label asks the host to open the matching list of comments, likers or
            // sharers.
            if (id == ViewIds.tvQuickReadCommentCount) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.USER_COMMENTS, getAdapterPosition());
                }
            } else if (id == ViewIds.tvQuickReadItemLikesCount) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.USERS_DISCUSSION_LIKES, getAdapterPosition());
                }
            } else if (id == ViewIds.tvQuickReadShareCount) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.USERS_DISCUSSION_SHARE, getAdapterPosition());
                }
            } else if (id == ViewIds.tvViews) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.USER_VIEWS, getAdapterPosition());
                }
            } else if (id == ViewIds.ivTopicAtachedFile) {
                // The header attachment sends the discussion's PDF URLs and id with an empty
                // comment id. It calls getListener without the null check the other branches use.
                getListener().onAttachmentsClick(filterPdfUrls(getDiscussionDetail().getListModelUrls()), getDiscussionDetail().getDiscussionId(), "");
            }
        }
    }


    /**
     * Footer row with no bound data. Its onClick does nothing, and no view is registered with it.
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
     * Holder for one comment row. It caches the row's views and sends taps and the context-menu
     * ripple back through the adapter's listener and model.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RippleView.RippleCompleteListener {
        private TextView commentView;
        private TextView parentOfView;
        private TextView likesCountView;
        private TextView previousReplyView;
        private TextView replyReadMoreView;
        private TextView commentDateView;
        private TextView authorNameView;
        private LinearLayout headingLayout;
        private LinearLayout prevReplyContainer;
        private TextView prevReadMoreView;
        private RippleView contextRipple;
        private ImageView profilePicView;
        private TextView contextMenuView;
        private LinearLayout attachedFileLayout;
        private LinearLayout commentParentLayout;
        private RelativeLayout prevReplyRelative;
        private ImageView attachedImageView;
        private TextView likeView;
        private TextView likeIconView;
        private TextView replyTextView;
        private LinearLayout commentLikeContainer;
        private TextView replyLabelView;
        private View lineView;
        private TextView replyIconView;
        private LinearLayout replyLayout;
        private TextView lastReplyAuthorView;
        private TextView expertTagView;
        private View onlineStatusView;
        private TextView arrowView;

        /**
         * Finds every view once, registers itself as the click listener on the action areas,
         * counts, profile, heading and both read-more links, and as the ripple listener on the
         * menu.
         */
        public CommentViewHolder(View itemView) {

            super(itemView);


            authorNameView = (TextView) itemView.findViewById(ViewIds.tvDiscussionReplyAuthorName);

            parentOfView = (TextView) itemView.findViewById(ViewIds.tvDiscussionReplyParentOf);

            commentDateView = (TextView) itemView.findViewById(ViewIds.tvDiscussionReplyCreatedDateTime);

            replyTextView = (TextView) itemView.findViewById(ViewIds.tvCommentReplyText);

            lastReplyAuthorView = (TextView) itemView.findViewById(ViewIds.tvLastReplyAuthorName);

            previousReplyView = (TextView) itemView.findViewById(ViewIds.tvDissPreviousReply);

            commentView = (TextView) itemView.findViewById(ViewIds.tvComment);

            commentParentLayout = (LinearLayout) itemView.findViewById(ViewIds.llCommentParent);

            likesCountView = (TextView) itemView.findViewById(ViewIds.tvLikesCount);

            headingLayout = (LinearLayout) itemView.findViewById(ViewIds.llDiscussionHeading);

            prevReplyContainer = (LinearLayout) itemView.findViewById(ViewIds.linLayDiscussionPrevReplyContainer);

            prevReplyRelative = (RelativeLayout) itemView.findViewById(ViewIds.relayDividerForFirstItem);

            prevReadMoreView = (TextView) itemView.findViewById(ViewIds.tvPrevRepReadMoreLess);

            replyReadMoreView = (TextView) itemView.findViewById(ViewIds.tvReplyTextReadMoreLess);

            profilePicView = (ImageView) itemView.findViewById(ViewIds.ivDisscussCommentUserProfilePic);

            likeView = (TextView) itemView.findViewById(ViewIds.tvDiscussionCommentLike);

            likeIconView = (TextView) itemView.findViewById(ViewIds.tvDiscussionCommentLikeIcon);

            attachedFileLayout = (LinearLayout) itemView.findViewById(ViewIds.llAttchedFile);

            replyIconView = (TextView) itemView.findViewById(ViewIds.ivItemDissDetailReply);

            replyLabelView = (TextView) itemView.findViewById(ViewIds.tvItemDissDetailReply);

            lineView = itemView.findViewById(ViewIds.viewLineGrey);

            arrowView=(TextView) itemView.findViewById(ViewIds.iconTxtArrow);


            attachedImageView = (ImageView) itemView.findViewById(ViewIds.ivAtachedImage);

            itemView.findViewById(ViewIds.llDiscussionCommentLikeClick).setOnClickListener(this);

            itemView.findViewById(ViewIds.llDiscussionReply).setOnClickListener(this);

            replyLayout = (LinearLayout) itemView.findViewById(ViewIds.llDiscussionReply);

            itemView.findViewById(ViewIds.llDicussionShareAction).setOnClickListener(this);

            commentLikeContainer = (LinearLayout) itemView.findViewById(ViewIds.linLayDissCommentAndLikeContainer);

            profilePicView.setOnClickListener(this);

            attachedFileLayout.setOnClickListener(this);

            likesCountView.setOnClickListener(this);

            commentView.setOnClickListener(this);

            headingLayout.setOnClickListener(this);

            contextRipple = (RippleView) itemView.findViewById(ViewIds.rippleContextMenu);

            contextMenuView = (TextView) itemView.findViewById(ViewIds.ivContextMenu);

            // The context menu reacts when the ripple animation completes, not at the moment of
            // the tap, so onComplete raises the menu callback.
            contextRipple.setOnRippleCompleteListener(this);

            /**
             * expert tag
             */
            expertTagView = (TextView) itemView.findViewById(ViewIds.tvExpertTag);
            onlineStatusView = itemView.findViewById(ViewIds.viewOnlineStatus);

            // Both read-more links route to onClick, which flips the matching expanded flag on the
            // comment model.
            replyReadMoreView.setOnClickListener(this);
            prevReadMoreView.setOnClickListener(this);

        }

        public View getLine() {
            return lineView;
        }

        public View getOnlineStatus() {
            return onlineStatusView;
        }

        public ImageView getAttachedImage() {
            return attachedImageView;
        }

        public TextView getContextMenu() {
            return contextMenuView;
        }

        public ImageView getProfilePic() {
            return profilePicView;
        }

        public TextView getReplyIcon() {
            return replyIconView;
        }

        public LinearLayout getCommentLikeContainer() {
            return commentLikeContainer;
        }

        public LinearLayout getPrevReplyContainer() {
            return prevReplyContainer;
        }

        public LinearLayout getAttachedFileLayout() {
            return attachedFileLayout;
        }

        public LinearLayout getCommentParent() {
            return commentParentLayout;
        }

        public RelativeLayout getPrevReplyRelative() {
            return prevReplyRelative;
        }

        public RippleView getContextRipple() {
            return contextRipple;
        }

        public TextView getLikeView() {
            return likeView;
        }

        public TextView getLikeIcon() {
            return likeIconView;
        }

        public TextView getCommentView() {
            return commentView;
        }

        public TextView getExpertTag() {
            return expertTagView;
        }

        public TextView getLastReplyAuthor() {
            return lastReplyAuthorView;
        }

        public TextView getPreviousReply() {
            return previousReplyView;
        }

        public TextView getLikesCount() {
            return likesCountView;
        }

        public TextView getPrevReadMore() {
            return prevReadMoreView;
        }

        public TextView getReplyLabel() {
            return replyLabelView;
        }

        public TextView getCreatedDate() {
            return commentDateView;
        }

        public TextView getParentOf() {
            return parentOfView;
        }

        public TextView getAuthorName() {
            return authorNameView;
        }

        public TextView getReplyText() {
            return replyTextView;
        }

        public TextView getReplyReadMore() {
            return replyReadMoreView;
        }

        public TextView getArrow(){
            return arrowView;
        }


        /**
         * Each tapped view id maps to one PostAction or one model change, using the comment at
         * getAdapterPosition.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Like, reply and share on a comment each send their PostAction only when a listener
            // is set.
            if (id == ViewIds.llDiscussionCommentLikeClick) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.COMMENT_LIKE, getAdapterPosition());
                }
            } else if (id == ViewIds.llDiscussionReply) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.COMMENT_REPLY, getAdapterPosition());
                }
            } else if (id == ViewIds.llDicussionShareAction) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.COMMENT_SHARE, getAdapterPosition());
                }
            } else if (id == ViewIds.tvLikesCount) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.USER_COMMENT_LIKES, getAdapterPosition());
                }
            } else if (id == ViewIds.tvComment) {
                if (getListener() != null) {
                    getListener().onActionClick(PostAction.COMMENTS_LIST_REPLIES, getAdapterPosition());
                }
            } else if (id == ViewIds.llAttchedFile) {
                // Stops when the row is no longer bound to a position, because indexing the list
                // with -1 would throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Sends only the PDF URLs of this comment, along with its discussion id and
                // comment id.
                getListener().onAttachmentsClick(filterPdfUrls(getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).getListModelUrls()), getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).getDiscussionId(), getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).getCommentId());
            } else if (id == ViewIds.ivDisscussCommentUserProfilePic || id == ViewIds.llDiscussionHeading) {
                // The profile callback fires only for comments with isAnonymus 0. Taps on
                // anonymous authors' pictures or headings do nothing.
                if (getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).getIsAnonymus() == 0) {
                    getListener().onAnonymousProfileClick(getAdapterPosition());
                }
            } else if (id == ViewIds.tvReplyTextReadMoreLess) {
                // Flips the flag on the model so the state survives recycling. Collapsing hands
                // READ_MORE_READ_LESS to the host, while expanding rebinds this row, and the
                // delayed check then shows the full text with Read Less.
                getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).setExpandedReplyTxt(!getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).isExpandedReplyTxt());
                if (!getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).isExpandedReplyTxt()) {
                    getListener().onActionClick(PostAction.READ_MORE_READ_LESS, getAdapterPosition());

                } else {
                    notifyItemChanged(getAdapterPosition());
                }
            } else if (id == ViewIds.tvPrevRepReadMoreLess) {
                // Same toggle for the quoted parent text. It uses its own flag, so the two texts
                // in one row expand separately.
                getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).setExpandedPrevReplyTxt(!getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).isExpandedPrevReplyTxt());
                if (!getDiscussionDetail().getListDisccussionComments().get(getAdapterPosition()).isExpandedPrevReplyTxt()) {
                    getListener().onActionClick(PostAction.READ_MORE_READ_LESS, getAdapterPosition());

                } else {
                    notifyItemChanged(getAdapterPosition());
                }
            }

        }

        /**
         * Raised when the menu ripple finishes. It forwards the position and the ripple view,
         * presumably so the host can anchor a popup to it, and does nothing if no listener is set.
         */
        @Override
        public void onComplete(RippleView rippleView) {
            if (rippleView.getId() == ViewIds.rippleContextMenu && getListener() != null) {
                getListener().onContextMenuClick(getAdapterPosition(), rippleView);
            }
        }
    }

    /**
     * Needs a non-empty list whose last entry is the footer, because that entry is removed
     * unconditionally. For example, [header, c1, c2, footer] plus [c3, c4] becomes [header, c1,
     * c2, c3, c4, footer]. A null argument changes nothing.
     */
    public void appendComments(ArrayList<ModelDiscussionComment> discussionComments) {
        if (discussionComments != null) {
            //Remove Footer before adding comments
            discussionDetail.getListDisccussionComments().remove(discussionDetail.getListDisccussionComments().size() - 1);
            discussionDetail.getListDisccussionComments().addAll(discussionComments);
            //Add Footer type item at the end again
            ModelDiscussionComment footer = new ModelDiscussionComment();
            // Type 22222 makes onCreateViewHolder build an EmptyViewHolder for the new last entry.
            // Apart from its type, the entry is a freshly constructed ModelDiscussionComment.
            footer.setType(22222);
            discussionDetail.getListDisccussionComments().add(footer);
            // Rebinds every row because positions from the old footer onward have shifted. This
            // also recreates the header's image adapter if position 0 is rebound.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Lets the inner holders read the shared model the adapter currently holds.
     */
    private ModelDiscussionDetail getDiscussionDetail() {
        return discussionDetail;
    }

    /**
     * Returns the listener given to the constructor. The holders null-check it in most branches,
     * but not in the attachment, profile or read-more branches.
     */
    private DiscussionDetailListener getListener() {
        return listener;
    }

    /**
     * Takes effect only on the next header bind. Call it before the first layout, or notify the
     * header afterwards, for links to appear.
     */
    public void setStyleConfig(TextSelectionListener styleConfig){
        this.styleConfig = styleConfig;
    }
}
