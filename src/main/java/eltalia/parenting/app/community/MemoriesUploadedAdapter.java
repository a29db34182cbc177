/*
 * Shows up to six memory thumbnails in a RecyclerView, each with its like and comment counts. A
 * tap opens either the photo detail screen or, from an overflow cell, the memories filter screen.
 * setMemories supplies the list, host context and screen name, and setTotalMemoryCount supplies
 * the full memory count that decides the overflow cell; both redraw every row. While binding, each
 * memory's counts are reconciled with the session store under this adapter's tag, so the store,
 * the model and the row end up with the same numbers.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.config4.ServiceFactory;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.ProfileMemoriesModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class MemoriesUploadedAdapter extends RecyclerView.Adapter {
    /**
     * Serves as the session-store namespace for the per-memory counts and as the tag passed to
     * ImageLoader.
     */
    private final String logTag = "MemoriesUploadedRecyclerAdapter";
    private ArrayList memories;
    private Context context;
    int[] placeholderColors;
    private String screenName = "";
    private int colorIndex;
    /**
     * Full number of memories, which can exceed the list shown. Only a value above 6 turns on the
     * overflow cell.
     */
    int totalMemoryCount = 0;
    int extraMemoryCount;
    Random random;


    public static class MemoryViewHolder extends RecyclerView.ViewHolder {
        TextView likeIconView;
        TextView commentIconView;
        TextView likeCountView;
        TextView commentCountView;
        TextView showMoreView;
        ImageView memoryImageView;
        LinearLayout bottomCountLayout;
        private RelativeLayout containerLayout;

        /**
         * The container, image and overlay get the same ratio arguments, while the count bar gets
         * a different second one. The adapter's context is passed in rather than the parent's.
         */
        public MemoryViewHolder(View holderView, Context context) {
            super(holderView);
            likeIconView = (TextView) holderView.findViewById(ViewIds.ivLike);
            commentIconView = (TextView) holderView.findViewById(ViewIds.ivComment);
            likeCountView = (TextView) holderView.findViewById(ViewIds.tvLikeCount);
            commentCountView = (TextView) holderView.findViewById(ViewIds.tvCommentCount);
            showMoreView = (TextView) holderView.findViewById(ViewIds.tvShowMore);
            memoryImageView = (ImageView) holderView.findViewById(ViewIds.ivMemory);
            bottomCountLayout = (LinearLayout) holderView.findViewById(ViewIds.llBottomCount);
            containerLayout = (RelativeLayout) holderView.findViewById(ViewIds.rlProfileMemoryContainer);
            LayoutUtils.setWidthAndHeightByRatio(context, containerLayout, 3.4f, 1);
            LayoutUtils.setWidthAndHeightByRatio(context, memoryImageView, 3.4f, 1);
            LayoutUtils.setWidthAndHeightByRatio(context, showMoreView, 3.4f, 1);
            LayoutUtils.setWidthAndHeightByRatio(context, bottomCountLayout, 3.4f, 4.5f);
        }
    }


    public MemoriesUploadedAdapter(Context context) {
        super();
        this.context = context;
        random = new Random();
        placeholderColors = this.context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    /**
     * Caps the grid at six cells: ten memories show six, four show four, and a list not yet set
     * shows none.
     */
    @Override
    public int getItemCount() {
        if (memories != null) {
            if (memories.size() >= 6) {
                return 6;
            } else {
                return memories.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMemory((MemoryViewHolder) holder, position);
    }


    public void bindMemory(MemoryViewHolder holder, final int position) {
        final ProfileMemoriesModel memoryModel = (ProfileMemoriesModel) memories.get(position);
        int likeCount = 0;
        int commentCount = 0;

        // The sixth cell (position 5) becomes the overflow cell only when the total is above 6; a
        // total of 15 reads "+ 9 More". The total comes from setTotalMemoryCount, not from the
        // list size, so it stays 0 until that call.
        if (position == 5 && totalMemoryCount > 6) {
            extraMemoryCount = totalMemoryCount - 6;
            holder.showMoreView.setVisibility(View.VISIBLE);
            holder.showMoreView.setText("+ " + extraMemoryCount + " More");
        } else {
            holder.showMoreView.setVisibility(View.GONE);
        }
        // Counts stored for this session take precedence over the model's values
        likeCount = memoryModel.getMemoryLikeCount();
        // A stored -1 means nothing is kept for this memory yet; otherwise a model count of 3 with
        // a stored 5 shows 5.
        int sessionCount1 = ServiceFactory.getSessionStore().getInt(logTag, "postLikeCount" + memoryModel.getMemoryId(), -1);
        if (sessionCount1 != -1) {
            if (likeCount != sessionCount1) {
                likeCount = sessionCount1;
            }
        }
        // Writing the chosen value back to the store and into the model means later binds of this
        // memory start from the same count.
        ServiceFactory.getSessionStore().putInt(logTag, "postLikeCount" + memoryModel.getMemoryId(), likeCount);
        memoryModel.setMemoryLikeCount(likeCount);

        // Comment counts follow the same stored-value rule under their own key prefix.
        commentCount = memoryModel.getMemoryCommentCount();
        int sessionCount2 = ServiceFactory.getSessionStore().getInt(logTag, "postCommentCount" + memoryModel.getMemoryId(), -1);
        if (sessionCount2 != -1) {
            if (commentCount != sessionCount2) {
                commentCount = sessionCount2;
            }
        }
        ServiceFactory.getSessionStore().putInt(logTag, "postCommentCount" + memoryModel.getMemoryId(), commentCount);
        memoryModel.setMemoryCommentCount(commentCount);

        WeakReference<ImageView> memoryImageViewRef = new WeakReference<>(holder.memoryImageView);
        ImageLoader.loadBitmapDrawable(memoryModel.getMemoryImageUrl(), memoryImageViewRef.get(), new ColorDrawable(placeholderColors[colorIndex]), logTag);

        // The count bar hides when both counts are zero. Inside it, each count and its icon hide
        // separately, and every branch sets visibility because holders are recycled.
        if (memoryModel.getMemoryLikeCount() > 0 || memoryModel.getMemoryCommentCount() > 0) {
            holder.bottomCountLayout.setVisibility(View.VISIBLE);

            if (memoryModel.getMemoryCommentCount() > 0) {
                holder.commentCountView.setText(memoryModel.getMemoryCommentCount() + "");
                holder.commentCountView.setVisibility(View.VISIBLE);
                holder.commentIconView.setVisibility(View.VISIBLE);
            } else {
                holder.commentCountView.setVisibility(View.GONE);
                holder.commentIconView.setVisibility(View.GONE);
            }

            if (memoryModel.getMemoryLikeCount() > 0) {
                holder.likeCountView.setText(memoryModel.getMemoryLikeCount() + "");
                holder.likeCountView.setVisibility(View.VISIBLE);
                holder.likeIconView.setVisibility(View.VISIBLE);
            } else {
                holder.likeCountView.setVisibility(View.GONE);
                holder.likeIconView.setVisibility(View.GONE);
            }

        } else {
            holder.bottomCountLayout.setVisibility(View.GONE);
        }

        // position is captured at bind time, while the overflow test reads totalMemoryCount at
        // click time. The overflow cell opens the filter screen with UserType.OTHER,
        // MemoryType.MEMORY and screenName; any other cell opens the detail for its memory id.
        holder.memoryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 5 && totalMemoryCount > 6) {
                    IntentUtils.startMemoriesFilter(context, MemoriesFilterActivity.UserType.OTHER,
                            screenName, MemoriesFilterActivity.MemoryType.MEMORY, false, "", 
                            "");
                } else {
                    IntentUtils.startPhotoDetail(context, memoryModel.getMemoryId(), false, "");
                }
            }
        });
    }


    @Override
    public MemoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root gets no layout params from the RecyclerView.
        // The holder constructor then sizes its views through LayoutUtils.
        View holderView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.item_memories_uploaded_image, null);
        return new MemoryViewHolder(holderView, context);
    }

    public void setTotalMemoryCount(int totalMemoryCount) {
        this.totalMemoryCount = totalMemoryCount;
        notifyDataSetChanged();
    }

    /**
     * The context given here replaces the constructor's and is the one click handlers use. The
     * list is held by reference, not copied.
     */
    public void setMemories(Context context, ArrayList memories, String screenName) {
        this.context = context;
        this.memories = memories;
        this.screenName = screenName;
        notifyDataSetChanged();
    }
}
