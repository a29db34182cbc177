/*
 * Binds a group's member list to RecyclerView rows and routes row actions back to the hosting
 * activity through MemberActionListener. Each item's user type ordinal is also its view type,
 * which selects an admin row, a shared member/moderator row, or an empty header row. Data arrives
 * only through setArrayList; until then the adapter reports zero items. The shared fields
 * popupWindow and moderatorFlag carry state from showModeratorPopup into its click handler, and
 * the viewer's own group role, fixed in the constructor, decides whether member rows offer that
 * popup at all.
 */
package eltalia.parenting.app.groups.group_members_list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.config4.SessionData;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.quiz.ConfirmDialog;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.groups.ModelGroupData;
import eltalia.parenting.network.model.groups.ModelMembersListData;

import java.util.ArrayList;

/**
 * Item binding relies on every element of memberList being a ModelMembersListData, since each
 * access casts without a check.
 */
public class GroupMembersListAdapter extends RecyclerView.Adapter {
    /**
     * Passed to ImageLoader as a tag with every image load.
     */
    private final String logTag = "AdapterGroupsSeeAllItems";
    private Activity activity;
    /**
     * Raw list whose elements are cast to ModelMembersListData. It stays null until setArrayList
     * is called.
     */
    private ArrayList memberList;
    /**
     * The viewer's role in the group (ModelGroupData.UserType), separate from each member's
     * ModelMembersListData.UserType. It decides whether member rows show the context menu.
     */
    private ModelGroupData.UserType userType;
    /**
     * Read once here, so the value passed to onFollowClicked reflects the stored id at the time
     * the adapter was built.
     */
    private String currentUserId = "";
    /**
     * The hosting activity cast to the callback interface.
     */
    private MemberActionListener listener;

