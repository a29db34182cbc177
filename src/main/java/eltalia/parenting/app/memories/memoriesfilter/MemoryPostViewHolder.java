/*
 * Holds the views of one memory-post row and turns taps on them into ShopActionListener calls that
 * carry the row's adapter position. The constructor finds every child view by id and gives the
 * nested item list a horizontal layout. It shows the photo-detail section, hides the other one,
 * and then registers this holder as click and ripple-complete listener. Plain clicks arrive in
 * onClick and ripple taps in onComplete. Both pick the listener method by comparing the source
 * view's id, so a tap reaches the listener only when its id is both registered in the constructor
 * and tested there.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.view.GamificationUserProfileStrip;

import app.resources2.ViewIds;
import app.memories.shop.ShopActionListener;

/**
 * Built once per row view and reused as rows are recycled; the listener and context are fixed at
 * construction, while the position sent with each event is read at tap time, so it follows
 * rebinding.
 */
public class MemoryPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RippleView.RippleCompleteListener {

    TextView likeCountText, commentCountText;
    RecyclerView itemRecyclerView;
    LinearLayout shoppingItemsLayout;
    LinearLayout llUserHeading;
    LinearLayout llPrivacyOption;
    LinearLayout commentContainerLayout;
    TextView postTitleText;
    RelativeLayout clickDisable1Layout;
    RelativeLayout clickDisable2Layout;
    RelativeLayout allEmojisLayout, rlProfilePic;
    TextView commentText;
    TextView likeText;
    LinearLayout reactionCountLayout;
    TextView viewDashboardText, viewGraphText, tvViewDashboardCertificate;
    ImageView likeActionIcon;
    /**
     * Individual reaction icons; this class only looks them up and never changes them.
     */
    ImageView singleEmojiIcon, ivLoveIcon, ivNiceIcon, ivWowIcon, ivCareIcon;
    TextView userNameText;
    TextView ageDescriptionText, commentReadMoreLessText;
    TextView postPrivacyText;
    TextView contextPrizeText, contextNameText, contextStatusText, contextResultText, rankText, rankLabelText;
    TextView titleReadMoreLessText;
    TextView postCreatedDateTimeText;
    ImageView postImage1;
    public final ImageView heartIcon1;
    ImageView playVideoButton;
    RippleView rippleShare, rippleComment, likeRipple;
    LinearLayout llHeadingProfileInfo;
    RelativeLayout rlNotForPhotoDetailLayout, forPhotoDetailLayout;
    LinearLayout photoDetailCardLayout, postImageContainer;
    View lineView, contestWinnerLineView, commentLineView, winnerTagView;
    RelativeLayout postImageLayout;
    LinearLayout llReactionAndCommentView;
    RelativeLayout winnerTagLayout;

    LinearLayout abuseLayout, contextResultLayout, rankLayout, contextPrizeLayout, llContextStatus, llContextName, rootLayout;
    TextView abuseText, abuseHeadingText, winnerText;
    RelativeLayout commentLayout;
    RelativeLayout postTitleLayout;
    RelativeLayout mileStoneDateLayout;
    ImageView likeIcon, commentIcon, reportIcon, markIcon, stickerImage;
    LinearLayout llShareAction;
    CircleImageView profilePicImage, commentProfileImage;

    IconFontFace privacyIcon;
    TextView milestoneDateText;
    /**
     * Receives every routed tap and must be non-null, since onClick and onComplete call it without
     * a check.
     */
    ShopActionListener listener;
    /**
     * Taken from the item view; used here only to build the nested list's layout manager.
     */
    Context context;
    GamificationUserProfileStrip gamificationStrip;
    private boolean enabled = true;

