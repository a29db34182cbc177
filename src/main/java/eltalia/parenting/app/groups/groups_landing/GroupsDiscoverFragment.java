/*
 * Shows the groups discover screen: a pull-to-refresh RecyclerView whose sections
 * GroupsDiscoverPresenter loads and the adapter from app.groups.discover displays. onCreateView
 * takes the discover type and feed type from the hosting ActivityGroupsLandingNew and creates the
 * presenter. It then calls initViews, which wires refresh and the list and starts the first load,
 * so activity and presenter must be set first. The GroupsDiscoverView methods receive progress,
 * results, errors and clicks, and showGroups prunes empty sections before handing the list to the
 * adapter. Pull-to-refresh and filter changes both go through resetList, which clears the list and
 * reloads from page one.
 */
package eltalia.parenting.app.groups.groups_landing;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import app.groups.discover.GroupsDiscoverPresenter;
import app.groups.discover.GroupsDiscoverView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.groups.ModelGroupsLanding;

import java.util.ArrayList;

public class GroupsDiscoverFragment extends Fragment implements GroupsDiscoverView, GroupsDiscoverAdapter.OnGroupActionListener {


    /**
     * Passed as the screen tag of the View All tracking event.
     */
    public String screenName = "Groups|Landing|Discover|Community";
    private Activity activity = null;
    private LinearLayoutManager layoutManager;
    /**
     * Reset to 1 by resetList; while it is 1, being offline or a load error shows the activity's
     * refresh screen.
     */
    private int pageNumber = 1;
    private boolean isLoading = false;
    private boolean fromNotification;
    private app.groups.discover.GroupsDiscoverAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList groupList;
    private GroupsDiscoverPresenter presenter;
    private final int pageSize = 5;
    private LinearLayout noResultsLayout;
    /**
     * Receives the permission results forwarded from onRequestPermissionsResult.
     */
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Static, so it holds the fragment made by the latest newInstance call.
     */
    private static GroupsDiscoverFragment instance;
    private TextView noResultsText;
    private String categoryName;

    public GroupsDiscoverFragment() {

    }

