/*
 * Hosts the groups landing screen: a two-page pager with My Feed at index 0 and Discover at index
 * 1, a floating button that opens a bottom create menu, and routing of join callbacks from list
 * adapters to the matching fragment. onCreate reads intent extras first, so selectedTab can choose
 * the starting page, and builds the pager only when online; otherwise it shows the refresh screen.
 * onRefreshClick rebuilds the pager and keeps the current tab. feedType and discoverType are
 * shared with the create-group and create-post launches. Successful create results reset both
 * fragments' lists.
 */
package eltalia.parenting.app.groups.groups_landing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.UserProfileManager;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import galdevia.CommunityDiscussionPagerAdapter;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.ArrayList;

public class ActivityGroupsLandingNew extends BaseCommunityActivity implements GroupsAdapter.GroupJoinListener, GroupsDiscoverAdapter.OnGroupActionListener {


    TabLayout tabLayout;
    /**
     * onActivityResult matches this code; a RESULT_OK reply for it resets both lists.
     */
    public static int groupRequestCode = 7001;
    public String screenTag = "Groups|Landing|Community";
    CommunityDiscussionPagerAdapter pagerAdapter;
    /**
     * "0" or "" opens My Feed and any other value opens Discover, so "1" or "5" both land on page
     * 1; it is set from the intent or from onRefreshClick.
     */
    private String selectedTab = "0";
    private boolean fromNotification;

    /**
     * feedType and discoverType default to "1" and "2", can be changed through the setters, and
     * are forwarded to the create-group and create-post launches.
     */
    private String feedType = "1";
    private String discoverType = "2";

    /**
     * These stay null until setupViewPager runs, so they are still null if the activity started
     * offline and no refresh has succeeded yet.
     */
    private GroupsLandingFragment myFeedFragment;
    private GroupsDiscoverFragment discoverFragment;

    public String myFeedScreenTag = "Groups|Landing|My Feed|Community";
    public String discoverScreenTag = "Groups|Landing|Discover|Community";
    private String topMenuName = "";

