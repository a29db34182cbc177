/*
 * Binds a list of memory posts into a RecyclerView and wires each post's like controls to a
 * reaction popup. The list can start with an upload-success tile at index 0. setData shares the
 * caller's list, getItemViewType and onCreateViewHolder choose between the tile layout and the
 * post layout, and the two-argument onBindViewHolder fills each post view from its MemoriesModel
 * plus comment and count values cached in the session store. setupTouchListener builds a
 * ReactionPopupWindow and installs a ReactionTouchListener, whose gesture listener reads this
 * adapter's fields and static accessors. Reaction counts and touchedView live in instance fields,
 * so they hold whatever the most recent bind or touch left there, not values for a given row.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.app.view.ClickableSpanTouchListener;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.customexoplayerview.ExoPlayerRecyclerView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.network.model.memories.MemoriesParentModel;

import app.analytics2.EventTracker;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.address.ImageLoader;
import app.reactions.PopupGravity;
import app.reactions.ReactionPopupWindow;
import app.reactions.ReactionAdapterListener;
import app.reactions.ReactionsConfigBuilder;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleIds;
import app.session3.CommunityHeaderManager;
import app.memories.shop.PostImageViewHolder;
import app.memories.shop.ShopActionListener;
import app.memories.shop.ShopItemAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registers itself with each reaction popup through setShowSelectedViewDetails, so the popup calls
 * back into this adapter's ReactionAdapterListener methods. Two view types are used: 55555 for the
 * upload tile and 33333 for a regular post.
 */
public class MemoriesFilterAdapter extends RecyclerView.Adapter implements ReactionAdapterListener {
    private final String tag = "AdapterMemoriesFilter";
    /**
     * Points to the same list object as parentModel.getMemoriesArrayList(), so inserting or
     * removing on one changes the other. It is null until setData receives a non-null model, and
     * getItemCount then returns 0.
     */
    ArrayList<MemoriesModel> memoriesList;
    MemoriesParentModel parentModel;
    private String imageUrl;
    Random random;
    int[] placeholderColors;
    ShopActionListener actionListener;
    MemoriesFilterActivity activity;
    String text = "";
    /**
     * When true, index 0 of memoriesList holds the empty placeholder model added by
     * setUploadTileVisible rather than a real post.
     */
    private boolean uploadTileShown = false;
    private LinearLayoutManager layoutManager;
    private ExoPlayerRecyclerView playerRecyclerView;
    private boolean useOffset;
    /**
     * Overwritten on each post bind with a random index from 0 to 14 into placeholderColors.
     */
    int colorIndex;
    /**
     * Written by ReactionTouchListener on every touch and passed to the popup by
     * ReactionGestureListener on long press, so it always refers to the last view touched in any
     * row.
     */
    View touchedView;
    private boolean showLikes = false;

    /**
     * These five counts are reloaded from the model on each post bind. bindTopReactionIcon reads
     * them right after, so they are only meaningful for the row being bound.
     */
    private int likeCount = 0;
    private int loveCount = 0;
    private int niceCount = 0;
    private int wowCount = 0;
    private int careCount = 0;

    /**
     * Set to the row index each time setupTouchListener runs, so it holds the last row whose like
     * controls were wired.
     */
    int selectedPosition = -1;
    /**
     * Filled from the reactionCounts map keys ("like", "love", "nice", "wow", "care") when exactly
     * one reaction type has a non-zero count. Otherwise it keeps its earlier value.
     */
    String topReaction;
    private Boolean enabled = false;
    private String totalReactionCount = "";
    private int reactionTotal = 0;
    private String sourceType = "";

    /**
     * The order must match the drawable array passed in setupTouchListener: the popup index
     * selects both the icon and, through getReactionName, this label.
     */
    private final String[] reactionNames = {"Like", "Love", "Nice", "Wow", "Care"};

    /**
     * The boolean b is stored as useOffset. The other constructor leaves useOffset at its default
     * of false. Both call setData before the other fields are assigned, and setData triggers
     * notifyDataSetChanged at that point.
     */
    public MemoriesFilterAdapter(MemoriesFilterActivity activity, MemoriesParentModel parentModel, boolean b, LinearLayoutManager layoutManager, ExoPlayerRecyclerView playerRecyclerView, String sourceType, boolean showLikes) {
        this.actionListener = activity;
        this.activity = activity;
        topReaction = "";
        setData(parentModel);
        this.random = new Random();
        // Only the first 15 entries are ever used, because onBindViewHolder indexes this array
        // with random.nextInt(15). The resource array must therefore hold at least 15 colours.
        this.placeholderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.useOffset = b;
        this.layoutManager = layoutManager;
        this.playerRecyclerView = playerRecyclerView;
        this.showLikes = showLikes;
        this.sourceType = sourceType;
    }

    public MemoriesFilterAdapter(MemoriesFilterActivity activity, MemoriesParentModel parentModel, LinearLayoutManager layoutManager, ExoPlayerRecyclerView playerRecyclerView, String sourceType, boolean showLikes) {
        this.actionListener = activity;
        this.activity = activity;
        this.topReaction = "";
        setData(parentModel);
        this.random = new Random();
        this.placeholderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.layoutManager = layoutManager;
        this.playerRecyclerView = playerRecyclerView;
        this.showLikes = showLikes;
        this.sourceType = sourceType;
    }

    /**
     * Used as the popup's reaction-selected listener. It returns true for every position.
     */
    private static Boolean logSelection(Integer position) {
        StringBuilder sb = new StringBuilder();
        sb.append("Selection position=");
        sb.append(position);
        return true;
    }

    // Accessors used by the touch and gesture listeners of the reaction popup.
    static ExoPlayerRecyclerView getPlayerRecyclerView(MemoriesFilterAdapter adapter) {
        return adapter.playerRecyclerView;
    }

    static String getSourceType(MemoriesFilterAdapter adapter) {
        return adapter.sourceType;
    }

    static String buildReactionSummary(MemoriesFilterAdapter adapter, MemoriesModel model) {
        return adapter.buildReactionString(model);
    }

