/*
 * Shows the signed-in user's blogs in three tabs (published, in moderation, drafts) using a
 * ViewPager linked to a TabLayout. Every incoming intent runs handleIntent, which records the
 * requested tab, and then setupViews, which wires the tabs. setupViews then builds the pages,
 * sends the user to log in, or shows a refresh screen when offline. loadTabs builds the adapter,
 * gives each tab a title view and selects a tab, and a login change or a refresh tap runs it
 * again. Positions 0, 1 and 2 name the same section in the titles, the fragments and the analytics
 * labels.
 */
package eltalia.parenting.app.microbloging.myblog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics2.EventTracker;
import velnora.BlogModerationFragment;
import app.blogs.BlogListFragment;
import galdevia.CommunityDiscussionPagerAdapter;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import publishedblogs.PublishedBlogsFragment;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.config4.UserProfileManager;

import java.util.ArrayList;

public class ActivityMyBlog extends BaseCommunityActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Requested tab name, matched case-insensitively in loadTabs; it is kept from an earlier
     * intent when a later one lacks the extra.
     */
    private String selectedTab;
    private CommunityDiscussionPagerAdapter pagerAdapter;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;
    private boolean fromNotification;
    private final String tag = "ActivityMyBlog";


    /**
     * A null intent skips extra parsing but still rebuilds the views; fromNotification falls back
     * to false, so each intent without the flag resets it.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("key_selected_tab")) {
                selectedTab = intent.getStringExtra("key_selected_tab");
            }
            fromNotification = intent.getBooleanExtra("from_notification", false);
        }
        setupViews();
    }

    private void setupViews() {
        hideNestedScroll();
        hideBottomButton();
        setBottomToolBarBehavior();
        ShowListingTitle(getResources().getString(StringIds.my_blogs), null);
        viewPager = findViewById(ViewIds.vpMyBlogPager);
        tabLayout = findViewById(ViewIds.tlMyBlogTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // Removing first keeps this activity registered only once when setupViews runs again for a
        // new intent.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
        // Offline shows the refresh screen, retried through onRefreshClick; online but signed out
        // opens the login profile flow, and the tabs load later through onUserLoginStatusChange.
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
                loadTabs();
            } else {
                String redirMsg = getString(StringIds.comm_blog_myblog_logintoview);
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, redirMsg, "", false, "");
            }

        } else {
            showRefreshScreen();
        }
    }

    /**
     * Positions 0 to 2 map to the Published, Moderation and Drafts labels; any other position
     * passes an empty message.
     */
    private void trackTab(int tabSelected) {
        String trackMsg = "";
        switch (tabSelected) {
            case 0:
                trackMsg = "my_blogs|Published|Community";
                break;
            case 1:
                trackMsg = "my_blogs|Moderation|Community";
                break;
            case 2:
                trackMsg = "my_blogs|Drafts|Community";
                break;
        }
        EventTracker.trackRawMessage(trackMsg);
    }

    /**
     * Does nothing unless the tab already has a custom view, so it must follow setCustomTabViews;
     * otherwise it marks that view selected, moves the pager and logs the label.
     */
    private void selectTab(int position) {
        if (viewPager != null && pagerAdapter != null && tabLayout != null && tabLayout.getTabAt(position) != null && tabLayout.getTabAt(position).getCustomView() != null) {
            tabLayout.getTabAt(position).getCustomView().setSelected(true);
            viewPager.setCurrentItem(position);
            trackTab(position);
        }
    }

    /**
     * Uses the inflated title TextView as each tab's custom view; assumes tabLayout already holds
     * a tab per title, which setupWithViewPager provides once the adapter is set.
     */
    private void setCustomTabViews() {
        for (int tabCounter = 0; tabCounter < tabTitles.size(); tabCounter++) {
            View customTabLoggedIn = LayoutInflater.from(this).inflate(LayoutIds.community_custom_tab, null);
            TextView tabTitle = customTabLoggedIn.findViewById(ViewIds.tvTitleTab);
            tabTitle.setText(tabTitles.get(tabCounter));
            tabLayout.getTabAt(tabCounter).setCustomView(tabTitle);
        }
    }

    private void loadTabs() {
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            setupAdapter(viewPager);
            setCustomTabViews();
            // No name selects the first tab; a name matching none of the titles selects nothing,
            // and the pager stays on page 0. Example: "draft" selects position 2.
            if (selectedTab != null) {
                if (selectedTab.equalsIgnoreCase("PUBLISHED")) {
                    selectTab(0);
                } else if (selectedTab.equalsIgnoreCase("MODERATION")) {
                    selectTab(1);
                } else if (selectedTab.equalsIgnoreCase("DRAFT")) {
                    selectTab(2);
                }
            } else {
                selectTab(0);
            }
        } else {
            String redirMsg = getString(StringIds.comm_blog_myblog_logintoview);
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, redirMsg, "", false, "");
        }
    }

    /**
     * Both lists are filled in the same order, so index i of each describes one page; with three
     * pages, an offscreen limit of 3 keeps all of them alive.
     */
    private void setupAdapter(ViewPager viewPager) {
        tabTitles = new ArrayList<>();
        tabTitles.add("PUBLISHED");
        tabTitles.add("MODERATION");
        tabTitles.add("DRAFT");
        fragments = new ArrayList<>();
        fragments.add(PublishedBlogsFragment.newInstance());
        fragments.add(BlogModerationFragment.newInstance());
        fragments.add(BlogListFragment.newInstance());
        pagerAdapter = new CommunityDiscussionPagerAdapter(this, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of these result codes from a started activity closes this screen.
        if (resultCode == 111222 || resultCode == 23) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirection URL always gets default back handling; without one, a screen
        // opened from a notification goes to the landing home page instead.
        if (this.redirectionUrl == null || this.redirectionUrl.length() <= 0) {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_microbloging);
        // Orientation -1 is unspecified and 1 is portrait, so only API level 26 leaves orientation
        // free.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(1);
        }
        handleIntent(getIntent());
        try {
            // Runs after handleIntent so a requested tab name keys the in-app notification;
            // without one, a fixed key is used.
            if (selectedTab != null && !selectedTab.isEmpty()) {
                checkInAppNotificationToShow.showSimple(selectedTab);
            } else {
                checkInAppNotificationToShow.showSimple("communitypublishedblogs");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        trackTab(position);
    }

    @Override
    public void onRefreshClick() {
        // Checks login here because the offline refresh screen appears before any login check.
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {
            loadTabs();
        } else {
            String redirMsg = getString(StringIds.comm_blog_myblog_logintoview);
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, redirMsg, "", false, "");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Reloads on any outcome; loadTabs re-checks login and redirects again if the user is still
     * signed out.
     */
    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isLoginSuccessfull, int requestCode) {
        loadTabs();
    }


}
