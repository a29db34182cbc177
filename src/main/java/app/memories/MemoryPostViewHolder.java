/*
 * Binds one memory post card's views and turns taps on them into calls on a MemoryActionListener.
 * The constructor looks up each child view by id, gives the shop-items list a horizontal layout
 * and registers the holder itself as click and ripple-complete listener. onClick and onComplete
 * then branch on the view id and pass the holder's adapter position to the listener. A double tap
 * on the post image goes through onTouch to a lazily built GestureDetector, which tags the heart
 * image with the position and blocks further tagging for 500 ms through the tapAllowed flag. Each
 * construction also replaces a static Observer shared by all holders.
 */
package app.memories;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import disposables.Disposable;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.view.GamificationUserProfileStrip;

import app.resources2.ViewIds;

import reactive.Observer;

import java.lang.ref.WeakReference;

public class MemoryPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RippleView.RippleCompleteListener, View.OnTouchListener {

    private final String tag = "ViewHolderMemory";
    long lastClickTime = 0;
    /**
     * Gate for the double-tap handler in onTouch: true lets the next double tap tag heartImage; it
     * is set false on such a tap and back to true 500 ms later.
     */
    private boolean tapAllowed = true;
    /**
     * Built on the first touch of the post image in onTouch and reused afterwards, so the
     * detector's double-tap timing can span separate touch events.
     */
    private GestureDetector mGestureDetector;

    /**
     * View references are resolved once in the constructor and stay bound to this item view while
     * the RecyclerView reuses the holder for other positions.
     */
    TextView commentText, commentCountText, reactionCountText, userNameText, userDescriptionText, postDateText, badgePostDateText, postText, likeText, postTextMore, commentMoreText, expertIcon;
    ImageView likeIcon, thumbImage, loveIcon, niceIcon, wowIcon, careIcon, stickerImage, reactionAnchorImage, commentImage,
            reportIcon, postImage, commenterImage, heartImage, singleReactionIcon, playIcon;
    IconFontFace privacyIconText;
    RecyclerView shopItemsRecycler;
    LinearLayout postCard, userHeadingLayout, reactionSummaryLayout, commentContainer, reactionCountLayout, shareIcon,
            actionsLayout, likeActionLayout, commentActionLayout, shareActionLayout, abuseLayout, shopItemsLayout;
    RelativeLayout mediaLayout, latestCommentLayout, postTextLayout, captureMilestoneView, milestoneTagLayout, photoDetailLayout, abuseLikeView, abuseCommentView, multipleReactionsView, winnerBadge;
    RippleView shareRipple, commentRipple, likeRipple, contextMenuRipple;
    View expertAvailableView, footerDivider, commentDivider, summaryDivider;
    ImageView savedIcon;
    RelativeLayout stickerLayout;
    CircleImageView profileImage;
    FrameLayout reactionView;
    GamificationUserProfileStrip userBadgeView;
    TextView milestoneDateText, winnerRankText, abuseMessageText;
    /**
     * Receives every click and ripple callback; it is set in the constructor after initCallbacks
     * and set to null by clearListeners.
     */
    MemoryActionListener listener;
    Context context;

