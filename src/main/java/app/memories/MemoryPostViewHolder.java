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

/**
 * Holds the views of one memory post row and routes their clicks and ripple completions to
 * MemoryActionListener, passing the adapter position read at the moment of the event.
 */
public class MemoryPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RippleView.RippleCompleteListener, View.OnTouchListener {

    private final String tag = "ViewHolderMemory";
    long lastClickTime = 0;
    /**
     * Gates double taps on the post image. It is cleared by a double tap and set back 500 ms
     * later.
     */
    private boolean tapAllowed = true;

    TextView commentText, commentCountText, likeCountText, userNameText, ageDescriptionText, postCreatedDateTimeText, postCreatedDateTimeAboveText, postTitleText, likeText, titleReadMoreText, commentReadMoreText, expertTagText;
    ImageView likeIcon, thumbImage, loveIcon, niceIcon, wowIcon, careIcon, stickerImage, likeImage, commentImage,
            contextMenuImage, postImage, commentProfileImage, heartImage, singleEmojiIcon, playVideoButton;
    IconFontFace privacyIcon;
    RecyclerView recyclerView;
    LinearLayout rootLayout, userHeadingLayout, reactionAndCommentLayout, commentContainer, reactionCountLayout, shareActionLayout,
            actionParentLayout, likeParentLayout, commentParentLayout, shareParentLayout, abuseLayout, shoppingItemsLayout;
    RelativeLayout postImageLayout, commentLayout, postTitleLayout, firstMilestoneLayout, milestoneDateLayout, photoDetailLayout, clickDisabledLayout1, clickDisabledLayout2, allEmojisLayout, winnerTagLayout;
    RippleView shareRipple, commentRipple, likeRipple, contextMenuRipple;
    View onlineStatusView, lineView, lineCommentView;
    CircleImageView profilePicImage;
    FrameLayout reactionView;
    GamificationUserProfileStrip gamificationStrip;
    TextView milestoneDateText, winnerText, abuseText;
    MemoryActionListener listener;
    Context context;

