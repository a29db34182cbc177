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
 * Holds the views of one memory post row and forwards taps to the ShopActionListener with the
 * row's adapter position. Plain taps arrive through onClick, while share and comment ripples
 * report through onComplete once their animation ends.
 */
public class MemoryPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RippleView.RippleCompleteListener {

    TextView commentLikeCount, commentCount;
    RecyclerView recyclerViewItem;
    LinearLayout llShoppingItemsView;
    LinearLayout llUserHeading;
    LinearLayout llPrivacyOption;
    LinearLayout llCommentContainer;
    TextView tvPostTitle;
    RelativeLayout rlCkickDissble1;
    RelativeLayout rlCkickDissble2;
    RelativeLayout rlAllEmojies, rlProfilePic;
    TextView tvComment;
    TextView tvLikeText;
    LinearLayout llReactionCountView;
    TextView tvViewDashboard, tvViewGraph, tvViewDashboardCertificate;
    ImageView ivLikeIcon;
    ImageView ivSingleEmoji, ivLoveIcon, ivNiceIcon, ivWowIcon, ivCareIcon;
    TextView tvUserName;
    TextView tvAgeDescription, tvCommentReadMoreLess;
    TextView tvPostPrivacy;
    TextView tvContextPrize, tvContextName, tvContextStatus, tvContextResult, tvRank, txtLableRank;
    TextView tvTitleReadMoreLess;
    TextView tvPostCreatedDateTime;
    ImageView ivPostImage1;
    public final ImageView ivHeart1;
    ImageView btnPlayVideo;
    RippleView rippleShare, rippleComment, rippleLike;
    LinearLayout llHeadingProfileInfo;
    RelativeLayout rlNotForPhotoDetailLayout, rlForPhotoDetailLayout;
    LinearLayout cvForPhotoDetailPage, cvPostImage;
    View viewLine, viewLineContestWinner, viewLineComment;
    RelativeLayout rlPostImage;
    LinearLayout llReactionAndCommentView;
    RelativeLayout llWinnerTag;

    LinearLayout llAbuse, llContextResult, llRank, llContextPrize, llContextStatus, llContextName, llRootLayout;
    TextView tvAbuseText, tvAbuseTextHeading, tvWinner;
    RelativeLayout rlComment;
    RelativeLayout rlPostTitle;
    RelativeLayout relayMileStoneDate;
    ImageView ivLike, ivComment, imgcontextmenu, ivSticker;
    LinearLayout llShareAction;
    CircleImageView ivProfilePic, ivCommentProfile;

    IconFontFace icPrivacyIcon;
    TextView tvMilestoneDate;
    ShopActionListener listener;
    Context context;
    GamificationUserProfileStrip gamificationStripforMemories;
    private boolean enabled = true;