    /**
     * itemView must contain every id looked up below, since findViewById returns null for a
     * missing id and the later setLayoutManager and setOnClickListener calls on that view would
     * then throw NullPointerException.
     */
    public MemoryPostViewHolder(View itemView, MemoryActionListener listener) {
        super(itemView);
        context = itemView.getContext();
        // Replaces the shared static observer, so after several holders are built the field points
        // at the one made by the last constructor.
        initCallbacks();
        this.listener = listener;

        shopItemsRecycler = itemView.findViewById(ViewIds.recyclerViewItem);

        commentText = itemView.findViewById(ViewIds.tvComment);
        commentCountText = itemView.findViewById(ViewIds.tvCommentCount);
        reactionCountText = itemView.findViewById(ViewIds.tvLikeCount);
        likeIcon = itemView.findViewById(ViewIds.ivLikeIcon);
        singleReactionIcon = itemView.findViewById(ViewIds.ivSingleEmoji);
        thumbImage = itemView.findViewById(ViewIds.img_thumb);
        loveIcon = itemView.findViewById(ViewIds.ivLoveIcon);
        niceIcon = itemView.findViewById(ViewIds.ivNiceIcon);
        wowIcon = itemView.findViewById(ViewIds.ivWowIcon);
        careIcon = itemView.findViewById(ViewIds.ivCareIcon);
        privacyIconText = itemView.findViewById(ViewIds.icPrivacyIcon);
        userNameText = itemView.findViewById(ViewIds.tvUserName);
        userDescriptionText = itemView.findViewById(ViewIds.tvAgeDescription);
        postDateText = itemView.findViewById(ViewIds.tvPostCreatedDateTime);
        badgePostDateText = itemView.findViewById(ViewIds.tvPostCreatedDateTimeabove);
        postText = itemView.findViewById(ViewIds.tvPostTitle);
        likeText = itemView.findViewById(ViewIds.tvLikeText);
        postTextMore = itemView.findViewById(ViewIds.tvTitleReadMoreLess);
        commentMoreText = itemView.findViewById(ViewIds.tvCommentReadMoreLess);
        expertIcon = itemView.findViewById(ViewIds.tvExpertTag);

        expertAvailableView = itemView.findViewById(ViewIds.viewOnlineStatus);
        shopItemsLayout = itemView.findViewById(ViewIds.llShoppingItemsView);
        postCard = itemView.findViewById(ViewIds.llRootLayout);
        userHeadingLayout = itemView.findViewById(ViewIds.llUserHeading);
        reactionSummaryLayout = itemView.findViewById(ViewIds.llReactionAndCommentView);
        commentContainer = itemView.findViewById(ViewIds.llCommentContainer);
        abuseLikeView = itemView.findViewById(ViewIds.rlCkickDissble1);
        abuseCommentView = itemView.findViewById(ViewIds.rlCkickDissble2);

        reactionView = itemView.findViewById(ViewIds.frm_reactionview);
        stickerImage = itemView.findViewById(ViewIds.ivSticker);
        stickerLayout = itemView.findViewById(ViewIds.rlSticker);
        savedIcon = itemView.findViewById(ViewIds.ivBookmark_bookmarkIcon);
        reactionAnchorImage = itemView.findViewById(ViewIds.ivLike);
        commentImage = itemView.findViewById(ViewIds.ivComment);

        userBadgeView = itemView.findViewById(ViewIds.gamificationStripforMemories);
        reactionCountLayout = itemView.findViewById(ViewIds.llReactionCountView);
        shareIcon = itemView.findViewById(ViewIds.llShareAction);

        shareRipple = itemView.findViewById(ViewIds.rippleShare);
        commentRipple = itemView.findViewById(ViewIds.rippleComment);
        likeRipple = itemView.findViewById(ViewIds.rippleLike);
        contextMenuRipple = itemView.findViewById(ViewIds.rippleContextMenu);

        profileImage = itemView.findViewById(ViewIds.ivProfilePic);
        reportIcon = itemView.findViewById(ViewIds.imgcontextmenu);
        postImage = itemView.findViewById(ViewIds.ivPostImage1);
        commenterImage = itemView.findViewById(ViewIds.ivCommentProfile);
        heartImage = itemView.findViewById(ViewIds.ivHeart1);

        actionsLayout = itemView.findViewById(ViewIds.llActionParent);
        likeActionLayout = itemView.findViewById(ViewIds.llLikeParent);
        commentActionLayout = itemView.findViewById(ViewIds.llCommentParent);
        shareActionLayout = itemView.findViewById(ViewIds.llShareParent);

        mediaLayout = itemView.findViewById(ViewIds.rlPostImage);
        abuseLayout = itemView.findViewById(ViewIds.llAbuse);
        abuseMessageText = itemView.findViewById(ViewIds.tvAbuseText);

        footerDivider = itemView.findViewById(ViewIds.viewLine);
        commentDivider = itemView.findViewById(ViewIds.viewLineComment);
        summaryDivider = itemView.findViewById(ViewIds.viewLineGrey);
        latestCommentLayout = itemView.findViewById(ViewIds.rlComment);

        postTextLayout = itemView.findViewById(ViewIds.rlPostTitle);
        postText = itemView.findViewById(ViewIds.tvPostTitle);

        captureMilestoneView = itemView.findViewById(ViewIds.relayLayCaptureFirstMileStone);
        milestoneDateText = itemView.findViewById(ViewIds.tvMilestoneDate);
        milestoneTagLayout = itemView.findViewById(ViewIds.relayMileStoneDate);

        photoDetailLayout = itemView.findViewById(ViewIds.rlForPhotoDetailPage);
        winnerBadge = itemView.findViewById(ViewIds.llWinnerTag);
        multipleReactionsView = itemView.findViewById(ViewIds.rlAllEmojies);
        winnerRankText = itemView.findViewById(ViewIds.tvWinner);
        playIcon = itemView.findViewById(ViewIds.btnPlayVideo);

        // Shop items scroll sideways; false keeps the normal left-to-right item order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        shopItemsRecycler.setLayoutManager(layoutManager);

        // get() is called while the holder is still strongly reachable through this, so each call
        // below registers the holder itself as the click listener.
        WeakReference<View.OnClickListener> weakReferenceListener = new WeakReference<View.OnClickListener>(this);
        reportIcon.setOnClickListener(weakReferenceListener.get());
        privacyIconText.setOnClickListener(weakReferenceListener.get());
        postCard.setOnClickListener(weakReferenceListener.get());
        commentCountText.setOnClickListener(weakReferenceListener.get());
        postTextMore.setOnClickListener(weakReferenceListener.get());
        commentMoreText.setOnClickListener(weakReferenceListener.get());
        shareIcon.setOnClickListener(weakReferenceListener.get());
        reactionCountLayout.setOnClickListener(weakReferenceListener.get());
        reactionCountText.setOnClickListener(weakReferenceListener.get());
        postImage.setOnClickListener(weakReferenceListener.get());
        commentImage.setOnClickListener(weakReferenceListener.get());
        userHeadingLayout.setOnClickListener(weakReferenceListener.get());

        // Only the share and comment ripples report completion to this holder here;
        // contextMenuRipple is given no listener in the constructor.
        WeakReference<RippleView.RippleCompleteListener> rippleCompleteListenerWeakReference = new WeakReference<>((RippleView.RippleCompleteListener) this);
        shareRipple.setOnRippleCompleteListener(rippleCompleteListenerWeakReference.get());
        commentRipple.setOnRippleCompleteListener(rippleCompleteListenerWeakReference.get());

        // This replaces the postImage listener set above with the same holder.
        // captureMilestoneView is registered only here.
        postImage.setOnClickListener((View.OnClickListener) new WeakReference<>(this).get());
        captureMilestoneView.setOnClickListener((View.OnClickListener) new WeakReference<>(this).get());
    }

