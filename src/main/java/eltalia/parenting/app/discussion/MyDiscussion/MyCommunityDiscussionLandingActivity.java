/*
 * Shows the user's discussions in two tabs, "MY POSTS" and "OTHER POSTS", each backed by one
 * fragment in a CommunityPagerAdapter. initViews binds the ViewPager and TabLayout. A logged-out
 * user is sent to the profile/login screen. Otherwise it builds the tabs and their custom views
 * and selects the tab given by the "tabPreselectedPos" extra. Any login change rebuilds the tabs
 * and selects the first one. Activity results are forwarded to every tab fragment. Once
 * setDataUpdated(true) is called, back returns RESULT_OK to the caller.
 */
package eltalia.parenting.app.discussion.MyDiscussion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.fragment.CommunityDiscussionCommentedFragment;
import eltalia.parenting.app.fragment.CommunityDiscussionFragment2;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.ArrayList;

import community.CommunityPagerAdapter;
import app.analytics2.EventTracker;
import app.config4.UserProfileManager;

import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class MyCommunityDiscussionLandingActivity extends BaseCommunityActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private final String tag = MyCommunityDiscussionLandingActivity.class.getSimpleName();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    private CommunityPagerAdapter pagerAdapter;
    /**
     * Holds Fragment instances in tab order. Index i matches index i in tabTitles.
     */
    private ArrayList fragments;
    private ArrayList tabTitles;
    private Context context;
    /**
     * Starts from the intent extra, then follows page swipes, so a refresh through initViews
     * reopens the last page shown.
     */
    private int currentPosition = 0;
    private boolean dataUpdated;

    /**
     * These flags are static and so shared by all instances. Every onCreate resets both to false.
     */
    public static boolean topicsRefreshNeeded = false;
    public static boolean postsRefreshNeeded = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment;
        // The null check covers results that arrive before setupTabs has run, such as the return
        // from the login screen. Every fragment gets every result, whatever the requestCode.
        for (int i = 0; fragments != null && i < fragments.size(); i++) {
            fragment = (Fragment) fragments.get(i);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefreshClick() {
        // Rebuilds the screen from scratch, including the login check and reselecting
        // currentPosition.
        initViews();
    }

    @Override
    public void onBackPressed() {
        if (this.redirectionUrl != null && this.redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            // Without an update, default back behaviour applies and no result is set here.
            if (dataUpdated) {
                Intent intent = new Intent();
                intent.putExtra("key_is_data_upadated", dataUpdated);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isUserLoggedInChanged, int loginChangeSource) {
        // Runs for both login and logout. It recreates the adapter and always selects tab 0, not
        // currentPosition.
        setupTabs(viewPager);
        setupCustomTabViews();
        selectTab(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimationIds.fade_in_community, 0);
        setContentView(LayoutIds.actvity_comm_layout_withtab);
        topicsRefreshNeeded = false;
        postsRefreshNeeded = false;
        context = this;
        ShowListingTitle(getResources().getString(StringIds.posts), null);

        hideBottomButton();
        hideNestedScroll();

        // Must run before initViews so that selectTab uses the preselected position.
        readPreselectedTab(getIntent());

        initViews();
        setBottomToolBarBehavior();
        checkInAppNotificationToShow.showSimple("communitymydiscussiontopics");
    }

    private void readPreselectedTab(Intent intent) {
        currentPosition = intent.getIntExtra("tabPreselectedPos", 0);
    }

    /**
     * Titles and fragments are added in the same order, because the adapter pairs them by index.
     */
    private void setupTabs(ViewPager viewPager) {
        tabTitles = new ArrayList<>();
        tabTitles.add("MY POSTS");
        tabTitles.add("OTHER POSTS");

        fragments = new ArrayList();
        fragments.add(CommunityDiscussionCommentedFragment.newInstance());
        fragments.add(CommunityDiscussionFragment2.newInstance());

        pagerAdapter = new CommunityPagerAdapter(context, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        this.viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(ViewIds.vpCommunityPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tlCommunityTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);

        // While logged out, setupTabs never runs and pagerAdapter stays null, so selectTab and
        // refreshTab do nothing until the login status changes.
        if (!UserProfileManager.getInstance(mActivity).isLoggedIn())//if not logged in then open login page.
        {
            String discussionMessage = getResources().getString(StringIds.comm_login_to_view_my_discussion);
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, discussionMessage, "", false,"");
        }else{
            setupTabs(viewPager);
            setupCustomTabViews();
            selectTab(currentPosition);
        }
    }

    private void setupCustomTabViews() {
        View view;
        TextView tvTitle;
        // Relies on setupWithViewPager having created one tab per adapter page; otherwise getTabAt
        // returns null.
        for (int i = 0; i < tabTitles.size(); i++) {
            view = LayoutInflater.from(this).inflate(LayoutIds.community_custom_tab, null);
            tvTitle = (TextView) view.findViewById(ViewIds.tvTitleTab);
            tvTitle.setText((String) tabTitles.get(i));
            // Only the TextView is used as the custom view, not the inflated root layout.
            tabLayout.getTabAt(i).setCustomView(tvTitle);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        currentPosition = i;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        trackTabSelected(tab.getPosition());
    }

    private void trackTabSelected(int position) {
        String mntag = "";
        // Position 0 sends "My Topics - Commented" and 1 sends "My Topics - Followed". Any other
        // position sends "".
        switch (position) {
            case 0:
                mntag = "My Topics - Commented";
                break;
            case 1:
                mntag = "My Topics - Followed";
                break;
        }
        EventTracker.trackRawMessage(mntag);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    int reselectResult;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reset on every reselect. With no adapter the value stays 0, but refreshTab then does
        // nothing because it checks the adapter itself.
        reselectResult = 0;
        if (pagerAdapter != null) {
            reselectResult = pagerAdapter.getPageWidth(mActivity, viewPager.getCurrentItem());
        }

        if (reselectResult == 0) {
            refreshTab(viewPager.getCurrentItem());
        }
    }

    public void refreshTab(int itemPosition) {
        if (pagerAdapter != null) {
            // The page is released first, then reselected through selectTab.
            pagerAdapter.releasePage(mActivity, itemPosition);
            selectTab(itemPosition);
        }
    }


    private void selectTab(int itemPosition) {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }

        // Requires the custom tab views, so setupCustomTabViews must have run before this.
        if (tabLayout != null && tabLayout.getTabAt(itemPosition) != null && tabLayout.getTabAt(itemPosition).getCustomView() != null) {
            tabLayout.getTabAt(itemPosition).getCustomView().setSelected(true);
            // Read before setCurrentItem moves the selection. Selecting the tab that is already
            // selected fires no onTabSelected, so it is tracked here. Example: on tab 1,
            // selectTab(1) tracks once. From tab 0, selectTab(1) is tracked through onTabSelected.
            boolean alreadySelected = tabLayout.getSelectedTabPosition() == itemPosition;
            viewPager.setCurrentItem(itemPosition);
            if (alreadySelected) {
                trackTabSelected(itemPosition);
            }
        }
    }

    /**
     * Read on back press to decide whether to return RESULT_OK with "key_is_data_upadated".
     */
    public void setDataUpdated(boolean dataUpdated) {
        this.dataUpdated = dataUpdated;
    }
}
