/*
 * Shows a list of group results as rows with an image, name and follower count, and passes a row
 * tap back to the hosting activity. The host must implement OnGroupItemClickListener, because the
 * constructor takes the listener from the activity itself. setArrayList hands in the data and
 * redraws the list. onCreateViewHolder builds each row and GroupViewHolder caches its views.
 * onBindViewHolder then fills the row and sets its click handler.
 */
package eltalia.parenting.app.groups.group_revamp.choose_group;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResult;

import java.util.ArrayList;
import java.util.Random;

public class ChooseGroupAdapter extends RecyclerView.Adapter {

    private final String tag = "AdapterValdeFenViewGroupsByCategory";

    private Activity activity;

    private ArrayList groups;
    private OnGroupItemClickListener listener;
    /**
     * Colours read once from resources in the constructor; one is picked at random on each bind as
     * the image placeholder.
     */
    private int[] placeHolderColors;
    private Random random;
    private int colorIndex;


    /**
     * The listener is set only when the activity implements OnGroupItemClickListener. Otherwise an
     * exception is thrown and caught right away, so construction goes on with the listener left
     * null.
     */
    public ChooseGroupAdapter(Activity activity) {

        this.activity = activity;
        random = new Random();
        placeHolderColors = this.activity.getResources().getIntArray(ArrayIds.place_holder_colors);


        try {
            if (activity != null && activity instanceof OnGroupItemClickListener) {
                listener = (OnGroupItemClickListener) activity;
            } else {
                throw new Exception("Please Implement IAdapterGroupsItems in activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows before setArrayList is first
        // called.
        if (groups != null)
            return groups.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever returns GroupViewHolder.
        GroupViewHolder itemholder = (GroupViewHolder) holder;

        final GroupRevampGroupListResult groupItem = (GroupRevampGroupListResult) groups.get(position);

        // A new placeholder colour is drawn on every bind, so a recycled row can show a different
        // colour each time it scrolls back into view.
        colorIndex = random.nextInt(15);

        ImageLoader.loadBitmapDrawable(groupItem.getGroupImage(), itemholder.imageView, new ColorDrawable(placeHolderColors[colorIndex]), tag);

        // When the count parses to 0 and the raw text is null or blank, the row shows "0".
        String followers = "0";
        long followerCount = AppUtils.parseLongSafe(groupItem.getGroupFollowers());

        // A count that does not parse to a number is shown as the raw text
        if (followerCount == 0) {
            if (groupItem.getGroupFollowers() != null && groupItem.getGroupFollowers().trim().length() > 0) {
                followers = groupItem.getGroupFollowers();
            } else {
                followers = "0";
            }
        } else {
            // A non-zero count is shown in the short form from formatCountAbbreviated instead of
            // the raw digits.
            followers = AppUtils.formatCountAbbreviated(followerCount);
        }


        itemholder.titleView.setText(groupItem.getGroupName());
        itemholder.followerView.setText(followers + " " + activity.getString(StringIds.following));


        // The join button from the shared item layout is always hidden in this chooser.
        itemholder.joinView.setVisibility(View.GONE);


        // The handler reads the item again from groups at click time, using the bound position.
        // The post count is a non-String value, so String.valueOf turns it into text for the
        // callback.
        itemholder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onGroupItemClick(
                        position,
                        ((GroupRevampGroupListResult) groups.get(position)).getGroupId(),
                        ((GroupRevampGroupListResult) groups.get(position)).getGroupName(),
                        ((GroupRevampGroupListResult) groups.get(position)).getGroupImage(),
                        ((GroupRevampGroupListResult) groups.get(position)).getEdtCatmemberCount(),
                        String.valueOf(((GroupRevampGroupListResult) groups.get(position)).getEdtCatPostCount())
                );
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(LayoutIds.item_group, null);

        return new GroupViewHolder(view, activity);
    }

    /**
     * Keeps the caller's list object rather than a copy, then redraws every row.
     */
    public void setArrayList(ArrayList list1) {
        groups = list1;
        this.notifyDataSetChanged();
    }


    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView joinView;
        TextView followerView;
        ImageView imageView;
        RelativeLayout containerView;

        public GroupViewHolder(View v, Context context) {

            super(v);

            titleView = (TextView) v.findViewById(ViewIds.tvGroupTitle);
            followerView = (TextView) v.findViewById(ViewIds.tvGroupFollower);
            joinView = (TextView) v.findViewById(ViewIds.tvJoin);
            imageView = (ImageView) v.findViewById(ViewIds.ivGroupImage);
            containerView = (RelativeLayout) v.findViewById(ViewIds.rlGroupContainer);


        }
    }


    public interface OnGroupItemClickListener {

        void onGroupItemClick(int position, String groupId, String groupName, String groupImage, String memberCount, String postCount);

    }


}