    /**
     * Detaches the action listener, the inner adapter and most view callbacks. postCard and
     * reactionCountLayout keep this holder as their click listener. If any step throws, the rest
     * are skipped and the exception is only printed.
     */
    public void clearListeners() {
        try {
            listener = null;
            // A null adapter detaches the inner shop-items list from its data source.
            shopItemsRecycler.setAdapter(null);
            commentCountText.setOnClickListener(null);
            postTextMore.setOnClickListener(null);
            commentMoreText.setOnClickListener(null);
            shareIcon.setOnClickListener(null);

            reportIcon.setOnClickListener(null);
            privacyIconText.setOnClickListener(null);
            reactionCountText.setOnClickListener(null);
            // postImage is pointed at this holder again here, but it is set to null further down,
            // so it ends with no click listener.
            postImage.setOnClickListener(this);
            commentImage.setOnClickListener(null);
            userHeadingLayout.setOnClickListener(null);

            shareRipple.setOnRippleCompleteListener(null);
            commentRipple.setOnRippleCompleteListener(null);
            contextMenuRipple.setOnRippleCompleteListener(null);

            postImage.setOnClickListener(null);
            captureMilestoneView.setOnClickListener(null);

            // Removing the touch listener from postImage stops its touch events from reaching
            // onTouch and the gesture detector.
            postImage.setOnTouchListener(null);
            postText.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns a fresh observer to the static field; being public, it can be called again after
     * construction and will replace the observer again.
     */
    public void initCallbacks() {
        observer = createObserver();
    }

    /**
     * Returns an Observer whose only work is casting each onNext value to String and passing it to
     * the empty handleString, so a non-String value throws ClassCastException; subscription,
     * errors and completion are ignored.
     */
    private static Observer createObserver() {
        return new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object data) {

                handleString(((String) data));
            }

            public void handleString(String strData) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Static, so one field is shared by every holder and overwritten by each constructor.
     */
    public static Observer observer;

    /**
     * Static accessors used by the anonymous gesture listener in onTouch to read and write the
     * flag of the holder it belongs to.
     */
    static boolean isTapAllowed(MemoryPostViewHolder memoryPostViewHolder) {
        return memoryPostViewHolder.tapAllowed;
    }

    static void setTapAllowed(MemoryPostViewHolder memoryPostViewHolder, boolean tapAllowed) {
        memoryPostViewHolder.tapAllowed = tapAllowed;
    }

    /**
     * Maps the clicked view's id to a single listener call, passing getAdapterPosition(), which is
     * RecyclerView.NO_POSITION (-1) while the holder is unbound or an update is pending and is
     * passed on unchanged. ivComment and llShareAction match branches that do nothing, and clicks
     * on postCard or privacyIconText match no branch.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == ViewIds.ivPostImage1) {
            listener.onImageClick(getAdapterPosition(), postImage);
        } else if (id == ViewIds.tvCommentCount) {
            listener.onShareClick(getAdapterPosition());
        } else if (id == ViewIds.tvLikeCount) {
            listener.onLikeClick(getAdapterPosition());
        } else if (id == ViewIds.llReactionCountView) {
            listener.onLikeClick(getAdapterPosition());
        } else if (id == ViewIds.ivComment) {
        } else if (id == ViewIds.tvTitleReadMoreLess) {
            listener.onEditClick(getAdapterPosition());
        } else if (id == ViewIds.tvCommentReadMoreLess) {
            listener.onDeleteClick(getAdapterPosition());
        } else if (id == ViewIds.llShareAction) {
        } else if (id == ViewIds.imgcontextmenu) {
            listener.onOptionsClick(getAdapterPosition(), view);
        } else if (id == ViewIds.llUserHeading) {
            listener.onFollowClick(getAdapterPosition());
        } else if (id == ViewIds.relayLayCaptureFirstMileStone) {
            // The milestone prompt is not tied to a row position, so only the bare callback is
            // made.
            listener.onRefresh2();
        } else if (id == ViewIds.tvPostTitle) {
            listener.onPinClick(getAdapterPosition());
        }
    }

    /**
     * Runs when a ripple animation finishes rather than on the raw tap, so the rippleShare and
     * rippleComment calls happen after the effect ends; any other ripple id matches neither branch
     * and is ignored.
     */
    @Override
    public void onComplete(RippleView rippleView) {

        int id = rippleView.getId();
        if (id == ViewIds.rippleShare) {
            listener.onHideClick(getAdapterPosition());
        } else if (id == ViewIds.rippleComment) {
            listener.onCommentClick(getAdapterPosition());
        }
    }

    /**
     * Returns false in every case, so the touch is never consumed and postImage's own click
     * handling still sees the event; only touches on ivPostImage1 reach the detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == ViewIds.ivPostImage1) {
            // Created with the holder's context; the anonymous listener overrides only onDoubleTap
            // and keeps the default behavior for other gestures.
            if (mGestureDetector == null) mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // While the flag is false, within 500 ms of a double tap that was let through,
                    // a new double tap leaves the heart tag unchanged.
                    if (isTapAllowed(MemoryPostViewHolder.this)) {
                        MemoryPostViewHolder.setTapAllowed(MemoryPostViewHolder.this, false);
                        // The tag holds the adapter position, for example 3 when the fourth post
                        // is double-tapped.
                        heartImage.setTag(getAdapterPosition());
                    }
                    // Allow the next double tap again after a short delay
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setTapAllowed(MemoryPostViewHolder.this,true);
                        }
                    }, 500);
                    // The default listener's result goes back to the detector, whose return value
                    // onTouch ignores.
                    return super.onDoubleTap(e);
                }
            });
            mGestureDetector.onTouchEvent(event);
        }
        return false;
    }

}
