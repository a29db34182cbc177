/*
 * Binds a mixed list of group results to a RecyclerView, choosing per item between a category
 * image row (view type 0) and a group row (view type 1) from the item's isFromCat flag. The
 * hosting activity supplies both the context and the GroupItemListener callbacks, so joins and
 * opens are handed back to it with the bound position and ids. Items arrive through setArrayList,
 * which keeps the caller's list by reference and redraws everything. Group rows pick a random
 * placeholder color, and category rows reuse the last color picked, through the shared colorIndex
 * field.
 */
package eltalia.parenting.app.groups.group_revamp.groups_listing_landing;

import app.address.ImageLoader;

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

import app.config4.GroupMembership;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResult;

import java.util.ArrayList;
import java.util.Random;

public class GroupsSeeAllAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList items;
    private GroupItemListener listener;
    private final String logTag = "AdapterGroupsSeeAllItems";
    /**
     * Index into placeholderColors last chosen while binding a group row; category rows read it
     * without choosing a new one, so they show whatever color the latest group bind picked, or
     * entry 0 before any group was bound.
     */
    private int colorIndex;
    private Random random;
    private int[] placeholderColors;
    /**
     * Shared by every row, so while one join request is pending, taps on any row's join button are
     * ignored.
     */
    private boolean joinInProgress = false;
    private boolean loading = false;

    /**
     * The screenType and screenData arguments are not stored. The listener is taken from the
     * activity itself; if the activity does not implement GroupItemListener the exception is only
     * printed and listener stays null.
     */
    public GroupsSeeAllAdapter(Activity activity, String screenType, String screenData) {
        this.activity = activity;
        random = new Random();
        placeholderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        try {
            if (this.activity == null || !(this.activity instanceof GroupItemListener)) {
                throw new Exception("Please Implement IAdapterGroupsItems in activity");
            }
            this.listener = (GroupItemListener) this.activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions and getItemViewType
        // is never reached with items unset.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a category image row and type 1 a group row; onCreateViewHolder and
        // onBindViewHolder use the same two numbers.
        if (((GroupRevampGroupListResult) items.get(position)).isFromCat()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        if (holders.getItemViewType() == 1) {
            final GroupViewHolder holder = ((GroupViewHolder) holders);
            final GroupRevampGroupListResult group = ((GroupRevampGroupListResult) items.get(position));
            // nextInt(15) yields 0 to 14, so the place_holder_colors array must hold at least 15
            // entries.
            colorIndex = random.nextInt(15);
            ImageLoader.loadBitmapDrawable(
                    group.getGroupImage(),
                    holder.groupImage,
                    new ColorDrawable(placeholderColors[colorIndex]),
                    logTag
            );
            holder.titleText.setText(group.getGroupName());

            // The edt category counts win only when both are non-empty; if either is blank, both
            // labels fall back to the group's general member and post counts, so the two labels
            // always come from the same source.
            if (!group.getEdtCatmemberCount().equals("") && !group.getEdtCatPostCount().equals("")) {
                // Counts are parsed with AppUtils.parseLongSafe and shortened by
                // formatCountAbbreviated before the localized "members" or "posts" word is
                // appended after a space.
                long memberCount = AppUtils.parseLongSafe(group.getEdtCatmemberCount());
                String formattedMembers = AppUtils.formatCountAbbreviated(memberCount);
                holder.followerCountText.setText(formattedMembers + " " + activity.getString(StringIds.comm_members));

                long postCount = AppUtils.parseLongSafe(group.getEdtCatPostCount());
                String formattedPosts = AppUtils.formatCountAbbreviated(postCount);
                holder.postCountText.setText(formattedPosts + " " + activity.getString(StringIds.posts));
            } else {
                long memberCount = AppUtils.parseLongSafe(group.getMemberCount());
                String formattedMembers = AppUtils.formatCountAbbreviated(memberCount);
                holder.followerCountText.setText(formattedMembers + " " + activity.getString(StringIds.comm_members));

                long postCount = AppUtils.parseLongSafe(group.getPostCount());
                String formattedPosts = AppUtils.formatCountAbbreviated(postCount);
                holder.postCountText.setText(formattedPosts + " " + activity.getString(StringIds.posts));
            }
            // A value of 1 gets the pink filled "joined" style with white text; any other value
            // gets the gray style with the "joining" label.
            if (group.getIsJoined() == 1) {
                AppUtils.setBackgroundResource(
                        activity,
                        holder.joinText,
                        DrawableIds.btn_pink_selector_rounded_pad_15
                );

                holder.joinText.setTextColor(ContextCompat.getColor(activity, ColorResources.white));
                holder.joinText.setText(activity.getString(StringIds.joined));
            } else {
                AppUtils.setBackgroundResource(
                        activity,
                        holder.joinText,
                        DrawableIds.rounded_rect_gray300_pad_15
                );

                holder.joinText.setTextColor(ContextCompat.getColor(activity, ColorResources.gray700));
                holder.joinText.setText(activity.getString(StringIds.joining));
            }
            // Visibility is set on both branches because recycled views keep the state of the row
            // they showed before.
            if (group.isIsShowJoin()) {
                holder.joinText.setVisibility(View.VISIBLE);
            } else {
                holder.joinText.setVisibility(View.GONE);
            }

            holder.joinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap only acts when the membership value equals the ordinal of
                    // GroupMembership.LEAVE; for any other value the click does nothing.
                    if (group.getIsJoined() == GroupMembership.LEAVE.ordinal()) {
                        if (AppUtils.isNetworkConnected(activity)) {
                            if (!joinInProgress) {
                                // Set before calling the listener so a quick second tap cannot
                                // send a duplicate join request.
                                joinInProgress = true;

                                if (listener != null) {
                                    // position is the one captured when this row was bound, not
                                    // looked up again at tap time.
                                    listener.onJoinRequested(position, group.getGroupId(), group.getCategoryId());
                                }

                                // new Handler() posts to the looper of the thread that built it,
                                // here the UI thread, which clears the flag 2000 ms later and
                                // allows another join.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        joinInProgress = false;
                                    }
                                }, 2000);
                            }
                        } else {
                            DialogUtils.showNoConnectionDialog(activity);
                        }
                    }
                }
            });
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the listener without a null check, unlike the join path.
                    listener.onGroupOpened(position, group.getGroupId());
                }
            });
        } else if (holders.getItemViewType() == 0) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holders;

            // Sizes the category image from the activity with the fixed 1.108 and 1.9 values
            // before any image is loaded into it.
            LayoutUtils.setWidthAndHeightByRatio(
                    activity,
                    categoryViewHolder.categoryImage,
                    1.108f,
                    1.9f
            );

            // With a null URL nothing is loaded, so the view shows only the placeholder color.
            if (((GroupRevampGroupListResult) items.get(position)).getImageCatImgUrl() != null) {
                ImageLoader.loadBitmapDrawable(
                        ((GroupRevampGroupListResult) items.get(position)).getImageCatImgUrl(),
                        categoryViewHolder.categoryImage,
                        new ColorDrawable(placeholderColors[colorIndex]),
                        logTag
                );
            } else {
                categoryViewHolder.categoryImage.setImageDrawable(new ColorDrawable(placeholderColors[colorIndex]));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Inflating with a null root means the layout's root layout_ attributes are not
            // applied against the RecyclerView parent.
            View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.item_group_category_image, null);
            return new CategoryViewHolder(view, activity);
        } else {
            View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.item_group_group_revamp, null);
            return new GroupViewHolder(view, activity);
        }
    }

    /**
     * Returns the same list given to setArrayList, so changes to it show only after a notify call.
     */
    public ArrayList getItems() {
        return items;
    }

    // Activity should implement this
    public interface GroupItemListener {
        public void onGroupOpened(int groupIndex, String groupId);

        public void onJoinRequested(int groupIndex, String groupId, String catId);
    }

    /**
     * Looks up all row views once per holder so binding only sets their content; profileImage and
     * afterJoinText are found here but not set during binding.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView followerCountText;
        ImageView groupImage;
        ImageView profileImage;
        TextView joinText;
        RelativeLayout container;
        TextView afterJoinText;
        TextView postCountText;


        public GroupViewHolder(View view, Context context) {
            super(view);
            titleText = (TextView) view.findViewById(ViewIds.tvGroupTitle);
            followerCountText = (TextView) view.findViewById(ViewIds.tvGroupFollower);
            joinText = (TextView) view.findViewById(ViewIds.tvJoin);
            groupImage = (ImageView) view.findViewById(ViewIds.ivGroupImage);
            container = (RelativeLayout) view.findViewById(ViewIds.rlGroupContainer);
            profileImage = (ImageView) view.findViewById(ViewIds.ivProfileImage);
            afterJoinText = (TextView) view.findViewById(ViewIds.tvTextAfterJoin);
            postCountText = (TextView) view.findViewById(ViewIds.tvGroupPost);
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryImage;

        public CategoryViewHolder(View view, Context context) {
            super(view);
            categoryImage = (ImageView) view.findViewById(ViewIds.ivSelectedCat);
        }
    }

    /**
     * Stores the caller's list rather than a copy, and a null list empties the view;
     * notifyDataSetChanged rebinds every row.
     */
    public void setArrayList(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