    /**
     * Colours likeText and picks the like button icon from the user's chosen reaction name,
     * compared without regard to case. A non-empty name also records the post id in
     * SessionData.postList once, without duplicates. An unrecognised name falls back to the gray
     * icon but keeps whatever text the caller set. An empty or null name resets the text to
     * "Like".
     */
    private void bindReaction(MemoryPostViewHolder holder, String reactionName, String postId) {
        if (reactionName != null && reactionName.length() > 0) {
            if (!SessionData.postList.contains(postId)) {
                SessionData.postList.add(postId);
            }

            if (reactionName.equalsIgnoreCase("Like")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.pink_like_text_color));
                holder.likeActionIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_icon_pink_border));
            } else if (reactionName.equalsIgnoreCase("Love")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.red_text_color));
                holder.likeActionIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.ic_heart_1));
            } else if (reactionName.equalsIgnoreCase("Nice")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.yellow_text_color));
                holder.likeActionIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.nice));
            } else if (reactionName.equalsIgnoreCase("Wow")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.yellow_text_color));
                holder.likeActionIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.wow));
            } else if (reactionName.equalsIgnoreCase("Care")) {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.yellow_text_color));
                holder.likeActionIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.care));
            } else {
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.reactioniconcolor));
                holder.likeActionIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
            }
        } else {
            holder.likeText.setText("Like");
            holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.reactioniconcolor));
            holder.likeActionIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
        }
    }

    @Override
    public void onReactionChanged(String r, app.memories.MemoryPostViewHolder holder, int position) {

    }

    @Override
    public void onQueryChanged(CharSequence text) {
    }

    /**
     * Builds a fresh ReactionPopupWindow for one row and installs a ReactionTouchListener on the
     * given icon, replacing any touch listener the icon had. Despite its name, buttonDrawableId is
     * read as a dimension: callers pass _75sdp for likeRipple and _88sdp for likeActionIcon, and
     * the resulting pixel size becomes the popup's height padding. Any exception is logged and
     * swallowed, so the icon then keeps its previous touch listener.
     */
    private void setupTouchListener(View icon, MemoryPostViewHolder holder, int position, ImageView targetImageView, int buttonDrawableId) {
        try {
            int evenEmojiSize = activity.getResources().getDimensionPixelSize(DimenIds._28sdp);
            int evenWidthPadding = activity.getResources().getDimensionPixelSize(DimenIds._18sdp);
            int evenHeightPadding = activity.getResources().getDimensionPixelSize(buttonDrawableId);
            selectedPosition = position;
            final ReactionPopupWindow popupWindow = new ReactionPopupWindow(icon, targetImageView, position, null,
                    evenHeightPadding, holder,
                    activity,
                    new ReactionsConfigBuilder(activity)
                            .setReactionResources(new int[]{DrawableIds.like_new, DrawableIds.love, DrawableIds.nice, DrawableIds.wow, DrawableIds.care})
                            .setReactionTextProvider(position1 -> this.getReactionName(position1))
                            .setPopupGravity(PopupGravity.CENTER)
                            .setReactionSize(evenEmojiSize)
                            .build()
            );
            popupWindow.setReactionSelectedListener(position1 -> logSelection(position1));
            popupWindow.setShowSelectedViewDetails(this);
            // Stops the parent RecyclerView from taking over the touch stream, so a drag toward
            // the popup is not read as a scroll. ReactionTouchListener repeats this call on every
            // touch.
            playerRecyclerView.requestDisallowInterceptTouchEvent(true);
            // The same row index is passed as both position and tapPosition: the gesture listener
            // uses the first for analytics and the second for the single-tap action.
            icon.setOnTouchListener(new ReactionTouchListener(this, popupWindow, position, holder, position));
        } catch (Exception ex) {
            AppLogger.getInstance().logTrace(tag, "" + "Exception " + ex);
        }
    }

    @NonNull
    private CharSequence getReactionName(Integer position) {
        return reactionNames[position];
    }

    /**
     * Calling with true inserts an empty MemoriesModel at index 0, which getItemViewType then
     * reports as the tile. Calling with false removes whatever sits at index 0, so it must follow
     * an earlier true call; on an empty list, remove(0) throws IndexOutOfBoundsException. Both
     * paths go through setData, which redraws the whole list.
     */
    public void setUploadTileVisible(boolean b) {
        this.uploadTileShown = b;
        if (uploadTileShown) {
            MemoriesModel memoriesModel = new MemoriesModel();
            parentModel.getMemoriesArrayList().add(0, memoriesModel);
            setData(parentModel);
        } else {
            parentModel.getMemoriesArrayList().remove(0);
            setData(parentModel);
        }
    }

    /**
     * A null model is ignored, so the adapter keeps its earlier list and does not redraw. The list
     * is shared with the model, not copied.
     */
    public void setData(MemoriesParentModel parentModel) {
        if (parentModel != null) {
            this.parentModel = parentModel;
            this.memoriesList = parentModel.getMemoriesArrayList();
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the video playback position on the model and sends the whole list as a change
     * payload. Out-of-range positions are ignored, so a stale index after a list change does
     * nothing.
     */
    public void updateSeekTime(int position, long seek) {
        if (memoriesList != null && memoriesList.size() > position) {
            memoriesList.get(position).setCurrentSeekTime(seek);
            notifyItemChanged(position, memoriesList);
        }
    }

    @Override
    public int getItemCount() {
        return memoriesList != null ? memoriesList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the tile, and only while uploadTileShown is set. Every other
        // position, including 0 when the flag is off, is a regular post.
        if (isUploadTileShown() && position == 0) {
            return 55555;
        } else {
            return 33333;
        }

    }

    /**
     * Every call ends in the super implementation, which forwards to the two-argument
     * onBindViewHolder. Partial updates from updateSeekTime and onFilterSelected therefore still
     * rebind the whole item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            // this is a normal binding
        } else {
            if (holder instanceof MemoryPostViewHolder) {
                MemoriesModel memoriesModel = (MemoriesModel) ((ArrayList) payloads.get(0)).get(position);
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Layouts are inflated with a null parent, so layout params from the XML root are not
        // applied. The tile therefore gets explicit params: -1 is MATCH_PARENT and -2 is
        // WRAP_CONTENT.
        if (viewType == 55555) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_upload_image_successfully, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            view.setLayoutParams(layoutParams);
            holder = new PostImageViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.community_memories_item_and_photo_detail, null);
            holder = new MemoryPostViewHolder(view, this.actionListener);
        }
        return holder;
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Hands the recycled holder back to the player view so video playback is not left attached
        // to a row that will be rebound to another post.
        this.playerRecyclerView.releasePlayerView(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // Read before the type check, so even the upload tile needs a model at its index, which is
        // the empty model inserted by setUploadTileVisible.
        MemoriesModel model = memoriesList.get(position);
        if (viewHolder instanceof PostImageViewHolder) {
            PostImageViewHolder holder = (PostImageViewHolder) viewHolder;

            if (position == 0) {
                ViewGroup.MarginLayoutParams viewGroupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                viewGroupParams.setMargins(0, Math.round(AppUtils.dpToPxByDensity(activity, 7)), 0, 0);

                holder.uploadSuccessLayout.setLayoutParams(viewGroupParams);
            }
            WeakReference<ImageView> weakImage1 = new WeakReference<>(holder.postImage);
            ImageLoader.loadBitmap(imageUrl, weakImage1.get(), DrawableIds.place_holder, tag);
        } else if (viewHolder instanceof MemoryPostViewHolder) {
            MemoryPostViewHolder holder = (MemoryPostViewHolder) viewHolder;

            int placeHolderImage = 0;


            // Row 0 gets a 7 dp top margin. Every other row is explicitly reset to zero margins,
            // because a recycled holder last used at row 0 would otherwise keep the extra gap.
            if (position == 0) {
                ViewGroup.MarginLayoutParams viewGroupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                viewGroupParams.setMargins(0, Math.round(AppUtils.dpToPxByDensity(activity, 7)), 0, 0);

                holder.rootLayout.setLayoutParams(viewGroupParams);
            } else {
                ViewGroup.MarginLayoutParams viewGroupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                viewGroupParams.setMargins(0, 0, 0, 0);

                holder.rootLayout.setLayoutParams(viewGroupParams);
            }
            // A new ShopItemAdapter is created on each bind. The shopping section is hidden for a
            // null or empty item list.
            if (memoriesList.get(position).getShopItemModelsArrayList() != null && memoriesList.get(position).getShopItemModelsArrayList().size() != 0) {
                holder.shoppingItemsLayout.setVisibility(View.VISIBLE);
                ShopItemAdapter shopItemAdapter = new ShopItemAdapter(activity, memoriesList.get(position).getShopItemModelsArrayList(), position);
                holder.itemRecyclerView.setAdapter(shopItemAdapter);

            } else {
                holder.shoppingItemsLayout.setVisibility(View.GONE);
            }

            // Picks the fallback avatar from the poster type, compared without regard to case. The
            // same placeholder is used again below for the commenter's picture.
            if (model.getPost_given_by_type().equalsIgnoreCase("Male")) {
                placeHolderImage = DrawableIds.ic_comm_father_large_new;
            } else if (model.getPost_given_by_type().equalsIgnoreCase("Female")) {
                placeHolderImage = DrawableIds.ic_comm_mother_large_new;
            } else {
                placeHolderImage = DrawableIds.community_profile_default_user;
            }
            WeakReference<ImageView> weakProfilePic = new WeakReference<>(holder.profilePicImage);
            ImageLoader.loadBitmap(model.getPost_given_by_profile_image_url(), weakProfilePic.get(), placeHolderImage, tag);

            // The aspect ratio comes from integer width and height converted to float before
            // dividing. For example, width 1080 and height 720 give 1.5f.
            LayoutUtils.setWidthAndHeightByRatio(activity, holder.postImageLayout, 1.0f, (float) AppUtils.parseIntSafe(model.getImageWidth()) / AppUtils.parseIntSafe(model.getImageHeight()));

            // Each bind draws a new random placeholder colour, so the same post can show a
            // different placeholder colour after it is rebound.
            colorIndex = random.nextInt(15);
            WeakReference<ImageView> weakImage = new WeakReference<>(holder.postImage1);
            ImageLoader.loadBitmapDrawable(model.getPost_image_url(), weakImage.get(), new ColorDrawable(placeholderColors[colorIndex]), tag);

            int abuseMessage = StringIds.abuse_post_text;
            String abuseText = activity.getString(abuseMessage);
            Spannable abuseSpannable = new SpannableString(abuseText);
            ClickableSpan tncClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    BootHelper.openTermsOfUse(MemoriesFilterAdapter.this.activity);
                }
            };
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, StyleIds.Title5);
            // The clickable range runs from the first "Content" to the first "." in the string
            // resource. The text must contain "Content" before a period, or setSpan throws for a
            // bad range. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            abuseSpannable.setSpan(tncClick, abuseText.indexOf("Content"), abuseText.indexOf("."), 33);
            abuseSpannable.setSpan(textAppearanceSpan, abuseText.indexOf("Content"), abuseText.indexOf("."), 33);
            holder.abuseText.setText(abuseSpannable);
            // LinkMovementMethod is what passes taps on the ClickableSpan to its onClick. Without
            // it, the terms link would show but not respond.
            holder.abuseText.setMovementMethod(LinkMovementMethod.getInstance());

            // The row index is stored as a tag so the long-click and click listeners below read
            // the index at event time from the view itself.
            holder.likeRipple.setTag(position);
            holder.likeActionIcon.setTag(position);
            setupTouchListener(holder.likeRipple, holder, position, holder.likeIcon, DimenIds._75sdp);

            setupTouchListener(holder.likeActionIcon, holder, position, holder.likeIcon, DimenIds._88sdp);


            // The long-press handlers rebuild the popup using the tag's index and return true, so
            // the long click counts as consumed.
            holder.likeRipple.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = (Integer) v.getTag();
                    setupTouchListener(v, holder, position, holder.likeIcon, DimenIds._75sdp);
                    return true;
                }
            });


            holder.likeActionIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = (Integer) v.getTag();
                    setupTouchListener(v, holder, position, holder.likeIcon, DimenIds._88sdp);
                    return true;
                }
            });

            // After showPostImage, the whole list is redrawn so every row reflects any state the
            // listener changed.
            holder.likeActionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    actionListener.showPostImage(pos, holder.heartIcon1);
                    notifyDataSetChanged();
                }
            });

            // isVideo equal to 0 means an image post, so no play button is shown. Any other value
            // shows it with the play icon.
            if (memoriesList.get(position).getIsVideo() == 0) {
                holder.playVideoButton.setVisibility(View.GONE);
            } else {
                holder.playVideoButton.setVisibility(View.VISIBLE);
                holder.playVideoButton.setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.exo_ic_play_circle_filled));
            }

            String userId = "";
            // userId is filled only for a logged-in user. The owner checks below compare the
            // poster id against it.
            if (UserProfileManager.getInstance(activity).isLoggedIn() == true) {
                userId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
            }

            // The branches are checked in order. Abuse status "1" and deleted posts only take
            // effect for the poster's own post, while status "3" (under moderation) applies to
            // every viewer. In the first three branches, both disable overlays are set as noted
            // and any video play click handler is removed. Only the last branch installs a play
            // handler.
            if (model.getPost_is_abuse().equals("1") && model.getPost_given_by_id().equals(userId)) {
                holder.abuseLayout.setVisibility(View.VISIBLE);
                holder.abuseText.setVisibility(View.VISIBLE);
                holder.abuseHeadingText.setText(activity.getString(StringIds.abuse_post_title));
                holder.abuseText.setText(abuseSpannable);
                holder.clickDisable1Layout.setVisibility(View.VISIBLE);
                holder.clickDisable1Layout.setEnabled(false);
                holder.clickDisable2Layout.setVisibility(View.VISIBLE);

                holder.clickDisable2Layout.setEnabled(false);
                if (memoriesList.get(position).getIsVideo() != 0) {
                    holder.playVideoButton.setOnClickListener(null);
                }
            } else if (model.isPostDelete() && model.getPost_given_by_id().equals(userId)) {
                holder.abuseLayout.setVisibility(View.VISIBLE);
                holder.abuseHeadingText.setText(activity.getString(StringIds.delete_post_title));
                holder.abuseText.setVisibility(View.GONE);
                holder.clickDisable1Layout.setVisibility(View.VISIBLE);
                holder.clickDisable1Layout.setEnabled(false);
                holder.clickDisable2Layout.setVisibility(View.VISIBLE);

                holder.clickDisable2Layout.setEnabled(false);
                if (memoriesList.get(position).getIsVideo() != 0) {
                    holder.playVideoButton.setOnClickListener(null);
                }
            } else if (model.getPost_is_abuse().equals("3")) {
                holder.abuseLayout.setVisibility(View.VISIBLE);
                holder.abuseText.setVisibility(View.VISIBLE);
                holder.abuseHeadingText.setText(activity.getString(StringIds.undermoderation_post_title));
                holder.abuseText.setText(activity.getString(StringIds.undermoderation_post_text));
                holder.abuseText.setVisibility(View.VISIBLE);
                holder.clickDisable1Layout.setVisibility(View.GONE);
                holder.clickDisable1Layout.setEnabled(true);
                holder.clickDisable2Layout.setVisibility(View.GONE);
                holder.clickDisable2Layout.setEnabled(true);
                if (memoriesList.get(position).getIsVideo() != 0) {
                    holder.playVideoButton.setOnClickListener(null);
                }
            } else {
                holder.abuseText.setVisibility(View.VISIBLE);
                holder.abuseLayout.setVisibility(View.GONE);
                holder.clickDisable1Layout.setVisibility(View.GONE);
                holder.clickDisable1Layout.setEnabled(true);
                holder.clickDisable2Layout.setVisibility(View.GONE);
                holder.clickDisable2Layout.setEnabled(true);
                if (memoriesList.get(position).getIsVideo() == 0) {
                    holder.playVideoButton.setOnClickListener(null);
                } else {
                    // The handler captures this bind's position, so the video URL and id are read
                    // from memoriesList at tap time. A tracking failure is printed and does not
                    // stop playback.
                    holder.playVideoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            playerRecyclerView.playVideo(viewHolder, holder.postImageLayout, layoutManager, holder.forPhotoDetailLayout, memoriesList.get(position).getVideoUrl(), false, false, MemoriesFilterActivity.screenSource, false, memoriesList.get(position).getVideouniqueid());
                            try {
                                EventTracker.trackMemoryAction("Play", MemoriesFilterActivity.screenSource);
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    });
                }
            }

            AppLogger.getInstance().logTrace(tag, "" + "memoriesModel.getPost_given_by_id().equals(userId)  >>>" + model.getPost_given_by_id().equals(userId));

            if (model.isPostPrivate()) {
                holder.postPrivacyText.setText(activity.getString(StringIds.txtPrivate));
                holder.privacyIcon.setText(activity.getString(StringIds.comm_square_lock));
            } else {
                holder.postPrivacyText.setText(activity.getString(StringIds.txtPublic));
                holder.privacyIcon.setText(activity.getString(StringIds.comm_earth));
            }
            holder.userNameText.setText(model.getPost_given_by_name());
            if (model.getPost_given_by_profile_description() != null && model.getPost_given_by_profile_description().length() > 0) {
                // A non-empty description gets " ." appended. Otherwise the text is cleared so a
                // recycled holder does not show the previous post's description.
                holder.ageDescriptionText.setText(model.getPost_given_by_profile_description() + " .");
            } else {
                holder.ageDescriptionText.setText("");
            }
            // Only the poster sees the privacy icon. Other viewers get INVISIBLE rather than GONE,
            // so the icon still takes up its space in the layout.
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(model.getPost_given_by_id())) {
                holder.privacyIcon.setVisibility(View.VISIBLE);
                if (model.isPostPrivate()) {
                    holder.privacyIcon.setText(activity.getString(StringIds.comm_square_lock));
                } else {
                    holder.privacyIcon.setText(activity.getString(StringIds.comm_earth));
                }
            } else {
                holder.privacyIcon.setVisibility(View.INVISIBLE);
            }
            holder.postCreatedDateTimeText.setText(model.getPost_given_date_time());

            holder.gamificationStrip.setUserRank(model.getUserRank());
            holder.gamificationStrip.setUserLead(model.getUserLeadBy());
            holder.gamificationStrip.setUserTopBadge(model.getTopBadgesList());

            String postCommentedBy = model.getComment_given_by();
            String postComment = model.getPost_comment();
            String postText = model.getPost_text();
            holder.postTitleText.setText(postText);
            // The session store caches the last shown comment per post under "postLatestComment"
            // plus the post id. When the cache is non-empty and differs from the server comment,
            // every cached commenter field overwrites the model, so the model itself now carries
            // the cached comment.
            String lastestComment = ServiceFactory.getSessionStore().getLatestCommentText(tag, "postLatestComment" + model.getPost_id(), "").trim();

            if (!lastestComment.equalsIgnoreCase("") && !postComment.equalsIgnoreCase(lastestComment)) {
                postComment = lastestComment;
                postCommentedBy = ServiceFactory.getSessionStore().getLatestCommentGivenBy(tag, "postLatestComment" + model.getPost_id(), "");
                model.setComment_given_by_uid(ServiceFactory.getSessionStore().getLatestCommentUid(tag, "postLatestComment" + model.getPost_id(), ""));
                model.setComment_given_by_type(ServiceFactory.getSessionStore().getLatestCommentType(tag, "postLatestComment" + model.getPost_id(), ""));
                model.setComment_given_by_description(ServiceFactory.getSessionStore().getLatestCommentDescription(tag, "postLatestComment" + model.getPost_id(), ""));
                model.setComment_given_by_image_url(ServiceFactory.getSessionStore().getLatestCommentImageUrl(tag, "postLatestComment" + model.getPost_id(), ""));
                model.setComment_given_by(postCommentedBy);
                model.setPost_comment(postComment);
                model.setIsStickerAvailable(ServiceFactory.getSessionStore().getLatestCommentSticker(tag, "postLatestComment" + model.getPost_id(), "0"));
            }
            ImageLoader.loadBitmap(model.getComment_given_by_image_url(), holder.commentProfileImage, placeHolderImage, tag);

            // Writes the displayed comment back to the cache right away, so the cache always
            // matches what this row last showed.
            ServiceFactory.getSessionStore().saveLatestComment(tag, "postLatestComment" + model.getPost_id(), postComment, postCommentedBy, model.getComment_given_by_description(), model.getComment_given_by_uid(),
                    model.getComment_given_by_type(), model.getComment_given_by_image_url(), model.getIsStickerAvailable());

            Spannable wordToSpan;
            // For a text comment, the span reads as name, two spaces, then comment. For a sticker
            // comment (any value other than 0), only the name is used, and the sticker image shows
            // the comment instead.
            if (model.getIsStickerAvailable() == 0)
                wordToSpan = new SpannableString(postCommentedBy + "  " + postComment);
            else
                wordToSpan = new SpannableString(postCommentedBy);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
            ForegroundColorSpan foregroundCommentByName = new ForegroundColorSpan(ContextCompat.getColor(activity, ColorResources.gray800));
            ForegroundColorSpan foregroundComment = new ForegroundColorSpan(ContextCompat.getColor(activity, ColorResources.gray700));
            // Tapping the commenter name opens that profile. The role is USER when the commenter
            // id equals the stored community user id, and AUTHOR otherwise. The badge becomes
            // EXPERT for your own comment only when the stored user type is "2". For anyone else,
            // the badge comes from the model.
            ClickableSpan propertyNameClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
                    MyProfileDetailPage.UserType badge = MyProfileDetailPage.UserType.NORMAL;

                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                        if (model.getComment_given_by_uid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                            role = MyProfileDetailPage.ProfileType.USER;
                            if (ServiceFactory.getLocalPreferences().getStoredString(tag, "KEY_COMMUNITY_USER_TYPE", "0").equals("2"))
                                badge = MyProfileDetailPage.UserType.EXPERT;
                        } else {
                            badge = model.getIsAUserExpert();
                        }
                    } else {
                        badge = model.getIsAUserExpert();
                    }
                    IntentUtils.startMyProfileDetailIfOnline(activity, model.getComment_given_by_uid(), role, model.getComment_given_by(), model.getComment_given_by_description_detail(), model.getComment_given_by_image_url(), model.getComment_given_by_type(), badge, false, "memories");
                }

                // Keeps the clickable name styled by the colour span, without the default link
                // underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan propertyCommentTextClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    IntentUtils.startPhotoDetail(activity, model.getPost_id(), false, "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // Worked example: name "abc" and comment "hi" give "abc  hi", length 7. The name spans
            // cover 0 to 3. The comment spans below cover 4 to 7, which is " hi" including the
            // second space.
            wordToSpan.setSpan(propertyNameClick, 0, postCommentedBy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordToSpan.setSpan(new CustomTypefaceSpan(activity, "Roboto-Medium.ttf"), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordToSpan.setSpan(foregroundCommentByName, 0, postCommentedBy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (model.getIsStickerAvailable() == 0) {
                wordToSpan.setSpan(propertyCommentTextClick, postCommentedBy.length() + 1, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(foregroundComment, postCommentedBy.length() + 1, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new CustomTypefaceSpan(activity, "Roboto-Regular.ttf"), postCommentedBy.length() + 1, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.commentText.setText(wordToSpan);

            // ClickableSpanTouchListener and LinkMovementMethod are both set, so taps on the name
            // and comment spans reach their onClick handlers.
            holder.commentText.setOnTouchListener(new ClickableSpanTouchListener());
            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
            likeCount = AppUtils.parseIntSafe(model.getPost_like_count());
            loveCount = AppUtils.parseIntSafe(model.getPost_love_count());
            niceCount = AppUtils.parseIntSafe(model.getPost_nice_count());
            wowCount = AppUtils.parseIntSafe(model.getPost_wow_count());
            careCount = AppUtils.parseIntSafe(model.getPost_care_count());
            // toString() is called directly on the total, so the model must return a non-null
            // value.
            totalReactionCount = model.getTotalReactedEmojiesCount().toString();
            Map<String, Integer> reactionCounts = new HashMap<>();
            reactionCounts.put("like", likeCount);
            reactionCounts.put("love", loveCount);
            reactionCounts.put("nice", niceCount);
            reactionCounts.put("wow", wowCount);
            reactionCounts.put("care", careCount);
            // parseCount drops a "+" before parsing. For example, "150" gives 150, which is above
            // 120, so "120 +" is shown. "45+" gives 45, and the trimmed original text "45+" is
            // shown. A non-numeric total makes parseCount throw NumberFormatException.
            if (totalReactionCount != null && totalReactionCount.length() > 0) {
                reactionTotal = parseCount(totalReactionCount);
                if (reactionTotal > 120) {
                    holder.likeCountText.setText("120 +");
                } else {
                    holder.likeCountText.setText(totalReactionCount.trim());
                }
            }

            int commentCount = AppUtils.parseIntSafe(model.getPost_comment_count());
            // A locally stored comment count, with -1 meaning none stored, takes priority over the
            // server count and is then saved back. For example, a server count of 3 with a stored
            // count of 5 shows 5.
            int countTemp = ServiceFactory.getSessionStore().getStoredCount(tag, "postCommentCount" + model.getPost_id(), -1);
            if (countTemp != -1) {
                if (commentCount != countTemp) {
                    commentCount = countTemp;
                }
            }
            ServiceFactory.getSessionStore().saveStoredCount(tag, "postCommentCount" + model.getPost_id(), commentCount);

            bindCommentCount(model, wordToSpan, holder, commentCount);
            if (commentCount <= 0 && reactionTotal <= 0) {
                holder.commentLayout.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.commentLineView.setVisibility(View.GONE);
            } else {
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.commentLineView.setVisibility(View.VISIBLE);
            }
            // This runs after bindCommentCount, so its commentCountText visibility and text are
            // what remain on screen.
            if (commentCount <= 0) {
                holder.commentCountText.setVisibility(View.GONE);
                holder.commentIcon.setVisibility(View.GONE);
            } else if (commentCount == 1) {
                holder.commentCountText.setVisibility(View.VISIBLE);
                holder.commentCountText.setText(commentCount + " " + activity.getString(StringIds.comment));
                holder.commentIcon.setVisibility(View.VISIBLE);
            } else {
                holder.commentCountText.setVisibility(View.VISIBLE);
                holder.commentCountText.setText(commentCount + " " + activity.getString(StringIds.comments));
                holder.commentIcon.setVisibility(View.VISIBLE);
            }

            // The report icon turns pink when the post is in SessionData.questionList or the model
            // flags it as abuse. The mark icon below turns pink when the post is in
            // SessionData.draftList.
            if (SessionData.questionList.contains(model.getPost_id()) || model.isAbuse()) {
                holder.reportIcon.setColorFilter(ContextCompat.getColor(activity, ColorResources.pink_like_text_color));
            } else {
                holder.reportIcon.setColorFilter(ContextCompat.getColor(activity, ColorResources.gray700));
            }

            if (SessionData.draftList.contains(model.getPost_id())) {
                holder.markIcon.setColorFilter(ContextCompat.getColor(activity, ColorResources.pink_like_text_color));
            } else {
                holder.markIcon.setColorFilter(ContextCompat.getColor(activity, ColorResources.gray700));
            }
            // Limits are reset before the delayed check, so a recycled holder does not keep the
            // two-line limit from the previous post.
            holder.commentText.setMaxLines(Integer.MAX_VALUE);
            holder.commentReadMoreLessText.setVisibility(View.GONE);

            // getLineCount is only meaningful after the text is laid out, so the collapse check
            // runs 100 ms later. A non-expanded text longer than two lines is cut to two lines
            // with a "more" label. An expanded one keeps all its lines and shows "less".
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!model.isCommentExpanded()) {
                        if (holder.commentText.getLineCount() > 2) {
                            holder.commentText.setMaxLines(2);
                            holder.commentReadMoreLessText.setVisibility(View.VISIBLE);
                            holder.commentReadMoreLessText.setText(activity.getString(StringIds.more));

                        } else if (holder.commentText.getLineCount() <= 2) {
                            holder.commentReadMoreLessText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.commentText.setMaxLines(Integer.MAX_VALUE);
                        holder.commentReadMoreLessText.setVisibility(View.VISIBLE);
                        holder.commentReadMoreLessText.setText(activity.getString(StringIds.less));
                    }
                }
            }, 100);

            holder.postTitleText.setMaxLines(Integer.MAX_VALUE);
            holder.titleReadMoreLessText.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!model.isTitleExpanded()) {
                        if (holder.postTitleText.getLineCount() > 2) {
                            holder.postTitleText.setMaxLines(2);
                            holder.titleReadMoreLessText.setVisibility(View.VISIBLE);
                            holder.titleReadMoreLessText.setText(activity.getString(StringIds.more));

                        } else if (holder.postTitleText.getLineCount() <= 2) {
                            holder.titleReadMoreLessText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.postTitleText.setMaxLines(Integer.MAX_VALUE);
                        holder.titleReadMoreLessText.setVisibility(View.VISIBLE);
                        holder.titleReadMoreLessText.setText(activity.getString(StringIds.less));
                    }
                }
            }, 100);
            // This test uses likeCount only, not the total of all reaction types. A post with only
            // love reactions and no comments hides the container.
            if (commentCount > 0 || likeCount > 0) {
                holder.commentContainerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.commentContainerLayout.setVisibility(View.GONE);
            }

            // Also treats the literal text "null", in any case, as no title.
            if (postText != null && !postText.equalsIgnoreCase("") && !postText.equalsIgnoreCase("null")) {
                holder.postTitleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.postTitleLayout.setVisibility(View.GONE);
            }
            // Depends on visibilities set earlier in this method, so it has to stay after the
            // shop, comment and container updates.
            if (holder.shoppingItemsLayout.getVisibility() == View.GONE && holder.commentIcon.getVisibility() == View.GONE && holder.commentContainerLayout.getVisibility() == View.GONE) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            holder.likeText.setText(model.getEmojieSelectedText().toString().trim());
            bindReaction(holder, model.getEmojieSelectedText().toString().trim(), model.getPost_id());

            // With no reactions, the gray like icon and colour override whatever bindReaction just
            // set.
            if (reactionTotal <= 0) {
                holder.reactionCountLayout.setVisibility(View.GONE);
                holder.likeCountText.setVisibility(View.GONE);
                holder.likeActionIcon.setImageDrawable(activity.getResources().getDrawable(DrawableIds.like_icon_gray_border));
                holder.likeText.setTextColor(activity.getResources().getColor(ColorResources.reactioniconcolor));
            } else if (reactionTotal == 1) {
                // With exactly one reaction, bindTopReactionIcon picks the first type whose count
                // is 1, checked in the order like, love, wow, nice, care.
                bindTopReactionIcon(holder);
                holder.reactionCountLayout.setVisibility(View.VISIBLE);
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.singleEmojiIcon.setVisibility(View.VISIBLE);
                holder.allEmojisLayout.setVisibility(View.GONE);
            } else {
                // HashMap iteration order is not fixed, but when exactly four of the five counts
                // are zero, only one entry is non-zero, so topReaction is decided. For example,
                // love 3 with the others 0 gives total 3, four zeros, and topReaction "love",
                // shown as a single icon. With two or more non-zero types, the combined emoji
                // layout is shown instead.
                int numberOfZeroCounts = 0;
                int nonZeroCount = 0;
                for (Map.Entry<String, Integer> entry : reactionCounts.entrySet()) {
                    if (entry.getValue() == 0) {
                        numberOfZeroCounts++;
                    } else {
                        topReaction = entry.getKey();
                        nonZeroCount = entry.getValue();
                    }
                }
                if (numberOfZeroCounts == 4) {
                    System.out.println("4 out of the 5 variables are zero.");
                    System.out.println("The non-zero variable is " + topReaction + " with value: " + nonZeroCount);
                    bindReactionIcon(holder, topReaction);
                    holder.allEmojisLayout.setVisibility(View.GONE);
                    holder.singleEmojiIcon.setVisibility(View.VISIBLE);
                } else {
                    System.out.println("4 out of the 5 variables are not zero.");
                    holder.allEmojisLayout.setVisibility(View.VISIBLE);
                    holder.singleEmojiIcon.setVisibility(View.GONE);
                }

                holder.reactionCountLayout.setVisibility(View.VISIBLE);
                holder.likeCountText.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);

            }

            // The contest blocks read only the first contest entry. The first branch applies when
            // the current user is the poster, and the second when someone else views a contest
            // post.
            if (model.getContestData() != null && model.getContestData().size() > 0 && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(model.getPost_given_by_id() + "")) {
                holder.photoDetailCardLayout.setVisibility(View.VISIBLE);
                holder.winnerText.setVisibility(View.VISIBLE);
                holder.contestWinnerLineView.setVisibility(View.VISIBLE);
                // A winner-based contest (isWinnerBased 1) resizes the tag and shows the rank with
                // its ordinal suffix, such as rank 2 followed by its suffix from
                // AppUtils.getOrdinalSuffix.
                if (model.getContestData().get(0).getIsWinnerBased() == 1) {
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerTagLayout, 4f, 2.6f);
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerText, 12f, 1.0f);
                    holder.winnerText.setVisibility(View.VISIBLE);
                    holder.rankText.setVisibility(View.VISIBLE);
                    holder.rankLayout.setVisibility(View.VISIBLE);
                    holder.viewDashboardText.setVisibility(View.VISIBLE);
                    holder.winnerText.setText(model.getContestData().get(0).getRank() + AppUtils.getOrdinalSuffix(model.getContestData().get(0).getRank()));
                } else {
                    holder.winnerText.setText("");
                    holder.winnerText.setVisibility(View.GONE);
                    holder.rankText.setVisibility(View.GONE);
                    holder.rankLayout.setVisibility(View.GONE);
                    holder.viewDashboardText.setVisibility(View.GONE);
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerTagLayout, 5f, 2f);
                }

                // Results count as declared only when the contest is inactive (isActive 0) and
                // isresultDeclared is 1. Otherwise the result reads "to be declared", and a rank
                // of 0 hides the rank views.
                if (model.getContestData().get(0).getIsActive() == 0 && model.getContestData().get(0).getIsresultDeclared() == 1) {
                    if (model.getContestData().get(0).getIsWinner() == 1) {
                        holder.contextPrizeLayout.setVisibility(View.VISIBLE);
                        holder.contextResultLayout.setVisibility(View.VISIBLE);
                        holder.contextResultText.setText(activity.getString(StringIds.txtDeclared));
                        holder.contextPrizeText.setText(model.getContestData().get(0).getPrize());

                        holder.rankText.setVisibility(View.GONE);
                        holder.rankLabelText.setVisibility(View.GONE);

                        holder.winnerTagLayout.setVisibility(View.VISIBLE);
                        holder.winnerTagView.setVisibility(View.VISIBLE);

                    } else {
                        holder.contextPrizeLayout.setVisibility(View.GONE);
                        holder.contextResultLayout.setVisibility(View.VISIBLE);
                        holder.contextResultText.setText(activity.getString(StringIds.txtDeclared));
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankLabelText.setVisibility(View.GONE);

                        holder.winnerTagLayout.setVisibility(View.GONE);
                        holder.winnerTagView.setVisibility(View.GONE);
                    }
                } else {
                    holder.contextPrizeLayout.setVisibility(View.GONE);
                    holder.contextResultLayout.setVisibility(View.VISIBLE);

                    holder.contextResultText.setText(activity.getString(StringIds.txtToBeDeclared));

                    holder.rankText.setVisibility(View.VISIBLE);
                    holder.rankLabelText.setVisibility(View.VISIBLE);

                    holder.winnerTagLayout.setVisibility(View.GONE);
                    holder.winnerTagView.setVisibility(View.GONE);
                    if (model.getContestData().get(0).getRank() == 0) {
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankLabelText.setVisibility(View.GONE);
                    } else {
                        holder.rankText.setVisibility(View.VISIBLE);
                        holder.rankLabelText.setVisibility(View.VISIBLE);
                    }
                }
                holder.contextNameText.setText(model.getContestData().get(0).getContestName());

                holder.contextStatusText.setText(model.getContestData().get(0).getContestStatus());

                // Formats the rank with its ordinal suffix as raised, small text through HTML sup
                // and small tags.
                holder.rankText.setText(Html.fromHtml(model.getContestData().get(0).getRank() + "<sup><small>" +
                        AppUtils.getOrdinalSuffix(model.getContestData().get(0).getRank())
                        + "</small></sup>"));
                // The status text and colour set here replace the getContestStatus text set just
                // above: green "in progress" when active, red "closed" otherwise.
                if (model.getContestData() != null && model.getContestData().get(0).getIsActive() == 1) {
                    holder.contextStatusText.setTextColor(activity.getColor(ColorResources.green500));
                    holder.contextStatusText.setText(activity.getString(StringIds.comm_contest_In_progess));
                    holder.viewGraphText.setVisibility(View.VISIBLE);
                } else {
                    holder.contextStatusText.setTextColor(activity.getColor(ColorResources.red300));
                    holder.contextStatusText.setText(activity.getString(StringIds.comm_contest_txt_closed));
                    holder.viewGraphText.setVisibility(View.GONE);
                }
            } else if (model.getContestData() != null && model.getContestData().size() > 0 && !CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(model.getPost_given_by_id() + "")) {
                holder.contestWinnerLineView.setVisibility(View.VISIBLE);
                if (model.getContestData().get(0).getIsActive() == 0 && model.getContestData().get(0).getIsresultDeclared() == 1) {
                    if (model.getContestData().get(0).getIsWinner() == 1) {
                        holder.contextPrizeLayout.setVisibility(View.VISIBLE);
                        holder.contextResultLayout.setVisibility(View.VISIBLE);
                        holder.contextResultText.setText(activity.getString(StringIds.txtDeclared));
                        holder.contextPrizeText.setText(model.getContestData().get(0).getPrize());
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankLabelText.setVisibility(View.GONE);

                        holder.winnerTagLayout.setVisibility(View.VISIBLE);
                        holder.winnerTagView.setVisibility(View.VISIBLE);
                    } else {
                        holder.contextPrizeLayout.setVisibility(View.GONE);
                        holder.contextResultLayout.setVisibility(View.VISIBLE);
                        holder.contextResultText.setText(activity.getString(StringIds.txtDeclared));
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankLabelText.setVisibility(View.GONE);

                        holder.winnerTagLayout.setVisibility(View.GONE);
                        holder.viewDashboardText.setVisibility(View.GONE);
                        holder.winnerTagView.setVisibility(View.GONE);
                    }
                } else {
                    holder.contextPrizeLayout.setVisibility(View.GONE);
                    holder.contextResultLayout.setVisibility(View.VISIBLE);
                    holder.contextResultText.setText(activity.getString(StringIds.txtToBeDeclared));
                    holder.rankText.setVisibility(View.VISIBLE);
                    holder.rankLabelText.setVisibility(View.VISIBLE);

                    holder.winnerTagLayout.setVisibility(View.GONE);
                    holder.winnerTagView.setVisibility(View.GONE);
                }
                if (model.getContestData().get(0).getIsActive() == 0 && model.getContestData().get(0).getIsresultDeclared() == 1) {
                    holder.photoDetailCardLayout.setVisibility(View.GONE);
                    holder.winnerTagLayout.setVisibility(View.VISIBLE);
                    holder.winnerTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.photoDetailCardLayout.setVisibility(View.GONE);
                    holder.winnerTagLayout.setVisibility(View.GONE);
                    holder.winnerTagView.setVisibility(View.GONE);
                }

                if (model.getContestData().get(0).getIsWinnerBased() == 1) {
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerTagLayout, 4f, 2.6f);
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerText, 12f, 1.0f);
                    holder.winnerText.setText(model.getContestData().get(0).getRank() + AppUtils.getOrdinalSuffix(model.getContestData().get(0).getRank()));
                    holder.winnerText.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerText.setText("");
                    holder.winnerText.setVisibility(View.GONE);
                    LayoutUtils.setWidthAndHeightByRatio(activity, holder.winnerTagLayout, 5f, 2f);
                }
                if (model.getContestData().get(0).getIsWinner() == 1) {
                    holder.winnerTagLayout.setVisibility(View.VISIBLE);
                    holder.winnerTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerTagLayout.setVisibility(View.GONE);
                    holder.winnerTagView.setVisibility(View.GONE);
                }
            } else {
                holder.winnerText.setVisibility(View.GONE);
                holder.winnerTagLayout.setVisibility(View.GONE);
                holder.winnerTagView.setVisibility(View.GONE);
                holder.contestWinnerLineView.setVisibility(View.GONE);
                holder.photoDetailCardLayout.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.postImageContainer.getLayoutParams();
                holder.postImageContainer.requestLayout();
            }
            // Milestone data takes priority over bumpie data. A bumpie upload date goes through
            // AppUtils.reformatDate with the two patterns shown. Any exception here is printed,
            // and the rest of the bind is already complete.
            try {
                if (memoriesList.get(position).getMilestoneModel() != null) {
                    if (memoriesList.get(position).getMilestoneModel().getDate() != null) {
                        LayoutUtils.setWidthAndHeightByRatio(activity, holder.mileStoneDateLayout, 4.3f, 2.748f);
                        holder.mileStoneDateLayout.setVisibility(View.VISIBLE);
                        holder.milestoneDateText.setText(memoriesList.get(position).getMilestoneModel().getDate());
                    } else {
                        holder.mileStoneDateLayout.setVisibility(View.GONE);
                    }

                } else if (memoriesList.get(position).getBumpieModel() != null) {
                    if (memoriesList.get(position).getBumpieModel().getUploadedDate() != null) {
                        String dateTime = AppUtils.reformatDate(model.getBumpieModel().getUploadedDate(), "dd-MM-yyyy", "yyyy-MM-dd HH:mm:ss");
                        LayoutUtils.setWidthAndHeightByRatio(activity, holder.mileStoneDateLayout, 4.3f, 2.748f);
                        holder.mileStoneDateLayout.setVisibility(View.VISIBLE);
                        holder.milestoneDateText.setText(dateTime);
                    } else {
                        holder.mileStoneDateLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.mileStoneDateLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Expects the lowercase keys of the reactionCounts map. An unrecognised name leaves the icon
     * unchanged.
     */
    private void bindReactionIcon(MemoryPostViewHolder holder, String reactionName) {
        if (reactionName.equals("like")) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.pinklike));
        } else if (reactionName.equals("love")) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.love));
        } else if (reactionName.equals("wow")) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.wow));
        } else if (reactionName.equals("nice")) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.nice));
        } else if (reactionName.equals("care")) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.care));
        }
    }

    /**
     * Reads the count fields set by the current bind, so it must run after they are loaded in
     * onBindViewHolder.
     */
    private void bindTopReactionIcon(MemoryPostViewHolder holder) {
        if (likeCount == 1) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.pinklike));
        } else if (loveCount == 1) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.love));
        } else if (wowCount == 1) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.wow));
        } else if (niceCount == 1) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.nice));
        } else if (careCount == 1) {
            holder.singleEmojiIcon.setImageDrawable(activity.getDrawable(DrawableIds.care));
        }
    }

    /**
     * Strips every "+" and surrounding spaces before parsing. For example, "99+" gives 99. Text
     * that is not numeric after that throws NumberFormatException.
     */
    private int parseCount(String text) {
        if (text.toString().trim().contains("+")) {
            text = text.trim().replace("+", "");
            return Integer.parseInt(text.trim());
        } else {
            return Integer.parseInt(text.trim());
        }
    }

    @Override
    public void onFilterSelected(String str, MemoryPostViewHolder holder, int pos) {
        actionListener.onTagClicked(pos, str);
        if (memoriesList != null && memoriesList.size() > pos) {
            notifyItemChanged(pos, memoriesList);
        }
    }


    public ArrayList getMemoriesList() {
        return memoriesList;
    }

    public boolean isUploadTileShown() {
        return uploadTileShown;
    }

    /**
     * Returns the model's isVideo value, or -1 when the list is null or the index is out of range.
     */
    public int getVideoFlag(int index) {
        if (memoriesList != null && memoriesList.size() > index) {
            return memoriesList.get(index).getIsVideo();
        }
        return -1;
    }


    /**
     * The trimmed comment text is handed to SvgImageLoader for the sticker image on every call,
     * including text comments. When the comment count is 1 or more, a sticker comment (flag 1)
     * shows the sticker image in place of the count text.
     */
    private void bindCommentCount(MemoriesModel memoriesmodel, Spannable wordToSpan, MemoryPostViewHolder memoryPostViewHolder, int commentCount) {
        SvgImageLoader.loadSvgInto(activity, memoriesmodel.getPost_comment().trim(), memoryPostViewHolder.stickerImage, "");
        int getIsStickerAvailable = memoriesmodel.getIsStickerAvailable();
        if (commentCount <= 0) {
            memoryPostViewHolder.commentCountText.setVisibility(View.GONE);
            memoryPostViewHolder.stickerImage.setVisibility(View.GONE);
        } else if (commentCount == 1) {
            if (getIsStickerAvailable == 1) {
                memoryPostViewHolder.stickerImage.setVisibility(View.VISIBLE);
            } else {
                memoryPostViewHolder.commentCountText.setVisibility(View.VISIBLE);
                memoryPostViewHolder.commentCountText.setText(commentCount + " " + activity.getString(StringIds.comment));

                memoryPostViewHolder.stickerImage.setVisibility(View.GONE);

            }
        } else {
            if (getIsStickerAvailable == 1) {
                memoryPostViewHolder.stickerImage.setVisibility(View.VISIBLE);
            } else {
                memoryPostViewHolder.commentCountText.setVisibility(View.VISIBLE);
                memoryPostViewHolder.commentCountText.setText(commentCount + " " + activity.getString(StringIds.comments));

                memoryPostViewHolder.stickerImage.setVisibility(View.GONE);
            }
        }

        // Tapping the sticker opens the post's photo detail, the same target as tapping the
        // comment text.
        memoryPostViewHolder.stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startPhotoDetail(activity, memoriesmodel.getPost_id(), false, "");
            }
        });
    }

    /**
     * The raw count strings are used unparsed. For example, counts 2, 0, 1, 0, 0 give
     * "reaction_click :{like:2,love:0,nice:1,wow:0,care:0}".
     */
    private String buildReactionString(MemoriesModel model) {
        return "reaction_click :{like:" + model.getPost_like_count() + ",love:" + model.getPost_love_count() + ",nice:"
                + model.getPost_nice_count() + ",wow:" + model.getPost_wow_count() + ",care:" + model.getPost_care_count() + "}";
    }
}
