/*
 * Shows one community group. The group id and options come from the launching intent, and a
 * GroupPresenter is asked to load the group; its answer arrives through onGroupDataLoaded. On a
 * valid load the code builds a two-page pager (About and Post fragments), fills the header with
 * counts, image and top-member avatars, and selects the tab the intent asked for. Join, members,
 * invite, edit and a bottom menu dialog either start other screens or call the presenter.
 * groupData is the state nearly every handler reads; handlers that check it for null do nothing
 * until the first load. Back navigation returns the join status to the caller when a join happened
 * here.
 */
package eltalia.parenting.app.groups.activitygroupdetail;

import com.afollestad.materialdialogs.DialogAction;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.callback.DialogListener;
import app.config4.CommunityUrls;
import app.config4.GroupMembership;
import app.config4.UserProfileManager;
import app.group.ActionCallback;
import app.group.GroupDataView;
import app.group.GroupPresenter;
import app.group.SpaceItemDecoration;
import app.groupdetail.about.AboutGroupFragment;
import app.groupdetail.about.GroupPostFragment;
import resources.R;
import galdevia.CommunityDiscussionPagerAdapter;
import community.groups.TopProfileAdapter;
import model.ShareModel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.UsersModel;
import eltalia.parenting.network.model.groups.ModelGroupData;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the presenter's view (GroupDataView), the post fragment's ActionCallback, the avatar
 * adapter's click listener, and the tab and page listener, so most of its public methods are
 * callbacks from those objects.
 */
public class ActivityGroupDetail extends BaseCommunityActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, TopProfileAdapter.OnUserClickListener, GroupDataView, View.OnClickListener, ActionCallback {
    private final String tag = "ActivityGroupDetail";
    /**
     * Label sent with every group-page tracking event and logged once in onCreate.
     */
    public String pageName = "Groups|Group Page|Community";
    /**
     * Set only by a successful join or by setJoinStatusChanged; onBackPressed uses it to decide
     * whether to return a result.
     */
    boolean joinStatusChanged = false;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * tabTitles and fragments are parallel lists rebuilt on each load: index 0 is ABOUT and index
     * 1 is POST, matching the indexes used by selectTab and trackTabScreen.
     */
    private ArrayList tabTitles;
    private ArrayList fragments;
    private CommunityDiscussionPagerAdapter pagerAdapter;
    private GroupPresenter presenter;
    private String groupId;
    private ModelGroupData groupData;
    private RecyclerView topUsersRecycler;
    private LinearLayoutManager layoutManager;
    /**
     * Defaults to POST and is replaced by the key_selected_tab extra; onGroupLoaded maps it to a
     * pager index.
     */
    private String selectedTab = "POST";
    /**
     * Guard against repeated join taps; onJoinClicked sets it and clears it after a fixed delay,
     * not when the request finishes.
     */
    private boolean joinPending = false;
    private ImageView groupImage;
    private TextView groupNameText;
    private TextView viewsText;
    private TextView memberCountText;
    private TextView postCountText;
    private TextView joinText;
    private TextView joinIcon;
    private TextView joinLineText;
    private TextView joinButton;
    private LinearLayout membersLayout;
    private TextView actionButton;
    private AboutGroupFragment aboutFragment;
    private GroupPostFragment postFragment;
    /**
     * Both are set only when the matching extra is present, and are otherwise null; they are
     * passed unchanged to the create-group screens.
     */
    private String sortId, typeId;
    private boolean fromNotification;