    /**
     * Every id looked up here must exist in the inflated layout with the cast type. A missing id
     * gives null, and the listener setup below then throws; a different view type throws
     * ClassCastException.
     */
    public MemoryPostViewHolder(View itemView, ShopActionListener listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.listener = listener;

        recyclerViewItem = (RecyclerView) itemView.findViewById(ViewIds.recyclerViewItem);
        tvComment = (TextView) itemView.findViewById(ViewIds.tvComment);
        commentCount = (TextView) itemView.findViewById(ViewIds.tvCommentCount);
        tvLikeText = (TextView) itemView.findViewById(ViewIds.tvLikeText);
        commentLikeCount = (TextView) itemView.findViewById(ViewIds.tvLikeCount);
        ivLikeIcon = (ImageView) itemView.findViewById(ViewIds.ivLikeIcon);

        ivSingleEmoji = (ImageView) itemView.findViewById(ViewIds.ivSingleEmoji);
        ivLoveIcon = (ImageView) itemView.findViewById(ViewIds.ivLoveIcon);
        ivNiceIcon = (ImageView) itemView.findViewById(ViewIds.ivNiceIcon);
        ivWowIcon = (ImageView) itemView.findViewById(ViewIds.ivWowIcon);
        ivCareIcon = (ImageView) itemView.findViewById(ViewIds.ivCareIcon);

        tvUserName = (TextView) itemView.findViewById(ViewIds.tvUserName);
        tvAgeDescription = (TextView) itemView.findViewById(ViewIds.tvAgeDescription);
        tvPostCreatedDateTime = (TextView) itemView.findViewById(ViewIds.tvPostCreatedDateTime);
        tvPostTitle = (TextView) itemView.findViewById(ViewIds.tvPostTitle);
        tvTitleReadMoreLess = (TextView) itemView.findViewById(ViewIds.tvTitleReadMoreLess);
        tvCommentReadMoreLess = (TextView) itemView.findViewById(ViewIds.tvCommentReadMoreLess);
        tvPostPrivacy = (TextView) itemView.findViewById(ViewIds.tvPostPrivacy);
        llShoppingItemsView = (LinearLayout) itemView.findViewById(ViewIds.llShoppingItemsView);
        llRootLayout = (LinearLayout) itemView.findViewById(ViewIds.llRootLayout);
        llUserHeading = (LinearLayout) itemView.findViewById(ViewIds.llUserHeading);
        llPrivacyOption = (LinearLayout) itemView.findViewById(ViewIds.llPrivacyOption);
        llHeadingProfileInfo = (LinearLayout) itemView.findViewById(ViewIds.llHeadingProfileInfo);
        llCommentContainer = (LinearLayout) itemView.findViewById(ViewIds.llCommentContainer);
        rlProfilePic = (RelativeLayout) itemView.findViewById(ViewIds.rlProfilePic);
        rlCkickDissble1 = (RelativeLayout) itemView.findViewById(ViewIds.rlCkickDissble1);
        rlCkickDissble2 = (RelativeLayout) itemView.findViewById(ViewIds.rlCkickDissble2);
        rlAllEmojies = (RelativeLayout) itemView.findViewById(ViewIds.rlAllEmojies);
        llReactionCountView = (LinearLayout) itemView.findViewById(ViewIds.llReactionCountView);
        cvPostImage = (LinearLayout) itemView.findViewById(ViewIds.cvPostImage);
        rippleShare = (RippleView) itemView.findViewById(ViewIds.rippleShare);
        rippleComment = (RippleView) itemView.findViewById(ViewIds.rippleComment);
        rippleLike = (RippleView) itemView.findViewById(ViewIds.rippleLike);
        llWinnerTag = (RelativeLayout) itemView.findViewById(ViewIds.llWinnerTag);
        btnPlayVideo = (ImageView) itemView.findViewById(ViewIds.btnPlayVideo);
        ivPostImage1 = (ImageView) itemView.findViewById(ViewIds.ivPostImage1);
        ivHeart1 = (ImageView) itemView.findViewById(ViewIds.ivHeart1);
        rlNotForPhotoDetailLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlNotForPhotoDetailPage);
        rlForPhotoDetailLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlForPhotoDetailPage);
        cvForPhotoDetailPage = (LinearLayout) itemView.findViewById(ViewIds.cvForPhotoDetailPage);
        llContextName = (LinearLayout) itemView.findViewById(ViewIds.llContextName);
        llContextStatus = (LinearLayout) itemView.findViewById(ViewIds.llContextStatus);
        llContextResult = (LinearLayout) itemView.findViewById(ViewIds.llContextResult);
        llRank = (LinearLayout) itemView.findViewById(ViewIds.llRank);
        llContextPrize = (LinearLayout) itemView.findViewById(ViewIds.llContextPrize);
        llReactionAndCommentView = (LinearLayout) itemView.findViewById(ViewIds.llReactionAndCommentView);

        tvContextPrize = (TextView) itemView.findViewById(ViewIds.tvContextPrize);
        tvViewDashboard = (TextView) itemView.findViewById(ViewIds.tvViewDashboard);
        tvViewGraph = (TextView) itemView.findViewById(ViewIds.tvViewGraph);
        tvViewDashboardCertificate = (TextView) itemView.findViewById(ViewIds.tvViewDashboardCertificate);
        tvContextName = (TextView) itemView.findViewById(ViewIds.tvContextName);
        tvContextStatus = (TextView) itemView.findViewById(ViewIds.tvContextStatus);
        tvContextResult = (TextView) itemView.findViewById(ViewIds.tvContextResult);
        tvRank = (TextView) itemView.findViewById(ViewIds.tvRank);
        txtLableRank = (TextView) itemView.findViewById(ViewIds.txtLableRank);

        // This is set once per holder, not per bind. RecyclerView reuses the holder for other
        // posts, so any visibility a bind changes on these views carries over to the next post
        // unless it is set again.
        rlNotForPhotoDetailLayout.setVisibility(View.GONE);
        rlForPhotoDetailLayout.setVisibility(View.VISIBLE);
        cvForPhotoDetailPage.setVisibility(View.VISIBLE);

        gamificationStripforMemories = (GamificationUserProfileStrip) itemView.findViewById(ViewIds.gamificationStripforMemories);
        viewLine = itemView.findViewById(ViewIds.viewLine);
        viewLineContestWinner = itemView.findViewById(ViewIds.viewLineContestWinner);
        viewLineComment = itemView.findViewById(ViewIds.viewLineComment);
        rlPostImage = (RelativeLayout) itemView.findViewById(ViewIds.rlPostImage);

        llAbuse = (LinearLayout) itemView.findViewById(ViewIds.llAbuse);
        tvAbuseText = (TextView) itemView.findViewById(ViewIds.tvAbuseText);
        tvAbuseTextHeading = (TextView) itemView.findViewById(ViewIds.tvAbuseTextHeading);
        tvWinner = (TextView) itemView.findViewById(ViewIds.tvWinner);
        rlComment = (RelativeLayout) itemView.findViewById(ViewIds.rlComment);
        rlPostTitle = (RelativeLayout) itemView.findViewById(ViewIds.rlPostTitle);

        ivLike = (ImageView) itemView.findViewById(ViewIds.ivLike);
        ivComment = (ImageView) itemView.findViewById(ViewIds.ivComment);
        imgcontextmenu = (ImageView) itemView.findViewById(ViewIds.imgcontextmenu);

        llShareAction = (LinearLayout) itemView.findViewById(ViewIds.llShareAction);
        ivProfilePic = (CircleImageView) itemView.findViewById(ViewIds.ivProfilePic);
        ivCommentProfile = (CircleImageView) itemView.findViewById(ViewIds.ivCommentProfile);

        icPrivacyIcon = (IconFontFace) itemView.findViewById(ViewIds.icPrivacyIcon);

        tvMilestoneDate = (TextView) itemView.findViewById(ViewIds.tvMilestoneDate);
        relayMileStoneDate = (RelativeLayout) itemView.findViewById(ViewIds.relayMileStoneDate);
        ivSticker = (ImageView) itemView.findViewById(ViewIds.ivSticker);

        // Shopping items scroll horizontally, left to right. The RecyclerView lays out nothing
        // until a layout manager is set.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewItem.setLayoutManager(layoutManager);
        // Only views registered here reach onClick, where they are told apart by id.
        commentCount.setOnClickListener(this);
        ivLikeIcon.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        tvTitleReadMoreLess.setOnClickListener(this);
        tvCommentReadMoreLess.setOnClickListener(this);
        llShareAction.setOnClickListener(this);
        imgcontextmenu.setOnClickListener(this);
        commentLikeCount.setOnClickListener(this);
        ivPostImage1.setOnClickListener(this);
        llUserHeading.setOnClickListener(this);
        rlProfilePic.setOnClickListener(this);
        llHeadingProfileInfo.setOnClickListener(this);
        llReactionCountView.setOnClickListener(this);
        tvViewDashboard.setOnClickListener(this);
        tvViewGraph.setOnClickListener(this);
        tvViewDashboardCertificate.setOnClickListener(this);
        tvContextName.setOnClickListener(this);
        // Ripple views report through onComplete, not onClick.
        rippleShare.setOnRippleCompleteListener(this);
        rippleComment.setOnRippleCompleteListener(this);
        rippleLike.setOnRippleCompleteListener(null);
        icPrivacyIcon.setOnClickListener(this);
    }

    /**
     * The position is read at tap time, not captured at bind, so a moved row reports where it is
     * now. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
     * or an update is pending. That value is passed on unchecked, so listener methods must handle
     * -1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.ivPostImage1) {
            listener.showPostImage(getAdapterPosition(), ivPostImage1);
        } else if (v.getId() == ViewIds.tvCommentCount) {
            listener.onCommentClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.llReactionCountView) {
            listener.onItemTapped(getAdapterPosition());
        } else if (v.getId() == ViewIds.ivComment) {
        } else if (v.getId() == ViewIds.tvTitleReadMoreLess) {
            listener.onEditClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvCommentReadMoreLess) {
            listener.onLikeClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.llShareAction) {
        } else if (v.getId() == ViewIds.imgcontextmenu) {
            listener.showItemView(getAdapterPosition(), v);
        } else if (v.getId() == ViewIds.llHeadingProfileInfo) {
            listener.onFollowClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.rlProfilePic) {
            listener.onFollowClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.llPrivacyOption) {
            listener.onPinClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvViewDashboard) {
            listener.onBlockClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvViewGraph) {
            listener.onHideClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvViewDashboardCertificate) {
            listener.onSaveClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.tvContextName) {
            listener.onUnfollowClicked(getAdapterPosition());
        } else if (v.getId() == ViewIds.icPrivacyIcon) {
            listener.onDeleteClicked(getAdapterPosition());
        }
    }

    /**
     * This runs after the ripple animation finishes, so share and more start after the visual
     * feedback rather than on the first touch. The same NO_POSITION rule as in onClick applies.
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
