/*
 * Binds group entries to a RecyclerView list of discover cards. Each row inflates one layout that
 * holds both a large suggestion card and a compact row, and visibility decides which one shows.
 * onBindViewHolder uses the large card only for position 0 when layoutType is "3", then fills in
 * the title, counts and image and wires the click handlers. Joins go to the hosting activity
 * through OnGroupActionListener, and taps open group detail through IntentUtils. All rows share
 * one isClickLocked flag, so a handled tap blocks taps on every row for 2000 ms.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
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
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;
import java.util.Random;

public class GroupsDiscoverAdapter extends RecyclerView.Adapter {

    private final String TAG = "AdapterGroupsItemsDiscover";
    private Activity activity;
    private String sourceName = "";
    /**
     * Shared by the handlers of every row. A handled tap sets it and a Handler clears it 2000 ms
     * later, so repeat taps anywhere in the list inside that window are dropped.
     */
    private boolean isClickLocked = false;
    /**
     * Passed unchanged to group detail launches. It is read when the tap happens, so calling
     * setFilterType after binding still affects rows already on screen.
     */
    private String filterType = "1";
    /**
     * Raw list of ModelGroupData, cast item by item in onBindViewHolder; while it is null the
     * adapter shows no rows.
     */
    private ArrayList groupList;
    /**
     * Loaded once from resources and indexed by random.nextInt(15), so the array needs at least 15
     * entries.
     */
    private int[] placeholderColors;
    private OnGroupActionListener actionListener;
    /**
     * Compared with "3" to decide whether row 0 shows the large suggestion card, and forwarded
     * unchanged to group detail launches.
     */
    private String layoutType = "";
    /**
     * Holds only the index picked by the latest bind. Each bind picks again, so a rebound row can
     * get a different placeholder color.
     */
    private int colorIndex;
    private Random random;

    public GroupsDiscoverAdapter(Activity act, String sourceName, String LayoutType) {
        activity = act;
        random = new Random();
        this.sourceName = sourceName;
        this.layoutType = LayoutType;
        placeholderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);

        // The activity must implement OnGroupActionListener. Otherwise the exception is printed,
        // actionListener stays null, and join taps skip the join call.
        try {
            if (activity != null && activity instanceof OnGroupActionListener) {
                actionListener = (OnGroupActionListener) activity;
            } else {
                throw new Exception("Please Implement IAdapterGroupsItemsDiscover in activity");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setArrayList supplies a non-null list.
        if (groupList != null)
            return groupList.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, which only builds GroupViewHolder, so this
        // cast holds.
        final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        final ModelGroupData groupData = (ModelGroupData) groupList.get(position);

        // Row 0 of layout type "3" shows the large card and hides the compact row, and all other
        // rows do the reverse. Both branches set both visibilities because holders are recycled
        // between positions.
        if (position == 0 && layoutType.contentEquals("3")) {
            groupViewHolder.firstSuggestionView.setVisibility(View.VISIBLE);
            groupViewHolder.normalGroupView.setVisibility(View.GONE);

            // nextInt(15) yields 0 to 14, the index of the placeholder color handed to the image
            // load.
            colorIndex = random.nextInt(15);
            ImageLoader.loadBitmapDrawable(groupData.getGroupImageUrl(), groupViewHolder.groupImageBig, new ColorDrawable(placeholderColors[colorIndex]),TAG);
            LayoutUtils.setWidthAndHeightByRatio(activity, groupViewHolder.groupImageBig, 1.05f, 1.91f);

            groupViewHolder.groupTitleBig.setText(groupData.getGroupName());
            // Counts arrive as strings. parseLongSafe turns each into a long,
            // formatCountAbbreviated shortens it, and then the localized label is appended.
            String memberCountText = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(groupData.getMemberCount()));
            groupViewHolder.groupFollowerBig.setText(memberCountText + " " + activity.getString(StringIds.comm_members));

            String postCountText = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(groupData.getPostCount()));
            groupViewHolder.groupPostBig.setText(postCountText + " " + activity.getString(StringIds.posts_a_day));

            groupViewHolder.groupImageBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickLocked) {
                        isClickLocked = true;
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickLocked = false;
                            }
                        }, 2000);
                    }
                }
            });

            // A join is attempted only when isJoined() equals the ordinal of
            // GroupMembership.LEAVE. In any other state the tap still takes the lock for 2000 ms
            // but does nothing else.
            groupViewHolder.joinButtonBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickLocked) {
                        isClickLocked = true;
                        if (groupData.isJoined() == GroupMembership.LEAVE.ordinal()) {
                            if (AppUtils.isNetworkConnected(activity)) {
                                // If the tracker call or the cast of activity to
                                // ActivityGroupsLandingNew throws, the error is printed and the
                                // remaining analytics are skipped. The inner try keeps a failing
                                // discover event from reaching the outer catch.
                                try {
                                    EventTracker.trackGroupsLandingSub("Discover", "Join Group", sourceName + "|Landing Page", ((ActivityGroupsLandingNew) activity).screenTag);
                                    AnalyticsEvents2.logGroupJoined(activity, groupData.getGroupName(), groupData.getCategoryName(), groupData.getGroupId(), groupData.getViewsCount(), groupData.getPostCount(), groupData.getFollowedCount());
                                    try {
                                        AnalyticsEvents2.logGroupDiscoverAction(activity, "join click", groupData.getGroupName(), groupData.getGroupId(), "","", groupData.getCategoryName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Reached even when analytics throw, because it sits outside both
                                // try blocks; without a listener nothing is joined.
                                if (actionListener != null)
                                    actionListener.joinGroup(groupData.getGroupId(), groupData.getCategoryId());
                            } else {
                                DialogUtils.showNoConnectionDialog(activity);
                            }


                        }
                        // The lock is released after 2000 ms whether or not a join was sent.
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickLocked = false;
                            }
                        }, 2000);
                    }
                }
            });

            // Tracks the tap first, then opens group detail only when the device is online and the
            // lock is free. Offline taps show the no-connection dialog and leave the lock
            // untouched.
            groupViewHolder.groupImageBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EventTracker.trackGroupsLanding("Select Group", sourceName + "|Landing page", ((ActivityGroupsLandingNew) activity).screenTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (AppUtils.isNetworkConnected(activity)) {
                        if (!isClickLocked) {
                            isClickLocked = true;
                            // Looks up the group again by the bound position and passes filterType
                            // and layoutType as they are at tap time.
                            IntentUtils.startGroupDetailForResult(activity, ((ModelGroupData) groupList.get(position)).getGroupId(), filterType, layoutType, false);

                            final Handler handler2 = new Handler();
                            handler2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isClickLocked = false;
                                }
                            }, 2000);
                        }
                    } else {
                        DialogUtils.showNoConnectionDialog(activity);
                    }
                }
            });

        } else {

            groupViewHolder.firstSuggestionView.setVisibility(View.GONE);
            groupViewHolder.normalGroupView.setVisibility(View.VISIBLE);

            colorIndex = random.nextInt(15);
            ImageLoader.loadBitmapDrawable(groupData.getGroupImageUrl(), groupViewHolder.groupImage, new ColorDrawable(placeholderColors[colorIndex]),TAG);

            groupViewHolder.groupTitle.setText(groupData.getGroupName());
            String memberCountText = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(groupData.getMemberCount()));
            groupViewHolder.groupFollower.setText(memberCountText + " " + activity.getString(StringIds.comm_members));

            String postCountText = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(groupData.getPostCount()));
            groupViewHolder.groupPost.setText(postCountText + " " + activity.getString(StringIds.posts));

            // isShowJoinIcon false hides the join button entirely. Otherwise isJoined() equal to 1
            // gets the pink style with white text and the joined label, and any other value gets
            // the gray style with the joining label.
            if (!groupData.isShowJoinIcon()) {
                groupViewHolder.joinButton.setVisibility(View.GONE);
            } else {
                groupViewHolder.joinButton.setVisibility(View.VISIBLE);
                if (groupData.isJoined() == 1) {
                    AppUtils.setBackgroundResource(activity,groupViewHolder.joinButton,DrawableIds.btn_pink_selector_rounded_pad_15);
                    groupViewHolder.joinButton.setTextColor(AppUtils.getColorSafe(activity, ColorResources.white));
                    groupViewHolder.joinButton.setText(activity.getString(StringIds.joined));
                } else {
                    AppUtils.setBackgroundResource(activity,groupViewHolder.joinButton,DrawableIds.rounded_rect_gray300_pad_15);
                    groupViewHolder.joinButton.setTextColor(AppUtils.getColorSafe(activity, ColorResources.gray700));
                    groupViewHolder.joinButton.setText(activity.getString(StringIds.joining));
                }
            }

            groupViewHolder.groupImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickLocked) {
                        isClickLocked = true;
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickLocked = false;
                            }
                        }, 2000);
                    }
                }
            });

            // Same join flow as the large card's button, except the tap is tracked with
            // trackGroupsLanding instead of trackGroupsLandingSub.
            groupViewHolder.joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickLocked) {
                        isClickLocked = true;
                        if (groupData.isJoined() == GroupMembership.LEAVE.ordinal()) {
                            if (AppUtils.isNetworkConnected(activity)) {
                                try {
                                    EventTracker.trackGroupsLanding("Join Group", sourceName + "|Landing Page", ((ActivityGroupsLandingNew) activity).screenTag);
                                    AnalyticsEvents2.logGroupJoined(activity, groupData.getGroupName(), groupData.getCategoryName(), groupData.getGroupId(), groupData.getViewsCount(), groupData.getPostCount(), groupData.getFollowedCount());
                                    try {
                                        AnalyticsEvents2.logGroupDiscoverAction(activity, "join click", groupData.getGroupName(), groupData.getGroupId(), "","", groupData.getCategoryName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (actionListener != null)
                                    actionListener.joinGroup(groupData.getGroupId(), groupData.getCategoryId());
                            } else {
                                DialogUtils.showNoConnectionDialog(activity);
                            }

                        }
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isClickLocked = false;
                            }
                        }, 2000);
                    }
                }
            });

            // Tapping anywhere in the compact row's container opens group detail under the same
            // lock and connectivity rules as the large image.
            groupViewHolder.groupContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        EventTracker.trackGroupsLandingSub("Discover", "Select Group", sourceName + "|Landing page", ((ActivityGroupsLandingNew) activity).screenTag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (AppUtils.isNetworkConnected(activity)) {
                        if (!isClickLocked) {
                            isClickLocked = true;
                            IntentUtils.startGroupDetailForResult(activity, ((ModelGroupData) groupList.get(position)).getGroupId(), filterType, layoutType, false);

                            final Handler handler2 = new Handler();
                            handler2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isClickLocked = false;
                                }
                            }, 2000);
                        }
                    } else {
                        DialogUtils.showNoConnectionDialog(activity);
                    }
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One layout serves both row styles, and onBindViewHolder chooses which half is visible.
        View v = inflater.inflate(LayoutIds.item_group_discover, null);
        return new GroupViewHolder(v, activity);

    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list, since
     * getItemCount then returns 0.
     */
    public void setArrayList(ArrayList arrlist) {
        groupList = arrlist;
        notifyDataSetChanged();
    }

    /**
     * Affects only detail launches from later taps. No redraw is needed because binding never
     * reads it.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Implemented by the hosting activity. It receives the group and category ids of a join tap,
     * called only after connectivity was checked.
     */
    public interface OnGroupActionListener {
        void joinGroup(String GroupId, final String CategoryId);
    }

    /**
     * Holds the views for both row styles of the shared layout, looked up once per inflated view.
     * The context parameter is not used by the lookups.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView groupTitle, groupFollower, groupPost, joinButton;
        TextView groupTitleBig, groupFollowerBig, groupPostBig, joinButtonBig;
        ImageView groupImage, groupImageBig;
        RelativeLayout groupContainer,normalGroupView;
        LinearLayout firstSuggestionView ;

        public GroupViewHolder(View view, Context activity) {
            super(view);

            normalGroupView = view.findViewById(ViewIds.rlNormalGroupView);

            groupTitle = view.findViewById(ViewIds.tvGroupTitle);
            groupTitleBig = view.findViewById(ViewIds.tvGroupTitleBig);

            groupFollower = view.findViewById(ViewIds.tvGroupFollower);
            groupPost = view.findViewById(ViewIds.tvGroupPost);

            groupFollowerBig = view.findViewById(ViewIds.tvGroupFollowerBig);
            groupPostBig = view.findViewById(ViewIds.tvGroupPostBig);

            joinButton = view.findViewById(ViewIds.tvJoin);
            joinButtonBig = view.findViewById(ViewIds.tvJoinBig);

            groupImage = view.findViewById(ViewIds.ivGroupImage);
            groupImageBig = view.findViewById(ViewIds.ivGroupImageBig);

            groupContainer = view.findViewById(ViewIds.rlGroupContainer);

            firstSuggestionView = view.findViewById(ViewIds.llFirstSuggestionView);

        }
    }
}
