/*
 * Shows contest leaderboard entries as rows with an image, user name, rank, like count and comment
 * count, using a highlighted palette for flagged entries. The list arrives through setArrayList,
 * which swaps the reference and redraws every row; getItemCount reports zero until then. Tapping a
 * row logs an active-contest or past-contest event and opens the photo detail for that memory. It
 * then locks clicks on every row for two seconds through the shared clickLocked flag.
 */
package app.contest;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.analytics2.EventTracker;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memory_contest.ModelContestLeaderboard;

import java.util.ArrayList;
import java.util.Random;

public class ContestLeaderboardAdapter extends RecyclerView.Adapter {
    private final String logTag = "AdapterContestLeaderboard";
    private ArrayList<ModelContestLeaderboard> items;
    private Context context;

    private Random random;
    private int[] placeHolderColors;
    /**
     * colorIndex is never assigned in this class, so it stays 0 and every placeholder uses the
     * first entry of place_holder_colors.
     */
    private int colorIndex;
    private int pendingIndex = 0;

    private boolean loading = false;
    /**
     * This flag is shared by every row, so one tap locks clicks across the whole list, not just
     * the tapped row.
     */
    private boolean clickLocked = false;

    public ContestLeaderboardAdapter(Context context) {
        this.context = context;
        random = new Random();
        placeHolderColors = this.context.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setArrayList runs.
        return (null != items && items.size() >= 0 ? items.size() : 0);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LeaderboardViewHolder leaderboardViewHolder = (LeaderboardViewHolder) holder;
        // The position indexes straight into items, so the list must still hold that many entries
        // when RecyclerView binds.
        final ModelContestLeaderboard model = items.get(position);

        ImageLoader.loadBitmapDrawable(model.getImageUrl(),
                leaderboardViewHolder.memoryImage,
                new ColorDrawable(placeHolderColors[colorIndex]),
                logTag);

        leaderboardViewHolder.userName.setText(model.getUserName());

        // A null rank clears the label rather than showing "Rank : null".
        if (model.getUserRank() != null) {
            leaderboardViewHolder.userRank.setText("Rank : " + model.getUserRank());
        } else {
            leaderboardViewHolder.userRank.setText("");
        }

        // A count of zero or below prints as "0": for example, 12 prints "12" and -1 prints "0".
        if (model.getLikeCount() > 0) {
            leaderboardViewHolder.likeCount.setText("" + model.getLikeCount());
        } else {
            leaderboardViewHolder.likeCount.setText("0");
        }

        // Comment counts follow the same rule: any value at or below zero shows as "0".
        if (model.getCommentCount()> 0) {
            leaderboardViewHolder.commentCount.setText("" + model.getCommentCount());
        } else {
            leaderboardViewHolder.commentCount.setText("0");
        }




        // The listener is replaced on every bind, so a recycled row opens the memory it currently
        // shows.
        leaderboardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Ignore further taps until the delayed reset below runs
                if (!clickLocked) {
                    // An exception from the tracking call is printed and then ignored, so the
                    // photo detail still opens.
                    try {
                        // This reads items.get(position) with the position captured at bind time.
                        // An isActive value of 1 is tracked as an active contest; any other value
                        // is tracked as a past contest.
                        if (items.get(position).getIsActive() == 1) {
                            EventTracker.trackLeaderboard("Active Contest", "Open Photo",
                                    "Contests and Winners|Leaderboard|Community");
                        } else {
                            EventTracker.trackLeaderboard("Past Contest", "Open Photo",
                                    "Contests and Winners|Leaderboard|Community");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    IntentUtils.startPhotoDetail(context, model.getMemoryId(), false, "");
                    clickLocked = true;
                    // The no-argument Handler posts to the looper of the thread handling the
                    // click, and clears the lock 2000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickLocked = false;
                        }
                    }, 2000);
                }
            }
        });

        model.getIsVideo();


        // Only a value of exactly 1 selects the highlighted colors. Both layouts get a color in
        // each branch, so a recycled row never keeps the previous row's palette.
        if (model.getIsHighlighted() == 1) {
            leaderboardViewHolder.countLayout.setBackgroundColor(Color.parseColor("#fff2f6"));
            leaderboardViewHolder.contestLayout.setBackgroundColor(Color.parseColor("#fc88af"));
        } else {
            leaderboardViewHolder.countLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            leaderboardViewHolder.contestLayout.setBackgroundColor(Color.parseColor("#E0E0E0"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent without attaching keeps the row's XML layout params.
        View view = layoutInflater.inflate(LayoutIds.item_contest_leaderboard_new, parent, false);
        LeaderboardViewHolder viewHolder = new LeaderboardViewHolder(view, context);
        return viewHolder;
    }

    /**
     * Returns the live list itself; changes made through it are not followed by
     * notifyDataSetChanged, so the caller must notify.
     */
    public ArrayList getArrayList() {
        return (items);
    }

    /**
     * Keeps the caller's list by reference, so later edits to it appear only after a notify call;
     * passing null empties the view.
     */
    public void setArrayList(ArrayList modelContestLeaderboardArrayList) {
        items = modelContestLeaderboardArrayList;
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once per inflated row, so binding only has to set values.
     */
    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView userRank;
        TextView likeCount;
        TextView commentCount;

        ImageView memoryImage;
        LinearLayout countLayout;
        LinearLayout contestLayout;

        public LeaderboardViewHolder(View view, Context context) {
            super(view);

            userName = (TextView) view.findViewById(ViewIds.ivUserName);
            userRank = (TextView) view.findViewById(ViewIds.ivUserRank);
            likeCount = (TextView) view.findViewById(ViewIds.ivLike);
            commentCount = (TextView) view.findViewById(ViewIds.ivComment);
            memoryImage = (ImageView) view.findViewById(ViewIds.ivMemory);
            countLayout = (LinearLayout) view.findViewById(ViewIds.llUserCountLayout);
            contestLayout = (LinearLayout) view.findViewById(ViewIds.llLeaderboardContest);
        }
    }

}
