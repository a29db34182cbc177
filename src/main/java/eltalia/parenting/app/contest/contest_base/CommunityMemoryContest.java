/*
 * Hosts a two-page pager, with contests on page 0 and winners on page 1, under a custom header of
 * two text labels with arrow icons. onCreate reads the intent extras for contest type, starting
 * tab and navigation source, and logs a landing event. It then builds the pager and header through
 * initViews and setupViewPager, selects the starting tab, and attaches an analytics page listener.
 * Swipes reach onPageSelected and header taps reach onClick; both repaint the header through
 * selectTab. Back press returns a data-updated result, goes home when the screen was opened from a
 * push notification, or defers to the base activity.
 */
package eltalia.parenting.app.contest.contest_base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import app.community4.CommunityMemoryContestPagerAdapter;
import app.contest2.MemoryContestFragment;
import eltalia.parenting.app.community.BaseCommunityActivity;
import app.debug.AppLogger;
import app.resources2.AnimationIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.contest3.ContestWinnersFragment;

import java.util.ArrayList;

public class CommunityMemoryContest extends BaseCommunityActivity implements View.OnClickListener , ViewPager.OnPageChangeListener {

    /**
     * Reset to false in every onCreate; being static, these flags are shared by all instances of
     * this activity.
     */
    public static boolean isContestLoaded = false;
    public static boolean isWinnersLoaded = false;
    private final String logTag = CommunityMemoryContest.class.getSimpleName();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    private ArrayList tabTitles;
    private ArrayList fragments;
    private CommunityMemoryContestPagerAdapter pagerAdapter;
    private TextView tabTitleOne;
    private TextView tabTitleTwo;
    private ImageView arrowOne;
    private ImageView arrowTwo;
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private Context context;
    private boolean isDataUpdated;
    private int contestType;
    private boolean fromNotification;
    /**
     * Analytics label of the current page, switched between the contests and winners labels by the
     * listener in attachPageListener and sent with tab-click events in onClick.
     */
    private String trackingName = "Contests and Winners|Contests|Community";
    /**
     * Starting page read from the intent: 0 selects contests and 1 selects winners. Any other
     * value only reaches viewPager.setCurrentItem in selectTabAt and leaves the header unpainted.
     */
    private int selectedTab = 0;
    private String topMenuName = "";
    private String clickSource = "";
    private String previousPageType="NA";
    private String referrer = "";

    /**
     * Extras missing from the intent fall back to defaults: contest type 1, tab 0, not from
     * notification, and empty referrer and menu name.
     */
    private void readIntentExtras(Intent intent) {
        contestType = intent.getIntExtra("key_contest_type",1);
        selectedTab = intent.getIntExtra("key_selected_tab",0);
        fromNotification = intent.getExtras().getBoolean("from_notification", false);
        if (getIntent().hasExtra("key_personalization_top_menu_name")) {
            topMenuName = intent.getExtras().getString("key_personalization_top_menu_name", "");
        }
        referrer = intent.getExtras().getString("ref2", "");
        AppLogger.getInstance().logWarning(logTag, "show selected tab:"+selectedTab);
        // A push-notification launch forces the click source and previous page type; otherwise
        // missing extras fall back to "homepage" and "banner click" so the landing event always
        // gets non-empty values.
        if(fromNotification){
            clickSource="push notification click";
            previousPageType="NA";
        }else{
            if(intent.hasExtra("key_previous_pagetype")){
                previousPageType = intent.getStringExtra("key_previous_pagetype");
            }else{
                previousPageType = "homepage";
            }
            if(intent.hasExtra("previousclick")){
                clickSource = intent.getStringExtra("previousclick");
            }else{
                clickSource = "banner click";
            }
        }

        AnalyticsEvents2.logContestWinnerLanding(this, "",previousPageType , referrer, clickSource);

    }

