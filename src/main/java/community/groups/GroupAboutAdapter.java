/*
 * RecyclerView adapter that fills each row with one text from items, the group's created date, and
 * counts taken from groupData, plus a leave-group entry coloured by isActive. The row's menu icon
 * opens a popup with leave and delete entries. These entries, like the row's own leave and share
 * views, report a GroupAction to the PollResultListener. context is captured in onCreateViewHolder
 * and groupData arrives through setGroupData; both must be set before binding or opening the menu,
 * since those steps dereference them.
 */
package community.groups;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.GroupAction;
import app.config4.UserProfileManager;
import app.poll.listener.PollResultListener;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;

public class GroupAboutAdapter extends RecyclerView.Adapter {

    /**
     * Each element is cast to CharSequence when bound; a null list gives zero rows.
     */
    private ArrayList items = null;
    private String tag = "AdapterGroupAbout";
    /**
     * Holds the popup most recently shown, so its entry click handlers can dismiss it; each menu
     * click replaces it.
     */
    PopupWindow popupWindow;
    private PollResultListener listener;
    /**
     * Stays null until the first onCreateViewHolder call, because the constructor does not receive
     * a context.
     */
    private Context context;
    /**
     * Null until setGroupData runs; binding and the menu both call methods on it without a null
     * check.
     */
    private ModelGroupData groupData = null;
    private boolean isActive;
    /**
     * Passed through AppUtils.formatIsoDateDashed for the created-on line, while createdDateText
     * shows groupData.getCreatedDate() as returned.
     */
    private String createdDate = "";