    /**
     * Arguments start empty, so readArguments finds no from_notification flag unless a caller adds
     * one.
     */
    public static GroupsDiscoverFragment newInstance() {
        instance = new GroupsDiscoverFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    private void readArguments() {
        if (getArguments().containsKey("from_notification")) {
            fromNotification = getArguments().getBoolean("from_notification", false);
        }
    }

    private void setupRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4));
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new app.groups.discover.GroupsDiscoverAdapter(activity, this);
        recyclerView.setAdapter(adapter);
    }

    private void refreshJoinedGroups() {
        fetchGroups("RefreshJoined");
    }

    /**
     * Stopping the spinner is posted, so it runs on the main thread after the view's pending work.
     */
    private void applyGroupList(ArrayList<ModelGroupsLanding> data) {
        groupList = data;
        adapter.setArrayList(groupList);
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(ViewIds.recyclerGroupsLanding);
        swipeRefresh = view.findViewById(ViewIds.contentView);
        noResultsLayout = view.findViewById(ViewIds.llNoResultFound);
        noResultsText = view.findViewById(ViewIds.tvNoResults);

        setupRefreshListener();
        setupRecyclerView();
        fetchGroups("init");
    }

    /**
     * Pull-to-refresh reloads from page one through resetList; refreshType is not used.
     */
    private void refreshPage(String refreshType) {
        resetList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * Static, so every instance shares it. onCreateView sets it from the activity and showGroups
     * overwrites it with the first section's type id. onJoinRequested then uses it when opening
     * group detail.
     */
    static String selectedTypeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_discover, container, false);

        // Only API 26 leaves the orientation unspecified; every other version locks the activity
        // to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must be set before initViews, because setupRefreshListener and fetchGroups use activity
        // and fetchGroups uses presenter.
        activity = getActivity();
        presenter = new GroupsDiscoverPresenter(this);
        selectedTypeId = ((ActivityGroupsLandingNew)getActivity()).getDiscoverType();
        categoryName = ((ActivityGroupsLandingNew)getActivity()).getFeedType();
        // readArguments already ran in onCreate; running it again reads the same bundle.
        readArguments();
        initViews(view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears both the fragment's list and the adapter's list before reloading, so old sections are
     * not shown while the new load is pending.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        pageNumber = 1;
        groupList = null;
        if (adapter != null)
            adapter.setArrayList(null);

        // When offline, pageNumber is already 1 here, so the hosting activity, cast to
        // BaseCommunityActivity, shows its refresh screen.
        if (AppUtils.isNetworkConnected(activity)) {
            fetchGroups("redetList");
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showProgress() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void showGroups(ArrayList groups) {
        // Expects a non-empty list. The first section's type id becomes selectedTypeId and is
        // pushed back to the activity.
        ArrayList<ModelGroupsLanding> data = groups;

        selectedTypeId = data.get(0).getTypeId();
        if(((ActivityGroupsLandingNew)getActivity()) != null)
            ((ActivityGroupsLandingNew)getActivity()).setDiscoverType(selectedTypeId);

        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);

        // Sections with type id "1" and an empty non-null list are kept, and null lists are kept
        // too. Other sections are removed when their list is empty and their type is not "1". i--
        // re-checks the index after a removal: with [A empty, type "2"; B], A is removed, i
        // returns to 0 and B is checked next.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getModelGroupDataList() != null && data.get(i).getModelGroupDataList().size() == 0 && data.get(i).getTypeId().equals("1")) {
                // empty sections with type id "1" are kept
            } else {
                if (data.get(i).getModelGroupDataList() != null) {
                    if (data.get(i).getModelGroupDataList().size() == 0 && !data.get(i).getType().equals("1")) {
                        data.remove(i);
                        i--;
                    }
                }
            }
        }

        groupList = data;
        applyGroupList(data);
    }

    @Override
    public void hideProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onJoinRequested(String groupId, String categoryId, String groupName) {
        refreshJoinedGroups();
        IntentUtils.startGroupDetailForResult(getActivity(), groupId, categoryName, selectedTypeId, false);
    }


    @Override
    public void onGroupClicked(boolean isViewAll, String typeId, String type) {
        EventTracker.trackGroupsLandingSub("Discover", "View All", typeId, screenName);
        if (isViewAll) {
            IntentUtils.startGroupListingForResult(activity, typeId, type, 1, false);
            try {
                AnalyticsEvents2.logGroupDiscoverAction(getActivity(), "view all click", "","" ,"" ,"" ,typeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            IntentUtils.startGroupListingForResultByCategory(activity, type, 1, false);
            try {
                AnalyticsEvents2.logGroupDiscoverAction(getActivity(), "see more categries click", "","" ,"" ,"" ,typeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadError() {
        if (pageNumber == 1) {
            ((BaseCommunityActivity) activity).showRefreshScreen();
        }
    }

    @Override
    public void joinGroup(String groupId, String categoryId) {

        // ensureLoggedIn gates the join with a login message for the GROUP_JOIN flow; when it
        // returns false nothing else happens.
        if (((ActivityGroupsLandingNew) getActivity()).ensureLoggedIn(getResources().getString(StringIds.loginforjoingroup), MyProfileActivity.ProfileFlowType.GROUP_JOIN)) {

            if (AppUtils.isNetworkConnected(activity)) {
                // The spinner starts before presenter.joinGroup so the wait is visible.
                showProgress();
                presenter.joinGroup(groupId, categoryId);
            } else {
                DialogUtils.showNoConnectionDialog(getContext());
            }

        }

    }

    /**
     * The load is posted to swipeRefresh, so it runs on the main thread after the view's pending
     * work. When offline, the spinner is stopped and nothing is loaded.
     */
    public void fetchGroups(final String refreshType) {

        if (AppUtils.isNetworkConnected(activity)) {
            try {

                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadGroups();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Any filter change reloads from page one, and the three arguments do not affect the reload.
     */
    public void onFilterChanged(final boolean refresh, final boolean scroll, final int position) {
        resetList();
    }


}