    /**
     * v1 is the label being selected and v2 the other one; position 1 means the left label,
     * position 2 the right one. For example, selectTab(tabTitleTwo, tabTitleOne, 2) paints the
     * right label white on the selected right-corner shape and the left label gray on the
     * unselected left-corner shape.
     */
    private void selectTab(TextView v1, TextView v2, int position){
        v1.setTextColor(Color.WHITE);
        v2.setTextColor(context.getResources().getColor(ColorResources.gray500));
        if(position==1){
            selectedDrawable=getResources().getDrawable(DrawableIds.community_contest_selected_left_corner);
            unselectedDrawable=getResources().getDrawable(DrawableIds.community_contest_not_selected_right_corner);
        }else{
            selectedDrawable=getResources().getDrawable(DrawableIds.community_contest_selected_right_corner);
            unselectedDrawable=getResources().getDrawable(DrawableIds.community_contest_not_selected_left_corner);
        }
        v1.setBackground(selectedDrawable);
        v2.setBackground(unselectedDrawable);
    }

    /**
     * Returns without effect until initViews has created the pager and adapter. Otherwise it
     * repaints the header for page 0 or 1 and then moves the pager.
     */
    private void selectTabAt(int position){
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        if (position == 0){
            selectTab(tabTitleOne, tabTitleTwo, 1);
            arrowOne.setVisibility(View.VISIBLE);
            arrowTwo.setVisibility(View.INVISIBLE);
        }else if(position==1){
            selectTab(tabTitleTwo, tabTitleOne, 2);
            arrowOne.setVisibility(View.INVISIBLE);
            arrowTwo.setVisibility(View.VISIBLE);

        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Copies the titles built in setupViewPager into the two header labels. The GONE arrow set
     * here is overridden by selectTabAt, which onCreate calls next.
     */
    private void populateTabTitles() {
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == 0) {
                tabTitleOne.setText((CharSequence) tabTitles.get(i));
            }else if(i==1){
                tabTitleTwo.setText((CharSequence) tabTitles.get(i));
                arrowTwo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The fragment list and title list are built in matching order: index 0 is the contests
     * fragment for contestType and index 1 is the winners fragment. onRefreshClick and
     * onUserLoginStatusChange cast adapter items by these indexes.
     */
    private void setupViewPager(ViewPager viewPager) {
        tabTitles = new ArrayList();
        fragments = new ArrayList();

        tabTitles.add("CONTESTS");
        tabTitles.add("WINNERS");

        MemoryContestFragment f = MemoryContestFragment.newInstance(contestType);
        fragments.add(f);
        ContestWinnersFragment f2 = ContestWinnersFragment.newInstance();
        fragments.add(f2);

        pagerAdapter = new CommunityMemoryContestPagerAdapter(context, getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages attached while the other is shown, so neither fragment is
        // rebuilt on swipe.
        viewPager.setOffscreenPageLimit(2);

        // Keeps the TabLayout indicator following pager swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * The pager must exist before setupViewPager wires the adapter, and the header views must be
     * found before selectTabAt or onPageSelected use them.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(ViewIds.vpCommunityPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tlCommunityTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);

        tabTitleOne = (TextView) findViewById(ViewIds.tvTitleTab);
        tabTitleTwo = (TextView) findViewById(ViewIds.tvTitleTab2);

        arrowOne = (ImageView) findViewById(ViewIds.ivArrow);
        arrowTwo = (ImageView) findViewById(ViewIds.ivArrow2);

        findViewById(ViewIds.llTab1).setOnClickListener(this);
        findViewById(ViewIds.llTab2).setOnClickListener(this);

        // Drives header repainting on swipe through this activity's onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Adds a second page listener for analytics and in-app messages. onCreate attaches it after
     * selectTabAt, so the starting page does not fire it.
     */
    public void attachPageListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    trackingName = "Contests and Winners|Contests|Community";
                    AnalyticsEvents2.sendContestTabClick(CommunityMemoryContest.this);
                    checkInAppNotificationToShow.showSimple("communitymemoriescontest");
                } else {
                    trackingName = "Contests and Winners|Winners|All Contests|Community";
                    AnalyticsEvents2.sendContestWinnersTabClick(CommunityMemoryContest.this);
                    checkInAppNotificationToShow.showSimple("communitycontestwinner");
                }
                EventTracker.trackRawMessage(trackingName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to both pager fragments in list order.
        for (int index = 0; index < fragments.size(); index++) {
            Fragment fragment = (Fragment) fragments.get(index);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The back event is sent before deciding between the base back behaviour, a result, or the
        // home page.
        sendButtonBackPressEvents(topMenuName);
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            // When data changed, the caller receives RESULT_OK with the flag, and the notification
            // branch is skipped.
            if (isDataUpdated) {
                Intent res = new Intent();
                res.putExtra("key_is_data_upadated", isDataUpdated);
                setResult(RESULT_OK, res);
                finish();
            } else {
                if (fromNotification) {
                    finishActivityAndGoToLandingHomePage();
                    return;
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Header taps repeat the onPageSelected repaint, move the pager and log the tab name. Other
     * ids fall through to the base activity's click handling.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.llTab1) {
            selectTab(tabTitleOne, tabTitleTwo, 1);
            arrowOne.setVisibility(View.VISIBLE);
            arrowTwo.setVisibility(View.INVISIBLE);
            viewPager.setCurrentItem(0);
            EventTracker.trackCompetitionTab("Contests", trackingName);
        } else if (id == ViewIds.llTab2) {
            selectTab(tabTitleTwo, tabTitleOne, 2);
            arrowOne.setVisibility(View.INVISIBLE);
            arrowTwo.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
            EventTracker.trackCompetitionTab("Winners", trackingName);
        }else{
            super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimationIds.fade_in_community, 0);
        setContentView(LayoutIds.community_memory_contest_layout);
        // On API level 26 the orientation is left unspecified; every other level locks portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Extras are read before initViews because setupViewPager passes contestType to the
        // contests fragment. context is assigned before initViews because setupViewPager and
        // selectTab use it.
        readIntentExtras(getIntent());
        isContestLoaded = false;
        isWinnersLoaded = false;
        context = this;

        hideBottomButton();
        initViews();
        AnalyticsEvents2.sendContestWinnersPage(this);
        MoengageTracker.trackEventByName(this, "contestnwinners_tab_viewed");
        populateTabTitles();
        selectTabAt(selectedTab);
        stopScrollingToolBar();
        attachPageListener();
        EventTracker.trackRawMessage(trackingName);
        onHideCleanView();
    }

    /**
     * On the contests page a refresh reruns initViews, which builds a new adapter with new
     * fragments. On the winners page it calls the existing fragment's own refresh.
     */
    @Override
    public void onRefreshClick() {
        if (viewPager != null) {
            int currentPage = viewPager.getCurrentItem();
            Fragment f = pagerAdapter.getItem(currentPage);
            if (currentPage == 0) {
                if (f != null) {
                    this.initViews();
                }
            } else if (currentPage == 1) {
                if (f != null) {
                    ((ContestWinnersFragment) f).onRefreshClick();
                }
            }
        }
    }

    /**
     * Only a login while the contests page is showing triggers the poll removal on the page-0
     * fragment.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isCancelled, int type) {
        if(isLoggedIn){
            if(viewPager.getCurrentItem()==0){
                MemoryContestFragment f = (MemoryContestFragment) pagerAdapter.getItem(0);
                f.removePolls();
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Same repaint as onClick for index 0 or 1, without moving the pager, since the pager has
     * already changed page.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            selectTab(tabTitleOne, tabTitleTwo, 1);
            arrowOne.setVisibility(View.VISIBLE);
            arrowTwo.setVisibility(View.INVISIBLE);
        }else if(i==1){
            selectTab(tabTitleTwo, tabTitleOne, 2);
            arrowOne.setVisibility(View.INVISIBLE);
            arrowTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