    public GroupAboutAdapter(ArrayList items, boolean isActive, String createdDate, PollResultListener listener) {
        this.items = items;
        this.isActive = isActive;
        this.listener = listener;
        this.createdDate = createdDate;
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null root, so the layout's root layout parameters are not applied by the
        // inflater.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_groups_about, null, false);
        RecyclerView.ViewHolder holder = new GroupAboutViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((GroupAboutViewHolder) holder).aboutText.setText((CharSequence) items.get(position));
        ((GroupAboutViewHolder) holder).createdOnText.setText(context.getResources().getString(StringIds.group_createdon) + " " + AppUtils.formatIsoDateDashed(createdDate));

        ((GroupAboutViewHolder) holder).totalPostsText.setText(String.format("%s %s", groupData.getDiscussionCount(), context.getString(StringIds.comm_groups_total_posts)));
        ((GroupAboutViewHolder) holder).dailyPostsText.setText(String.format("%s %s", groupData.getDailyPostCount(), context.getString(StringIds.comm_groups_new_posts_today)));
        ((GroupAboutViewHolder) holder).totalMembersText.setText(String.format("%s %s", groupData.getMemberCount(), context.getString(StringIds.comm_groups_total_members)));
        ((GroupAboutViewHolder) holder).memberMonthText.setText(String.format("%s %s", groupData.getMonthlyGroupJoin(), context.getString(StringIds.comm_groups_in_last_one_month)));
        ((GroupAboutViewHolder) holder).createdDateText.setText(String.format("%s %s", context.getString(StringIds.comm_groups_created), groupData.getCreatedDate()));

        // Active groups get gray800 and inactive ones gray300; setActive rebinds every row, so the
        // colours follow a later change.
        if (isActive) {
            ((GroupAboutViewHolder) holder).leaveGroupLabel.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
            ((GroupAboutViewHolder) holder).leaveGroupIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray800));
        } else {
            ((GroupAboutViewHolder) holder).leaveGroupLabel.setTextColor(ContextCompat.getColor(context, ColorResources.gray300));
            ((GroupAboutViewHolder) holder).leaveGroupIcon.setTextColor(ContextCompat.getColor(context, ColorResources.gray300));
        }

        ((GroupAboutViewHolder) holder).menuIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The row's leave-group layout is the anchor the popup drops down from.
                onMenuClicked(((GroupAboutViewHolder) holder).leaveGroupLayout);
            }
        });
    }

    /**
     * True only when the member count string is not exactly "0" and the user is logged in; "0"
     * gives false, and "12" with a logged-in user gives true.
     */
    private boolean canLeaveGroup() {
        boolean isLeaveGroup = false;
        if (!groupData.getMemberCount().contentEquals("0") && UserProfileManager.getInstance(context).isLoggedIn()) {
            isLeaveGroup = true;
        } else {
            isLeaveGroup = false;
        }
        return isLeaveGroup;
    }

    /**
     * True only for a logged-in user whose member status in this group is ADMIN.
     */
    private boolean canDeleteGroup() {
        boolean isDeleteGroup = false;

        if (groupData.getMemberStatus() == ModelGroupData.UserType.ADMIN &&
                UserProfileManager.getInstance(context).isLoggedIn()) {
            isDeleteGroup = true;
        } else {
            isDeleteGroup = false;
        }
        return isDeleteGroup;
    }

    private void onMenuClicked(View leaveGroupLayout) {
        // A fresh popup view is inflated on every menu click, so no state carries over between
        // openings.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(LayoutIds.popup, null);

        //leave group menu option
        IconFontFace imgIconLeaveGroup = (IconFontFace) popupView.findViewById(ViewIds.imgIcon1);
        // setText with a string resource id shows that resource's text as the icon glyph.
        imgIconLeaveGroup.setText(StringIds.comm_back_undo);

        RobotoTextView tvVieworpaionLabel = (RobotoTextView) popupView.findViewById(ViewIds.tvText1);
        String viewPlanLabel = context.getString(StringIds.leaveGroup);
        SpannableString spannableString = new SpannableString(viewPlanLabel);
        // The span covers the whole label, from 0 to its length. Active groups use gray600 for the
        // icon and gray800 for the text; inactive ones use gray300 for both.
        if (isActive) {
            imgIconLeaveGroup.setTextColor(ContextCompat.getColor(context, ColorResources.gray600));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800)), 0, viewPlanLabel.length(), 0);
        } else {
            imgIconLeaveGroup.setTextColor(ContextCompat.getColor(context, ColorResources.gray300));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray300)), 0, viewPlanLabel.length(), 0);
        }
        tvVieworpaionLabel.setText(spannableString);

        LinearLayout llLeaveGroup = (LinearLayout) popupView.findViewById(ViewIds.llItem1);
        llLeaveGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In an inactive group the click does nothing: no action is reported and the popup
                // stays open.
                if (isActive) {
                    if (listener != null) {
                        listener.onResult(GroupAction.LEAVE_GROUP);
                    }
                    popupWindow.dismiss();
                }
            }
        });

        //delete group menu option
        IconFontFace imgIconDeleteGroup = (IconFontFace) popupView.findViewById(ViewIds.imgIcon2);
        imgIconDeleteGroup.setText(StringIds.comm_delete_new);

        RobotoTextView tvDeleteLabel = (RobotoTextView) popupView.findViewById(ViewIds.tvText2);
        String deleteDuscussionLabel = context.getString(StringIds.deleteGroup);

        // Only the label changes under moderation; the click handler below does not check the
        // status, so the entry still reports DELETE_GROUP.
        if (groupData.getGroupStatus() == ModelGroupData.GroupStatus.UNDER_MODERATION) {
            tvDeleteLabel.setText(context.getString(StringIds.undermoderation));
        } else {
            tvDeleteLabel.setText(deleteDuscussionLabel);
        }

        LinearLayout llDeleteLabel = (LinearLayout) popupView.findViewById(ViewIds.llItem2);
        llDeleteLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reports the action if a listener exists, then always dismisses the popup.
                if (listener != null) {
                    listener.onResult(GroupAction.DELETE_GROUP);
                }
                popupWindow.dismiss();
            }
        });

        // The leave entry's visibility is set again below. For example, with a member count of "1"
        // in an active group, the entry ends up hidden even though canLeaveGroup returns true.
        if(canLeaveGroup())
            llLeaveGroup.setVisibility(View.VISIBLE);
        else
            llLeaveGroup.setVisibility(View.GONE);

        // The delete entry stays visible only for a logged-in admin.
        if(canDeleteGroup())
            llDeleteLabel.setVisibility(View.VISIBLE);
        else
            llDeleteLabel.setVisibility(View.GONE);


        // This check runs after canLeaveGroup and keeps its result. The row is also hidden for an
        // active group with exactly "1" member.
        if (groupData != null && groupData.getMemberCount().equalsIgnoreCase("1") && isActive)
            llLeaveGroup.setVisibility(View.GONE);//not allow to leave group if only one members
        else
            llLeaveGroup.setVisibility(canLeaveGroup() ? View.VISIBLE : View.GONE);


        // 450 pixels wide, with -2 as ViewGroup.LayoutParams.WRAP_CONTENT for the height;
        // focusable is true.
        this.popupWindow = new PopupWindow(popupView, 450, -2, true);
        try {
            // Any exception while setting the elevation is printed, and the popup is still shown.
            popupWindow.setElevation(15f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The vertical offset of -140 pixels lifts the popup above the anchor's bottom edge.
        popupWindow.showAsDropDown(leaveGroupLayout, 0, -140);
    }


    /**
     * Caches the row's views; clicks on the leave-group layout and the share layout are routed to
     * this holder's onClick.
     */
    public class GroupAboutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout leaveGroupLayout;
        private TextView aboutText;
        private TextView createdOnText;
        private IconFontFace menuIcon;
        private TextView leaveGroupIcon, leaveGroupLabel;

        private TextView totalPostsText;
        private TextView dailyPostsText;
        private TextView totalMembersText;
        private TextView memberMonthText;
        private TextView createdDateText;

        private LinearLayout shareLayout;

        public GroupAboutViewHolder(View itemView) {
            super(itemView);
            this.aboutText = (TextView) itemView.findViewById(ViewIds.tvGroupItemAboutText);
            this.leaveGroupLayout = (LinearLayout) itemView.findViewById(ViewIds.llItemaboutLeaveGroup);
            shareLayout = itemView.findViewById(ViewIds.llShareAction);
            this.leaveGroupIcon = (TextView) itemView.findViewById(ViewIds.txtIconLeaveGroup);
            this.leaveGroupLabel = (TextView) itemView.findViewById(ViewIds.txtLeaveGroup);
            this.createdOnText = (TextView) itemView.findViewById(ViewIds.tvGroupCreatedOn);
            this.totalPostsText = (TextView) itemView.findViewById(ViewIds.tvTotalPost);
            this.dailyPostsText = (TextView) itemView.findViewById(ViewIds.tvDailyPost);
            this.totalMembersText = (TextView) itemView.findViewById(ViewIds.tvTotalMembers);
            this.memberMonthText = (TextView) itemView.findViewById(ViewIds.tvMemberMonthCount);
            this.createdDateText = (TextView) itemView.findViewById(ViewIds.tvCreatedDate);
            this.menuIcon = (IconFontFace) itemView.findViewById(ViewIds.ivMemContextMenu);

            leaveGroupLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Dispatches on view id. The row's leave view reports LEAVE_GROUP without the isActive
            // check that the popup entry applies.
            int i = v.getId();
            if (i == ViewIds.llItemaboutLeaveGroup) {
                if (listener != null) {
                    listener.onResult(GroupAction.LEAVE_GROUP);
                }
            } else if (i == ViewIds.llShareAction) {
                if (listener != null) {
                    listener.onResult(GroupAction.SHARE_ABOUT_TXT);
                }
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the leave-entry colours reflect the new state.
     */
    public void setActive(boolean active) {
        isActive = active;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; rows already bound keep the old counts until they are bound
     * again.
     */
    public void setGroupData(ModelGroupData groupData) {
        this.groupData = groupData;
    }
}
