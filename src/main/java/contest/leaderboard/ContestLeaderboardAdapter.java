/*
 * Shows contest leaderboard entries in a RecyclerView: setArrayList stores the list and triggers a
 * full rebind, onCreateViewHolder inflates one row layout per item, and onBindViewHolder fills the
 * photo, user name, rank and like and comment counts from each ModelContestLeaderboard. Tapping a
 * row records an analytics event and opens the photo's detail screen. After that, the adapter-wide
 * clickBlocked flag ignores further taps for two seconds.
 */
package contest.leaderboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

@SuppressWarnings("ALL")
public class ContestLeaderboardAdapter extends RecyclerView.Adapter {
    private Context context;
    private Random random;
    private int[] placeholderColors;
    private int placeholderColorIndex;
    private ArrayList leaderboardList;
    private int lastPosition;
    private boolean itemsLoaded;
    private final String logTag = "AdapterContestLeaderboard";
    /**
     * Shared by every row's click listener, so while it is true a tap on any row is ignored;
     * onClick sets it and a Handler clears it 2000 ms later.
     */
    private boolean clickBlocked;

    public ContestLeaderboardAdapter(Context context) {
        lastPosition = 0;
        itemsLoaded = false;
        clickBlocked = false;
        this.context = context;
        random = new Random();
        placeholderColors = this.context.getResources().getIntArray(ArrayIds.place_holder_colors);

    }

    @Override
    public int getItemCount() {
        // A null list, as before setArrayList has run, counts as zero rows.
        if (null != leaderboardList && leaderboardList.size() >= 0) {
            return leaderboardList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LeaderboardViewHolder leaderboardViewHolder = (LeaderboardViewHolder) holder;
        final ModelContestLeaderboard leaderboard = (ModelContestLeaderboard) leaderboardList.get(position);
        // The image loads with a solid ColorDrawable from the place_holder_colors resource array
        // as its placeholder, so the row shows a color block until the bitmap arrives.
        ImageLoader.loadBitmapDrawable(leaderboard.getImageUrl(), leaderboardViewHolder.memoryImageView, new ColorDrawable(placeholderColors[placeholderColorIndex]),logTag);
        leaderboardViewHolder.userNameView.setText(leaderboard.getUserName());
        leaderboardViewHolder.rankView.setText("Rank : " + leaderboard.getRank());
        // Counts of zero or below are all shown as "0"; for example a like count of -2 displays 0,
        // while 7 displays 7.
        if (leaderboard.getLikeCount() > 0) {
            leaderboardViewHolder.likeCountView.setText(leaderboard.getLikeCount() + "");
        } else leaderboardViewHolder.likeCountView.setText(0 + "");
        if (leaderboard.getCommentCount() > 0) {
            leaderboardViewHolder.commentCountView.setText(leaderboard.getCommentCount() + "");
        } else leaderboardViewHolder.commentCountView.setText(0 + "");
        leaderboardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickBlocked) {
                    // The item is read again by the bind-time position; if the list has since
                    // shrunk, get throws and the catch swallows it, so only the analytics event is
                    // lost and the photo still opens. getIsActive() == 1 labels the event Active
                    // Contest, any other value Past Contest.
                    try {
                        if (((ModelContestLeaderboard) leaderboardList.get(position)).getIsActive() == 1)
                            EventTracker.trackLeaderboard("Active Contest", "Open Photo", "Contests and Winners|Leaderboard|Community");
                        else
                            EventTracker.trackLeaderboard("Past Contest", "Open Photo", "Contests and Winners|Leaderboard|Community");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Opens the photo captured at bind time, not whatever item now sits at that
                    // position.
                    IntentUtils.startPhotoDetail(context, leaderboard.getMemoryId(), false, "");
                    clickBlocked = true;
                    // The Handler is created on the main thread, where click callbacks run, and
                    // re-enables taps on every row after two seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickBlocked = false;
                        }
                    }, 2000);
                }
            }
        });

        leaderboard.getIsVideo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View view = inflater.inflate(LayoutIds.item_contest_mini_leaderboard, null);
        return new LeaderboardViewHolder(view, context);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to it show only
     * after another notify call.
     */
    public void setArrayList(ArrayList arrayList) {

        this.leaderboardList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row so binding can set them directly.
     */
    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        TextView userNameView, rankView, likeCountView, commentCountView;
        ImageView memoryImageView;


        public LeaderboardViewHolder(View itemView, final Context context) {
            super(itemView);

            userNameView = (TextView) itemView.findViewById(ViewIds.ivUserName);
            rankView = (TextView) itemView.findViewById(ViewIds.ivUserRank);
            likeCountView = (TextView) itemView.findViewById(ViewIds.ivLike);
            commentCountView = (TextView) itemView.findViewById(ViewIds.ivComment);
            memoryImageView = (ImageView) itemView.findViewById(ViewIds.ivMemory);

        }

    }


}
