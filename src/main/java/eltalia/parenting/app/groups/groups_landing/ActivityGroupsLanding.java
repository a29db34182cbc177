/*
 * Shows community group sections in a list with pull-to-refresh and a per-section sort dialog,
 * acting as the GroupsManageView for a GroupsManagePresenter. fetchGroups asks the presenter for
 * all sections, and the showGroupList callback drops empty sections before handing the list to
 * GroupsLandingAdapter. resetList clears the paging state and the list, then refetches;
 * pull-to-refresh, login changes and a refresh result from a child screen all lead to it.
 * onStatusChanged opens a sort dialog for one section, showRatings applies the chosen filter and
 * asks the presenter for that section's members, and showMembers passes those members back to the
 * adapter at the remembered section index. groupList is the model shared by these steps.
 */
package eltalia.parenting.app.groups.groups_landing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import app.config4.ShareTarget;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import app.groups.discover.GroupsManagePresenter;
import app.groups.discover.GroupsManageView;
import eltalia.parenting.app.groups.group_revamp.create_new_post.ValdeFenCreateNewPostActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.groups.ModelGroupsLanding;
import eltalia.parenting.network.model.groups.ModelGroupsSortData;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import groupsort.GroupsSortAdapter;

import java.util.ArrayList;

public class ActivityGroupsLanding extends BaseCommunityActivity implements GroupsManageView {

    /**
     * onActivityResult reloads the whole list only when a result arrives with this code and
     * RESULT_OK.
     */
    public static int REQUEST_CODE_REFRESH = 7001;
    private final String TAG = "ActivityGroupsLanding";
    private RecyclerView groupsRecyclerView;
    private CircularProgressBar bottomProgressBar;
    /**
     * Both flags are put back to their start values by resetList.
     */
    private boolean isLoading = false, isFirstPage = true;
    /**
     * Stays 1 in the code shown here; while it is 1, failures show the full refresh screen instead
     * of a toast.
     */
    private int pageNumber = 1;
    private final int pageSize = 5;
    private GroupsLandingAdapter groupsAdapter;

    private LinearLayoutManager layoutManager;
    private LinearLayout createPostLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    private boolean isPullToRefresh = false;
    private GroupsManagePresenter presenter;
    /**
     * Label sent with every tracking event from this screen, and logged as a raw message in
     * onCreate.
     */
    public String screenName = "Groups|Landing|Community";
    private boolean isLoggedIn;
    private boolean fromNotification;
    /**
     * Cleared each time the sort dialog opens and set by showRatings before dismissing, so the
     * cancel listener logs "Cancel" only when the user left without applying a sort.
     */
    private boolean sortApplied = false;
    private Dialog sortDialog;
    private RecyclerView.SmoothScroller smoothScroller;
    private GroupsSortAdapter sortAdapter;
    /**
     * Section index of the last applied sort; showMembers uses it to tell the adapter which
     * section the loaded members belong to.
     */
    private int selectedPosition;
    /**
     * Raw list of ModelGroupsLanding sections, set by showGroupList and read by the sort methods;
     * null after resetList until the next result arrives.
     */
    private ArrayList groupList;

    private PermissionsUtils permissionHelper = new PermissionsUtils();

