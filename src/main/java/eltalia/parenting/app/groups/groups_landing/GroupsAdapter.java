/*
 * Binds a list of group models to rows showing an image on a random placeholder colour, the name,
 * abbreviated member and post counts, and a join badge. A join tap on a not-yet-joined group
 * reports to the hosting activity through GroupJoinListener, and a row tap opens the group detail
 * screen. One isClicked flag is shared by all rows, so any handled tap blocks further taps for two
 * seconds. setArrayList swaps the data and redraws; setTabType and setGroupCategory feed the
 * detail launch.
 */
package eltalia.parenting.app.groups.groups_landing;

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

import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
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
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;
import java.util.Random;

public class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String logTag = "AdapterGroupsItems";
    /**
     * An index from 0 to 14 is drawn on each bind, so the resource array needs at least 15
     * colours.
     */
    private int[] placeholderColors;
    private int placeHolderIndex;
    private Random random;
    /**
     * The list is untyped; onBindViewHolder casts each element to ModelGroupData.
     */
    private ArrayList groupsList;
    /**
     * This is set only when the activity implements GroupJoinListener; otherwise it stays null and
     * join taps skip the callback.
     */
    private GroupJoinListener iAdapterGroupsItems;
    private Activity activity;
    /**
     * One flag for the whole adapter, not one per row, so a tap on one row also blocks taps on the
     * others until it resets.
     */
    private boolean isClicked = false;
    private String screenCode = "";
    private String tabType = "1";
    private String category = "";


    public GroupsAdapter(Activity activity, String screenCode) {
        this.activity = activity;
        random = new Random();
        this.screenCode = screenCode;
        // The activity is dereferenced here to load colours, so it must be non-null.
        placeholderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        try {
            // The thrown exception is caught right away and only printed, so construction still
            // completes, with a null listener.
            if (activity != null && activity instanceof GroupJoinListener) {
                iAdapterGroupsItems = (GroupJoinListener) activity;
            } else {
                throw new Exception("Please Implement IAdapterGroupsItems in activity");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if (groupsList != null) return groupsList.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final GroupViewHolder groupHolder = (GroupViewHolder) holder;
        final ModelGroupData groupData = (ModelGroupData) groupsList.get(position);

        // A new random colour is chosen on every bind, so a row's placeholder colour can change
        // when it is rebound.
        placeHolderIndex = random.nextInt(15);
        ImageLoader.loadBitmapDrawable(groupData.getGroupImageUrl(),groupHolder.imageView,
                new ColorDrawable(placeholderColors[placeHolderIndex]),logTag);
        groupHolder.titleView.setText(groupData.getGroupName());
        // The raw count string is parsed to a long and abbreviated, then suffixed with the
        // localized "members" word.
        String members = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(groupData.getMemberCount()));
        groupHolder.followerView.setText(members+" "+activity.getString(StringIds.comm_members));

        String posts = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(groupData.getPostCount()));
        groupHolder.postView.setText(posts+" "+activity.getString(StringIds.posts));

        // Visibility is set on both branches because holders are recycled; a badge hidden for one
        // group would otherwise stay hidden for the next.
        if (!groupData.isShowJoinIcon()){
            groupHolder.joinView.setVisibility(View.GONE);
        }else {
            groupHolder.joinView.setVisibility(View.VISIBLE);
            // Only the value 1 gets the joined style; any other value gets the grey style with the
            // "joining" text.
            if (groupData.isJoined() == 1) {
                AppUtils.setBackgroundResource(activity,groupHolder.joinView,DrawableIds.btn_pink_selector_rounded_pad_15);
                groupHolder.joinView.setTextColor(AppUtils.getColorSafe(activity, ColorResources.white));
                groupHolder.joinView.setText(activity.getString(StringIds.joined));
            } else {
                AppUtils.setBackgroundResource(activity,groupHolder.joinView,DrawableIds.rounded_rect_gray300_pad_15);
                groupHolder.joinView.setTextColor(AppUtils.getColorSafe(activity, ColorResources.gray700));
                groupHolder.joinView.setText(activity.getString(StringIds.joining));
            }
        }


        // Taps are ignored for two seconds after one is handled
        groupHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClicked) {
                    isClicked = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClicked = false;
                        }
                    }, 2000L);
                }
            }
        });

        groupHolder.joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClicked) {
                    isClicked = true;
                    // The join action runs only when isJoined equals the LEAVE ordinal. For any
                    // other value the flag is still set and later cleared, so the tap just starts
                    // the two-second block.
                    if (groupData.isJoined() == GroupMembership.LEAVE.ordinal()) {
                        if (AppUtils.isNetworkConnected(activity)) {

                            try {
                                // The cast to ActivityGroupsLandingNew sits inside the try, so an
                                // analytics failure is printed and the listener call below still
                                // runs.
                                EventTracker.trackGroupsLandingSub("My Feed", "Join Group", screenCode + "|Landing Page", ((ActivityGroupsLandingNew)activity).screenTag);
                                AnalyticsEvents2.logGroupJoined(activity,groupData.getGroupName(),groupData.getCategoryName(),
                                        groupData.getGroupId(),groupData.getViewsCount(),
                                        groupData.getPostCount(),groupData.getFollowedCount());

                                try {
                                    AnalyticsEvents2.logGroupMyFeedAction(activity,"join click",groupData.getGroupName(),groupData.getGroupId(),
                                            "","",groupData.getCategoryName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (iAdapterGroupsItems != null) {
                                iAdapterGroupsItems.onGroupJoined(groupData.getGroupId(), groupData.getCategoryId());
                            }
                        } else {
                            DialogUtils.showNoConnectionDialog(activity);
                        }
                    }
                    // The reset is scheduled on every path, including offline and non-joinable
                    // groups, so the flag cannot stay set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClicked = false;
                        }
                    }, 2000L);
                }
            }
        });

        groupHolder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // This event is logged before the connectivity and debounce checks, so every
                    // tap is tracked even when nothing opens.
                    EventTracker.trackGroupsLandingSub("My Feed", "Select Group", screenCode + "|Landing page", ((ActivityGroupsLandingNew)activity).screenTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When offline, the dialog appears without setting the flag, so a tap once
                // connectivity returns is not blocked.
                if (AppUtils.isNetworkConnected(activity)) {
                    if (!isClicked) {
                        isClicked = true;
                        // The element is read at the position captured when the row was bound;
                        // tabType and category come from the setters, with defaults "1" and "".
                        IntentUtils.startGroupDetailForResult(activity, ((ModelGroupData) groupsList.get(position)).getGroupId(), tabType,category,false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClicked = false;
                            }
                        }, 2000L);
                    }
                } else {
                    DialogUtils.showNoConnectionDialog(activity);
                }
            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.item_group, null);
        RecyclerView.ViewHolder viewHolder = new GroupViewHolder(view, activity);
        return viewHolder;

    }

    /**
     * The caller's list object is kept as-is, and notifyDataSetChanged redraws every row.
     */
    public void setArrayList(ArrayList groupsList) {
        this.groupsList = groupsList;
        notifyDataSetChanged();
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setGroupCategory(String category){
        this.category = category;
    }

    /**
     * ActivityGroupsLandingNew implements this and forwards the ids to its My Feed fragment.
     */
    public interface GroupJoinListener {
        void onGroupJoined(String groupId, String categoryId);
    }

    /**
     * Caches the row's view lookups once, so binding does not search the layout again.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {


        TextView titleView;
        TextView followerView;
        TextView postView;
        TextView joinView;
        ImageView imageView;
        RelativeLayout containerView;


        public GroupViewHolder(View view, Context context) {
            super(view);

            titleView = view.findViewById(ViewIds.tvGroupTitle);

            followerView = view.findViewById(ViewIds.tvGroupFollower);

            postView = view.findViewById(ViewIds.tvGroupPost);
            joinView = view.findViewById(ViewIds.tvJoin);
            imageView = view.findViewById(ViewIds.ivGroupImage);
            containerView = view.findViewById(ViewIds.rlGroupContainer);

        }

    }

}
