/*
 * Shows the signed-in user's quick reads in two tabs, commented and liked, using a ViewPager
 * driven by a TabLayout. initViews links the tabs to the pager and, for a logged-in user, builds
 * the pager, swaps in custom tab views and opens the first tab; otherwise it starts the profile
 * flow with a login message. The login status callback rebuilds the same pager. Tab selections
 * send an analytics screen name, activity results are passed on to each page fragment, and back
 * press can return a data-updated flag to the caller.
 */
package eltalia.parenting.app.quickread.myquickread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics2.EventTracker;
import eltalia.parenting.app.community.BaseCommunityActivity;
import community.CommunityPagerAdapter;
import eltalia.parenting.app.community.MyProfileActivity;
import app.community.quickread.CommentedDiscussionFragment;
import app.community.quickread.CommunityDiscussionFragment;
import app.config4.UserProfileManager;
import app.resources2.AnimationIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.ArrayList;

public class CommunityMyQuickreadLandingActivity extends BaseCommunityActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private final String logTag = "MyCommunityDiscussionLandingActivity";
    private CommunityPagerAdapter pagerAdapter;
    private ArrayList fragments;
    private ArrayList tabTitles;
    public ViewPager viewPager;
    private Context context;
    public TabLayout tabLayout;
    /**
     * Static, so these flags outlive a single instance; onCreate resets both to false on every
     * creation.
     */
    public static boolean isCommentRefreshed = false, isLikeRefreshed = false;
    int refreshResult;

    private boolean isDataUpdated;


    @Override
    public void onRefreshClick() {
        // Runs the whole view setup again, including the login check.
        initViews();
    }

    private void handleIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimationIds.fade_in_community, 0);
        setContentView(LayoutIds.actvity_comm_layout_withtab);
        // Cleared here because static values would otherwise carry over from an earlier screen
        // instance.
        isCommentRefreshed = false;
        isLikeRefreshed = false;

        context = this;

        ShowListingTitle(getResources().getString(StringIds.comm_my_quickreads), null);

        hideBottomButton();
        hideNestedScroll();
        initViews();
        handleIntent(getIntent());
        setBottomToolBarBehavior();
        // The check must follow initViews so that the tabs and pager already exist.
        checkInAppNotificationToShow.showSimple("communitymyquickread");
    }


    private void trackTabScreen(int selectedTabPostion) {
        String screenName = "";
        // Position 0 maps to the commented tab and 1 to the liked tab. Any other position leaves
        // the name empty, and that empty name is still tracked.
        switch (selectedTabPostion) {
            case 0:
                screenName = "My Quick Reads - Commented";
                break;

            case 1:
                screenName = "My Quick Reads - Liked";
                break;
        }
        EventTracker.trackRawMessage(screenName);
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


        // When this is false, the pager stays unset until the login status callback builds it.
        if (UserProfileManager.getInstance(mActivity).isLoggedIn()) {

            setupViewPager(viewPager);
            setupCustomTabViews();
            selectTab(0);

        } else {
            String message = getResources().getString(StringIds.comm_login_to_view_my_discussion);
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, message, "", false, "");
        }
    }

    /**
     * The guard only passes after setupCustomTabViews has run. Before that, getCustomView returns
     * null, so the call order setupViewPager, setupCustomTabViews, selectTab must be kept.
     */
    private void selectTab(int position) {

        if (viewPager != null && pagerAdapter != null && tabLayout != null &&
                tabLayout.getTabAt(position) != null && tabLayout.getTabAt(position).getCustomView() != null) {
            tabLayout.getTabAt(position).getCustomView().setSelected(true);
            viewPager.setCurrentItem(position);
            trackTabScreen(position);
        }

    }

    private void setupCustomTabViews() {

        // The tabs already exist because setupWithViewPager creates one tab for each adapter page.
        // With two titles, tabs 0 and 1 are filled.
        for (int i = 0; i < tabTitles.size(); i++) {
            View tab = LayoutInflater.from(this).inflate(LayoutIds.community_custom_tab, null);
            TextView tv = (TextView) tab.findViewById(ViewIds.tvTitleTab);

            tv.setText((CharSequence) tabTitles.get(i));
            // Only the TextView becomes the custom view, not the inflated root that holds it.
            tabLayout.getTabAt(i).setCustomView(tv);
        }


    }

    private void setupViewPager(ViewPager viewPager) {
        // The title and fragment lists are rebuilt on every call, and a new adapter replaces the
        // old one.
        tabTitles = new ArrayList();
        tabTitles.add("COMMENTED");
        tabTitles.add("LIKED");

        fragments = new ArrayList();
        fragments.add(CommentedDiscussionFragment.newInstance());
        fragments.add(CommunityDiscussionFragment.newInstance());
        pagerAdapter = new CommunityPagerAdapter(context, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, this keeps both fragments alive while the user swipes.
        this.viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        trackTabScreen(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        // The refresh runs only when the adapter's getPageWidth call returns 0 for the current
        // item. Any other value skips it.
        refreshResult = 0;
        if (pagerAdapter != null) {
            refreshResult = pagerAdapter.getPageWidth(mActivity, viewPager.getCurrentItem());
        }
        if (refreshResult == 0) {
            refreshTab(viewPager.getCurrentItem());
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void refreshTab(int tabPosition) {
        if (pagerAdapter != null) {
            // The adapter drops the page at this position, and selectTab then shows it again and
            // tracks it.
            pagerAdapter.releasePage(mActivity, tabPosition);
            selectTab(tabPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isLoginStatusChanged, int apiCallType) {
        // Rebuilds the pager whatever the two status flags say.
        setupViewPager(viewPager);
        setupCustomTabViews();
        selectTab(0);
    }

    public void setDataUpdated(boolean _dataUpdated) {
        isDataUpdated = _dataUpdated;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pager fragment receives the result, in list order: commented first, then liked.
        for (int i = 0; i < fragments.size(); i++) {
            ((Fragment) fragments.get(i)).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // A non-empty redirection URL always leads to default back handling, even when data was
        // updated.
        if (redirectionUrl != null && redirectionUrl.length() > 0)
            super.onBackPressed();
        else {
            if (isDataUpdated) {
                final Intent intent = new Intent();
                intent.putExtra("key_is_data_upadated", isDataUpdated);
                // -1 is Activity.RESULT_OK, so the caller sees success together with the flag
                // under the key as spelled.
                setResult(-1, intent);
                finish();

            } else
                super.onBackPressed();
        }
    }

}