    /**
     * The layout must contain every id looked up here, with a matching view type. A wrong type
     * throws ClassCastException at the cast. A missing id leaves the field null, which fails as
     * soon as a listener is set on that view further down.
     */
    public MemoryPostViewHolder(View itemView, ShopActionListener listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.listener = listener;

        itemRecyclerView = (RecyclerView) itemView.findViewById(ViewIds.recyclerViewItem);
        commentText = (TextView) itemView.findViewById(ViewIds.tvComment);
        commentCountText = (TextView) itemView.findViewById(ViewIds.tvCommentCount);
        likeText = (TextView) itemView.findViewById(ViewIds.tvLikeText);
        likeCountText = (TextView) itemView.findViewById(ViewIds.tvLikeCount);
        likeActionIcon = (ImageView) itemView.findViewById(ViewIds.ivLikeIcon);

        singleEmojiIcon = (ImageView) itemView.findViewById(ViewIds.ivSingleEmoji);
        ivLoveIcon = (ImageView) itemView.findViewById(ViewIds.ivLoveIcon);
        ivNiceIcon = (ImageView) itemView.findViewById(ViewIds.ivNiceIcon);
        ivWowIcon = (ImageView) itemView.findViewById(ViewIds.ivWowIcon);
        ivCareIcon = (ImageView) itemView.findViewById(ViewIds.ivCareIcon);

        userNameText = (TextView) itemView.findViewById(ViewIds.tvUserName);
        ageDescriptionText = (TextView) itemView.findViewById(ViewIds.tvAgeDescription);
        postCreatedDateTimeText = (TextView) itemView.findViewById(ViewIds.tvPostCreatedDateTime);
        postTitleText = (TextView) itemView.findViewById(ViewIds.tvPostTitle);
        titleReadMoreLessText = (TextView) itemView.findViewById(ViewIds.tvTitleReadMoreLess);
        commentReadMoreLessText = (TextView) itemView.findViewById(ViewIds.tvCommentReadMoreLess);
        postPrivacyText = (TextView) itemView.findViewById(ViewIds.tvPostPrivacy);
        shoppingItemsLayout = (LinearLayout) itemView.findViewById(ViewIds.llShoppingItemsView);
        rootLayout = (LinearLayout) itemView.findViewById(ViewIds.llRootLayout);
        llUserHeading = (LinearLayout) itemView.findViewById(ViewIds.llUserHeading);
        llPrivacyOption = (LinearLayout) itemView.findViewById(ViewIds.llPrivacyOption);
        llHeadingProfileInfo = (LinearLayout) itemView.findViewById(ViewIds.llHeadingProfileInfo);
        commentContainerLayout = (LinearLayout) itemView.findViewById(ViewIds.llCommentContainer);
        rlProfilePic = (RelativeLayout) itemView.findViewById(ViewIds.rlProfilePic);
        clickDisable1Layout = (RelativeLayout) itemView.findViewById(ViewIds.rlCkickDissble1);
        clickDisable2Layout = (RelativeLayout) itemView.findViewById(ViewIds.rlCkickDissble2);
        allEmojisLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlAllEmojies);
        reactionCountLayout = (LinearLayout) itemView.findViewById(ViewIds.llReactionCountView);
        // The view under the cvPostImage id must be a LinearLayout or a subclass of it, or this
        // cast throws.
        postImageContainer = (LinearLayout) itemView.findViewById(ViewIds.cvPostImage);
        rippleShare = (RippleView) itemView.findViewById(ViewIds.rippleShare);
        rippleComment = (RippleView) itemView.findViewById(ViewIds.rippleComment);
        likeRipple = (RippleView) itemView.findViewById(ViewIds.rippleLike);
        winnerTagLayout = (RelativeLayout) itemView.findViewById(ViewIds.llWinnerTag);
        winnerTagView = itemView.findViewById(ViewIds.rlWinnerInfo);
        playVideoButton = (ImageView) itemView.findViewById(ViewIds.btnPlayVideo);
        postImage1 = (ImageView) itemView.findViewById(ViewIds.ivPostImage1);
        heartIcon1 = (ImageView) itemView.findViewById(ViewIds.ivHeart1);
        rlNotForPhotoDetailLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlNotForPhotoDetailPage);
        forPhotoDetailLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlForPhotoDetailPage);
        photoDetailCardLayout = (LinearLayout) itemView.findViewById(ViewIds.cvForPhotoDetailPage);
        llContextName = (LinearLayout) itemView.findViewById(ViewIds.llContextName);
        llContextStatus = (LinearLayout) itemView.findViewById(ViewIds.llContextStatus);
        contextResultLayout = (LinearLayout) itemView.findViewById(ViewIds.llContextResult);
        rankLayout = (LinearLayout) itemView.findViewById(ViewIds.llRank);
        contextPrizeLayout = (LinearLayout) itemView.findViewById(ViewIds.llContextPrize);
        llReactionAndCommentView = (LinearLayout) itemView.findViewById(ViewIds.llReactionAndCommentView);

        contextPrizeText = (TextView) itemView.findViewById(ViewIds.tvContextPrize);
        viewDashboardText = (TextView) itemView.findViewById(ViewIds.tvViewDashboard);
        viewGraphText = (TextView) itemView.findViewById(ViewIds.tvViewGraph);
        tvViewDashboardCertificate = (TextView) itemView.findViewById(ViewIds.tvViewDashboardCertificate);
        contextNameText = (TextView) itemView.findViewById(ViewIds.tvContextName);
        contextStatusText = (TextView) itemView.findViewById(ViewIds.tvContextStatus);
        contextResultText = (TextView) itemView.findViewById(ViewIds.tvContextResult);
        rankText = (TextView) itemView.findViewById(ViewIds.tvRank);
        rankLabelText = (TextView) itemView.findViewById(ViewIds.txtLableRank);

        // Sets which section shows for every row this holder renders: the non-photo-detail layout
        // is hidden, and the photo-detail layout and its card are shown.
        rlNotForPhotoDetailLayout.setVisibility(View.GONE);
        forPhotoDetailLayout.setVisibility(View.VISIBLE);
        photoDetailCardLayout.setVisibility(View.VISIBLE);

        // The gamification strip, divider lines and post image layout are only looked up; no
        // listener is attached to them.
        gamificationStrip = (GamificationUserProfileStrip) itemView.findViewById(ViewIds.gamificationStripforMemories);
        lineView = itemView.findViewById(ViewIds.viewLine);
        contestWinnerLineView = itemView.findViewById(ViewIds.viewLineContestWinner);
        commentLineView = itemView.findViewById(ViewIds.viewLineComment);
        postImageLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlPostImage);

        abuseLayout = (LinearLayout) itemView.findViewById(ViewIds.llAbuse);
        abuseText = (TextView) itemView.findViewById(ViewIds.tvAbuseText);
        abuseHeadingText = (TextView) itemView.findViewById(ViewIds.tvAbuseTextHeading);
        winnerText = (TextView) itemView.findViewById(ViewIds.tvWinner);
        commentLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlComment);
        postTitleLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlPostTitle);

        likeIcon = (ImageView) itemView.findViewById(ViewIds.ivLike);
        commentIcon = (ImageView) itemView.findViewById(ViewIds.ivComment);
        reportIcon = (ImageView) itemView.findViewById(ViewIds.imgcontextmenu);
        markIcon = (ImageView) itemView.findViewById(ViewIds.ivBookmark_bookmarkIcon);

        llShareAction = (LinearLayout) itemView.findViewById(ViewIds.llShareAction);
        profilePicImage = (CircleImageView) itemView.findViewById(ViewIds.ivProfilePic);
        commentProfileImage = (CircleImageView) itemView.findViewById(ViewIds.ivCommentProfile);

        privacyIcon = (IconFontFace) itemView.findViewById(ViewIds.icPrivacyIcon);

        milestoneDateText = (TextView) itemView.findViewById(ViewIds.tvMilestoneDate);
        mileStoneDateLayout = (RelativeLayout) itemView.findViewById(ViewIds.relayMileStoneDate);
        stickerImage = (ImageView) itemView.findViewById(ViewIds.ivSticker);

        // Lays the nested items out in one scrollable row, left to right because reverseLayout is
        // false; without a layout manager the RecyclerView would show nothing.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        itemRecyclerView.setLayoutManager(layoutManager);
        // All these views share onClick as their handler, which tells them apart by id; a
        // registered view whose id has no branch there produces no listener call.
        commentCountText.setOnClickListener(this);
        likeActionIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        titleReadMoreLessText.setOnClickListener(this);
        commentReadMoreLessText.setOnClickListener(this);
        llShareAction.setOnClickListener(this);
        reportIcon.setOnClickListener(this);
        likeCountText.setOnClickListener(this);
        postImage1.setOnClickListener(this);
        llUserHeading.setOnClickListener(this);
        rlProfilePic.setOnClickListener(this);
        llHeadingProfileInfo.setOnClickListener(this);
        reactionCountLayout.setOnClickListener(this);
        viewDashboardText.setOnClickListener(this);
        viewGraphText.setOnClickListener(this);
        tvViewDashboardCertificate.setOnClickListener(this);
        contextNameText.setOnClickListener(this);
        llPrivacyOption.setOnClickListener(this);
        // Share and comment report through onComplete, so their actions run when the ripple
        // signals completion rather than on the initial touch.
        rippleShare.setOnRippleCompleteListener(this);
        rippleComment.setOnRippleCompleteListener(this);
        likeRipple.setOnRippleCompleteListener(null);
        privacyIcon.setOnClickListener(this);
    }

    /**
     * Branches are tested in order and the first id match wins. Each call reads getAdapterPosition
     * at tap time. That returns RecyclerView.NO_POSITION (-1) while the row is detached or its
     * position is pending, and the value is passed on unchanged.
     */
    @Override
    public void onClick(View v) {
        // Besides the position, this passes the post ImageView itself to showPostImage.
        if (v.getId() == ViewIds.ivPostImage1) {
            listener.showPostImage(getAdapterPosition(), postImage1);
        } else if (v.getId() == ViewIds.tvCommentCount) {
            listener.onCommentClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.llReactionCountView) {
            listener.onItemTapped(getAdapterPosition());
        } else if (v.getId() == ViewIds.ivComment) {
        } else if (v.getId() == ViewIds.tvTitleReadMoreLess) {
            // The title's read-more label is routed to onEditClicked, and the comment's read-more
            // label, in the next branch, to onLikeClicked.
            listener.onEditClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvCommentReadMoreLess) {
            listener.onLikeClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.llShareAction) {
        } else if (v.getId() == ViewIds.imgcontextmenu) {
            // The context-menu icon passes the tapped view to showItemView along with the
            // position.
            listener.showItemView(getAdapterPosition(), v);
        } else if (v.getId() == ViewIds.llHeadingProfileInfo) {
            // The profile info block and the profile picture (next branch) both call
            // onFollowClicked, so either area gives the same result.
            listener.onFollowClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.rlProfilePic) {
            listener.onFollowClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.llPrivacyOption) {
            // The privacy option row calls onPinClicked, while the separately registered privacy
            // icon calls onDeleteClicked in the last branch.
            listener.onPinClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvViewDashboard) {
            // The three dashboard links map in turn to onBlockClicked, onHideClicked and
            // onSaveClicked.
            listener.onBlockClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvViewGraph) {
            listener.onHideClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvViewDashboardCertificate) {
            listener.onSaveClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvContextName) {
            // Tapping the contest name calls onUnfollowClicked.
            listener.onUnfollowClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.icPrivacyIcon) {
            listener.onDeleteClicked(getAdapterPosition());
        }
    }

    /**
     * Matches the completed ripple by id, sending share to onShareClicked and comment to
     * onMoreClicked, each with the position read at that moment.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        if (rippleView.getId() == ViewIds.rippleShare) {
            listener.onShareClicked(getAdapterPosition());
        } else if (rippleView.getId() == ViewIds.rippleLike) {
        } else if (rippleView.getId() == ViewIds.rippleComment) {
            listener.onMoreClicked(getAdapterPosition());
        }
    }
}