    /**
     * Each call creates new fragments and a new adapter, so a refresh replaces the previous pair.
     * The tab order set here is what onGroupJoined and joinGroup rely on when they call getItem(0)
     * and getItem(1).
     */
    private void setupViewPager(ViewPager viewPager) {
        final ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("My Feed");
        tabTitles.add("Discover");

        ArrayList<Fragment> fragments = new ArrayList<>();

        myFeedFragment = GroupsLandingFragment.newInstance();
        discoverFragment = GroupsDiscoverFragment.newInstance();
        fragments.add(myFeedFragment);
        fragments.add(discoverFragment);

        pagerAdapter = new CommunityDiscussionPagerAdapter (this, getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments alive and neither one is
        // torn down when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // This listener moves the tab indicator while a page is being dragged, so the tabs and the
        // pages stay in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Tab analytics fire on select and are keyed on the tab passed in.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    if (tab.getPosition() == 0) {
                        EventTracker.trackRawMessage(myFeedScreenTag);
                        EventTracker.trackGroupsLandingTab("My Feed", myFeedScreenTag);
                    } else {
                        EventTracker.trackRawMessage(discoverScreenTag);
                        EventTracker.trackGroupsLandingTab("Discover", discoverScreenTag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        if (selectedTab.contentEquals("") || selectedTab.contentEquals("0")) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * This must run before setupViewPager, because selectedTab decides the starting page; any
     * extra that is missing keeps its field default.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("selectedTab")) {
            selectedTab = getIntent().getStringExtra("selectedTab");
        }

        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }
        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            topMenuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
        }
    }

    /**
     * Builds a cancelable, untitled dialog with create-group and create-post options. When
     * offline, either option shows a toast and leaves the dialog open. Analytics for the tap are
     * logged whether or not the launch happened.
     */
    private void showCreateMenuDialog() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutIds.layout_groups_menu_dialog);

        ImageView ivSVGPost = (ImageView) dialog.findViewById(ViewIds.ivSVGPost);
        ImageView ivSVG = (ImageView) dialog.findViewById(ViewIds.ivSVG);

        SvgImageLoader.loadSvgInto(mActivity, "https://cdn.example/apps/image/parenting_menu_icons_groups_menu.svg", ivSVG, "");
        SvgImageLoader.loadSvgInto(mActivity, "https://cdn.example/apps/image/parenting_menu_icons_discussion_menu.svg", ivSVGPost, "");

        ((TextView) dialog.findViewById(ViewIds.fabCloseMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((LinearLayout) dialog.findViewById(ViewIds.llCreateNewGroup)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isNetworkConnected(mActivity)) {
                    IntentUtils.startCreateGroup(mActivity, fromNotification, redirectionUrl, feedType, discoverType);
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, mActivity.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }

                try {
                    EventTracker.trackGroupCreateButton("Create Group", "Landing", screenTag);
                    AnalyticsEvents2.logGroupFloatingIcon(mActivity, "create group", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ((LinearLayout) dialog.findViewById(ViewIds.llCreateNewPost)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isNetworkConnected(mActivity)) {
                    // The post screen is started for a result from this activity, so its reply
                    // comes back through onActivityResult.
                    IntentUtils.startCreatePostForResult(ActivityGroupsLandingNew.this, fromNotification, redirectionUrl, feedType, discoverType, true);
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, mActivity.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }

                try {
                    EventTracker.trackGroupCreateButton("Create Post", "Landing", screenTag);
                    AnalyticsEvents2.logGroupFloatingIcon(mActivity, "create post", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        dialog.show();

        // With BOTTOM gravity, y is the offset in pixels from the bottom edge, so the menu sits 80
        // pixels above it, stretched to full width.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        int floatingMenuOptionHeight = 80;
        wlp.y = floatingMenuOptionHeight;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Called by GroupsAdapter rows; it forwards to the My Feed fragment at pager index 0, and the
     * cast assumes that page holds a GroupsLandingFragment.
     */
    @Override
    public void onGroupJoined(String groupId, String categoryId) {
        Fragment fragment = pagerAdapter.getItem(0);
        if (fragment != null) {
            GroupsLandingFragment groupsLandingFragment = (GroupsLandingFragment) fragment;
            groupsLandingFragment.onGroupJoined(groupId, categoryId);
        }
    }

    /**
     * Called by the Discover adapter; it forwards to the fragment at pager index 1.
     */
    @Override
    public void joinGroup(String categoryId, String groupId) {
        Fragment fragment = pagerAdapter.getItem(1);
        if (fragment != null) {
            GroupsDiscoverFragment groupsDiscoverFragment = (GroupsDiscoverFragment) fragment;
            groupsDiscoverFragment.joinGroup(categoryId, groupId);
        }
    }

    public String getFeedType() {
        return feedType;
    }

    public String getDiscoverType() {
        return discoverType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setDiscoverType(String discoverType) {
        this.discoverType = discoverType;
    }

    /**
     * Returns true only when the device is online and the profile is complete. Otherwise it either
     * starts the profile flow for a result or shows the refresh screen, and returns false, so a
     * caller goes ahead only on true.
     */
    public boolean ensureLoggedIn(String loginReferrer, MyProfileActivity.ProfileFlowType source) {
        if (AppUtils.isNetworkConnected(this)) {
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, source , loginReferrer, "", false, "");
            }
        } else {
            showRefreshScreen();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes are handled the same way: online, both lists reset; offline, the
        // refresh screen appears. Other codes and non-OK results are ignored, and the try keeps a
        // failed reset from breaking the callback.
        if (resultCode == RESULT_OK) {
            if (requestCode == groupRequestCode) {
                if (AppUtils.isNetworkConnected(this)) {
                    try {
                        myFeedFragment.resetList();
                        discoverFragment.resetList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showRefreshScreen();
                }
            } else if (requestCode == 43656) {
                if (AppUtils.isNetworkConnected(this)) {
                    try {
                        myFeedFragment.resetList();
                        discoverFragment.resetList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showRefreshScreen();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back analytics event is sent first. A non-empty redirectionUrl takes priority over
        // fromNotification, so only a notification launch without a redirect goes to the landing
        // home page.
        sendButtonBackPressEvents(topMenuName);
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and handleIntent must run before
        // the pager is built.
        setContentView(LayoutIds.activity_grouplandingnew);
        handleIntent();
        hideBottomButton();
        hideBottomToolBar();
        // ensureLoggedIn reads this profile, so it has to be assigned during creation.
        userProfile = UserProfileManager.getInstance(this);
        findViewById(ViewIds.groupActionButton).setVisibility(View.VISIBLE);
        findViewById(ViewIds.groupActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreateMenuDialog();
                try {
                    EventTracker.trackGroupCreateButton("Button Click", "Landing", screenTag);
                    AnalyticsEvents2.logGroupFloatingIcon(mActivity,"icon clicked","");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ShowListingTitle(getResources().getString(StringIds.groups), null);
        hideTitleBottomShadow();
        tabLayout = findViewById(ViewIds.tlGroupDetail);
        resetBottomToolBarBehaviorWithoutBottomPadding();

        if (AppUtils.isNetworkConnected(this)) {
            final ViewPager viewPager = (ViewPager) findViewById(ViewIds.vpMyBlogPager);
            setupViewPager(viewPager);
        } else {
            showRefreshScreen();
        }

        // The My Feed screen is tracked at start-up whichever page opens first, and even when the
        // pager was not built.
        EventTracker.trackRawMessage(myFeedScreenTag);
        AnalyticsEvents2.sendGroupsTabClick(this);

        checkInAppNotificationToShow.showSimple("communitygroupslanding");
        AnalyticsUtils.trackScreenName("Groups|Landing|Community");
    }

    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {

            // getSelectedTabPosition returns -1 when no tab is selected; in that case the previous
            // selectedTab is kept for the rebuild.
            if (tabLayout.getSelectedTabPosition() >= 0) {
                selectedTab = "" + tabLayout.getSelectedTabPosition();
            }

            final ViewPager viewPager = (ViewPager) findViewById(ViewIds.vpMyBlogPager);
            setupViewPager(viewPager);
        } else {
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isRefresh, int navigationCode) {
        if (myFeedFragment != null) {
            myFeedFragment.refreshLayout(isLoggedIn, isRefresh, navigationCode);
        }
        if (discoverFragment != null) {
            discoverFragment.onFilterChanged(isLoggedIn, isRefresh, navigationCode);
        }
    }
}