    /**
     * Builds a bottom-anchored dialog with two rows, create group and create post. Each row starts
     * its screen only when online, but logs its tracking event either way.
     */
    private void showGroupMenu() {

        final Dialog dialog = new Dialog(mActivity);


        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });

        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_groups_menu_dialog);
        TextView tvClose = (TextView) dialog.findViewById(R.id.fabCloseMenu);
        ImageView postImage = (ImageView) dialog.findViewById(R.id.ivSVGPost);
        ImageView commImage = (ImageView) dialog.findViewById(R.id.ivSVG);
        SvgImageLoader.loadSvgInto(mActivity, "https://cdn.example/apps/image/parenting_menu_icons_groups_menu.svg", commImage, "");
        SvgImageLoader.loadSvgInto(mActivity, "https://cdn.example/apps/image/parenting_menu_icons_discussion_menu.svg", postImage, "");

        // This is the same view as tvClose, since both look up fabCloseMenu; the close listener is
        // attached here.
        TextView closeimg = (TextView) dialog.findViewById(R.id.fabCloseMenu);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout llCreateNewGroup = (LinearLayout) dialog.findViewById(R.id.llCreateNewGroup);

        llCreateNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    // The sort and type ids read from the intent are forwarded so the create-group
                    // flow gets the same options.
                    IntentUtils.startCreateGroup(mActivity, fromNotification, redirectionUrl, sortId, typeId);
                    dialog.dismiss();
                } else
                    Toast.makeText(mActivity, mActivity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();


                // This runs after the connectivity branch, so the click is logged even when the
                // no-connection toast was shown.
                try {
                    EventTracker.trackGroupPage("Create Group", pageName);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        LinearLayout llCreateNewPost = (LinearLayout) dialog.findViewById(R.id.llCreateNewPost);
        llCreateNewPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    // Before the group has loaded, the dialog is still dismissed but no post
                    // screen opens.
                    if (groupData != null)
                        IntentUtils.startCreatePostForResultAlt(mActivity,
                                groupData.getCategoryId(), groupData.getCategoryName(), groupData.getCategoryImage(),
                                groupData.getGroupId(), groupData.getGroupName(), groupData.getGroupImage(), groupData.getPostCount(), groupData.getMemberCount(), false, "", "'", "");

                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }

                try {
                    EventTracker.trackGroupPage("Create Post", pageName);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });



        // Window attributes are changed after show() so they apply to the created window: gravity
        // bottom with y = 80 lifts the dialog 80 pixels above the bottom edge, and the width fills
        // the screen.
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.y = 80;
        window.setAttributes(windowParams);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Each extra overwrites its field only when present, so a new intent without an extra keeps
     * the earlier value. Example: key_sortId "" or null becomes "1" and "5" stays "5"; key_typeId
     * falls back to "2" in the same way. initViews runs even when the intent is null, so every
     * call rebuilds the presenter and reloads the group.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("key_selected_tab")) {
                selectedTab = intent.getStringExtra("key_selected_tab");
            }

            if (intent.hasExtra("key_group_id")) {
                groupId = intent.getStringExtra("key_group_id");
            }

            if (intent.hasExtra("key_sortId")) {
                if (intent.getStringExtra("key_sortId") == null) {
                    sortId = "1";
                } else if (intent.getStringExtra("key_sortId").length() == 0) {
                    sortId = "1";
                } else {
                    sortId = intent.getStringExtra("key_sortId");
                }
            }
            if (intent.hasExtra("key_typeId")) {
                if (intent.getStringExtra("key_typeId") == null) {
                    typeId = "2";
                } else if (intent.getStringExtra("key_typeId").length() == 0) {
                    typeId = "2";
                } else
                    typeId = intent.getStringExtra("key_typeId");
            }
            if (intent.hasExtra("from_notification")) {
                fromNotification = intent.getBooleanExtra("from_notification", false);
            }
        }
        // Runs on both onCreate and onNewIntent, so everything initViews sets up must tolerate
        // being done twice.
        initViews();
    }

    /**
     * Binds header, tab and pager views and registers listeners, then starts a load. A new
     * GroupPresenter is made on each call, so callbacks come from the newest one.
     */
    private void initViews() {
        presenter = new GroupPresenter((GroupDataView) this);

        tabLayout = getViewGroupDetailTab().findViewById(R.id.tlGroupDetail);

        View headerView = getGroupViewHeader();
        topUsersRecycler = (RecyclerView) headerView.findViewById(R.id.recyclerGroupDetailTopUsers);
        // With reverse layout and stack-from-end, the first avatar is placed at the end of the
        // row, not the start.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        topUsersRecycler.setLayoutManager(layoutManager);
        // The guard stops a second decoration from being added when initViews runs again for a new
        // intent, which would double the spacing.
        if (topUsersRecycler.getItemDecorationCount() == 0)
            topUsersRecycler.addItemDecoration(new SpaceItemDecoration(-30));

        groupImage = (ImageView) headerView.findViewById(R.id.img_group_detail);
        groupNameText = (TextView) headerView.findViewById(R.id.tvGroupName);
        viewsText = (TextView) headerView.findViewById(R.id.tvGropHeaderViewText);
        memberCountText = (TextView) headerView.findViewById(R.id.tvGroupMemberCount);
        postCountText = (TextView) headerView.findViewById(R.id.tvGroupHeaderPostText);
        joinText = (TextView) headerView.findViewById(R.id.tvGroupJoinText);
        joinIcon = (TextView) headerView.findViewById(R.id.tvJoinIcon);
        joinLineText = (TextView) headerView.findViewById(R.id.tvLineGroupJoin);
        membersLayout = (LinearLayout) headerView.findViewById(R.id.llMembers);
        membersLayout.setOnClickListener(this);
        joinButton = (TextView) headerView.findViewById(R.id.tvJoin);
        joinButton.setOnClickListener(this);
        actionButton = findViewById(R.id.groupActionButton);
        viewPager = findViewById(R.id.vpMyBlogPager);


        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager makes the TabLayout create its tabs from the pager adapter, which
        // setupTabViews relies on after a load.
        tabLayout.setupWithViewPager(viewPager);
        // Removing before adding keeps the activity registered once per pager and tab layout, even
        // across repeated initViews calls.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(this);

        actionButton.setVisibility(View.VISIBLE);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGroupMenu();
                EventTracker.trackGroupPage("Button Click", pageName);
            }
        });

        loadGroupData();
    }

    /**
     * The single entry point for (re)loading: onRefreshClick, login changes and some activity
     * results all come back here. Offline, the header and action button are hidden and the
     * base-class refresh screen is shown, with no request made.
     */
    private void loadGroupData() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            showGroupDetailHeader();
            showActionButton();
            presenter.loadGroup(groupId);
        } else {
            hideGroupDetailHeader();
            hideActionButton();
            showRefreshScreen();
        }
    }

    /**
     * Position 0 maps to the About name and 1 to the Post name; any other position sends an empty
     * string.
     */
    private void trackTabScreen(int position) {
        String screenName = "";
        switch (position) {
            case 0:
                screenName = "my_groups|About|Community";
                break;
            case 1:
                screenName = "my_groups|Post|Community";
                break;
        }
        EventTracker.trackRawMessage(screenName);
    }

    /**
     * Returns silently until the adapter exists and the tab has its custom view, so it only works
     * after setupPager and setupTabViews, which is the order onGroupLoaded uses.
     */
    private void selectTab(int position) {
        if (viewPager == null
                || pagerAdapter == null
                || tabLayout == null
                || tabLayout.getTabAt(position) == null
                || tabLayout.getTabAt(position).getCustomView() == null)
            return;

        // Marks the custom view selected so its selected-state styling shows, then moves the pager
        // and logs the tab.
        tabLayout.getTabAt(position).getCustomView().setSelected(true);
        viewPager.setCurrentItem(position);
        trackTabScreen(position);
    }

    /**
     * Loads the group banner with a random colour placeholder, then shows the edit overlay for
     * admins and wires the invite button. It reads groupData, so the field must be assigned before
     * this runs.
     */
    private void loadGroupImage(String groupImageUrl) {

        final Random rand = new Random();
        int[] place_holder_colors = getResources().getIntArray(R.array.place_holder_colors);
        // nextInt(15) returns 0 to 14, so place_holder_colors must hold at least 15 entries.
        int randomColorIndex = rand.nextInt(15);

        LayoutUtils.setWidthAndHeightByRatio(this, groupImage, 1, 1.76f);
        ImageLoader.loadImageWithColorPlaceholder(this, groupImageUrl, groupImage, new ColorDrawable(place_holder_colors[randomColorIndex]), TrackingScreen.OTHER, this.tag);

        RelativeLayout rl_image_edit = (RelativeLayout) findViewById(R.id.rl_image_edit);
        // The overlay gets the same ratio as the image so both cover the same area.
        LayoutUtils.setWidthAndHeightByRatio(this, rl_image_edit, 1, 1.76f);
        rl_image_edit.setPadding(0, 0, 0, 20);

        // Only ADMIN members see the edit overlay; for every other status it is hidden.
        if (groupData.getMemberStatus() == ModelGroupData.UserType.ADMIN) {
            rl_image_edit.setVisibility(View.VISIBLE);
            rl_image_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils.isNetworkConnected(ActivityGroupDetail.this)) {
                        // Starts the create-group screen in edit mode, filled with the current
                        // group's fields.
                        IntentUtils.startCreateGroupForResult(mActivity, fromNotification, redirectionUrl, sortId, typeId,
                                groupData.getGroupId(),
                                groupData.getGroupName(),
                                groupData.getGroupDescription(),
                                groupData.getGroupImage(),
                                groupData.getCategoryId(),
                                groupData.getCategoryName(),
                                true, false);
                        try {
                            AnalyticsEvents2.sendGroupAction(mActivity, "edit group",
                                    groupData.getCategoryName(),
                                    groupData.getGroupName(), groupId);
                            EventTracker.trackGroupPage("Edit", pageName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            rl_image_edit.setVisibility(View.GONE);
        }
        LinearLayout llInvite = (LinearLayout) findViewById(R.id.llInvite);
        // A listener is set on each load, replacing the previous one; offline it shows the
        // no-connection dialog instead of sharing.
        llInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(ActivityGroupDetail.this)) {
                    try {
                        AnalyticsEvents2.sendGroupEvent(mActivity, groupData.getGroupName(), groupData.getGroupId(), "", "invite click");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shareInvite(groupData.getGroupImage());
                } else {
                    DialogUtils.showNoConnectionDialog(ActivityGroupDetail.this);
                }
            }
        });
    }

    /**
     * Fills the header from the loaded model. View and post counts are parsed to long and
     * abbreviated before a localized label is added, and the member count goes through
     * setMemberCount, which also writes the formatted value back into groupData.
     */
    private void bindGroupHeader(ModelGroupData data) {

        groupNameText.setText(data.getGroupName());
        String views = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(data.getViewsCount()));
        viewsText.setText(views + " " + getResources().getString(R.string.views));
        String postCount = AppUtils.formatCountAbbreviated(AppUtils.parseLongSafe(data.getPostCount()));
        postCountText.setText(postCount + " " + getResources().getString(R.string.comments));
        setMemberCount(AppUtils.parseLongSafe(data.getMemberCount()));
        loadGroupImage(data.getGroupImageUrl());
    }

    private void setTopUsers(ArrayList<UsersModel> topUsers) {
        // A null list leaves any adapter already set in place.
        if (topUsers != null) {
            TopProfileAdapter adapter = new TopProfileAdapter(this, topUsers, this);
            topUsersRecycler.setAdapter(adapter);
        }
    }


    /**
     * Gives each tab created by setupWithViewPager a custom title view. It assumes the TabLayout
     * has at least tabTitles.size() tabs.
     */
    private void setupTabViews() {
        for (int i = 0; i < tabTitles.size(); i++) {
            View tab = LayoutInflater.from(this).inflate(R.layout.community_custom_tab, null);
            TextView tabTitle = tab.findViewById(R.id.tvTitleTab);
            tabTitle.setText((String) tabTitles.get(i));
            tabLayout.getTabAt(i).setCustomView(tabTitle);
        }
    }

    /**
     * Presenter callback body. A null model is ignored. A model with an empty group id shows a
     * group-not-available dialog. Otherwise it logs analytics and then builds the UI in a fixed
     * order: groupData first, because loadGroupImage and setMemberCount read it, then the pager,
     * tab views, header, avatars, and finally the tab selection.
     */
    private void onGroupLoaded(ModelGroupData data) {
        if (data != null) {

            if (data.getGroupId() != null && data.getGroupId().length() > 0) {
                try {
                    // isJoined() == 1 is reported as "Yes" and every other value as "No".
                    AnalyticsEvents2.sendGroupView(this, data.getGroupName(), data.getCategoryName(),
                            data.getGroupId(), data.isJoined() == 1 ? "Yes" : "No", data.getViewsCount(), data.getPostCount(), data.getMemberCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    AnalyticsEvents2.sendGroupEvent(mActivity, data.getGroupName(), data.getGroupId(), "", "group detail page landing");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                groupData = data;
                setupPager(viewPager, data);
                setupTabViews();
                bindGroupHeader(data);
                setTopUsers(data.getListProfiles());

                // ABOUT selects 0 and POST selects 1 (case ignored); null selects 0; any other
                // text leaves the pager on its current page.
                if (selectedTab != null) {
                    if (selectedTab.equalsIgnoreCase("ABOUT"))
                        selectTab(0);
                    else if (selectedTab.equalsIgnoreCase("POST"))
                        selectTab(1);
                } else
                    selectTab(0);
            } else {
                // The positive callback does nothing; only the negative callback leaves the screen
                // for the group landing page.
                DialogUtils.showMaterialDialog(this, null, getResources().getString(R.string.group_not_avialble), "OK", null, false, new DialogListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction action) {

                    }

                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction action) {
                        finishActivityAndGoToGroupLanding();
                    }
                });
            }
        }
    }

    /**
     * Creates fresh About and Post fragments and a new adapter on each load. The fragments get the
     * groupId field, not the id inside the model.
     */
    private void setupPager(ViewPager viewPager, ModelGroupData data) {

        tabTitles = new ArrayList<>();
        tabTitles.add("ABOUT");
        tabTitles.add("POST");

        fragments = new ArrayList();

        aboutFragment = AboutGroupFragment.newInstance(data.getGroupDescription(), groupId, data.getCategoryId(), data.getCreatedOn());
        postFragment = GroupPostFragment.newInstance(groupId);
        // The post fragment reports through this activity's ActionCallback, which toggles the
        // action button.
        postFragment.setListener(this);

        fragments.add(aboutFragment);
        fragments.add(postFragment);

        pagerAdapter = new CommunityDiscussionPagerAdapter(this, getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);

        // Keeps the tab indicator in step with swipes on the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Builds a group link and opens the share flow with an invite message. Example: base URL +
     * "12/Toddlers-345" for category id 12, group name Toddlers and group id 345, where the
     * category id and name are URL-encoded first. Does nothing before groupData loads.
     */
    private void shareInvite(String groupImage) {

        if (groupData != null) {
            // A null image becomes "", and an empty image skips setThumbnailLink.
            if (groupImage == null) {
                groupImage = "";
            }

            String catName = AppUtils.urlEncode(groupData.getCategoryId());
            String grpName = AppUtils.urlEncode(groupData.getGroupName());
            String posturl = CommunityUrls.getInstance().getGroupsBaseUrl() + catName + "/" + grpName + "-" + groupData.getGroupId();

            hideProgress();
            ShareModel sharemodel = new ShareModel(39, posturl, "");
            sharemodel.setGroupId(groupData.getGroupId());
            sharemodel.setGroupName(groupData.getGroupName());
            sharemodel.setGroupCatagoryName(groupData.getCategoryName());
            sharemodel.setGroupCatagoryId(groupData.getCategoryId());
            sharemodel.setPollsThumbNailUri(getResources().getString(R.string.comm_groups_onFirstcrygroup));
            // The invite text combines the signed-in user's full name with the group name.
            sharemodel.setExtraText(String.format("%s invited you to join group %s", UserProfileManager.getInstance(mActivity).getFullName(), groupData.getGroupName()));

            if (!groupImage.equalsIgnoreCase(""))
                sharemodel.setThumbnailLink(groupImage);

            IntentUtils.openShare(ActivityGroupDetail.this, sharemodel);
            try {
                EventTracker.trackGroupPage("Invite", pageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Presenter success callback; all the work happens in onGroupLoaded.
     */
    @Override
    public void onGroupDataLoaded(ModelGroupData data) {
        onGroupLoaded(data);
    }


    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    public void showActionButton() {
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when online and logged in. Offline it shows the refresh screen. When
     * logged out it starts the profile flow for a result, and the later login change reloads the
     * group through onUserLoginStatusChange.
     */
    public boolean ensureLoggedIn(String msg, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(this)) {
            if (!userProfile.isUserLoggedIn()) {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, msg, "", false, "");
                return false;
            }
        } else {
            showRefreshScreen();
            return false;
        }
        return true;
    }

    /**
     * Callbacks from the post fragment that show or hide the floating action button.
     */
    @Override
    public void onActionSuccess() {
        showActionButton();
    }

    @Override
    public void onActionFailed() {
        hideActionButton();
    }

    /**
     * Any avatar tap opens the full members list for the group, not the tapped user's profile; the
     * member status is passed as its enum ordinal.
     */
    @Override
    public void onUserClick(UsersModel model) {
        IntentUtils.openGroupMembers(this, groupData.getGroupId(), groupData.getGroupName(), groupData.getCategoryName(), groupData.getMemberStatus().ordinal(), redirectionUrl, fromNotification);
        try {
            EventTracker.trackGroupPage("Members", pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGroupDataError(String error, int code) {
        // nothing to do here
    }

    @Override
    public void onJoinError() {
        //not implemented here
    }

    /**
     * Returns 0 until the group has loaded; onBackPressed sends this value back to the caller.
     */
    public int getJoinedStatus() {
        if (groupData != null) {
            return groupData.isJoined();
        }
        return 0;
    }

    /**
     * Presenter callback after a join request. It marks the group joined, lets the About fragment
     * start loading, and applies the server member count. setJoinedStatus updates the count text
     * only for positive counts, but setMemberCount then writes the count text and groupData in
     * every case.
     */
    @Override
    public void onJoinSuccess(String memberCount) {
        hideProgress();
        try {
            AnalyticsEvents2.sendGroupJoin(this, groupData.getGroupName(), groupData.getCategoryName(),
                    groupData.getGroupId(), groupData.getViewsCount(), groupData.getPostCount(), groupData.getMemberCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        joinStatusChanged = true;
        setJoinedStatus(GroupMembership.JOINED.ordinal(), memberCount);
        if (aboutFragment != null)
            aboutFragment.enableLoading();

        setMemberCount(AppUtils.parseLongSafe(memberCount));
    }


    public ModelGroupData getGroupData() {
        return groupData;
    }

    public void hideActionButton() {
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Logs the page name from the pager's current item, not from the tab passed in; index 0 is
     * About and any other index is Post.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        String groupPageName;
        if (viewPager.getCurrentItem() == 0) {

            groupPageName = "Groups|Group Page|About|Community";

            EventTracker.trackRawMessage(groupPageName);
        } else {
            groupPageName = "Groups|Group Page|Post|Community";

            EventTracker.trackRawMessage(groupPageName);
        }
    }

    /**
     * Any login change, whatever the flags, triggers a full reload so join state and header match
     * the current user.
     */
    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean changed, int source) {
        loadGroupData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * The join request is sent only if the group has loaded, is not already JOINED, the device is
     * online, no join is pending and the user is logged in. If offline it shows a dialog; the
     * other failed checks do nothing or start login.
     */
    public void onJoinClicked() {

        if (groupData != null) {
            if (groupData.isJoined() != GroupMembership.JOINED.ordinal()) {
                if (AppUtils.isNetworkConnected(this)) {
                    if (!joinPending) {
                        if (ensureLoggedIn(getResources().getString(R.string.loginforjoingroup), MyProfileActivity.ProfileFlowType.GROUP_JOIN)) {
                            joinPending = true;
                            showProgress();
                            presenter.joinGroup(groupData.getGroupId(), groupData.getCategoryId());
                            // allow another join attempt after a short delay
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    joinPending = false;
                                }
                            }, 2000);
                        }
                    }
                } else
                    DialogUtils.showNoConnectionDialog(this);
            }
        }
    }

    /**
     * Updates the join flag and join views, then the count text only when the parsed count is
     * above zero, so a zero count keeps the old text.
     */
    public void setJoinedStatus(int isjoined, String memberCount) {
        if (groupData != null) {
            groupData.setJoined(isjoined);
            updateJoinViews();

            long tempMemCount = AppUtils.parseLongSafe(memberCount);
            if (tempMemCount > 0) {
                String _memberCount = AppUtils.formatCountAbbreviated(tempMemCount);
                memberCountText.setText(_memberCount);
            }
        }
    }


    public void setJoinStatusChanged(boolean changed) {
        joinStatusChanged = changed;
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    /**
     * Stores the abbreviated string back into groupData, so later reads of getMemberCount return
     * formatted text, such as "0" in onClick. groupData must be non-null here.
     */
    public void setMemberCount(long memberCount) {
        String _memberCount = AppUtils.formatCountAbbreviated(memberCount);
        memberCountText.setText(_memberCount);
        groupData.setMemberCount(_memberCount);
        updateJoinViews();

    }

    /**
     * Only isJoined() == 1 counts as joined: the join button hides and the label and tick turn
     * blue. Every other value shows the join button, hides the icon and greys the texts.
     */
    public void updateJoinViews() {
        if (groupData != null) {
            if (groupData.isJoined() == 1) {
                joinButton.setVisibility(View.GONE);
            } else {
                joinButton.setVisibility(View.VISIBLE);
            }

            if (groupData.isJoined() == 1) {
                joinText.setText(getResources().getString(R.string.member));
                joinIcon.setText(getResources().getString(R.string.comm_right_tick));
                joinIcon.setTextColor(ContextCompat.getColor(this, R.color.blueA400));
                joinIcon.setVisibility(View.VISIBLE);
                joinText.setTextColor(ContextCompat.getColor(this, R.color.blueA400));
                membersLayout.setBackgroundResource(R.drawable.rounded_rect_gray300);
                memberCountText.setTextColor(ContextCompat.getColor(this, R.color.gray800));
                joinLineText.setTextColor(ContextCompat.getColor(this, R.color.gray400));
                joinButton.setVisibility(View.GONE);

            } else {
                joinText.setText(getResources().getString(R.string.member));
                joinIcon.setText(getResources().getString(R.string.comm_plus));
                joinIcon.setTextColor(ContextCompat.getColor(this, R.color.gray300));
                joinIcon.setVisibility(View.GONE);
                joinText.setTextColor(ContextCompat.getColor(this, R.color.gray300));
                memberCountText.setTextColor(ContextCompat.getColor(this, R.color.gray300));
                joinLineText.setTextColor(ContextCompat.getColor(this, R.color.gray300));
                membersLayout.setBackgroundResource(R.drawable.rounded_rect_gray300);
                joinButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 701 and 702 are handled here and reload on RESULT_OK; 701 may first switch
        // to another group id from the result.
        if (requestCode == 702) {
            if (resultCode == RESULT_OK) {
                loadGroupData();
            }
        } else if (requestCode == 701) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK for code 701, data and its extras are read without a null check.
                // An empty or missing id keeps the current group.
                Bundle extras = data.getExtras();
                String selectedGroupId = extras.getString("key_selected_group_id");
                if (selectedGroupId != null && selectedGroupId.length() > 0)
                    groupId = selectedGroupId;
                loadGroupData();
            }
        } else {

            // Any other request code is forwarded to each pager fragment, since their own results
            // arrive through this activity.
            for (int i = 0; fragments != null && i < fragments.size(); i++) {
                if (fragments.get(i) != null) {
                    Fragment fragment = (Fragment) fragments.get(i);
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Checked in this order: a redirection URL uses the default back behaviour, a notification
     * launch goes to the group landing page, a join on this screen returns key_group_isjoin with
     * RESULT_OK, and anything else uses the default.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToGroupLanding();
        } else if (joinStatusChanged) {
            Intent intent = new Intent();
            intent.putExtra("key_group_isjoin", getJoinedStatus());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }


    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; this method then handles the join button and
        // the members row.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tvJoin) {
            try {
                EventTracker.trackGroupPage("Join Group", pageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onJoinClicked();
        } else if (id == R.id.llMembers) {
            if (groupData != null) {
                // The list opens only when the stored count text is not "0"; the Members event is
                // logged whenever the group has loaded.
                if (!groupData.getMemberCount().equalsIgnoreCase("0")) {
                    IntentUtils.openGroupMembers(this, groupData.getGroupId(), groupData.getGroupName(), groupData.getCategoryName(),
                            groupData.getMemberStatus().ordinal(), redirectionUrl, false);
                }
                try {
                    EventTracker.trackGroupPage("Members", pageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the base-class toolbar helpers and readIntentExtras, which
        // look up views in it.
        setContentView(R.layout.activity_layout_group_detail);

        // Android 8.0 (API 26) exactly gets an unspecified orientation; every other version is
        // locked to portrait.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        EventTracker.trackRawMessage(pageName);
        startScrollingToolBarForDetailPage();
        hideNestedScroll();
        hideBottomButton();
        setBottomToolBarBehavior();

        // Reads extras and, through initViews, starts the first load.
        readIntentExtras(getIntent());

        checkInAppNotificationToShow.showSimple("communitygroupdetail");
    }

    /**
     * A new intent on the existing instance rereads extras, rebuilds the views and reloads, so a
     * different group id replaces the shown group.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    /**
     * Refresh-screen retry; exceptions from the reload are printed instead of crashing the
     * activity.
     */
    @Override
    public void onRefreshClick() {
        try {
            loadGroupData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