    public GroupMembersListAdapter(Activity activity, ModelGroupData.UserType userType) {
        this.activity = activity;
        this.userType = userType;

        currentUserId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();


        try {
            // If the activity does not implement MemberActionListener, the exception is thrown and
            // caught at once, so only a stack trace is printed and listener stays null.
            if (this.activity != null && this.activity instanceof MemberActionListener) {
                this.listener = (MemberActionListener) this.activity;
            } else {
                throw new Exception("Please Implement IAdapterGroupsItems in activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType. MEMBER and MODERATOR share one
        // layout, and the moderator label is toggled during binding. Any other ordinal returns
        // null.
        if (viewType == ModelMembersListData.UserType.ADMIN.ordinal()) {
            return new AdminViewHolder(LayoutInflater.from(activity).inflate(LayoutIds.item_admin_moderator, parent, false));
        } else if (viewType == ModelMembersListData.UserType.MEMBER.ordinal() || viewType == ModelMembersListData.UserType.MODERATOR.ordinal()) {
            return new MemberViewHolder(LayoutInflater.from(activity).inflate(LayoutIds.item_other_member, parent, false));
        } else if (viewType == ModelMembersListData.UserType.NONE.ordinal()) {
            return new HeaderViewHolder(LayoutInflater.from(activity).inflate(LayoutIds.item_group_member_list_header, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items whose type is NONE are rendered as header rows.
        return ((ModelMembersListData) memberList.get(position)).getUserType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParent, final int position) {

        if (holderParent instanceof AdminViewHolder) {

            // Placeholder image chosen from gender, case-insensitively. For example "Female" gives
            // the mother icon, and any value other than male or female gives the generic profile
            // icon.
            int defaultBitmapRes;
            //set default Bitmap
            if (((ModelMembersListData) memberList.get(position)).getUserGender().equalsIgnoreCase("male")) {
                defaultBitmapRes = DrawableIds.ic_comm_father_large_new;
            } else if (((ModelMembersListData) memberList.get(position)).getUserGender().equalsIgnoreCase("female")) {
                defaultBitmapRes = DrawableIds.ic_comm_mother_large_new;
            } else {
                defaultBitmapRes = DrawableIds.community_profile_default_user;
            }


            String photo = ((ModelMembersListData) memberList.get(position)).getUserPhoto();
            // The placeholder from above is passed together with the photo to ImageLoader.
            ImageLoader.loadBitmap(photo, ((AdminViewHolder) holderParent).memberImage, defaultBitmapRes, logTag);
            ((AdminViewHolder) holderParent).nameText.setText(((ModelMembersListData) memberList.get(position)).getFirstName());
            ((AdminViewHolder) holderParent).descText.setText(((ModelMembersListData) memberList.get(position)).getUserDescription());

            ((AdminViewHolder) holderParent).gamificationStrip.setUserTopBadge(((ModelMembersListData) memberList.get(position)).getTopBadgesList());
            ((AdminViewHolder) holderParent).gamificationStrip.setUserLead(((ModelMembersListData) memberList.get(position)).getUserLeadBy());
            ((AdminViewHolder) holderParent).gamificationStrip.setUserRank(((ModelMembersListData) memberList.get(position)).getUserRank());

            // A member counts as followed when is_following is 1 or the member's id is in
            // SessionData.colorList. Both branches set background, text colour and text, so a
            // recycled row keeps no styling from its previous item.
            if (((ModelMembersListData) memberList.get(position)).getIs_following() == 1 || SessionData.colorList.contains(((ModelMembersListData) memberList.get(position)).getUserId())) {
                AppUtils.setBackgroundResource(activity, ((AdminViewHolder) holderParent).followText, DrawableIds.rounded_rect_comm_pink);
                ((AdminViewHolder) holderParent).followText.setTextColor(ContextCompat.getColor(activity, ColorResources.comm_pink));
                ((AdminViewHolder) holderParent).followText.setText(activity.getResources().getString(StringIds.following));
            } else {
                AppUtils.setBackgroundResource(activity, ((AdminViewHolder) holderParent).followText, DrawableIds.rounded_rect_gray300);
                ((AdminViewHolder) holderParent).followText.setTextColor(ContextCompat.getColor(activity, ColorResources.gray700));
                ((AdminViewHolder) holderParent).followText.setText(activity.getResources().getString(StringIds.follow));
            }

            ((AdminViewHolder) holderParent).followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed together with the
                    // constructor-time currentUserId.
                    listener.onFollowClicked(position, currentUserId);
                }
            });

            try {
                // The follow button is hidden on the viewer's own row. INVISIBLE keeps its space
                // so the layout does not shift. If an exception is thrown, the visibility left
                // over from the recycled row stays in place.
                String activityUserId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();

                if (activityUserId.equalsIgnoreCase(((ModelMembersListData) memberList.get(position)).getUserId())) {
                    ((AdminViewHolder) holderParent).followText.setVisibility(View.INVISIBLE);
                } else {
                    ((AdminViewHolder) holderParent).followText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((AdminViewHolder) holderParent).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position and this member's user id.
                    listener.onMemberClicked(position, ((ModelMembersListData) memberList.get(position)).getUserId());
                }
            });
        } else if (holderParent instanceof MemberViewHolder) {
            //set default Bitmap
            int defaultBitmapRes;
            // Same gender-to-placeholder mapping as the admin branch.
            if (((ModelMembersListData) memberList.get(position)).getUserGender().equalsIgnoreCase("male")) {
                defaultBitmapRes = DrawableIds.ic_comm_father_large_new;
            } else if (((ModelMembersListData) memberList.get(position)).getUserGender().equalsIgnoreCase("female")) {
                defaultBitmapRes = DrawableIds.ic_comm_mother_large_new;
            } else {
                defaultBitmapRes = DrawableIds.community_profile_default_user;
            }


            // The moderator label is shown only for MODERATOR items. GONE removes its space for
            // plain members.
            if (((ModelMembersListData) memberList.get(position)).getUserType() == ModelMembersListData.UserType.MODERATOR) {
                ((MemberViewHolder) holderParent).moderatorText.setVisibility(View.VISIBLE);
            } else {
                ((MemberViewHolder) holderParent).moderatorText.setVisibility(View.GONE);
            }


            String photo = ((ModelMembersListData) memberList.get(position)).getUserPhoto();
            ImageLoader.loadBitmap(photo, ((MemberViewHolder) holderParent).memberImage, defaultBitmapRes, logTag);
            ((MemberViewHolder) holderParent).nameText.setText(((ModelMembersListData) memberList.get(position)).getFirstName());
            ((MemberViewHolder) holderParent).descText.setText(((ModelMembersListData) memberList.get(position)).getUserDescription());

            ((MemberViewHolder) holderParent).gamificationStrip.setUserTopBadge(((ModelMembersListData) memberList.get(position)).getTopBadgesList());
            ((MemberViewHolder) holderParent).gamificationStrip.setUserLead(((ModelMembersListData) memberList.get(position)).getUserLeadBy());
            ((MemberViewHolder) holderParent).gamificationStrip.setUserRank(((ModelMembersListData) memberList.get(position)).getUserRank());

            ((MemberViewHolder) holderParent).contextMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member's current type decides which action the popup offers. The icon is
                    // reachable only when the viewer is an ADMIN, because MemberViewHolder hides
                    // it otherwise.
                    showModeratorPopup((MemberViewHolder) holderParent, ((ModelMembersListData) memberList.get(position)).getUserType());
                }
            });

            // Same followed rule as the admin branch: is_following == 1 or the id is in
            // SessionData.colorList.
            if (((ModelMembersListData) memberList.get(position)).getIs_following() == 1 || SessionData.colorList.contains(((ModelMembersListData) memberList.get(position)).getUserId())) {
                AppUtils.setBackgroundResource(activity, ((MemberViewHolder) holderParent).followText, DrawableIds.rounded_rect_comm_pink);
                ((MemberViewHolder) holderParent).followText.setTextColor(ContextCompat.getColor(activity, ColorResources.comm_pink));
                ((MemberViewHolder) holderParent).followText.setText(activity.getResources().getString(StringIds.following));
            } else {
                AppUtils.setBackgroundResource(activity, ((MemberViewHolder) holderParent).followText, DrawableIds.rounded_rect_gray300);
                ((MemberViewHolder) holderParent).followText.setTextColor(ContextCompat.getColor(activity, ColorResources.gray700));
                ((MemberViewHolder) holderParent).followText.setText(activity.getResources().getString(StringIds.follow));
            }

            // Hides follow on the viewer's own row, keeping the previous visibility if anything
            // throws.
            try {
                String activityUserId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();

                if (activityUserId.equalsIgnoreCase(((ModelMembersListData) memberList.get(position)).getUserId())) {
                    ((MemberViewHolder) holderParent).followText.setVisibility(View.INVISIBLE);
                } else {
                    ((MemberViewHolder) holderParent).followText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((MemberViewHolder) holderParent).followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the captured position and the constructor-time currentUserId.
                    listener.onFollowClicked(position, currentUserId);
                }
            });

