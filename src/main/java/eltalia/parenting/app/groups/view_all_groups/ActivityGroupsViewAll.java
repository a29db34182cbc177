/*
 * Shows a paged list of community groups, either for one category or for a type and sort order
 * taken from the launching intent. onCreate builds the presenter and reads the extras, which sets
 * up the views and sends the first page request. The presenter answers through onGroupsLoaded or
 * onGroupsFailure, and scroll events ask for further pages, with pageNumber and hasMorePages as
 * the shared paging state. Row taps and join taps arrive from GroupsSeeAllAdapter through its
 * listener interface. Joins go to the presenter and come back in onJoinResult, while an opened
 * group detail screen reports back in onActivityResult, and any such change makes the back press
 * return RESULT_OK.
 */
package eltalia.parenting.app.groups.view_all_groups;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.GroupMembership;
import app.config4.UserProfileManager;
import app.discussion.adapter.SpacingItemDecoration;
import app.groups2.GroupsViewAllPresenter;
import app.groups2.GroupsViewAllView;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.groups.groups_landing.ActivityGroupsLandingNew;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.groups.ModelGroupData;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ActivityGroupsViewAll extends BaseCommunityActivity implements GroupsViewAllView, GroupsSeeAllAdapter.GroupItemListener {
    private final String logTag = "ActivityGroupsViewAll";

    private TextView titleText, noResultsText;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView groupsList;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private GroupsSeeAllAdapter adapter;
    private LinearLayout groupsContainer, noResultLayout;
    private CircularProgressBar progressBar;

    private GroupsViewAllPresenter presenter;
    private boolean isLoggedIn;
    private boolean dataLoaded = false;
    /**
     * Gate for scroll-triggered loading: true while another page may be asked for and no
     * scroll-started request is pending.
     */
    private boolean hasMorePages = true;
    private boolean fromNotification;

    /**
     * One-based number of the next page to request; onGroupsLoaded advances it after each
     * non-empty page and resetList puts it back to 1.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    /**
     * Set by pull-to-refresh so the first-page load does not post the spinner a second time;
     * fetchGroups clears it once it has been used.
     */
    private boolean suppressRefresh = false;

    private String sectionTitle;
    public String analyticsScreenName = "Groups|View All|Community";

    /**
     * Rows gathered across all loaded pages. The same list object is handed to the adapter, so
     * edits made here followed by notifyItemChanged show up in the list. It is null after
     * resetList until the first page arrives.
     */
    private ArrayList groups;

    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    private boolean isFromCategory;
    private String categoryName = "", typeId = "", categoryId = "";
    private int sortId = 1;

    boolean hasChanges = false;
    /**
     * Debounce flag for row taps, set on a tap and cleared 2 seconds later.
     */
    private boolean joinInProgress = false;
    /**
     * Row opened by the last group tap, which onActivityResult updates; -1 until a row has been
     * tapped.
     */
    private int selectedGroupIndex = -1;

    private PermissionsUtils permissionHelper = new PermissionsUtils();

    /**
     * Binds the views, installs refresh and scroll handling, then starts the first page load. It
     * must run after the intent extras are read, because the title, the category analytics and the
     * kind of request all depend on them.
     */
    private void initViews() {
        hideBottomButton();
        hideNestedScroll();
        groupsList = (RecyclerView) findViewById(ViewIds.rvGroups);
        titleText = (TextView) findViewById(ViewIds.tvTitle);
        userProfile = UserProfileManager.getInstance(this);
        progressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        noResultLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        groupsContainer = (LinearLayout) findViewById(ViewIds.linLayGroupsContainer);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);

        titleText.setText(categoryName);
        setupSwipeRefresh();
        setupRecyclerView();
        if (isFromCategory) {
            AnalyticsEvents2.logGroupCategoryUsed(this, categoryName);
        }

        fetchGroups("init");
    }

    /**
     * Copies each optional extra only when it is present, so missing keys keep the field defaults
     * (empty ids, sort 1, not from a category). A category name also renames the analytics screen:
     * "Sleep" gives "Groups|View All|Sleep|Community". The method ends by calling initViews, so
     * the views are set up even for a null intent.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("key_category_name")) {
                categoryName = intent.getStringExtra("key_category_name");
                analyticsScreenName = "Groups|View All|" + categoryName + "|Community";
            }
            if (intent.hasExtra("key_type_id")) {
                typeId = intent.getStringExtra("key_type_id");
            }
            if (intent.hasExtra("key_is_from_category")) {
                isFromCategory = intent.getBooleanExtra("key_is_from_category", false);
            }
            if (intent.hasExtra("key_category_id")) {
                categoryId = intent.getStringExtra("key_category_id");
            }
            if (intent.hasExtra("key_sort_id")) {
                sortId = intent.getIntExtra("key_sort_id", 1);
            }
            if (intent.hasExtra("key_section_title")) {
                sectionTitle = intent.getStringExtra("key_section_title");
            }
            fromNotification = intent.getBooleanExtra("from_notification", false);
        }
        initViews();
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout is already showing its own spinner for a user pull, so this flag
                // stops fetchGroups from posting setRefreshing(true) again.
                suppressRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(mActivity);
        // Scrolls so that the target row snaps to the top of the list.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        groupsList.setLayoutManager(layoutManager);

        // 10 dp converted to pixels for the screen density, used as the gap between rows.
        int spacingInPixels = (int) AppUtils.dpToPxByDensity(this, 10.0F);
        groupsList.addItemDecoration(new SpacingItemDecoration(spacingInPixels, 1, 0, this));

        setPagination(groupsList, layoutManager);

        adapter = new GroupsSeeAllAdapter(mActivity);
        groupsList.setAdapter(adapter);
    }

    /**
     * Hands the whole accumulated list to the adapter, which redraws every row, then stops the
     * pull-to-refresh spinner on the next UI pass.
     */
    private void showGroups(ArrayList list) {
        adapter.setArrayList(list);
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });

    }

    private void refreshPage(String source) {
        resetList();
    }

    private void setPagination(RecyclerView noteListView, LinearLayoutManager llManager) {
        noteListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A dy of 0 also counts, because RecyclerView reports layout changes with no
                // scroll that way, so a first page too short to fill the screen can still pull in
                // the next one.
                if (dy > 0 || dy == 0) {
                    visibleItemCount = llManager.getChildCount();
                    totalItemCount = llManager.getItemCount();
                    firstVisibleItem = llManager.findFirstVisibleItemPosition();
                    if (ActivityGroupsViewAll.this.hasMorePages) {
                        // When the last item is visible, hasMorePages is cleared before the
                        // request so further scroll events cannot queue the same page again. A
                        // non-empty page, a failed later page or resetList sets it back, so only an
                        // empty page ends paging. Example: 4 visible from position 6 of 10 items
                        // gives 10 >= 10 and loads the next page.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            ActivityGroupsViewAll.this.hasMorePages = false;
                            fetchGroups("setPagination");
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the page in pageNumber. The first page uses the pull-to-refresh spinner and later
     * pages use the bottom progress indicator. Category screens ask by categoryId, and all others
     * ask by typeId and sortId.
     */
    public void fetchGroups(String source) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!suppressRefresh) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    suppressRefresh = false;
                }
            } else {
                showProgress();//show progress
            }

            if (isFromCategory) {
                presenter.fetchGroups(pageSize, pageNumber, categoryId);
            } else
                presenter.fetchGroupsPage(pageSize, pageNumber, typeId, sortId);
        } else {
            // Offline: the first page shows the full refresh screen. A later page only shows a
            // toast and sets hasMorePages again, since the scroll listener cleared it, so the next
            // scroll retries.
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();//show error
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                hasMorePages = true;
            }

        }
    }

    @Override
    public void onGroupsLoaded(ArrayList list, int requestedPage) {
        // A response for a page other than the one now expected is from before a reset.
        if (requestedPage != pageNumber) {
            if (pageNumber == 1)
                hideProgress();
            return;
        }

        noResultsText.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        groupsContainer.setVisibility(View.VISIBLE);
        // Non-empty page: page 1 starts a fresh list and later pages append to it. Example: 10
        // rows shown with pageNumber 2, then a page of 10 arrives, giving 20 rows and pageNumber
        // 3.
        if (list != null && list.size() > 0) {
            if (groups == null)
                groups = new ArrayList();

            if (pageNumber == 1 || requestedPage == 1) {
                groups = new ArrayList();
            } else
                hideProgress();
            groups.addAll(list);
            showGroups(groups);
            if (list.size() >= 1) {
                hasMorePages = true;
                pageNumber++;
            } else {
                hasMorePages = false;
            }
            dataLoaded = true;

        } else {
            // Empty page: on page 1 the list area is replaced by the no-result layout. On a later
            // page only the bottom indicator is hidden and the rows already shown stay.
            if (pageNumber == 1) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                noResultLayout.setVisibility(View.VISIBLE);
                groupsContainer.setVisibility(View.GONE);
            } else
                hideProgress();

            noResultsText.setVisibility(View.VISIBLE);
            noResultsText.setText(getString(StringIds.comm_groups_no_groups_present));
        }
    }

    @Override
    public void onGroupsFailure() {
        // A failed first page shows the refresh screen; a failed later page only hides the
        // indicator and lets the next scroll ask for it again.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();//show error
                }
            });
            noResultLayout.setVisibility(View.VISIBLE);
            groupsContainer.setVisibility(View.GONE);
        } else {
            hideProgress();
            hasMorePages = true;
        }
    }

    public void hideProgress() {
        dismissProgressIndicator();
    }

    public void showProgress() {

        showProgressIndicator();
    }

    /**
     * Applies the outcome of the group detail screen to the row opened last. The extra is compared
     * with the ordinal of GroupMembership.JOINED. A match marks the row joined and adds one
     * follower, so "41" becomes "42". Any other value marks the row not joined and leaves the
     * count unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ActivityGroupsLandingNew.groupRequestCode) {
            if (selectedGroupIndex != -1) {
                if (data != null) {
                    long followercount = AppUtils.parseLongSafe(((ModelGroupData) groups.get(selectedGroupIndex)).getFollowedCount());
                    if (data.getIntExtra("key_group_isjoin", 0) == GroupMembership.JOINED.ordinal()) {
                        ((ModelGroupData) groups.get(selectedGroupIndex)).setJoined(1);
                        followercount = followercount + 1;
                    } else
                        ((ModelGroupData) groups.get(selectedGroupIndex)).setJoined(0);
                    String strFollowers = AppUtils.formatCountAbbreviated(followercount);
                    ((ModelGroupData) groups.get(selectedGroupIndex)).setFollowedCount(followercount + "");
                }

                ((ModelGroupData) groups.get(selectedGroupIndex)).setShowJoinIcon(true);
                // Redraws only this row, since the adapter holds the same list object.
                adapter.notifyItemChanged(selectedGroupIndex);
            }
            hasChanges = true;
        }
    }

    /**
     * Order matters here. A non-empty redirectionUrl takes the default back path first. Otherwise,
     * join changes return RESULT_OK to the caller, and a launch from a notification goes to the
     * landing home page instead of simply closing.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (hasChanges) {
            setResult(RESULT_OK);
            finish();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_groups_view_all);


        // Only API level 26 leaves the orientation unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The presenter must exist before readIntentExtras, because that call runs initViews and
        // so the first fetchGroups.
        presenter = new GroupsViewAllPresenter(this);
        readIntentExtras(getIntent());
        // A non-empty section title is appended in brackets after the groups label; otherwise the
        // label is used alone.
        if (sectionTitle != null && sectionTitle.length() > 0) {
            ShowListingTitle(getString(StringIds.groups) + " (" + sectionTitle + ")", null);
        } else
            ShowListingTitle(getResources().getString(StringIds.groups), null);

        EventTracker.trackRawMessage(this.analyticsScreenName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only a login reloads the list from page 1; a logout keeps the rows already shown.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isProfileCompleted, int profileStatus) {
        this.isLoggedIn = isLoggedIn;
        if (isLoggedIn) {
            resetList();
        }
    }

    /**
     * Clears the paging state and the row list, then requests page 1. A response still on its way
     * for a later page is then dropped by the page check in onGroupsLoaded. Offline, the spinner
     * is stopped and the refresh screen is shown.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMorePages = true;
        dataLoaded = false;
        pageNumber = 1;
        groups = null;
        if (AppUtils.isNetworkConnected(mActivity)) {
            fetchGroups("resetList");
        } else {
            if (pageNumber == 1) {
                suppressRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();//show error
            } else
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Retries the current pageNumber without resetting paging, so after a failed first load it
     * asks for page 1 again.
     */
    @Override
    public void onRefreshClick() {

        if (AppUtils.isNetworkConnected(mActivity)) {
            fetchGroups("onRefreshClick");
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();//show error
            } else
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Logs the tap, then opens the group detail screen for a result and saves the position so
     * onActivityResult can update that row. joinInProgress drops further taps for 2 seconds, so a
     * quick double tap opens a single screen.
     */
    @Override
    public void onGroupSelected(int position, String groupId) {
        try {
            if (isFromCategory)
                EventTracker.trackGroupsLanding("Select Group", categoryName + "|Group Category Page", analyticsScreenName);
            else
                EventTracker.trackGroupsLanding("Select Group", categoryName + "|View all Page", analyticsScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppUtils.isNetworkConnected(this)) {
            if (!joinInProgress) {
                joinInProgress = true;
                selectedGroupIndex = position;
                IntentUtils.startGroupDetailForResult(ActivityGroupsViewAll.this, groupId, String.valueOf(sortId), typeId, false);
                // ignore repeated taps for a short while
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        joinInProgress = false;
                    }
                }, 2000L);
            }
        } else
            DialogUtils.showNoConnectionDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Only a connected user with a complete profile reaches the presenter. Otherwise
     * checkLoginForJoin has already opened the profile flow or the refresh screen. The indicator
     * shown here is hidden again in onJoinResult.
     */
    @Override
    public void onJoinRequested(String groupId, String categoryId) {
        if (checkLoginForJoin(getResources().getString(StringIds.loginforjoingroup), MyProfileActivity.ProfileFlowType.GROUP_JOIN)) {
            showProgress();
            presenter.joinGroup(groupId, categoryId);
        }
    }


    /**
     * Marks as joined each loaded row whose trimmed group id and category id match, ignoring case,
     * and stores the follower count from the response, so "1200" is stored as "1200" and not in
     * short form. Each match is redrawn on its own. Analytics errors are caught so they cannot
     * stop the update.
     */
    @Override
    public void onJoinResult(String groupid, String categoryid, String followersCount) {
        hideProgress();
        hasChanges = true;
        try {
            if (groups != null) {
                for (int i = 0; i < groups.size(); i++) {
                    if (((ModelGroupData) groups.get(i)).getGroupId().trim().equalsIgnoreCase(groupid) && ((ModelGroupData) groups.get(i)).getCategoryId().trim().equalsIgnoreCase(categoryid)) {
                        try {
                            if (isFromCategory)
                                EventTracker.trackGroupsLanding("Join Group", categoryName + "|Group Category Page", analyticsScreenName);
                            else
                                EventTracker.trackGroupsLanding("Join Group", categoryName + "|View all Page", analyticsScreenName);
                            AnalyticsEvents2.logGroupJoined(this, ((ModelGroupData) groups.get(i)).getGroupName(), ((ModelGroupData) groups.get(i)).getCategoryName(), ((ModelGroupData) groups.get(i)).getGroupId(),
                                    ((ModelGroupData) groups.get(i)).getViewsCount(), ((ModelGroupData) groups.get(i)).getPostCount(), ((ModelGroupData) groups.get(i)).getFollowedCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((ModelGroupData) groups.get(i)).setJoined(1);
                        long followercount = (AppUtils.parseLongSafe(followersCount));
                        String strFollowers = AppUtils.formatCountAbbreviated(followercount);
                        ((ModelGroupData) groups.get(i)).setFollowedCount(followercount + "");
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the device is online and the profile is complete. Otherwise it opens
     * the profile screen for a result, or shows the refresh screen, and returns false.
     */
    public boolean checkLoginForJoin(String message, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(this)) {
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, message, "", false, "");
            }
        } else {
            showRefreshScreen();
        }
        return false;
    }
}
