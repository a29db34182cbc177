/*
 * Lists parenting groups with an image, name, member count and status label, and reports taps by
 * group id. setGroups supplies the list. Each bind loads the image over a randomly coloured
 * placeholder, abbreviates the member count and picks the label from the admin, joined and
 * show-join flags.
 */
package app.community;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.network.model.ParentingGroupsListModel;

import java.util.ArrayList;
import java.util.Random;

public class ParentingGroupsAdapter extends RecyclerView.Adapter<ParentingGroupsAdapter.GroupViewHolder> {

    private Context context;
    private ArrayList<ParentingGroupsListModel> groupList;
    private OnGroupClickListener listener;
    Random random;
    int[] placeHolderColors;
    /**
     * Random index into placeHolderColors, set on each bind. Values run from 0 to 14, so the
     * colour array needs at least 15 entries.
     */
    int colorIndex;

    public interface OnGroupClickListener {
        void onGroupClick(String groupId);
    }

    public ParentingGroupsAdapter(Context context, OnGroupClickListener listener) {
        this.context = context;
        this.listener = listener;
        random = new Random();
        placeHolderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new GroupViewHolder(inflater.inflate(LayoutIds.item_parenting_groups, null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before setGroups.
        return groupList != null ? groupList.size() : 0;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        bindGroup(holder, position);
    }

    public void setGroups(ArrayList<ParentingGroupsListModel> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    public void bindGroup(GroupViewHolder holder, int position) {
        ParentingGroupsListModel group = groupList.get(position);
        colorIndex = random.nextInt(15);
        ImageLoader.loadBitmapDrawable(group.getGroupImage(), holder.groupImage, new ColorDrawable(placeHolderColors[colorIndex]), "CommunityGroupsAdapter");
        holder.groupName.setText(group.getGroupName());
        // The member count string is parsed to a long and abbreviated, then joined to the
        // localized following word with a space.
        String followersText = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(group.getGroupMembers()));
        holder.groupFollower.setText(followersText + " " + context.getString(StringIds.following));

        // Admin takes priority over joined: an admin always shows the admin label on a gray
        // background.
        if (group.isAdmin()) {
            holder.actionText.setVisibility(View.VISIBLE);
            AppUtils.setBackgroundResource(this.context, holder.actionText, DrawableIds.rounded_rect_gray300_pad_15);
            holder.actionText.setTextColor(AppUtils.getColorSafe(this.context, ColorResources.gray400));
            holder.actionText.setText(context.getString(StringIds.admin));
        } else if (group.isJoined()) {
            if (!group.isShowJoin()) {
                holder.actionText.setVisibility(View.GONE);
            } else {
                holder.actionText.setVisibility(View.VISIBLE);
                if (group.isJoined()) {
                    AppUtils.setBackgroundResource(this.context, holder.actionText, DrawableIds.rounded_rect_gray300_pad_15);
                    holder.actionText.setTextColor(AppUtils.getColorSafe(this.context, ColorResources.gray400));
                    holder.actionText.setText(context.getString(StringIds.joined));
                }
            }
        } else {
            // Every branch sets visibility, and each visible branch sets background, colour and
            // text, so a recycled row never keeps the label of its previous group.
            holder.actionText.setVisibility(View.GONE);
        }

        // Top and bottom padding of 15 dp, converted to pixels by screen density, is applied on
        // every bind.
        holder.itemView.setPadding(0, (int) AppUtils.dpToPxByDensity(this.context, 15), 0, (int) AppUtils.dpToPxByDensity(this.context, 15));
        // The listener captures this row's group, and with a null OnGroupClickListener a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGroupClick(group.getGroupId());
                }
            }
        });
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        RobotoTextView groupName, groupFollower, actionText;
        CircleImageView groupImage;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupImage = (CircleImageView) itemView.findViewById(ViewIds.ivGroupImage);
            groupName = (RobotoTextView) itemView.findViewById(ViewIds.tvGroupName);
            groupFollower = (RobotoTextView) itemView.findViewById(ViewIds.tvGroupFollower);
            actionText = (RobotoTextView) itemView.findViewById(ViewIds.tvAction);
        }
    }
}
