/*
 * Shows the groups landing feed: a RecyclerView of ModelGroupsLanding sections with
 * pull-to-refresh, a create-post card, a sort dialog and follow, join, report and delete actions.
 * Views and the adapter are built in initViews on every onResume. GroupsManagePresenter is created
 * in onCreateView with this fragment as its view, and its results come back through the
 * GroupsManageView callbacks, mainly showGroupList. resetList is the single reload path: it resets
 * paging, clears the adapter and asks the presenter again. feedList, the static sortId and the
 * adapter's selectedPosition and itemPosition are shared state that locate the section or
 * discussion a later callback updates.
 */
package eltalia.parenting.app.groups.groups_landing;

import app.callback.DialogListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import app.groups.discover.GroupsManagePresenter;
import app.groups.discover.GroupsManageView;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.ShareTarget;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import groupsort.GroupsSortAdapter;
import com.afollestad.materialdialogs.DialogAction;

import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.groups.group_revamp.create_new_post.ValdeFenCreateNewPostActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import eltalia.parenting.network.model.groups.ModelGroupData;
import eltalia.parenting.network.model.groups.ModelGroupsLanding;
import eltalia.parenting.network.model.groups.ModelGroupsSortData;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class GroupsLandingFragment extends Fragment implements GroupsManageView, GroupsAdapter.GroupJoinListener {

    /**
     * Reassigned by every newInstance call, so it holds the most recently created fragment rather
     * than the one on screen.
     */
    private static GroupsLandingFragment instance;
    /**
     * Raw list of ModelGroupsLanding sections, also handed to the adapter; resetList sets it to
     * null until the next showGroupList.
     */
    private ArrayList feedList;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noResultsLayout;
    private LinearLayout createPostLayout;
    private RecyclerView recyclerView;
    private TextView noResultsText;

    private UserProfileManager userSession;
    private LinearLayoutManager layoutManager;
    private CircularProgressBar bottomProgressBar;
    private GroupsLandingAdapter adapter;
    private String sourceTag;
    private boolean isLoading = false;

    /**
     * Static, so all instances share it; onCreateView loads it from the host's feed type,
     * showRatings overwrites it, and onJoined passes it to group detail.
     */
    static String sortId = "1";
    private GroupsManagePresenter presenter;
    private boolean hasMore = true;
    /**
     * Set to 1 by resetList; onGroupsError and resetList use the value 1 to choose the full
     * refresh screen over a toast.
     */
    private int pageNumber = 1;
    /**
     * Page size passed with pageNumber to loadMembers and loadInvites when a sort is applied.
     */
    private final int pageSize = 5;
    private RecyclerView.SmoothScroller smoothScroller;
    private boolean refreshRequested = false;

    public String trackingScreenName = "Groups|Landing|My Feed|Community";

    /**
     * Set by showRatings; the dialog's cancel listener logs a "Cancel" event only while it is
     * false and then clears it.
     */
    private boolean sortApplied = false;
    /**
     * Cleared by isLoggedInOrPrompt when online; while false, going offline in that method shows
     * the no-connection dialog.
     */
    private boolean loginPromptShown;
    private boolean fromNotification;
    private int selectedPosition;
    private GroupsSortAdapter filterAdapter;
    private Dialog sortDialog;
    private View rootView = null;
    private final int discussionRequestCode = 1000;
    /**
     * Reset to 0 by each showGroupList and set to a sort id by showRatings for "post" sections;
     * onCountReceived uses it as an index into a filter list, and showGroupItem passes it to
     * startMyDiscussions.
     */
    private int sortedFilterId;
    /**
     * Captured in onCreateView; most helpers use this field, so they depend on onCreateView having
     * run first.
     */
    private Activity activity = null;
    private PermissionsUtils permissionHelper = new PermissionsUtils();


    public GroupsLandingFragment() {
        // Required empty public constructor
    }


    /**
     * The empty Bundle keeps getArguments() non-null for readArguments; with no
     * "from_notification" key in it, fromNotification stays false.
     */
    public static GroupsLandingFragment newInstance() {
        instance = new GroupsLandingFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Called from both onCreate and onCreateView; the flag is only overwritten when the key is
     * present.
     */
    private void readArguments() {
        if (getArguments().containsKey("from_notification")) {
            fromNotification = getArguments().getBoolean("from_notification", false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutIds.fragment_my_feed, container, false);
        // On API level 26 the orientation is left unspecified; every other level locks the host
        // activity to portrait.
        if (Build.VERSION.SDK_INT == 26) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        activity = getActivity();
        // The host must be an ActivityGroupsLandingNew, otherwise this cast throws
        // ClassCastException.
        sourceTag = ((ActivityGroupsLandingNew) getActivity()).getDiscoverType();
        sortId = ((ActivityGroupsLandingNew) getActivity()).getFeedType();
        // Made here with this fragment as its view, so every presenter callback lands in the
        // GroupsManageView methods below.
        presenter = new GroupsManagePresenter(this);
        readArguments();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A pull gesture goes through refreshPage to resetList, which reloads from page 1.
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRequested = true;
                refreshPage("pull to refresh");


            }
        });
        // The spinner cycles through these four colors while refreshing.
        swipeRefreshLayout.setColorSchemeColors(

                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)

        );
    }

    /**
     * RecyclerView layout manager.
     */
    private void setupRecyclerView() {


        layoutManager = new LinearLayoutManager(activity);

        // SNAP_TO_START makes a smooth scroll end with the target item aligned to the top of the
        // list.
        smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Receives this fragment as its GroupJoinListener; because initViews runs on every resume,
        // a new adapter replaces the old one each time.
        adapter = new GroupsLandingAdapter(activity, this);

        recyclerView.setAdapter(adapter);

    }

    private void refreshJoinedGroups() {
        loadFeed("RefreshJoined");
    }


    /**
     * setRefreshing(false) is posted so it runs after work already queued on the view, once the
     * new list has been handed to the adapter.
     */
    private void showFeedList(ArrayList feedList) {
        this.feedList = feedList;
        adapter.setArrayList(feedList);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Runs from onResume, so on every resume the views are looked up again, listeners and the
     * adapter are rebuilt and the feed is reloaded.
     */
    private void initViews(View view) {
        userSession = UserProfileManager.getInstance(activity);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerGroupsLanding);
        bottomProgressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        noResultsLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) view.findViewById(ViewIds.tvNoResults);
        createPostLayout = (LinearLayout) view.findViewById(ViewIds.llCreateNewPost);
        // Sizes the create-post card from the two ratio values given to LayoutUtils.
        LayoutUtils.setWidthAndHeightByRatio(activity, createPostLayout, 3.26f, 2.7f);
        // Horizontal padding is built from 17 and vertical padding from 20, each converted with
        // AppUtils.pxToDp.
        createPostLayout.setPadding((int) AppUtils.pxToDp((float) 17.0, activity), (int) AppUtils.pxToDp((float) 20.0, activity),
                (int) AppUtils.pxToDp((float) 17.0, activity), (int) AppUtils.pxToDp((float) 20.0, activity));
        createPostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, ValdeFenCreateNewPostActivity.class);
                startActivity(i);
            }
        });
        setupSwipeRefresh();
        setupRecyclerView();
        // If there is no connection at start, the host's refresh screen is shown instead of
        // loading.
        if (AppUtils.isNetworkConnected(getActivity())) {
            loadFeed("init");
        } else {
            ((ActivityGroupsLandingNew) getActivity()).showRefreshScreen();
        }

    }

    /**
     * fromWhere is ignored; every refresh is a full resetList.
     */
    private void refreshPage(String fromWhere) {
        resetList();
    }

    @Override
    public void onGroupJoined(String groupId, String postId) {
        // When ensureLoggedIn returns false, nothing else happens here.
        if (((ActivityGroupsLandingNew) getActivity()).ensureLoggedIn(getResources().getString(StringIds.loginforjoingroup), MyProfileActivity.ProfileFlowType.GROUP_JOIN)) {

            if (AppUtils.isNetworkConnected(activity)) {
                // The spinner starts before the request and is stopped later by hideProgress or by
                // showFeedList.
                showProgress();
                presenter.joinGroup(groupId, postId);
            } else {
                DialogUtils.showNoConnectionDialog(getContext());
            }
        }
    }

    @Override
    public void showGroupPosts(String groupId, int position, String groupName, String categoryName, String source) {
        // Uses the same login gate and message as joining, then asks the presenter for the group's
        // details at the given list position.
        if (((ActivityGroupsLandingNew) getActivity()).ensureLoggedIn(getResources().getString(StringIds.loginforjoingroup), MyProfileActivity.ProfileFlowType.GROUP_JOIN)) {

            if (AppUtils.isNetworkConnected(activity)) {
                showProgress();
                presenter.fetchGroupDetails(groupId, position, groupName, categoryName, source);
            } else {
                DialogUtils.showNoConnectionDialog(getContext());
            }
        }
    }

    @Override
    public void onJoined(String groupId, String groupNameReported, String reasonId) {
        // Opens group detail with the current static sortId, then reloads the feed so the joined
        // group shows up.
        IntentUtils.startGroupDetailForResult(getActivity(), groupId, sortId, sourceTag, false);
        refreshJoinedGroups();
        if (adapter != null)
            adapter.updateSortIdFromFilters();
    }

    @Override
    public void showInvites(ArrayList groupDataList, int responsePosition, String type) {
        // The section index comes from the selectedPosition field stored by showRatings, not from
        // any argument of this call.
        adapter.updateGroupData(groupDataList, selectedPosition, responsePosition, type);
    }

    @Override
    public void onInvitesError() {

    }

    @Override
    public void showMembers(ArrayList groupDataList, int responsePosition, String type) {
        adapter.updateGroupData(groupDataList, selectedPosition, responsePosition, type);
    }

    @Override
    public void onMembersError() {

    }

    /**
     * Only the onNegative callback acts: it starts the spinner and asks for the delete, after
     * which onDeleted reloads the list or onDeleteError shows a toast.
     */
    @Override
    public void onReportSuccess(String groupId, String postId) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            DialogUtils.showMaterialDialog(getActivity(), null,
                    getResources().getString(StringIds.removePosttext),
                    getResources().getString(StringIds.cancel),
                    getResources().getString(StringIds.deletpost),
                    true,
                    new DialogListener() {
                        @Override
                        public void onPositive(MaterialDialog dialog, DialogAction which) {

                        }

                        @Override
                        public void onNegative(MaterialDialog dialog, DialogAction which) {
                            showProgress();
                            presenter.deleteGroup(groupId, postId);
                        }
                    });
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }

    }

    @Override
    public void showGroupDetails(String discussionId, String groupId, String reasonId, String reasonText) {
        // postToGroup is called only if isLoggedInOrPrompt returns true; a success then reloads
        // the feed through onPostSuccess.
        if (AppUtils.isNetworkConnected(getActivity())) {
            showProgress();
            if (isLoggedInOrPrompt("" + getResources().getString(StringIds.comm_login_reg_abuse_post),
                    MyProfileActivity.ProfileFlowType.GROUP_POST_ABUSE)) {
                presenter.postToGroup(discussionId, groupId, reasonId, reasonText);
            }
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    /**
     * Online and logged in returns true; online but logged out opens the profile screen for a
     * result and returns false; offline shows the no-connection dialog while loginPromptShown is
     * false, and returns false.
     */
    public boolean isLoggedInOrPrompt(String message, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(activity)) {
            loginPromptShown = false;
            if (userSession.isUserLoggedIn()) {
                return true;
            }
            IntentUtils.startMyProfileWithRedirectForResult(activity, loginSource, message, "", false, "");
        } else if (!loginPromptShown) {
            DialogUtils.showNoConnectionDialog(activity);
        }
        return false;
    }

    @Override
    public void onPostSuccess() {
        loadFeed("onDiscussionCommentMarkAbuseSuccess");
    }

    @Override
    public void showGroupItem(ShareTarget target, String sectionTitle, String sectionId, int position) {
        // sourceTag is read again from the host before it is used as the fallback category below.
        if (((ActivityGroupsLandingNew) getActivity()) != null) {
            sourceTag = ((ActivityGroupsLandingNew) getActivity()).getDiscoverType();
        }
        try {
            AnalyticsEvents2.logGroupMyFeedAction(getActivity(), "view all click", "", "", "", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // GROUP opens a group listing; POST opens discussions when post feed is enabled and
        // otherwise a listing by sectionId; any other target opens a listing keyed by sourceTag.
        if (target == ShareTarget.GROUP) {
            IntentUtils.startGroupListingForResult(activity, sectionTitle, sectionId, position, false);
        } else if (target == ShareTarget.POST) {
            if (UserProfileManager.getInstance().isPostFeedEnabled()) {
                IntentUtils.startMyDiscussions(getActivity(), false, "", sortedFilterId);
            } else {
                IntentUtils.startGroupListingForResultByCategory(activity, sectionId, position, false);
            }
        } else {
            IntentUtils.startGroupListingForResultByCategory(activity, sourceTag, position, false);
        }
        EventTracker.trackGroupsLandingSub("My Feed", "View All", sectionTitle, trackingScreenName);
    }

    @Override
    public void onPostError() {

    }

    @Override
    public void onGroupsError() {
        // Only a failure on the first page replaces the screen; a later failure leaves the current
        // list visible.
        if (pageNumber == 1) {
            ((BaseCommunityActivity) activity).showRefreshScreen();
        }
    }

    @Override
    public void onDeleteError() {
        Toast.makeText(activity, StringIds.please_try_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleted() {
        resetList();

    }

    @Override
    public void showGroupList(ArrayList list) {
        // The no-results views are hidden before any list is shown, including a null one.
        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Drop empty sections, except type "1" sections and type id "6" sections
                if ((((ModelGroupsLanding) list.get(i)).getModelGroupDataList().size() == 0 && ((ModelGroupsLanding) list.get(i)).getTypeId().equals("1")) || ((ModelGroupsLanding) list.get(i)).getModelGroupDataList() == null || ((ModelGroupsLanding) list.get(i)).getModelGroupDataList().size() != 0 || ((ModelGroupsLanding) list.get(i)).getType().equals("1") || ((ModelGroupsLanding) list.get(i)).getTypeId().equals("6")) {
                } else {
                    // Decrementing after the removal keeps the index on the element that slid into
                    // this slot; e.g. for [emptyA, B], i=0 removes emptyA, i becomes -1, the loop
                    // makes it 0 and B is checked at index 0.
                    list.remove(i);
                    i--;
                }
            }
            // A fresh list resets the stored post sort choice to 0.
            sortedFilterId = 0;

            this.feedList = list;
            showFeedList(list);
        } else {
            // With a null list only the spinner is stopped; the adapter keeps whatever it last
            // had.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onFailure(int code, String message) {

    }

    @Override
    public void showRatings(int position, int value, int selectedPosition) {
        // position is the newly chosen filter and value the previously selected one; e.g. changing
        // from 0 to 2 marks filter 2 selected and filter 0 unselected, while choosing the same
        // filter only sets it selected. "group" sections reload members and "post" sections reload
        // invites with the chosen sort id, and those results return through showMembers and
        // showInvites.
        if (sortDialog != null) {
            this.selectedPosition = selectedPosition;
            if (feedList != null && feedList.size() > 0 && ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList() != null) {
                ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).setSelected(true);
                if (position != value) {
                    ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(value).setSelected(false);
                }
                adapter.updateSortTitle(((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).getTitle(), selectedPosition, ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).getSortedById());

                if (((ModelGroupsLanding) feedList.get(selectedPosition)).getType().equalsIgnoreCase("group")) {
                    presenter.loadMembers(pageNumber,
                            pageSize,
                            ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).getSortedById());
                } else if (((ModelGroupsLanding) feedList.get(selectedPosition)).getType().equalsIgnoreCase("post")) {
                    if (((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).isSelected()) {
                        sortedFilterId = ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).getSortedById();
                    }
                    presenter.loadInvites(pageNumber,
                            pageSize,
                            ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).getSortedById());
                }
                try {
                    AnalyticsEvents2.logGroupMyFeedAction(getActivity(), "sort by -" + ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).getTitle(), "", "", "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker.trackGroupsLandingSub("My Feed", "Sort By", "Apply|" + ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).getTitle(), trackingScreenName);
            }
            sortApplied = true;
            sortDialog.dismiss();
        }
        // The chosen filter's sort id becomes sortId as text and is stored as the host's feed
        // type, which onCreateView reads back into sortId.
        sortId = String.valueOf(((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().get(position).getSortedById());

        if (((ActivityGroupsLandingNew) getActivity()) != null) {
            ((ActivityGroupsLandingNew) getActivity()).setFeedType(sortId);
        }


    }

    @Override
    public void onCountReceived(int count) {
        // The discussion is located through the adapter's selectedPosition (section) and
        // itemPosition (item in that section).
        ModelDiscussionDetail modelDiscussionDetail = ((ModelGroupsLanding) feedList.get(adapter.selectedPosition)).getModelGroupDataList().get(adapter.itemPosition).getModelDiscussionDetail();
        // Counts are stored as strings and parsed with parseIntSafe before being changed.
        int followesCount = AppUtils.parseIntSafe(modelDiscussionDetail.getFollowereCount());
        int participantcount = AppUtils.parseIntSafe(modelDiscussionDetail.getParticipentCount());

        // A count of 1 from a non-participant raises the participant count once and marks the user
        // as a participant, e.g. "4" becomes "5".
        if (modelDiscussionDetail.getIsMyparticipant() == 0 && count == 1) {
            modelDiscussionDetail.setParticipentCount("" + (participantcount + 1));
            modelDiscussionDetail.setIsMyparticipant(1);

        }
        // A count of 0 lowers followers by one and clears the follow flag, e.g. "10" becomes "9";
        // any other count raises it, e.g. "10" becomes "11", sets the flag and shows a toast.
        if (count == 0) {
            modelDiscussionDetail.setFollowereCount("" + (followesCount - 1));
            modelDiscussionDetail.setFollow(false);
            // For a section with type id "6", invites are reloaded using the filter at index
            // sortedFilterId.
            if (((ModelGroupsLanding) feedList.get(adapter.selectedPosition)).getTypeId().equals("6")) {
                presenter.loadInvites(pageNumber,
                        pageSize,
                        ((ModelGroupsLanding) feedList.get(adapter.selectedPosition)).getFilterList().get(sortedFilterId).getSortedById());
            }
        } else {
            AnalyticsEvents2.sendGroupPostFollow(getActivity(), modelDiscussionDetail.getGroupName(), modelDiscussionDetail.getGroupCategoryName(), modelDiscussionDetail.getGroupId(), modelDiscussionDetail.getDiscussionId());
            try {
                AnalyticsEvents2.logGroupMyFeedAction(getActivity(), "followed", modelDiscussionDetail.getGroupName(), modelDiscussionDetail.getGroupId(), modelDiscussionDetail.getDiscussionId(), modelDiscussionDetail.getDiscussionTopic(), modelDiscussionDetail.getGroupCategoryName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            modelDiscussionDetail.setFollowereCount("" + (followesCount + 1));
            modelDiscussionDetail.setFollow(true);
            Toast.makeText(getActivity(), getResources().getString(StringIds.follow_succss_topic), Toast.LENGTH_SHORT).show();

        }
        // The whole section row is redrawn, since that is the adapter position holding the changed
        // discussion.
        adapter.notifyItemChanged(adapter.selectedPosition);
        try {
            EventTracker.trackGroupsLandingSub("My Feed", "Follow", "", trackingScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(int selectedPosition) {
        // The dialog opens only when feedList exists and the section at selectedPosition has a
        // non-empty filter list.
        if (feedList != null && selectedPosition <= feedList.size()
                && ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList() != null &&
                ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList().size() > 0) {
            // A new dialog is built each time; the field keeps it so showRatings knows a sort
            // dialog is open and can dismiss it.
            sortDialog = new Dialog(activity);
            sortDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            sortDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!sortApplied)
                        EventTracker.trackGroupsLandingSub("My Feed", "Sort By", "Cancel", trackingScreenName);
                    sortApplied = false;
                }
            });

            sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sortDialog.setCancelable(true);
            sortDialog.setContentView(LayoutIds.layout_groups_sort_dialog);
            RecyclerView recyclerView = (RecyclerView) sortDialog.findViewById(ViewIds.rvSort);
            // This replaces the layoutManager field set in setupRecyclerView; the main list keeps
            // the manager it was given.
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            // The sort adapter gets the section's filter list, the section index and this fragment
            // as its callback.
            filterAdapter = new GroupsSortAdapter(activity, ((ModelGroupsLanding) feedList.get(selectedPosition)).getFilterList(), selectedPosition, this);
            recyclerView.setAdapter(filterAdapter);
            sortDialog.show();
            EventTracker.trackGroupsLandingSub("My Feed", "Sort By", "Popup Open", trackingScreenName);
        }

    }

    /**
     * All arguments are ignored; this is a plain resetList.
     */
    public void refreshLayout(boolean clearList, boolean showLoader, int position) {
        resetList();
    }

    /**
     * Hides the keyboard, resets paging, clears the adapter with a null list, then reloads or
     * shows the offline state.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        isLoading = false;
        pageNumber = 1;
        feedList = null;
        if (adapter != null) {
            // The adapter updates its sort id from the filters before its list is cleared.
            adapter.updateSortIdFromFilters();
            adapter.setArrayList(feedList);
        }
        if (AppUtils.isNetworkConnected(activity)) {
            loadFeed("redetList");
        } else {
            // pageNumber was just set to 1, so offline this always shows the host's refresh screen
            // rather than the toast.
            if (pageNumber == 1) {
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The label is not forwarded; the presenter always gets "". Posting runs the request after
     * work already queued on the view. When offline the spinner is stopped and nothing is loaded.
     */
    public void loadFeed(String forGroupFeed) {
        if (AppUtils.isNetworkConnected(activity)) {
            try {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.searchGroups("");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showProgress() {
        try {
            swipeRefreshLayout.setRefreshing(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        try {
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the rootView inflated in onCreateView, which must have run before this.
        initViews(rootView);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The adapter is released on every pause; a new one is built by initViews on the next
            // resume.
            if (adapter != null) {
                adapter.releaseAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with data are handled by request code; results without data reset the list for
        // every request code except 1005.
        if (data != null) {

            switch (requestCode) {
                case 7777:
                    // For request code 7777 the page is refreshed unless the result code is 23.
                    if (resultCode != 23) {
                        refreshPage("onActivityResult");
                    }
                    break;
                case 1000: {
                    break;
                }
                case 1001: {
                    if (data.hasExtra("key_is_view")) {
                        // When the extra is present it defaults to true, and the discussion at the
                        // adapter's stored positions gets its view count raised by one, e.g. "41"
                        // becomes "42".
                        boolean view = data.getBooleanExtra("key_is_view", true);
                        if (view) {
                            ModelDiscussionDetail modelDiscussionDetail = ((ModelGroupsLanding) feedList.get(adapter.selectedPosition)).getModelGroupDataList().get(adapter.itemPosition).getModelDiscussionDetail();
                            if (modelDiscussionDetail != null) {
                                int viewCount = AppUtils.parseIntSafe(modelDiscussionDetail.getViewCount());
                                viewCount++;
                                modelDiscussionDetail.setViewCount("" + viewCount);
                                if (adapter != null) {
                                    adapter.notifyItemChanged(adapter.selectedPosition);
                                }

                            }
                        }
                    }
                    break;
                }

                case 1005: {
                    // For request code 1005 the page is refreshed only when this flag is true.
                    boolean isDataUpdated = data.getBooleanExtra("key_is_data_upadated", false);
                    if (isDataUpdated) {
                        refreshPage("onActivityResult");
                    }
                    break;
                }
            }
        } else {
            if (requestCode != 1005)
                resetList();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also passed to the PermissionsUtils helper created with this
        // fragment.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