            ((MemberViewHolder) holderParent).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position and the member's user id.
                    listener.onMemberClicked(position, ((ModelMembersListData) memberList.get(position)).getUserId());
                }
            });
        } else if (holderParent instanceof HeaderViewHolder) {

        }
    }


    /**
     * Holds the most recently shown popup, so the item click handler can dismiss it.
     */
    PopupWindow popupWindow;
    /**
     * "1" requests promotion to moderator and "0" requests removal. It is a shared field that the
     * click handler reads when the item is tapped, so building a newer popup overwrites it.
     */
    String moderatorFlag = "";

    /**
     * Builds a one-item dropdown anchored to the row's context menu icon. Its single action either
     * promotes or demotes the member, depending on userType.
     */
    private void showModeratorPopup(MemberViewHolder holder, ModelMembersListData.UserType userType) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view
        View customView = inflater.inflate(LayoutIds.popup, null);
        // The popup layout's icon and second item are hidden, leaving a single text row.
        IconFontFace img1 = (IconFontFace) customView.findViewById(ViewIds.imgIcon1);
        img1.setVisibility(View.GONE);
        RobotoTextView txt1 = (RobotoTextView) customView.findViewById(ViewIds.tvText1);
        moderatorFlag = "";
        // A MEMBER gets "make moderator" with flag "1". Every other type reaching here gets
        // "remove as moderator" with "0"; for example, a MODERATOR row yields "0".
        if (userType == ModelMembersListData.UserType.MEMBER) {
            txt1.setText(StringIds.comm_groups_make_moderator);
            moderatorFlag = "1";
        } else {
            txt1.setText(StringIds.comm_groups_remove_as_moderator);
            moderatorFlag = "0";
        }
        final LinearLayout lay1 = (LinearLayout) customView.findViewById(ViewIds.llItem1);

        final LinearLayout lay2 = (LinearLayout) customView.findViewById(ViewIds.llItem2);
        // Only the first item is used, so the second row is hidden.
        lay2.setVisibility(View.GONE);


        lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    // Removal asks for confirmation first, while promotion is sent straight to the
                    // listener.
                    if (moderatorFlag.contentEquals("0")) {
                        ConfirmDialog.showConfirmDialog(activity,
                                activity.getString(StringIds.comm_groups_are_you_sure_remove_person_modertatot),
                                activity.getString(StringIds.txt_remove),
                                activity.getString(StringIds.cancel), new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The position is looked up when the user confirms, using
                                        // getAdapterPosition, rather than the position the row was
                                        // bound with.
                                        listener.onModeratorToggled(holder.getAdapterPosition(), moderatorFlag);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        listener.onModeratorToggled(holder.getAdapterPosition(), moderatorFlag);
                    }


                }
                // The popup closes as soon as the item is tapped, whether or not the confirm
                // dialog is later accepted.
                popupWindow.dismiss();
            }
        });


        // Created as focusable, so the popup takes input focus while it is shown.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        try {
            // Elevation of 15 pixels gives the popup a shadow. Any exception it throws is caught
            // and only printed.
            popupWindow.setElevation(15);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Shown below the context menu icon and shifted 160 raw pixels to the left. The offset is
        // in pixels, not dp.
        popupWindow.showAsDropDown(holder.contextMenu, -160, 0);


    }


    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set.
        return memberList != null ? memberList.size() : 0;
    }

    /**
     * Stores the caller's list reference and redraws every row. Later changes the caller makes to
     * that list are seen on the next bind.
     */
    public void setArrayList(ArrayList memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    /**
     * Header rows have no views of their own, and binding leaves them untouched.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Admin rows have no context menu or moderator label, so admins cannot be promoted or demoted
     * from this list.
     */
    class AdminViewHolder extends RecyclerView.ViewHolder {
        CircleImageView memberImage;
        RobotoTextView nameText, followText, descText;

        GamificationUserProfileStrip gamificationStrip;

        public AdminViewHolder(View itemView) {
            super(itemView);
            memberImage = (CircleImageView) itemView.findViewById(ViewIds.ivMemberImage);
            nameText = (RobotoTextView) itemView.findViewById(ViewIds.tvMemberName);
            followText = (RobotoTextView) itemView.findViewById(ViewIds.tvFollow);
            descText = (RobotoTextView) itemView.findViewById(ViewIds.tvMemberDesc);
            // The admin layout uses its own strip id, distinct from the member layout's.
            gamificationStrip = (GamificationUserProfileStrip)itemView.findViewById(ViewIds.gamificationStripForAdminMemberActionUser);
        }
    }

    /**
     * Used for both MEMBER and MODERATOR items.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        CircleImageView memberImage;
        RobotoTextView nameText, moderatorText, followText, descText;
        IconFontFace contextMenu;

        GamificationUserProfileStrip gamificationStrip;
        public MemberViewHolder(View itemView) {
            super(itemView);
            memberImage = (CircleImageView) itemView.findViewById(ViewIds.ivMemberImage);
            nameText = (RobotoTextView) itemView.findViewById(ViewIds.tvMemberName);
            moderatorText = (RobotoTextView) itemView.findViewById(ViewIds.tvModerator);
            followText = (RobotoTextView) itemView.findViewById(ViewIds.tvFollow);
            descText = (RobotoTextView) itemView.findViewById(ViewIds.tvMemberDesc);
            gamificationStrip = (GamificationUserProfileStrip)itemView.findViewById(ViewIds.gamificationStripForOtherMemberActionUser);
            contextMenu = (IconFontFace) itemView.findViewById(ViewIds.ivMemContextMenu);

            // Decided once per holder from the viewer's role, so only an ADMIN viewer sees the
            // moderator context menu.
            if (userType == ModelGroupData.UserType.ADMIN) {
                contextMenu.setVisibility(View.VISIBLE);
            } else {
                contextMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks the hosting activity must implement to receive row actions.
     */
    public interface MemberActionListener {
        /**
         * Called when follow is tapped, with the bound position and the constructor-time user id.
         */
        void onFollowClicked(int position, String currentUserId);

        /**
         * action is "1" to make the member a moderator and "0" to remove that role.
         */
        void onModeratorToggled(int position,String action);

        /**
         * Called when a row is tapped, with the tapped member's user id.
         */
        void onMemberClicked(int position, String memberUserId);

    }

}