    /**
     * The holder itself is the click and ripple listener, so a tap only reaches the listener if
     * its view id has a branch in onClick or onComplete.
     */
    public MemoryPostViewHolder(View itemView, MemoryActionListener listener) {
        super(itemView);
        context = itemView.getContext();
        // This runs before listener is assigned, and it replaces the static observer. The most
        // recently constructed holder therefore owns the observer that all instances share.
        initCallbacks();
        this.listener = listener;

        recyclerView = itemView.findViewById(ViewIds.recyclerViewItem);

        commentText = itemView.findViewById(ViewIds.tvComment);
        commentCountText = itemView.findViewById(ViewIds.tvCommentCount);
        likeCountText = itemView.findViewById(ViewIds.tvLikeCount);
        likeIcon = itemView.findViewById(ViewIds.ivLikeIcon);
        singleEmojiIcon = itemView.findViewById(ViewIds.ivSingleEmoji);
        thumbImage = itemView.findViewById(ViewIds.img_thumb);
        loveIcon = itemView.findViewById(ViewIds.ivLoveIcon);
        niceIcon = itemView.findViewById(ViewIds.ivNiceIcon);
        wowIcon = itemView.findViewById(ViewIds.ivWowIcon);
        careIcon = itemView.findViewById(ViewIds.ivCareIcon);
        privacyIcon = itemView.findViewById(ViewIds.icPrivacyIcon);
        userNameText = itemView.findViewById(ViewIds.tvUserName);
        ageDescriptionText = itemView.findViewById(ViewIds.tvAgeDescription);
        postCreatedDateTimeText = itemView.findViewById(ViewIds.tvPostCreatedDateTime);
        postCreatedDateTimeAboveText = itemView.findViewById(ViewIds.tvPostCreatedDateTimeabove);
        postTitleText = itemView.findViewById(ViewIds.tvPostTitle);
        likeText = itemView.findViewById(ViewIds.tvLikeText);
        titleReadMoreText = itemView.findViewById(ViewIds.tvTitleReadMoreLess);
        commentReadMoreText = itemView.findViewById(ViewIds.tvCommentReadMoreLess);
        expertTagText = itemView.findViewById(ViewIds.tvExpertTag);

        onlineStatusView = itemView.findViewById(ViewIds.viewOnlineStatus);
        shoppingItemsLayout = itemView.findViewById(ViewIds.llShoppingItemsView);
        rootLayout = itemView.findViewById(ViewIds.llRootLayout);
        userHeadingLayout = itemView.findViewById(ViewIds.llUserHeading);
        reactionAndCommentLayout = itemView.findViewById(ViewIds.llReactionAndCommentView);
        commentContainer = itemView.findViewById(ViewIds.llCommentContainer);
        clickDisabledLayout1 = itemView.findViewById(ViewIds.rlCkickDissble1);
        clickDisabledLayout2 = itemView.findViewById(ViewIds.rlCkickDissble2);

        reactionView = itemView.findViewById(ViewIds.frm_reactionview);
        stickerImage = itemView.findViewById(ViewIds.ivSticker);
        likeImage = itemView.findViewById(ViewIds.ivLike);
        commentImage = itemView.findViewById(ViewIds.ivComment);

        gamificationStrip = itemView.findViewById(ViewIds.gamificationStripforMemories);
        reactionCountLayout = itemView.findViewById(ViewIds.llReactionCountView);
        shareActionLayout = itemView.findViewById(ViewIds.llShareAction);

        shareRipple = itemView.findViewById(ViewIds.rippleShare);
        commentRipple = itemView.findViewById(ViewIds.rippleComment);
        likeRipple = itemView.findViewById(ViewIds.rippleLike);
        contextMenuRipple = itemView.findViewById(ViewIds.rippleContextMenu);

        profilePicImage = itemView.findViewById(ViewIds.ivProfilePic);
        contextMenuImage = itemView.findViewById(ViewIds.imgcontextmenu);
        postImage = itemView.findViewById(ViewIds.ivPostImage1);
        commentProfileImage = itemView.findViewById(ViewIds.ivCommentProfile);
        heartImage = itemView.findViewById(ViewIds.ivHeart1);

        actionParentLayout = itemView.findViewById(ViewIds.llActionParent);
        likeParentLayout = itemView.findViewById(ViewIds.llLikeParent);
        commentParentLayout = itemView.findViewById(ViewIds.llCommentParent);
        shareParentLayout = itemView.findViewById(ViewIds.llShareParent);

        postImageLayout = itemView.findViewById(ViewIds.rlPostImage);
        abuseLayout = itemView.findViewById(ViewIds.llAbuse);
        abuseText = itemView.findViewById(ViewIds.tvAbuseText);

        lineView = itemView.findViewById(ViewIds.viewLine);
        lineCommentView = itemView.findViewById(ViewIds.viewLineComment);
        commentLayout = itemView.findViewById(ViewIds.rlComment);

        postTitleLayout = itemView.findViewById(ViewIds.rlPostTitle);
        postTitleText = itemView.findViewById(ViewIds.tvPostTitle);

        firstMilestoneLayout = itemView.findViewById(ViewIds.relayLayCaptureFirstMileStone);
        milestoneDateText = itemView.findViewById(ViewIds.tvMilestoneDate);
        milestoneDateLayout = itemView.findViewById(ViewIds.relayMileStoneDate);

        photoDetailLayout = itemView.findViewById(ViewIds.rlForPhotoDetailPage);
        winnerTagLayout = itemView.findViewById(ViewIds.llWinnerTag);
        allEmojisLayout = itemView.findViewById(ViewIds.rlAllEmojies);
        winnerText = itemView.findViewById(ViewIds.tvWinner);
        playVideoButton = itemView.findViewById(ViewIds.btnPlayVideo);

        // The inner list scrolls horizontally. Its adapter is attached during binding and detached
        // in clearListeners.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // get() returns this here because the holder is strongly reachable while it is being
        // constructed. Each view then keeps a strong reference to the holder.
        WeakReference<View.OnClickListener> weakReferenceListener = new WeakReference<View.OnClickListener>(this);
        contextMenuImage.setOnClickListener(weakReferenceListener.get());
        privacyIcon.setOnClickListener(weakReferenceListener.get());
        rootLayout.setOnClickListener(weakReferenceListener.get());
        commentCountText.setOnClickListener(weakReferenceListener.get());
        titleReadMoreText.setOnClickListener(weakReferenceListener.get());
        commentReadMoreText.setOnClickListener(weakReferenceListener.get());
        shareActionLayout.setOnClickListener(weakReferenceListener.get());
        reactionCountLayout.setOnClickListener(weakReferenceListener.get());
        likeCountText.setOnClickListener(weakReferenceListener.get());
        postImage.setOnClickListener(weakReferenceListener.get());
        commentImage.setOnClickListener(weakReferenceListener.get());
        userHeadingLayout.setOnClickListener(weakReferenceListener.get());

        WeakReference<RippleView.RippleCompleteListener> rippleCompleteListenerWeakReference = new WeakReference<>((RippleView.RippleCompleteListener) this);
        shareRipple.setOnRippleCompleteListener(rippleCompleteListenerWeakReference.get());
        commentRipple.setOnRippleCompleteListener(rippleCompleteListenerWeakReference.get());

        // This replaces the postImage listener set above with the same holder.
        // firstMilestoneLayout is registered only here.
        postImage.setOnClickListener((View.OnClickListener) new WeakReference<>(this).get());
        firstMilestoneLayout.setOnClickListener((View.OnClickListener) new WeakReference<>(this).get());
    }

