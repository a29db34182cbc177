/*
 * Shows the signed-in user's reviews in a two-tab pager, with pending reviews at index 0 and
 * posted reviews at index 1. onCreate builds the views, checks login and connectivity before
 * attaching the pager adapter, and registers a receiver on the login broadcast that closes the
 * screen after logout. ReviewListFragment.ReviewListListener callbacks and public methods such as
 * onTabLoaded report load state, emptiness and counts back into shared flags. Only after both tabs
 * report loaded does the progress go away and the requested tab (from the "select_tab" extra,
 * defaulting to pending) get shown. A refresh clears those flags so the same cycle runs again.
 */
package fc.admin.fcexpressadmin.activity;

import app.adapters.OrdersPagerAdapter;
import app.analytics2.NoOpEventTracker;
import app.config4.AppConstants;
import app.config4.UserProfileManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.fragment.ReviewListFragment;
import fc.admin.fcexpressadmin.utils.DialogUtils;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.ReviewStatus;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import model.ProductDetailIntentModel;

public class AccMyReviewAccount extends BaseActivity implements ReviewListFragment.ReviewListListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout emptyLayout;

    private NestedScrollView scrollView;
    private RobotoTextView emptyText;

    private OrdersPagerAdapter pagerAdapter;

    /**
     * Cleared the first time onTabLoaded sees both tabs loaded.
     */
    private boolean firstLoad = true;

    /**
     * Returned by isActivityReady; it only becomes true through setViewPagerLocked, which
     * setTabsEnabled calls once both the header and footer flags have been seen.
     */
    private boolean ready = false;

    private ReviewStatus selectedTab;
    /**
     * These start true and are overwritten through setPendingEmpty and setPostedEmpty;
     * checkLoadComplete shows the empty layout only when both are true.
     */
    private boolean pendingEmpty = true;
    private boolean postedEmpty = true;

    /**
     * Both must be true before onTabLoaded or checkLoadComplete moves the screen out of its
     * loading state.
     */
    private boolean pendingLoaded = false;
    private boolean postedLoaded = false;

    /**
     * Sticky: once either becomes true, setTabsEnabled never sets it back to false.
     */
    public boolean headerLoaded = false;
    public boolean footerLoaded = false;

    private ReviewLoginReceiver broadcastReceiver;

    // Closes the screen once the user is no longer logged in.
    private class ReviewLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast is registered for one action, so it can arrive on login as well as
            // logout; checking the current state means only a logged-out user closes the screen.
            if (!UserProfileManager.getInstance(getApplicationContext()).isLoggedIn()) {
                finish();
            }
        }
    }

    private void initViews() {
        scrollView = findViewById(R.id.scrollView);
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyText = findViewById(R.id.emptyText);
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWriteReview();
            }
        });

        tabLayout = findViewById(R.id.tabs);
        // Tab order fixes the indices used elsewhere: 0 is pending and 1 is posted, matching
        // showSelectedTab and updateReviewCount.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.pending));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.posted));

        viewPager = findViewById(R.id.order_viewpager);

        // The requested tab must be read before loadReviews so that showSelectedTab has a target
        // once both tabs finish.
        readSelectedTab(getIntent());
        loadReviews();
    }

    private void readSelectedTab(Intent intent) {
        // A missing extra yields null, which falls back to the pending tab.
        selectedTab = (ReviewStatus) intent.getSerializableExtra("select_tab");
        if (selectedTab == null) {
            selectedTab = ReviewStatus.PENDING;
        }
    }

    private void loadReviews() {
        // Three outcomes: logged in and online builds the pager; logged in but offline shows the
        // refresh screen, whose onRefreshClick calls this again; logged out shows the
        // login-required dialog.
        if (UserProfileManager.getInstance(AccMyReviewAccount.this).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(AccMyReviewAccount.this)) {
                setupTabs();
            } else {
                showRefreshScreen();
            }
        } else {
            DialogUtils.showLoginRequiredDialog(AccMyReviewAccount.this, getResources().getString(R.string.my_reviews));
        }
    }

    private void setupTabs() {
        // The indicator stays up until onTabLoaded sees both tabs or checkLoadComplete finds both
        // lists empty.
        showProgressIndicator();

        pagerAdapter = new OrdersPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This keeps the tab indicator in step with swipes, and the tab listener below handles the
        // other direction, so a tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                // Position 1 is the posted tab; any other position is logged as pending.
                if (tab.getPosition() == 1) {
                    AnalyticsUtils.trackScreenName("My Account|My Reviews|Posted");
                    NoOpEventTracker.logEvent("reviewNotification");
                } else {
                    AnalyticsUtils.trackScreenName("My Account|My Reviews|Pending");
                    NoOpEventTracker.logEvent("reviewpending");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onRefreshRequested() {
        // Clearing the loaded flags makes onTabLoaded wait for both tabs again, and setting the
        // empty flags to false stops an earlier empty result from showing the empty layout before
        // the pages report again.
        showProgressIndicator();
        pendingLoaded = false;
        postedLoaded = false;
        pendingEmpty = false;
        postedEmpty = false;
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void openTab(int tabId) {
        viewPager.setCurrentItem(tabId);
    }

    @Override
    public void setSelectedTab(ReviewStatus reviewStatus) {
        selectedTab = reviewStatus;
    }

    @Override
    public void showErrorMessage(String message) {
        // The message is passed as two of the model's fields to BootHelper.openProductDetails,
        // with this class name as the source.
        BootHelper.openProductDetails(
                new ProductDetailIntentModel(
                        this,
                        false,
                        message,
                        message,
                        null,
                        "AccMyReviewAccount")
        );
    }

    @Override
    public void openWriteReview() {
        Intent homeIntent = new Intent(AccMyReviewAccount.this, HomeActivity.class);
        // HomeActivity is started with a scrollTo flag set to true.
        homeIntent.putExtra("scrollTo", true);
        startActivity(homeIntent);
    }

    public void checkLoadComplete() {
        // Nothing happens until both tabs have reported; for example, a loaded and empty pending
        // tab with posted still loading leaves the screen unchanged.
        if (!pendingLoaded || !postedLoaded) return;
        // The empty layout appears only when both lists are empty. Progress is dismissed only in
        // this branch; in the other case onTabLoaded dismisses it.
        if (pendingEmpty && postedEmpty) {
            hideScrollView();
            showEmptyLayout();
            dismissProgressIndicator();
        } else {
            showScrollView();
            hideEmptyLayout();
        }
    }

    @Override
    public void setViewPagerLocked(boolean flag) {
        ready = flag;
    }

    public void hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE);
    }

    public void hideScrollView() {
        scrollView.setVisibility(View.GONE);
    }

    public void showSelectedTab() {
        // Any status other than PENDING, including POSTED, maps to page 1.
        if (selectedTab == ReviewStatus.PENDING) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    // Called by each tab once its list has loaded; the selected tab is shown when both are done.
    public void onTabLoaded(AppConstants.PostStatus postStatus) {
        switch (postStatus) {
            case PENDING:
                pendingLoaded = true;
                break;

            case POSTED:
                postedLoaded = true;
                break;
        }
        // Report order does not matter. For POSTED then PENDING, the first call sets only
        // postedLoaded and the second completes the pair and runs this block. Each later call
        // while both flags stay true runs the block again.
        if (pendingLoaded && postedLoaded) {
            hideLoadingPlaceHolder();
            dismissProgressIndicator();
            if (firstLoad) {
                firstLoad = false;
                showSelectedTab();
            } else {
                showSelectedTab();
            }
        }
    }

    public void setPendingEmpty(boolean flag) {
        pendingEmpty = flag;
    }

    @Override
    public void updateReviewCount(AppConstants.PostStatus postStatus, int size) {
        switch (postStatus) {
            case PENDING:
                // The label is the tab's string plus the count in brackets; for example, a pending
                // string "Pending" with size 3 gives "Pending (3)".
                tabLayout.getTabAt(0).setText(getResources().getString(R.string.pending) + " (" + size + ")");
                break;

            case POSTED:
                tabLayout.getTabAt(1).setText(getResources().getString(R.string.posted) + " (" + size + ")");
                // An empty posted list overwrites selectedTab, so the screen switches to pending
                // even when the intent asked for posted.
                if (size == 0) {
                    selectedTab = ReviewStatus.PENDING;
                    showSelectedTab();
                }
                break;
        }
    }

    public void setPostedEmpty(boolean flag) {
        postedEmpty = flag;
    }

    @Override
    public boolean isActivityReady() {
        return ready;
    }

    public void showEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void showScrollView() {
        scrollView.setVisibility(View.VISIBLE);
    }

    public void displayProgress() {
        showProgressIndicator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1111, result 10001 closes the screen, RESULT_OK runs the login and network
        // checks in loadReviews again, and any other result or request is ignored.
        if (requestCode == 1111) {
            if (resultCode == 10001) {
                finish();
            } else if (resultCode == RESULT_OK) {
                loadReviews();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_my_review_account);

        setToolbarTitle(getResources().getString(R.string.my_reviews));

        // initViews already starts loadReviews; the placeholder shown next is hidden by
        // onTabLoaded once both tabs finish.
        initViews();
        showLoadingPlaceHolder();

        broadcastReceiver = new AccMyReviewAccount.ReviewLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.login_broadcast_message));

        // API 33 added the registerReceiver overload that takes an export flag; older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }

        NoOpEventTracker.logEventWithParams("my_reviews",null);
        pageTracker.trackScreen("my_reviews");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate; a receiver still registered when the
        // activity is destroyed is reported as leaked.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onRefreshClick() {
        // Retry path from the refresh screen shown by loadReviews when offline.
        loadReviews();
    }

    @Override
    public void onCloseRequested() {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean isChange, int id) {

    }

    @Override
    public void setTabsEnabled(boolean headerLoadedFlag, boolean footerLoadedFlag) {
        // Each flag can only go from false to true across calls; for example, (true, false)
        // followed by (false, true) leaves both true and sets ready through setViewPagerLocked.
        if (!headerLoaded) {
            headerLoaded = headerLoadedFlag;
        }

        if (!footerLoaded) {
            footerLoaded = footerLoadedFlag;
        }

        if (headerLoaded && footerLoaded) {
            setViewPagerLocked(true);
        }
    }
}
