/*
 * Hosts a three-page pager of kick count, kick history and info fragments under a TabLayout with
 * custom tab titles. onCreate reads the starting tab from the intent, then builds the views; the
 * tab is selected 500 ms later. selectedTab is the shared state: page swipes, refreshes and login
 * changes all update or reuse it to refresh and select that tab, and each selection is reported to
 * analytics. Activity results go to the pager adapter, and one specific result rebuilds the views.
 * Back press returns to the fetus landing screen when the activity was opened from a notification.
 */
package eltalia.parenting.app.fetus_movement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.dorvavo.KickCountFragment;
import app.fetus2.KickHistoryFragment;
import app.landatro.KickInfoFragment;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui2.FetusMovementPagerAdapter;
import app.analytics2.AnalyticsEvents2;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;

import java.util.ArrayList;

public class ActivityFetusMovementTracker extends BaseCommunityActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    private final String TAG = "ActivityFetusMovementTracker";
    Context activityContext;
    private ViewPager pager;
    private TabLayout tabLayout;
    private ArrayList fragments;
    private ArrayList tabTitles;
    private FetusMovementPagerAdapter pagerAdapter;
    private boolean fromNotification;
    /**
     * Filled with the adapter's item count for the current page whenever a tab is reselected.
     */
    int tabReselectState;
    private String menuName = "";

    /**
     * Stays -1 until handelIntent sets it during onCreate.
     */
    private int selectedTab = -1;



    /**
     * Does nothing before the views have been built.
     */
    public void reloadTab(String reason, int selectedTab) {
        if (pagerAdapter != null) {
            this.selectedTab = selectedTab;
            pagerAdapter.refreshTab(selectedTab);
            selectTab(selectedTab);
        }
    }

    private int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Positions 0, 1 and 2 map to the home, history and info screen names; any other position
     * sends an empty name.
     */
    public void trackTab(int position) {
        switch (position) {
            case 0:
                AnalyticsUtils.trackScreenName("Fetus Movement|Home|Community");
                break;
            case 1:
                AnalyticsUtils.trackScreenName("Fetus Movement|History|Community");
                break;
            case 2:
                AnalyticsUtils.trackScreenName("Fetus Movement|Info|Community");
                break;
            default:
                AnalyticsUtils.trackScreenName("");
                break;
        }
    }

    private void selectTab(int selectedTab) {
        trackTab(selectedTab);
        // Analytics is sent even when this guard fails; the tab and page only change once the
        // tab's custom view exists.
        if (pager != null && pagerAdapter != null && tabLayout != null && tabLayout.getTabAt(selectedTab) != null && tabLayout.getTabAt(selectedTab).getCustomView() != null) {
            tabLayout.getTabAt(selectedTab).getCustomView().setSelected(true);
            pager.setCurrentItem(selectedTab);


        }
    }

    @Override
    public void onRefreshClick() {
        // The views are built first when no adapter exists yet, so the reload has something to act
        // on.
        if (pagerAdapter == null) {
            initViews();
            reloadTab("onRefreshClick", getSelectedTab());

        } else {
            reloadTab("onRefreshClick", getSelectedTab());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reset first so a reselect before the adapter exists reports 0.
        tabReselectState = 0;
        if (pagerAdapter != null) {
            tabReselectState = pagerAdapter.getTabItemCount(mActivity, pager.getCurrentItem());
        }
    }

    private void setupCustomTabViews() {
        // Assumes a tab exists at every title index; TabLayout creates these from the pager
        // adapter set in setupPager.
        for (int i = 0; i < tabTitles.size(); i++) {
            View v = LayoutInflater.from(mActivity).inflate(LayoutIds.custom_tab, null);
            TextView tv = (TextView) v.findViewById(ViewIds.tvTitleTab);
            tv.setText((String) tabTitles.get(i));
            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }

    /**
     * Titles and fragments are paired by index, so both lists must keep the same order and length.
     */
    private void setupPager(ViewPager viewPager) {
        tabTitles = new ArrayList();
        tabTitles.add(getResources().getString(StringIds.comm_fetus));
        tabTitles.add(getResources().getString(StringIds.comm_list_docs));
        tabTitles.add(getResources().getString(StringIds.comm_info));

        fragments = new ArrayList();
        fragments.add(KickCountFragment.newInstance());
        fragments.add(KickHistoryFragment.newInstance());
        fragments.add(KickInfoFragment.newInstance());

        pagerAdapter = new FetusMovementPagerAdapter(ActivityFetusMovementTracker.this, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps the tab indicator following swipes of the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedInNow, boolean isUserLoggedOutNow, int nUserType1
    ) {

        reloadTab("onUserLoginStatusChange", getSelectedTab());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimationIds.fade_in_community, 0);


        setContentView(LayoutIds.activity_fetus_movement_tracker);
        activityContext = this;
        ShowListingTitle(getString(StringIds.fetus_movement_tracker), null);
        hideBottomButton();
        // Must run before initViews, because the delayed selectTab there reads selectedTab.
        handelIntent();

        setBottomToolBarBehavior();
        hideNestedScroll();
        registerLoginLogoutBroadCastListener();
        initViews();

        try {
            AnalyticsEvents2.trackFetusTabUsed(this);
            AnalyticsEvents2.sendToolLandingViewed(this, "baby kick counter", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkInAppNotificationToShow.showSimple("communityfetusarticle");


    }

    private void handelIntent() {

        if (getIntent().hasExtra("select_tab")) {
            // Falls back to the first tab when the extra is absent.
            selectedTab = getIntent().getIntExtra("select_tab", 0);
        } else {
            selectedTab = 0;
        }

        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }

        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            menuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
        }


    }


    private void initViews() {
        pager = (ViewPager) findViewById(ViewIds.vpFetusMovementPager);
        // A limit of 3 with three pages keeps every fragment alive while switching tabs.
        pager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) findViewById(ViewIds.tlFetusTrackerTab);
        tabLayout.setupWithViewPager(pager);
        setupPager(pager);
        // Removing before adding keeps repeated initViews calls from registering this activity
        // twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(this);
        setupCustomTabViews();
        // Selection is delayed 500 ms so the tabs and their custom views exist before selectTab
        // checks them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectTab(selectedTab);
            }
        }, 500);

    }

    @Override
    public void onBackPressed() {

        sendButtonBackPressEvents(menuName);
        // A non-empty redirectionUrl always takes the default back behaviour, even for
        // notification launches.
        if(redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingFetus();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update the shared tab index before refreshing that page.
        selectedTab = position;
        pagerAdapter.refreshTab(position);
        trackTab(position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pagerAdapter != null) {
            pagerAdapter.dispatchActivityResult(requestCode, resultCode, data);
        }
        // Only this request code and result code pair rebuilds the pager and tabs.
        if (requestCode == 7777 && resultCode == 28) {
                initViews();
        }
    }
}