    /**
     * Detaches the action listener, the inner adapter and most view callbacks. rootLayout and
     * reactionCountLayout keep this holder as their click listener. If any step throws, the rest
     * are skipped and the exception is only printed.
     */
    public void clearListeners() {
        try {
            listener = null;
            recyclerView.setAdapter(null);
            commentCountText.setOnClickListener(null);
            titleReadMoreText.setOnClickListener(null);
            commentReadMoreText.setOnClickListener(null);
            shareActionLayout.setOnClickListener(null);

            contextMenuImage.setOnClickListener(null);
            privacyIcon.setOnClickListener(null);
            likeCountText.setOnClickListener(null);
            postImage.setOnClickListener(this);
            commentImage.setOnClickListener(null);
            userHeadingLayout.setOnClickListener(null);

            shareRipple.setOnRippleCompleteListener(null);
            commentRipple.setOnRippleCompleteListener(null);
            contextMenuRipple.setOnRippleCompleteListener(null);

            // Runs after the assignment above, so postImage ends with no click listener.
            postImage.setOnClickListener(null);
            firstMilestoneLayout.setOnClickListener(null);

            postImage.setOnTouchListener(null);
            postTitleText.setOnClickListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns the shared static observer. onNext casts every item to String, so a non-String
     * emission throws ClassCastException.
     */
    public void initCallbacks() {
        observer = new Observer() {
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
     * Static, so it is shared by every holder and overwritten on each construction.
     */
    public static Observer observer;

    /**
     * Static accessors so the anonymous gesture listener in onTouch can read and write the flag of
     * its enclosing holder.
     */
    static boolean isTapAllowed(MemoryPostViewHolder memoryPostViewHolder) {
        return memoryPostViewHolder.tapAllowed;
    }

    static void setTapAllowed(MemoryPostViewHolder memoryPostViewHolder, boolean tapAllowed) {
        memoryPostViewHolder.tapAllowed = tapAllowed;
    }

    /**
     * Dispatches by view id. getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the
     * holder is unbound or a layout is pending, and that value is passed on unchecked.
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
            // This callback takes no position, so it does not depend on whether the holder is
            // bound.
            listener.onRefresh2();
        } else if (id == ViewIds.tvPostTitle) {
            listener.onPinClick(getAdapterPosition());
        }
    }

    /**
     * Called when the ripple animation ends, not at touch time, so the position is read after the
     * animation finishes.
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
     * Acts only on the post image. It always returns false, so the event also reaches the view's
     * own click handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == ViewIds.ivPostImage1) {
            GestureDetector mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Only the first double tap inside the window tags heartImage with the row
                    // position. Later ones skip tagging until the flag is reset.
                    if (isTapAllowed(MemoryPostViewHolder.this)) {
                        MemoryPostViewHolder.setTapAllowed(MemoryPostViewHolder.this, false);
                        heartImage.setTag(getAdapterPosition());
                    }
                    // Allow the next double tap again after a short delay
                    Handler handler = new Handler();
                    // Every double tap posts its own reset on the current thread's looper. For
                    // taps at 0 ms and 300 ms, the first reset re-enables tapping at 500 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setTapAllowed(MemoryPostViewHolder.this,true);
                        }
                    }, 500);
                    return super.onDoubleTap(e);
                }
            });
            mGestureDetector.onTouchEvent(event);
        }
        return false;
    }

}