    public ActivityGroupsLanding() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_groups_landing);

        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The presenter must exist before initViews, because initViews ends with fetchGroups,
        // which queues presenter.searchGroups.
        presenter = new GroupsManagePresenter(this);
        handleIntent();
        initViews();

        ShowListingTitle(getResources().getString(StringIds.groups), null);

        EventTracker.trackRawMessage(screenName);
        AnalyticsEvents2.sendGroupsTabClick(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showGroupItem(ShareTarget itemType, String name, String itemId, int typeid) {
        EventTracker.trackGroupsLanding("View All", name, screenName);
        if (itemType == ShareTarget.GROUP) {
            IntentUtils.startGroupListingForResult(mActivity, name, itemId, typeid, false);
        } else if (itemType == ShareTarget.POST) {
            if (UserProfileManager.getInstance().isLoggedIn()) {
                IntentUtils.startMyDiscussions(this, false, "", 0);
            } else
                IntentUtils.startGroupListingForResultByCategory(mActivity, itemId, typeid, false);
        }else {
            IntentUtils.startGroupListingForResultByCategory(mActivity, itemId, typeid, false);
        }
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh goes through resetList; the spinner is stopped later by
                // showGroupList or updateGroupList once data arrives.
                isPullToRefresh = true;
                refreshPage("pull to refresh");

            }
        });

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4)
        );


    }

    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(mActivity);

        // Scrolling with this scroller lines the target item's top up with the top of the list.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };


        groupsRecyclerView.setLayoutManager(layoutManager);
        groupsAdapter = new GroupsLandingAdapter(mActivity, this);
        groupsRecyclerView.setAdapter(groupsAdapter);

    }

    @Override
    public void onRefreshClick() {
        // Online, the groups are fetched again. Offline, the full refresh screen appears on page
        // 1, and a connection-error toast appears on any later page.
        if (AppUtils.isNetworkConnected(mActivity)) {
            fetchGroups("onRefreshClick");
        } else if (pageNumber == 1)
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        else {
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on so PermissionsUtils can finish any request it started.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isUserAction, int callerId) {
        // The new login state is stored and the list reloads from page 1.
        this.isLoggedIn = isLoggedIn;
        resetList();
    }

    public void resetList() {

        AppUtils.hideKeyboard(mActivity);
        isFirstPage = true;
        isLoading = false;
        pageNumber = 1;
        // The adapter receives this null list, so the old sections disappear before the refetch.
        groupList = null;

        if (groupsAdapter != null) {
            // Runs before the list is cleared, so the adapter resyncs its sort ids from the
            // current filters.
            groupsAdapter.updateSortIdFromFilters();
            groupsAdapter.setArrayList(groupList);
        }

        // pageNumber was just set to 1, so offline this reaches the refresh screen; fetchGroups
        // checks the network again itself.
        if (AppUtils.isNetworkConnected(mActivity)) {
            fetchGroups("redetList");
        } else if (pageNumber == 1)
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        else {
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }


    }


    private void handleIntent() {
        // The flag stays false unless the intent carries the extra; onBackPressed reads it.
        if (this.getIntent().hasExtra("from_notification"))
            fromNotification = this.getIntent().getBooleanExtra("from_notification", false);
    }

    @Override
    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    public void onPostSuccess() {

    }

    @Override
    public void onPostError() {

    }

    @Override
    public void onFailure(int code, String message) {

    }

    @Override
    public void showMembers(ArrayList members, int overallCount, String reaction) {
        // Answer to the presenter.loadMembers call in showRatings; it is applied to the section at
        // selectedPosition.
        groupsAdapter.updateGroupData(members, selectedPosition, overallCount, reaction);
    }

    @Override
    public void onMembersError() {

    }

    @Override
    public void showInvites(ArrayList invites, int position, String groupId) {

    }

    @Override
    public void onInvitesError() {

    }

    @Override
    public void onJoined(String groupId, String groupName, String status) {

            // A join refetches every section, then the adapter resyncs its sort ids.
            refreshJoinedGroups();
            if (groupsAdapter != null)
                groupsAdapter.updateSortIdFromFilters();

    }

    private void refreshJoinedGroups() {
        fetchGroups("RefreshJoined");
    }

    @Override
    public void onReportSuccess(String message, String reportMsg) {

    }

    @Override
    public void showGroupList(ArrayList groups) {
        // Hides the no-results views whenever a result arrives, including a null one.
        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                // An empty section whose typeId is "1" is kept. An empty section whose type is not
                // "1" is removed. Example: [A typeId "1" empty, B type "2" empty, C non-empty]
                // becomes [A, C].
                if (((ModelGroupsLanding) groups.get(i)).getModelGroupDataList().size() == 0 &&
                        ((ModelGroupsLanding) groups.get(i)).getTypeId().equals("1")) {
                    // empty sections with type id "1" are kept
                } else if (((ModelGroupsLanding) groups.get(i)).getModelGroupDataList() != null && ((ModelGroupsLanding) groups.get(i)).getModelGroupDataList().size() == 0
                        && !((ModelGroupsLanding) groups.get(i)).getType().equals("1")) {
                    groups.remove(i);
                    // Steps back so the element that shifted into index i is checked on the next
                    // pass.
                    i--;
                }
            }
            groupList = groups;
            updateGroupList(groups);
        } else {
            // A null result only stops the spinner and keeps the current list. post runs this on
            // the view's UI queue.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    private void updateGroupList(ArrayList groups) {
        groupList = groups;
        // Replaces the adapter's whole list. The spinner is stopped after the data is set.
        groupsAdapter.setArrayList(groups);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onGroupsError() {
        // Errors after page 1 are silent; only page 1 swaps in the refresh screen.
        if (pageNumber == 1) {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }


    @Override
    public void showGroupDetails(String groupName, String groupImage, String groupDesc, String groupId) {

    }

    @Override
    public void showGroupPosts(String groupName, int position, String groupId, String groupImage, String groupDesc) {

    }

    @Override
    public void onDeleted() {

    }

    @Override
    public void onDeleteError() {

    }


    /**
     * Views are looked up first because setupSwipeRefresh and setupRecyclerView use them.
     * fetchGroups comes last because it posts to swipeRefreshLayout.
     */
    private void initViews() {
        hideBottomButton();

        groupsRecyclerView = (RecyclerView) findViewById(ViewIds.recyclerGroupsLanding);

        // Sets the userProfile field from the base class.
        userProfile = UserProfileManager.getInstance(this);
        bottomProgressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.contentView);

        noResultsLayout = ((LinearLayout) findViewById(ViewIds.llNoResultFound));
        noResultsText = ((TextView) findViewById(ViewIds.tvNoResults));

        createPostLayout = (LinearLayout) findViewById(ViewIds.llCreateNewPost);
        LayoutUtils.setWidthAndHeightByRatio(mActivity, createPostLayout, 3.26f, 2.7f);
        createPostLayout.setPadding((int) AppUtils.pxToDp(17f, mActivity), (int) AppUtils.pxToDp(20f, mActivity), (int) AppUtils.pxToDp(17f, mActivity), (int) AppUtils.pxToDp(20f, mActivity));

        createPostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the new-post screen without a request code, so it never triggers the
                // refresh in onActivityResult.
                Intent intent = new Intent(mActivity, ValdeFenCreateNewPostActivity.class);
                startActivity(intent);
            }
        });

        setupSwipeRefresh();

        setupRecyclerView();
        fetchGroups("init");
    }

    /**
     * The label is ignored; every refresh is a full resetList.
     */
    private void refreshPage(String s) {
        resetList();

    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REFRESH) {
            resetList();
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl always gets normal back handling. Otherwise, a launch from a
        // notification goes to the landing home page instead.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification)
            finishActivityAndGoToLandingHomePage();
        else
            super.onBackPressed();
    }

    @Override
    public void showRatings(int stage, int prevFilter, int position) {
        // Does nothing unless a sort dialog was created. stage is the chosen filter index,
        // prevFilter the one marked before, and position the section.
        if (sortDialog != null) {
            selectedPosition = position;
            // Marks the chosen filter and unmarks the previous one, so one filter stays selected.
            // With prevFilter 0 and stage 2, filter 2 is set and 0 cleared. When they are equal,
            // the filter simply stays set.
            if (groupList != null && groupList.size() > 0 && ((ModelGroupsLanding) groupList.get(position)).getFilterList() != null) {
                ((ModelGroupsLanding) groupList.get(position)).getFilterList().get(stage).setSelected(true);
                if (stage != prevFilter) {
                    ((ModelGroupsLanding) groupList.get(position)).getFilterList().get(prevFilter).setSelected(false);
                }
                groupsAdapter.updateSortTitle(((ModelGroupsLanding) groupList.get(position)).getFilterList().get(stage).getTitle(), position, ((ModelGroupsLanding) groupList.get(position)).getFilterList().get(stage).getSortedById());
                // Loads members with the chosen filter's sortedById and a page size of 5.
                presenter.loadMembers(pageNumber, 5, ((ModelGroupsLanding) groupList.get(position)).getFilterList().get(stage).getSortedById());
                EventTracker.trackGroupSort("Apply|" + ((ModelGroupsLanding) groupList.get(position)).getFilterList().get(stage).getTitle(), screenName);

            }
            // Set before dismiss; dismiss does not call the cancel listener, so no "Cancel" event
            // is logged.
            sortApplied = true;
            sortDialog.dismiss();
        }
    }


    @Override
    public void onStatusChanged(int position) {

        // The dialog opens only for a section that has at least one filter. A new Dialog is built
        // on each call.
        if (groupList != null && position <= groupList.size() && ((ModelGroupsLanding) groupList.get(position)).getFilterList() != null
                && ((ModelGroupsLanding) groupList.get(position)).getFilterList().size() > 0) {
            sortDialog = new Dialog(mActivity);
            sortApplied = false;
            // The transparent window background lets the dialog layout supply its own visible
            // shape.
            sortDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            sortDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (!sortApplied) {
                        EventTracker.trackGroupSort("Cancel", screenName);
                    }
                    sortApplied = false;
                }
            });

            // Android needs window features requested before setContentView.
            sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sortDialog.setCancelable(true);
            sortDialog.setContentView(LayoutIds.layout_groups_sort_dialog);

            RecyclerView rvSortByList = (RecyclerView) sortDialog.findViewById(ViewIds.rvSort);
            // Reassigns the shared layoutManager field to the dialog's list.
            layoutManager = new LinearLayoutManager(mActivity);
            rvSortByList.setLayoutManager(layoutManager);
            // The adapter gets the section's own filter list and this activity, so a filter choice
            // can reach showRatings with the same position.
            sortAdapter = new GroupsSortAdapter(mActivity, ((ModelGroupsLanding) groupList.get(position)).getFilterList(), position, this);
            rvSortByList.setAdapter(sortAdapter);

            sortDialog.show();
            EventTracker.trackGroupSort("Popup Open", screenName);
        }
    }

    @Override
    public void onCountReceived(int count) {

    }

    public void fetchGroups(String screen) {
        // The screen label is not used. When online, the search runs with an empty query, queued
        // on swipeRefreshLayout's UI queue; when offline, the refresh screen appears.
        if (AppUtils.isNetworkConnected(mActivity)) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    presenter.searchGroups("");
                }
            });

        } else {
            showRefreshScreen();
        }
    }
}
