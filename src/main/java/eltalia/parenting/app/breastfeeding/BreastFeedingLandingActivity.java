/*
 * Hosts the breastfeeding tool as three pages (feeding tracker, summary list and article info) in
 * a ViewPager tied to a TabLayout whose tabs carry custom title views. onCreate reads the launch
 * intent first so selectedTab is known before refreshViews builds the pager, adapter and tabs and
 * opens that tab. A login rebuilds the same way but keeps the current page. Tab selections go to
 * analytics and to the adapter's notifyPageSelected, and back returns to the home page after a
 * notification launch.
 */
package eltalia.parenting.app.breastfeeding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics2.AnalyticsEvents2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import app.breastfeeding.BreastFeedingArticleFragment;
import app.parenting.breastfeeding.BreastFeedingSummaryFragment;
import breastfeeding.BreastFeedingFragment;
import breastfeeding.adapter.BreastFeedingPagerAdapter;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BreastFeedingLandingActivity extends BaseCommunityActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    private final String TAG = "BreastFeedingLandingActivity";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Parallel to fragments: index i holds the title of the page at index i.
     */
    private ArrayList tabTitles;
    private ArrayList fragments;
    private BreastFeedingPagerAdapter pagerAdapter;
    private Context context;
    /**
     * Page to open after the pager is built, set from the intent, from tab selection, or from the
     * current page before a rebuild.
     */
    private int selectedTab;
    private boolean fromNotification;
    private String topMenuName = "";

    /**
     * Reads dateStr as a 24-hour HH:mm time and rewrites it in requiredFormat, e.g. "14:05" with
     * "hh:mm a" gives "02:05 PM" under an English default locale; any parse or pattern failure is
     * printed and yields an empty string.
     */
    public static String formatTime(String dateStr, String requiredFormat) {
        String timeTodisplay = "";

        DateFormat df = new SimpleDateFormat("HH:mm");
        try {
            Date date = df.parse(dateStr);
            timeTodisplay = new SimpleDateFormat(requiredFormat).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeTodisplay;
    }

    /**
     * Positions 0, 1 and 2 map to the feeding, note and info labels; any other position sends no
     * event.
     */
    private void trackTabClick(int position) {
        if (position == 0) {
            AnalyticsEvents2.trackBreastfeedingTabClick(mActivity, "breastfeeding_tab_click", "feeding");
        } else if (position == 1) {
            AnalyticsEvents2.trackBreastfeedingTabClick(mActivity, "breastfeeding_tab_click", "note");
        } else if (position == 2) {
            AnalyticsEvents2.trackBreastfeedingTabClick(mActivity, "breastfeeding_tab_click", "info");
        }
    }

    /**
     * Does nothing until the adapter exists and the tab has a custom view, so it must run after
     * setupViewPager and createTabViews.
     */
    private void selectTab(int position) {
        if (viewPager != null && pagerAdapter != null) {
            if (tabLayout != null && tabLayout.getTabAt(position) != null && tabLayout.getTabAt(position).getCustomView() != null) {
                tabLayout.getTabAt(position).getCustomView().setSelected(true);
                viewPager.setCurrentItem(position);
            }
        }
    }

    private void createTabViews() {
        for (int i = 0; i < tabTitles.size(); i++) {
            // Only the inflated title TextView, not the whole custom_tab layout, becomes the tab's
            // custom view; getTabAt(i) must already exist for every title.
            View customView = LayoutInflater.from(this).inflate(LayoutIds.custom_tab, null);
            TextView tabTitle = (TextView) customView.findViewById(ViewIds.tvTitleTab);
            tabTitle.setText((CharSequence) tabTitles.get(i));

            tabLayout.getTabAt(i).setCustomView(tabTitle);
        }
    }

    private void setupViewPager() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(StringIds.comm_Feeding));
        tabTitles.add(getResources().getString(StringIds.comm_list_docs));
        tabTitles.add(getResources().getString(StringIds.comm_info));

        fragments = new ArrayList<>();
        // Fragment order must match the title order above, since the adapter receives both lists.
        fragments.add(BreastFeedingFragment.newInstance());
        fragments.add(BreastFeedingSummaryFragment.newInstance());
        fragments.add(BreastFeedingArticleFragment.newInstance());
        pagerAdapter = new BreastFeedingPagerAdapter(context, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers every other page of this three-page pager, so no page is destroyed
        // when moving between tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    private void handelIntent() {
        // A missing select_tab extra means page 0, and the starting page is tracked as a tab click
        // even without a tap.
        if (getIntent().hasExtra("select_tab")) {
            selectedTab = getIntent().getIntExtra("select_tab", 0);
            trackTabClick(selectedTab);
        } else {
            selectedTab = 0;
            trackTabClick(0);
        }
        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }
        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            topMenuName = getIntent().getExtras().getString("key_personalization_top_menu_name", "");
        }
        onHideCleanView();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(ViewIds.vpBreastFeedingPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tlBreastFeedingTrackerTab);
        tabLayout.setupWithViewPager(viewPager);
        context = this;
        setupViewPager();
        createTabViews();
        selectTab(selectedTab);
        // Added after the initial selectTab, so that first selection does not reach onTabSelected
        // and is not tracked twice.
        tabLayout.addOnTabSelectedListener(this);
    }


    /**
     * Each call rebuilds the adapter, fragments and tab views from scratch.
     */
    public void refreshViews() {
        if (mActivity == null) {
            return;
        }


        initViews();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        // A non-empty redirectionUrl always gets normal back behaviour; only without one does a
        // notification launch go to the landing home page instead.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_breast_feeding_landing);
        hideBottomButton();
        resetBottomToolBarBehavior();
        ShowListingTitle(getResources().getString(StringIds.breast_feeding_title), null);

        handelIntent();
        registerLoginLogoutBroadCastListener();
        refreshViews();
        try {
            AnalyticsEvents2.trackBreastfeedingTabUsed(this);
            AnalyticsEvents2.sendToolLandingViewed(this, "breastfeeding", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkInAppNotificationToShow.showSimple("communitybreastfeeding");
    }

    @Override
    public void onRefreshClick() {
        pagerAdapter.notifyPageSelected(viewPager.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Runs for taps and, through the pager's tab sync listener, for swipes; the stored
        // position lets a later rebuild restore it.
        selectedTab = tab.getPosition();
        pagerAdapter.notifyPageSelected(tab.getPosition());
        trackTabClick(selectedTab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean wasLoggedIn, int from) {
        if (isLoggedIn) {
            // Saves the current page so the rebuild reopens it rather than the intent's tab;
            // logouts trigger no rebuild.
            selectedTab = viewPager.getCurrentItem();
            refreshViews();
        }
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
}
