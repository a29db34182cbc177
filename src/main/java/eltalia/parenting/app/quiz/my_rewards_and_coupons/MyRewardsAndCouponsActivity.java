/*
 * A screen with two tabs: Club Cash at index 0 and Coupons at index 1. Each is a fragment in a
 * ViewPager kept in step with a TabLayout, and both are built only while the user is logged in, or
 * again when the login status changes. Selecting or reselecting a tab shows the club cash earnings
 * header only on tab 0. The Club Cash fragment reports its total back through onClubCashUpdated,
 * which fills that header. Reselecting the current tab may reload its page through the adapter.
 */
package eltalia.parenting.app.quiz.my_rewards_and_coupons;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import app.community3.MyCommunityDiscussionPagerAdapter;
import app.analytics2.AnalyticsEvents2;
import app.coupon.CouponsFragment;
import app.config4.UserProfileManager;
import app.zaldarix.ClubCashFragment;
import app.zaldarix.ClubCashListener;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.ArrayList;

public class MyRewardsAndCouponsActivity extends BaseCommunityActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, ClubCashListener {


    private final String tag = "MyRewardsAndCouponsActivity";
    private Context context;
    public TabLayout tabLayout;
    private Toolbar toolbar;
    private IconFontFace backButton;
    private TextView titleText;
    private MyCommunityDiscussionPagerAdapter pagerAdapter;
    /**
     * Never changed in this class, so the first build always opens on Club Cash.
     */
    private int initialTabIndex = 0;
    public ViewPager viewPager;
    /**
     * Holds the adapter's getPagePosition result for the current page; only a value of 0 makes
     * onTabReselected reload that page.
     */
    int reselectResult;

    private RobotoTextView totalEarningText;
    private RelativeLayout clubCashLayout;

    /**
     * tabTitles and fragments are parallel raw lists, so the title at index i labels the fragment
     * at index i, and elements must be cast when read.
     */
    private ArrayList tabTitles;
    private ArrayList fragments;
    private View dividerView;

    /**
     * Perform action when tab gets selected
     *
     * @param index The index.
     */
    private void selectTab(int index) {

        // Each check is needed: before setupViewPager runs there is no adapter, getTabAt returns
        // null for an index out of range, and a tab has no custom view until setupTabViews runs,
        // so in any of these cases the call does nothing.
        if (viewPager != null && pagerAdapter != null && tabLayout != null && tabLayout.getTabAt(index) != null && tabLayout.getTabAt(index).getCustomView() != null) {
            // The custom view is marked selected by hand so its selected-state styling shows;
            // setCurrentItem then moves the pager, and the pager listener moves the tab indicator.
            tabLayout.getTabAt(index).getCustomView().setSelected(true);
            viewPager.setCurrentItem(index);
        }

    }


    /**
     * This method will setup tabs.
     */
    private void setupTabViews() {

        for (int i = 0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(this).inflate(LayoutIds.club_coupons_tab, null);
            TextView title = (TextView) view.findViewById(ViewIds.tvTitleTab);
            title.setText(((CharSequence) tabTitles.get(i)));
            title.setTextSize(16);
            title.setAllCaps(true);
            tabLayout.getTabAt(i).setCustomView(title);
        }
    }

    /**
     * This method will setup viewpager.
     *
     * @param viewPager The ViewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        // Both lists and the adapter are rebuilt on every call, so each rebuild replaces the
        // fragments and titles completely.
        tabTitles = new ArrayList();
        tabTitles.add("Club Cash");
        tabTitles.add("Coupons");

        fragments = new ArrayList();
        fragments.add(ClubCashFragment.newInstance());
        fragments.add(CouponsFragment.newInstance());

        pagerAdapter = new MyCommunityDiscussionPagerAdapter(context, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps pages up to two positions away alive, so with only two pages neither fragment is
        // torn down when the user swipes between them.
        this.viewPager.setOffscreenPageLimit(2);
        // Mirrors page swipes onto the tab indicator; the link from tab clicks to pages comes from
        // setupWithViewPager in initViews.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    /**
     * This method will initialize views.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(ViewIds.vpRewardAndCouponPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tlRewardsAndCouponTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Linked before any adapter exists, so no tabs exist yet; they appear when setupViewPager
        // sets the adapter.
        tabLayout.setupWithViewPager(viewPager);

        clubCashLayout = (RelativeLayout) findViewById(ViewIds.rlClubCashEarning);
        dividerView = findViewById(ViewIds.dividerView);


        totalEarningText = (RobotoTextView) findViewById(ViewIds.tvClubTotalEarningText);

        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);

        toolbar = (Toolbar) findViewById(ViewIds.myRewardsAndCouponsToolbar);
        toolbar.setTitle("");

        backButton = (IconFontFace) toolbar.findViewById(ViewIds.ivBackNavigation);
        titleText = (TextView) toolbar.findViewById(ViewIds.tvActivityTitle);
        titleText.setText(StringIds.my_rewards_and_coupon);

        // When logged out the pager gets no adapter and stays empty; selectTab and reloadTab then
        // do nothing because pagerAdapter is null.
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) { //user is logged in
            setupViewPager(viewPager);
            setupTabViews();

            int index = initialTabIndex;

            selectTab(index);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * This method will refresh or reload Tab at specific Position.
     *
     * @param pagePosition Integer value of tab position.
     */
    public void reloadTab(int pagePosition) {

        // Does nothing when logged out, since no adapter exists; otherwise it refreshes the page
        // and then brings it to the front.
        if (pagerAdapter != null) {
            pagerAdapter.refreshPage(mActivity, pagePosition);
            selectTab(pagePosition);
        }


    }

    public void updateClubCashVisibility() {
        // Position 0 is Club Cash, so the header shows only there. When no tab is selected the
        // position is -1, which hides the header.
        if (tabLayout.getSelectedTabPosition() == 0) {
            clubCashLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            clubCashLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClubCashUpdated(String totalEarnings) {
        if (totalEarnings != null && totalEarnings.length() > 0) {

            totalEarningText.setText("Total Club Cash earned on Acme Family  ₹ " + totalEarnings);
        } else {

            totalEarningText.setText("Total Club Cash earned on Acme Family");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_my_rewards_and_coupons);
        // Orientation is left unspecified only when the device runs exactly API level 26; every
        // other version is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;

        setBottomToolBarBehavior();


        initViews();
        hideBottomToolBar();

        AnalyticsEvents2.sendToolLandingViewed(mActivity, "my rewards & coupons", "");
    }

    @Override
    public void onRefreshClick() {
        initViews();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reset first, so with no adapter the value stays 0 and reloadTab is still called,
        // although it does nothing in that case.
        reselectResult = 0;

        if (pagerAdapter != null) {
            reselectResult = pagerAdapter.getPagePosition(mActivity, viewPager.getCurrentItem());
        }

        // For example, if getPagePosition returns 0 for page 1, Coupons is refreshed and selected
        // again; any other value skips the reload and only updates the header.
        if (reselectResult == 0) {
            reloadTab(viewPager.getCurrentItem());
        }
        updateClubCashVisibility();


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateClubCashVisibility();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean reLoadHomeTab, int headerMenuId) {

        setupViewPager(viewPager);
        setupTabViews();
        selectTab(0);
    }

    /**
     * Empty because the interface requires them; tab syncing and header visibility are handled by
     * the TabLayout listeners instead.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
