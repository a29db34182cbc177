/*
 * Draws each loaded group as a row with an image, a name, a follower count and a join button,
 * reading from the list the activity passes to setArrayList. The hosting activity must implement
 * GroupItemListener: the constructor takes it as the listener, and row taps and join-button taps
 * are forwarded to it. The adapter keeps the list by reference, so it draws the activity's later
 * edits to that list once they are followed by notifyItemChanged.
 */
package eltalia.parenting.app.groups.view_all_groups;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.config4.GroupMembership;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;
import java.util.Random;

public class GroupsSeeAllAdapter extends RecyclerView.Adapter {
    private final String logTag = "AdapterGroupsSeeAllItems";
    private ArrayList groups;
    private Activity activity;
    private int[] placeholderColors;
    private Random random;
    private int lastColorIndex;
    private GroupItemListener listener;

    /**
     * Shared by all rows: after one join tap, the join buttons of every row ignore taps for 2
     * seconds.
     */
    private boolean joinInProgress = false;

    /**
     * Reads the placeholder colours and takes the activity as listener. An activity that does not
     * implement GroupItemListener only causes a logged exception, and the listener stays null.
     */
    public GroupsSeeAllAdapter(Activity activity) {
        super();
        this.activity = activity;
        random = new Random();
        placeholderColors = this.activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        try {
            if (this.activity != null && this.activity instanceof GroupItemListener) {
                this.listener = (GroupItemListener) this.activity;
            } else {
                throw new Exception("Please Implement IAdapterGroupsItems in activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (this.groups != null) {
            return this.groups.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GroupViewHolder viewHolder = (GroupViewHolder) holder;
        final ModelGroupData group = (ModelGroupData) groups.get(position);
        // Picks a random placeholder colour index from 0 to 14 on every bind, so the colour shown
        // before the image loads can change when a row is bound again.
        lastColorIndex = random.nextInt(15);

        ImageLoader.loadBitmapDrawable(group.getGroupImageUrl(), viewHolder.groupImage, new ColorDrawable(placeholderColors[lastColorIndex]), logTag);
        viewHolder.titleText.setText(group.getGroupName());
        // When the count parses as 0, the stored text is shown unchanged if it is not blank, else
        // "0" is shown. Larger counts go through the abbreviating formatter.
        long followersCount = AppUtils.parseLongSafe(group.getFollowedCount());
        String strFollowers = "";
        if (followersCount == 0) {
            strFollowers = group.getFollowedCount() != null && group.getFollowedCount().trim().length()>0 ? group.getFollowedCount() : "0";
        } else
            strFollowers = AppUtils.formatCountAbbreviated(followersCount);
        viewHolder.followerText.setText(strFollowers + " " + activity.getString(StringIds.following));
        // A joined value of 1 gets the pink style and the joined label; any other value gets the
        // grey style.
        if (group.isJoined() == 1) {
            AppUtils.setBackgroundResource(activity, viewHolder.joinButton, DrawableIds.btn_pink_selector_rounded_pad_15);
            viewHolder.joinButton.setTextColor(ContextCompat.getColor(activity, ColorResources.white));
            viewHolder.joinButton.setText(activity.getString(StringIds.joined));
        } else {
            AppUtils.setBackgroundResource(activity, viewHolder.joinButton, DrawableIds.rounded_rect_gray300_pad_15);
            viewHolder.joinButton.setTextColor(ContextCompat.getColor(activity, ColorResources.gray700));
            viewHolder.joinButton.setText(activity.getString(StringIds.joining));
        }
        if (group.isShowJoinIcon())
            viewHolder.joinButton.setVisibility(View.VISIBLE);
        else
            viewHolder.joinButton.setVisibility(View.GONE);

        viewHolder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap acts only when isJoined equals the ordinal of GroupMembership.LEAVE;
                // otherwise the click does nothing. The join request and the row update both
                // happen in the activity.
                if (group.isJoined() == GroupMembership.LEAVE.ordinal()) {
                    if (AppUtils.isNetworkConnected(activity)) {
                        if (!joinInProgress) {
                            joinInProgress = true;
                            if (listener != null)
                                listener.onJoinRequested(group.getGroupId(), group.getCategoryId());

                            // ignore repeated taps for a short while
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    joinInProgress = false;
                                }
                            }, 2000L);
                        }
                    } else
                        DialogUtils.showNoConnectionDialog(activity);

                }
            }
        });

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which the activity stores as the row
                // to update when the detail screen returns.
                listener.onGroupSelected(position, group.getGroupId());
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(LayoutIds.item_group, null);
        return new GroupViewHolder(v, activity);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, followerText, joinButton;
        ImageView groupImage;
        RelativeLayout container;

        public GroupViewHolder(View itemView, Context context) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(ViewIds.tvGroupTitle);
            followerText = (TextView) itemView.findViewById(ViewIds.tvGroupFollower);
            joinButton = (TextView) itemView.findViewById(ViewIds.tvJoin);
            groupImage = (ImageView) itemView.findViewById(ViewIds.ivGroupImage);
            container = (RelativeLayout) itemView.findViewById(ViewIds.rlGroupContainer);
        }
    }

    /**
     * Keeps the given list by reference and redraws every row. A null list shows no rows, because
     * getItemCount then returns 0.
     */
    public void setArrayList(ArrayList list) {
        this.groups = list;
        notifyDataSetChanged();
    }

    public interface GroupItemListener {
        void onGroupSelected(int pos, String groupId);

        void onJoinRequested(String groupID, String categoryID);
    }
}
